/*
 * Describes one tab as Gson reads it, with each property filled from the JSON key named in its
 * annotation. Every field is nullable, and Serializable lets instances pass through Java
 * serialization.
 */
package com.belsalio.app.domain.model.dataModel.seeAndDo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SeeDoTabItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("highlightColor") val highlightColor: String? = null,
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("includeInNavigation") val includeInNavigation: Boolean? = null,
) : Serializable
