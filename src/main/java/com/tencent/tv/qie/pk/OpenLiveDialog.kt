/*
 * Shows a bottom sheet for starting a broadcast: it always offers the plain live option and,
 * depending on the integer user_type argument, also the host-game option, the join-game option or
 * both. onViewCreated reads the argument, gathers the buttons to reveal, and schedules playAnim
 * for each one after the first. The click handlers route to the recorder screen or to the PK start
 * screen and then dismiss the sheet. The companion constants are the accepted user_type values and
 * are reused as open_type strings.
 */
package com.tencent.tv.qie.pk

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import android.view.Gravity
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.util.Util

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import tv.douyu.base.BaseDialogFragment

class OpenLiveDialog : BaseDialogFragment() {
    private var mUserType: Int = 0

    companion object {
        /**
         * These are the user_type values; any other value, including the default 0, adds only the
         * live button, so nothing is animated.
         */
        const val HOST = 1

        const val PLAYER = 2

        const val HOST_PLAYER = 3
    }

    override fun onStart() {
        super.onStart()
        // Pins the window to the bottom edge with the bottom-sheet animation style and a fixed
        // height of 205 dp, passed through Util.dip2px.
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        mWindow.setLayout(mWidth, Util.dip2px(mActivity as Context, 205f).toInt())
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_open_live
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUserType = arguments?.getInt("user_type", 0) ?: 0
        val list = ArrayList<AppCompatTextView>()
        list.add(view.findViewById(R.id.mOpenLive))
        when (mUserType) {
            HOST_PLAYER -> {
                list.add(view.findViewById(R.id.mHostGame))
                list.add(view.findViewById(R.id.mJoinGame))
            }
            HOST -> {
                list.add(view.findViewById(R.id.mHostGame))
            }
            PLAYER -> {
                list.add(view.findViewById(R.id.mJoinGame))
            }
        }
        // After a 200 ms delay on a background thread, entry i is posted with a delay of i*200+100
        // ms. With HOST_PLAYER, mHostGame starts at 300 ms and mJoinGame at 500 ms, each counted
        // from the post.
        Observable.just(list)
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe { it ->
                    it.forEachIndexed { index, view ->
                        if (index != 0) {
                            val millis = index * 200L + 100L
                            // animators must run on the view's UI thread
                            view.postDelayed({ playAnim(view) }, millis)
                        }
                    }
                }
        view.findViewById<AppCompatTextView>(R.id.mOpenLive).setOnClickListener {
            ARouter.getInstance()
                    .build("/recorder/open_record")
                    .navigation()
            dismiss()
        }
        // Host and join open the same route; each passes its own open_type (HOST or PLAYER), the
        // two types the start screen lists.
        view.findViewById<AppCompatTextView>(R.id.mHostGame).setOnClickListener {
            ARouter.getInstance()
                    .build("/start/start_pk_activity")
                    .withString("open_type", HOST.toString())
                    .navigation()
            dismiss()
        }
        view.findViewById<AppCompatTextView>(R.id.mJoinGame).setOnClickListener {
            ARouter.getInstance()
                    .build("/start/start_pk_activity")
                    .withString("open_type", PLAYER.toString())
                    .navigation()
            dismiss()
        }
        // The close icon dismisses without navigating.
        view.findViewById<AppCompatImageView>(R.id.mOpenLiveClose).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Slides the view up from 600 px below its place to its layout position over 800 ms, with
     * PopUpEvaluator shaping the values, and makes the view visible when the animation starts.
     */
    fun playAnim(view: View) {
        val animator = ObjectAnimator.ofFloat(view, "translationY", 600f, 0f)
        animator.duration = 800
        val evaluator = PopUpEvaluator()
        evaluator.duration = 150f
        animator.setEvaluator(evaluator)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

}
