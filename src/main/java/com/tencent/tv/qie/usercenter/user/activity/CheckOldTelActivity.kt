/*
 * Verifies the user's current phone number with an SMS code as the first step of either changing
 * or unbinding it, with the mode taken from the "from_type" extra (0 means change, any other value
 * means unbind). initView reads the extras and wires the clicks: the get-code view requests an SMS
 * code whose purpose matches the mode, and the next button submits the typed code to checkCode or
 * unbindPhone. initData installs one observer on the view model's shared common LiveData and picks
 * a handler by the view model's current dataType. initData uses tv_get_code, so it relies on
 * initView having already run; otherwise the lateinit access throws. EventBus registration spans
 * onCreate to onDestroy, so a BindMobileEvent can close the screen once a phone is bound.
 */
package com.tencent.tv.qie.usercenter.user.activity

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.live.info.model.PhoneBindViewModel
import com.tencent.tv.qie.usercenter.user.dialog.BindPhoneAlertDialog
import com.tencent.tv.qie.usercenter.user.event.BindMobileEvent
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.StringUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.ViewUtil
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import tv.douyu.base.util.ToastUtils
import tv.douyu.portraitlive.customview.CountDownTextView
import tv.douyu.user.manager.UserInfoManager

/**
 * 更换或解绑手机号第一步(原手机号验证码)
 */
class CheckOldTelActivity:SoraActivity() {
    /**
     * Created lazily on first use and scoped to this activity through ViewModelProviders.of(this).
     */
    private val mPhoneBindViewModel: PhoneBindViewModel by lazy { ViewModelProviders.of(this).get(PhoneBindViewModel::class.java) }
    private lateinit var tv_bind_title: TextView
    private lateinit var et_old: EditText
    private lateinit var tv_get_code: CountDownTextView
    private lateinit var et_verification_code: EditText
    private lateinit var iv_clean_phone_num: ImageView
    private lateinit var btn_next: Button
    private lateinit var tv_forget_num: TextView
    private var mToast:ToastUtils? = null
    private var mTel:String? = null
    /**
     * 0 selects the change flow; every other value is treated as unbind by the checks below.
     */
    private var fromType = 0
    private var code: String? = null


    companion object {
        private const val REBIND_MOBILE_NUMBER = 0x66
    }

