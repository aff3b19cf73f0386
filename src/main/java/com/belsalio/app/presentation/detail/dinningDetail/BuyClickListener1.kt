package com.belsalio.app.presentation.detail.dinningDetail

import android.view.View
import com.belsalio.app.corePlatform.utilities.AppUtil
import kotlin.jvm.internal.Ref

internal class BuyClickListener1(
  private val fragment: com.belsalio.app.presentation.detail.dinningDetail.DinningDetailFragment,
  private val buyUrl: Ref.ObjectRef<String>, private val linkType: Ref.ObjectRef<String>,
  private val buyCta: Ref.ObjectRef<String>
) : View.OnClickListener {
  /**
   * Same rules as BuyClickListener. A null or empty URL ignores the tap, and "external" in any
   * case opens the browser.
   */
  override fun onClick(view: View) {
    if (!buyUrl.element.isNullOrEmpty()) {
      if (linkType.element.equals("external", true)) {
        AppUtil
          .openBrowswer(fragment.activity!!,
            buyUrl.element)
      } else {
        fragment.openBuyView(buyUrl.element, buyCta.element)
      }
    }
  }
}
