/*
 * Keeps one NbpkInfoBean as the live PK state, updates it from socket status messages, and
 * rebroadcasts it. init must be called with a FragmentActivity, since every observer casts the
 * context to one. setData must run before any status message arrives, because mPkInfoBean is
 * lateinit. Status messages are applied only while isMatching is true; the two other events switch
 * that flag off and back on. Every change ends in refreshUI. refreshUI posts the full bean, shows
 * or hides the check-in prompt for the signed-in user, and then updateTopStatus derives a compact
 * UpdatePkStatusBean for the top bar.
 */
package com.tencent.tv.qie.nbpk.manager

import android.content.Context
import androidx.lifecycle.Observer
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.util.Log

import com.evmeto.lib.xdanmuku.bean.NbpkStatusBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.nbpk.activity.NbPkRecorderActivity
import com.tencent.tv.qie.nbpk.bean.NbpkAnchorInfoBean
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.nbpk.bean.NbpkRecruiterBean
import com.tencent.tv.qie.nbpk.bean.UpdatePkStatusBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import tv.douyu.user.manager.UserInfoManger

const val PK_PERSONAL=1//个人赛

const val PK_DOUBLE=2//双人赛

class DataParasManager {

    /**
     * Set only by setData. Any updateUI, reset or refresh before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPkInfoBean: NbpkInfoBean
    /**
     * Starts true, so status messages are applied until the first "host init" event switches it
     * off.
     */
    private var isMatching: Boolean = true
    private lateinit var mContext: Context

    companion object {
        /**
         * Returns a new instance on every call. Each caller holds its own state and its own
         * observers.
         */
        fun get(): DataParasManager {
            return DataParasManager()
        }
    }

    /**
     * The context must be a FragmentActivity, or the casts in initEvent throw ClassCastException.
     * All observers follow that activity's lifecycle.
     */
    fun init(context: Context) {
        mContext = context
        initEvent()
    }

    private fun initEvent() {
        //比赛过程推送信息
        LiveEventBus.get("event_pk_host_douyu_init", NbpkInfoBean::class.java)
            .observe(mContext as FragmentActivity, object : Observer<NbpkInfoBean> {
                override fun onChanged(bean: NbpkInfoBean?) {
                    isMatching = false
                }
            })

        //匹配界面NBPK
        LiveEventBus.get("event_host_match_update_view", String::class.java)
            .observe(mContext as FragmentActivity, object : Observer<String> {
                override fun onChanged(t: String?) {
                    isMatching = true
                }
            })

        LiveEventBus.get("event_socket_update_pk_status", NbpkStatusBean::class.java)
            .observe(mContext as FragmentActivity, object : Observer<NbpkStatusBean> {
                override fun onChanged(data: NbpkStatusBean?) {
                    // A null payload while matching throws NullPointerException at the `!!`.
                    if(isMatching) updateUI(data!!)
                }
            })
    }

