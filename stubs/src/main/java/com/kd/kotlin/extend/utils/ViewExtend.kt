/*
 * Stand-in for the kd Kotlin view extensions (com.kd.kotlin.extend.utils): setBottomMargin, the one
 * member the app calls.
 */
package com.kd.kotlin.extend.utils

import android.view.View
import android.view.ViewGroup

/** Sets the view's bottom margin in pixels; a view without margin layout params is left as it is. */
fun View.setBottomMargin(bottomMargin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = bottomMargin
    layoutParams = params
}
