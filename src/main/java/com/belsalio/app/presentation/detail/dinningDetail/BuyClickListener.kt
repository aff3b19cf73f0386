package com.belsalio.app.presentation.detail.dinningDetail

import android.view.View
import com.belsalio.app.corePlatform.utilities.AppUtil
import kotlin.jvm.internal.Ref

internal class BuyClickListener(
  private val fragment: com.belsalio.app.presentation.detail.dinningDetail.DinningDetailFragment,
  private val buyUrl: Ref.ObjectRef<String>, private val linkType: Ref.ObjectRef<String>,
  private val buyCta: Ref.ObjectRef<String>
) : View.OnClickListener {
  /**
   * Holders are read at click time, so later assignments to them take effect.
   */
  override fun onClick(view: View) {
    if (!buyUrl.element.isNullOrEmpty()) {
      // "external" in any letter case opens the browser. Any other type opens the in-app buy view.
      if (linkType.element.equals("external", true)) {
        AppUtil.openBrowswer(fragment.activity!!, buyUrl.element)
      } else {
        fragment.openBuyView(buyUrl.element, buyCta.element)
      }
    }
  }
}
