/*
 * Bundles the activity, target view, built text and a mutable url holder, and when run from any
 * thread hands the view update to the activity's UI thread.
 */
package com.belsalio.app.corePlatform.utilities

import android.app.Activity
import android.text.SpannableStringBuilder
import android.widget.TextView
import kotlin.jvm.internal.Ref

class HtmlUpdateRunnable(
    val activity: Activity,
    val textView: TextView,
    val spannableBuilder: SpannableStringBuilder,
    val url: Ref.ObjectRef<String?>
) : Runnable {

    override fun run() {
        activity?.runOnUiThread(HtmlTextViewRunnable(this))
    }
}
