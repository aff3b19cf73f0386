/*
 * Stores and reads boolean flags in one private shared-preferences file named by sharedPrefFile,
 * so a value saved under a key is returned by the getter for that same key, or defValue if it was
 * never saved.
 */
package com.belsalio.app.corePlatform.globals.preference

import android.app.Activity
import android.content.Context

object PreferenceManager {
    private val sharedPrefFile = "SharedPreference"
    val KEY_LOCATION: String = "KEY_LOCATION"
    val KEY_LOCATION_FIRST_TIME: String = "KEY_LOCATION_FIRST_TIME"

    fun savePreferenceBoolean(activity: Activity, key: String, value: Boolean) {
        val sharedPreferences =
            activity.getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE);
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        // commit writes synchronously on the calling thread before returning, so a read right
        // after this call sees the new value.
        editor.commit()
    }

    fun getPreferenceBoolean(activity: Activity, key: String, defValue: Boolean): Boolean {
        var sharedPreferences = activity.getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)
        val value = sharedPreferences.getBoolean(key, defValue);
        return value
    }

}
