/*
 * Reads and writes key-value configuration kept as Properties files, with one file per language,
 * picked by substring match in the fixed order ar, zh, de, he, it, fr, ru and falling back to
 * English. A language value containing two codes gets the first one in that order. The read
 * overloads open the chosen file and return the stored value or a fallback. setConfigValue merges
 * one key into the existing file through loadConfig, and setAllConfigValue replaces the whole file
 * with a JSON object's entries. The read and write methods catch exceptions, log them and return a
 * fallback or false.
 */
package com.belsalio.app.corePlatform.configurations

import android.content.Context
import com.google.gson.JsonObject
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.resources.localization.LocaleHelper
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Properties

/**
 * Keeps config as Properties text files in app-private storage, one per language. Every method
 * picks the file from LocaleHelper.language.
 */
class AppConfigManager {

    /**
     * These names are passed to openFileInput and openFileOutput, so they name files in the app's
     * private files directory rather than paths.
     */
    val EN_CONFIG_FILE = "en_config.txt"
    val AR_CONFIG_FILE = "ar_config.txt"
    val ZH_CONFIG_FILE = "zh_config.txt"
    val DE_CONFIG_FILE = "de_config.txt"
    val HE_CONFIG_FILE = "he_config.txt"
    val IT_CONFIG_FILE = "it_config.txt"
    val FR_CONFIG_FILE = "fr_config.txt"
    val RU_CONFIG_FILE = "ru_config.txt"

    companion object {
        /**
         * Built on the first getInstance call and then reused. It holds only the file-name
         * constants, so every caller sees the same results.
         */
        private var mAppConfigManager: AppConfigManager? = null

        fun getInstance(): AppConfigManager {
            if (mAppConfigManager == null) {
                mAppConfigManager = AppConfigManager()
            }
            return mAppConfigManager as AppConfigManager
        }
    }

    // get config value
    fun getConfigValue(context: Context, configKey: String?): String {
        // Starts as the empty string so that a null or absent key returns the empty string rather
        // than null.
        var serviceConfigValue: String? = AppConstants.EMPTY_STRING
        try {

            val fileContents: FileInputStream =
                (if (LocaleHelper.language.contains("ar")) {
                    context.openFileInput(AR_CONFIG_FILE)
                } else if (LocaleHelper.language.contains("zh")) {
                    context.openFileInput(ZH_CONFIG_FILE)
                } else if (LocaleHelper.language.contains("de")) {
                    context.openFileInput(DE_CONFIG_FILE)
                } else if (LocaleHelper.language.contains("he")) {
                    context.openFileInput(HE_CONFIG_FILE)
                } else if (LocaleHelper.language.contains("it")) {
                    context.openFileInput(IT_CONFIG_FILE)
                } else if (LocaleHelper.language.contains("fr")) {
                    context.openFileInput(FR_CONFIG_FILE)
                } else if (LocaleHelper.language.contains("ru")) {
                    context.openFileInput(RU_CONFIG_FILE)
                } else {
                    context.openFileInput(EN_CONFIG_FILE)
                })

            val prop = Properties()
            prop.load(fileContents)
            // A null key skips the lookup. Example: if the file holds timeout=30, the key timeout
            // returns 30, and the key retries keeps the empty default.
            if (configKey != null && prop.containsKey(configKey)) {
                serviceConfigValue = prop.getProperty(configKey)

            }
            if (serviceConfigValue == null) {
                serviceConfigValue = AppConstants.EMPTY_STRING
            }
            fileContents.close()
        } catch (e: Exception) {
            // A language whose file has never been written fails in openFileInput and ends here,
            // so the call returns the empty string and logs the error.
            serviceConfigValue = AppConstants.EMPTY_STRING
            VADLog.error(e)
        }

        return serviceConfigValue!!
    }

    // get config value
    fun getConfigValue(context: Context, configKey: String?, defaultConfigValue: String): String {
        // Unlike the overload above, the fallback is the caller's default. It is used when the key
        // is null or absent, when the file is missing or unreadable, or when the stored value is
        // empty.
        var serviceConfigValue: String? = null
        try {

            val fileContents: FileInputStream =
                (if (LocaleHelper.language.contains("ar")) {
                    context.openFileInput(AR_CONFIG_FILE)
                } else if (LocaleHelper.language.contains("zh")) {
                    context.openFileInput(ZH_CONFIG_FILE)
                } else if (LocaleHelper.language.contains("de")) {
                    context.openFileInput(DE_CONFIG_FILE)
                } else if (LocaleHelper.language.contains("he")) {
                    context.openFileInput(HE_CONFIG_FILE)
                } else if (LocaleHelper.language.contains("it")) {
                    context.openFileInput(IT_CONFIG_FILE)
                } else if (LocaleHelper.language.contains("fr")) {
                    context.openFileInput(FR_CONFIG_FILE)
                } else if (LocaleHelper.language.contains("ru")) {
                    context.openFileInput(RU_CONFIG_FILE)
                } else {
                    context.openFileInput(EN_CONFIG_FILE)
                })

            val prop = Properties()
            prop.load(fileContents)
            fileContents.close()
            serviceConfigValue = if (configKey != null && prop.containsKey(configKey)) {
                prop.getProperty(configKey)
            } else {
                defaultConfigValue
            }
        } catch (e: Exception) {
            VADLog.error(e)
            serviceConfigValue = defaultConfigValue
        }

        // An empty stored value also falls back. Example: with key= in the file and a default of
        // 10, the result is 10, not the empty string.
        return if(serviceConfigValue.isNullOrEmpty()){
            defaultConfigValue
        }else{
            serviceConfigValue!!
        }
    }

