/*
 * Generic response envelope; @field puts each Gson key on the backing field, pairing status and
 * errorMsg with a typed data payload.
 */
package com.belsalio.app.domain.model.entities.base

import com.google.gson.annotations.SerializedName

class BaseDataModel<ResultType>(
    @field:SerializedName("status")
    val status: Int,

    @field:SerializedName("errorMsg")
    val errorMsg: String,

    @field:SerializedName("data")
    val data: ResultType
)
