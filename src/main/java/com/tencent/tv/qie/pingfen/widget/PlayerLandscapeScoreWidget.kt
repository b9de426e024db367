/*
 * Shows a scoring session as a panel over the landscape player, listing each player's score in a
 * two-column grid. Session beans arrive on the PING_FEN_BEAN bus and are rendered by grade_status,
 * which sets the title, the icon state posted on PING_FEN_ICON, and which list or "miss" panel is
 * visible. A self-rescheduling one-second countdown driven by postDelayed runs through showTitle,
 * and on its last second a referee's scores are submitted through the activity-scoped
 * PingFenViewModel. currentBean, delayRun and the shared PingFenMemberScore.status tie the event
 * handler, the countdown, the edit click and submission together.
 */
package com.tencent.tv.qie.pingfen.widget

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.BaseObjectLinkInterface
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.pingfen.PingFenViewModel
import com.tencent.tv.qie.pingfen.R
import com.tencent.tv.qie.pingfen.adapter.PingFenLandscapeAdapter
import com.tencent.tv.qie.pingfen.dialog.PingFenScoreDialog
import com.tencent.tv.qie.qiedanmu.data.rec.PingFenMemberScore
import com.tencent.tv.qie.qiedanmu.data.rec.PingFenSocBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

import kotlinx.android.synthetic.main.pingfen_landscape_score_widget.view.*

import org.json.JSONObject

import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.player.PlayerActivityControl

