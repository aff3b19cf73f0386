/*
 * Pairs an optional key with an optional url, read by Gson and Java-serializable.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

data class EventDescription(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("url")
    val url: String? = null
):java.io.Serializable
