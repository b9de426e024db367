/*
 * Interpolates a Float animation value from start to end along a curve that runs past the end
 * value before settling back on it.
 */
package com.tencent.tv.qie.pk

import android.animation.TypeEvaluator

class PopUpEvaluator : TypeEvaluator<Float?> {

    var duration = 0f

    private val overshoot = 1.70158f

    override fun evaluate(fraction: Float, startValue: Float?, endValue: Float?): Float? {
        // duration must be non-zero before animating, because calculate divides t by it.
        val currentTime = duration * fraction
        return calculate(currentTime, startValue!!, endValue!! - startValue, duration)!!
    }

    fun calculate(t: Float, b: Float, c: Float, d: Float): Float? {
        // t=0 gives it=-1, so the bracket is 0 and b is returned; t=d gives it=0, so the bracket
        // is 1 and b+c is returned.
        return c * ((t / d - 1).let { it * it * ((overshoot + 1) * it + overshoot) + 1 }) + b
    }
}
