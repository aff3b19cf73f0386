/*
 * Fetches a feed of CarouselItems from TintRepository by feed name, count and tags.
 */
package com.belsalio.app.domain.useCase

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.TintRepository
import com.belsalio.app.domain.model.dataModel.home.CarouselItems

class TintUseCase (private val tintRepository: TintRepository){
    /**
     * count_value is a String, not a number, and it is passed through unchanged along with the
     * other arguments.
     */
    fun callTintApi(feed_name:String,count_value:String, tags: String, callback : ResponseCallback<List<CarouselItems>>){
        return tintRepository.getTintApi(feed_name,count_value,tags,callback)
    }
}
