/*
 * Converts hex colour strings, with or without a leading '#', to ints, and recolours a view's
 * GradientDrawable background.
 */
package com.tencent.tv.qie.redpacket

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

fun String.parseColor(): Int {
    return if(this.startsWith("#")) Color.parseColor(this) else Color.parseColor("#" + this)
}

fun setViewShapeColor(view: View , color : String) {
    val drawable = view.background.mutate() as GradientDrawable
    drawable.setColor(color.parseColor())
}
