/*
 * Switches the PK overlay between landscape and portrait. It shows one set of views, hides the
 * other and posts a layout runnable to rootView that adjusts margins and sizes afterwards. The
 * orientation is fixed at construction, and the PkControllerStrategy passed to invoke is never
 * read.
 */
package com.tencent.tv.qie.pk

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.tv.qie.pk.controllerstrategy.PkControllerStrategy

class LayoutChangeHandler(val helper: PkControllerHelper, private val isLandscape: Boolean) : (PkControllerStrategy) -> Unit {
    override fun invoke(it: PkControllerStrategy) {
        // Landscape hides the two _half player labels and shows the umpire row, the match detail
        // and the full player labels; portrait does the reverse.
        if (isLandscape) {
            //横屏
            helper.rootView.findViewById<TextView>(R.id.tv_player_blue_half).visibility = View.GONE
            helper.rootView.findViewById<TextView>(R.id.tv_player_red_half).visibility = View.GONE
            helper.rootView.findViewById<LinearLayout>(R.id.ll_match_umpire).visibility = View.VISIBLE
            helper.rootView.findViewById<LinearLayout>(R.id.ll_match_detail).visibility = View.VISIBLE
            helper.rootView.findViewById<TextView>(R.id.tv_player_blue).visibility = View.VISIBLE
            helper.rootView.findViewById<TextView>(R.id.tv_player_red).visibility = View.VISIBLE
            helper.rootView.post(LandscapeLayoutRunnable(this))
        } else {
            //竖屏
            helper.rootView.findViewById<LinearLayout>(R.id.ll_match_umpire).visibility = View.GONE
            helper.rootView.findViewById<LinearLayout>(R.id.ll_match_detail).visibility = View.GONE
            helper.rootView.findViewById<TextView>(R.id.tv_player_blue).visibility = View.GONE
            helper.rootView.findViewById<TextView>(R.id.tv_player_red).visibility = View.GONE
            // post only queues the runnable, so the two visibility changes below still happen
            // before it runs.
            helper.rootView.post(PortraitLayoutRunnable(this))
            helper.rootView.findViewById<TextView>(R.id.tv_player_blue_half).visibility = View.VISIBLE
            helper.rootView.findViewById<TextView>(R.id.tv_player_red_half).visibility = View.VISIBLE
        }
    }
}
