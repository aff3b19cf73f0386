/*
 * Shows a list of events passed in through the fragment arguments and keeps each row's like flag
 * current. onViewCreated registers one broadcast receiver for three favourite actions. It then
 * reads the list from the arguments, hands it to the view model and binds that same list instance
 * to the RecyclerView adapter. The receiver changes isLike on items of the shared list and tells
 * the adapter which rows to redraw, until onDestroyView unregisters it.
 */
package com.belsalio.app.presentation.detail.eventDetail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.data.repositories.FavouritesRepository
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.presentation.common.adaptor.FilterEventResultAdaptor
import com.belsalio.app.presentation.common.view.fragments.FavouritesBaseFragment
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel
import com.belsalio.app.presentation.detail.eventDetail.viewModel.EventListViewModel
import com.belsalio.app.presentation.detail.eventDetail.viewModel.EventListViewModelFactory
import com.norrito.android.R

class EventListingFragment : FavouritesBaseFragment() {

    private lateinit var filterResultAdaptor: FilterEventResultAdaptor
    /**
     * The view model comes from a factory that wraps a FavouritesRepository in a
     * FavouritesUseCase; because the factory calls requireContext, this property must not be read
     * before the fragment is attached to a context.
     */
    private val mEventListViewModel: EventListViewModel by viewModels(factoryProducer = {
        val context = requireContext()
        val repository = FavouritesRepository(context)
        val favouritesUseCase = FavouritesUseCase(repository)
        EventListViewModelFactory(favouritesUseCase)
    })
    /**
     * Replaced by the argument list in onViewCreated; the adapter holds this very instance, so
     * isLike changes made by the receiver appear once the adapter is notified.
     */
    private var mFilterResultList: MutableList<SmartListItems> = ArrayList()

    override fun getLayoutId() = R.layout.layout_fragment_event_list

    /**
     * No main, skeleton, error or network-error views are given to the base fragment for this
     * screen.
     */
    override fun getMainLayout(): View? = null

    override fun getSkeltonProgress(): View? = null

    override fun getErrorLayout(): View? = null

    override fun getNetworkErrorLayout(): View? = null

    override fun getFavouriteBaseViewModel(): FavouritesBaseViewModel = mEventListViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same receiver object is registered once per action, so a single onReceive handles
        // all three; the one unregisterReceiver call in onDestroyView removes every registration
        // of it.
        requireContext().registerReceiver(
            favUnfavBroadCastReceiver,
            IntentFilter(AppConstants.FAV_ITEM_RECEIVER)
        )
        requireContext().registerReceiver(
            favUnfavBroadCastReceiver,
            IntentFilter(AppConstants.UN_FAV_ITEM_RECEIVER)
        )
        requireContext().registerReceiver(
            favUnfavBroadCastReceiver,
            IntentFilter(AppConstants.ALL_UN_FAV_ITEM_RECEIVER)
        )
        if (arguments != null) {
            // Nothing is bound when the EVENT_LIST argument is absent; the stored value is cast to
            // a mutable list of SmartListItems.
            if (arguments?.getSerializable(AppConstants.EVENT_LIST) != null) {
                mFilterResultList =
                    arguments?.getSerializable(AppConstants.EVENT_LIST) as MutableList<SmartListItems>
                mEventListViewModel.loadData(mFilterResultList)
                requireView().findViewById<RecyclerView>(R.id.rv_filter_result).layoutManager =
                    LinearLayoutManager(requireContext())
                (requireView().findViewById<RecyclerView>(R.id.rv_filter_result).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                    false
                filterResultAdaptor =
                    FilterEventResultAdaptor(
                        requireContext(),
                        mFilterResultList,
                        this,
                        this
                    )
                requireView().findViewById<RecyclerView>(R.id.rv_filter_result).adapter =
                    filterResultAdaptor
            }
        }
    }

    override fun onDestroyView() {
        // Undoes the three registrations made in onViewCreated so the receiver does not outlive
        // the view.
        requireContext().unregisterReceiver(favUnfavBroadCastReceiver)
        super.onDestroyView()
    }

    // Keeps the like state of the listed items in sync with favourite broadcasts.
    private val favUnfavBroadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // For a single add or remove, the item whose id matches ITEM_ID, ignoring case, gets
            // isLike true for FAV_ITEM_RECEIVER and false otherwise; only that row is redrawn, and
            // an unknown id changes nothing.
            if (intent?.action == AppConstants.FAV_ITEM_RECEIVER || intent?.action == AppConstants.UN_FAV_ITEM_RECEIVER) {
                val id: String? = intent?.getStringExtra(AppConstants.ITEM_ID)
                val removeItem =
                    mFilterResultList.find { mineItems -> mineItems.id.equals(id, true) }
                removeItem?.apply {
                    this.isLike = intent?.action == AppConstants.FAV_ITEM_RECEIVER
                    filterResultAdaptor.notifyItemChanged(mFilterResultList.indexOf(removeItem))
                }
            } else if ((intent?.action
                    ?: "") == AppConstants.ALL_UN_FAV_ITEM_RECEIVER
            ) {
                // After these two passes every item has isLike false; for example, flags true,
                // false, true all end as false. The whole list is then redrawn with
                // notifyDataSetChanged.
                val list = mFilterResultList.filter { it.isLike }
                list.forEach {
                    it.isLike = true
                }

                val likedItems = mFilterResultList.filter { it.isLike }
                likedItems.forEach {
                    it.isLike = false
                }
                filterResultAdaptor.notifyDataSetChanged()
            }
        }
    }
}
