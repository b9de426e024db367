/*
 * A player-screen banner that promotes a quiz subject and hides itself after a short delay.
 * Setting a non-null tag, which must be a subject bean, fills in the subject title, shows the
 * banner and schedules a hide message 3 s later. The message goes through a handler that holds the
 * widget only weakly. Tapping the banner hides it, posts "PLAYER_CONTROL_32" on the bus and
 * records a click whose source label depends on orientation. updateEntranceStyle swaps the
 * background and title colour between the landscape and portrait looks.
 */
package com.tencent.tv.qie.guess.room.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.room.bean.GuessSubjectBean
import com.tencent.tv.qie.util.event.QieBaseEventBus

import java.lang.ref.WeakReference

import tv.douyu.view.view.player.PlayerActivityControl

class GuessEntranceWidget(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    private lateinit var iv_guess_entrance_icon: ImageView
    private lateinit var tv_guess_entrance_title: TextView
    private lateinit var tv_guess_entrance_desc: TextView
    private lateinit var tv_guess_entrance_join_in: TextView
    private lateinit var guideline2: Guideline
    private lateinit var cl_guess_entrance: ConstraintLayout

    /**
     * Runs before the fields declared further down, such as handler, are initialised, so nothing
     * called from here may use them.
     */
    init {
        initView();
        initData();
    }

    private fun initView() {
        // Inflates straight into this FrameLayout, so the layout's root becomes a child and the
        // lookups in initViews search under it.
        val inflate = LayoutInflater.from(context).inflate(R.layout.guess_bottom_entrance, this)
        initViews(inflate)
        // Starts hidden; it only becomes visible through setTag.
        setEntranceVisibility(false)
        setOnClickListener {
            setEntranceVisibility(false)
            QieBaseEventBus.post("PLAYER_CONTROL_32", null)
            // The analytics label differs only by whether the player is in landscape at click
            // time.
            if (PlayerActivityControl.isLandscape(context)){
                SensorsManager.put("entranceSource", "横屏趣猜入口点击").track("app_funguess_click")
            }else{
                SensorsManager.put("entranceSource", "趣猜弹窗点击").track("app_funguess_click")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initData() {

    }

    private fun initViews(view: View) {
        iv_guess_entrance_icon = view.findViewById(R.id.iv_guess_entrance_icon)
        tv_guess_entrance_title = view.findViewById(R.id.tv_guess_entrance_title)
        tv_guess_entrance_desc = view.findViewById(R.id.tv_guess_entrance_desc)
        tv_guess_entrance_join_in = view.findViewById(R.id.tv_guess_entrance_join_in)
        guideline2 = view.findViewById(R.id.guideline2)
        cl_guess_entrance = view.findViewById(R.id.cl_guess_entrance)
    }

    // 设置入口可见性
    private fun setEntranceVisibility(isVisibility: Boolean) {
        // The bus post happens on every call, both when showing and when hiding.
        PlayerActivityControl.post("PLAYER_CONTROL_38", false, this)
        visibility = if (isVisibility) View.VISIBLE else View.GONE
    }

    private var subjectBean: GuessSubjectBean.SubjectBean? = null

    /**
     * Created during construction, so the no-argument Handler binds to the constructing thread's
     * looper, normally the main thread.
     */
    private val handler = GuessEntranceWidget.MyHandler(this)

    companion object {
        const val HIDE_GUESS_ENTRANCE_VIEW = 1
    }

    private fun showEntranceView(subjectBean: GuessSubjectBean.SubjectBean) {
        this.subjectBean = subjectBean;
        tv_guess_entrance_desc.text = subjectBean.subjectTitle
        setEntranceVisibility(true)
        // Auto-hides the banner after 3000 ms through MyHandler.
        handler.sendEmptyMessageDelayed(HIDE_GUESS_ENTRANCE_VIEW, 3000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops every pending hide message so none runs against a detached view.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Overridden so that handing a subject to the widget through setTag also displays it. A null
     * tag only stores the null, and any other non-null type makes the cast throw
     * ClassCastException.
     */
    override fun setTag(tag: Any?) {
        super.setTag(tag)
        if (tag == null) return;
        val subject: GuessSubjectBean.SubjectBean =
            tag as GuessSubjectBean.SubjectBean; // 传subjectBean过来
        showEntranceView(subject);
    }

    // 横竖屏切换更新入口样式
    fun updateEntranceStyle(isLandscape: Boolean) {
        // Landscape uses a dedicated background with white title text; portrait restores the
        // default background and dark title colour.
        if (isLandscape) {
            cl_guess_entrance.background =
                ContextCompat.getDrawable(context, R.drawable.guess_shape_entrance_bg_landscape)
            tv_guess_entrance_title.setTextColor(Color.WHITE)
        } else {
            cl_guess_entrance.setBackgroundResource(R.drawable.bg_guess_bottom_entrance)
            tv_guess_entrance_title.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.guess_black_3c3c3c
                )
            )
        }
    }

    // 弱引用Handler
    class MyHandler(guessEntranceWidget: GuessEntranceWidget) :
        Handler() {
        /**
         * The widget is reachable only weakly, so a queued message does not keep it alive. If it
         * has been collected, get() returns null and the message is ignored.
         */
        private var weakReference: WeakReference<GuessEntranceWidget>? =
            WeakReference(guessEntranceWidget)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val guessEntranceWidget = weakReference?.get();
            if (msg.what == HIDE_GUESS_ENTRANCE_VIEW && guessEntranceWidget != null) {
                guessEntranceWidget.setEntranceVisibility(false)
            }
        }
    }
}
