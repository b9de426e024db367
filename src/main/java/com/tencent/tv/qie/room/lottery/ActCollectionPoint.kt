/*
 * Shows a red-dot view whose visibility follows events on the LiveEventBus. observeLocate picks
 * one of three subscription sets by mode. In LOCATE_ALL mode, lottery and guess events each set
 * their own flag, and the dot hides only when both flags are false. In LOCATE_BETTING and
 * LOCATE_LOTTERY modes, each event shows or hides the dot directly, so the most recent event wins.
 * Every subscription is bound to the current activity's lifecycle, so observeLocate must run while
 * a FragmentActivity is current.
 */
package com.tencent.tv.qie.room.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.QieActivityManager

class ActCollectionPoint : View {
    /**
     * Mode values that callers pass to observeLocate to choose which events drive the dot.
     */
    companion object {
        val LOCATE_LOTTERY = 0
        val LOCATE_ALL = 1
        val LOCATE_BETTING = 2
    }

    /**
     * These two flags are read and written only by the LOCATE_ALL handlers. Each handler updates
     * its own flag and checks the other one before hiding.
     */
    private var hasGuess = false
    private var hasLottery = false
    private var mTag = -1

    /**
     * Every constructor sets the same red-point drawable, so the dot's state is carried entirely
     * by its visibility.
     */
    constructor(context: Context) : super(context) {
        setBackgroundResource(R.drawable.lottery_red_point)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundResource(R.drawable.lottery_red_point)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setBackgroundResource(R.drawable.lottery_red_point)
    }

    /**
     * Lottery events go through onLotteryRedPoint, and the guess show and hide events update
     * hasGuess. Sticky observers replay the last posted value as soon as they subscribe, so the
     * dot's state matches events sent before this view existed.
     */
    private fun observeAll() {
        val act = QieActivityManager.getInstance().currentActivity()
        act?.let {
            if (it is FragmentActivity) {
                LiveEventBus.get("LotteryRedPoint", LotteryRedPointImp::class.java)
                    .observeSticky(it, Observer<LotteryRedPointImp> { imp -> onLotteryRedPoint(imp) })
            }
        }
        //竞彩投注展示
        LiveEventBus.get("DANMU_EVENT_2031", String::class.java)
            .observe(act as FragmentActivity, Observer<String> { showOnGuessMessage(it) })
        //坚彩投注展示
        LiveEventBus.get<Any>("PLAYER_CONTROL_33")
            .observeSticky(act, Observer<Any> { showOnGuessReceived(it) })
        //竞彩投注隐藏
        LiveEventBus.get<Any>("PLAYER_CONTROL_32")
            .observeSticky(act, Observer<Any> { hideOnGuessEnd(it) })
        // Treated like the guess-end event: it clears hasGuess and hides the dot unless a lottery
        // is still flagged.
        LiveEventBus.get<Any>("event_guess_bet_show")
            .observeSticky(act, Observer<Any> { hideOnGuessBetShow(it) })
    }

    /**
     * A null payload or show == false counts as "no lottery". The dot hides only if no guess is
     * pending. Example: with hasGuess true, a hide event only clears hasLottery and the dot stays
     * visible.
     */
    private fun onLotteryRedPoint(imp: LotteryRedPointImp?) {
        if (imp?.show == true) {
            hasLottery = true
            log("all 抽奖收到信息")
            if (visibility != View.VISIBLE) {
                show()
            }
        } else {
            hasLottery = false
            if (hasGuess.not()) {
                hide()
            }
        }
    }

    //竞彩投注隐藏
    private fun hideOnGuessEnd(data: Any?) {
        hasGuess = false
        log("all 趣猜点击")
        // With hasLottery true, the guess-end event clears hasGuess but leaves the dot showing.
        if (hasLottery.not()) {
            hide()
        }
    }

    //坚彩投注展示
    private fun showOnGuessReceived(data: Any?) {
        hasGuess = true
        log("all 趣猜收到信息")
        if (visibility != View.VISIBLE) {
            show()
        }
    }

    //竞彩投注展示
    private fun showOnGuessMessage(data: String?) {
        hasGuess = true
        log("all 趣猜收到信息")
        if (visibility != View.VISIBLE) {
            show()
        }
    }

    //抽奖点击
    private fun updateLotteryPoint(it: LotteryRedPointImp?) {
        // Used only in LOCATE_LOTTERY mode, where the payload's show flag alone decides visibility
        // and no other source is taken into account.
        if (it?.show == true) {
            show()
        } else {
            hide()
        }
        log("抽奖点击: " + it?.show)
    }

    private fun show() {
        visibility = View.VISIBLE
    }

    private fun hide() {
        // GONE also frees the view's space in the layout, unlike INVISIBLE.
        visibility = View.GONE
    }

    //竞彩投注展示
    private fun showOnBettingReceived(data: Any?) {
        show()
        log("趣猜收到信息")
    }
    //竞彩投注展示
    private fun showOnBettingMessage(data: String?) {
        show()
        log("趣猜收到信息")
    }

    //趣猜点击
    private fun hideOnGuessClick(data: Any?) {
        hide()
        log("趣猜点击")
    }
    //趣猜单场不显示后，红点也消失
    private fun hideOnGuessBetShow(data: Any?) {
        hasGuess = false
        log("all 趣猜点击")
        if (hasLottery.not()) {
            hide()
        }
    }
    //趣猜点击
    private fun hideGuessPoint(data: Any?) {
        log("趣猜点击 222")
        hide()
    }

    /**
     * Stores the mode and registers observers. Each branch returns after subscribing, and a tag
     * matching none of the three modes registers nothing. Calling this more than once adds further
     * observers on top of the existing ones.
     */
    fun observeLocate(tag: Int) {
        mTag = tag
        if (tag == LOCATE_ALL) {
            observeAll()
            return
        }
        if (tag == LOCATE_BETTING) {
            // Betting mode keeps no flags: a show event always shows the dot and a hide event
            // always hides it. The activity is fetched again for each subscription.
            LiveEventBus.get<Any>("PLAYER_CONTROL_33")
                .observeSticky(
                    QieActivityManager.getInstance()
                        .currentActivity() as FragmentActivity,
                    Observer<Any> { showOnBettingReceived(it) })

            LiveEventBus.get<Any>("PLAYER_CONTROL_32")
                .observeSticky(
                    QieActivityManager.getInstance()
                        .currentActivity() as FragmentActivity,
                    Observer<Any> { hideOnGuessClick(it) })
            //竞彩投注展示
            LiveEventBus.get("DANMU_EVENT_2031", String::class.java)
                .observe(
                    QieActivityManager.getInstance()
                        .currentActivity() as FragmentActivity,
                    Observer<String> { showOnBettingMessage(it) })

            LiveEventBus.get<Any>("event_guess_bet_show")
                .observeSticky(
                    QieActivityManager.getInstance()
                        .currentActivity() as FragmentActivity,
                    Observer<Any> { hideGuessPoint(it) })
            return
        }
        if (tag == LOCATE_LOTTERY) {
            // This branch gets its lifecycle owner from fragmentActivity() instead of
            // currentActivity(). The !! throws if that returns null.
            LiveEventBus.get("LotteryRedPoint", LotteryRedPointImp::class.java)
                .observeSticky(
                    QieActivityManager.getInstance()
                        .fragmentActivity()!!,
                    Observer<LotteryRedPointImp> { updateLotteryPoint(it) })
            return
        }
    }

    private fun log(msg: String) {}
}
