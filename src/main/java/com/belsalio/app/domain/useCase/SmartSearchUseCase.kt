/*
 * Serves smart search through two repositories. SmartSearchRepository produces SmartResultModel
 * results, and FilterSearchRepository returns filter results as a raw JsonObject. Each method
 * hands its body and callback to one repository and returns nothing, so results arrive only
 * through the callback.
 */
package com.belsalio.app.domain.useCase

import com.google.gson.JsonObject
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.FilterSearchRepository
import com.belsalio.app.data.repositories.SmartSearchRepository
import com.belsalio.app.domain.model.dataModel.home.SmartResultModel
import com.belsalio.app.domain.model.dataModel.smartsearch.SimilarSearchRequest
import com.belsalio.app.domain.model.dataModel.smartsearch.SmartSearchRequest

class SmartSearchUseCase(
    private val smartSearchRepository: SmartSearchRepository,
    private val filterSearchRepository: FilterSearchRepository
) {
    //getsmartsearchlist
    fun callSmartListApi(body: SmartSearchRequest,callback : ResponseCallback<SmartResultModel>){
        return smartSearchRepository.getSmartList(body,callback)
    }

    /**
     * The dining variant takes a SimilarSearchRequest body rather than a SmartSearchRequest, yet
     * it yields the same SmartResultModel type.
     */
    fun callDiningSmartListApi(body: SimilarSearchRequest,callback : ResponseCallback<SmartResultModel>){
        return smartSearchRepository.getDiningSmartList(body,callback)
    }

    //getsearchfilters
    fun callFilterSearchApi(body: SmartSearchRequest,callback: ResponseCallback<JsonObject>){
        return filterSearchRepository.getSearchFilters(body,callback)
    }
}
