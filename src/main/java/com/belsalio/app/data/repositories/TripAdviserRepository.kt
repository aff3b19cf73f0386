/*
 * Requests details for a location through TripAdviserEndPoints and chooses which language tag to
 * send. The app language from LocaleHelper is sent as it is, unless its primary subtag matches the
 * device's first system locale. In that case the full device tag, including the region, is sent
 * instead. The call is started with getResponseData, and the stored callback receives the detail,
 * a network error or a failure message.
 */
package com.belsalio.app.data.repositories

import android.content.Context
import android.content.res.Resources
import android.util.Log

import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.data.networkService.endPoints.TripAdviserEndPoints
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.tripadviser.TripAdviserDetail
import com.belsalio.app.resources.localization.LocaleHelper

import java.util.Locale

class TripAdviserRepository(context: Context) : BaseRepository<TripAdviserDetail>(context) {

    private lateinit var callbackData: ResponseCallback<TripAdviserDetail>
    fun getTripAdviserDetail(locationId:String,callback: ResponseCallback<TripAdviserDetail>) {
        callbackData = callback
        val endPoints = RetrofitRestClient.getRetrofit(
            context
        ).create(TripAdviserEndPoints::class.java)
        var currentLang = LocaleHelper.language

        // Keeps the unstripped app language as the fallback, because currentLang is cut down to
        // its primary subtag below; if anything in the try block throws, this value is sent.
        var lang = currentLang
        try {
            //work only on device os language match with locale language
            val localeList: LocaleListCompat = ConfigurationCompat.getLocales(
                Resources.getSystem().configuration
            )
            val appLocale: Locale = localeList[0]//deviceLangLocale
            var deviceLang = appLocale.toLanguageTag()
            // Reduces a tag such as "en-US" to "en" so that only the primary language is compared.
            val tempDeviceLang: List<String> = deviceLang.split("-")
            if (tempDeviceLang?.isNotEmpty() == true) {
                deviceLang = tempDeviceLang[0]
            }
            currentLang?.let {
                val tempCurrentLang: List<String> = it.split("-")
                if (tempCurrentLang?.isNotEmpty() == true) {
                    currentLang = tempCurrentLang[0]
                }
            }

            if (currentLang.isNullOrEmpty() || deviceLang.isNullOrEmpty()) {
                lang = LocaleHelper.language
            } else {
                // Example: a device tag of "en-US" with app language "en" sends "en-US"; a device
                // tag of "en-US" with app language "de" sends "de".
                if (currentLang.equals(
                        other = deviceLang,
                        ignoreCase = true
                    )
                ) {
                    lang = appLocale.toLanguageTag()
                } else {
                    lang = LocaleHelper.language
                }
            }


        } catch (e: Exception) {
            VADLog.error(e)
        }

        // lang can be null here only when LocaleHelper.language is null, and in that case the
        // non-null assertion throws NullPointerException.
        val call = endPoints.getTripAdviserDetails(locationId,lang!!)
        getResponseData(call)
    }

    override fun onResponseSuccess(resultType: TripAdviserDetail) {
        Log.e(VADLog.TAG, "response = $resultType")
        callbackData.onSuccess(resultType)
    }

    override fun onResponseFailure(throwable: Throwable) {
        if (throwable is NoInternetException) callbackData.onNetworkError()
        else callbackData.onFailure(throwable.message)
    }

}
