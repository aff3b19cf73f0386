package com.belsalio.app.core;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.VideoView;

import com.belsalio.app.AppDriver;
import com.belsalio.app.presentation.splash.activities.SplashActivity;
import com.norrito.android.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the device does for the core tests: a fresh process, the server, the permission, the clip's end. */
final class Start {
    private Start() {
    }

    static void device() {
        AppDriver.serve();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Starts the splash, ends its clip and waits until it moves on (Home, a dialog or finishing). */
    static SplashActivity splashPastClip() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        VideoView video = splash.findViewById(R.id.video_view);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        AppDriver.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null || splash.isFinishing()
                || ShadowAlertDialog.getLatestAlertDialog() != null, 20000);
        return splash;
    }
}
