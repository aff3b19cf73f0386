/*
 * Room DAO for favourite carousel items in favourites_table, where reads and both deletes are
 * scoped to one language code.
 */
package com.belsalio.app.domain.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.belsalio.app.domain.model.entities.event.CarousalItem

@Dao
interface FavouritesDao {
    /**
     * A conflicting insert replaces the stored row rather than throwing, so re-adding a favourite
     * just updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addFavourites(favoriteItem: CarousalItem)

    @Query("DELETE FROM favourites_table where id = :id AND lang =:lang")
    fun removeFavorites(id: String,lang:String)

    /**
     * The LiveData re-emits whenever favourites_table changes.
     */
    @Query("SELECT * from favourites_table where lang = :lang")
    fun getFavourites(lang:String): LiveData<List<CarousalItem>>

    @Query("DELETE FROM favourites_table where lang = :lang")
    fun removeAll(lang:String)

}
