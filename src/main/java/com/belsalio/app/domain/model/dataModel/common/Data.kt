/*
 * Top-level payload read by Gson, grouping context, page fields, placeholders, search suggestions
 * and a result; only placeholders has no default and a non-null type.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.globalSearch.SuggestionsSearch

data class Data(
    @SerializedName("context")
    val context: ContextModel? = null,
    @SerializedName("pageFields")
    val pageFields: PageFieldsData? = null,
    @SerializedName("placeholders")
    val placeholders: List<Placeholders>,
    @SerializedName("suggestions")
    val suggestionsList: List<SuggestionsSearch>? = null,
    @SerializedName("result")
    val result: ResultData? = null
)
