/*
 * When an animation ends, waits 240 ms and then moves the float view's video into the fragment's
 * player_container.
 */
package com.tencent.tv.qie.news.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.tencent.tv.qie.news.widght.videolist.ViewAdosorber

internal class ReattachAnimatorListener(private val fragment: NewsVideoFragment,
                                        private val viewAdosorber: ViewAdosorber) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // The delay is posted on player_container, so it runs on that view's message queue after
        // the animation has finished.
        fragment.player_container.postDelayed({
            reattachFloatView(
                viewAdosorber,
                fragment
            )
        }, 240)
    }

    companion object {
        /**
         * Other callers can use this without an animation. A null holder or a null floatView makes
         * it do nothing.
         */
        fun reattachFloatView(viewAdosorber: ViewAdosorber?, fragment: NewsVideoFragment) {
            if (viewAdosorber != null) {
                viewAdosorber.floatView?.changeVideoParent(null, fragment.player_container)
            }
        }
    }
}
