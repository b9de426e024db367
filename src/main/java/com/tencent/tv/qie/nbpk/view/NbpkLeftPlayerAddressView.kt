/*
 * Shows an address label whose text and background drawables follow each
 * "event_update_left_address_info" post. The observer lives only as long as the hosting
 * FragmentActivity.
 */
package com.tencent.tv.qie.nbpk.view

import androidx.lifecycle.Observer
import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.UpdateLeftUserAddress

class NbpkLeftPlayerAddressView : FrameLayout {
    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private var mContext: Context? = null

    /**
     * The context must be a FragmentActivity, because initEvent casts it to scope the observer.
     */
    private fun initView(context: Context?) {
        mContext = context

        LayoutInflater.from(mContext).inflate(R.layout.nbpk_view_left_address, this)

        initEvent()
    }

    private fun initEvent() {
        LiveEventBus.get("event_update_left_address_info", UpdateLeftUserAddress::class.java)
                .observe(mContext as FragmentActivity, Observer {
                    (findViewById(R.id.tv_address) as TextView).text = it?.address
                    // Type 1 picks translucent black backgrounds for both the icon frame and the
                    // text. Any other type picks the red pair, and so does a null update, which
                    // also clears the address text.
                    if(it != null && it.type == 1) {
                        findViewById<FrameLayout>(R.id.fl_address_icon).setBackgroundResource(R.drawable.nbpk_bg_000000_percent35_radius_13)
                        findViewById<TextView>(R.id.tv_address).setBackgroundResource(R.drawable.nbpk_bg_000000_percent32_radius_13)
                    } else {
                        findViewById<FrameLayout>(R.id.fl_address_icon).setBackgroundResource(R.drawable.nbpk_bg_red_b50039_left_radius_13)
                        findViewById<TextView>(R.id.tv_address).setBackgroundResource(R.drawable.nbpk_bg_red_f3004d_right_radius_13)
                    }
                })
    }
}
