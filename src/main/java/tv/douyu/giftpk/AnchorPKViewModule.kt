/*
 * Sends the mic PK requests (anchor lists and search, invitations, start and close, the PK switch,
 * PK detail, follow actions) and posts each response into a lazily created LiveData that the UI
 * observes. Most PK calls take a linkType: "0" sends the result to the anchor-PK LiveData, and any
 * other value sends it to the pub-PK one. The pub-named methods only forward to those calls with
 * "1". Most failure callbacks post to the same LiveData as success, so observers must read the
 * result's error rather than assume success.
 */
package tv.douyu.giftpk

import androidx.lifecycle.MutableLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import tv.douyu.giftpk.bean.AnchorPkDetailBean
import tv.douyu.giftpk.bean.LaunchPkBean
import tv.douyu.giftpk.bean.PKAnchorBean

class AnchorPKViewModule : BaseViewModel() {
    /**
     * Each LiveData is built on first access through lazy, so an observer and a request callback
     * that touch the same property share one instance.
     */
    val pkAnchorList by lazy {
        MutableLiveData<QieResult<List<PKAnchorBean>>?>()
    }
    val pkOpen by lazy { MutableLiveData<QieResult<Boolean>?>() }
    val launchAnchorPk by lazy { MutableLiveData<QieResult<LaunchPkBean>?>() }
    val anchorPKInviatedResult by lazy { MutableLiveData<QieResult<String>?>() }
    val startPk by lazy  { MutableLiveData<QieResult<String>?>() }
    /**
     * Holds a single-entry map per post, keyed by the follow type passed to handleFollowAction, so
     * observers learn which action the boolean answers.
     */
    val followStatus by lazy { MutableLiveData<Map<String, Boolean>>() }
    val anchorPKDetail by lazy { MutableLiveData<AnchorPkDetailBean?>() }
    val pubPKDetail by lazy { MutableLiveData<AnchorPkDetailBean?>() }
    val launchPubPk by lazy { MutableLiveData<QieResult<LaunchPkBean>?>() }
    val pubPkOperate by lazy { MutableLiveData<QieResult<String>?>() }
    val endPubPk by lazy { MutableLiveData<QieResult<String>?>() }
    val startPubPk by lazy { MutableLiveData<QieResult<String>?>() }
    val addFollow by lazy { MutableLiveData<QieResult<String>?>() }
    val searchResult by lazy { MutableLiveData<QieResult<List<PKAnchorBean>>?>() }

    /**
     * Starts true and changes only after a successful setPKOpen, where switch "0" gives true; a
     * failed call leaves it unchanged.
     */
    var pkOpenStatus = true

    // 关闭PK
    fun closePK(linkPkId: String, linkType: String = "0") {
        // Both outcomes go to endPubPk whatever linkType is passed, so closing by id and closing
        // by room share one observer stream.
        QieNetClient2.getIns()
            .put("link_pk_id", linkPkId)
            .put("link_type", linkType)
            .POST("v1/mic_pk/close_pk", object : QieEasyListener2<String>() {
                override fun onQieSuccess(result: QieResult<String>) {
                    endPubPk.value = result
                }

                override fun onFailure(result: QieResult<String>) {
                    super.onFailure(result)
                    endPubPk.value = result
                }
            })
    }

    // 按房间关闭PK
    fun endPubPk(roomId: String) {
        // Same endpoint family as closePK but keyed by room, with link_type fixed to "1"; it posts
        // to the same endPubPk LiveData, so observers cannot tell which call produced a result.
        QieNetClient2.getIns()
            .put("room_id", roomId)
            .put("link_type", "1")
            .POST("v1/mic_pk/close_pk_by_room", object : QieEasyListener2<String>() {
                override fun onQieSuccess(result: QieResult<String>) {
                    endPubPk.value = result
                }

                override fun onFailure(result: QieResult<String>) {
                    super.onFailure(result)
                    endPubPk.value = result
                }
            })
    }

    /**
     * Sends the device token, push registration id and a fixed "android" device type with the room
     * id; the failure override skips super.onFailure and just posts the result.
     */
    fun addFollow(roomId: String) {
        QieNetClient2.getIns()
            .put("room_id", roomId)
            .put("device_token", QieNetClient.getDVCode())
            .put("registration_id", SoraApplication.getRegistrationId())
            .put("device_type", "android")
            .POST("v1/room/add_follow", object : QieEasyListener<String>(this) {
                override fun onFailure(result: QieResult<String>) {
                    addFollow.value = result
                }

                override fun onQieSuccess(result: QieResult<String>) {
                    addFollow.value = result
                }

            })
    }

