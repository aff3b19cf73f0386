package com.belsalio.app.corePlatform.utilities

import android.content.Context

object AppUtils {

    /**
     * Share text for the Chinese UI: the Chinese prefix, then the page type and title, as the
     * other languages get "page - title".
     */
    fun getAppLanguageChineseText(context: Context, prefix: String, queryPage: String, title: String?): String =
        "$prefix$queryPage - ${title ?: ""}"
}
