package com.belsalio.app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import com.belsalio.app.AppDriver;
import com.belsalio.app.data.persistentStorage.DatabaseManager;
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
public class DiningDetailTest {
    /** The restaurant's page, opened by tapping its card on Explore. */
    private Activity restaurant() throws Exception {
        Activity home = Flow.home();
        Flow.tap(home.getWindow().getDecorView(), "Saffron Quay Kitchen - Corniche");
        Activity detail = Flow.follow(home, 5000);
        Flow.enterTransitionEnds(detail);
        return detail;
    }

    @Test
    public void restaurantFromExploreShowsItsPage() throws Exception {
        Activity detail = restaurant();
        AppDriver.show(detail, "dining");
        List<String> texts = AppDriver.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Saffron Quay Kitchen - Corniche"));
    }

    @Test
    public void explore() throws Exception {
        Activity detail = restaurant();
        Flow.tap(detail.findViewById(R.id.iv_call));
        System.out.println("CALL " + shadowOf(detail).getNextStartedActivity());
        Flow.tap(detail.findViewById(R.id.layout_web));
        Intent i = shadowOf(detail).getNextStartedActivity();
        System.out.println("MAIL " + i + " " + (i == null ? null : i.getExtras()));
        Flow.tap(detail.findViewById(R.id.iv_navigation));
        System.out.println("NAV " + shadowOf(detail).getNextStartedActivity());
        Flow.tap(detail.findViewById(R.id.img_favourite));
        AppDriver.waitFor(() -> false, 1000);
        Cursor c = DatabaseManager.Companion.getInstance(detail).getOpenHelper().getReadableDatabase().query("SELECT id, lang FROM favourites_table");
        while (c.moveToNext()) System.out.println("FAV " + c.getString(0) + " " + c.getString(1));
        Flow.tap(detail.findViewById(R.id.img_sync));
        AppDriver.waitFor(() -> false, 5000);
        i = shadowOf(detail).getNextStartedActivity();
        System.out.println("SHARE " + i + " " + (i == null ? null : i.getExtras()));
    }
}
