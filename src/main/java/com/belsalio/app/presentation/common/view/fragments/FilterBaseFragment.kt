/*
 * Drives a filter screen with two layers: a default content scroller and a filtered-results list,
 * both fed by the abstract baseViewModel that subclasses supply. onViewCreated wires the views,
 * scroll listeners and LiveData observers, so view-model emissions decide which layer is shown,
 * what the count texts and View All button say, and whether the parent's back button is visible. A
 * floating filter button slides in when the inline filter entry points scroll out of view, and
 * slides out when they come back. Favourite broadcasts registered in onViewCreated and
 * unregistered in onDestroyView keep the like state of result rows in sync.
 */
package com.belsalio.app.presentation.common.view.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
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

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.dialog.CustomAlertDialog
import com.belsalio.app.corePlatform.customViews.dialog.IDialogClickListener
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.getCenter
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.typeface.CustomTypefaceSpan
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.presentation.common.adaptor.FilterResultAdaptor
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel
import com.belsalio.app.presentation.common.viewModel.FilterBaseViewModel
import com.belsalio.app.presentation.seeAndDo.dialog.FiltersAlertDialogCopy
import com.belsalio.app.presentation.seeAndDo.fragments.IUpdateHeaders
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

/**
 * Base fragment for filterable listings; it receives applied filters back from
 * FiltersAlertDialogCopy through onApplyClick.
 */
abstract class FilterBaseFragment : FavouritesBaseFragment(), FiltersAlertDialogCopy.IFilterClickListener {

    private lateinit var filterResultAdaptor: FilterResultAdaptor
    /**
     * Backing list for filterResultAdaptor; it is cleared and refilled in place by the observers
     * and the receiver, followed by adapter notifications.
     */
    private var mFilterResultList = mutableListOf<SmartListItems>()
    /**
     * Hit rect of data_Container, passed to getLocalVisibleRect to test whether img_filter is on
     * screen.
     */
    private var scrollBounds: Rect = Rect()
    /**
     * Hit rect of ns_filter_list, used the same way for iv_filter.
     */
    private var filteredScrollBounds: Rect = Rect()
    /**
     * True while the FAB hide animation runs, so scroll events do not restart the hide mid-slide.
     */
    private var hideAnimationStart = false
    private var showAnimationStart = false
    /**
     * Set to true once textTotalResult has emitted; it is never reset here.
     */
    var isResultAppearing = false

    abstract val baseViewModel: FilterBaseViewModel

    /**
     * Hands baseViewModel to the favourites base class by casting it to FavouritesBaseViewModel.
     */
    override fun getFavouriteBaseViewModel(): FavouritesBaseViewModel {
        return baseViewModel as FavouritesBaseViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_see_and_do_itineraries
    }

