/*
 * Runs a landscape recorder session for a PK match. getPkInfo reads the match bean from the launch
 * intent, passes its match id and first server address to the inherited push-streaming processor,
 * and records each participant's uid with a screen position in RtcLiveStreamHelper. initViews then
 * gives that processor and bean to a PkControllerHelper, which builds the match controls.
 */
package com.tencent.tv.qie.pk.activity

import android.view.KeyEvent
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.tv.qie.live.recorder.landscape.RecorderActivity
import com.tencent.tv.qie.live.recorder.rtc_live.RtcLiveStreamHelper
import com.tencent.tv.qie.live.recorder.rtc_live.UserLocationEnum
import com.tencent.tv.qie.pk.PkControllerHelper
import com.tencent.tv.qie.pk.bean.GamePkInfoBean

@Route(path = "/pk/landscape_recorder")
class PkGameActivity : RecorderActivity() {

    /**
     * Holds the match bean read in getPkInfo and is later handed to PkControllerHelper; it stays
     * null if the intent carries no "match" extra.
     */
    private var mGamePkInfoBean : GamePkInfoBean ?= null

    override fun getPkInfo() {
        super.getPkInfo()
        mGamePkInfoBean = intent.getSerializableExtra("match") as GamePkInfoBean?
        if(mGamePkInfoBean == null){
            // With no match bean there is nothing to configure, so the activity closes and skips
            // all setup below.
            finish()
            return
        }
        mPushStreamingLiveProcessor.setMatchInfo(mGamePkInfoBean?.pkRules?.matchId)
        val servers = mGamePkInfoBean?.servers
        // Only the first server entry is used; a null or empty list leaves the processor's ip and
        // port as they were.
        val serverBean = servers?.firstOrNull()
        if(serverBean != null){
            mPushStreamingLiveProcessor.ip = serverBean.ip
            mPushStreamingLiveProcessor.port = serverBean.port.toInt()
        }

        //设置主播位置
        RtcLiveStreamHelper.userLocations.clear()
        RtcLiveStreamHelper.setUserLocation(mGamePkInfoBean?.anchorInfo?.anchorUid, UserLocationEnum.HOST)
        val joinUserSize = mGamePkInfoBean?.joinUserList?.size ?: 0

        // Example: with three joined users, index 0 goes LEFT and indices 1 and 2 both go RIGHT; a
        // null or empty list places only the host.
        for(i in 0 until joinUserSize){
            if(i == 0){
                RtcLiveStreamHelper.setUserLocation(mGamePkInfoBean?.joinUserList?.get(i)?.uid, UserLocationEnum.LEFT)
            }else{
                RtcLiveStreamHelper.setUserLocation(mGamePkInfoBean?.joinUserList?.get(i)?.uid, UserLocationEnum.RIGHT)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // fromType 1 maps to controller type 1; every other value, including 0, maps to 2.
        val type = if(fromType == 1) 1 else 2
        PkControllerHelper(this, type ,rlContainer).apply {
            setRoomId(roomId)
            setPushStreamingProcessor(this@PkGameActivity.mPushStreamingLiveProcessor, this@PkGameActivity.mGamePkInfoBean,roomBean, controlLayout as ViewGroup)
        }.initView()

    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Back key presses and releases are both consumed here, so the back button cannot leave
        // the session; other keys get default handling.
        if(event != null && event.keyCode == KeyEvent.KEYCODE_BACK){
            return true
        }
        return super.dispatchKeyEvent(event)
    }

}
