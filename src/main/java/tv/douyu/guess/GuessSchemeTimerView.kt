/*
 * Shows a countdown as hours, minutes and seconds in three text views that every constructor
 * inflates from one layout. setTimeValue subscribes to RxUtil.countDown, writes each tick and
 * calls the finish listener once a tick reaches zero or below. The subscription lives in a
 * CompositeDisposable that the next setTimeValue call or detaching from the window clears.
 */
package tv.douyu.guess

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.tv.qie.R

import io.reactivex.disposables.CompositeDisposable

import com.tencent.tv.qie.util.RxUtil

/**
 * 方案赛事倒计时
 */
class GuessSchemeTimerView : FrameLayout {

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_scheme_not_start, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.layout_scheme_not_start, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.layout_scheme_not_start, this)

    }

    /**
     * Read on each tick, so a listener set after setTimeValue still fires.
     */
    private var finishListener: (() -> Unit)? = null

    fun setTimeValue(time: Long) {
        val timeH = findViewById<TextView>(R.id.time_h)
        val timeM = findViewById<TextView>(R.id.time_m)
        val timeS = findViewById<TextView>(R.id.time_s)
        disposables.clear()
        // Each emitted value is split as seconds: 3725 gives 1, 2 and 5, shown without zero
        // padding.
        val disposable = RxUtil.countDown(time).subscribe {
            timeH.text = (it / 3600).toString()
            timeM.text = (it % 3600 / 60).toString()
            timeS.text = (it % 60).toString()
            if (it <= 0) {
                finishListener?.invoke()
            }
        }
        // Each call replaces the earlier countdown, which runs until the view is detached.
        disposables.add(disposable)
    }

    fun setOnFinishListener(listener: () -> Unit) {
        finishListener = listener
    }

    private val disposables = CompositeDisposable()

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
