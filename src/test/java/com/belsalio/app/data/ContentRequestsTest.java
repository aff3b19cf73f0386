/*
 * Drives the app's real use cases, repositories and view models against the content server that
 * setUp readies with AppDriver.serve, then checks what they deliver. Each test builds the request
 * objects a screen would build and hands them to a use case together with an Answer. It calls
 * await on that Answer before reading the result or its result field. The tests cover the
 * dictionary and localized More pages, smart, faceted, global, suggestion and similar searches,
 * place hours, reviews, the social feed, event calendar dates and itinerary directions.
 */
package com.belsalio.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.maps.android.PolyUtil;

import com.belsalio.app.AppDriver;
import com.belsalio.app.corePlatform.configurations.AppConfigManager;
import com.belsalio.app.corePlatform.globals.constant.AppConstants;
import com.belsalio.app.corePlatform.utilities.AppUtil;
import com.belsalio.app.data.repositories.FilterSearchRepository;
import com.belsalio.app.data.repositories.GlobalFilterSearchRepository;
import com.belsalio.app.data.repositories.ItineraryRepositry;
import com.belsalio.app.data.repositories.MoreGridDetailsRepository;
import com.belsalio.app.data.repositories.OperatingHoursRepository;
import com.belsalio.app.data.repositories.SearchRepository;
import com.belsalio.app.data.repositories.SimilarSearchRepository;
import com.belsalio.app.data.repositories.SmartSearchRepository;
import com.belsalio.app.data.repositories.SplashRepository;
import com.belsalio.app.data.repositories.SuggestionsSearchRepository;
import com.belsalio.app.data.repositories.TintRepository;
import com.belsalio.app.data.repositories.TripAdviserRepository;
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel;
import com.belsalio.app.domain.model.dataModel.common.CalanderRequest;
import com.belsalio.app.domain.model.dataModel.common.ResultData;
import com.belsalio.app.domain.model.dataModel.globalSearch.GlobalSearchRequest;
import com.belsalio.app.domain.model.dataModel.globalSearch.SuggestionsSearch;
import com.belsalio.app.domain.model.dataModel.home.CalenderYear;
import com.belsalio.app.domain.model.dataModel.home.CarouselItems;
import com.belsalio.app.domain.model.dataModel.home.SmartListItems;
import com.belsalio.app.domain.model.dataModel.home.SmartResultModel;
import com.belsalio.app.domain.model.dataModel.smartsearch.DateRangeFilter;
import com.belsalio.app.domain.model.dataModel.smartsearch.Filters;
import com.belsalio.app.domain.model.dataModel.smartsearch.KeyValues;
import com.belsalio.app.domain.model.dataModel.smartsearch.SimilarSearchRequest;
import com.belsalio.app.domain.model.dataModel.smartsearch.SmartSearchRequest;
import com.belsalio.app.domain.model.dataModel.smartsearch.SortingOrder;
import com.belsalio.app.domain.model.dataModel.tripadviser.TripAdviserDetail;
import com.belsalio.app.domain.useCase.ItineraryDetailUseCase;
import com.belsalio.app.domain.useCase.MoreGrideDetailsuseCase;
import com.belsalio.app.domain.useCase.OperatingHoursUseCase;
import com.belsalio.app.domain.useCase.SearchUseCase;
import com.belsalio.app.domain.useCase.SimilarSearchUseCase;
import com.belsalio.app.domain.useCase.SmartSearchUseCase;
import com.belsalio.app.domain.useCase.SplashUseCase;
import com.belsalio.app.domain.useCase.TintUseCase;
import com.belsalio.app.domain.useCase.TripAdviserUseCase;
import com.belsalio.app.presentation.more.viewModel.MoreDetailsViewModel;
import com.belsalio.app.resources.localization.LocaleHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each kind of request, made by the app's use cases and repositories with the bodies the view
 * models build, against the content server: the answer is what the server computes from its data
 * (stubs/content-server/data) for that request.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentRequestsTest {
    /**
     * The Robolectric application, fetched again before every test; each repository and view model
     * takes it as its context.
     */
    private Application app;

    @Before
    public void setUp() {
        // serve runs before anything else so that every request a test makes has a server to
        // answer it.
        AppDriver.serve();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void dictionaryAndPagesComeInTheAskedLanguage() {
        Answer<JsonObject> phrases = new Answer<>();
        // The splash use case delivers the dictionary as one JSON object.
        new SplashUseCase(new SplashRepository(app)).execute(phrases);
        assertEquals("{E307385B-FDC1-4FD2-A494-160D3D2E1235}", phrases.await().get("exploreItemId").getAsString());
        // The same key must also be readable through AppConfigManager, which shows that the use
        // case stores what it fetched and does not only pass it on.
        assertEquals("{E307385B-FDC1-4FD2-A494-160D3D2E1235}", AppConfigManager.Companion.getInstance().getConfigValue(app, "exploreItemId"));

        assertEquals("A harbour town", articleTitle("{MORE-CULTURE}"));
        // The same article read after switching to Arabic shows that the page request follows the
        // current locale. The locale is set back to English afterwards so that later tests are not
        // left in Arabic.
        LocaleHelper.INSTANCE.setLocale(app, "ar");
        assertEquals("مدينة ميناء", articleTitle("{MORE-CULTURE}"));
        LocaleHelper.INSTANCE.setLocale(app, "en");
    }

    private String articleTitle(String item) {
        // Loads a More page through a fresh view model and returns the article title once the
        // article LiveData is filled. It waits up to 15 seconds for that.
        MoreDetailsViewModel vm = new MoreDetailsViewModel(new MoreGrideDetailsuseCase(new MoreGridDetailsRepository(app)));
        vm.getLayoutDetails(null, item);
        AppDriver.waitFor(() -> vm.getArticleText().getValue() != null, 15000);
        // The page must also bring exactly two custom sub-navigation items, so a page missing its
        // children fails here rather than passing on its title alone.
        assertEquals(2, vm.getSubnavigationData().getValue().getCustomContentList().size());
        return vm.getArticleText().getValue().getTitle().getValue();
    }

    @Test
    public void searchesFilterByFacetsDatesTextAndPage() {
        // One use case serves both the list call and the facet-count call, because it is built
        // with both the smart and the filter repositories.
        SmartSearchUseCase smart = new SmartSearchUseCase(new SmartSearchRepository(app), new FilterSearchRepository(app));
        // FilterBaseViewModel: page 2 of 1, sorted by name
        SmartSearchRequest page = new SmartSearchRequest("dining", "en", 1, 1, new ArrayList<>(),
                new ArrayList<>(List.of(new Filters("cuisine", "arabic"))), null, null);
        // Ascending by name, the two Arabic-cuisine restaurants come back with a total of 2. The
        // returned list holds only the one requested entry, the Marina branch.
        page.setSortingOrder(new SortingOrder(AppConstants.INSTANCE.getASC_ORDER(), AppConstants.INSTANCE.getNAME_SORTING_ORDER()));
        Answer<SmartResultModel> paged = new Answer<>();
        smart.callSmartListApi(page, paged);
        assertEquals(Integer.valueOf(2), paged.await().getTotalResults());
        assertEquals(List.of("Saffron Quay Kitchen - Marina"), names(paged.result.getResults()));

        SmartSearchRequest dated = new SmartSearchRequest("events", "en", 10, 0, new ArrayList<>(), new ArrayList<>(), null, null);
        // GregorianCalendar months count from 0, so (2027, 0, 1) to (2027, 0, 31) is the whole of
        // January 2027.
        GregorianCalendar from = new GregorianCalendar(2027, 0, 1), to = new GregorianCalendar(2027, 0, 31);
        // The range is sent both as day-month-year strings built by AppUtil and as the calendars
        // themselves, under the field names startDate and endDate.
        dated.setDateRange(new DateRangeFilter("startDate", AppUtil.INSTANCE.formatDateToDDMMYYYY(from), "endDate",
                AppUtil.INSTANCE.formatDateToDDMMYYYY(to), from, to, null));
        Answer<SmartResultModel> january = new Answer<>();
        smart.callSmartListApi(dated, january);
        assertEquals(List.of("Lantern Bay Festival", "Dune Strings Concert"), names(january.await().getResults()));

        // filter facets: counted over the hits
        SmartSearchRequest facets = new SmartSearchRequest("dining", "en", 10, 0, new ArrayList<>(List.of("cuisine")),
                new ArrayList<>(List.of(new Filters("mealType", "lunch"))), null, null);
        // Asking for the cuisine facet while filtering on lunch counts cuisines among the lunch
        // hits only. With 2 hits, arabic=2 and seafood=1 means both hits are Arabic and one is
        // also seafood.
        Answer<JsonObject> counted = new Answer<>();
        smart.callFilterSearchApi(facets, counted);
        JsonObject data = counted.await().getAsJsonObject("data");
        assertEquals(2, data.get("totalResults").getAsInt());
        // Facets come back keyed by the field name with _sm appended, each an array of key and
        // count objects.
        assertEquals("[arabic=2, seafood=1]", facetCounts(data.getAsJsonObject("facetResult").getAsJsonArray("cuisine_sm")));

        SearchUseCase search = new SearchUseCase(new SearchRepository(app), new GlobalFilterSearchRepository(app), new SuggestionsSearchRepository(app));
        // Asking for the contentType facet on the text lantern returns two hits, one Event and one
        // Attraction, in the order the server lists them.
        GlobalSearchRequest global = new GlobalSearchRequest("lantern", "en", new ArrayList<>(List.of("contentType")), 10, 0,
                new ArrayList<>(), true, null, null);
        Answer<JsonObject> found = new Answer<>();
        search.callFilterSearchAPI(global, found);
        JsonObject hits = found.await().getAsJsonObject("data");
        assertEquals(2, hits.get("totalResults").getAsInt());
        assertEquals("[Event=1, Attraction=1]", facetCounts(hits.getAsJsonObject("facetResult").getAsJsonArray("contentType_sm")));

        Answer<List<SuggestionsSearch>> suggested = new Answer<>();
        // Suggestions for the prefix saf return both branches, Corniche first, capped by the app's
        // SEARCH_LIMIT.
        search.callSuggestionsSearchAPI("saf", "en", AppConstants.INSTANCE.getSEARCH_LIMIT(), suggested);
        assertEquals(List.of("Saffron Quay Kitchen - Corniche", "Saffron Quay Kitchen - Marina"),
                suggested.await().stream().map(SuggestionsSearch::getName).collect(Collectors.toList()));

        // DinningDetailViewModel: the other branches of the same restaurant
        Answer<List<SmartListItems>> similar = new Answer<>();
        // The request carries the current restaurant's id and a uniquename key shared by its
        // branches. Only the Marina branch comes back, and each item repeats the total of 1.
        new SimilarSearchUseCase(new SimilarSearchRepository(app)).callSimilarSerachApi(new SimilarSearchRequest("dining", "en",
                "{RST-001}", 10, 0, 1, 10, List.of(new KeyValues("uniquename", List.of("saffron-quay-kitchen")))), similar);
        assertEquals(List.of("Saffron Quay Kitchen - Marina"), names(similar.await()));
        assertEquals(1, similar.result.get(0).getTotalResults());
    }

    @Test
    public void placeDetailsFeedsAndEventDatesFollowTheAskedIds() {
        Answer<ResultData> hours = new Answer<>();
        // Opening hours are looked up by place id and come back as weekday_text lines starting
        // with Monday; only the first two lines are compared.
        new OperatingHoursUseCase(new OperatingHoursRepository(app)).callOperatingHoursApi("place-pearl-lane", hours);
        List<String> week = hours.await().getOpening_hours().getWeekday_text();
        assertEquals(List.of("Monday: Closed", "Tuesday: 18:00 - 23:00"), week.subList(0, 2));

        Answer<TripAdviserDetail> reviews = new Answer<>();
        new TripAdviserUseCase(new TripAdviserRepository(app)).callTripAdviserApi("ta-2001", reviews);
        // Reviews are looked up by their own id and return the place's name and its rating as a
        // string.
        assertEquals("Saffron Quay Kitchen - Corniche", reviews.await().getName());
        assertEquals("4.5", reviews.result.getRating());
        assertEquals(2, reviews.result.getReviews().size()); // the English ones of three

        Answer<List<CarouselItems>> feed = new Answer<>();
        // The feed request takes a feed name, a count and a tag. The posts are compared by id only
        // and in the order they arrive.
        new TintUseCase(new TintRepository(app)).callTintApi("belsalio-explore", "5", "lanternbay", feed);
        assertEquals(List.of("post-101", "post-105"), feed.await().stream().map(CarouselItems::getPostId).collect(Collectors.toList()));

        // EventDetailViewModel's add-to-calendar: the event's dates by year and month
        Answer<List<CalenderYear>> calendar = new Answer<>();
        new SimilarSearchUseCase(new SimilarSearchRepository(app)).AddToCalenderApi(new CalanderRequest("{EVT-001}", "en"), calendar);
        // Dates come grouped by year in ascending order, each year holding months and each month
        // an inner list of dates. The festival has two dates in December 2026 and more in 2027.
        List<CalenderYear> years = calendar.await();
        assertEquals("2026", years.get(0).getYear());
        assertEquals("December", years.get(0).getMonths().get(0).getMonthName());
        assertEquals(2, years.get(0).getMonths().get(0).getMonths().size());
        assertEquals("2027", years.get(1).getYear());

        // ItineraryDayOneViewModel: fort -> corniche restaurant -> tower
        Answer<BaseResponseModel> route = new Answer<>();
        // Origin, destination and waypoints are lat,lng strings. The waypoint string is already
        // URL-encoded: %7C is the encoded pipe that leads each waypoint.
        new ItineraryDetailUseCase(new ItineraryRepositry(app)).getDirectionApiData(route, "24.452,54.356", "24.4875,54.3605", "%7C24.4705,54.341");
        // PolyUtil decodes the overview polyline into three points: the start, the waypoint at
        // latitude 24.4705 and the end at longitude 54.3605, each checked to within 1e-5 degrees.
        List<LatLng> line = PolyUtil.decode(route.await().getRoutes().get(0).getOverview_polyline().getPoints());
        assertEquals(3, line.size());
        assertEquals(24.4705, line.get(1).latitude, 1e-5);
        assertEquals(54.3605, line.get(2).longitude, 1e-5);
    }

    private static List<String> names(List<SmartListItems> items) {
        // Reduces result items to their names so a whole list can be compared in order with one
        // assertEquals.
        return items.stream().map(SmartListItems::getName).collect(Collectors.toList());
    }

    private static String facetCounts(com.google.gson.JsonArray values) {
        // Flattens a facet array into a string such as [arabic=2, seafood=1]. It keeps the
        // server's order, so the order is asserted as well as the counts.
        List<String> out = new ArrayList<>();
        for (JsonElement v : values) {
            out.add(v.getAsJsonObject().get("key").getAsString() + "=" + v.getAsJsonObject().get("count").getAsInt());
        }
        return out.toString();
    }
}
