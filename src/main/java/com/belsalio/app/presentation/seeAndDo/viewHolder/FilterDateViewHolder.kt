/*
 * Binds one date-range filter row in a RecyclerView list of filters. A click on the row hands the
 * bound FilterData to the listener, and the row shows the filter's title. Two copies of the same
 * date sub-layout, date_start and date_end, are tinted purple or maroon according to isPurpleMode
 * and labelled from AppConfigManager config values. When both calendars on the data are set, the
 * filled layouts are shown with dates formatted by AppUtil; otherwise the empty layouts are shown
 * and the date texts fall back to a constant placeholder.
 */
package com.belsalio.app.presentation.seeAndDo.viewHolder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.presentation.common.commoninterface.IFilterClickListener
import com.norrito.android.R
import java.util.Calendar

/**
 * isPurpleMode is fixed when the holder is built, so every bind of this holder uses the same
 * colour scheme.
 */
class FilterDateViewHolder(itemView: View, val isPurpleMode: Boolean): FilterViewHolder(itemView) {

    /**
     * Each branch below sets the tint, labels, visibility and date text of both halves, so a
     * recycled holder keeps nothing from the item it showed before.
     */
    override fun onBind(data: FilterData, listener: IFilterClickListener, position: Int, filterList: List<FilterData>) {
        // The listener receives the whole FilterData rather than the position, so it can read the
        // current item's start and end calendars directly.
        itemView.setOnClickListener { listener.onDateFilterClick(data) }
        itemView.findViewById<AppCompatTextView>(R.id.tv_selected_dates).text = data.filterTitleName
        // Both branches touch the same six views, an empty icon, a filled icon and a divider in
        // each half, and differ only in the colour resources. A view added to one branch needs the
        // same change in the other, or recycled rows will mix colours.
        if (isPurpleMode) {
            // date_start and date_end contain the same child ids, such as iv_calendar_empty, so
            // the container is looked up first to reach the child in the right half.
            itemView.findViewById<View>(R.id.date_start)
                .findViewById<AppCompatImageView>(R.id.iv_calendar_empty)
                .setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.purple_color
                    )
                )
            itemView.findViewById<View>(R.id.date_start)
                .findViewById<AppCompatImageView>(R.id.iv_calendar_filled)
                .setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.purple_color
                    )
                )
            // The divider's colour is set as its background resource, while the icons are tinted
            // with a colour filter.
            itemView.findViewById<View>(R.id.date_start).findViewById<View>(R.id.v_divider)
                .setBackgroundResource(R.color.colorPurpleTwentyOpacity_for_calendar)
            itemView.findViewById<View>(R.id.date_end)
                .findViewById<AppCompatImageView>(R.id.iv_calendar_empty)
                .setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.purple_color
                    )
                )
            itemView.findViewById<View>(R.id.date_end)
                .findViewById<AppCompatImageView>(R.id.iv_calendar_filled)
                .setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.purple_color
                    )
                )
            itemView.findViewById<View>(R.id.date_end).findViewById<View>(R.id.v_divider)
                .setBackgroundResource(R.color.colorPurpleTwentyOpacity_for_calendar)
        } else {
            itemView.findViewById<View>(R.id.date_start)
                .findViewById<AppCompatImageView>(R.id.iv_calendar_empty)
                .setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorMaroon
                    )
                )
            itemView.findViewById<View>(R.id.date_start)
                .findViewById<AppCompatImageView>(R.id.iv_calendar_filled)
                .setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorMaroon
                    )
                )
            itemView.findViewById<View>(R.id.date_start).findViewById<View>(R.id.v_divider)
                .setBackgroundResource(R.color.colorMaroonTwentyOpacity_for_calendar)
            itemView.findViewById<View>(R.id.date_end)
                .findViewById<AppCompatImageView>(R.id.iv_calendar_empty)
                .setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorMaroon
                    )
                )
            itemView.findViewById<View>(R.id.date_end)
                .findViewById<AppCompatImageView>(R.id.iv_calendar_filled)
                .setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorMaroon
                    )
                )
            itemView.findViewById<View>(R.id.date_end).findViewById<View>(R.id.v_divider)
                .setBackgroundResource(R.color.colorMaroonTwentyOpacity_for_calendar)
        }
            
        // The same config label is written to both date_title and empty_date_title in each half,
        // so the label appears whichever layout is visible.
        itemView.findViewById<View>(R.id.date_start).findViewById<TextView>(R.id.date_title).text =
            AppConfigManager.getInstance().getConfigValue(itemView.context, ConfigConstants.START_DATE_TITLE)
        itemView.findViewById<View>(R.id.date_end).findViewById<TextView>(R.id.date_title).text =
            AppConfigManager.getInstance().getConfigValue(
                itemView.context,
                ConfigConstants.END_DATE_TITLE
            )
        itemView.findViewById<View>(R.id.date_start)
            .findViewById<TextView>(R.id.empty_date_title).text =
            AppConfigManager.getInstance().getConfigValue(itemView.context, ConfigConstants.START_DATE_TITLE)
        itemView.findViewById<View>(R.id.date_end)
            .findViewById<TextView>(R.id.empty_date_title).text =
            AppConfigManager.getInstance().getConfigValue(itemView.context, ConfigConstants.END_DATE_TITLE)

        // Both ends must be set for the filled layouts to show. For example, a start date with a
        // null end date takes the else branch and shows two empty halves.
        if (data.startDateCalendar != null && data.endDateCalendar != null) {
            itemView.findViewById<View>(R.id.date_start)
                .findViewById<LinearLayout>(R.id.ll_filled_dateLayout).visibility =
                View.VISIBLE
            itemView.findViewById<View>(R.id.date_end)
                .findViewById<LinearLayout>(R.id.ll_filled_dateLayout).visibility =
                View.VISIBLE

            itemView.findViewById<View>(R.id.date_start)
                .findViewById<ConstraintLayout>(R.id.ll_empty_dateLayout).visibility =
                View.GONE
            itemView.findViewById<View>(R.id.date_end)
                .findViewById<ConstraintLayout>(R.id.ll_empty_dateLayout).visibility =
                View.GONE

            // Both calendars were checked for null in the condition above.
            showFormattdeDates(data.startDateCalendar!!, data.endDateCalendar!!)
        } else {
            // The placeholder overwrites any formatted date left from an earlier bind of this
            // holder.
            itemView.findViewById<View>(R.id.date_start)
                .findViewById<TextView>(R.id.date_value).text =
                AppConstants.CONSTANT_FORMATTED_DATE
            itemView.findViewById<View>(R.id.date_end)
                .findViewById<TextView>(R.id.date_value).text =
                AppConstants.CONSTANT_FORMATTED_DATE

            itemView.findViewById<View>(R.id.date_start)
                .findViewById<ConstraintLayout>(R.id.ll_empty_dateLayout).visibility =
                View.VISIBLE
            itemView.findViewById<View>(R.id.date_end)
                .findViewById<ConstraintLayout>(R.id.ll_empty_dateLayout).visibility =
                View.VISIBLE

            itemView.findViewById<View>(R.id.date_start)
                .findViewById<LinearLayout>(R.id.ll_filled_dateLayout).visibility = View.GONE
            itemView.findViewById<View>(R.id.date_end)
                .findViewById<LinearLayout>(R.id.ll_filled_dateLayout).visibility = View.GONE

        }
    }

    /**
     * Writes each calendar, formatted by AppUtil.formatDate, into the date_value of its own half.
     * It takes non-null calendars, so callers must check both first, as onBind does.
     */
    private fun showFormattdeDates(startDate: Calendar, endDate: Calendar) {
        itemView.findViewById<View>(R.id.date_start).findViewById<TextView>(R.id.date_value).text =
            AppUtil.formatDate(startDate)
        itemView.findViewById<View>(R.id.date_end).findViewById<TextView>(R.id.date_value).text =
            AppUtil.formatDate(endDate)
    }

}
