/*
 * Implements all four Animator.AnimatorListener callbacks with empty bodies, so an animator it is
 * attached to triggers nothing on start, end, cancel or repeat.
 */
package tv.douyu.giftpk

import android.animation.Animator

class WinAnimListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
