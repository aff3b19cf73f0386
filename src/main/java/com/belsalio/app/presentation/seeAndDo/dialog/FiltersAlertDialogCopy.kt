/*
 * Shows a bottom-sheet filter picker over a full-screen transparent window. It works on copies of
 * the given filters and hands them back through listener.onApplyClick only when the apply button
 * closed it. Picked options are mirrored in selectedFilters, a newest-first list that the
 * horizontal chip adapter shares by reference. Every change from the filter list, the calendar
 * dialog, a chip removal or clear-all goes through that list and then re-runs
 * setVisibilityOfSelectedChips and checkVisibilityOfClear. Layout-dependent work waits for global
 * layout callbacks, and closing always runs the exit animations and dismisses after a 900 ms
 * delay.
 */
package com.belsalio.app.presentation.seeAndDo.dialog

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrito.android.R
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.animations.ExpandAnimationUtils
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.calendar.FilterCalenderDialog
import com.belsalio.app.corePlatform.customViews.dialog.CustomAlertDialog
import com.belsalio.app.corePlatform.customViews.dialog.IDialogClickListener
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.domain.model.entities.calendar.models.onFilterDateActionListner
import com.belsalio.app.presentation.seeAndDo.adapter.FilterAdapter
import com.belsalio.app.presentation.seeAndDo.adapter.SelectedFilterListAdapter
import com.belsalio.app.resources.localization.LocaleHelper
import java.util.Calendar

/**
 * value, when given, is the centre of the circular reveal on ll_dialog, and null falls back to (0,
 * 0). listener is the nested IFilterClickListener below, while the class itself implements the
 * shared IFilterClickListener so FilterAdapter and the calendar entry can call back into it.
 */
