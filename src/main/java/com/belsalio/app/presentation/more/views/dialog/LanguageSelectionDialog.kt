/*
 * Shows a dimmed, bottom-anchored dialog that lists languages. Its title and cancel text come from
 * app config when it holds them. Picking a language other than the current one clears the cache
 * and applies the new locale. It then writes the updated label into the caller's TextView and
 * stores the old and new language codes in preferences. Finally it sends an analytics event,
 * relaunches the splash screen and finishes the host activity. Picking the current language, or
 * one with no code, only closes the dialog.
 */
package com.belsalio.app.presentation.more.views.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.application.GlobalStateApplication
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.CacheUtils
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.domain.model.entities.language.Language
import com.belsalio.app.presentation.more.views.adapter.LanguageSelectionAdapter
import com.belsalio.app.presentation.splash.activities.SplashActivity
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

/**
 * The activity is cast to BaseActivity when a new language is applied, so any other Activity type
 * fails at that point with a ClassCastException; txt_language is a label outside the dialog that
 * receives the chosen display name.
 */
class LanguageSelectionDialog(
    private val activity: Activity,
    private val languageList: ArrayList<Language>,
    private val txt_language: TextView
) : AlertDialog(activity) {


    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(com.norrito.android.R.layout.layout_dialog_change_language)
        setCanceledOnTouchOutside(true)

        // The dialog sizes to its content and sits at the bottom of the screen, and the screen
        // behind it is dimmed to 80%. The transparent decor background lets the layout draw its
        // own shape.
        val window = this.window
        if (window != null) {
            var param: WindowManager.LayoutParams? = null
            param = window.attributes
            param.width = WindowManager.LayoutParams.WRAP_CONTENT
            param.height = WindowManager.LayoutParams.WRAP_CONTENT
            param.dimAmount = 0.8f
            param.gravity = Gravity.BOTTOM
            window.attributes = param
            window.decorView.setBackgroundResource(android.R.color.transparent)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val tv_cancel: TextView = findViewById(com.norrito.android.R.id.txt_cancel)
        tv_cancel.setOnClickListener { dismiss() }
        // Config text replaces the layout's default title only when it is non-null and non-empty;
        // otherwise the layout's text stays.
        val choose: CharSequence? =
            AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.LOCALIZEDCHOOSELANGUAGE)
        if (choose != null && choose.isNotEmpty()) {
            val title: TextView = findViewById(com.norrito.android.R.id.txt_title)
            title.setText(choose)
        }
        val cancel: CharSequence? =
            AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.CANCEL_BUTTON_TITLE)
        if (cancel != null && cancel.isNotEmpty()) {
            tv_cancel.setText(cancel)
        }

        val rv: RecyclerView = findViewById(com.norrito.android.R.id.rv_language_selection)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = LanguageSelectionAdapter(languageList, object :
            LanguageSelectionAdapter.LanguageSelectedListener {
            override fun onLanguageSelected(lang: Language) {
                // A switch happens only when the code is non-null and differs from LocaleHelper's
                // current language; every other selection falls to the else branch, which just
                // dismisses.
                if (LocaleHelper.language != lang.code && lang.code != null) {
                    CacheUtils.deleteCache(activity)
                    LocaleHelper.setLocale(activity, lang.code!!)
                    txt_language.text = lang.displayName
                    // The stored language is read before it is overwritten below, so switching
                    // from "en" to "ar" saves "en" as the previous language and "ar" as the
                    // current one.
                    val prevLanguage =
                        PreferencesUtil.getStringPreference(AppConstants.APPLICATION_LANGUAGE)
                    // If no language was stored yet, the previous-language entry is left
                    // unchanged.
                    if (prevLanguage != null) {
                        PreferencesUtil.setStringPreference(
                            AppConstants.APPLICATION_PREVIOUS_LANGUAGE,
                            prevLanguage
                        )
                    }
                    PreferencesUtil.setStringPreference(
                        AppConstants.APPLICATION_LANGUAGE,
                        lang.code!!
                    )
                    HandleAnalyticsEvent.sendLanguageToggleButtonEvent(EventConstants.SCREEN_MORE_LANGUAGECHANGE)
                    // The splash screen is launched with CLEAR_TOP, and then this dialog and its
                    // activity are closed, so the app restarts its flow under the new locale.
                    UINavigationUtil.launchActivity(
                        activity as BaseActivity,
                        SplashActivity::class.java,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    dismiss()
                    activity.finish()
                    // Global marketing state is reset after the restart is triggered; any
                    // exception is only logged, so the language change already made still stands.
                    try {
                        GlobalStateApplication.marketingDialog = null
                        if (GlobalStateApplication.countDownTimer != null) {
                            GlobalStateApplication.countDownTimer?.cancel()
                        }
                    } catch (e: java.lang.Exception) {
                        VADLog.error(e)
                    }

                } else {
                    dismiss()
                }
            }
        })

    }
}
