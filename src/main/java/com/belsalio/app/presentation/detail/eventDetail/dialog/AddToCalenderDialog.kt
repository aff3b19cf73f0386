/*
 * Shows a full-screen dialog, anchored to the bottom, that lists schedule groups from filters and
 * writes their items into the device calendar through the calendar content provider. Tapping a row
 * goes through onCalenderClick, which records the item and passes it to the caller's listener. The
 * add-all button sets the add-all flag and then either asks for calendar permission, whose answer
 * arrives in onPermissionResult, or goes straight to a confirmation dialog. Confirming runs
 * addAllEvents when the flag is set and filters is non-empty, and otherwise runs addSingleEntry
 * for the recorded item. Both paths leave the last inserted event URI in uriValue, which
 * showDialog turns into a success or failure toast.
 */
package com.belsalio.app.presentation.detail.eventDetail.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.CalendarContract
import android.view.Gravity
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.dialog.CustomAlertDialog
import com.belsalio.app.corePlatform.customViews.dialog.IDialogClickListener
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.IBasePermission
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.PermissionUtil
import com.belsalio.app.domain.model.dataModel.home.CalenderMonths
import com.belsalio.app.presentation.detail.eventDetail.adapter.AddToCalenderAdapter
import com.norrito.android.R

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The dialog reads its config text through activity and casts it to BaseActivity for the
 * permission request. value is the reveal centre in pixels, and both coordinates become 0 when it
 * is null.
 */
