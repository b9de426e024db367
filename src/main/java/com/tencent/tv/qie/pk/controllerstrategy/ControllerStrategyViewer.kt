/*
 * Sets up the shared viewer controller layout for full screen and switches to the half-screen
 * strategy on rotation to portrait. It inflates the same layout as ControllerStrategyHalf and
 * undoes that strategy's changes. initView hides the half-size name labels and shows the umpire,
 * detail and full-size name views. A posted block then widens the margins and enlarges the result
 * icons. Each of the two strategies sets every visibility, margin and size that the other changes,
 * so whichever ran initView last decides the layout.
 */
package com.tencent.tv.qie.pk.controllerstrategy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.pk.R
import com.tencent.tv.qie.util.DisPlayUtil

class ControllerStrategyViewer : PkControllerStrategy() {
    override fun getControllerType(): Int {
        // Type code 3. ControllerStrategyHalf hands out this class when rotating to landscape.
        return 3
    }

    override fun getControllerView(ctx: Context): View {
        return LayoutInflater.from(ctx).inflate(R.layout.layout_player_pk_controller_viewer, null)
    }

    /**
     * Rotating to portrait swaps in the half-screen strategy; otherwise the listener gets the base
     * call's current strategy, or this strategy when none is set.
     */
    override fun onConfigChange(isLandscape: Boolean, view: View, listener: ((PkControllerStrategy) -> Unit)?) {
        // Called before the portrait check, so the half strategy set below replaces anything the
        // base call assigned.
        super.onConfigChange(isLandscape, view, listener)
        if (!isLandscape) {
            currPkControllerStrategy = ControllerStrategyHalf()
        }
        listener?.invoke(currPkControllerStrategy ?: this)
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_player_blue_half).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_player_red_half).visibility = View.GONE
        // These four are set explicitly because the half strategy hides them in the same layout.
        view.findViewById<LinearLayout>(R.id.ll_match_umpire).visibility = View.VISIBLE
        view.findViewById<LinearLayout>(R.id.ll_match_detail).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_player_blue).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_player_red).visibility = View.VISIBLE
        // widen margins and result icons for the full-screen layout once laid out
        view.post {
            // The casts need the same parents as in the half strategy: LinearLayout for the two
            // time labels and RelativeLayout for tv_match_state.
            var time_blue = view.findViewById<TextView>(R.id.tv_time_blue)
            var param = time_blue.layoutParams as LinearLayout.LayoutParams
            // Top margins of 5.5 and 6 and side margins of 43.5 and 52.5 replace the half
            // strategy's 20, 14 and 6, moving the timers further in from the edges.
            param.topMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 5.5f);
            param.leftMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 43.5f)
            time_blue.layoutParams = param
            var time_red = view.findViewById<TextView>(R.id.tv_time_red)
            var param2 = time_red.layoutParams as LinearLayout.LayoutParams
            param2.topMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 5.5f);
            param2.rightMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 52.5f);
            time_red.layoutParams = param2
            var match_state = view.findViewById<TextView>(R.id.tv_match_state)
            var param3 = match_state.layoutParams as RelativeLayout.LayoutParams
            param3.topMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 6f)
            match_state.layoutParams = param3
            val set_result_blue = view.findViewById<ImageView>(R.id.iv_match_result_blue)
            val paraBlue = set_result_blue.layoutParams
            // 110 by 120 here, versus 74 by 80 in half-screen mode. Reassigning layoutParams makes
            // the view request a new layout.
            paraBlue.width = DisPlayUtil.dip2px(SoraApplication.getInstance(), 110f)
            paraBlue.height = DisPlayUtil.dip2px(SoraApplication.getInstance(), 120f)
            set_result_blue.layoutParams = paraBlue
            var set_result_red = view.findViewById<ImageView>(R.id.iv_match_result_red)
            var paramRed = set_result_red.layoutParams
            paramRed.width = DisPlayUtil.dip2px(SoraApplication.getInstance(), 110f)
            paramRed.height = DisPlayUtil.dip2px(SoraApplication.getInstance(), 120f)
            set_result_red.layoutParams = paramRed
        }
    }

}
