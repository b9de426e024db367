package tv.douyu

import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.util.ToastUtils
import tv.douyu.giftpk.AnchorPKViewModule
import tv.douyu.giftpk.BaseAnchorPkWidget
import tv.douyu.giftpk.bean.AnchorPkDetailBean
import tv.douyu.giftpk.bean.AnchorPkSocketBean

/**
 * Base controller that maps PK socket messages onto widget calls while tracking the current pkId,
 * both nicknames and this side's role; subclasses fill in the open hooks for invitations and the
 * accept dialog.
 */
open class BaseAnchorPkController(var mPKWidget: BaseAnchorPkWidget) {

    /**
     * Only this constructor sets mRoomBean, so it must be used before any message that reads the
     * room id (types 4, 5 and pkStart) or before showPkDetail can do anything.
     */
    constructor(mPKWidget: BaseAnchorPkWidget,bean: RoomBean) : this(mPKWidget) {
        this.mRoomBean = bean
        this.mPKWidget = mPKWidget
    }

    companion object {
        const val PUBMIC_PK = "pubmic_pk"
        const val MIC_PK = "micpk_type"
        private fun obtainViewModule(controller: BaseAnchorPkController): AnchorPKViewModule {

            return ViewModelProviders.of(controller.mActivity!!).get(AnchorPKViewModule::class.java)
        }
        const val IDLE = 0
        const val CHALLENGER = 1
        const val ANTAGONIST = 2
    }

    /**
     * The lazy delegate defers creation until the init block first touches it, which runs after
     * mActivity is assigned, so obtainViewModule sees a non-null activity.
     */
    val mViewModule: AnchorPKViewModule by lazy { obtainViewModule(this) }

    /**
     * The cast throws a ClassCastException if the widget's context is not a FragmentActivity,
     * failing construction.
     */
    val mActivity: FragmentActivity = mPKWidget.context as FragmentActivity

    lateinit var mRoomBean: RoomBean


    /**
     * Holds IDLE, CHALLENGER or ANTAGONIST: set to ANTAGONIST on type "1", to CHALLENGER on an
     * accepted type "2", and back to IDLE on type "7".
     */
    var userIdentity = 0
    var pkId: String = ""
    var nickname: String = ""
    var recNickname: String = ""
    /**
     * isLong is true for payloads from the DANMU_EVENT_2020 channel and false for
     * DANMU_EVENT_2030; it is forwarded so hooks can pick the long or public variant.
     */
    fun dispatchPkMessage(baseBean: AnchorPkSocketBean, isLong: Boolean) {
        when (baseBean.micpkType) {
            "1" -> {//请求匹配
                pkId = baseBean.linkPkId
                userIdentity = ANTAGONIST
                showAcceptDialog(baseBean, isLong)
            }
            "2" -> {//请求匹配回复
                pkId = baseBean.linkPkId
                // Only an accepted reply makes this side the challenger; pkId is overwritten
                // either way.
                if (baseBean.micpkRes == "1") {
                    userIdentity = CHALLENGER
                }
                onRecivedHandleInviationMsg(baseBean, isLong)
            }
            "3" -> {//pk开始
                pkStart(baseBean, isLong)
            }
            "4" -> {//pk结果
                // The result code depends on which room sent the PK: if winUid equals uid, the
                // sending room gets 1 and the other gets 2; the reverse holds when recUid wins; if
                // neither wins, both get 3. An unparseable pkEndTime becomes 0.
                val owner = baseBean.sendRoom == mRoomBean.roomInfo.id
                var endTime = baseBean.pkEndTime.toLongOrNull() ?: 0L
                if (baseBean.winUid == baseBean.uid) {
                    mPKWidget.showPkResult(if (owner) 1 else 2, endTime)
                    val content = "恭喜${nickname}获得本场比赛胜利"
                    sendDanmu(content)
                } else {
                    if (baseBean.winUid == baseBean.recUid) {
                        mPKWidget.showPkResult(if (owner) 2 else 1, endTime)
                        val content = "恭喜${recNickname}获得本场比赛胜利"
                        sendDanmu(content)
                    } else {
                        mPKWidget.showPkResult(3, endTime)
                        val content = "本场比赛双方战成平局，无需惩罚"
                        sendDanmu(content)
                    }
                }


            }
            "5" -> {//礼物通知

                // Scores are swapped when needed so the first argument is always this room's own
                // score.
                var isMe = baseBean.sendRoom == mRoomBean.roomInfo.id
                if (isMe) {
                    mPKWidget.onReciviedGift(baseBean.sendScore, baseBean.recScore)
                } else {
                    mPKWidget.onReciviedGift(baseBean.recScore, baseBean.sendScore)
                }
            }
            "6" -> {//pk时间同步
                // Time is corrected only while the widget reports status 4.
                if (mPKWidget.getPKStatus() == 4)
                    mPKWidget.fixPKTime(baseBean.remainTime)


            }
            "7" -> {//pk结束
                // State is cleared before the early return, so the controller goes idle even when
                // the widget is not ended here.
                pkId = ""
                nickname = ""
                recNickname = ""
                userIdentity = IDLE
                if (mPKWidget.getPKStatus() == 6 || mPKWidget.isPing) {
                    return
                }
                mPKWidget.pkEnd()
            }
            "8", "9" -> {//放弃比赛，结束PK
                // On the long path the give-up is announced before ending; on the short path the
                // widget is ended at once with pkEnd(true).
                if (isLong) {
                    handlePkGiveUp(baseBean)
                } else {
                    mPKWidget.pkEnd(true)
                }
            }
        }
    }


