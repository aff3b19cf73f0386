package com.belsalio.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.VideoView;

import androidx.test.core.app.ApplicationProvider;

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
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        PackageManager pm = ApplicationProvider.getApplicationContext().getPackageManager();
        assertTrue(pm.queryIntentActivities(main, 0).get(0).activityInfo.name.endsWith("SplashActivity"));
        AppDriver.serve();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        VideoView video = splash.findViewById(R.id.video_view);
        assertNotNull(video);
        assertNotNull(shadowOf(video).getVideoURI());
    }
}
