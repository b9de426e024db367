/*
 * Runs a timed live-room quiz. It loads a list of quiz time slots and counts down to each one,
 * asking the user to join before the slot begins, and then runs a per-question state machine
 * through an IAnswerView dialog. `init` must be called first, and `setIAnswerView` must be called
 * before any show method or timer touches `answerView`, because `activity` and `answerView` are
 * lateinit. `controllerStatus` is the shared state: each show method sets it before starting the
 * one-second ticker, and `onTimerFinished` reads it to choose the next phase. Participants and
 * bystanders (`lookerMode`) take different branches through `loadAnswerGameAnswer`,
 * `getAnswerAliveNum` and the timer. `onDialogDismiss` resets per-round state, and `onDestory`
 * unregisters the controller and disposes both timers.
 */
package tv.douyu.roompart.qa

import androidx.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import android.util.Log
import android.widget.Toast

import com.evmeto.lib.xdanmuku.bean.RoomGiftMsgBean
import com.kaopiz.kprogresshud.KProgressHUD
import com.koushikdutta.ion.Ion
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.danmuku.event.RoomGiftMsgEvent
import com.tencent.tv.qie.util.RxUtil

import de.greenrobot.event.EventBus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.concurrent.TimeUnit

import tv.douyu.base.util.ToastUtils
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultCallback
import tv.douyu.control.api.DefaultListCallback
import tv.douyu.features.interlocution.InterlocutionActivity
import tv.douyu.misc.util.DialogUtils
import tv.douyu.roompart.LiveRoomModel
import tv.douyu.roompart.qa.bean.AnswerAliveBean
import tv.douyu.roompart.qa.bean.AnswerInfoBean
import tv.douyu.roompart.qa.bean.AnswerPrizeBean
import tv.douyu.roompart.qa.bean.AnswerQuestionBean
import tv.douyu.roompart.qa.bean.AnswerServiceTimeInfo
import tv.douyu.roompart.qa.bean.AnswerTimeBean
import tv.douyu.roompart.qa.bean.AnswerWinnerBean
import tv.douyu.roompart.qa.bean.LookerAnswerbean
import tv.douyu.roompart.qa.event.AnswerGameWillStartEvent
import tv.douyu.roompart.qa.event.AnswerViewClickedEvent
import tv.douyu.roompart.qa.event.JoinAnswerGameEvent
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.dialog.MyAlertDialog

class AnswerGameController {
    /**
     * Incremented by each showRequestingView call and reset to 0 when winner data loads; once it
     * exceeds 3, a failed winner request shows the long toast instead of the short one.
     */
    private var requestCount = 0

    /**
     * Created on first access through the answerModel getter, which holds every piece of round
     * data this controller reads and writes.
     */
    private val answerModelLazy: Lazy<AnswerGameModel> = lazy { AnswerGameModel() }
    /**
     * Rebirth card count captured when the first question appears; trackLiveAnswer subtracts the
     * current count from it to report how many cards were used.
     */
    private var initialRebirthCardNum = 0

    private lateinit var activity: FragmentActivity
    private lateinit var answerView: IAnswerView

    private var joinGame = false      //是否参加了答题
    /**
     * True while an AnswerGameDialog opened by this controller is showing; it stops a second
     * dialog from opening and blocks the 7-second server-time check. onDialogDismiss clears it.
     */
    private var dialogShow = false
    /**
     * Seconds left in the current phase, shared by every phase; startTimer overwrites it and each
     * tick decrements it.
     */
    private var countdownSeconds: Int = 0
    /**
     * Status value 0, distinct from the initial -1 and from statuses 1 to 12; the bystander answer
     * callback starts delayedStatusCheck only while controllerStatus still equals it.
     */
    private var statusLooker = 0      //旁观者模式等待数据
    /**
     * Starts at -1, before any dialog opens, and is then set by the event handlers and show
     * methods to one of the status values below.
     */
    var controllerStatus = -1
    /**
     * Set by showRequestingView. Only while it is true does a winner response call showSuccessed
     * or show a failure toast, and it is cleared after every response.
     */
    private var requesting = false

    /**
     * The single one-second ticker behind all phases. startTimer creates it only when it is null,
     * so later phases reuse it and only reset countdownSeconds; onDialogDismiss nulls it so the
     * next dialog gets a new one.
     */
    private var timerDisposable: Disposable? = null
    private var lookerMode: Boolean = false
    /**
     * Countdown to the end of the head time slot; it is disposed before every reschedule, so only
     * one runs at a time.
     */
    private var countDownDisposable: Disposable? = null
    private var recovered = false 

    //controller的状态
    private val statusStart = 1             //显示题目进入倒计时
    private val statusQuestion = 2          //刷新题目
    private val statusLoading = 3           //显示loading界面
    private val statusRight = 4             //显示答对
    private val statusWrong = 5             //显示答错
    private val statusFailed = 6            //显示答错且使用重生卡均失败
    private val statusRelive = 7            //使用重生卡
    private val statusSuccess = 8           //显示答题成功
    private val statusKnowledge = 9         //显示知识点和存活人数
    private val statusKnowledgeAfter = 10   //显示知识点和存活人数
    private val statusAnswerShown = 11      //旁观者模式显示正确答案
    private val statusKnowledgeAlive = 12      //旁观者模式显示知识点和存活人数

