/*
 * Displays one answer option of a quiz question. setOptionInfo stores the option id, text and
 * status, and onAttachedToWindow applies them, so the info must be set before the view is
 * attached. In the answer status it shows how many chose the option and fills a progress bar with
 * their share, which can be recoloured as right or wrong. Selection switches the text colour, and
 * any running progress animation is cancelled on detach.
 */
package tv.douyu.roompart.qa.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.tencent.tv.qie.R

class AnswerOptionView : FrameLayout {

    private var status : Int = 0
    private var optionId : String? = null
    private var optionName : String? = null
    private var animator : ValueAnimator? = null
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_answer_option , this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view_answer_option , this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.view_answer_option , this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<TextView>(R.id.answer_content).text = optionName
        // For any other status the count and bar keep their visibility from the inflated layout.
        if (status == AnswerQuestionView.STATUS_QUESTION){
            findViewById<TextView>(R.id.option_num).visibility = GONE
            findViewById<ProgressBar>(R.id.option_progress).visibility = GONE
        }else if (status == AnswerQuestionView.STATUS_ANSWER){
            findViewById<TextView>(R.id.option_num).visibility = VISIBLE
            findViewById<ProgressBar>(R.id.option_progress).visibility = VISIBLE
        }

    }

    fun setOptionInfo(optionId : String? , optionName : String? ,status : Int){
        this.optionId = optionId
        this.optionName = optionName
        this.status = status
    }

    /**
     * For example, 3 of 12 gives 3/12*100 = 25. A count of 0 makes a float infinity, or NaN when
     * num is also 0, which toInt turns into Int.MAX_VALUE or 0.
     */
    fun setOptionNum(num : Int? , count : Int?){
        if (status == AnswerQuestionView.STATUS_ANSWER && num != null && count != null){
            findViewById<TextView>(R.id.option_num).text = "$num"
            animateProgress((num.toFloat() / count.toFloat() * 100.0f).toInt())
        }
    }

    fun setRightProgress(){
        findViewById<ProgressBar>(R.id.option_progress).progressDrawable = context.resources.getDrawable(R.drawable.answer_right_progress)
    }

    fun setWrongProgress(){
        findViewById<ProgressBar>(R.id.option_progress).progressDrawable = context.resources.getDrawable(R.drawable.answer_wrong_progress)
    }

    private fun animateProgress(endProgress: Int) {
        // Each call animates from 0 over one second, and only the latest animator is kept for
        // cancelling on detach.
        animator = ValueAnimator.ofInt(0 , endProgress).setDuration(1000)
        animator?.addUpdateListener {
            findViewById<ProgressBar>(R.id.option_progress).progress = it.animatedValue as Int
        }
        animator?.start()
    }

    /**
     * The text colour is set before calling super.
     */
    override fun setSelected(selected: Boolean) {
        if (selected){
            findViewById<TextView>(R.id.answer_content).setTextColor(context.resources.getColor(R.color.white))
        }else{
            findViewById<TextView>(R.id.answer_content).setTextColor(context.resources.getColor(com.torvevia.task.R.color.text_color_black))
        }
        super.setSelected(selected)
    }

    /**
     * It returns "-1" when no id has been set.
     */
    fun getOptionId() : String{
        return optionId?:"-1"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.run {
            if (isRunning)
                cancel()
        }

    }
}
