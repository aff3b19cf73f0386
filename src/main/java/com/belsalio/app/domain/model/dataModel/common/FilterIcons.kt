/*
 * Gson model of one filter icon group, pairing its id with optional fields.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FilterIcons(
    @SerializedName("id") val id: String,
    @SerializedName("fields") val fields: FilterIconsFields? = null
): Serializable
