/*
 * Holds the fixed string names used for analytics: device info keys, parameter keys, screen names,
 * event names, and icon, button and message names. Nothing here sends or stores events; other code
 * reads these values and passes them on. Several constants share a string value, so two names can
 * end up recorded as the same event or screen.
 */
package com.belsalio.app.corePlatform.analytics

/**
 * The members are plain val rather than const val. Each one is a property read through the
 * object's single instance, so none can be used where Kotlin needs a compile-time constant, such
 * as an annotation argument.
 */
object EventConstants {

    /**
     * These device keys use capitalised words and carry no p_ prefix, unlike the parameter keys
     * below. DEVICE and the four keys after it all begin with Device.
     */
    val DEVICE = "DeviceInfo"
    val DEVICE_TYPE = "DeviceType"
    val DEVICE_MODEL = "DeviceModel"
    val DEVICE_SDK = "DeviceSDK"
    val DEVICE_VERSION = "DeviceVersion"

    /**
     * Parameter keys all start with p_. A compound name such as TILENAME_SECTIONNAME or
     * FILTER1_FILTER2_FILTER3_FILTER4 is still one key string, not several separate keys.
     */
    val APP_LANGUAGE = "p_language"
    val SCREEN_NAME = "p_screenname"
    val VIDEO_NAME = "p_videoname"
    val ERROR_NAME = "p_errorname"
    val OPTION_NAME = "p_optionname"
    val TILENAME_SECTIONNAME = "p_tile_name_section_name"
    val BUTTONNAME = "p_buttonname"
    val TILENAME = "p_tilename"
    val ICONNAME = "p_iconname"
    val SOCIALPLATFORMNAME = "p_social_platform_name"
    val APPNAME = "p_appname"
    val SEEANDDOEVENTNAME = "p_seeanddoeventname"
    val SEEANDDOEVENTNAMEAD = "p_seeanddo_ad"
    val FILTER1_FILTER2_FILTER3_FILTER4 = "p_filter1_filter2_filter3_filter4"
    val SECTIONNAME = "p_sectionname"
    val RESTAURANTNAME = "p_restaurant_name"
    val TICKETNAME = "p_ticketname"
    val PRICE = "p_price"
    val CURRENCY = "p_currency"
    val COUNTRY = "p_country"
    val APP_URL = "p_appurl"
    val P_APP = "p_app"
    val P_SEARCH_TERM = "p_searchterm"

