/*
 * Links an id to its fields under matching JSON keys and supports Java serialization.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

data class FilterIconItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("fields")
    val fields: FilterIconItemFields,
):java.io.Serializable
