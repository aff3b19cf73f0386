/*
 * Shows an itinerary tab as a vertical stack of horizontal card carousels, one per component the
 * view model emits, and can apply a preset set of filters passed in through arguments or a
 * tab-select intent. setCarousalAdapter runs from onActivityCreated, after onViewCreated has read
 * the tab item, and wires every LiveData observer and seeds the view model from argument data.
 * Rows are inflated once per component index into binding, and later emissions only refresh their
 * adapters; callApi clears that list so the next emission rebuilds the rows. Pending filters live
 * in filters and limitValue and are cleared as soon as they are applied. handleSkeltonEffect and
 * onTabSelect share a fade-and-slide reveal of the main container.
 */
package com.belsalio.app.presentation.seeAndDo.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.animations.AnimationPageTransformer
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.data.repositories.FavouritesRepository
import com.belsalio.app.data.repositories.FilterSearchRepository
import com.belsalio.app.data.repositories.SeeAndDoLandingRepository
import com.belsalio.app.data.repositories.SmartSearchRepository
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.Components
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.domain.model.dataModel.seeAndDo.SeeDoTabItem
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.SeeAndDoUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase
import com.belsalio.app.presentation.common.commoninterface.OnTabSelectListener
import com.belsalio.app.presentation.common.view.fragments.FilterBaseFragment
import com.belsalio.app.presentation.common.viewModel.FilterBaseViewModel
import com.belsalio.app.presentation.seeAndDo.viewModel.ItineraryViewModel
import com.belsalio.app.presentation.seeAndDo.viewModel.TabViewModelFactory
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCommonVpBinding

/**
 * Implements OnTabSelectListener so the tab can be re-selected with an intent that may carry
 * filters and a limit.
 */
