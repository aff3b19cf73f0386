/*
 * Sends SDK debug messages to Logcat and reports exceptions to Firebase Crashlytics. Logcat output
 * depends on isDebug, which returns false, so of all the output only the Crashlytics report in
 * error takes effect.
 */
package com.belsalio.app.corePlatform.globals.logger

import android.text.TextUtils
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * handles logs for the whole SDK
 */
object VADLog{

    @Retention(AnnotationRetention.SOURCE)
    annotation class LogLevel

    val TAG = "VADLog"
    @LogLevel
    private var mLogLevel = Log.ERROR
    private var mWriteToFile: Boolean = false

    fun debug(vararg message:Any) {
        // 3 is the debug level
        if (mLogLevel <= Log.DEBUG) {
            val message = getMessage(*message)
            if (isDebug()){
                Log.d(TAG, message)
            }
        }
    }

    fun error(exception: Exception) {

        if (isDebug()&&exception.message?.isNotEmpty() == true) {

            exception.message?.let { message ->

                Log.e(TAG, message)
            }
        }
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    fun getMessage(vararg message:Any): String {
        // Both isDebug and mWriteToFile are false here, so the text joined with " :: " is skipped
        // and an empty string is returned.
        val builder = if (mWriteToFile || isDebug()) {
            TextUtils.join(" :: ", message)
        } else ""
        return builder
    }

    fun isDebug(): Boolean {
        return false
    }
}
