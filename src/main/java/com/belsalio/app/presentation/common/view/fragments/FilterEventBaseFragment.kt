/*
 * Shows a filtered, paged list of event results and a row of filter tabs, and drives both from the
 * view-model that each subclass supplies through getBaseViewModel. onViewCreated wires the
 * view-model's live data to the views: full results replace the shared list, load-more pages
 * append to it, counts become styled text, and filter state toggles the header, the dot and the
 * back icon. A scroll-to-bottom listener asks the view-model for the next page, and a scroll
 * listener on the tab row shows or hides its edge gradients. The filter dialog, the back action
 * and a favourite broadcast receiver all feed changes back through the same view-model and list.
 * The receiver and the tab scroll listener are added in onViewCreated and removed in
 * onDestroyView.
 */
package com.belsalio.app.presentation.common.view.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.tabs.TabLayout
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.dialog.CustomAlertDialog
import com.belsalio.app.corePlatform.customViews.dialog.IDialogClickListener
import com.belsalio.app.corePlatform.globals.common.base.getCenter
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.typeface.CustomTypefaceSpan
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.domain.model.entities.calendar.models.onFilterDateActionListner
import com.belsalio.app.presentation.common.adaptor.FilterEventResultAdaptor
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel
import com.belsalio.app.presentation.common.viewModel.FilterEventBaseViewModel
import com.belsalio.app.presentation.seeAndDo.dialog.FiltersAlertDialogCopy
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

import java.util.Calendar

/**
 * Base for event screens with a result list and filter tabs; it is the dialog's filter listener,
 * the date listener and the tab row's scroll listener.
 */
abstract class FilterEventBaseFragment : FavouritesBaseFragment(), FiltersAlertDialogCopy.IFilterClickListener, onFilterDateActionListner, ViewTreeObserver.OnScrollChangedListener {

