/*
 * Serializable, mutable wrapper for a string value field that may be null.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TextValue(
    @SerializedName("value") var value: String? = null
) : Serializable
