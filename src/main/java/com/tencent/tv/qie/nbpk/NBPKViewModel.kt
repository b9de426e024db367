/*
 * Wraps a set of match-related HTTP endpoints and exposes each outcome through its own lazily
 * created MutableLiveData field. Each public method builds a request on QieNetClient by chaining
 * put calls for query parameters and ends with GET, or UPLOAD for the photo. An anonymous
 * QieEasyListener, given this view model, writes the outcome into the matching field. Most methods
 * publish the whole QieResult on both success and failure, so observers must inspect it.
 * checkUserPermit and onlintUserList publish only the data, and getArea and distinguishCode
 * publish nothing on failure or on null data. The calls share no state beyond these fields, and no
 * call order is enforced.
 */
package com.tencent.tv.qie.nbpk

import androidx.lifecycle.MutableLiveData

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.nbpk.bean.NBUserPermitBean
import com.tencent.tv.qie.nbpk.bean.NbpkAreaBean
import com.tencent.tv.qie.nbpk.bean.NbpkHostOnlineBean
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.nbpk.bean.NbpkScorePictureBean
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

import java.io.File

import tv.douyu.user.manager.UserInfoManger

class NBPKViewModel : BaseViewModel() {


    /**
     * Only checkUserPermit writes this field; a null value covers both a failed request and a
     * response without data.
     */
    val userPermit by lazy { MutableLiveData<NBUserPermitBean>() }
    /**
     * Shares its name with the getMatchInfo method, which Kotlin allows; `getMatchInfo` without
     * parentheses reads this LiveData, and `getMatchInfo(id)` fires the request.
     */
    val getMatchInfo by lazy { MutableLiveData<QieResult<NbpkInfoBean>>() }
    val sendScore by lazy { MutableLiveData<QieResult<String>>() }
    val sendPhoto by lazy { MutableLiveData<QieResult<NbpkScorePictureBean>>() }
    val giveup by lazy { MutableLiveData<String>() }
    val updateUserStatus by lazy { MutableLiveData<QieResult<String>>() }
    val joinMatch by lazy { MutableLiveData<QieResult<NbpkInfoBean>>() }
    val joinGame by lazy { MutableLiveData<QieResult<NbpkInfoBean>>() }
    /**
     * Holds only result.data, so observers cannot tell a failure from a successful response that
     * carried no data; both arrive as null.
     */
    val onlintUserListRsp by lazy { MutableLiveData<NbpkHostOnlineBean?>() }
    val joinRoom by lazy { MutableLiveData<QieResult<String>>() }
    /**
     * Written only on success with a non-null list, so after a failed or empty response observers
     * keep seeing the previously delivered list.
     */
    val getAreaRsp by lazy { MutableLiveData<MutableList<NbpkAreaBean>?>() }
    val distinguishCode by lazy { MutableLiveData<String>() }


    /**
     * Success with null data posts null, as any failure does, so observers must read null as
     * "request failed".
     */
    fun checkUserPermit() {
        // Every listener assigns `.value` rather than calling postValue, and LiveData's setValue
        // throws when it is called off the main thread; the callbacks must therefore be delivered
        // on the main thread.
        QieNetClient.getIns().put("token", UserInfoManger.getInstance().token)
                .GET("online_game/online_game/checkUserPermit", object : QieEasyListener<NBUserPermitBean>(this) {
                    override fun onQieSuccess(result: QieResult<NBUserPermitBean>) {
                        if (result.data != null) {
                            userPermit.value = result.data
                        } else {
                            userPermit.value = null
                        }
                    }

                    override fun onFailure(result: QieResult<NBUserPermitBean>) {
                        // The base failure handling runs first, and then the field is cleared so
                        // that observers waiting on this LiveData still receive a signal.
                        super.onFailure(result)
                        userPermit.value = null
                    }
                })
    }


    /**
     * Sends only line_id with no token; the whole result is stored on both paths, so observers
     * check the result itself to tell the outcomes apart.
     */
    fun getMatchInfo(lineId: String) {
        QieNetClient.getIns().put("line_id", lineId)
                .GET("online_game/online_game/getMatchInfo", object : QieEasyListener<NbpkInfoBean>(this) {
                    override fun onQieSuccess(result: QieResult<NbpkInfoBean>) {
                        getMatchInfo.value = result
                    }

                    override fun onFailure(result: QieResult<NbpkInfoBean>) {
                        super.onFailure(result)
                        getMatchInfo.value = result
                    }
                })
    }

