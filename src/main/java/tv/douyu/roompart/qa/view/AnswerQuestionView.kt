/*
 * Fills a quiz question layout with a title, three option views, a revive-card count, a prize line
 * and a remaining-player count, and lets a player pick one option. Callers set the controller,
 * status and looker mode before the view is attached, because onAttachedToWindow reads them once
 * to choose the subject and fill every field. In the question status with looker mode off, taps go
 * through onClick to selectOption, which keeps at most one option marked and reports it to the
 * controller. In any other status, showAnswerResult marks the right option and a wrong pick, and
 * setAliveNum later refreshes per-option counts and the remaining total.
 */
package tv.douyu.roompart.qa.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.NumberUtils
import tv.douyu.roompart.qa.AnswerGameController
import tv.douyu.roompart.qa.bean.AnswerAliveBean

/**
 * 答题界面
 */
class AnswerQuestionView : FrameLayout, View.OnClickListener {

    /**
     * Status codes passed to setStatus; onAttachedToWindow treats every value other than
     * STATUS_QUESTION, including the default 0, as the answer phase when deciding whether to show
     * results.
     */
    companion object {
        val STATUS_QUESTION = 1 //表示处于抢答状态
        val STATUS_ANSWER = 2 //表示处于公布答案状态
    }

    private var controller: AnswerGameController? = null

    private var status: Int = 0//答题状态

    /**
     * Keyed by the option view instances and filled with false on attach, so selectOption and
     * showAnswerResult only act on options once the view is attached.
     */
    private val optionStates = HashMap<AnswerOptionView, Boolean>()

