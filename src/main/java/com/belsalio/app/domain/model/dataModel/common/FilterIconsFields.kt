/*
 * Contents of a filter icon group: its category and its list of items. Either may be null when the
 * JSON lacks it.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FilterIconsFields(
    @SerializedName("filterCategory") val filterCategory: ContentType? = null,
    @SerializedName("filterItems") val filterItems: List<FilterIconItem>? = null
): Serializable
