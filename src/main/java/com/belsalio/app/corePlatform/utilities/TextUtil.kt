package com.belsalio.app.corePlatform.utilities

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

object TextUtil {

    interface OnClickLinkListener {
        fun onClickLinkListener(tag: String)
    }

    /**
     * Each link in the text view's text is handed to the listener (with its URL) on click,
     * instead of being opened by the system.
     */
    fun addClickLinkForTextView(textView: TextView, listener: OnClickLinkListener) {
        val text = SpannableStringBuilder(textView.text)
        for (urlSpan in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(urlSpan)
            val end = text.getSpanEnd(urlSpan)
            text.removeSpan(urlSpan)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onClickLinkListener(urlSpan.url)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
    }
}
