/*
 * Builds the on-demand player's overlay by inflating widget_demand_player into itself and caching
 * its child views. Each of the three constructors runs the same inflate-then-initViews path, so
 * the view references are ready whether the widget is created in code or from XML. Clicks
 * registered with this widget go to onClick, which only reports the click to Sensors tracking. The
 * pause button is registered in onFinishInflate, which runs after a constructor has filled the
 * lateinit fields.
 */
package com.tencent.tv.qie.demandvideo.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.tv.qie.demandvideo.R

class DemandPlayerVideoWidget : FrameLayout, View.OnClickListener {

    /**
     * Every child reference below is lateinit and assigned once in initViews; reading one before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var player_layout: RelativeLayout
    private lateinit var danmaku_layout: FrameLayout
    private lateinit var bt_load_fail_content: TextView
    private lateinit var load_fail_layout: LinearLayout
    private lateinit var toolbar_back: ImageView
    private lateinit var toolbar_title: TextView
    private lateinit var control_top: RelativeLayout
    private lateinit var reco_video_1: RecoVideoView
    private lateinit var reco_video_2: RecoVideoView
    private lateinit var video_reco: LinearLayout
    private lateinit var pause: ImageButton
    private lateinit var full_screen: ImageButton
    private lateinit var time_current: TextView
    private lateinit var mediacontroller_progress: SeekBar
    private lateinit var time: TextView
    private lateinit var control_bottom: RelativeLayout
    private lateinit var fplayer_control: FDemandWidget
    private lateinit var mVideoIcon: SimpleDraweeView
    private lateinit var mBuyFullBack: ImageView
    private lateinit var mBuyFullTitle: TextView
    private lateinit var mBuyFullTop: RelativeLayout
    private lateinit var mFullHint: TextView
    private lateinit var mFullBuy: TextView
    private lateinit var mDemandPayFull: FrameLayout
    private lateinit var mTimeHint: TextView
    private lateinit var mBuy: TextView
    private lateinit var mDemandPayContent: LinearLayout
    private lateinit var mDemandPayLayout: DemandPayLayout

    constructor(context: Context) : super(context) {
        // View.inflate with this widget as root attaches the layout's children here and returns
        // this widget, so initViews searches this widget's own subtree.
        val view = View.inflate(getContext(), R.layout.widget_demand_player, this)
        initViews(view)
    }

    /**
     * Each lookup infers its type from the target field, so an id that names a view of a different
     * class throws ClassCastException here rather than at first use.
     */
    private fun initViews(view: View) {
        danmaku_layout = view.findViewById(R.id.danmaku_layout)
        bt_load_fail_content = view.findViewById(R.id.bt_load_fail_content)
        load_fail_layout = view.findViewById(R.id.load_fail_layout)
        toolbar_back = view.findViewById(R.id.toolbar_back)
        toolbar_title = view.findViewById(R.id.toolbar_title)
        control_top = view.findViewById(R.id.control_top)
        reco_video_1 = view.findViewById(R.id.reco_video_1)
        reco_video_2 = view.findViewById(R.id.reco_video_2)
        video_reco = view.findViewById(R.id.video_reco)
        pause = view.findViewById(R.id.pause)
        full_screen = view.findViewById(R.id.full_screen)
        time_current = view.findViewById(R.id.time_current)
        mediacontroller_progress = view.findViewById(R.id.mediacontroller_progress)
        time = view.findViewById(R.id.time)
        control_bottom = view.findViewById(R.id.control_bottom)
        fplayer_control = view.findViewById(R.id.fplayer_control)
        mVideoIcon = view.findViewById(R.id.mVideoIcon)
        mBuyFullBack = view.findViewById(R.id.mBuyFullBack)
        mBuyFullTitle = view.findViewById(R.id.mBuyFullTitle)
        mBuyFullTop = view.findViewById(R.id.mBuyFullTop)
        mFullHint = view.findViewById(R.id.mFullHint)
        mFullBuy = view.findViewById(R.id.mFullBuy)
        mDemandPayFull = view.findViewById(R.id.mDemandPayFull)
        mTimeHint = view.findViewById(R.id.mTimeHint)
        mBuy = view.findViewById(R.id.mBuy)
        mDemandPayContent = view.findViewById(R.id.mDemandPayContent)
        mDemandPayLayout = view.findViewById(R.id.mDemandPayLayout)
        player_layout = view.findViewById(R.id.player_layout)
    }

    /**
     * The annotation accompanies the tracking call below; no playback action is taken on any
     * click.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * onFinishInflate is the last step of inflating this widget from XML; the constructor has
     * already run initViews by then, so pause is assigned when its listener is set.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        pause.setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Same inflate-then-initViews path as the single-argument constructor, used when the
        // widget is created from XML attributes.
        val view = View.inflate(getContext(), R.layout.widget_demand_player, this)
        initViews(view)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Same inflate-then-initViews path again, with an explicit default style attribute.
        val view = View.inflate(getContext(), R.layout.widget_demand_player, this)
        initViews(view)
    }

    fun show() {

    }

    fun hide() {

    }
}
