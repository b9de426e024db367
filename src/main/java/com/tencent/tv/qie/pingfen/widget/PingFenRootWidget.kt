/*
 * Shows a scoring panel over a live room and drives it from bus events. Each PingFenSocBean posted
 * on "PING_FEN_BEAN" goes through processPingFenStatus, which picks the title, countdown, list or
 * miss view by grade_status, and then is kept in currentBean. currentBean is the shared state that
 * the countdown, the submit call and the item clicks read later. For referees, a countdown runs to
 * the end of the scoring window; at the end, the scores entered through PingFenScoreDialog are
 * sent through PingFenViewModel. Screen-orientation and room events come from QieBaseEventBus.
 */
package com.tencent.tv.qie.pingfen.widget

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.os.CountDownTimer
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.pingfen.PingFenViewModel
import com.tencent.tv.qie.pingfen.R
import com.tencent.tv.qie.pingfen.adapter.PingFenMultipleItemAdapter
import com.tencent.tv.qie.pingfen.bean.PingFenMultipleItem
import com.tencent.tv.qie.pingfen.dialog.PingFenScoreDialog
import com.tencent.tv.qie.pingfen.formatScore
import com.tencent.tv.qie.qiedanmu.data.rec.PingFenMemberScore
import com.tencent.tv.qie.qiedanmu.data.rec.PingFenSocBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

import org.json.JSONObject

import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.player.PlayerActivityControl

@SuppressLint("SetTextI18n")
class PingFenRootWidget : FrameLayout {

    /**
     * Root of the inflated layout; initView sets it before any findViewById call.
     */
    private lateinit var pingFenRootView: View
    /**
     * At most one timer runs, because updateCountdownTimer cancels the old one before it starts a
     * new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Last bean kept by the "PING_FEN_BEAN" observer; the timer, submitScore and item clicks all
     * read it, so it can lag one event behind the bean being processed.
     */
    private var currentBean: PingFenSocBean? = null
    /**
     * Kept so that the countdown's onFinish can close a dialog that is still open.
     */
    private var pingFenScoreDialog: PingFenScoreDialog? = null
    /**
     * Set by "PLAYER_CONTROL_5": true only when the status is 1.
     */
    private var isScreenLandscape: Boolean = false
    private lateinit var mModel: PingFenViewModel
    /**
     * Filled by "PLAYER_CONTROL_29"; read only for the analytics room fields, which stay null
     * until that event arrives.
     */
    private var roomBean: RoomBean? = null


    constructor(context: Context) : this(context, null)

    /**
     * @param context
     * @param attrs 自定义属性会被解析，并封装到attrs
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("CheckResult")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Every constructor ends here, so the layout and all observers are set up once per
        // instance.
        initView()
    }


    /**
     * 初始化View
     */
    private fun initView() {
        // Passing this as the root attaches the layout directly under this FrameLayout.
        pingFenRootView =
            LayoutInflater.from(context).inflate(R.layout.pingfen_root_widget, this)

        // In status 3, closing also posts 0 on "PING_FEN_ICON", the same signal that status 0
        // sends; in the other statuses it only hides the widget.
        findViewById<ImageView>(R.id.iv_ping_fen_close).setOnClickListener {
            if (currentBean?.grade_status == 3) {
                LiveEventBus.get<Any>("PING_FEN_ICON").post(0)
            }
        showWidget(false)

        }
        // Scoped to the hosting activity, so the host context must be a FragmentActivity or the
        // cast throws.
        mModel =
                ViewModelProviders.of(context as FragmentActivity).get(PingFenViewModel::class.java)

        LiveEventBus
            .get("PING_FEN_BEAN", PingFenSocBean::class.java)
            .observe(context as FragmentActivity, Observer {
                // A null event is ignored and currentBean is left unchanged.
                if (it == null) {
                    return@Observer
                }
                // Processing runs before currentBean is replaced, so processPingFenStatus compares
                // the new bean against the previous one.
                processPingFenStatus(it)
                // Push analytics are sent only for dataSource 0.
                if (it.dataSource == 0) uploadSensorsPushData(it)
                // A referee's status-2 update changes only the status of the stored bean, so that
                // bean keeps its player_list and the scores entered locally; every other event
                // replaces the bean.
                if (it.grade_status == 2 && it.isReferee) {
                    currentBean?.grade_status = it.grade_status
                } else {
                    currentBean = it
                }
            })

        LiveEventBus
            .get("PING_FEN_WIDGET", Int::class.java)
            .observe(context as FragmentActivity, Observer<Int> {
                // Only the value 1 shows the widget; other values are ignored.
                if (it != null && it == 1) {
                    showWidget(true)
                }
            })

        // Bound to the same lifecycle owner, so the observer stops with the activity.
        QieBaseEventBus.observe(context as LifecycleOwner, object : EventObserver() {
            @EventObserve("PLAYER_CONTROL_29", "PLAYER_CONTROL_5")
            override fun onReceive(op: String, obj: Any?) {
                when (op) {
                    "PLAYER_CONTROL_29" -> roomBean = getAt(obj, 0) as RoomBean
                    "PLAYER_CONTROL_5" -> {
                        // The payload's first element must be an Int, or the cast throws.
                        val status = getAt(obj, 0) as Int
                        if (status == 1) {
                            if (visibility == View.VISIBLE) {
                                // Going to status 1 while the widget is visible runs the close
                                // button's full handler, including the "PING_FEN_ICON" post in
                                // status 3.
                                findViewById<ImageView>(R.id.iv_ping_fen_close).callOnClick()
                            }
                        }
                        isScreenLandscape = status == 1
                    }
                }
            }
        })

        // The widget starts hidden until a status or "PING_FEN_WIDGET" event arrives.
        showWidget(false)
    }