    /**
     * putToken() attaches the login token, and the five arguments follow as plain string
     * parameters, so callers must format the score themselves.
     */
    fun sendScore(playerType: String, roundId: String, url: String, playerUid: String, score: String) {
        QieNetClient.getIns().putToken().put("player_type", playerType).put("round_id", roundId)
                .put("url", url).put("player_uid", playerUid).put("score", score)
                .GET("online_game/online_game/sendScore", object : QieEasyListener<String>(this) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        sendScore.value = result
                    }

                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        sendScore.value = result
                    }
                })
    }

    /**
     * The image goes in the "score" part of an upload request, not a query parameter; the response
     * bean arrives in sendPhoto on both paths.
     */
    fun sendPhoto(file: File) {
        QieNetClient.getIns().putToken().addImg("score", file)
                .UPLOAD("online_game/online_game/sendPhoto", object : QieEasyListener<NbpkScorePictureBean>(this) {
                    override fun onQieSuccess(result: QieResult<NbpkScorePictureBean>) {
                        sendPhoto.value = result
                    }

                    override fun onFailure(result: QieResult<NbpkScorePictureBean>) {
                        super.onFailure(result)
                        sendPhoto.value = result
                    }
                })
    }

    /**
     * status is sent as its decimal text, e.g. 2 becomes "2"; the token comes through a safe call,
     * so a null manager instance puts a null token.
     */
    fun updateUserStatus(player_uid: String, player_type: String, round_id: String, status: Int) {
        QieNetClient.getIns().put("token", UserInfoManger.getInstance()?.token)
                .put("player_uid", player_uid)
                .put("player_type", player_type)
                .put("round_id", round_id)
                .put("status", status.toString())
                .GET("online_game/online_game/updateUserStatus", object : QieEasyListener<String>(this) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        updateUserStatus.value = result
                    }

                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        updateUserStatus.value = result
                    }
                })
    }


    /**
     * online_game/online_game/joinMatch
     *
     * 主播加入对局
     *
     * 参数 token 用户token
     * line_id line_id
     */

    fun joinMatch(
        line_id: String
    ) {
        // Posts to the online_game/online_game path, while joinGame hits online_game/game_host
        // with the same parameters; both publish an NbpkInfoBean result.
        QieNetClient.getIns().put("token", UserInfoManger.getInstance()?.token)
                .put("line_id", line_id)
                .GET("online_game/online_game/joinMatch", object : QieEasyListener<NbpkInfoBean>(this) {
                    override fun onQieSuccess(result: QieResult<NbpkInfoBean>) {
                        joinMatch.value = result
                    }

                    override fun onFailure(result: QieResult<NbpkInfoBean>) {
                        super.onFailure(result)
                        joinMatch.value = result
                    }
                })
    }

    /**
     * 加入游戏
     *
     * 参数 token 用户token
     * line_id line_id
     */
    fun joinGame(
        line_id: String
    ) {
        // Mirrors joinMatch apart from the endpoint path and the target field, joinGame.
        QieNetClient.getIns().put("token", UserInfoManger.getInstance()?.token)
                .put("line_id", line_id)
                .GET("online_game/game_host/joinGame", object : QieEasyListener<NbpkInfoBean>(this) {
                    override fun onQieSuccess(result: QieResult<NbpkInfoBean>) {
                        joinGame.value = result
                    }

                    override fun onFailure(result: QieResult<NbpkInfoBean>) {
                        super.onFailure(result)
                        joinGame.value = result
                    }
                })
    }

    /**
     * 获取在线主播列表
     */

    fun onlintUserList(stageId:String,areaId:String,proviceId:String) {
        // The three filter ids are sent under stage_id, area_id and province_id; callers must pass
        // them in the order stage, area, province.
        QieNetClient.getIns().put("token", UserInfoManger.getInstance().token)
                .put("stage_id", stageId)
                .put("area_id", areaId)
                .put("province_id", proviceId)
                .GET("online_game/game_host/onlintUserList", object : QieEasyListener<NbpkHostOnlineBean>(this) {
                    override fun onQieSuccess(result: QieResult<NbpkHostOnlineBean>) {
                        // Only the payload is kept, which drops the result's other fields, so
                        // observers of this field see just the host list or null.
                        onlintUserListRsp.value = result.data
                    }

                    override fun onFailure(result: QieResult<NbpkHostOnlineBean>) {
                        super.onFailure(result)
                        // result.data is stored on failure as well, so any payload present in a
                        // failed result is passed on.
                        onlintUserListRsp.value = result.data
                    }
                })
    }

    /**
     * 加入房间
     * line_id
     * status
     * uid
     */

    fun joinRoom(
        line_id: String,
        status: Int,
        uid: String
    ) {
        // `"" + status` gives the same text as toString, e.g. 3 becomes "3"; `"" + uid` leaves the
        // String unchanged.
        QieNetClient.getIns().put("token", UserInfoManger.getInstance()?.token)
                .put("line_id", line_id)
                .put("status", "" + status)
                .put("uid", "" + uid)
                .GET("online_game/game_host/joinRoom", object : QieEasyListener<String>(this) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        joinRoom.value = result
                    }

                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        joinRoom.value = result
                    }
                })
    }

    /**
     * 获取区域列表
     */

    fun getArea(
    ) {
        QieNetClient.getIns().put()
                .GET("online_game/game_host/get_area", object : QieEasyListener<MutableList<NbpkAreaBean>?>(this) {
                    override fun onQieSuccess(result: QieResult<MutableList<NbpkAreaBean>?>) {
                        // A null list is ignored instead of posted, so observers are never handed
                        // null from a successful call.
                        if (result.data != null) {
                            getAreaRsp.value = result.data
                        }
                    }

                    // Only the base handler runs, and getAreaRsp is left untouched, so observers
                    // receive no signal that the request failed.
                    override fun onFailure(result: QieResult<MutableList<NbpkAreaBean>?>) {
                        super.onFailure(result)
                    }
                })
    }

    fun distinguishCode(
    ) {
        QieNetClient.getIns().put()
                .GET("93/distinguishCode", object : QieEasyListener<String>(this) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        // As in getArea, a null payload is skipped, and the last delivered code
                        // stays current.
                        if (result.data != null) {
                            distinguishCode.value = result.data
                        }
                    }

                    // The failure path leaves distinguishCode unchanged; callers waiting on it get
                    // no update.
                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                    }
                })
    }


}
