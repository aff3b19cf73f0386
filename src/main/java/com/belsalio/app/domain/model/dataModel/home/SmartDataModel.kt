/*
 * Gson model that wraps a SmartResultModel parsed from the JSON key "data".
 */
package com.belsalio.app.domain.model.dataModel.home

import com.google.gson.annotations.SerializedName

data class SmartDataModel(
    @SerializedName("data")
    val data: SmartResultModel? = null
)
