package com.belsalio.app.presentation.splash.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.gson.JsonObject
import com.norrito.android.R
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.IBasePermission
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.globals.preference.PreferenceManager
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.PermissionUtil
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.corePlatform.utilities.RootUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.data.repositories.GlobalFilterSearchRepository
import com.belsalio.app.data.repositories.SearchRepository
import com.belsalio.app.data.repositories.SplashRepository
import com.belsalio.app.data.repositories.SuggestionsSearchRepository
import com.belsalio.app.domain.factory.SplashViewModelFactory
import com.belsalio.app.domain.useCase.SearchUseCase
import com.belsalio.app.domain.useCase.SplashUseCase
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.belsalio.app.presentation.splash.viewModel.SplashViewModel
import com.belsalio.app.resources.localization.LocaleHelper
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.util.Timer
import java.util.TimerTask

/**
 * Splash screen that plays one randomly chosen clip while the view model loads data, runs the app
 * version check once both are done, and then opens the home screen. Before any clip starts it
 * deals with location permission on the first launch.
 */
class SplashActivity : BaseActivity(),IBasePermission {
    /**
     * Created lazily by timerCounter and cancelled in onDestroy, or once the progress bar reaches
     * AppConstants.MAX_PROGRESS.
     */
    private var timer: Timer? = null
    /**
     * Playback position in milliseconds, saved in onPause. The prepared listener seeks back to it,
     * so playback resumes where it stopped.
     */
    private var stopPosition = 0
    /**
     * Clip length in milliseconds, set when the video is prepared. updateUI divides by it.
     */
    private var duration = 0
    /**
     * Compared with the decoded nonce in validateResponse. A mismatch closes the app.
     */
    private var mNonce: String? = null
    private val mRandom = SecureRandom()
    /**
     * This flag and isDataLoaded together form a two-way gate. The clip ending and the data
     * arriving can happen in either order, and whichever event comes second calls
     * checkAppUpdateAfterInit.
     */
    private var isVideoFinished: Boolean = false
    private var isDataLoaded = false
    private var isVideoPaused : Boolean = false
    /**
     * Created lazily on first access and kept by the viewModels delegate across configuration
     * changes. The factory receives a splash use case and a search use case, and each is built on
     * repositories that get this activity as context.
     */
    private val mSplashViewModel: SplashViewModel by viewModels {
        SplashViewModelFactory(
            SplashUseCase(
                SplashRepository(this)
            ), SearchUseCase(
                SearchRepository(this),
                GlobalFilterSearchRepository(this),
                SuggestionsSearchRepository(this)
            )
        )
    }
    /**
     * An ApiException whose status equals AppConstants.SAFETY_NETWORK_ERROR still goes on to the
     * version check. Any other ApiException, and any other kind of exception, ends the task
     * through finishAffinity.
     */
    private val mAttestFailureListener = OnFailureListener { e ->
        if (e is ApiException) {
            VADLog.error(e)
            if (e.statusCode == AppConstants.SAFETY_NETWORK_ERROR) {
                checkAppUpdateAfterInit()
            } else
                closeApplication()
        } else {
            closeApplication()
            VADLog.error(e)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_activity_splash_screen
    }

    override fun getSkeltonProgress(): View?{return null}

    override fun getMainLayout(): View?{return null}

    override fun getErrorLayout(): View?{return null}

    override fun getNetworkErrorLayout(): View?{return null}

    /**
     * Location handling decides when initView first runs. On the first launch without permission,
     * initView waits for onPermissionResult. In every other case initView runs here straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtil.checkforDynamicLink(this)
        PreferencesUtil.setStringPreference(
            AppConstants.APPLICATION_LANGUAGE,
            LocaleHelper.language
        )
        HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_LANDING_SPLASH)
        if (PreferenceManager.getPreferenceBoolean(
                this,
                PreferenceManager.KEY_LOCATION_FIRST_TIME,
                true
            )
        ) {
            // The flag is cleared before the permission prompt, so the prompt is offered only on
            // the first launch.
            PreferenceManager.savePreferenceBoolean(this, PreferenceManager.KEY_LOCATION_FIRST_TIME, false)
            if(!PermissionUtil(this).isLocationPermissionEnabled){
            PermissionUtil(this).askForLocationPermissions(
                this,
                this
            )}else {
                LocationUtils.requestLocationUpdates(this)
                initView()
            }
        } else {
            if (PermissionUtil(this).isLocationPermissionEnabled) {
                LocationUtils.requestLocationUpdates(this)
            }
            initView()
        }

        // Registered on every create and unregistered in onDestroy. The two calls must stay
        // paired.
        registerReceiver(locationBroadcastReceiver, IntentFilter(AppConstants.SPLASH_LOCATION_RECEIVER))
    }

    private fun initView() {
        // Shuffling 1..5 and taking the last element gives each value from 1 to 5 with equal
        // chance. For example, a shuffle of [3, 1, 5, 2, 4] selects 4, which plays the qasralsarab
        // clip.
        val random = (1..5).shuffled().last()
        when (random) {
            1 -> findViewById<VideoView>(R.id.video_view).setVideoURI(
                AppUtil.getUriFromRaw(
                    this,
                    R.raw.beach
                )
            )
            2 -> findViewById<VideoView>(R.id.video_view).setVideoURI(
                AppUtil.getUriFromRaw(
                    this,
                    R.raw.beachkayak
                )
            )
            3 -> findViewById<VideoView>(R.id.video_view).setVideoURI(
                AppUtil.getUriFromRaw(
                    this,
                    R.raw.helicopter
                )
            )
            4 -> findViewById<VideoView>(R.id.video_view).setVideoURI(
                AppUtil.getUriFromRaw(
                    this,
                    R.raw.qasralsarab
                )
            )
            5 -> findViewById<VideoView>(R.id.video_view).setVideoURI(
                AppUtil.getUriFromRaw(
                    this,
                    R.raw.zayanurai
                )
            )
        }
        findViewById<VideoView>(R.id.video_view).start()
        // The listener is attached after start(). The progress timer starts only once the clip
        // length is known.
        findViewById<VideoView>(R.id.video_view).setOnPreparedListener { mp ->
            duration = findViewById<VideoView>(R.id.video_view).duration
            // A non-zero stopPosition, saved by onPause, makes playback resume mid-clip instead of
            // from the start.
            mp.seekTo(stopPosition)
            timerCounter()
        }

        findViewById<VideoView>(R.id.video_view).setOnCompletionListener {
            isVideoFinished = true
            if (isDataLoaded)
                this.let { checkAppUpdateAfterInit() }

        }

        // Every emission of dataModel marks the data as loaded. If the clip has already ended, the
        // check runs at once.
        mSplashViewModel.dataModel.observe(this, Observer<JsonObject> {
            isDataLoaded = true
            if (isVideoFinished)
                checkAppUpdateAfterInit()
        })

    }

    override fun onPause() {
        super.onPause()
        // The position is saved only while the clip is playing. A finished or unprepared clip
        // leaves stopPosition unchanged.
        if (findViewById<VideoView>(R.id.video_view).isPlaying) {
            isVideoPaused = true
            stopPosition = findViewById<VideoView>(R.id.video_view).currentPosition
            findViewById<VideoView>(R.id.video_view).pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // The clip restarts only if onPause stopped it and it has not ended. This keeps a
        // completed splash from replaying.
        if (isVideoPaused && !isVideoFinished)
        findViewById<VideoView>(R.id.video_view).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        unregisterReceiver(locationBroadcastReceiver)
    }

    /**
     * Builds 24 bytes from SecureRandom followed by the UTF-8 bytes of data. If writing to the
     * stream throws IOException, it returns null.
     */
    private fun getRequestNonce(data: String): ByteArray? {
        val byteStream = ByteArrayOutputStream()
        val bytes = ByteArray(24)
        mRandom.nextBytes(bytes)
        try {
            byteStream.write(bytes)
            byteStream.write(data.toByteArray(Charsets.UTF_8))
        } catch (e: IOException) {
            return null
        }
        return byteStream.toByteArray()
    }

    /**
     * A device that RootUtil reports as rooted ends the task. Otherwise the home screen opens,
     * playback stops and this activity finishes.
     */
    override fun proceedAfterUpgradeDialog() {
        if (RootUtil.isDeviceRooted()) {
            closeApplication()
        } else {
            UINavigationUtil.launchActivity(this, HomeScreenActivity::class.java)
            findViewById<VideoView>(R.id.video_view).stopPlayback()
            finish()
        }
    }

    /**
     * Both config values must be non-null before the upgrade dialog is shown. If either is
     * missing, the dialog is skipped and the code goes straight to proceedAfterUpgradeDialog.
     */
    private fun checkAppUpdateAfterInit() {
        val androidRequiredVersionCode =
            AppConfigManager.getInstance().getConfigValue(this, ConfigConstants.ANDROID_REQUIRED_VERSION)
        val androidLatestVersionCode =
            AppConfigManager.getInstance().getConfigValue(this, ConfigConstants.ANDROID_RECOMMENDED_VERSION)
        if (androidLatestVersionCode != null && androidRequiredVersionCode != null) {
            appUpgradeDialog(
                androidLatestVersionCode,
                androidRequiredVersionCode,
                "3.3.2"
            )
        } else
            proceedAfterUpgradeDialog()
    }

    /**
     * The casts assume the payload holds a Boolean and two Strings under these keys. A missing key
     * throws JSONException, which is declared, and a value of the wrong type throws
     * ClassCastException.
     */
    @Throws(JSONException::class)
    private fun validateResponse(parsedPayload: JSONObject) {
        val profileMatch = parsedPayload.get(AppConstants.CONSTANT_PROFILE_MATCH) as Boolean
        val apkPackageName = parsedPayload.get(AppConstants.CONSTANT_APK_PACKAGE) as String
        val nonce = parsedPayload.get(AppConstants.CONSTANT_NONCE) as String
        // If Base64 decoding fails, the error is logged and an empty string is compared with
        // mNonce instead.
        val decodedNonce = try {
            String(Base64.decode(nonce, Base64.DEFAULT), StandardCharsets.UTF_8)
        } catch (ex: java.lang.Exception) {
            VADLog.error(ex)
            ""
        }

        // The app closes if any one of three checks fails: the profile does not match, the package
        // name differs from this app's, or the nonce differs from the one stored.
        if (!profileMatch ||
            applicationContext.packageName != apkPackageName ||
            mNonce != decodedNonce
        ) {
            closeApplication()
        }
    }

    /**
     * Finishes this activity and every activity below it in the same task.
     */
    private fun closeApplication() {
        finishAffinity()
    }

    /**
     * The task runs at once and then every 1000 ms on the timer's own thread. If the timer has
     * already been cancelled, schedule throws IllegalStateException, and the catch ignores it.
     */
    private fun timerCounter() {
        if (timer == null) {
            timer = Timer()
        }
        try {
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    updateUI()
                }
            }, 0L, 1000L)

        } catch (ex: Exception) {
        }
    }

    private fun updateUI() {
        // Once the bar is full, the timer is cancelled so no further ticks run.
        if (findViewById<ProgressBar>(R.id.progressBar).progress >= AppConstants.MAX_PROGRESS) {
            timer?.cancel()
        }
        // Each tick maps playback position onto the bar's scale. For a 6000 ms clip at 3000 ms,
        // progress becomes half of MAX_PROGRESS.
        if (findViewById<ProgressBar>(R.id.progressBar).progress < AppConstants.MAX_PROGRESS) {
            try {
                // The bar updates only while the clip is playing, so it stays frozen during a
                // pause. If duration is still 0, the division throws ArithmeticException, which
                // the catch logs.
                if (findViewById<VideoView>(R.id.video_view).isPlaying) {
                    findViewById<ProgressBar>(R.id.progressBar).progress =
                        findViewById<VideoView>(R.id.video_view).currentPosition * AppConstants.MAX_PROGRESS / duration
                }
                if (findViewById<ProgressBar>(R.id.progressBar).progress >= AppConstants.MAX_PROGRESS) {
                    return
                }
            } catch (ex: Exception) {
                VADLog.debug(ex.message.toString())
            }
        }
    }

    override fun onPermissionResult(
        baseActivity: BaseActivity,
        requestCode: Int,
        grantResults: IntArray
    ) {
        // Each path here leads to initView except one: permission is granted but GPS is off. In
        // that case askToEnableLocationMore is called with the splash type instead.
        if (requestCode == AppConstants.REQUEST_CODE_LOCATION && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (LocationUtils.isLocationGPSEnabled(this))
                initView()
                else{
                    askToEnableLocationMore(LocationUtils.TYPE_SPLASH)
                }
            } else {
                initView()
            }
        } else {
            initView()
        }
        // This runs after the branches above whatever their outcome. Location updates start only
        // when GPS is enabled and permission is held.
        if (LocationUtils.isLocationGPSEnabled(this)) {
            if (PermissionUtil(this).isLocationPermissionEnabled)
                LocationUtils.requestLocationUpdates(this)
        }
    }



    /**
     * Responds only to the AppConstants.SPLASH_LOCATION_RECEIVER action. It starts the splash
     * through initView and then starts location updates if GPS and permission allow.
     */
    private val locationBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if(intent?.action == AppConstants.SPLASH_LOCATION_RECEIVER){
                initView()
                if (LocationUtils.isLocationGPSEnabled(this@SplashActivity))
                    /** Activate  locationProviderClient */
                    if (PermissionUtil(this@SplashActivity).isLocationPermissionEnabled)
                        LocationUtils.requestLocationUpdates(this@SplashActivity)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the upgrade request returns, the version check runs again whatever resultCode is.
        if (requestCode == AppConstants.REQUEST_CODE_UPGRADE) {
            checkAppUpdateAfterInit()
        }
    }
}
