/*
 * Maps animation progress to a damped sine wave that overshoots and settles at 1, with factor
 * setting the oscillation period.
 */
package com.belsalio.app.corePlatform.interpolator

import android.view.animation.Interpolator
import kotlin.math.pow
import kotlin.math.sin

class CustomSpringInterpolator(private var factor: Float = 0.3f) : Interpolator {
    override fun getInterpolation(t: Float): Float {
        // At t = 0 the sine term is sin(-π/2) = -1, giving 0; at t = 1 the 2^-10 damping leaves
        // almost exactly 1.
        return (2.0.pow((-10 * t).toDouble()) * sin((t - factor / 4) * (2 * Math.PI) / factor) + 1).toFloat()
    }
}
