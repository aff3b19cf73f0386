/*
 * Drives the home screen from the launcher through AppDriver and checks what each bottom-bar tab
 * shows from the content server's data. Tabs are found as fragments by tag in the activity's
 * support fragment manager, so the tag strings here must match the ones the activity uses. Taps go
 * through performClick and are followed by a timed wait. Every text check polls the view tree for
 * up to ten seconds, so texts that arrive later still count. The Near Me tests feed a location
 * through Robolectric's LocationManager shadow and read the map's markers through reflection.
 */
package com.belsalio.app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.belsalio.app.AppDriver;
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoGoogleMapPopUp;
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity;
import com.norrito.android.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen's tabs as a user reaches them from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Returns null when no fragment with this tag has been added, which the bottom-bar test checks
     * before it uses the result.
     */
    private static Fragment tab(HomeScreenActivity home, String name) {
        return home.getSupportFragmentManager().findFragmentByTag(name);
    }

    private static void open(HomeScreenActivity home, int item) {
        home.findViewById(item).performClick();
        // The condition never holds, so this waits out the whole 1500 ms for the tab switch to
        // settle instead of waiting for any sign of it.
        AppDriver.waitFor(() -> false, 1500);
    }

    private static boolean shows(View root, String... texts) {
        // Passes when every given text is present at once, in any order and among any others,
        // within ten seconds. It returns false instead of failing, so callers wrap it in
        // assertTrue.
        return AppDriver.waitFor(() -> AppDriver.texts(root).containsAll(List.of(texts)), 10000);
    }

    /** Explore shows the server's sections with item titles; the bottom bar opens each tab, back returns to Explore. */
    @Test
    public void exploreShowsTheServersSectionsAndTheBottomBarOpensEachTab() throws Exception {
        HomeScreenActivity home = AppDriver.home();
        Fragment explore = tab(home, "NavExploreFragment");
        assertTrue(AppDriver.texts(explore.requireView()).toString(), shows(explore.requireView(), "Lantern Bay Festival is on",
                "Must-see places", "Coral Sky Observation Tower", "Plan your days", "One Day on the Corniche", "Where to eat"));
        // The two arrays pair up by index, so an entry added to one needs its partner at the same
        // place in the other.
        int[] items = {R.id.navigation_see_and_do, R.id.navigation_near_me, R.id.navigation_events, R.id.navigation_more};
        String[] names = {"NavSeeDoFragment", "NavNearMeFragment", "NavEventFragment", "NavMoreFragment"};
        for (int i = 0; i < items.length; i++) {
            open(home, items[i]);
            Fragment opened = tab(home, names[i]);
            assertTrue(names[i], opened != null && opened.isVisible() && !explore.isVisible());
            // Back from any tab is expected to return to Explore and not close the activity, which
            // the isFinishing check confirms after all four rounds.
            home.onBackPressed();
            AppDriver.waitFor(() -> false, 500);
            assertTrue("back from " + names[i], explore.isVisible() && !opened.isVisible());
            // The bottom bar's selection must follow the back step too, not only the visible
            // fragment.
            assertEquals(R.id.navigation_explore, home.getBottom_nav_view().getSelectedItemId());
        }
        assertFalse(home.isFinishing());
    }

    /** The Events tab lists the server's events. */
    @Test
    public void eventsTabListsTheServersEvents() throws Exception {
        HomeScreenActivity home = AppDriver.home();
        open(home, R.id.navigation_events);
        View events = tab(home, "NavEventFragment").requireView();
        assertTrue(AppDriver.texts(events).toString(), shows(events, "Featured events", "Lantern Bay Festival",
                "Harbour Food Week", "Dune Strings Concert", "18:00 - 23:00"));
    }

    /** See & Do shows the tabs of its layout and the first tab's items. */
    @Test
    public void seeAndDoShowsItsTabsAndItems() throws Exception {
        HomeScreenActivity home = AppDriver.home();
        open(home, R.id.navigation_see_and_do);
        View seeAndDo = tab(home, "NavSeeDoFragment").requireView();
        assertTrue(AppDriver.texts(seeAndDo).toString(), shows(seeAndDo, "Attractions", "Dining", "Itineraries",
                "3 results", "Falcon Dunes Heritage Fort", "Mangrove Lantern Walk", "Coral Sky Observation Tower"));
    }

    /** With a fix near the city, Near Me pins each of the server's places; a pin tap shows its pop-up with the title. */
    @Test
    public void nearMePinsTheServersPlacesAndAPinTapShowsItsPopUp() throws Exception {
        HomeScreenActivity home = AppDriver.home();
        // The tab is opened first and the fix is sent afterwards, so the location arrives while
        // Near Me is already on screen.
        open(home, R.id.navigation_near_me);
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.45);
        here.setLongitude(54.37);
        here.setAccuracy(5f);
        here.setTime(System.currentTimeMillis());
        // Time, accuracy and elapsed realtime are all set so that the fix counts as complete for
        // Android's Location checks.
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(here);
        // A fixed four-second pause so the fix can reach the tab and the tab can pin the places
        // before the markers are read.
        AppDriver.waitFor(() -> false, 4000);
        Fragment nearMe = tab(home, "NavNearMeFragment");
        // googleMap is private in the fragment, so it is read by reflection. Renaming that field
        // makes this test fail at getDeclaredField.
        Field field = nearMe.getClass().getDeclaredField("googleMap");
        field.setAccessible(true);
        GoogleMap map = (GoogleMap) field.get(nearMe);
        List<String> pins = new ArrayList<>();
        for (Marker marker : map.markers) {
            pins.add(marker.getTitle());
        }
        assertTrue(pins.toString(), pins.containsAll(List.of("Falcon Dunes Heritage Fort", "Mangrove Lantern Walk",
                "Coral Sky Observation Tower", "Pearl Lane Bistro", "Saffron Quay Kitchen - Corniche", "Saffron Quay Kitchen - Marina")));
        // pins was filled in the same order as map.markers, so the title's index picks the
        // matching marker.
        Marker pearl = map.markers.get(pins.indexOf("Pearl Lane Bistro"));
        // The click listener is called directly, as a tap on the pin would call it.
        map.onMarkerClickListener.onMarkerClick(pearl);
        AppDriver.waitFor(() -> false, 2000);
        PopupWindow popUp = MarkerInfoGoogleMapPopUp.INSTANCE.getMPopupWindow();
        assertTrue(popUp != null && popUp.isShowing());
        // the title, and the distance from the fix (not from the city's default centre, 4.4 km)
        assertEquals(List.of("Pearl Lane Bistro", "4.8 km"), AppDriver.texts(popUp.getContentView()));
        // The list is rebuilt because the tap redraws the markers. A duplicate title would mean
        // the old markers were kept next to the new ones.
        pins.clear();
        for (Marker marker : map.markers) {
            pins.add(marker.getTitle());
        }
        assertEquals("the tap redraws the pins in place of the old ones", 1, Collections.frequency(pins, "Pearl Lane Bistro"));
    }

    /** With location off, opening Near Me shows the prompt to turn it on. */
    @Test
    public void nearMeWithLocationOffShowsThePrompt() throws Exception {
        HomeScreenActivity home = AppDriver.home();
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // GPS is switched off before the tab opens, so any check Near Me makes when it opens
        // already sees it off.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        open(home, R.id.navigation_near_me);
        // Takes the most recent AlertDialog that Robolectric recorded. It is null if none was
        // shown, which the next assert catches.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt != null && prompt.isShowing());
        assertEquals("Location access", shadowOf(prompt).getTitle().toString());
        assertEquals("Turn on GPS for places near you.", shadowOf(prompt).getMessage().toString());
    }
}
