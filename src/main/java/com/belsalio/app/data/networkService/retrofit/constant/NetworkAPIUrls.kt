/*
 * Endpoint paths kept as compile-time constants. Every entry except ITINERARY_GOOGLE_MAP_URL is
 * relative, with no scheme or host. Braced segments such as {place_id}, {feed_name} and
 * {location_id} match the names PLACE_ID, KEY_FEED_NAME and KEY_LOCATION_ID in NetworkConstants.
 */
package com.belsalio.app.data.networkService.retrofit.constant

object NetworkAPIUrls {

    const val LAYOUT_API_URL = "layout/app/v1"
    const val SUGGESTION_SEARCH_API_URL = "search/v1/suggest"
    const val GLOBAL_SEARCH_API_URL = "search/v1/global"
    const val SIMILAR_SEARCH_API = "search/v1/similar"
    const val SMART_SEARCH_API = "search/v1"
    const val DIRECTION_API = "google-map/directions/"
    const val ITINERARY_GOOGLE_MAP_URL = "https://www.google.ae/maps/dir/"
    const val OPERATING_HOURS_URL = "operating-hours/v1/{place_id}"
    const val TINT_API = "tint/{feed_name}?"
    const val CONFIG_URL = "config/mobile/v1/sitecore/api/jss/dictionary/vadmobileapp/"
    const val TRIP_ADVER_API_URL = "trip-advisor/{location_id}"
    const val ADD_TO_CALENDER_API = "dct-ad/event/v1/add-to-calendar"

}
