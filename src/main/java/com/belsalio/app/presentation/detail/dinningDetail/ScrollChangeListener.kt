/*
 * Animates a header on the dining detail screen as a NestedScrollView scrolls. Each callback
 * writes the binding root's visible rectangle into the fragment's shared scrollBounds. It then
 * compares that height with the root's measured height to move and narrow mainDarkLayout, reset
 * it, or toggle the buy layout.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.norrito.android.R

class ScrollChangeListener(val mainFragment: DinningDetailFragment) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(scrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // This returns false only when no part of the root is on screen, and that case shows the
        // buy layout again.
        if (mainFragment.smartBinding!!.root
                .getLocalVisibleRect(mainFragment.scrollBounds)
        ) {
            // Slide up and shrink the dark section in proportion to how much of it is scrolled out
            if (mainFragment.scrollBounds != null && mainFragment.scrollBounds!!.height() < mainFragment.smartBinding!!.root.measuredHeight) {
                // For example, a root 1000 px tall with 750 visible hides 0.25 of it, so the
                // layout rises by a quarter of its own height plus the _80dp dimension.
                mainFragment.smartBinding!!.mainDarkLayout.translationY =
                    -(mainFragment.smartBinding!!.mainDarkLayout.measuredHeight + mainFragment.resources.getDimension(
                        R.dimen._80dp
                    )) * ((mainFragment.smartBinding!!.root.measuredHeight.toFloat() - mainFragment.scrollBounds!!.height()
                        .toFloat()) / mainFragment.smartBinding!!.root.measuredHeight.toFloat())
                // Width runs from 0.9 when none of the root is visible to 1.0 at full view, so 750
                // of 1000 visible gives 0.975.
                mainFragment.smartBinding!!.mainDarkLayout.scaleX =
                    0.9f + (0.1f * (mainFragment.scrollBounds!!.height()
                        .toFloat() / mainFragment.smartBinding!!.root.measuredHeight.toFloat()))
                if (mainFragment.isTimerOrBuyButtonEnable) {
                    val buyLayout = mainFragment.view!!.findViewById<ConstraintLayout>(
                        R.id.layout_buy_main
                    )
                    buyLayout.visibility = View.GONE
                }
            } else {
                mainFragment.smartBinding!!.mainDarkLayout.translationY = 0.0f
                mainFragment.smartBinding!!.mainDarkLayout.scaleX = 1.0f
            }
        } else {
            if (mainFragment.isTimerOrBuyButtonEnable) {
                val buyLayout = mainFragment.view!!.findViewById<ConstraintLayout>(
                    R.id.layout_buy_main
                )
                buyLayout.visibility = View.VISIBLE
            }
        }
    }
}