    private fun showWidget(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun processPingFenStatus(pingFenSocBean: PingFenSocBean) {
        // Status 0 hides the widget here and again in its branch; every other status first sets it
        // visible, and the later steps may hide it again.
        showWidget(pingFenSocBean.grade_status != 0)
        when (pingFenSocBean.grade_status) {
            0 -> {
                showWidget(false)
                LiveEventBus.get<Any>("PING_FEN_ICON").post(0)
            }
            1 -> {
                findViewById<ImageView>(R.id.iv_ping_fen_close).setImageResource(R.drawable.pingfen_icon_hide)
                showBottomMyselfView(false)
                val title = context.getString(R.string.pingfen_title_time)
                // Referees are asked to score, while other viewers get a different subtitle but
                // the same countdown and list.
                if (pingFenSocBean.isReferee) {
                    val subtitle = context.getString(R.string.pingfen_please_give_score)
                    updateTitle(title, subtitle)
                    // A referee whose first bean comes with dataSource 1 gets the miss view and no
                    // timer.
                    if (currentBean == null && pingFenSocBean.dataSource == 1) {
                        showMissView()
                    } else {
                        updateCountdownTimer(pingFenSocBean)
                        showList(pingFenSocBean)
                    }
                } else {
                    val subtitle = context.getString(R.string.pingfen_title_time_exciting)
                    updateTitle(title, subtitle)
                    updateCountdownTimer(pingFenSocBean)
                    showList(pingFenSocBean)
                }
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_ping_fen_close).setImageResource(R.drawable.pingfen_icon_hide)
                val title = context.getString(R.string.pingfen_title_time_statistics)
                val subtitle = context.getString(R.string.pingfen_title_time_waiting)
                updateTitle(title, subtitle)
                showCountdownView(false)
                showBottomMyselfView(false)
                // For referees the new bean is not listed. The panel shows the miss view if this
                // or the stored bean has dataSource 1. Otherwise, if the miss view is not already
                // up, it lists the stored bean, which keeps the local scores.
                if (pingFenSocBean.isReferee) {
                    if (pingFenSocBean.dataSource == 1) {
                        showMissView()
                    } else if (currentBean != null && currentBean!!.dataSource == 1) {
                        showMissView()
                    } else if (findViewById<LinearLayout>(R.id.ll_pin_fen_miss).visibility != View.VISIBLE && currentBean != null) {
                        showList(currentBean!!)
                    }
                } else {
                    showList(pingFenSocBean)
                }
            }
            3 -> {
                findViewById<ImageView>(R.id.iv_ping_fen_close).setImageResource(R.drawable.pingfen_icon_close)
                val title = context.getString(R.string.pingfen_title_time_result)
                val subtitle = context.getString(R.string.pingfen_where_it)
                updateTitle(title, subtitle)
                showCountdownView(false)
                showList(pingFenSocBean)
                // The "myself" row is filled only for user_ident 1; updateBottomMyselfView then
                // decides whether it shows.
                if (pingFenSocBean.user_ident == 1) {
                    updateBottomMyselfView(pingFenSocBean)
                } else {
                    showBottomMyselfView(false)
                }
            }
        }
    }

