/*
 * Helpers for the score views: one turns a nullable score into display text, the other sets dp
 * sizes and margins on a view.
 */
package com.tencent.tv.qie.pingfen

import android.view.View
import android.view.ViewGroup

import com.tencent.tv.qie.util.DisPlayUtil

fun Float?.formatScore(): String {
    var data = if (this == null) {
        ""
    } else {
        this.toString()
    }
    if (this != null) {
        // Whole scores drop the fraction, so 8.0 gives "8" while 8.5 stays "8.5"; null gives "".
        if (this % 1 == 0f) {
            data = this.toInt().toString()
        }
    }
    return data
}

fun View.updateLayoutParams(
    width: Float = 0f, height: Float = 0f,
    leftMargin: Float = 0f, topMargin: Float = 0f,
    rightMargin: Float = 0f, bottomMargin: Float = 0f,
    updateW: Boolean = false, updateH: Boolean = false
) {
    // The cast needs a parent whose params extend MarginLayoutParams.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    if (updateW) {
        params.width = DisPlayUtil.dip2px(context, width)
    }
    if (updateH) {
        params.height = DisPlayUtil.dip2px(context, height)
    }
    // Margins are always rewritten, so any margin left out resets to 0.
    params.leftMargin = DisPlayUtil.dip2px(context, leftMargin)
    params.topMargin = DisPlayUtil.dip2px(context, topMargin)
    params.rightMargin = DisPlayUtil.dip2px(context, rightMargin)
    params.bottomMargin = DisPlayUtil.dip2px(context, bottomMargin)
    layoutParams = params
}
