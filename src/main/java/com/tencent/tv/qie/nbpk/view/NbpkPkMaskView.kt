/*
 * Overlays a timed mask on the PK game view. The mask announces forfeits, total and round scores,
 * round and game ends, a VS animation and an animated countdown, driven by NbpkInfoBean updates
 * from the "event_pk_detail" LiveEventBus channel. initView inflates the layout, subscribes to
 * those updates and to orientation events, and collects the overlay children in viewList.
 * updateDetail checks each update against a fixed order of game states and hands the matching
 * content to showMask. showMask, delayDismiss and the single nextShow slot form a one-deep queue:
 * a mask shows for its delay, then the queued one replaces it or the view hides.
 */
package com.tencent.tv.qie.nbpk.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.activity.NbPkRecorderActivity
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean

import tv.douyu.view.view.player.PlayerActivityControl

/**
 * Must be created with a FragmentActivity context; initView casts the context to FragmentActivity
 * and LifecycleOwner, so any other context throws ClassCastException.
 */
class NbpkPkMaskView : FrameLayout {
    /**
     * Set once the total-score mask has been requested; it blocks another total-score mask until
     * shownCallback clears it after a round score.
     */
    private var isShowAllScore: Boolean = false
    /**
     * Set when a round-score mask is requested; while true the round-score branch is skipped, and
     * shownCallback uses it as the sign to reset all four round flags.
     */
    private var isShowScore: Boolean = false
    /**
     * True from when a countdown mask is requested until the countdown animation ends or the async
     * branch finds no side to start; while true, no new countdown mask is requested.
     */
    private var isShowCountDown: Boolean = false
    /**
     * This flag and the next record, for the async flow (flowType 2), that the countdown for the
     * first (red) and last (blue) entry of joinUserList has started this round.
     */
    private var isTeam1Start: Boolean = false
    private var isTeam2Start: Boolean = false
    private var mView: ViewGroup? = null
    private var mContext: Context? = null

    /**
     * All three constructors call initView, so the layout, observers and viewList exist however
     * the view is built.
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
        // Inflates into this FrameLayout, so the layout root becomes child 0, which mView takes
        // and requires to be a ViewGroup.
        LayoutInflater.from(mContext).inflate(R.layout.nbpk_view_pk_mask, this)
        mView = getChildAt(0) as ViewGroup
        // An empty click listener makes the view clickable, so inside NbPkRecorderActivity the
        // mask consumes taps instead of letting them reach the views behind it.
        if (mContext is NbPkRecorderActivity) {
            setOnClickListener {}
        }
        // Observes with the activity as lifecycle owner, so delivery follows its lifecycle; only
        // non-null updates flagged isStatusUpdate reach updateDetail.
        LiveEventBus.get("event_pk_detail",NbpkInfoBean::class.java).observe(mContext as FragmentActivity, Observer {
            if (it != null && it.isStatusUpdate) {
                updateDetail(it)
            }
        })
        //横竖屏切换
        PlayerActivityControl.observe(context as LifecycleOwner, 5, Observer{
            // A first data value of 0 means portrait; any other value switches to the landscape
            // scale.
            if (it!!.data[0] == 0){
                portraintMode()
            }else{
                LandscapeMode()
            }
        })
        // Only the portrait scale is applied up front; a view that starts in landscape keeps the
        // layout's own scale until an orientation event arrives.
        if(!PlayerActivityControl.isLandscape(context)){
            portraintMode()
        }
        // These are the views showMask hides before each mask runs, so a mask shows only what its
        // callback turns on; children of score_vs are hidden along with their parent.
        viewList = listOf(
                findViewById<ImageView>(R.id.iv_vs),
                findViewById<TextView>(R.id.single_ju),
                findViewById<TextView>(R.id.tv_center_score),
                findViewById<ConstraintLayout>(R.id.score_vs),
                findViewById<ImageView>(R.id.iv_countdown),
                findViewById<ImageView>(R.id.iv_anim_countdown),
                findViewById<TextView>(R.id.tv_player_status))
    }

    /**
     * Shrinks the logo, the center block and each child of score_vs to 80 percent; the logo pivots
     * at its top-left corner so it stays anchored there.
     */
    private fun portraintMode() {
        findViewById<SimpleDraweeView>(R.id.iv_logo).scaleX = 0.8f
        findViewById<SimpleDraweeView>(R.id.iv_logo).scaleY = 0.8f
        findViewById<SimpleDraweeView>(R.id.iv_logo).pivotX = 0f
        findViewById<SimpleDraweeView>(R.id.iv_logo).pivotY = 0f
        findViewById<ConstraintLayout>(R.id.center_layout).scaleX = 0.8f
        findViewById<ConstraintLayout>(R.id.center_layout).scaleY = 0.8f
        for (i in 0 until findViewById<ConstraintLayout>(R.id.score_vs).childCount) {
            findViewById<ConstraintLayout>(R.id.score_vs).getChildAt(i).scaleX = 0.8f
            findViewById<ConstraintLayout>(R.id.score_vs).getChildAt(i).scaleY = 0.8f
        }
    }