    /**
     * Order matters here: receivers and views are wired first, then the observers, which call
     * hideDataLayer, showDataLayer and updateViewAllButton and rely on the adapter and scroll
     * rects set up above.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One receiver instance is registered for three actions; onReceive tells them apart by
        // intent action.
        requireContext().registerReceiver(
            favUnfavBroadCastReceiver, IntentFilter(
                AppConstants.FAV_ITEM_RECEIVER
            )
        )
        requireContext().registerReceiver(
            favUnfavBroadCastReceiver, IntentFilter(
                AppConstants.UN_FAV_ITEM_RECEIVER
            )
        )
        requireContext().registerReceiver(
            favUnfavBroadCastReceiver, IntentFilter(
                AppConstants.ALL_UN_FAV_ITEM_RECEIVER
            )
        )
        requireView().findViewById<RelativeLayout>(R.id.rl_filter).visibility = View.VISIBLE
        // Waits for the first layout in which rl_filter has a measured height, then acts once.
        requireView().findViewById<RelativeLayout>(R.id.rl_filter).viewTreeObserver?.apply {
            if (isAlive) {
                addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val filterHeight = requireView().findViewById<RelativeLayout>(
                            R.id.rl_filter
                        ).measuredHeight
                        // A height of 0 means the header is not laid out yet, so the listener
                        // stays attached until a later pass.
                        if (filterHeight > 0) {
                            // Removes the listener so sizing and the visibility choice run only
                            // once per view.
                            if (requireView().findViewById<RelativeLayout>(R.id.rl_filter).viewTreeObserver.isAlive) {
                                requireView().findViewById<RelativeLayout>(R.id.rl_filter).viewTreeObserver.removeOnGlobalLayoutListener(
                                    this
                                )
                            }
                            // Before any total has arrived, the header is shown only if filter
                            // options exist; once a total is known it always stays visible.
                            if (baseViewModel.textTotalResult.value == null) {
                                val filterDataList = baseViewModel.filterDataList.value
                                if (filterDataList.isNullOrEmpty()) {
                                    requireView().findViewById<RelativeLayout>(
                                        R.id.rl_filter
                                    ).visibility = View.GONE
                                } else {
                                    requireView().findViewById<RelativeLayout>(
                                        R.id.rl_filter
                                    ).visibility = View.VISIBLE
                                }
                            } else {
                                requireView().findViewById<RelativeLayout>(
                                    R.id.rl_filter
                                ).visibility = View.VISIBLE
                            }
                            // background behind the filter header follows its height and top margin
                            requireView().findViewById<View>(
                                R.id.v_first_tabBackGround
                            ).layoutParams.height = filterHeight + resources.getDimension(
                                R.dimen._15dp
                            ).toInt() + ((requireView().findViewById<RelativeLayout>(
                                R.id.rl_filter
                            ).layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                        }
                    }
                })
            }
        }
        // Results list; change animations are turned off so notifyItemChanged from the like
        // receiver redraws a row without a cross-fade.
        requireView().findViewById<RecyclerView>(R.id.rv_filter_results).layoutManager =
            LinearLayoutManager(
                requireContext()
            )
        (requireView().findViewById<RecyclerView>(R.id.rv_filter_results).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // The fragment is passed twice, presumably for two listener roles on the adapter.
        filterResultAdaptor = FilterResultAdaptor(
            requireContext(), mFilterResultList, this, this
        )
        scrollBounds = Rect()
        requireView().findViewById<NestedScrollView>(R.id.data_Container)
            .getHitRect(scrollBounds)
        // On the default layer, the FAB appears only when the inline img_filter button has
        // scrolled out of view.
        requireView().findViewById<NestedScrollView>(R.id.data_Container)
            .setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
                ) {
                    if (requireView().findViewById<ImageView>(
                            R.id.img_filter

                        ) != null
                    ) {
                        // True when any part of img_filter is visible within data_Container; the
                        // FAB is hidden then, unless a hide is already running or it is already
                        // GONE.
                        if (requireView().findViewById<ImageView>(
                                R.id.img_filter

                            ).getLocalVisibleRect(
                                scrollBounds
                            )
                        ) {
                            if (!hideAnimationStart) {
                                if (requireView().findViewById<FloatingActionButton>(
                                        R.id.fab_filter
                                    ).visibility != View.GONE
                                ) {
                                    hideFab()
                                }
                            }
                        } else {
                            // Shows the FAB only when filter options exist and it is not already
                            // VISIBLE.
                            val optionsList = baseViewModel.filterDataList.value
                            if (optionsList != null) {
                                if (optionsList.isNotEmpty()) {
                                    if (requireView().findViewById<FloatingActionButton>(
                                            R.id.fab_filter
                                        ).visibility != View.VISIBLE
                                    ) {
                                        showFab()
                                    }
                                }
                            }
                        }
                    }
                }
            })
        filteredScrollBounds = Rect()
        requireView().findViewById<NestedScrollView>(R.id.ns_filter_list).getHitRect(
            filteredScrollBounds
        )
        // Same FAB logic for the results layer, with iv_filter as the inline trigger, and
        // pagination added.
        requireView().findViewById<NestedScrollView>(R.id.ns_filter_list)
            .setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
                ) {
                    if (requireView().findViewById<LinearLayout>(
                            R.id.iv_filter

                        ) != null
                    ) {
                        if (requireView().findViewById<LinearLayout>(
                                R.id.iv_filter

                            ).getLocalVisibleRect(
                                filteredScrollBounds
                            )
                        ) {
                            if (!hideAnimationStart) {
                                if (requireView().findViewById<FloatingActionButton>(
                                        R.id.fab_filter
                                    ).visibility != View.GONE
                                ) {
                                    hideFab()
                                }
                            }
                        } else {
                            val optionsList = baseViewModel.filterDataList.value
                            if (!optionsList.isNullOrEmpty()) {
                                if (requireView().findViewById<FloatingActionButton>(
                                        R.id.fab_filter
                                    ).visibility != View.VISIBLE
                                ) {
                                    showFab()
                                }
                            }
                        }
                    }
                    // pagination

                    val view = v.getChildAt(v.childCount - 1)
                    view?.let {
                        // Example: content 2000px tall in an 800px viewport triggers from scrollY
                        // 1200 onward.
                        if (scrollY >= view.measuredHeight - v.measuredHeight) {
                            // only when scrolling down and no load more is running
                            if (oldScrollY < scrollY) {
                                // A null showLoadMore does not trigger loading; only an explicit
                                // false does.
                                if (baseViewModel.showLoadMore.value == false) {
                                    loadMore()
                                }
                            }
                        }
                    }
                }
            })

        requireView().findViewById<RecyclerView>(R.id.rv_filter_results).adapter =
            filterResultAdaptor

        // Count shown on the results layer; a null total is treated as 0 for both the text and the
        // View All title.
        baseViewModel.textFilterResultTotal.observe(viewLifecycleOwner, {
            requireView().findViewById<AppCompatTextView>(
                R.id.tv_items_result_count
            ).text = getOptionsForYouText(it ?: 0)
            updateViewAllButton(it ?: 0)
        })

        // A new full result set switches to the results layer, replaces the list wholesale and
        // asks the parent to show its back button.
        baseViewModel.filterResult.observe(viewLifecycleOwner, {
            hideDataLayer()
            mFilterResultList.clear()
            mFilterResultList.addAll(it ?: arrayListOf())
            filterResultAdaptor.notifyDataSetChanged()
            changeBackButtonVisibility(true)
        })

        baseViewModel.showLoadMore.observe(viewLifecycleOwner, {
            requireView().findViewById<View>(
                R.id.v_loader_more
            ).visibility = if (it) View.VISIBLE else View.GONE
        })

        baseViewModel.loadMoreResult.observe(viewLifecycleOwner, {
            // A page redelivered to a new view is already in the full result shown above.
            if (mFilterResultList.size >= (baseViewModel.filterResult.value?.size ?: 0)) return@observe
            // New rows are appended after the current end. Example: 20 rows plus a page of 10
            // notifies an insertion at positions 20 to 29.
            val posStart = mFilterResultList.size
            mFilterResultList.addAll(it ?: arrayListOf())
            filterResultAdaptor.notifyItemRangeInserted(posStart, it?.size ?: 0)
        })

        // The default layer comes back only when no filter is selected and View All is not active;
        // any other emission keeps the results layer.
        baseViewModel.isSelectedFiltersEmpty.observe(viewLifecycleOwner, {
            if (it && !baseViewModel.viewAllSelected) {
                showDataLayer()
            } else {
                hideDataLayer()
            }
        })

        // Each trigger opens the dialog from its own centre point, so the dialog can animate from
        // where it was tapped.
        requireView().findViewById<LinearLayout>(R.id.iv_filter).setOnClickListener {
            showFilterDialog(requireView().findViewById<LinearLayout>(R.id.iv_filter).getCenter())
        }

        // Total for the default layer's header text; it also forces the header visible, overriding
        // the layout-time decision above.
        baseViewModel.textTotalResult.observe(viewLifecycleOwner, {
            isResultAppearing = true
            requireView().findViewById<TextView>(R.id.filter_text).text =
                getOptionsForYouText(it ?: 0)
            requireView().findViewById<RelativeLayout>(R.id.rl_filter).visibility =
                View.VISIBLE
            updateViewAllButton(it ?: 0)
        })


        // An empty or null options list hides both inline filter triggers and the back button.
        // Otherwise the back button reflects whether any option is selected, or is always shown
        // while View All is active.
        baseViewModel.filterDataList.observe(viewLifecycleOwner, {
            if (it.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.iv_filter).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.img_filter).visibility = View.GONE
                changeBackButtonVisibility(false)
            } else {
                requireView().findViewById<LinearLayout>(R.id.iv_filter).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl_filter).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.img_filter).visibility = View.VISIBLE
                if (!baseViewModel.viewAllSelected) {
                    val hasSelectedFilter =
                        it.firstOrNull { filterData -> filterData.filterOptionList?.any { option -> option.isSelected == true } == true }
                    changeBackButtonVisibility(hasSelectedFilter != null)
                } else {
                    changeBackButtonVisibility(true)
                }
            }
        })
        requireView().findViewById<FloatingActionButton>(R.id.fab_filter).setOnClickListener {
            showFilterDialog(requireView().findViewById<FloatingActionButton>(R.id.fab_filter).getCenter())
        }
        requireView().findViewById<ImageView>(R.id.img_filter).setOnClickListener {
            showFilterDialog(requireView().findViewById<ImageView>(R.id.img_filter).getCenter())
        }
    }

    /**
     * Pagination request; the caller has already checked that no load-more is in progress.
     */
    private fun loadMore() {
        baseViewModel.callApiForLoadMore()
    }

