/*
 * Pairs each app screen with a fixed Int code, numbered 0 to 11 in declaration order.
 */
package com.belsalio.app.corePlatform.globals.enums

enum class ScreenEnums(val value:Int) {
    TINT_DETAIL(0),
    ITINERARY_DETAIL(1),
    SPA_DETAIL(2),
    DINNING_DETAIL(3),
    FAVOURITES(4),
    EVENT_DETAIL(5),
    MORE_DETAILS_VARIATION1(6),
    MORE_DETAILS_VARIATION2(7),
    STREET_VIEW(8),
    USEFULAPPS(9),
    NOTIFICATION_VIEW(10),
    WEB_VIEW(11)
}
