/*
 * Loads the app's dictionary config for the current language and keeps AppConfigManager in step
 * with it. getConfigDetails stores the callback and requests the remote config, and
 * onResponseSuccess saves the phrases object and passes it on. When the request fails,
 * onResponseFailure rebuilds the same response shape from the saved file for the language. If that
 * file cannot be read, it uses a bundled asset instead, and in both cases it feeds the result back
 * through onResponseSuccess.
 */
package com.belsalio.app.data.repositories

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.stream.JsonReader
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.data.networkService.endPoints.ConfigEndpoint
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.resources.localization.LocaleHelper

import java.io.InputStreamReader
import java.util.Properties

open class SplashRepository(context : Context) : BaseRepository<JsonObject>(context) {

    /**
     * lateinit, so getConfigDetails must run before either handler, since both call it.
     */
    private lateinit var callback : ResponseCallback<JsonObject>

    fun getConfigDetails(callback : ResponseCallback<JsonObject>){
        this.callback = callback
        // The language appears both in the request path and as a separate argument to
        // getAppConfig.
        val body = RetrofitRestClient.getRetrofit(context)
                .create(ConfigEndpoint::class.java)
                .getAppConfig("config/mobile/v1/sitecore/api/jss/dictionary/vadmobileapp/" +
                        "${LocaleHelper.getLanguage()}?", LocaleHelper.getLanguage(),
                        "YOUR_SITECORE_API_KEY")
       getResponseData(body)
    }

    override fun onResponseSuccess(resultType: JsonObject) {
         // A response without phrases is reported as success with null, and nothing is saved.
         if(resultType.has("phrases")) {
             AppConfigManager.getInstance().setAllConfigValue(context, resultType.getAsJsonObject("phrases"))
             callback.onSuccess(resultType.getAsJsonObject("phrases"))
         } else {
             callback.onSuccess(null)
         }
    }

    override fun onResponseFailure(throwable: Throwable) {
        // Use the locally saved config first, then the bundled asset
        var loaded = false
        try {
            // The first language code that the current language contains wins, checked in the
            // order ar, zh, de, he, it, fr, ru, with the English file as the default.
            // openFileInput throws when that file does not exist, which sends control to the asset
            // fallback.
            val isr =
                if (LocaleHelper.getLanguage().contains("ar"))
                    context.openFileInput(AppConfigManager.getInstance().AR_CONFIG_FILE)
                else if (LocaleHelper.getLanguage().contains("zh"))
                    context.openFileInput(AppConfigManager.getInstance().ZH_CONFIG_FILE)
                else if (LocaleHelper.getLanguage().contains("de"))
                    context.openFileInput(AppConfigManager.getInstance().DE_CONFIG_FILE)
                else if (LocaleHelper.getLanguage().contains("he"))
                    context.openFileInput(AppConfigManager.getInstance().HE_CONFIG_FILE)
                else if (LocaleHelper.getLanguage().contains("it"))
                    context.openFileInput(AppConfigManager.getInstance().IT_CONFIG_FILE)
                else if (LocaleHelper.getLanguage().contains("fr"))
                    context.openFileInput(AppConfigManager.getInstance().FR_CONFIG_FILE)
                else if (LocaleHelper.getLanguage().contains("ru"))
                    context.openFileInput(AppConfigManager.getInstance().RU_CONFIG_FILE)
                else
                    context.openFileInput(AppConfigManager.getInstance().EN_CONFIG_FILE)
            // AppConfigManager saved the phrases as Properties; they are read back as "phrases".
            val saved = Properties().apply { InputStreamReader(isr).use { load(it) } }
            val phrases = JsonObject()
            // Each saved key becomes a string property, so a saved line key=value gives
            // phrases.key equal to value.
            saved.stringPropertyNames().forEach { phrases.addProperty(it, saved.getProperty(it)) }
            val response = JsonObject().apply { add("phrases", phrases) }
            // The success path is reused so cached config is stored and delivered the same way.
            loaded = true
            onResponseSuccess(response)
        } catch (e: Exception) {
            // An error from onResponseSuccess or the callback is rethrown rather than hidden by
            // loading the asset.
            if (loaded) throw e
            val isr =
                if (LocaleHelper.getLanguage().contains("ar", true))
                    InputStreamReader(context.assets.open(AppConstants.ARABIC_APP_CONFIG_JSON), "UTF-8")
                else if (LocaleHelper.getLanguage().contains("zh", true))
                    InputStreamReader(context.assets.open(AppConstants.CHINESE_APP_CONFIG_JSON), "UTF-8")
                else if (LocaleHelper.getLanguage().contains("de", true))
                    InputStreamReader(context.assets.open(AppConstants.DICTIONARY_RESPONSE_DE_JSON), "UTF-8")
                else if (LocaleHelper.getLanguage().contains("he", true))
                    InputStreamReader(context.assets.open(AppConstants.DICTIONARY_RESPONSE_HE_JSON), "UTF-8")
                else if (LocaleHelper.getLanguage().contains("it", true))
                    InputStreamReader(context.assets.open(AppConstants.DICTIONARY_RESPONSE_IT_JSON), "UTF-8")
                else if (LocaleHelper.getLanguage().contains("fr", true))
                    InputStreamReader(context.assets.open(AppConstants.DICTIONARY_RESPONSE_FR_JSON), "UTF-8")
                else if (LocaleHelper.getLanguage().contains("ru", true))
                    InputStreamReader(context.assets.open(AppConstants.DICTIONARY_RESPONSE_RU_JSON), "UTF-8")
                else
                    InputStreamReader(context.assets.open(AppConstants.ENGLISH_APP_CONFIG_JSON), "UTF-8");
            val reader = JsonReader(isr)
            // Gson parses the whole asset into a JsonObject and use closes the reader afterward.
            // The result still needs a phrases key to be saved.
            val response: JsonObject = reader.use { Gson().fromJson(it, JsonObject::class.java) }
            // Unlike the saved-file branch, an exception from here is not caught by this method.
            onResponseSuccess(response)
        }
    }
}
