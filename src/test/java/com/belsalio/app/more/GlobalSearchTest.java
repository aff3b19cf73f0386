/*
 * Exercises the global search screen opened from Explore: popular searches on opening, suggestions
 * from the third letter, submitted queries with their result count, category facets, paging, the
 * no-result state, opening a result, and the offline state with its retry. Each test gets Home
 * from AppDriver.home and opens search through MoreApp.search. MoreApp.submit types the word,
 * waits for suggestions, and presses the keyboard's search key. The private texts helper lists the
 * visible texts of the whole window.
 */
package com.belsalio.app.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belsalio.app.AppDriver;
import com.belsalio.app.corePlatform.globals.constant.AppConstants;
import com.belsalio.app.presentation.detail.DetailActivity;
import com.norrito.android.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** GlobalSearchActivity, opened from Explore's search bar, against the content server's items. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class GlobalSearchTest {

    private static List<String> texts(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void openingShowsThePopularSearches() throws Exception {
        Activity search = MoreApp.search(AppDriver.home());
        assertTrue(texts(search).containsAll(List.of("Popular searches", "Lantern", "Saffron", "Fort")));
    }

    @Test
    public void suggestionsComeFromTheThirdLetter() throws Exception {
        Activity search = MoreApp.search(AppDriver.home());
        EditText field = search.findViewById(R.id.edt_search);
        View suggestions = search.findViewById(R.id.linear_suggestions_search);
        // Two letters are below the threshold, so after a full second of waiting the suggestions
        // panel must still be hidden.
        field.setText("sa");
        AppDriver.waitFor(() -> false, 1000);
        assertEquals(View.GONE, suggestions.getVisibility());
        // The third letter triggers a request, and the panel turns visible once the two Saffron
        // kitchens arrive.
        field.setText("saf");
        assertTrue(AppDriver.waitFor(() -> suggestions.getVisibility() == View.VISIBLE, 10000));
        assertEquals(List.of("Saffron Quay Kitchen - Corniche", "Saffron Quay Kitchen - Marina"),
                AppDriver.texts(search.findViewById(R.id.rv_suggestions_list)));
    }

    @Test
    public void submittingAWordListsTheMatchingItems() throws Exception {
        Activity search = MoreApp.search(AppDriver.home());
        MoreApp.submit(search, "lantern");
        List<String> shown = texts(search);
        // The text list is passed as the failure message, so a failing run shows what the screen
        // held.
        assertTrue(shown.toString(), shown.containsAll(List.of("2 results", "Lantern Bay Festival", "Mangrove Lantern Walk")));
        // Pearl Lane Bistro does not contain "lantern", so it must not appear among the results.
        assertFalse(shown.contains("Pearl Lane Bistro"));
    }

    @Test
    public void aFacetNarrowsTheResults() throws Exception {
        Activity search = MoreApp.search(AppDriver.home());
        MoreApp.submit(search, "lantern");
        // Events is a row of the facet list; choosing it keeps only the festival, and the count
        // drops from "2 results" to "1 result".
        assertTrue(MoreApp.tapRow(search.findViewById(R.id.rv_category), "Events"));
        RecyclerView results = search.findViewById(R.id.rv_filter_list);
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(results).contains("Mangrove Lantern Walk"), 10000));
        assertTrue(AppDriver.texts(results).contains("Lantern Bay Festival"));
        assertTrue(texts(search).contains("1 result"));
    }

    @Test
    public void theNextPageLoadsAtTheEndOfTheList() throws Exception {
        Activity search = MoreApp.search(AppDriver.home());
        MoreApp.submit(search, "a"); // all eleven items, ten to a page
        RecyclerView results = search.findViewById(R.id.rv_filter_list);
        // The first page fills the adapter with ten items. Scrolling to the last row, index 9,
        // loads the second page, which brings the count to eleven.
        assertEquals(10, results.getAdapter().getItemCount());
        results.scrollToPosition(9);
        assertTrue(AppDriver.waitFor(() -> results.getAdapter().getItemCount() == 11, 10000));
    }

    @Test
    public void aWordWithNoMatchShowsTheNoResultStateAndItsIdeas() throws Exception {
        Activity search = MoreApp.search(AppDriver.home());
        MoreApp.submit(search, "zzzz");
        assertTrue(texts(search).containsAll(List.of("No results for \"zzzz\"", "You might be interested in", "Go to See & Do")));
        View idea = ((android.view.ViewGroup) search.findViewById(R.id.flex_box_suggession)).getChildAt(0); // "Saffron"
        // Tapping the idea runs a search for it, so the Marina kitchen appears among the results.
        idea.performClick();
        assertTrue(AppDriver.waitFor(() -> texts(search).contains("Saffron Quay Kitchen - Marina"), 10000));
    }

    @Test
    public void anEmptyQueryStaysOnThePopularSearches() throws Exception {
        Activity search = MoreApp.search(AppDriver.home());
        // An empty word skips the wait for suggestions because its length is below three. Neither
        // the data container nor the no-result view turns visible, so submit's final wait runs its
        // full 10 s.
        MoreApp.submit(search, "");
        assertEquals(View.VISIBLE, search.findViewById(R.id.linear_popular_search).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.data_Container).getVisibility());
    }

    @Test
    public void aResultOpensItsDetail() throws Exception {
        Activity search = MoreApp.search(AppDriver.home());
        MoreApp.submit(search, "coral");
        MoreApp.tapRow(search.findViewById(R.id.rv_filter_list), "Coral Sky Observation Tower");
        // The card plays its press animation before starting the detail, so a second on the main
        // looper lets the start happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the card's press animation
        Intent detail = MoreApp.started(search);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extra under AppConstants' item-id key holds the server's id for the tower, braces
        // included.
        assertEquals("{ATT-003}", detail.getStringExtra(AppConstants.INSTANCE.getKEY_ITEM_ID()));
    }

    @Test
    public void offlineTheSearchShowsTheNetworkErrorAndRetryReloadsOnceOnline() throws Exception {
        Activity search = MoreApp.search(AppDriver.home());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later; setting it to null makes
        // the app see no connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MoreApp.submit(search, "lantern");
        View noNetwork = search.findViewById(R.id.search_nonetwork);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        View retry = noNetwork.findViewById(R.id.btn_tryagain);
        retry.performClick(); // still offline: nothing happens
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick(); // reloads the search page (not the query), as callBaseApi does
        assertTrue(AppDriver.waitFor(() -> search.findViewById(R.id.search_maincontainer).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, noNetwork.getVisibility());
        // Retry reloads the page rather than the query, so the word is submitted again before
        // results are checked.
        MoreApp.submit(search, "lantern");
        assertTrue(texts(search).contains("Lantern Bay Festival"));
    }
}
