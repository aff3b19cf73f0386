/*
 * String and number constants for the network layer, grouped by use: type-name strings, KEY_ keys,
 * request parameter names, Baidu route fragments, fixed item IDs and a connection timeout.
 * Comparisons against these strings are exact, so any edit to a value changes what it matches.
 */
package com.belsalio.app.data.networkService.retrofit.constant

object NetworkConstants {

    /**
     * Type-name values are the literal text to match, so spellings such as "ScheduleDinningList"
     * must be kept exactly as written.
     */
    const val COLLAGE_TYPE_1 = "CollageType1"
    const val COLLAGE_TYPE2 = "CollageType2"
    const val FLEXI_VISUAL = "FlexiVisual"
    const val EDITORIAL_TEXT = "EditorialText"
    const val MEDIA_GALLERY = "MediaGallery"
    const val MARKETING_MESSAGE = "MarketingMessage"
    const val NOTIFICATION = "Notification"
    const val ARTICLE = "Article"
    const val SMART_LIST = "SmartList"
    const val Banner = "Banner"
    const val EDITORIAL_GRID = "EditorialGrid"
    const val SCHEDULE_LIST = "ScheduleDinningList"
    const val TICKETS = "Tickets"
    const val MULTICARD_CAROUSEL = "MultiCardCarousel"
    /**
     * Bare variant names with no type prefix, unlike the entries above.
     */
    const val MULTICARD_TYPE3 = "Type3"
    const val MULTICARD_TYPE1 = "Type1"
    const val OPERATING_HOURS = "OperatingHours"
    const val MULTI_LOCATION_MAP = "MultiLocationMap"
    const val GENERIC_MAP = "GenericMap"
    const val TINT = "Tint"
    const val BRANCHES = "Branches"
    const val TERMS_CONDITION = "TermsAndCondition"
    const val PRIVACY_POLICY = "PrivacyPolicy"
    const val CONTACT_OPTIONS = "ContactOptions"
    const val USEFUL_APPS = "UsefulApps"
    const val SUB_NAVIGATION = "SubNavigation"
    const val SEARCH = "Search"
    const val MORE_LIKE_THIS = "MoreLikeThis"
    const val QUICK_LINKS = "QuickLinks"

    const val KEY_ARTICLE = "KEY_ARTICLE"
    const val KEY_FLEXI_VISUAL = "KEY_FLEXI_VISUAL"
    const val KEY_ITEM_DETAILS = "KEY_ITEM_DETAILS"

    const val SIMILAR_SEARCH = "SimilarSearch"
    const val NO_SEARCH_RESULT = "NoSearchResult"
    const val EVENT_SMART_LIST = "EventSmartList"
    const val UMBRELLA_EVENT_DETAIL = "EventDetails"
    const val FILTERS_TYPE = "Filters"


    /**
     * These are mostly parameter names, not values. VALUE_PLATEFORM, GOOGLE_DIRECTION_API_MODE,
     * HTTPS and HTTP are the exceptions and hold values to send or compare.
     */
    const val KEY_ITEM = "item"
    const val KEY_TAGS = "tags"
    const val ORIGIN = "origin"
    const val KEY_SEARCH_ITEM = "q"
    const val KEY_COUNT = "count"
    const val KEY_RADIUS = "radius"
    const val KEY_LIMIT = "limit"
    const val KEY_PUSH_DETAIL = "pushdetail"
    const val KEY_IS_MOBILE = "ismobile"
    const val KEY_FEED_NAME = "feed_name"
    const val PLACE_ID = "place_id"
    const val KEY_LOCATION_ID = "location_id"
    const val KEY_PLATEFORM = "plateform"
    const val KEY_SC_LANG = "sc_lang"
    const val KEY_SC_API_KEY = "sc_apikey"
    const val VALUE_PLATEFORM = "mobile"
    const val LANG = "lang"
    const val DIRECTION_KEY = "key"
    const val GOOGLE_DIRECTION_API_MODE = "driving"
    const val DIRECTION_WAY_POINTS = "waypoints"
    /**
     * Holds the header name "x-api-key", not a key itself.
     */
    const val API_KEY = "x-api-key"
    const val HTTPS = "https"
    const val HTTP = "http"

    /**
     * Unlike the bare parameter names above, the first two already include "=" and a "latlng:"
     * prefix, so coordinates are appended directly after them.
     */
    const val BAIDU_ORIGIN = "origin=latlng:"
    const val BAIDU_DESTINATION = "destination=latlng:"
    const val BAIDU_OUTPUT = "output"
    const val BAIDU_REGION = "region"


    /**
     * Fixed item IDs kept as literal strings. Where braces appear they are part of the value, so
     * they must not be stripped.
     */
    const val ITEM_ID_NEAR_ME = "{26E424D1-09CD-48BC-A66C-E46B1AE993EA}"
    const val ITEM_ID_EVENT = "8362B563-4C13-402A-93C1-6F867999259E"
    const val ITEM_ID_MORE_LANDING = "{831495D9-8B79-4DE3-8DF7-12168C19B2B6}"
    const val ITEM_ID_EXPLORE = "{E307385B-FDC1-4FD2-A494-160D3D2E1235}"
    const val ITEM_ID_BANNER = "{6DDA3249-6E15-499B-81E6-421C110299D6}"

    const val MODE = "mode"

    const val EXTERNAL = "external"
    const val EVENT_ID = "eventid"
    const val LANGUAGE = "language"
    const val DATE_CATEGORIES = "dateCategories"
    const val DESTINATION = "destination"
    /**
     * Declared as a Long rather than an Int, and no unit is stated here.
     */
    const val CONNECTION_TIMEOUT = 60L
}
