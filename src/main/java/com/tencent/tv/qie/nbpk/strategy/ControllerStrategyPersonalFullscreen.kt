/*
 * Restyles the shared PK controller layout for landscape fullscreen and fills it from NbpkInfoBean
 * updates; it is the fullscreen counterpart of ControllerStrategyPersonalHalf. initView shows the
 * info button, the host view and a top-aligned status bar, enlarges the left player card, and
 * hides both right-side views. onConfigChange hands a new half-screen strategy to the caller's
 * callback once the screen leaves landscape. The data methods choose between the left address chip
 * and the left player card from the first joined user's status. They push the details to those
 * views through LiveEventBus events instead of setting text here.
 */
package com.tencent.tv.qie.nbpk.strategy

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.text.TextUtils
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

class ControllerStrategyPersonalFullscreen : ControllerStrategy {
    override fun initView(view: View) {
        // The PK info button is visible only in this mode; the half-screen strategy hides it.
        view.findViewById<View>(R.id.btn_pk_info).visibility = View.VISIBLE

        val viewHost = view.findViewById<View>(R.id.view_host)
        viewHost.visibility = View.VISIBLE
        val viewPkStatus = view.findViewById<View>(R.id.view_pk_status)
        viewPkStatus.visibility = View.VISIBLE
        val llPkStatus = viewPkStatus.findViewById<View>(R.id.ll_pk_status)
        (viewPkStatus.findViewById<View>(R.id.tv_pk_status) as TextView).textSize = 12F
        (viewPkStatus.findViewById<View>(R.id.tv_pk_status_time) as TextView).textSize = 12F
        // The status bar is 32 tall with 12sp text here, against 27 and 11sp with a different
        // background in half-screen mode.
        llPkStatus.setBackgroundResource(R.drawable.nbpk_bg_status)
        llPkStatus.updateLayoutParams(
            height = 32f,
            updateH = true
        )
        // ALIGN_PARENT_BOTTOM must be removed because the half-screen strategy adds it; a
        // RelativeLayout child holding both rules would stretch between top and bottom. Assigning
        // layoutParams back makes the change take effect.
        val statusLayoutParams = viewPkStatus.layoutParams as RelativeLayout.LayoutParams
        statusLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        statusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        viewPkStatus.layoutParams = statusLayoutParams

        // Only the left address chip is shown, because the right player's address and card are
        // hidden in this mode.
        val leftAddressView = view.findViewById<View>(R.id.view_left_player_address)
        leftAddressView.updateLayoutParams(leftMargin = 10f, topMargin = 10f)
        leftAddressView.visibility = View.VISIBLE
        leftAddressView.findViewById<View>(R.id.fl_address_icon).setBackgroundResource(R.drawable.nbpk_bg_000000_percent35_radius_13)
        leftAddressView.findViewById<View>(R.id.tv_address).setBackgroundResource(R.drawable.nbpk_bg_000000_percent32_radius_13)
        val rightAddressView = view.findViewById<View>(R.id.view_right_player_address)
        rightAddressView.visibility = View.GONE

        val viewLeftPlayer = view.findViewById<View>(R.id.view_left_player_info)
        viewLeftPlayer.updateLayoutParams(leftMargin = 10f, topMargin = 9f)
        val clLeftPlayer = viewLeftPlayer.findViewById<ConstraintLayout>(R.id.cl_left_player_info)
        clLeftPlayer.updateLayoutParams(height = 36f, updateH = true)
        // Padding is 2dp on the left and 15dp on the right, converted to pixels for the current
        // screen density.
        clLeftPlayer.setPadding(DisPlayUtil.dip2px(clLeftPlayer.context, 2f), 0, DisPlayUtil.dip2px(clLeftPlayer.context, 15f), 0)
        clLeftPlayer.setBackgroundResource(R.drawable.nbpk_bg_000000_percent50_radius_18)

        val ivAvatarLeft = viewLeftPlayer.findViewById<View>(R.id.iv_avatar)
        ivAvatarLeft.updateLayoutParams(width = 32f, height = 32f, updateW = true, updateH = true)
        val llInfoLeft = viewLeftPlayer.findViewById<View>(R.id.ll_info)
        llInfoLeft.updateLayoutParams(leftMargin = 5f)
        // The address line inside the player card appears only in fullscreen; half-screen hides
        // it.
        viewLeftPlayer.findViewById<View>(R.id.tv_player_address).visibility = View.VISIBLE
        (viewLeftPlayer.findViewById<View>(R.id.tv_player_name_desc) as TextView).textSize = 12F
        (viewLeftPlayer.findViewById<View>(R.id.tv_player_name) as TextView).textSize = 12F

        val viewRightPlayer = view.findViewById<View>(R.id.view_right_player_info)
        viewRightPlayer.visibility = View.GONE
    }

