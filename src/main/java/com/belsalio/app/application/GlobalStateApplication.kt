/*
 * Starts process-wide services when the app launches and keeps shared UI state that the
 * marketing-message timer reads. onCreate sets up Adjust, analytics, preferences, the universal
 * image loader and the Baidu map SDK. It then registers this class both as a process lifecycle
 * observer and as an activity lifecycle callback. Those callbacks keep the companion's
 * isAppInForeground and currentActivity current. executeMarketingMessageTimer needs preferences to
 * be initialized and a resumed activity, because it reads the stored inactive time and later shows
 * the dialog on currentActivity.
 */
package com.belsalio.app.application

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.baidu.mapapi.SDKInitializer
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.presentation.marketing.dialog.MarketingMessageDialog
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R
import java.util.Calendar
import java.util.Date

class GlobalStateApplication : Application(), LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Companion fields act as static state shared by every caller in the process, not per
     * activity.
     */
    companion object {
        /**
         * Set to true on process ON_START and to false on ON_STOP.
         */
        var isAppInForeground: Boolean = false
        /**
         * Updated on every activity resume and never cleared on pause or destroy, so it keeps the
         * last resumed activity.
         */
        var currentActivity: Activity? = null
        /**
         * Built once, on the first timer that fires, and reused afterwards, so a later call with a
         * different message still shows the first dialog built.
         */
        var marketingDialog: MarketingMessageDialog? = null
        /**
         * Holds only the most recently started timer.
         */
        var countDownTimer: CountDownTimer? = null

        // Shows the marketing dialog after its load time when the message is active, not expired
        // and the user has been inactive for long enough.
        fun executeMarketingMessageTimer(marketingMessage: ComponentData?) {
            if (marketingMessage != null) {
                var isValidNumberOfDays = false
                // Nothing is scheduled when loadTime or its value is null or empty.
                if (marketingMessage.loadTime?.value?.isNullOrEmpty() == false) {
                    val loadTime = marketingMessage.loadTime?.value?.toLong()
                    // These defaults stand when no inactive time is stored or when parsing fails
                    // before they are reassigned.
                    var numberOfDays: Long = 0
                    var inactiveDaysCount: Long? = 0
                    var inactiveTime: String? = AppConstants.EMPTY_STRING
                    // A non-numeric stored time or count throws here and is only logged, leaving
                    // the values assigned so far.
                    try {
                        inactiveTime = PreferencesUtil.getStringPreference(
                            AppConstants.INACTIVE_TIME,
                            AppConstants.EMPTY_STRING)
                        if (!inactiveTime.isNullOrEmpty()){
                            numberOfDays = AppUtil.inactiveNumberOfDays(inactiveTime.toLong())
                        }
                        // If inactiveDaysCount or its value is null, the safe calls yield null and
                        // the !! throws, which the catch logs, so inactiveDaysCount stays 0.
                        if (!marketingMessage.inactiveDaysCount?.value?.isNullOrEmpty()!!) {
                            inactiveDaysCount = marketingMessage.inactiveDaysCount?.value?.toLong()
                        }
                    } catch (e: Exception) {
                        VADLog.error(e)
                    }
                    val currentTime = Calendar.getInstance().timeInMillis
                    var isMessageValidDate = false
                    try {
                        val applicationExpiryTime = AppUtil.getTimeInMillMarketing(marketingMessage.expiryDate?.value)
                        // Both dates are truncated to their day before comparing, and compareTo
                        // returns 1 only when today is later, so a message expiring today still
                        // counts as valid. If parsing the expiry throws, the flag stays false and
                        // nothing is shown.
                        isMessageValidDate = Date(AppUtil.truncateTimeFromDate(Date(currentTime))).compareTo(Date(
                            AppUtil.truncateTimeFromDate(Date(applicationExpiryTime)))) != 1
                    } catch (e: Exception) {
                        VADLog.error(e)
                    }

                    if (isMessageValidDate){
                        // With no stored inactive time every user qualifies. Otherwise, for
                        // example, 5 inactive days against a count of 3 gives 5 >= 3, so the
                        // message qualifies.
                        if (!inactiveTime.isNullOrEmpty()){
                            isValidNumberOfDays = numberOfDays >= inactiveDaysCount!!
                        } else{
                            isValidNumberOfDays = true
                        }
                    }
                    if (isValidNumberOfDays && marketingMessage.isActive?.value == true) {
                        // loadTime is taken as seconds, so a value of "10" gives a 10000 ms delay.
                        // The one-second ticks do nothing.
                        countDownTimer = object :
                            CountDownTimer((loadTime!! * 1000), 1000) {

                            override fun onTick(millisUntilFinished: Long) {}
                            // Runs once the delay ends; if no activity has been resumed,
                            // currentActivity!! throws and the catch logs it.
                            override fun onFinish() {
                                try {
                                    if (UINavigationUtil.isActivityActive(currentActivity!!)) {
                                        // Global messages show on any active activity; other
                                        // messages show only while the explore screen is visible.
                                        if (marketingMessage.isGlobal?.value!!) {
                                            if (marketingDialog == null) {
                                                marketingDialog = MarketingMessageDialog(currentActivity!!,marketingMessage)
                                                marketingDialog?.create()
                                            }
                                            marketingDialog?.show()
                                        } else if (UINavigationUtil.isExploreVisible(currentActivity)) {
                                            if (marketingDialog == null) {
                                                marketingDialog = MarketingMessageDialog(currentActivity!!,marketingMessage)
                                                marketingDialog?.create()
                                            }
                                            marketingDialog?.show()
                                        }
                                    }
                                } catch (e: Exception) {
                                    VADLog.error(e)
                                }
                            }
                        }.start()
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Preferences are initialized before checkForFirstTimeLaunch reads them, so that order
        // must be kept.
        setUpAdjustSDK()
        HandleAnalyticsEvent.initialize(applicationContext)
        initializePreferences()
        checkForFirstTimeLaunch()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // The placeholder appears both for failed loads and for empty URIs, and images are cached
        // in memory and on disk.
        val options = DisplayImageOptions.Builder().showImageOnFail(R.drawable.img_place_holder_large)
            .showImageForEmptyUri(R.drawable.img_place_holder_large).cacheInMemory(true).cacheOnDisk(true)
            .resetViewBeforeLoading(false).build()

        val configuration = ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options).writeDebugLogs()
            .memoryCacheSize(10943040).threadPoolSize(7).diskCache(LimitedAgeDiskCache(cacheDir, 172800)).build()

        // ImageLoader.getInstance() must be initialized here before other code loads images
        // through it.
        ImageLoader.getInstance().init(configuration)
        SDKInitializer.initialize(applicationContext)

        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(false)
        }
        // Without this registration currentActivity would never be set and the marketing timer
        // could not show its dialog.
        registerActivityLifecycleCallbacks(this)
    }

    private fun initializePreferences() {
        PreferencesUtil.initialize(this)
    }

    private fun checkForFirstTimeLaunch() {
        // The flag is stored after the locale is initialized, so initAppLang runs only on launches
        // before the flag is first saved.
        if (!PreferencesUtil.getBooleanPreference(AppConstants.IS_DEFAULT_DATA_LOADED, false)) {
            LocaleHelper.initAppLang(this)
            PreferencesUtil.setBooleanPreference(AppConstants.IS_DEFAULT_DATA_LOADED, true)
        }
    }

    /**
     * Observes the whole process through ProcessLifecycleOwner, not single activities.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        isAppInForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        isAppInForeground = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Adjust.onResume and Adjust.onPause are paired with each activity's resume and pause.
     */
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    private fun setUpAdjustSDK() {
        // Sandbox is used when AppConstants.FLAVOR_UAT equals "prod", ignoring case; production is
        // used in every other case.
        val environment = if ("prod".equals(AppConstants.FLAVOR_UAT, ignoreCase = true))
            AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", environment)
        // Adjust.onCreate runs before setEnabled, so the config is already applied when tracking
        // is turned on.
        Adjust.onCreate(config)
        Adjust.setEnabled(true)
    }
}
