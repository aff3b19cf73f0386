/*
 * Collects stateless helpers that screens call directly on the AppUtil object. They cover parsing
 * and display formatting of server timestamps, building ordered filter lists from search JSON plus
 * remote config, rendering HTML into TextViews with clickable links, and config-driven tag
 * extraction from content models. They also fire intents for maps, dialer, email, browser, video,
 * web views and Firebase dynamic links. The object keeps no fields; shared values come from the
 * AppConfigManager singleton, PreferencesUtil and LocaleHelper.language, so results follow
 * whatever that configuration and language hold at call time. Server dates pass through
 * getCalendarFromEventServerTime into Calendars pinned to KEY_DUBAI_TIME_ZONE and then into the
 * range form of formatDate, while createFilters first builds one FilterData per facet and only
 * then reorders and enriches them.
 */
package com.belsalio.app.corePlatform.utilities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.util.DisplayMetrics
import android.util.Patterns
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat

import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.htmlTagger.ImprovedBulletSpan
import com.belsalio.app.corePlatform.customViews.htmlTagger.LiTagHandler
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.webview.WebViewFragment
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.common.FilterFacet
import com.belsalio.app.domain.model.dataModel.common.FilterIcons
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.common.TextValue
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.presentation.common.activities.YouTubePlayerActivity
import com.belsalio.app.presentation.detail.WebViewActivity
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

import java.net.URI
import java.net.URL
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Holds no state of its own: every date helper creates fresh SimpleDateFormat instances per call,
 * so no formatter is shared between callers, and configuration is re-read from AppConfigManager on
 * each call rather than cached here.
 */
object AppUtil {

    /**
     * Registers a receiver for the app's own broadcasts: not exported from API 33, where the
     * platform takes the flag; below that the plain registration is all there is.
     */
    fun registerAppReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    /**
     * Scales by the display density through TypedValue; for example 8 dp on a screen with density
     * 2.0 gives 16.0 px. The result is left unrounded, unlike the private dip helper, which
     * truncates to Int.
     */
    fun dpToPx(dp: Float, context: Context): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    fun formatDate(date: Calendar): String {
        // APP_DATE_FORMAT must hold at least three space-separated patterns, used as day, month
        // and year in that order; fewer parts make the index access throw. Day and year follow
        // English locale rules whatever the device locale, while the month name follows the device
        // locale and is uppercased, so with a pattern like "dd MMM yyyy" an English device shows
        // "05 MAR 2024". Unlike the range overload, these formatters keep the device time zone,
        // not the Calendar's own zone.
        val dateFormat = AppConstants.APP_DATE_FORMAT.split(" ")
        val dateFormatter = SimpleDateFormat(dateFormat[0], Locale.ENGLISH)
        val monthFormatter = SimpleDateFormat(dateFormat[1], Locale.getDefault())
        val yearFormatter = SimpleDateFormat(dateFormat[2], Locale.ENGLISH)
        return "${dateFormatter.format(date.time)} ${monthFormatter.format(date.time).uppercase(Locale.getDefault())} ${yearFormatter.format(date.time)}"
    }

    /**
     * this method to create the filter data list
     * */
    fun createFilters(
        activity: BaseActivity,
        facetFieldsArray: List<FilterFacet>,
        responseObject: JsonObject,
        filterIcons: List<FilterIcons>?,
        filterDataObject: JsonObject?
    ): List<FilterData> {
        /* Creating list of data */
        val mainFilterList = ArrayList<FilterData>()
        // Phase one turns each facet into one FilterData. Options come from responseObject under
        // the facet key plus "_sm", or, only when that member is absent, plus "_s". The title
        // comes from filterValue, and the icon list from the first FilterIcons whose category
        // taxonomy key equals the facet key ignoring case.
        facetFieldsArray.forEach { item ->
            try {
                // A facet with a null filterKey produces no entry at all. The inner try guards
                // option parsing: if a member is not a JSON array, an element lacks key, value or
                // count, or a count is not an integer, the catch below still adds the filter, just
                // without its option list.
                item.filterKey?.let { filterKey ->
                    try {
                        /* Creating main data */
                        val filterOptionArray: JsonArray? =
                            if (responseObject.has(filterKey + "_sm") && responseObject.get(filterKey + "_sm") != null)
                                responseObject.getAsJsonArray(filterKey + "_sm")
                            else
                                null
                        val filterOptionSingle: JsonArray? =
                            if (filterOptionArray == null && responseObject.has(filterKey + "_s") &&
                                responseObject.get(filterKey + "_s") != null
                            )
                                responseObject.getAsJsonArray(filterKey + "_s")
                            else
                                null
                        val filter = FilterData()
                        val filterList = ArrayList<FilterData.FilterOptions>()
                        filter.filterKeyName = filterKey
                        filter.filterTitleName = item.filterValue
                        filter.filterIcon =
                            filterIcons?.firstOrNull { it.fields?.filterCategory?.fields?.taxonomyKey?.value?.equals(filterKey, true) == true }?.fields?.filterItems
                        // Config is read with the facet key itself as the config key, defaulting
                        // to CHECK_BOX; this type decides which group the filter lands in during
                        // sorting below and is copied onto each option.
                        filter.filterType = AppConfigManager.getInstance()
                            .getConfigValue(activity, filterKey, AppConstants.CHECK_BOX)
                        /* Creating list data */
                        (filterOptionArray ?: filterOptionSingle)?.forEach { jsonElement ->
                            val filterOption =
                                FilterData.FilterOptions()
                            // Each option element must be a JSON object with string key, value and
                            // count members; a missing one throws and sends the whole facet to the
                            // fallback branch, discarding options already read for it.
                            filterOption.filterOptionKey = jsonElement.asJsonObject.get("key").asString
                            filterOption.filterOptionValue = jsonElement.asJsonObject.get("value").asString
                            filterOption.filterTotalCount = jsonElement.asJsonObject.get("count").asString
                            filterOption.filterParentKey = filter.filterKeyName
                            filterOption.filterType = filter.filterType
                            // The option image is looked up in this filter's icon list by matching
                            // each item's taxonomy value to the option key ignoring case; no match
                            // leaves it null.
                            val image = filter.filterIcon?.firstOrNull { it.fields.filterItem?.fields?.taxonomyValue?.value?.equals(filterOption.filterOptionKey, true) == true }?.fields?.getImage_2()
                            filterOption.filterImage = image
                            // Options are kept only with a non-empty key and a positive count, so
                            // count "0" is dropped and "12" is kept; count is parsed with toInt,
                            // so text such as "12.0" throws and the facet falls back to having no
                            // options.
                            if (!filterOption.filterOptionKey.isNullOrEmpty() && filterOption.filterTotalCount != null) {
                                if ((filterOption.filterTotalCount?.toInt()
                                        ?: 0) > 0
                                )
                                    filterList.add(filterOption)
                            }
                        }
                        filter.filterOptionList = filterList
                        mainFilterList.add(filter)
                    } catch (e: Exception) {
                        /* Creating main data without the filter options */
                        val filter = FilterData()
                        filter.filterKeyName = filterKey
                        filter.filterTitleName = item.filterValue
                        filter.filterIcon =
                            filterIcons?.firstOrNull { it.fields?.filterCategory?.fields?.taxonomyKey?.value?.equals(filterKey, true) == true }?.fields?.filterItems
                        filter.filterType = AppConfigManager.getInstance()
                            .getConfigValue(activity, filterKey, AppConstants.CHECK_BOX)
                        mainFilterList.add(filter)
                    }
                }
            } catch (e: Exception) {
                // Catches what the fallback branch itself throws, such as a failing config lookup;
                // that facet is then left out and the loop goes on with the next one.
                VADLog.debug(e)
            }
        }

        /* sorting the data*/
        val sortedMainFilterList = ArrayList<FilterData>()
        // Phase two rebuilds the output order: RADIO filters that have options, then DROP_DOWN
        // filters that have options after enrichment, then every CALENDAR filter with or without
        // options, then all other typed filters that have options. Filters with a null type fit
        // none of these groups and are dropped. Type comparisons ignore case.
        sortedMainFilterList.addAll(mainFilterList.filter { it.filterType?.equals(AppConstants.RADIO, true) == true && !it.filterOptionList.isNullOrEmpty() })
        val dropDowns = mainFilterList.filter { it.filterType?.equals(AppConstants.DROP_DOWN, true) == true }
        // REGION_FILTER_KEYS is a comma-separated list of drop-down keys to enrich; entries are
        // not trimmed, so a space after a comma stops that key from matching. Keys with no
        // matching drop-down are ignored, and only the first matching drop-down per key is
        // changed.
        val destinationKeys = AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.REGION_FILTER_KEYS)?.split(",")
        destinationKeys?.forEach { key ->
            val dropDown = dropDowns.firstOrNull { it.filterKeyName?.equals(key, true) == true }
            if (dropDown != null) {
                // Only a drop-down that got no options from the search response is filled from
                // filterDataObject, using the same "_sm" then "_s" lookup. Each element is parsed
                // in its own try, so one bad element is skipped without losing the rest.
                if (dropDown.filterOptionList.isNullOrEmpty()) {
                    if (filterDataObject != null) {
                        if (dropDown.filterOptionList == null) dropDown.filterOptionList = ArrayList()
                        try {
                            val filterOptionArray: JsonArray? =
                                if (filterDataObject.has(dropDown.filterKeyName + "_sm") &&
                                    filterDataObject.get(dropDown.filterKeyName + "_sm") != null
                                )
                                    filterDataObject.getAsJsonArray(dropDown.filterKeyName + "_sm")
                                else
                                    null
                            val filterOptionSingle: JsonArray? =
                                if (
                                    filterOptionArray == null &&
                                    filterDataObject.has(dropDown.filterKeyName + "_s") &&
                                    filterDataObject.get(dropDown.filterKeyName + "_s") != null
                                )
                                    filterDataObject.getAsJsonArray(dropDown.filterKeyName + "_s")
                                else
                                    null
                            /* Creating list data */
                            (filterOptionSingle ?: filterOptionArray)?.forEach { jsonElement ->
                                try {
                                    /* Creating filter list */
                                    val filterOption = FilterData.FilterOptions()
                                    filterOption.filterOptionKey =
                                        jsonElement.asJsonObject.get("key").asString
                                    filterOption.filterOptionValue =
                                        jsonElement.asJsonObject.get("value").asString
                                    filterOption.filterParentKey = dropDown.filterKeyName
                                    // filterDataObject entries carry no count here, so each option
                                    // is given the fixed count "1".
                                    filterOption.filterTotalCount = "1"
                                    filterOption.filterType =
                                        dropDown.filterType
                                    dropDown.filterOptionList!!.add(filterOption)
                                } catch (e: Exception) {
                                    VADLog.debug(e.message.toString())
                                }
                            }
                        } catch (e: Exception) {
                            VADLog.debug(e.message.toString())
                        }
                    }
                }
                // With GPS location enabled, each matched region drop-down gets a near-me option
                // inserted at index 0, so it is listed first. Its key and value are both the
                // NEAR_ME_TITLE config text and its parent key is NEAR_YOU, not the drop-down key.
                // This also makes an otherwise empty drop-down non-empty, so it passes the filter
                // below and is shown.
                if (LocationUtils.isLocationGPSEnabled(activity)) {
                    val filterOption = FilterData.FilterOptions()
                    filterOption.filterOptionKey =
                        AppConfigManager.getInstance()
                            .getConfigValue(activity, ConfigConstants.NEAR_ME_TITLE)
                    filterOption.filterParentKey = AppConstants.NEAR_YOU
                    filterOption.filterOptionValue =
                        AppConfigManager.getInstance()
                            .getConfigValue(activity, ConfigConstants.NEAR_ME_TITLE)
                    filterOption.filterTotalCount = "1"
                    filterOption.filterType = dropDown.filterType
                    filterOption.isSelected = false
                    dropDown.filterOptionList!!.add(0, filterOption)
                }
            }
        }
        // Drop-downs were enriched in place above, so this filter sees the added options; a
        // drop-down still empty or null is left out.
        sortedMainFilterList.addAll(dropDowns.filter { it.filterOptionList?.isEmpty() == false })
        sortedMainFilterList.addAll(mainFilterList.filter { it.filterType?.equals(AppConstants.CALENDAR, true) == true })
        sortedMainFilterList.addAll(mainFilterList.filter { it.filterType != null && !it.filterType!!.equals(AppConstants.DROP_DOWN, true) && !it.filterType!!.equals(AppConstants.RADIO, true) && !it.filterType!!.equals(AppConstants.CALENDAR, true) && !it.filterOptionList.isNullOrEmpty() })

