/*
 * A singleton object that holds only string literals, each one the exact key text for a
 * configuration entry, so callers refer to a named property instead of repeating the literal. No
 * function is declared here. The `val` properties cannot be reassigned. Every `var` property can
 * be reassigned by any code, and because the object has a single instance, a new value is then
 * seen by every later reader in the process.
 */
package com.belsalio.app.corePlatform.configurations

/**
 * Singleton class to keep all the Config key constants
 */

object ConfigConstants {
    /**
     * A plain `val`, not `const val`, so it is read through the object instance at runtime rather
     * than inlined into the code that uses it.
     */
    val ANDROID_REQUIRED_VERSION = "androidRequiredVersion"
    /**
     * This is a `var`, so any assignment elsewhere replaces this key for the whole process.
     * Nothing in this object synchronizes such writes.
     */
    var REQUIRED_APP_VERSION = "requiredAppVersion"
    var ANDROID_RECOMMENDED_VERSION = "androidRecommendedVersion"
    var FORCE_UPGRADE_TITLE = "forceUpgradeTitle"
    var FORCE_UPGRADE_MESSAGE = "forceUpgradeMessage"
    var ANDROID_PLAY_STORE_LINK = "androidPlayStoreLink"
    var USEFUL_APP_DOWNLOAD_TEXT = "usefulAppDownloadText"
    /**
     * Properties ending in ITEM_ID hold keys that end in "ItemId" or "ItemID". The exact spelling
     * and case of the value are what count, not the property name.
     */
    val EXPLORE_ITEM_ID = "exploreItemId"
    val SEE_AND_DO_ITEM_ID = "seeAndDoItemId"
    val EVENTS_ITEM_ID = "eventsItemId"
    /**
     * From here on, many values carry a "localized" prefix that the property name lacks, so the
     * string value is what must be searched for when tracing a key.
     */
    var ADD_TO_CALENDER_TITLE = "localizedAddToCalenderTitle"
    var ADD_TO_CALENDER_MESSAGE = "localizedAddAllToCalendarMessage"
    /**
     * The lowercase "add" after the prefix is part of the key and must be kept exactly as written.
     */
    var ADD_TO_ALL_BUTTON_TITLE = "localizedaddAllButtonTitle"
    var FILTERS_TEXT = "localizedFiltersText"
    var FILTER_SINGLE_RESULT_TITLE = "localizedFilterSingleResultTitle"
    var FILTER_MULTI_RESULT_TITLE = "localizedFilterMultiResultTitle"
    var LOCALIZED_NEAR_SINGLE_RESULT_TITLE = "localizedNearSingleResultTitle"
    var LOCALIZED_NEAR_MULTI_RESULT_TITLE = "localizedNearMultiResultTitle"
    var NEAR_YOU_TITLE = "localizedNearYouTitle"
    var CLEAR_ALL_TEXT = "localizedClearAllText"
    var APPLY_TEXT = "localizedApplyText"
    var START_DATE_TITLE = "localizedStartDateTitle"
    var END_DATE_TITLE = "localizedEndDateTitle"
    var UMBRELLA_EVENT_COUNT_TITLE = "localizedUmbrellaEventCountTitle"
    /**
     * The digit inside the key is literal text and must stay. TYPE1_FILTER_VALUE further down
     * holds the related "collageType1FilterValue" key.
     */
    val COLLAGE_TYPE_FILTER_KEY = "collageType1FilterKey"
    val COLLAGE_TYPE_LIMIT = "collageType1Limit"
    var REGION_FILTER_KEYS = "regionFilterKeys"
    var EVENT_TAB_SEQUENCE = "localizedEventTabsSequence"
    var EVENT_TAB_FILTER_KEY = "eventTabsFilterKey"
    var NEAR_BY_SEARCH_RANGE = "nearBySearchRange"
    var LISTING_PAGE_SIZE = "listingPageSize"
    var MAX_DISTANCE_LIMIT   = "maxDistanceLimit"
    var READ_MORE_TITLE   = "localizedReadMoreTitle"
    var EMAIL_TITLE = "localizedEmailTitle"
    var WEB_SITE_TITLE = "localizedWebsiteTitle"
    var SERVICES_TITLE = "localizedServicesTitle"
    var PROCEED_BUTTON_TITLE = "localizedProceedButtonTitle"
    var CANCEL_BUTTON_TITLE = "localizedCancelButtonTitle"
    /**
     * The mixed-case property name is referenced exactly as written, because Kotlin identifiers
     * are case sensitive.
     */
    var Schedule_Button_Title = "localizedViewScheduleButtonTitle"
    var CLEAR_ALL_FILTER_ALERT_MESSAGE = "localizedClearAllFilterAlertMessage"
    var REMOVE_ALL_FAVORITE_ALERT_MESSAGE = "localizedRemoveAllFavoriteAlertMessage"
    var OK_BUTTON_TITLE = "localizedOkButtonTitle"
    var EVENT_ADDED_TO_CALENDAR = "localizedEventWillBeAddedToCalendar"
    var DAYS_TITLE = "localizedDaysTitle"
    var HOURS_TITLE = "localizedHoursTitle"
    var MINS_TITLE  = "localizedMinutesTitle"
    var SECONDS_TITLE = "localizedSecondsTitle"
    var VIEW_TICKET_BUTTON_Title = "localizedViewTicketsButtonTitle"
     /**
      * The extra leading space on these lines is only indentation and has no effect on the values.
      */
     var BUY_TICKET_BUTTON_Title = "localizedBuyTicketsButtonTitle"
     var MORE_INFO_BUTTON_Title = "localizedMoreInfoButtonTitle"
     var Schedule_Title = "localizedScheduleTitle"
     var BUY_BUTTON_TITLE = "localizedBuyButtonTitle"
    var CAROUSEL_DEFAULT_LIMIT = "carouselDefaultLimit"
    var NEAR_ME_NO_LOCATION_TITLE = "localizedNearMeNolocationTitle"
    var NEAR_ME_NO_LOCATION_SUBTITLE = "localizedNearMeNoLocationSubtitle"
    var NEAR_ME_TITLE = "localizedNearMeTitle"
    val NEAR_ME_ITEM_ID = "nearMeItemId"
    val GLOBAL_SEARCH_ITEM_ID = "globalSearchItemId"
    var LOCALIZED_NO_FAVOURITES_TITLE = "localizedNoFavouritesTitle"
    var LOCALIZED_NO_FAVOURITES_DESCRIPTION = "localizedNoFavouritesDescription"
    var LOCALIZED_CHANGE_LANGUAGE = "localizedChangeLanguage"
    var LOCALIZEDCHOOSELANGUAGE = "localizedChooseLanguage"
    val MORE_LANDING_ITEM_ID = "moreLandingItemId"
    /**
     * The underscore in the value is part of the key. The values of MORE_LOCATION_SERVIES and
     * MORE_MY_FAVOURITES share the same "more_" form.
     */
    var MORE_APP_VERSION = "more_AppVersion"
    val PRIVACY_POLY_ITEM_ID = "privacyPolyItemId"
    val CONTACT_US_ITEM_ID = "contactUsItemId"
    val TERMS_AND_CONDITION = "termsAndCondition"
    var EVENT_SETAIL_ITEM_ID = "eventDetailItemId"
    var LOCATION_SERVICE_OF_TITLE = "localizedLocationServiceOffTitle"
    var LOCATION_SERVICE_OFF_SUBTITLE = "localizedLocationServiceOffSubtitle"
    var NO_EVENT_TITLE = "noEventTitle"
    var NO_EVENTS_DESCRIPTION = "noEventsDescription"
    /**
     * This value starts with an uppercase letter, unlike most of the others, so any lookup must
     * match that case.
     */
    var IS_EVENT_CONTENT = "IsEventContentAvailable"
    var MORE_LOCATION_SERVIES = "more_LocationServies"
    var MORE_MY_FAVOURITES = "more_MyFavourites"
    var LOCALIZED_LOCATION_SETTING = "localizedLocationSetting"
    val TRIP_ADVISER_DESCRIPTION = "tripAdvisorComponentDescription"
    val TRIP_ADVISER_TITLE = "tripAdvisorComponentTitle"
    val OPERATING_HOURS_HEADING = "operatingHours_days"
    val HIGHLIGHT_LABEL = "highlightsLabel"
    val STOP = "stop"
    var EVENT_FEATURED_TITLE = "localizedEventFeaturedTitle"
    /**
     * Only the key names for the two coordinates are stored here, not the coordinates themselves.
     */
    var DEFAULT_MAP_LATITUDE = "defaultMapLatitude"
    var DEFAULT_MAP_LONGITUDE = "defaultMapLongitude"
    var YES_BUTTON_TITLE = "localizedYesButtonTitle"
    var NO_BUTTON_TITLE = "localizedNoButtonTitle"
    var FAVOURIRES_SINGLE_COUNT_TITLE = "localizedFavouriteSingleCountTitle"
    var FAVOURIRES_MULTI_COUNT_TITLE = "localizedfavouriteMultiCountTitle"
    var EVENT_ADD_TO_CALENDAR = "localizedEventAddedToCalendar"
    var EVENT_NOT_ADDED_TO_CALENDAR = "localizedEventNotAddedToCalendar"
    var CALENDAR_DENIED_RESTRICTED = "localizedCalendarAccessDeniedOrRestricted"
    var KNOW_MORE_TITLE = "localizedKnowMoreTitle"
    var READ_REVIEW_LABEL = "localizedReadReviewsTitle"
    var WRITE_REVIEW_LABEL = "writeReviewLabel"
    var NUMBER_OF_REVIEW_LABEL = "localizedTripAdvisorReviewCountTitle"
    /**
     * "readmore" is a separate key from READ_MORE_TITLE's "localizedReadMoreTitle", so the two
     * properties can resolve to different entries.
     */
    var TRIP_ADVISOR_READ_MORE_TITLE = "readmore"
    var SINGLE_RESULT_TITLE = "localizedResultSingleResultTitle"
    var MULTI_RESULT_TITLE = "localizedResultMultiResultTitle"
    var MY_FAVOURITE_CTA_TITLE = "myFavouritCtaTitle"
    var TRIP_ADVISER_REVIEW_DATE_TITLE = "localizedTripAdvisorReviewDateTitle"
    var TRIP_ADVISER_REVIEW_NAME_TITLE = "localizedTripAdvisorReviewerNameTitle"
    var  TYPE1_FILTER_VALUE = "collageType1FilterValue"
    var DOMAIN_LINK = "domainLink"
    var BUNDLE_IDENTIFIER_NAME = "bundleIdentifierName"
    var APP_STORE_ID = "appstoreId"
    var RECOMMENDED_UPGRADE_TITLE = "localizedAppRecommendedUpgradeTitle"
    /**
     * The value has no "localized" prefix, unlike its partner RECOMMENDED_UPGRADE_TITLE just
     * above, and must be kept exactly as written.
     */
    var RECOMMENDED_UPGRADE_MESSAGE = "AppRecommendedUpgradeMessage"
    var LOCALIZED_NEAR_ME_ALERT_MSG = "localizedNearMeAlertMsg"
    var ACTION_TITLE_SEE_DO = "localizedActionTitleSeeAndDo"
    var REMOVE_ALL_FAVOURITE_CTA_TITLE  = "removeAllFavouriteCtaTitle"
    var MY_FAVORITE_CTA_ITEM_ID = "myFavoriteCtaItemID"
    var TITLE_LOCATION_ACCESS_GPS = "titleLocationAccessGps"
    var DESCRIPTION_LOCATION_ACCESS_GPS = "descriptionLocationAccessGps"
    var NO_EVENT_CTA_ITEM_ID = "noEventCtaItemID"
    var NO_EVENT_CTA_TITLE = "noEventCtaTitle"

    /**
     * Every property from this point to the end of the object is a `val`, so none of these keys
     * can be reassigned.
     */
    val NEAR_ME_SEARCH_LIMIT = "nearMeSearchLimit"
    val USEFULL_APPS_ITEM_ID = "usefulAppsItemId"
    val VIEW_FULL_TINERARY = "viewFullItinerary"
    val TINT_PREFIX_KEY = "tintTagPrefixChina"
    val EVENT_OVERVIEW_KEY = "eventOverview"
    val EVENT_LISTING = "eventListing"
    val ONLINE_BOOKING_LABEL = "onlineBookingLinkLabel"
    /**
     * The uppercase "CTA" inside the value is part of the key, and the extra space after `val` has
     * no effect.
     */
    val  VIEW_ALL_CTA_TITLE = "viewAllCTATitle"
}
