/*
 * Applies landscape sizes to the PK overlay: both timer labels get top and side margins, the
 * match-state label gets a top margin, and both result images get a fixed size. Every size is
 * given in dp and converted to pixels by DisPlayUtil.dip2px. LayoutChangeHandler posts this
 * runnable to rootView, so it runs later on the UI thread, after the landscape visibility switch.
 */
package com.tencent.tv.qie.pk

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.DisPlayUtil

class LandscapeLayoutRunnable(private val handler: LayoutChangeHandler) : Runnable {
    override fun run() {
        val tvTimeBlue = handler.helper.rootView.findViewById<TextView>(R.id.tv_time_blue)
        // This cast needs tv_time_blue to sit directly in a LinearLayout; any other parent type
        // throws ClassCastException.
        var linearLayoutParams = tvTimeBlue.layoutParams as LinearLayout.LayoutParams
        linearLayoutParams.topMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 5.5f)
        linearLayoutParams.leftMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 43.5f)
        // Setting layoutParams again makes the view request a new layout, so the edited margins
        // take effect.
        tvTimeBlue.layoutParams = linearLayoutParams

        val tvTimeRed = handler.helper.rootView.findViewById<TextView>(R.id.tv_time_red)
        linearLayoutParams = tvTimeRed.layoutParams as LinearLayout.LayoutParams
        linearLayoutParams.topMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 5.5f)
        linearLayoutParams.rightMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 52.5f)
        tvTimeRed.layoutParams = linearLayoutParams

        val tvMatchState = handler.helper.rootView.findViewById<TextView>(R.id.tv_match_state)
        val relativeLayoutParams = tvMatchState.layoutParams as RelativeLayout.LayoutParams
        relativeLayoutParams.topMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 6f)
        tvMatchState.layoutParams = relativeLayoutParams

        val ivMatchResultBlue = handler.helper.rootView.findViewById<ImageView>(R.id.iv_match_result_blue)
        var imageParams = ivMatchResultBlue.layoutParams
        // 110 x 120 dp is about 1.5 times the portrait size of 74 x 80 dp.
        imageParams.width = DisPlayUtil.dip2px(SoraApplication.getInstance(), 110f)
        imageParams.height = DisPlayUtil.dip2px(SoraApplication.getInstance(), 120f)
        ivMatchResultBlue.layoutParams = imageParams

        val ivMatchResultRed = handler.helper.rootView.findViewById<ImageView>(R.id.iv_match_result_red)
        imageParams = ivMatchResultRed.layoutParams
        imageParams.width = DisPlayUtil.dip2px(SoraApplication.getInstance(), 110f)
        imageParams.height = DisPlayUtil.dip2px(SoraApplication.getInstance(), 120f)
        ivMatchResultRed.layoutParams = imageParams
    }

}
