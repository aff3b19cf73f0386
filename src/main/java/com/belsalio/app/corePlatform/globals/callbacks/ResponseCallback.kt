/*
 * Adds a nullable-result success callback to the failure ones; ResultType is contravariant, so a
 * callback for a supertype also fits subtypes.
 */
package com.belsalio.app.corePlatform.globals.callbacks

interface ResponseCallback<in ResultType> : IBaseError{

    fun onSuccess(result: ResultType?)


}