class AddToCalenderDialog(
    private val activity: Activity,
    val title: String,
    var filters: List<CalenderMonths>,
    var listener: IcalenderClick,
    val value: Pair<Float, Float>? = null
) :
    AlertDialog(activity, R.style.dialogSlideAnim), IcalenderClick, IBasePermission {
    /**
     * Holds the URI of the last inserted event, or null; showDialog reads it to pick the toast.
     */
    private var uriValue: Uri? = null
    /**
     * Set by the add-all button and cleared after a confirmed add-all, it decides which branch
     * onOkButtonClicked takes.
     */
    private var isAddAllCliecked = false
    /**
     * Holds the item the single-entry path writes; addAllEvents overwrites it with each item it
     * walks, so after an add-all it holds the last one.
     */
    private var dataItem: CalenderMonths.ScheduleItems? = null
    fun getDataItem(): CalenderMonths.ScheduleItems? {
        return dataItem
    }

    fun setDataItem(dataItem: CalenderMonths.ScheduleItems?) {
        this.dataItem = dataItem
    }

    fun setAddAllCliecked(addAllCliecked: Boolean) {
        isAddAllCliecked = addAllCliecked
    }

    fun isAddAllCliecked(): Boolean {
        return isAddAllCliecked
    }

    /**
     * The flow goes on to confirmation only when the request code matches and the first two
     * results are granted; any other outcome shows the configured denial toast.
     */
    override fun onPermissionResult(baseActivity: BaseActivity, requestCode: Int, grantResults: IntArray) {
        if (requestCode == AppConstants.REQUEST_CODE_CALENDER &&
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
            grantResults[1] == PackageManager.PERMISSION_GRANTED
        ) {
            askConfirmation()
        } else {
            Toast.makeText(
                activity, AppConfigManager.getInstance().getConfigValue(activity,ConfigConstants.CALENDAR_DENIED_RESTRICTED),
                Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The success text is the dialog title followed by the configured suffix; after an add-all it
     * reports success if at least one insert returned a URI.
     */
    private fun showDialog() {
        if (uriValue != null) {
            Toast.makeText(activity,title + " " + AppConfigManager.getInstance().getConfigValue(activity,ConfigConstants.EVENT_ADD_TO_CALENDAR),
                Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(activity,AppConfigManager.getInstance().getConfigValue(activity,ConfigConstants.EVENT_NOT_ADDED_TO_CALENDAR), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Grows a circle centred at value from radius 0 to the view's width and makes the view visible
     * as it starts; width is only non-zero after layout, which is why onCreate calls this from a
     * global-layout callback.
     */
    private fun revealAnimation() {
        val yourView = findViewById<View>(R.id.ll_dialog_calendar)
        val cx = value?.first?.toInt() ?: 0
        val cy = value?.second?.toInt() ?: 0
        val finalRadius = 0.0f
        val initialRadius = yourView.width.toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(yourView, cx, cy, finalRadius, initialRadius)
        anim.setDuration(300)
        yourView.setVisibility(View.VISIBLE)
        anim.start()
    }

    /**
     * A chosen date is handed on to the screen, which opens the calendar's insert page for it.
     */
    override fun onCalenderClick(data: CalenderMonths.ScheduleItems) {
        dataItem = data
        listener.onCalenderClick(data)
    }

    /**
     * The OK button of this confirmation does the actual writing, while cancel does nothing and
     * leaves the add-all flag as it was.
     */
    private fun askConfirmation() {
        CustomAlertDialog(
            activity,
            title + " " + AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.EVENT_ADDED_TO_CALENDAR),
            AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.OK_BUTTON_TITLE),
            AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.CANCEL_BUTTON_TITLE),
            object : IDialogClickListener {
                override fun onOkButtonClicked() {
                    // Add-all takes priority over a recorded single item, and the flag is reset
                    // after the loop so a later confirmation takes the single path.
                    if ((isAddAllCliecked && filters.isNotEmpty())) {
                        addAllEvents()
                        setAddAllCliecked(false)
                        showDialog()
                    } else if (dataItem != null) {
                        addSingleEntry()
                    }
                }

                override fun onCancelButtonClicked() {

                }
            },
            true
        ).show()
    }

    /**
     * Turns one item into an event row: the T in the start and end strings becomes a space, the
     * strings are parsed with TIMDER_DATE_FORMAT in the Asia/Dubai zone to epoch milliseconds, and
     * the row uses the item's location as title. Returns the inserted URI, or null when no
     * calendar row is found or the id read fails.
     */
    private fun setDateToCalender(data: CalenderMonths.ScheduleItems): Uri? {
        val startDateString = data.startDate?.replace("T", " ")
        val endDateString = data.endDate?.replace("T", " ")
        val sdf = SimpleDateFormat(AppConstants.TIMDER_DATE_FORMAT, Locale.ENGLISH)
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Dubai"))
        var startMillis: Long = 0
        var endMillis: Long = 0

        // A null or non-matching date string makes parse throw, and nothing in this method catches
        // it.
        var date = sdf.parse(startDateString)
        startMillis = date.time
        date = sdf.parse(endDateString)
        endMillis = date.time

        val cursor: Cursor?
        val cr: ContentResolver = context.getContentResolver()
        val uri: Uri = CalendarContract.Calendars.CONTENT_URI
        val selection: String? = null
        val selectionArgs: Array<String>? = null
        // No selection is given, so every calendar the provider exposes is returned, and only the
        // _ID column is requested.
        cursor =
            cr.query(uri, arrayOf(CalendarContract.Calendars._ID), selection, selectionArgs, null)
        val values = ContentValues()
        // dtstart and dtend are the Events column names written as raw strings, and both hold
        // epoch milliseconds.
        values.put("dtstart", startMillis)
        values.put(CalendarContract.Events.TITLE, data.location)
        values.put(CalendarContract.Events.DESCRIPTION, data.description)
        values.put(CalendarContract.Events.HAS_ALARM, true)
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Dubai")
        values.put("dtend", endMillis)

        // When write permission is missing, a request starts with the calendar request code, but
        // this method does not wait for the answer and goes on to query and insert.
        if (ActivityCompat.checkSelfPermission(
                context,
                android.Manifest.permission.WRITE_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity as Activity, arrayOf(android.Manifest.permission.WRITE_CALENDAR),
                AppConstants.REQUEST_CODE_CALENDER
            )
        }
        var eventUri: Uri? = null
        // The event goes into the first calendar found on the device
        if (cursor != null && cursor.moveToFirst()) {
            // getLong followed by toInt keeps only the low 32 bits; -1 marks a failed read and
            // skips the insert.
            val calendarId: Int = try {
                cursor.getLong(0).toInt()
            } catch (exception: NumberFormatException) {
                VADLog.error(exception)
                -1
            }

            if (calendarId != -1) {
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
                eventUri = cr.insert(CalendarContract.Events.CONTENT_URI, values)
            }
        }
        cursor?.close()
        return eventUri
    }

    /**
     * Writes the recorded item if there is one and always shows a toast; with dataItem null,
     * uriValue becomes null and the failure toast appears.
     */
    fun addSingleEntry() {
        uriValue = dataItem?.let { setDateToCalender(it) };
        showDialog()
    }

    /**
     * Places the card one full measured height below its place, then slides it up to 0 over 800 ms
     * while the backdrop reveal runs.
     */
    private fun animate() {
        revealAnimation()
        val yourView = findViewById<View>(R.id.cv_layout_calendar)
        yourView.translationY = yourView.measuredHeight.toFloat()
        yourView.visibility = View.VISIBLE
        yourView.animate().translationY(0f).setDuration(800)
    }

    /**
     * Back runs the same closing animation as the down arrow instead of dismissing at once.
     */
    override fun onBackPressed() {
        noButtonClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppConstants.isItemClick=false
        setContentView(R.layout.layout_add_to_calander_dialog)
        setCanceledOnTouchOutside(false)
        val tvOtherFilters = this.findViewById<AppCompatTextView>(R.id.tv_titles)
        tvOtherFilters.text = AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.ADD_TO_CALENDER_TITLE)

        val tvAddAll = this.findViewById<AppCompatTextView>(R.id.tv_add_all)
        tvAddAll.text = AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.ADD_TO_CALENDER_MESSAGE)

        val sbOtherFilter = this.findViewById<AppCompatButton>(R.id.btn_add_all)
        sbOtherFilter.text = AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.ADD_TO_ALL_BUTTON_TITLE)

        val yourView = findViewById<View>(R.id.ll_dialog_calendar)
        val vto: ViewTreeObserver = yourView.viewTreeObserver
        // The listener removes itself after the first layout pass, so the opening animation runs
        // once, when the views have their measured sizes.
        if (vto.isAlive) {
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    animate()
                    val view = findViewById<View>(R.id.ll_dialog_calendar)
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
        val window = this.window
        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val tw = window.attributes
            // Together with the full-size layout and the transparent background, this leaves an
            // undimmed window pinned to the bottom that shows only the layout's own views.
            tw.dimAmount = 0.0f
            tw.gravity = Gravity.BOTTOM;
            window.attributes = tw
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        try {
            // The first group is marked opened; an empty list leaves every group unmarked.
            if (filters.isNotEmpty()) {
                filters[0].isOpened = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val filterRcylrView = this.findViewById<RecyclerView>(R.id.rv_filters)
        // The adapter is attached only when none exists, so repeated setup keeps the existing one.
        if (filterRcylrView.adapter == null) {
            filterRcylrView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val dateRecyclerViewAdapter = AddToCalenderAdapter(
                context,
                filters, this
            )
            filterRcylrView.adapter = dateRecyclerViewAdapter
        }
        findViewById<AppCompatImageView>(R.id.ic_down_arrow_calendar).setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(view: View) {
                noButtonClicked()
            }
        })
        findViewById<AppCompatButton>(R.id.btn_add_all).setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(view: View) {
                // Both branches set the add-all flag first so the confirmation can see it; without
                // permission, the dialog itself is passed as the result callback.
                if (!PermissionUtil(activity).isCalenderReadWritePermissionEnabled) {
                    setAddAllCliecked(true)
                    val perm = activity?.let { PermissionUtil(it) }
                    perm?.askForCalenderPermissions((activity as BaseActivity?)!!, this@AddToCalenderDialog)
                } else {
                    setAddAllCliecked(true)
                    askConfirmation()
                }
            }
        })
    }

    /**
     * Inserts every schedule item of every group whose months list is non-empty; uriValue ends as
     * the URI of the last successful insert and stays null only if none succeeds.
     */
    private fun addAllEvents() {
        uriValue = null
        if (filters.isNotEmpty()) {
            for (it in filters) {
                if (!it.months.isNullOrEmpty()) {
                    for (item: CalenderMonths.ScheduleItems in it.months!!) {
                        dataItem = item
                        setDateToCalender(item)?.let { uriValue = it }
                    }
                }
            }
        }
    }

    /**
     * Does the reverse of revealAnimation: the circle shrinks from the view's width to 0 over 900
     * ms, matching the dismissal delay in noButtonClicked.
     */
    private fun animateBackground() {
        val yourView = findViewById<View>(R.id.ll_dialog_calendar)
        val cx = value?.first?.toInt() ?: 0
        val cy = value?.second?.toInt() ?: 0
        val initialRadius = yourView.width.toFloat()
        val finalRadius = 0.0f
        val anim = ViewAnimationUtils.createCircularReveal(yourView, cx, cy, initialRadius, finalRadius)
        anim.setDuration(900)
        anim.start()
    }

    /**
     * Slides the card down by its measured height over 600 ms and shrinks the backdrop, then
     * dismisses after 900 ms so both animations finish first.
     */
    private fun noButtonClicked() {
        val yourView = findViewById<ConstraintLayout>(R.id.cv_layout_calendar)
        yourView.visibility = View.VISIBLE
        yourView.animate().translationY(yourView.measuredHeight.toFloat()).setDuration(600)
        animateBackground()
        Handler().postDelayed({ dismiss() }, 900)
    }
}
