/*
 * Checks that an itinerary opened from See & Do shows an About tab and one tab per day, and that
 * each day's tab lists its stops in order. The test starts at Home through Flow.home, switches the
 * bottom bar to See & Do, taps the Itineraries tab and then the itinerary's card, and follows the
 * activity that tap starts. The private stops helper selects a day's tab, draws the screen so the
 * pager settles, and reads the stop titles from that page's list.
 */
package com.belsalio.app.detail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belsalio.app.AppDriver;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.norrito.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** An itinerary, opened from its card under See & Do, Itineraries. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ItineraryDetailTest {
    /** The stop names that a day's tab lists, in order. */
    private static List<String> stops(Activity detail, TabLayout tabs, int day) throws Exception {
        // The tab index doubles as the day number, because tab 0 is About and days start at tab 1.
        tabs.getTabAt(day).select();
        AppDriver.show(detail, "itinerary-day-" + day); // drawing the screen lets the pager's scroll finish
        List<String> names = new ArrayList<>();
        // Starts at the first visible "Stop 1" label and climbs one parent per pass until an
        // ancestor holds an rv_navigate_path list with rows, so the loop keeps climbing until at
        // least one title is read.
        for (View page = Flow.find(detail.getWindow().getDecorView(), "Stop 1"); names.isEmpty(); page = (View) page.getParent()) {
            RecyclerView cards = page.findViewById(R.id.rv_navigate_path);
            // The null check covers the levels below the list's holder; only rows the list has
            // laid out are read, in screen order.
            for (int i = 0; cards != null && i < cards.getChildCount(); i++) {
                names.add(((android.widget.TextView) cards.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void itineraryShowsItsDaysAndEachDaysStopsInOrder() throws Exception {
        Activity home = Flow.home();
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_see_and_do);
        AppDriver.waitFor(() -> false, 3000); // See & Do loads its tabs
        Flow.tap(home.getWindow().getDecorView(), "Itineraries");
        AppDriver.show(home, "see-and-do-itineraries"); // drawing the screen lets the pager's scroll finish
        Flow.tap(home.getWindow().getDecorView(), "Family Weekend by the Water");
        // The card tap starts the detail activity from Home; follow waits up to 5000 ms for that
        // intent, then launches it.
        Activity detail = Flow.follow(home, 5000);
        AppDriver.enterTransitionEnds(detail);

        TabLayout tabs = detail.findViewById(R.id.tabs_layout);
        // Three tabs, About then Day 1 and Day 2, so day 1 maps to tab index 1 and day 2 to index
        // 2 in the calls below.
        assertEquals(3, tabs.getTabCount());
        assertEquals("About", tabs.getTabAt(0).getText().toString());
        assertEquals("Day 1", tabs.getTabAt(1).getText().toString());
        assertEquals("Day 2", tabs.getTabAt(2).getText().toString());
        assertEquals(List.of("Mangrove Lantern Walk", "Saffron Quay Kitchen - Marina"), stops(detail, tabs, 1));
        assertEquals(List.of("Coral Sky Observation Tower", "Pearl Lane Bistro"), stops(detail, tabs, 2));
    }
}
