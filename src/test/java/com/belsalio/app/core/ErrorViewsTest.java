/*
 * Drives Home's first page, Explore, through its two failure paths, a missing network and a failed
 * server call, and checks that each shows its own error view and that its retry button brings the
 * page back. Each test calls Start.device, which runs AppDriver.serve and grants the location
 * permissions, then polls with AppDriver.waitFor until a condition holds or the timeout runs out.
 * The text "Must-see places" is the sign that Explore content has rendered.
 */
package com.belsalio.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.belsalio.app.AppDriver;
import com.belsalio.app.corePlatform.configurations.AppConfigManager;
import com.google.gson.JsonObject;
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity;
import com.belsalio.app.presentation.splash.activities.SplashActivity;
import com.norrito.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BaseFragment's error and network-error views and their retry, on the first screen (Explore). */
@RunWith(RobolectricTestRunner.class)
public class ErrorViewsTest {

    @Test
    public void offlineExploreShowsNetworkErrorAndRetryLoadsOnceOnline() throws Exception {
        Start.device();
        SplashActivity splash = Start.splashPastClip();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network info is saved before it is cleared, so the same object can be put
        // back later to bring the connection back.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The network is cut only after the splash has moved on, so the splash's own start runs
        // online and only Home meets the outage.
        shadowOf(cm).setActiveNetworkInfo(null);

        HomeScreenActivity home = AppDriver.launch(shadowOf(splash).getNextStartedActivity());
        View noNetwork = home.findViewById(R.id.explore_nointernetconnection);
        assertTrue("network error view", AppDriver.waitFor(() -> noNetwork.getVisibility() == View.VISIBLE, 10000));
        // The network error view takes the place of content: no Explore text may have been
        // rendered.
        assertFalse(AppDriver.texts(home.getWindow().getDecorView()).contains("Must-see places"));

        View retry = noNetwork.findViewById(R.id.btn_tryagain);
        retry.performClick(); // still offline: nothing happens
        // The test expects a retry while still offline to leave the network error view up.
        assertEquals(View.VISIBLE, noNetwork.getVisibility());

        // No new Home is launched, so the same views must recover once the device is online again.
        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        assertTrue("Explore loads after retry", AppDriver.waitFor(
                () -> AppDriver.texts(home.getWindow().getDecorView()).contains("Must-see places"), 15000));
        // A successful reload must also hide the network error view.
        assertEquals(View.GONE, noNetwork.getVisibility());
    }

    @Test
    public void failedCallShowsErrorViewAndRetryLoadsOnceTheServerAnswers() throws Exception {
        Start.device();
        Context app = RuntimeEnvironment.getApplication();
        JsonObject phrases = new JsonObject();
        phrases.addProperty("exploreItemId", "{NO-SUCH-PAGE}"); // the server answers 404
        // The test relies on Explore taking its page id from the exploreItemId dictionary key.
        AppConfigManager.Companion.getInstance().setAllConfigValue(app, phrases);
        // Home is launched directly, skipping the splash, so no dictionary load from the splash
        // can replace the id just stored.
        HomeScreenActivity home = AppDriver.launch(new Intent(app, HomeScreenActivity.class));
        View error = home.findViewById(R.id.explore_nodata);
        assertTrue("error view", AppDriver.waitFor(() -> error.getVisibility() == View.VISIBLE, 10000));

        // The same JsonObject is changed and stored again, so the retry must read the new id and
        // not one cached from the failed call.
        phrases.addProperty("exploreItemId", "{E307385B-FDC1-4FD2-A494-160D3D2E1235}");
        AppConfigManager.Companion.getInstance().setAllConfigValue(app, phrases);
        error.findViewById(R.id.btn_nodata).performClick();
        assertTrue("Explore loads after retry", AppDriver.waitFor(
                () -> AppDriver.texts(home.getWindow().getDecorView()).contains("Must-see places"), 15000));
        assertEquals(View.GONE, error.getVisibility());
    }
}
