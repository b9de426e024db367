/*
 * Sets up the type 2 controller by hiding the group labels, the danmu and more icons, and the
 * online count. View inflation and rotation handling are inherited unchanged.
 */
package com.tencent.tv.qie.pk.controllerstrategy

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.tv.qie.pk.R

class ControllerStrategyPlayer : PkControllerStrategy() {
    override fun getControllerType(): Int {
        return 2
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_match_group_current).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_match_group_state).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_match_group_next).visibility = View.GONE
        view.findViewById<ImageView>(R.id.iv_danmu).visibility = View.GONE
        view.findViewById<ImageView>(R.id.iv_more).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_online).visibility = View.GONE
    }
}
