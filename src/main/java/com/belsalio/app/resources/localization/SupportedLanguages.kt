/*
 * Accepts a language code only when it appears in LocaleHelper.locallanguageList, which stays
 * empty until initAppLang runs.
 */
package com.belsalio.app.resources.localization

@Suppress("MemberVisibilityCanBePrivate")
object SupportedLanguages {
    fun isSupported(languageCode: String): Boolean {
        // First a case-insensitive match, then an exact one, so "DE" is rejected and "de"
        // accepted.
        if (getSupportedLanguagesFromCMS(languageCode)) {
            if (LocaleHelper.locallanguageList.contains(languageCode)) return true
        } else return false
        return false
    }

    private fun getSupportedLanguagesFromCMS(lang: String): Boolean {
        for (language in LocaleHelper.locallanguageList) {
            if (language.equals(lang, true)) return true
        }
        return false
    }
}
