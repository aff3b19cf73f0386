/*
 * Builds analytics events from UI actions and sends them. Each public sender fills an Android
 * Bundle with the app language, the country code, the screen name and keys for that action, then
 * passes it to Analytics.get()?.event. Many senders also build a HashMap with matching values for
 * HandleAdjustEvent.sendAdjustEvent, using a fixed token. All state sits in this singleton:
 * initialize must run first so mContext holds a context, and that context must be a BaseActivity,
 * because every sender casts it to read the country code. Each sender runs inside a try whose
 * catch logs and swallows any exception, and most send nothing when Analytics.get() returns null.
 */
package com.belsalio.app.corePlatform.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.lang.ref.WeakReference
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.norrito.android.R

/**
 * A single process-wide instance, so every caller shares the fields below. The last successful
 * initialize call decides which context all senders use, whichever screen calls them.
 */
object HandleAnalyticsEvent {
    /**
     * Holds the result of Analytics.with from initialize. None of the senders in this object read
     * this field; each one calls Analytics.get() instead, both for its null check and for the
     * send.
     */
    var analytics: Analytics? = null
    /**
     * Held through a WeakReference so this singleton does not keep the context reachable by
     * itself. Once the referenced object is garbage collected, get() returns null and so does
     * mContext.
     */
    private var mContextRef: WeakReference<Context>? = null
    /**
     * All reads and writes go through mContextRef. A read returns null if nothing was set or if
     * the context was collected. A null then makes every "mContext as BaseActivity" cast throw,
     * and the sender's catch block drops the whole event.
     */
    var mContext: Context?
        get() = mContextRef?.get()
        set(value) {
            // Each assignment wraps the new value in a fresh WeakReference. Assigning null stores
            // a null reference instead of a WeakReference to null, so the getter's safe call
            // returns null either way.
            mContextRef = value?.let { WeakReference(it) }
        }
    /**
     * Call this with a BaseActivity before any sender runs. A null context is ignored and leaves
     * both fields as they were, so a context set earlier stays in use. A context that is not a
     * BaseActivity is stored without complaint, but every sender's cast will then throw.
     */
    fun initialize(context: Context?) {
        if (context != null) {
            analytics = Analytics.with(context)
            mContext = context
        }
    }

