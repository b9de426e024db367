/*
 * Adds a View extension that converts dp sizes and margins to pixels and writes them back to the
 * view's layout params.
 */
package com.tencent.tv.qie.nbpk.helper

import android.view.View
import android.view.ViewGroup
import com.tencent.tv.qie.util.DisPlayUtil

public fun View.updateLayoutParams(width: Float = 0f, height: Float = 0f, leftMargin: Float = 0f, topMargin: Float = 0f, rightMargin:Float = 0f, bottomMargin: Float = 0f, updateW: Boolean = false, updateH: Boolean = false){
        // The view's params must be MarginLayoutParams, otherwise this cast throws.
        val params = this.layoutParams as ViewGroup.MarginLayoutParams
       // Width and height change only when their flag is set; margins below are always
       // overwritten, so a call with only leftMargin = 8f sets the left margin to 8dp in pixels
       // and resets the other three to 0.
       if (updateW){
           params.width = DisPlayUtil.dip2px(context, width)
       }
       if (updateH){
           params.height = DisPlayUtil.dip2px(context, height)
       }
       
       params.leftMargin = DisPlayUtil.dip2px(context, leftMargin)
       params.topMargin = DisPlayUtil.dip2px(context, topMargin)
       params.rightMargin = DisPlayUtil.dip2px(context, rightMargin)
       params.bottomMargin = DisPlayUtil.dip2px(context, bottomMargin)
       // Reassigning the params makes the view request a new layout.
       setLayoutParams(params)

}
