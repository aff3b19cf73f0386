/*
 * Checks that the app's launcher entry is the splash screen. It also checks that the splash, set
 * up against the local content server with location granted, gives its video view a clip to play.
 */
package com.belsalio.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import com.belsalio.app.presentation.splash.activities.SplashActivity;
import com.norrito.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void theLauncherShowsTheSplash() {
        // Only this app's launcher activities are queried, and the first match must be the splash.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        assertTrue(pm.queryIntentActivities(main, 0).get(0).activityInfo.name.endsWith("SplashActivity"));
        // serve resets the preference and database singletons and points the API base URL at the
        // content server before the splash is built.
        AppDriver.serve();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        VideoView video = splash.findViewById(R.id.video_view);
        assertNotNull(video);
        // A non-null URI shows the splash set a source on its video during setup.
        assertNotNull(shadowOf(video).getVideoURIString());
    }
}
