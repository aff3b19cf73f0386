/*
 * Forwards a layout-details request for one item id to BannerRepository, which delivers the Data
 * result through the supplied callback instead of a return value.
 */
package com.belsalio.app.domain.useCase

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.BannerRepository
import com.belsalio.app.domain.model.dataModel.common.Data

class BannerUseCase(private val bannerRepository: BannerRepository) {
    fun callLayoutDetailsAPI(itemID: String, callback: ResponseCallback<Data>) {
        return bannerRepository.getLayoutDetailsAPI(itemID,callback)
    }
}
