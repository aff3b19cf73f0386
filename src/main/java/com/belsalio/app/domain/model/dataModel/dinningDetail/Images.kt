/*
 * Holds one image's source, alt text and size as optional Gson-mapped strings, with the JSON key
 * "3x" read into threex.
 */
package com.belsalio.app.domain.model.dataModel.dinningDetail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Images (
    @SerializedName("src")
    val src: String? = null,

    @SerializedName("alt")
    val alt: String? = null,

    @SerializedName("width")
    val width: String? = null,

    @SerializedName("height")
    val height: String? = null,

    @SerializedName("3x")
    val threex: ThreeX? = null,

): Serializable