    /**
     * Keeps like state in step with favourite changes broadcast elsewhere in the app.
     */
    private val favUnfavBroadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or action matches neither branch, so nothing happens.
            if (intent?.action.equals(AppConstants.FAV_ITEM_RECEIVER) || intent?.action.equals(AppConstants.UN_FAV_ITEM_RECEIVER)) {
                val itemId = intent?.getStringExtra(AppConstants.ITEM_ID)
                // Matches the first row whose id equals the broadcast ITEM_ID, ignoring case; an
                // unmatched id is ignored.
                val item = mFilterResultList.firstOrNull { it?.id.equals(itemId, true) }
                if (item != null) {
                    // FAV_ITEM_RECEIVER sets isLike to true, UN_FAV_ITEM_RECEIVER sets it to
                    // false; only that row is redrawn.
                    item.isLike = intent?.action.equals((AppConstants.FAV_ITEM_RECEIVER))
                    filterResultAdaptor.notifyItemChanged(mFilterResultList.indexOf(item))
                }
            } else if (intent?.action.equals(AppConstants.ALL_UN_FAV_ITEM_RECEIVER)) {
                // Clear-all case: after both passes every row that was liked ends with isLike
                // false, and the whole list is redrawn.
                val favItems = mFilterResultList?.filter {
                    it.isLike
                }
                favItems?.onEach {
                    it.isLike = true
                }
                favItems?.onEach {
                    if (it.isLike)
                        it.isLike = false

                }

                filterResultAdaptor.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds "<count> <title>", where the title comes from config: the multi-result title for
     * counts above 1, and the single title for 0 and 1. The title part gets a locale-dependent
     * font.
     */
    private fun getOptionsForYouText(resultCount: Int): SpannableString {
        val customResult =
            resultCount.toString() + if (resultCount > 1) {
                " " + AppConfigManager.getInstance()
                    .getConfigValue(requireContext(), ConfigConstants.FILTER_MULTI_RESULT_TITLE)
            } else {
                " " + AppConfigManager.getInstance()
                    .getConfigValue(requireContext(), ConfigConstants.FILTER_SINGLE_RESULT_TITLE)
            }
        val spannable = SpannableString(customResult)
        // The font is picked by whether LocaleHelper.language contains a given code, ignoring
        // case; the first match wins, else tinos_bold.
        val selectedFont = when {
            LocaleHelper.language.contains("ar", true) -> {
                ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_regular)
            }
            LocaleHelper.language.contains("he", true) -> {
                ResourcesCompat.getFont(requireContext(), R.font.heebo_regular)
            }
            LocaleHelper.language.contains("ru", true) -> {
                ResourcesCompat.getFont(requireContext(), R.font.noto_serif_regular)
            }
            else -> {
                ResourcesCompat.getFont(requireContext(), R.font.tinos_bold)
            }
        }
        val customTypefaceSpan = CustomTypefaceSpan(selectedFont)
        // The span starts where the space plus title begins. Example: for count 25 it starts at
        // offset 2, so the digits keep the view's own font and the rest takes the custom one.
        spannable.setSpan(
            customTypefaceSpan,
            customResult.indexOf(
                if (resultCount > 1) {
                    " " + AppConfigManager.getInstance().getConfigValue(
                        requireContext(),
                        ConfigConstants.FILTER_MULTI_RESULT_TITLE
                    )
                } else {
                    " " + AppConfigManager.getInstance().getConfigValue(
                        requireContext(),
                        ConfigConstants.FILTER_SINGLE_RESULT_TITLE
                    )
                }
            ),
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Title falls back to the configured FILTERS_TEXT when the view model has none.
     */
    private fun showFilterDialog(center: Pair<Float, Float>) {
        var title = baseViewModel.textFilterName.value
        if (title.isNullOrEmpty()) {
            title =
                AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.FILTERS_TEXT)
        }
        val filtersDialog =
            FiltersAlertDialogCopy(requireActivity(), title, baseViewModel.filterDataList.value!!, this, false, center)
        filtersDialog.show()
    }

    /**
     * Dialog callback; the view model runs the filter request, and its filterResult emission then
     * switches layers.
     */
    override fun onApplyClick(filters: List<FilterData>) {
        baseViewModel.callFilterApiWithAppliedFilters(filters)
    }

    /**
     * Switches to the results layer. ns_filter_list is scrolled to top only when the view model
     * asks for it, and any visible FAB is slid away first.
     */
    private fun hideDataLayer() {
        if (baseViewModel.isScrollToTopRequired.value == true) {
            requireView().findViewById<NestedScrollView>(
                R.id.ns_filter_list
            ).smoothScrollTo(0, 0)
        }
        if (requireView().findViewById<FloatingActionButton>(R.id.fab_filter).visibility == View.VISIBLE)
            hideFab()
        requireView().findViewById<NestedScrollView>(
            R.id.data_Container
        ).visibility = View.GONE
        requireView().findViewById<View>(
            R.id.layout_filter_result
        ).visibility = View.VISIBLE
        // Resets the hidden default layer so it is at the top when shown again.
        requireView().findViewById<NestedScrollView>(
            R.id.data_Container
        ).smoothScrollTo(0, 0)
    }

    /**
     * Returns to the default layer: both scrollers are reset and the back button is hidden. The
     * content then fades in from a _30dp downward offset over GENERAL_ANIMATION_DURATION.
     */
    protected fun showDataLayer() {
        requireView().findViewById<NestedScrollView>(
            R.id.data_Container
        ).smoothScrollTo(0, 0)
        changeBackButtonVisibility(false)
        requireView().findViewById<NestedScrollView>(
            R.id.data_Container
        ).alpha = 0f
        requireView().findViewById<NestedScrollView>(
            R.id.data_Container
        ).translationY = resources.getDimension(R.dimen._30dp)
        requireView().findViewById<NestedScrollView>(
            R.id.data_Container
        ).visibility = View.VISIBLE
        requireView().findViewById<View>(
            R.id.layout_filter_result
        ).visibility = View.GONE

        requireView().findViewById<NestedScrollView>(
            R.id.ns_filter_list
        ).smoothScrollTo(0, 0)
        requireView().findViewById<NestedScrollView>(R.id.data_Container)?.animate()?.alpha(1f)?.setDuration(
            AppConstants.GENERAL_ANIMATION_DURATION
        )
        requireView().findViewById<NestedScrollView>(R.id.data_Container)?.animate()?.translationY(
            0f
        )?.setDuration(
            AppConstants.GENERAL_ANIMATION_DURATION
        )
        // Unlike the scroll listeners, this shows the FAB without first checking whether it is
        // already VISIBLE.
        if (requireView().findViewById<ImageView>(R.id.img_filter) != null) {
            if (requireView().findViewById<ImageView>(
                    R.id.img_filter
                ).getLocalVisibleRect(scrollBounds)
            ) {
                if (requireView().findViewById<FloatingActionButton>(
                        R.id.fab_filter
                    ).visibility == View.VISIBLE
                ) {
                    hideFab()
                }
            } else {
                val optionsList = baseViewModel.filterDataList.value
                if (!optionsList.isNullOrEmpty()) showFab()
            }
        }
    }

    /**
     * Has no effect unless the parent fragment implements IUpdateHeaders.
     */
    protected fun changeBackButtonVisibility(showBackButton: Boolean) {
        if (parentFragment is IUpdateHeaders) {
            (parentFragment as IUpdateHeaders).onBackButtonVisibility(showBackButton)
        }
    }

    /**
     * Always returns true, so the back press is consumed here.
     */
    override fun onBackPressOverrided(): Boolean {
        // Check if there are any selected options in the filter data list
        val hasSelectedOptions = baseViewModel.filterDataList.value?.any { filterData ->
            filterData.filterOptionList?.any { it.isSelected } == true
        } == true

        // With any option selected, the user must confirm; proceeding clears every filter and
        // returns to the default layer, while cancelling keeps the current state.
        if (hasSelectedOptions) {
            // If there are selected options, show the custom alert dialog
            CustomAlertDialog(
                requireContext(),
                context?.let {
                    // Falls back to AppConstants.EMPTY_STRING when the fragment has no context.
                    AppConfigManager.getInstance()
                        .getConfigValue(it, ConfigConstants.CLEAR_ALL_FILTER_ALERT_MESSAGE)
                } ?: AppConstants.EMPTY_STRING,
                getString(R.string.proceed),
                getString(R.string.cancel),
                object : IDialogClickListener {
                    override fun onOkButtonClicked() {
                        clearAllFilters()
                    }

                    override fun onCancelButtonClicked() {
                    }
                },
                false
            ).show()
        } else {
            // Leaving View All: the flag is reset before showing the default layer, so later
            // isSelectedFiltersEmpty emissions can show it again.
            baseViewModel.viewAllSelected = false
            showDataLayer()
        }
        return true
    }

    /**
     * Slides the FAB down, then sets it GONE in the end action.
     */
    private fun hideFab() {
        requireView().findViewById<FloatingActionButton>(R.id.fab_filter)?.animation?.cancel()
        // The target is _104dp minus any current offset. Example: with _104dp resolving to 300px
        // and translationY at 50px, the FAB animates to 250px.
        var value = resources.getDimension(R.dimen._104dp)
        requireView().findViewById<FloatingActionButton>(R.id.fab_filter)?.translationY?.let {
            if (it != 0f) {
                value -= it
            }
        }
        // hideAnimationStart is true only between the start and end actions, which is what the
        // scroll listeners check.
        requireView().findViewById<FloatingActionButton>(R.id.fab_filter).animate()
            ?.translationY(value)?.withStartAction {
                hideAnimationStart = true
            }?.withEndAction {
                requireView().findViewById<FloatingActionButton>(R.id.fab_filter).visibility =
                    View.GONE
                hideAnimationStart = false
            }?.setDuration(300L)
    }

    /**
     * Makes the FAB VISIBLE at animation start, then slides it back to its resting position of 0
     * over 300 ms.
     */
    private fun showFab() {
        requireView().findViewById<FloatingActionButton>(R.id.fab_filter)?.animation?.cancel()
        requireView().findViewById<FloatingActionButton>(R.id.fab_filter)
            ?.animate()
            ?.translationY(0f)
            ?.withStartAction {
                requireView().findViewById<FloatingActionButton>(R.id.fab_filter).visibility =
                    View.VISIBLE
                showAnimationStart = true
            }
            ?.withEndAction {
                showAnimationStart = false
            }
            ?.setDuration(300L)
    }

    /**
     * Clears filter state in the view model, then shows the default layer at once without waiting
     * for an emission.
     */
    protected fun clearAllFilters() {
        baseViewModel.clearAllFilters()
        showDataLayer()
    }

    /**
     * Pairs with the three registrations in onViewCreated; one unregister removes the receiver for
     * all three actions.
     */
    override fun onDestroyView() {
        requireContext().unregisterReceiver(favUnfavBroadCastReceiver)
        super.onDestroyView()
    }

    /**
     * Called on every count emission; the listener is re-set each time, replacing the previous
     * one.
     */
    private fun updateViewAllButton(resultCount: Int) {
        val btnTitle =
            AppConfigManager.getInstance().getConfigValue(requireActivity() as BaseActivity, ConfigConstants.VIEW_ALL_CTA_TITLE)
        // Replaces the "<option_count>" placeholder in the configured title with the count, e.g.
        // 12 becomes "12". An empty result keeps the button's existing text.
        val updatedTitle = btnTitle.replace("<option_count>", resultCount.toString(), false)
        requireView().findViewById<LinearLayout>(R.id.linear_cta).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.btn_view_all).visibility = View.VISIBLE
        if (updatedTitle.isNotEmpty()) {
            requireView().findViewById<AppCompatButton>(R.id.btn_view_all).text = updatedTitle
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_view_all).setOnClickListener {
            baseViewModel.callApiForViewAll()
        }
    }

}
