/*
 * Chooses, stores and applies the app's UI language, keeping the choice under one preference key.
 * initAppLang fills the supported-code list that SupportedLanguages reads, so it must run before
 * any support check. It also initialises PreferencesUtil, keeps a stored supported code, and
 * otherwise stores the device language or English. setLocale and onAttach persist a code and
 * return a context whose resources use it. Before Android N, resources are updated in place
 * instead.
 */
package com.belsalio.app.resources.localization

import android.content.Context
import android.content.res.Configuration
import android.os.Build

import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.PreferencesUtil

import java.util.Locale

object LocaleHelper {

    const val LANGUAGE_ARABIC_LOCALE_CODE = "ar"
    const val LANGUAGE_CHINESE_LOCALE_CODE = "zh"
    const val LANGUAGE_DEUTSCH_LOCALE_CODE = "de"
    const val LANGUAGE_FRENCH_LOCALE_CODE = "fr"
    const val LANGUAGE_ITALIAN_LOCALE_CODE = "it"
    const val LANGUAGE_RUSSIAN_LOCALE_CODE = "ru"
    const val LANGUAGE_ENGLISH_LOCALE_CODE = "en"
    const val LANGUAGE_HEBREW_LOCALE_CODE = "he"
    var languageList = ArrayList<String>()
    var locallanguageList = ArrayList<String>()

    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

    fun initAppLang(context: Context) {
        // Cleared first so that repeated calls do not add duplicate entries.
        locallanguageList.clear()
        locallanguageList.add(LANGUAGE_DEUTSCH_LOCALE_CODE)
        locallanguageList.add(LANGUAGE_HEBREW_LOCALE_CODE)
        locallanguageList.add(LANGUAGE_ITALIAN_LOCALE_CODE)
        locallanguageList.add(LANGUAGE_FRENCH_LOCALE_CODE)
        locallanguageList.add(LANGUAGE_RUSSIAN_LOCALE_CODE)
        locallanguageList.add(LANGUAGE_ENGLISH_LOCALE_CODE)
        locallanguageList.add(LANGUAGE_ARABIC_LOCALE_CODE)
        locallanguageList.add(LANGUAGE_CHINESE_LOCALE_CODE)

        PreferencesUtil.initialize(context)
        val currentLanguageCode =
            PreferencesUtil.getStringPreference(SELECTED_LANGUAGE, "")
        // A stored supported code is kept, and this returns without touching resources.
        if (!currentLanguageCode.isNullOrEmpty() && SupportedLanguages.isSupported(currentLanguageCode)) return

        // For example, a device language of "de" is stored and applied, while "es" fails the
        // substring test and becomes "en".
        val defaultCode = defaultLanguageCode()
        // The else branch gets a code that passed the substring test in defaultLanguageCode but is
        // not in the list, such as "frr". English is applied and persisted for it instead.
        if (SupportedLanguages.isSupported(defaultCode)) setLocaleForFreshInstall(
            context,
            defaultCode
        )
        else setLocale(context, LANGUAGE_ENGLISH_LOCALE_CODE)
    }

    /**
     * Unlike setLocale, this always uses createConfigurationContext whatever the SDK level, and
     * initAppLang ignores the returned context.
     */
    private fun setLocaleForFreshInstall(context: Context, modifiedLanguage: String): Context {
        persist(modifiedLanguage)
        // "zh-TW" gives "zh", and a code without a dash comes back whole, so split never yields an
        // empty list here.
        val languageOnly = modifiedLanguage.split("-").firstOrNull()
        // 100% LANGUAGE CODE
        return updateResources(context, languageOnly ?: modifiedLanguage)
    }

    val language: String
        @JvmName("language") get() = getPersistedData(defaultLanguageCode())

    fun getLanguage(): String = language

    @Suppress("DEPRECATION")
    fun setLocale(context: Context, language: String): Context {
        persist(language)
        val languageOnly = language.split("-").firstOrNull()
        // On N and later the full code is persisted but only the part before the dash reaches the
        // Locale. Older devices get the whole string, such as "zh-TW", as the language.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) updateResources(
            context,
            languageOnly ?: language
        )
        else updateResourcesLegacy(context, language)
    }

    @Suppress("DEPRECATION")
    private fun updateResourcesLegacy(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        // Changes the resources' own Configuration object and returns the same context.
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }

    fun onAttach(context: Context): Context {
        // Re-applies the stored code, or the device-derived default when none is stored, and
        // writes it back to preferences each time through setLocale.
        return setLocale(context, getPersistedData(defaultLanguageCode()))
    }

    private fun getPersistedData(defaultLanguage: String): String {
        return PreferencesUtil.getStringPreference(SELECTED_LANGUAGE, defaultLanguage)
    }

    private fun persist(language: String) {
        PreferencesUtil.setStringPreference(SELECTED_LANGUAGE, language)
    }

    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        // Changing the JVM default means later defaultLanguageCode calls in this process read this
        // language rather than the device's.
        Locale.setDefault(locale)
        val resources = context.resources
        var newContext = context

        // If building the new context throws, the error is logged and the original context is
        // returned, although the default locale has already changed.
        try {
            val configuration = resources.configuration
            // Works on a copy so the context's configuration is not changed. setLayoutDirection
            // makes "ar" and "he" lay out right-to-left.
            val newConfig = Configuration(configuration)
            newConfig.setLayoutDirection(locale)
            newConfig.setLocale(locale)
            newContext = context.createConfigurationContext(newConfig)
        } catch (e: Exception) {
            VADLog.error(e)
        }

        return newContext
    }

    /**
     * Only resetLanguage takes this lock; the other methods run without it.
     */
    private val lock = Any()
    fun resetLanguage(context: Context) {
        synchronized(lock) {
            val currentLanguageCode = defaultLanguageCode()
            if (SupportedLanguages.isSupported(currentLanguageCode)) setLocale(
                context,
                currentLanguageCode
            )
            else setLocale(context, LANGUAGE_ENGLISH_LOCALE_CODE)
        }
    }

    // 100% LANGUAGE CODE
    private fun defaultLanguageCode(): String {
        // Only the language part is read, such as "fr" for fr_CA. Matching is by case-insensitive
        // substring, so longer codes containing a listed one are returned unchanged. Empty or
        // unmatched codes, and "en" itself, become "en".
        val languageCode = Locale.getDefault().language
        return if (languageCode.isEmpty() || !(languageCode.contains(
                LANGUAGE_HEBREW_LOCALE_CODE,
                true
            ) || languageCode.contains(
                LANGUAGE_ITALIAN_LOCALE_CODE, true
            ) || languageCode.contains(LANGUAGE_DEUTSCH_LOCALE_CODE, true) || languageCode.contains(
                LANGUAGE_ITALIAN_LOCALE_CODE, true
            ) || languageCode.contains(LANGUAGE_FRENCH_LOCALE_CODE, true) || languageCode.contains(
                LANGUAGE_RUSSIAN_LOCALE_CODE, true
            ) || languageCode.contains(LANGUAGE_ARABIC_LOCALE_CODE, true) || languageCode.contains(
                LANGUAGE_CHINESE_LOCALE_CODE, true
            ))
        ) LANGUAGE_ENGLISH_LOCALE_CODE else languageCode
    }
}
