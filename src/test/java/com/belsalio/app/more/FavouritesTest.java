/*
 * Checks the favourites flow end to end: hearts set on search results, the count on the More tab,
 * the My favourites list, removing one, and removing all behind a confirm dialog.
 * moreAfterTwoFavourites searches "lantern", hearts its two results, closes search and switches
 * Home to More until the row reads two; myFavourites then opens the page from that row and waits
 * for its header.
 */
package com.belsalio.app.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belsalio.app.AppDriver;
import com.norrito.android.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** My favourites (FavouritesFragment), opened from the More tab, after hearts tapped on search results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class FavouritesTest {
    private static final String FESTIVAL = "Lantern Bay Festival";
    private static final String WALK = "Mangrove Lantern Walk";

    /**
     * Runs both before and after each test, so hearts saved in the app's database never carry from
     * one test into the next.
     */
    @Before
    @After
    public void freshDevice() {
        MoreApp.clearDatabase();
    }

    /** Hearts two results of a search, goes back to Home and opens More. */
    private static Activity moreAfterTwoFavourites() throws Exception {
        Activity home = AppDriver.home();
        Activity search = MoreApp.search(home);
        MoreApp.submit(search, "lantern");
        RecyclerView results = search.findViewById(R.id.rv_filter_list);
        assertTrue(MoreApp.tapIn(results, FESTIVAL, R.id.iv_favourite));
        assertTrue(MoreApp.tapIn(results, WALK, R.id.iv_favourite));
        // The search screen is finished before the tab switch; the wait then allows up to 10 s for
        // More to show the count of two.
        search.finish();
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_more);
        AppDriver.waitFor(() -> MoreApp.shows(home, "My favourites (2)"), 10000);
        return home;
    }

    /** My favourites, opened from the More tab's row. */
    private static Activity myFavourites(Activity home) throws Exception {
        home.findViewById(R.id.linear_favorites).performClick();
        // The row's click starts an activity from Home; its intent is taken from Home's started
        // list and launched here.
        Activity page = AppDriver.launch(MoreApp.started(home));
        AppDriver.waitFor(() -> MoreApp.shows(page, "2 favourites"), 10000);
        return page;
    }

    private static List<String> listed(Activity page) {
        return AppDriver.texts(page.findViewById(R.id.rv_favourites));
    }

    @Test
    public void favouritesFromSearchShowOnMoreAndInMyFavourites() throws Exception {
        Activity home = moreAfterTwoFavourites();
        assertTrue(MoreApp.shows(home, "My favourites (2)"));
        Activity page = myFavourites(home);
        // The festival is hearted before the walk, and the list is expected in that same order.
        assertEquals(List.of(FESTIVAL, WALK), listed(page));
    }

    @Test
    public void removingOneLeavesTheOther() throws Exception {
        Activity page = myFavourites(moreAfterTwoFavourites());
        // On this page the heart removes the item, and the header then switches to the singular "1
        // favourite".
        MoreApp.tapIn(page.findViewById(R.id.rv_favourites), FESTIVAL, R.id.iv_favourite);
        assertTrue(AppDriver.waitFor(() -> MoreApp.shows(page, "1 favourite"), 10000));
        assertEquals(List.of(WALK), listed(page));
        assertEquals("remove all is offered only for more than one", View.GONE, page.findViewById(R.id.tv_remove_all).getVisibility());
    }

    @Test
    public void removeAllAsksFirstThenShowsTheEmptyState() throws Exception {
        Activity page = myFavourites(moreAfterTwoFavourites());
        // The first Remove all opens a confirm dialog; No must leave both items, while Yes on a
        // second dialog must empty the list.
        page.findViewById(R.id.tv_remove_all).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(ask.getWindow().getDecorView()).contains("Remove all favourites?"));
        ask.findViewById(R.id.btn_no).performClick();
        // No change is expected after No, so a fixed wait lets any pending work run before the
        // list is compared.
        AppDriver.waitFor(() -> false, 500);
        assertEquals(List.of(FESTIVAL, WALK), listed(page));

        page.findViewById(R.id.tv_remove_all).performClick();
        // The second Remove all opens a new dialog, which is again taken as the latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(AppDriver.waitFor(() -> MoreApp.shows(page, "No favourites yet"), 10000));
        assertTrue(listed(page).isEmpty());
    }
}
