package com.belsalio.app.corePlatform.utilities

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import java.util.ArrayList
import java.util.HashSet

/**
 * A wrapper class for Android [SharedPreferences].
 */
object PreferencesUtil {

    /**
     * Null until initialize runs; every getter then falls back to its default and every setter
     * returns false.
     */
    private var sSharedPreferences: SharedPreferences? = null

    /**
     * Initialize Preferences
     * @param:context -> To fetch the storage location for the application.
     * @return: void
     */
    fun initialize(context: Context) {
        // Only the first call binds storage; later calls, even with another context, are ignored.
        if (sSharedPreferences == null) {
            sSharedPreferences =
                context.getSharedPreferences(AppConstants.PREFERENCE_STORAGE, Context.MODE_PRIVATE)
        }
    }

    /**
     * get the string value stored in the key string
     * @param:key -> key string
     * @return: string value
     */
    fun getStringPreference(key: String) = sSharedPreferences?.getString(key, null)

    /**
     * get the string value stored in the key string
     * @param:key -> key string value
     * @param  -> default value if there is no value
     * @return: value
     */
    fun getStringPreference(key: String, defaultValue: String): String {
        return if (sSharedPreferences != null) {
            "${sSharedPreferences?.getString(key, defaultValue)}"
        } else {
            // Same result as a missing key, so callers cannot tell an uninitialized store from an
            // absent value.
            defaultValue
        }
    }

    /**
     * To save or update the string value
     * @param:key -> key value.
     * @param:value -> new value to be updated.
     * @return: returns true if the value has been saved, else false
     */
    fun setStringPreference(key: String, value: String): Boolean {
        // An empty key is refused and reported as false; the other setters pass any key through.
        return if (sSharedPreferences != null && !TextUtils.isEmpty(key)) {
            val editor: SharedPreferences.Editor = sSharedPreferences!!.edit()
            editor.putString(key, value)
            // commit writes synchronously and its result is returned, so false also covers a
            // failed disk write.
            editor.commit()
        } else {
            false
        }
    }

    /**
     * Used to get the float value stored in the shared prefs
     * @param:key -> it is a key identifier.
     * @param:defaultValue -> default value if there is no value
     * @return: returns a float value
     */
    fun getFloatPreference(key: String, defaultValue: Float): Float {
        return if (sSharedPreferences != null) {
            // Gives the default when the key is missing; a key stored under another type throws
            // ClassCastException instead.
            sSharedPreferences?.getFloat(key, defaultValue)!!
        } else {
            defaultValue
        }
    }

    /**
     * Used to update float preference
     * @param:key - Key value for preference which has to be update/set.
     * @param:value - new float value to be updated.
     * @return: returns true >> preference value has been updated
     * @return: returns false >> preference value update failed.
     */
    fun setFloatPreference(key: String, value: Float): Boolean {
        return if (sSharedPreferences != null) {
            val editor: SharedPreferences.Editor = sSharedPreferences?.edit()!!
            editor.putFloat(key, value)
            editor.commit()
        } else {
            false
        }
    }

    /**
     * To return the Long value stored against the key.
     * @param:key - key value for the pref.
     * @param:defaultValue - default value if there is no value
     * @return: return the stored value else the default value
     */
    fun getLongPreference(key: String, defaultValue: Long): Long {
        return if (sSharedPreferences != null) {
            sSharedPreferences?.getLong(key, defaultValue)!!
        } else {
            defaultValue
        }
    }

    /**
     * To put or update long value against the key in the shared prefs.
     * @param:key - value for the key identifier.
     * @param:value - new value
     * @return: returns true >> successfully updated/put the long value for the corresponding key.
     * @return: returns false >> failed to put/update the value.
     */
    fun setLongPreference(key: String, value: Long): Boolean {
        if (sSharedPreferences != null) {
            val editor: SharedPreferences.Editor = sSharedPreferences!!.edit()
            editor.putLong(key, value)
            return editor.commit()
        }
        return false
    }

    /**
     * To return the integer value stored against the key.
     * @param:key - unique value.
     * @param:defaultValue - default value
     * @return: returns the value saved else default value
     */
    fun getIntegerPreference(key: String, defaultValue: Int): Int {
        return if (sSharedPreferences != null) {
            sSharedPreferences?.getInt(key, defaultValue)!!
        } else {
            defaultValue
        }
    }

    /**
     * To put the integer value against the key value.
     * @param:key - unique identifier
     * @param:value - value for the unique key
     * @return: returns true >> value has been successfully updated
     * @return: returns false >> preferences are not initialized or the update failed
     */
    fun setIntegerPreference(key: String, value: Int): Boolean {
        if (sSharedPreferences != null) {
            val editor: SharedPreferences.Editor = sSharedPreferences!!.edit()
            editor.putInt(key, value)
            return editor.commit()
        }
        return false
    }

    /**
     * To return the boolean value stored against the key value.
     * @param:key - unique identifier
     * @param:defaultValue - Default value
     * @return: returns the stored value else the default value
     */
    fun getBooleanPreference(key: String, defaultValue: Boolean): Boolean {
        return if (sSharedPreferences != null) {
            sSharedPreferences?.getBoolean(key, defaultValue)!!
        } else {
            defaultValue
        }
    }

    /**
     * To update the Boolean value for the key value
     * @param:key - unique identifier
     * @param:value - new value
     * @return: returns true >> value has been successfully updated
     * @return: returns false >> preferences are not initialized or the update failed
     */
    fun setBooleanPreference(key: String, value: Boolean): Boolean {
        return if (sSharedPreferences != null) {
            val editor: SharedPreferences.Editor = sSharedPreferences!!.edit()
            editor.putBoolean(key, value)
            editor.commit()
        } else {
            false
        }
    }

    /**
     * To update the list value for the key value
     * @param:key - unique identifier
     * @param:list
     * @return: returns true >> value has been successfully updated
     * @return: returns false >> preferences are not initialized, the list is null or the update failed
     */
    fun setListPreference(key: String, list: ArrayList<String>?): Boolean {
        // Any exception while storing is logged and reported as false rather than thrown.
        try {
            // A null list is not stored and gives false; an empty list is stored as an empty set.
            if (sSharedPreferences != null && list != null) {
                // Stored as a string set, so duplicates collapse and order is lost: ["a","a","b"]
                // reads back as two items in any order.
                val set: MutableSet<String> = HashSet()
                set.addAll(list)
                val editor: SharedPreferences.Editor = sSharedPreferences!!.edit()
                editor.putStringSet(key, set)
                return editor.commit()
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }
        return false
    }

    /**
     * To get the list value for the key value
     * @param:key - unique identifier
     * @return: returns arraylist of the value that has been saved
     */
    fun getListPreference(key: String): ArrayList<String>? {
        // Stays null when preferences are uninitialized or the key holds no set, so callers must
        // tell that apart from an empty list.
        var arrayList: ArrayList<String>? = null
        if (sSharedPreferences != null) {
            sSharedPreferences?.getStringSet(key, null)?.let {
                // Copied into a new list, so callers can change it without touching the set held
                // by SharedPreferences.
                arrayList = ArrayList(it)
            }
        }
        return arrayList
    }
}
