/*
 * Serializable boolean wrapper whose nullable value lets an absent value stay distinct from false.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TextValueBoolean(
    @SerializedName("value") var value: Boolean? = null
) : Serializable
