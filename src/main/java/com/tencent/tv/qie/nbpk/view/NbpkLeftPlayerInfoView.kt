/*
 * Inflates the left player card and keeps it in sync with two event bus channels, observed for the
 * lifecycle of the hosting activity. A player-status event repaints the card's background, avatar,
 * name, address and side label. A record-type event repaints only the background, so whichever
 * event arrives last decides it. Tapping the card posts a null payload on the left room-change
 * channel.
 */
package com.tencent.tv.qie.nbpk.view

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

class NbpkLeftPlayerInfoView : FrameLayout {


    /**
     * Kept so initEvent can cast it to FragmentActivity as the lifecycle owner; a context of any
     * other type throws ClassCastException during construction.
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

    /**
     * Inflation must come before initEvent and initListener, because both look up child views by
     * id.
     */
    private fun initView(context: Context?) {
        mContext = context
        LayoutInflater.from(mContext).inflate(R.layout.nbpk_view_left_player_info, this)
        initEvent()

        initListener();
    }

    private fun initListener() {
        findViewById<ConstraintLayout>(R.id.cl_left_player_info).setOnClickListener {
            LiveEventBus.get<Any>("event_player_info_view_change_room_left").post(null)
        }
    }

    private fun initEvent() {
        //更新选手信息
        LiveEventBus.get("event_update_left_player_status", UpdatePlayerStatusBean::class.java).observe(mContext as FragmentActivity) { bean ->

                val homeType = bean?.homeType


                // gameType 1 picks the same background as record type 1; any other value,
                // including a null bean, picks the one used for record type 2.
                if (bean?.gameType == 1) {
                    findViewById<ConstraintLayout>(R.id.cl_left_player_info)
                        .setBackgroundResource(R.drawable.nbpk_bg_59000000_radius_18)
                } else {
                    findViewById<ConstraintLayout>(R.id.cl_left_player_info)
                        .setBackgroundResource(R.drawable.nbpk_bg_ccf3004d_radius_18)
                }


                findViewById<SimpleDraweeView>(R.id.iv_avatar).setImageURI(APIBase.getUSerAvatarUrl(bean?.uid))
                findViewById<TextView>(R.id.tv_player_name).text = bean?.nickName
                findViewById<TextView>(R.id.tv_player_address).text = bean?.playerAddress
                // A null homeType or a value outside 0 to 2 leaves the label showing its previous
                // text.
                when (homeType) {
                    0 -> findViewById<TextView>(R.id.tv_player_name_desc).text = "选手"
                    1 -> findViewById<TextView>(R.id.tv_player_name_desc).text = "主场"
                    2 -> findViewById<TextView>(R.id.tv_player_name_desc).text = "客场"
                }
            }


        //根据录制类型切换背景
        LiveEventBus.get("event_record_type", Int::class.java)
            .observe(mContext as FragmentActivity) { integer ->
                when(integer) {
                    // Record types other than 1 and 2 leave the background unchanged.
                    1 ->  findViewById<ConstraintLayout>(R.id.cl_left_player_info)
                        .setBackgroundResource(R.drawable.nbpk_bg_59000000_radius_18)
                    2 ->findViewById<ConstraintLayout>(R.id.cl_left_player_info)
                        .setBackgroundResource(R.drawable.nbpk_bg_ccf3004d_radius_18)
                }
            }
    }
}
