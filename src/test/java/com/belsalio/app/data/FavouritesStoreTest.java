/*
 * Exercises the favourites table through FavouritesUseCase and FavouritesViewModel. The isLike
 * value on an item decides whether adding it saves or removes it, and an add broadcasts
 * FAV_ITEM_RECEIVER with the item's id. The English view model's LiveData is observed forever, and
 * each emission is copied as sorted ids into a field that the waits poll. A view model built under
 * Arabic shows none of the English likes. The table is emptied at the start and at the end because
 * it outlives each test's application.
 */
package com.belsalio.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import com.belsalio.app.AppDriver;
import com.belsalio.app.corePlatform.globals.constant.AppConstants;
import com.belsalio.app.data.repositories.FavouritesRepository;
import com.belsalio.app.domain.model.entities.event.CarousalItem;
import com.belsalio.app.domain.useCase.FavouritesUseCase;
import com.belsalio.app.presentation.favourites.viewModel.FavouritesViewModel;
import com.belsalio.app.resources.localization.LocaleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The favourites table (Room) as the view models use it: toggled by isLike, kept per language. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesStoreTest {
    /**
     * Sorted ids from the English view model's last emission; null until the first one arrives.
     */
    private List<String> ids;
    /**
     * The list last emitted by the view model built while Arabic was set.
     */
    private List<CarousalItem> arabic;

    private static CarousalItem item(String id, Boolean isLike) {
        // Builds a card with only an id, the type Restaurant, a title and isLike set. The test
        // adds one card with false and one with null, and both end up saved.
        return new CarousalItem(id, "", "Restaurant", "title of " + id, null, null, isLike, null, null, null, null, null, null, null);
    }

    @Test
    public void likesAreStoredPerLanguageAndRemoved() {
        AppDriver.serve();
        Application app = RuntimeEnvironment.getApplication();
        FavouritesUseCase useCase = new FavouritesUseCase(new FavouritesRepository(app));
        FavouritesViewModel vm = new FavouritesViewModel(useCase);
        vm.removeAll(); // the database outlives a test's application
        // Sorting makes the comparisons independent of the order the table returns rows in.
        vm.getFavourites().observeForever(list -> ids = list.stream().map(CarousalItem::getId).sorted().collect(Collectors.toList()));

        useCase.addOrRemoveItemsToFavourites(item("{RST-001}", false));
        useCase.addOrRemoveItemsToFavourites(item("{ATT-001}", null));
        assertTrue(AppDriver.waitFor(() -> List.of("{ATT-001}", "{RST-001}").equals(ids), 5000));
        // The broadcast at index 1 must carry the favourites action and the restaurant's id as its
        // ITEM_ID extra.
        Intent liked = shadowOf(app).getBroadcastIntents().get(1);
        assertEquals(AppConstants.INSTANCE.getFAV_ITEM_RECEIVER(), liked.getAction());
        assertEquals("{RST-001}", liked.getStringExtra(AppConstants.INSTANCE.getITEM_ID()));

        useCase.addOrRemoveItemsToFavourites(item("{RST-001}", true)); // a liked item's heart removes it
        assertTrue(AppDriver.waitFor(() -> List.of("{ATT-001}").equals(ids), 5000));

        // A new view model built under Arabic gets an empty list even though an English like is
        // still stored, showing that favourites are kept per language.
        LocaleHelper.INSTANCE.setLocale(app, "ar");
        new FavouritesViewModel(new FavouritesUseCase(new FavouritesRepository(app))).getFavourites().observeForever(list -> arabic = list);
        assertTrue(AppDriver.waitFor(() -> arabic != null && arabic.isEmpty(), 5000));
        LocaleHelper.INSTANCE.setLocale(app, "en");

        // Clears the table again so the next test starts with no favourites.
        vm.removeAll();
        assertTrue(AppDriver.waitFor(() -> ids.isEmpty(), 5000));
    }
}
