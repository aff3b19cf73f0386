/*
 * Opens a restaurant's detail screen the way a user does: Flow taps its card on the home screen
 * and follows the activity that tap starts. The tests then check the page's text, the intents its
 * call, email, directions and share buttons start, and its favourites heart. Every test goes
 * through restaurant, which waits for the enter transition to finish before anything on the page
 * is tapped. Favourites are read straight from the Room database with SQL. Native graphics on a
 * 360 by 740 dp screen let the views lay out as on a phone.
 */
package com.belsalio.app.detail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.belsalio.app.AppDriver;
import com.belsalio.app.data.persistentStorage.DatabaseManager;
import com.norrito.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The dining page, opened from a restaurant card on Explore. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class DiningDetailTest {
    private Activity restaurant() throws Exception {
        // Flow.follow waits up to 5 seconds for the detail activity that the tap on the card
        // starts.
        Activity home = Flow.home();
        Flow.tap(home.getWindow().getDecorView(), "Saffron Quay Kitchen - Corniche");
        Activity detail = Flow.follow(home, 5000);
        AppDriver.enterTransitionEnds(detail);
        return detail;
    }

    private static List<String> favourites(Activity activity) {
        // Reads every id in favourites_table directly from the database. The cursor is closed by
        // try-with-resources even if a read fails.
        List<String> ids = new ArrayList<>();
        try (Cursor c = DatabaseManager.Companion.getInstance(activity).getOpenHelper().getReadableDatabase()
                .query("SELECT id FROM favourites_table")) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }

    @Test
    public void restaurantFromExploreShowsItsPage() throws Exception {
        Activity detail = restaurant();
        List<String> texts = AppDriver.texts(detail.getWindow().getDecorView());
        for (String shown : new String[] {"Saffron Quay Kitchen - Corniche",
                "Grills, mezze and saffron rice with a terrace over the corniche.",
                "Opening hours", "Friday", "13:00 - 00:30", // the server's hours for the place
                "Services", "Free Wi-Fi", "Valet parking",
                "What travellers say", "Best mixed grill on the corniche", // TripAdvisor reviews
                "More restaurants Near You", "Pearl Lane Bistro"}) { // the near-you carousel
            // Each string must be the whole text of some view. The failure message lists all texts
            // found, so a changed label is easy to spot.
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
    }

    @Test
    public void callEmailAndDirectionsStartIntentsWithThePlacesData() throws Exception {
        Activity detail = restaurant();
        Flow.tap(detail.findViewById(R.id.iv_call));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        // The number reaches the dial URI exactly as the page holds it, spaces included.
        assertEquals("+000 2 555 0110", call.getData().getSchemeSpecificPart());

        Flow.tap(detail.findViewById(R.id.layout_web)); // the row titled "Email"
        // The started intent wraps the actual send intent in EXTRA_INTENT, as a chooser does, so
        // it is unwrapped before it is checked.
        Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"mailto:corniche@saffronquay.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        Flow.tap(detail.findViewById(R.id.iv_navigation));
        Intent directions = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The destination keeps the place's coordinates as written, 54.3410 with its trailing
        // zero, so a change that reformats them as numbers breaks this equality.
        assertEquals("http://maps.google.ae/maps?saddr=24.469,54.34&daddr=24.4705,54.3410", directions.getData().toString());
    }

    @Test
    public void heartSavesTheRestaurantToFavouritesAndAgainRemovesIt() throws Exception {
        Activity detail = restaurant();
        // Each tap on the heart toggles the item. The first tap inserts the restaurant's id and
        // selects the heart; the second tap deletes the row.
        Flow.tap(detail.findViewById(R.id.img_favourite));
        assertTrue(favourites(detail).contains("{RST-001}"));
        assertTrue(detail.findViewById(R.id.img_favourite).isSelected());

        Flow.tap(detail.findViewById(R.id.img_favourite));
        assertFalse(favourites(detail).contains("{RST-001}"));
    }

    /** Share sends the page's title and a Dynamic Links link to it (AppUtil.createlink). */
    @Test
    public void shareSendsTheTitleAndALinkToThePage() throws Exception {
        Activity detail = restaurant();
        Flow.tap(detail.findViewById(R.id.img_sync));
        // AppDriver.next waits up to 5 seconds for the share intent.
        Intent share = AppDriver.next(detail, 5000);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The first line holds the page type and title. The second line holds a link whose link
        // parameter is itself a URI carrying itemId, so the URI is parsed twice.
        String[] text = share.getStringExtra(Intent.EXTRA_TEXT).split("\n");
        assertEquals("dining - Saffron Quay Kitchen - Corniche", text[0]);
        assertEquals("{RST-001}", Uri.parse(Uri.parse(text[1]).getQueryParameter("link")).getQueryParameter("itemId"));
    }
}