    /**
     * Screen names start with screen_ and are lowercase words joined by underscores, with only a
     * few exceptions further down.
     */
    val SCREEN_LANDING_HOMEPAGE = "screen_landing_homepage"
    val SCREEN_LANDING_INSTAPOPUP = "screen_landing_instapopup"
    val SCREEN_LANDING_SPLASH = "screen_landing_splash"
    val SCREEN_NEARME_LANDING = "screen_nearme_landing"
    val SCREEN_NEARME_ONLYMAP = "screen_nearme_onlymap"
    val SCREEN_NEARME_LISTING = "screen_nearme_listing"
    val SCREEN_NEARME_FILTER = "screen_nearme_filter"
    val SCREEN_ACTIVITIES_LANDING = "screen_activities_landing"
    val SCREEN_ACTIVITIES_LISTING = "screen_activities_listing"
    val SCREEN_ACTIVITIES_DETAIL = "screen_activities_detail"
    val SCREEN_DINING_LANDING = "screen_dining_landing"
    val SCREEN_DINING_DETAIL = "screen_dining_detail"
    val SCREEN_EVENT_DETAIL = "screen_event_detail"
    /**
     * This value, screen_itinerary_detail, is the same as SCREEN_ITINERARY_DETAIL further down. A
     * screen tagged with either constant is recorded under one name, and changing one value would
     * split them apart.
     */
    val SCREEN_ITENARY_DETAIL = "screen_itinerary_detail"
    val SCREEN_DINING_FILTER = "screen_dining_filter"
    val SCREEN_DINING_LISTING = "screen_dining_listing"
    val SCREEN_DINING_MAP = "screen_dining_map"
    val SCREEN_ITINERARY_ABOUT_MAP = "screen_itinerary_about_map"
    val SCREEN_ITINERARY_DAY_MAP = "screen_itinerary_day_map"
    val SCREEN_EVENT_MAP = "screen_event_map"
    val SCREEN_NEARME_MAP = "screen_nearme_map"
    val SCREEN_DINING_GALLERY = "screen_dining_gallery"
    val SCREEN_ITINERARY_LANDING = "screen_itinerary_landing"
    val SCREEN_ITINERARY_GALLERY = "screen_itinerary_gallery"
    val SCREEN_ITINERARY_DETAIL = "screen_itinerary_detail"
    val SCREEN_ITINERARY_DETAIL_DAY1 = "screen_itinerary_detail_day1"
    val SCREEN_ITINERARY_LISTING = "screen_itinerary_listing"
    val SCREEN_ITINERARY_FILTER = "screen_itinerary_filter"
    val SCREEN_SPAANDWELLNESS_LANDING = "screen_spaandwellness_landing"
    val SCREEN_SPAANDWELLNESS_FILTER = "screen_spaandwellness_filter"
    /**
     * This venue-specific value differs from the generic screen_spaandwellness_detail on the next
     * line, so the two are reported as separate screens.
     */
    val SCREEN_SPAANDWELLNESS_DETAIL_HEAVENLYSPABYWESTIN = "screen_spaandwellness_detail_heavenlyspabywestin"
    val SCREEN_SPAANDWELLNESS = "screen_spaandwellness_detail"
    val SCREEN_ACCOMADATION = "screen_accommodation_detail"
    val SCREEN_ATTRACTION_DETAIL = "screen_attraction_detail"
    val SCREEN_EVENTS_LANDING = "screen_events_landing"
    val SCREEN_SEE_AND_DO_LANDING = "screen_see_and_do_landing"
    val SCREEN_EVENTS_ABOUT_LANDING = "screen_events_about_landing"
    val SCREEN_EVENTS_LISTING = "screen_events_listing"
    val SCREEN_EVENTS_ADDTOCALENDAR = "screen_events_addtocalendar"
    val SCREEN_EVENTS_GALLERY = "screen_events_galleryicon"
    val SCREEN_EVENTS_BUYTICKET = "screen_events_buyticketicon"
    val SCREEN_EVENTS_PARTNER = "screen_events_partner"
    /**
     * This names one specific event, whereas SCREEN_EVENT_DETAIL uses the general form
     * screen_event_detail.
     */
    val SCREEN_EVENTS_DETAIL_VIDCONABUDHABI2020 = "screen_events_detail_vidconabudhabi2020"
    val SCREEN_EVENTS_RAFFLEDRAW = "screen_events_raffledraw"
    val SCREEN_EVENTS_SHOPPINGOFFER = "screen_events_shoppingoffer"
    val SCREEN_EVENTS_SHOPPINGDETAIL = "screen_events_shoppingdetail"
    val SCREEN_EVENTS_SCHEDULEDETAIL = "screen_events_scheduledetail"
    val SCREEN_MORE_LANDING = "screen_more_landing"
    val SCREEN_MORE_FAVORITES_LISTING = "screen_more_favorites_listing"
    val SCREEN_MORE_FAVORTIES_EMPTY = "screen_more_favorties_empty"
    val SCREEN_MORE_FAVORITES_REMOVEALL = "screen_more_favorites_removeall"
    val SCREEN_MORE_REGION_ABUDHABI = "screen_more_region_abudhabi"
    val SCREEN_MORE_ABUDHABI = "screen_more_abudhabi"
    val SCREEN_MORE_EMPTYQUARTER = "screen_more_emptyquarter"
    val SCREEN_MORE_CULTUREANDTRADITION = "screen_more_cultureandtradition"
    val SCREEN_MORE_USEFULAPPS = "screen_more_usefulapps"
    val SCREEN_MORE_BUSINESSANDCONVENTION = "screen_more_businessandconvention"
    val SCREEN_MORE_LANGUAGECHANGE = "screen_more_languagechange"
    val SCREEN_MORE_CONTACTUS = "screen_more_contactus"
    val SCREEN_MORE_TERMSANDCONDITIONS = "screen_more_termsandconditions"
    val SCREEN_MORE_PRIVACYPOLICY = "screen_more_privacypolicy"
    val SCREEN_SEARCH_LANDING = "screen_search_landing"
    val SCREEN_SEARCH_RESULTS = "screen_search_results"
    val SCREEN_SEARCH_RESULTS_FILTER = "screen_search_results_filter"
    val SCREEN_SEARCH_SEARCHNOTFOUND = "screen_search_searchnotfound"
    /**
     * This is the only value here that contains spaces and an ampersand. It also differs from
     * SCREEN_SPAANDWELLNESS_LANDING (screen_spaandwellness_landing), so views tagged with each are
     * counted as different screens.
     */
    val SCREEN_SPA_AND_WELLNESS_LANDING = "screen_spa & wellness_landing"
    val SCREEN_ERROR_EVENTS_BUYTICKET = "screen_error_events_buyticket"
    val SCREEN_ERROR_LANDING = "screen_error_landing"
    /**
     * This value is screen_more_usefullapps, which differs by one letter from
     * SCREEN_MORE_USEFULAPPS (screen_more_usefulapps). The two are therefore distinct screen
     * names.
     */
    val SCREEN_MORE_USEFULL_APP = "screen_more_usefullapps"
    val SCREEN_MORE_FAVORITES = "screen_more_favorites"

