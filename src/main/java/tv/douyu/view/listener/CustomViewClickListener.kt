/*
 * Tells single taps from double taps by counting touch releases and deciding 300 ms after the
 * first release.
 */
package tv.douyu.view.listener

import android.os.Handler
import android.view.MotionEvent
import android.view.View

private const val clickDelay = 300L

class CustomViewClickListener(clickCallBack: ClickCallBack) : View.OnTouchListener {
    private var clickCount: Int = 0
    private var mClickCallBack: ClickCallBack? = clickCallBack
    private val handler by lazy {
        Handler()
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            // Every release posts its own check, and the first check to run reports the count and
            // removes the others. Two taps 100 ms apart give one doubleClick, and three taps give
            // nothing.
            clickCount++
            handler.postDelayed({
                when (clickCount) {
                    1 -> mClickCallBack?.oneClick()
                    2 -> mClickCallBack?.doubleClick()
                }
                handler.removeCallbacksAndMessages(null)
                clickCount = 0
            }, clickDelay)
        }
        return false
    }

    interface ClickCallBack {
        fun oneClick()
        fun doubleClick()
    }
}
