/*
 * Binds each guessing subject into a list row that shows two options, their odds, a proportion bar
 * for each side and a result area that depends on the subject's status. convert first resets the
 * progress bars and calls setDefaultViewStyle, then fills in option data and overlays styling for
 * status 0 (open), 1 (waiting), 2 (settled) or 3 (void). Open subjects start a CountDownTimer that
 * is stored in countDownTimes under the hash code of the row's time TextView. A later bind of the
 * same recycled view cancels that timer, and cancelAllTimers stops every stored one.
 * updateResultText, updateHalfResultText and updateProgressBar are the shared helpers that the
 * status branches call.
 */
package com.tencent.tv.qie.kingguess.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.kingguess.R
import com.tencent.tv.qie.kingguess.bean.KingGuessMainInfoBean.SubjectListBean
import com.tencent.tv.qie.kingguess.bean.KingGuessMainInfoBean.SubjectListBean.OddsBean
import com.tencent.tv.qie.kingguess.KingGuessUtilsKt.formatDecimal
import com.tencent.tv.qie.kingguess.KingGuessUtilsKt.tenthsUnit
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.NumberUtils

class KingGuessMainAdapter(layoutResId: Int, list: List<SubjectListBean>) :
    BaseQuickAdapter<SubjectListBean, BaseViewHolder>(layoutResId, list) {

    /**
     * Maps the hash code of a row's time TextView to the last timer started for it; put replaces
     * any older entry for that view, and cancelled timers are never removed from the map.
     */
    private var countDownTimes: HashMap<Int, CountDownTimer>? = HashMap()

    /**
     * A null bean returns before anything is written, so the row keeps whatever the holder showed
     * before.
     */
    public override fun convert(holder: BaseViewHolder, bean: SubjectListBean?) {
        if (bean == null) {
            return
        }
        // Both option backgrounds report through the adapter's child click listener; whether they
        // react depends on isEnabled, which only the open status sets to true.
        holder.addOnClickListener(R.id.view_king_guess_item_team_bg)
            .addOnClickListener(R.id.view_king_guess_item_team_bg2)

        val pbLeft: ProgressBar = holder.getView(R.id.pb_king_guess_item_left)
        // Bars start at 10% with the gray drawable, so a subject with fewer than two options never
        // shows bar values left over from a recycled row.
        pbLeft.progress = (0.1f * pbLeft.max).toInt()
        pbLeft.progressDrawable = ContextCompat.getDrawable(
            mContext, R.drawable.king_guess_progress_gray
        )

        val pbRight: ProgressBar = holder.getView(R.id.pb_king_guess_item_right)
        pbRight.progress = (0.1f * pbRight.max).toInt()
        pbRight.progressDrawable = ContextCompat.getDrawable(
            mContext, R.drawable.king_guess_progress_gray
        )
        holder.setText(R.id.tv_king_guess_item_title, bean.subjectTitle)

        // Stops the timer started by an earlier bind of this recycled view; otherwise its ticks
        // would keep overwriting the time text with another subject's countdown.
        val countDownTimer = countDownTimes?.get(holder.getView<TextView>(R.id.tv_king_guess_item_result_time).hashCode())
        countDownTimer?.cancel()

        //至少有左右两个选项时才显示赔率和进度
        val options = bean.odds
        var left: OddsBean? = null
        var right: OddsBean? = null
        var isLeftOptionPeaCountNeedVisible = false //是否需要显示豆比数
        var isRightOptionPeaCountNeedVisible = false //是否需要显示豆比数
        var leftOptionMultiple = 0f //左侧赔率
        var rightOptionMultiple = 0f//右侧赔率
        // Only the first two options are used; with fewer than two, both user-bet flags stay
        // false, both multiples stay 0 and all option texts and bars are left untouched.
        if (options != null && options.size >= 2) {
            left = options[0]
            right = options[1]
            // A positive userCount means the current user has beans on that side; this flag drives
            // the bean label and the win or lose result when the subject is settled.
            isLeftOptionPeaCountNeedVisible = left.userCount > 0
            isRightOptionPeaCountNeedVisible = right.userCount > 0

            // Odds are the opposite pool divided by this side's pool, so with left 300 and right
            // 900 the left multiple is 3.0, passed through tenthsUnit and formatDecimal; if either
            // pool is 0 the unknown text is shown and the multiple stays 0.
            val leftMultipleText = if (left.totalCount == 0 || right.totalCount == 0) {
                mContext.getString(R.string.king_guess_rate_unknown)
            } else {
                leftOptionMultiple = right.totalCount.toFloat() / left.totalCount
                // A multiple above 99 is replaced by the fixed plus text rather than formatted.
                if (leftOptionMultiple > 99f) {
                    mContext.getString(R.string.king_guess_rate_plus)
                } else {
                    String.format(
                        mContext.getString(R.string.king_guess_rate),
                        formatDecimal(tenthsUnit(leftOptionMultiple))
                    )
                }
            }
            val rightMultipleText = if (left.totalCount == 0 || right.totalCount == 0) {
                mContext.getString(R.string.king_guess_rate_unknown)
            } else {
                // This is the reciprocal of the left multiple; with the 300 and 900 pools above it
                // is about 0.33.
                rightOptionMultiple = left.totalCount.toFloat() / right.totalCount
                if (rightOptionMultiple > 99f) {
                    mContext.getString(R.string.king_guess_rate_plus)
                } else {
                    String.format(
                        mContext.getString(R.string.king_guess_rate),
                        formatDecimal(tenthsUnit(rightOptionMultiple))
                    )
                }
            }
            holder.setText(R.id.tv_king_guess_item_team_left, left.optionName)
                .setText(R.id.tv_king_guess_item_team_multiple_left, leftMultipleText)
                .setText(
                    R.id.tv_king_guess_item_progress_left,
                    NumberUtils.dw(left.totalCount)
                )
                .setText(R.id.tv_king_guess_item_team_right, right.optionName)
                .setText(
                    R.id.tv_king_guess_item_team_multiple_right,
                    rightMultipleText
                )
                .setText(
                    R.id.tv_king_guess_item_progress_right,
                    NumberUtils.dw(right.totalCount)
                )
            val leftProgress: Float
            val rightProgress: Float
            // When both pools are zero the bars split evenly, which avoids 0/0; otherwise each
            // side gets its share of the combined pool, so 300 and 900 give 0.25 and 0.75.
            if (left.totalCount == 0 && right.totalCount == 0) {
                leftProgress = 0.5f
                rightProgress = 0.5f
            } else {
                leftProgress = (left.totalCount.toFloat() / (left.totalCount + right.totalCount))
                rightProgress =
                    (right.totalCount.toFloat() / (left.totalCount + right.totalCount))
            }
            // Each side is drawn separately and clamped to between 10% and 90% of the bar.
            updateProgressBar(leftProgress, pbLeft)
            updateProgressBar(rightProgress, pbRight)
        }

        //重置控件状态
        setDefaultViewStyle(holder)
        // The `!!` holds because both flags can only become true inside the block above that
        // assigns left and right.
        if (isLeftOptionPeaCountNeedVisible) {
            holder.setText(R.id.tv_king_guess_item_team_pea_left, left!!.userCount.toString())
                .setVisible(R.id.tv_king_guess_item_team_pea_left, true)
        }
        if (isRightOptionPeaCountNeedVisible) {
            holder.setText(R.id.tv_king_guess_item_team_pea_right, right!!.userCount.toString())
                .setVisible(R.id.tv_king_guess_item_team_pea_right, true)
        }
        // Stays empty for an unknown status, or for a settled subject whose answer matches neither
        // option, so the tips view is cleared at the end.
        var tips = ""
        when (bean.status) {
            // Open subjects are the only case that enables the option backgrounds and restores
            // dark text, orange and blue bars and colored bean labels over the gray defaults.
            0 -> {
                //进行中
                tips = if (bean.totalNum <= 0) {
                    // With no bets at all, a fixed message is shown; otherwise the message is
                    // filled with total participants, the top bettor's nickname and that bettor's
                    // bean count.
                    mContext.getString(R.string.king_guess_item_no_user_bet)
                } else {
                    String.format(
                        mContext.getString(R.string.king_guess_subject_status_0),
                        bean.totalNum,
                        bean.topBetsNickname,
                        bean.topBetsCount.toString()
                    )
                }
                holder.getView<View>(R.id.view_king_guess_item_team_bg).isEnabled = true
                holder.getView<View>(R.id.view_king_guess_item_team_bg2).isEnabled = true
                holder.setTextColor(
                    R.id.tv_king_guess_item_title,
                    ContextCompat.getColor(mContext, R.color.king_guess_black_333333)
                )
                    .setTextColor(
                        R.id.tv_king_guess_item_team_left,
                        ContextCompat.getColor(mContext, R.color.king_guess_black_333333)
                    )
                    .setTextColor(
                        R.id.tv_king_guess_item_team_right,
                        ContextCompat.getColor(mContext, R.color.king_guess_black_333333)
                    )
                pbLeft.progressDrawable = ContextCompat.getDrawable(
                    mContext, R.drawable.king_guess_progress_orange
                )
                pbRight.progressDrawable = ContextCompat.getDrawable(
                    mContext, R.drawable.king_guess_progress_blue
                )
                holder.setTextColor(
                    R.id.tv_king_guess_item_team_pea_left,
                    ContextCompat.getColor(mContext, R.color.king_guess_yellow_ffb01b)
                )
                    .setTextColor(
                        R.id.tv_king_guess_item_team_pea_right,
                        ContextCompat.getColor(mContext, R.color.king_guess_blue_7486ff)
                    )
                //更新倒计时
                updateItemCountDownTimer(holder, bean)
            }
            // Waiting for the draw keeps the gray, disabled defaults; the time view shows the
            // waiting text instead of a countdown.
            1 -> {
                //等待开奖
                tips = if (bean.totalNum <= 0) {
                    mContext.getString(R.string.king_guess_item_no_user_bet)
                } else {
                    String.format(
                        mContext.getString(R.string.king_guess_subject_status_0),
                        bean.totalNum,
                        bean.topBetsNickname,
                        bean.topBetsCount.toString()
                    )
                }
                holder.setText(
                    R.id.tv_king_guess_item_result_time,
                    mContext.getString(R.string.king_guess_wait_stop)
                )
                    .setVisible(R.id.tv_king_guess_item_result_time, true)
            }
            // For a settled subject the two answer checks are independent, so the winning side
            // gets dark text, a colored bar and the win icon. The tips report the total count, the
            // number of correct guesses and the losing side's pool.
            2 -> {
                //已结算
                if (left != null && bean.subjectAnswerId == left.optionId) {
                    holder.setTextColor(
                        R.id.tv_king_guess_item_team_left,
                        ContextCompat.getColor(mContext, R.color.king_guess_black_333333)
                    )
                    pbLeft.progressDrawable = ContextCompat.getDrawable(
                        mContext, R.drawable.king_guess_progress_orange
                    )
                    holder.setVisible(R.id.iv_king_guess_item_team_win_left, true)
                    tips = String.format(
                        mContext.getString(R.string.king_guess_subject_status_2),
                        bean.totalNum,
                        bean.correctNum,
                        right?.totalCount.toString()
                    )
                    // If the user bet on the winning side, the win amount is the multiple times
                    // the stake, truncated. With a left multiple of 3.0 and 50 beans, the badge
                    // shows 150. If the user bet only on the other side, the badge shows a loss of
                    // that stake instead.
                    if (isLeftOptionPeaCountNeedVisible) {
                        //选中显示结果
                        updateResultText(
                            true,
                            holder,
                            (leftOptionMultiple * left.userCount).toInt()
                        )
                        //豆数字体高亮显示
                        holder.setTextColor(
                            R.id.tv_king_guess_item_team_pea_left,
                            ContextCompat.getColor(mContext, R.color.king_guess_yellow_ffb01b)
                        )
                            .setTextColor(
                                R.id.tv_king_guess_item_team_pea_right,
                                ContextCompat.getColor(mContext, R.color.king_guess_blue_7486ff)
                            )
                    } else {
                        if (isRightOptionPeaCountNeedVisible) {
                            //右侧选中，左侧没选中隐藏赢的
                            updateResultText(false, holder, right?.userCount ?: 0)
                        }
                    }
                }
                // Mirrors the left-side branch, using the right multiple and the left pool for the
                // tips.
                if (right != null && bean.subjectAnswerId == right.optionId) {
                    holder.setTextColor(
                        R.id.tv_king_guess_item_team_right,
                        ContextCompat.getColor(
                            mContext,
                            R.color.king_guess_black_333333
                        )
                    )
                    pbRight.progressDrawable = ContextCompat.getDrawable(
                        mContext, R.drawable.king_guess_progress_blue
                    )
                    holder.setVisible(R.id.iv_king_guess_item_team_win_right, true)

                    tips = String.format(
                        mContext.getString(R.string.king_guess_subject_status_2),
                        bean.totalNum,
                        bean.correctNum,
                        left?.totalCount.toString()
                    )
                    if (isRightOptionPeaCountNeedVisible) {
                        //选中显示结果
                        updateResultText(
                            true,
                            holder,
                            (rightOptionMultiple * right.userCount).toInt()
                        )
                        //豆数字体高亮显示
                        holder.setTextColor(
                            R.id.tv_king_guess_item_team_pea_left,
                            ContextCompat.getColor(mContext, R.color.king_guess_yellow_ffb01b)
                        )
                            .setTextColor(
                                R.id.tv_king_guess_item_team_pea_right,
                                ContextCompat.getColor(mContext, R.color.king_guess_blue_7486ff)
                            )
                    } else {
                        if (isLeftOptionPeaCountNeedVisible) {
                            //左侧选中，右侧没选中隐藏赢的
                            updateResultText(false, holder, left?.userCount ?: 0)
                        }
                    }
                }
                // Both sides' scores are shown for any settled subject, whichever side won.
                holder.setVisible(R.id.tv_king_guess_item_team_result_left, true)
                    .setText(R.id.tv_king_guess_item_team_result_left, left?.optionScore)
                    .setVisible(R.id.tv_king_guess_item_team_result_right, true)
                    .setText(R.id.tv_king_guess_item_team_result_right, right?.optionScore)
                // If the user bet on neither side, the result badge is hidden and the time view
                // shows the no-bet text instead.
                if (!isLeftOptionPeaCountNeedVisible && !isRightOptionPeaCountNeedVisible) {
                    //都没选中，已结算，当成没有参与竞猜进行显示
                    holder.setText(
                        R.id.tv_king_guess_item_result_time,
                        mContext.getString(R.string.king_guess_no_bet_data)
                    )
                        .setVisible(R.id.tv_king_guess_item_result_time, true)
                        .setVisible(R.id.tv_king_guess_item_result, false)
                }
            }
            // A void subject counts as one-sided when either pool is zero or missing. That choice
            // selects both the tips text and the badge wording in updateHalfResultText.
            3 -> {
                //流局
                val isOneJackpotNull =
                    (left?.totalCount ?: 0) <= 0 || (right?.totalCount ?: 0) <= 0//单边奖池为空
                tips = if (isOneJackpotNull) {
                    mContext.getString(R.string.king_guess_subject_status_3_0)
                } else {
                    String.format(
                        mContext.getString(R.string.king_guess_subject_status_3),
                        bean.totalNum
                    )
                }
                holder.setVisible(R.id.tv_king_guess_item_team_result_left, true)
                    .setText(R.id.tv_king_guess_item_team_result_left, left?.optionScore)
                    .setVisible(R.id.tv_king_guess_item_team_result_right, true)
                    .setText(R.id.tv_king_guess_item_team_result_right, right?.optionScore)
                updateHalfResultText(holder, isOneJackpotNull)
            }
            else -> {
            }
        }
        // Written once after the status branches, so each branch only has to assign tips.
        holder.setText(R.id.tv_king_guess_item_tips, tips)
    }

    /**
     * Resets every view that the status branches change: it disables the backgrounds, grays the
     * texts and hides the bean labels, badge, win icons, time view and scores. Because convert
     * calls it before those branches, no highlight carries over from a recycled holder. The
     * progress drawables are reset in convert itself, not here.
     */
    private fun setDefaultViewStyle(holder: BaseViewHolder) {
        holder.getView<View>(R.id.view_king_guess_item_team_bg).isEnabled = false
        holder.getView<View>(R.id.view_king_guess_item_team_bg2).isEnabled = false
        holder.setTextColor(
            R.id.tv_king_guess_item_title,
            ContextCompat.getColor(mContext, R.color.king_guess_gray_999999)
        )
            .setTextColor(
                R.id.tv_king_guess_item_team_left,
                ContextCompat.getColor(mContext, R.color.king_guess_gray_999999)
            )
            .setTextColor(
                R.id.tv_king_guess_item_team_right,
                ContextCompat.getColor(mContext, R.color.king_guess_gray_999999)
            )
            .setTextColor(
                R.id.tv_king_guess_item_team_pea_left,
                ContextCompat.getColor(mContext, R.color.king_guess_gray_cccccc)
            )
            .setVisible(R.id.tv_king_guess_item_team_pea_left, false)
            .setTextColor(
                R.id.tv_king_guess_item_team_pea_right,
                ContextCompat.getColor(mContext, R.color.king_guess_gray_cccccc)
            )
            .setVisible(R.id.tv_king_guess_item_team_pea_right, false)
            .setVisible(R.id.tv_king_guess_item_result, false)
            .setVisible(R.id.iv_king_guess_item_team_win_left, false)
            .setVisible(R.id.iv_king_guess_item_team_win_right, false)
            .setVisible(R.id.tv_king_guess_item_result_time, false)
            .setVisible(R.id.tv_king_guess_item_team_result_left, false)
            .setVisible(R.id.tv_king_guess_item_team_result_right, false)
    }

    /**
     * 更新结果区域相关View数据及显示与否
     */
    private fun updateResultText(isWin: Boolean, helper: BaseViewHolder, pea: Int) {
        // The chosen string is a format pattern that receives the bean amount as text; a win gets
        // the red background and a loss gets the gray one.
        val resultStr: String
        val shape: Int
        if (isWin) {
            resultStr = mContext.getString(R.string.king_guess_result_win)
            shape = R.drawable.king_guess_shape_item_result_bg_red
        } else {
            resultStr = mContext.getString(R.string.king_guess_result_lose)
            shape = R.drawable.king_guess_shape_item_result_bg_gray
        }
        helper.setText(R.id.tv_king_guess_item_result, String.format(resultStr, pea.toString()))
            .setVisible(R.id.tv_king_guess_item_result, true)
            .setBackgroundRes(R.id.tv_king_guess_item_result, shape)
    }

    /**
     * Always uses the gray badge; only the wording differs between a one-sided pool and a void
     * with both pools filled.
     */
    private fun updateHalfResultText(helper: BaseViewHolder, isOneJackpotNull: Boolean) {
        val resultStr: String
        if (isOneJackpotNull) {
            resultStr = mContext.getString(R.string.king_guess_result_flow)
        } else {
            resultStr = mContext.getString(R.string.king_guess_result_half)
        }

        helper.setText(R.id.tv_king_guess_item_result, resultStr)
            .setVisible(R.id.tv_king_guess_item_result, true)
            .setBackgroundRes(
                R.id.tv_king_guess_item_result,
                R.drawable.king_guess_shape_item_result_bg_gray
            )
    }

    /**
     * 更新竞猜倒计时
     */
    private fun updateItemCountDownTimer(
        holder: BaseViewHolder,
        bean: SubjectListBean
    ) {
        // A non-positive duration hides the time view and starts no timer.
        if (bean.duration <= 0) {
            holder.setVisible(R.id.tv_king_guess_item_result_time, false)
            return
        }
        val view = holder.getView<TextView>(R.id.tv_king_guess_item_result_time)
        holder.setVisible(R.id.tv_king_guess_item_result_time, true)
        // The end timestamp is in seconds and is scaled to milliseconds before being compared with
        // the device clock. An end 90 seconds ahead gives 90,000 ms of countdown.
        val remainingTime = bean.durationEndTimestamp * 1000L - System.currentTimeMillis()
        if (remainingTime > 0) {
            // The timer ticks every second and writes through the captured holder, so it updates
            // whatever item that holder currently shows; that is why convert cancels the stored
            // timer before rebinding.
            val countDownTimer = object : CountDownTimer(remainingTime, 1000) {
                override fun onFinish() {
                    holder.setText(
                        R.id.tv_king_guess_item_result_time,
                        "00:00"
                    )
                }

                override fun onTick(millisUntilFinished: Long) {
                    holder.setText(
                        R.id.tv_king_guess_item_result_time,
                        DateUtils.remainingTime(millisUntilFinished)
                    )
                }
            }
            countDownTimer.start()
            if (countDownTimes != null) {
                // Stored under the time view's hash code, the same key convert looks up, replacing
                // any timer stored earlier for that view.
                countDownTimes!!.put(view.hashCode(), countDownTimer)
            }
        } else {
            // When the end time has already passed, the row shows zero time and no timer is
            // started.
            holder.setText(
                R.id.tv_king_guess_item_result_time,
                "00:00"
            )
        }
    }

    /**
     * Cancels every timer in the map but leaves the entries, so a later bind of the same view
     * still finds and cancels its old timer.
     */
    fun cancelAllTimers() {
        if (countDownTimes != null) {
            val countDownTimerList = countDownTimes!!.values
            for (timer in countDownTimerList) {
                timer.cancel()
            }
        }
    }

    /**
     * Clamps the fraction to between 0.1 and 0.9 and then scales it by the bar's max. With a max
     * of 100, a fraction of 0.05 becomes 10, and 0.25 becomes 25.
     */
    private fun updateProgressBar(progress: Float, progressBar: ProgressBar) {
        var progress = progress
        //进度条最小显示10%，最大90%
        if (progress < 0.1) {
            progress = 0.1f
        } else if (progress > 0.9) {
            progress = 0.9f
        }
        progressBar.progress = (progressBar.max * progress).toInt()
    }
}
