/*
 * Loads configuration for the splash step by passing the callback to
 * SplashRepository.getConfigDetails; the config arrives as a raw JsonObject.
 */
package com.belsalio.app.domain.useCase

import com.google.gson.JsonObject
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.SplashRepository

class SplashUseCase(
        private val splashRepository: SplashRepository
    ) {
        fun execute(callback: ResponseCallback<JsonObject>) = splashRepository.getConfigDetails(callback)
    }
