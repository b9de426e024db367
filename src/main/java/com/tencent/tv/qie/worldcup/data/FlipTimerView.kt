/*
 * Shows a countdown as six flip digits, two each for days, hours and minutes, all found by id in
 * the inflated layout. setCountDownTime stores a duration and splits it into the digits;
 * startCountDown then subscribes to RxUtil.countDown with that stored value. Flips move through
 * the digits by callback: each digit view reports back to onFlipCompleted, which flips the next
 * digit up. An emitted value of zero notifies the registered onCompletedListener.
 */
package com.tencent.tv.qie.worldcup.data

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.tencent.tv.qie.R

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.layout_flip_timer.view.*

import com.tencent.tv.qie.util.RxUtil

/**
 * @Description: FlipTimerView
 */
class FlipTimerView : RelativeLayout, FlipListener {

    private var mCountTime: Long = 0
    private var mCountTimer: Disposable? = null
    private var isCounting = false
    private var mListener: onCompletedListener? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_flip_timer, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_flip_timer, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_flip_timer, this)
    }

    /**
     * Listeners are wired here, after inflation, so a finished flip is reported back to this view;
     * the tens digits of minutes and hours are given maxima of 5 and 2.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        minute_02.setFlipListener(this);
        minute_01.setFlipListener(this);
        minute_01.setMax(5)
        hour_02.setFlipListener(this);
        hour_01.setFlipListener(this);
        hour_01.setMax(2)
        day_02.setFlipListener(this);
        day_01.setFlipListener(this);

    }

    /**
     * Stores the duration for a later startCountDown call and shows it at once.
     */
    fun setCountDownTime(time: Long) {
        this.mCountTime = time
        setTime(time)
    }

    interface onCompletedListener {
        fun onCompleted()
    }

    fun setOnCompletedListener(listener: onCompletedListener) {
        mListener = listener
    }

    /**
     * Chains flips from minute_02 through minute_01, hour_02, hour_01 and day_02 up to day_01;
     * day_01 ends the chain because it has no branch.
     */
    override fun onFlipCompleted(view: FilpView) {

        if (view == minute_02) {
            minute_01.smoothFlip()
        } else if (view == minute_01) {
            hour_02.smoothFlip()
        } else if (view == hour_02) {
            hour_01.smoothFlip()
        } else if (view == hour_01) {
            day_02.smoothFlip()
        } else if (view == day_02) {
            day_01.smoothFlip()
        }


    }

    private fun onComplete() {
        mCountTimer?.isDisposed
        mListener?.onCompleted()
    }

    /**
     * Any earlier subscription is disposed first, so only one counter drives the digits.
     */
    fun startCountDown() {
        if (mCountTimer != null) {
            mCountTimer?.dispose()
        }
        isCounting = true
        mCountTimer = RxUtil.countDown(mCountTime).subscribe {
            Log.i("timer_info", "time:" + it)

            // Only the ones-minute digit is flipped from here; for example, 119 % 60 == 59
            // triggers a flip, and higher digits follow through onFlipCompleted.
            if (it % 60 == 59.toLong()) {
                FlipTimerView@ minute_02.smoothFlip()
            }
            if (it == 0.toLong()) {
                onComplete()
            }

        }

    }


    /**
     * Seconds are dropped. For example, 90061 gives 1 day (digits 0,1), 90061 % 86400 = 3661 gives
     * 1 hour (0,1), and 3661 % 3600 = 61 gives 1 minute (0,1).
     */
    private fun setTime(time: Long) {

        val days = time / (3600 * 24)
        day_01.setTime((days / 10).toInt())
        day_02.setTime((days % 10).toInt())

        var hours = time % (3600 * 24) / 3600
        hour_01.setTime((hours / 10).toInt())
        hour_02.setTime((hours % 10).toInt())

        var minutes = time % (3600 * 24) % 3600 / 60
        minute_01.setTime((minutes / 10).toInt())
        minute_02.setTime((minutes % 10).toInt())

    }

    /**
     * Ends the subscription so no flips or callbacks reach a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mCountTimer?.dispose()
    }


}
