/*
 * Holds one language option read from JSON; each property is a nullable var defaulting to null.
 */
package com.belsalio.app.domain.model.dataModel.more

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PageLanguageVersion(
    @SerializedName("displayName")
    var displayName: String? = null,
    @SerializedName("nativeName")
    var nativeName: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("compactName")
    var compactName: String? = null
): Serializable
