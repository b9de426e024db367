/*
 * Displays the right-side player's avatar, name, address and home/away label, filling them from
 * UpdatePlayerStatusBean events on the "event_update_right_player_status" bus key. Every
 * constructor runs initView, which inflates the layout before registering the observer and the
 * click listener, because both look up child views by id. Tapping the layout root posts a null
 * payload on a separate bus key.
 */
package com.tencent.tv.qie.nbpk.view

import androidx.lifecycle.Observer
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.base.APIBase
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.UpdatePlayerStatusBean

class NbpkRightPlayerInfoView : FrameLayout {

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
        // Passing this as the root attaches the inflated layout as a child, so the later
        // findViewById calls find its views.
        LayoutInflater.from(mContext).inflate(R.layout.nbpk_view_right_player_info, this)

        initEvent()

        initListener()
    }

    private fun initListener() {
        findViewById<ConstraintLayout>(R.id.cl_right_player_info)
                .setOnClickListener {
                    LiveEventBus.get<Any>("event_player_info_view_change_room_right")
                            .post(null)
                }
    }

    private fun initEvent() {
        // The context must be a FragmentActivity or this cast throws, and the observer lives as
        // long as that activity's lifecycle.
        LiveEventBus.get("event_update_right_player_status", UpdatePlayerStatusBean::class.java)
                .observe(mContext as FragmentActivity, Observer {
                    // 赋值主播头像和名字
                    findViewById<SimpleDraweeView>(R.id.iv_avatar)
                            .setImageURI(APIBase.getUSerAvatarUrl(it?.uid))
                    findViewById<TextView>(R.id.tv_player_name).text = it?.nickName
                    findViewById<TextView>(R.id.tv_player_address).text = it?.playerAddress
                    // 赋值主客场
                    when (it?.homeType) {
                        0 -> findViewById<TextView>(R.id.tv_player_name_desc).text = "选手"
                        1 -> findViewById<TextView>(R.id.tv_player_name_desc).text = "主场"
                        2 -> findViewById<TextView>(R.id.tv_player_name_desc).text = "客场"
                    }

                })
    }
}
