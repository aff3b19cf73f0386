/*
 * Bottom dialog that lists filter groups and shows the chosen options as removable chips above
 * them. It works on localFilters, built from the given filters with copy(). selectedFilters is
 * gathered from options already marked isSelected and serves as the chip adapter's own list.
 * Selections arrive through onFilterClick, chip deletes through onOneChipRemove and Clear all
 * through onClearAlllClick. Each one changes the options' isSelected flags and selectedFilters,
 * then refreshes the views. Apply dismisses the dialog, sends an analytics event built from the
 * selected keys and hands copies of localFilters to the listener. The helpers that look up views
 * only work after onCreate has set the content view.
 */
package com.belsalio.app.presentation.seeAndDo.dialog

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.presentation.seeAndDo.adapter.FilterAdapter
import com.belsalio.app.presentation.seeAndDo.adapter.SelectedFilterListAdapter
import com.norrito.android.R

/**
 * Acts as listener for both its chip row and its filter list, so every selection change comes back
 * into this class.
 */
class FiltersAlertDialog (
    private val activity: Activity,
    val title: String,
    filters: List<FilterData>,
    val listener: IFilterClickListener
) : AlertDialog(activity, R.style.dialogSlideAnim),
    SelectedFilterListAdapter.ChipClickListener, com.belsalio.app.presentation.common.commoninterface.IFilterClickListener {
    /**
     * This same list object is given to SelectedFilterListAdapter, so adding or removing here and
     * then notifying updates the chips.
     */
    var selectedFilters: MutableList<FilterData.FilterOptions> = mutableListOf()
    var localFilters: List<FilterData> = filters.map { it.copy() } // Creating a copy of the filters list
    /**
     * Seeds the chips from options already flagged isSelected, group by group in list order, so a
     * reopened dialog shows the earlier choices.
     */
    init {
        localFilters.forEach { data ->
            data.filterOptionList?.filter { it.isSelected }?.let { selectedFilters.addAll(it) }
        }
    }
    override fun onFilterClick(option: FilterData.FilterOptions) {
        setSelectedChips(option)
    }

    override fun onDateFilterClick(dateFilter: FilterData) {

    }

    interface IFilterClickListener {
        fun onApplyClick(filters: List<FilterData>)
    }

    /**
     * Reads data.isSelected to choose add or remove, so the caller must set the flag first. add
     * does not check for duplicates, so each change must be reported only once.
     */
    private fun setSelectedChips(data: FilterData.FilterOptions) {
        if (data.isSelected) {
            selectedFilters.add(data)
        } else {
            selectedFilters.remove(data)
        }
        (findViewById<RecyclerView>(R.id.rv_selected_filter)).adapter?.notifyDataSetChanged()
        // Clear all is visible whenever at least one chip exists.
        if (selectedFilters.size > 0) {
            findViewById<View>(R.id.v_clear_all).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.v_clear_all).visibility = View.GONE
        }
        setVisibilityOfSelectedChips()
    }

    private fun setVisibilityOfSelectedChips() {
        if (selectedFilters.isEmpty()) {
            findViewById<LinearLayout>(R.id.selected_filter_layout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.selected_filter_layout).visibility = View.VISIBLE
        }
    }

    private fun noButtonClicked() {
        this.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_see_and_do_filter_dialog)
        // The Clear all view reuses the chip layout's tv_filter_category text view, and its label
        // comes from app config.
        findViewById<View>(R.id.v_clear_all).findViewById<AppCompatTextView>(R.id.tv_filter_category).text =
            AppConfigManager.getInstance()
                .getConfigValue(activity, ConfigConstants.CLEAR_ALL_TEXT)
        setCanceledOnTouchOutside(true)
        // Full width and content height, pinned to the bottom with the background dimmed to 0.8.
        this.window?.let {
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            val windowLayout = it.attributes
            windowLayout.dimAmount = 0.8f
            windowLayout.gravity = Gravity.BOTTOM
            it.attributes = windowLayout
            it.setBackgroundDrawableResource(R.color.dimBackgroundColor)
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        findViewById<AppCompatTextView>(R.id.tv_title).apply {
            text = title
        }

        findViewById<View>(R.id.v_clear_all).setOnClickListener {
            onClearAlllClick()
        }
        // With no filter groups, Apply, the shadow and Clear all are all hidden, and no lists are
        // set up.
        if (localFilters.isNotEmpty()) {
            findViewById<AppCompatButton>(R.id.button_apply).text =
                AppConfigManager.getInstance()
                    .getConfigValue(activity, ConfigConstants.APPLY_TEXT)
            findViewById<AppCompatButton>(R.id.button_apply).visibility = View.VISIBLE
            findViewById<View>(R.id.v_shadow).visibility = View.VISIBLE
            // Sets up a layout manager and adapter only when the list has none yet.
            if (findViewById<RecyclerView>(R.id.rv_selected_filter).adapter == null) {
                findViewById<RecyclerView>(R.id.rv_selected_filter).layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                // Passes selectedFilters itself, not a copy, and false picks the maroon chip
                // colours.
                val selectedFilterAdapter = SelectedFilterListAdapter(
                    this.context,
                    selectedFilters,
                    this, false
                )
                findViewById<RecyclerView>(R.id.rv_selected_filter).adapter = selectedFilterAdapter
            }
            setVisibilityOfSelectedChips()
            //Set Data to rv_filter
            if (findViewById<RecyclerView>(R.id.rv_filters).adapter == null) {
                findViewById<RecyclerView>(R.id.rv_filters).layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                val filterAdapter = FilterAdapter(context, localFilters, this, false)
                findViewById<RecyclerView>(R.id.rv_filters).adapter = filterAdapter
            }

            this.findViewById<AppCompatImageView>(R.id.ic_down_arrow).setOnClickListener {
                noButtonClicked()
            }
            findViewById<AppCompatButton>(R.id.button_apply).setOnClickListener {
                // The dialog is dismissed before the analytics event and the callback run.
                dismiss()
                var filterValue = AppConstants.EMPTY_STRING
                // Keys are joined with underscores in selection order, so keys a, b and c give
                // a_b_c. With nothing selected, the starting value is sent unchanged.
                if (selectedFilters.isNotEmpty()) {
                    selectedFilters.forEach {
                        if(filterValue.isEmpty()){
                            filterValue+=it.filterOptionKey
                        }else{
                            filterValue="$filterValue"+"_"+"${it.filterOptionKey}"
                        }
                    }
                }
                HandleAnalyticsEvent.sendFilterbuttonEvent(EventConstants.SCREEN_DINING_FILTER, filterValue)
                // The selection is carried in each option's isSelected flag inside these copies.
                listener.onApplyClick(localFilters.map { it.copy() }) // Pass a copy of the filters list
            }

        } else {
            findViewById<AppCompatButton>(R.id.button_apply).visibility = View.GONE
            findViewById<View>(R.id.v_shadow).visibility = View.GONE
            findViewById<View>(R.id.v_clear_all).visibility = View.GONE
        }
        if (localFilters.isEmpty()) {
            findViewById<View>(R.id.v_clear_all).visibility = View.GONE
        }
    }

    /**
     * Flags are cleared while the list still holds the options, and only then is the list emptied.
     * The filter list is refreshed so every option shows as unselected.
     */
    private fun onClearAlllClick() {
        selectedFilters.forEach { it.isSelected = false }
        selectedFilters.clear()
        findViewById<View>(R.id.v_clear_all).visibility = View.GONE
        setVisibilityOfSelectedChips()
        (findViewById<RecyclerView>(R.id.rv_filters)).adapter?.notifyDataSetChanged()
        HandleAnalyticsEvent.sendRemoveallbuttonEvent(EventConstants.SCREEN_DINING_FILTER)
    }

    /**
     * Clearing the flag first makes setSelectedChips take its remove branch. The filter list is
     * then refreshed so this option shows as unselected there too.
     */
    override fun onOneChipRemove(item: FilterData.FilterOptions) {
        item.isSelected = false
        setSelectedChips(item)
        (findViewById<RecyclerView>(R.id.rv_filters)).adapter?.notifyDataSetChanged()
    }
}
