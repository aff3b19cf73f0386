/*
 * Combines two repositories for the near-me screen. NearMeSearchRepository returns filter results
 * as a raw JsonObject for a SmartSearchRequest, and NearMeRepository returns layout Data for an
 * item.
 */
package com.belsalio.app.domain.useCase

import com.google.gson.JsonObject
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.NearMeRepository
import com.belsalio.app.data.repositories.NearMeSearchRepository
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.domain.model.dataModel.smartsearch.SmartSearchRequest
import retrofit2.http.Query

class NearMeUseCase(private val nearMeRepository: NearMeRepository,private val repository: NearMeSearchRepository) {
    //getsearchfilters
    fun callFilterSearchAPI(body: SmartSearchRequest,callback: ResponseCallback<JsonObject>){
        return repository.getSearchFilters(body,callback)
    }
    //getlayoutdetails
    fun getLayoutDetails(@Query(value = "item", encoded = true) item: String?,callback: ResponseCallback<Data>){
        // item is nullable and is passed on as it is, so the repository decides how a null item is
        // handled.
        return nearMeRepository.getLayoutDetailsAPI(item,callback)
    }
}
