/*
 * Failure callbacks: a nullable error message, or a network error.
 */
package com.belsalio.app.corePlatform.globals.callbacks

interface IBaseError {

    fun onFailure(message: String?)
    fun onNetworkError()

}
