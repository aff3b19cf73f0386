/*
 * Holds one dining record that Gson fills from JSON and Room stores as a row of the diningDetail
 * table. Every field has a default, so a record can be built with no arguments or with only some
 * keys present.
 */
package com.belsalio.app.domain.model.entities.dining

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.belsalio.app.corePlatform.globals.constant.AppConstants

/**
 * Rows are keyed by id, so two records with the same id map to the same row. Note that location is
 * read from the JSON key currentLocation.
 */
@Entity(tableName = "diningDetail")
data class Data(
    @PrimaryKey
    @SerializedName("id")
    val id: String = AppConstants.EMPTY_STRING,

    @SerializedName("title")
    val title: String = "",

    @SerializedName("description")
    val description: String = "",

    @SerializedName("currentLocation")
    val location: String = "",

    @SerializedName("tel")
    val tel: String = "",

    @SerializedName("email")
    val email: String = "",

    @SerializedName("operatingHours")
    val operatingHours: String = "",

    @SerializedName("price")
    val price: String = "",

    @SerializedName("moreInfo")
    val moreInfo: String = "",

    @SerializedName("mainImage")
    val mainImage: String = ""
)