    private var lookerMode = false //是否为围观者模式


    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_answer_question, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_answer_question, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_answer_question, this)
    }

    fun setController(controller: AnswerGameController?) {
        this.controller = controller
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    /**
     * Looker mode can only be switched on. It must be set before attach to stop click listeners
     * from being added.
     */
    fun setLookerMode() {
        lookerMode = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Only the answer phase shows the current subject. Every other status advances to the next
        // subject through the controller.
        val subject = if (status == STATUS_ANSWER) {
            controller?.getCurrentSubject()
        } else controller?.getNextSubject()

        //问题标题
        findViewById<TextView>(R.id.question_title).text = "${subject?.sn}. ${subject?.subject_title}"

        //选项
        findViewById<AnswerOptionView>(R.id.option_a).setOptionInfo(subject?.a_option_id?.toString(), subject?.a_option_name, status)
        optionStates[findViewById<AnswerOptionView>(R.id.option_a)] = false

        findViewById<AnswerOptionView>(R.id.option_b).setOptionInfo(subject?.b_option_id?.toString(), subject?.b_option_name, status)
        optionStates[findViewById<AnswerOptionView>(R.id.option_b)] = false
        findViewById<AnswerOptionView>(R.id.option_c).setOptionInfo(subject?.c_option_id?.toString(), subject?.c_option_name, status)
        optionStates[findViewById<AnswerOptionView>(R.id.option_c)] = false

        //处于抢答状态，添加选项点击事件

        if (status == STATUS_QUESTION && !lookerMode) {
            findViewById<AnswerOptionView>(R.id.option_a).setOnClickListener(this)
            findViewById<AnswerOptionView>(R.id.option_b).setOnClickListener(this)
            findViewById<AnswerOptionView>(R.id.option_c).setOnClickListener(this)
        }

        if (status != STATUS_QUESTION) { //不在抢答状态，显示答案结果
            showAnswerResult()
        }

        //复活卡数目
        val backNum = if (lookerMode) {
            // A looker's count comes from the looker info. In the answer phase after a successful
            // card use, a player sees the controller count plus one, so a count of 2 shows as 3.
            controller?.getLookerAnswerInfo()?.back_card ?: 0
        } else {
            if (status == AnswerQuestionView.STATUS_ANSWER && controller?.hasBackCardUseSuccessed() == true) {
                (controller?.getRebrithCardNum() ?: -1) + 1
            } else {
                controller?.getRebrithCardNum() ?: 0
            }
        }
        val card = SpannableString("复活卡 $backNum")
        // "复活卡 " is four characters, so the red span starts at index 4 and covers only the digits.
        // For example, backNum 12 gives endNum 6.
        val endNum = 4 + backNum.toString().length
        card.setSpan(ForegroundColorSpan(Color.RED), 4, endNum, SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.rebirth_card).text = card

        val awardName = "奖金:" + NumberUtils.dw(controller?.getPrizeInfo()?.prize_value) + controller?.getPrizeInfo()?.prize_name
        val awardNum = SpannableString(awardName)
        // "奖金:" is three characters, so red covers the prize amount and the prize name.
        awardNum.setSpan(ForegroundColorSpan(Color.RED), 3, awardName.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.award_num).text = awardNum

        //剩余人数
        updataRetainText(controller?.getAliveNum() ?: "0")

    }

    /**
     * 显示答案结果
     * */
    private fun showAnswerResult() {
        // Option ids are compared as strings. A looker sees only the right option marked. For a
        // player whose answer was right, the other options are skipped, because return@forEach
        // only moves to the next entry. Otherwise, with B right and C picked, B is marked right, C
        // is marked wrong and A is left unchanged.
        val selectedId = controller?.getSelectedAnswerId()
        val rightAwswerId = controller?.getAnswerId()
        optionStates.forEach {
            if (lookerMode) {
                if (it.key.getOptionId() == rightAwswerId) {
                    it.key.setRightProgress()
                }
            } else {
                if (it.key.getOptionId() == rightAwswerId) {
                    it.key.setRightProgress()
                } else if (selectedId == rightAwswerId) {
                    //选择正确则只显示正确选项
                    return@forEach
                } else if (it.key.getOptionId() == selectedId) {
                    it.key.setWrongProgress()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        selectOption(v)
    }

    /**
     * 选择选项
     * */
    private fun selectOption(v: View?) {
        // A marked option is always cleared first, and a tap on an unmarked option marks it.
        // Tapping the marked option therefore unmarks it without marking anything else.
        optionStates.forEach {
            if (optionStates[it.key]!!) {
                optionStates[it.key] = false
                it.key.isSelected = false
            } else if (it.key == v) {
                optionStates[it.key] = true
                it.key.isSelected = true
                controller?.setSelectedAnswerId(it.key.getOptionId())
            }
        }
    }

    /**
     * 设置当前人数
     * */
    fun setAliveNum(bean: AnswerAliveBean) {
        // Each server option is matched to a view by comparing its id as a string. Counts that
        // don't parse as integers reach setOptionNum as null.
        for (item in bean.option) {
            if (item.id.toString() == findViewById<AnswerOptionView>(R.id.option_a).getOptionId()) {
                findViewById<AnswerOptionView>(R.id.option_a).setOptionNum(num = item.num.toIntOrNull(), count = bean.num.toIntOrNull())
            } else if (item.id.toString() == findViewById<AnswerOptionView>(R.id.option_b).getOptionId()) {
                findViewById<AnswerOptionView>(R.id.option_b).setOptionNum(num = item.num.toIntOrNull(), count = bean.num.toIntOrNull())
            } else if (item.id.toString() == findViewById<AnswerOptionView>(R.id.option_c).getOptionId()) {
                findViewById<AnswerOptionView>(R.id.option_c).setOptionNum(num = item.num.toIntOrNull(), count = bean.num.toIntOrNull())
            }
        }
        updataRetainText(bean.num)
    }

    fun updataRetainText(num: String) {
        val retainText = "剩余:" + num + "人"
        val retainNum = SpannableString(retainText)
        // "剩余:" is three characters, so red covers the number and the trailing "人".
        retainNum.setSpan(ForegroundColorSpan(Color.RED), 3, retainText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.retain_num).text = retainNum
    }
}
