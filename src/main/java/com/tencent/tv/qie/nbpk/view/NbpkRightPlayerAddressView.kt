/*
 * Shows a single text line in tv_address that is replaced whenever a String is posted to
 * LiveEventBus under the right-address key, with the subscription tied to the hosting
 * FragmentActivity's lifecycle.
 */
package com.tencent.tv.qie.nbpk.view

import androidx.lifecycle.Observer
import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.nbpk.R

class NbpkRightPlayerAddressView : FrameLayout {
    /**
     * Holds the construction context, which must be a FragmentActivity because initEvent casts it
     * to one to serve as the observer's lifecycle owner.
     */
    private var mContext: Context? = null

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context?) {
        mContext = context
        LayoutInflater.from(mContext).inflate(R.layout.nbpk_view_right_address, this)
        // Subscribing after inflation ensures tv_address exists when the first value is delivered.
        initEvent()
    }

    private fun initEvent() {
        val event = LiveEventBus.get("event_update_right_address_info", String::class.java)
        event.observe(mContext as FragmentActivity, object : Observer<String>{
            // Each posted string fully replaces the displayed text; a null payload reaches
            // TextView.setText, which shows empty text.
            override fun onChanged(s: String?) {
                (findViewById<View>(R.id.tv_address) as TextView).setText(s)
            }
        })

    }
}
