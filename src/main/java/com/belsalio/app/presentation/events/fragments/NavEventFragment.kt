/*
 * Drives the events landing screen from NavEventViewModel. onActivityCreated attaches observers
 * for carousels, featured items, page title and filter tabs, then callApi clears built views and
 * requests data by item id. Each carousel is built on its first emission and only refreshed
 * afterwards, so callApi must null the bindings before refetching. Pending deep-link filters go
 * through observeForViewAllFiltersOnDetail to DetailFlagObserver and DetailFilterListObserver. Tab
 * taps pass through applyTab, which styles the tab and fetches its data unless the view model
 * already applied it.
 */
package com.belsalio.app.presentation.events.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.adaptor.EventCommonAdaptor
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.data.repositories.EventsRepository
import com.belsalio.app.data.repositories.FavouritesRepository
import com.belsalio.app.data.repositories.FilterSearchRepository
import com.belsalio.app.data.repositories.SmartSearchRepository
import com.belsalio.app.domain.factory.NavEventsModelFactory
import com.belsalio.app.domain.model.dataModel.smartsearch.Filters
import com.belsalio.app.domain.useCase.EventsUseCase
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase
import com.belsalio.app.presentation.common.view.fragments.FilterEventBaseFragment
import com.belsalio.app.presentation.common.viewModel.FilterEventBaseViewModel
import com.belsalio.app.presentation.events.viewModel.NavEventViewModel
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCommonVpBinding

/**
 * Events tab: the featured events and the event carousels of the events layout, a tab strip from
 * the server's tab filter, and the filtered list of FilterEventBaseFragment. Item id, filters and
 * limit of a deep link come as arguments on first show, or later by broadcast.
 */
class NavEventFragment : FilterEventBaseFragment(), TabLayout.OnTabSelectedListener {

    /**
     * Created lazily on first access, so requireContext and requireActivity must succeed then, and
     * the host must be a BaseActivity or the cast throws.
     */
    internal val mNavEventViewModel: NavEventViewModel by viewModels {
        NavEventsModelFactory(
            FavouritesUseCase(FavouritesRepository(requireContext())),
            requireActivity() as BaseActivity,
            EventsUseCase(EventsRepository(requireContext())),
            SmartSearchUseCase(SmartSearchRepository(requireContext()), FilterSearchRepository(requireContext()))
        )
    }

    /** One slot per carousel of dataToDisplay; reset with the carousels' views in callApi. */
    internal var binding: MutableList<LayoutCommonVpBinding?>? = null
    /**
     * Built on the first featured emission and nulled by callApi, so the next load builds it
     * again.
     */
    private var featuredBinding: LayoutCommonVpBinding? = null

    /** Filters waiting to be applied; consumers set them back to null and limitValue to 0. */
    internal var filters: ArrayList<Filters>? = null
    /**
     * Result limit that comes with the filters, from arguments or the broadcast, falling back to
     * AppConstants.DEFAULT_LIMIT.
     */
    internal var limitValue = 0
    internal var isSpecificFiltersNeedsToApply = false
    /**
     * Created once and reused on every call of observeForViewAllFiltersOnDetail.
     */
    internal var observerToApplyFilterObserver: DetailFilterListObserver? = null

