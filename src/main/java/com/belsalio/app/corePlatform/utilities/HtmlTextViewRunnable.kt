/*
 * Runs on the UI thread to put the prepared spannable text into the view, turn addresses, numbers
 * and URLs into links, and install click handling through HtmlLinkClickListener.
 */
package com.belsalio.app.corePlatform.utilities

import android.text.util.Linkify
import android.util.Patterns
import androidx.core.text.util.LinkifyCompat

class HtmlTextViewRunnable(val parent: HtmlUpdateRunnable) : Runnable {
    override fun run() {
        parent.textView.text = parent.spannableBuilder
        // The text must be set first because addLinks scans the view's current text.
        LinkifyCompat.addLinks(parent.textView, Linkify.ALL)

        val scheme = "tel:"
        LinkifyCompat.addLinks(
            parent.textView,
            Patterns.PHONE, scheme, Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter
        )
        parent.textView.setLinksClickable(true)
        parent.textView.setMovementMethod(
            TextViewClickMovement(
                HtmlLinkClickListener(this),
                parent.activity
            )
        )
    }
}
