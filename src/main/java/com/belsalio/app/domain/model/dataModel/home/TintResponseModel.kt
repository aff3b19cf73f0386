/*
 * Gson model that holds a mutable list of carousel items under "data".
 */
package com.belsalio.app.domain.model.dataModel.home

import com.google.gson.annotations.SerializedName

data class TintResponseModel(
    @SerializedName("data")
    val data: MutableList<CarouselItems>? = null
)
