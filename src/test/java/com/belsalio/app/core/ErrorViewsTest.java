package com.belsalio.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.belsalio.app.AppDriver;
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity;
import com.belsalio.app.presentation.splash.activities.SplashActivity;
import com.norrito.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BaseFragment's network-error view and its retry, on the first screen (Explore). */
@RunWith(RobolectricTestRunner.class)
public class ErrorViewsTest {

    @Test
    public void offlineExploreShowsNetworkErrorAndRetryLoadsOnceOnline() throws Exception {
        Start.device();
        SplashActivity splash = Start.splashPastClip();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        HomeScreenActivity home = AppDriver.launch(shadowOf(splash).getNextStartedActivity());
        View noNetwork = home.findViewById(R.id.explore_nointernetconnection);
        assertTrue("network error view", AppDriver.waitFor(() -> noNetwork.getVisibility() == View.VISIBLE, 10000));
        assertFalse(AppDriver.texts(home.getWindow().getDecorView()).contains("Must-see places"));

        View retry = noNetwork.findViewById(R.id.btn_tryagain);
        retry.performClick(); // still offline: nothing happens
        assertEquals(View.VISIBLE, noNetwork.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        assertTrue("Explore loads after retry", AppDriver.waitFor(
                () -> AppDriver.texts(home.getWindow().getDecorView()).contains("Must-see places"), 15000));
        assertEquals(View.GONE, noNetwork.getVisibility());
    }
}
