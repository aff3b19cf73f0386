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
     * Re-adding an item whose primary key already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addFavourites(favoriteItem: CarousalItem)

    @Query("DELETE FROM carousal_table WHERE page_identifier=:lang AND id=:id")
    fun removeFavorites(id: String,lang:String)

    /**
     * Oldest first; the LiveData re-emits whenever carousal_table changes.
     */
    @Query("SELECT * FROM carousal_table WHERE page_identifier=:lang ORDER BY addedDate")
    fun getFavourites(lang:String): LiveData<List<CarousalItem>>

    @Query("DELETE  FROM carousal_table WHERE page_identifier=:lang")
    fun removeAll(lang:String)

}
