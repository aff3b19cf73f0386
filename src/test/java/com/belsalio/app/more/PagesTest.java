/*
 * Drives the app under Robolectric, with native graphics and a 360×740 dp screen, from a starting
 * screen to each secondary page and checks what that page shows or starts. Two helpers reach the
 * starting points: tower() goes through global search to the tower's page, and culture() goes
 * through the More tab to the Culture tile's details. culture() hands the activity back through a
 * one-element array and returns the pager's first child. Each test then clicks, calls follow() to
 * check the class of the next started activity and launch it, and asserts on the new screen.
 */
package com.belsalio.app.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.belsalio.app.AppDriver;
import com.belsalio.app.corePlatform.globals.constant.AppConstants;
import com.belsalio.app.presentation.common.activities.ReadMoreActivity;
import com.belsalio.app.presentation.common.activities.YouTubePlayerActivity;
import com.belsalio.app.presentation.detail.WebViewActivity;
import com.norrito.android.R;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Read more, the gallery, the video player, web pages and street view, reached as the app links them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PagesTest {
    /**
     * The exact title matched when tapping the search row and again on the Read more screen, so
     * both lookups break together if the data's name changes.
     */
    private static final String TOWER = "Coral Sky Observation Tower";

    @Before
    @After
    public void freshDevice() {
        MoreApp.clearDatabase();
    }

    /** The tower's page, opened from its global search result. */
    private static Activity tower() throws Exception {
        // The search screen is reached from the activity AppDriver.home() returns, and the query
        // "coral" must yield a row whose text equals TOWER for tapRow to find it.
        Activity search = MoreApp.search(AppDriver.home());
        MoreApp.submit(search, "coral");
        MoreApp.tapRow(search.findViewById(R.id.rv_filter_list), TOWER);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the card's press animation
        // Under Robolectric a tap only records the started Intent; launching it here is what
        // actually creates the tower's page.
        Activity page = AppDriver.launch(MoreApp.started(search));
        AppDriver.enterTransitionEnds(page);
        // The wait polls for up to 10 s for the Read more text; its result is not checked, so a
        // page that never shows it fails later in the caller's own assertions.
        AppDriver.waitFor(() -> MoreApp.shows(page, "Read more"), 10000);
        return page;
    }

    /** The first page (History) of the Culture tile's details, opened from the More tab. */
    private static View culture(Activity[] opened) throws Exception {
        // opened is an out-parameter: slot 0 receives the details activity so callers can follow
        // intents from it, while the return value is a view inside that activity's pager.
        Activity home = MoreApp.more();
        MoreApp.tapRow(home.findViewById(R.id.rv_editorial_grid), "Culture");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        opened[0] = AppDriver.launch(MoreApp.started(home));
        ViewPager tabs = opened[0].findViewById(R.id.view_pager);
        // Waits until the pager has attached at least one page; child 0 is then taken as the
        // History page, the one at the pager's starting item.
        AppDriver.waitFor(() -> tabs.getChildCount() > 0, 10000);
        return tabs.getChildAt(0);
    }

    /**
     * The intent MoreApp.started reports for from must target expected, compared by fully
     * qualified class name, before it is launched.
     */
    private static Activity follow(Activity from, Class<?> expected) throws Exception {
        Intent next = MoreApp.started(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity to = AppDriver.launch(next);
        // A condition that is never true turns waitFor into a plain 500 ms pause, giving the new
        // screen time to settle before callers inspect it.
        AppDriver.waitFor(() -> false, 500);
        return to;
    }

    /**
     * Depth-first search that returns the first WebView met, testing the view itself before its
     * children in index order; null means no WebView anywhere below.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once and
        // the cast to ViewGroup is only reached for groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void readMoreShowsTheFullText() throws Exception {
        Activity page = tower();
        TextView cut = page.findViewById(R.id.tv_description);
        // The shortened description is laid out in exactly 7 lines, and a positive ellipsis count
        // on the last of them (index 6) shows the text is cut rather than merely fitting.
        assertEquals(7, cut.getLineCount());
        assertTrue("the page cuts the text", cut.getLayout().getEllipsisCount(6) > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_read_more).getVisibility());
        page.findViewById(R.id.btn_read_more).performClick();
        Activity readMore = follow(page, ReadMoreActivity.class);
        TextView full = readMore.findViewById(R.id.tv_description);
        assertTrue(MoreApp.shows(readMore, TOWER));
        assertTrue(full.getText().toString().endsWith("Children under six go up for free."));
        // The last line of the full description carries no ellipsis, so the whole text fits there;
        // together with the endsWith check, this shows the final sentence arrived uncut.
        assertTrue(full.getLayout().getEllipsisCount(full.getLineCount() - 1) == 0);
    }

    @Test
    public void theReadMoreHeartKeepsTheItemAsAFavourite() throws Exception {
        Activity page = tower();
        page.findViewById(R.id.btn_read_more).performClick();
        Activity readMore = follow(page, ReadMoreActivity.class);
        View heart = readMore.findViewById(R.id.img_favourites);
        heart.performClick();
        // The heart's selected state is its favourite mark; the wait gives the view up to 10 s to
        // turn selected after the click.
        assertTrue(AppDriver.waitFor(heart::isSelected, 10000));
    }

    @Test
    public void theGalleryOpensAtTheFirstImageAndAThumbnailMovesThePagerToIt() throws Exception {
        Activity page = tower();
        page.findViewById(R.id.iv_gallery).performClick();
        // The counter reads position over total; the wait returns as soon as 1/2 appears, and the
        // assert repeats the check so a timeout fails here.
        AppDriver.waitFor(() -> MoreApp.shows(page, "1/2"), 5000);
        assertTrue(MoreApp.shows(page, "1/2"));
        RecyclerView thumbnails = page.findViewById(R.id.rv_gallery_list);
        // The second attached thumbnail is clicked; the pager must then sit at item 1, which the
        // counter reports as 2/2.
        thumbnails.getChildAt(1).performClick();
        AppDriver.waitFor(() -> false, 500);
        assertEquals(1, ((ViewPager) page.findViewById(R.id.pager_Gallery)).getCurrentItem());
        assertTrue(MoreApp.shows(page, "2/2"));
    }

    @Test
    public void aGalleryVideoPlaysInThePlayerScreen() throws Exception {
        Activity[] culture = new Activity[1];
        ViewPager gallery = culture(culture).findViewById(R.id.pager_Gallery);
        // The Culture details page has its own gallery pager, and item 1 is the one expected to
        // hold a video.
        gallery.setCurrentItem(1);
        AppDriver.waitFor(() -> false, 500);
        View play = null;
        // Every attached gallery page has a play icon, but only a video page shows it; the loop
        // keeps the last visible one, and if none is visible, play stays null and the click
        // throws.
        for (int i = 0; i < gallery.getChildCount(); i++) {
            View candidate = gallery.getChildAt(i).findViewById(R.id.img_Video);
            if (candidate.getVisibility() == View.VISIBLE) {
                play = candidate;
            }
        }
        play.performClick();
        Activity player = follow(culture[0], YouTubePlayerActivity.class);
        // The player screen receives the video id as a string extra under the app's VIDEO_ID key.
        assertEquals("QmPearl2026", player.getIntent().getStringExtra(AppConstants.INSTANCE.getVIDEO_ID()));
        // The player page starts once the network is known, and tells the app when it is ready.
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.waitFor(() -> false, 500);
        // The YouTube player view keeps its WebView somewhere in its hierarchy, hence the
        // recursive search.
        WebView web = webViewIn(player.findViewById(R.id.youtube_player_view));
        // The shadow WebView keeps the JavaScript interfaces registered on it, so the test can
        // call the bridge as the page's script would. It signals that the IFrame API is ready,
        // then that the player is ready, after which a javascript: URL loading the video is
        // expected.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        // String.valueOf turns a missing last URL into "null", so the poll keeps waiting rather
        // than throwing before anything is loaded.
        assertTrue(AppDriver.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl())
                .startsWith("javascript:loadVideo('QmPearl2026'"), 5000));
    }

    @Test
    public void aLinkInTheTextOpensTheWebPageScreen() throws Exception {
        Activity[] culture = new Activity[1];
        TextView text = culture(culture).findViewById(R.id.tv_article_des);
        Spanned spanned = (Spanned) text.getText();
        // getSpans over the whole text collects every ClickableSpan; the first one must cover
        // exactly the link caption.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals("Visit the city archive", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        // Calling onClick directly runs the span's tap action without any touch events.
        links[0].onClick(text);
        Activity web = follow(culture[0], WebViewActivity.class);
        WebView view = web.findViewById(R.id.wv_web);
        assertEquals("http://127.0.0.1/web/city-archive", shadowOf(view).getLastLoadedUrl());

        // A link on the page to another app, written as an intent: address, opens that app
        Uri link = Uri.parse("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end");
        // The anonymous request describes a main-frame GET with a user gesture. A true result
        // means the client handled the URL itself and the WebView does not load it.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new WebResourceRequest() {
            public Uri getUrl() { return link; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }));
        // The intent: address becomes an Intent whose data uses the scheme named in its fragment
        // and whose package is the one named there, started from the web screen.
        Intent app = shadowOf(web).getNextStartedActivity();
        assertEquals(Uri.parse("zxing://scan/"), app.getData());
        assertEquals("com.example.scanner", app.getPackage());
    }

    @Test
    public void the360ViewOpensStreetView() throws Exception {
        Activity page = tower();
        TextView look = page.findViewById(R.id.textView_subtext);
        // The subtext under the 360 entry is itself the clickable link, so its caption is checked
        // before it is clicked.
        assertEquals("Look around the glass deck", look.getText().toString());
        look.performClick();
        // Street view opens in DetailActivity, named here by its fully qualified class.
        Activity street = follow(page, com.belsalio.app.presentation.detail.DetailActivity.class);
        assertTrue(MoreApp.shows(street, "The glass deck"));
        // The street view HTML is given to the WebView as data rather than as a URL, so
        // getLastLoadData holds it. The message argument prints the HTML if the iframe check
        // fails.
        String html = shadowOf((WebView) street.findViewById(R.id.webViewStreet)).getLastLoadData().data;
        assertTrue(html, html.startsWith("<iframe src=\"http://127.0.0.1/street/coral-sky-deck\""));
    }
}