    /**
     * Dispatches on subType. Unlisted subtypes only produce the two log lines.
     */
    private fun updateUI(data: NbpkStatusBean) {
        Log.i("DataParasManager:", "${data.subType} ---------${data.toString()}")
        when (data.subType) {
            1 -> {//召集signal
                updateJoinUserStatus(data)
                refreshUI(mPkInfoBean,false)
            }
            2 -> {//开始比赛最新
                // getUserIndex returns 0 when no seat's callId equals joinUid, so an unknown
                // joinUid overwrites the first seat.
                mPkInfoBean.gamingStatus.fieldStatus = 2
                mPkInfoBean.joinUserList[getUserIndex(data.joinUid)].status = data.status//加入状态
                mPkInfoBean.joinUserList[getUserIndex(data.joinUid)].playerUid = data.uid//加入玩家的UID
                mPkInfoBean.joinUserList[getUserIndex(data.joinUid)].userName = data.nickName//加入玩家的昵称
                mPkInfoBean.gamingStatus.loadingCallUid = data.loadingCuid//加载完成玩家

                // In gameType 2 with flowType 1, status 3 is copied to every seat, so both sides
                // advance together.
                if (mPkInfoBean.pkRules.gameType == 2){
                    if(mPkInfoBean.pkRules.flowType == 1 && data.status == 3){
                        for(item in mPkInfoBean.joinUserList){
                            item.status = data.status
                        }
                    }
                }

                // Status 4 restarts the clock: startTime and currentTime get the same timestamp.
                if(data.status == 4){
                    val time = System.currentTimeMillis()
                    mPkInfoBean.pkRules.startTime = time
                    mPkInfoBean.pkRules.currentTime = time
                }
                refreshUI(mPkInfoBean,data.status == 3,true)
            }
            3 -> {//游戏开始后的游戏状态
                mPkInfoBean.gamingStatus.roundStatus = data.status//回合状态
                mPkInfoBean.gamingStatus.currentRound = data.curRound//获取回合
                val recruiterList = mPkInfoBean.joinUserList
                // gameType 1 uses seat 0 and forces winStatus 0. gameType 2 writes seats 0 and 1,
                // so it needs at least two entries or it throws IndexOutOfBoundsException. Any
                // other gameType leaves the scores as they were.
                if (mPkInfoBean.pkRules.gameType == 1) {
                    //1v1 比赛得分
                    recruiterList[0].score = data.leftScore
                    mPkInfoBean.gamingStatus.winStatus = 0
                } else if (mPkInfoBean.pkRules.gameType == 2) {
                    recruiterList[0].score = data.leftScore
                    recruiterList[1].score = data.rightScore
                    mPkInfoBean.gamingStatus.winStatus = data.lwin
                }

                refreshUI(mPkInfoBean,false, true)

                // Round status 3 ends a round. If more rounds remain (curRound 2 of roundNum 3),
                // resetPlayerStatus is scheduled. On the last round (3 of 3) nothing is scheduled.
                if(data.status == 3) {
                    LiveEventBus.get<Any>("event_pk_status_change").post(null)
                    mPkInfoBean.gamingStatus.loadingCallUid = data.loadingCuid//加载完成玩家
                    if (data.curRound < mPkInfoBean.pkRules.roundNum){
                        GlobalScope.launch(Dispatchers.Main) {
                            resetPlayerStatus(data)
                        }
                    }
                }
            }
            // Scores are copied only when giveupStatus is 0. Here any gameType other than 1 takes
            // the two-seat branch.
            4 -> {//结束signal
                mPkInfoBean.gamingStatus.fieldStatus = 3
                mPkInfoBean.gamingStatus.giveupStatus = data.giveUpStatus
                if(mPkInfoBean.gamingStatus.giveupStatus == 0){
                    val recruiterList = mPkInfoBean.joinUserList
                    if (mPkInfoBean.pkRules.gameType == 1) {
                        recruiterList[0].score = data.leftScore
                    } else {
                        recruiterList[0].score = data.leftScore
                        recruiterList[1].score = data.rightScore
                        mPkInfoBean.gamingStatus.winStatus = data.lwin
                    }
                }

                // A next of 0 means no following field: lineStatus becomes 3, and the reset below
                // is skipped. Any other value is stored as text and triggers reset for
                // nextRoundId.
                if (data.next == 0) {
                    mPkInfoBean.gamingStatus.fieldNextStatus = "0"
                    mPkInfoBean.gamingStatus.lineStatus = 3
                }else{
                    mPkInfoBean.gamingStatus.fieldNextStatus = data.next.toString()
                }
                refreshUI(mPkInfoBean,false,true)
                LiveEventBus.get<Any>("event_pk_status_change").post(null)
                if (mPkInfoBean.gamingStatus.lineStatus != 3) {
                    GlobalScope.launch(Dispatchers.Main) {
                        reset(data.nextRoundId)
                    }
                }
            }
            7 -> {//主播停播开播状态
                // A hostStatus other than 0 or 1 leaves anchorInfo as it was but still refreshes.
                // Only gameType 1 also posts the push-streaming change.
                if (data.hostStatus == 0) {//0: 停播;1 开播
                    mPkInfoBean.anchorInfo = null
                } else if (data.hostStatus == 1) {
                    val nbpkAnchorInfoBean = NbpkAnchorInfoBean()
                    nbpkAnchorInfoBean.anchorName = data.nickName
                    nbpkAnchorInfoBean.roomID = data.roomId
                    mPkInfoBean.anchorInfo = nbpkAnchorInfoBean
                }
                refreshUI(mPkInfoBean,false)

                if(mPkInfoBean.pkRules.gameType == 1){
                    LiveEventBus.get<Any>("event_nbpk_change_push_streaming").post(mPkInfoBean)
                }
            }
            // Only forwards the dialog text and leaves the state untouched.
            8 -> {//弹窗信息
                LiveEventBus.get<Any>("event_pk_tip_dialog_show").post(data.dialogStr)
            }
            // Updates currentRound without calling refreshUI, so listeners see the new round only
            // on the next refresh.
            9 -> {//更新场次
                mPkInfoBean.gamingStatus.currentRound = data.curRound
                if (mPkInfoBean.gamingStatus.fieldStatus != data.scene) {
                }
            }
        }

        Log.i("DataParasManager:", "${data.subType} ---------${mPkInfoBean.toString()}")
    }

