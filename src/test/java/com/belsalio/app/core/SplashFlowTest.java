/*
 * Tests the splash sequence from the end of its clip: the dictionary load, version checks that can
 * raise a forced or recommended upgrade dialog, a rooted-device check and, when all pass, the
 * start of Home. Each test prepares the device and then calls Start.splashPastClip, which fires
 * the clip's completion listener and waits until the splash starts an activity, finishes or shows
 * an alert. storedVersionsOffline presets the version keys and then cuts the network, so the
 * checks read the stored dictionary instead of the server's. The upgrade tests then press dialog
 * buttons and idle the main looper to let the splash act on the choice.
 */
package com.belsalio.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.belsalio.app.corePlatform.configurations.AppConfigManager;
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity;
import com.belsalio.app.presentation.splash.activities.SplashActivity;
import com.google.gson.JsonObject;
import com.norrito.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

/** The start: clip ends, the dictionary loads, the upgrade and root checks run, then Home. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Start.device();
    }

    /** Offline, the splash runs on the dictionary the app stored on an earlier start. */
    private void storedVersionsOffline(String required, String recommended) {
        // Storing first and then going offline keeps the splash from loading a dictionary that
        // would replace these versions.
        JsonObject phrases = new JsonObject();
        phrases.addProperty("androidRequiredVersion", required);
        phrases.addProperty("androidRecommendedVersion", recommended);
        // The store link is what the forced-upgrade test expects the store intent to point at.
        phrases.addProperty("androidPlayStoreLink", "http://127.0.0.1/store/belsalio");
        // setAllConfigValue reports whether it stored the values; the test stops here if it did
        // not.
        assertTrue(AppConfigManager.Companion.getInstance().setAllConfigValue(app, phrases));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void clipEndLoadsDictionaryAndOpensHome() {
        SplashActivity splash = Start.splashPastClip();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("Home opens", next);
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull("server versions 1.0 are below 3.3.2: no upgrade dialog", ShadowAlertDialog.getLatestAlertDialog());
        // The link read back shows that the server's dictionary was stored during the splash.
        assertEquals("http://127.0.0.1/store/belsalio",
                AppConfigManager.Companion.getInstance().getConfigValue(app, "androidPlayStoreLink"));
    }

    @Test
    public void forcedUpgradeSendsToStoreAsksAgainAndClosesTheApp() {
        // A required version of 4.0 is above the app's version (3.3.2, per the first test), so the
        // forced dialog is expected.
        storedVersionsOffline("4.0", "4.0");
        SplashActivity splash = Start.splashPastClip();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("forced upgrade dialog", dialog);
        assertEquals(app.getString(R.string.localizedAppForceUpgradeTitle), shadowOf(dialog).getTitle().toString());
        // The negative button's label tells the forced dialog apart from the recommended one.
        assertEquals(app.getString(R.string.cancel_force_upgrade), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(splash).getNextStartedActivityForResult().intent;
        // Robolectric also records a for-result start in the plain started list, so it is taken
        // off there too; otherwise the final no-Home check would find it.
        shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://127.0.0.1/store/belsalio", store.getDataString());
        // back from the store without updating: the check runs again
        shadowOf(splash).receiveResult(store, Activity.RESULT_CANCELED, null);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog must be showing, not the first one left over.
        assertTrue(again != dialog && again.isShowing());
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // Refusing the forced upgrade finishes the splash without starting Home.
        assertNull("no Home after a refused forced upgrade", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void recommendedUpgradeCanBePostponed() {
        // Required 1.0 passes while recommended 3.4 is above the app's version, which gives the
        // optional dialog.
        storedVersionsOffline("1.0", "3.4");
        SplashActivity splash = Start.splashPastClip();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("recommended upgrade dialog", dialog);
        assertEquals(app.getString(R.string.cancel_recommended_upgrade), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Home must wait for the user's answer to the dialog.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Postponing lets the flow go on to Home.
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rootedDeviceClosesTheApp() {
        // With test-keys among the build tags, the splash is expected to treat the device as
        // rooted.
        ShadowBuild.setTags("release-keys,test-keys");
        SplashActivity splash = Start.splashPastClip();
        assertTrue(splash.isFinishing());
        assertNull("a rooted device never reaches Home", shadowOf(splash).getNextStartedActivity());
    }
}
