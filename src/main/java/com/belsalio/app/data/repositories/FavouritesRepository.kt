/*
 * Keeps favourite carousel items in the local database, scoped to the app's current language, and
 * sends a broadcast for each change. The constructor fetches the DAO once. Every read and write
 * then passes LocaleHelper.getLanguage(), so items saved under one language do not appear after
 * switching to another.
 */
package com.belsalio.app.data.repositories

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData

import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.data.persistentStorage.DatabaseManager
import com.belsalio.app.domain.model.dao.FavouritesDao
import com.belsalio.app.domain.model.entities.event.CarousalItem
import com.belsalio.app.resources.localization.LocaleHelper

class FavouritesRepository(val context: Context) {

    private val mDao: FavouritesDao

    init {
        val db = DatabaseManager.getInstance(context)
        mDao = db.getFavoritesDao()
    }


    fun getFavourites(): LiveData<List<CarousalItem>> {
        return mDao.getFavourites(LocaleHelper.getLanguage())
    }

    fun addFavourites(item: CarousalItem) {

        // The language stamp must be set before insertion so that getFavourites and
        // removeFavourites find the row under the same language.
        item.lang = LocaleHelper.getLanguage()
        mDao.addFavourites(item)

        val intent = Intent(AppConstants.FAV_ITEM_RECEIVER)
        intent.putExtra(AppConstants.ITEM_ID, item.id)
        context.sendBroadcast(intent)
    }

    fun removeFavourites(id: String) {
        mDao.removeFavorites(id, LocaleHelper.getLanguage())

        val intent = Intent(AppConstants.UN_FAV_ITEM_RECEIVER)
        intent.putExtra(AppConstants.ITEM_ID, id)
        context.sendBroadcast(intent)
    }

    fun removeAll() {
        val intent = Intent(AppConstants.ALL_UN_FAV_ITEM_RECEIVER)
        context.sendBroadcast(intent)
        mDao.removeAll( LocaleHelper.getLanguage())

    }
}
