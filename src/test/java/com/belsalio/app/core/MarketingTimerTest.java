/*
 * Tests the timer that shows a marketing message over Home. Each test first launches Home through
 * the splash and waits for Explore content, whose answer has already started a countdown timer
 * held by GlobalStateApplication. GlobalStateApplication also holds the dialog, which is cleared
 * before and after each test. The helpers build a ComponentData from JSON in the shape the layout
 * service sends, then run the timer on Robolectric's main looper to see whether the dialog appears
 * after its load time and not before. The rules checked are the load delay, the expiry date, the
 * active flag and the days since the user last closed the message, kept in the inactiveTime
 * preference.
 */
package com.belsalio.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.belsalio.app.AppDriver;
import com.belsalio.app.application.GlobalStateApplication;
import com.belsalio.app.corePlatform.utilities.PreferencesUtil;
import com.belsalio.app.domain.model.dataModel.common.ComponentData;
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity;
import com.belsalio.app.presentation.marketing.dialog.MarketingMessageDialog;
import com.google.gson.Gson;
import com.norrito.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** The marketing message that the Explore page's answer carries: load time, expiry and inactive days. */
@RunWith(RobolectricTestRunner.class)
public class MarketingTimerTest {
    /**
     * One day in milliseconds; the 24L makes the product a long, and so are its multiples in
     * message().
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void openHome() throws Exception {
        Start.device();
        HomeScreenActivity home = AppDriver.launch(shadowOf(Start.splashPastClip()).getNextStartedActivity());
        AppDriver.waitFor(() -> AppDriver.texts(home.getWindow().getDecorView()).contains("Must-see places"), 15000);
        // Clearing the held dialog makes the timer build a new one on this test's Home instead of
        // reusing one from an earlier test.
        GlobalStateApplication.Companion.setMarketingDialog(null);
    }

    @After
    public void forget() { // the dialog is kept for reuse, tied to this test's activity
        GlobalStateApplication.Companion.setMarketingDialog(null);
    }

    /** The message as the layout service sends it; expiry in days from today. */
    private static ComponentData message(int expiresInDays, String inactiveDays, boolean active, boolean global) {
        // The English locale keeps the date text independent of the test's default locale; for
        // example, expiresInDays 0 gives the current moment and -1 gives 24 hours earlier.
        String expiry = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() + expiresInDays * DAY));
        // Each field is an object with a value member; loadTime "2" means a two-second delay,
        // which shown() brackets with a check at 1 s and another at 3 s.
        return new Gson().fromJson("{\"title\":{\"value\":\"Lantern nights\"},\"loadTime\":{\"value\":\"2\"},"
                + "\"inactiveDaysCount\":{\"value\":\"" + inactiveDays + "\"},\"expiryDate\":{\"value\":\"" + expiry + "\"},"
                + "\"isActive\":{\"value\":" + active + "},\"isGlobal\":{\"value\":" + global + "}}", ComponentData.class);
    }

    /** Runs the timer past the load time; the marketing dialog if it came up then (not before). */
    private static Dialog shown(ComponentData message) {
        GlobalStateApplication.Companion.setMarketingDialog(null);
        // Both the held dialog and the shadow's dialog record are reset, so any dialog found later
        // must come from this call.
        ShadowDialog.reset();
        GlobalStateApplication.Companion.executeMarketingMessageTimer(message);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A dialog present after only 1 s would mean the load time was ignored.
        boolean early = ShadowDialog.getLatestDialog() != null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null unless the dialog came up only in the second window, is a marketing dialog and is
        // still showing.
        return !early && dialog instanceof MarketingMessageDialog && dialog.isShowing() ? dialog : null;
    }

    private static boolean shows(ComponentData message) {
        Dialog dialog = shown(message);
        if (dialog != null) {
            // Dismissing means the next call starts with nothing on screen.
            dialog.dismiss();
        }
        return dialog != null;
    }

    @Test
    public void theServersMessageShowsOverExploreAfterItsLoadTime() {
        // The Explore answer started the message's timer (its load time, 5 s) while Home was set up
        long due = ReflectionHelpers.<Long>getField(GlobalStateApplication.Companion.getCountDownTimer(), "mStopTimeInFuture");
        // The timer's end is read by reflection from CountDownTimer's mStopTimeInFuture, in
        // elapsed-realtime milliseconds; idling up to 500 ms before it checks that nothing shows
        // early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(due - SystemClock.elapsedRealtime() - 500));
        assertFalse(ShadowDialog.getLatestDialog() instanceof MarketingMessageDialog);
        // One more second goes 500 ms past the end, so the dialog must now be up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MarketingMessageDialog && dialog.isShowing());
        // The title comes from the server's message, not from the helper's JSON.
        assertEquals("Night markets on the bay", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.frame_close).performClick(); // closing starts the inactive-days count
        assertFalse(dialog.isShowing());
        assertFalse(PreferencesUtil.INSTANCE.getStringPreference("inactiveTime", "").isEmpty());
    }

    @Test
    public void expiryAndInactiveDaysRules() {
        // Without the cancel, the server's own message could come up during the helper runs and be
        // mistaken for theirs.
        GlobalStateApplication.Companion.getCountDownTimer().cancel(); // the server's own message
        // Expiry counts by day: a date of today still shows, while one 24 hours back does not.
        assertTrue("expires today: still shown", shows(message(0, "3", true, true)));
        assertFalse("expired yesterday", shows(message(-1, "3", true, true)));
        assertFalse("switched off", shows(message(10, "3", false, true)));
        // inactiveTime holds the closing moment as epoch milliseconds in text; 2 days and 1 minute
        // back falls short of the 3 days the message requires.
        PreferencesUtil.INSTANCE.setStringPreference("inactiveTime", String.valueOf(System.currentTimeMillis() - 2 * DAY - 60000));
        assertFalse("closed 2 days ago, 3 required", shows(message(10, "3", true, true)));
        PreferencesUtil.INSTANCE.setStringPreference("inactiveTime", String.valueOf(System.currentTimeMillis() - 5 * DAY));
        assertTrue("closed 5 days ago, 3 required", shows(message(10, "3", true, true)));
    }
}
