/*
 * Moves the dark card layout as the multi-card list scrolls into view, reading all state from the
 * observer's fragment: its list binding, the shared scrollBounds rect and
 * isTimerOrBuyButtonEnable. getLocalVisibleRect fills scrollBounds with the on-screen part of the
 * list root, and the ratio of that height to the root's measured height drives the dark layout's
 * offset and width scale. The binding must be non-null while this listener is attached.
 */
package com.belsalio.app.presentation.detail.itineraryDetail

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.norrito.android.R

/**
 * Scroll listener that moves and shrinks the dark card layout while the card list is only partly
 * visible, resets it when fully visible, and toggles the buy layout when timer or buy button is
 * enabled.
 */
internal class MultiCardScrollListener(private val observer: MultiCardListObserver) :
    NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (observer.fragment.multiCardListBinding!!.root.getLocalVisibleRect(observer.fragment.scrollBounds)) {
            // Partly visible means the visible height is below the measured height; a fully shown
            // list takes the else branch.
            if (observer.fragment.scrollBounds != null && observer.fragment.scrollBounds!!.height() < observer.fragment.multiCardListBinding!!.root.measuredHeight
            ) {
                // Root 1000 px tall with 250 px visible hides 0.75, so the dark layout rises by
                // 0.75 of its height plus 80dp.
                observer.fragment.multiCardListBinding!!.mainDarkLayout.translationY =
                    (-(observer.fragment.multiCardListBinding!!.mainDarkLayout.measuredHeight + observer.fragment.resources.getDimension(
                        R.dimen._80dp
                    ))
                    ).toFloat() * ((observer.fragment.multiCardListBinding!!.root.measuredHeight - observer.fragment.scrollBounds!!.height()).toFloat() / observer.fragment.multiCardListBinding!!.root.measuredHeight)
                // Same example: 0.9 + 0.1 × 0.25 = 0.925, reaching 1 when fully visible.
                observer.fragment.multiCardListBinding!!.mainDarkLayout.scaleX =
                    0.9f + 0.1f * (observer.fragment.scrollBounds!!.height()
                        .toFloat() / observer.fragment.multiCardListBinding!!.root.measuredHeight)
                if (observer.fragment.isTimerOrBuyButtonEnable) {
                    observer.fragment.requireView().findViewById<ConstraintLayout>(
                        R.id.layout_buy_mains
                    ).visibility = View.GONE
                }
            } else {
                observer.fragment.multiCardListBinding!!.mainDarkLayout.translationY =
                    0f
                observer.fragment.multiCardListBinding!!.mainDarkLayout.scaleX =
                    1f
            }
        } else {
            // The list root has no on-screen part here, so the buy layout comes back.
            if (observer.fragment.isTimerOrBuyButtonEnable) {
                observer.fragment.requireView().findViewById<ConstraintLayout>(
                    R.id.layout_buy_mains
                ).visibility = View.VISIBLE
            }
        }
    }

}
