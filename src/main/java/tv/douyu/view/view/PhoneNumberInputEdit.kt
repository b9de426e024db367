/*
 * A phone-number field with a clear button and a send button that asks the server to text a
 * verification code to the entered number. init inflates the layout and binds the three views.
 * onAttachedToWindow wires the text watcher and click listeners, and onDetachedFromWindow removes
 * the watcher. The send button is enabled only for 11-character input while no countdown runs. A
 * successful request starts a 60-step countdown that rewrites the button label and ends at zero.
 * The isCountingDown flag is shared by the watcher, the success callback and the countdown, so
 * typing cannot re-enable the button mid-countdown.
 */
package tv.douyu.view.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.ui.R
import com.tencent.tv.qie.util.EnClient
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.RxUtil

import tianyu.TianyuHttpResultListener

import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.ConfigUtils

class PhoneNumberInputEdit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // 以下类型发送验证码时统一使用 type == 6，即注销时发送验证码
    companion object {
        const val SMS_CODE_LOGIN = 1  // 直接登录
        const val SMS_CODE_BIND_PHONE = 2 // 绑定新手机号
        const val SMS_CODE_UNBIND_PHONE = 3 // 解除现绑定的手机号
        const val SMS_CODE_UPDATA_PHONE = 4 // 更换新手机号
        const val SMS_CODE_FACE = 5 // 人脸识别
        const val SMS_CODE_LOGOUT = 6 // 注销
    }

    private val numberInput: EditText
    private val cleanButton: ImageView
    private val sendButton: TextView

    private lateinit var textWatcher: TextWatcher

    var type: Int? = null

    /**
     * Set true on a successful send and false when the countdown reaches zero; the watcher reads
     * it before enabling the send button.
     */
    private var isCountingDown = false

    /**
     * Built on first use and bound to whichever activity is current at that moment, which may
     * differ from this view's context.
     */
    private val mKPHUD: QieCustomLoaingView by lazy {
        QieCustomLoaingView.getInstance().create(QieActivityManager.getInstance().currentActivity())
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_phone_number_input, this)
        numberInput = findViewById<EditText>(R.id.et_number)
        cleanButton = findViewById<ImageView>(R.id.iv_clean)
        sendButton = findViewById<TextView>(R.id.tv_send)
    }


    /**
     * 获取验证码
     */
    private fun getSmsVerifyCode() {
        mKPHUD.show()
        // The phone and type values are built through EnClient into a single "data" parameter;
        // type is always "6" here, whatever the type property holds.
        QieNetClient2.getIns().put("data", EnClient.instance().startEncrypte()
                .put("phone", numberInput.text.toString())
                .put("type", "6")
                .build())
                .GET(Api.SEND_CODE, object : TianyuHttpResultListener<String>(null as LifecycleOwner?) {
                    override fun onBeforeRequest(url: String?, params: ArrayMap<String, String>?) {
                        super.onBeforeRequest(url, params)
                        appId = ConfigUtils.TIANYUSMSAPPID()
                    }

                    // All four result callbacks (cancel, success, cancel, failure) dismiss the
                    // loading dialog shown at the start of the request.
                    override fun onTianyuCancle() {
                        super.onTianyuCancle()
                        mKPHUD.dismiss()
                    }

                    override fun onQieSuccess(t: QieResult<String>) {
                        mKPHUD.dismiss()
                        ToastUtils.getInstance().toast("\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f")
                        // The button is disabled before the countdown starts so a second tap
                        // cannot send again; isCountingDown then stops the watcher from
                        // re-enabling it.
                        sendButton.isEnabled = false
                        isCountingDown = true
                        // Each emitted value goes to updateCountDown, which treats 0 as the end of
                        // the countdown.
                        RxUtil.countDown(60).subscribe { updateCountDown(it as Long) }
                    }

                    override fun onCancel() {
                        super.onCancel()
                        mKPHUD.dismiss()
                    }

                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        mKPHUD.dismiss()
                        ToastUtils.getInstance().toast(result.msg)
                    }
                })

    }

    /**
     * Returns the raw text with no length or format check.
     */
    fun number(): String {
        return numberInput.text.toString()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new watcher is made on each attach, and onDetachedFromWindow removes that same
        // instance, so a detach and re-attach does not stack watchers.
        textWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Any non-empty text shows the clear button; null text counts as empty.
                cleanButton.visibility = if (s?.length ?: 0 > 0) View.VISIBLE else View.GONE
                // Only exactly 11 characters light the send button; 10 or 12 characters turn it
                // grey and disable it.
                if (s != null && s.length == 11) {
                    sendButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_black))
                    // During a countdown the text turns black but the button stays disabled.
                    sendButton.isEnabled = !isCountingDown
                } else {
                    sendButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_grey))
                    sendButton.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        }
        numberInput.addTextChangedListener(textWatcher)
        cleanButton.setOnClickListener { onCleanClick(it) }
        sendButton.setOnClickListener { onSendClick(it) }

    }

    override fun onDetachedFromWindow() {
        // Relies on onAttachedToWindow having run first, since textWatcher is lateinit.
        numberInput.removeTextChangedListener(textWatcher)
        super.onDetachedFromWindow()
    }

    private fun onSendClick(view: View) {
        getSmsVerifyCode()
    }

    /**
     * A nonzero tick such as 42 shows "(42)" followed by the fixed suffix; 0 clears the flag and
     * restores the initial label.
     */
    private fun updateCountDown(it: Long) {
        if (it != 0L) {
            sendButton.text = "($it)\u91cd\u65b0\u83b7\u53d6"
        } else {

            isCountingDown = false
            // Re-enabled only if the number is still 11 characters; otherwise the watcher enables
            // it once the length reaches 11.
            if (numberInput.text.length == 11) {
                sendButton.isEnabled = true
            }
            sendButton.text = "\u83b7\u53d6\u9a8c\u8bc1\u7801"
        }
    }

    private fun onCleanClick(it: View) {
        // Clearing the text fires the watcher, which hides the clear button and disables the send
        // button.
        numberInput.text.clear()
    }

    fun setNumber(number: String) {
        numberInput.setText(number)
    }

    /**
     * With either argument the field is locked and the clear button hidden; only false also
     * enables the send button and turns its text black.
     */
    fun modifiable(isModifiable: Boolean) {
        if (!isModifiable) {
            sendButton.isEnabled = true
            sendButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_black))
        }
        numberInput.isEnabled = false
        cleanButton.visibility = View.GONE
    }

    private object Api {
        /**
         * A relative path handed to QieNetClient2's GET.
         */
        const val SEND_CODE = "v3/sms/user/message_code"

    }


}