class ItineraryFragment : FilterBaseFragment(),
    OnTabSelectListener {
    /**
     * Created lazily on first access through the factory, so it needs an attached context and a
     * host activity that is a BaseActivity, otherwise the cast in the factory arguments throws.
     */
    private val mItenaryViewModel: ItineraryViewModel by viewModels {
        TabViewModelFactory(
            FavouritesUseCase(FavouritesRepository(requireContext())),
            requireActivity() as BaseActivity,
            SeeAndDoUseCase(SeeAndDoLandingRepository(requireContext())),
            SmartSearchUseCase(
                SmartSearchRepository(requireContext()),
                FilterSearchRepository(requireContext())
            )
        )
    }
    /**
     * One slot per component index of the displayed data; a null list means no rows are built yet,
     * and a null slot means that index has not been inflated. callApi resets it to null so the
     * next emission creates a fresh list sized to that emission.
     */
    internal var binding: MutableList<LayoutCommonVpBinding?>? = null
    /**
     * Tab item read from arguments in onViewCreated; its id keys both the data request and
     * setResponse, and callApi does nothing while it is null.
     */
    private var data: SeeDoTabItem? = null
    /**
     * Set only while the skeleton is shown, so the reveal in handleSkeltonEffect runs once per
     * skeleton cycle and not on every hide.
     */
    private var isAnimationToBePerformed = false
    /**
     * Filters waiting to be applied to this tab; set back to null once handed to
     * callFiltersApiWithSpecificFilters so they are not applied twice.
     */
    internal var filters: ArrayList<com.belsalio.app.domain.model.dataModel.smartsearch.Filters>? = null
    /**
     * Marks that loading ended before the filter list had entries, so the filter list observer
     * must apply the filters when it first emits.
     */
    internal var isSpecificFiltersNeedsToApply = false
    /**
     * Kept in a field so the observer can unregister itself after its first emission and so no
     * second one is registered while one is pending.
     */
    internal var observerToApplyFilterObserver: Observer<List<FilterData>>? = null
    /**
     * Result limit sent with pending filters; reset to 0 together with filters.
     */
    internal var limitValue = 0
    /**
     * Ensures the parent's showTransition is requested only on the first end of progress.
     */
    private var isTransitionCompleted = false

    /**
     * Exposes the same view model instance to the base class.
     */
    override val baseViewModel: FilterBaseViewModel
        get() = mItenaryViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here, after onViewCreated has stored data, so setResponse at the end of
        // setCarousalAdapter can read data?.id.
        setCarousalAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if arguments are missing or hold nothing under CONSTANT_DATA, since a null value
        // cannot be cast to the non-null type.
        data = arguments!!.getSerializable(AppConstants.CONSTANT_DATA) as SeeDoTabItem
    }

    override fun onTabSelect(intent: Intent?) {
        // Both values come from the intent; a null intent leaves filters null and limitValue at
        // DEFAULT_LIMIT.
        filters =
            intent?.getSerializableExtra(AppConstants.KEY_FILTERS) as ArrayList<com.belsalio.app.domain.model.dataModel.smartsearch.Filters>?
        limitValue = intent?.getIntExtra(AppConstants.KEY_LIMIT,AppConstants.DEFAULT_LIMIT) ?: AppConstants.DEFAULT_LIMIT
        // Any failure in here, such as requireView throwing when there is no view, is only logged
        // at debug level.
        try {
            // Both scroll containers return to the top on every reselect.
            requireView().findViewById<NestedScrollView>(R.id.data_Container).smoothScrollTo(0,0)
            requireView().findViewById<NestedScrollView>(R.id.ns_filter_list).smoothScrollTo(0,0)
            AppConstants.isFilterFirstTime = true
            // If no results have appeared yet, the tab loads from scratch, registering the
            // one-shot filter observers first so pending filters wait for that load.
            if (!isResultAppearing) {
                observeForViewAllFiltersOnDetail()
                callApi()
            }
            else if (filters != null) {
                mItenaryViewModel.callFiltersApiWithSpecificFilters(filters!!,intent!!.getIntExtra(AppConstants.KEY_LIMIT,AppConstants.DEFAULT_LIMIT))
                filters = null
                limitValue = 0
            }
            else {
                // Without new filters the container replays the reveal: it starts transparent and
                // 30dp lower, then fades and slides back.
                requireView().findViewById<FrameLayout>(R.id.itenarysee_maincontainer)
                    .alpha = 0f
                requireView().findViewById<FrameLayout>(R.id.itenarysee_maincontainer)
                    .translationY = resources.getDimension(R.dimen._30dp)
                // Both animate calls go to the view's single ViewPropertyAnimator, so the fade and
                // the slide run together.
                requireView().findViewById<FrameLayout>(R.id.itenarysee_maincontainer)
                    .animate()
                    .alpha(1f)
                    .setDuration(AppConstants.GENERAL_ANIMATION_DURATION)
                requireView().findViewById<FrameLayout>(R.id.itenarysee_maincontainer)
                    .animate()
                    .translationY(0f)
                    .setDuration(AppConstants.GENERAL_ANIMATION_DURATION)
                // The back button shows in view-all mode or when any filter group has at least one
                // selected option; a group with a null option list counts as unselected.
                if (baseViewModel.viewAllSelected){
                    changeBackButtonVisibility(true)
                }
                else {
                    val selectedFilter = baseViewModel.filterDataList.value?.firstOrNull { it.filterOptionList?.any { fil->fil.isSelected } ?: false}
                    if (selectedFilter!=null){
                        changeBackButtonVisibility(true)
                    }
                    else{
                        changeBackButtonVisibility(false)
                    }
                }
            }
            // Runs on every path that did not throw, pushing the current page fields to the parent
            // header.
            updateParentViewData()
        }
        catch (e:Exception) {
            VADLog.debug(e.message ?: AppConstants.EMPTY_STRING)
        }
    }

    /**
     * With no arguments or no tab item nothing is reset or requested.
     */
    private fun callApi() {
        if ((arguments != null) && (data != null)) {
            getNetworkErrorLayout()?.visibility = View.GONE
            getErrorLayout()?.visibility = View.GONE
            getMainLayout()?.visibility = View.VISIBLE
            showDataLayer()
            // Clears the tab highlight to fully transparent until the highlight colour observer
            // sets a new one.
            requireView().findViewById<View>(R.id.v_first_tabBackGround)
                .setBackgroundColor(Color.parseColor("#00000000"))

            // Rows are removed and binding dropped together, so the next emission inflates new
            // rows instead of updating adapters whose views are gone.
            requireView().findViewById<LinearLayout>(R.id.events_linear_layout_).removeAllViews()
            binding = null
            mItenaryViewModel.getData(data?.id)
        }
    }

    private fun setCarousalAdapter() {
        // Any change to favourites makes the view model recheck them; the emitted value itself is
        // not used.
        mItenaryViewModel._favourites.observe(viewLifecycleOwner) {
            mItenaryViewModel.checkFavouritesData()
        }
        mItenaryViewModel.getTabHighLightColor().observe(viewLifecycleOwner,Observer{
            // Null or empty colours are skipped; an unparseable colour is logged and the
            // background stays as it was.
            if(!it.isNullOrEmpty()) {
                try {
                    requireView().findViewById<View>(R.id.v_first_tabBackGround)
                        .setBackgroundColor(Color.parseColor(it))
                } catch (e: Exception) {
                    VADLog.error(e)
                }
            }
        })
        // Rows match components by index. Example: a first emission of three components creates
        // three slots; a later emission of the same three only calls updateAdapter, and a fourth
        // component in a later emission falls outside the slots and is skipped. Components with
        // null or empty smartListItems get no row.
        mItenaryViewModel.getDataToDisplay()?.observe(viewLifecycleOwner, Observer {
            it.forEachIndexed { index, componentData ->
                if (binding == null)
                    // Runs only when no slot list exists, sizing it to the current emission.
                    binding = MutableList(it.size) { null }
                binding?.also { binding ->
                    if ((binding.size - 1 >= index) && !componentData.smartListItems.isNullOrEmpty()) {
                        if (binding[index] == null) {
                            // Inflated without a parent, then attached to the events container
                            // below.
                            binding[index] = LayoutCommonVpBinding.inflate(
                                LayoutInflater.from(
                                    context
                                )
                            )
                            // Marks that results are visible, which onTabSelect uses to choose
                            // between loading and applying filters directly.
                            binding[index]?.also { layout ->
                                isResultAppearing = true
                                requireView().findViewById<LinearLayout>(R.id.events_linear_layout_)
                                    .addView(layout.root)
                                layout.setInfo(componentData)
                                // Only the first row takes the component's highlight colour as
                                // background; a bad colour is logged and ignored.
                                if (index == 0) {
                                    try {
                                        layout.vBackground.setBackgroundColor(
                                            Color.parseColor(
                                                componentData.highLightColor
                                            )
                                        )
                                    } catch (e: Exception) {
                                        VADLog.error(e)
                                    }
                                }
                                // Shows the shared view-all button for each newly inflated row;
                                // its text is the configured title with "<option_count>" replaced,
                                // case-sensitively, by the current total result value, and the
                                // button keeps its old text when that result is empty.
                                componentData.smartListItems?.size?.takeIf { it >= 0 }?.also {
                                    val cta =
                                        AppConfigManager.getInstance().getConfigValue(
                                            activity as BaseActivity,
                                            ConfigConstants.VIEW_ALL_CTA_TITLE
                                        )
                                            .replace(
                                                "<option_count>",
                                                baseViewModel.textTotalResult.value.toString(),
                                                false
                                            )
                                    requireView().findViewById<LinearLayout>(R.id.linear_cta).visibility =
                                        View.VISIBLE
                                    requireView().findViewById<AppCompatButton>(R.id.btn_view_all).visibility =
                                        View.VISIBLE
                                    if (!cta.isNullOrEmpty()) requireView().findViewById<AppCompatButton>(
                                        R.id.btn_view_all
                                    ).text = cta
                                    // Each new row reassigns the same click listener, which asks
                                    // the view model for the view-all results.
                                    requireView().findViewById<AppCompatButton>(R.id.btn_view_all).setOnClickListener {
                                        mItenaryViewModel.callApiForViewAll()
                                    }
                                }
                                // Limit comes from the component, else the CAROUSEL_DEFAULT_LIMIT
                                // config, else DEFAULT_LIMIT; any non-numeric value falls back to
                                // DEFAULT_LIMIT.
                                val defaultLimitInt = try {
                                    (componentData.limit?.value ?: AppConfigManager.getInstance()
                                        .getConfigValue(
                                            requireContext(),
                                            ConfigConstants.CAROUSEL_DEFAULT_LIMIT
                                        ) ?: AppConstants.DEFAULT_LIMIT.toString()).toInt()
                                }
                                catch (e: Exception) {
                                    AppConstants.DEFAULT_LIMIT
                                }
                                val list = componentData.smartListItems!!
                                // The row's see-more link shows only when the row is full, more
                                // results exist and a label is set. Example: limit 6, 6 items,
                                // totalResults 20 and a label gives visible; 4 items, or
                                // totalResults null (treated as 0), hides it.
                                val cardData =
                                    list.size >= defaultLimitInt && list.size < (componentData.totalResults ?: 0) && !componentData.seeMore?.value?.text.isNullOrEmpty()
                                layout.tvViewAll.apply {
                                    if (cardData) {
                                        visibility = View.VISIBLE
                                        text = componentData.seeMore?.value?.text
                                    } else {
                                        visibility = View.GONE
                                    }
                                }
                                // Row title and divider are hidden for itinerary rows.
                                layout.eventTitleDivider.visibility = View.GONE
                                layout.tvEventTitle.visibility = View.GONE
                                layout.vpCarousalCard.apply {
                                    // Keeps three pages attached on either side, with an 8dp gap
                                    // converted to pixels plus the itinerary listing animation
                                    // between pages.
                                    offscreenPageLimit = 3
                                    orientation = ViewPager2.ORIENTATION_HORIZONTAL
                                    setPageTransformer(
                                        CompositePageTransformer().apply {
                                            this.addTransformer(
                                                MarginPageTransformer(
                                                    AppUtil.dpToPx(
                                                        8f,
                                                        requireContext()
                                                    ).toInt()
                                                )
                                            )
                                            addTransformer(
                                                AnimationPageTransformer(
                                                    EventConstants.SCREEN_ITINERARY_LISTING
                                                )
                                            )
                                        })
                                    // The fragment receives both card and item clicks; the adapter
                                    // is tagged with the landing screen and the component title.
                                    adapter = SmartListCommonAdaptor(
                                        requireContext(),
                                        -1,
                                        clickListerener = this@ItineraryFragment,
                                        clickItemListerener = this@ItineraryFragment,
                                        parentName = componentData.title?.value,
                                        screenName = EventConstants.SCREEN_ITINERARY_LANDING
                                    )
                                }
                                // Sends a view-all analytics event with the title, or an empty
                                // title if missing, before requesting that component's filtered
                                // view-all results.
                                layout.tvViewAll.setOnClickListener {
                                    HandleAnalyticsEvent.sendViewallbuttonEvent(
                                        EventConstants.SCREEN_ITINERARY_LANDING,
                                        componentData.title?.value ?: AppConstants.EMPTY_STRING
                                    )
                                    mItenaryViewModel.callFiltersApiForViewAll(componentData)
                                }
                                (layout.vpCarousalCard.adapter as SmartListCommonAdaptor).apply {
                                    // Non-null items are guaranteed here by the isNullOrEmpty
                                    // check above.
                                    this.updateAdapter(componentData.smartListItems!!)
                                }
                            }
                        } else {
                            (binding[index]?.vpCarousalCard?.adapter as SmartListCommonAdaptor).apply {
                                // Existing rows only receive new items; the cast relies on the
                                // adapter set when the row was inflated.
                                this.updateAdapter(componentData.smartListItems!!)
                            }

                        }
                    }
                }
            }
        })
        mItenaryViewModel.getMPageFieldsData().observe(viewLifecycleOwner, Observer {
            // Null page data is ignored.
            if (it != null) updateParentViewData()
        })

            // hightLightColor holds the component list stored under SEE_N_DO_TAB_DATA; with
            // pageData it seeds the view model below only when both are present.
            val hightLightColor =
                arguments?.getSerializable(AppConstants.SEE_N_DO_TAB_DATA) as ArrayList<Components>?
            val pageData =
                arguments?.getSerializable(AppConstants.SEE_N_DO_TAB_PAGE_DATA) as PageFieldsData?
            filters =
                arguments?.getSerializable(AppConstants.KEY_FILTERS) as ArrayList<com.belsalio.app.domain.model.dataModel.smartsearch.Filters>?
            limitValue = arguments?.getInt(AppConstants.KEY_LIMIT,AppConstants.DEFAULT_LIMIT) ?: AppConstants.DEFAULT_LIMIT
            // Filters from arguments wait for the first load through the one-shot observers.
            observeForViewAllFiltersOnDetail()

            // When loading first ends and the parent implements IUpdateHeaders, the parent is
            // asked once to show its transition.
            mItenaryViewModel.showProgress.observe(
                viewLifecycleOwner
            ) { it: Boolean ->
                if (!it && parentFragment != null && parentFragment is IUpdateHeaders && !isTransitionCompleted) {
                    isTransitionCompleted = true
                    (parentFragment as IUpdateHeaders)?.showTransition()
                }
            }
            // Skipped unless both argument values exist; if data has no id the function returns
            // without seeding.
            if ((hightLightColor != null) && (pageData != null)) mItenaryViewModel.setResponse(
                pageData, hightLightColor, data?.id ?: return
            )

    }

    /**
     * Showing the skeleton hides the main container; hiding it reveals the container with the
     * fade-and-slide only if a skeleton hid it first, so a hide without a prior show leaves the
     * container untouched.
     */
    override fun handleSkeltonEffect(it: Boolean) {
        super.handleSkeltonEffect(it)
        if (it) {
            requireView().findViewById<FrameLayout>(R.id.itenarysee_maincontainer).alpha =
                0f
            isAnimationToBePerformed = true
        } else if (!it && isAnimationToBePerformed) {
            isAnimationToBePerformed = false
            requireView().findViewById<FrameLayout>(R.id.itenarysee_maincontainer)
                .translationY =
                resources.getDimension(R.dimen._30dp)
            requireView().findViewById<FrameLayout>(R.id.itenarysee_maincontainer)
                .animate()
                .alpha(1f)
                .setDuration(AppConstants.GENERAL_ANIMATION_DURATION)
            requireView().findViewById<FrameLayout>(R.id.itenarysee_maincontainer)
                .animate()
                .translationY(0f)
                .setDuration(AppConstants.GENERAL_ANIMATION_DURATION)
        }
    }

    /**
     * Does nothing unless filters are pending. The progress observer applies them when loading
     * ends if the filter list already has entries, otherwise sets isSpecificFiltersNeedsToApply;
     * the filter list observer applies them on its first emission if that flag is set. Both use
     * the fragment, not its view, as lifecycle owner.
     */
    private fun observeForViewAllFiltersOnDetail() {
        if (filters != null){
            mItenaryViewModel.showProgress.observe(this, object : Observer<Boolean> {
              override fun onChanged(it: Boolean) {
                if (!it){
                    var hasFilterApplied = false
                    // Applied here only when the filter list has entries, with limitValue as
                    // given.
                    if (filters != null && mItenaryViewModel.filterDataList.value != null && !mItenaryViewModel.filterDataList.value.isNullOrEmpty()){
                        mItenaryViewModel.callFiltersApiWithSpecificFilters(filters!!,limitValue)
                        filters = null
                        limitValue = 0
                        hasFilterApplied = true
                    }
                    // Leaves the filters to the filter list observer when they are still pending.
                    if (!hasFilterApplied && filters != null) isSpecificFiltersNeedsToApply = true
                    // Removes this observer once progress has ended
                    mItenaryViewModel.showProgress.removeObserver(this)
                }
              }
            })
            // Created only when none is pending, so repeated calls do not stack observers on
            // filterDataList.
            if (observerToApplyFilterObserver == null)observerToApplyFilterObserver = Observer{
                // Any first emission, even an empty one, marks results as appearing.
                isResultAppearing = true
                if (!it.isNullOrEmpty() && isSpecificFiltersNeedsToApply && filters != null){
                    isSpecificFiltersNeedsToApply = false
                    mItenaryViewModel.callFiltersApiWithSpecificFilters(filters!!,limitValue)
                    filters = null
                    limitValue = 0
                }
                // Removes this observer after its first emission
                observerToApplyFilterObserver?.let { mItenaryViewModel.filterDataList.removeObserver(it) }
                // Clearing the field lets a later call register a new observer.
                observerToApplyFilterObserver = null
            }
            // If filterDataList already holds a value, LiveData delivers it once the owner is
            // started, which can be before loading ends.
            mItenaryViewModel.filterDataList.observe(this,observerToApplyFilterObserver!!)
        }
    }

    private fun updateParentViewData() {
        // Sends header data only when a parent implementing IUpdateHeaders exists and page data is
        // loaded.
        if (parentFragment != null && mItenaryViewModel.getMPageFieldsData().value != null && parentFragment is IUpdateHeaders) (parentFragment as IUpdateHeaders)?.onUpdateHeaders(
            mItenaryViewModel.getMPageFieldsData().value!!
        )
    }

    /**
     * Drops pending filters before reloading so the reload is unfiltered.
     */
    override fun callBaseApi() {
        filters = null
        limitValue = 0
        callApi()
    }

    /**
     * These getters look up the skeleton, main, no-network and no-data containers in this
     * fragment's view; callApi uses the last three to reset visibility, and requireView throws
     * when there is no view.
     */
    override fun getSkeltonProgress(): View? {
        return requireView().findViewById(R.id.itenarysee_skelton_layout)
    }

    override fun getMainLayout(): View? {
        return requireView().findViewById(R.id.itenarysee_maincontainer)
    }

    override fun getNetworkErrorLayout(): View? {
        return requireView().findViewById(R.id.itenarysee_nonetwork)
    }

    override fun getErrorLayout(): View? {
        return requireView().findViewById(R.id.itenarysee_nodata)
    }

}
