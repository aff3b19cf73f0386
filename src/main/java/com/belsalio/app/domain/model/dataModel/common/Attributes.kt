/*
 * Serializable Gson model holding one type string from the JSON "type" key.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Attributes(
    @SerializedName("type")
    val type: String
) : Serializable
