/*
 * Forwards a layout-details request for one item id to MoreGridDetailsRepository. Its
 * getLayoutDetailsAPI takes the same arguments in the same order and answers through the callback.
 */
package com.belsalio.app.domain.useCase

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.MoreGridDetailsRepository
import com.belsalio.app.domain.model.dataModel.common.Data

class MoreGrideDetailsuseCase  (private val moreGridDetailsRepository: MoreGridDetailsRepository) {
    fun callLayoutDetailsAPI(itemID: String, callback: ResponseCallback<Data>) {
        return moreGridDetailsRepository.getLayoutDetailsAPI(itemID,callback)
    }
}
