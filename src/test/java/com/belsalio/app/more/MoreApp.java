package com.belsalio.app.more;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belsalio.app.AppDriver;
import com.belsalio.app.data.persistentStorage.DatabaseManager;
import com.belsalio.app.presentation.search.view.activities.GlobalSearchActivity;
import com.norrito.android.R;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper for the More area: boots the app from its splash as the user would. */
final class MoreApp {
    private MoreApp() {
    }

    /** Home with the More tab chosen from its bottom bar, once the server's page shows. */
    static Activity more() throws Exception {
        Activity home = AppDriver.home();
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_more);
        AppDriver.waitFor(() -> AppDriver.texts(home.getWindow().getDecorView()).contains("Essentials"), 10000);
        return home;
    }

    /** A fresh device: the app's database is a process-wide singleton that outlives a test's application. */
    static void clearDatabase() {
        DatabaseManager.Companion.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    /** Global search, opened from the search bar on Home's Explore tab. */
    static Activity search(Activity home) throws Exception {
        home.findViewById(R.id.constraint_search).performClick();
        Activity search = AppDriver.launch(started(home));
        AppDriver.waitFor(() -> shows(search, "Popular searches"), 10000);
        return search;
    }

    /**
     * Types a word in the search field, lets the suggestions for it arrive (the app asks from the
     * third letter on), and presses the keyboard's search key.
     */
    static void submit(Activity search, String word) {
        GlobalSearchActivity screen = (GlobalSearchActivity) search;
        Object suggestions = screen.getMSuggestionsSearchAdaptor();
        EditText field = search.findViewById(R.id.edt_search);
        field.setText(word);
        AppDriver.waitFor(() -> word.length() < 3 || screen.getMSuggestionsSearchAdaptor() != suggestions, 10000);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitFor(() -> search.findViewById(R.id.data_Container).getVisibility() == View.VISIBLE
                || search.findViewById(R.id.sv_no_result).getVisibility() == View.VISIBLE, 10000);
    }

    /** Whether the screen shows this text (among its visible text views). */
    static boolean shows(Activity activity, String text) {
        return AppDriver.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Taps the row of a list whose visible texts include the given text. */
    static boolean tapRow(RecyclerView list, String text) {
        return tapIn(list, text, View.NO_ID);
    }

    /** Taps the view with the given id (or the row itself) in the row of a list showing the given text. */
    static boolean tapIn(RecyclerView list, String text, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppDriver.texts(row).contains(text)) {
                (id == View.NO_ID ? row : row.findViewById(id)).performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Lets 16 ms pass and draws the screen once, as the device does each frame (Robolectric draws
     * nothing by itself, so scrolls that run from drawing, such as a ViewPager's, never move).
     * Returns true, for use inside a wait condition.
     */
    static boolean frame(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** The next activity the app started. */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