class PlayerLandscapeScoreWidget : FrameLayout, BaseObjectLinkInterface {
    private lateinit var mContext: Context
    private var mView: View? = null
    private var roomId: String? = null
    private var mModel: PingFenViewModel? = null
    /**
     * Last session bean kept for later use; for a referee in status 2 the earlier bean is kept and
     * only its grade_status is updated, so the referee's own entries survive the incoming
     * statistics bean.
     */
    private var currentBean: PingFenSocBean? = null
    private var roomBean: RoomBean? = null
    /**
     * The pending countdown tick; it is removed before each new title and on detach, so at most
     * one tick chain is running.
     */
    private var delayRun: Runnable? = null
    private lateinit var adapter: PingFenLandscapeAdapter
    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        initView()
    }

    private fun initView() {
        // Inflated without a parent and added with -1/-1 (MATCH_PARENT) so that mView has its own
        // layoutParams, whose width showList later resizes.
        mView = LayoutInflater.from(mContext).inflate(R.layout.pingfen_landscape_score_widget, null)
        addView(mView, -1, -1)
        // In the results state (grade_status 3) closing also resets the icon by posting 0; the
        // panel itself is hidden through PLAYER_CONTROL_23.
        iv_ping_fen_close.setOnClickListener {
            if (currentBean!!.grade_status == 3) {
                LiveEventBus.get<Any>("PING_FEN_ICON").post(0)
            }
            PlayerActivityControl.post("PLAYER_CONTROL_23")
        }
        rv_ping_fen.layoutManager = GridLayoutManager(context, 2)
        adapter = PingFenLandscapeAdapter(ArrayList())
        adapter.setSpanSizeLookup(object : BaseQuickAdapter.SpanSizeLookup {
            override fun getSpanSize(manager: GridLayoutManager?, i: Int): Int {
                // The grid has two spans, so exactly two players sit side by side (one span each),
                // while any other count gives each player a full row, e.g. three players become
                // three stacked rows.
                return if (adapter.data.size == 2) 1 else 2
            }
        })
        adapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int ->
            val score = adapter.getItem(i) as PingFenMemberScore

            if (view.id == R.id.tv_ping_fen_edit) {
                // Editing is allowed only when the list was last filled in referee-scoring mode
                // (status 1) and the session is still in status 1; the adapter items are the same
                // objects as currentBean.player_list, so a confirmed score is what submitScore
                // later reads.
                if (PingFenMemberScore.status == 1 && currentBean!!.grade_status == 1) {
                    val dialog = PingFenScoreDialog.newInstance(currentBean!!)
                    dialog.setOnConfirmListener {
                        score.score = it
                        adapter.notifyItemChanged(i)
                    }
                    // Relies on the widget's context being a FragmentActivity to show the dialog.
                    dialog.show((context as FragmentActivity).supportFragmentManager, "ping_fen_score_dialog")
                }
            }
        }
        adapter.bindToRecyclerView(rv_ping_fen)
        initModel()
    }

    private fun initModel() {
        QieBaseEventBus.observe(context as LifecycleOwner, object : EventObserver() {
            @EventObserve("PLAYER_CONTROL_29")
            override fun onReceive(op: String, obj: Any?) {
                when (op) {
                    "PLAYER_CONTROL_29" -> {
                        // The RoomBean at index 0 is stored only for the analytics fields sent
                        // after a successful submission.
                        roomBean = getAt(obj, 0) as RoomBean
                    }
                }
            }

        })
        PlayerActivityControl.observe(context as LifecycleOwner, "PLAYER_CONTROL_5", Observer {
            val code = EventObserver.getAt(it, 0) as Int
            // Code 0 on PLAYER_CONTROL_5 just redraws every row with the current data.
            if (code == 0) {
                adapter.notifyDataSetChanged()
            }
        })
        // Scoped to the activity, so the same ViewModel instance is shared with anything else in
        // that activity that asks for it.
        mModel = ViewModelProviders.of(mContext as FragmentActivity).get(PingFenViewModel::class.java)
        // The room posts its id (postActivity) while it is being created, before this widget's
        // observers are active, so this one is sticky.
        QieBaseEventBus.observeSticky(context as LifecycleOwner, object : EventObserver() {
            @EventObserve("PLAYER_ROOM_ID")
            override fun onReceive(op: String, obj: Any?) {
                roomId = getAt(obj, 0)
                // A null or empty room id skips the status request.
                if (!TextUtils.isEmpty(roomId)) {
                    mModel!!.getPingFenStatus(roomId!!)
                }
            }
        })
        LiveEventBus.get("PING_FEN_BEAN", PingFenSocBean::class.java).observe(context as FragmentActivity, Observer<PingFenSocBean> {
            if (null != it) {
                // Both views are made visible for every bean; the branches below may hide them
                // again.
                rv_ping_fen.visibility = View.VISIBLE
                iv_ping_fen_close.visibility = View.VISIBLE
                when (it.grade_status) {
                    0 -> {
                        ll_pin_fen_miss.visibility = View.GONE
                        LiveEventBus.get<Any>("PING_FEN_ICON").post(0)
                    }
                    2 -> {
                        LiveEventBus.get<Any>("PING_FEN_ICON").post(2)
                        if (it.isReferee()) {
                            showTitle(R.string.pingfen_title_time_statistics, resources.getString(R.string.pingfen_title_time_waiting), 0)
                            // A referee's status 2 shows the miss panel if either the new or the
                            // stored bean has dataSource 1; otherwise it shows the stored list
                            // holding the referee's own scores instead of the incoming one.
                            if (it.dataSource == 1 || currentBean?.dataSource == 1) {
                                showMiss()
                            } else if (currentBean != null) {
                                showList(2, currentBean!!.player_list)
                            }
                        } else {
                            showTitle(R.string.pingfen_title_time_statistics, resources.getString(R.string.pingfen_title_time_waiting), 0)
                            showList(0, it.player_list)
                        }
                    }
                    3 -> {
                        // Results cannot be closed from here; the close button is hidden.
                        iv_ping_fen_close.visibility = View.GONE
                        ll_pin_fen_miss.visibility = View.GONE
                        LiveEventBus.get<Any>("PING_FEN_ICON").post(3)
                        showTitle(R.string.pingfen_title_time_result, resources.getString(R.string.pingfen_where_it), 0)
                        showList(3, it.player_list)
                    }
                    1 -> {
                        LiveEventBus.get<Any>("PING_FEN_ICON").post(1)
                        // Stored before showTitle because the countdown's last tick reads
                        // currentBean.isReferee().
                        currentBean = it
                        if (it.isReferee()) {
                            showTitle(R.string.pingfen_title_time, resources.getString(R.string.pingfen_please_give_score), it.plan_time)
                            if (it.dataSource == 1) {
                                showMiss()
                            } else {
                                showList(1, it.player_list)
                            }
                        } else {
                            showTitle(R.string.pingfen_title_time, resources.getString(R.string.pingfen_title_time_exciting), it.plan_time)
                            showList(0, it.player_list)
                        }
                    }
                }
                // The own-score row appears only for user_ident 1 with more than two players; each
                // list entry whose player_uid equals the logged-in uid is pinned.
                if (it.getUser_ident() == 1 && it.player_list.size > 2) {
                    for (score in it.player_list) {
                        if (TextUtils.equals(score.player_uid, UserInfoManager.instance.uid)) {
                            showMyScore(score)
                        }
                    }
                } else {
                    my_score.visibility = View.GONE
                }
                // Every bean replaces currentBean except a referee's status-2 bean, which only
                // copies its status into the stored one.
                if (it.grade_status != 2 || !it.isReferee()) {
                    currentBean = it
                } else {
                    if (currentBean != null) {
                        currentBean!!.grade_status = it.grade_status
                    }
                    // Keeps the list hidden while the miss panel is still showing, undoing the
                    // VISIBLE set at the top of this handler.
                    if (ll_pin_fen_miss.visibility == View.VISIBLE) {
                        rv_ping_fen.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * The status written here is shared state that the edit click checks afterwards.
     */
    private fun showList(status: Int, list: List<PingFenMemberScore>) {
        PingFenMemberScore.status = status
        // Two or fewer players use a 270dp panel with 11dp side padding; more players use 309dp
        // with no padding.
        if (list.size <= 2) {
            mView?.layoutParams?.width = Util.dp2px(270F).toInt()
            rv_ping_fen.setPadding(Util.dp2px(11F).toInt(), 0, Util.dp2px(11F).toInt(), 0)
        } else {
            mView?.layoutParams?.width = Util.dp2px(309F).toInt()
            rv_ping_fen.setPadding(0, 0, 0, 0)
        }
        // Reassigning the same params object makes the view lay itself out again with the new
        // width.
        mView?.layoutParams = mView?.layoutParams
        adapter.data.clear()
        adapter.data.addAll(list)
        adapter.notifyDataSetChanged()
    }

    private fun showMiss() {
        ll_pin_fen_miss.visibility = View.VISIBLE
        rv_ping_fen.visibility = View.GONE
    }

    private fun showTitle(title: Int, subTitle: String, time: Int) {
        // Cancelling first means any new status stops a countdown that is already running.
        removeCallbacks(delayRun)
        tv_ping_fen_title.setText(title)
        tv_ping_fen_subtitle.setText(subTitle)
        // With time 3 it shows "3s" and reschedules itself with 2 a second later, then shows "2s",
        // then "1s"; at "1s" temp is 0, so the statistics title is queued for one second later and
        // a referee submits right away. A time of 0 hides the countdown.
        if (time > 0) {
            tv_ping_fen_countdown.text = "${time}s"
            tv_ping_fen_countdown.visibility = View.VISIBLE
            val temp = time - 1
            if (temp == 0) {
                delayRun = Runnable {
                    showTitle(R.string.pingfen_title_time_statistics, resources.getString(R.string.pingfen_title_time_waiting), 0)
                }
                postDelayed(delayRun, 1000)
                if (currentBean!!.isReferee()) {
                    submitScore()
                }
            } else {
                delayRun = Runnable {
                    showTitle(R.string.pingfen_title_time, resources.getString(R.string.pingfen_please_give_score), temp)
                }
                postDelayed(delayRun, 1000)
            }
        } else {
            tv_ping_fen_countdown.visibility = View.GONE
        }
    }

    /**
     * Stops the countdown once the widget leaves the window, so no tick runs against a detached
     * view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(delayRun)
    }

    private fun submitScore() {
        if (null != currentBean) {
            val data = JSONObject()
            var isScoreSuccess = true
            // Builds a JSON object mapping player_uid to score, e.g. {"u1":8.5,"u2":0.0}; any
            // score of -1 marks the set as incomplete.
            currentBean!!.player_list?.let {
                for (item in it) {
                    if (item.score == -1F) {
                        isScoreSuccess = false
                    } else {
                        // 0.0f 如果为0，则正常上传0分
                        data.put(item.player_uid, item.score)
                    }
                }
            }

            // Scores are sent only when every player has a score and the player is in landscape;
            // otherwise the miss panel replaces the list.
            if (isScoreSuccess && PlayerActivityControl.isLandscape(context)) {
                mModel?.submitScore(currentBean!!.grade_id, currentBean!!.frequency_no, currentBean!!.take_turn_no, data.toString(), object : QieEasyListener<String>() {
                    override fun onQieSuccess(result: QieResult<String>) {
                        // Analytics are sent only after the server accepts the scores; failures
                        // only show the server's message.
                        currentBean?.let {
                            uploadSensorsCommitData(it)
                        }
                        ToastUtils.getInstance().toast(context.getString(R.string.pingfen_commit_success))
                    }

                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        ToastUtils.getInstance().toast(result.msg)
                    }

                })
            } else {
                showMiss()
            }
        }
    }

    private fun showMyScore(score: PingFenMemberScore) {
        my_score.visibility = View.VISIBLE
        // Binds the pinned my_score view through the adapter's own convert, then overrides colors
        // and the ranking text.
        adapter.convert(BaseViewHolder(my_score) as BaseViewHolder, score)
        tv_ping_fen_name.setTextColor(this.resources.getColor(R.color.color_yellow_ffb500))
        tv_ping_fen_score.setTextColor(this.resources.getColor(R.color.color_yellow_ffb500))
        tv_ping_fen_ranking.setTextColor(this.resources.getColor(R.color.color_yellow_ffb500))
        // Rank is the entry's position in the adapter data plus one; if this object is not in that
        // list, indexOf gives -1 and the text becomes 0.
        tv_ping_fen_ranking.text = (adapter.data.indexOf(score) + 1).toString()
        tv_ping_fen_ranking.setBackgroundResource(0)
    }

    private fun uploadSensorsCommitData(it: PingFenSocBean) {
        // user_ident 0 is labelled audience, and 2 or any other value is labelled referee.
        var referTypel = when (it.getUser_ident()) {
            2 -> context.getString(R.string.pingfen_ping_fen_referee)
            0 -> context.getString(R.string.pingfen_ping_fen_audience)
            else -> context.getString(R.string.pingfen_ping_fen_referee)
        }
        // The room fields are null until a PLAYER_CONTROL_29 RoomBean has arrived.
        SensorsManager.put("room_name", roomBean?.roomInfo?.name)
            .put("room_id", roomBean?.roomInfo?.id)
            .put("nickName", roomBean?.roomInfo?.nick)
            .put("anchor_id", roomBean?.roomInfo?.owner_uid)
            .put("score_id", it.grade_id)
            .put("score_name", it.grade_name)
            .put("score_judges_Roles", referTypel)
            .track("score")
    }

    /**
     * Ignores method and data; it only resets the icon (posts 0) while the stored session is in
     * the results state, and always returns null.
     */
    override fun setData(method: Int, vararg data: Any): Any? {
        if (null != currentBean && currentBean!!.grade_status == 3) {
            LiveEventBus.get<Any>("PING_FEN_ICON").post(0)
        }

        return null
    }
}
