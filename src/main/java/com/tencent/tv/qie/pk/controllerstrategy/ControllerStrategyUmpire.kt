/*
 * Sets up the type 1 controller by hiding only the close button and inheriting everything else.
 */
package com.tencent.tv.qie.pk.controllerstrategy

import android.view.View
import android.widget.ImageView
import com.tencent.tv.qie.pk.R

class ControllerStrategyUmpire : PkControllerStrategy() {
    override fun getControllerType(): Int {
        return 1
    }

    override fun initView(view: View) {
        view.findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
    }

}