    /**
     * 重置
     * */
    suspend fun reset(roundId: String) {
        // Suspends for 1500 ms, so the ended state stays visible briefly before being cleared. It
        // must run inside a coroutine.
        delay(1500)
        // Clears every seat's player data but keeps the seats and their callId, so getUserIndex
        // still finds them.
        for (item in mPkInfoBean.joinUserList) {
            item.status = 0
            item.userName = ""
            item.playerUid = ""
        }
        mPkInfoBean.gamingStatus.currentRound = 1
        mPkInfoBean.gamingStatus.roundId = roundId
        mPkInfoBean.gamingStatus.roundStatus = 0
        mPkInfoBean.gamingStatus.fieldStatus = 0
        mPkInfoBean.gamingStatus.loadingCallUid = ""
        // Setting "-1" rather than "0" keeps updateTopStatus from deriving lineStatus 3, which it
        // does when fieldStatus is 3 and this field is "0".
        mPkInfoBean.gamingStatus.fieldNextStatus = "-1"
        mPkInfoBean.gamingStatus.giveupStatus = 0

        val time = System.currentTimeMillis()
        mPkInfoBean.pkRules.startTime = time
        mPkInfoBean.pkRules.currentTime = time
        Log.i("DataParasManager:", "第1局 roundId:${roundId} ---------${mPkInfoBean.toString()}")

        refreshUI(mPkInfoBean,false)
    }

    /**
     * 重置玩家
     * */
    suspend fun resetPlayerStatus(data: NbpkStatusBean) {
        // Waits 1000 ms after the round-end refresh, then starts the next round with a fresh clock
        // and every seat's status set to 1.
        delay(1000)

        val time = System.currentTimeMillis()
        mPkInfoBean.pkRules.startTime = time
        mPkInfoBean.pkRules.currentTime = time
        mPkInfoBean.gamingStatus.roundStatus = 1//回合状态
        mPkInfoBean.gamingStatus.currentRound = data.nextRound
        mPkInfoBean.gamingStatus.roundId = data.nextRoundId
        for (item in mPkInfoBean.joinUserList) {
            item.status = 1
        }
        Log.i("DataParasManager:","第${data.nextRound}局 roundId:${data.nextRoundId} ---------${mPkInfoBean.toString()}")
        refreshUI(mPkInfoBean,false)
    }

