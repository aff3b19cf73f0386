/*
 * Animates a view's layout height between zero and a target height. When down is true the height
 * grows from 0, otherwise it shrinks from the target. Each frame sets the height directly and
 * requests a new layout.
 */
package com.belsalio.app.corePlatform.animations

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class SlideViewAnimation(view: View, targetHeight: Int, down: Boolean) :Animation() {

    private var targetHeight = 0
    private var view: View
    private var down = false

    init {
        this.view = view
        this.targetHeight = targetHeight
        this.down = down
    }
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val newHeight: Int
        if (down) {
            newHeight = (targetHeight * interpolatedTime).toInt()
        } else {
            newHeight = (targetHeight * (1 - interpolatedTime)).toInt()
        }
        view.layoutParams.height = newHeight
        view.requestLayout()
    }

}
