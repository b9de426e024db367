/*
 * Handles RTC events for a PK room that is already live while players are joining, and works
 * entirely through a shared PkControllerHelper that holds the views, view model, HUD and push
 * processor. Connection states 1 to 4 only show a toast. State 5 and any engine error open a stop
 * dialog whose negative button stops pushing, hides the root view and posts
 * RecorderControlEvent(2). Join and offline events look up each uid in
 * RtcLiveStreamHelper.userLocations (HOST, LEFT or RIGHT) to decide which waiting panels to show
 * and which join or leave call to send for the match id in pkRules.
 */
package com.tencent.tv.qie.pk

import android.view.View

import com.tencent.tv.qie.live.recorder.rtc_live.RtcHelperInterface
import com.tencent.tv.qie.live.recorder.rtc_live.RtcLiveStreamHelper
import com.tencent.tv.qie.live.recorder.rtc_live.UserInfo
import com.tencent.tv.qie.live.recorder.rtc_live.UserLocationEnum
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.pk.bean.JoinPkUserBean

import de.greenrobot.event.EventBus
import io.agora.rtc.IRtcEngineEventHandler

import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.dialog.AlertDialogInterface

/**
 *  已开播，等待入场
 */
class WaitingUserRtcCallback : RtcHelperInterface {
    /**
     * Every callback reads and changes state through this helper; nothing is kept in this class
     * itself.
     */
    private var helper: PkControllerHelper

    constructor(helper: PkControllerHelper) {
        this.helper = helper
    }

    /**
     * Only codes 1 to 5 are handled, and any other state value is ignored.
     */
    override fun onConnectionStateChanged(state: Int, reason: Int) {
        /**网络连接状态发生改变*/
        if (state == 1) {
            ToastUtils.getInstance().toast("网络连接断开")
        } else if (state == 2) {
            ToastUtils.getInstance().toast("建立网络连接中")
        } else if (state == 3) {
            ToastUtils.getInstance().toast("网络已连接")
        } else if (state == 4) {
            ToastUtils.getInstance().toast("重新建立网络连接中")
        } else if (state == 5) {
            // Only onNegativeEvent acts; onPositiveEvent is empty, so the other button just closes
            // the dialog and streaming goes on.
            helper.showConfirmStopDialog("网络连接断开,检查推流状态,推流失败请重新开播!",
                "确定", "取消", object : AlertDialogInterface {
                    override fun onNegativeEvent() {
                        // The HUD is shown and dismissed within the same synchronous call, around
                        // stopping the stream, hiding the root view and posting the control event.
                        helper.mKPHUD!!.show()
                        helper.mPushStreamingLiveProcessor?.stopPushStreaming()

                        helper.rootView?.visibility = View.GONE
                        //自动结束重新进入
                        EventBus.getDefault().post(RecorderControlEvent(2))
                        helper.mKPHUD.dismiss()
                    }

                    override fun onPositiveEvent() {
                    }
                })
        }
    }

    override fun onTotalDuration(time: Long) {

    }

    /**
     * Every error code, whatever its value, leads to the same dialog and teardown as connection
     * state 5, with the code shown in the message.
     */
    override fun onError(errorCode: Int) {
        helper.showConfirmStopDialog("推流发生错误,请重新开播! errorCode = $errorCode",
            "确定", "取消", object : AlertDialogInterface {
                override fun onNegativeEvent() {
                    helper.mKPHUD.show()
                    helper.mPushStreamingLiveProcessor?.stopPushStreaming()

                    helper.rootView?.visibility = View.GONE
                    //自动结束重新进入
                    EventBus.getDefault().post(RecorderControlEvent(2))
                    helper.mKPHUD.dismiss()
                }

                override fun onPositiveEvent() {
                }
            })

    }

    override fun onRtcStats(kbs: Int) {
        // Posting to the view runs the text and background update on the view's UI thread.
        helper.tvNetSpeedPK?.post(Runnable {
            helper.tvNetSpeedPK?.setText(kbs.toString() + "kb/s")
            // Rates of 100 or more get the normal background; for example, 99 gets the red one.
            if (kbs >= 100) {
                helper.tvNetSpeedPK?.setBackgroundResource(R.drawable.landscape_record_speed_bg)
            } else {
                helper.tvNetSpeedPK?.setBackgroundResource(R.drawable.landscape_record_speed_red_bg)
            }
        })

    }

    override fun onJoinChannelSuccess(uid: Int, userInfo: MutableMap<Int, UserInfo>?) {
        // Early path: the map holds one user and that uid is the host. It reports the join and
        // hides the waiting panel. A null map skips this path and is passed on to joinUserProcess.
        if (userInfo != null && userInfo!!.size == 1 && RtcLiveStreamHelper.userLocations[uid] == UserLocationEnum.HOST) {
            //自己的人数信息
            var pkRules = helper.mGamePkInfoBean?.pkRules
            if (pkRules != null) {
                var matchId = pkRules?.matchId
                if (matchId != null) {
                    // The uid is sent as a string.
                    helper.mViewModel.userJoin(matchId, "$uid")
                }
            }
            helper.llWaiting?.visibility = View.GONE
            return
        }
        helper.llWaiting?.visibility = View.VISIBLE
        helper.joinUserProcess(userInfo)
    }

