/*
 * Runs when an animation ends: it moves the float view's video back into mOldAdosorberView, clears
 * the video's stayIfUnattach flag, then detaches Adosorber for the holder's context.
 */
package com.tencent.tv.qie.news.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.tencent.tv.qie.news.widght.video.NewsVideoView
import com.tencent.tv.qie.news.widght.videolist.Adosorber
import com.tencent.tv.qie.news.widght.videolist.ViewAdosorber

class BackPressedAnimatorListener(
    private val viewAdosorber: ViewAdosorber,
    private val video: NewsVideoView?,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        viewAdosorber.floatView?.changeVideoParent(
            null,
            viewAdosorber.mOldAdosorberView as ViewGroup
        )
        video?.stayIfUnattach = false
        Adosorber.detach(viewAdosorber.mContext)
    }
}
