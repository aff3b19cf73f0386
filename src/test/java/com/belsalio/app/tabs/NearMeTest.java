package com.belsalio.app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belsalio.app.AppDriver;
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoGoogleMapPopUp;
import com.belsalio.app.corePlatform.globals.location.LocationUtils;
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity;
import com.belsalio.app.presentation.nearMe.view.fragments.NearMeListingFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.norrito.android.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Near Me's categories as a user reaches them: the device placed in the city (24.45, 54.37), the
 * server's places of a category within the page's 10 km, nearest first (stubs/content-server/data):
 * attractions Falcon Dunes Heritage Fort 1.43 km, Coral Sky Observation Tower 4.28 km, Mangrove
 * Lantern Walk 4.99 km; restaurants Saffron Quay Kitchen - Corniche and - Marina 3.72 km each, Pearl
 * Lane Bistro 4.78 km; twelve cafés, Bloom Coffee House (0.41 km) the nearest and Old Town Brews
 * (3.40 km) and Silver Dunes Coffee (4.21 km) the farthest. The app shows a distance it works out
 * from the fix rounded up to the next 100 m, and one the server gives (to 100 m) as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class NearMeTest {
    private static final double LAT = 24.45;
    private static final double LNG = 54.37;

    @After
    public void forget() { // the fix outlives the test in this JVM
        LocationUtils.INSTANCE.setCurrentLocation(new Location(""));
    }

    /** Starts the app from its launcher, location granted, opens Near Me and places the device in the city. */
    private static HomeScreenActivity nearMe() throws Exception {
        HomeScreenActivity home = AppDriver.home();
        home.findViewById(R.id.navigation_near_me).performClick();
        AppDriver.waitFor(() -> false, 1500);
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LNG);
        here.setAccuracy(5f);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(here);
        AppDriver.waitFor(() -> false, 4000);
        return home;
    }

    /** Taps the tile of Near Me's "What's around you" carousel that shows the name; the category's page. */
    private static Fragment openCategory(HomeScreenActivity home, String name) {
        Fragment nearMe = home.getSupportFragmentManager().findFragmentByTag("NavNearMeFragment");
        RecyclerView tiles = nearMe.requireView().findViewById(R.id.recycler_view_near_me);
        assertTrue("the carousel", AppDriver.waitFor(() -> tiles.getAdapter() != null, 10000));
        View tile = null;
        for (int i = 0; i < tiles.getAdapter().getItemCount() && tile == null; i++) {
            tiles.scrollToPosition(i);
            AppDriver.waitFor(() -> true, 0);
            for (int c = 0; c < tiles.getChildCount(); c++) {
                if (AppDriver.texts(tiles.getChildAt(c)).contains(name)) {
                    tile = tiles.getChildAt(c);
                }
            }
        }
        assertNotNull(name + " in the carousel", tile);
        tile.performClick();
        Fragment[] listing = new Fragment[1];
        AppDriver.waitFor(() -> (listing[0] = home.getSupportFragmentManager().findFragmentByTag("NearMeListingFragment")) != null
                && listing[0].isVisible(), 10000);
        assertNotNull("the category's page opens", listing[0]);
        return listing[0];
    }

    /** The listing's current page (a NearMeListingPagerFragment) once its list has arrived. */
    private static Fragment page(Fragment listing) {
        ViewPager pager = listing.requireView().findViewById(R.id.view_pager);
        assertTrue("the page's tabs", AppDriver.waitFor(() -> pager.getAdapter() != null, 10000));
        Fragment page = ((NearMeListingFragment) listing).getMNearMePagerAdapter().getItem(pager.getCurrentItem());
        RecyclerView list = page.requireView().findViewById(R.id.rv_near_me_listing);
        assertTrue("the page's list", AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        AppDriver.waitFor(() -> false, 500);
        return page;
    }

    /** The title and address texts of a list's rows, top down, scrolling through it as a user would. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int at = i;
            list.scrollToPosition(at);
            AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null, 2000);
            View row = list.findViewHolderForAdapterPosition(at).itemView;
            TextView title = row.findViewById(R.id.tv_title);
            TextView address = row.findViewById(R.id.tv_address);
            out.add(title.getText() + " | " + address.getText().toString().replace(" \n", " | "));
        }
        return out;
    }

    private static GoogleMap map(Fragment page) throws Exception {
        Field field = page.getClass().getDeclaredField("googleMap");
        field.setAccessible(true);
        return (GoogleMap) field.get(page);
    }

    private static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.waitFor(() -> true, 0);
    }

    /** A category's places come nearest first, the map frames the nearest one and the device, and a pin's pop-up gives its own distance. */
    @Test
    public void placesComeNearestFirstAndAPinsPopUpGivesItsOwnDistance() throws Exception {
        HomeScreenActivity home = nearMe();
        Fragment page = page(openCategory(home, "Attractions"));
        RecyclerView list = page.requireView().findViewById(R.id.rv_near_me_listing);
        assertEquals(List.of("Falcon Dunes Heritage Fort | 1.5 km | Fort Road, Old Town",
                "Coral Sky Observation Tower | 4.3 km | Coral Sky Park",
                "Mangrove Lantern Walk | 5.0 km | Eastern Mangroves"), rows(list));
        GoogleMap map = map(page);
        // the box of the nearest place (Falcon Dunes, 24.452, 54.356) and the device, centred
        LatLng centre = map.cameraPosition.target;
        assertEquals((24.452 + LAT) / 2, centre.latitude, 1e-4);
        assertEquals((54.356 + LNG) / 2, centre.longitude, 1e-4);

        Marker walk = null;
        for (Marker marker : map.markers) {
            if ("Mangrove Lantern Walk".equals(marker.getTitle())) {
                walk = marker;
            }
        }
        assertNotNull("a pin for the walk", walk);
        map.onMarkerClickListener.onMarkerClick(walk);
        AppDriver.waitFor(() -> false, 1500);
        PopupWindow popUp = MarkerInfoGoogleMapPopUp.INSTANCE.getMPopupWindow();
        assertTrue(popUp != null && popUp.isShowing());
        assertEquals(List.of("Mangrove Lantern Walk", "5.0 km"), AppDriver.texts(popUp.getContentView()));
    }

    /** A category in Near Me's carousel opens its page with the category's tabs and the server's places of that category near the device. */
    @Test
    public void aCategoryOpensItsListingWithTheServersPlaces() throws Exception {
        HomeScreenActivity home = nearMe();
        Fragment listing = openCategory(home, "Dining");
        Fragment page = page(listing);
        TabLayout tabs = listing.requireView().findViewById(R.id.tab_near_me);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Dining", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals("Dining", ((TextView) listing.requireView().findViewById(R.id.txt_header_title)).getText().toString());
        assertEquals("3 places near you", ((TextView) page.requireView().findViewById(R.id.filter_normal_text)).getText().toString());
        List<String> rows = rows(page.requireView().findViewById(R.id.rv_near_me_listing));
        assertEquals(rows.toString(), 3, rows.size());
        assertTrue(rows.toString(), rows.get(0).startsWith("Saffron Quay Kitchen - ") && rows.get(0).contains("| 3.8 km |"));
        assertTrue(rows.toString(), rows.get(1).startsWith("Saffron Quay Kitchen - ") && rows.get(1).contains("| 3.8 km |"));
        assertEquals("Pearl Lane Bistro | 4.8 km | Pearl Quarter, Lane 7", rows.get(2));
    }

    /** A filter chosen on a category's page narrows its places to those the server finds for it. */
    @Test
    public void aFilterNarrowsTheCategorysPlaces() throws Exception {
        HomeScreenActivity home = nearMe();
        Fragment page = page(openCategory(home, "Dining"));
        page.requireView().findViewById(R.id.iv_filter).performClick();
        AppDriver.waitFor(() -> true, 0);
        Dialog filters = ShadowDialog.getLatestDialog();
        assertTrue("the filter dialog", filters != null && filters.isShowing());
        View arabic = AppDriver.find(filters.getWindow().getDecorView(), "Arabic");
        assertNotNull(AppDriver.texts(filters.getWindow().getDecorView()).toString(), arabic);
        tap(arabic);
        filters.findViewById(R.id.button_apply).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the dialog's closing animation
        TextView count = page.requireView().findViewById(R.id.filter_text);
        assertTrue(count.getText().toString(), AppDriver.waitFor(() -> count.isShown() && "2 places near you".equals(count.getText().toString()), 10000));
        RecyclerView filtered = page.requireView().findViewById(R.id.rv_filter_results);
        assertTrue(filtered.isShown());
        assertFalse(page.requireView().findViewById(R.id.rv_near_me_listing).isShown());
        // the server's Arabic-cuisine restaurants, by name, each with the server's distance
        assertEquals(List.of("Saffron Quay Kitchen - Corniche | 3.7 km | Corniche Walk, Tower 3",
                "Saffron Quay Kitchen - Marina | 3.7 km | East Marina, Berth 12"), rows(filtered));
    }

    /** At the end of a category's list the next page of its places loads. */
    @Test
    public void theNextPageLoadsAtTheEndOfTheList() throws Exception {
        HomeScreenActivity home = nearMe();
        Fragment page = page(openCategory(home, "Cafés"));
        assertEquals("12 places near you", ((TextView) page.requireView().findViewById(R.id.filter_normal_text)).getText().toString());
        RecyclerView list = page.requireView().findViewById(R.id.rv_near_me_listing);
        assertEquals(10, list.getAdapter().getItemCount()); // ten to a page (listingPageSize)
        list.scrollToPosition(9);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 12, 10000));
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.get(0).startsWith("Bloom Coffee House | "));
        assertTrue(rows.toString(), rows.get(10).startsWith("Old Town Brews | "));
        assertTrue(rows.toString(), rows.get(11).startsWith("Silver Dunes Coffee | "));
    }
}
