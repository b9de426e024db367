/*
 * Sets up the shared viewer controller layout for the half-screen case and switches to the
 * full-screen viewer strategy on rotation to landscape. getControllerView inflates the same layout
 * that ControllerStrategyViewer uses, so the two strategies differ only in what initView hides,
 * shows and resizes. initView hides the umpire, detail and full-size player name views and shows
 * the half-size name labels. It defers margin and icon sizing to a posted block. onConfigChange
 * always reports a strategy to the listener, so callers can rebuild the controller with it.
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

class ControllerStrategyHalf : PkControllerStrategy() {
    override fun getControllerType(): Int {
        // Type code 4. The other strategies use 3 for the viewer, 2 for the player and 1 for the
        // umpire.
        return 4
    }

    override fun getControllerView(ctx: Context): View {
        // With a null parent, the root element's layout attributes are not applied until the
        // caller adds the view to a container.
        return LayoutInflater.from(ctx).inflate(R.layout.layout_player_pk_controller_viewer, null)
    }

    /**
     * Rotating to landscape swaps in the full-screen viewer; otherwise the listener gets whatever
     * strategy the base call left current, or this strategy when none is set.
     */
    override fun onConfigChange(isLandscape: Boolean, view: View, listener: ((PkControllerStrategy) -> Unit)?) {
        // The base call runs first, so the landscape switch below overwrites any strategy it set.
        super.onConfigChange(isLandscape, view, listener)
        if (isLandscape) {
            currPkControllerStrategy = ControllerStrategyViewer()
        }
        listener?.invoke(currPkControllerStrategy ?: this)
    }

    override fun initView(view: View) {
        view.findViewById<LinearLayout>(R.id.ll_match_umpire).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.ll_match_detail).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_player_blue).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_player_red).visibility = View.GONE
        // shrink margins and result icons for the half-screen layout once laid out
        view.post {
            // These casts require tv_time_blue and tv_time_red to sit in a LinearLayout and
            // tv_match_state to sit in a RelativeLayout. Any other parent throws
            // ClassCastException.
            var time_blue = view.findViewById<TextView>(R.id.tv_time_blue)
            var param = time_blue.layoutParams as LinearLayout.LayoutParams
            param.topMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 20f);
            param.leftMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 14f)
            time_blue.layoutParams = param
            var time_red = view.findViewById<TextView>(R.id.tv_time_red)
            var param2 = time_red.layoutParams as LinearLayout.LayoutParams
            param2.topMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 20f);
            param2.rightMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 6f);
            time_red.layoutParams = param2
            var match_state = view.findViewById<TextView>(R.id.tv_match_state)
            var param3 = match_state.layoutParams as RelativeLayout.LayoutParams
            param3.topMargin = DisPlayUtil.dip2px(SoraApplication.getInstance(), 20f)
            match_state.layoutParams = param3
            // Result icons get 74 by 80 here, against 110 by 120 in the viewer strategy.
            val set_result_blue = view.findViewById<ImageView>(R.id.iv_match_result_blue)
            val paraBlue = set_result_blue.layoutParams
            paraBlue.width = DisPlayUtil.dip2px(SoraApplication.getInstance(), 74f)
            paraBlue.height = DisPlayUtil.dip2px(SoraApplication.getInstance(), 80f)
            set_result_blue.layoutParams = paraBlue
            var set_result_red = view.findViewById<ImageView>(R.id.iv_match_result_red)
            var paramRed = set_result_red.layoutParams
            paramRed.width = DisPlayUtil.dip2px(SoraApplication.getInstance(), 74f)
            paramRed.height = DisPlayUtil.dip2px(SoraApplication.getInstance(), 80f)
            set_result_red.layoutParams = paramRed
        }
        // These two lines run before the posted block, which only touches margins and sizes, not
        // visibility.
        view.findViewById<TextView>(R.id.tv_player_blue_half).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_player_red_half).visibility = View.VISIBLE
    }
}