    // 获取主播PK状态
    fun getAnchorPkDetail(queryId: String) {
        // Query type is fixed to "2" and a JSON Content-Type header is set. Success posts only
        // result.data, which may itself be null, and failure posts null, so observers see null
        // both for a failed call and for an empty body.
        QieNetClient2.getIns()
            .put("type", "2")
            .put("query_id", queryId)
            .head("Content-Type", "application/json")
            .POST("v1/mic_pk/get_pk_detail",
                object : QieEasyListener2<AnchorPkDetailBean>(this) {
                    override fun onQieSuccess(result: QieResult<AnchorPkDetailBean>) {
                        anchorPKDetail.value = result.data
                    }

                    override fun onFailure(result: QieResult<AnchorPkDetailBean>) {
                        super.onFailure(result)
                        anchorPKDetail.value = null
                    }
                })
    }

    /**
     * Delegates to getAnchorPkDetail, so the result arrives in anchorPKDetail; nothing here writes
     * pubPKDetail.
     */
    fun getPubPKDetail(queryId: String) {
        getAnchorPkDetail(queryId)
    }

    fun getPKAnchorList(type: String, roomId: String) {
        // Only type is sent as a request parameter; the whole QieResult, success or failure, is
        // posted so the observer can read both the list and the error.
        QieNetClient2.getIns()
            .put("type", type)
            .GET("v1/mic_pk/get_anchors_by_type", object : QieEasyListener2<List<PKAnchorBean>>(this) {
                override fun onQieSuccess(result: QieResult<List<PKAnchorBean>>) {
                    pkAnchorList.value = result
                }

                override fun onFailure(result: QieResult<List<PKAnchorBean>>) {
                    super.onFailure(result)
                    pkAnchorList.value = result
                }
            })
    }

    fun getSearchResult(keyword: String?) {
        // The keyword is passed through as given, including null; the failure override posts the
        // result without calling super.onFailure.
        QieNetClient2.getIns()
            .put("keyword", keyword)
            .GET("v1/mic_pk/search_anchor", object : QieEasyListener2<List<PKAnchorBean>>(this) {
                override fun onQieSuccess(result: QieResult<List<PKAnchorBean>>) {
                    searchResult.value = result
                }

                override fun onFailure(result: QieResult<List<PKAnchorBean>>) {
                    searchResult.value = result
                }
            })
    }

    fun handleFollowAction(type: String, id: String) {
        // A fresh map per call, so each post replaces followStatus with a map that holds only this
        // call's type.
        val d = HashMap<String, Boolean>()
        // Uses the QieNetClient client with the user token and puts type and id in the path, e.g.
        // "api/v1/follow/check/123".
        QieNetClient.getIns().putToken().put("registration_id", SoraApplication.getRegistrationId())
            .GET("api/v1/follow/$type/$id",
                object : QieEasyListener<Int>(this) {
                    override fun onQieSuccess(result: QieResult<Int>) {
                        // For FOLLOW_CHECK the value is whether data equals 1 (data 1 gives
                        // {"check": true}, 0 gives false); for any other type success alone yields
                        // true, e.g. {"add": true}.
                        d[type] = if (type == FOLLOW_CHECK) (result.data == 1) else true
                        followStatus.value = d
                    }

                    override fun onFailure(result: QieResult<Int>) {
                        super.onFailure(result)
                        // Any failure reports false for the type, so a failed check looks the same
                        // as "not following".
                        d[type] = false
                        followStatus.value = d
                    }
                })
    }

    /**
     * handleType is sent as its decimal string; the result goes to anchorPKInviatedResult for link
     * type "0" and to pubPkOperate otherwise, on both success and failure.
     */
    fun handlePKInviation(handleType: Int, linkPkId: String, linkType: String = "0") {
        QieNetClient2.getIns()
            .put("handle_type", handleType.toString())
            .put("link_pk_id", linkPkId)
            .put("link_type", linkType)
            .POST("v1/mic_pk/handle_invite_notify", object : QieEasyListener2<String>(this) {

                override fun onQieSuccess(result: QieResult<String>) {
                    if (linkType == "0") {
                        anchorPKInviatedResult.value = result
                    } else {
                        pubPkOperate.value = result
                    }
                }

                override fun onFailure(result: QieResult<String>) {
                    super.onFailure(result)
                    if (linkType == "0") {
                        anchorPKInviatedResult.value = result
                    } else {
                        pubPkOperate.value = result
                    }
                }
            })
    }