    /**
     * Event names start with event_. A constant's name does not always match its value:
     * EVENT_HEADERCLICK sends event_headerribbonclick and EVENT_ITINERYMAPBUTTON sends
     * event_itinerarymapbutton, so search by value when tracing reports.
     */
    val EVENT_SCREENVIEW = "event_screenview"
    val EVENT_APPEXCEPTION = "event_appexception"
    val EVENT_RIGHTARROWCLICK = "event_rightarrowclick"
    val EVENT_TILECLICK = "event_tileclick"
    val EVENT_HEADERCLICK = "event_headerribbonclick"
    val EVENT_PAGEBODYRIBBONCLICK = "event_pagebodyribbonclick"
    val EVENT_FOOTERRIBBONCLICK = "event_footerribbonclick"
    val EVENT_TILESWIPE = "event_tileswipe"
    val EVENT_DIRECTIONSICON = "event_directionsicon"
    val EVENT_MAPICONS = "event_mapicons"
    val EVENT_GALLERYICON = "event_galleryicon"
    val EVENT_WEBSITEICON = "event_websiteicon"
    val EVENT_MAILICON = "event_mailicon"
    val EVENT_TOLLFREEICON = "event_tollfreeicon"
    val EVENT_INTERNATIONCALLICON = "event_internationcallicon"
    val EVENT_FOOTERSOCIALICON = "event_footersocialicon"
    val EVENT_SHAREICON = "event_shareicon"
    val EVENT_CALLBUTTON = "event_callbutton"
    val EVENT_CALENDARBUTTON = "event_calendarbutton"
    val EVENT_BACKBUTTON = "event_backbutton"
    val EVENT_BUSINESSEVENTSBUTTON = "event_businesseventsbutton"
    val EVENT_DOWNLOADBUTTON = "event_downloadbutton"
    val EVENT_SEE_AND_DOBUTTON = "event_seeanddobutton"
    val EVENT_SEARCHCATEGORYBUTTON = "event_searchcategorybutton"
    val EVENT_YOUMIGHTBEINTERESTEDINBUTTON = "event_youmightbeinterestedinbutton"
    val EVENT_EMERGENCYCONTACTSBUTTON = "event_emergencycontactsbutton"
    val EVENT_LANGUAGETOGGLEBUTTON = "event_languagetogglebutton"
    val EVENT_FILTERBUTTON = "event_filterbutton"
    val EVENT_VIEWALLBUTTON = "event_viewallbutton"
    val EVENT_REMOVEALLBUTTON = "event_removeallbutton"
    val EVENT_TRYAGAINBUTTON = "event_tryagainbutton"
    val EVENT_READMOREBUTTON = "event_readmorebutton"
    val EVENT_BOOKTABLEBUTTON = "event_booktablebutton"
    val EVENT_EXPLORENOWBUTTON = "event_explorenowbutton"
    val EVENT_ITINERYMAPBUTTON = "event_itinerarymapbutton"
    val EVENT_VIDEOPLAYBUTTON = "event_videoplaybutton"
    val EVENT_MOREINFOBUTTON = "event_moreinfobutton"
    val EVENT_VIEWSCHEDULEBUTTON = "event_viewschedulebutton"
    val EVENT_VIEWTICKETSBUTTON = "event_viewticketsbutton"
    val EVENT_BUYBUTTON = "event_buybutton"
    val EVENT_BUYTICKETSBUTTON = "event_buyticketsbutton"
    /**
     * From here to the end of the event names, most constants reuse earlier values. The two
     * read-more constants equal EVENT_READMOREBUTTON, the two close-button constants share
     * event_closebutton, the download constant equals EVENT_DOWNLOADBUTTON, and the 360 video
     * constant equals EVENT_VIDEOPLAYBUTTON. For example, a marketing read-more tap and a
     * notification read-more tap both arrive as event_readmorebutton.
     */
    val EVENT_NOTIFICATION_MESSAGE_BUTTON = "event_readmorebutton"
    val EVENT_NOTIFICATION_MESSAGE_CLOSE_BUTTON = "event_closebutton"
    val EVENT_MARKETING_MESSAGE_BUTTON = "event_readmorebutton"
    val EVENT_MARKETING_MESSAGE_CLOSE_BUTTON = "event_closebutton"
    val EVENT_USEFULL_APPS_DOWNLOAD_BUTTON = "event_downloadbutton"
    val EVENT_FLEXIVISUAL_360_VIDEO_BUTTON = "event_videoplaybutton"
    /**
     * This value, event_explorebutton, is not the same as EVENT_EXPLORENOWBUTTON
     * (event_explorenowbutton), so the two are counted as separate events.
     */
    val EVENT_FLEXIVISUAL_360_APP_BUTTON = "event_explorebutton"

    /**
     * Icon names start with icon_. The close-icon values keep notification and marketing messages
     * apart, even though their close-button events share one value.
     */
    val ICON_CLOSE_ICON_NOTIFICATION_MESSAGE = "icon_closeicon_notificationmessage"
    val ICON_CLOSE_ICON_MARKETING_MESSAGE = "icon_closeicon_marketingmessage"
    val ICON_MAP_ICON = "icon_mapicon"
    val ICON_ADD_TO_WISHLIST = "icon_addtowishlist"

    /**
     * These values use mixed prefixes. NOTIFICATION_MESSAGE has no type prefix, MARKETING_MESSAGE
     * uses screen_ with the value screen_marketting_message, and the read-more names use button_.
     * Any lookup by string must match each value exactly as written.
     */
    val NOTIFICATION_MESSAGE = "notification_message"
    val MARKETING_MESSAGE = "screen_marketting_message"
    val NOTIFICATION_MESSAGE_BUTTON_READ_MORE = "button_readmore_notificationmessage"
    val MARKETING_MESSAGE_BUTTON_READ_MORE = "button_readmore_marketingmessage"
}
