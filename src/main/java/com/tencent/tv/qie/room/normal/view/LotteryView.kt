/*
 * Shows a tappable lottery entry in the room: a frame that inflates view_room_lottery into itself,
 * keeps its SimpleDraweeView, and passes taps on the whole frame to a registered
 * OnLotterClickListener. Callers load the image with setLotteryUri and register a listener with
 * setLotteryClickListener; the click handler itself is only installed once the view is attached to
 * a window.
 */
package com.tencent.tv.qie.room.normal.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import io.reactivex.disposables.CompositeDisposable

class LotteryView : FrameLayout{
    private val compositeDisposable = CompositeDisposable()

    private lateinit var iv_ad: SimpleDraweeView
    var uri: String? = null
    private var listener: OnLotterClickListener? = null

    /**
     * Each of the three constructors inflates the same layout into this frame and binds iv_ad, so
     * setLotteryUri works whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        val view = LayoutInflater.from(context).inflate(R.layout.view_room_lottery, this)
        initViews(view)
    }
    constructor(context: Context) : super(context){
        val view = LayoutInflater.from(context).inflate(R.layout.view_room_lottery, this)
        initViews(view)
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle){
        val view = LayoutInflater.from(context).inflate(R.layout.view_room_lottery, this)
        initViews(view)
    }

    private fun initViews(view: View) {
        iv_ad = view.findViewById(R.id.iv_ad)
    }

    /**
     * The handler reads listener at tap time, so a listener set before or after attachment is
     * used; with none set, the tap is only tracked.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClickListener {
            listener?.onClicked(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.clear()
    }

    fun setLotteryClickListener(listener: OnLotterClickListener){
        this.listener = listener
    }

    fun setLotteryUri(s: String){
        iv_ad.setImageURI(Uri.parse(s))
    }

    interface  OnLotterClickListener{
        fun onClicked(view: LotteryView)
    }
}