    /**
     * 更新召集用户的加入状态
     */
    private fun updateJoinUserStatus(data: NbpkStatusBean) {
        // When joinUid is not found, index 0 is used, so seat 0's callId is overwritten with
        // joinUid. Later lookups then resolve to that seat.
        val indexOfJoin = getUserIndex(data.joinUid)
        mPkInfoBean.joinUserList[indexOfJoin].callId = data.joinUid
        mPkInfoBean.joinUserList[indexOfJoin].joinStatus = data.status
    }

    /**
     * 更新玩家信息
     */
    private fun updatePlayerInfo(data: NbpkStatusBean) {
        val indexOfJoin = getUserIndex(data.uid)
        mPkInfoBean.joinUserList[indexOfJoin].playerUid = data.uid//加入玩家的UID
        mPkInfoBean.joinUserList[indexOfJoin].callId = data.joinUid
        mPkInfoBean.joinUserList[indexOfJoin].userName = data.nickName//加入玩家的昵称
        mPkInfoBean.joinUserList[indexOfJoin].status = data.status//加入状态
    }

    /**
     * 按 callId 查找用户位置，找不到时返回 0
     * */
    private fun getUserIndex(joinUid: String): Int {
        // Returns the first matching seat, or 0 when there is no match or the list is empty. For
        // example, callIds ["a","b"]: "b" gives 1 and "c" gives 0. TextUtils.equals also treats
        // two nulls as equal.
        var position = 0
        for (index in 0 until mPkInfoBean.joinUserList.size){
            if(TextUtils.equals(joinUid,mPkInfoBean.joinUserList[index].callId)){
                position = index
                break
            }
        }
        return position
    }

    /**
     * 刷新界面
     *  （是否更新时间 是否状态更新）
     */
    private fun refreshUI(mPkInfoBean: NbpkInfoBean , isTimeReset : Boolean , isStatusUpdate:Boolean = false) {
        // The flag is set on the field while the parameter is posted. Every caller passes the
        // field itself, so both are the same object.
        this.mPkInfoBean.isStatusUpdate = isStatusUpdate
        LiveEventBus.get<Any>("event_pk_detail").post(mPkInfoBean)

        // Only seats whose callId equals the signed-in uid post anything. true means that seat's
        // status is 0 and the line has not ended (lineStatus 3); otherwise false is posted.
        for (item in mPkInfoBean.joinUserList){
            if(this.mPkInfoBean.gamingStatus.lineStatus != 3 && item.status == 0  && UserInfoManger.getInstance().getUserInfoElemS("uid") == item.callId) {
                LiveEventBus.get<Any>("event_player_check_in_show").post(true)
            } else if(UserInfoManger.getInstance().getUserInfoElemS("uid") == item.callId){
                LiveEventBus.get<Any>("event_player_check_in_show").post(false)
            }
        }

        updateTopStatus(mPkInfoBean,isTimeReset)
    }

