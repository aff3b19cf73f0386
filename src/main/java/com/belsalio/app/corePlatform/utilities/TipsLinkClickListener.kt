/*
 * Routes taps on links in tips text: phone links go to callEmergencyContact, email links to
 * openGmail and web links always to the web-view screen.
 */
package com.belsalio.app.corePlatform.utilities

import android.app.Activity

class TipsLinkClickListener(private val activity: Activity) :
    TextViewClickMovement.OnTextViewClickMovementListener {

    override fun onLinkClicked(linkText: String, type: TextViewClickMovement.LinkType?) {
        // Links of type NONE or a null type are ignored, since this listener has no fallback url.
        when (type) {
            TextViewClickMovement.LinkType.PHONE -> AppUtil.callEmergencyContact(
                activity,
                linkText
            )
            TextViewClickMovement.LinkType.EMAIL_ADDRESS -> AppUtil.openGmail(activity, linkText)
            TextViewClickMovement.LinkType.WEB_URL -> AppUtil.moveToWebViewScreen(
                activity,
                linkText
            )
            else -> {
            }
        }
    }
}
