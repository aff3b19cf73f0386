/*
 * Gson model of one component: a nullable componentName and its list of field data.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

data class MainData(
    @SerializedName("componentName") val componentName: String?,
    @SerializedName("fields") val fields: List<ComponentData>
)
