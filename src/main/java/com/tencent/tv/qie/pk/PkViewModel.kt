/*
 * Pairs each PK match request with its own lazily created LiveData field and a method that sends
 * one GET to an api/conn_app endpoint. Each method puts the current token into the QieNetClient
 * builder, adds any match_id, uid or type, and passes a QieEasyListener bound to this view model.
 * The listener writes the server's answer into the paired LiveData, which screens observe. Except
 * for the give-up call, success and failure publish the same QieResult. The calls share no state,
 * and the class enforces no order between the join, round, turn and match steps.
 */
package com.tencent.tv.qie.pk

import androidx.lifecycle.MediatorLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.pk.bean.GamePkInfoBean
import com.tencent.tv.qie.pk.bean.GamePkListItemBean
import com.tencent.tv.qie.pk.bean.UserPermitBean
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.user.manager.UserInfoManger

class PkViewModel: BaseViewModel() {


    /**
     * The LiveData is created on first read. An observer that subscribes before checkUserPermit
     * runs therefore gets the same instance the callback later sets. It holds only the last
     * result, and each new call overwrites it.
     */
    val permitResp: MediatorLiveData<QieResult<UserPermitBean>> by lazy {
        MediatorLiveData<QieResult<UserPermitBean>>()
    }

    /**
     * Only the token is sent. Both callbacks publish the raw QieResult, so observers must read its
     * fields to tell a granted permit from an error.
     */
    fun checkUserPermit() {
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .GET("api/conn_app/checkUserPermit", object : QieEasyListener<UserPermitBean>(this) {
                override fun onQieSuccess(result: QieResult<UserPermitBean>) {
                    // Assigning value is LiveData.setValue, which must run on the main thread, so
                    // this relies on the listener calling back there.
                    permitResp.value = result
                }

                override fun onFailure(result: QieResult<UserPermitBean>) {
                    permitResp.value = result
                }
            })

    }

    val pkInfoResp: MediatorLiveData<QieResult<GamePkInfoBean>> by lazy {
        MediatorLiveData<QieResult<GamePkInfoBean>>()
    }

    /**
     * If this is called twice with different match ids, whichever response arrives last stays in
     * pkInfoResp. Nothing ties a stored result to the matchId that produced it.
     */
    fun getPkGameInfo(matchId: String) {
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("match_id", matchId)
            .GET("api/conn_app/getMatchInfo", object : QieEasyListener<GamePkInfoBean>(this) {
                override fun onQieSuccess(result: QieResult<GamePkInfoBean>) {
                  pkInfoResp.value = result
                }

                override fun onFailure(result: QieResult<GamePkInfoBean>) {
                    pkInfoResp.value = result
                }
            })
    }

    val pkGameListResp: MediatorLiveData<QieResult<List<GamePkListItemBean>>> by lazy {
        MediatorLiveData<QieResult<List<GamePkListItemBean>>>()
    }

    /**
     * Only the token is sent, so the list the server returns depends on who is signed in. An empty
     * list still arrives through onQieSuccess unchanged.
     */
    fun getPkGameList() {
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .GET("api/conn_app/getMatchList", object : QieEasyListener<List<GamePkListItemBean>>(this) {
                override fun onQieSuccess(result: QieResult<List<GamePkListItemBean>>) {
                   pkGameListResp.value = result
                }

                override fun onFailure(result: QieResult<List<GamePkListItemBean>>) {
                    pkGameListResp.value = result
                }
            })

    }

    val userJoinResp: MediatorLiveData<QieResult<String>> by lazy {
        MediatorLiveData<QieResult<String>>()
    }

    /**
     * 主播加入对战
     * @param matchId
     * PK场次id
     * @param uid
     * 用户uid
     */
    fun userJoin(matchId: String, uid: String) {
        // matchId and uid are sent as parameters next to the token. The String payload is passed
        // through untouched.
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("match_id", matchId)
            .put("uid", uid)
            .GET("api/conn_app/userJoin", object : QieEasyListener<String>(this) {
                override fun onQieSuccess(result: QieResult<String>) {
                  userJoinResp.value = result
                }

                override fun onFailure(result: QieResult<String>) {
                    userJoinResp.value = result
                }
            })

    }

