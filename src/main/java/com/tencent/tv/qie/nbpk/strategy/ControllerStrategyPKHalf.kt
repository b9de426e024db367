/*
 * Applies a half-screen layout to the PK overlay and feeds it player data. initView shrinks and
 * repositions the status bar, the two player info cards and the waiting-entrance images, and hides
 * the host, PK info button and player address views. onConfigChange hands the caller a fullscreen
 * strategy once the screen turns landscape. updatePlayerAndAddressInfoView takes the first two
 * joinUserList entries as the left and right players. It fills the team-name labels, then posts an
 * UpdatePlayerStatusBean for each active player on a LiveEventBus key for that side. The class
 * keeps no state, so each call works only from the views and beans passed in.
 */
package com.tencent.tv.qie.nbpk.strategy

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.nbpk.bean.NbpkRecruiterBean
import com.tencent.tv.qie.nbpk.bean.UpdatePlayerStatusBean
import com.tencent.tv.qie.nbpk.helper.updateLayoutParams
import com.tencent.tv.qie.util.DisPlayUtil

import tv.douyu.model.bean.RoomBean

/**
 * 半屏模式的显示控制策略
 */
class ControllerStrategyPKHalf : ControllerStrategy {

    /**
     * Changes only the properties touched here, on views found by id under the given root. Text
     * sizes are set in sp through COMPLEX_UNIT_SP, and the other numbers go to the
     * updateLayoutParams helper as floats.
     */
    override fun initView(view: View) {
        //隐藏PK信息按钮和主播视图
        view.findViewById<View>(R.id.btn_pk_info).visibility = View.GONE
        view.findViewById<View>(R.id.view_host).visibility = View.GONE
        //PK状态
        val viewPkStatus = view.findViewById<View>(R.id.view_pk_status)
        viewPkStatus.visibility = View.VISIBLE
        val llStatus = viewPkStatus.findViewById<View>(R.id.ll_pk_status)
        viewPkStatus.findViewById<TextView>(R.id.tv_pk_status).setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        viewPkStatus.findViewById<TextView>(R.id.tv_pk_status_time).setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        llStatus.setBackgroundResource(R.drawable.nbpk_bg_status_up)
        // The updateH flag is passed with height so the helper applies the 27 height to the status
        // container.
        llStatus.updateLayoutParams(
            height = 27f,
            updateH = true,
        )
        (viewPkStatus.layoutParams as RelativeLayout.LayoutParams).run {
            //移除对齐父控件顶部的规则
            removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            //添加对齐父控件底部的规则
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            // Assigning layoutParams back, not just editing the rules in place, makes the view
            // request a new layout. Without it the bottom alignment may not show until something
            // else relayouts.
            viewPkStatus.layoutParams = this
        }

        //播放器地址
        view.findViewById<View>(R.id.view_left_player_address).visibility = View.GONE
        view.findViewById<View>(R.id.view_right_player_address).visibility = View.GONE
        //播放器信息
        val leftPlayerInfoView = view.findViewById<View>(R.id.view_left_player_info)
        leftPlayerInfoView.updateLayoutParams(leftMargin = 10f, bottomMargin = 10f)
        val leftClPlayerInfo = leftPlayerInfoView.findViewById<ConstraintLayout>(R.id.cl_left_player_info)
        leftClPlayerInfo.updateLayoutParams(
            height = 23f,
            updateH = true,
        )
        // Left and right padding are uneven, 0.5 and 5.5 dip turned into pixels. The right card
        // below mirrors them, 5.5 and 0.5.
        leftClPlayerInfo.setPadding(
            DisPlayUtil.dip2px(leftClPlayerInfo.context, 0.5F), 0,
            DisPlayUtil.dip2px(leftClPlayerInfo.context, 5.5f), 0
        )
        leftClPlayerInfo.setBackgroundResource(R.drawable.nbpk_bg_player_info_red)
        leftPlayerInfoView.findViewById<View>(R.id.iv_avatar).updateLayoutParams(
            width = 22f, height = 22f,
            updateW = true,
            updateH = true
        )
        leftPlayerInfoView.findViewById<View>(R.id.ll_info).updateLayoutParams(leftMargin = 3f)
        leftPlayerInfoView.findViewById<View>(R.id.tv_player_address).visibility = View.GONE
        leftPlayerInfoView.findViewById<TextView>(R.id.tv_player_name_desc).setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        leftPlayerInfoView.findViewById<TextView>(R.id.tv_player_name).setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

        val rightPlayerInfoView = view.findViewById<View>(R.id.view_right_player_info)
        rightPlayerInfoView.updateLayoutParams(
            rightMargin = 10f,
            bottomMargin = 10f
        )
        val rightClPlayerInfo = rightPlayerInfoView.findViewById<ConstraintLayout>(R.id.cl_right_player_info)
        rightClPlayerInfo.updateLayoutParams(
            height = 23f,
            updateH = true
        )
        rightClPlayerInfo.setPadding(
            DisPlayUtil.dip2px(rightClPlayerInfo.context, 5.5f), 0,
            DisPlayUtil.dip2px(rightClPlayerInfo.context, 0.5F), 0
        )
        rightClPlayerInfo.setBackgroundResource(R.drawable.nbpk_bg_player_info_blue)
        rightPlayerInfoView.findViewById<View>(R.id.iv_avatar).updateLayoutParams(
            width = 22f, height = 22f,
            updateW = true,
            updateH = true
        )
        rightPlayerInfoView.findViewById<View>(R.id.ll_info).updateLayoutParams(rightMargin = 3f)
        rightPlayerInfoView.findViewById<View>(R.id.tv_player_address).visibility = View.GONE
        rightPlayerInfoView.findViewById<TextView>(R.id.tv_player_name_desc).setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        rightPlayerInfoView.findViewById<TextView>(R.id.tv_player_name).setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        //等待主播入场
        view.findViewById<View>(R.id.view_wait_player).run {
            this.findViewById<View>(R.id.iv_entrance_left).updateLayoutParams(
                width = 68f,
                height = 29f,
                updateW = true,
                updateH = true,
            )
            this.findViewById<TextView>(R.id.tv_player_waiting_left).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            this.findViewById<View>(R.id.iv_entrance_right).updateLayoutParams(
                width = 68f,
                height = 29f,
                updateW = true,
                updateH = true,
            )
            this.findViewById<TextView>(R.id.tv_player_waiting_right).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
    }

    /**
     * Only a switch to landscape acts, by handing the listener a new fullscreen strategy. Portrait
     * does nothing, and a null listener means no switch happens.
     */
    override fun onConfigChange(
        isLandscape: Boolean,
        view: View,
        listener: ((ControllerStrategy) -> Unit)?
    ) {
        //全屏回调
        if (isLandscape) {
            //切换为满屏模式的显示控制策略
            listener?.invoke(ControllerStrategyPKFullscreen())
        }
    }

    /**
     * Does nothing in this strategy, so detail data has no effect on the half-screen overlay.
     */
    override fun updateViewDetailData(nbpkInfoBean: NbpkInfoBean?, roomBean: RoomBean?, rootView: View) {
    }

    override fun getPlayerAddressView(context: Context): View? {
        // A null parent means layout_* attributes on the layout's root are not applied until the
        // caller attaches the view to a container.
        return LayoutInflater.from(context).inflate(R.layout.nbpk_layout_player_address_pk, null)
    }

    override fun updatePlayerAndAddressInfoView(
        nbpkInfoBean: NbpkInfoBean?,
        roomBean: RoomBean?,
        addressView: View?,
        rootView: View
    ) {
        //展示播放器地址
        addressView?.visibility = View.VISIBLE

        val tvAddressNameLeft = addressView?.findViewById<TextView>(R.id.tv_address_name_left)
        val llLeftAddressName = addressView?.findViewById<View>(R.id.ll_left_address_name)
        val tvAddressNameRight = addressView?.findViewById<TextView>(R.id.tv_address_name_right)
        val llRightAddressName = addressView?.findViewById<View>(R.id.ll_right_address_name)
        val viewLeftPlayerInfo = rootView.findViewById<View>(R.id.view_left_player_info)
        val viewRightPlayerInfo = rootView.findViewById<View>(R.id.view_right_player_info)
        // The address view is made visible before this point, so with a null joinUserList it shows
        // but no labels or player cards are updated.
        nbpkInfoBean?.joinUserList?.let {
            var leftPlayerInfo: NbpkRecruiterBean? = null
            // Indexes are checked against size, so short lists leave a side null. With one entry,
            // rightPlayerInfo stays null, and both right-side helpers return at once, leaving the
            // right views as they were.
            if (it.size > 0) {
                leftPlayerInfo = it[0]
            }
            var rightPlayerInfo: NbpkRecruiterBean? = null
            if (it.size > 1) {
                rightPlayerInfo = it[1]
            }
            //更新地址信息
            updateAddressNameByData(
                leftPlayerInfo,
                nbpkInfoBean,
                tvAddressNameLeft,
                llLeftAddressName
            )
            updateAddressNameByData(
                rightPlayerInfo,
                nbpkInfoBean,
                tvAddressNameRight,
                llRightAddressName
            )
            //更新玩家信息
            updatePlayerInfoByData(
                leftPlayerInfo,
                viewLeftPlayerInfo,
                nbpkInfoBean,
                roomBean,
                true
            )
            updatePlayerInfoByData(
                rightPlayerInfo,
                viewRightPlayerInfo,
                nbpkInfoBean,
                roomBean,
                false
            )
        }
    }

    /**
     * 更新地址信息
     */
    private fun updateAddressNameByData(
        playerInfo: NbpkRecruiterBean?, nbpkInfoBean: NbpkInfoBean?,
        tvPkAddressName: TextView?, llAddressName: View?
    ) {
        // Either bean being null leaves the label and its container untouched.
        nbpkInfoBean ?: return
        playerInfo ?: return
        // The text is set even when the container ends up hidden, so the label stays current for a
        // later lineStatus change.
        tvPkAddressName?.text = playerInfo.teamName
        if (!TextUtils.isEmpty(playerInfo.teamName)
            && nbpkInfoBean.gamingStatus?.lineStatus == 2
        ) {
            llAddressName?.visibility = View.VISIBLE
            return
        }
        // INVISIBLE rather than GONE keeps the container's space in the layout. This branch runs
        // for an empty team name or any lineStatus other than 2, including a null gamingStatus.
        llAddressName?.visibility = View.INVISIBLE
    }

    private fun updatePlayerInfoByData(
        playerInfo: NbpkRecruiterBean?,
        playerInfoView: View,
        nbpkInfoBean: NbpkInfoBean?,
        roomBean: RoomBean?,
        isLeftInfo: Boolean
    ) {
        nbpkInfoBean ?: return
        roomBean ?: return
        playerInfo ?: return
        // A player with status 0 gets the card removed from layout and no status event is posted
        // for that side.
        if (playerInfo.status == 0) {
            playerInfoView.visibility = View.GONE
            return
        }
        playerInfoView.visibility = View.VISIBLE
        val teamName = playerInfo.teamName
        val userId = playerInfo.playerUid
        val userName = playerInfo.userName
        val userStatus = playerInfo.status
        val matchId = nbpkInfoBean.pkRules.matchId
        val homeType = getHomeTypeByRoomID(nbpkInfoBean, roomBean, playerInfo)
        val statusBean = UpdatePlayerStatusBean(
            teamName,
            userId,
            userName,
            userStatus,
            matchId,
            2,
            homeType
        )
        // Left and right cards use separate keys, so observers get updates only for their own
        // side.
        val key =
            if (isLeftInfo) "event_update_left_player_status" else "event_update_right_player_status"
        // Observers registered on the same key through LiveEventBus get statusBean; the event is
        // the only output here besides the card's visibility.
        LiveEventBus.get<Any>(key).post(statusBean)
    }

    /**
     * The checks run in order, and the anchor room wins over the player room. Example: anchor
     * roomID "A", player roomID "B", current room id "B" gives 1; current room "C" gives 2.
     * TextUtils.equals treats two nulls as equal, so a missing anchorInfo with a null room id
     * returns 0.
     */
    private fun getHomeTypeByRoomID(
        nbpkInfoBean: NbpkInfoBean?,
        roomBean: RoomBean?,
        playerInfo: NbpkRecruiterBean?
    ): Int {
        val anchor = nbpkInfoBean?.anchorInfo
        if (TextUtils.equals(anchor?.roomID, roomBean?.id)) {
            return 0  //主播房间
        } else if (TextUtils.equals(playerInfo?.roomID, roomBean?.id)) {
            return 1  //玩家房间
        }
        return 2 //其他房间
    }

}