class FiltersAlertDialogCopy(
    private val activity: Activity,
    val title: String,
    filters: List<FilterData>,
    val listener: IFilterClickListener,
    val isPurpleMode: Boolean = false,
    val value: Pair<Float, Float>? = null
) : AlertDialog(activity, R.style.dialogSlideAnim),
    SelectedFilterListAdapter.ChipClickListener,
    com.belsalio.app.presentation.common.commoninterface.IFilterClickListener {
    /**
     * Measured width of the clear-all view, set once in its layout callback. Until then it is 0,
     * so the slides and off-screen offsets that use it move nothing.
     */
    private var originalWidthOfClearAll = 0
    /**
     * Selected options shown as chips, newest first. The same list object goes to
     * SelectedFilterListAdapter, so it must be changed in place, never reassigned, and each change
     * followed by a notify call.
     */
    var selectedFilters: MutableList<FilterData.FilterOptions> = mutableListOf()
    /**
     * Working filters edited inside the dialog; the caller only sees them through onApplyClick.
     */
    var localFilters: MutableList<FilterData> = mutableListOf()
    /**
     * True when the chip row should expand on the next non-empty update. It starts true, so the
     * first chip opens the row.
     */
    private var shouldAnimate = false
    /**
     * Set only by the apply button; the delayed close reads it to decide whether to report
     * filters, then resets it.
     */
    private var isApplyClick = false

    init {
        // Builds a new mutable list from copy() of each filter, so adding or replacing entries
        // never touches the caller's list.
        this.localFilters = filters.map { it.copy() }.toMutableList()
        this.shouldAnimate = true
        // Seeds chips from options already selected, reversing each filter's selections to fit the
        // newest-first order. For example, options A and B selected in filter 1 and C in filter 2
        // give B, A, C.
        for (data in localFilters) {
            data.filterOptionList?.filter { it.isSelected }
                ?.let { selectedFilters.addAll(it.reversed()) }
        }

        // A calendar filter with both dates set gets a chip at the front, built here from its
        // formatted range. If either date is null, no chip is added.
        localFilters.find {
            it.filterType.equals(AppConstants.CALENDAR, true)
        }?.let {
            if (it.startDateCalendar != null && it.endDateCalendar != null) {
                val options = FilterData.FilterOptions(
                    it.formattedDate, 0.toString(), true, it.filterKeyName, null, null, it.filterType, null
                )
                selectedFilters.add(0, options)
            }
        }

        // Only the first check-box filter found is marked opened.
        localFilters.find { it.filterType.equals(AppConstants.CHECK_BOX, true) }?.let {
            it.isOpened = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Resets a shared global flag each time the dialog is created.
        AppConstants.isItemClick = false
        setContentView(R.layout.layout_see_and_do_filter_dialog)
        setCanceledOnTouchOutside(false)

        //to add clear all text from config
        findViewById<View>(R.id.v_clear_all).findViewById<AppCompatTextView>(R.id.tv_filter_category).text =
            AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.CLEAR_ALL_TEXT)

        // setting global listener just for animation, once it is called immediately removing
        val observer = findViewById<View>(R.id.ll_dialog).viewTreeObserver
        // Runs animate() after the first layout, when ll_dialog has a width for the reveal radius
        // and cv_layout_filter has a height for its start offset. The listener removes itself so
        // later layouts don't replay the entrance.
        if (observer.isAlive) {
            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    animate()
                    findViewById<View>(R.id.ll_dialog).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            })
        }

        if (isPurpleMode) {
            (findViewById<View>(R.id.button_apply) as AppCompatButton).setBackgroundResource(R.drawable.selector_round_corner_primary_small_purple)
        } else {
            (findViewById<View>(R.id.button_apply) as AppCompatButton).setBackgroundResource(R.drawable.selector_round_corner_primary_small)
        }

        // The window is full-screen, undimmed, bottom-anchored and transparent, so the content's
        // own reveal and slide animations are what the user sees.
        window?.apply {

            // Setting the width and height of the window
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // Setting the background to be transparent
            with(attributes) {
                dimAmount = 0f
                gravity = Gravity.BOTTOM
                // Assigning the attributes back to the window is what applies the dim and gravity
                // changes.
                attributes = this
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // Closing with the arrow goes through noButtonClicked with isApplyClick false, so the
        // edits are not reported.
        findViewById<AppCompatImageView>(R.id.ic_down_arrow).setOnClickListener {
            noButtonClicked()
        }
        (findViewById<View>(R.id.tv_title) as AppCompatTextView).text = title

        // Clear-all only asks first; the clearing happens in onClearAlllClick after the user
        // proceeds.
        findViewById<View>(R.id.v_clear_all).setOnClickListener {
            askToClearAllConfirmation()
        }

        // With no filters, the else branch hides the chips, clear-all, apply and shadow views, and
        // no adapters are attached.
        if (localFilters.isNotEmpty()) {
            (findViewById<View>(R.id.button_apply) as AppCompatButton).text =
                AppConfigManager.getInstance()
                    .getConfigValue(activity, ConfigConstants.APPLY_TEXT)

            (findViewById<View>(R.id.button_apply) as AppCompatButton).visibility = View.VISIBLE
            if (isPurpleMode) {
                (findViewById<View>(R.id.v_shadow) ).setBackgroundResource(R.drawable.ic_shadow_button_purple)
            } else {
                (findViewById<View>(R.id.v_shadow) ).setBackgroundResource(R.drawable.ic_button_shadow_red)
            }
            findViewById< View>(R.id.v_shadow).visibility = View.VISIBLE

            // measuring the clear all view once it is laid out, then immediately removing the listener
            val clearALlObserver = findViewById<View>(R.id.v_clear_all).viewTreeObserver
            // Waits for a nonzero measured width, since earlier layout passes may report 0. The
            // listener stays registered until that happens.
            if (clearALlObserver.isAlive) {
                clearALlObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (findViewById<View>(R.id.v_clear_all)!!.measuredWidth > 0) {
                            originalWidthOfClearAll = findViewById<View>(R.id.v_clear_all).measuredWidth

                            val clearAllViewTreeObserver =
                                findViewById<View>(R.id.v_clear_all).viewTreeObserver
                            if (clearAllViewTreeObserver.isAlive) {
                                findViewById<View>(R.id.v_clear_all).viewTreeObserver.removeOnGlobalLayoutListener(
                                    this
                                )
                            }
                            // Parks clear-all off-screen by its own width: to the right for
                            // language codes containing "ar" or "he", otherwise to the left. A
                            // width of 120 gives translationX 120 or -120.
                            if (LocaleHelper.language.contains("ar", true)
                                || LocaleHelper.language.contains("he", true)
                            ) {
                                findViewById<View>(R.id.v_clear_all).translationX = originalWidthOfClearAll.toFloat()
                            } else {
                                findViewById<View>(R.id.v_clear_all).translationX =
                                    (-originalWidthOfClearAll).toFloat()
                            }
                            // Shows clear-all right away if the seeded chips already number two or
                            // more.
                            checkVisibilityOfClear()

                            val selectedRecyclerView =
                                findViewById<RecyclerView>(R.id.rv_selected_filter)
                            // The chip adapter is created only here, after measurement. Before
                            // that, the adapter?.notify calls on rv_selected_filter find no
                            // adapter and do nothing.
                            if (selectedRecyclerView.adapter == null) {
                                selectedRecyclerView.layoutManager =
                                    LinearLayoutManager(
                                        context,
                                        LinearLayoutManager.HORIZONTAL, false
                                    )
                                val adapter = SelectedFilterListAdapter(
                                    context, selectedFilters, this@FiltersAlertDialogCopy, isPurpleMode
                                )
                                selectedRecyclerView.adapter = adapter
                            }
                            // Expands the chip row if init seeded chips, because shouldAnimate
                            // starts true.
                            setVisibilityOfSelectedChips()
                        }
                    }
                })

            }

            if (findViewById<RecyclerView>(R.id.rv_filters).adapter == null) {
                findViewById<RecyclerView>(R.id.rv_filters).layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Gives the adapter localFilters and this dialog as its listener, which is how
                // onFilterClick and onDateFilterClick are reached.
                val adapter = FilterAdapter(context, localFilters, this, isPurpleMode)
                findViewById<RecyclerView>(R.id.rv_filters).adapter = adapter
            }

            // Apply only raises the flag and reuses the back path, so apply and back share one
            // animated close and differ only in whether filters are reported.
            findViewById<AppCompatButton>(R.id.button_apply).setOnClickListener {
                isApplyClick = true
                onBackPressed()
            }
        } else {
            findViewById<LinearLayout>(R.id.selected_filter_layout).visibility = View.GONE
            findViewById<View>(R.id.v_clear_all).visibility = View.GONE
            findViewById<AppCompatButton>(R.id.button_apply).visibility = View.GONE
            findViewById<View>(R.id.v_shadow).visibility = View.GONE
        }
    }

    /**
     * Method to add and remove selcted chips
     */
    private fun setSelectedChips(data: FilterData.FilterOptions) {
        // Expects data.isSelected to already hold the new state. Selected options go to index 0,
        // and deselected ones are removed by equality.
        if (data.isSelected) {
            selectedFilters.add(0, data)
        } else {
            selectedFilters.remove(data)
        }
        // A whole-list refresh, since an insert at 0 shifts every position.
        findViewById<RecyclerView>(R.id.rv_selected_filter).adapter?.notifyDataSetChanged()
        setVisibilityOfSelectedChips()
        checkVisibilityOfClear()
    }

    /**
     * Method to decide it the clear all button have to be visible of not and animate it accordingly
     */
    private fun checkVisibilityOfClear() {
        // Clear-all shows only with two or more chips; with exactly one it stays hidden.
        if (selectedFilters.size > 1) {
            findViewById<View>(R.id.v_clear_all).clearAnimation()
            findViewById<View>(R.id.v_clear_all).visibility = View.VISIBLE
            val view = findViewById<View>(R.id.v_clear_all)
            // Grows the width from the current measured width back to originalWidthOfClearAll
            // while sliding translationX to 0, undoing the off-screen offset.
            ExpandAnimationUtils.slideViewHorizontally(
                view,
                view.measuredWidth,
                originalWidthOfClearAll,
                AppConstants.ANIMATION_DURATION
            )
            findViewById<View>(R.id.v_clear_all).animate().translationX(0f)
                .setDuration(AppConstants.ANIMATION_DURATION)
        } else if (findViewById<View>(R.id.v_clear_all).visibility == View.VISIBLE) {
            findViewById<View>(R.id.v_clear_all).clearAnimation()
            val view = findViewById<View>(R.id.v_clear_all)
            // Shrinks the width to 0 and sets GONE in the end callback, while the translation
            // moves the view back off-screen to the same side used at layout.
            ExpandAnimationUtils.slideViewHorizontally(
                view,
                view.measuredWidth,
                0,
                AppConstants.ANIMATION_DURATION
            ) {
                findViewById<View>(R.id.v_clear_all).visibility = View.GONE
            }

            if (!LocaleHelper.language.contains("ar", true)
                && !LocaleHelper.language.contains("he", true)
            ) {
                findViewById<View>(R.id.v_clear_all).animate()
                    .translationX(-originalWidthOfClearAll.toFloat())
                    .setDuration(AppConstants.ANIMATION_DURATION)
            } else {
                findViewById<View>(R.id.v_clear_all).animate()
                    .translationX(originalWidthOfClearAll.toFloat())
                    .setDuration(AppConstants.ANIMATION_DURATION)
            }
        }
    }

    /**
     * method to call animations of bottom sheet
     */
    private fun animate() {
        // The reveal starts together with the sheet slide.
        revealAnimation()

        // The sheet starts shifted down by its own height, just below the bottom edge, and slides
        // up to 0 over 800 ms.
        findViewById<ConstraintLayout>(R.id.cv_layout_filter).translationY =
            findViewById<ConstraintLayout>(R.id.cv_layout_filter).measuredHeight.toFloat()
        findViewById<ConstraintLayout>(R.id.cv_layout_filter).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.cv_layout_filter).animate().translationY(0f)
            .setDuration(800L)
    }

    /**
     * Method to animate the background of activity
     */
    private fun revealAnimation() {
        val myView: View = findViewById(R.id.ll_dialog)

        // The reveal centre comes from value truncated to ints, so (150.7f, 40.2f) becomes (150,
        // 40). A null value centres the reveal at (0, 0).
        val cx = value?.first?.toInt() ?: 0
        val cy = value?.second?.toInt() ?: 0
        // The radius grows from 0 to the dialog width over 300 ms.
        val finalRadius = (findViewById<View>(R.id.ll_dialog)!!.width).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(
            myView, cx, cy, 0f, finalRadius
        )
        anim.duration = 300L
        findViewById<View>(R.id.ll_dialog)!!.visibility = View.VISIBLE
        anim.start()
    }

    /**
     * Method to show and hide the row for selected chips filters
     */
    private fun setVisibilityOfSelectedChips() {
        // Collapses the row from _55dp to 0 only if it currently has height, and arms
        // shouldAnimate so the next chip reopens it. An unmeasured or already collapsed row is
        // left alone.
        if (selectedFilters.isEmpty()) {
            val view = findViewById<LinearLayout>(R.id.selected_filter_layout)
            if (view.measuredHeight != 0) {
                shouldAnimate = true
                ExpandAnimationUtils.slideView(
                    view,
                    context.resources.getDimension(R.dimen._55dp).toInt(),
                    0,
                    AppConstants.SELECTED_FILTER_ANIM_DURATION
                )
            }
        } else if (selectedFilters.size == 1 && shouldAnimate || shouldAnimate) {
            shouldAnimate = false
            val view = findViewById<LinearLayout>(R.id.selected_filter_layout)
            findViewById<LinearLayout>(R.id.selected_filter_layout).visibility = View.VISIBLE
            ExpandAnimationUtils.slideView(
                view,
                0,
                context.resources.getDimension(R.dimen._55dp).toInt(),
                AppConstants.SELECTED_FILTER_ANIM_DURATION
            )
        }
    }

    /**
     * method to remove animations and close the dialog
     */
    private fun noButtonClicked() {
        val cvFilter = findViewById<ConstraintLayout>(R.id.cv_layout_filter)
        cvFilter.visibility = View.VISIBLE
        // Slides the sheet down by its height over 600 ms while the background circle shrinks over
        // 900 ms.
        cvFilter.animate().translationY(cvFilter.measuredHeight.toFloat())
            .setDuration(600L)

        animateBackground()

        // The 900 ms delay matches the background shrink, so reporting and dismissal wait for both
        // animations. Handler() posts to the looper of the calling thread.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (isApplyClick) {
                        // Reports the working filters as a new list of copy() results.
                        listener.onApplyClick(localFilters.map {it.copy()}.toMutableList())

                    // Joins chip keys in chip order with "_", so keys "kids" and "free" give
                    // "kids_free". With no chips, AppConstants.EMPTY_STRING is sent unchanged.
                    var filerListString= AppConstants.EMPTY_STRING
                    if(selectedFilters.isNotEmpty()){
                        for(filter in selectedFilters){
                            if(filerListString.isEmpty()){
                                filerListString += filter.filterOptionKey
                            }
                            else{
                                filerListString = filerListString + "_" + filter.filterOptionKey
                            }
                        }
                    }
                    HandleAnalyticsEvent.sendFilterbuttonEvent(EventConstants.EVENT_FILTERBUTTON, filerListString)

                    isApplyClick = false
                }
                // Dismisses in both cases, whether or not the filters were applied.
                dismiss()
            }
        }, 900)
    }

    /**
     * The back key reuses the animated close; unless apply set the flag, no filters are reported.
     */
    override fun onBackPressed() {
        noButtonClicked()
    }

    /**
     * method to animate the backbround of activity
     */
    private fun animateBackground() {
        val myView: View = findViewById(R.id.ll_dialog)
        val cx = value?.first?.toInt() ?: 0
        val cy = value?.second?.toInt() ?: 0
        // Reverses revealAnimation: the circle goes from the dialog width down to 0 at the same
        // centre over 900 ms. No end listener hides the view; the delayed dismiss closes it.
        val initialRadius = myView.width.toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(
            myView, cx, cy, initialRadius, 0f
        )
        anim.duration = 900L
        anim.start()
    }

    /**
     * open the calendar on click of filter
     */
    override fun onDateFilterClick(dateFilter: FilterData) {
        // listener object for the interface.
        FilterCalenderDialog(
            activity,
            dateFilter.startDateCalendar,
            dateFilter.endDateCalendar,
            isPurpleMode,
            object : onFilterDateActionListner {
                // override the method of interface
                override fun onFilterDateConfirm(
                    dateRnage: String,
                    startDate: Calendar,
                    endDate: Calendar
                ) {
                    // Writes the picked range straight into the filter passed in, which the filter
                    // list shows after the refresh below.
                    dateFilter.startDateCalendar = startDate
                    dateFilter.endDateCalendar = endDate
                    dateFilter.formattedDate = AppUtil.formatDate(startDate, endDate)
                    //update local Date Filter
                    findViewById<RecyclerView>(R.id.rv_filters).adapter?.notifyDataSetChanged()
                    //update selected Filter
                    val selectedFilter = selectedFilters.firstOrNull {
                        it.filterParentKey == dateFilter.filterKeyName
                    }
                    if (selectedFilter != null) {
                        selectedFilter.filterOptionKey = dateFilter.formattedDate
                        findViewById<RecyclerView>(R.id.rv_selected_filter).adapter?.notifyItemChanged(
                            selectedFilters.indexOf(
                                selectedFilter
                            )
                        )
                    } else {
                        setDateSelectedFilter(dateFilter)
                    }
                }
            })
            .show()
    }

    /**
     * Method to mange date filter if it is not already added
     */
    private fun setDateSelectedFilter(dateFilter: FilterData) {
        // Same chip shape as in init, except the last argument carries the formatted date instead
        // of null.
        val options =
            FilterData.FilterOptions(
                dateFilter.formattedDate, 0.toString(),
                true, dateFilter.filterKeyName, null, null, dateFilter.filterType, dateFilter.formattedDate
            )
        // A front insert plus chip-row and clear-all updates, the same steps as a selection in
        // setSelectedChips.
        selectedFilters.add(0, options)
        findViewById<RecyclerView>(R.id.rv_selected_filter)?.adapter?.notifyDataSetChanged()
        setVisibilityOfSelectedChips()
        checkVisibilityOfClear()
    }

    /**
     * Called from the filter list when an option toggles, and routes into the chip bookkeeping.
     */
    override fun onFilterClick(option: FilterData.FilterOptions) {
        setSelectedChips(option)
    }

    fun onClearAlllClick() {
        //send analytics request for remove all click
        HandleAnalyticsEvent.sendRemoveallbuttonEvent(EventConstants.EVENT_REMOVEALLBUTTON)

        // Unselects each chip's option object before clearing the list, so the filter list shows
        // them unselected after the refresh at the end.
        for (data in selectedFilters) {
            data.isSelected = false
        }
        selectedFilters.clear()
        findViewById<RecyclerView>(R.id.rv_selected_filter)?.adapter?.notifyDataSetChanged()
        // Collapses clear-all at once with no animation: width 0, GONE and parked off-screen.
        // checkVisibilityOfClear can later grow it back to originalWidthOfClearAll.
        findViewById<View>(R.id.v_clear_all).layoutParams.width = 0
        findViewById<View>(R.id.v_clear_all).requestLayout()
        findViewById<View>(R.id.v_clear_all).visibility = View.GONE
        if (!LocaleHelper.language.contains("ar", true)
            && !LocaleHelper.language.contains("he", true)
        ) {
            findViewById<View>(R.id.v_clear_all).translationX = (-originalWidthOfClearAll).toFloat()
        } else {
            findViewById<View>(R.id.v_clear_all).translationX = originalWidthOfClearAll.toFloat()
        }
        // With the list now empty, this collapses the chip row and rearms its expand.
        setVisibilityOfSelectedChips()
        // Calendar dates are cleared separately, because the date chip is an option built in this
        // class, so unselecting it alone leaves the dates set.
        localFilters.find { it.filterType.equals(AppConstants.CALENDAR, true) }?.apply {
            this.startDateCalendar = null
            this.endDateCalendar = null
        }
        findViewById<RecyclerView>(R.id.rv_filters).adapter?.notifyDataSetChanged()
    }


    /**
     * Removing a calendar chip clears the first calendar filter's dates. Any removed chip is then
     * unselected, taken out through setSelectedChips, and the filter list refreshed to match.
     */
    override fun onOneChipRemove(item: FilterData.FilterOptions) {
        val filterType = item.filterType
        if (filterType != null && filterType.equals(AppConstants.CALENDAR, true)) {
            localFilters.find { it.filterType.equals(AppConstants.CALENDAR, true) }?.apply {
                this.startDateCalendar = null
                this.endDateCalendar = null
            }
        }
        item.isSelected = false
        setSelectedChips(item)
        findViewById<RecyclerView>(R.id.rv_filters).adapter?.notifyDataSetChanged()
    }

    fun askToClearAllConfirmation() {

        val message = AppConfigManager.getInstance().getConfigValue(
            context,
            ConfigConstants.CLEAR_ALL_FILTER_ALERT_MESSAGE,
            AppConstants.EMPTY_STRING
        )
        val positiveActionText = context.resources.getString(R.string.proceed)
        val negativeActionText = context.resources.getString(R.string.cancel)

        // Proceed runs onClearAlllClick, and cancel only closes the alert, leaving the chips as
        // they were.
        CustomAlertDialog(
            context,
            message,
            positiveActionText,
            negativeActionText,
            object : IDialogClickListener {
                override fun onOkButtonClicked() {
                    //on Click of positive Button
                    onClearAlllClick()
                }

                override fun onCancelButtonClicked() {
                    //on Click of Negative Button
                }
            },
            isPurpleMode
        ).show()
    }

    /**
     * Callback to the caller; onApplyClick fires only after the apply button, from the delayed
     * close in noButtonClicked, with the working filters.
     */
    interface IFilterClickListener {
        fun onApplyClick(filters: List<FilterData>)
    }
}
