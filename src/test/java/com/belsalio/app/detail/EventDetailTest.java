/*
 * Opens an event's detail screen from the Events tab and checks its header, countdown, ticket
 * flow, add-to-calendar dialog, sub-event listing, favourites heart, and a recreation of the
 * screen. tapEvent selects the Events item in the bottom navigation and taps a card by its title;
 * event then follows the started detail activity and waits for its enter transition. The page
 * content lives in fragments, so top takes the last fragment in the support manager, and the tests
 * read it or its children. Several waits pass a condition that is never true, only to let pending
 * work run for a fixed time.
 */
package com.belsalio.app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belsalio.app.AppDriver;
import com.belsalio.app.corePlatform.webview.WebViewForEvent;
import com.belsalio.app.data.persistentStorage.DatabaseManager;
import com.belsalio.app.presentation.detail.DetailActivity;
import com.belsalio.app.presentation.detail.eventDetail.EventDetailAbout;
import com.belsalio.app.presentation.detail.eventDetail.EventListingFragment;
import com.belsalio.app.presentation.detail.eventDetail.viewModel.EventDetailViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.norrito.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.ZonedDateTime;
import java.util.List;

/** The event page, opened from an event card on the Events tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class EventDetailTest {
    /** Taps the event's card on the Events tab; returns the home screen that starts its page. */
    private static Activity tapEvent(String title) throws Exception {
        // Selecting the Events item in the bottom navigation shows the list that holds the card to
        // tap.
        Activity home = Flow.home();
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_events);
        Flow.tap(home.getWindow().getDecorView(), title);
        return home;
    }

    private Activity event(String title) throws Exception {
        // Flow.follow waits up to 5 seconds for the detail activity started by the tap.
        Activity detail = Flow.follow(tapEvent(title), 5000);
        AppDriver.enterTransitionEnds(detail);
        return detail;
    }

    /** The fragment on top of the detail screen's container. */
    private static Fragment top(Activity activity) {
        // Takes the last fragment in the list as the one on top; this throws if no fragment has
        // been added.
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private static String loadedUrl(Fragment page) {
        // Takes the first WebView inside the page and waits up to 3 seconds for it to load a URL.
        // It returns null if none was loaded.
        WebView web = Flow.first(page.requireView(), WebView.class);
        AppDriver.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 3000);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void eventFromEventsTabShowsTitleDatesAndCountdown() throws Exception {
        Activity detail = event("Harbour Food Week");
        List<String> texts = AppDriver.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Harbour Food Week"));
        assertTrue(texts.toString(), texts.contains("12 - 19 FEB 2027"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lay_count_downs).getVisibility());
        // Days left are the milliseconds to 12:00 at +04:00 on 12 February 2027, divided by
        // 86,400,000 with integer division; 10.7 days left shows as 10.
        long left = ZonedDateTime.parse("2027-02-12T12:00:00+04:00").toInstant().toEpochMilli() - System.currentTimeMillis();
        assertEquals(String.valueOf(left / 86_400_000L), ((TextView) detail.findViewById(R.id.tv_day)).getText().toString());
    }

    @Test
    public void buyTicketsListsTheServersTicketsAndOneOpensItsPage() throws Exception {
        Activity detail = event("Lantern Bay Festival");
        Flow.tap(detail.findViewById(R.id.btn_buy_tickets));
        View list = top(detail).requireView();
        List<String> texts = AppDriver.texts(list);
        // Ticket names and prices are separate views, so each is checked as its own text.
        assertTrue(texts.toString(), texts.containsAll(List.of("Evening pass", "35", "Family pass", "95")));

        // Taps the buy button in the row showing Family pass. That ticket's page then sits on top
        // as a WebViewForEvent loading the ticket's URL.
        Flow.tap(list, "Family pass", R.id.btn_buy_ticket);
        Fragment page = top(detail);
        assertTrue(page instanceof WebViewForEvent);
        assertEquals("http://127.0.0.1/tickets/lantern-bay-festival-family", loadedUrl(page));
    }

    @Test
    public void aSingleTicketOpensItsPageStraightAway() throws Exception {
        Activity detail = event("Dune Strings Concert");
        Flow.tap(detail.findViewById(R.id.btn_buy_tickets));
        // With a single ticket there is no list, and the ticket page is on top right after the
        // first tap.
        assertEquals("http://127.0.0.1/tickets/dune-strings-concert", loadedUrl(top(detail)));
    }

    @Test
    public void addToCalendarListsTheDatesAndAChosenDateStartsACalendarInsert() throws Exception {
        Activity detail = event("Lantern Bay Festival");
        Flow.tap(detail.findViewById(R.id.img_calender));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = AppDriver.texts(dialog.getWindow().getDecorView());
        // The dialog lists dates under their month and year, each date with its time range in
        // 12-hour form.
        assertTrue(texts.toString(), texts.containsAll(List.of("December 2026", "10", "6:00 pm - 11:00 pm", "24", "6:00 pm - 11:30 pm")));

        // Choosing 24 starts a calendar insert with the event's title. Begin and end are epoch
        // milliseconds for 18:00 and 23:30 at +04:00 on 24 December 2026, matching the times the
        // dialog showed for that date.
        Flow.tap(dialog.getWindow().getDecorView(), "24");
        Intent insert = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        assertEquals("Lantern Bay Festival", insert.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(ZonedDateTime.parse("2026-12-24T18:00:00+04:00").toInstant().toEpochMilli(),
                insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(ZonedDateTime.parse("2026-12-24T23:30:00+04:00").toInstant().toEpochMilli(),
                insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    public void listingTabShowsTheSubEvents() throws Exception {
        Activity detail = event("Lantern Bay Festival");
        TabLayout tabs = detail.findViewById(R.id.tabs_layout);
        // The second tab is titled Events and holds the sub-event listing.
        assertEquals("Events", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // A condition that is never true makes waitFor pause for one second so that the selected
        // tab's fragment can be created.
        AppDriver.waitFor(() -> false, 1000);
        Fragment listing = null;
        // The listing is a child of the top fragment; if several match, the last one is kept.
        for (Fragment f : top(detail).getChildFragmentManager().getFragments()) {
            if (f instanceof EventListingFragment) {
                listing = f;
            }
        }
        List<String> texts = AppDriver.texts(listing.requireView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Harbour Food Week", "Dune Strings Concert")));
    }

    @Test
    public void heartSavesTheEventToFavourites() throws Exception {
        Activity detail = event("Lantern Bay Festival");
        Flow.tap(detail.findViewById(R.id.img_favourite));
        // The saved row is found by the event's id, and its stored title must match the page.
        try (Cursor c = DatabaseManager.Companion.getInstance(detail).getOpenHelper().getReadableDatabase()
                .query("SELECT title FROM favourites_table WHERE id = '{EVT-001}'")) {
            assertTrue(c.moveToNext());
            assertEquals("Lantern Bay Festival", c.getString(0));
        }
    }

    @Test
    public void aRecreatedEventPageHandsItsModelTheNewScreenAndKeepsItsAboutSection() throws Exception {
        // Builds the detail activity under a controller from the intent the home screen started,
        // so the test can recreate it. setup carries it through to the resumed state.
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, AppDriver.next(tapEvent("Harbour Food Week"), 5000)).setup();
        AppDriver.waitFor(() -> false, 3000);
        AppDriver.enterTransitionEnds(controller.get());
        // The model is fetched through the top fragment's ViewModelProvider, so it is the page's
        // own instance, the one the page keeps across recreation.
        EventDetailViewModel model = new ViewModelProvider(top(controller.get())).get(EventDetailViewModel.class);

        controller.recreate(); // a rotation: the page's model outlives its screen
        AppDriver.waitFor(() -> false, 3000);
        // After recreation, the same model must point at the new activity and not the destroyed
        // one.
        assertSame(controller.get(), model.getActivity());
        controller.get().onBackPressed(); // back to the page as it was before the rotation
        AppDriver.waitFor(() -> false, 3000);
        // Each About fragment found must still show the date range, and the final check requires
        // at least one.
        int abouts = 0;
        for (Fragment f : top(controller.get()).getChildFragmentManager().getFragments()) {
            if (f instanceof EventDetailAbout) {
                assertTrue(AppDriver.texts(f.requireView()).contains("12 - 19 FEB 2027"));
                abouts++;
            }
        }
        assertTrue(abouts > 0);
    }
}
