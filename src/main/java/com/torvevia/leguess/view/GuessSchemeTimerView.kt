/*
 * Shows a countdown split into hours, minutes and seconds in three text views of an inflated
 * layout, and calls an optional finish callback once the emitted value reaches zero or below. Each
 * call to setTimeValue drops the earlier subscription before starting a new one, and detaching
 * from the window drops it too, so one countdown at most updates the views.
 */
package com.torvevia.leguess.View

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.util.RxUtil
import io.reactivex.disposables.CompositeDisposable

class GuessSchemeTimerView : FrameLayout {

    private val disposables = CompositeDisposable()

    fun setTimeValue(time: Long)
    {
        val h = findViewById<TextView>(R.id.time_h)
        val m = findViewById<TextView>(R.id.time_m)
        val s = findViewById<TextView>(R.id.time_s)
        // Clearing first stops an earlier countdown from still writing to the same views after the
        // time is reset.
        disposables.clear()
        var disposable = RxUtil.countDown(time)
                .subscribe {
                    // Each value is split as seconds, for example 3725 gives 1, 2 and 5.
                    h.text = "${it / 3600}"
                    m.text = "${(it % 3600) / 60}"
                    s.text = "${(it % 60)}"

                    // This runs for any value at or below zero; if no listener is set, nothing
                    // happens.
                    if (it <= 0) {
                        onFinishListener?.invoke()
                    }
                }
        disposables.add(disposable)
    }

    fun setTextColorLight()
    {
        findViewById<TextView>(R.id.scheme_hint).setTextColor(context.resources.getColor(R.color.color_text_gray_12))
        findViewById<TextView>(R.id.end).setTextColor(context.resources.getColor(R.color.color_text_gray_12))
    }

    private var onFinishListener: (() -> Unit)? = null

    fun setOnFinishListener(listener: () -> Unit) {
        this.onFinishListener = listener
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_scheme_not_start, this)
    }

    constructor(context: Context, att: AttributeSet) : super(context, att){
        inflate(context, R.layout.layout_scheme_not_start, this)
    }

    constructor(context: Context, attr: AttributeSet, defstyle: Int) : super(context, attr, defstyle){
        inflate(context, R.layout.layout_scheme_not_start, this)
    }
}
