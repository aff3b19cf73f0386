/*
 * Wraps Images under the JSON key "value". It is not a data class, so equality is by reference.
 */
package com.belsalio.app.domain.model.dataModel.dinningDetail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ImagesWithValue(
    @SerializedName("value")
    val value: Images?,
): Serializable
