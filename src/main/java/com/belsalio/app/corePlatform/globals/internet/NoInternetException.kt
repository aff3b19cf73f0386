/*
 * An exception whose message is read from a string resource through the held context each time
 * message is accessed.
 */
package com.belsalio.app.corePlatform.globals.internet

import android.content.Context

import com.norrito.android.R

class NoInternetException(val context: Context) : Exception() {

    override val message: String
        get() = context.resources.getString(R.string.No_internet_connections)
}