    val userLeaveResp: MediatorLiveData<QieResult<String>> by lazy {
        MediatorLiveData<QieResult<String>>()
    }

    /**
     * 主播离开对战
     * @param matchId
     * PK场次id
     * @param uid
     * 用户uid
     */
    fun userLeave(matchId: String, uid: String) {
        // This mirrors userJoin against the userLeave endpoint. Join and leave results go to
        // separate fields, so a screen that observes both sees each outcome independently.
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("match_id", matchId)
            .put("uid", uid)
            .GET("api/conn_app/userLeave", object : QieEasyListener<String>(this) {
                override fun onQieSuccess(result: QieResult<String>) {
                 userLeaveResp.value = result
                }

                override fun onFailure(result: QieResult<String>) {
                    userLeaveResp.value = result
                }
            })
    }

    val startCurrentRoundResp: MediatorLiveData<QieResult<String>> by lazy {
        MediatorLiveData<QieResult<String>>()
    }

    /**
     * 开启当前轮次
     * @param matchId
     * PK场次id
     */
    fun startCurrentRound(matchId: String) {
        // Only match_id identifies the round to start. The server picks which round is current, so
        // nothing here counts rounds.
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("match_id", matchId)
            .GET("api/conn_app/startCurrentRound", object : QieEasyListener<String>(this) {
                override fun onQieSuccess(result: QieResult<String>) {
                  startCurrentRoundResp.value = result
                }

                override fun onFailure(result: QieResult<String>) {
                    startCurrentRoundResp.value = result
                }
            })
    }

    val endCurrentMatchResp: MediatorLiveData<QieResult<String>> by lazy {
        MediatorLiveData<QieResult<String>>()
    }

    /**
     * 结束当前轮次
     * @param matchId
     * PK场次id
     */
    fun endCurrentMatch(matchId: String) {
        // The request goes to endCurrentRound, the counterpart of startCurrentRound. Ending the
        // whole match is done by endMatch, which calls endThisMatch.
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("match_id", matchId)
            .GET("api/conn_app/endCurrentRound", object : QieEasyListener<String>(this) {
                override fun onQieSuccess(result: QieResult<String>) {
                   endCurrentMatchResp.value = result
                }

                override fun onFailure(result: QieResult<String>) {
                    endCurrentMatchResp.value = result
                }
            })
    }

    /**
     * This field holds a ready-made message string instead of a QieResult. Observers can show it
     * directly, but they never see the server's code or message.
     */
    val giveUpResp: MediatorLiveData<String> by lazy {
        MediatorLiveData<String>()
    }