    override fun onUserJoined(bigUserId: Int, uid: Int, userInfo: MutableMap<Int, UserInfo>?) {
        // Size 3 shows the operation buttons and hides the waiting panel; otherwise the waiting
        // panel stays visible.
        if (userInfo != null && userInfo!!.size == 3) {// 排除自己，已有 2 人
            // The buttons are only shown here; the other branch leaves them as they are.
            helper.updateOpretionButView(View.VISIBLE)
            helper.llWaiting?.visibility = View.GONE
        } else {
            helper.llWaiting?.visibility = View.VISIBLE
        }

        // Runs in both branches, after visibility has been set.
        helper.joinUserProcess(userInfo)
    }

    override fun onUserOffline(bigUserId: Int, uid: Int, userInfo: MutableMap<Int, UserInfo>?) {
        // Three cases. If the host left, report the leave and close the page. If one user remains
        // and bigUserId is the host, hide the panels. Otherwise a player left, and that side's
        // waiting slot is reset.
        if (RtcLiveStreamHelper.userLocations[uid] == UserLocationEnum.HOST) {
            // 是主播
            var pkRules = helper.mGamePkInfoBean?.pkRules
            if (pkRules != null) {
                var matchId = pkRules?.matchId
                if (matchId != null) {
                    // Reports the current account's uid, not the uid that went offline.
                    helper.mViewModel
                        .userLeave(matchId, UserInfoManger.getInstance().uid)
                    // The page is finished only when the push processor is also non-null;
                    // otherwise only the leave is reported.
                    if (helper.context !=null && helper.mPushStreamingLiveProcessor != null){
                        helper.mPushStreamingLiveProcessor?.stopPushStreaming()
                        helper.context.finish()
                    }
                }
            }
        } else if (userInfo != null && userInfo!!.size == 1 && RtcLiveStreamHelper.userLocations[bigUserId] == UserLocationEnum.HOST) {
            // Reached when the map holds one user and bigUserId is the host; that user's leave is
            // reported with the offline uid.
            helper.llWaiting?.visibility = View.GONE
            helper.updatePlayerInfoView(View.INVISIBLE, View.INVISIBLE)
            var pkRules = helper.mGamePkInfoBean?.pkRules
            if (pkRules != null) {
                var matchId = pkRules?.matchId
                if (matchId != null) {
                    helper.mViewModel.userLeave(matchId, "$uid")
                }
            }
            return
        } else {
            // 观众
            if (helper.mGamePkInfoBean?.gamingStatus?.currentStatus == 0) {
                // 未开赛状态
                helper.tvMatchState?.text = "等待选手入场"
                // Buttons are hidden only while currentStatus is 0; in other states they keep
                // their visibility.
                helper.updateOpretionButView(View.GONE)
            }

            helper.llWaiting?.visibility = View.VISIBLE
            // Both waiting icons are reset first, and the leaving side's icon is shown again
            // below.
            helper.ivWaitingBlue?.visibility = View.INVISIBLE
            helper.ivWaitingRed?.visibility = View.INVISIBLE

            // Index 0 is treated as the blue (LEFT) player and index 1 as the red (RIGHT) player,
            // so the list order sets the sides.
            var playerBlue: JoinPkUserBean? = helper.mGamePkInfoBean?.joinUserList?.get(0)
            var playerRed: JoinPkUserBean? = helper.mGamePkInfoBean?.joinUserList?.get(1)

            if (RtcLiveStreamHelper.userLocations[uid] == UserLocationEnum.LEFT) {
                // 左
                helper.ivWaitingBlue?.visibility = View.VISIBLE
                helper.llPlayerBlue?.visibility = View.INVISIBLE

                var pkRules = helper.mGamePkInfoBean?.pkRules
                if (pkRules != null) {
                    var matchId = pkRules?.matchId
                    // The leave is sent only if the blue player's status is 1 and the current
                    // account sits in the HOST slot.
                    if (matchId != null && playerBlue != null && playerBlue.status == 1) {
                        if (RtcLiveStreamHelper.userLocations[UserInfoManger.getInstance().uid.toInt()] == UserLocationEnum.HOST) {
                            helper.mViewModel.userLeave(matchId, "$uid")

                        }
                    }
                }

                if (playerBlue != null) {
                    // Status goes to 0 whether or not a leave was sent, so a repeated offline
                    // event for this side sends no second leave.
                    playerBlue.status = 0
                }
            }

            // Mirrors the LEFT branch for the red player.
            if (RtcLiveStreamHelper.userLocations[uid] == UserLocationEnum.RIGHT) {
                //右
                helper.ivWaitingRed?.visibility = View.VISIBLE
                helper.llPlayerRed?.visibility = View.INVISIBLE

                var pkRules = helper.mGamePkInfoBean?.pkRules
                if (pkRules != null) {
                    var matchId = pkRules?.matchId
                    if (matchId != null && playerRed != null && playerRed.status == 1) {
                        if (RtcLiveStreamHelper.userLocations[UserInfoManger.getInstance().uid.toInt()] == UserLocationEnum.HOST) {
                            helper.mViewModel.userLeave(matchId, "$uid")

                        }
                    }
                }

                if (playerRed != null) {
                    // Same reset as for blue, which blocks a duplicate leave for the red side.
                    playerRed.status = 0
                }
            }
        }
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
    }

}
