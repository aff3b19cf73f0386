package com.belsalio.app.corePlatform.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.norrito.android.R

/**
 * Expand, collapse, slide and fade animations for list rows and filter chips.
 */
object ExpandAnimationUtils {

    /**
     * Opens or closes an expandable row by the arrow's tag: true turns the arrow up and shows
     * the content, false turns it back and hides the content.
     */
    fun animationViewRotate(arrow: View, content: View, duration: Int) {
        val open = arrow.tag == true
        arrow.animate().rotation(if (open) 180f else 0f).setDuration(duration.toLong())
        if (open) animateViewExpand(content) else animateViewCollapse(content)
    }

    /**
     * Toggles an itinerary stop card: its details open or close and its arrow turns.
     */
    fun animationViewRotateForItinerary(card: View?) {
        val details = card?.findViewById<View>(R.id.collapse_layout) ?: return
        val open = details.visibility != View.VISIBLE
        card.findViewById<View>(R.id.img_collpase)?.animate()?.rotation(if (open) 180f else 0f)
            ?.setDuration(AppConstants.ANIMATION_DURATION)
        if (open) animateViewExpand(details) else animateViewCollapse(details)
    }

    fun animateViewExpand(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.visibility = View.VISIBLE
        slideView(view, 0, view.measuredHeight, AppConstants.ANIMATION_DURATION) {
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
        }
    }

    fun animateViewCollapse(view: View) {
        slideView(view, view.height, 0, AppConstants.ANIMATION_DURATION) {
            view.visibility = View.GONE
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Animates the view's height from currentHeight to newHeight (pixels).
     */
    fun slideView(view: View, currentHeight: Int, newHeight: Int, duration: Long, endFun: () -> Unit = {}) =
        animateSize(view, currentHeight, newHeight, duration, endFun) { view.layoutParams.height = it }

    /**
     * Animates the view's width from currentWidth to newWidth (pixels).
     */
    fun slideViewHorizontally(view: View, currentWidth: Int, newWidth: Int, duration: Long, endFun: () -> Unit = {}) =
        animateSize(view, currentWidth, newWidth, duration, endFun) { view.layoutParams.width = it }

    fun setFadeAnimation(view: View) {
        val fade = AlphaAnimation(0f, 1f)
        fade.duration = AppConstants.ANIMATION_DURATION
        view.startAnimation(fade)
    }

    private fun animateSize(
        view: View, from: Int, to: Int, duration: Long, endFun: () -> Unit, apply: (Int) -> Unit
    ) {
        val animator = ValueAnimator.ofInt(from, to).setDuration(duration)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener {
            apply(it.animatedValue as Int)
            view.requestLayout()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = endFun()
        })
        animator.start()
    }
}
