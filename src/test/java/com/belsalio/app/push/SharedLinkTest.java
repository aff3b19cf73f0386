/*
 * Checks item sharing in both directions: a shared link used as the launch data of SplashActivity
 * leads through splash and home to the event's detail page. Conversely, the share button on an
 * event's detail page sends its title and a link whose link parameter holds the event's deep link.
 * EVENT_LINK and SHARED_LINK are package-visible so that PushNotificationTest sends the same links
 * in push payloads. Before each test, setUp calls AppDriver.serve and grants both location
 * permissions.
 */
package com.belsalio.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import com.belsalio.app.AppDriver;
import com.belsalio.app.corePlatform.globals.constant.AppConstants;
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums;
import com.belsalio.app.data.repositories.GlobalFilterSearchRepository;
import com.belsalio.app.data.repositories.SearchRepository;
import com.belsalio.app.data.repositories.SplashRepository;
import com.belsalio.app.data.repositories.SuggestionsSearchRepository;
import com.belsalio.app.domain.useCase.SearchUseCase;
import com.belsalio.app.domain.useCase.SplashUseCase;
import com.belsalio.app.presentation.detail.DetailActivity;
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity;
import com.belsalio.app.presentation.splash.viewModel.SplashViewModel;
import com.belsalio.app.presentation.splash.activities.SplashActivity;
import com.norrito.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shared item links: made from a detail page, and opened by starting the app from one. */
@RunWith(RobolectricTestRunner.class)
public class SharedLinkTest {
    /**
     * The item id keeps its braces through query encoding, and every test compares the raw
     * {EVT-001} read back after parsing.
     */
    static final String EVENT_LINK =
            "https://travel-guide.example?type=details&contentType=event&itemId={EVT-001}&eventId=lantern-bay-festival";
    /** The event's link as share makes it: the deep link as the `link` parameter of a dynamic link. */
    static final Uri SHARED_LINK = Uri.parse("https://travel-guide.example/link").buildUpon().appendQueryParameter("link", EVENT_LINK).build();
    private Application app;

    @Before
    public void setUp() {
        AppDriver.serve();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void startingTheAppFromASharedEventLinkOpensTheEvent() throws Exception {
        Intent intent = new Intent(app, SplashActivity.class).setAction(Intent.ACTION_VIEW).setData(SHARED_LINK);
        // setup() takes the splash through create, start and resume with the view intent, so the
        // shared link arrives as the launch data.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        VideoView video = splash.findViewById(R.id.video_view);
        // Calling the intro video's completion listener directly lets the splash move on to home
        // without playing the video.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Activity home = AppDriver.launch(AppDriver.next(splash, 20000));

        Intent detail = AppDriver.next(home, 20000);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent must name the event screen by its ScreenEnums value; the default of -1
        // makes a missing extra fail.
        assertEquals(ScreenEnums.EVENT_DETAIL.getValue(), detail.getIntExtra(AppConstants.INSTANCE.getSCREEN_ID(), -1));
        assertEquals("{EVT-001}", detail.getStringExtra(AppConstants.INSTANCE.getKEY_ITEM_ID()));
        Activity event = AppDriver.launch(detail);
        // Launching the detail intent checks that it actually loads the event; the title is
        // searched among all texts in the window.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(event.getWindow().getDecorView()).contains("Lantern Bay Festival"), 20000));
    }

    @Test
    public void sharingAnEventSendsItsTitleAndALinkToIt() throws Exception {
        // A SplashViewModel is built by hand from the same use cases and repositories the splash
        // takes, and its data model is awaited. This gets the app's startup data without running
        // the splash screen.
        SplashViewModel start = new SplashViewModel(new SplashUseCase(new SplashRepository(app)), new SearchUseCase(
                new SearchRepository(app), new GlobalFilterSearchRepository(app), new SuggestionsSearchRepository(app)));
        AppDriver.waitFor(() -> start.getDataModel().getValue() != null, 15000); // the dictionary, as on the splash
        AppDriver.launch(new Intent(app, HomeScreenActivity.class));
        // The extras give the event screen id, the item id and the event id, the same values the
        // shared link carries.
        Intent open = new Intent(app, DetailActivity.class).putExtra(AppConstants.INSTANCE.getSCREEN_ID(), ScreenEnums.EVENT_DETAIL.getValue())
                .putExtra(AppConstants.INSTANCE.getKEY_ITEM_ID(), "{EVT-001}").putExtra(AppConstants.INSTANCE.getKEY_EVENT_ID(), "lantern-bay-festival");
        Activity event = AppDriver.launch(open);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(event.getWindow().getDecorView()).contains("Lantern Bay Festival"), 20000));
        event.findViewById(R.id.img_sync).performClick();
        Intent share = AppDriver.next(event, 20000);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // EXTRA_TEXT is split on newlines: the first part is the content type and title, and the
        // second is the shared URL.
        String[] text = share.getStringExtra(Intent.EXTRA_TEXT).split("\n");
        assertEquals("event - Lantern Bay Festival", text[0]);
        // The URL is parsed twice: first to read its decoded link parameter, then to read itemId
        // and eventId from the deep link inside it.
        Uri deepLink = Uri.parse(Uri.parse(text[1]).getQueryParameter("link"));
        assertEquals("{EVT-001}", deepLink.getQueryParameter("itemId"));
        assertEquals("lantern-bay-festival", deepLink.getQueryParameter("eventId"));
    }
}
