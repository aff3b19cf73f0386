/*
 * Gson-mapped response that pairs an optional data payload with a routes list, read from the
 * "data" and "routes" JSON keys.
 */
package com.belsalio.app.domain.model.dataModel.base

import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.domain.model.dataModel.common.Routes

data class BaseResponseModel(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("routes")
    val routes: List<Routes>
)