    fun handlePkGiveUp(baseBean: AnchorPkSocketBean) {
        var win: String = ""
        var fail: String = ""

        pkId = ""

        if (baseBean.winUid == baseBean.uid) {

            win = nickname
            fail = recNickname

        } else {
            if (baseBean.winUid == baseBean.recUid) {
                win = recNickname
                fail = nickname
            }

        }

        // The toast and danmu are only sent while the widget reports status 4, but pkEnd(false)
        // runs in every case; unlike type "7", the nicknames and userIdentity are left as they
        // were.
        if (mPKWidget.getPKStatus() == 4) {
            val content = "${fail}放弃比赛，恭喜${win}获得胜利!"
            ToastUtils.getInstance().toast(content)
            sendDanmu(content)
        }
        mPKWidget.pkEnd(false)
    }


    fun sendDanmu(content: String) {

        // Posts the text on the "event_danmu_content" LiveEventBus channel for whatever observer
        // sends it.
        LiveEventBus.get<Any?>("event_danmu_content").post(content)
    }

    /**
     * Observers are bound to mActivity, and reading mViewModule here creates the view model.
     */
    init {
        QieBaseEventBus.observe<String>(mActivity, "DANMU_EVENT_2020") {
            handleSocketPkEvent(this, it)

        }
        QieBaseEventBus.observe<String>(mActivity, "DANMU_EVENT_2030") {
            handleSocketPkEventQuiet(this, it)
        }

        mViewModule.anchorPKDetail.observe(mActivity) {
            onPkDetailChanged(this, it)
        }
    }


    open fun onRecivedHandleInviationMsg(baseBean: AnchorPkSocketBean, isLong: Boolean) {
    }

    open fun showAcceptDialog(baseBean: AnchorPkSocketBean, longShang: Boolean) {

    }

    open fun pkEnd() {}

    open fun showPkDetail(bean: AnchorPkDetailBean, longShang: Boolean = true) {
        if (!this::mRoomBean.isInitialized) {
            return
        }
        pkId = bean.link_pk_id
        // pkRoomId is the opposing room: if this room's id equals send_room_id, the opponent is
        // rec_room_id, otherwise send_room_id.
        var pkRoomId = if (mRoomBean.roomInfo.id == bean.send_room_id) {
            bean.rec_room_id
        } else {
            bean.send_room_id
        }
        if (longShang) {
            // The third argument is 4 when roomInfo.pkStatus is "1" and 5 for any other value.
            mPKWidget.showPKControl(bean, pkRoomId, if (mRoomBean.roomInfo.pkStatus == "1") 4 else 5)
        } else {
            mPKWidget.showPubPkControl(bean, pkRoomId)
        }

    }

    open fun pkStart(baseBean: AnchorPkSocketBean, longShang: Boolean) {

        pkId = baseBean.linkPkId
        // Both nicknames are kept for the winner and give-up messages built later for types 4, 8
        // and 9.
        nickname = baseBean.nickname
        recNickname = baseBean.recNickname

        var roomId: String = ""
        var nickName: String = ""

        // roomId and nickName always describe the opponent, chosen by whether this room sent the
        // PK.
        if (mRoomBean.roomInfo.id == baseBean.sendRoom) {//是自己

            roomId = baseBean.recRoom
            nickName = baseBean.recNickname
        } else {

            roomId = baseBean.sendRoom
            nickName = baseBean.nickname
        }
        if (longShang) {
            mPKWidget.pkStart(nickName, roomId, showTime = baseBean.pkSupTime)
        } else {
            mPKWidget.pubPkStart(nickName, roomId, icon = "")
        }


    }

    protected fun handleSocketPkEvent(controller: BaseAnchorPkController, data: String?) {
        // A null payload is ignored; otherwise it is parsed and dispatched with isLong set to
        // true.
        data ?: return
        val baseBean = JSON.parseObject(data, AnchorPkSocketBean::class.java)
        controller.dispatchPkMessage(baseBean, true)
    }

    protected fun handleSocketPkEventQuiet(controller: BaseAnchorPkController, data: String?) {
        data ?: return
        val baseBean = JSON.parseObject(data, AnchorPkSocketBean::class.java)
        controller.dispatchPkMessage(baseBean, false)
    }

    private fun onPkDetailChanged(controller: BaseAnchorPkController, data: AnchorPkDetailBean?) {
        data ?: return
        // A link_type of "0" selects the long control view, and any other value selects the public
        // one.
        controller.showPkDetail(data, data.link_type == "0")
    }


}
