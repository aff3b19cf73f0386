/*
 * Shows one YouTube video in an edge-to-edge window, with a back icon and a full-screen mode. The
 * video id comes from an intent extra in onCreate, and the player listener loads it once the
 * player view reports it is ready. The full-screen callbacks switch the layout height, the back
 * icon and the orientation lock together. An orientation sensor listener runs from onCreate until
 * onDestroy. Back presses leave full screen before they close the activity.
 */
package com.belsalio.app.presentation.common.activities

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.norrito.android.R
import kotlinx.android.synthetic.main.layout_activity_youtube_player.*

class YouTubePlayerActivity : BaseActivity() {
    private val RECOVERY_REQUEST = 1
    var videoId: String? = null
    // Null until onReady hands over the player, so later calls through it must allow for null.
    var youTubePlayers: YouTubePlayer? = null
    private var mAutoRotation = false
    private var orientationListener: OrientationEventListener? = null

    var youTubeListener: AbstractYouTubePlayerListener = object :
        AbstractYouTubePlayerListener() {
        // Loads from the start (0 seconds) only when an id was supplied; with a null or empty id
        // the player is ready but stays idle.
        override fun onReady(youTubePlayer: YouTubePlayer) {
            youTubePlayers = youTubePlayer
            if (videoId != null && videoId != "") {
                youTubePlayers?.loadVideo(videoId!!, 0F)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are set before super.onCreate. On Lollipop and above, content is laid out
        // under a transparent status bar; on M and above, the light-status-bar flag also asks for
        // dark status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val w = window
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                w.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                w.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            w.statusBarColor = Color.TRANSPARENT
        }
        super.onCreate(savedInstanceState)
        // Without the extra, videoId stays null and nothing is loaded.
        if (intent.getStringExtra(AppConstants.VIDEO_ID) != null)
            videoId = intent.getStringExtra(AppConstants.VIDEO_ID)

        // As a lifecycle observer the player view follows the activity's lifecycle; the listener
        // added next receives onReady.
        lifecycle.addObserver(youtube_player_view)
        youtube_player_view.addYouTubePlayerListener(youTubeListener)

        youtube_player_view.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                icn_back.visibility = View.GONE
                youtube_player_view.layoutParams.height = MATCH_PARENT
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                youtube_player_view.enterFullScreen()
            }

            override fun onYouTubePlayerExitFullScreen() {
                icn_back.visibility = View.VISIBLE
                youtube_player_view.layoutParams.height = WRAP_CONTENT
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                youtube_player_view.exitFullScreen()
            }
        })

        icn_back.setOnClickListener { finish() }

        // Hands orientation back to the sensor once the device is turned sideways
        orientationListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                // The bounds are strict, so near 90 only 81 to 99 match. ORIENTATION_UNKNOWN (-1),
                // reported when the device lies flat, matches neither. The listener stays enabled,
                // so this can replace the portrait or landscape lock set by the full-screen
                // callbacks.
                if (epsilonCheck(orientation, 90, 10) || epsilonCheck(orientation, 270, 10)) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
            }

            private fun epsilonCheck(a: Int, b: Int, epsilon: Int): Boolean {
                return a > b - epsilon && a < b + epsilon
            }
        }.apply { enable() }
    }

    override fun onDestroy() {
        // Stops sensor callbacks so nothing sets requestedOrientation after the activity is
        // destroyed.
        orientationListener?.disable()
        orientationListener = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (youtube_player_view.isFullScreen()) {
            youtube_player_view.exitFullScreen()
        } else {
            super.onBackPressed()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_activity_youtube_player
    }

    // Each of these returns null, so this screen gives BaseActivity no error, network-error, main
    // or skeleton view.
    override fun getErrorLayout(): View? = null

    override fun getNetworkErrorLayout(): View? = null

    override fun getMainLayout(): View? = null

    override fun getSkeltonProgress(): View? = null
}
