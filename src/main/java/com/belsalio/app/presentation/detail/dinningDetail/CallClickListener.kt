/*
 * Logs a call-button analytics event, then opens the phone dialer prefilled with the fragment's
 * number.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.content.Intent
import android.net.Uri
import android.view.View
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.utilities.AppUtil

internal class CallClickListener(private val fragment: com.belsalio.app.presentation.detail.dinningDetail.DinningDetailFragment) : View.OnClickListener {
  override fun onClick(view: View) {

    // The event is skipped when the item name is null, but the dialer still opens; type must be
    // non-null or this throws.
    fragment.getItemName()?.let {
      HandleAnalyticsEvent.sendCallButtonEvent(AppUtil.getScreenName(fragment.type!!),
        it) }

    val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", fragment.mobNumber, null))
    fragment.startActivity(intent)
  }
}
