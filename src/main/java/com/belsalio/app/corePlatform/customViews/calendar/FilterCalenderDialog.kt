/*
 * Shows a bottom-anchored date-range picker, limited to the window from now to three years ahead,
 * with a start panel and an end panel that each switch between an empty state and a filled state.
 * The calendar library reports taps through onFirstDateSelected, which clears the end side and
 * disables confirm, and onDateRangeSelected, which fills both panels, stores both Calendars and
 * enables confirm. Confirm builds a label from the shown panel text and passes it, with the stored
 * Calendars, to the listener before dismissing. All views are looked up in onCreate, so every
 * other method needs onCreate to have run first.
 */
package com.belsalio.app.corePlatform.customViews.calendar

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.archit.calendardaterangepicker.customviews.CalendarListener
import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView

import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.entities.calendar.models.onFilterDateActionListner
import com.norrito.android.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * isPurpleMode picks both the layout and the tint colours; the two optional Calendars preselect a
 * range only when both are non-null.
 */
class FilterCalenderDialog(
    val mContext: Context,
    val startDateCalendar:Calendar?,
    val endDateCalendar: Calendar?,
    val isPurpleMode: Boolean,
    val onFilterDateActionListner: onFilterDateActionListner
) :
    AlertDialog(mContext, R.style.dialogSlideAnim),
    CalendarListener, View.OnClickListener {

    private var calendar: DateRangeCalendarView? = null
    private var txtConfirm: TextView? = null
    /**
     * Set only by onDateRangeSelected; onFirstDateSelected leaves them as they are and disables
     * confirm instead.
     */
    private var startdate: Calendar? = null
    private var enddate: Calendar? = null
    private var txtStartDate: TextView? = null
    private var txtEndtDate: TextView? = null
    private var txtStartDateValue: TextView? = null
    private var txtEndDateVale: TextView? = null
    /**
     * Each of the start and end panels has an empty child and a filled child, and every selection
     * callback leaves exactly one of the two visible per panel.
     */
    private var llEmptyStartDateLayout: View? = null
    private var llEmptyEndDateLayout: View? = null
    private var llFilledStartDateLayout: View? = null
    private var llFilledEndDateLayout: View? = null

    /**
     * Reads the shown text rather than the stored Calendars: for a start text like "05 MAR"
     * followed by a year, substring(0,6) keeps "05 MAR" and drops the start year, while the end
     * text stays whole. A trimmed start text shorter than six characters makes substring throw.
     */
    fun getCalenderDateRange() : String{
        var dateRange = ""
        dateRange = "${txtStartDateValue!!.text.toString().trim().substring(0,6)} - ${txtEndDateVale!!.text.toString().trim()}"
        return dateRange
    }

    fun resetAllSelectedViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android needs window features requested before content is added, so this must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (isPurpleMode){
            setContentView(R.layout.calender_filter_purple)
        }else{
            setContentView(R.layout.calender_filter)
        }
        // A touch outside the dialog no longer dismisses it; the close button, the back icon and a
        // successful confirm call dismiss.
        setCanceledOnTouchOutside(false)
        val window = window
        if (window != null) {
            // The window fills the screen without dimming what lies behind it, sits at the bottom
            // and has a transparent background, so only the layout's own drawing shows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val windowLayoutParams = window.attributes
            windowLayoutParams.dimAmount = 0.0f
            windowLayoutParams.gravity = Gravity.BOTTOM
            window.attributes = windowLayoutParams
            window.setBackgroundDrawableResource(android.R.color.transparent)

        }
        val btnLeft = findViewById<ImageView>(R.id.icn_back)
        btnLeft.visibility = View.VISIBLE
        // The back icon and the close button both go to onClick, which treats them the same way.
        findViewById<ImageView>(R.id.icn_back).setOnClickListener(this)
        findViewById<View>(R.id.btn_close).setOnClickListener(this)

        calendar = findViewById<View>(R.id.calendar) as DateRangeCalendarView
        val starDateCaneder = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // The months shown and the selection are limited to now up to three years ahead (the
        // library needs the selectable range inside the shown months), and the calendar opens
        // on the current month.
        endDate.add(Calendar.YEAR, 3)
        calendar!!.setVisibleMonthRange(starDateCaneder, endDate)
        calendar!!.setSelectableDateRange(starDateCaneder, endDate)
        calendar!!.setCurrentMonth(starDateCaneder)
        // From here on, taps on the calendar arrive in onFirstDateSelected and
        // onDateRangeSelected.
        calendar!!.setCalendarListener(this)


        // Both panels reuse the same child ids, so each lookup is scoped to its date_start or
        // date_end container; the end value also uses the id start_date_value.
        llEmptyStartDateLayout = findViewById<View>(R.id.date_start).findViewById<View>(R.id.calender_empty)
        llEmptyEndDateLayout = findViewById<View>(R.id.date_end).findViewById<View>(R.id.calender_empty)
        llFilledStartDateLayout = findViewById<View>(R.id.date_start).findViewById<View>(R.id.calender_filled)
        llFilledEndDateLayout = findViewById<View>(R.id.date_end).findViewById<View>(R.id.calender_filled)

        txtStartDate = findViewById<View>(R.id.date_start).findViewById<TextView>(R.id.empty_date_title)
        txtEndtDate = findViewById<View>(R.id.date_end).findViewById<TextView>(R.id.empty_date_title)
        txtStartDateValue = findViewById<View>(R.id.date_start).findViewById<TextView>(R.id.start_date_value)
        txtEndDateVale = findViewById<View>(R.id.date_end).findViewById<TextView>(R.id.start_date_value)
        txtConfirm = findViewById(R.id.textview_confirm)
        txtConfirm!!.setOnClickListener(this)
        txtStartDate!!.setText(AppConfigManager.getInstance().getConfigValue(mContext,ConfigConstants.START_DATE_TITLE))
        txtEndtDate!!.setText(AppConfigManager.getInstance().getConfigValue(mContext,ConfigConstants.END_DATE_TITLE))
        // Purple mode tints the four calendar icons and the two dividers in purple; otherwise they
        // are tinted in maroon.
        if (isPurpleMode){
            findViewById<View>(R.id.date_start).findViewById<AppCompatImageView>(R.id.iv_calendar_empty).setColorFilter(
                ContextCompat.getColor(context,R.color.purple_color))
            findViewById<View>(R.id.date_start).findViewById<AppCompatImageView>(R.id.iv_calendar_filled).setColorFilter(
                ContextCompat.getColor(context,R.color.purple_color))
            findViewById<View>(R.id.date_start).findViewById<View>(R.id.v_divider).setBackgroundResource(R.color.colorPurpleTwentyOpacity_for_calendar)
            findViewById<View>(R.id.date_end).findViewById<AppCompatImageView>(R.id.iv_calendar_empty).setColorFilter(
                ContextCompat.getColor(context,R.color.purple_color))
            findViewById<View>(R.id.date_end).findViewById<AppCompatImageView>(R.id.iv_calendar_filled).setColorFilter(
                ContextCompat.getColor(context,R.color.purple_color))
            findViewById<View>(R.id.date_end).findViewById<View>(R.id.v_divider).setBackgroundResource(R.color.colorPurpleTwentyOpacity_for_calendar)
        }else {
            findViewById<View>(R.id.date_start).findViewById<AppCompatImageView>(R.id.iv_calendar_empty).setColorFilter(
                ContextCompat.getColor(context,R.color.colorMaroon))
            findViewById<View>(R.id.date_start).findViewById<AppCompatImageView>(R.id.iv_calendar_filled).setColorFilter(
                ContextCompat.getColor(context,R.color.colorMaroon))
            findViewById<View>(R.id.date_start).findViewById<View>(R.id.v_divider).setBackgroundResource(R.color.colorMaroonTwentyOpacity_for_calendar)
            findViewById<View>(R.id.date_end).findViewById<AppCompatImageView>(R.id.iv_calendar_empty).setColorFilter(
                ContextCompat.getColor(context,R.color.colorMaroon))
            findViewById<View>(R.id.date_end).findViewById<AppCompatImageView>(R.id.iv_calendar_filled).setColorFilter(
                ContextCompat.getColor(context,R.color.colorMaroon))
            findViewById<View>(R.id.date_end).findViewById<View>(R.id.v_divider).setBackgroundResource(R.color.colorMaroonTwentyOpacity_for_calendar)
        }
        findViewById<View>(R.id.date_start).findViewById<TextView>(R.id.empty_date_title).setText(
            AppConfigManager.getInstance().getConfigValue(mContext,ConfigConstants.START_DATE_TITLE))
        findViewById<View>(R.id.date_end).findViewById<TextView>(R.id.empty_date_title).setText(
            AppConfigManager.getInstance().getConfigValue(mContext,ConfigConstants.END_DATE_TITLE))
        // The preset range goes through onDateRangeSelected first, so the panels, stored dates and
        // confirm state match a user selection, and is then highlighted in the calendar. If only
        // one of the two is given, nothing is preselected.
        if(startDateCalendar != null && endDateCalendar != null) {
            onDateRangeSelected(startDateCalendar, endDateCalendar)
            calendar!!.setSelectedDateRange(startDateCalendar, endDateCalendar)
        }
    }


    /**
     * The parameter type is non-null, so the let block runs on every call. It shows the new start,
     * empties the end text and disables confirm until a second date completes the range.
     */
    override fun onFirstDateSelected(startDate: Calendar) {
        startDate?.let {
            txtEndDateVale!!.text = ""
            txtStartDateValue!!.text = formatDate(it).toUpperCase()
            txtConfirm!!.isEnabled = false
            txtConfirm!!.isSelected = false
            llEmptyEndDateLayout!!.visibility = View.VISIBLE
            llFilledStartDateLayout!!.visibility = View.VISIBLE
            llEmptyStartDateLayout!!.visibility = View.GONE
            llFilledEndDateLayout!!.visibility = View.GONE
        }
    }

    /**
     * Fills both panels, enables confirm and keeps both Calendars for onClick to hand to the
     * listener.
     */
    override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {
        startDate?.let {
            endDate?.let {
                txtStartDateValue!!.text = formatDate(startDate).toUpperCase()
                txtEndDateVale!!.text = formatDate(endDate).toUpperCase()
                txtConfirm!!.isEnabled = true
                txtConfirm!!.isSelected = true
                startdate = startDate
                enddate = endDate
                llFilledStartDateLayout!!.visibility = View.VISIBLE
                llFilledEndDateLayout!!.visibility = View.VISIBLE
                llEmptyEndDateLayout!!.visibility = View.GONE
                llEmptyStartDateLayout!!.visibility = View.GONE

            }
        }
    }

    override fun onClick(view: View) {
        if(view.id == R.id.textview_confirm){
            // Confirm stays disabled until a range exists; even so, without both dates it does
            // nothing and the dialog stays open.
            if(startdate != null && enddate != null) {
               val cal = getCalenderDateRange()
                onFilterDateActionListner.onFilterDateConfirm(cal,startdate!!,enddate!!)
                dismiss()
            }
        }else if(view.id == R.id.btn_close || view.id == R.id.icn_back){
            dismiss()
        }
    }


    /**
     * APP_DATE_FORMAT is split on spaces and must yield at least three parts, read as day, month
     * and year patterns; with fewer, the index access throws. Day and year use English so the
     * digits stay Latin, while the month name follows the device locale and is upper-cased. The
     * callers upper-case the whole result again.
     */
    private fun formatDate(calendar: Calendar):String {
        val datePattern = AppConstants.APP_DATE_FORMAT.split(" ")
        val dateFormat = SimpleDateFormat(datePattern[0], Locale.ENGLISH)
        val monthFormat = SimpleDateFormat(datePattern[1], Locale.getDefault())
        val yearFormat = SimpleDateFormat(datePattern[2], Locale.ENGLISH)
        val dateFormated = dateFormat.format(calendar.time)
        val monthFormated = monthFormat.format(calendar.time).toUpperCase()
        val yearFormated = yearFormat.format(calendar.time)

        return "$dateFormated $monthFormated $yearFormated"
    }

}
