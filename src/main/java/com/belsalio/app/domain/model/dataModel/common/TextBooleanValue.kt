/*
 * Serializable, mutable wrapper for a JSON boolean value that defaults to false rather than null.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TextBooleanValue(
    @SerializedName("value") var value: Boolean = false
) : Serializable
