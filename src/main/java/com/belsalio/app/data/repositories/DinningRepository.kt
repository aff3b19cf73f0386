package com.belsalio.app.data.repositories

import android.content.Context

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.entities.dining.Data

/**
 * Open repository typed directly on dining Data rather than on BaseResponseModel. getDiningDetails
 * only records the callback in a nullable field and starts no request.
 */
open class DinningRepository(context: Context) :
    BaseRepository<Data>(context) {

    /**
     * Nullable, unlike the lateinit callbacks in the other repositories.
     */
    private var callback: ResponseCallback<Data>? = null

    fun getDiningDetails(
        callback: ResponseCallback<Data>
    ) {
        this.callback = callback
    }

    override fun onResponseSuccess(resultType: Data) {
        TODO("not implemented")
    }

    override fun onResponseFailure(throwable: Throwable) {
        TODO("not implemented")
    }

}