    /**
     * Lets a deep link reach a fragment that already exists: its filters and limit replace any
     * pending values and the filter observers are attached again.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == AppConstants.MOVE_TO_EVENTS_WITH_ITEM_ID_AND_FILTERS_BROAD_CAST) {
                // The extra is null when absent, which leaves nothing pending, so
                // observeForViewAllFiltersOnDetail then attaches no observers.
                filters = intent.getSerializableExtra(AppConstants.KEY_FILTERS) as ArrayList<Filters>?
                limitValue = intent.getIntExtra(AppConstants.KEY_LIMIT, AppConstants.DEFAULT_LIMIT)
                observeForViewAllFiltersOnDetail()
            }
        }
    }

    /**
     * Gives FilterEventBaseFragment this screen's NavEventViewModel, so base and screen work on
     * the same instance.
     */
    override fun getBaseViewModel(): FilterEventBaseViewModel = mNavEventViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the receiver lives only as long as
        // the view.
        AppUtil.registerAppReceiver(
            requireContext(),
            broadcastReceiver,
            IntentFilter(AppConstants.MOVE_TO_EVENTS_WITH_ITEM_ID_AND_FILTERS_BROAD_CAST)
        )
        // A missing limit falls back to DEFAULT_LIMIT, and so does a null arguments bundle through
        // the elvis.
        filters = arguments?.getSerializable(AppConstants.KEY_FILTERS) as ArrayList<Filters>?
        limitValue = arguments?.getInt(AppConstants.KEY_LIMIT, AppConstants.DEFAULT_LIMIT) ?: AppConstants.DEFAULT_LIMIT
        setSelectedTab()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_EVENTS_LANDING)
        // Every observer here uses viewLifecycleOwner, so they go away with the view and are added
        // again when it is recreated.
        mNavEventViewModel.dataToDisplay.observe(viewLifecycleOwner, CarouselListObserver(this))
        mNavEventViewModel.featureDataToDisplay.observe(viewLifecycleOwner) {
            // A null or empty featured list neither builds nor clears the carousel.
            if (it?.smartListItems.isNullOrEmpty()) return@observe
            if (featuredBinding == null) {
                featuredBinding = LayoutCommonVpBinding.inflate(LayoutInflater.from(context))
                // The featured carousel heads the list, whichever section arrives first.
                requireView().findViewById<LinearLayout>(R.id.events_linear_layout_)
                    .addView(featuredBinding!!.root, 0)
                // info, the hidden view-all and the adapter are set only when built; later
                // emissions reach the adapter alone.
                featuredBinding!!.info = it
                featuredBinding!!.tvViewAll.visibility = View.GONE
                featuredBinding!!.vpCarousalCard.adapter = EventCommonAdaptor(
                    requireContext(), -1, this, EventCommonAdaptor.ITEM_FEATURED, this,
                    it.title?.value, EventConstants.SCREEN_EVENTS_LANDING
                )
            }
            (featuredBinding!!.vpCarousalCard.adapter as EventCommonAdaptor).updateAdapter(it.smartListItems!!)
        }
        mNavEventViewModel.layoutData.observe(viewLifecycleOwner) {
            // A missing title anywhere in the chain sets null, which a TextView shows as empty.
            requireView().findViewById<TextView>(R.id.txt_header_title).text = it.pageFields?.pageTitle?.value
        }
        mNavEventViewModel.filterTabsData.observe(viewLifecycleOwner) { tabs ->
            val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
            // The listener is detached while the strip is rebuilt, so removing and adding tabs
            // cannot reach applyTab and start a fetch.
            tabLayout.removeOnTabSelectedListener(this)
            tabLayout.removeAllTabs()
            // Tabs are added unselected; a null tab list leaves the strip empty.
            tabs?.filterOptionList?.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.filterOptionValue), false) }
            // No tab looks selected until one is tapped.
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.transparentColor))
            // Both states use the same gray; applyTab later switches the selected text to black.
            tabLayout.setTabTextColors(
                ContextCompat.getColor(requireContext(), R.color.colorLightGray),
                ContextCompat.getColor(requireContext(), R.color.colorLightGray)
            )
            tabLayout.addOnTabSelectedListener(this)
        }
        // Covers filters read from arguments in onViewCreated, which runs before this.
        observeForViewAllFiltersOnDetail()
        callApi()
    }

    /**
     * Pending filters are applied once loading ends and the filter data is there (DetailFlagObserver),
     * or when the filter data arrives later (DetailFilterListObserver).
     */
    private fun observeForViewAllFiltersOnDetail() {
        // Null filters mean no pending deep link, so nothing is observed.
        if (filters != null) {
            // A new DetailFlagObserver is attached on each call.
            mNavEventViewModel.showProgress.observe(viewLifecycleOwner, DetailFlagObserver(this))
            if (observerToApplyFilterObserver == null) observerToApplyFilterObserver = DetailFilterListObserver(this)
            // LiveData ignores a second observe with the same observer and owner, so reusing the
            // instance keeps a single subscription to filterDataList.
            mNavEventViewModel.filterDataList.observe(viewLifecycleOwner, observerToApplyFilterObserver!!)
        }
    }

    private fun callApi() {
        // Views are cleared and both bindings nulled, so the next emissions build fresh carousels
        // instead of refreshing adapters of removed views.
        requireView().findViewById<LinearLayout>(R.id.events_linear_layout_).removeAllViews()
        binding = null
        featuredBinding = null
        // An argument item id wins; when it is null or empty the id is read from the app config
        // under EVENTS_ITEM_ID.
        val itemId = arguments?.getString(AppConstants.KEY_ITEM_ID)
        mNavEventViewModel.getData(
            if (itemId.isNullOrEmpty())
                AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.EVENTS_ITEM_ID)
            else itemId
        )
    }

    /**
     * The base fragment's reload reaches the same clear-and-fetch as the first load.
     */
    override fun callBaseApi() {
        callApi()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        applyTab(tab)
    }

    /**
     * After the tabs were styled as unselected, tapping the tab TabLayout still holds as selected
     * arrives here.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        // While isTabSelected is false the strip still shows no selection, so tapping the tab
        // TabLayout holds as selected counts as a first choice; once it is true, reselects do
        // nothing.
        if (!isTabSelected) applyTab(tab)
    }

    /**
     * Only the typeface goes back to regular; colours come from setTabTextColors.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        (tab?.view as? ViewGroup)?.children?.forEach { (it as? TextView)?.typeface = regularTypeface }
    }

    private fun applyTab(tab: TabLayout.Tab?) {
        // Removing the selected date tab selects its neighbour; that is no choice of the user.
        if (isDateTabRemovedForcefullyOnBackButton) {
            // The flag is consumed by one callback, so only the selection right after a forced
            // removal is skipped.
            isDateTabRemovedForcefullyOnBackButton = false
            return
        }
        // From here the strip shows a selection, which stops onTabReselected from applying the tab
        // again.
        isTabSelected = true
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.purple_color))
        tabLayout.setTabTextColors(
            ContextCompat.getColor(requireContext(), R.color.colorLightGray),
            ContextCompat.getColor(requireContext(), R.color.colorBlack)
        )
        (tab?.view as? ViewGroup)?.children?.forEach { (it as? TextView)?.typeface = boldTypeface }
        // A tab without text is reported as EMPTY_STRING.
        HandleAnalyticsEvent.sendHeaderClickEvent(EventConstants.SCREEN_EVENTS_LANDING, tab?.text?.toString() ?: AppConstants.EMPTY_STRING)
        // A tab the view model already applied (view all or deep-link filters) is not fetched again.
        val appliedTab = mNavEventViewModel.filterTabsData.value?.filterOptionList?.find { it.isSelected }
        // Names compare ignoring case: applied Music and tapped music make no call, tapped Sports
        // calls onTabSelect; a tab without text never matches and passes null.
        if (appliedTab == null || !appliedTab.filterOptionValue.equals(tab?.text?.toString(), true)) {
            mNavEventViewModel.onTabSelect(tab?.text?.toString())
        }
    }

    private fun setSelectedTab() {
        // Marks the events item in the bottom navigation only when hosted by HomeScreenActivity; a
        // null bottom_nav_view is skipped.
        if (activity is HomeScreenActivity) {
            (activity as HomeScreenActivity).bottom_nav_view?.selectedItemId = R.id.navigation_events
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated.
        requireContext().unregisterReceiver(broadcastReceiver)
        super.onDestroyView()
    }

    /**
     * This lookup and the three below go through view, so each returns null once the view is gone.
     */
    override fun getMainLayout(): View? = view?.findViewById(R.id.events_maincontainer)

    override fun getSkeltonProgress(): View? = view?.findViewById(R.id.events_skelton_layout)

    override fun getNetworkErrorLayout(): View? = view?.findViewById(R.id.events_nonetwork)

    override fun getErrorLayout(): View? = view?.findViewById(R.id.events_nodata)
}
