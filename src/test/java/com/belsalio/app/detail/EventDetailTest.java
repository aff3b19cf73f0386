package com.belsalio.app.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belsalio.app.AppDriver;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrito.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class EventDetailTest {
    /** The festival's page, opened by tapping its card on the Events tab. */
    private Activity festival() throws Exception {
        Activity home = Flow.home();
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_events);
        AppDriver.waitFor(() -> false, 3000);
        AppDriver.show(home, "events-tab");
        Flow.tap(home.getWindow().getDecorView(), "Lantern Bay Festival");
        Activity detail = Flow.follow(home, 5000);
        Flow.enterTransitionEnds(detail);
        return detail;
    }

    @Test
    public void explore() throws Exception {
        Activity detail = festival();
        Flow.tap(detail.getWindow().getDecorView(), "View tickets");
        AppDriver.show(detail, "tickets");
        Flow.tap(detail.getWindow().getDecorView(), "Family pass", R.id.btn_buy_ticket);
        AppDriver.show(detail, "ticket-page");
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) detail).getSupportFragmentManager().getFragments())
            System.out.println("FRAG " + f + " " + f.getArguments());
        detail.onBackPressed();
        AppDriver.waitFor(() -> false, 1000);
        Flow.tap(detail.findViewById(R.id.img_calender));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + " " + AppDriver.texts(d.getWindow().getDecorView()));
        Flow.tap(d.getWindow().getDecorView(), "24");
        Intent i = shadowOf(detail).getNextStartedActivity();
        System.out.println("CAL " + i + " " + (i == null ? null : i.getExtras()));
    }
}
