/*
 * Callback asking a receiver to handle a back press and return a Boolean.
 */
package com.belsalio.app.presentation.common.listener

interface IOnBackPressed {
    fun onBackPressed(): Boolean
}
