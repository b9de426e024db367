/*
 * Shows a match status strip made of a round label, a status text and a countdown. Everything it
 * shows is driven by events posted on LiveEventBus under three keys. Construction inflates the
 * layout, hooks the countdown listener and registers the observers, all bound to the lifecycle of
 * the hosting FragmentActivity. The pk-init event hides the whole view and the host match-update
 * event shows it again. Each status update first hides the three child views and then reveals only
 * those that fit the status bean's fields, and the countdown is cancelled when the view leaves the
 * window.
 */
package com.tencent.tv.qie.nbpk.view

import androidx.lifecycle.Observer
import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.nbpk.bean.UpdatePkStatusBean

import tv.douyu.portraitlive.customview.CountDownTextView

class NbpkMatchStatusView : FrameLayout {

    /**
     * Kept for inflation and as the lifecycle owner for the observers, so the view must be created
     * with a FragmentActivity context or the casts in initEvent throw ClassCastException.
     */
    private var mContext: Context? = null

    /**
     * All three constructors funnel into initView, so inflation and subscriptions happen once per
     * instance whether the view comes from XML or from code.
     */
    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context?) {
        mContext = context
        // Inflating with this view as root attaches the layout's children directly to this
        // FrameLayout, which is what lets findViewById below resolve tv_pk_status_time, tv_round
        // and tv_pk_status.
        LayoutInflater.from(mContext).inflate(R.layout.nbpk_view_match_status, this)

        (findViewById<View>(R.id.tv_pk_status_time) as CountDownTextView).setCountDownTimerListener(object :
            CountDownTextView.OnCountDownListener {
            // Raw time ticks are ignored; only the formatted string from updateFormatTime reaches
            // the screen.
            override fun updateTime(time: Long) {}

            // The formatted remaining time is written back into the same CountDownTextView that
            // runs the countdown.
            override fun updateFormatTime(time: String?) {
                (findViewById<View>(R.id.tv_pk_status_time) as CountDownTextView?)?.setText(time)
            }

            // When the countdown ends the text is pinned to a zero clock instead of keeping the
            // last formatted tick.
            override fun onFinish() {
                (findViewById<View>(R.id.tv_pk_status_time) as CountDownTextView?)?.setText("00:00")
            }
        })
        // Runs after inflation so that any observer callback finds the child views already in
        // place.
        initEvent()
    }

    /**
     * Stops the running countdown once the view is detached, so it no longer ticks text into a
     * view that is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (findViewById<View>(R.id.tv_pk_status_time) as CountDownTextView?)?.cancleTime()
    }

    /**
     * All three observers use the activity as owner, so their delivery follows the activity's
     * lifecycle rather than this view's attachment to a window.
     */
    private fun initEvent() {
        //PK初始化后隐藏
        val eventInit =
            LiveEventBus.get("event_pk_host_douyu_init", NbpkInfoBean::class.java)
        // Any init event hides the whole view; the bean's contents are never read, so a null
        // payload hides it as well.
        eventInit.observe(mContext as FragmentActivity, object : Observer<NbpkInfoBean> {
            override fun onChanged(nbpkInfoBean: NbpkInfoBean?) {
                visibility = View.GONE
            }
        })

        //主持人开始比赛后展示比赛开始视图
        val eventShow1 = LiveEventBus.get("event_host_match_update_view", String::class.java)
        // The string payload is ignored; any post under this key makes the view visible.
        eventShow1.observe(mContext as FragmentActivity, object : Observer<String> {
            override fun onChanged(s: String?) {
                visibility = View.VISIBLE
            }
        })

        //比赛状态更新
        val eventStatus = LiveEventBus.get("event_update_top_pk_status", UpdatePkStatusBean::class.java)
        eventStatus.observe(mContext as FragmentActivity, object : Observer<UpdatePkStatusBean> {
            // Each update starts by hiding all three children, so a state that matches no branch
            // below leaves the strip showing nothing.
            override fun onChanged(updatePkStatusBean: UpdatePkStatusBean?) {
                (findViewById<View>(R.id.tv_round) as TextView).visibility = View.GONE
                (findViewById<View>(R.id.tv_pk_status_time) as CountDownTextView).visibility = View.GONE
                (findViewById<View>(R.id.tv_pk_status) as TextView).visibility = View.GONE

                // A null bean stops here with all three children hidden.
                if (updatePkStatusBean != null) {
                    // allGameStatus 3 takes priority over pkType and currentStatus: only the
                    // whole-match-over text is shown, with no round label and no timer.
                    if(updatePkStatusBean.allGameStatus == 3){
                        (findViewById<View>(R.id.tv_pk_status) as TextView).visibility = View.VISIBLE
                        (findViewById<View>(R.id.tv_pk_status) as TextView).setText("全场比赛结束")
                    }else{
                        // pkType 1 uses fixed status texts, while pkType 2 also picks its text by
                        // actIndex; any other pkType leaves everything hidden.
                        if (updatePkStatusBean.pkType == 1) {
                            // currentStatus runs from 0 to 4 here, and any other value falls into
                            // the empty else and keeps the strip blank.
                            when (updatePkStatusBean.currentStatus) {
                                // Waiting-for-players state shows only the status text, without a
                                // round label.
                                0 -> {
                                    (findViewById<View>(R.id.tv_pk_status) as TextView).visibility = View.VISIBLE
                                    (findViewById<View>(R.id.tv_pk_status) as TextView).setText("等待选手入场")
                                }
                                // Statuses 1 and 2 share one display: a round label built from
                                // currentRound (currentRound 2 gives 第2局) plus the preparing text.
                                1, 2 -> {
                                    (findViewById<View>(R.id.tv_round) as TextView).visibility = View.VISIBLE
                                    (findViewById<View>(R.id.tv_round) as TextView).setText("第${updatePkStatusBean.currentRound}局")

                                    (findViewById<View>(R.id.tv_pk_status) as TextView).visibility = View.VISIBLE
                                    (findViewById<View>(R.id.tv_pk_status) as TextView).setText("比赛准备中")
                                }
                                // In-progress state is the only one that can show the countdown.
                                3 -> {
                                    (findViewById<View>(R.id.tv_round) as TextView).visibility = View.VISIBLE
                                    (findViewById<View>(R.id.tv_round) as TextView).setText("第${updatePkStatusBean.currentRound}局")

                                    (findViewById<View>(R.id.tv_pk_status) as TextView).visibility = View.VISIBLE
                                    (findViewById<View>(R.id.tv_pk_status) as TextView).setText("比赛进行中")

                                    // The timer view is revealed only when timeType is 1;
                                    // otherwise it stays hidden from the reset above.
                                    if (updatePkStatusBean.timeType == 1) {
                                        (findViewById<View>(R.id.tv_pk_status_time) as CountDownTextView).visibility =
                                            View.VISIBLE
                                        // When shouldUpdateTime is false the timer is made visible
                                        // but not restarted, so a countdown started by an earlier
                                        // update keeps running on it.
                                        if (updatePkStatusBean.shouldUpdateTime) {
                                            // Elapsed time is floored at 0 when currentTime is
                                            // before startTime: with startTime 100 and currentTime
                                            // 90, showTime is 0 and the countdown starts from the
                                            // full duration. With duration 300 and currentTime
                                            // 150, showTime is 50 and the countdown starts at 250.
                                            var showTime = if (updatePkStatusBean.currentTime < updatePkStatusBean.startTime){
                                                0L
                                            }else{
                                                updatePkStatusBean.currentTime - updatePkStatusBean.startTime
                                            }
                                            (findViewById<View>(R.id.tv_pk_status_time) as CountDownTextView).startCountDownTime(
                                                updatePkStatusBean.duration - showTime,
                                                1000
                                            )
                                        }
                                    }
                                }
                                // Ended state shows the round label and the ended text, while the
                                // timer view stays hidden from the reset.
                                4 -> {
                                    (findViewById<View>(R.id.tv_round) as TextView).visibility = View.VISIBLE
                                    (findViewById<View>(R.id.tv_round) as TextView).setText("第${updatePkStatusBean.currentRound}局")

                                    (findViewById<View>(R.id.tv_pk_status) as TextView).visibility = View.VISIBLE
                                    (findViewById<View>(R.id.tv_pk_status) as TextView).setText("比赛结束")
                                }
                                else -> {
                                }
                            }
                        }
                        else if (updatePkStatusBean.pkType == 2) {
                            // pkType 2 uses the same currentStatus numbering as pkType 1, but
                            // actIndex chooses between the general, red-side and blue-side
                            // wording.
                            when (updatePkStatusBean.currentStatus) {
                                0 -> {
                                    (findViewById<View>(R.id.tv_pk_status) as TextView).visibility = View.VISIBLE
                                    (findViewById<View>(R.id.tv_pk_status) as TextView).setText("等待选手入场")
                                }
                                1, 2 -> {
                                    (findViewById<View>(R.id.tv_round) as TextView).visibility = View.VISIBLE
                                    (findViewById<View>(R.id.tv_round) as TextView).setText("第${updatePkStatusBean.currentRound}局")

                                    (findViewById<View>(R.id.tv_pk_status) as TextView).visibility = View.VISIBLE
                                    // actIndex -1 gives general text, 0 red side and 1 blue side.
                                    // Any other value sets no text, so the status view appears
                                    // with whatever text it last held.
                                    when(updatePkStatusBean.actIndex){
                                        -1 -> {
                                            (findViewById<View>(R.id.tv_pk_status) as TextView).setText("选手准备中")
                                        }
                                        0 -> {
                                            (findViewById<View>(R.id.tv_pk_status) as TextView).setText("红方准备中")
                                        }
                                        1 -> {
                                            (findViewById<View>(R.id.tv_pk_status) as TextView).setText("蓝方准备中")
                                        }
                                    }
                                }
                                3 -> {
                                    (findViewById<View>(R.id.tv_round) as TextView).visibility = View.VISIBLE
                                    (findViewById<View>(R.id.tv_round) as TextView).setText("第${updatePkStatusBean.currentRound}局")

                                    (findViewById<View>(R.id.tv_pk_status) as TextView).visibility = View.VISIBLE
                                    // Same actIndex mapping as the preparing state, applied to the
                                    // in-progress wording.
                                    when(updatePkStatusBean.actIndex){
                                        -1 -> {
                                            (findViewById<View>(R.id.tv_pk_status) as TextView).setText("比赛进行中")
                                        }
                                        0 -> {
                                            (findViewById<View>(R.id.tv_pk_status) as TextView).setText("红方进行中")
                                        }
                                        1 -> {
                                            (findViewById<View>(R.id.tv_pk_status) as TextView).setText("蓝方进行中")
                                        }
                                    }

                                    // Same timer rules as pkType 1: the timer is shown only for
                                    // timeType 1 and restarted only when shouldUpdateTime is set.
                                    if (updatePkStatusBean.timeType == 1) {
                                        (findViewById<View>(R.id.tv_pk_status_time) as CountDownTextView).visibility =
                                            View.VISIBLE
                                        // Remaining = duration - (currentTime - startTime), with
                                        // elapsed floored at 0, restarted only when
                                        // shouldUpdateTime is set. Example:
                                        // duration 300, startTime 100, currentTime 160 gives 240.
                                        if (updatePkStatusBean.shouldUpdateTime) {
                                            (findViewById<View>(R.id.tv_pk_status_time) as CountDownTextView).startCountDownTime(
                                                updatePkStatusBean.duration - (updatePkStatusBean.currentTime - updatePkStatusBean.startTime).coerceAtLeast(0L),
                                                1000
                                            )
                                        }
                                    }
                                }
                                // Ended state shows the round label and picks the ended wording by
                                // actIndex, with the timer left hidden.
                                4 -> {
                                    (findViewById<View>(R.id.tv_round) as TextView).visibility = View.VISIBLE
                                    (findViewById<View>(R.id.tv_round) as TextView).setText("第${updatePkStatusBean.currentRound}局")

                                    (findViewById<View>(R.id.tv_pk_status) as TextView).visibility = View.VISIBLE
                                    // Values outside -1, 0 and 1 leave the previous status text in
                                    // place, as in the other actIndex branches.
                                    when(updatePkStatusBean.actIndex){
                                        -1 -> {
                                            (findViewById<View>(R.id.tv_pk_status) as TextView).setText("比赛结束")
                                        }
                                        0 -> {
                                            (findViewById<View>(R.id.tv_pk_status) as TextView).setText("红方结束")
                                        }
                                        1 -> {
                                            (findViewById<View>(R.id.tv_pk_status) as TextView).setText("蓝方结束")
                                        }
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }


                }
            }
        })

    }
}
