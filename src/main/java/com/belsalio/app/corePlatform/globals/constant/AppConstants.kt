/*
 * Holds the app's shared values in one Kotlin singleton object: intent and bundle keys, broadcast
 * action names, animation durations, paging limits, date-format patterns, dictionary file names
 * and map defaults. Most members are read-only vals, but several vars, such as the deep-link
 * fields and the boolean flags, act as process-wide state that any caller can read or overwrite.
 * The object is created once, on first access, so these vars keep their values across screens
 * until the process ends. Nothing here sets an order of calls, so code that reads and writes the
 * vars coordinates only through this shared object.
 */
package com.belsalio.app.corePlatform.globals.constant

object AppConstants {

    const val MARKETING_MESSAGE_DELAY: Long = 1000L

    /**
     * Format templates for String.format; for an id of 42, CARD_IMAGE_TRANSITION gives "cardImage
     * 42", so the two transition names for one item differ only by their prefix.
     */
    val CARD_IMAGE_TRANSITION  = "cardImage %s"
    val FAVOURITE_TRANSITION  = "cardFavourite %s"
    /**
     * The "(0)" count is literal text, not a format slot, so it is not filled in by String.format.
     */
    val MY_FAV_PLACE_HOLDER  = "My Favorites (0)"
    val USERNAME  = "@%s"
    val NEAR_YOU  = "Near You"
    val NO_DATA_FOUND="No data found"

    /**
     * Typed as Long so they can be passed to APIs that take long durations without conversion.
     */
    val GENERAL_ANIMATION_DURATION:Long  = 1000
    val ANIMATION_DURATION_SERVICES:Long  = 500
    val ANIMATION_DURATION:Long  = 300