    /**
     * Reads the current language's file, sets this key and writes every entry back. The other keys
     * in the file are kept. Returns true only if both the write and the close succeed.
     */
    fun setConfigValue(context: Context, configKey: String, configValue: String): Boolean {
        var result = false
        try {

            // The existing entries must be read before the output is opened, because
            // openFileOutput with MODE_PRIVATE truncates the file. Loading afterwards would see an
            // empty file and drop every other key.
            val prop = loadConfig(context)
            val fos: FileOutputStream =
                (if (LocaleHelper.language.contains("ar")) {
                    context.openFileOutput(AR_CONFIG_FILE, Context.MODE_PRIVATE)
                } else if (LocaleHelper.language.contains("zh")) {
                    context.openFileOutput(ZH_CONFIG_FILE, Context.MODE_PRIVATE)
                } else if (LocaleHelper.language.contains("de")) {
                    context.openFileOutput(DE_CONFIG_FILE, Context.MODE_PRIVATE)
                } else if (LocaleHelper.language.contains("he")) {
                    context.openFileOutput(HE_CONFIG_FILE, Context.MODE_PRIVATE)
                } else if (LocaleHelper.language.contains("it")) {
                    context.openFileOutput(IT_CONFIG_FILE, Context.MODE_PRIVATE)
                } else if (LocaleHelper.language.contains("fr")) {
                    context.openFileOutput(FR_CONFIG_FILE, Context.MODE_PRIVATE)
                } else if (LocaleHelper.language.contains("ru")) {
                    context.openFileOutput(RU_CONFIG_FILE, Context.MODE_PRIVATE)
                } else {
                    context.openFileOutput(EN_CONFIG_FILE, Context.MODE_PRIVATE)
                })

            // setProperty replaces any earlier value for the key. store then writes every entry,
            // in no set order, after a timestamp comment line.
            prop.setProperty(configKey, configValue)
            prop.store(fos, null)
            fos.close()
            result = true

        } catch (e: Exception) {
            result = false
            VADLog.error(e)
        }

        return result
    }

    /**
     * Replaces the current language's file with exactly the entries of configModel. Opening the
     * output truncates the file, so keys missing from the JSON are dropped. Returns true once
     * store and close succeed, and false with the error logged otherwise.
     */
    fun setAllConfigValue(context: Context, configModel: JsonObject): Boolean {
        var result = false
        try {

            val fileContents: FileOutputStream =
                (if (LocaleHelper.language.contains("ar")) {
                    context.openFileOutput(AR_CONFIG_FILE, Context.MODE_PRIVATE)
                } else if (LocaleHelper.language.contains("zh")) {
                    context.openFileOutput(ZH_CONFIG_FILE, Context.MODE_PRIVATE)
                } else if (LocaleHelper.language.contains("de")) {
                    context.openFileOutput(DE_CONFIG_FILE, Context.MODE_PRIVATE)
                } else if (LocaleHelper.language.contains("he")) {
                    context.openFileOutput(HE_CONFIG_FILE, Context.MODE_PRIVATE)
                } else if (LocaleHelper.language.contains("it")) {
                    context.openFileOutput(IT_CONFIG_FILE, Context.MODE_PRIVATE)
                } else if (LocaleHelper.language.contains("fr")) {
                    context.openFileOutput(FR_CONFIG_FILE, Context.MODE_PRIVATE)
                } else if (LocaleHelper.language.contains("ru")) {
                    context.openFileOutput(RU_CONFIG_FILE, Context.MODE_PRIVATE)
                } else {
                    context.openFileOutput(EN_CONFIG_FILE, Context.MODE_PRIVATE)
                })

            val prop = Properties()
            // A JSON null value is not a primitive, so it is stored as the text null.
            for ((key, value) in configModel.entrySet()) {
                // String values are stored as their plain text, so "abc" is stored as abc.
                // Numbers and nested objects are stored as their JSON text.
                prop.setProperty(key, if (value != null && value.isJsonPrimitive && value.asJsonPrimitive.isString) value.asString else value?.toString()?.removeSuffix("\"")?.removePrefix("\""))
            }

            prop.store(fileContents, null)
            fileContents.close()
            result = true

        } catch (e: Exception) {
            result = false
            VADLog.error(e)
        }

        return result
    }

    /**
     * Uses the same language-to-file order as the other methods. It returns an empty Properties
     * when the file does not exist yet, so the first setConfigValue for a language starts from
     * nothing. use closes the input even if load throws, and that exception reaches the catch in
     * setConfigValue.
     */
    private fun loadConfig(context: Context): Properties {
        val prop = Properties()
        val fileName = if (LocaleHelper.language.contains("ar")) {
            AR_CONFIG_FILE
        } else if (LocaleHelper.language.contains("zh")) {
            ZH_CONFIG_FILE
        } else if (LocaleHelper.language.contains("de")) {
            DE_CONFIG_FILE
        } else if (LocaleHelper.language.contains("he")) {
            HE_CONFIG_FILE
        } else if (LocaleHelper.language.contains("it")) {
            IT_CONFIG_FILE
        } else if (LocaleHelper.language.contains("fr")) {
            FR_CONFIG_FILE
        } else if (LocaleHelper.language.contains("ru")) {
            RU_CONFIG_FILE
        } else {
            EN_CONFIG_FILE
        }
        if (context.getFileStreamPath(fileName).exists()) {
            context.openFileInput(fileName).use { prop.load(it) }
        }
        return prop
    }
}
