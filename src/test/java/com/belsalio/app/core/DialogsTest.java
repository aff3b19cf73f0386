/*
 * Drives the Home screen to its filter dialogs and checks two flows through them. homeOnTab opens
 * Home past the splash, switches tab and clicks that tab's filter button. The tests then find
 * views by text or tag, tap them, and reach each dialog through ShadowDialog.getLatestDialog, so
 * each step must open its dialog before the next lookup. One test picks a five-day range in the
 * calendar and checks the result count and event names against the served events. The other checks
 * that clearing the filters asks first and that only Proceed clears them.
 */
package com.belsalio.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsalio.app.AppDriver;
import com.belsalio.app.corePlatform.customViews.calendar.FilterCalenderDialog;
import com.belsalio.app.corePlatform.customViews.dialog.CustomAlertDialog;
import com.belsalio.app.corePlatform.utilities.AppUtil;
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrito.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.time.Duration;
import java.time.LocalDate;

/** FilterCalenderDialog (date range calendar) in the Events filter; CustomAlertDialog in the See & Do filter. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /** The first shown view under root that shows the text, or whose tag is it (calendar days). */
    private static View find(View root, String text) {
        // Calendar day cells are matched by tag and other views by text; an untagged view yields
        // the string "null", which matches only a search for "null".
        if (root.isShown() && (text.equals(String.valueOf(root.getTag()))
                || root instanceof TextView && text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(View view) {
        // Texts sit inside clickable rows, so the click goes to the nearest ancestor that holds a
        // listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // A condition that is already true idles the main looper once and returns at once.
        AppDriver.waitFor(() -> true, 0);
    }

    private static List<String> texts(Dialog dialog) {
        return AppDriver.texts(dialog.getWindow().getDecorView());
    }

    private static HomeScreenActivity homeOnTab(int tab, int filterButton) throws Exception {
        Start.device();
        // Home is launched from the intent that the splash returned by Start.splashPastClip
        // started next.
        HomeScreenActivity home = AppDriver.launch(shadowOf(Start.splashPastClip()).getNextStartedActivity());
        // Waiting for a known Home text gives the first content time to load before the tab
        // changes; the result is not asserted, so a slow load only costs time.
        AppDriver.waitFor(() -> AppDriver.texts(home.getWindow().getDecorView()).contains("Must-see places"), 15000);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(tab);
        // The filter button must be both present and shown before the click, and the new tab gets
        // up to 15 seconds for that.
        assertTrue(AppDriver.waitFor(() -> shown(home.getWindow().getDecorView(), filterButton) != null, 15000));
        shown(home.getWindow().getDecorView(), filterButton).performClick();
        AppDriver.waitFor(() -> true, 0);
        return home;
    }

    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rangeChosenInTheCalendarFiltersTheEvents() throws Exception {
        HomeScreenActivity home = homeOnTab(R.id.navigation_events, R.id.icn_filter_header);
        Dialog filters = ShadowDialog.getLatestDialog();
        // Tapping Dates opens the calendar, which the next getLatestDialog call returns.
        tap(find(filters.getWindow().getDecorView(), "Dates"));

        FilterCalenderDialog calendar = (FilterCalenderDialog) ShadowDialog.getLatestDialog();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) start.clone();
        // The range runs from tomorrow to four days later, five days counting both ends.
        end.add(Calendar.DAY_OF_MONTH, 4);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd'0000'", Locale.ENGLISH); // the calendar's day tags
        View confirm = calendar.findViewById(R.id.textview_confirm);
        tap(find(calendar.getWindow().getDecorView(), day.format(start.getTime())));
        assertFalse("one day is no range yet", confirm.isEnabled());
        tap(find(calendar.getWindow().getDecorView(), day.format(end.getTime())));
        // With both ends chosen, confirm closes the calendar and passes the range back to the
        // filter dialog.
        confirm.performClick();
        AppDriver.waitFor(() -> true, 0);
        assertFalse(calendar.isShowing());
        // The end date is expected upper-cased in day, short month, year form, as the filter
        // dialog shows it.
        String endLabel = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(end.getTime()).toUpperCase(Locale.ENGLISH);
        assertTrue("the filter got the range", texts(filters).contains(endLabel));

        filters.findViewById(R.id.button_apply).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the dialog's closing animation
        // The expected tab label comes from the app's own formatter, so the test follows whatever
        // format it uses.
        String range = AppUtil.INSTANCE.formatDate(start, end, TimeZone.getDefault());
        // the served events (items.json) that overlap the chosen days
        String[][] events = {{"Lantern Bay Festival", "2026-12-10", "2027-01-05"},
                {"Dune Strings Concert", "2027-01-22", "2027-01-22"}, {"Harbour Food Week", "2027-02-12", "2027-02-19"}};
        // Calendar months count from 0 and LocalDate months from 1, hence the +1.
        LocalDate from = LocalDate.of(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH));
        // Matches end, which is also start plus four days.
        LocalDate to = from.plusDays(4);
        // An event counts unless it starts after the last day or ends before the first, so
        // touching either end counts. For example, a window inside Harbour Food Week's span and
        // clear of the other two gives in = 1.
        int in = 0;
        for (String[] event : events) {
            in += LocalDate.parse(event[1]).isAfter(to) || LocalDate.parse(event[2]).isBefore(from) ? 0 : 1;
        }
        // One gives the singular "1 result"; zero or several give the plural, such as "0 results".
        String count = in == 1 ? "1 result" : in + " results";
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(home.getWindow().getDecorView()).contains(count), 10000));
        List<String> shown = AppDriver.texts(home.getWindow().getDecorView());
        // The range label must appear among the shown texts once the filter is applied.
        assertTrue("the range is the selected tab", shown.contains(range));
        for (String[] event : events) {
            boolean overlaps = !(LocalDate.parse(event[1]).isAfter(to) || LocalDate.parse(event[2]).isBefore(from));
            // Each served event must be shown exactly when it overlaps, so events outside the
            // window must be removed, not merely outnumbered.
            assertEquals(event[0], overlaps, shown.contains(event[0]));
        }
    }

    @Test
    public void clearAllAsksFirst() throws Exception {
        // See & Do opens its filters through a different button id than Events.
        homeOnTab(R.id.navigation_see_and_do, R.id.img_filter);
        Dialog filters = ShadowDialog.getLatestDialog();
        tap(find(filters.getWindow().getDecorView(), "Heritage"));
        // Two categories are picked so that Clear all has something to remove.
        tap(find(filters.getWindow().getDecorView(), "Nature"));
        View clearAll = filters.findViewById(R.id.v_clear_all);
        // Clear all is only expected to show once a choice exists.
        assertTrue(clearAll.isShown());

        clearAll.performClick();
        CustomAlertDialog ask = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Clear all filters?", ((TextView) ask.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("Proceed", ((TextView) ask.findViewById(R.id.btn_yes)).getText().toString());
        // No closes the question and leaves the choices, so Clear all stays shown.
        ask.findViewById(R.id.btn_no).performClick();
        assertFalse(ask.isShowing());
        assertTrue("cancel keeps the choices", clearAll.isShown());

        clearAll.performClick();
        ask = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        // Proceed clears the choices, and with none left Clear all is hidden again.
        ask.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("proceed clears them", clearAll.isShown());
    }
}