        return sortedMainFilterList
    }

    /**
     * Range form: the three formatters are pinned to timeZone, while the year, month and day
     * comparisons below read each Calendar in its own zone. The comparisons therefore agree with
     * the printed text when the Calendars are already in timeZone, as the ones from
     * getCalendarFromEventServerTime are.
     */
    fun formatDate(
        startDate: Calendar,
        endDate: Calendar,
        timeZone: TimeZone = TimeZone.getDefault()
    ): String {
        val dateFormat = AppConstants.APP_DATE_FORMAT.split(" ")
        val dateFormatter = SimpleDateFormat(dateFormat[0], Locale.ENGLISH)
        val monthFormatter = SimpleDateFormat(dateFormat[1], Locale.getDefault())
        val yearFormatter = SimpleDateFormat(dateFormat[2], Locale.ENGLISH)
        dateFormatter.timeZone = timeZone
        monthFormatter.timeZone = timeZone
        yearFormatter.timeZone = timeZone
        val endDateText =
            "${dateFormatter.format(endDate.time)} ${monthFormatter.format(endDate.time).uppercase(Locale.getDefault())} ${yearFormatter.format(endDate.time)}"

        // Shared leading parts are printed once, with the end date always in full. With a pattern
        // like "dd MMM yyyy", the same day gives "07 MAR 2024" and the same month gives "05 - 07
        // MAR 2024". The same year gives "28 FEB - 03 MAR 2024", and different years give "30 DEC
        // 2023 - 02 JAN 2024". A start after the end is not reordered.
        return if (startDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)) {
            if (startDate.get(Calendar.MONTH) == endDate.get(Calendar.MONTH)) {
                if (startDate.get(Calendar.DAY_OF_MONTH) == endDate.get(Calendar.DAY_OF_MONTH)) {
                    endDateText
                } else {
                    "${dateFormatter.format(startDate.time)} - $endDateText"
                }
            } else
                "${dateFormatter.format(startDate.time)} ${monthFormatter.format(startDate.time).uppercase(Locale.getDefault())} - $endDateText"
        } else {
            "${dateFormatter.format(startDate.time)} ${monthFormatter.format(startDate.time).uppercase(Locale.getDefault())} ${yearFormatter.format(startDate.time)} - $endDateText"
        }
    }

    /**
     * KEY_Z in each string is replaced with KEY_DUBAI_TIME before parsing with SERVER_DATE_FORMAT.
     * A null or empty input, a parse failure or any exception yields EMPTY_STRING rather than a
     * partial range.
     */
    fun formatServerDates(startDate: String?, endDate: String?): String {
        val start = startDate?.replace(AppConstants.KEY_Z, AppConstants.KEY_DUBAI_TIME)
        val end = endDate?.replace(AppConstants.KEY_Z, AppConstants.KEY_DUBAI_TIME)
        return try {
            val startTime = getCalendarFromEventServerTime(start, AppConstants.SERVER_DATE_FORMAT)
            val endTime = getCalendarFromEventServerTime(end, AppConstants.SERVER_DATE_FORMAT)
            if (startTime == null || endTime == null) {
                AppConstants.EMPTY_STRING
            } else {
                val dubaiTimeZone = TimeZone.getTimeZone(AppConstants.KEY_DUBAI_TIME_ZONE)
                formatDate(startTime, endTime, dubaiTimeZone)
            }
        } catch (e: Exception) {
            AppConstants.EMPTY_STRING
        }
    }

    /**
     * this method return the start and end date with space as per the requirement of this module
     */
    fun formatEventDetailServerDates(startDate: String?, endDate: String?): String {
        // Unlike formatServerDates, KEY_DUBAI_TIME is appended rather than substituted, and the
        // strings are parsed with DETAIL_SERVER_DATE_FORMAT; any date that does not parse gives
        // EMPTY_STRING.
        val start = startDate + AppConstants.KEY_DUBAI_TIME
        val end = endDate + AppConstants.KEY_DUBAI_TIME
        return try {
            val startTime = getCalendarFromEventServerTime(start, AppConstants.DETAIL_SERVER_DATE_FORMAT)
            val endTime = getCalendarFromEventServerTime(end, AppConstants.DETAIL_SERVER_DATE_FORMAT)
            if (startTime == null || endTime == null) {
                AppConstants.EMPTY_STRING
            } else {
                val dubaiTimeZone = TimeZone.getTimeZone(AppConstants.KEY_DUBAI_TIME_ZONE)
                formatDate(startTime, endTime, dubaiTimeZone)
            }
        } catch (e: Exception) {
            AppConstants.EMPTY_STRING
        }
    }

    /**
     * this method return calendar instance in the Dubai time zone from the server date
     * */
    private fun getCalendarFromEventServerTime(date: String?, dateFormat: String?): Calendar? {
        // Returns null for null or empty input and for any parse failure, which is swallowed.
        // Otherwise the parsed instant is placed in a GregorianCalendar in KEY_DUBAI_TIME_ZONE, so
        // later reads of YEAR, MONTH and DAY_OF_MONTH, as in the range formatDate, happen in that
        // zone.
        var calendar: Calendar? = null
        if (!date.isNullOrEmpty()) {
            val serverEventDate = SimpleDateFormat(dateFormat, Locale.ENGLISH)
            try {
                val serverDate = serverEventDate.parse(date)
                val utcTimeZone = GregorianCalendar(TimeZone.getTimeZone(AppConstants.KEY_DUBAI_TIME_ZONE), Locale.ENGLISH)
                utcTimeZone.time = serverDate
                calendar = utcTimeZone
            } catch (e: Exception) {
            }
        }
        return calendar
    }

    /**
     * this method return the date with space as per the requirement of this module
     */
    fun formatEventServerDate(date: String?): String {
        // Single-date counterpart of formatServerDates: the same KEY_Z substitution and
        // SERVER_DATE_FORMAT parse, and the same day, month and year pieces with all three
        // formatters pinned to KEY_DUBAI_TIME_ZONE. Null, empty or unparsable input returns
        // EMPTY_STRING.
        val dateString = date?.replace(AppConstants.KEY_Z, AppConstants.KEY_DUBAI_TIME)
        return if (!dateString.isNullOrEmpty()) {
            val serverEventDate = SimpleDateFormat(AppConstants.SERVER_DATE_FORMAT, Locale.ENGLISH)
            val dateFormat = AppConstants.APP_DATE_FORMAT.split(" ")
            val dateFormatter = SimpleDateFormat(dateFormat[0], Locale.ENGLISH)
            dateFormatter.timeZone = TimeZone.getTimeZone(AppConstants.KEY_DUBAI_TIME_ZONE)
            val monthFormatter = SimpleDateFormat(dateFormat[1], Locale.getDefault())
            monthFormatter.timeZone = TimeZone.getTimeZone(AppConstants.KEY_DUBAI_TIME_ZONE)
            val yearFormatter = SimpleDateFormat(dateFormat[2], Locale.ENGLISH)
            yearFormatter.timeZone = TimeZone.getTimeZone(AppConstants.KEY_DUBAI_TIME_ZONE)
            try {
                val dateFormatted = serverEventDate.parse(dateString)
                "${dateFormatter.format(dateFormatted)} ${monthFormatter.format(
                    dateFormatted
                ).uppercase(Locale.getDefault())} ${yearFormatter.format(dateFormatted)}"
            } catch (e: Exception) {
                AppConstants.EMPTY_STRING
            }
        } else
            AppConstants.EMPTY_STRING
    }

    fun formatReviewServerDate(date: String?): String {
        return if (!date.isNullOrEmpty()) {
            // Parses REVIEW_SERVER_DATE_FORMAT and reprints it as REVIEW_DATE_FORMAT, both with
            // English locale rules and the device time zone. Null, empty or unparsable input
            // returns EMPTY_STRING.
            val serverEventDate = SimpleDateFormat(AppConstants.REVIEW_SERVER_DATE_FORMAT, Locale.ENGLISH)
            val outputDateFormat = SimpleDateFormat(AppConstants.REVIEW_DATE_FORMAT, Locale.ENGLISH)
            try {
                val dateFormatted = serverEventDate.parse(date)
                val formattedDate = outputDateFormat.format(dateFormatted)
                return formattedDate ?: AppConstants.EMPTY_STRING
            } catch (e: Exception) {
                AppConstants.EMPTY_STRING
            }
        } else
            AppConstants.EMPTY_STRING
    }

    fun getTimeInMill(date: String?): Long {
        // Returns epoch milliseconds for a REVIEW_SERVER_DATE_FORMAT string. Null, empty and
        // unparsable input all give 0, so a caller cannot tell a failure from the epoch itself.
        var milliSecond = 0L
        if (!date.isNullOrEmpty()) {
            val serverEventDate = SimpleDateFormat(AppConstants.REVIEW_SERVER_DATE_FORMAT, Locale.ENGLISH)
            try {
                val dateFormatted = serverEventDate.parse(date)
                if (dateFormatted != null)
                    milliSecond = dateFormatted.time
            } catch (e: Exception) {
            }
        }
        return milliSecond
    }

    /**
     * this method will provide date from server time as per standard
     * */
    fun getDateFromServerTime(date: String?): Calendar? {
        return try {
            if (date.isNullOrEmpty())
                null
            else {
                // The pattern depends on the API level: UTC_SERVER_DATE_FORMAT on Android N and
                // later, UTC_SERVER_DATE_FORMAT_LOWER_SUPPORT below it. Empty input or a parse
                // failure returns null; a success returns a Calendar in KEY_DUBAI_TIME_ZONE, as
                // getCalendarFromEventServerTime does.
                val serverEventDate =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        SimpleDateFormat(AppConstants.UTC_SERVER_DATE_FORMAT, Locale.ENGLISH)
                    else
                        SimpleDateFormat(AppConstants.UTC_SERVER_DATE_FORMAT_LOWER_SUPPORT, Locale.ENGLISH)
                val serverDate = serverEventDate.parse(date)
                val utcTimeZone = GregorianCalendar(TimeZone.getTimeZone(AppConstants.KEY_DUBAI_TIME_ZONE), Locale.ENGLISH)
                utcTimeZone.time = serverDate
                utcTimeZone
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * this method return the date in MM-dd-yyyy format
     */
    fun formatDateToDDMMYYYY(date: Calendar): String {
        // Month comes first, so 5 March 2024 gives "03-05-2024". The formatter uses the device
        // time zone, not the Calendar's own zone.
        val serverEventDate = SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)
        return serverEventDate.format(date.time)
    }

    /**
     * this method to replace the html characters and will clear the html characters from the text
     * */
    fun removeHTMLTags(html: String): String {
        // Empty input returns EMPTY_STRING before any parsing.
        if (TextUtils.isEmpty(html)) {
            return AppConstants.EMPTY_STRING
        }
        // fromHtml decodes entities and drops tags, but a literal break tag can still appear
        // afterwards when the source had it escaped, since "&lt;br&gt;" decodes to "<br>". The
        // regex therefore strips any br form, ignoring case and inner spacing.
        var str: String? = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
            .toString()
            .replace("(?i)<br */?>".toRegex(), AppConstants.EMPTY_STRING)
        // Every newline is removed with no space put in its place. "<p>Hi</p><p>there</p>", which
        // fromHtml turns into "Hi", two newlines and "there", becomes "Hithere". The trim then
        // drops spaces and control characters at both ends.
        str = if (str?.contains("\n") == true) str.replace("\n".toRegex(), AppConstants.EMPTY_STRING) else str
        return str?.trim { it <= ' ' } ?: AppConstants.EMPTY_STRING
    }

    /**
     * this method to remove the _s ,_sm from the string
     * @str pass the string that contains _s or _sm
     * @return string after removing the extra data
     * */
    fun removeSelectedString(str: String): String {
        // Only one suffix is removed, with "_sm" tested first: "area_sm" and "area_s" both give
        // "area", "x_s_sm" gives "x_s", and a string with neither suffix is returned unchanged.
        var tempStr = str
        when {
            tempStr.endsWith("_sm") -> tempStr = tempStr.substring(0, tempStr.length - "_sm".length)
            tempStr.endsWith("_s") -> tempStr = tempStr.substring(0, tempStr.length - "_s".length)
        }
        return tempStr
    }

    //Encoding the URL which contain special characters
    fun encodeURL(urlStr: String?): String? {
        // The URL constructor only parses; the seven-argument URI constructor then quotes
        // characters illegal in each part, so a space in the path comes back as "%20". A malformed
        // input makes either step throw and returns null, while null or empty input is returned as
        // given. An absent port is -1 in both classes, so none is added.
        return if (urlStr != null && urlStr.isNotEmpty()) {
            try {
                val url = URL(urlStr)
                val uri = URI(url.protocol, url.userInfo, url.host, url.port, url.path, url.query, url.ref)
                uri.toURL().toString()
            } catch (e: Exception) {
                null
            }
        } else {
            urlStr
        }
    }

    /**Convert HTML String to Text*/
    fun convertHtmlToString(textToConvert: String?): String? {
        // Null or empty input is returned unchanged; otherwise tags are dropped and entities
        // decoded, with none of the newline and break stripping that removeHTMLTags does.
        return if (textToConvert != null && textToConvert.isNotEmpty())
            HtmlCompat.fromHtml(textToConvert, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        else
            textToConvert
    }

    fun updateTipsInTextView(activity: Activity, textView: TextView, htmlText: String?) {
        // A null htmlText throws NullPointerException, so callers must pass text.
        val html = htmlText?.replace("<center>", "<p style=\"text-align: center\"" + " \"color:#000000\"> <b>")?.replace("</center>", "</p></b>")
            ?: throw NullPointerException()
        val sequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val strBuilder = SpannableStringBuilder(sequence)
        // Every BulletSpan that fromHtml made for list items is swapped for an ImprovedBulletSpan
        // over the same range, built with 3 dp and 15 dp converted to whole pixels by dip.
        val bulletSpans = strBuilder.getSpans(0, strBuilder.length, BulletSpan::class.java)
        for (bulletSpan in bulletSpans) {
            val start = strBuilder.getSpanStart(bulletSpan)
            val end = strBuilder.getSpanEnd(bulletSpan)
            strBuilder.removeSpan(bulletSpan)
            strBuilder.setSpan(ImprovedBulletSpan(dip(activity, 3), dip(activity, 15)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        textView.text = strBuilder
        // Links are added in two passes: first for all Linkify types, then for phone numbers
        // matched by Patterns.PHONE with a "tel:" prefix and the platform's phone match and
        // transform filters.
        LinkifyCompat.addLinks(textView, Linkify.ALL)
        LinkifyCompat.addLinks(textView, Patterns.PHONE, "tel:", Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter)
        textView.linksClickable = true
        // Only WEB_URL clicks do anything, opening the link in the in-app web view through
        // moveToWebViewScreen; email, phone and other types, and an empty link text, are ignored.
        textView.movementMethod = TextViewClickMovement(object : TextViewClickMovement.OnTextViewClickMovementListener {
            override fun onLinkClicked(linkText: String?, type: TextViewClickMovement.LinkType) {
                if (linkText.isNullOrEmpty()) return
                when (type) {
                    TextViewClickMovement.LinkType.EMAIL_ADDRESS -> {
                    }
                    TextViewClickMovement.LinkType.WEB_URL ->
                        moveToWebViewScreen(activity, linkText)
                    TextViewClickMovement.LinkType.PHONE -> {
                    }
                    TextViewClickMovement.LinkType.NONE -> {
                    }
                    else -> {
                    }
                }
            }
        }, activity)
    }

    fun moveToWebViewScreen(activity: Activity?, url: String) {
        var webUrl = url
        try {
            val redirectionFragment = WebViewFragment()
            val bundle = Bundle()
            if (webUrl.isNotEmpty() && (!webUrl.startsWith("http") && !webUrl.startsWith("/")))
                webUrl = "https://$webUrl"
            else if (webUrl.isNotEmpty() && (!webUrl.startsWith("http") && webUrl.startsWith("/")))
                webUrl = "https:/$webUrl"
            bundle.putString(AppConstants.WEB_URL, webUrl)
            redirectionFragment.arguments = bundle
            // The cast requires a BaseActivity; a null or other activity makes it throw, which is
            // only logged, so nothing opens. The fragment is added into R.id.container_layout with
            // its class simple name as tag.
            UINavigationUtil.addFragment(
                activity as BaseActivity, redirectionFragment,
                R.id.container_layout, redirectionFragment.javaClass.simpleName
            )
        } catch (e: Exception) {
            VADLog.error(e)
        }
    }

    fun removeScriptContent(html: String?): String? {
        var str: String? = null
        html?.let { htmlMessage ->
            str = htmlMessage
            val p: Pattern = Pattern.compile("<script(.*)</script>")
            val m = p.matcher(htmlMessage)
            if (m.find()) {
                val script = m.group(1)
                str = htmlMessage.replace(script, "")
            }
        }
        return str
    }

    fun updateHtmlInTextView(activity: Activity, textView: TextView, html: String?) {
        val htmlString = removeScriptContent(html)
        // Null or empty HTML after removeScriptContent does nothing.
        if (!htmlString.isNullOrEmpty()) {
            // Below Android N, LiTagHandler is passed so list tags go through the app's handler;
            // from N the legacy mode is used without it.
            val sequence =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
                else
                    Html.fromHtml(htmlString, null, LiTagHandler())
            val span = SpannableStringBuilder(sequence)
            var link: String? = null
            // Each URLSpan is removed and put back as an underline, a colorPrimary foreground and
            // a fresh URLSpan with the same url over the same range, so links read as underlined
            // text in the primary color.
            for (span1 in span.getSpans(0, span.length, URLSpan::class.java)) {
                link = span1.url
                val start = span.getSpanStart(span1)
                val end = span.getSpanEnd(span1)
                span.removeSpan(span1)
                val fColor = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary))
                span.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE) // to underline the text
                span.setSpan(fColor, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE) // to change color of URL
                span.setSpan(URLSpan(span1.url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val text = span

            // Handler() binds to the calling thread's Looper, so this method must run on a thread
            // that has one, normally the main thread. The text, movement method and click routing
            // are applied on a later pass of that loop, not before this method returns.
            Handler().post {
                textView.text = text
                textView.linksClickable = true
                textView.movementMethod = LinkMovementMethod.getInstance()

                // Handle onClick event
                TextUtil.addClickLinkForTextView(textView, object : TextUtil.OnClickLinkListener {
                    override fun onClickLinkListener(tag: String) {
                        // The tag reported by TextUtil is treated as a link and opened in
                        // WebViewActivity.
                        openDetailActivity(activity, tag)
                    }
                })
            }
        }
    }

    fun openDetailActivity(activity: Activity?, externalLink: String?) {
        var link = externalLink
        if (!link.isNullOrEmpty()) {
            // A link not starting with "http" is treated as a site path and prefixed with the site
            // base address; null or empty links pass through unchanged to WebViewActivity under
            // AppConstants.WEB_URL.
            if (!link.startsWith("http"))
                link = "https://travel-guide.example$link"
        }
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra(AppConstants.WEB_URL, link)
        activity?.startActivity(intent)
    }

    @Suppress("SameParameterValue")
    private fun dip(activity: Activity, dp: Int): Int {
        val r = activity.resources
        // toInt truncates: 3 dp at density 2.75 is 8.25 px and becomes 8.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), r.displayMetrics).toInt()
    }

    fun getUriFromRaw(context: Context, rawFileName: Int): Uri {
        // The path segment is the numeric raw resource id itself, not a file name, giving an
        // android.resource URI with the package as authority, which the platform resolves to that
        // resource.
        return Uri.parse("android.resource://" + context.packageName + "/" + rawFileName)
    }

    fun <T> shuffle(list: List<T>) {
        // Shuffles in place, so the list passed must be mutable at runtime; a read-only
        // implementation throws UnsupportedOperationException.
        Collections.shuffle(list)
    }

    fun openGoogleMap(
        context: Context,
        originLat: String,
        originLong: String,
        destinationLat: String,
        destinationLong: String,
    ) {
        // context must be a BaseActivity because of the cast. When isUserRegionInChina holds, the
        // user gets a driving-directions intent URI for the map app checked by isAppInstalled, or
        // a short toast when that app is missing. Everyone else gets an ACTION_VIEW on a web maps
        // address with the origin as saddr and the destination as daddr.
        if (LocationUtils.isUserRegionInChina(context as BaseActivity)) {
            if (isAppInstalled(context, "com.baidu.BaiduMap")) {
                try {
                    // Intent.getIntent parses the intent URI, including its scheme and package
                    // parts; a parse or launch failure is logged and nothing else happens.
                    context.startActivity(
                        Intent.getIntent("intent://map/direction?origin=latlng:" + originLat + "," + originLong + "&" +
                                "destination=latlng:" + destinationLat + "," + destinationLong + "&mode=driving&referer" +
                                "=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end")
                    )
                } catch (e: Exception) {
                    VADLog.error(e)
                }
            } else {
                Toast.makeText(context, "找不到与此活动相关的应用。", Toast.LENGTH_SHORT).show()
            }
        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                "http://maps.google.ae/maps?saddr=$originLat,$originLong&daddr=$destinationLat,$destinationLong")))
        }
    }

    /**Create a dynamic link to redirect to specific screen*/
    fun createlink(
        activity: Activity,
        itemId: String?,
        queryPage: String,
        title: String?,
        description: String,
        imageuri: String?,
        eventId: String?,
        VERTICAL_LEVEL: Int
    ) {
        // returnURL builds the deep link, while the domain prefix, iOS bundle identifier and App
        // Store id all come from config. buildDynamicLink assembles the long link locally, and a
        // second builder then sends it off to request the short link asynchronously.
        val deepLinkUrl = returnURL(VERTICAL_LEVEL, "details", queryPage, itemId.toString(), eventId.toString())
        val shortLinkTask = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(deepLinkUrl))
                .setDomainUriPrefix(AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.DOMAIN_LINK))
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
                .setIosParameters(
                    DynamicLink.IosParameters.Builder(AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.BUNDLE_IDENTIFIER_NAME))
                        .setAppStoreId(AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.APP_STORE_ID))
                        .build())
                .setSocialMetaTagParameters(
                    DynamicLink.SocialMetaTagParameters.Builder().setTitle(title).setDescription(description).apply { imageuri?.let { setImageUrl(Uri.parse(it)) } }.build()
                ).buildDynamicLink()
        val dynamicLink = shortLinkTask.uri
        // Registering with the activity scopes the listener to it, so it is removed when the
        // activity stops and a late response is then not shared. On success the text and the short
        // link, joined by a newline, go out as a plain ACTION_SEND with no chooser; failures are
        // only logged.
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(dynamicLink).buildShortDynamicLink()
            .addOnCompleteListener(
                activity,
                OnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val shortLink = task.result?.shortLink
                        val intent = Intent()
                        // Languages whose code contains "zh" use the localized prefix text from
                        // AppUtils; others share as "page - title", e.g. "Dining - Harbour View".
                        val extraText = if (LocaleHelper.language.contains("zh", ignoreCase = true))
                            AppUtils.getAppLanguageChineseText(
                                activity, AppConstants.SHORT_LINK_FOR_SHARE_CHINESE_PREFIX, queryPage, title)
                        else
                            "$queryPage - $title"
                        intent.putExtra(Intent.EXTRA_TEXT, extraText + "\n" + shortLink)
                        intent.type = "text/plain"
                        intent.action = Intent.ACTION_SEND
                        activity.startActivity(intent)
                        VADLog.debug("Dynamic shareable url: $shortLink")
                    } else {
                        // Error
                        task.exception?.let { VADLog.error(it) }
                    }
                })
    }

    /**Reads the pending dynamic link of the activity intent and keeps its page and item for the home screen*/
    fun checkforDynamicLink(activity: Activity) {
        // All four listeners are scoped to the activity: on success both the inline logger and
        // DynamicLinkSuccessListener receive the data, and on failure both
        // DynamicLinkFailureListener and the logger receive the error. pendingDynamicLinkData is
        // null when the intent carried no dynamic link, and the inline listener then does nothing.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(activity.intent)
            .addOnSuccessListener(
                activity,
                OnSuccessListener { pendingDynamicLinkData ->
                    val deepLink: Uri?
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.link
                        if (deepLink != null) {
                            VADLog.debug("ITEM ID : " + deepLink.getLastPathSegment())
                            VADLog.debug("Shareable Short Link: $deepLink")
                        }
                    }
                })
            .addOnSuccessListener(activity, DynamicLinkSuccessListener)
            .addOnFailureListener(activity, DynamicLinkFailureListener)
            .addOnFailureListener(
                activity
            ){ e -> VADLog.error( e) }
    }

    /**This method will redirect to phone dialer with the number dialed*/
    fun callEmergencyContact(activity: Activity, contactNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user still places the call. Uri.encode escapes characters such as "#" and
        // "+" so they are not read as URI delimiters.
        activity.startActivity(
            Intent(
                Intent.ACTION_DIAL, Uri
                    .parse("tel:" + Uri.encode(contactNumber))
            )
        )
    }

    fun openGmail(activity: Activity, email: String) {
        if (email.isNotEmpty() && email != AppConstants.EMPTY_STRING) {
            // The address goes into EXTRA_EMAIL as an array, as ACTION_SEND expects, and the
            // chooser titled "Send Email" lets the user pick any app that handles text/html sends.
            // An empty address does nothing.
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            emailIntent.type = "text/html"
            activity.startActivity(Intent.createChooser(emailIntent, "Send Email"))
        }
    }

    fun openBrowswer(activity: Activity, webUrl: String) {
        // Only addresses starting with "http", which also covers "https", open in an external
        // browser; anything else, such as a host with no scheme, is silently ignored.
        if (webUrl.isNotEmpty() && webUrl != AppConstants.EMPTY_STRING && (webUrl.startsWith("http") || webUrl.startsWith("https"))) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
            activity.startActivity(browserIntent)
        }
    }

    fun smartListTags(context: Context, contentType: String, smartList: SmartListItems): List<String> {
        val tagsNames = arrayListOf<String>()
        var tagName = ""
        val configTagName = AppConstants.EMPTY_STRING

        // Tag keys come from config under contentType plus "Tags", e.g. "eventTags" for "event",
        // as a comma-separated list whose entries may carry a "-" suffix. Only the text before the
        // first "-" is used as the key for getTagName.
        var configKey = contentType + "Tags"
        if (configKey.isNotEmpty()) {
            try {
                val configTags = AppConfigManager.getInstance().getConfigValue(context, configKey)
                if (!configTags.isNullOrEmpty()) {
                    val configTagList = configTags.split(",")
                    if (configTagList.isNotEmpty()) {
                        for (data in configTagList) {
                            val tagdata = data.split("-")
                            if (tagdata.isNotEmpty() && tagdata.size > 0) {
                                configKey = tagdata[0]
                            }

                            val tagNameList = smartList.getTagName(configKey)
                            if (tagNameList != null && tagNameList.isNotEmpty()) {
                                // The first value found for a key is used; if it contains "|",
                                // only the part after the first "|" is kept, so "type|Beach" gives
                                // "Beach" and "type|" gives an empty tag.
                                tagName = if (!tagNameList[0].isNullOrEmpty()) {
                                    if (tagNameList[0]!!.contains("|")) {
                                        val tempStringList = tagNameList[0]!!.split("|")
                                        if (!tempStringList[1].isNullOrEmpty()) tempStringList[1] else ""
                                    } else
                                        tagNameList[0]!!
                                } else {
                                    tagNameList[0]!!
                                }
                                tagsNames.add(tagName!!)
                            }
                        }
                    }
                    return when {
                        tagsNames.isEmpty() -> return tagsNames
                        // At most two tags are returned, the first two in config order, as a
                        // subList view of the collected list.
                        tagsNames.size > 2 -> {
                            val tempTagsNames = tagsNames.subList(0, 2)
                            return tempTagsNames
                        }
                        tagsNames.isNotEmpty() -> tagsNames
                        else -> tagsNames
                    }
                }
                return tagsNames
            } catch (e: Exception) {
                // An exception is logged, and the tags collected before it are still returned
                // rather than an empty list.
                VADLog.error(e)
            }
        }
        return tagsNames
    }

    fun nonSmartListTags(context: Context, contentType: String, smartList: CarouselItems): List<String> {
        val tagsNames = arrayListOf<String>()
        var tagName = ""
        val configTagName = AppConstants.EMPTY_STRING

        var configKey = contentType + "Tags"
        if (configKey.isNotEmpty()) {
            try {
                val configTags = AppConfigManager.getInstance().getConfigValue(context, configKey)
                if (!configTags.isNullOrEmpty()) {
                    val configTagList = configTags.split(",")
                    if (configTagList.isNotEmpty()) {
                        for (data in configTagList) {
                            val tagdata = data.split("-")
                            if (tagdata.isNotEmpty() && tagdata.size > 0) {
                                configKey = tagdata[0]
                            }
                            // Same flow as smartListTags, but values come from the carousel
                            // fields' getCarouselTagName and the first item's taxonomy key; when
                            // fields is null no tag is found for that key.
                            val tagNameList = smartList.fields?.getCarouselTagName(configKey)
                            if (tagNameList != null && tagNameList.isNotEmpty()) {
                                tagName = if (!tagNameList[0].fields.taxonomyKey?.value.isNullOrEmpty() &&
                                    tagNameList[0].fields.taxonomyKey?.value!!.contains("|")
                                ) {
                                    val tempString =
                                        tagNameList[0].fields.taxonomyKey?.value!!
                                    val tempStringList = tempString.split("|")

                                    if (!tempStringList[1].isNullOrEmpty()) tempStringList[1] else ""
                                } else {
                                    tagNameList[0].fields.taxonomyKey?.value!!
                                }
                                tagsNames.add(tagName)
                            }
                        }
                    }
                    return when {
                        tagsNames.isEmpty() -> return tagsNames
                        tagsNames.size > 2 -> {
                            val tempTagsNames = tagsNames.subList(0, 2)
                            return tempTagsNames
                        }
                        tagsNames.isNotEmpty() -> tagsNames
                        else -> tagsNames
                    }
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
        return tagsNames
    }

    fun multiCardTypeLisTags(
        context: Context,
        contentType: String,
        smartList: CarouselItems
    ): List<String> {
        val tagsNames = arrayListOf<String>()
        var tagName = ""
        val configTagName = AppConstants.EMPTY_STRING

        // Reads config under contentType plus "TagsListing" and takes the first item's taxonomy
        // value rather than its taxonomy key; otherwise it keeps the same pipe split and two-tag
        // limit as nonSmartListTags.
        var configKey = contentType + "TagsListing"
        if (configKey.isNotEmpty()) {
            try {
                val configTags = AppConfigManager.getInstance().getConfigValue(context, configKey)
                if (!configTags.isNullOrEmpty()) {
                    val configTagList = configTags.split(",")
                    if (configTagList.isNotEmpty()) {
                        for (data in configTagList) {
                            val tagdata = data.split("-")
                            if (tagdata.isNotEmpty() && tagdata.size > 0) {
                                configKey = tagdata[0]
                            }
                            val tagNameList = smartList.fields?.getCarouselTagName(configKey)
                            if (tagNameList != null && tagNameList.isNotEmpty()) {
                                tagName = if (!tagNameList[0].fields.taxonomyValue?.value.isNullOrEmpty() &&
                                    tagNameList[0].fields.taxonomyValue?.value!!.contains("|")
                                ) {
                                    val tempString = tagNameList[0].fields.taxonomyValue?.value!!
                                    val tempStringList = tempString.split("|")
                                    if (!tempStringList[1].isNullOrEmpty()) tempStringList[1] else ""
                                } else {
                                    tagNameList[0].fields.taxonomyValue?.value!!
                                }
                                tagsNames.add(tagName)
                            }
                        }
                    }
                    return when {
                        tagsNames.isEmpty() -> return tagsNames
                        tagsNames.size > 2 -> {
                            val tempTagsNames = tagsNames.subList(0, 2)
                            return tempTagsNames
                        }
                        tagsNames.isNotEmpty() -> tagsNames
                        else -> tagsNames
                    }
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
        return tagsNames
    }

    fun smartTypeLisTags(context: Context, contentType: String, smartList: SmartListItems): List<String> {
        val tagsNames = arrayListOf<String>()
        var tagName = ""
        val configTagName = AppConstants.EMPTY_STRING

        // Unlike smartListTags, the first character of contentType is uppercased before "Tags" is
        // appended, so "event" reads config key "EventTags".
        var cType = if (contentType.isNotEmpty()) contentType.capitalize() else contentType
        cType += "Tags"
        var configKey = cType
        if (configKey.isNotEmpty()) {
            try {
                val configTags = AppConfigManager.getInstance().getConfigValue(context, configKey)
                if (!configTags.isNullOrEmpty()) {
                    val configTagList = configTags.split(",")
                    if (configTagList.isNotEmpty()) {
                        for (data in configTagList) {
                            val tagdata = data.split("-")
                            if (tagdata.isNotEmpty() && tagdata.size > 0) {
                                configKey = tagdata[0]
                            }
                            val tagNameList = smartList.getTagName(configKey)
                            if (tagNameList != null && tagNameList.isNotEmpty()) {
                                tagName = if (!tagNameList[0].isNullOrEmpty()) {
                                    if (tagNameList !== null && tagNameList.isNotEmpty()) {
                                        if (tagNameList[0]!!.contains("|")) {
                                            val tempStringList = tagNameList[0]!!.split("|")
                                            if (!tempStringList[1].isNullOrEmpty()) {
                                                tempStringList[1]
                                            } else {
                                                ""
                                            }
                                        } else {
                                            tagNameList[0]!!
                                        }
                                    } else {
                                        ""
                                    }
                                } else {
                                    tagNameList[0]!!
                                }
                                tagsNames.add(tagName!!)
                            }
                        }
                    }
                    return when {
                        tagsNames.isEmpty() -> return tagsNames
                        tagsNames.size > 2 -> {
                            val tempTagsNames = tagsNames.subList(0, 2)
                            return tempTagsNames
                        }
                        tagsNames.isNotEmpty() -> tagsNames
                        else -> tagsNames
                    }
                }
                return tagsNames
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
        return tagsNames
    }

    fun detailTagtList(context: Context, contentType: String, smartList: PageFieldsData): List<ContentType> {
        val tagsNames = arrayListOf<ContentType>()
        val configTagName = AppConstants.EMPTY_STRING

        val cType = contentType
        // Reads config under contentType plus "DetailTags"; each entry's text before the first "-"
        // selects a list through getDetailList, and only the first ContentType of each non-empty
        // list is added.
        var configKey = cType + "DetailTags"
        if (configKey.isNotEmpty()) {
            try {
                val configTags = AppConfigManager.getInstance().getConfigValue(context, configKey)
                if (!configTags.isNullOrEmpty()) {
                    val configTagList = configTags.split(",")
                    if (configTagList.isNotEmpty()) {
                        for (data in configTagList) {
                            val tagdata = data.split("-")
                            var tagId = 0
                            // When present, the part after the "-" must be an integer; "abc" makes
                            // toInt throw, which ends the loop, and the items gathered so far are
                            // returned.
                            if (tagdata.size == 2 && tagdata[1].isNotEmpty()) {
                                tagId = tagdata[1].toInt()
                            }

                            val tagNameList = smartList.getDetailList(tagdata[0])
                            if (tagNameList != null && tagNameList.isNotEmpty()) {
                                tagsNames.add(tagNameList[0])
                            }
                        }
                    }
                    return when {
                        tagsNames.isEmpty() -> return tagsNames
                        // At most eight items are returned, the first eight in config order.
                        tagsNames.size > 8 -> {
                            val tempTagsNames = tagsNames.subList(0, 8)
                            return tempTagsNames
                        }
                        tagsNames.isNotEmpty() -> tagsNames
                        else -> tagsNames
                    }
                }
                return tagsNames
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
        return tagsNames
    }

    fun eventTag(context: Context, contentType: String, smartList: PageFieldsData): List<ContentType> {
        val tagsNames = arrayListOf<ContentType>()
        val configTagName = AppConstants.EMPTY_STRING

        val cType = contentType
        // Same as detailTagtList, including the eight-item limit, but each entry is looked up with
        // getEventList.
        val configKey = cType + "DetailTags"
        if (configKey.isNotEmpty()) {
            try {
                val configTags = AppConfigManager.getInstance().getConfigValue(context, configKey)
                if (!configTags.isNullOrEmpty()) {
                    val configTagList = configTags.split(",")
                    if (configTagList.isNotEmpty()) {
                        for (data in configTagList) {
                            val tagdata = data.split("-")
                            var tagId = 0
                            if (tagdata.size == 2 && tagdata[1].isNotEmpty()) {
                                tagId = tagdata[1].toInt()
                            }

                            val tagNameList = smartList.getEventList(tagdata[0])
                            if (tagNameList != null && tagNameList.isNotEmpty()) {
                                tagsNames.add(tagNameList[0])
                            }
                        }
                    }
                    return when {
                        tagsNames.isEmpty() -> return tagsNames
                        tagsNames.size > 8 -> {
                            val tempTagsNames = tagsNames.subList(0, 8)
                            return tempTagsNames
                        }
                        tagsNames.isNotEmpty() -> tagsNames
                        else -> tagsNames
                    }
                }
                return tagsNames
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
        return tagsNames
    }

    /**To Chech App Present or Not*/
    private fun isAppInstalled(context: Context?, packageName: String): Boolean {
        val pm: PackageManager? = context?.packageManager

        // getPackageInfo throws when the package is not installed, and any Throwable is taken to
        // mean not installed.
        return try {
            pm?.getPackageInfo(packageName, 0)
            true
        } catch (e: Throwable) {
            false
        }
    }

    private fun returnURL(typeID: Int, type: String, contentType: String?, itemId: String, eventId: String): String {
        var URL = AppConstants.EMPTY_STRING
        // Only the event-detail screen adds eventId. Values are inserted without URL encoding, so
        // type "details", contentType "event", itemId "42" and eventId "7" give the query
        // type=details&contentType=event&itemId=42&eventId=7.
        if (typeID == ScreenEnums.EVENT_DETAIL.value) {
            URL = "https://travel-guide.example?type=$type&contentType=$contentType&itemId=$itemId&eventId=$eventId"
        } else {
            URL = "https://travel-guide.example?type=$type&contentType=$contentType&itemId=$itemId"
        }
        return URL
    }

    fun moveToRelativeBroadcast(activity: Activity, mCtaItemID: String) {
        val context = activity as Context
        // The id is compared with four config ids in order (explore, near me, more, events), and
        // the first match picks the broadcast action. An empty id or any other id sends
        // MOVE_TO_SEE_N_DO_BROAD_CAST. Each broadcast is an Intent with only its action set.
        if (!TextUtils.isEmpty(mCtaItemID) && mCtaItemID == AppConfigManager.getInstance().getConfigValue(context, ConfigConstants.EXPLORE_ITEM_ID)) {
            val broadcastMenuFound = Intent()
            broadcastMenuFound.action = AppConstants.MOVE_TO_EXPLORE_BROAD_CAST
            activity.sendBroadcast(broadcastMenuFound)
        } else if (!TextUtils.isEmpty(mCtaItemID) && mCtaItemID == AppConfigManager.getInstance().getConfigValue(context, ConfigConstants.NEAR_ME_ITEM_ID)) {
            val broadcastMenuFound = Intent()
            broadcastMenuFound.action = AppConstants.MOVE_TO_NEAR_ME_BROAD_CAST
            activity.sendBroadcast(broadcastMenuFound)
        } else if (!TextUtils.isEmpty(mCtaItemID) && mCtaItemID == AppConfigManager.getInstance().getConfigValue(context, ConfigConstants.MORE_LANDING_ITEM_ID)) {
            val broadcastMenuFound = Intent()
            broadcastMenuFound.action = AppConstants.MOVE_TO_MORE_BROAD_CAST
            activity.sendBroadcast(broadcastMenuFound)
        } else if (!TextUtils.isEmpty(mCtaItemID) && mCtaItemID == AppConfigManager.getInstance().getConfigValue(context, ConfigConstants.EVENTS_ITEM_ID)) {
            val broadcastMenuFound = Intent()
            broadcastMenuFound.action = AppConstants.MOVE_TO_EVENT_BROAD_CAST
            activity.sendBroadcast(broadcastMenuFound)
        } else {
            val broadcastMenuFound = Intent()
            broadcastMenuFound.action = AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST
            activity.sendBroadcast(broadcastMenuFound)
        }
    }

    fun loadIconImage(context: Context?, url: String?, imageView: ImageView?) {
        // Absolute http or https addresses, matched ignoring case, are used as given; anything
        // else is treated as a path on the site base address.
        val webUrl: String = if (!url.isNullOrEmpty() && (url.startsWith("https", true) || url.startsWith("http", true)))
            url
        else
            "https://travel-guide.example${url}"
        val lastindex = webUrl.lastIndexOf(".")
        // The extension check takes everything from the last dot, dot included, so ".../icon.SVG"
        // gives ".SVG", which is compared with FILE_TYPE_SVG ignoring case.
        val fileType = webUrl.substring(lastindex)
        if (fileType.equals(AppConstants.FILE_TYPE_SVG, true)) {
            var validUrl = Uri.parse(webUrl)
            if (validUrl.scheme == "http") {
                validUrl = Uri.parse(webUrl)
                validUrl = Uri.parse("https:" + validUrl.schemeSpecificPart)
            }
            GlideToVectorYou
                .init()
                .with(context)
                .load(Uri.parse(validUrl.toString()), imageView)
        } else {
            // Non-SVG images go through Universal Image Loader with a placeholder on failure or
            // empty address and caching in memory and on disk. The library must have been
            // initialised with ImageLoader.init beforehand, or displayImage throws.
            val options = DisplayImageOptions.Builder()
                .showImageOnFail(com.norrito.android.R.drawable.ic_icon_place_holder)
                .showImageForEmptyUri(com.norrito.android.R.drawable.ic_icon_place_holder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(false)
                .build()
            ImageLoader.getInstance().displayImage(webUrl, imageView, options)
        }
    }

    fun getAnalyticsLanguage(): String {
        val prevLanguage: String? = PreferencesUtil.getStringPreference(AppConstants.APPLICATION_PREVIOUS_LANGUAGE)
        var analyticsLanguage = AppConstants.EMPTY_STRING
        // There are three outcomes. Previous "en" and current "ar" give "en|ar", and a previous
        // language equal to the current one gives EMPTY_STRING. No previous language gives
        // CONSTANT_ANALYTICS_LANGUAGE_NOT_SET, then "|", then the current language.
        if (prevLanguage != "" && !prevLanguage.isNullOrEmpty()) {
            if (!PreferencesUtil.getStringPreference(AppConstants.APPLICATION_PREVIOUS_LANGUAGE).equals(PreferencesUtil.getStringPreference(AppConstants.APPLICATION_LANGUAGE))) {
                analyticsLanguage =
                    "${PreferencesUtil.getStringPreference(AppConstants.APPLICATION_PREVIOUS_LANGUAGE)}|${PreferencesUtil.getStringPreference(AppConstants.APPLICATION_LANGUAGE)}"
            }
        } else {
            analyticsLanguage =
                "${AppConstants.CONSTANT_ANALYTICS_LANGUAGE_NOT_SET}|${PreferencesUtil.getStringPreference(AppConstants.APPLICATION_LANGUAGE)}"
        }
        return analyticsLanguage
    }

    fun getScreenName(contentType: ContentType): String {
        val intentByContentType = contentType.fields.taxonomyKey?.value
        // Every match is exact and ignores case except the spa one, which is a case-sensitive
        // substring test, so "day_spa" matches but "Spa" does not. A null taxonomy key matches
        // nothing and gives EMPTY_STRING, as does any unlisted type.
        return when {
            intentByContentType.equals("dining", true) -> {
                EventConstants.SCREEN_DINING_DETAIL
            }
            intentByContentType?.contains("spa") == true -> {
                EventConstants.SCREEN_SPAANDWELLNESS
            }
            intentByContentType.equals("accommodation", true) -> {
                EventConstants.SCREEN_ACCOMADATION
            }
            intentByContentType.equals("activities", true) -> {
                EventConstants.SCREEN_ACTIVITIES_DETAIL
            }
            intentByContentType.equals("itinerary", true) -> {
                EventConstants.SCREEN_ITINERARY_DETAIL
            }
            intentByContentType.equals("event", true) -> {
                EventConstants.SCREEN_EVENT_DETAIL
            }
            intentByContentType.equals("attraction", true) -> {
                EventConstants.SCREEN_ATTRACTION_DETAIL
            }
            else -> AppConstants.EMPTY_STRING
        }
    }

    fun listWithoutSelectedItem(itemID: String?, list: ArrayList<SmartListItems>): List<SmartListItems> {
        val filteredList = arrayListOf<SmartListItems>()
        try {
            // With an empty list or empty itemID nothing happens and the list is returned as
            // passed.
            if (list.isNotEmpty() && !TextUtils.isEmpty(itemID)) {

                // When itemID has no dash, every item's id is rewritten without dashes on the
                // caller's own objects and the items are copied, so an id like "ab-12" compares as
                // "ab12" against a dash-free itemID. When itemID has a dash, ids are compared as
                // they are and the caller's list itself is modified.
                if (!itemID!!.contains("-")) {
                    list.forEach {
                        it.id = it.id!!.replace("-", AppConstants.EMPTY_STRING)
                        filteredList.add(it)
                    }
                }

                if (filteredList.isNotEmpty()) {
                    // Matching is containment ignoring case, not equality: the first item whose id
                    // occurs anywhere inside itemID is removed, and only that one.
                    val filteredItem = filteredList.find { itemID.contains(it.id!!, true) }
                    if (filteredItem != null && filteredList.contains(filteredItem)) {
                        filteredList.remove(filteredItem)
                    }
                } else {
                    val filteredItem = list.find { itemID.contains(it.id!!, true) }
                    if (filteredItem != null && list.contains(filteredItem)) {
                        list.remove(filteredItem)
                    }
                }
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }

        // The copy is returned when it still holds items, otherwise the caller's list.
        return if (filteredList.isNotEmpty()) filteredList else list
    }

    fun listWithoutSelectedDetails(itemID: String?, list: ArrayList<CarouselItems>): List<CarouselItems> {
        // Same two modes and containment match as listWithoutSelectedItem, applied to
        // CarouselItems ids.
        val filteredList = arrayListOf<CarouselItems>()
        try {
            if (list.isNotEmpty() && !TextUtils.isEmpty(itemID)) {

                if (!itemID!!.contains("-")) {
                    list.forEach {
                        it.id = it.id!!.replace("-", AppConstants.EMPTY_STRING)
                        filteredList.add(it)
                    }
                }

                if (filteredList.isNotEmpty()) {
                    val filteredItem = filteredList.find { itemID.contains(it.id!!, true) }
                    if (filteredItem != null && filteredList.contains(filteredItem)) {
                        filteredList.remove(filteredItem)
                    }
                } else {
                    val filteredItem = list.find { itemID.contains(it.id!!, true) }
                    if (filteredItem != null && list.contains(filteredItem)) {
                        list.remove(filteredItem)
                    }
                }
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }

        return if (filteredList.isNotEmpty()) filteredList else list
    }

    fun dinningFilters(context: Context, contentType: String, smartList: PageFieldsData): List<List<ContentType>> {
        val filters = arrayListOf<List<ContentType>>()
        val configTagName = AppConstants.EMPTY_STRING

        // Reads config under contentType plus FILTERS. Unlike detailTagtList, each comma entry is
        // passed whole to getDetailList with no "-" split, and every non-empty result is kept as
        // one group in config order.
        var configKey = contentType + AppConstants.FILTERS
        if (configKey.isNotEmpty()) {
            try {
                val configTags = AppConfigManager.getInstance().getConfigValue(context, configKey)
                if (!configTags.isNullOrEmpty()) {
                    val configTagList = configTags.split(",")
                    if (configTagList.isNotEmpty()) {
                        for (data in configTagList) {
                            val filterMap = smartList.getDetailList(data)
                            if (filterMap != null && filterMap.isNotEmpty()) {
                                filters.add(filterMap)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
        return filters
    }

    fun playVideo(videoUrl: String?, activity: Activity) {
        if (videoUrl != null) {
            try {
                var videoId = ""
                if (LocaleHelper.language.contains("zh", true)) {
                    val startIndex = videoUrl.indexOf("id_")
                    val endIndex = videoUrl.indexOf("==")
                    if (startIndex >= 0 && endIndex >= 0) {
                        val chineseVideoId = videoUrl.substring(startIndex, endIndex)
                        if (chineseVideoId != "") {
                            (chineseVideoId + "==").replace("id_", "")
                        }
                    }
                } else {
                    val pattern = Pattern.compile(AppConstants.GALLERY_REGEX)
                    val matcher = pattern.matcher(videoUrl)

                    // matcher.group() returns the whole first match of GALLERY_REGEX, not a
                    // capture group, so that whole match becomes the video id; with no match no
                    // player opens.
                    if (matcher.find()) {
                        videoId = matcher.group()
                    }
                    if (videoId.isNotEmpty()) {
                        val intent = Intent(activity, YouTubePlayerActivity::class.java)
                        intent.putExtra(AppConstants.VIDEO_ID, videoId)
                        activity.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
    }

    fun inactiveNumberOfDays(inactiveTimeSaved: Long): Long {
        return try {
            val calendar = Calendar.getInstance()
            val currentTime = calendar.timeInMillis
            // Whole days since the saved time: 36 hours ago is 129600 seconds and gives 1 day. A
            // saved time in the future gives zero or a negative count, and any exception gives 0.
            daysDifference(currentTime, inactiveTimeSaved)
        } catch (e: Exception) {
            VADLog.error(e)
            return 0
        }
    }

    private fun daysDifference(fromTime: Long, toTime: Long): Long {
        // Each division truncates toward zero, so anything under a full 86400 seconds counts as 0
        // days.
        val timeDif = (fromTime - toTime) / 1000
        return timeDif / 60 / 60 / 24
    }

    fun getTimeInMillMarketing(date: String?): Long {
        // Same as getTimeInMill, but parsed with MARKETING_DATE_FORMAT; failures also return 0.
        var milliSecond = 0L
        if (!date.isNullOrEmpty()) {
            val serverEventDate = SimpleDateFormat(AppConstants.MARKETING_DATE_FORMAT, Locale.ENGLISH)
            try {
                val dateFormatted = serverEventDate.parse(date)
                if (dateFormatted != null)
                    milliSecond = dateFormatted.time
            } catch (e: Exception) {
            }
        }
        return milliSecond
    }

    fun truncateTimeFromDate(date: Date): Long {
        // Clears the time fields in the device time zone, so 14:30 on 5 March becomes 00:00:00.000
        // on 5 March local time. HOUR_OF_DAY is used so afternoon times are cleared too.
        val calenderInstance = Calendar.getInstance()
        calenderInstance.time = date
        calenderInstance[Calendar.HOUR_OF_DAY] = 0
        calenderInstance[Calendar.MINUTE] = 0
        calenderInstance[Calendar.SECOND] = 0
        calenderInstance[Calendar.MILLISECOND] = 0
        return calenderInstance.timeInMillis
    }

    fun moreFilters(context: Context, queryString: String): List<List<ContentType>> {
        val filters = arrayListOf<List<ContentType>>()

        if (queryString.isNotEmpty()) {
            try {
                // Splits a query like "area=north&kind=park" into one single-item group per pair,
                // in order. Pairs without "=" or with an empty name or value are skipped, and
                // anything after a second "=" is dropped. Values are not URL-decoded.
                val tempFilters = queryString.split("&")
                if (tempFilters.isNotEmpty()) {
                    for (data in tempFilters) {
                        val filterInfo = data.split("=")
                        val filterName = filterInfo[0]
                        val filterValue = filterInfo.getOrElse(1) { "" }
                        val filterMap = arrayListOf<ContentType>()
                        if (filterValue.isNotEmpty() && filterName.isNotEmpty()) {
                            filterMap.add(ContentType("", "",
                                ContentType.Value(TextValue(filterName), TextValue(filterValue))))
                        }
                        if (filterMap.isNotEmpty()) {
                            filters.add(filterMap)
                        }
                    }
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
        return filters
    }

    private fun getNavigationBarHeight(activity: Activity?): Int? {
        // Looks up the framework's navigation_bar_height dimension by name; an id of 0 means it
        // was not found, and the height is then 0.
        val resourceId: Int? = activity?.resources?.getIdentifier("navigation_bar_height", "dimen", "android")

        if (resourceId!! > 0) {
            return activity?.resources?.getDimensionPixelSize(resourceId)
        }

        return 0
    }

    fun isBezelLessDevice(activity: Activity?): Boolean? {
        val realDisplayMetrics = DisplayMetrics()
        val display = activity?.windowManager?.defaultDisplay
        display?.getMetrics(realDisplayMetrics)

        val mScreenWidth = realDisplayMetrics.widthPixels
        val realHeight = realDisplayMetrics.heightPixels

        // Adds the navigation bar height to the usable height
        val mScreenHeight = realHeight + (getNavigationBarHeight(activity) ?: throw NullPointerException())
        // Both values are Int, so the ratio is a whole number. A combined height of 2340 over a
        // width of 1080 gives 2 and the method returns false, while 1920 over 1080 gives 1 and it
        // returns true.
        val aspectRatio = mScreenHeight / mScreenWidth
        return (aspectRatio != 2)
    }

    fun convertPixelsToDp(px: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // densityDpi over DENSITY_DEFAULT, which is 160, is the scale factor, so 48 px at 480 dpi
        // is 48 / 3 = 16 dp.
        val dp = px / (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        return dp
    }
}