    /**
     * Sends an invitation to the target room; the LaunchPkBean result goes to launchAnchorPk for
     * link type "0" and to launchPubPk otherwise.
     */
    fun launchAnchorPk(roomId: String, activityType: String, linkType: String = "0") {
        QieNetClient2.getIns()
            .put("room_id", roomId)
            .put("link_type", linkType)
            .put("activity_type", activityType)
            .POST("v1/mic_pk/send_invite_notify", object : QieEasyListener2<LaunchPkBean>(this) {

                override fun onQieSuccess(result: QieResult<LaunchPkBean>) {
                    if (linkType == "0") {
                        launchAnchorPk.value = result
                    } else {
                        launchPubPk.value = result
                    }
                }

                override fun onFailure(result: QieResult<LaunchPkBean>) {
                    super.onFailure(result)
                    if (linkType == "0") {
                        launchAnchorPk.value = result
                    } else {
                        launchPubPk.value = result
                    }
                }

            }
            )
    }

    /**
     * Pub variant of the invitation: same endpoint with link type "1", so the result lands in
     * launchPubPk.
     */
    fun launchPubPk(roomId: String, activityType: String) {
        launchAnchorPk(roomId, activityType, "1")
    }

    /**
     * Pub variant of invitation handling with link type "1", so the result lands in pubPkOperate.
     */
    fun pubPkOperate(handleType: Int, linkPkId: String) {
        handlePKInviation(handleType, linkPkId, "1")
    }

    // 设置PK开关
    fun setPKOpen(switch: String) {
        // The endpoint returns a String, so a QieResult<Boolean> is built by hand to report the
        // new switch state. Example: switch "0" gives error 0 and data true, and switch "1" gives
        // data false.
        val pkOpenResult = QieResult<Boolean>()
        QieNetClient2.getIns()
            .put("switch", switch)
            .POST("v1/mic_pk/set_pk_change", object : QieEasyListener2<String>(this) {
                override fun onQieSuccess(result: QieResult<String>) {
                    pkOpenResult.error = 0
                    pkOpenResult.data = switch == "0"
                    pkOpen.value = pkOpenResult
                    pkOpenStatus = switch == "0"
                }

                override fun onFailure(result: QieResult<String>) {
                    super.onFailure(result)
                    // Copies error and msg from the server result with null data, so observers
                    // must check error before reading data.
                    pkOpenResult.error = result.error
                    pkOpenResult.data = null
                    pkOpenResult.msg = result.msg
                    pkOpen.value = pkOpenResult
                }
            })
    }

    /**
     * Starts the PK for an accepted link; the result goes to startPk for link type "0" and to
     * startPubPk otherwise.
     */
    fun startPK(linkPkId: String, linkType: String = "0") {
        QieNetClient2.getIns()
            .put("link_pk_id", linkPkId)
            .put("link_type", linkType)
            .POST("v1/mic_pk/start_pk", object : QieEasyListener2<String>(this) {
                override fun onQieSuccess(result: QieResult<String>) {
                    if (linkType == "0") {
                        startPk.value = result
                    } else {
                        startPubPk.value = result
                    }
                }

                override fun onFailure(result: QieResult<String>) {
                    super.onFailure(result)
                    if (linkType == "0") {
                        startPk.value = result
                    } else {
                        startPubPk.value = result
                    }
                }
            })
    }

    /**
     * Pub variant of startPK with link type "1", so the result lands in startPubPk.
     */
    fun startPubPk(linkPkId: String) {
        startPK(linkPkId, "1")
    }

    /**
     * Follow action names used as the type path segment and map key in handleFollowAction; only
     * FOLLOW_CHECK changes how the response is read.
     */
    companion object {
        const val FOLLOW_CHECK = "check"
        const val FOLLOW_ADD = "add"
        const val FOLLOW_DEL = "del"
    }
}