    private fun updateTopStatus(mPkInfoBean: NbpkInfoBean , isTimeReset: Boolean){

        // Stays -1 unless gameType is not 1, flowType is not 1, and loadingCallUid is non-empty.
        // An unmatched uid still gives 0 through getUserIndex.
        var loadingUserPosition = -1

        if (mPkInfoBean.pkRules.gameType == 1){
            loadingUserPosition = -1
        } else {
            if(mPkInfoBean.pkRules.flowType == 1){
                loadingUserPosition = -1
            } else {
                if(!TextUtils.isEmpty(mPkInfoBean.gamingStatus.loadingCallUid)){
                    loadingUserPosition = getUserIndex(mPkInfoBean.gamingStatus.loadingCallUid)
                }
            }
        }

        // gameType 1 takes seat 0's status. Otherwise 0 ("waiting") applies while either of the
        // first two seats is 0. With exactly two seats, first() and last() are those same two.
        var status = 0
        if(mPkInfoBean.pkRules.gameType == 1){
            status = mPkInfoBean.joinUserList[0].status //1v1 取第一位的状态
        } else {
            if (mPkInfoBean.joinUserList[0].status == 0 || mPkInfoBean.joinUserList[1].status == 0) {
                status = 0 //等待中
            } else {
                if (mPkInfoBean.pkRules.flowType == 1) {
                    // For identity 2, this yields the lower of the two seat statuses when both are
                    // in 1..4: statuses 2 and 3 give 2.
                    if (NbPkRecorderActivity.identityTtpe == 2) {
                        if (mPkInfoBean.joinUserList.first().status == 0 || mPkInfoBean.joinUserList.last().status == 0) {
                            status = 0
                        } else if (mPkInfoBean.joinUserList.first().status == 1 || mPkInfoBean.joinUserList.last().status == 1) {
                            status = 1
                        } else if (mPkInfoBean.joinUserList.first().status == 2 || mPkInfoBean.joinUserList.last().status == 2) {
                            status = 2
                        } else if (mPkInfoBean.joinUserList.first().status == 3 || mPkInfoBean.joinUserList.last().status == 3) {
                            status = 3
                        } else {
                            status = 4
                        }

                    } else {

                        // For other identities, if either side is 1 while the other is non-zero,
                        // the result is 2. Both 3 gives 3 and both 4 gives 4. Mixed pairs such as
                        // 2 and 3 fall back to 0.
                        if (mPkInfoBean.joinUserList.first().status == 1 && mPkInfoBean.joinUserList.last().status != 0) {
                            status = 2
                        } else if (mPkInfoBean.joinUserList.first().status != 0 && mPkInfoBean.joinUserList.last().status == 1) {
                            status = 2
                        } else if (mPkInfoBean.joinUserList.first().status == 3 && mPkInfoBean.joinUserList.last().status == 3) {
                            status = 3
                        } else if (mPkInfoBean.joinUserList.first().status == 4 && mPkInfoBean.joinUserList.last().status == 4) {
                            status = 4
                        } else {
                            status = 0
                        }
                    }
                } else if (mPkInfoBean.pkRules.flowType == 2) {

                    // flowType 2 reports the loading seat's status and keeps 0 when no loading
                    // seat was found. Any other flowType also stays 0.
                    if(loadingUserPosition != -1){
                        status = mPkInfoBean.joinUserList[loadingUserPosition].status
                    }

                }
            }
        }

        var startTime = 0L
        // A zero or null startTime falls back to currentTime, so the top bar always gets a
        // concrete start.
        if(mPkInfoBean.pkRules.startTime != null && mPkInfoBean.pkRules.startTime != 0L){
            startTime = mPkInfoBean.pkRules.startTime
        } else {
            startTime = mPkInfoBean.pkRules.currentTime
        }

        var lineStatus = 0
        // Reports 3 as soon as the field has ended with next "0", even before the bean's own
        // lineStatus is updated. Otherwise the stored value is passed through.
        if(mPkInfoBean.gamingStatus.fieldStatus == 3 && "0" == mPkInfoBean.gamingStatus.fieldNextStatus && mPkInfoBean.gamingStatus.lineStatus != 3){
            lineStatus = 3
        } else {
            lineStatus = mPkInfoBean.gamingStatus.lineStatus
        }

        // The arguments are positional, so their order must match the UpdatePkStatusBean
        // constructor.
        val topBean = UpdatePkStatusBean(
            mPkInfoBean.pkRules.gameType,
            loadingUserPosition,
            mPkInfoBean.gamingStatus.currentRound,
            status,
            startTime,
            mPkInfoBean.pkRules.currentTime,
            mPkInfoBean.pkRules.duration,
            mPkInfoBean.pkRules.timeType,
            lineStatus,
            isTimeReset
        )
        LiveEventBus.get<Any>("event_update_top_pk_status").post(topBean)
    }

    /**
     * Replaces the whole state and refreshes with time reset on. A null argument throws
     * NullPointerException at the `!!`.
     */
    fun setData(data: NbpkInfoBean?) {
        Log.i("DataParasManager:", "INIT----INFO$data")
        mPkInfoBean = data!!
        refreshUI(mPkInfoBean,true)
    }

}
