/*
 * Checks that tapping the third card of Explore's "#QasrMarin moments" carousel opens the feed
 * with its pager on that same post. The test climbs from the section title to the carousel, clicks
 * card position 2, runs the main looper for a second, then follows the started activity.
 */
package com.belsalio.app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belsalio.app.AppDriver;
import com.norrito.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** A social card on Explore opens the feed pager at that post. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SocialFeedTest {
    @Test
    public void socialCardOpensTheFeedAtThatPost() throws Exception {
        Activity home = Flow.home();
        View section = Flow.find(home.getWindow().getDecorView(), "#QasrMarin moments");
        // Climbing from the title reaches the first ancestor that contains the carousel list.
        while (section.findViewById(R.id.rv_Carousal_Card) == null) {
            section = (View) section.getParent();
        }
        RecyclerView cards = section.findViewById(R.id.rv_Carousal_Card);
        cards.getLayoutManager().findViewByPosition(2).findViewById(R.id.cardView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the card's press animation
        Activity feed = Flow.follow(home, 5000);

        ViewPager2 pager = feed.findViewById(R.id.vp_tint_detail);
        assertEquals(2, pager.getCurrentItem());
        // ViewPager2 holds its pages in an inner RecyclerView, its first child, so the page for
        // position 2 is read from that list's layout manager.
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(2);
        assertTrue(AppDriver.texts(page).contains("Mangrove walk at golden hour #nature"));
    }
}
