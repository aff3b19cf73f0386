/*
 * Checks what screens and data classes do when Robolectric reports no active network, when the
 * server refuses a request, and when an answer lacks the parts the code expects. goOffline clears
 * the shadow ConnectivityManager's active network. load drives a More page and stops waiting at
 * the first of three outcomes: an error, a network error or header data. One test feeds an empty
 * answer straight into a repository by calling its private success handler through reflection.
 */
package com.belsalio.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;

import com.belsalio.app.AppDriver;
import com.belsalio.app.corePlatform.configurations.AppConfigManager;
import com.belsalio.app.corePlatform.globals.internet.NoInternetException;
import com.belsalio.app.data.networkService.endPoints.TintEndPoints;
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient;
import com.belsalio.app.data.repositories.ItineraryRepositry;
import com.belsalio.app.data.repositories.MoreGridDetailsRepository;
import com.belsalio.app.data.repositories.SeeAndDoLandingRepository;
import com.belsalio.app.data.repositories.SplashRepository;
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel;
import com.belsalio.app.domain.model.dataModel.common.Data;
import com.belsalio.app.domain.useCase.MoreGrideDetailsuseCase;
import com.belsalio.app.domain.useCase.SeeAndDoUseCase;
import com.belsalio.app.domain.useCase.SplashUseCase;
import com.belsalio.app.presentation.more.viewModel.MoreDetailsViewModel;
import com.belsalio.app.presentation.seeAndDo.viewModel.NavSeeDoViewModel;
import com.belsalio.app.resources.localization.LocaleHelper;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the screens get when there is no connection or the server refuses a request. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {
    /**
     * The Robolectric application, fetched again before each test and used as the context for
     * every repository.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppDriver.serve();
        app = RuntimeEnvironment.getApplication();
    }

    private void goOffline() {
        // With no active network info, the app's connectivity check sees no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private MoreDetailsViewModel load(String item) {
        // Builds a fresh view model for the page and waits up to 15 seconds for whichever outcome
        // comes first, so the same helper serves the error tests and the success case. It returns
        // even on a timeout, and the asserts then fail.
        MoreDetailsViewModel vm = new MoreDetailsViewModel(new MoreGrideDetailsuseCase(new MoreGridDetailsRepository(app)));
        vm.getLayoutDetails(null, item);
        AppDriver.waitFor(() -> vm.getShowError().getValue() != null || vm.getShowNetworkError().getValue() != null
                || vm.getHeaderData().getValue() != null, 15000);
        return vm;
    }

    @Test
    public void noConnectionStopsTheCallAndShowsTheNetworkError() throws Exception {
        goOffline();
        // blockingGet rethrows the Rx failure as a RuntimeException wrapping the original, which
        // is why the cause is checked rather than the exception itself.
        RuntimeException e = assertThrows(RuntimeException.class, () -> RetrofitRestClient.INSTANCE.getRetrofit(app)
                .create(TintEndPoints.class).getTintFeeds("belsalio-explore", "5", "").blockingGet());
        assertTrue(e.getCause() instanceof NoInternetException); // thrown by NetworkInterceptor before sending
        MoreDetailsViewModel vm = load("{MORE-CULTURE}");
        // Offline, the page raises the network error, turns its progress flag off and never fills
        // the header.
        assertEquals(Boolean.TRUE, vm.getShowNetworkError().getValue());
        assertEquals(Boolean.FALSE, vm.getShowProgress().getValue());
        assertNull(vm.getHeaderData().getValue());
    }

    @Test
    public void aRefusedCallShowsTheError() {
        MoreDetailsViewModel vm = load("{NO-SUCH-PAGE}"); // the server answers 404
        // A refused call sets only the general error. The network error stays null, which is what
        // tells the two cases apart.
        assertEquals(Boolean.TRUE, vm.getShowError().getValue());
        assertNull(vm.getShowNetworkError().getValue());
    }

    @Test
    public void offlineFirstStartReadsTheBundledDictionary() {
        // Offline, the splash use case still answers with the bundled dictionary and stores it in
        // AppConfigManager just as it does online.
        goOffline();
        Answer<JsonObject> en = new Answer<>();
        new SplashUseCase(new SplashRepository(app)).execute(en);
        assertEquals("{E307385B-FDC1-4FD2-A494-160D3D2E1235}", en.await().get("exploreItemId").getAsString());
        assertEquals("{E307385B-FDC1-4FD2-A494-160D3D2E1235}", AppConfigManager.Companion.getInstance().getConfigValue(app, "exploreItemId"));

        // Run again after switching to Arabic, the use case reads the Arabic bundle, shown by a
        // localized title. The locale is set back to English afterwards.
        LocaleHelper.INSTANCE.setLocale(app, "ar");
        Answer<JsonObject> ar = new Answer<>();
        new SplashUseCase(new SplashRepository(app)).execute(ar);
        assertEquals("بالقرب مني", ar.await().get("localizedNearMeTitle").getAsString());
        LocaleHelper.INSTANCE.setLocale(app, "en");
    }

    @Test
    public void answersWithoutTheExpectedPartsStillReachTheirScreen() throws Exception {
        // See & Do: a page without placeholders gives an empty list
        NavSeeDoViewModel seeAndDo = new NavSeeDoViewModel(new SeeAndDoUseCase(new SeeAndDoLandingRepository(app)));
        // onSuccess is called directly with an empty placeholder list and no network call, to show
        // that it publishes an empty list and not null.
        seeAndDo.onSuccess(new Data(null, null, List.of(), null, null));
        assertEquals(List.of(), seeAndDo.getMSeeAndDoList().getValue());

        // An itinerary answer without data goes to the itinerary screen, which made the only request
        ItineraryRepositry itineraries = new ItineraryRepositry(app);
        Answer<Data> itinerary = new Answer<>();
        // The real request runs first so that the repository holds this Answer as its listener.
        // The later server refusal does not matter, because the test completes the answer itself.
        itineraries.getItineraryDetailsAPI(itinerary, "{NO-SUCH-PAGE}"); // the server would refuse it later
        Method arrives = ItineraryRepositry.class.getDeclaredMethod("onResponseSuccess", BaseResponseModel.class);
        arrives.setAccessible(true);
        // Passing null data and an empty list makes the Answer finish with a null result and no
        // failure.
        arrives.invoke(itineraries, new BaseResponseModel(null, List.of()));
        assertNull(itinerary.await());
        assertNull(itinerary.failure);
    }
}
