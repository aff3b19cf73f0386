package com.belsalio.app.more;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.belsalio.app.AppDriver;
import com.norrito.android.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class Explore {
    @Test
    public void grid() throws Exception {
        Activity home = MoreApp.more();
        RecyclerView em = home.findViewById(R.id.rv_emergency_contacts);
        MoreApp.tapRow(em, "Police");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent dial = MoreApp.started(home);
        System.out.println(dial);
        home.findViewById(R.id.rel_banner).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppDriver.waitFor(() -> false, 1000);
        AppDriver.show(home, "more2-banner");
        System.out.println(MoreApp.started(home));
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_more);
        AppDriver.waitFor(() -> false, 1000);
        RecyclerView g = home.findViewById(R.id.rv_editorial_grid);
        System.out.println(MoreApp.tapRow(g, "Culture"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent i = MoreApp.started(home);
        System.out.println(i + " " + (i == null ? "" : i.getExtras()));
        Activity a = AppDriver.launch(i);
        AppDriver.waitFor(() -> false, 3000);
        AppDriver.show(a, "more2-culture");
    }
}
