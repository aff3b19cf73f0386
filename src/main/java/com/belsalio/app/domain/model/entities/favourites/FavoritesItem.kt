package com.belsalio.app.domain.model.entities.favourites

import com.google.gson.annotations.SerializedName

/**
 * Data class representing an item that is added to the favorites list.
 */
data class FavoritesItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("location")
    val location: String?,
    val lang: String
)
