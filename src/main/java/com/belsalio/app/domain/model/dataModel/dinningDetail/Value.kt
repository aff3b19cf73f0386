/*
 * Gson target for a link-like JSON object with href, url and id strings, each null when absent.
 */
package com.belsalio.app.domain.model.dataModel.dinningDetail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Value(
    @field:SerializedName("href") val href: String?,
    @field:SerializedName("url") val url: String?,
    @field:SerializedName("id") val id: String?
) : Serializable