    // Send screen view event
    fun sendScreenViewEvent(screenName: String) {
        // Sends the screen view to both sinks: the Bundle to Analytics under EVENT_SCREENVIEW,
        // then the same three values to Adjust under token plu8ao. The Adjust part sits inside the
        // Analytics.get() check, so it is skipped whenever Analytics.get() is null.
        try {
            // Analytics.get() is called again for the send itself, so the check and the send each
            // fetch the instance separately. The safe call on the send means a null at that moment
            // skips the event without throwing.
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                // The cast throws if mContext is null or is not a BaseActivity. The catch block
                // then skips everything after this point, including the Adjust part further down.
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                Analytics.get()?.event(EventConstants.EVENT_SCREENVIEW, properties)
                // A separate HashMap holds the same keys, because
                // HandleAdjustEvent.sendAdjustEvent is given a map of strings here rather than the
                // Bundle. getAnalyticsLanguage and getCountryCode are called a second time to fill
                // it.
                var paths = HashMap<String, String>()
                paths.put(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                paths.put(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                paths.put(EventConstants.SCREEN_NAME, screenName)
                // Adjust is called only after the Analytics event has been queued. If building the
                // map throws, Analytics has already received the event and Adjust has not.
                HandleAdjustEvent.sendAdjustEvent(
                    "plu8ao",
                    paths
                )

            }
        } catch (e: Exception) {
            // Whatever throws above, whether a cast, a lookup or either send, ends up here. It is
            // only logged, nothing is retried, and the exception does not reach the caller.
            Log.d(e.message, "")
        }
    }

    /**
     * Reports an app error under EVENT_APPEXCEPTION. Only Analytics receives it; this sender makes
     * no Adjust call.
     */
    fun sendErrorEvent(screenName: String, errorname: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                // The error name gets the prefix error_, so "timeout" becomes "error_timeout" and
                // an empty name gives just "error_". The screen name is stored unprefixed.
                properties.putString(
                    EventConstants.ERROR_NAME,
                    "error_" + errorname
                )
                Analytics.get()?.event(EventConstants.EVENT_APPEXCEPTION, properties)
            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    // Triggered when a right arrow is clicked.
    fun sendRightArrowClickEvent(
        screenName: String,
        optionname: String,
        sectionName: String
    ) {
        // Records a right-arrow click with screen, section and option keys. Unlike most senders,
        // the section comes from the sectionName argument and not from screenName.
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                // contains looks for screen_ anywhere in the name, and replace swaps every
                // occurrence. So "screen_home" becomes "section_home" and "myscreen_a" becomes
                // "mysection_a". A name without screen_, such as "home", is prefixed instead and
                // becomes "section_home".
                if (sectionName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        sectionName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$sectionName"
                    )
                }
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                // The option name is prefixed, so "share" becomes "option_share". No Adjust event
                // is sent for right-arrow clicks.
                properties.putString(EventConstants.OPTION_NAME, "option_$optionname")
                Analytics.get()
                    ?.event(EventConstants.EVENT_RIGHTARROWCLICK, properties)
            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * This sender has no Analytics.get() check. A null mContext or a context that is not a
     * BaseActivity is caught and logged, like the other senders.
     */
    fun sendAddToWishListEvent() {
        try {
            // Only language and country go to Adjust, under token sfxgjb. There is no screen name,
            // and Analytics receives nothing from this sender.
            var paths = HashMap<String, String>()
            paths.put(
                EventConstants.APP_LANGUAGE,
                AppUtil.getAnalyticsLanguage()
            )
            paths.put(
                EventConstants.COUNTRY,
                LocationUtils.getCountryCode(mContext as BaseActivity)
            )
            HandleAdjustEvent.sendAdjustEvent(
                "sfxgjb",
                paths
            )
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    // Triggered when a tile is clicked.
    fun sendTileClickEvent(
        screenName: String, tilename: String,
        sectionName: String
    ) {
        // Records a tile click. The section and tile names are passed in separately and each gets
        // its own fixed prefix.
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                // The section is always prefixed here, with no screen_ check. So sectionName
                // "screen_home" becomes "section_screen_home", whereas the right-arrow sender
                // would give "section_home".
                properties.putString(
                    EventConstants.SECTIONNAME,
                    "section_$sectionName"
                )
                // The tile name goes under TILENAME_SECTIONNAME with the prefix tileclick_, so
                // "beach" becomes "tileclick_beach". The icon senders use TILENAME with the prefix
                // tile_ instead.
                properties.putString(
                    EventConstants.TILENAME_SECTIONNAME,
                    "tileclick_$tilename"
                )
                Analytics.get()
                    ?.event(EventConstants.EVENT_TILECLICK, properties)
            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }


    /**
     * Records a header button click. BUTTONNAME gets the button_ prefix, so "menu" becomes
     * "button_menu". Only Analytics is notified.
     */
    fun sendHeaderClickEvent(screenName: String, buttonname: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                properties.putString(
                    EventConstants.BUTTONNAME,
                    "button_$buttonname"
                )
                Analytics.get()
                    ?.event(EventConstants.EVENT_HEADERCLICK, properties)
            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }


    /**
     * Records a footer ribbon click in Analytics and in two Adjust events. The Bundle keys match
     * those of the header sender; only the event name differs.
     */
    fun sendFooterribbonClickEvent(screenName: String, buttonname: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                properties.putString(
                    EventConstants.BUTTONNAME,
                    "button_$buttonname"
                )
                Analytics.get()
                    ?.event(EventConstants.EVENT_FOOTERRIBBONCLICK, properties)
            }
            // This block sits after the Analytics.get() check, not inside it. The Adjust events
            // therefore go out even when Analytics.get() is null, as long as the context cast and
            // the lookups succeed.
            var paths = HashMap<String, String>()
            paths.put(
                EventConstants.APP_LANGUAGE,
                AppUtil.getAnalyticsLanguage()
            )
            paths.put(
                EventConstants.COUNTRY,
                LocationUtils.getCountryCode(mContext as BaseActivity)
            )
            paths.put(EventConstants.SCREEN_NAME, screenName)
            paths.put(
                EventConstants.BUTTONNAME,
                "button_$buttonname"
            )
            // The same map object is sent twice, first under token hh7uwr and then under b3a8iw.
            // If the first call throws, the catch skips the second.
            HandleAdjustEvent.sendAdjustEvent(
                "hh7uwr",
                paths
            )
            HandleAdjustEvent.sendAdjustEvent(
                "b3a8iw",
                paths
            )

        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    // Triggered when tiles are swiped.
    fun sendTileswipeEvent(screenName: String, sectionName: String) {
        // Records a tile swipe with screen and section only; no tile name is captured. The section
        // is always prefixed with section_, with no screen_ check, so "deals" becomes
        // "section_deals".
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(
                    EventConstants.SECTIONNAME,
                    "section_$sectionName"
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                Analytics.get()
                    ?.event(EventConstants.EVENT_TILESWIPE, properties)
            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    // Triggered when the directions icon is clicked.
    fun sendDirectionsIconEvent(
        screenName: String, tilename: String,
        sectionName: String
    ) {
        // Records a directions icon click in Analytics and Adjust. The section and tile names are
        // passed in separately and prefixed section_ and tile_.
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                properties.putString(
                    EventConstants.SECTIONNAME,
                    "section_$sectionName"
                )
                properties.putString(EventConstants.TILENAME, "tile_$tilename")
                Analytics.get()
                    ?.event(EventConstants.EVENT_DIRECTIONSICON, properties)

                // This Adjust map has only screen, section and tile. Every other Adjust map in
                // this object also carries language and country, so those two values are not sent
                // to Adjust for this event.
                var paths = HashMap<String, String>()
                paths.put(EventConstants.SCREEN_NAME, screenName)
                paths.put(
                    EventConstants.SECTIONNAME,
                    "section_$sectionName"
                )
                paths.put(EventConstants.TILENAME, "tile_$tilename")
                HandleAdjustEvent.sendAdjustEvent(
                    "g2s7ue",
                    paths
                )

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }


    // Triggered when the map icon is clicked.
    fun sendMapIconsEvent(screenName: String, sectionName: String) {
        // Records a map icon click with screen and section. The section is always prefixed
        // section_.
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                properties.putString(
                    EventConstants.SECTIONNAME,
                    "section_$sectionName"
                )
                // ICONNAME is the fixed EventConstants.ICON_MAP_ICON and does not depend on any
                // argument.
                properties.putString(EventConstants.ICONNAME, EventConstants.ICON_MAP_ICON)
                Analytics.get()?.event(EventConstants.EVENT_MAPICONS, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Records a gallery icon click with screen and tile ("tile_" plus tileName). No section name
     * is set and no Adjust event is sent.
     */
    fun sendGalleryIconEvent(screenName: String, tileName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                properties.putString(EventConstants.TILENAME, "tile_$tileName")
                Analytics.get()
                    ?.event(EventConstants.EVENT_GALLERYICON, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }


    // Triggered when the website icon is clicked.
    fun sendWebsiteIconEvent(screenName: String, tileName: String) {
        // Records a website icon click. Both the Analytics Bundle and the Adjust map get a section
        // derived from screenName, since this sender has no sectionName argument.
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                // paths is filled step by step alongside properties, so each key written to the
                // Bundle is also written to the map before either send. A key added to one should
                // also be added to the other if both sinks are to match.
                var paths = HashMap<String, String>()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)

                paths.put(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                paths.put(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                paths.put(EventConstants.SCREEN_NAME, screenName)

                // Derives the section from screenName. "screen_events" becomes "section_events",
                // and "events" becomes "section_events" through the else branch, so both forms
                // give the same result.
                if (screenName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                    paths.put(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                    paths.put(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                properties.putString(EventConstants.TILENAME, "tile_$tileName")
                paths.put(EventConstants.TILENAME, "tile_$tileName")
                // Analytics is sent before Adjust. If that call throws, the Adjust event under
                // 8j02ue is never sent.
                Analytics.get()
                    ?.event(EventConstants.EVENT_WEBSITEICON, properties)
                HandleAdjustEvent.sendAdjustEvent(
                    "8j02ue",
                    paths
                )

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }


    // It trigger when Mail Icon is Click.
    fun sendMailIconEvent(screenName: String, tileName: String) {
        // Records a mail icon click with screen, derived section and tile. Analytics is sent
        // first; the map for Adjust (token yypesu) is built only after that send returns.
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                // The section comes from screenName by the same rule as the website sender:
                // "screen_x" becomes "section_x", and any other name gets a section_ prefix.
                if (screenName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                properties.putString(EventConstants.TILENAME, "tile_$tileName")
                Analytics.get()?.event(EventConstants.EVENT_MAILICON, properties)
                // The map repeats the Bundle's keys one by one, so a change to how the section is
                // derived must be made in both if-blocks.
                var paths = HashMap<String, String>()
                paths.put(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                paths.put(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                paths.put(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                paths.put(EventConstants.TILENAME, "tile_$tileName")
                HandleAdjustEvent.sendAdjustEvent("yypesu", paths)
            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    // it trigger when Toll Free call button are click.
    fun sendTollfreeiconEvent(screenName: String) {
        // Records a toll-free call icon click in Analytics only, with screen and a section derived
        // from screenName. No tile or button name is included.
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                // Example: screenName "screen_contact" gives section "section_contact", and
                // "contact" gives the same value through the else branch.
                if (screenName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                Analytics.get()?.event(EventConstants.EVENT_TOLLFREEICON, properties)
            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Same keys as the toll-free sender, sent under EVENT_INTERNATIONCALLICON. Analytics is the
     * only sink.
     */
    fun sendInternationcalliconEvent(screenName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                Analytics.get()
                    ?.event(EventConstants.EVENT_INTERNATIONCALLICON, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }


    /**
     * Records a footer social icon click in both sinks. The section comes from screenName, and the
     * platform name is prefixed.
     */
    fun sendFootersocialiconEvent(
        screenName: String, socialplatformName: String
    ) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                // The platform name gets the prefix socialplatform_, so "x" becomes
                // "socialplatform_x". The Adjust map below repeats the same value under token
                // 8abq76.
                properties.putString(
                    EventConstants.SOCIALPLATFORMNAME,
                    "socialplatform_$socialplatformName"
                )
                Analytics.get()
                    ?.event(EventConstants.EVENT_FOOTERSOCIALICON, properties)
                var paths = HashMap<String, String>()
                paths.put(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                paths.put(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                paths.put(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                paths.put(
                    EventConstants.SOCIALPLATFORMNAME,
                    "socialplatform_$socialplatformName"
                )
                HandleAdjustEvent.sendAdjustEvent(
                    "8abq76",
                    paths
                )
            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    // It is trigger when Share icon is Click.
    fun sendShareiconEvent(screenName: String, tileName: String) {
        // Records a share icon click in Analytics and then in Adjust under token 8cdj23. Both
        // payloads carry screen, the derived section and "tile_" plus tileName.
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                // screenName "screen_offers" gives section "section_offers"; "offers" gives the
                // same through the prefix branch.
                if (screenName.contains("screen_")) {

                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                properties.putString(EventConstants.TILENAME, "tile_$tileName")
                Analytics.get()?.event(EventConstants.EVENT_SHAREICON, properties)
                var paths = HashMap<String, String>()
                paths.put(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                paths.put(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                paths.put(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                paths.put(EventConstants.TILENAME, "tile_$tileName")
                HandleAdjustEvent.sendAdjustEvent("8cdj23", paths)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    // It is trigger when call Button is Click.
    fun sendCallButtonEvent(screenName: String, tileName: String) {
        // Records a call button click in both sinks, with the same key set as the share sender but
        // a different event name and Adjust token (uyjyly).
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {

                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                properties.putString(EventConstants.TILENAME, "tile_$tileName")
                Analytics.get()?.event(EventConstants.EVENT_CALLBUTTON, properties)
                var paths = HashMap<String, String>()
                paths.put(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                paths.put(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                paths.put(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                paths.put(EventConstants.TILENAME, "tile_$tileName")
                HandleAdjustEvent.sendAdjustEvent(
                    "uyjyly",
                    paths
                )
            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    // It is trigger when calendar Button is Click.
    fun sendCalendarbuttonEvent(screenName: String, tileName: String) {
        // Records a calendar button click in both sinks. It uses the same key set and section rule
        // as the call sender, with Adjust token 8go1zm.
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {

                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                properties.putString(EventConstants.TILENAME, "tile_$tileName")
                Analytics.get()?.event(EventConstants.EVENT_CALENDARBUTTON, properties)
                var paths = HashMap<String, String>()
                paths.put(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                paths.put(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                paths.put(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                paths.put(EventConstants.TILENAME, "tile_$tileName")
                HandleAdjustEvent.sendAdjustEvent(
                    "8go1zm",
                    paths
                )
            }

        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    // It is trigger when back button is click.
    fun sendBackbuttonEvent(screenName: String, tileName: String) {
        // Records a back button click with screen and tile only. No section is set and no Adjust
        // event is sent.
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                // The tile name still gets the tile_ prefix, so an empty tileName is reported as
                // "tile_".
                properties.putString(EventConstants.SCREEN_NAME, screenName)

                properties.putString(EventConstants.TILENAME, "tile_$tileName")
                Analytics.get()?.event(EventConstants.EVENT_BACKBUTTON, properties)
            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }


    /**
     * Records a business-events button click with screen and derived section, in Analytics and
     * then in Adjust under token iospeo. No tile or button name is included.
     */
    fun sendBusinesseventsbuttonEvent(screenName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                Analytics.get()
                    ?.event(EventConstants.EVENT_BUSINESSEVENTSBUTTON, properties)
                var paths = HashMap<String, String>()
                paths.put(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                paths.put(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                paths.put(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                HandleAdjustEvent.sendAdjustEvent(
                    "iospeo",
                    paths
                )

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Records a see-and-do button click. The button name is stored under SEEANDDOEVENTNAME, not
     * BUTTONNAME, though it still gets the button_ prefix: "tours" becomes "button_tours".
     */
    fun sendSeeandDobuttonEvent(screenName: String, buttonName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                properties.putString(
                    EventConstants.SEEANDDOEVENTNAME,
                    "button_$buttonName"
                )
                Analytics.get()
                    ?.event(EventConstants.EVENT_SEE_AND_DOBUTTON, properties)
            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Records a search category button click with BUTTONNAME "button_" plus buttonName. No section
     * key is set, and only Analytics is notified.
     */
    fun sendSearchCategorybuttonEvent(screenName: String, buttonName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                properties.putString(EventConstants.BUTTONNAME, "button_$buttonName")
                Analytics.get()
                    ?.event(EventConstants.EVENT_SEARCHCATEGORYBUTTON, properties)
            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }


    /**
     * Records a click in the "you might be interested in" area. The section is derived from
     * screenName and the button name is prefixed button_.
     */
    fun sendYoumightbeInterestedinbuttonEvent(
        screenName: String, buttonName: String
    ) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                properties.putString(EventConstants.BUTTONNAME, "button_$buttonName")
                Analytics.get()
                    ?.event(EventConstants.EVENT_YOUMIGHTBEINTERESTEDINBUTTON, properties)
            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Takes sectionName as its own argument and always prefixes it, so "police" becomes
     * "section_police". The button name is prefixed button_. Only Analytics is notified.
     */
    fun sendEmergencyContactsButtonEvent(
        screenName: String,
        buttonName: String,
        sectionName: String
    ) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(
                    EventConstants.SECTIONNAME,
                    "section_$sectionName"
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                properties.putString(EventConstants.BUTTONNAME, "button_$buttonName")
                Analytics.get()
                    ?.event(EventConstants.EVENT_EMERGENCYCONTACTSBUTTON, properties)
            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Records a language toggle in Analytics and then in Adjust under token q53yn8, with screen
     * and derived section. The new language is not passed in; APP_LANGUAGE holds whatever
     * getAnalyticsLanguage returns at call time.
     */
    fun sendLanguageToggleButtonEvent(screenName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                // Example: "screen_settings" becomes "section_settings"; "settings" becomes
                // "section_settings" as well.
                if (screenName.contains("screen_")) {

                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                Analytics.get()
                    ?.event(EventConstants.EVENT_LANGUAGETOGGLEBUTTON, properties)
                var paths = HashMap<String, String>()
                paths.put(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                paths.put(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                paths.put(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                HandleAdjustEvent.sendAdjustEvent(
                    "q53yn8",
                    paths
                )

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    // It trigger when filter button are click.
    fun sendFilterbuttonEvent(screenName: String, filterapplied: String) {
        // Records a filter button press with screen, derived section and the applied filter text.
        // Analytics is the only sink.
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                // The whole filter string is stored as one value under
                // FILTER1_FILTER2_FILTER3_FILTER4 with the prefix filter_. For example "a,b"
                // becomes "filter_a,b"; the code does not split it into separate filters.
                properties.putString(
                    EventConstants.FILTER1_FILTER2_FILTER3_FILTER4,
                    "filter_$filterapplied"
                )
                Analytics.get()
                    ?.event(EventConstants.EVENT_FILTERBUTTON, properties)
            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    // It is trigger when view all button is Click
    fun sendViewallbuttonEvent(screenName: String, sectionName: String) {
        // Records a view-all click. sectionName is passed in and always prefixed, so "events"
        // becomes "section_events" and "screen_x" becomes "section_screen_x".
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                properties.putString(
                    EventConstants.SECTIONNAME,
                    "section_$sectionName"
                )
                Analytics.get()
                    ?.event(EventConstants.EVENT_VIEWALLBUTTON, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }


    // It trigger when Remove All button is  Click.

    fun sendRemoveallbuttonEvent(screenName: String) {
        // Records a remove-all click with screen and a section derived from screenName. No other
        // keys are set and only Analytics is notified.
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                Analytics.get()
                    ?.event(EventConstants.EVENT_REMOVEALLBUTTON, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    // It trigger when Try again button is click.
    fun sendTryagainbuttonEvent(screenName: String) {
        // Records a try-again click with the same key set as the remove-all sender, under
        // EVENT_TRYAGAINBUTTON.
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                Analytics.get()?.event(EventConstants.EVENT_TRYAGAINBUTTON, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Records a read-more click. The section comes from the sectionName argument, always prefixed
     * with section_.
     */
    fun sendReadMoreButtonEvent(screenName: String, sectionName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                properties.putString(
                    EventConstants.SECTIONNAME,
                    "section_$sectionName"
                )
                Analytics.get()
                    ?.event(EventConstants.EVENT_READMOREBUTTON, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }


    /**
     * Records an explore-now click with screen and a section derived from screenName. Analytics is
     * the only sink.
     */
    fun sendExplorenowbuttonEvent(screenName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                Analytics.get()
                    ?.event(EventConstants.EVENT_EXPLORENOWBUTTON, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Records an itinerary map button click. sectionName is always prefixed, so "day1" becomes
     * "section_day1".
     */
    fun sendItinerymapButtonEvent(screenName: String, sectionName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(
                    EventConstants.SCREEN_NAME,
                    screenName
                )
                properties.putString(
                    EventConstants.SECTIONNAME,
                    "section_$sectionName"
                )
                Analytics.get()
                    ?.event(EventConstants.EVENT_ITINERYMAPBUTTON, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Records a video play in Analytics and then in Adjust under token y4v5mf. Both payloads carry
     * the video name and a section derived from screenName.
     */
    fun sendVideoplayButtonEvent(screenName: String, videoName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)

                // videoName is a non-null String here, so isNullOrEmpty catches only "". The
                // literal text "null" is handled the same way, so both give VIDEO_NAME
                // "videoplay_", while "intro" gives "videoplay_intro".
                if (videoName.isNullOrEmpty() || videoName.equals("null")) {
                    properties.putString(
                        EventConstants.VIDEO_NAME,
                        "videoplay_"
                    )
                } else {
                    properties.putString(
                        EventConstants.VIDEO_NAME,
                        "videoplay_$videoName"
                    )
                }

                // The section comes from screenName, not from the video: "screen_media" gives
                // "section_media".
                if (screenName.contains("screen_")) {

                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                Analytics.get()
                    ?.event(EventConstants.EVENT_VIDEOPLAYBUTTON, properties)

                // The map repeats the same video-name and section rules as the Bundle above, so
                // the two sinks receive identical values for these keys.
                var paths = HashMap<String, String>()
                paths.put(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                paths.put(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                paths.put(EventConstants.SCREEN_NAME, screenName)
                if (videoName.isNullOrEmpty() || videoName.equals("null")) {
                    paths.put(
                        EventConstants.VIDEO_NAME,
                        "videoplay_"
                    )
                } else {
                    paths.put(
                        EventConstants.VIDEO_NAME,
                        "videoplay_$videoName"
                    )
                }

                if (screenName.contains("screen_")) {

                    paths.put(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                HandleAdjustEvent.sendAdjustEvent(
                    "y4v5mf",
                    paths
                )

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Records a more-info click in both sinks. sectionName is always prefixed, and the Adjust map
     * under token 8zn75e repeats the Bundle's four keys.
     */
    fun sendMoreinfoButtonEvent(screenName: String, sectionName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(
                    EventConstants.SCREEN_NAME,
                    screenName
                )
                properties.putString(
                    EventConstants.SECTIONNAME,
                    "section_$sectionName"
                )
                Analytics.get()
                    ?.event(EventConstants.EVENT_MOREINFOBUTTON, properties)
                var paths = HashMap<String, String>()
                paths.put(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                paths.put(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                paths.put(
                    EventConstants.SCREEN_NAME,
                    screenName
                )
                paths.put(
                    EventConstants.SECTIONNAME,
                    "section_$sectionName"
                )
                HandleAdjustEvent.sendAdjustEvent("8zn75e", paths)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Records a view-schedule click. The section comes from the tile name when one is given,
     * otherwise from screenName.
     */
    fun sendViewScheduleButtonEvent(screenName: String, tilename: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                // TILENAME is set even when tilename is empty, which gives "tile_".
                properties.putString(EventConstants.TILENAME, "tile_$tilename")
                // A non-empty tilename also becomes the section: "gala" gives "section_gala". Only
                // an empty tilename falls back to screenName, so "screen_events" gives
                // "section_events".
                if (tilename.isNotEmpty()) {
                    properties.putString(EventConstants.SECTIONNAME, "section_$tilename")
                } else {
                    if (screenName.contains("screen_")) {
                        properties.putString(
                            EventConstants.SECTIONNAME,
                            screenName.replace("screen_", "section_")
                        )
                    } else {
                        properties.putString(
                            EventConstants.SECTIONNAME,
                            "section_$screenName"
                        )
                    }
                }

                Analytics.get()
                    ?.event(EventConstants.EVENT_VIEWSCHEDULEBUTTON, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }


    /**
     * Same rules as the view-schedule sender, sent under EVENT_VIEWTICKETSBUTTON. With tilename ""
     * and screenName "tickets", the section is "section_tickets" and the tile is "tile_".
     */
    fun sendViewTicketsButtonEvent(screenName: String, tilename: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                properties.putString(EventConstants.TILENAME, "tile_$tilename")
                if (tilename.isNotEmpty()) {
                    properties.putString(EventConstants.SECTIONNAME, "section_$tilename")
                } else {
                    if (screenName.contains("screen_")) {
                        properties.putString(
                            EventConstants.SECTIONNAME,
                            screenName.replace("screen_", "section_")
                        )
                    } else {
                        properties.putString(
                            EventConstants.SECTIONNAME,
                            "section_$screenName"
                        )
                    }
                }

                Analytics.get()
                    ?.event(EventConstants.EVENT_VIEWTICKETSBUTTON, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Records a buy button press with screen, derived section, ticket, price and currency. Only
     * Analytics is notified.
     */
    fun sendBuyButtonEvent(
        screenName: String,
        ticketName: String,
        price: String,
        currency: String
    ) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                // The ticket name is prefixed, so "vip" becomes "ticket_vip".
                properties.putString(EventConstants.TICKETNAME, "ticket_$ticketName")
                // price and currency are stored unchanged as strings, with no prefix, parsing or
                // formatting. A price of "" is sent as "".
                properties.putString(EventConstants.PRICE, price)
                properties.putString(EventConstants.CURRENCY, currency)
                Analytics.get()?.event(EventConstants.EVENT_BUYBUTTON, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }


    /**
     * Records a buy-tickets press in Analytics and then in Adjust under token lujhk3. Unlike
     * sendBuyButtonEvent, it carries no price or currency.
     */
    fun sendBuyTicketsButtonEvent(screenName: String, ticketName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                properties.putString(EventConstants.TICKETNAME, "ticket_$ticketName")
                Analytics.get()?.event(EventConstants.EVENT_BUYTICKETSBUTTON, properties)

                var paths = HashMap<String, String>()
                paths.put(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                paths.put(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                paths.put(EventConstants.SCREEN_NAME, screenName)
                if (screenName.contains("screen_")) {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                // The map mirrors the Bundle's ticket value, so "vip" is sent to both sinks as
                // "ticket_vip".
                paths.put(EventConstants.TICKETNAME, "ticket_$ticketName")
                HandleAdjustEvent.sendAdjustEvent(
                    "lujhk3",
                    paths
                )

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }


    /**
     * Records a read-more click on a notification message. The screenName argument is stored
     * unchanged under SCREEN_NAME.
     */
    fun sendReadMoreNotificationButtonEvent(screenName: String, sectionName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (sectionName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                // BUTTONNAME is the fixed NOTIFICATION_MESSAGE_BUTTON_READ_MORE constant and does
                // not depend on any argument.
                properties.putString(
                    EventConstants.BUTTONNAME,
                    EventConstants.NOTIFICATION_MESSAGE_BUTTON_READ_MORE
                )
                Analytics.get()
                    ?.event(EventConstants.EVENT_NOTIFICATION_MESSAGE_BUTTON, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Records the close of a notification message. It sends only to Analytics, under
     * EVENT_NOTIFICATION_MESSAGE_CLOSE_BUTTON.
     */
    fun sendNotificationMessageCloseButtonEvent(screenName: String, sectionName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                // SCREEN_NAME gets "_" plus NOTIFICATION_MESSAGE appended, so "home" is reported
                // as "home_" followed by that constant. The other senders pass screenName
                // unchanged.
                properties.putString(
                    EventConstants.SCREEN_NAME,
                    screenName + "_" + EventConstants.NOTIFICATION_MESSAGE
                )



                if (sectionName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName" + "_" + EventConstants.NOTIFICATION_MESSAGE
                    )
                }
                // ICONNAME is the fixed ICON_CLOSE_ICON_NOTIFICATION_MESSAGE constant.
                properties.putString(
                    EventConstants.ICONNAME,
                    EventConstants.ICON_CLOSE_ICON_NOTIFICATION_MESSAGE
                )
                Analytics.get()
                    ?.event(EventConstants.EVENT_NOTIFICATION_MESSAGE_CLOSE_BUTTON, properties)
            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }


    /**
     * Records a read-more click on a marketing message. It sets the same keys as the notification
     * read-more sender, but BUTTONNAME is MARKETING_MESSAGE_BUTTON_READ_MORE and the event is
     * EVENT_MARKETING_MESSAGE_BUTTON.
     */
    fun sendReadMoreMarketingMessageButtonEvent(screenName: String, sectionName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (sectionName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                properties.putString(
                    EventConstants.BUTTONNAME,
                    EventConstants.MARKETING_MESSAGE_BUTTON_READ_MORE
                )
                Analytics.get()
                    ?.event(EventConstants.EVENT_MARKETING_MESSAGE_BUTTON, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Records the close of a marketing message. ICONNAME is the fixed
     * ICON_CLOSE_ICON_MARKETING_MESSAGE, and SCREEN_NAME is screenName without any suffix.
     */
    fun sendMarketingMessageMessageCloseButtonEvent(screenName: String, sectionName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (sectionName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                properties.putString(
                    EventConstants.ICONNAME,
                    EventConstants.ICON_CLOSE_ICON_MARKETING_MESSAGE
                )
                Analytics.get()
                    ?.event(EventConstants.EVENT_MARKETING_MESSAGE_CLOSE_BUTTON, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Records a download click in the useful-apps list, in Analytics and then in Adjust under
     * token 5hna3y, including the link the user picked.
     */
    fun sendUsefulAppDownloadButtonEvent(screenName: String, sectionName: String,downloadUrl:String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (sectionName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                // downloadUrl is stored exactly as given, with no prefix.
                properties.putString(
                    EventConstants.APP_URL,
                    downloadUrl
                )
                // P_APP is this app's own name from R.string.app_name, read through a second
                // BaseActivity cast, so it does not depend on any argument.
                properties.putString(
                    EventConstants.P_APP,
                    (mContext as BaseActivity).getString(R.string.app_name)
                )
                Analytics.get()
                    ?.event(EventConstants.EVENT_USEFULL_APPS_DOWNLOAD_BUTTON, properties)

                var paths = HashMap<String, String>()
                paths.put(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                paths.put(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                paths.put(EventConstants.SCREEN_NAME, screenName)
                if (sectionName.contains("screen_")) {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    paths.put(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                // The Adjust map carries the app name twice, under APPNAME and P_APP, while the
                // Bundle has only P_APP.
                paths.put(
                    EventConstants.APPNAME,
                    (mContext as BaseActivity).getString(R.string.app_name)
                )
                paths.put(
                    EventConstants.APP_URL,
                    downloadUrl
                )
                paths.put(
                    EventConstants.P_APP,
                    (mContext as BaseActivity).getString(R.string.app_name)
                )
                HandleAdjustEvent.sendAdjustEvent(
                    "5hna3y",
                    paths
                )

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Applies the same video-name and section rules as sendVideoplayButtonEvent, but sends only to
     * Analytics, under EVENT_FLEXIVISUAL_360_VIDEO_BUTTON. An empty or "null" videoName gives
     * "videoplay_".
     */
    fun sendFlexiVisualVideoplayButtonEvent(screenName: String, videoName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)

                if (videoName.isNullOrEmpty() || videoName.equals("null")) {
                    properties.putString(
                        EventConstants.VIDEO_NAME,
                        "videoplay_"
                    )
                } else {
                    properties.putString(
                        EventConstants.VIDEO_NAME,
                        "videoplay_$videoName"
                    )
                }

                if (screenName.contains("screen_")) {

                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                Analytics.get()
                    ?.event(EventConstants.EVENT_FLEXIVISUAL_360_VIDEO_BUTTON, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

    /**
     * Records a flexivisual app button click with screen and a section key, in Analytics only,
     * under EVENT_FLEXIVISUAL_360_APP_BUTTON. No Adjust event is sent.
     */
    fun sendFlexivisualAppButtonEvent(screenName: String, sectionName: String) {
        try {
            if (Analytics.get() != null) {
                val properties = Bundle()
                properties.putString(
                    EventConstants.APP_LANGUAGE,
                    AppUtil.getAnalyticsLanguage()
                )
                properties.putString(
                    EventConstants.COUNTRY,
                    LocationUtils.getCountryCode(mContext as BaseActivity)
                )
                properties.putString(EventConstants.SCREEN_NAME, screenName)
                if (sectionName.contains("screen_")) {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        screenName.replace("screen_", "section_")
                    )
                } else {
                    properties.putString(
                        EventConstants.SECTIONNAME,
                        "section_$screenName"
                    )
                }
                Analytics.get()
                    ?.event(EventConstants.EVENT_FLEXIVISUAL_360_APP_BUTTON, properties)

            }
        } catch (e: Exception) {
            Log.d(e.message, "")
        }
    }

}
