/*
 * Shows a rating icon in portrait layout, driven by integer states posted on the "PING_FEN_ICON"
 * event channel, and posts 1 on "PING_FEN_WIDGET" when tapped. On construction it inflates its
 * layout, subscribes to the channel using the hosting context as lifecycle owner, and hides
 * itself. Each incoming state updates visibility, reloads the icon and picks the label text.
 */
package com.tencent.tv.qie.room.normal.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R

/**
 * 竖屏评分控件
 */
class PortraitPingFenIconWidget : FrameLayout {
    private lateinit var sdv_ping_fen_mini: SimpleDraweeView
    private lateinit var tv_ping_fen_mini_text: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    init {
        initView()
    }

    private fun initView() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_portrait_pingfen_widget, this)
        initViews(view)
        // The context must be a LifecycleOwner, or this cast throws; the subscription is bound to
        // that owner's lifecycle.
        LiveEventBus.get("PING_FEN_ICON", Int::class.java).observe(context
            as LifecycleOwner, Observer {
                onPingFenStateChanged(this, it)
            })

        // The widget stays hidden until a state of 1, 2 or 3 arrives.
        visibility = View.GONE
        setOnClickListener { view ->
            LiveEventBus.get<Any>("PING_FEN_WIDGET").post(1)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun initViews(view: View) {
        sdv_ping_fen_mini = view.findViewById(R.id.sdv_ping_fen_mini)
        tv_ping_fen_mini_text = view.findViewById(R.id.tv_ping_fen_mini_text)
    }


    /**
     * The visibility is set first, and the image controller is rebuilt on every call, even when
     * hiding. The URI points at a local drawable by resource id, and auto-play lets an animated
     * drawable run.
     */
    private fun showPingFenMiniIcon(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
        val uri = Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
            .path(R.drawable.icon_ping_fen_mini.toString())
            .build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(true)
            .build()
        sdv_ping_fen_mini.controller = controller
    }

    /**
     * State 0 hides the widget, and states 1 to 3 show it with one of three labels; for example, 2
     * shows the statistics text. A null state or any other value leaves the widget unchanged.
     */
    private fun onPingFenStateChanged(view: PortraitPingFenIconWidget, state: Int?) {
        if (state != null) {
            when (state) {
                0 -> {
                    view.showPingFenMiniIcon(false)
                }
                1 -> {
                    view.showPingFenMiniIcon(true)
                    view.tv_ping_fen_mini_text.setText(R.string.pingfen_icon_going_on)
                }
                2 -> {
                    view.showPingFenMiniIcon(true)
                    view.tv_ping_fen_mini_text.setText(R.string.pingfen_icon_statistics)
                }
                3 -> {
                    view.showPingFenMiniIcon(true)
                    view.tv_ping_fen_mini_text.setText(R.string.pingfen_icon_result)
                }
                else -> {
                }
            }
        }
    }
}