    val KEY_LIMIT  = "KEY_LIMIT"
    /**
     * Offset text in the same form that the XXX pattern letter prints, paired with the zone id on
     * the next line.
     */
    val KEY_DUBAI_TIME  = "+04:00"
    val KEY_DUBAI_TIME_ZONE  = "Asia/Dubai"
    val MARKER_ITEM="MARKER_ITEM"
    val ASC_ORDER="asc"
    val EXPLORE_TAB="Explore"
    val NEAR_ME_TAB="Near Me"
    val DESC_ORDER="desc"
    val ROTATION_AR = 0F
    val NAME_SORTING_ORDER="name"
    val STATUS_BAR_HEIGHT="STATUS_BAR_HEIGHT"
    /**
     * Dictionary file names, one for each of eight language codes, which appear in the file names.
     */
    val CHINESE_APP_CONFIG_JSON="dictionary_response_zh.json"
    val ARABIC_APP_CONFIG_JSON="dictionary_response_ar.json"
    val ENGLISH_APP_CONFIG_JSON="dictionary_response_en.json"
    val DICTIONARY_RESPONSE_DE_JSON="dictionary_response_de.json"
    val DICTIONARY_RESPONSE_FR_JSON="dictionary_response_fr.json"
    val DICTIONARY_RESPONSE_HE_JSON="dictionary_response_he.json"
    val DICTIONARY_RESPONSE_IT_JSON="dictionary_response_it.json"
    val DICTIONARY_RESPONSE_RU_JSON="dictionary_response_ru.json"
    val CHECK_BOX="checkbox"
    val CALENDAR="calendar"
    val RADIO="radio"
    val DROP_DOWN="dropdown"
    val KEY_ITEM_TRANSITION_NAME="KEY_ITEM_TRANSITION_NAME"
    val KEY_IS_LIKE="KEY_IS_LIKE"
    val ITEM_ID="ITEM_ID"
    val KEY_ITEM_ID="KEY_ITEM_ID"
    val KEY_FILTERS="KEY_FILTERS"
    val KEY_CACHED_IMAGE="KEY_CACHED_IMAGE"
    val KEY_Z="Z"
    val KEY_EVENT_ID="KEY_EVENT_ID"
    /**
     * Mutable flag shared by every caller of the object; it starts false and changes only when
     * some code assigns it.
     */
    var isItemClick = false
    val MAX_PROGRESS  = 100
    val PAGE_SIZE = 15
    val ALPHA_DURATION:Long = 300
    val RIPPLE_DURATION:Long = 100
    val SLIDE_DURATION:Long = 800
    val FADE_DURATION:Long = 500
    val CARD_SLIDE_DURATION:Long = 200
    val LOCATION_UPDATE_INTERVAL:Long = 3000
    val EMPTY_STRING=""
    val KEY_FROM_EXPLORE="KEY_FROM_EXPLORE"
    /**
     * Five different request codes, so results coming back can be told apart by code; any code
     * added must not repeat one of these.
     */
    val REQUEST_CODE_LOCATION=111
    val REQUEST_CODE_CALENDER=222
    val REQUEST_CHECK_SETTINGS=333
    val REQUEST_CODE_EXTERNAL=444
    val REQUEST_CODE_UPGRADE=555
    val SCREEN_ID ="SCREEN_ID"
    val VIDEO_ID = "VIDEO_ID"
    val ITINERARY_CONTENT_TYPE="Itinerary"
    val EVENT_CONTENT_TYPE="Event"
    val SEE_N_DO_TAB="SeenandDo"
    val EVENT_TAB="Event"
    val MORE_TAB="More"
    val PREFERENCE_STORAGE="vad_preference_storage"
    val IS_DEFAULT_DATA_LOADED="IS_DEFAULT_DATA_LOADED"
    val WEB_URL="WEB_URL"
    val SEE_N_DO_TAB_DATA="SEE_N_DO_TAB_DATA"
    val SEE_N_DO_TAB_PAGE_DATA="SEE_N_DO_TAB_PAGE_DATA"
    /**
     * Both prefixes end in "id=", so an application id is appended directly after them to form a
     * store link.
     */
    val MARKET_DETAILS="market://details?id="
    val PLAY_GOOGLE_COM_STORE_APPS_DETAILS="https://play.google.com/store/apps/details?id="
    /**
     * SimpleDateFormat-style patterns; XXX prints an offset such as +04:00.
     */
    val SERVER_DATE_FORMAT="yyyy-MM-dd'T'HH:mm:ssXXX"
    val DETAIL_SERVER_DATE_FORMAT="MM/dd/yyyy hh:mm:ss aXXX"
    val UTC_SERVER_DATE_FORMAT="yyyy-MM-dd'T'HH:mm:ss.SSSSSSSXXX"
    val UTC_SERVER_DATE_FORMAT_LOWER_SUPPORT="yyyy-MM-dd\'T\'HH:mm:ss.SSSSSSSZZZZZ"
    val REVIEW_SERVER_DATE_FORMAT="yyyy-MM-dd'T'HH:mm:ssZ"
    /**
     * The Z here is quoted, so it matches a literal Z character rather than any offset.
     */
    val MARKETING_DATE_FORMAT="yyyy-MM-dd'T'HH:mm:ss'Z'"
    val APP_DATE_FORMAT="dd MMM yyyy"
    val REVIEW_DATE_FORMAT="MMMM dd,yyyy"
    val GALLERY_ITEM="GALLERY_ITEM"
    val GALLERY_LIST="GALLERY_LIST"
    val EVENT_DETAIL_SCREEN="EVENT_DETAIL_SCREEN"
    val SCREEN_NAME="SCREEN_NAME_Gallery"
    val BUY_TICKET_LIST="BUY_TICKET_LIST"
    val EVENT_LIST="EVENT_LIST"
    val HIGH_LIGHT_LIST="HIGH_LIGHT_LIST"
    val  SEGMENT= "segment_"
    val  ABOUT_MAP_LIST= "ABOUT_MAP_LIST"
    val  TINT_DATA= "TINT_DATA"
    val  INTIAL_SELECTED_INDEX= "INTIAL_SELECTED_INDEX"
    val  DESCRIPTION= "DESCRIPTION"
    val  HIGH_LIGHT_TITLE= "HIGH_LIGHT_TITLE"
    val  MAP_CTA_LEBEL= "MAP_CTA_LEBEL"
    val  PAGE_TITLE= "PAGE_TITLE"
    val  EVENT_DETAIL= "EVENT_DETAIL"
    val  MORE_INFO= "MORE_INFO"
    val  SELECTED_FILTER_ANIM_DURATION:Long=500
    val  CONSTANT_PROFILE_MATCH="ctsProfileMatch"
    val  CONSTANT_APK_PACKAGE="apkPackageName"
    val  CONSTANT_NONCE="nonce"
    val  CONSTANT_ANALYTICS_LANGUAGE_NOT_SET="(not set)"
    val  SAFETY_NETWORK_ERROR=7
    val  DEFAULT_LIMIT=6
    val EXPAND_ANIM_DURATION:Long=500
    /**
     * This lowercase limit is separate from KEY_LIMIT, DEFAULT_LIMIT and SEARCH_LIMIT; changing
     * one does not change the others.
     */
    val limit=20
    /**
     * Starts true and, being a var on the singleton, keeps the last assigned value for the life of
     * the process.
     */
    var isFilterFirstTime=true
    val TIMDER_DATE_FORMAT="yyyy-MM-dd HH:mm:ss"
    val CURRENT_DATE_FORMAT="EEE MMM dd HH:mm:ss zzzz yyyy"
    var isDampingExit=false
    /**
     * Latitude and longitude in decimal degrees, stored as Double.
     */
    val ABU_DHABI_LAT=24.45390
    val ABU_DHABI_LONG=54.37730
    val CONSTANT_DATA = "DATA"
    val PAGE_FIELD_DATA = "PAGE_FIELD_DATA"
    val CONSTANT_ERROR_TYPE = "error_type"
    val CONSTANT_NETWORK_ERROR = "network_error"
    val CONSTANT_FORMATTED_DATE  = "dd MMM yyyy"
    /**
     * Broadcast actions are matched on exact text, so senders and receivers must use these same
     * strings.
     */
    val MOVE_TO_EXPLORE_BROAD_CAST="com.belsalio.app.presentation.common.view.fragments.MOVE_TO_EXPLORE_BROAD_CAST"
    val MOVE_TO_SEE_N_DO_BROAD_CAST="com.belsalio.app.presentation.common.view.fragments.MOVE_TO_SEE_N_DO_BROAD_CAST"
    val MOVE_TO_EVENTS_WITH_ITEM_ID_AND_FILTERS_BROAD_CAST="com.belsalio.app.presentation.common.view.fragments.MOVE_TO_EVENTS_WITH_ITEM_ID_AND_FILTERS_BROAD_CAST"
    val MOVE_TO_SEE_N_DO_WITH_ITEM_ID_AND_FILTERS_BROAD_CAST="com.belsalio.app.presentation.common.view.fragments.MOVE_TO_SEE_N_DO_WITH_ITEM_ID_AND_FILTERS_BROAD_CAST"
    val MOVE_TO_NEAR_ME_BROAD_CAST="com.belsalio.app.presentation.common.view.fragments.MOVE_TO_NEAR_ME_BROAD_CAST"
    val MOVE_TO_MORE_BROAD_CAST="com.belsalio.app.presentation.common.view.fragments.MOVE_TO_MORE_BROAD_CAST"
    val MOVE_TO_EVENT_BROAD_CAST="com.belsalio.app.presentation.common.view.fragments.MOVE_TO_EVENT_BROAD_CAST"
    /**
     * These page names are vars, so any code may reassign them, and every later reader sees the
     * new text.
     */
    var DINING_QUERYPAGE="dining"
    var ITENARY_QUERYPAGE="itinerary"
    var FILTERS="Filters"
    var EVENT_QUERYPAGE="event"
    val SHORT_LINK_FOR_SHARE_CHINESE_PREFIX="分享："
    /**
     * Null until something assigns them; readers must handle null, and a stored value stays until
     * it is reset or the process ends.
     */
    var DEEPLINK_PAGE:String?=null
    var DEEPLINK_ITEMID:String?=null
    var DEEPLINK_EVENTID:String?=null
    val FAV_ITEM_RECEIVER="com.belsalio.app.FAV_ITEM_RECEIVER"
    val UN_FAV_ITEM_RECEIVER="com.belsalio.app.UN_FAV_ITEM_RECEIVER"
    val ALL_UN_FAV_ITEM_RECEIVER="com.belsalio.app.ALL_UN_FAV_ITEM_RECEIVER"
    val LOCATION_RECEIVER="com.belsalio.app.presentation.nearMe.view.fragments.LOCATION_RECEIVER"
    val LOCATION__LISTING_RECEIVER="com.belsalio.app.presentation.nearMe.view.fragments.LOCATION__LISTING_RECEIVER"
    val MORE_LOCATION_RECEIVER="com.belsalio.app.presentation.more.views.fragments.MORE_LOCATION_RECEIVER"
    val SPLASH_LOCATION_RECEIVER="com.belsalio.app.presentation.splash.activities.SPLASH_LOCATION_RECEIVER"
    val MORE_LOCATION_RECEIVER_PROCEED="com.belsalio.app.presentation.more.views.fragments.MORE_LOCATION_RECEIVER_PROCEED"
    val APPLICATION_LANGUAGE="language"
    val NOTIFICATION_DATE="notification_date"
    val APPLICATION_PREVIOUS_LANGUAGE="previous_language"
    var IMAGE_URL="image_url"
    var CALLPAGE="page_name"
    var itenaryshare_imageURL="url"
    var itenaryshare_ItemId="id"
    val SEARCH_LIMIT  = 6
    val ABU_DHABI="Abu Dhabi"
    val isoChina="CN"
    val others="Others"
    val MAP_DEFAULT_ZOOM = 10F
    val DETAIL_MAP_DEFAULT_ZOOM = 16F
    val TRUE="True"
    val FILTER_LIMIT = 1
    val NEAR_ME_LIMIT = 50
    val NEAR_ME_RADIUS = "10"
    /**
     * Starts at -1; being a var, it holds whatever value was last assigned.
     */
    var sheetExpandedType = -1
    /**
     * Literal tokens, angle brackets included, that are swapped for real values in review text.
     */
    val REVIEW_DATE_PLACE_HOLDER="<date>"
    val REVIEW_NAME_PLACE_HOLDER="<name>"
    val REVIEW_COUNT_PLACE_HOLDER="<review_count>"
    val FILE_TYPE_SVG = ".svg"
     val TIME_EXIT: Long = 2000
     /**
      * The lookbehind needs "watch?v=", "/videos/" or "embed/" just before the match, which then
      * runs until #, & or ?; in "watch?v=abc123&t=5" it matches "abc123".
      */
     val GALLERY_REGEX = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"
     val HOME_FROM_INTERNAL="HOME_FROM_INTERNAL"
     val INACTIVE_TIME="inactiveTime"
     val SEARCH_PLACE_HOLDER="SEARCH_PLACE_HOLDER"
     var FLAVOR_UAT="uat"

}
