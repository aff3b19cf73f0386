/*
 * Runs one RxJava network request off the main thread and hands its outcome to two abstract
 * callbacks that each subclass implements. getResponseData starts the request, and the results
 * arrive on the Android main thread. There a null value or an error becomes a failure. That
 * failure is replaced by a NoInternetException whenever the device reports no connection at that
 * moment.
 */
package com.belsalio.app.data.repositories.base

import android.content.Context

import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.internet.InternetNetworkUtil
import com.belsalio.app.corePlatform.globals.internet.NoInternetException

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * ResultType is the value the Single emits; the context is used only to build connectivity checks
 * and NoInternetException.
 */
abstract class BaseRepository<ResultType>(
    val context: Context,
) {

    fun getResponseData(apiCall: Single<ResultType>) {
        loadAPIDataFromRemoteServer(apiCall)
    }

    private fun loadAPIDataFromRemoteServer(apiCall: Single<ResultType>) {
        // subscribeOn runs the request on the io scheduler and observeOn delivers both callbacks
        // on the main thread, so onResponseSuccess and onResponseFailure may update UI state
        // directly.
        apiCall.subscribeOn(Schedulers.io()) //Calling service on io thread
            .observeOn(AndroidSchedulers.mainThread()) //receiving object on UI thread
            .subscribe(object : SingleObserver<ResultType> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(t: ResultType) {
                    // A null result never reaches onResponseSuccess; it becomes a failure, either
                    // NoInternetException when offline or a bare Throwable whose message is
                    // AppConstants.EMPTY_STRING.
                    t?.let { onResponseSuccess(it) }
                        ?: if (!InternetNetworkUtil(context).isConnected()) onResponseFailure(
                            NoInternetException(context)
                        )
                        else onResponseFailure(Throwable(AppConstants.EMPTY_STRING))
                }

                override fun onError(e: Throwable) {
                    // Connectivity is checked when the error arrives, so any error while offline
                    // is reported as NoInternetException and e itself is dropped; when online, e
                    // is forwarded unchanged.
                    if (!InternetNetworkUtil(context).isConnected()) onResponseFailure(
                        NoInternetException(context)
                    )
                    else onResponseFailure(e)
                }
            })
    }

    //Override these methods in your repository and do some operations
    protected abstract fun onResponseSuccess(dataModel: ResultType)
    /**
     * For each subscription, only one of onResponseSuccess and onResponseFailure runs, on the main
     * thread.
     */
    protected abstract fun onResponseFailure(throwable: Throwable)
}
