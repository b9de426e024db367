/*
 * The portrait counterpart of LandscapeLayoutRunnable: it sets the timer label margins, the
 * match-state top margin and the result image size to portrait values in dp, which
 * DisPlayUtil.dip2px converts to pixels. LayoutChangeHandler posts it to rootView, and it runs on
 * the UI thread after the portrait visibility changes.
 */
package com.tencent.tv.qie.pk

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.DisPlayUtil

class PortraitLayoutRunnable(private val handler: LayoutChangeHandler) : Runnable{
    override fun run() {
        val tvTimeBlue = handler.helper.rootView.findViewById<TextView>(R.id.tv_time_blue)
        var linearLayoutParams = tvTimeBlue.layoutParams as LinearLayout.LayoutParams
        linearLayoutParams.topMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 20f)
        // Compared with landscape, the timers sit lower (20 dp against 5.5 dp) and nearer the
        // edges (14 and 6 dp against 43.5 and 52.5 dp).
        linearLayoutParams.leftMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 14f)
        tvTimeBlue.layoutParams = linearLayoutParams

        val tvTimeRed = handler.helper.rootView.findViewById<TextView>(R.id.tv_time_red)
        linearLayoutParams = tvTimeRed.layoutParams as LinearLayout.LayoutParams
        linearLayoutParams.topMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 20f)
        linearLayoutParams.rightMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 6f)
        tvTimeRed.layoutParams = linearLayoutParams

        val tvMatchState = handler.helper.rootView.findViewById<TextView>(R.id.tv_match_state)
        // This cast succeeds only if tv_match_state has a RelativeLayout parent.
        val relativeLayoutParams = tvMatchState.layoutParams as RelativeLayout.LayoutParams
        relativeLayoutParams.topMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 20f)
        tvMatchState.layoutParams = relativeLayoutParams

        val ivMatchResultBlue = handler.helper.rootView.findViewById<ImageView>(R.id.iv_match_result_blue)
        var imageParams = ivMatchResultBlue.layoutParams
        // The result images shrink to 74 x 80 dp, about two thirds of the landscape size of 110 x
        // 120 dp.
        imageParams.width = DisPlayUtil.dip2px(SoraApplication.getInstance(), 74f)
        imageParams.height = DisPlayUtil.dip2px(SoraApplication.getInstance(), 80f)
        ivMatchResultBlue.layoutParams = imageParams

        val ivMatchResultRed = handler.helper.rootView.findViewById<ImageView>(R.id.iv_match_result_red)
        imageParams = ivMatchResultRed.layoutParams
        imageParams.width = DisPlayUtil.dip2px(SoraApplication.getInstance(), 74f)
        imageParams.height = DisPlayUtil.dip2px(SoraApplication.getInstance(), 80f)
        ivMatchResultRed.layoutParams = imageParams
    }

}
