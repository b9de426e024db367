/*
 * Verifies the user's current phone or email with a code before moving on to binding a new mobile.
 * The intent_type extra picks the branch: 0 sends an SMS code through QieNetClient and checks it
 * with verifyPhoneNum, and any other value sends an email code and checks it with verifyUserEmail.
 * A successful send starts CountDownHandler, which relabels the send button each second and turns
 * it back on when the count runs out. The activity is subscribed to EventBus from onCreate to
 * onDestroy and finishes when a BindMobileEvent arrives while phone_status is "1".
 */
package tv.douyu.user.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.base.widget.DialogManager
import com.tencent.tv.qie.usercenter.user.activity.BindMobileActivity
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import java.lang.ref.WeakReference
import net.qiujuer.genius.ui.widget.Button
import tianyu.TianyuHttpResultListener
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultCallback
import tv.douyu.control.api.DefaultStringCallback
import tv.douyu.user.bean.EmailCaptchaBean
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.eventbus.BindMobileEvent

class ConfirmTelActivity : BaseBackActivity() {
    /**
     * Created in initView and used with !! in the send callbacks, so a send must not complete
     * before initView has run.
     */
    private var countDownHandler: CountDownHandler? = null
    private var intentType=0
    private var tel:String?=null
    private var toast: ToastUtils? = null
    /**
     * Message code that both the send callbacks and CountDownHandler use; the handler ignores
     * messages with any other code.
     */
    private val countDownWhat=102

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_tel)
        EventBus.getDefault().register(this)
    }
    override fun initView() {
        toast = ToastUtils.getInstance()
        // A missing extra defaults to 0, so the phone branch is taken unless the caller asks for
        // email.
        intentType=intent.getIntExtra("intent_type",0)
        // Only used as phonenum in the SMS request and never validated, so it may be null here.
        tel=intent.getStringExtra("tel")
        if(intentType==0){//手机验证
            findViewById<EditText>(R.id.et_old).hint="请输入手机验证码"
            findViewById<TextView>(R.id.tv_other).visibility=View.INVISIBLE
            // The number shown comes from UserInfoManger's stored mobile_phone, not from the tel
            // extra that the code is sent to.
            findViewById<TextView>(R.id.tv_tel).text=UserInfoManger.getInstance().getUserInfoElemS("mobile_phone")
        }else{//邮箱验证
            findViewById<EditText>(R.id.et_old).hint="请输入邮箱验证码"
            findViewById<TextView>(R.id.tv_other).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tv_tel).text=UserInfoManger.getInstance().getUserInfoElemS("email")
            // Reads tv_tel back, so it must run after the email text is set on the line above.
            findViewById<TextView>(R.id.tv_other).text="*请登录邮箱${findViewById<TextView>(R.id.tv_tel).text}查收验证码，若您没有收到验证码，请检查邮件是否被拦截或者在垃圾邮件里。"
        }
        countDownHandler=CountDownHandler(this)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The send button is turned back on when CountDownHandler reaches zero, or when the
            // send fails or is cancelled, which blocks repeat sends during the countdown.
            findViewById<TextView>(R.id.tv_confirm).isEnabled=false;
            if(intentType==0){//手机验证
                val loadingDialog = DialogManager.showLoading(this@ConfirmTelActivity)
                QieNetClient.getIns().put("type", "2")
                    .put("phonenum", tel)
                    .put("token", UserInfoManger.getInstance().token)
                    .TIANYU_POST<String>("/app_api/app_geetest/send_user_sms_new", "YOUR_TIANYU_APP_ID", null, supportFragmentManager, object : TianyuHttpResultListener<String>(this@ConfirmTelActivity) {
                        override fun onQieSuccess(result: QieResult<String>) {
                            if(toast!=null)toast!!.toast(result.data)
                            // The first tick is delayed one second, and each later tick is
                            // scheduled by the handler itself.
                            val msg = countDownHandler!!.obtainMessage()
                            msg.what = countDownWhat
                            countDownHandler!!.sendMessageDelayed(msg, 1000)
                            loadingDialog.dismiss()
                        }
                        override fun onFailure(result: QieResult<String>) {
                            super.onFailure(result)
                            if(toast!=null) toast!!.toast(result.msg)
                            loadingDialog.dismiss()
                            this@ConfirmTelActivity.getCountDownTextView().isEnabled=true
                        }
                        override fun onCancel() {
                            super.onCancel()
                            loadingDialog.dismiss()
                            this@ConfirmTelActivity.getCountDownTextView().isEnabled=true
                        }
                        override fun onTianyuCancle() {
                            super.onTianyuCancle()
                            loadingDialog.dismiss()
                            this@ConfirmTelActivity.getCountDownTextView().isEnabled=true
                        }
                    })
            }else{//邮箱验证
                // The email branch shows no loading dialog, so only the button state needs
                // restoring on failure.
                APIHelper.getSingleton().getEmailCAPTCHA(this,object:DefaultCallback<EmailCaptchaBean>(){
                    override fun onSuccess(data: EmailCaptchaBean?) {
                        super.onSuccess(data)
                        if(toast!=null) toast!!.toast(data?.msg)
                        val msg = countDownHandler!!.obtainMessage()
                        msg.what = countDownWhat
                        countDownHandler!!.sendMessageDelayed(msg, 1000)
                    }

                    override fun onFailure(errorCode: String?, msg: String?) {
                        super.onFailure(errorCode, msg)
                        if(toast!=null) toast!!.toast(msg)
                        this@ConfirmTelActivity.getCountDownTextView().isEnabled=true
                    }
                })
            }

        }
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            if(intentType==0){//手机验证
                // The trimmed input is sent as it is; an empty field still makes a request and
                // relies on the server's failure message.
                APIHelper.getSingleton().verifyPhoneNum(this, findViewById<EditText>(R.id.et_old).text.toString().trim(),object:DefaultStringCallback(){
                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        // Setting phone_status to "0" before posting means this activity's own
                        // onEventMainThread sees "0" and does not finish on this event.
                        UserInfoManger.getInstance().setUserInfoElemS("phone_status", "0")
                        EventBus.getDefault().post(BindMobileEvent())
                        // Hands off to BindMobileActivity through readyGo; this activity stays
                        // subscribed so it can close once the binding reports phone_status "1".
                        readyGo(BindMobileActivity::class.java)
                    }
                    override fun onFailure(errorCode: String?, msg: String?) {
                        super.onFailure(errorCode, msg)
                        ToastUtils.getInstance().toast(msg)
                    }
                })
            }else{//邮箱验证
                APIHelper.getSingleton().verifyUserEmail(this, findViewById<EditText>(R.id.et_old).text.toString().trim(),object:DefaultStringCallback(){
                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        UserInfoManger.getInstance().setUserInfoElemS("phone_status", "0")
                        EventBus.getDefault().post(BindMobileEvent())
                        readyGo(BindMobileActivity::class.java)
                    }
                    override fun onFailure(errorCode: String?, msg: String?) {
                        super.onFailure(errorCode, msg)
                        ToastUtils.getInstance().toast(msg)
                    }
                })
            }
        }
    }

    /**
     * Unregisters to match the register call in onCreate, so EventBus stops delivering events to a
     * destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    fun onEventMainThread(event: BindMobileEvent) {
        // Finishes only when phone_status is "1"; events that arrive while it holds any other
        // value, including the "0" set before posting, are ignored.
        if ("1"==UserInfoManger.getInstance().getUserInfoElemS("phone_status")){
            MobclickAgent.onEvent(context,"mine_phone_change_success")
            finish()
        }
    }

    /**
     * Handler() binds to the looper of the creating thread, which is the main thread because
     * initView builds it, so the TextView updates run there.
     */
    class CountDownHandler constructor(activity: ConfirmTelActivity) : Handler() {
        /**
         * Delayed messages keep the handler alive, so a weak reference lets a destroyed activity
         * be collected; once it is gone, ticks do nothing and the chain stops.
         */
        private val activityRef: WeakReference<ConfirmTelActivity>
        /**
         * Starts one above 60 because each tick decrements first: the first tick shows "(60)", the
         * 60th tick shows "(1)", and the 61st tick reaches 0 and resets.
         */
        private var countDown = 60 + 1

        init {
            activityRef = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            val activity = activityRef.get()
            if (activity != null) {
                val textView = activity.getCountDownTextView()
                if (msg.what == activity.countDownWhat) {
                    countDown--
                    if (countDown > 0) {
                        this.sendEmptyMessageDelayed(activity.countDownWhat, 1000)
                        textView.text = "($countDown)重新获取"
                    } else {
                        // Resetting here lets the next successful send count a full 60 seconds
                        // again.
                        countDown = 60 + 1
                        textView.text = "获取验证码"
                        textView.isEnabled=true
                    }
                }
            }
        }
    }
    /**
     * This returns the same tv_confirm view that acts as the send button, so the countdown label
     * and the enabled state share one widget.
     */
    fun getCountDownTextView():TextView{
        return findViewById(R.id.tv_confirm)
    }


}