    /**
     * Every lateinit view is assigned here, and none of them may be touched before this runs.
     */
    private fun initViews() {
        tv_bind_title = findViewById(R.id.tv_bind_title)
        et_old = findViewById(R.id.et_old)
        tv_get_code = findViewById(R.id.tv_get_code)
        et_verification_code = findViewById(R.id.et_verification_code)
        iv_clean_phone_num = findViewById(R.id.iv_clean_phone_num)
        btn_next = findViewById(R.id.btn_next)
        tv_forget_num = findViewById(R.id.tv_forget_num)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_oldtel)
        // Paired with the unregister in onDestroy, so onEventMainThread only receives events while
        // the activity exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        // While the countdown runs, updateTime shows the remaining seconds and blocks clicks, and
        // onFinish makes the view clickable again for a resend.
        tv_get_code.setCountDownTimerListener(object :
            CountDownTextView.OnCountDownListener {
            override fun onFinish() {
                tv_get_code.text = "重新获取"
                tv_get_code.isClickable = true
            }

            override fun updateTime(l: Long) {
                tv_get_code.text = "${l}s重新获取"
                tv_get_code.isClickable = false
            }

            override fun updateFormatTime(format: String?) {

            }
        })
        // Every request result arrives through the same LiveData, so the branch depends on
        // dataType at delivery time rather than on which button was pressed.
        mPhoneBindViewModel.common.observe(this){
            when(mPhoneBindViewModel.dataType){
                PhoneBindViewModel.DATA_TYPE_ENUM.USER_MESSAGE_CODE ->{
                    // Error 0 means the code was sent, so the resend countdown starts; on failure
                    // the server message is shown instead.
                    if (it != null && it.error == 0) {
                        ToastUtils.getInstance().toast(resources.getString(R.string.send_verifiction_code_success))
                        tv_get_code.isEnabled = true
                        tv_get_code.startCountDownTime(60, 1000, true)
                    }else{
                        ToastUtils.getInstance().toast(it?.msg)
                    }
                }
                PhoneBindViewModel.DATA_TYPE_ENUM.CHECK_CODE ->{
                    // Only the change flow reacts to CHECK_CODE. On success it opens the
                    // bind-phone screen with 0 and closes this step.
                    if (fromType == 0) {
                        if (it != null && it.error == 0) {
                            ARouterNavigationManager.instance.gotoBindPhone(0)
                            finish()
                        }else{
                            ToastUtils.getInstance().toast(it?.msg)
                        }
                    }
                }
                PhoneBindViewModel.DATA_TYPE_ENUM.UNBIND_PHONE ->{
                    // Only the unbind flow reacts to UNBIND_PHONE. On success it posts a
                    // BindMobileEvent of type 0 for subscribers and then closes.
                    if (fromType == 1) {
                        if (it != null && it.error == 0) {
                            ToastUtils.getInstance().toast("解绑成功")
                            val bindMobileEvent = BindMobileEvent()
                            bindMobileEvent.type = 0
                            EventBus.getDefault().post(bindMobileEvent)
                            finish()
                        } else if (it != null && it.error == 1005) {
                            ToastUtils.getInstance().toast(it.msg)
                        } else {
                            //解绑失败显示的dialog  取消 确认
                            val alertDialog = showBindDialog("提示", "${it?.msg}", "取消", "确认", false)
                            // Both the dialog's display and its listener come from
                            // BindPhoneAlertDialog; this listener only dismisses the dialog.
                            alertDialog.setListener {
                                alertDialog.dismiss()
                            }
                        }
                    }
                }
                else->{

                }
            }
        }
    }

    /**
     * Returns the dialog it showed so the caller can attach a listener afterwards.
     */
    private fun showBindDialog(
        title: String, msg: String, btn_neg: String, btn_pos: String, cancelable: Boolean
    ): BindPhoneAlertDialog {
        val alertDialog = BindPhoneAlertDialog.getInstance()
        alertDialog.showBindDialog(
            supportFragmentManager,
            alertDialog,
            title, msg, btn_neg,
            btn_pos, cancelable
        )
        return alertDialog
    }

    override fun initView() {
        initViews()
        mToast = ToastUtils.getInstance()
        mTel = intent.getStringExtra("phone_number")
        // A missing extra falls back to 0, which is the change flow.
        fromType = intent.getIntExtra("from_type", 0)

        val instance = ViewUtil.getInstance()
        // Hands the code field and the clear icon to ViewUtil's text-watcher and focus helper.
        instance.setTextWatcherAndFocusListener(et_verification_code, iv_clean_phone_num)

        if (fromType == 0) {
            btn_next.text = "下一步"
            txtTitle.text = "更改手机号"
        } else {
            btn_next.text = "解绑手机号"
            txtTitle.text = "解绑手机号"
        }


        et_old.setText("$mTel")
        et_old.inputType = InputType.TYPE_CLASS_NUMBER

        // The SMS purpose constant follows the mode, so the server issues a code for the matching
        // action.
        tv_get_code.setOnClickListener {
            //发送验证码
            mPhoneBindViewModel.smSuserMessageCode(
                if (fromType == 0) {
                    PhoneBindViewModel.sms_code_update_phone
                } else {
                    PhoneBindViewModel.sms_code_unbind_phone
                }
            )
        }

        iv_clean_phone_num.setOnClickListener {
            //清空验证码
            et_verification_code.setText("")
        }

        btn_next.setOnClickListener {
            //下一步
            code = et_verification_code.text.toString()
            // Empty input stops here with a toast. Because code was just set from toString(), the
            // code!! calls below cannot hit null.
            if (!StringUtil.hasData(code)) {
                mToast?.toast("请输入正确的验证码")
                return@setOnClickListener
            }
            // Change mode only verifies the code before moving on, while unbind mode sends the
            // code straight to unbindPhone.
            if (fromType == 0) {
                mPhoneBindViewModel.checkCode(
                    code!!,
                    PhoneBindViewModel.sms_code_update_phone
                )
            } else {
                mPhoneBindViewModel.unbindPhone(code!!)
            }
        }

        tv_forget_num.setOnClickListener {
            // A verified-identity user goes to VerificationInfoActivity, and anyone else goes to
            // LosePhoneNumActivity. Both screens receive the current from_type.
            if (UserInfoManager.instance.isIdent()) {
                val bundle = Bundle()
                bundle.putInt("from_type", fromType)
                readyGo(VerificationInfoActivity::class.java, bundle)
            } else {
                val bundle = Bundle()
                bundle.putInt("from_type", fromType)
                readyGo(LosePhoneNumActivity::class.java, bundle)
            }
        }

    }

    /**
     * Called by EventBus on the main thread for every BindMobileEvent. It logs the change-success
     * event and closes only when UserInfoManager reports a bound phone.
     */
    fun onEventMainThread(event: BindMobileEvent) {
        if (UserInfoManager.instance.hasBindPhone()) {
            MobclickAgent.onEvent(context, "mine_phone_change_success")
            finish()
        }
    }
}