    private val answerModel: AnswerGameModel
        get() = answerModelLazy.value

    /**
     * Stores the activity used for dialogs, tracking and the progress HUD, registers with EventBus
     * so the onEventMainThread handlers receive events, and starts the slot load. Call onDestory
     * to undo the registration.
     */
    fun init(activity:FragmentActivity) {
        this.activity = activity
        EventBus.getDefault().register(this)
        loadAnswerGameTimes()
    }

    /**
     * Links view and controller both ways; each new AnswerGameDialog replaces the previous view,
     * so later callbacks reach only the newest dialog.
     */
    fun setIAnswerView(answerView: IAnswerView) {
        this.answerView = answerView
        answerView.setController(this)
    }

    /**
     * On success the slot list is stored and the countdown to its head slot begins; on failure
     * nothing is scheduled and no countdown runs.
     */
    private fun loadAnswerGameTimes() {
        APIHelper.getSingleton().getAnswerGameTime(this,object : DefaultListCallback<AnswerTimeBean>(){
            override fun onSuccess(data: List<AnswerTimeBean>) {
                super.onSuccess(data)
                answerModel.setAnswerGameTimes(data)
                scheduleNextCountdown()
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
            }
        })
    }


    /**
     * Re-anchors the head slot's countdown using the seconds-to-begin reported by the server
     * instead of the device clock. It reads slot 0, so the list must not be empty. The countdown
     * length is seconds-to-begin plus slot length, and each emitted value is compared with slot
     * length plus an offset, so the offset means seconds before begin. Example: 20 seconds to
     * begin and a 600 s slot gives 620; the join dialog would fire at 660, which is never reached,
     * the gift message at 630 and the server check at 607.
     */
    private fun scheduleCountdown(secondsToBegin: Long) {

        countDownDisposable?.dispose()

        // Slot length in seconds; the countdown reaches this value at begin_time and reaches 0 at
        // end_time.
        val refrashTime = answerModel.getAnswerGameTimes()[0].run { end_time - begin_time }
        val countdownTime = secondsToBegin + refrashTime
        countDownDisposable = RxUtil.countDown(countdownTime)
                .subscribe{ time ->
                    if (time == refrashTime + 60L) { //提前一分钟弹出对话框
                        showJoinDialog()
                    }
                    if (time == refrashTime + 30L) {  //提前半分钟在弹幕展示礼物
                        sendRoomGiftMsg()
                    }
                    // Seven seconds before begin, only for a user who joined and has no dialog
                    // open, the server is asked for its own time so the start is not based on the
                    // device clock.
                    if (time == refrashTime + 7L && joinGame && !dialogShow) {
                        checkServiceTime()
                    }
                    // The slot has ended, so it is dropped and the next one is scheduled.
                    if (time <= 0){
                        answerModel.getAnswerGameTimes().removeAt(0)
                        scheduleNextCountdown()
                    }
                }
    }

    /**
     * Discards head slots whose end_time has already passed, recursing until a live slot or an
     * empty list remains, then counts down to that slot's end using device epoch seconds. Example:
     * now 1000, begin 1030, end 1630 gives 30 seconds to begin, a 600 s slot and a countdown of
     * 630. Because 30 is in 1..59, the 660 tick for the one-minute dialog would never come, so the
     * dialog is shown right away. If the slot is already under way, no dialog appears and the
     * countdown only waits for end_time.
     */
    private fun scheduleNextCountdown() {
        countDownDisposable?.dispose()
        if (answerModel.getAnswerGameTimes().isEmpty()) {
            return
        }

        val endTime = answerModel.getAnswerGameTimes()[0].end_time
        val nowTime = (Calendar.getInstance().timeInMillis / 1000)
        if (endTime <= nowTime) {
            answerModel.getAnswerGameTimes().removeAt(0)
            scheduleNextCountdown()
            return
        }

        val beginTime = answerModel.getAnswerGameTimes()[0].begin_time
        val refrashTime = (endTime - beginTime)
        val countdownTime = (beginTime - nowTime) + refrashTime
        if ((beginTime - nowTime) in 1L..59L) {
            showJoinDialog()
        } else if (countdownTime <= 0) {
            answerModel.getAnswerGameTimes().removeAt(0)
            scheduleNextCountdown()
            return
        }
        Log.e("answer_info","@@@@@@@@@@@@@@"+controllerStatus + ", " + (beginTime - nowTime) + ", " + refrashTime)

        countDownDisposable = RxUtil.countDown(countdownTime)
                .subscribe{ time ->
                    Log.i("answer_info",controllerStatus.toString() + ", " + time)

                    if (time == refrashTime + 60L) { //提前一分钟弹出对话框
                        showJoinDialog()
                    }
                    if (time == refrashTime + 30L) {  //提前半分钟在弹幕展示礼物
                        sendRoomGiftMsg()
                    }
                    if (time == refrashTime + 7L && joinGame && !dialogShow) {
                        checkServiceTime()
                    }
                    if (time <= 0){
                        answerModel.getAnswerGameTimes().removeAt(0)
                        scheduleNextCountdown()
                    }
                }
    }

