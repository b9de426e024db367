/*
 * Error overlay that inflates view_error into itself and wires three buttons once it is attached
 * to a window. Retry forwards to a listener the caller supplies, one button opens a web page in
 * WebActivity, and one opens an external group-join link. The wiring runs in onAttachedToWindow,
 * so it repeats on every attach. setOnRetryClickedListener may be called before or after attach,
 * because the retry click reads the listener field only when clicked.
 */
package tv.douyu.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.torvevia.task.R
import com.umeng.analytics.MobclickAgent

import tv.douyu.base.util.ToastUtils
import com.tencent.tv.qie.web.WebActivity

class ErrorLayout : FrameLayout {

    /**
     * Every constructor sets this, so it is never read uninitialized.
     */
    private lateinit var errorView: View
    private var moreButton: TextView? = null
    private var fixButton: TextView? = null
    private var retryListener: OnRetryClickedListener? = null

    constructor(context: Context) : super(context) {
        errorView = LayoutInflater.from(context).inflate(R.layout.view_error, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        errorView = LayoutInflater.from(context).inflate(R.layout.view_error, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        errorView = LayoutInflater.from(context).inflate(R.layout.view_error, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        moreButton = errorView.findViewById(com.torvevia.tv.leguess.R.id.buttonMore)
        fixButton = errorView.findViewById(com.torvevia.tv.leguess.R.id.buttonFix)

        // Colors characters 10 up to 15 of the button's text, so the text must be at least 15
        // characters long or setSpan throws IndexOutOfBoundsException. Each attach wraps the
        // current text again and reapplies the same span.
        val moreTipsSslb = SpannableStringBuilder(moreButton?.text)
        val foregroundColorSpan = ForegroundColorSpan(0xFF4782FB.toInt())
        moreTipsSslb.setSpan(foregroundColorSpan, 10, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        moreButton?.text = moreTipsSslb
        moreButton?.setOnClickListener { v -> openQqQrCode("NFTyhSdYiSDjV0QMcngAZLjqUte8Pd7B") }

        val fixTipsSslb = SpannableStringBuilder(fixButton?.text)
        val fixForegroundColorSpan = ForegroundColorSpan(0xFF4782FB.toInt())
        // Same fixed color over characters 8 up to 15 of the fix button's text.
        fixTipsSslb.setSpan(fixForegroundColorSpan, 8, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        fixButton?.text = fixTipsSslb
        fixButton?.setOnClickListener { v ->
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", "https://cms.example/api/v1/getCmsContent/3307")
            context.startActivity(intent)
        }

        errorView.findViewById<View>(com.torvevia.tv.leguess.R.id.buttonError).setOnClickListener { retryListener?.retry() }
    }

    fun setOnRetryClickedListener(listener: OnRetryClickedListener) {
        this.retryListener = listener
    }

    /**
     * Opens the QQ group join page for the given group key; returns false if QQ is not installed.
     */
    private fun openQqQrCode(key: String): Boolean {
        // The analytics event is logged before the launch, so it is counted even when launching
        // fails.
        MobclickAgent.onEvent(context, "setting_add_qq")
        val intent = Intent()
        intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
        // NEW_TASK lets the launch work when the view's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.getInstance().toast(context.getString(R.string.uninstall_qq_tip))
            return false
        }

        return true
    }

    interface OnRetryClickedListener {
        fun retry()
    }

}
