/*
 * Requests dining details from DinningRepository with no parameters; the result reaches the caller
 * only through the given callback, not as a return value.
 */
package com.belsalio.app.domain.useCase

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.DinningRepository
import com.belsalio.app.domain.model.entities.dining.Data

class DiningUseCase (private val dinningRepository: DinningRepository){
    fun execute(callback : ResponseCallback<Data>) {
        dinningRepository.getDiningDetails(callback)
    }
}
