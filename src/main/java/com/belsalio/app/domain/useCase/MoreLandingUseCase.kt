/*
 * Requests the more-landing layout from MoreLandingRepository without any item id; the Data result
 * is handed back only through the supplied callback.
 */
package com.belsalio.app.domain.useCase

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.MoreLandingRepository
import com.belsalio.app.domain.model.dataModel.common.Data

class MoreLandingUseCase  (private val moreLandingRepository: MoreLandingRepository) {
    fun callLayoutDetailsAPI(callback: ResponseCallback<Data>) {
        return moreLandingRepository.getLayoutDetailsAPI(callback)
    }
}
