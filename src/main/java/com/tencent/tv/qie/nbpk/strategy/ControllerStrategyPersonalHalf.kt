/*
 * Restyles the shared PK controller layout for portrait half-screen, the smaller counterpart of
 * ControllerStrategyPersonalFullscreen. initView hides the info button, host view, both address
 * chips and the right player card, shrinks the left card, and moves the status bar to the bottom.
 * The team name is shown in a separate view from getPlayerAddressView, which the caller places and
 * passes back to updatePlayerAndAddressInfoView. onConfigChange hands a fullscreen strategy to the
 * caller once the screen turns landscape. updateViewDetailData does nothing, so the host view
 * stays hidden as initView left it.
 */
package com.tencent.tv.qie.nbpk.strategy

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.text.TextUtils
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

class ControllerStrategyPersonalHalf : ControllerStrategy {
    override fun initView(view: View) {
        // The info button and host view are hidden in half-screen; fullscreen shows both.
        view.findViewById<View>(R.id.btn_pk_info).visibility = View.GONE

        val viewHost = view.findViewById<View>(R.id.view_host)
        viewHost.visibility = View.GONE
        val viewPkStatus = view.findViewById<View>(R.id.view_pk_status)
        viewPkStatus.visibility = View.VISIBLE
        val llPkStatus = viewPkStatus.findViewById<View>(R.id.ll_pk_status)
        (viewPkStatus.findViewById<View>(R.id.tv_pk_status) as TextView).textSize = 11F
        (viewPkStatus.findViewById<View>(R.id.tv_pk_status_time) as TextView).textSize = 11F
        // The bar is 27 tall with 11sp text and its own background, against 32 and 12sp in
        // fullscreen.
        llPkStatus.setBackgroundResource(R.drawable.nbpk_bg_status_up)
        llPkStatus.updateLayoutParams(
            height = 27f,
            updateH = true
        )
        // This is the reverse of fullscreen: ALIGN_PARENT_TOP is removed first so it is not
        // combined with the bottom rule.
        val statusLayoutParams = viewPkStatus.layoutParams as RelativeLayout.LayoutParams
        statusLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
        statusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        viewPkStatus.layoutParams = statusLayoutParams

        // Both address chips are hidden because the team name is shown in the inflated address
        // view instead.
        val leftAddressView = view.findViewById<View>(R.id.view_left_player_address)
        leftAddressView.visibility = View.GONE
        val rightAddressView = view.findViewById<View>(R.id.view_right_player_address)
        rightAddressView.visibility = View.GONE

        val viewLeftPlayer = view.findViewById<View>(R.id.view_left_player_info)
        viewLeftPlayer.updateLayoutParams(leftMargin = 10f, topMargin = 10f)
        val clLeftPlayer = viewLeftPlayer.findViewById<ConstraintLayout>(R.id.cl_left_player_info)
        clLeftPlayer.updateLayoutParams(height = 23f, updateH = true)
        // Padding is 0.5dp left and 5.5dp right, matching the 23-high card and 22x22 avatar.
        clLeftPlayer.setPadding(DisPlayUtil.dip2px(clLeftPlayer.context, 0.5f), 0, DisPlayUtil.dip2px(clLeftPlayer.context, 5.5f), 0)
        clLeftPlayer.setBackgroundResource(R.drawable.nbpk_bg_000000_percent50_radius_13)

        val ivAvatarLeft = viewLeftPlayer.findViewById<View>(R.id.iv_avatar)
        ivAvatarLeft.updateLayoutParams(width = 22f, height = 22f, updateW = true, updateH = true)
        val llInfoLeft = viewLeftPlayer.findViewById<View>(R.id.ll_info)
        llInfoLeft.updateLayoutParams(leftMargin = 3f)
        // The address line in the player card is hidden; the separate address view carries the
        // team name instead.
        viewLeftPlayer.findViewById<View>(R.id.tv_player_address).visibility = View.GONE
        (viewLeftPlayer.findViewById<View>(R.id.tv_player_name_desc) as TextView).textSize = 11F
        (viewLeftPlayer.findViewById<View>(R.id.tv_player_name) as TextView).textSize = 11F

        val viewRightPlayer = view.findViewById<View>(R.id.view_right_player_info)
        viewRightPlayer.visibility = View.GONE

    }