    /**
     * The row shows only when more than three players are listed. The rank is the list position
     * plus one: a matching uid at index 4 shows "5". Only the first uid that matches the current
     * user is used, and if none matches the fields keep their old text.
     */
    private fun updateBottomMyselfView(pingFenSocBean: PingFenSocBean) {
        showBottomMyselfView(pingFenSocBean.player_list.size > 3)
        for ((index, pingFenMemberScore) in pingFenSocBean.player_list.withIndex()) {
            if (TextUtils.equals(UserInfoManager.instance.uid, pingFenMemberScore.player_uid)) {
                findViewById<TextView>(R.id.tv_ping_fen_ranking).text = "${index + 1}"
                findViewById<TextView>(R.id.tv_ping_fen_name).text = pingFenMemberScore.nickname
                var score =
                        String.format(context.getString(R.string.pingfen_score), pingFenMemberScore.score.formatScore())
                // Abstaining replaces the formatted score text.
                if (pingFenMemberScore.abstain_mark == 1) {
                    score = context.getString(R.string.pingfen_abstain_mark)
                }
                findViewById<TextView>(R.id.tv_ping_fen_score).text = score
                findViewById<SimpleDraweeView>(R.id.sdv_ping_fen_avatar).setImageURI(
                    QieNetClient.getUserAvatar(
                        pingFenMemberScore.player_uid
                    )
                )
                break
            }
        }
    }

    private fun updateTitle(title: String, subtitle: String) {
        setTitle(title)
        setSubtitle(subtitle)
    }

