/*
 * Binds each two-option guess subject as a row with title, odds multiples, a ratio progress bar,
 * two option buttons and a status-specific countdown or label. convert first derives multiples and
 * progress from the first two odds entries, then resets the reusable row to a disabled grey
 * baseline. The status then re-enables the buttons or swaps images and the progress drawable,
 * which are applied last. Running countdowns sit in countDownTimes, keyed by the hash of the row's
 * time view, so a rebound row stops its old timer, and cancelAllTimers stops all of them.
 */
package com.tencent.tv.qie.guess.room.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.room.bean.GuessSubjectBean
import com.tencent.tv.qie.guess.room.GuessUtilsKt.formatDecimal
import com.tencent.tv.qie.guess.room.GuessUtilsKt.tenthsUnit
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.NumberUtils

class GuessSubjectAdapter :
    BaseQuickAdapter<GuessSubjectBean.SubjectBean, BaseViewHolder>(R.layout.guess_item_guess_tab) {

    //HashMap 键：时间 Tag 的地址 值：CountDownTimer 对象
    private val countDownTimes = HashMap<Int, CountDownTimer>()

    /**
     * Cancels every stored timer but leaves the entries in the map; convert may start and store
     * new timers afterwards.
     */
    fun cancelAllTimers() {
        countDownTimes?.let {
            it.values.forEach { timer ->
                timer.cancel()
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: GuessSubjectBean.SubjectBean?) {
        helper ?: return
        item ?: return
        // Taps on the two option images reach the adapter's child click listener under these view
        // ids.
        helper.addOnClickListener(R.id.iv_guess_tab_item_left)
            .addOnClickListener(R.id.iv_guess_tab_item_right)

        // The bar is reset to the middle on every bind so a reused row never keeps the previous
        // item's ratio; it is recomputed below only when two odds exist.
        val pb = helper.getView<ProgressBar>(R.id.pb_guess_tab_item)
        //默认进度 50%
        pb.progress = (pb.max * 0.5f).toInt()

        helper.setText(R.id.tv_guess_tab_item_title, item.subjectTitle)
            .setText(
                R.id.tv_guess_tab_item_join_in_num, String.format(
                    mContext.getString(R.string.guess_join_in_num),
                    NumberUtils.numberFormatW(item.totalPeople)
                )
            )

        var leftMultiple: String
        var rightMultiple: String
        var optionLeft: GuessSubjectBean.SubjectBean.OddsBean? = null
        var optionRight: GuessSubjectBean.SubjectBean.OddsBean? = null
        val odds = item.odds
        // Only the first two odds entries are used; when odds is null or shorter, the option texts
        // are cleared and optionLeft and optionRight stay null.
        if (odds != null && odds.size >= 2) {
            optionLeft = odds[0]
            optionRight = odds[1]
            // If either side has no bets the ratio would be zero or divide by zero, so both sides
            // show the unknown-rate text.
            if (optionLeft.totalCount == 0 || optionRight.totalCount == 0) {
                leftMultiple = mContext.getString(R.string.guess_rate_unknown)
                rightMultiple = mContext.getString(R.string.guess_rate_unknown)
            } else {
                // Each side's multiple is the other side's total over its own: left 300 and right
                // 100 give temp1 = 0.333 and temp2 = 3.0, each passed through tenthsUnit and
                // formatDecimal into the rate text, and a ratio above 99 shows the plus text
                // instead.
                val temp1 = optionRight.totalCount.toFloat() / optionLeft.totalCount
                val temp2 = optionLeft.totalCount.toFloat() / optionRight.totalCount
                leftMultiple = if (temp1 > 99)
                    mContext.getString(R.string.guess_rate_plus)
                else
                    String.format(
                        mContext.getString(R.string.guess_rate),
                        formatDecimal(tenthsUnit(temp1))
                    )
                rightMultiple = if (temp2 > 99)
                    mContext.getString(R.string.guess_rate_plus)
                else
                    String.format(
                        mContext.getString(R.string.guess_rate),
                        formatDecimal(tenthsUnit(temp2))
                    )
            }

            helper.run {
                setText(R.id.tv_guess_tab_item_option_left, optionLeft.optionName)
                    .setText(R.id.tv_guess_tab_item_left_multiple, leftMultiple)
                    .setText(
                        R.id.tv_guess_tab_item_left_num,
                        NumberUtils.numberFormatW(optionLeft.totalCount)
                    ) //流局情况下，使用 -
                    .setText(R.id.tv_guess_tab_item_option_right, optionRight.optionName)
                    .setText(R.id.tv_guess_tab_item_right_multiple, rightMultiple)
                    .setText(
                        R.id.tv_guess_tab_item_right_num,
                        NumberUtils.numberFormatW(optionRight.totalCount)
                    )
            }

            // Progress is the left side's share of all bets, so 300 and 100 give 0.75; the
            // both-zero branch avoids dividing by zero.
            var progress = when {
                optionLeft.totalCount == 0 && optionRight.totalCount == 0 -> 0.5f
                else -> (optionLeft.totalCount.toFloat() / (optionLeft.totalCount + optionRight.totalCount))
            }
            // Clamped to 0.1–0.9 so both colours keep a visible part: 20 against 980 gives 0.02,
            // which is shown as 0.1.
            progress = when {
                progress < 0.1 -> 0.1f
                progress > 0.9 -> 0.9f
                else -> progress
            }
            pb.progress = (pb.max * progress).toInt()
        } else {
            helper.setText(R.id.tv_guess_tab_item_option_left, "")
                .setText(R.id.tv_guess_tab_item_left_multiple, "")
                .setText(R.id.tv_guess_tab_item_left_num, "")
                .setText(R.id.tv_guess_tab_item_option_right, "")
                .setText(R.id.tv_guess_tab_item_right_multiple, "")
                .setText(R.id.tv_guess_tab_item_right_num, "")
        }
        //初始状态部分 Item 背景色会被复用，所以需要进行初始赋值
        var leftImage = R.drawable.guess_icon_option_left_red_enable
        var rightImage = R.drawable.guess_icon_option_right_blue_enable
        var progressStyle = R.drawable.guess_progress_blue_red
        helper.setVisible(R.id.iv_guess_tab_item_result_left, false)
        helper.setVisible(R.id.iv_guess_tab_item_result_right, false)
        // Both buttons start disabled and only status 0 enables them, so a recycled row of a
        // closed subject cannot be tapped.
        helper.getView<View>(R.id.iv_guess_tab_item_left).isEnabled = false
        helper.getView<View>(R.id.iv_guess_tab_item_right).isEnabled = false
        helper.setTextColor(
            R.id.tv_guess_tab_item_title,
            ContextCompat.getColor(mContext, R.color.guess_gray_999999)
        )
        helper.setTextColor(
            R.id.tv_guess_tab_item_time,
            ContextCompat.getColor(mContext, R.color.guess_gray_999999)
        )

        //如果此 Item 处于倒计时状态，Item 状态会被修改，所以需要取消计时器。
        val timer: CountDownTimer? = countDownTimes[helper.getView<View>(
            R.id.tv_guess_tab_item_time
        ).hashCode()]
        // The lookup is by time view, not by item, so the timer found is the one that last wrote
        // into this recycled view for an earlier item.
        if (timer != null)
            timer.cancel()
        when (item.status) {
            0 -> {//进行中
                helper.getView<View>(R.id.iv_guess_tab_item_left).isEnabled = true
                helper.getView<View>(R.id.iv_guess_tab_item_right).isEnabled = true
                helper.setTextColor(
                    R.id.tv_guess_tab_item_title,
                    ContextCompat.getColor(mContext, R.color.guess_black_3c3c3c)
                )
                helper.setTextColor(
                    R.id.tv_guess_tab_item_time,
                    ContextCompat.getColor(mContext, R.color.guess_gray_666666)
                )
                // durationEndTimestamp is in seconds and converted to milliseconds; an end 90 s
                // ahead gives time = 90000 and a timer ticking each second.
                val time = item.durationEndTimestamp * 1000L - System.currentTimeMillis()
                if (time > 0) {
                    val countDownTimer = object : CountDownTimer(time, 1000) {
                        override fun onFinish() {
                            // Shows the same text as the branch for an end time already past.
                            helper.setText(R.id.tv_guess_tab_item_time, "00:00")
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            helper.setText(
                                R.id.tv_guess_tab_item_time,
                                DateUtils.remainingTime(millisUntilFinished)
                            )
                        }
                    }
                    countDownTimer.start()
                    // Stored so that the next bind of this view, or cancelAllTimers, can stop it.
                    countDownTimes[helper.getView<View>(R.id.tv_guess_tab_item_time).hashCode()] =
                        countDownTimer
                } else {
                    helper.setText(R.id.tv_guess_tab_item_time, "00:00")
                }
            }
            // The bar is set to zero, and the counts and participant number written above are
            // replaced with dashes.
            1 -> {//流局
                helper.setText(R.id.tv_guess_tab_item_time, "流局")
                leftImage = R.drawable.guess_icon_option_left_red_gray
                rightImage = R.drawable.guess_icon_option_right_blue_gray
                progressStyle = R.drawable.guess_progress_red_gray
                pb.progress = 0
                helper.setText(R.id.tv_guess_tab_item_left_num, "-")
                    .setText(R.id.tv_guess_tab_item_right_num, "-")
                    .setText(R.id.tv_guess_tab_item_join_in_num, "-")
            }
            // Stopped betting keeps the computed progress and the default bar drawable and only
            // greys the option images.
            4 -> { //投注停止
                helper.setText(R.id.tv_guess_tab_item_time, "已停止")
                leftImage = R.drawable.guess_icon_option_left_red_disable
                rightImage = R.drawable.guess_icon_option_right_blue_disable
            }
            2, 3 -> { //已结束
                helper.setText(R.id.tv_guess_tab_item_time, "已结束")
                // Matching the answer id with the left option's id marks the left side as winner;
                // any other result marks the right side.
                if (item.subjectAnswerId == optionLeft?.optionId) {
                    helper.setVisible(R.id.iv_guess_tab_item_result_left, true)
                    helper.setVisible(R.id.iv_guess_tab_item_result_right, false)
                    leftImage = R.drawable.guess_icon_option_left_red_disable
                    rightImage = R.drawable.guess_icon_option_right_blue_gray
                    progressStyle = R.drawable.guess_progress_red_gray
                } else {
                    helper.setVisible(R.id.iv_guess_tab_item_result_left, false)
                    helper.setVisible(R.id.iv_guess_tab_item_result_right, true)
                    leftImage = R.drawable.guess_icon_option_left_red_gray
                    rightImage = R.drawable.guess_icon_option_right_blue_disable
                    progressStyle = R.drawable.guess_progress_gray_blue
                }
            }
        }
        // Images and the bar drawable are applied once, after the status is chosen; a status
        // outside 0–4 keeps the baseline enabled-look images with disabled buttons and grey text.
        helper.setImageResource(
            R.id.iv_guess_tab_item_left,
            leftImage
        )
            .setImageResource(R.id.iv_guess_tab_item_right, rightImage)
        // Setting the drawable on every bind replaces the colour scheme left by the previous item.
        pb.progressDrawable = ContextCompat.getDrawable(mContext, progressStyle)
    }
}