    /**
     * Posts a gift-style room message built from the head slot's bonus fields, converted to
     * strings, so the room's message layer can announce the prize.
     */
    private fun sendRoomGiftMsg() {
        val event = RoomGiftMsgEvent()
        val bean = RoomGiftMsgBean()
        bean.giftType = RoomGiftMsgBean.OTHER_GIFT
        bean.prizeType = answerModel.getAnswerGameTimes()[0].bonus_type.toString()
        bean.prizeValue = answerModel.getAnswerGameTimes()[0].bonus_value.toString()
        bean.prizeName = answerModel.getAnswerGameTimes()[0].bonus_name.toString()
        event.roomGiftMsgBean = bean
        EventBus.getDefault().post(event)
    }

    /**
     * Asks the server for begin_time and server_time and branches on their difference. Example:
     * begin 5000 and server 4994 give 6, which opens the waiting dialog with 6 seconds. A
     * difference above 9 restarts the countdown through scheduleCountdown; 0 or less does nothing.
     */
    private fun checkServiceTime() {

        APIHelper.getSingleton().getAnswerTimeInService(this,object : tv.douyu.control.api.DefaultCallback<AnswerServiceTimeInfo>(){
            override fun onSuccess(data: AnswerServiceTimeInfo) {
                super.onSuccess(data)
                val diff = data.run { begin_time - server_time}
                if (diff in 1..9) {
                    showWaitingDialog(diff)
                }else if (diff > 9){
                    scheduleCountdown(diff.toLong())
                }
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
            }
        })

    }

    /**
     * The positive button asks logged-out users to log in. For logged-in users it posts
     * JoinAnswerGameEvent and marks them as joined, which also tracks the choice. The negative
     * button records a decline and tracks it too.
     */
    private fun showJoinDialog() {
        val dialog = MyAlertDialog(activity)
        dialog.setMessage(activity.resources.getString(R.string.answer_game_confirm))
        dialog.setNegativeBtn(activity.resources.getString(tv.douyu.base.R.string.cancel))
        dialog.setPositiveBtn(activity.resources.getString(R.string.answer_positive_btn))
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                if (!UserInfoManger.getInstance().hasLogin()) {
                    DialogUtils.getInstance().showLoginDialog("答题比赛")
                } else {
                    EventBus.getDefault().post(JoinAnswerGameEvent())
                    setJoinGame(true)
                    if (answerModel.getAnswerGameTimes() != null && !answerModel.getAnswerGameTimes().isEmpty()){
                        val beginTime = answerModel.getAnswerGameTimes()[0].begin_time
                        val nowTime = (Calendar.getInstance().timeInMillis / 1000)
                        // A join confirmed 1 to 6 seconds before begin comes after the 7-second
                        // tick, so the server check is run here instead.
                        if (1L <= (beginTime - nowTime) && 6L >= (beginTime - nowTime)){
                            checkServiceTime()
                        }
                    }

                }
            }

