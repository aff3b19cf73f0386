/*
 * Shows a page of useful apps built from data loaded by a fragment-scoped view model. The load
 * starts in onActivityCreated from the "item" string argument. Two LiveData streams are observed
 * with the view lifecycle: one fills the header title, the description and a wrapping tag list,
 * and the other fills a vertical list of app sections. Taps on that list come back through
 * onItemClick. The header's right icon is turned into a search button, and the back icon triggers
 * a back press.
 */
package com.belsalio.app.presentation.usefullapps.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.common.base.setTextVisible
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.data.repositories.UsefulAppsRepository
import com.belsalio.app.domain.factory.UsefulViewModelFactory
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.domain.useCase.UsefulAppsUseCase
import com.belsalio.app.presentation.detail.dinningDetail.adapter.EventTypeAdapter
import com.belsalio.app.presentation.search.view.activities.GlobalSearchActivity
import com.belsalio.app.presentation.usefullapps.adaptor.UsefulAppsAdaptor
import com.belsalio.app.presentation.usefullapps.viewModel.UsefulAppsViewModel
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

class UsefulAppsFragment : BaseFragment(), UsefulAppsAdaptor.IUseFulAppInfoAdaptor {

    /**
     * The factory lambda runs only on first access of the property, after the fragment is
     * attached, so requireContext() can supply the repository's context there.
     */
    private val usefulViewModel: UsefulAppsViewModel by viewModels {
        UsefulViewModelFactory(
            UsefulAppsUseCase(UsefulAppsRepository(requireContext()))
        )
    }


    override fun getViewModel(): BaseViewModel {
        return usefulViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // icn_right is a generic header slot; this screen gives it the search drawable, makes it
        // visible and tints it black.
        requireView().findViewById<ImageView>(R.id.icn_right).setImageResource(R.drawable.ic_search)
        requireView().findViewById<ImageView>(R.id.icn_right).visibility = View.VISIBLE
        // Mirror the search icon for right-to-left languages
        if (LocaleHelper.getLanguage().contains("ar", true)
            || LocaleHelper.getLanguage().contains("he", true)
        ) {
            // The language check uses contains with ignoreCase, so a tag such as "AR-ae" also
            // matches.
            requireView().findViewById<ImageView>(R.id.icn_right).rotation = AppConstants.ROTATION_AR
        }
        requireView().findViewById<ImageView>(R.id.icn_right)
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorBlack))
        requireView().findViewById<ImageView>(R.id.icn_right).setOnClickListener {
            // The cast assumes the host is a BaseActivity; any other host makes the cast throw a
            // ClassCastException.
            UINavigationUtil.launchSearchActivity(
                activity as BaseActivity,
                GlobalSearchActivity::class.java,
                false
            )
        }

        requireView().findViewById<ImageView>(R.id.icn_back).setOnClickListener {
            requireActivity().onBackPressed()
        }


        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. A null
        // emission leaves the current header untouched.
        usefulViewModel.usefulDataToDisplay.observe(viewLifecycleOwner) {
            if (it != null) {
                // The tag list is shown and bound only when tags exist; otherwise its visibility
                // stays as the layout defines it. The null check also makes the later !! on
                // pageFields hold.
                if (it.pageFields?.genericTags?.isNotEmpty() == true) {
                    requireView().findViewById<RecyclerView>(R.id.rv_attributes).visibility =
                        View.VISIBLE
                    // Row direction with FLEX_START lets the tags flow left to right and wrap onto
                    // new lines.
                    val layoutManager = FlexboxLayoutManager(requireContext())
                    layoutManager.flexDirection = FlexDirection.ROW
                    layoutManager.justifyContent = JustifyContent.FLEX_START
                    requireView().findViewById<RecyclerView>(R.id.rv_attributes).layoutManager =
                        layoutManager
                    requireView().findViewById<RecyclerView>(R.id.rv_attributes).adapter =
                        EventTypeAdapter(
                            it.pageFields!!.genericTags
                        )
                }



                // The title prefers a non-empty name and otherwise falls back to pageHeading. For
                // example, an empty name with heading "Apps" shows "Apps".
                if (it.pageFields?.name?.value?.isNotEmpty() == true) {
                    requireView().findViewById<TextView>(R.id.txt_header_title).text =
                        it.pageFields?.name?.value
                } else {
                    requireView().findViewById<TextView>(R.id.txt_header_title).text =
                        it.pageFields?.pageHeading?.value
                }
                requireView().findViewById<AppCompatTextView>(R.id.tv_usefull_description)
                    .setTextVisible(it.pageFields?.description?.value)

            }
        }
        // The adapter is bound only for a non-empty section list. Passing this makes the fragment
        // the click callback.
        usefulViewModel.usefulComponent.observe(viewLifecycleOwner) {
            val uulist = it?.contents?.usefulAppSectionList
            if (!uulist.isNullOrEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rv_usefull_apps).layoutManager =
                    LinearLayoutManager(requireContext())
                requireView().findViewById<RecyclerView>(R.id.rv_usefull_apps).adapter =
                    UsefulAppsAdaptor(requireContext(), uulist, this)

            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // No request is made when the "item" argument is missing.
        arguments?.getString("item")?.let {
            usefulViewModel.getUsefullData(it)
        }
    }

    /**
     * These getters return the skeleton, main, network-error and no-data views from the inflated
     * layout.
     */
    override fun getSkeltonProgress(): View {
        return requireView().findViewById(R.id.useful_skeleton)
    }

    override fun getMainLayout(): View {
        return requireView().findViewById<CoordinatorLayout>(R.id.cl_useful_main)
    }

    override fun getNetworkErrorLayout(): View {
        return requireView().findViewById(R.id.useful_no_network)
    }

    override fun getErrorLayout(): View {
        return requireView().findViewById(R.id.useful_no_data)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_usefull
    }

    override fun onItemClick(item: CarouselItems, parent: CarouselItems) {
            // Only items with a non-empty Play link react. The analytics event is sent first, with
            // the same screen constant in both arguments, and then the store is opened with that
            // same URL.
            if (item.fields?.googlePlayLink?.value?.url?.isNotEmpty() == true) {
                HandleAnalyticsEvent.sendUsefulAppDownloadButtonEvent(
                    EventConstants.SCREEN_MORE_USEFULL_APP,
                    EventConstants.SCREEN_MORE_USEFULL_APP,
                    item.fields!!.googlePlayLink!!.value!!.url!!
                )
                UINavigationUtil.openAppOnGooglePlayStore(
                    requireContext(),
                    item.fields!!.googlePlayLink!!.value!!.url!!
                )

            }

    }


}
