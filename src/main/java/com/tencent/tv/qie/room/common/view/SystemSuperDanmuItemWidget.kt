/*
 * Shows one anti-fraud system super-danmu message as a styled text line when a bean is set as this
 * view's tag, then asks the player to hide it after five seconds. setTag calls showItem, which
 * stores the bean that onItemClick and gotoRoom later read. A click on the item either opens
 * another room, after fetching that room's show style, or opens a web page, depending on the
 * message link type. The isNormal flag must be set before the tag, because showItem reads it to
 * choose colors, background and icon.
 */
package com.tencent.tv.qie.room.common.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSystemSuperDanmuBean
import com.tencent.tv.qie.qiedanmu.style.ChatBean
import com.tencent.tv.qie.room.common.bean.RoomTypeBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.view.view.player.PlayerActivityControl

class SystemSuperDanmuItemWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 屏幕模式 false是小屏
     */
    @JvmField
    var isNormal = false

    /**
     * Holds the inflated root, which is this widget itself because the layout is attached to it;
     * it gets the background drawable and the click listener.
     */
    private var background: View? = null

    /**
     * Last bean that was actually shown; null or message-less tags do not overwrite it.
     */
    private var systemSuperDanmuBean: ReceiveSystemSuperDanmuBean? = null

    var tv_cjdm: TextView? = null

    init {
        inflate(getContext(), R.layout.widget_item_super_danmu_system, this).also {
            background = it
            tv_cjdm = findViewById(R.id.tv_cjdm)
            it.setOnClickListener { v -> onItemClick(v) }
        }
    }

    /**
     * The tag is expected to be a ReceiveSystemSuperDanmuBean or null, since it is cast before
     * display.
     */
    override fun setTag(tag: Any?) {
        super.setTag(tag)
        showItem(tag as ReceiveSystemSuperDanmuBean?)
    }

    private fun showItem(systemSuperDanmuBean: ReceiveSystemSuperDanmuBean?) {
        // A null bean or a null msg leaves the view and its previous content unchanged.
        if (systemSuperDanmuBean?.msg != null) {
            this.systemSuperDanmuBean = systemSuperDanmuBean
            val chatBean = ChatBean()
            var content = systemSuperDanmuBean.msg.content
            // Text longer than 42 characters is cut to 40 plus "...", so 45 characters show as 43,
            // while exactly 42 are kept whole.
            if (content.toCharArray().size > 42) {
                val substring = content.substring(0, 40)
                content = substring + "..."
            }

            chatBean.addLocalPicture(context, R.drawable.icon_anti_fraud_prefix)

            if (isNormal) {
                background?.setBackgroundResource(R.drawable.bg_super_danmu_anti_fraud_item)
                chatBean.addText(content, ContextCompat.getColor(context, R.color.color_orange_ffad25))
                chatBean.addLocalPicture(context, R.drawable.icon_anti_fraud_plane)
            } else {
                background?.setBackgroundResource(R.drawable.bg_super_danmu_anti_fraud_item_girl)
                chatBean.addText(content, Color.WHITE)
                chatBean.addLocalPicture(context, R.drawable.icon_anti_fraud_plane_portrait)
            }
            tv_cjdm?.text = chatBean.style
            visibility = VISIBLE
            // The timer captures this bean so that it can later check whether the bean is still
            // the one on display.
            postDelayed({ dismissIfCurrent(systemSuperDanmuBean) }, 5000)
        }
    }

    private fun dismissIfCurrent(systemSuperDanmuBean: ReceiveSystemSuperDanmuBean?) {
        // Identity check: if a newer bean was set within the five seconds, the old timer does
        // nothing.
        if (tag === systemSuperDanmuBean)
            PlayerActivityControl.post("PLAYER_CONTROL_38", false, systemSuperDanmuBean)
    }

    private fun onItemClick(v: View?) {
        if (systemSuperDanmuBean?.msg == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // Type 1 opens a room and type 2 opens a web page; any other value only records the click.
        when (systemSuperDanmuBean?.msg?.linkType) {
            1 -> {
                gotoRoom()
            }
            2 -> {
                ARouter.getInstance().build("/app/recoweb")
                    .withString("url", systemSuperDanmuBean?.msg?.linkDetail)
                    .withBoolean("share", false)
                    .navigation()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun gotoRoom() {
        val currentRoom: RoomBean = QieBaseEventBus.getData("PLAYER_CONTROL_29") as RoomBean
        //当前房间不跳转
        if (!TextUtils.equals(systemSuperDanmuBean?.msg?.linkDetail, currentRoom.roomInfo.id)) {
            QieNetClient.getIns().put("room_id", systemSuperDanmuBean?.msg?.linkDetail)
                .GET("app_api/app_v5/get_show_style", object : QieEasyListener<RoomTypeBean>() {
                    // On failure, the room is still opened with the fixed style "1".
                    override fun onFailure(result: QieResult<RoomTypeBean>) {
                        PlayerActivityControl.post(
                            "PLAYER_CONTROL_6",
                            systemSuperDanmuBean?.msg?.linkDetail,
                            "1",
                            "0"
                        )
                    }

                    // On success, the server's showStyle is used and the jump is labeled with its
                    // source.
                    override fun onQieSuccess(result: QieResult<RoomTypeBean>) {
                        PlayerActivityControl.post(
                            "PLAYER_CONTROL_6",
                            systemSuperDanmuBean?.msg?.linkDetail,
                            result.data?.showStyle,
                            "",
                            "反欺诈超级弹幕"
                        )
                    }
                })
        }
    }
}
