/*
 * Landscape strategy for the PK overlay. It restyles views that already exist under a root view,
 * then shows player, address and host data, mostly by posting it to LiveEventBus channels for
 * other views to render. It keeps no state: every method looks its views up by id in the view it
 * is given. So initView and the update methods need a root that holds all these ids.
 * onConfigChange hands over to a ControllerStrategyPKHalf once the screen leaves landscape.
 */
package com.tencent.tv.qie.nbpk.strategy

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.nbpk.bean.NbpkRecruiterBean
import com.tencent.tv.qie.nbpk.bean.UpdateLeftUserAddress
import com.tencent.tv.qie.nbpk.bean.UpdatePlayerStatusBean
import com.tencent.tv.qie.nbpk.helper.updateLayoutParams
import com.tencent.tv.qie.util.DisPlayUtil

import tv.douyu.model.bean.RoomBean

class ControllerStrategyPKFullscreen : ControllerStrategy {

    /**
     * Only changes visibility, sizes, padding, backgrounds and text sizes, so calling it again on
     * the same root gives the same result. Each findViewById result is used without a null check,
     * so a root that lacks any of these ids throws.
     */
    override fun initView(view: View) {
        val btnPkInfo = view.findViewById<View>(R.id.btn_pk_info)
        btnPkInfo.visibility = View.VISIBLE

        val viewHost = view.findViewById<View>(R.id.view_host)
        viewHost.visibility = View.VISIBLE

        val viewPkStatus = view.findViewById<View>(R.id.view_pk_status)
        viewPkStatus.visibility = View.VISIBLE
        val llPkStatus = viewPkStatus.findViewById<View>(R.id.ll_pk_status)
        val tvPkStatus = viewPkStatus.findViewById<TextView>(R.id.tv_pk_status)
        // Status text is set to 12sp for both the status label and its timer.
        tvPkStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        val tvPkStatusTime = viewPkStatus.findViewById<TextView>(R.id.tv_pk_status_time)
        tvPkStatusTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        llPkStatus.setBackgroundResource(R.drawable.nbpk_bg_status)
        llPkStatus.updateLayoutParams(
            height = 32f,
            updateH = true
        )
        // Assumes the parent is a RelativeLayout. ALIGN_PARENT_BOTTOM is removed before
        // ALIGN_PARENT_TOP is added, because with both rules the view would stretch between the
        // two edges. Assigning layoutParams again makes the change take effect.
        viewPkStatus.layoutParams = (viewPkStatus.layoutParams as RelativeLayout.LayoutParams).apply {
            removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }

        val viewLeftPlayerAddress = view.findViewById<View>(R.id.view_left_player_address)
        viewLeftPlayerAddress.updateLayoutParams(
            leftMargin = 10f,
            bottomMargin = 10f
        )
        viewLeftPlayerAddress.visibility = View.VISIBLE
        // Both address containers reuse the ids fl_address_icon and tv_address, so each lookup is
        // scoped to its own container. The left side uses red backgrounds and the right side blue
        // ones, with the rounded corners mirrored.
        val flAddressIcon = viewLeftPlayerAddress.findViewById<View>(R.id.fl_address_icon)
        flAddressIcon.setBackgroundResource(R.drawable.nbpk_bg_red_b50039_left_radius_13)
        val tvAddress = viewLeftPlayerAddress.findViewById<View>(R.id.tv_address)
        tvAddress.setBackgroundResource(R.drawable.nbpk_bg_red_f3004d_right_radius_13)

        val viewRightPlayerAddress = view.findViewById<View>(R.id.view_right_player_address)
        viewRightPlayerAddress.updateLayoutParams(
            bottomMargin = 10f,
            rightMargin = 10f
        )
        viewRightPlayerAddress.visibility = View.VISIBLE
        val flAddressIcon1 = viewRightPlayerAddress.findViewById<View>(R.id.fl_address_icon)
        flAddressIcon1.setBackgroundResource(R.drawable.nbpk_bg_blue_00469b_right_radius_13)
        val tvAddress1 = viewRightPlayerAddress.findViewById<View>(R.id.tv_address)
        tvAddress1.setBackgroundResource(R.drawable.nbpk_bg_blue_0b73f2_left_radius_13)

        val viewLeftPlayerInfo = view.findViewById<View>(R.id.view_left_player_info)
        viewLeftPlayerInfo.updateLayoutParams(
            leftMargin = 10f,
            bottomMargin = 9f
        )
        val clLeftPlayerInfo = viewLeftPlayerInfo.findViewById<ConstraintLayout>(R.id.cl_left_player_info)
        clLeftPlayerInfo.updateLayoutParams(
            height = 36f,
            updateH = true
        )
        // Padding is 2dp on the avatar side and 15dp on the far side; the right panel below
        // mirrors this (15dp left, 2dp right).
        clLeftPlayerInfo.setPadding(
            DisPlayUtil.dip2px(clLeftPlayerInfo.context, 2f),
            0,
            DisPlayUtil.dip2px(clLeftPlayerInfo.context, 15f),
            0
        )

        clLeftPlayerInfo.setBackgroundResource(R.drawable.nbpk_bg_player_info_red_full)
        val ivAvater = viewLeftPlayerInfo.findViewById<View>(R.id.iv_avatar)
        ivAvater.updateLayoutParams(
            width = 32f,
            height = 32f,
            updateW = true,
            updateH = true
        )

        val llInfo = viewLeftPlayerInfo.findViewById<View>(R.id.ll_info)
        llInfo.updateLayoutParams(
            leftMargin = 5f
        )
        // The address line inside the player info panel is made visible in this mode.
        val tvPlayerAddress = viewLeftPlayerInfo.findViewById<View>(R.id.tv_player_address)
        tvPlayerAddress.visibility = View.VISIBLE

        val info1TvTitle = viewLeftPlayerInfo.findViewById<TextView>(R.id.tv_player_name_desc)
        info1TvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

        val info1TvInfo = viewLeftPlayerInfo.findViewById<TextView>(R.id.tv_player_name)
        info1TvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

        val viewRightPlayerInfo = view.findViewById<View>(R.id.view_right_player_info)
        viewRightPlayerInfo.updateLayoutParams(
            bottomMargin = 9f,
            rightMargin = 10f
        )
        val clRightPlayerInfo = viewRightPlayerInfo.findViewById<ConstraintLayout>(R.id.cl_right_player_info)
        clRightPlayerInfo.updateLayoutParams(
            height = 36f,
            updateH = true
        )
        clRightPlayerInfo.setPadding(
            DisPlayUtil.dip2px(clRightPlayerInfo.context, 15f),
            0,
            DisPlayUtil.dip2px(clRightPlayerInfo.context, 2f),
            0
        )

        clRightPlayerInfo.setBackgroundResource(R.drawable.nbpk_bg_player_info_blue_full)
        val ivAvater2 = viewRightPlayerInfo.findViewById<View>(R.id.iv_avatar)
        ivAvater2.updateLayoutParams(
            width = 32f,
            height = 32f,
            updateW = true,
            updateH = true
        )

        val llInfo2 = viewRightPlayerInfo.findViewById<View>(R.id.ll_info)
        llInfo2.updateLayoutParams(
            rightMargin = 5f
        )
        val tvPlayerAddress2 = viewRightPlayerInfo.findViewById<View>(R.id.tv_player_address)
        tvPlayerAddress2.visibility = View.VISIBLE

        val info2TvTitle = viewRightPlayerInfo.findViewById<TextView>(R.id.tv_player_name_desc)
        info2TvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

        val info2TvInfo = viewRightPlayerInfo.findViewById<TextView>(R.id.tv_player_name)
        info2TvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

        // The waiting-player entrance images are set to 88.5 by 37.5 with 17sp labels, the same on
        // both sides.
        val viewWaitplayer = view.findViewById<View>(R.id.view_wait_player)
        val ivLeft = viewWaitplayer.findViewById<View>(R.id.iv_entrance_left)
        ivLeft.updateLayoutParams(
            width = 88.5f,
            height = 37.5f,
            updateW = true,
            updateH = true
        )
        val tvLeft = viewWaitplayer.findViewById<TextView>(R.id.tv_player_waiting_left)
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)

