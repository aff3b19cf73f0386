package com.belsalio.app.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsalio.app.AppDriver;
import com.norrito.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ItineraryDetailTest {
    static void all(View v, String pad) {
        if (v instanceof TextView) System.out.println(pad + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " '" + ((TextView) v).getText() + "'");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), pad);
    }

    @Test
    public void explore() throws Exception {
        Activity home = Flow.home();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_see_and_do);
        AppDriver.waitFor(() -> false, 3000);
        ((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).select();
        AppDriver.waitFor(() -> false, 5000);
        AppDriver.show(home, "see-itin");
        Flow.tap(home.getWindow().getDecorView(), "Family Weekend by the Water");
        Activity detail = Flow.follow(home, 5000);
        Flow.enterTransitionEnds(detail);
        AppDriver.show(detail, "itinerary");
        for (int t = 1; t <= 2; t++) {
            ((com.google.android.material.tabs.TabLayout) detail.findViewById(R.id.tabs_layout)).getTabAt(t).select();
            AppDriver.waitFor(() -> false, 2000);
            AppDriver.show(detail, "itinerary-day" + t);
        }
    }
}
