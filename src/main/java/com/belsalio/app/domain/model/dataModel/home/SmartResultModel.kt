/*
 * Gson model for a smart result payload: total count, result items, facet data and calendar years;
 * note that "facetResult" maps to faceResult.
 */
package com.belsalio.app.domain.model.dataModel.home

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so missing JSON keys stay null.
 */
data class SmartResultModel(
    @SerializedName("totalResults")
    val totalResults: Int? = null,
    @SerializedName("results")
    val results: List<SmartListItems>? = null,
    @SerializedName("facetResult")
    val faceResult: FacetResult? = null,
    @SerializedName("years")
    val years: List<CalenderYear>? = null
)