    /**
     * Only a switch to landscape swaps the strategy, and a null callback means no swap.
     */
    override fun onConfigChange(isLandscape: Boolean,view: View, changeStrategy: ((strategy: ControllerStrategy) -> Unit)?) {
        if (isLandscape) {
            changeStrategy?.invoke(ControllerStrategyPersonalFullscreen())
        }
    }

    override fun getPlayerAddressView(context: Context): View? {
        // Inflated with no parent, so each call returns a new, detached view that the caller must
        // add to its own layout.
        return LayoutInflater.from(context).inflate(R.layout.nbpk_layout_player_address_personal, null)
    }

    override fun updatePlayerAndAddressInfoView(nbpkInfo: NbpkInfoBean?, roomInfo: RoomBean?,
        addressView: View?, rootView: View) {
        // Shown before any data check, so it stays visible even when nbpkInfo or joinUserList is
        // null.
        addressView?.visibility = View.VISIBLE
        val viewLeftPlayerInfo = rootView.findViewById<View>(R.id.view_left_player_info)

        // This is null when addressView is null, and then the name updates below are skipped.
        val tvPkAddressName = addressView?.findViewById<TextView>(R.id.tv_address_name_personal)

        nbpkInfo?.run {
            if (joinUserList != null) {
                // Only the first joined user is used; an empty list passes null, which makes both
                // helpers return without changes.
                val nbpkRecruiterBean = if (joinUserList.size > 0) joinUserList[0] else null
                updateAddressNameByData(nbpkRecruiterBean, nbpkInfo, tvPkAddressName)
                updatePlayerInfoByData(nbpkRecruiterBean, viewLeftPlayerInfo,this)
            }
        }

    }

    private fun updateAddressNameByData(nbpkRecruiterBean: NbpkRecruiterBean?,
        nbpkInfo: NbpkInfoBean?, tvPkAddressName:TextView?) {
        nbpkInfo?:return
        nbpkRecruiterBean?:return
        // The text is set before the visibility check, so a hidden label still holds the latest
        // team name.
        tvPkAddressName?.text = nbpkRecruiterBean.teamName
        // The label shows only when teamName is non-empty and lineStatus is 2; otherwise INVISIBLE
        // keeps its space in the layout.
        if (!TextUtils.isEmpty(nbpkRecruiterBean.teamName) && nbpkInfo.gamingStatus?.lineStatus == 2) {
            tvPkAddressName?.visibility = View.VISIBLE
        } else {
            tvPkAddressName?.visibility = View.INVISIBLE
        }
    }

    private fun updatePlayerInfoByData(nbpkRecruiterBean: NbpkRecruiterBean?, playerInfoView: View,
        nbpkInfo: NbpkInfoBean?) {

        if (nbpkRecruiterBean != null && nbpkInfo != null) {
            // Status 0 only hides the card and, unlike fullscreen, posts no address event; any
            // other status shows the card and posts the player's data with pkRules.matchId.
            if (nbpkRecruiterBean.status == 0) {
                playerInfoView.visibility = View.GONE
            } else {
                playerInfoView.visibility = View.VISIBLE
                LiveEventBus.get<Any>("event_update_left_player_status").post(
                    UpdatePlayerStatusBean(nbpkRecruiterBean.teamName, nbpkRecruiterBean.playerUid, nbpkRecruiterBean.userName, nbpkRecruiterBean.status, nbpkInfo.pkRules.matchId, 1, 0))
            }
        }

    }

    /**
     * Left empty, so the host view keeps the GONE state set in initView.
     */
    override fun updateViewDetailData(nbpkInfo: NbpkInfoBean?, roomInfo: RoomBean?,
                                      rootView: View) {
    }
}
