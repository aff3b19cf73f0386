/*
 * Holds alternative image sources parsed from an image's "3x" object, one per mlarge key. Each is
 * null when its key is absent.
 */
package com.belsalio.app.domain.model.dataModel.dinningDetail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ThreeX (
    @SerializedName("mlarge1")
    val mlarge1: String? = null,

    @SerializedName("mlarge2")
    val mlarge2: String? = null,

    @SerializedName("mlarge")
    val mlarge: String? = null,

    @SerializedName("mlarge3")
    val mlarge3: String? = null,

    @SerializedName("mlarge4")
    val mlarge4: String? = null,

): Serializable