    /**
     * 设置大标题
     */
    private fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_ping_fen_title).text = title
    }

    /**
     * 设置小标题
     */
    private fun setSubtitle(subtitle: String) {
        findViewById<TextView>(R.id.tv_ping_fen_subtitle).text = subtitle
    }

    /**
     * 等待统计结果
     */
    private fun showWaitingView(pingFenSocBean: PingFenSocBean) {
        val title = context.getString(R.string.pingfen_title_time_statistics)
        val subtitle = context.getString(R.string.pingfen_title_time_waiting)
        updateTitle(title, subtitle)
        showCountdownView(false)
        showList(pingFenSocBean)
    }

    private fun showCountdownView(show: Boolean) {
        findViewById<TextView>(R.id.tv_ping_fen_countdown).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    private fun showBottomMyselfView(show: Boolean) {
        findViewById<View>(R.id.widget_ping_fen_score_myself).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    private fun updateCountdownTimer(pingFenSocBean: PingFenSocBean) {
        // plan_time is in seconds; it is shown at once, before the first tick arrives.
        val plan_time = pingFenSocBean.plan_time
        setCountdownView(plan_time)
        // Cancelling first stops an earlier timer from also firing onFinish.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(plan_time * 1000L, 1000) {
            override fun onFinish() {
                if (currentBean?.isReferee == true) {
                    // Only referees submit automatically when time runs out, and the check uses
                    // currentBean rather than the captured bean.
                    submitScore()
                }
                // An existing miss view is left in place.
                if (findViewById<LinearLayout>(R.id.ll_pin_fen_miss).visibility != View.VISIBLE) {
                    showWaitingView(pingFenSocBean)
                }
                // Setting the status to 2 locally blocks further item clicks, which require status
                // 1, even before the server's status-2 event arrives.
                currentBean?.grade_status = 2
                pingFenScoreDialog?.hideKeyBoard()
                pingFenScoreDialog?.dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 1 is added: 9,400 ms left shows 10 and 400 ms
                // shows 1.
                setCountdownView((millisUntilFinished / 1000).toInt() + 1)
            }
        }.start()
    }

    /**
     * Builds a JSON object that maps each player_uid to its score from currentBean. If any score
     * is still -1, nothing is sent and the miss view is shown. Example: scores [8.5, -1] lead to
     * the miss view; [8.5, 7.0] lead to a submit.
     */
    private fun submitScore() {
        currentBean?.let { pingFenSocBean ->
            var isCommit = true
            val jobSubmitScore = JSONObject()
            pingFenSocBean.player_list?.let { list ->
                list.forEach { pingFenMemberScore ->
                    if (pingFenMemberScore.score == -1f) {
                        isCommit = false
                    } else {
                        jobSubmitScore.put(pingFenMemberScore.player_uid, pingFenMemberScore.score)
                    }
                }
            }
            if (isCommit) {
                // In landscape the request is not sent and the miss view is shown instead.
                if (PlayerActivityControl.isLandscape(context)) {
                    showMissView()
                    return
                }
                mModel.submitScore(
                    pingFenSocBean.grade_id,
                    pingFenSocBean.frequency_no,
                    pingFenSocBean.take_turn_no,
                    jobSubmitScore.toString(),
                    object : QieEasyListener<String>() {
                        override fun onQieSuccess(result: QieResult<String?>) {
                            // On success, commit analytics use currentBean as it is at callback
                            // time.
                            currentBean?.let {
                                uploadSensorsCommitData(it)
                            }
                            ToastUtils.getInstance()
                                .toast(context.getString(R.string.pingfen_commit_success))
                        }

                        override fun onFailure(result: QieResult<String?>) {
                            super.onFailure(result)
                            // On failure, the server's message is shown as the toast.
                            ToastUtils.getInstance().toast(result.msg)
                        }
                    })
            } else {
                showMissView()
            }
        }
    }

    /**
     * Each call also makes the countdown text visible, so showCountdownView(false) must run after
     * it to hide it.
     */
    fun setCountdownView(countdown: Int) {
        showCountdownView(true)
        findViewById<TextView>(R.id.tv_ping_fen_countdown).text =
            String.format(context.getString(R.string.pingfen_s), countdown)
    }

    /**
     * 评分失败
     */
    fun showMissView() {
        // The countdown is hidden, but the timer is not cancelled, so a running timer still ticks
        // and setCountdownView shows the text again.
        findViewById<TextView>(R.id.tv_ping_fen_title).text = context.getString(R.string.pingfen_title_time_statistics)
        findViewById<TextView>(R.id.tv_ping_fen_countdown).visibility = View.GONE
        findViewById<TextView>(R.id.tv_ping_fen_subtitle).text = context.getString(R.string.pingfen_title_time_waiting)
        findViewById<RecyclerView>(R.id.rv_ping_fen).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_pin_fen_miss).visibility = View.VISIBLE
        findViewById<View>(R.id.widget_ping_fen_score_myself).visibility = View.GONE
        setVisibilityAutoShow()
    }


    private fun setVisibilityAutoShow() {
        showWidget(false)
    }


    /**
     * Rebuilds the grid and adapter on every call instead of updating the old adapter.
     */
    private fun showList(pingFenSocBean: PingFenSocBean) {
        findViewById<RecyclerView>(R.id.rv_ping_fen).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_pin_fen_miss).visibility = View.GONE
        setVisibilityAutoShow()

        val dataList = getDataList(pingFenSocBean)
        // The grid has 6 spans, so a span size of 6 is a full row, 3 is half a row and 2 is a
        // third.
        findViewById<RecyclerView>(R.id.rv_ping_fen).layoutManager =
            GridLayoutManager(context, 6)
        val pingFenMultipleItemAdapter = PingFenMultipleItemAdapter(dataList)
        pingFenMultipleItemAdapter.setSpanSizeLookup { _, position -> dataList[position].spanSize }
        // The adapter and the score dialog get the bean passed here, which can be currentBean or
        // the newly received bean.
        pingFenMultipleItemAdapter.pingFenSocBean = pingFenSocBean
        pingFenMultipleItemAdapter.bindToRecyclerView(findViewById(R.id.rv_ping_fen))

        pingFenMultipleItemAdapter.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any?, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    currentBean?.let {
                        // Scoring opens only when the stored bean belongs to a referee and is
                        // still in status 1.
                        if (it.isReferee && currentBean!!.grade_status == 1) {
                            val item = adapter.getItem(position) as PingFenMultipleItem
                            // A new dialog is created for each click, and the field always holds
                            // the newest one.
                            pingFenScoreDialog = PingFenScoreDialog.newInstance(pingFenSocBean)
                            pingFenScoreDialog
                                ?.setOnConfirmListener { score ->
                                    item.pingFenBean?.let { pingFenBean ->
                                        pingFenBean.score = score
                                    }
                                    adapter.notifyItemChanged(position)
                                }
                            pingFenScoreDialog?.show(
                                (context as FragmentActivity).supportFragmentManager,
                                "ping_fen_score_dialog"
                            )

                        }
                    }
                }
            }
    }

    /**
     * 获取进行背景展示
     */
    private fun getDataList(pingFenSocBean: PingFenSocBean): List<PingFenMultipleItem> {
        val listScore = pingFenSocBean.player_list
        val data = ArrayList<PingFenMultipleItem>()
        when (listScore.size) {
            1 -> {
                addItem(listScore, data, 6, pingFenSocBean)
            }
            2 -> {
                addItem(listScore, data, 3, pingFenSocBean)
            }
            3 -> {
                listScore.forEachIndexed { index, any ->
                    if (index == 0) {
                        // The three-player layout ignores the status and never creates type-2
                        // rows.
                        data.add(PingFenMultipleItem(1, 6, any))
                    } else {
                        data.add(PingFenMultipleItem(1, 3, any))
                    }
                }
            }
            4 -> {
                if (pingFenSocBean.grade_status == 3) {
                    // 评分结果特殊处理
                    addItem(listScore, data, 2, pingFenSocBean)
                } else {
                    addItem(listScore, data, 3, pingFenSocBean)
                }
            }
            else -> addItem(listScore, data, 2, pingFenSocBean)
        }
        return data
    }

    /**
     * In status 1 or 2 every player becomes a type-1 item with the given span. In other statuses
     * only the first three are type 1 and the rest become full-width type-2 rows. Example: 5
     * players in status 3 give three span-2 items in one row, then two type-2 rows.
     */
    private fun addItem(
        dataList: List<PingFenMemberScore>,
        list: ArrayList<PingFenMultipleItem>,
        spanSize: Int,
        pingFenSocBean: PingFenSocBean
    ) {
        dataList.forEachIndexed { index, pingFenMemberScore ->
            if (pingFenSocBean.grade_status == 1 || pingFenSocBean.grade_status == 2) {
                list.add(
                    PingFenMultipleItem(
                        1,
                        spanSize,
                        (pingFenMemberScore)
                    )
                )
                // Returning here only skips to the next player; it does not leave the loop.
                return@forEachIndexed
            }
            if (index < 3) {
                list.add(
                    PingFenMultipleItem(
                        1,
                        spanSize,
                        (pingFenMemberScore)
                    )
                )
            } else {
                list.add(PingFenMultipleItem(2, 6, pingFenMemberScore))
            }
        }
    }


    /**
     * Stops the timer when the view is detached, so onFinish cannot submit or touch the views
     * afterwards.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }

    }


    /**
     * 推送成功
     */
    private fun uploadSensorsPushData(it: PingFenSocBean) {
        // Any status other than 2 or 3 keeps the in-progress label.
        var pingFenPage = context.getString(R.string.pingfen_ping_fen_ing)
        if (it.grade_status == 1) {
            pingFenPage = context.getString(R.string.pingfen_ping_fen_ing)
        } else if (it.grade_status == 2) {
            pingFenPage = context.getString(R.string.pingfen_ping_fen_end)
        } else if (it.grade_status == 3) {
            pingFenPage = context.getString(R.string.pingfen_ping_fen_finish)
        }
        var judgesRoles = ""
        if (it.isReferee){
            judgesRoles=context.getString(R.string.pingfen_ping_fen_user)
        }else{
            judgesRoles=context.getString(R.string.pingfen_ping_fen_un_user)
        }
        SensorsManager.put("room_name", roomBean?.roomInfo?.name)
            .put("room_id", roomBean?.roomInfo?.id)
            .put("nickName", roomBean?.roomInfo?.nick)
            .put("anchor_id", roomBean?.roomInfo?.owner_uid)
            .put("score_id", it.grade_id)
            .put("score_page", pingFenPage)
            .put("score_user_type", judgesRoles)
            .track("score_push")
    }

    /**
     * 提交成功
     */
    private fun uploadSensorsCommitData(it: PingFenSocBean) {
        var judgesRoles = context.getString(R.string.pingfen_ping_fen_referee)
        if (it.user_ident == 2) {
            judgesRoles = context.getString(R.string.pingfen_ping_fen_referee)
        } else if (it.user_ident == 0) {
            judgesRoles = context.getString(R.string.pingfen_ping_fen_audience)
        }
        SensorsManager.put("room_name", roomBean?.roomInfo?.name)
            .put("room_id", roomBean?.roomInfo?.id)
            .put("nickName", roomBean?.roomInfo?.nick)
            .put("anchor_id", roomBean?.roomInfo?.owner_uid)
            .put("score_id", it.grade_id)
            .put("score_name", it.grade_name)
            .put("score_judges_Roles", judgesRoles)
            .track("score")
    }

}
