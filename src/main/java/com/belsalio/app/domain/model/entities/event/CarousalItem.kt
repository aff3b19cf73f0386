package com.belsalio.app.domain.model.entities.event

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import java.io.Serializable
import kotlin.random.Random

/**
 * Room table favourites_table, keyed by (id, lang): a favourite is stored per language.
 */
@Entity(tableName = "favourites_table", primaryKeys = ["id", "lang"])
data class CarousalItem(

    @NonNull
    @ColumnInfo(name = "id")
    var id: String,

    @ColumnInfo(name = "lang")
    var lang: String = "",

    @ColumnInfo(name = "type")
    var type: String? = null,

    @ColumnInfo(name = "title")
    var title: String? = null,

    @ColumnInfo(name = "category")
    var category: String? = null,

    @ColumnInfo(name = "image")
    var image: String? = null,

    var isLike: Boolean? = false,

    @ColumnInfo(name = "location")
    var location: String? = null,

    @ColumnInfo(name = "distance")
    var distance: String? = null,

    @ColumnInfo(name = "cousine")
    var cousine: String? = null,

    @ColumnInfo(name = "eventDays")
    var eventDays: String? = null,

    @ColumnInfo(name = "urlSlug")
    var urlSlug: String? = "urlSlug",

    @ColumnInfo(name = "tansitionName")
    var tansitionName: String? = null,

    @ColumnInfo(name = "bigImage")
    var bigImage: String? = null

    ): Serializable {
        /**
         * The name is created once and stored, so repeated calls return the same value.
         */
        val transitionName: String get() {
            // create random transition name if it's null
            // transition name must be unique for each item in
            // the layout, it can't be same for 2 different item
            // so we are creating it randomly.
            if (tansitionName.isNullOrEmpty()){
                // For example, title "Gala" gives "Gala0.4821". A null title gives "null0.4821".
                tansitionName = title + Random.nextFloat()
            }
            // Never null here, because the branch above has just set it.
            return tansitionName!!
        }
    }
