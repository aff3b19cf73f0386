package com.belsalio.app.detail;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.belsalio.app.AppDriver;
import com.belsalio.app.presentation.splash.activities.SplashActivity;
import com.norrito.android.R;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test steps shared by the detail tests: start the app, tap what a user taps, follow the screen it opens. */
final class Flow {
    private Flow() {
    }

    /** Starts the app from its launcher against the content server and returns the home screen. */
    static Activity home() throws Exception {
        AppDriver.serve();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        VideoView video = splash.findViewById(R.id.video_view);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Activity home = follow(splash, 20000);
        // The device gets a fix; it reaches the location listener that the splash screen registered.
        LocationManager locations = (LocationManager) splash.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.4690); // on the corniche, near the content server's restaurants
        here.setLongitude(54.3400);
        shadowOf(locations).simulateLocation(here);
        AppDriver.waitFor(() -> false, 500);
        return home;
    }

    /** Starts the activity that the given one started last, as the platform would, and lets it load. */
    static Activity follow(Activity from, long millis) throws Exception {
        Intent next = AppDriver.next(from, millis);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        Activity to = AppDriver.launch(next);
        AppDriver.waitFor(() -> false, 3000);
        return to;
    }

    /** The first visible text view under root showing exactly this text, waiting for it. */
    static TextView find(View root, String text) {
        TextView[] hit = new TextView[1];
        AppDriver.waitFor(() -> (hit[0] = search(root, text)) != null, 10000);
        if (hit[0] == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + AppDriver.texts(root));
        }
        return hit[0];
    }

    private static TextView search(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView hit = search(group.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the nearest ancestor of it that takes taps. */
    static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.waitFor(() -> false, 500);
    }

    /** The first view of this type under root. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T hit = first(((ViewGroup) root).getChildAt(i), type);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Taps the view with this id in the row (nearest ancestor holding one) of the view showing this text. */
    static void tap(View root, String text, int id) {
        View row = find(root, text);
        while (row.findViewById(id) == null && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(id));
    }

    /** Taps a view and lets the main looper run. */
    static void tap(View view) {
        view.performClick();
        AppDriver.waitFor(() -> false, 500);
    }
}
