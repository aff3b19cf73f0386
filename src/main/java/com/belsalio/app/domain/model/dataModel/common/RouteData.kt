/*
 * Gson route model whose fields and placeholders stay null when absent from the JSON.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

data class RouteData(
    @SerializedName("fields") val fields: ComponentData? = null,
    @SerializedName("placeholders") val placeholders: PlaceHolderData? = null
)
