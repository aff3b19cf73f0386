/*
 * Handles a tap on the buy-ticket control when a buy URL is present. It sends an analytics event
 * for the itinerary detail screen with the current item's name. It then adds a web view fragment,
 * loaded with the URL and titled with the CTA text, into the container layout of the hosting
 * activity.
 */
package com.belsalio.app.presentation.detail.itineraryDetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.corePlatform.webview.WebViewForEvent
import com.norrito.android.R

/**
 * Opens buyUrl in a web view titled with buyCta.
 */
class BuyTicketClickListener(
    private val outer: ItineraryDataObserver,
    private val buyUrl: String?,
    private val buyCta: String?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null or empty URL ends the tap here, with no analytics event and no navigation.
        if (buyUrl.isNullOrEmpty()) return
        // Falls back to an empty string so the analytics call always gets a non-null name.
        val name = if (outer.fragment._data.name?.value.isNullOrEmpty()) "" else outer.fragment._data.name?.value!!
        name.let {
                it1 -> HandleAnalyticsEvent.sendMoreinfoButtonEvent(EventConstants.SCREEN_ITINERARY_DETAIL,
            it1
        )
        }
        val webView = WebViewForEvent()
        val args = Bundle()
        args.putString(AppConstants.WEB_URL, buyUrl)
        args.putString(AppConstants.PAGE_TITLE, buyCta)
        webView.arguments = args
        // The fragment's context must be a FragmentActivity, or this cast throws.
        outer.fragment.requireContext().let { UINavigationUtil.addFragment(it as FragmentActivity,webView, R.id.container_layout, webView.javaClass.simpleName) }
    }
}
