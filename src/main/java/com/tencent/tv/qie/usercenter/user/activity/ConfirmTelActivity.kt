/*
 * Lets a signed-in user unbind the current mobile number by requesting an SMS code and then
 * submitting it. Tapping tv_confirm requests the code. On success, CountDownHandler ticks once a
 * second, shows the remaining seconds on that same view, and re-enables it when the count ends.
 * Tapping btn_next submits the typed code; on success the stored phone status is cleared, a
 * BindMobileEvent is posted and BindMobileActivity opens. The activity receives BindMobileEvent
 * between onCreate and onDestroy and closes once a phone is bound.
 */
package com.tencent.tv.qie.usercenter.user.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.user.event.BindMobileEvent
import com.tencent.tv.qie.util.EnClient
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import java.lang.ref.WeakReference

import androidx.collection.ArrayMap

import tianyu.TianyuHttpResultListener

import tv.douyu.base.util.DialogManager
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.ConfigUtils
import tv.douyu.model.bean.QieResult2
import tv.douyu.user.manager.UserInfoManager

 class ConfirmTelActivity : SoraActivity() {
    private lateinit var tv_bind_title: TextView
    private lateinit var tv_tel: TextView
    private lateinit var et_old: EditText
    lateinit var tv_confirm: TextView
    private lateinit var tv_other: TextView
    private lateinit var btn_next: Button
    private lateinit var notify_error: RelativeLayout
    /**
     * Read from the "tel" intent extra and sent with the code request, while tv_tel shows the
     * "mobile_phone" value from UserInfoManager instead.
     */
    private var mTel: String? = null
    private var mToast: ToastUtils? = null
    private var mCountDownHandler: CountDownHandler? = null
    companion object{
        /**
         * The one message code the countdown reacts to; handleMessage ignores every other code.
         */
        private const val REBIND_MOBILE_NUMBER = 102
    }
    override fun initView() {
        // Must run first, because every later line touches lateinit views, and reading one before
        // it is assigned throws UninitializedPropertyAccessException.
        initViews()
        mToast = ToastUtils.getInstance()
        mTel = intent.getStringExtra("tel")
        et_old.hint = getString(R.string.please_input_phone_verification_code)
        // INVISIBLE hides the view but keeps its space in the layout.
        tv_other.visibility = View.INVISIBLE
        tv_tel.text = UserInfoManager.instance.getUserInfoElemS("mobile_phone")
        // Created here so sendUnbindCode can post countdown messages to it; it holds the activity
        // only weakly.
        mCountDownHandler = CountDownHandler(this)
        tv_confirm.setOnClickListener { sendUnbindCode(this, it) }
        btn_next.setOnClickListener { submitUnbindCode(this, it) }
    }

    private fun initViews() {
        tv_bind_title = findViewById(R.id.tv_bind_title)
        tv_tel = findViewById(R.id.tv_tel)
        et_old = findViewById(R.id.et_old)
        tv_confirm = findViewById(R.id.tv_confirm)
        tv_other = findViewById(R.id.tv_other)
        btn_next = findViewById(R.id.btn_next)
        notify_error = findViewById(R.id.notify_error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_tel)
        // Registration lets onEventMainThread receive events; onDestroy undoes it so the bus stops
        // referencing a destroyed screen.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Called for every BindMobileEvent, including the one submitUnbindCode posts; the screen
     * closes only when hasBindPhone reports true.
     */
    fun onEventMainThread(event: BindMobileEvent) {
        if (UserInfoManager.instance.hasBindPhone()) {
            MobclickAgent.onEvent(context, "mine_phone_change_success")
            finish()
        }
    }
    /**
     * The weak reference means a pending delayed message does not keep a finished activity alive;
     * once it is gone, the message is dropped and the tick chain stops.
     */
    class CountDownHandler(activity: ConfirmTelActivity) : Handler() {
        /**
         * Starts at 61 because each tick decrements before displaying, so the first tick shows 60.
         */
        private var limitTime = 61
        private val mActivity: WeakReference<ConfirmTelActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            val activity = mActivity.get() ?: return
            val textView = activity.getCountDownTextView()
            when (msg.what) {
                REBIND_MOBILE_NUMBER -> {
                    --limitTime
                    // Each tick schedules the next one a second later; for example 2 becomes 1,
                    // which is shown and rescheduled, then 1 becomes 0 and the else branch ends
                    // the chain.
                    if (limitTime > 0) {
                        this.sendEmptyMessageDelayed(REBIND_MOBILE_NUMBER, 1000)
                        val format =
                                activity.getString(R.string.countdown_retry)
                        textView.text = String.format(format, limitTime)
                    } else {
                        // Restoring 61 lets the next successful send count down from 60 again.
                        limitTime = 61
                        textView.text = activity.getString(R.string.get_vercode)
                        textView.isEnabled = true
                    }
                }
            }
        }
    }
    /**
     * The countdown label is the same view that triggers the send, so keeping it disabled during
     * the count blocks repeat code requests.
     */
    fun getCountDownTextView(): TextView = tv_confirm
    /**
     * 提交解绑请求
     */
    private object submitUnbindCode {
        /**
         * The trimmed code is wrapped by the EnClient builder and sent as the "data" parameter in
         * a PUT request.
         */
        operator fun invoke(activity:ConfirmTelActivity,v: View?) {
            val jsonObject = EnClient
                    .instance()
                    .startEncrypte()
                    .put("code", activity.et_old.text.toString().trim())
                    .build()
            QieNetClient2.getIns().put("data", jsonObject)
                    .PUT("v3/account/unbind/mobile", object : QieEasyListener2<QieResult2>() {
                        override fun onFailure(result: QieResult<QieResult2>) {
                            super.onFailure(result)
                            // Prefers the server message inside result.data and falls back to
                            // result.msg when that is null.
                            ToastUtils.getInstance().toast(result.data?.message ?: result.msg)
                        }

                        override fun onQieSuccess(response: QieResult<QieResult2>) {
                            //清除手机绑定状态
                            UserInfoManager.instance.setUserInfoElemS("phone_status", "0")
                            EventBus.getDefault().post(BindMobileEvent())
                            activity.readyGo(BindMobileActivity::class.java)
                        }
                    })
            v?.let { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        }
    }

    /**
     * 发送解绑验证码请求
     */
    private object sendUnbindCode {
        operator fun invoke(activity: ConfirmTelActivity,v: View?) {
            // Disabled before the request to block double sends; onFailure and onTianyuCancle
            // re-enable it, while success leaves it disabled until the countdown finishes.
            activity.tv_confirm.setEnabled(false)
            val dialog = DialogManager.getInstance().showLoading(true)
            val jsonObject = EnClient
                    .instance()
                    .startEncrypte()
                    .put("phone", activity.mTel)
                    .build()
            QieNetClient2.getIns().put("data", jsonObject)
                    .POST("v3/account/unbind/mobile/send", object : TianyuHttpResultListener<String>(activity) {
                        override fun onBeforeRequest(url: String?, params: ArrayMap<String, String>?) {
                            super.onBeforeRequest(url, params)
                            // Sets the app id from ConfigUtils just before the request goes out,
                            // after the parent hook has run.
                            setAppId(ConfigUtils.TIANYUSMSAPPID())
                        }

                        override fun onCancel() {
                            super.onCancel()
                            dialog.dismiss()
                        }

                        override fun onFailure(result: QieResult<String>) {
                            super.onFailure(result)
                            activity.mToast?.toast(result.msg)
                            dialog.dismiss()
                            activity.tv_confirm.setEnabled(true)
                        }

                        override fun onQieSuccess(result: QieResult<String>) {
                            activity.mToast?.toast(activity.resources.getString(R.string.send_verifiction_code_success))
                            // The message gets REBIND_MOBILE_NUMBER and is delayed one second, so
                            // the label first changes to 60 a second after success.
                            activity.mCountDownHandler!!.obtainMessage()!!.apply {
                                what = REBIND_MOBILE_NUMBER
                            }.run {
                                activity.mCountDownHandler!!.sendMessageDelayed(this, 1000)
                            }
                            dialog.dismiss()
                        }

                        override fun onTianyuCancle() {
                            super.onTianyuCancle()
                            dialog.dismiss()
                            activity.tv_confirm.setEnabled(true)
                        }
                    })
            // Reports the click to analytics once the request has been issued, whatever its
            // outcome.
            v?.let { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        }
    }
}
