/*
 * Wraps one FirebaseAnalytics instance, created with collection turned on, behind a lazily built
 * shared object that the app uses to log events, screen names and user properties. Call with()
 * once before get() returns anything but null. Every logging method except setPreference catches
 * any exception and logs it instead of throwing.
 */
package com.belsalio.app.corePlatform.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity

class Analytics(context: Context){
    private val firebaseAnalytics: FirebaseAnalytics
    
    init {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    companion object {
        private var analytics: Analytics? = null

        fun with(context: Context): Analytics {
            if (analytics == null) {
                // The application context is used so the shared object keeps no reference to the
                // Activity or other short-lived context passed in.
                analytics = Analytics(context.applicationContext)
            }
            return analytics as Analytics
        }

        fun get(): Analytics? {
            return analytics
        }
        private val PREFERENCE = "preference"
    }

    fun setPreference(preference: String) {
        firebaseAnalytics.setUserProperty(PREFERENCE, preference)

    }

    fun event(event: String, param: Bundle) {
        try{
            firebaseAnalytics.logEvent(event, param)
        } catch (e: Exception) {
            Log.e("Exception", "Message" + e.message, e)
        }

    }

    fun setCurrentScreen(mContext: BaseActivity, screenName: String) {
        try {
            // The same screen name is passed as both the screen name and the class override.
            firebaseAnalytics.setCurrentScreen(mContext, screenName, screenName)
        }catch (e: Exception){
            Log.e("Exception", "Message" + e.message, e)
        }
    }

    fun mannualScreenName(activity: Activity, screename:String){
        try {
            firebaseAnalytics.setCurrentScreen(activity, screename, null)
        }catch (e: Exception){
            Log.e("Exception", "Message" + e.message, e)
        }

    }

    fun setUserProperty(propertyName: String , value: String){
        try {
            firebaseAnalytics?.setUserProperty(propertyName, value)
        }catch (e: Exception){
            Log.e("Exception", "Message" + e.message, e)
        }
    }
}
