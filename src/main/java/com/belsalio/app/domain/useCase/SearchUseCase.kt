/*
 * Fronts three repositories used by search. SearchRepository supplies the search layout
 * components, GlobalFilterSearchRepository returns filtered results as a raw JsonObject, and
 * SuggestionsSearchRepository returns suggestions. Each method forwards its arguments and callback
 * to one repository and returns nothing itself. The calls share no state and need no order.
 */
package com.belsalio.app.domain.useCase

import com.google.gson.JsonObject
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.GlobalFilterSearchRepository
import com.belsalio.app.data.repositories.SearchRepository
import com.belsalio.app.data.repositories.SuggestionsSearchRepository
import com.belsalio.app.domain.model.dataModel.common.Components
import com.belsalio.app.domain.model.dataModel.globalSearch.GlobalSearchRequest
import com.belsalio.app.domain.model.dataModel.globalSearch.SuggestionsSearch

class SearchUseCase(
    private val searchRepository: SearchRepository,
    private val repository: GlobalFilterSearchRepository,
    private val suggestionsRepository: SuggestionsSearchRepository
) {
    fun callLayoutServiceAPI(callback: ResponseCallback<List<Components>>) {
        return searchRepository.getLayoutDetailsAPI(callback)
    }

    //getsearchfilters
    fun callFilterSearchAPI(body: GlobalSearchRequest,callback: ResponseCallback<JsonObject>){
        return repository.getSerachFilters(body,callback)
    }

    fun callSuggestionsSearchAPI(q: String, lang: String, limit: Int,
                                 callback: ResponseCallback<List<SuggestionsSearch>>){
        // q, lang and limit pass through unchanged; in the suggestions repository the matching
        // method is named getLayoutDetailsAPI.
        return suggestionsRepository.getLayoutDetailsAPI(q,lang,limit,callback)
    }
}
