package com.belsalio.app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.belsalio.app.AppDriver;
import com.belsalio.app.data.persistentStorage.DatabaseManager;
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity;
import com.google.android.material.tabs.TabLayout;
import com.norrito.android.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Events tab's category filter, its view-all listing and the heart on its event cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class EventsTabTest {
    /** The server's events (items.json) and their categories (facet eventCategories). */
    private static final Map<String, List<String>> EVENTS = Map.ofEntries(
            Map.entry("Lantern Bay Festival", List.of("festivals")), Map.entry("Dune Strings Concert", List.of("music")),
            Map.entry("Harbour Food Week", List.of("food", "festivals")), Map.entry("Winter Lights Fest", List.of("festivals")),
            Map.entry("Desert Kite Fest", List.of("festivals")), Map.entry("Old Town Folk Week", List.of("festivals")),
            Map.entry("Spring Bloom Fest", List.of("festivals")), Map.entry("Poetry Week", List.of("festivals")),
            Map.entry("Drum Circle Nights", List.of("festivals")), Map.entry("Children's Fun Week", List.of("festivals")),
            Map.entry("Film Nights on the Hill", List.of("festivals")), Map.entry("Dhow Sprint Cup", List.of("festivals")));

    @Before
    @After
    public void freshDevice() {
        // the app's database is a process-wide singleton that outlives a test's application
        DatabaseManager.Companion.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    /** Starts the app from its launcher, opens Home as the splash asks and the Events tab from the bottom bar. */
    private static HomeScreenActivity eventsTab() throws Exception {
        HomeScreenActivity home = AppDriver.home();
        home.findViewById(R.id.navigation_events).performClick();
        AppDriver.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("NavEventFragment") != null, 5000);
        assertTrue(AppDriver.texts(events(home)).toString(), AppDriver.waitFor(() -> AppDriver.texts(events(home))
                .containsAll(List.of("Featured events", "Festivals", "Music")), 15000));
        return home;
    }

    private static View events(HomeScreenActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("NavEventFragment").requireView();
    }

    /** The server's events among the texts, in the order shown. */
    private static List<String> eventTitles(View view) {
        return AppDriver.texts(view).stream().filter(EVENTS::containsKey).collect(Collectors.toList());
    }

    /** The server's events of a category, sorted by name as the listing asks. */
    private static List<String> inCategory(String category) {
        return EVENTS.keySet().stream().filter(title -> EVENTS.get(title).contains(category))
                .sorted(String.CASE_INSENSITIVE_ORDER).collect(Collectors.toList());
    }

    private static String count(View events) {
        return ((TextView) events.findViewById(R.id.tv_items_result_count)).getText().toString();
    }

    /** Lets 16 ms pass a few times, so that the screen lays itself out as the device does each frame. */
    private static void frames() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** A category chosen in the Events filter (its category tabs) lists that category's events as the server computes. */
    @Test
    public void aChosenCategoryNarrowsTheEvents() throws Exception {
        HomeScreenActivity home = eventsTab();
        View events = events(home);
        TabLayout tabs = events.findViewById(R.id.tab_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(List.of("Festivals", "Music", "Food"), names);

        tabs.getTabAt(names.indexOf("Food")).view.performClick();
        List<String> food = inCategory("food");
        String expected = food.size() + (food.size() == 1 ? " result" : " results");
        assertTrue(count(events), AppDriver.waitFor(() -> expected.equals(count(events)), 10000));
        assertEquals(food, eventTitles(events.findViewById(R.id.rv_filter_results)));
    }

    /** View all on an events carousel lists its events, a page at a time; the next page loads at the end of the list. */
    @Test
    public void viewAllListsTheCarouselsEventsAndTheNextPageLoadsAtTheEnd() throws Exception {
        HomeScreenActivity home = eventsTab();
        View events = events(home);
        View viewAll = AppDriver.find(events.findViewById(R.id.events_linear_layout_), "View all");
        assertNotNull(AppDriver.texts(events).toString(), viewAll);
        viewAll.performClick(); // the Festivals carousel's
        List<String> festivals = inCategory("festivals");
        assertTrue(festivals.size() > 10); // more than a page (listingPageSize)
        String expected = festivals.size() + " results";
        RecyclerView list = events.findViewById(R.id.rv_filter_results);
        assertTrue(count(events), AppDriver.waitFor(() -> expected.equals(count(events)), 10000));
        frames();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(festivals.subList(0, 10), eventTitles(list));

        NestedScrollView scroll = events.findViewById(R.id.ns_filter_list);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight()); // the user scrolls to the end
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == festivals.size(), 10000));
        frames();
        assertEquals(festivals, eventTitles(list));
    }

    /** The heart on an event card of the Events tab saves the event to favourites (My favourites on More). */
    @Test
    public void theHeartOnAnEventCardSavesItToFavourites() throws Exception {
        HomeScreenActivity home = eventsTab();
        View title = AppDriver.find(events(home).findViewById(R.id.events_linear_layout_), "Dune Strings Concert");
        assertNotNull(AppDriver.texts(events(home)).toString(), title);
        View card = title;
        while (card.findViewById(R.id.iv_favourite) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.iv_favourite).performClick();

        home.findViewById(R.id.navigation_more).performClick();
        View more = home.getWindow().getDecorView();
        assertTrue(AppDriver.texts(more).toString(),
                AppDriver.waitFor(() -> AppDriver.texts(more).contains("My favourites (1)"), 10000));
        try (Cursor c = DatabaseManager.Companion.getInstance(home).getOpenHelper().getReadableDatabase()
                .query("SELECT title FROM favourites_table WHERE id = '{EVT-002}'")) {
            assertTrue(c.moveToNext());
            assertEquals("Dune Strings Concert", c.getString(0));
        }
    }
}
