/*
 * Routes taps on links in a text view filled by HtmlTextViewRunnable to phone, mail, web-view or
 * detail screens, using the activity and url holder kept on the runnable's parent
 * HtmlUpdateRunnable.
 */
package com.belsalio.app.corePlatform.utilities

import com.belsalio.app.presentation.detail.DetailActivity

class HtmlLinkClickListener(private val owner: HtmlTextViewRunnable) :
    TextViewClickMovement.OnTextViewClickMovementListener {

    override fun onLinkClicked(linkText: String, type: TextViewClickMovement.LinkType?) {
        // A null type matches none of the named branches and the tap does nothing.
        when (type) {
            TextViewClickMovement.LinkType.PHONE -> AppUtil.callEmergencyContact(
                owner.parent.activity,
                linkText
            )
            TextViewClickMovement.LinkType.EMAIL_ADDRESS -> AppUtil.openGmail(
                owner.parent.activity,
                linkText
            )
            // Inside a DetailActivity a web link opens the web-view screen; from any other
            // activity it opens a detail activity for that link.
            TextViewClickMovement.LinkType.WEB_URL -> if (owner.parent.activity is DetailActivity) {
                AppUtil.moveToWebViewScreen(
                    owner.parent.activity,
                    linkText
                )
            } else AppUtil.openDetailActivity(owner.parent.activity, linkText)
            // A tap on no recognised link falls back to the parent's url holder, read at tap time,
            // so a value set after setup is used; null or empty means the tap is ignored.
            TextViewClickMovement.LinkType.NONE -> if (!owner.parent.url.element.isNullOrEmpty()) {
                if (owner.parent.activity is DetailActivity) {
                    AppUtil.moveToWebViewScreen(
                        owner.parent.activity,
                        owner.parent.url.element!!
                    )
                } else {
                    AppUtil.openDetailActivity(
                        owner.parent.activity,
                        owner.parent.url.element!!
                    )
                }
            }
            else -> {}
        }
    }
}
