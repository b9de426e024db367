/*
 * Makes the prize view visible when its animation starts. When the animation ends, it hides the
 * dialog's open hint and shows the prize icon background if the icon is visible but its background
 * is gone. Nothing happens at the end once the dialog has been dismissed or has lost its context.
 */
package com.tencent.tv.qie.redpacket.liveredpackage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class PrizeLogoAnimatorListener(private val prizeView: View, private val dialog: RedPacketOpenDialog) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        prizeView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (dialog.hasDismissed || dialog.context == null) return
        dialog.red_packet_open_hint.visibility = View.GONE
        if (dialog.iv_prize_ic.visibility == View.VISIBLE && dialog.iv_prize_ic_bg.visibility == View.GONE) {
            dialog.iv_prize_ic_bg.visibility = View.VISIBLE
        }
    }
}
