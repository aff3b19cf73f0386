/*
 * Gson model pairing an optional placeholder key with its list of components.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

data class Placeholders(
    @SerializedName("placeholderKey") val placeholderKey: String? = null,
    @SerializedName("components") val components: List<Components>
)
