/*
 * Turns RTC push-streaming callbacks into app-wide events. Calling setPushStreamingLiveProcessor
 * stores the processor and registers one listener on its RTC helper. Joined, join-success and
 * offline callbacks all go to userJoinStatus, which looks up the uid's seat in userLocations and
 * posts a NbpkPlayerNotJoinControlBean on LiveEventBus. Bandwidth is posted on EventBus and
 * connected time is sent to analytics. Both read midentityTtpe when each callback fires, so
 * setIdentityTtpe can be called before or after registration.
 */
package com.tencent.tv.qie.nbpk.helper

import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.live.recorder.controllor.PushStreamingLiveProcessor
import com.tencent.tv.qie.live.recorder.rtc_live.RtcLiveStreamHelper
import com.tencent.tv.qie.live.recorder.rtc_live.RtcPushStreamingListener
import com.tencent.tv.qie.live.recorder.rtc_live.UserInfo
import com.tencent.tv.qie.live.recorder.rtc_live.UserLocationEnum
import com.tencent.tv.qie.nbpk.bean.NbpkPlayerNotJoinControlBean
import de.greenrobot.event.EventBus
import tv.douyu.user.manager.UserInfoManger

class PushStreamingHelper {


    /**
     * The callbacks pass these codes to userJoinStatus. JOIN_SUCCESS and JOINED_USER both mean
     * "present"; LEAVE_USER means "gone".
     */
    object JoinType {
        const val JOIN_SUCCESS = 0
        const val JOINED_USER = 1
        const val LEAVE_USER = 2
    }

    var mPushStreamProcessor: PushStreamingLiveProcessor? = null
    /**
     * Read once, when the helper is constructed. userJoinStatus looks up every uid in this map.
     */
    val userLocations = RtcLiveStreamHelper.userLocations
    /**
     * Read at callback time by onRtcStats (to add the bandwidth offset) and by onTotalDuration (to
     * pick the role label).
     */
    var midentityTtpe = 0 //身份 1 主持人

    /**
     * Callbacks only start arriving after this call. Calling it again registers a new listener on
     * the new processor's RTC helper.
     */
    fun setPushStreamingLiveProcessor(pushStreamProcessor: PushStreamingLiveProcessor){
        mPushStreamProcessor=pushStreamProcessor
        setRTCPushStreamingCallBack()
    }

    public fun setIdentityTtpe(identityTtpe:Int){
        midentityTtpe=identityTtpe
    }

    /**
     * The safe calls mean nothing is registered when the processor or its RTC helper is null.
     */
    private fun setRTCPushStreamingCallBack() {
        mPushStreamProcessor?.getmRTCLiveStreamHelper()?.setmRtcHelperInterface(object : RtcPushStreamingListener() {
            override fun onConnectionStateChanged(state: Int, reason: Int) {

            }

            override fun onError(errorCode: Int) {

            }


            override fun onUserJoined(selfUserId: Int, joinedUid: Int, userInfo: Map<Int, UserInfo>?) {
                userJoinStatus(joinedUid, JoinType.JOINED_USER)
            }

            override fun onJoinChannelSuccess(uid: Int, userInfo: Map<Int, UserInfo>?) {
                userJoinStatus(uid, JoinType.JOIN_SUCCESS)
            }

            // With identity 1, 100 is added to the value: kbs 250 becomes 350. Other identities
            // post it unchanged, widened to Long in event code 39.
            override fun onRtcStats(kbs: Int) {//连通速度
                var resultKbs=kbs
                if (midentityTtpe==1){
                    resultKbs=kbs+100
                }
                EventBus.getDefault().post(RecorderControlEvent(39, resultKbs.toLong()))
            }

            override fun onUserOffline(selfUserId: Int, offlineUid: Int, userInfo: Map<Int, UserInfo>?) {
                userJoinStatus(offlineUid, JoinType.LEAVE_USER)
            }

            override fun onTotalDuration(time: Long) {//连通时长
                // Only multiples of 10 are tracked: 30 sends an event and 35 does not. With a
                // steady one-step tick, that is one heartbeat per ten steps.
                if (time%10==0L){
                    SensorsManager.SensorsHelper().put("userID",UserInfoManger.getInstance().uid)
                        .put("partType",if (midentityTtpe==1)"主持人" else "召集人")
                        .put("acDuration",time)
                        .track("onlineMatchHB")
                }

            }
        })
    }

    /**
     * Posts nothing when userLocations is empty. A uid mapped to LEFT, RIGHT or ONE_PERSON goes to
     * the "call" channel with isLeft and isHide set. Any other uid goes to the host channel with
     * isHostShow set. A joinType outside 0..2 leaves the flag at the bean's default.
     */
    private fun userJoinStatus(uid: Int, joinType: Int) {
        Log.i("yd", "userJoinStatus  uid $uid  joinType $joinType")
        val bean = NbpkPlayerNotJoinControlBean()
        bean.uid = uid.toString()
        if (userLocations.isNotEmpty()) {
            val ule = userLocations[uid]
            if (ule != null) {
                when (ule) {
                    UserLocationEnum.LEFT -> {
                        // ONE_PERSON is also reported as the left side. In all three seat branches
                        // the flag is inverted: present users get isHide = true and a leave gets
                        // false.
                        bean.isLeft = true
                        when (joinType) {
                            JoinType.JOIN_SUCCESS -> bean.isHide = true
                            JoinType.JOINED_USER -> bean.isHide = true
                            JoinType.LEAVE_USER -> bean.isHide = false
                        }
                        LiveEventBus.get<Any>("event_join_status_pushsdk_call").post(bean)
                        return
                    }
                    UserLocationEnum.RIGHT -> {
                        bean.isLeft = false
                        when (joinType) {
                            JoinType.JOIN_SUCCESS -> bean.isHide = true
                            JoinType.JOINED_USER -> bean.isHide = true
                            JoinType.LEAVE_USER -> bean.isHide = false
                        }
                        LiveEventBus.get<Any>("event_join_status_pushsdk_call").post(bean)
                        return
                    }
                    UserLocationEnum.ONE_PERSON -> {
                        bean.isLeft = true
                        when (joinType) {
                            JoinType.JOIN_SUCCESS -> bean.isHide = true
                            JoinType.JOINED_USER -> bean.isHide = true
                            JoinType.LEAVE_USER -> bean.isHide = false
                        }
                        LiveEventBus.get<Any>("event_join_status_pushsdk_call").post(bean)
                        return
                    }
                    else -> {

                    }
                }
            }
            // Reached when the uid has no entry in the map, or maps to a location other than the
            // three seats above.
            when (joinType) {
                JoinType.JOIN_SUCCESS -> bean.isHostShow = true
                JoinType.JOINED_USER -> bean.isHostShow = true
                JoinType.LEAVE_USER -> bean.isHostShow = false
            }
            //主持人传播直播
            LiveEventBus.get<Any>("event_join_status_pushsdk_host").post(bean)

        }
    }

}