            override fun negativeEvent() {
                setJoinGame(false)
            }

        })
        dialog.show()
    }

    /**
     * Participant branch: submits the selected answer for the next subject (id, batch and sn). On
     * success it stores the result with error code "0"; on failure it stores the server's code,
     * which handleErrorCode reads when the loading phase ends. Bystander branch: fetches the
     * current and next subjects, and on the first load, while status is still statusLooker, starts
     * delayedStatusCheck to join the round in progress. Both branches fill the prize info only
     * when none is stored yet.
     */
    fun loadAnswerGameAnswer() {

        if (!lookerMode) {
            APIHelper.getSingleton().getAnswerGameAnswer(this,answerModel.getNextSubjectInfo()?.subject_id,answerModel.getNextSubjectInfo()?.batch_id,
                    answerModel.getNextSubjectInfo()?.sn,answerModel.getSelectedAnswerId(),object : DefaultCallback<AnswerInfoBean>() {
                override fun onSuccess(data: AnswerInfoBean?) {
                    answerModel.setErrorCode("0")
                    answerModel.setAnswerInfo(data)
                    // The server is told the user is out only when the next subject differs from
                    // the current one, the answer is wrong and no rebirth card saved it.
                    if (!isSameSubject() && !isAnswerRight() && !hasBackCardUseSuccessed()){
                        requestAnswerFailed()
                    }
                    if (answerModel.getAnswerPrizeInfo() == null) {
                        val bean = AnswerPrizeBean()
                        bean.prize_name = data?.bonus_name.toString()
                        bean.prize_type = data?.bonus_type.toString()
                        bean.prize_value = data?.bonus_value.toString()
                        answerModel.setAnswerPrizeInfo(bean)
                    }
                }

                override fun onFailure(errorCode: String?, msg: String?) {
                    super.onFailure(errorCode, msg)
                    answerModel.setErrorCode(errorCode)
                    // A failed submission is reported as a loss as well, after the error code is
                    // stored for handleErrorCode.
                    requestAnswerFailed()
                }
            })
        } else {
            APIHelper.getSingleton().getLookerInterlocution(this, object :DefaultCallback<LookerAnswerbean>() {
                override fun onSuccess(data: LookerAnswerbean) {
                    super.onSuccess(data)
                    answerModel.setLookerAnswerInfo(data)
                    answerModel.setCurrentSubjectInfo(data.subject)
                    answerModel.setNextSubjectInfo(data.next_subject)
                    if (answerModel.getAnswerPrizeInfo() == null) {
                        val bean = AnswerPrizeBean()
                        bean.prize_name = data.bonus_name.toString()
                        bean.prize_type = data.bonus_type.toString()
                        bean.prize_value = data.bonus_value.toString()
                        answerModel.setAnswerPrizeInfo(bean)
                    }

                    if (controllerStatus == statusLooker) {
                        delayedStatusCheck()
                    }
                }

                override fun onFailure(errorCode: String?, msg: String?) {
                    super.onFailure(errorCode, msg)
                    answerModel.setErrorCode(errorCode)
                    // Clearing both subjects makes the getters and the subject-based lookups fall
                    // back to null or empty ids.
                    answerModel.setCurrentSubjectInfo(null)
                    answerModel.setNextSubjectInfo(null)
                }
            })
        }

    }

    /**
     * Picks the subject to count survivors for. Bystanders use the current subject once the answer
     * is revealed, during loading and during the knowledge screen, and the next subject otherwise;
     * participants always use the current subject. Missing ids are sent as empty strings. first is
     * 1 only from showQuestion's first question and 0 everywhere else in this class. The response
     * is stored and routed through updateAliveInfo.
     */
    fun getAnswerAliveNum(first: Int) {
        val subject_id: String
        val nbatch_id: String
        if (lookerMode) {
            if (controllerStatus == statusAnswerShown ||
                    controllerStatus == statusLoading ||    
                    controllerStatus == statusKnowledgeAlive) {
                subject_id = answerModel.getCurrentSubjectInfo()?.subject_id ?: ""
                nbatch_id = answerModel.getCurrentSubjectInfo()?.batch_id ?: ""
            }else{
                subject_id = answerModel.getNextSubjectInfo()?.subject_id ?:""
                nbatch_id = answerModel.getNextSubjectInfo()?.batch_id ?: ""
            }
        }else{
            subject_id = answerModel.getCurrentSubjectInfo()?.subject_id ?: ""
            nbatch_id = answerModel.getCurrentSubjectInfo()?.batch_id ?: ""
        }

        APIHelper.getSingleton().getAnswerGameAlive(this, subject_id, nbatch_id, first.toString(), object : DefaultCallback<AnswerAliveBean>() {
            override fun onSuccess(data: AnswerAliveBean?) {
                super.onSuccess(data)
                data?.let {
                    answerModel.setAnswerAliveInfo(it)
                    updateAliveInfo(it)
                }
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
            }
        })
        // This runs right after the survivor request is sent, without waiting for it: a
        // participant who survived the last subject starts loading winner data.
        if (isLastSubject() && (isAnswerRight() || hasBackCardUseSuccessed())) {
            loadAnswerSuccessedInfo()
        }
    }

    /**
     * Requests winner data under the tag "answer_success", which lets showSuccess and
     * onDialogDismiss cancel it through Ion. onComplete hides the progress HUD, and a success
     * resets requestCount and stores the winner and invitation code.
     */
    fun loadAnswerSuccessedInfo() {

        APIHelper.getSingleton().getAnswerGameWinner("answer_success",answerModel.getCurrentSubjectInfo()?.subject_id,answerModel.getCurrentSubjectInfo()?.batch_id,
                answerModel.getCurrentSubjectInfo()?.sn ,object : tv.douyu.control.api.DefaultCallback<AnswerWinnerBean>(){
            override fun onSuccess(data: AnswerWinnerBean?) {
                super.onSuccess(data)
                requestCount = 0
                answerModel.setAnswerWinner(data)
                answerModel.setInvitationCode(data?.invitation_code)
                if (requesting){
                    answerView.showSuccessed()
                }
                requesting = false
            }

            override fun onComplete() {
                super.onComplete()
                if (progressHud.isShowing) {
                    progressHud.dismiss()
                }
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                // On failure the same request is sent again at once, with no delay or limit, as
                // long as status is not statusSuccess.
                if (controllerStatus != statusSuccess) {
                    loadAnswerSuccessedInfo()
                }else {
                    Log.i("answer_info","load on failure")
                }

                // Toasts appear only for requests the user triggered through showRequestingView;
                // after more than 3 such attempts the longer message is used.
                if (requesting) {
                    if (requestCount > 3) {
                        ToastUtils.getInstance()
                                .toast("数据请求失败，请截图联系企鹅客服", Toast.LENGTH_LONG)
                    } else {
                        ToastUtils.getInstance()
                                .toast("数据请求失败，请稍后重试", Toast.LENGTH_SHORT)
                    }
                }
                requesting = false
            }

        })

    }

    /**
     * Tells the server this participant is out and keeps any invitation code returned; failures
     * are only passed to the base callback.
     */
    private fun requestAnswerFailed() {
        APIHelper.getSingleton().getAnswerGameFailed(this,object : DefaultCallback<AnswerWinnerBean>(){
            override fun onSuccess(data: AnswerWinnerBean?) {
                super.onSuccess(data)
                answerModel.setInvitationCode(data?.invitation_code)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
            }

        })
    }

    fun getSn(): String {
        return answerModel.getSn()
    }

    fun getAnswerInfo(): AnswerInfoBean? {
        return answerModel.getAnswerInfo()
    }

    fun getRebrithCardNum(): Int {
        return answerModel.getRebrithCardNum()
    }

    fun getErrorCode(): String? {
        return answerModel.getErrorCode()
    }

    fun setSelectedAnswerId(id: String) {
        answerModel.setSelectedAnswerId(id)
    }

    fun getCurrentSubject(): AnswerQuestionBean? {
        return answerModel.getCurrentSubjectInfo()
    }

    fun getNextSubject(): AnswerQuestionBean? {
        return answerModel.getNextSubjectInfo()
    }

    fun getSelectedAnswerId(): String? {
        return answerModel.getSelectedAnswerId()
    }

    fun getAnswerId(): String? {
        // Bystanders read the answer from the looker bean and participants read it from their own
        // submission result.
        return when(lookerMode) {
            true -> answerModel.getLookerAnswerInfo()?.answer_id
            false -> answerModel.getAnswerInfo()?.answer_id
        }
    }

    fun isLastSubject(): Boolean {
        // last_subject is an Int in the looker bean and a String in the participant bean; with no
        // info loaded the result is false.
        return when(lookerMode) {
            true -> answerModel.getLookerAnswerInfo()?.last_subject == 1
            false -> answerModel.getAnswerInfo()?.last_subject == "1"
        }
    }

    /**
     * Reads only the participant's submission result and is false when none is stored;
     * hasBackCardUseSuccessed below works the same way.
     */
    fun isAnswerRight(): Boolean{
        return answerModel.getAnswerInfo()?.result == "1"
    }

    fun hasBackCardUseSuccessed(): Boolean {
        return answerModel.getAnswerInfo()?.use_card == "1"
    }

    fun getAliveNum(): String? {
        return answerModel.getAliveNum()
    }

    fun getWinner(): AnswerWinnerBean?{
        return answerModel.getAnswerWinner()
    }

    fun getInvitationCode(): String? {
        return answerModel.getInvitationCode()
    }

    fun getLookerAnswerInfo() : LookerAnswerbean? {
        return answerModel.getLookerAnswerInfo()
    }

    /**
     * Opens the participant dialog only for a user who joined and has no dialog open. Status
     * statusStart means the first timer expiry checks whether answer data exists before the first
     * question is shown.
     */
    fun onEventMainThread(event: AnswerGameWillStartEvent) {
        if (joinGame && !dialogShow) {
            val dialog = AnswerGameDialog()
            setIAnswerView(dialog)
            controllerStatus = statusStart
            dialog.show(activity.supportFragmentManager, "anwser")
            dialogShow = true
        }
    }

    /**
     * For a logged-in user, a tap during a running slot (begin_time ≤ now < end_time) opens the
     * bystander dialog; at any other time, or with no slots, it opens InterlocutionActivity.
     * Logged-out users get the login prompt.
     */
    fun onEventMainThread(event: AnswerViewClickedEvent){
        val now = (Calendar.getInstance().timeInMillis / 1000)
        if (UserInfoManger.getInstance().hasLogin()) {

            if (answerModel.getAnswerGameTimes() != null && !answerModel.getAnswerGameTimes().isEmpty()){
                if (answerModel.getAnswerGameTimes()[0].begin_time <= now
                        && now < answerModel.getAnswerGameTimes()[0].end_time) {
                    showAnswerDialogBystander()
                    return
                }
            }
            activity.startActivity(Intent(activity, InterlocutionActivity::class.java))
        }else {
            DialogUtils.getInstance().showLoginDialog("问答")
        }
    }

    fun showAnswerDialogBystander() {
        // lookerMode must be set before the load so the request takes the bystander branch, and
        // status statusLooker lets its response start delayedStatusCheck.
        lookerMode = true
        loadAnswerGameAnswer()

        val dialog = AnswerGameDialog()
        setIAnswerView(dialog)
        dialog.setLookerMode()
        dialogShow = true
        controllerStatus = statusLooker
        dialog.show(activity.supportFragmentManager, "anwser")

    }

    /**
     * One second after posting, finds the phase from the server time. Each question takes a
     * 32-second cycle counted from the head slot's begin: 0–12 question, 13–17 loading, 18–22
     * answer shown, then knowledge with survivor count. The timer starts with the seconds left in
     * that phase. Example: server_time − begin = 70, and 70 % 32 = 6, so the question phase starts
     * with 6 seconds left.
     */
    private fun delayedStatusCheck() {
        Handler().postDelayed(Runnable() {
            if (answerModel.getLookerAnswerInfo() == null) {
                return@Runnable
            }
            val server_time = answerModel.getLookerAnswerInfo()?.server_time ?: return@Runnable
            val status_index = (server_time - answerModel.getAnswerGameTimes()[0].begin_time) % 32
            if (status_index in 0..12) {
                controllerStatus = statusQuestion
                getAnswerAliveNum(0)
                showQuestion()
                startTimer(12 - status_index)
            } else if (status_index in 13..17) {
                controllerStatus = statusLoading
                showLoading()
                getAnswerAliveNum(0)
                startTimer(17 - status_index)
            } else if (status_index in 18..22) {
                controllerStatus = statusAnswerShown
                showAnswerResult()
                startTimer(22 - status_index)
            } else if (status_index in 23..32) {
                controllerStatus = statusKnowledgeAlive
                getAnswerAliveNum(0)
                showKnowledgeAlive()
                startTimer(32 - status_index) 
            }
        }, 1000)
    }

    /**
     * Counterpart of init: stops event delivery and both countdowns.
     */
    fun onDestory() {
        EventBus.getDefault().unregister(this)
        timerDisposable?.dispose()
        countDownDisposable?.dispose()
    }

    /**
     * Participants are tracked before the model is reset, so the tracking still sees the current
     * subject. Pending APIHelper and winner requests are cancelled, and the ticker is nulled so
     * the next dialog's startTimer creates a new one.
     */
    fun onDialogDismiss() {
        if (!lookerMode) {
            trackLiveAnswer()
        }
        cancleRequest()
        Ion.getDefault(SoraApplication.getInstance()).cancelAll("answer_success")
        dialogShow = false
        lookerMode = false
        timerDisposable?.dispose()
        timerDisposable = null
        answerModel.recover()
        recovered = false
    }

    /**
     * Every change is also sent to tracking, so both join and decline are recorded.
     */
    fun setJoinGame(join: Boolean) {
        joinGame = join
        trackAnswerPush()
    }

    /**
     * Opens the participant dialog with the seconds left before the first question, in statusStart
     * like the event-driven path.
     */
    private fun showWaitingDialog(diff: Int) {
        val dialog = AnswerGameDialog()
        setIAnswerView(dialog)
        dialog.setWaittingTime(diff)
        controllerStatus = statusStart
        dialogShow = true
        dialog.show(activity.supportFragmentManager, "anwser")
    }

    /**
     * The positive button, labelled cancel, does nothing; only the negative button, labelled give
     * up, closes the quiz dialog.
     */
    fun showExitDIalog() {
        val dialog = MyAlertDialog(activity)
        dialog.setMessage("确认要退出答题吗？一旦退出则本次将无法继续答题")
        dialog.setPositiveBtn("取消")
        dialog.setNegativeBtn("放弃")
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
            }

            override fun negativeEvent() {
                answerView.dialogDismiss()
            }
        })
        dialog.show()
    }

    /**
     * Compares the two subjects with equals and is false if either is missing.
     */
    private fun isSameSubject(): Boolean {
        if (answerModel.getCurrentSubjectInfo() != null && answerModel.getNextSubjectInfo() != null) {
            return answerModel.getCurrentSubjectInfo() == answerModel.getNextSubjectInfo()
        }
        return false
    }

    /**
     * Shown when the start phase ends without any answer data.
     */
    fun showFirstSubjectFailedDialog() {
        val dialog = MyAlertDialog(activity)
        dialog.setMessage("你的网络连接不稳定，题目拉取失败")
        dialog.setPositiveBtn("关闭")
        dialog.setNegativeBtnInvisable()
        dialog.show()
    }

    /**
     * Sets the phase length, then the label and icon chosen by the current status. Start and
     * question phases show the number of seconds left; other phases show a fixed text or an icon
     * only. Each tick decrements the shared countdownSeconds, updates the number only in start and
     * question statuses, and calls onTimerFinished at 0 or below. Example: showQuestion calls
     * startTimer(12), and 12 ticks later onTimerFinished moves to loading.
     */
    fun startTimer(duration: Int) {
        countdownSeconds = duration
        if (controllerStatus == statusLoading) {
            answerView.setTimerText("时间到!", true, R.drawable.tag_time_bg)
        } else if (controllerStatus == statusRight) {
            answerView.setTimerText("", false, R.drawable.tag_right)
        } else if (controllerStatus == statusWrong) {
            answerView.setTimerText("", false, R.drawable.tag_wrong)
        } else if (controllerStatus == statusRelive) {
            answerView.setTimerText("", false, R.drawable.tag_rebirth_rebirth)
        } else if (controllerStatus == statusKnowledge || controllerStatus == statusKnowledgeAfter || controllerStatus == statusKnowledgeAlive) {
            answerView.setTimerText("", false, R.drawable.tag_knowledge)
        } else if (controllerStatus == statusAnswerShown) {
            answerView.setTimerText("第" + answerModel.getCurrentSubjectInfo()?.sn + "题目", true, R.drawable.tag_time_bg)
        } else {
            answerView.setTimerText(countdownSeconds.toString(), true, R.drawable.tag_time_bg)
        }
        // Only the first call creates the ticker, so a new phase just restarts the count on the
        // ticker already running.
        if (timerDisposable == null) {
            val disposable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        countdownSeconds -= 1
                        if (controllerStatus == statusStart ||
                                controllerStatus == statusQuestion) {
                            answerView.setTimerText(countdownSeconds.toString())
                        }

                        if (countdownSeconds <= 0) {
                            onTimerFinished()
                        }
                    }
            timerDisposable = disposable
        }
    }

    /**
     * First cancels this controller's pending requests, then moves to the next phase by status.
     * Participant path: question, then loading, then right or wrong. Right leads to knowledge and
     * then the next question, or success after the last subject. Wrong with a card leads to
     * relive, then knowledge, then the next question; wrong without a card leads to knowledge and
     * then failure. Bystander path: loading, answer shown, knowledge, then the next question, or
     * the dialog closes after the last subject.
     */
    private fun onTimerFinished() {
        cancleRequest()
        if (controllerStatus == statusStart) {
            if (getAnswerInfo() == null) {
                answerView.dialogDismiss()
                showFirstSubjectFailedDialog()
            }else {
            showQuestion()
            }
        }else if (controllerStatus == statusQuestion) {
            showLoading()
        } else if (controllerStatus == statusLoading) {
            if (lookerMode) {
                showAnswerResult()
            }
            else
                handleErrorCode()
        } else if (controllerStatus == statusAnswerShown) {
            showKnowledge()
        } else if (controllerStatus == statusRight) {
            showKnowledge()
        } else if (controllerStatus == statusWrong) {
            if (hasBackCardUseSuccessed()) {
                if(isLastSubject()) {
                    showKnowledgeAfterRelive()
                } else {
                    showRelive()
                }

            } else {
                showKnowledgeAfterRelive()
            }
        } else if (controllerStatus == statusRelive) {
            showKnowledgeAfterRelive()
        } else if (controllerStatus == statusKnowledge || controllerStatus == statusKnowledgeAlive) {
            if (isLastSubject()) {
                if (lookerMode){
                    answerView.dialogDismiss();
                }else {
                    showSuccess()
                }

            }else {
                showQuestion()
            }
        } else if (controllerStatus == statusKnowledgeAfter) {
            if (hasBackCardUseSuccessed()) {
                if(isLastSubject()) {
                    showSuccess()
                } else {
                    showQuestion()
                }
            } else {
                showFailed()
            }
        }
    }

    /**
     * "0" is stored only when the answer submission succeeds. The two listed codes lead to the
     * out-of-time failure screen; any other value, including null, leads to the plain failure
     * screen.
     */
    private fun handleErrorCode(){
        when(getErrorCode()) {
            "0" -> {
                showAnswerResult()
            }
            "-12343","3" -> {
                showFailedWithOutTime()
            }
            else -> {
                showFailed()
            }
        }
    }

    /**
     * Failure and success are end states, so the dialog closes at once; in any other state the
     * user must confirm leaving.
     */
    fun answerViewClose() {
        val exitStatus = listOf(statusFailed, statusSuccess)
        if (controllerStatus in exitStatus) {
            answerView.dialogDismiss()
        }else {
            showExitDIalog()
        }
    }

    /**
     * On the success screen the prize comes from the winner data's bonus fields; otherwise the
     * stored prize is returned, and `!!` throws if none has been stored yet.
     */
    fun getPrizeInfo(): AnswerPrizeBean? {
        val bean = AnswerPrizeBean()
        if (lookerMode) {
            return answerModel.getAnswerPrizeInfo()!!
        } else if(controllerStatus == statusSuccess)  {
            bean.prize_type = answerModel.getAnswerWinner()?.bonus_type.toString()
            bean.prize_value = answerModel.getAnswerWinner()?.bonus.toString()
            bean.prize_name = answerModel.getAnswerWinner()?.bonus_name.toString()
        } else {
            return answerModel.getAnswerPrizeInfo()!!
        }
        return bean
    }

    private fun showQuestion() {
        // Only the first question, coming from statusStart, requests survivors with first=1 and
        // records the starting rebirth card count.
        if (controllerStatus == statusStart) {
            getAnswerAliveNum(1)    
            initialRebirthCardNum = getRebrithCardNum()
        }  
        controllerStatus = statusQuestion
        answerView.showQuestion()
        startTimer(12)
    }

    /**
     * Status is set before the request, so the 5-second loading phase also covers the time the
     * answer request takes.
     */
    fun showLoading() {
        controllerStatus = statusLoading
        answerView.showLoading()
        startTimer(5)
        loadAnswerGameAnswer()
    }

    /**
     * Bystanders move to the revealed-answer phase for 5 seconds. A right answer shows 5 seconds.
     * A wrong answer rescued by a card shows 2 seconds and then moves to relive; a wrong answer
     * without a card shows 5 seconds.
     */
    private fun showAnswerResult() {
        getAnswerAliveNum(0)
        answerView.showAnswer()
        if (lookerMode) {
            controllerStatus = statusAnswerShown
            answerView.setTimerText("第" + answerModel.getCurrentSubjectInfo()?.sn + "题目", true, R.drawable.tag_time_bg)
            startTimer(5)
        } else if(isAnswerRight()) {
            controllerStatus = statusRight
            answerView.setTimerTag(R.drawable.tag_right)
            if (isLastSubject()) {
                startTimer(5)
            } else {
                startTimer(5)
            }
        } else {
            controllerStatus = statusWrong
            answerView.setTimerTag(R.drawable.tag_wrong)
            if (hasBackCardUseSuccessed()) {
                startTimer(2)
            } else {
                startTimer(5)
            }
        }
    }

    private fun showFailed() {
        controllerStatus = statusFailed
        answerView.showFialed()
    }

    private fun showRelive() {
        controllerStatus = statusRelive
        answerView.showFailedWithRelive()
        startTimer(3)
    }

    private fun showSuccess() {
        Ion.getDefault(SoraApplication.getInstance()).cancelAll("answer_success")
        controllerStatus = statusSuccess
        answerView.showSuccessed()
    }

    private fun showFailedWithOutTime() {
        controllerStatus = statusFailed
        answerView.showFailedWithOutTime()
    }

    /**
     * Full survivor info is shown while an answer or result is displayed, and during a question
     * only for the first question or for bystanders; the knowledge screen shows just the count. In
     * other statuses the data is only stored.
     */
    private fun updateAliveInfo(alive: AnswerAliveBean) {
        if (controllerStatus == statusAnswerShown ||
                controllerStatus == statusRight ||
                controllerStatus == statusWrong ||
                (controllerStatus == statusQuestion && getSn() == "1") ||
                (controllerStatus == statusQuestion && lookerMode)) {
            answerView.showAnswerAliveInfo(alive)
        } else if (controllerStatus == statusKnowledgeAlive) {
            answerView.setKnowledgeAlivenum(alive.num)
        }
    }

    private fun showKnowledge() {
        controllerStatus = statusKnowledge
        answerView.showKnowledgeView()
        startTimer(10)
    }

    private fun showKnowledgeAfterRelive() {
        controllerStatus = statusKnowledgeAfter
        answerView.showKnowledgeView()
        startTimer(10)
    }

    /**
     * No timer is started here; delayedStatusCheck starts it for bystanders who enter this phase.
     */
    private fun showKnowledgeAlive() {
        controllerStatus = statusKnowledgeAlive
        answerView.showKnowledgeView()
    }

    fun cancleRequest() {
        APIHelper.cancelAll(this)
    }

    /**
     * Marks the next winner response as user-visible and shows the HUD, which that request's
     * onComplete hides.
     */
    fun showRequestingView() {
        requesting = true
        requestCount++
        progressHud.show()
    }

    /**
     * Built on first use from activity, so init must have run before it is needed.
     */
    private val progressHud:KProgressHUD by lazy{ KProgressHUD.create(activity)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
            .setLabel("小企鹅正在刷新数据...")
    }

    /**
     * Records the join or decline for the head slot along with room details from LiveRoomModel;
     * nothing is sent when there are no slots or no room bean.
     */
    private fun trackAnswerPush() {
        if (answerModel.getAnswerGameTimes().size == 0) {return}
        val roomBean = ViewModelProviders.of(activity).get(LiveRoomModel::class.java).roomBean
        roomBean?.let {
            Log.i("answer_info", "roomId: " + it.id + ", " + answerModel.getAnswerGameTimes()[0].batch_id)
            SensorsManager.SensorsHelper()
                    .put("anchorType",it.gameName)
                    .put("roomID",it.id)
                    .put("anchorID",it.owner_uid)
                    .put("Ans_ID", answerModel.getAnswerGameTimes()[0].batch_id ?: "")
                    .put("If_Attend", joinGame)
                    .track("Answer_Push")
        }
    }

    /**
     * Revive_Num is the card count at the first question minus the current count; for example, 2
     * at the start and 1 now reports 1 card used.
     */
    private fun trackLiveAnswer() {
        val roomBean = ViewModelProviders.of(activity).get(LiveRoomModel::class.java).roomBean
        roomBean?.let {
            SensorsManager.SensorsHelper()
                    .put("anchorType",it.gameName)
                    .put("roomID",it.id)
                    .put("anchorID",it.owner_uid)
                    .put("Ans_ID", answerModel.getCurrentSubjectInfo()?.batch_id ?: "")
                    .put("Ans_Num", answerModel.getCurrentSubjectInfo()?.sn ?: "")
                    .put("Revive_Num", initialRebirthCardNum - getRebrithCardNum())
                    .track("Live_Answer")
        }
    }
}
