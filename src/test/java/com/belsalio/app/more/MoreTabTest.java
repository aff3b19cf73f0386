/*
 * Drives the More tab of Home and the screens behind it: emergency contacts, quick links to
 * contact, terms and useful apps, the banner, the editorial grid, and the language dialog. Most
 * tests start from MoreApp.more and tap a row through MoreApp.tapRow or tapIn. They then read
 * either the intent the tap started or the visible texts of the launched page. The database is
 * cleared before each test.
 */
package com.belsalio.app.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.belsalio.app.AppDriver;
import com.belsalio.app.presentation.splash.activities.SplashActivity;
import com.belsalio.app.resources.localization.LocaleHelper;
import com.norrito.android.R;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The More tab (NavMoreFragment), opened from Home's bottom bar, and the pages behind it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class MoreTabTest {

    @Before
    public void freshDevice() {
        MoreApp.clearDatabase();
    }

    /**
     * The language lives in LocaleHelper and in Locale's default, both process-wide, so both are
     * reset after every test to keep an Arabic choice from reaching the next test.
     */
    @After
    public void restoreLocale() {
        LocaleHelper.INSTANCE.setLocale(RuntimeEnvironment.getApplication(), "en");
        Locale.setDefault(Locale.US);
    }

    private static List<String> texts(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView());
    }

    /** Taps a row of the quick links and opens the screen it starts. */
    private static Activity openLink(Activity home, String text) throws Exception {
        // Quick links are split across two lists; the first is tried, then the second, and the
        // test fails if neither has the row.
        assertTrue(MoreApp.tapRow(home.findViewById(R.id.rv_essentials), text)
                || MoreApp.tapRow(home.findViewById(R.id.rv_essentials_others), text));
        Activity page = AppDriver.launch(MoreApp.started(home));
        // A fixed 3 s wait with no condition lets the page load from the server.
        AppDriver.waitFor(() -> false, 3000);
        return page;
    }

    @Test
    public void moreShowsTheServersContactsLinksAndBanner() throws Exception {
        Activity home = MoreApp.more();
        // The text list is passed as the failure message, so a failing run shows the screen's
        // contents.
        assertTrue(texts(home).toString(), texts(home).containsAll(List.of("Emergency numbers", "Police", "Ambulance",
                "Essentials", "Useful apps", "Contact us", "Terms of use", "Privacy", "Winter season is here",
                "About the city", "Culture", "My favourites (0)", "ENGLISH", "Version 3.3.2")));
    }

    @Test
    public void aContactTapDialsItsNumber() throws Exception {
        Activity home = MoreApp.more();
        MoreApp.tapRow(home.findViewById(R.id.rv_emergency_contacts), "Ambulance");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the ripple runs first
        Intent dial = MoreApp.started(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The Ambulance row sends tel:998 through ACTION_DIAL, which opens the dialer with the
        // number instead of placing a call.
        assertEquals(Uri.parse("tel:998"), dial.getData());
    }

    @Test
    public void theBannerOpensTheTabItLinksTo() throws Exception {
        Activity home = MoreApp.more();
        home.findViewById(R.id.rel_banner).performClick(); // links to the events page
        BottomNavigationView tabs = home.findViewById(R.id.bottom_nav_view);
        // Waits first for the bottom bar to select Events, then up to 10 s for that page's text.
        assertTrue(AppDriver.waitFor(() -> tabs.getSelectedItemId() == R.id.navigation_events, 5000));
        assertTrue(AppDriver.waitFor(() -> texts(home).contains("Featured events"), 10000)); // its page has loaded
    }

    @Test
    public void contactUsOpensItsPage() throws Exception {
        Activity page = openLink(MoreApp.more(), "Contact us");
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("We are here to help", "Toll free (local)")));
    }

    @Test
    public void contactUsInArabicOpensTheArabicPage() throws Exception {
        // The server is started first, then Arabic is set as the language dialog would set it,
        // before Home is built.
        AppDriver.serve();
        LocaleHelper.INSTANCE.setLocale(RuntimeEnvironment.getApplication(), "ar"); // as chosen in the language dialog
        Activity home = AppDriver.home();
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_more);
        // The Contact us row's Arabic label is awaited, because it is the text the next tap looks
        // for.
        AppDriver.waitFor(() -> texts(home).contains("اتصل بنا"), 10000);
        Activity page = openLink(home, "اتصل بنا");
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("نحن هنا للمساعدة", "من الخارج")));
    }

    @Test
    public void termsOpenTheirText() throws Exception {
        Activity page = openLink(MoreApp.more(), "Terms of use");
        // Terms arrive as one long text, so a substring is matched rather than a whole view's
        // text.
        assertTrue(texts(page).toString(), texts(page).stream().anyMatch(t -> t.contains("Event times and prices may change.")));
    }

    @Test
    public void usefulAppsListsItsGroupsAndATapOpensTheStorePage() throws Exception {
        Activity page = openLink(MoreApp.more(), "Useful apps");
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("Useful apps", "Getting around", "City Bus", "Marin Taxi")));
        RecyclerView groups = page.findViewById(R.id.rv_usefull_apps);
        // Each group row holds its own inner list of apps; Marin Taxi is looked for in the first
        // group's list.
        RecyclerView apps = (RecyclerView) ((android.view.ViewGroup) groups.getChildAt(0)).findViewById(R.id.rv_usefull_apps_info);
        // The download label, not the row, opens the store page as an ACTION_VIEW link.
        MoreApp.tapIn(apps, "Marin Taxi", R.id.tv_useful_item_description_download);
        Intent store = MoreApp.started(page);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/store/marin-taxi"), store.getData());
    }

    @Test
    public void aGridTileOpensItsPageWithTabsTextAndGallery() throws Exception {
        Activity home = MoreApp.more();
        MoreApp.tapRow(home.findViewById(R.id.rv_editorial_grid), "Culture");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tile's press animation
        Activity page = AppDriver.launch(MoreApp.started(home));
        // History is one of the page's tab labels, so it is awaited as the sign that the page has
        // loaded.
        AppDriver.waitFor(() -> texts(page).contains("History"), 10000);
        assertTrue(texts(page).containsAll(List.of("Culture", "History", "Crafts",
                "Qasr Marin grew from a pearling harbour into a city of forts, markets and towers. Visit the city archive")));
        // The gallery sits inside the first page of the outer pager, so it is found under that
        // pager's first child.
        ViewPager gallery = ((ViewPager) page.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.pager_Gallery);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertEquals(2, gallery.getAdapter().getCount());
        ((TabLayout) page.findViewById(R.id.tab_more)).getTabAt(1).select(); // each other tab loads its own page
        // MoreApp.frame draws once on each check and returns true, so the wait really hinges on
        // the Crafts text. Without that drawing, the pager's scroll would never move.
        assertTrue(AppDriver.waitFor(() -> MoreApp.frame(page) && texts(page).contains("Palm weaving and lantern making are still taught in the old town."), 10000));
    }

    @Test
    public void choosingArabicRestartsTheAppInArabic() throws Exception {
        Activity home = MoreApp.more();
        home.findViewById(R.id.rel_language_selection).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView languages = dialog.findViewById(R.id.rv_language_selection);
        // The dialog's list lays out its rows after it opens, so the test waits for both language
        // rows before tapping.
        AppDriver.waitFor(() -> languages.getChildCount() == 2, 5000);
        assertTrue(MoreApp.tapRow(languages, "العربية"));
        // Choosing a new language starts the splash again and finishes Home.
        Intent restart = MoreApp.started(home);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(home.isFinishing());

        Activity splash = AppDriver.launch(restart);
        // The splash video's completion is triggered by hand, as in a normal start, so the splash
        // moves on to Home.
        shadowOf((VideoView) splash.findViewById(R.id.video_view)).getOnCompletionListener().onCompletion(null);
        // Allows up to 20 s for the splash to start the Arabic Home.
        Activity arabic = AppDriver.launch(AppDriver.next(splash, 20000));
        ((BottomNavigationView) arabic.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_more);
        assertTrue(AppDriver.waitFor(() -> texts(arabic).contains("أرقام الطوارئ"), 10000));
        assertTrue(texts(arabic).containsAll(List.of("الشرطة", "تطبيقات مفيدة", "العربية")));
        // Arabic also turns the layout right to left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void choosingTheCurrentLanguageOnlyClosesTheDialog() throws Exception {
        Activity home = MoreApp.more();
        home.findViewById(R.id.rel_language_selection).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView languages = dialog.findViewById(R.id.rv_language_selection);
        AppDriver.waitFor(() -> languages.getChildCount() == 2, 5000);
        // English is already the current language, so the tap only closes the dialog: nothing is
        // started and the language stays "en".
        assertTrue(MoreApp.tapRow(languages, "English"));
        assertFalse(dialog.isShowing());
        assertEquals(null, MoreApp.started(home));
        assertEquals("en", LocaleHelper.INSTANCE.getLanguage());
    }
}
