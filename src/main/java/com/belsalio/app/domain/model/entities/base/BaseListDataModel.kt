/*
 * List counterpart of BaseDataModel, holding only a data array of ResultType items.
 */
package com.belsalio.app.domain.model.entities.base

import com.google.gson.annotations.SerializedName

class BaseListDataModel<ResultType>(
    @field:SerializedName("data")
    val data: List<ResultType>
)