    /**
     * The adapter is given this same list instance, so it is changed in place and then the adapter
     * is notified, never replaced.
     */
    private var mFilterResultList: MutableList<SmartListItems> = mutableListOf()
    /**
     * Both typefaces are set once per view in onViewCreated from the app language;
     * setTabDeSelectSetting restores the selected tab's text to regularTypeface.
     */
    protected lateinit var regularTypeface: Typeface
    protected lateinit var boldTypeface: Typeface
    protected var isTabSelected = false
    /**
     * Set when tabs are deselected while the date tab, at position 0, is the selected one.
     */
    protected var isDateTabRemovedForcefullyOnBackButton = false
    private lateinit var filterResultAdaptor: FilterEventResultAdaptor
    abstract fun getBaseViewModel(): FilterEventBaseViewModel
    /**
     * The date-tab status last applied to the TabLayout, compared with the view-model's value so
     * that a repeated value neither adds nor removes a tab again.
     */
    private var isDateTabAdded: Boolean = false
    /**
     * The favourites base class works on the same view-model instance as the filter logic.
     */
    override fun getFavouriteBaseViewModel(): FavouritesBaseViewModel {
        return getBaseViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_nav_events
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One receiver instance takes all three actions; onReceive tells them apart by the intent
        // action.
        requireContext().registerReceiver(favUnfavBroadCastReceiver, IntentFilter(AppConstants.FAV_ITEM_RECEIVER))
        requireContext().registerReceiver(favUnfavBroadCastReceiver, IntentFilter(AppConstants.UN_FAV_ITEM_RECEIVER))
        requireContext().registerReceiver(favUnfavBroadCastReceiver, IntentFilter(AppConstants.ALL_UN_FAV_ITEM_RECEIVER))
        // The language picks a regular/bold font pair: Arabic, Hebrew and Russian each get their
        // own family, and any other language uses Lato.
        if(LocaleHelper.getLanguage().contains("ar", true)){
            regularTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(),R.font.notokufiarabic_regular),Typeface.NORMAL)
            boldTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(),R.font.notokufiarabic_bold),Typeface.NORMAL)
        } else if(LocaleHelper.getLanguage().contains("he", true)){
            regularTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(),R.font.heebo_regular),Typeface.NORMAL)
            boldTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(),R.font.heebo_bold),Typeface.NORMAL)
        } else if(LocaleHelper.getLanguage().contains("ru", true)) {
            regularTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(),R.font.noto_serif_regular),Typeface.NORMAL)
            boldTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(),R.font.noto_serif_bold),Typeface.NORMAL)
        } else {
            regularTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(),R.font.lato_regular),Typeface.NORMAL)
            boldTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(),R.font.lato_bold),Typeface.NORMAL)
        }
        // Must run after the view exists, since it looks up the nested scroll view by id.
        initScrollListener()
        // While this is true, the scroll listener does not request another page.
        getBaseViewModel().showLoadMore.observe(viewLifecycleOwner,{
            requireView().findViewById<View>(R.id.v_loader_more).visibility = if (it) View.VISIBLE else View.GONE
        })
        (requireView().findViewById(R.id.filter_text) as TextView).setTextColor(
            ContextCompat.getColor(requireContext(),
                R.color.colorWhite
            )
        )

        (requireView().findViewById<RecyclerView>(R.id.rv_filter_results)).layoutManager =  LinearLayoutManager(requireContext())
        // The adapter gets this fragment twice, matching two listener parameters of its
        // constructor.
        filterResultAdaptor = FilterEventResultAdaptor(requireContext(),mFilterResultList, this, this)
        ((requireView().findViewById<RecyclerView>(R.id.rv_filter_results)).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (requireView().findViewById(R.id.icn_filter_header) as ImageView).setOnClickListener{
            // The dialog is placed from the centre point of the filter icon.
            showFilterDialog((requireView().findViewById(R.id.icn_filter_header) as ImageView).getCenter())
        }
        (requireView().findViewById(R.id.icn_back) as ImageView).setOnClickListener{
            onBackPressOverrided()
        }

        (requireView().findViewById<RecyclerView>(R.id.rv_filter_results)).adapter = filterResultAdaptor
        // Shows the filtered-result count in the results header; a null count is shown as 0.
        getBaseViewModel().textFilterResultTotal.observe(viewLifecycleOwner, {
            (requireView().findViewById(R.id.tv_items_result_count) as AppCompatTextView).text = getOptionsForYouText(it ?: 0)
        })

        // A full result replaces the list, switches to the results layout and shows the back icon.
        getBaseViewModel().filterResult.observe(viewLifecycleOwner, {
            hideDataLayer()
            mFilterResultList.clear()
            mFilterResultList.addAll(it?: arrayListOf())
            filterResultAdaptor.notifyDataSetChanged()
            (requireView().findViewById(R.id.icn_back) as ImageView).visibility = View.VISIBLE
        })

        // For example, with 20 items shown and a page of 10, items are inserted at positions 20 to
        // 29 rather than rebinding the whole list.
        getBaseViewModel().loadMoreResult.observe(viewLifecycleOwner, {
            // A page redelivered to a new view is already in the full result shown above.
            if (mFilterResultList.size >= (getBaseViewModel().filterResult.value?.size ?: 0)) return@observe
            val oldSize = mFilterResultList.size
            mFilterResultList.addAll(it ?: arrayListOf())
            filterResultAdaptor.notifyItemRangeInserted(oldSize, it?.size ?: 0)
        })

        // The unfiltered data layout comes back only when no filter is selected and the view-all
        // option is active; any other state shows the results layout.
        getBaseViewModel().isSelectedFiltersEmpty.observe(viewLifecycleOwner, {
            if(it && getBaseViewModel().viewAllSelected){
                showDataLayer()
            } else {
                hideDataLayer()
            }
        })

        (requireView().findViewById(R.id.img_filter) as ImageView).setVisibility(View.GONE)
        (requireView().findViewById(R.id.iv_filter) as LinearLayout).setVisibility(View.GONE)

        // Sets the total count on the filter bar and makes the bar visible the first time a count
        // arrives.
        getBaseViewModel().textTotalResult.observe(viewLifecycleOwner, {
            (requireView().findViewById(R.id.filter_text) as TextView).text = getOptionsForYouText(it ?: 0)
            (requireView().findViewById<RelativeLayout>(R.id.rl_filter)).setVisibility(View.VISIBLE)
        })

        // Every new filter list re-evaluates the header icon, dot and back icon.
        getBaseViewModel().filterDataList.observe(viewLifecycleOwner, {
            checkForFilterState(it)
        })
        (requireView().findViewById(R.id.tab_layout) as TabLayout).viewTreeObserver
            ?.addOnScrollChangedListener(this)

        // A one-shot request to select the tab that matches the selected tab option; it is reset
        // at the end so that it does not run again.
        getBaseViewModel()._isTabFilterAppliedForViewAllOrSpecificFilters.observe(
            viewLifecycleOwner){
            it?.let { isTabFilterAppliedForViewAllOrSpecificFilters ->
                if(isTabFilterAppliedForViewAllOrSpecificFilters){
                   // indexOfFirst gives -1 when no option is selected, which the check below
                   // skips.
                   val appliedTabPosition = getBaseViewModel().filterTabsData.value?.filterOptionList?.indexOfFirst {
                        it.isSelected
                    }
                    appliedTabPosition?.let { selectedFilterTabIndex ->
                        if(selectedFilterTabIndex < 0){
                            return@let
                        }
                        // The date tab, when present, occupies position 0
                        val normalizedFilterTabIndex =
                            if(getBaseViewModel().isDateTabAdded.value == true){
                                // For example, option 2 selected with the date tab present maps to
                                // tab 3.
                                selectedFilterTabIndex + 1
                            } else {
                                selectedFilterTabIndex
                            }
                        // An index past the current tab count is ignored instead of selecting a
                        // missing tab.
                        if(normalizedFilterTabIndex >= (requireView().findViewById(R.id.tab_layout) as TabLayout).tabCount) {
                            return@let
                        }
                        // When the target is already the selected tab, isTabSelected is cleared
                        // before select is called on it again.
                        if (normalizedFilterTabIndex == (requireView().findViewById(R.id.tab_layout) as TabLayout).selectedTabPosition
                        ) {
                            isTabSelected = false
                        }
                        (requireView().findViewById(R.id.tab_layout) as TabLayout).getTabAt(normalizedFilterTabIndex)?.select()
                    }
                    // Clears the request whether or not a tab was selected.
                    getBaseViewModel().resetTabFilterAppliedForViewAllOrSpecificFilters()
                }
            }
        }

        // Adds, removes or refreshes the date tab, which is always kept at position 0.
        getBaseViewModel().isDateTabAdded.observe(viewLifecycleOwner){
            val isSameTabAdditionStatus = it == isDateTabAdded
            if(isSameTabAdditionStatus){
                // Same status: only the label of an existing date tab is updated from the applied
                // date, and it is selected.
                if(it == true && getBaseViewModel().appliedDateFilter?.formattedDate != null){
                    (requireView().findViewById(R.id.tab_layout) as TabLayout).getTabAt(0)?.apply {
                        text = getBaseViewModel().appliedDateFilter!!.formattedDate!!
                        select()
                    }
                }
                return@observe
            }
            isDateTabAdded = it
            // A new date tab is inserted at position 0 and selected; every other change removes
            // tab 0.
            if(it && getBaseViewModel().appliedDateFilter?.formattedDate != null){
                (requireView().findViewById(R.id.tab_layout) as TabLayout).addTab(
                    (requireView().findViewById(R.id.tab_layout) as TabLayout).newTab()
                        .setText(getBaseViewModel().appliedDateFilter?.formattedDate!!),
                    0,
                    true
                )
            } else {
                (requireView().findViewById(R.id.tab_layout) as TabLayout).removeTabAt(0)
            }
        }

    }

    /**
     * The view-model fetches the next page; results arrive through loadMoreResult.
     */
    private fun loadMore() {
        getBaseViewModel().callApiForLoadMore()
    }

    /**
     * Paging is driven by the list's nested scroll view, not by the RecyclerView.
     */
    private fun initScrollListener() {
        (requireView().findViewById(R.id.ns_filter_list) as NestedScrollView).apply {
            setOnScrollChangeListener(object: NestedScrollView.OnScrollChangeListener{
                override fun onScrollChange(nestedScrollView: NestedScrollView?, x: Int, scrollY: Int, oldScrollX: Int, old: Int) {
                    nestedScrollView?.let { view ->
                        val child =
                            view.getChildAt(view.childCount - 1)
                        if (child != null) {
                            // Load the next page once scrolled down to the bottom
                            if (scrollY >= child.measuredHeight - view.measuredHeight &&
                                scrollY > old
                            ) {
                                // A null value also blocks loading, since only an explicit false
                                // passes.
                                if (getBaseViewModel().showLoadMore.value == false) {
                                    loadMore()
                                }
                            }
                        }
                    }
                }
            })
        }
    }


    /**
     * An applied filter is any group that has at least one selected option; a null option list
     * counts as none selected.
     */
    protected fun checkForFilterState(it: List<FilterData>) {
        val isFilterApplied = it.find {
            it.filterOptionList?.any { optionsData -> optionsData.isSelected } ?: false
        }
        // With no filter groups the filter icon is hidden and the dot and back icon are left as
        // they are.
        if(it.isNotEmpty()){
            (requireView().findViewById(R.id.icn_filter_header) as ImageView).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.layout_header).visibility = View.VISIBLE
            if(isFilterApplied != null){
                (requireView().findViewById(R.id.iv_filter_dot) as AppCompatImageView).visibility = View.VISIBLE
                (requireView().findViewById(R.id.iv_filter_dot) as AppCompatImageView)
                    .setImageResource(R.drawable.ic_dot_purple)
                (requireView().findViewById(R.id.icn_back) as ImageView).visibility = View.VISIBLE
            } else {
                (requireView().findViewById(R.id.iv_filter_dot) as AppCompatImageView).visibility = View.GONE
                (requireView().findViewById(R.id.icn_back) as ImageView).visibility = View.GONE
            }
        } else {
            (requireView().findViewById(R.id.icn_filter_header) as ImageView).visibility = View.GONE
        }
    }

    /**
     * Keeps the like state of shown items in step with favourite changes broadcast elsewhere in
     * the app.
     */
    private val favUnfavBroadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if(intent?.action == AppConstants.FAV_ITEM_RECEIVER || intent?.action == AppConstants.UN_FAV_ITEM_RECEIVER){
                // Item ids are matched ignoring case; an unknown id changes nothing.
                val itemId = intent?.getStringExtra(AppConstants.ITEM_ID)
                val favUnfavOfItem = mFilterResultList.find {
                    it.id.equals(itemId,true)
                }
                // FAV sets isLike to true and UN_FAV sets it to false; only that item's row is
                // rebound.
                favUnfavOfItem?.isLike = intent?.action == AppConstants.FAV_ITEM_RECEIVER
                favUnfavOfItem?.let {
                    filterResultAdaptor.notifyItemChanged(mFilterResultList.indexOf(it))
                }
            } else if(intent?.action == AppConstants.ALL_UN_FAV_ITEM_RECEIVER) {
                // After these two passes every item that was liked ends with isLike false, and
                // items that were not liked are left as they are.
                mFilterResultList.filter {
                    it.isLike
                }.forEach {
                    it.isLike = true
                }
                mFilterResultList.filter {
                    it.isLike
                }.forEach {
                    it.isLike = !it.isLike
                }
                filterResultAdaptor.notifyDataSetChanged()
            }
        }
    }

    /**
     * Undoes what onViewCreated registered, while the view and context are still available, before
     * the base class tears down.
     */
    override fun onDestroyView() {
        requireContext().unregisterReceiver(favUnfavBroadCastReceiver)
        (requireView().findViewById(R.id.tab_layout) as TabLayout).viewTreeObserver
            ?.removeOnScrollChangedListener(this)
        super.onDestroyView()
    }

    /**
     * Builds text of the form "<count> <title>", with the multi-result title for counts above 1
     * and the single-result title for 0 or 1; for example, 3 gives "3 " plus the multi title.
     */
    private fun getOptionsForYouText(it: Int): SpannableString {
        val resultCountText =
            it.toString() + if (it > 1)" " +
                    AppConfigManager.getInstance().getConfigValue(
                        requireContext(),
                        ConfigConstants.FILTER_MULTI_RESULT_TITLE
                    ) else  " " + AppConfigManager.getInstance().getConfigValue(requireContext(),
                ConfigConstants.FILTER_SINGLE_RESULT_TITLE)

        // The span begins at the space before the title and runs to the end, so the number itself
        // keeps the view's own typeface.
        val spannableString = SpannableString(resultCountText)
        // Font families follow the same language rules as onViewCreated, regular weight only.
        val typeface = if(LocaleHelper.getLanguage().contains("ar", true)){
            Typeface.create(ResourcesCompat.getFont(requireContext(),R.font.notokufiarabic_regular),Typeface.NORMAL)
        } else if(LocaleHelper.getLanguage().contains("he", true)){
            Typeface.create(ResourcesCompat.getFont(requireContext(),R.font.heebo_regular),Typeface.NORMAL)
        } else if(LocaleHelper.getLanguage().contains("ru", true)){
            Typeface.create(ResourcesCompat.getFont(requireContext(),R.font.noto_serif_regular),Typeface.NORMAL)
        } else {
            Typeface.create(ResourcesCompat.getFont(requireContext(),R.font.lato_regular),Typeface.NORMAL)
        }
        val typefaceSpan = CustomTypefaceSpan(typeface)
        // The title part after the count gets the regular typeface
        spannableString.setSpan(typefaceSpan, resultCountText.indexOf(if (it > 1)" " + AppConfigManager.getInstance().getConfigValue(
                requireContext(),
                ConfigConstants.FILTER_MULTI_RESULT_TITLE
            ) else  " " + AppConfigManager.getInstance().getConfigValue(requireContext(),
                ConfigConstants.FILTER_SINGLE_RESULT_TITLE)), spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    /**
     * The button text is the view-model's filter name when it is not empty, otherwise the
     * configured default filter text.
     */
    private fun showFilterDialog(it: Pair<Float, Float>) {
        val ctaText = if(!getBaseViewModel().textFilterName.value.isNullOrEmpty())
            getBaseViewModel().textFilterName.value!!
        else
            AppConfigManager.getInstance().getConfigValue(
                requireContext(), ConfigConstants.FILTERS_TEXT
            )
        // Requires loaded filter data; the header icon that opens this dialog is shown by
        // checkForFilterState only for a non-empty filter list.
        FiltersAlertDialogCopy(
            requireActivity(),
            ctaText!!,
            getBaseViewModel().filterDataList.value!!,
            this,
            true,
            it
        ).show()
    }

    /**
     * Returns false when nothing is applied, so the caller's default back handling runs; otherwise
     * it consumes the press and returns true.
     */
    override fun onBackPressOverrided(): Boolean {
        // A normal filter is any dialog filter group with a selected option; a tab filter is a
        // selected option in the tab data.
        val appliedNormalFilter = getBaseViewModel().filterDataList.value?.find {
            it.filterOptionList?.any { it.isSelected } ?: false
        }
        val appliedTabFilter =
            getBaseViewModel().filterTabsData.value?.filterOptionList?.
            find {
                it.isSelected
            }

        // Nothing applied: let the default back handling run
        if(appliedNormalFilter == null && appliedTabFilter == null && getBaseViewModel().isDateTabAdded.value != true){
            return false
        }
        // A dialog filter or a date tab makes the user confirm clearing everything; only OK
        // clears, and Cancel leaves all as it was.
        if(!(appliedNormalFilter == null && getBaseViewModel().isDateTabAdded.value != true )) {
            CustomAlertDialog(
                requireContext(),
                AppConfigManager.getInstance().getConfigValue(
                    requireContext(),
                    ConfigConstants.CLEAR_ALL_FILTER_ALERT_MESSAGE
                )!!,
                AppConfigManager.getInstance().getConfigValue(
                    requireContext(),
                    ConfigConstants.PROCEED_BUTTON_TITLE
                )!!,
                AppConfigManager.getInstance().getConfigValue(
                    requireContext(),
                    ConfigConstants.CANCEL_BUTTON_TITLE
                )!!,
                object : IDialogClickListener {
                    override fun onOkButtonClicked() {
                        clearAllFilters(appliedTabFilter)
                    }

                    override fun onCancelButtonClicked() {
                    }

                },
                true
            ).show()
        } else {
            // Only a tab filter is applied: it is cleared at once, without asking, and the
            // unfiltered layout returns.
            setTabDeSelectSetting()
            showDataLayer()
        }
        return true
    }

    /**
     * Clears the view-model's filters, resets the tab row when a tab filter or the date tab was
     * active, and shows the unfiltered layout.
     */
    protected fun clearAllFilters(selectedTabData: FilterData.FilterOptions?) {
        getBaseViewModel().clearAllFilters()
        if(selectedTabData != null || getBaseViewModel().isDateTabAdded.value == true) {
            if(getBaseViewModel().isDateTabAdded.value == true){
                // The date tab is at position 0, so being selected there means the date tab itself
                // was active.
                if((requireView().findViewById(R.id.tab_layout) as TabLayout).selectedTabPosition ==0){
                    isDateTabRemovedForcefullyOnBackButton = true
                }
            }
            setTabDeSelectSetting()
        }
        showDataLayer()
        // The remove-all analytics event is sent on every call, whatever was cleared.
        HandleAnalyticsEvent.sendRemoveallbuttonEvent(EventConstants.EVENT_REMOVEALLBUTTON)
    }
    /**
     * Makes no tab look selected: the selected tab's text goes back to regular weight, the
     * indicator becomes transparent and both text-color states become the same light gray.
     */
    protected fun setTabDeSelectSetting(){
        isTabSelected = false
        if(getBaseViewModel().isDateTabAdded.value == true){
            if((requireView().findViewById(R.id.tab_layout) as TabLayout).selectedTabPosition ==0){
                isDateTabRemovedForcefullyOnBackButton = true
            }
        }

        // The TabLayout's first child is the strip holding one view per tab, so the selected
        // position indexes the selected tab's view.
        val tabStrip: ViewGroup = ((requireView().findViewById(R.id.tab_layout) as TabLayout)[0] as ViewGroup)
        (tabStrip[(requireView().findViewById(R.id.tab_layout) as TabLayout).selectedTabPosition] as ViewGroup).children.forEach {
            (it as? TextView)?.typeface = regularTypeface
        }
        // The view-model's tab filter is cleared together with the look of the tabs.
        getBaseViewModel().clearTabFilters()
        (requireView().findViewById(R.id.tab_layout) as TabLayout).setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(),
            R.color.transparentColor))
        (requireView().findViewById(R.id.tab_layout) as TabLayout).setTabTextColors(ContextCompat.getColor(this.context!!, R.color.colorLightGray), ContextCompat.getColor(this.context!!, R.color.colorLightGray))
        (requireView().findViewById(R.id.icn_back) as ImageView).visibility = View.GONE
    }

    /**
     * Switches to the filtered-results layout, scrolling the list to the top first when the
     * view-model asks for it, and hides both error layouts.
     */
    protected fun hideDataLayer() {
        if(getBaseViewModel().isScrollToTopRequired.value == true){
            (requireView().findViewById(R.id.ns_filter_list) as NestedScrollView).smoothScrollTo(0,0)
        }
        (requireView().findViewById(R.id.data_Container) as NestedScrollView).visibility = View.GONE
        (requireView().findViewById(R.id.layout_filter_result) as View).visibility = View.VISIBLE
        (requireView().findViewById(R.id.data_Container) as NestedScrollView).smoothScrollTo(0,0)
        getMainLayout()?.visibility = View.VISIBLE
        getNetworkErrorLayout()?.visibility = View.GONE
        getErrorLayout()?.visibility = View.GONE
    }


    /**
     * Reverse of hideDataLayer: shows the unfiltered data container, hides the results layout and
     * the back icon, and resets both scroll positions.
     */
    protected fun showDataLayer() {
        (requireView().findViewById(R.id.data_Container) as NestedScrollView).smoothScrollTo(0,0)
        // The main layout starts 30 dp lower and fully transparent, then slides up and fades in
        // over the configured duration.
        getMainLayout()?.translationY = resources.getDimension(R.dimen._30dp)
        getMainLayout()?.alpha = 0f
        (requireView().findViewById(R.id.icn_back) as ImageView).visibility = View.GONE
        (requireView().findViewById(R.id.data_Container) as NestedScrollView).visibility = View.VISIBLE
        (requireView().findViewById(R.id.layout_filter_result) as View).visibility = View.GONE
        (requireView().findViewById(R.id.ns_filter_list) as NestedScrollView).smoothScrollTo(0,0)
        getMainLayout()?.visibility = View.VISIBLE
        getNetworkErrorLayout()?.visibility = View.GONE
        getErrorLayout()?.visibility = View.GONE
        getMainLayout()?.animate()?.alpha(1f)?.setDuration(AppConstants.ANIMATION_DURATION_SERVICES)
        getMainLayout()?.animate()?.translationY(0f)?.setDuration(AppConstants.ANIMATION_DURATION_SERVICES)

    }

    /**
     * Called by the filter dialog with its selections.
     */
    override fun onApplyClick(filters: List<FilterData>) {
        val isDateFilterApplied = checkIfDateFilterApplied(filters)
        // The plain filter call is used only when the dialog has no complete date range and the
        // date tab is missing or not selected; for example, a dialog range or a selected date tab
        // takes the dated call.
        if (!isDateFilterApplied && (getBaseViewModel().isDateTabAdded.value != true || (requireView().findViewById(R.id.tab_layout) as TabLayout).selectedTabPosition != 0)) {
            getBaseViewModel().callFilterApiWithAppliedFilters(filters)
        } else {
            // The flag passed is true only when the date tab exists and is the selected tab.
            getBaseViewModel().callFilterApiForDatedTab(filters, getBaseViewModel().isDateTabAdded.value == true && (requireView().findViewById(R.id.tab_layout) as TabLayout).selectedTabPosition == 0)
        }
    }

    /**
     * A date filter counts only when a calendar-type group, matched ignoring case, has both a
     * start and an end date.
     */
    private fun checkIfDateFilterApplied(filters: List<FilterData>): Boolean {
        val filterData = filters.find { it.filterType?.equals(AppConstants.CALENDAR, true) ?: false }
        return filterData!= null && filterData.startDateCalendar != null && filterData.endDateCalendar !=null
    }

    override fun onFilterDateConfirm(dateRnage: String, startDate: Calendar, endDate: Calendar) {
    }

    /**
     * Left and right gradient views are swapped for Arabic and Hebrew, so the gradients follow the
     * right-to-left tab order.
     */
    override fun onScrollChanged() {
        // Gradient sides are swapped for right-to-left languages
        if(LocaleHelper.getLanguage().contains("ar", true) || LocaleHelper.getLanguage().contains("he", true)){
            hideShowTabGradients((requireView().findViewById(R.id.tab_layout) as TabLayout).scrollX, requireView().findViewById<View>(R.id.v_right), requireView().findViewById<View>(R.id.v_left))
        } else
            hideShowTabGradients((requireView().findViewById(R.id.tab_layout) as TabLayout).scrollX, requireView().findViewById<View>(R.id.v_left), requireView().findViewById<View>(R.id.v_right))
    }

    /**
     * The first gradient shows whenever the tab row is scrolled away from its start.
     */
    private fun hideShowTabGradients(
        scrollX: Int,
        leftGradientView: View,
        rightGradientView: View
    ) {
        if (scrollX > 0) {
            leftGradientView.visibility = View.VISIBLE
        } else {
            leftGradientView.visibility = View.GONE
        }
        val mTabViewGroup = (requireView().findViewById(R.id.tab_layout) as TabLayout).getChildAt(0)
        // Overflow is the tab strip width minus the display width; for example, 1500 px of tabs on
        // a 1080 px display leaves 420 px.
        val diffToCheck = mTabViewGroup.measuredWidth - requireActivity().windowManager.defaultDisplay.width
        // The far gradient shows while more tabs remain off screen: with 420 px of overflow it is
        // visible for scrollX 0 to 419 and hidden at 420 or when the tabs fit the screen.
        if (diffToCheck > 0 && scrollX < diffToCheck) {
            rightGradientView.visibility = View.VISIBLE
        } else {
            rightGradientView.visibility = View.GONE
        }
    }


}
