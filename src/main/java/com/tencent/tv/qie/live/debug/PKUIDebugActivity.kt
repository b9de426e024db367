/*
 * Debug screen that sends fixed calls to two PK widgets, mAnchorWidget and widget, from buttons in
 * a drawer, so their display can be checked by hand. onCreate sets the layout. onPostCreate binds
 * the buttons. Each action sends the same call to both widgets and then closes the drawer.
 */
package com.tencent.tv.qie.live.debug

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.tv.qie.live.R
import kotlinx.android.synthetic.main.activity_pkuidebug.*
import tv.douyu.giftpk.bean.AnchorPkDetailBean

class PKUIDebugActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pkuidebug)
    }

    /**
     * Listeners are bound here, after setContentView in onCreate, so the synthetic view properties
     * point at the inflated layout.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        btn_debug.setOnClickListener {
            mDrawLayout.openDrawer(draw)
        }
        start.setOnClickListener {
            mAnchorWidget.pkStart("", "", "60")
            widget.pkStart("", "", "60")
            closeDrawer()
        }
        // The a_win, b_win and ping handlers differ only in the first argument to showPkResult (1,
        // 2 or 3); all pass 300 as the second.
        a_win.setOnClickListener {
            mAnchorWidget.showPkResult(1, 300)
            widget.showPkResult(1, 300)
            closeDrawer()
        }
        b_win.setOnClickListener {
            mAnchorWidget.showPkResult(2, 300)
            widget.showPkResult(2, 300)
            closeDrawer()
        }
        ping.setOnClickListener {
            widget.showPkResult(3, 300)
            mAnchorWidget.showPkResult(3, 300)
            closeDrawer()
        }
        end.setOnClickListener {
            widget.pkEnd()
            mAnchorWidget.pkEnd()
            closeDrawer()
        }

        showDialog.setOnClickListener {
            val data=AnchorPkDetailBean().apply {
                rooma="1000000033"
                roomb="1000000140"
                rooma_val="321"
                roomb_val="253"
                roomb_val="10"
                pk_end_time="60"
                nickname="手播16"
                rec_nickname="手播17"
                win_side="roomb"
            }
            // Both widgets get the same bean object.
            widget.showPKControl(data,"",5)
            mAnchorWidget.showPKControl(data,"",5)
            closeDrawer()
        }
    }

    /**
     * Used by every action handler, so each one ends with the drawer closed.
     */
    private fun closeDrawer() {
        mDrawLayout.closeDrawers()
    }
}
