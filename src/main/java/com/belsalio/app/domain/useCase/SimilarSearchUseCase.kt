/*
 * Uses one SimilarSearchRepository for two separate requests: a similar-items search that yields
 * SmartListItems, and an add-to-calendar request that yields CalenderYear entries. Both take a
 * request body and report through a callback.
 */
package com.belsalio.app.domain.useCase

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.SimilarSearchRepository
import com.belsalio.app.domain.model.dataModel.common.CalanderRequest
import com.belsalio.app.domain.model.dataModel.home.CalenderYear
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.model.dataModel.smartsearch.SimilarSearchRequest

class SimilarSearchUseCase(private val similarSearchRepository: SimilarSearchRepository) {
    //getsimilarserachapi
    fun callSimilarSerachApi(body: SimilarSearchRequest,callback : ResponseCallback<List<SmartListItems>>){
        return similarSearchRepository.getSimilarListData(body,callback)
    }

    /**
     * Returns nothing itself; the CalenderYear list reaches the caller only through the callback.
     */
    fun AddToCalenderApi(body: CalanderRequest,callback : ResponseCallback<List<CalenderYear>>){
        return similarSearchRepository.getAddToCalenderData(body,callback)
    }
}