        val ivRight = viewWaitplayer.findViewById<View>(R.id.iv_entrance_right)
        ivRight.updateLayoutParams(
            width = 88.5f,
            height = 37.5f,
            updateW = true,
            updateH = true
        )
        val tvRight = viewWaitplayer.findViewById<TextView>(R.id.tv_player_waiting_right)
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
    }

    /**
     * Does nothing in landscape, since this strategy already covers it. Otherwise it passes a new
     * ControllerStrategyPKHalf to the listener, which must swap it in and re-run its setup; view
     * is not used here.
     */
    override fun onConfigChange(
        isLandscape: Boolean,
        view: View,
        listener: ((ControllerStrategy) -> Unit)?
    ) {
        if (!isLandscape) {
            listener?.invoke(ControllerStrategyPKHalf())
        }
    }

    /**
     * Returns no separate address view because this mode uses the view_left_player_address and
     * view_right_player_address views already inside the root.
     */
    override fun getPlayerAddressView(context: Context): View? {
        return null
    }

    override fun updatePlayerAndAddressInfoView(
        nbpkInfoBean: NbpkInfoBean?,
        roomBean: RoomBean?,
        addressView: View?,
        rootView: View
    ) {
        // Despite the names, these are the whole address containers, not title text views.
        val morePlayerAddress1TvTitle = rootView.findViewById<View>(R.id.view_left_player_address)
        val morePlayerAddress2TvTitle = rootView.findViewById<View>(R.id.view_right_player_address)
        val morePlayerInfo1 = rootView.findViewById<View>(R.id.view_left_player_info)
        val morePlayerInfo2 = rootView.findViewById<View>(R.id.view_right_player_info)
        val recruiterList = nbpkInfoBean?.joinUserList

        // 只处理两个选手状态
        val player1Info = if (recruiterList != null) {
            if (recruiterList.size > 0) recruiterList[0] else null
        } else null
        val player2Info = if (recruiterList != null) {
            if (recruiterList.size > 1) recruiterList[1] else null
        } else null
        // Any address view handed in is hidden, because this mode shows addresses inside the root
        // instead.
        addressView?.visibility = View.GONE

        updatePlayerInfoByData(
            player1Info,
            morePlayerInfo1,
            morePlayerAddress1TvTitle,
            nbpkInfoBean, roomBean, true
        )
        updatePlayerInfoByData(
            player2Info,
            morePlayerInfo2,
            morePlayerAddress2TvTitle,
            nbpkInfoBean, roomBean, false
        )
    }

    /**
     * If recruiterBean, pkInfo or room is null, nothing happens, so the views keep whatever
     * visibility they had before.
     */
    private fun updatePlayerInfoByData(
        recruiterBean: NbpkRecruiterBean?,
        playerInfoView: View,
        playerAddressView: View,
        pkInfo: NbpkInfoBean?,
        room: RoomBean?,
        isLeftInfo: Boolean
    ) {
        if (recruiterBean != null && pkInfo != null && room != null) {
            // Status 0 shows the address tag in place of the player panel. The two channels carry
            // different payloads: the left one gets an UpdateLeftUserAddress and the right one the
            // bare teamName, so subscribers must expect those types.
            if (recruiterBean.status == 0) {
                playerInfoView.visibility = View.GONE
                playerAddressView.visibility = View.VISIBLE
                if (isLeftInfo) {
                    LiveEventBus.get<Any>("event_update_left_address_info")
                        .post(UpdateLeftUserAddress(2, recruiterBean.teamName))
                } else {
                    LiveEventBus.get<Any>("event_update_right_address_info")
                        .post(recruiterBean.teamName)
                }
            } else {
                playerInfoView.visibility = View.VISIBLE
                playerAddressView.visibility = View.GONE
                // Any other status shows the player panel and posts the player's details along
                // with the match id and the home type computed below.
                val data = UpdatePlayerStatusBean(
                    recruiterBean.teamName,
                    recruiterBean.playerUid,
                    recruiterBean.userName,
                    recruiterBean.status,
                    pkInfo.pkRules.matchId,
                    2, getHomeTypeByRoomID(pkInfo, room, recruiterBean)
                )

                val event = if (isLeftInfo) {
                    "event_update_left_player_status"
                } else {
                    "event_update_right_player_status"
                }

                LiveEventBus.get<Any>(event)
                    .post(data)
            }
        }
    }

    /**
     * Returns 0 when the current room is the anchor's room, 1 when it is this recruiter's room,
     * and 2 otherwise. The anchor check comes first, so if both match the result is 0.
     * TextUtils.equals treats two nulls as equal, so a null anchor roomID with a null room id also
     * gives 0. Example: anchor room "a", current room "b", recruiter room "b" gives 1.
     */
    private fun getHomeTypeByRoomID(
        pkInfo: NbpkInfoBean?,
        room: RoomBean?,
        recruiterBean: NbpkRecruiterBean?
    ): Int =
        when {
            TextUtils.equals(pkInfo?.anchorInfo?.roomID, room?.getId()) -> 0
            TextUtils.equals(recruiterBean?.roomID, room?.getId()) -> 1
            else -> 2
        }

    /**
     * Before showing view_host, it posts the anchor info and a viewer-click flag so that listeners
     * can fill it. If roomBean is null and the anchor's roomID is non-null, the ids differ and the
     * host view is shown; if both are null it stays hidden.
     */
    override fun updateViewDetailData(
        nbpkInfoBean: NbpkInfoBean?,
        roomBean: RoomBean?,
        rootView: View
    ) {
        val anchorInfo = nbpkInfoBean?.anchorInfo

        val viewHost = rootView.findViewById<View>(R.id.view_host)
        // 当主播信息为空， 或者当前房间就是主播房间则不显示
        if (anchorInfo != null
            && !TextUtils.isEmpty(anchorInfo.anchorName)
            && !TextUtils.equals(anchorInfo.roomID, roomBean?.getId())
        ) {
            LiveEventBus.get<Any>("event_update_host_view").post(anchorInfo)
            LiveEventBus.get<Any>("event_host_view_click_viewer").post(true)
            viewHost.visibility = View.VISIBLE
        } else {
            viewHost.visibility = View.GONE
        }
    }
}
