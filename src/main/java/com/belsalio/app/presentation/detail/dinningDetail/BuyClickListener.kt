/*
 * Routes a buy tap by link type; a null or empty buy URL makes the tap do nothing.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.view.View
import com.belsalio.app.corePlatform.utilities.AppUtil

internal class BuyClickListener(
  private val fragment: com.belsalio.app.presentation.detail.dinningDetail.DinningDetailFragment,
  private val buyUrl: String?, private val linkType: String?,
  private val buyCta: String?
) : View.OnClickListener {
  override fun onClick(view: View) {
    if (!buyUrl.isNullOrEmpty()) {
      // The match ignores case, and a null linkType counts as not external, so it opens the in-app
      // buy view.
      if (linkType.equals("external", true)) {
        AppUtil.openBrowswer(fragment.activity!!, buyUrl)
      } else {
        fragment.openBuyView(buyUrl, buyCta)
      }
    }
  }
}