    /**
     * Only a switch to portrait swaps the strategy, and a null callback means no swap happens.
     */
    override fun onConfigChange(isLandscape: Boolean,view: View, changeStrategy: ((strategy: ControllerStrategy) -> Unit)?) {
        if (!isLandscape) {
            changeStrategy?.invoke(ControllerStrategyPersonalHalf())
        }
    }

    /**
     * No separate address view exists here; the address is shown by view_left_player_address
     * inside the root layout.
     */
    override fun getPlayerAddressView(context: Context): View? {
        return null
    }

    override fun updatePlayerAndAddressInfoView(nbpkInfo: NbpkInfoBean?, roomInfo: RoomBean?,
        addressView: View?, rootView: View) {
        val leftAddress = rootView.findViewById<View>(R.id.view_left_player_address)
        val viewLeftPlayerInfo = rootView.findViewById<View>(R.id.view_left_player_info)

        // Hides any address view passed in, such as one inflated by the half-screen strategy, so
        // it doesn't overlap the in-layout chip.
        addressView?.visibility = View.GONE
        nbpkInfo?.run {
            if (joinUserList != null) {
                // Only the first joined user is used. An empty list yields null, and a null list
                // skips the call; either way the current visibility is left unchanged.
                val nbpkRecruiterBean = if (joinUserList.size > 0) joinUserList[0] else null
                updatePlayerInfoByData(nbpkRecruiterBean, viewLeftPlayerInfo, leftAddress, this)

            }
        }
    }

    private fun updatePlayerInfoByData(nbpkRecruiterBean: NbpkRecruiterBean?,
        playerInfoView: View, leftPlayerAddressView: View, nbpkInfo: NbpkInfoBean?) {
        if (nbpkRecruiterBean != null && nbpkInfo != null) {
            // Status 0 shows the address chip in place of the player card and posts
            // UpdateLeftUserAddress with the team name. Any other status shows the card and posts
            // the player's data with pkRules.matchId.
            if (nbpkRecruiterBean.status == 0) {
                playerInfoView.visibility = View.GONE
                leftPlayerAddressView.visibility = View.VISIBLE
                val bean = UpdateLeftUserAddress(1, nbpkRecruiterBean.teamName)
                LiveEventBus.get<Any>("event_update_left_address_info").post(bean)
            } else {
                playerInfoView.visibility = View.VISIBLE
                leftPlayerAddressView.visibility = View.GONE
                LiveEventBus.get<Any>("event_update_left_player_status").post(
                    UpdatePlayerStatusBean(nbpkRecruiterBean.teamName, nbpkRecruiterBean.playerUid, nbpkRecruiterBean.userName, nbpkRecruiterBean.status, nbpkInfo.pkRules.matchId, 1, 0))
            }
        }
    }

    override fun updateViewDetailData(nbpkInfo: NbpkInfoBean?, roomInfo: RoomBean?,
                                      rootView: View) {
        val anchorInfo = nbpkInfo?.anchorInfo
        val hostView = rootView.findViewById<View>(R.id.view_host)
        // The host view is hidden when there is no anchor, the anchor name is empty, or the
        // anchor's roomID equals the current room's id. For example, roomID "123" in room "123"
        // hides it. If roomInfo is null, the ids match only when roomID is also null.
        if (anchorInfo == null || TextUtils.isEmpty(anchorInfo.anchorName)
                || TextUtils.equals(anchorInfo.roomID, roomInfo?.id)) {
            hostView.visibility = View.GONE
        } else {
            // The anchor data and the true flag are posted before the view is made visible, so its
            // listeners are filled first.
            LiveEventBus.get<Any>("event_update_host_view")
                    .post(anchorInfo)
            LiveEventBus.get<Any>("event_host_view_click_viewer")
                    .post(true)
            hostView.visibility = View.VISIBLE
        }
    }
}
