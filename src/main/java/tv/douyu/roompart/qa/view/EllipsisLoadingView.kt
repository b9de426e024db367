/*
 * Shows a looping dot-by-dot waiting indicator by rewriting the TextView's text from an endlessly
 * repeating one-second integer animator. Each constructor builds and starts the animator,
 * detaching cancels it, and attaching starts it again when it is not running.
 */
package tv.douyu.roompart.qa.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * description :  实现“...”等待效果
 */
class EllipsisLoadingView :  TextView{

    private lateinit var  animator:ValueAnimator
    constructor(context: Context) : super(context) {
        // Every frame is five characters, so the text length stays the same as dots appear.
        val ss = arrayOf("     ", ".    ", ". .  ", ". . .")
        // ofInt(0, 4) yields 0 through 4, and value 4 % 4 gives 0, the blank frame, so a cycle
        // runs blank, one, two, three dots, blank.
        animator = ValueAnimator.ofInt(0, 4).setDuration(1000)
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener {
            val intValue = it.animatedValue as Int
            text = ss[intValue % ss.size]
        }
        animator.start()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val ss = arrayOf("     ", ".    ", ". .  ", ". . .")
        animator = ValueAnimator.ofInt(0, 4).setDuration(1000)
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener {
            val intValue = it.animatedValue as Int
            text = ss[intValue % ss.size]
        }
        animator.start()
    }
    constructor(context: Context, attrs: AttributeSet,defStyle:Int) : super(context, attrs,defStyle) {
        val ss = arrayOf("     ", ".    ", ". .  ", ". . .")
        animator = ValueAnimator.ofInt(0, 4).setDuration(1000)
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener {
            val intValue = it.animatedValue as Int
            text = ss[intValue % ss.size]
        }
        animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // cancel() on detach leaves isStarted false, so a reattached view resumes the loop here.
        if (!animator.isStarted) animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }
}
