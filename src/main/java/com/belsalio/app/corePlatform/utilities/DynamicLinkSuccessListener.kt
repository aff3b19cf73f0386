/*
 * Copies query parameters of a received dynamic link into shared AppConstants fields, where other
 * code can read the deep-link target; a null result leaves those fields unchanged.
 */
package com.belsalio.app.corePlatform.utilities

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.belsalio.app.corePlatform.globals.constant.AppConstants

object DynamicLinkSuccessListener : OnSuccessListener<PendingDynamicLinkData> {

    override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
        if (pendingDynamicLinkData != null) {
            val deepLink = pendingDynamicLinkData.link
            val queryPage = deepLink!!.getQueryParameter("contentType")
            val itemID = deepLink.getQueryParameter("itemId")
            AppConstants.DEEPLINK_PAGE = queryPage
            AppConstants.DEEPLINK_ITEMID = itemID
            // The event id is cleared first so an id from an earlier link does not linger; it is
            // only filled when contentType equals EVENT_CONTENT_TYPE, ignoring case.
            AppConstants.DEEPLINK_EVENTID = AppConstants.EMPTY_STRING

            if (queryPage.toString().equals(AppConstants.EVENT_CONTENT_TYPE, true)) {
                val eventID = deepLink.getQueryParameter("eventId")
                AppConstants.DEEPLINK_EVENTID = eventID
            }
        }
    }
}
