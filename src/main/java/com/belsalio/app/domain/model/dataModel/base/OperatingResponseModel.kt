/*
 * Gson-mapped response wrapping a single optional result object from the "result" JSON key.
 */
package com.belsalio.app.domain.model.dataModel.base

import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.common.ResultData

class OperatingResponseModel (
    @SerializedName("result")
    val result: ResultData? = null)
