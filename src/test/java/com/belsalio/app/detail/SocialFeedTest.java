package com.belsalio.app.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SocialFeedTest {
    @Test
    public void socialCardOpensTheFeedAtThatPost() throws Exception {
        Activity home = Flow.home();
        View section = Flow.find(home.getWindow().getDecorView(), "#QasrMarin moments");
        while (section.findViewById(R.id.rv_Carousal_Card) == null) {
            section = (View) section.getParent();
        }
        RecyclerView cards = section.findViewById(R.id.rv_Carousal_Card);
        System.out.println("CARDS " + cards.getChildCount() + " " + cards.getAdapter().getItemCount());
        View third = cards.getLayoutManager().findViewByPosition(2);
        third.findViewById(R.id.cardView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity feed = Flow.follow(home, 5000);
        AppDriver.show(feed, "social-feed");
        ViewPager2 pager = feed.findViewById(R.id.vp_tint_detail);
        System.out.println("PAGE " + pager.getCurrentItem());
    }
}
