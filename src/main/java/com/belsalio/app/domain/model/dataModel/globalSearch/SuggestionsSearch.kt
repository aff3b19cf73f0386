package com.belsalio.app.domain.model.dataModel.globalSearch

import com.google.gson.annotations.SerializedName

/**
 * One entry of data.suggestions in the suggest response.
 */
data class SuggestionsSearch(
    @SerializedName("name")
    val name: String? = null
)
