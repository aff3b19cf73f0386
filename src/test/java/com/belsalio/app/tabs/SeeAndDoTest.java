package com.belsalio.app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belsalio.app.AppDriver;
import com.belsalio.app.corePlatform.customViews.dialog.CustomAlertDialog;
import com.belsalio.app.corePlatform.globals.constant.AppConstants;
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums;
import com.belsalio.app.presentation.detail.DetailActivity;
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity;
import com.norrito.android.R;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The See & Do tab as a user drives it: the filter dialog, an item's detail, view all and its next page. */
@RunWith(RobolectricTestRunner.class)
public class SeeAndDoTest {

    /** Starts the app from its launcher (location permission granted) and opens See & Do from the bottom bar. */
    private static HomeScreenActivity seeAndDo() throws Exception {
        HomeScreenActivity home = AppDriver.home();
        home.findViewById(R.id.navigation_see_and_do).performClick();
        assertTrue("See & Do shows the Attractions tab", shows(home, "3 results", "Falcon Dunes Heritage Fort"));
        return home;
    }

    private static boolean shows(HomeScreenActivity home, String... texts) {
        return AppDriver.waitFor(() -> AppDriver.texts(home.getWindow().getDecorView()).containsAll(List.of(texts)), 10000);
    }

    /** Taps the view showing this text, or its nearest ancestor that takes taps. */
    private static void tap(View root, String text) {
        View view = AppDriver.find(root, text);
        assertNotNull("\"" + text + "\" in " + AppDriver.texts(root), view);
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.waitFor(() -> false, 500);
    }

    /** The See & Do page in view: the pager's child that starts where the pager has scrolled to. */
    private static View page(HomeScreenActivity home) {
        ViewPager pager = home.findViewById(R.id.pager_view);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    /** The titles among these that the list shows, in its order. */
    private static List<String> titles(View list, List<String> titles) {
        return AppDriver.texts(list).stream().filter(titles::contains).collect(Collectors.toList());
    }

    /** Lets a second go by and draws the window, twice, as the device draws its frames. */
    private static void drawFrames(HomeScreenActivity home) {
        View root = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            root.draw(canvas);
        }
        AppDriver.waitFor(() -> true, 0);
    }

    /** Opens the filter dialog from a filter icon of the page in view. */
    private static Dialog filters(HomeScreenActivity home, int icon) {
        assertTrue(AppDriver.waitFor(() -> page(home).findViewById(icon).isShown(), 10000));
        page(home).findViewById(icon).performClick();
        AppDriver.waitFor(() -> true, 0);
        return ShadowDialog.getLatestDialog();
    }

    /** Applies the dialog's choices and lets its closing animation end. */
    private static void apply(Dialog filters) {
        filters.findViewById(R.id.button_apply).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A category applied in the filter dialog narrows Attractions as the server computes; clear all restores them. */
    @Test
    public void aCategoryNarrowsTheListAndClearAllRestoresIt() throws Exception {
        HomeScreenActivity home = seeAndDo();
        Dialog dialog = filters(home, R.id.img_filter);
        tap(dialog.getWindow().getDecorView(), "Landmark");
        apply(dialog);
        // items.json: the fort and the tower carry attractionType "landmark", the mangrove walk does not
        RecyclerView results = page(home).findViewById(R.id.rv_filter_results);
        assertTrue(AppDriver.texts(results).toString(), AppDriver.waitFor(() -> AppDriver.texts(results).containsAll(
                List.of("Coral Sky Observation Tower", "Falcon Dunes Heritage Fort")), 10000));
        assertFalse(AppDriver.texts(results).contains("Mangrove Lantern Walk"));
        assertEquals("2 results", ((TextView) page(home).findViewById(R.id.tv_items_result_count)).getText().toString());

        dialog = filters(home, R.id.iv_filter);
        tap(dialog.getWindow().getDecorView(), "Nature");
        dialog.findViewById(R.id.v_clear_all).performClick();
        CustomAlertDialog ask = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        apply(dialog);
        assertEquals(View.GONE, page(home).findViewById(R.id.layout_filter_result).getVisibility());
        assertTrue(AppDriver.texts(home.getWindow().getDecorView()).toString(), shows(home, "3 results",
                "Falcon Dunes Heritage Fort", "Mangrove Lantern Walk", "Coral Sky Observation Tower"));
    }

    /** An item in See & Do opens its detail: DetailActivity with the item's id and the detail screen for its kind. */
    @Test
    public void anItemOpensItsDetail() throws Exception {
        HomeScreenActivity home = seeAndDo();
        tap(home.getWindow().getDecorView(), "Mangrove Lantern Walk");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the card's press animation
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertNotNull("the card starts an activity", detail);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("{ATT-002}", detail.getStringExtra(AppConstants.INSTANCE.getKEY_ITEM_ID()));
        assertEquals(ScreenEnums.DINNING_DETAIL.getValue(), detail.getIntExtra(AppConstants.INSTANCE.getSCREEN_ID(), -1));
    }

    /** View all lists a tab's first page (ten, by name) and scrolling to its end loads the next page. */
    @Test
    public void viewAllLoadsTheNextPageAtTheEnd() throws Exception {
        HomeScreenActivity home = seeAndDo();
        tap(home.getWindow().getDecorView(), "Itineraries");
        drawFrames(home); // the pager scrolls to the tab as frames are drawn
        assertTrue(AppDriver.texts(home.getWindow().getDecorView()).toString(), shows(home, "11 results"));
        View itineraries = page(home);
        itineraries.findViewById(R.id.btn_view_all).performClick();
        RecyclerView results = itineraries.findViewById(R.id.rv_filter_results);
        assertTrue(AppDriver.waitFor(() -> results.getAdapter().getItemCount() == 10, 10000));
        // the server's answer: items.json's eleven itineraries by name, ten to a page (listingPageSize)
        List<String> byName = List.of("Family Weekend by the Water", "Fishing Trip off the Point", "Green Shore by Bike",
                "Kite Surf Weekend", "Museum Morning", "Night Sky over the Desert", "One Day on the Corniche",
                "Pottery Workshop Tour", "Souk Strolls", "Sunrise on the Dunes", "Two Nights in the Old Town");
        assertEquals(byName.subList(0, 10), titles(results, byName));

        NestedScrollView list = itineraries.findViewById(R.id.ns_filter_list);
        list.scrollTo(0, list.getChildAt(0).getHeight()); // to the end of the list
        assertTrue(AppDriver.waitFor(() -> results.getAdapter().getItemCount() == 11, 10000));
        AppDriver.waitFor(() -> false, 500);
        assertEquals(byName, titles(results, byName));
    }
}