    /**
     * Undoes portraintMode by restoring scale 1 on the same views.
     */
    private fun LandscapeMode() {
        findViewById<SimpleDraweeView>(R.id.iv_logo).scaleX = 1f
        findViewById<SimpleDraweeView>(R.id.iv_logo).scaleY = 1f
        findViewById<SimpleDraweeView>(R.id.iv_logo).pivotX = 0f
        findViewById<SimpleDraweeView>(R.id.iv_logo).pivotY = 0f
        findViewById<ConstraintLayout>(R.id.center_layout).scaleX = 1f
        findViewById<ConstraintLayout>(R.id.center_layout).scaleY = 1f
        for (i in 0 until findViewById<ConstraintLayout>(R.id.score_vs).childCount) {
            findViewById<ConstraintLayout>(R.id.score_vs).getChildAt(i).scaleX = 1f
            findViewById<ConstraintLayout>(R.id.score_vs).getChildAt(i).scaleY = 1f
        }
    }

    /**
     * Marker for the last game end shown, computed as currentRound * 10 + the first user's status;
     * round 2 with status 4 gives 24, so repeat updates for that round show no second end mask. -1
     * means none yet.
     */
    private var endStatusFlag = -1
    /**
     * Async-flow round-end marker: (currentRound * 10) as text followed by the ending side's
     * playerUid, so round 3 for uid "u7" gives "30u7". shownCallback clears it when a new
     * countdown is shown.
     */
    private var endFlag = ""
    /**
     * Checks states in a fixed order: forfeit, total score, round score, game end, first-round VS,
     * countdown, then async round end. Most matches return at once, so later states are not
     * checked; only the countdown branch may add a second, VS mask. Paths that read joinUserList
     * need it non-empty, since get(0), first() and last() throw on an empty list.
     */
    private fun updateDetail(it: NbpkInfoBean) {
        showLogo(it)
        val gamingStatus = it.gamingStatus
        //判断是否放弃比赛
        if (gamingStatus == null) {
            // A null gamingStatus hides the mask immediately and skips every other check.
            visibility = View.GONE
        } else {
            // Any non-zero giveupStatus shows the forfeit mask and returns, so no other state is
            // checked while it stays set. Values 1, 2 and 3 choose the player, red-side or
            // blue-side forfeit text; other values keep the previous text.
            if (gamingStatus.giveupStatus != 0) {
                if (gamingStatus.giveupStatus == 1) {
                    findViewById<TextView>(R.id.tv_player_status).text = "选手弃权"
                } else if (gamingStatus.giveupStatus == 2) {
                    findViewById<TextView>(R.id.tv_player_status).text = "红方弃权"
                } else if (gamingStatus.giveupStatus == 3) {
                    findViewById<TextView>(R.id.tv_player_status).text = "蓝方弃权"
                }
                showMask({
                    findViewById<TextView>(R.id.tv_player_status).visibility = View.VISIBLE
                })
                return
            } else {
                //展示总成绩
                if (!isShowAllScore) {
                    // The total score shows once, when fieldStatus is 3; isShowAllScore is set as
                    // soon as the mask is requested, even if the mask is only queued.
                    if (gamingStatus!!.fieldStatus == 3) {
                        showMask({
                            Log.i("DataParasManager:", "展示成绩：总成绩------" + it.toString())
                            // Single-player games need one entry and show the first user's score;
                            // PK games (gameType 2) need two and show the first two scores side by
                            // side. Otherwise the mask shows with its content hidden.
                            if (it.pkRules.gameType == 1 && it.joinUserList.size >= 1) {
                                findViewById<TextView>(R.id.single_ju).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_center_score).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.single_ju).text = "总分"
                                findViewById<TextView>(R.id.tv_center_score).text = "成绩 " + it.joinUserList.get(0).score
                            } else if (it.pkRules.gameType == 2 && it.joinUserList.size >= 2) {
                                findViewById<ConstraintLayout>(R.id.score_vs).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.iv_left_img1).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.iv_left_img2).visibility = View.GONE
                                findViewById<ImageView>(R.id.iv_right_img1).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.iv_right_img2).visibility = View.GONE
                                findViewById<TextView>(R.id.vs_ju).text = "总分"
                                findViewById<TextView>(R.id.tv_left_score).text = it.joinUserList.get(0).score
                                findViewById<TextView>(R.id.tv_right_score).text = it.joinUserList.get(1).score
                                // winStatus 1 marks the left (first) user as winner and 2 the
                                // right; any other value shows a draw image on both sides.
                                if (gamingStatus!!.winStatus == 1) {
                                    findViewById<ImageView>(R.id.iv_left_img1).setImageResource(R.drawable.img_win_yellow)
                                    findViewById<ImageView>(R.id.iv_right_img1).setImageResource(R.drawable.img_fail_blue)
                                } else if (gamingStatus!!.winStatus == 2) {
                                    findViewById<ImageView>(R.id.iv_left_img1).setImageResource(R.drawable.img_fail_blue)
                                    findViewById<ImageView>(R.id.iv_right_img1).setImageResource(R.drawable.img_win_yellow)
                                } else {
                                    findViewById<ImageView>(R.id.iv_left_img1).setImageResource(R.drawable.img_pingju)
                                    findViewById<ImageView>(R.id.iv_right_img1).setImageResource(R.drawable.img_pingju)
                                }
                            }
                        })
                        isShowAllScore = true
                        return
                    }
                }
                //展示单局成绩
                if (gamingStatus.roundStatus == 3 && !isShowScore) {
                    // The round score shows when roundStatus is 3 and no round score has been
                    // shown since the last countdown reset.
                    val roundStatus = it.gamingStatus.currentRound
                    var lscore: String? = ""
                    var rscore: String? = ""
                    // The left score comes from the first entry and the right from the last, so
                    // with one user both read the same entry.
                    lscore = it.joinUserList.get(0).score
                    rscore = it.joinUserList.last().score
                    val winStatus = it.gamingStatus.winStatus
                    // If both scores are empty nothing is shown and isShowScore stays false, so
                    // the later checks in this update still run.
                    if (!TextUtils.isEmpty(lscore) || !TextUtils.isEmpty(rscore)) {
                        showMask({
                            Log.i("DataParasManager:", "展示成绩：局成绩------" + it.toString())
                            // With exactly one user, the round number and score fill the center
                            // text; exactly two users use the white images in score_vs; other
                            // sizes show an empty mask.
                            if (it.joinUserList.size == 1) {
                                findViewById<TextView>(R.id.single_ju).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_center_score).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.single_ju).text = "第${roundStatus}局"
                                findViewById<TextView>(R.id.tv_center_score).text = "成绩 " + lscore
                            } else if (it.joinUserList.size == 2) {
                                findViewById<ConstraintLayout>(R.id.score_vs).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.iv_left_img1).visibility = View.GONE
                                findViewById<ImageView>(R.id.iv_left_img2).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.iv_right_img1).visibility = View.GONE
                                findViewById<ImageView>(R.id.iv_right_img2).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_left_score).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_right_score).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.vs_ju).text = "第${roundStatus}局"
                                findViewById<TextView>(R.id.tv_left_score).text = lscore
                                findViewById<TextView>(R.id.tv_right_score).text = rscore
                                // Uses the same winStatus mapping as the total score, with the
                                // white image set.
                                if (winStatus == 1) {
                                    findViewById<ImageView>(R.id.iv_left_img2).setImageResource(R.drawable.img_win_white)
                                    findViewById<ImageView>(R.id.iv_right_img2).setImageResource(R.drawable.img_fail_white)
                                } else if (winStatus == 2) {
                                    findViewById<ImageView>(R.id.iv_left_img2).setImageResource(R.drawable.img_fail_white)
                                    findViewById<ImageView>(R.id.iv_right_img2).setImageResource(R.drawable.img_win_white)
                                } else {
                                    findViewById<ImageView>(R.id.iv_left_img2).setImageResource(R.drawable.img_pingju_white)
                                    findViewById<ImageView>(R.id.iv_right_img2).setImageResource(R.drawable.img_pingju_white)
                                }
                            }
                        })
                        isShowScore = true
                        return
                    }
                }
                //结束
                if (it.pkRules.flowType != 2 && it.gamingStatus.roundStatus == 2 && it.joinUserList.first().status == 4 && it.joinUserList.last().status == 4) {
                    // Game end applies outside the async flow when the round is in status 2 and
                    // both ends of joinUserList have status 4. The method returns here even when
                    // the marker matches and no mask is shown.
                    if (endStatusFlag != it.gamingStatus.currentRound * 10 + it.joinUserList.first().status) {
                        showMask({
                            findViewById<TextView>(R.id.single_ju).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_center_score).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.single_ju).text = "第${gamingStatus.currentRound}局"
                            findViewById<TextView>(R.id.tv_center_score).text = "比赛结束"
                        })
                        endStatusFlag = it.gamingStatus.currentRound * 10 + it.joinUserList.first().status
                    }
                    return
                }
                //首局双方就绪，展示 VS 动画
                if (it.gamingStatus.currentRound == 1 && it.gamingStatus.roundStatus == 1 && it.pkRules.gameType == 2 && it.joinUserList.size >= 2 && it.joinUserList.get(0).status == 1 && it.joinUserList.last().status == 1) {
                    // A first-round PK with both sides at status 1 gets the VS animation for 2000
                    // ms and returns; this check repeats on every such update.
                    showMask({
                        findViewById<ImageView>(R.id.iv_vs).visibility = View.VISIBLE
                        // The animation resource is set only when the image is empty, and the cast
                        // that follows needs that drawable to be an AnimationDrawable.
                        if (findViewById<ImageView>(R.id.iv_vs).drawable == null) {
                            findViewById<ImageView>(R.id.iv_vs).setImageResource(R.drawable.vs_anmi)
                        }
                        (findViewById<ImageView>(R.id.iv_vs).drawable as AnimationDrawable).start()
                    }, 2000)
                    return
                }
                // Individual game: the first user is at status 3.
                val isGeRen = (it.pkRules.gameType == 1 && it.joinUserList.get(0).status == 3)
                // Synchronous PK (flowType 1): both sides are at status 3.
                val isPkTongBu = (it.pkRules.gameType == 2 && it.pkRules.flowType == 1 && it.joinUserList.get(0).status == 3 && it.joinUserList.last().status == 3)
                // Async PK (flowType 2): a side at status 3 counts while it has not started this
                // round, or after a round score was shown, which the callback treats as a new
                // round.
                val isPkYiBu = (it.pkRules.gameType == 2 && it.pkRules.flowType == 2 && ((it.joinUserList.get(0).status == 3 && (isShowScore || !isTeam1Start)) || (it.joinUserList.last().status == 3 && (isShowScore || !isTeam2Start))))
                // Runs when the countdown mask shows, possibly later if it was queued. It reads
                // isShowScore and the team flags at that moment, while the three cases above were
                // fixed at update time.
                val shownCallback = {
                    if (isShowScore) {
                        // A round score shown earlier means a new round, so all round flags reset
                        // and the next total and round scores can show again.
                        isShowAllScore = false
                        isShowScore = false
                        isTeam1Start = false
                        isTeam2Start = false
                        //重置分数
                        it.joinUserList.get(0).score = ""
                        // Blanks the score fields on this bean's first and last entries.
                        it.joinUserList.last().score = ""
                    }
                    endFlag = ""
                    findViewById<TextView>(R.id.single_ju).visibility = View.VISIBLE
                    if (isGeRen || isPkTongBu) {
                        // Individual and synchronous games show the round number and start the
                        // countdown straight away.
                        findViewById<TextView>(R.id.single_ju).text = "第${gamingStatus.currentRound}局"
                        showCountDown()
                    } else if (isPkYiBu) {
                        // Red starts first when both sides qualify; blue gets its countdown on a
                        // later update once isTeam1Start is set.
                        if (it.joinUserList.get(0).status == 3 && !isTeam1Start) {
                            findViewById<TextView>(R.id.single_ju).text = "第${gamingStatus.currentRound}局 红方开始"
                            isTeam1Start = true
                            showCountDown()
                        } else if (it.joinUserList.last().status == 3 && !isTeam2Start) {
                            findViewById<TextView>(R.id.single_ju).text = "第${gamingStatus.currentRound}局 蓝方开始"
                            isTeam2Start = true
                            showCountDown()
                        } else {
                            // No side can start, so the flag is cleared to let the next update
                            // request a countdown again.
                            isShowCountDown = false
                        }
                    }
                }
                // A countdown mask lasts 5000 ms, and isShowCountDown stops further countdown
                // requests until the animation ends.
                if (!isShowCountDown && (isGeRen || isPkTongBu || isPkYiBu)) {
                    showMask(shownCallback, 5000)
                    isShowCountDown = true
                    // When the mask is idle, the countdown shows now and the VS animation is
                    // queued to follow after it. If a mask is already up, the countdown is
                    // queued and the VS animation is skipped.
                    if (isPkTongBu && nextShow == null) {
                        showMask({
                            findViewById<ImageView>(R.id.iv_vs).visibility = View.VISIBLE
                            if (findViewById<ImageView>(R.id.iv_vs).drawable == null) {
                                findViewById<ImageView>(R.id.iv_vs).setImageResource(R.drawable.vs_anmi)
                            }
                            (findViewById<ImageView>(R.id.iv_vs).drawable as AnimationDrawable).start()
                        }, 2000)
                    }
                } else if (it.gamingStatus.roundStatus == 2 && it.pkRules.gameType == 2 && it.pkRules.flowType == 2) {
                    //判断局结束
                    if (it.joinUserList.first().status == 1 && it.joinUserList.last().status == 1) {
                        // Both sides still at status 1 means no side has ended, so nothing is
                        // shown.
                        return
                    }
                    // Skips an end already announced for this round and side. The marker is
                    // written by the mask callback, so a repeat update that arrives before the
                    // callback runs queues another mask.
                    if (endFlag == (it.gamingStatus.currentRound * 10).toString() + it.joinUserList.first().playerUid ||
                            endFlag == (it.gamingStatus.currentRound * 10).toString() + it.joinUserList.last().playerUid) {
                        return
                    }
                    // The first user ending (status 4) while the last is at status 1 announces
                    // red; otherwise a last user at status 4 announces blue. The end text shows in
                    // either case.
                    showMask({
                        if (it.joinUserList.first().status == 4 && it.joinUserList.last().status == 1) {
                            endFlag = (it.gamingStatus.currentRound * 10).toString() + it.joinUserList.first().playerUid
                            findViewById<TextView>(R.id.single_ju).text = "第${gamingStatus.currentRound}局 红方"
                        } else if (it.joinUserList.last().status == 4) {
                            endFlag = (it.gamingStatus.currentRound * 10).toString() + it.joinUserList.last().playerUid
                            findViewById<TextView>(R.id.single_ju).text = "第${gamingStatus.currentRound}局 蓝方"
                        }
                        findViewById<TextView>(R.id.single_ju).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_center_score).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_center_score).text = "比赛结束"
                    })
                    return
                }
            }
        }
    }

    /**
     * Shows a mask only when nothing is queued and the view is hidden. It makes the view visible,
     * hides every view in viewList, lets run reveal its content, and schedules delayDismiss after
     * delay ms (3000 by default). Otherwise the content is stored in nextShow.
     */
    private fun showMask(run: () -> Unit, delay: Long = 3000) {
        if (nextShow == null && visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            viewList.forEach {
                it.visibility = View.GONE
            }
            run()
            postDelayed(delayDismiss, delay)
        } else {
            // nextShow holds one entry, so a later queued mask replaces an earlier one that has
            // not run yet. The queued runnable does not set visibility, so it depends on the mask
            // still being visible when delayDismiss runs it.
            nextShow = Runnable {
                viewList.forEach {
                    it.visibility = View.GONE
                }
                run()
                postDelayed(delayDismiss, delay)
            }
        }
    }

    private var logoUrl: String = ""

    /**
     * Loads the logo only when the URL differs from the cached one. An empty logo is passed to
     * setImageURI but not cached, so the last non-empty URL stays in logoUrl.
     */
    private fun showLogo(it: NbpkInfoBean) {
        if (!logoUrl.equals(it.logo)) {
            findViewById<SimpleDraweeView>(R.id.iv_logo).setImageURI(it.logo)
            if (!TextUtils.isEmpty(it.logo)) {
                logoUrl = it.logo
            }
        }
    }

    /**
     * Fires when a mask's time is up. A queued mask takes over in place, running its content and
     * scheduling the next dismiss; otherwise the view hides. nextShow is cleared after the run,
     * which works because the queued runnable does not touch nextShow.
     */
    private val delayDismiss = object : Runnable {
        override fun run() {
            if (nextShow != null) {
                nextShow?.run()
                nextShow = null
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * The one queued mask. Null means nothing is waiting, and showMask treats a non-null value as
     * busy even while the view is hidden.
     */
    internal var nextShow: Runnable? = null

    /**
     * Pulses iv_anim_countdown in scale and alpha over iv_countdown; each repeat of the scaleX
     * animator swaps both images to the next number.
     */
    private fun showCountDown() {
        findViewById<ImageView>(R.id.iv_anim_countdown).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_countdown).visibility = View.VISIBLE
        // Drops by one on each repeat: at 3 the images show four, then three, two and one, and at
        // -1 five is set for the next countdown and both images hide.
        var repeatCount = 4
        val set = AnimatorSet()
        val scaleXAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_anim_countdown), "scaleX", 1f, 2.5f)
        val scaleYAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_anim_countdown), "scaleY", 1f, 2.5f)
        val alphaAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_anim_countdown), "alpha", 1f, 0.15f)
        // A repeat count of 5 gives six runs, with five onAnimationRepeat calls that take
        // repeatCount from 4 down to -1.
        scaleXAnimator.repeatCount = 5
        scaleYAnimator.repeatCount = 5
        alphaAnimator.repeatCount = 5
        // AnimatorSet applies this 1000 ms duration to each child animator, so the whole countdown
        // lasts about 6000 ms.
        set.duration = 1000
        scaleXAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                repeatCount--

                when (repeatCount) {
                    3 -> {
                        findViewById<ImageView>(R.id.iv_anim_countdown).setImageResource(R.drawable.img_four)
                        findViewById<ImageView>(R.id.iv_countdown).setImageResource(R.drawable.img_four)
                    }
                    2 -> {
                        findViewById<ImageView>(R.id.iv_anim_countdown).setImageResource(R.drawable.img_three)
                        findViewById<ImageView>(R.id.iv_countdown).setImageResource(R.drawable.img_three)
                    }
                    1 -> {
                        findViewById<ImageView>(R.id.iv_anim_countdown).setImageResource(R.drawable.img_two)
                        findViewById<ImageView>(R.id.iv_countdown).setImageResource(R.drawable.img_two)
                    }
                    0 -> {
                        findViewById<ImageView>(R.id.iv_anim_countdown).setImageResource(R.drawable.img_one)
                        findViewById<ImageView>(R.id.iv_countdown).setImageResource(R.drawable.img_one)
                    }
                    -1 -> {
                        // Resetting to the five image means the first run of the next countdown,
                        // before any repeat, shows five.
                        findViewById<ImageView>(R.id.iv_anim_countdown).setImageResource(R.drawable.img_five)
                        findViewById<ImageView>(R.id.iv_countdown).setImageResource(R.drawable.img_five)
                        findViewById<ImageView>(R.id.iv_anim_countdown).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_countdown).visibility = View.GONE
                    }
                }
            }

            // Only the end of the scaleX animator clears isShowCountDown.
            override fun onAnimationEnd(animation: Animator?) {
                isShowCountDown = false
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })

        set.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator)
        set.start()
    }

    /**
     * Assigned last in initView; showMask must not run before it is set.
     */
    private lateinit var viewList: List<View>
}
