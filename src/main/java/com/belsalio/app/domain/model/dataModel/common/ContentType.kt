/*
 * Holds a content type's id, url and fields, read by Gson from JSON keys of the same names, and
 * supports Java serialization.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

data class ContentType(
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("fields")
    val fields: Value
):java.io.Serializable {
    /**
     * Value is itself Serializable because ContentType serializes its fields; each entry is
     * nullable, so a missing key leaves it null.
     */
    data class Value(
        @SerializedName("taxonomyKey")
        var taxonomyKey:TextValue? = null,
        @SerializedName("taxonomyValue")
        var taxonomyValue:TextValue? = null,
        @SerializedName("searchKey")
        var searchKey:TextValue? = null
    ):java.io.Serializable
}