    /**
     * 比赛进行中队伍执行放弃操作
     * @param matchId
     * PK场次id
     * @param type
     * 0：双方 1：蓝方 2：红方
     */
    fun giveupGroupMatch(matchId: String?, type: Int) {
        // A null matchId skips the request, and nothing is posted. An observer waiting on
        // giveUpResp then gets no signal at all.
        matchId?.let {
            QieNetClient.getIns()
                .put("token", UserInfoManager.getInstance().token)
                .put("match_id", matchId)
                .put("type", type.toString())
                .GET("api/conn_app/giveUp", object : QieEasyListener<String>(this) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        // Only 0, 1 and 2 map to a message. Any other type succeeds silently and
                        // leaves giveUpResp unchanged. For example, type 1 publishes the blue-side
                        // notice.
                        when (type) {
                            0 -> giveUpResp.value = "双方已弃权"
                            1 -> giveUpResp.value = "蓝方已弃权"
                            2 -> giveUpResp.value = "红方已弃权"
                        }
                    }

                    override fun onFailure(result: QieResult<String>) {
                        // Every failure, whatever type was sent, publishes the same fixed failure
                        // text.
                        giveUpResp.value = "弃权操作失败"
                    }
                })
        }
    }

    val endMatchResp: MediatorLiveData<QieResult<String>> by lazy {
        MediatorLiveData<QieResult<String>>()
    }

    /**
     * 结束当前场次
     * @param matchId
     * PK场次id
     */
    fun endMatch(matchId: String) {
        // This ends the whole match through endThisMatch, unlike endCurrentMatch, which only
        // closes the current round. The forced variant is overThisMatch.
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("match_id", matchId)
            .GET("api/conn_app/endThisMatch", object : QieEasyListener<String>(this) {
                override fun onQieSuccess(result: QieResult<String>) {
                    endMatchResp.value = result
                }

                override fun onFailure(result: QieResult<String>) {
                    endMatchResp.value = result
                }
            })
    }

    val startCurrentPeopleResp: MediatorLiveData<QieResult<String>> by lazy {
        MediatorLiveData<QieResult<String>>()
    }


    /**
     * 开始回合
     */
    fun startCurrentPeople(matchId: String, uid: String) {
        // This starts a turn for one participant: uid picks the player inside match_id. The answer
        // is kept apart from the round-level results.
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("match_id", matchId)
            .put("uid",uid)
            .GET("api/conn_app/startCurrentPeople", object : QieEasyListener<String>(this) {
                override fun onQieSuccess(result: QieResult<String>) {
                    startCurrentPeopleResp.value = result
                }

                override fun onFailure(result: QieResult<String>) {
                    startCurrentPeopleResp.value = result
                }
            })
    }

    val endCurrentPeopleResp: MediatorLiveData<QieResult<String>> by lazy {
        MediatorLiveData<QieResult<String>>()
    }
    /**
     * 结束回合
     */
    fun endCurrentPeople(matchId: String, uid: String) {
        // This is the counterpart of startCurrentPeople and takes the same match_id and uid pair.
        // The result lands in its own field, so start and end outcomes never overwrite each other.
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("match_id", matchId)
            .put("uid",uid)
            .GET("api/conn_app/endCurrentPeople", object : QieEasyListener<String>(this) {
                override fun onQieSuccess(result: QieResult<String>) {
                    endCurrentPeopleResp.value = result
                }

                override fun onFailure(result: QieResult<String>) {
                    endCurrentPeopleResp.value = result
                }
            })

    }

    val nextGroupResp: MediatorLiveData<QieResult<String>> by lazy {
        MediatorLiveData<QieResult<String>>()
    }
    /**
     * 轮次结束（下一组）
     * @param matchId
     * 比赛id
     */
    fun nextGroup(matchId: String) {
        // This advances the match to the next group by sending only match_id. Like the other round
        // calls, it publishes the result whether the server accepts it or not.
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("match_id", matchId)
            .GET("api/conn_app/nextGroup", object : QieEasyListener<String>(this) {
                override fun onQieSuccess(result: QieResult<String>) {
                  nextGroupResp.value = result
                }

                override fun onFailure(result: QieResult<String>) {
                    nextGroupResp.value = result
                }
            })
    }


    val overThisMatchResp: MediatorLiveData<QieResult<String>> by lazy {
        MediatorLiveData<QieResult<String>>()
    }
    /**
     * 强制结束当前场次
     * @param matchId
     * PK场次id
     */
    fun overThisMatch(matchId: String) {
        QieNetClient.getIns()
            .put("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
            .put("match_id", matchId)
            .GET("api/conn_app/overThisMatch", object : QieEasyListener<String>(this) {
                override fun onQieSuccess(result: QieResult<String>) {
                  overThisMatchResp.value = result
                }

                override fun onFailure(result: QieResult<String>) {
                    // This is the only override that calls super.onFailure before publishing. The
                    // result is posted after whatever that inherited handling does.
                    super.onFailure(result)
                    overThisMatchResp.value = result
                }
            })
    }
}
