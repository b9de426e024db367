/*
 * Error placeholder view that inflates its layout into itself and wires three actions once it is
 * attached. A retry button is forwarded to an OnRetryClickedListener, one link tries to open the
 * QQ app to join a group, and another opens a web page in WebActivity. Child lookups, text
 * highlighting and click listeners are set up in onAttachedToWindow, so they are redone on every
 * attach rather than once at construction. Each click handler performs its action first and then
 * reports the click to the Sensors analytics helper.
 */
package com.tencent.tv.qie.search.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.web.WebActivity
import com.umeng.analytics.MobclickAgent
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.ConfigUtils

class ErrorLayout : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Inflating with a parent attaches the layout and returns that parent, so this holds the
     * ErrorLayout itself. It is set in init, before onAttachedToWindow reads it.
     */
    private lateinit var view : View

    private var buttonMore : TextView? = null
    private var buttonFix : TextView? = null

    private var listener: OnRetryClickedListener? = null

    init {
        view = LayoutInflater.from(context).inflate(R.layout.view_error, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        buttonMore = view.findViewById(R.id.buttonMore)
        buttonFix = view.findViewById(R.id.buttonFix)
        view.findViewById<View>(R.id.error_layout)?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_background))

        val builder1 = SpannableStringBuilder(buttonMore?.text)
        // highlight part of the text
        val textColorSpan1 =  ForegroundColorSpan(-0xb87d05)
        // Colours characters 10 to 14 of the button's text. The text must be at least 15
        // characters long or setSpan throws.
        builder1.setSpan(textColorSpan1, 10, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        buttonMore?.text = builder1
        // This button starts the QQ group flow, while buttonFix below opens the web page.
        buttonMore?.setOnClickListener { handleJoinQqClick(it) }

        val builder2 = SpannableStringBuilder(buttonFix?.text)
        val textColorSpan2 =  ForegroundColorSpan(-0xb87d05)
        builder2.setSpan(textColorSpan2, 8, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        buttonFix?.text = builder2
        buttonFix?.setOnClickListener { handleMoreClick(it) }
        // Retry does nothing until setOnRetryClickedListener has been called.
        view.findViewById<View>(R.id.buttonError).setOnClickListener { handleRetryClick(it) }
    }

    private fun handleRetryClick(view: View) {
        listener?.retry()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun handleJoinQqClick(view: View) {
        joinQQGroup(ConfigUtils.JOINQQGROUPKEY())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun handleMoreClick(view: View) {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("url", "https://cms.example/api/v1/getCmsContent/3307")
        context.startActivity(intent)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    fun setOnRetryClickedListener(listener: OnRetryClickedListener) {
        this.listener = listener
    }

    interface OnRetryClickedListener {
        fun retry()
    }

    /**
     * 发起添加群流程
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     */
    private fun joinQQGroup(key: String): Boolean {
        // The analytics event is logged before the launch, so it is counted even when QQ cannot be
        // opened.
        MobclickAgent.onEvent(context, "setting_add_qq")
        val intent = Intent()
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // startActivity throws when no installed app handles the URI. The exception is caught, a
        // toast is shown and false is returned.
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            ToastUtils.getInstance().toast(context.getString(R.string.uninstall_qq_tip))
            // 未安装手Q或安装的版本不支持
            false
        }

    }
}
