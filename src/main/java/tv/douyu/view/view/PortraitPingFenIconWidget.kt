/*
 * Shows a small animated icon with a status caption, driven by integer codes on the PING_FEN_ICON
 * LiveEventBus channel, and reports taps on the PING_FEN_WIDGET channel. Codes 1 to 3 show the
 * icon with one of three captions, 0 hides it, and any other value, null included, leaves the
 * current state unchanged.
 */
package tv.douyu.view.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R

class PortraitPingFenIconWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_portrait_pingfen_widget, this)
        LiveEventBus
                .get("PING_FEN_ICON", Int::class.java)
                .observe(context as LifecycleOwner, object : Observer<Int> {
                    override fun onChanged(t: Int?) {
                        // 0: hide, 1: going on, 2: statistics, 3: result
                        when (t) {
                            0 -> {
                                updateIcon(false)
                            }
                            1 -> {
                                updateIcon(true)
                                findViewById<TextView>(R.id.tv_ping_fen_mini_text).setText(R.string.pingfen_icon_going_on)
                            }
                            2 -> {
                                updateIcon(true)
                                findViewById<TextView>(R.id.tv_ping_fen_mini_text).setText(R.string.pingfen_icon_statistics)
                            }
                            3 -> {
                                updateIcon(true)
                                findViewById<TextView>(R.id.tv_ping_fen_mini_text).setText(R.string.pingfen_icon_result)
                            }
                        }

                    }
                })
        // Hidden until a code from 1 to 3 arrives.
        visibility = View.GONE

        setOnClickListener {
            LiveEventBus
                    .get<Any?>("PING_FEN_WIDGET")
                    .post(1)
        }
    }

    private fun updateIcon(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
        // The Drawee controller is rebuilt and reloaded on every call, even when hiding for code
        // 0.
        val uri = Uri.Builder().scheme("res").path("2130839117").build()
        val controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build()
        findViewById<SimpleDraweeView>(R.id.sdv_ping_fen_mini).controller = controller
    }
}
