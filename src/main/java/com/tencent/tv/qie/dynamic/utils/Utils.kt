package com.tencent.tv.qie.dynamic.utils

import android.content.res.Resources

object Utils {
    /** dp to px with the system display density, rounded to nearest. */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
