/*
 * Checks once, after layout, whether the dining description was cut at seven lines and, if so,
 * shows a configured read-more button.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.norrito.android.R
import com.belsalio.app.corePlatform.globals.common.base.isCutAt

internal class ReadMoreLayoutListener(private val fragment: DinningDetailFragment) : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    // Global layout fires on every layout pass; clearing expandable makes the check run only on
    // the first pass after it is set, and !! throws if it is null.
    if (fragment.expandable!!) {
      fragment.expandable = false

      // Long descriptions are cut to seven lines and get a read-more button. maxLines="7" caps
      // getLineCount() at 7, so only an ellipsized seventh line tells that text was cut.
      if (fragment.requireView().findViewById<TextView>(R.id.tv_description).isCutAt(7)) {
        fragment.requireView().findViewById<AppCompatButton>(R.id.btn_read_more)
          .setText(AppConfigManager.getInstance()
            .getConfigValue(fragment.requireContext(), ConfigConstants.READ_MORE_TITLE))
        fragment.requireView().findViewById<AppCompatButton>(R.id.btn_read_more).setVisibility(View.VISIBLE)
        val readMoreAnim: ObjectAnimator = ObjectAnimator.ofInt(fragment.requireView().findViewById<TextView>(R.id.tv_description),
          "maxLines", 7)
        // A zero-duration animator applies maxLines=7 at once through the TextView's setMaxLines
        // setter, found by property name.
        readMoreAnim.setDuration(0).start()
      }
    }
  }
}
