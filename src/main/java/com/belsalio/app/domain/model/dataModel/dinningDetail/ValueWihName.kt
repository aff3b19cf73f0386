/*
 * Wraps a single Value under the JSON key "value" for Gson mapping.
 */
package com.belsalio.app.domain.model.dataModel.dinningDetail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValueWihName (
@field:SerializedName("value") val value : Value?
): Serializable
