/*
 * Shows a tappable card with a scheme's title, price, league name, match time and team pairing,
 * and opens the scheme detail screen when tapped. The constructors only inflate the layout;
 * setData binds the child views through initViews before it fills them. The close button calls the
 * callback stored by setOnCloseListener, and both click paths report the click to the Sensors Data
 * tracker.
 */
package com.torvevia.leguess.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torvevia.leguess.NavigationManager
import com.torvevia.leguess.bean.RoomSchemeInfoBean
import com.torvevia.leguess.schemedetail.GuessSchemeDetailActivity
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.util.DateUtils

class RoomBottomSchemeView : FrameLayout {

    private lateinit var mSchemeTitle: TextView
    private lateinit var mSchemePrice: TextView
    private lateinit var mMatchName: TextView
    private lateinit var mMatchVSInfo: TextView
    private lateinit var mMatchTime: TextView
    private var onCloseListener: (() -> Unit)? = null

    constructor(context: Context, set: AttributeSet) : super(context, set) {
        View.inflate(context, R.layout.layout_room_bottom_scheme, this)
    }

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_room_bottom_scheme, this)
    }

    constructor(context: Context, set: AttributeSet, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        View.inflate(context, R.layout.layout_room_bottom_scheme, this)
    }

    /**
     * Runs on every setData call, so the lookups and the close listener are simply reassigned each
     * time, and the match block's background is reset from the drawable.
     */
    fun initViews() {
        mSchemeTitle = findViewById(R.id.scheme_title)
        mSchemePrice = findViewById(R.id.scheme_price)
        mMatchName = findViewById(R.id.match_name)
        mMatchVSInfo = findViewById(R.id.scheme_match_info)
        mMatchTime = findViewById(R.id.match_time)
        findViewById<View>(R.id.scheme_close).setOnClickListener { view ->
            onCloseClick(view)
        }
        findViewById<View>(R.id.scheme_match_parent_layout)
            .setBackground(context.resources.getDrawable(R.drawable.scheme_info_bg))
    }

    fun setData(bean: RoomSchemeInfoBean) {
        initViews()
        mSchemeTitle.text = bean.title
        mSchemePrice.text = "${bean.price}鹅肝"
        mMatchName.text = bean.match_info?.l_cn ?: ""
        // A missing or non-numeric timestamp falls back to 0L before formatting, and a null
        // match_info leaves the league name empty.
        mMatchTime.text = DateUtils.getTimeStr(bean.match_info?.timestamp?.toLongOrNull() ?: 0L, "MM-dd HH:mm")
        mMatchVSInfo.text = if (bean.match_info == null) "" else if (bean.equals("1")) {
            "${bean.match_info?.a_cn} vs ${bean.match_info?.h_cn}"
        } else {
            "${bean.match_info?.h_cn} vs ${bean.match_info?.a_cn}"
        }
        // Replaces any earlier click listener and captures this bean's id; the Activity cast
        // requires the view to live in an Activity context, otherwise the tap throws
        // ClassCastException.
        setOnClickListener { view ->
            val bundle = Bundle()
            bundle.putString("shceme_id", bean.id)
            bundle.putString("from", "推单直播间")
            NavigationManager.getInstance().toTo(context as Activity, GuessSchemeDetailActivity::class.java, bundle)
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    fun setOnCloseListener(listener: () -> Unit) {
        onCloseListener = listener
    }

    /**
     * The view does not hide itself, so dismissing it is left to the callback.
     */
    private fun onCloseClick(view: View) {
        onCloseListener?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
