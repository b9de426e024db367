/*
 * A header view that inflates its own layout in whichever constructor runs. Its one setter writes
 * the anchor's name into the layout's text view.
 */
package com.tencent.tv.qie.nbpk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.tv.qie.nbpk.R

class NbpkTopHostView : FrameLayout {

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        initView(context)
    }

    private var mContext: Context? = null

    private fun initView(context: Context?) {
        mContext = context
        LayoutInflater.from(mContext).inflate(R.layout.nbpk_view_top_host, this)
    }

    /**
     * 设置主播用户名
     */
    fun setAnchorName(anchor: String) {
        // The text view is looked up on every call rather than cached, so this needs the layout
        // inflated in initView.
        findViewById<TextView>(R.id.tv_anchor_name).text = anchor
    }
}
