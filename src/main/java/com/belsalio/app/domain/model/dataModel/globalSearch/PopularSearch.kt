package com.belsalio.app.domain.model.dataModel.globalSearch

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The popular searches block of the search layout: a title and a list of links.
 */
data class PopularSearch(
    @field:SerializedName("fields") val fields: Fields? = null
) : Serializable
