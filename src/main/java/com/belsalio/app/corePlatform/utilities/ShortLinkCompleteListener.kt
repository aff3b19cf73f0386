/*
 * Handles the result of creating a short dynamic link for sharing: on success it sends a share
 * analytics event chosen from queryPage, then opens a plain-text send intent with the title and
 * short link; on failure it only logs the exception.
 */
package com.belsalio.app.corePlatform.utilities

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog

class ShortLinkCompleteListener(
    private val queryPage: String,
    private val title: String, private val activity: Activity
) : OnCompleteListener<ShortDynamicLink> {

    override fun onComplete(task: Task<ShortDynamicLink>) {
        if (task.isSuccessful) {
            val shortLink = task.result!!.shortLink
            val flowchartLink = task.result!!.previewLink

            // Matching is a case-insensitive substring test and dining is checked first, so a
            // queryPage containing both markers reports only the dining screen and one containing
            // neither sends no event.
            if (queryPage.contains(AppConstants.DINING_QUERYPAGE, true)) {
                HandleAnalyticsEvent.sendShareiconEvent(EventConstants.SCREEN_DINING_DETAIL,
                    title)
            } else if (queryPage.contains(AppConstants.ITENARY_QUERYPAGE, true)) {
                HandleAnalyticsEvent.sendShareiconEvent(
                    EventConstants.SCREEN_ITINERARY_LANDING,
                    title
                )
            }

            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // For example, title Spa gives the text Spa, a newline, then the short link.
            shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + shortLink.toString())
            shareIntent.type = "text/plain"
            // The intent is started directly rather than through a chooser.
            activity.startActivity(shareIntent)
        } else {
            VADLog.debug("error ${task.exception!!}")
        }
    }
}
