/*
 * Lets the user confirm the current phone number with a verification code, either before binding a
 * new number or to unbind it. The number is shown read-only, and the next button sends the code
 * through PhoneBindViewModel.ownerPhone. The view model's common LiveData, observed in initData,
 * passes the reply to handleVerifyResult. On success that navigates and finishes; on failure it
 * reports the error. fromType, read from the intent, selects the request action, the button text,
 * the success target and how errors are shown.
 */
package com.tencent.tv.qie.usercenter.user.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.live.info.model.PhoneBindViewModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.user.dialog.BindPhoneAlertDialog
import com.tencent.tv.qie.usercenter.user.event.BindMobileEvent
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.StringUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.ViewUtil

import de.greenrobot.event.EventBus

import tv.douyu.base.util.ToastUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManager

/**
 * 解绑手机号
 */
class LosePhoneNumActivity : SoraActivity() {

    // 来源类型：0 验证后绑定新手机号，其他 解绑手机号
    var fromType: Int = 0
    private lateinit var tv_bind_title: TextView
    private lateinit var iv_clean_phone_num: ImageView
    private lateinit var et_old: EditText
    private lateinit var et_verification_code: EditText
    private lateinit var btn_next: Button
    /**
     * Created on first access, which is the observe call in initData; the provider scopes it to
     * this activity.
     */
    val mPhoneBindViewModel: PhoneBindViewModel by lazy { createPhoneBindViewModel(this) }

    private fun initViews() {
        tv_bind_title = findViewById(R.id.tv_bind_title)
        et_old = findViewById(R.id.et_old)
        et_verification_code = findViewById(R.id.et_verification_code)
        iv_clean_phone_num = findViewById(R.id.iv_clean_phone_num)
        btn_next = findViewById(R.id.btn_next)
    }

    private fun showBindDialog(
        title: String,
        message: String,
        cancel: String,
        sure: String,
        status: Boolean
    ): BindPhoneAlertDialog {
        // Returns the dialog so the caller can attach a listener after it is shown.
        val dialog = BindPhoneAlertDialog.getInstance()
        dialog.showBindDialog(supportFragmentManager, dialog, title, message, cancel, sure, status)
        return dialog
    }

    private fun createPhoneBindViewModel(activity: LosePhoneNumActivity): PhoneBindViewModel {
        return ViewModelProviders.of(activity).get(PhoneBindViewModel::class.java)
    }

    private fun updateUserInfo() {
        val event = BindMobileEvent()
        event.type = 0
        EventBus.getDefault().post(event)
    }

    override fun getBundleExtras(bundle: Bundle?) {
        // When the extra is missing, the value defaults to 0, the verify-then-bind flow.
        fromType = intent.getIntExtra("from_type", 0)
    }

    override fun initData() {
        // The observer is tied to this activity's lifecycle, so results that arrive after it is
        // destroyed are not handled.
        mPhoneBindViewModel.common.observe(this, Observer {
            //验证接口处理
            handleVerifyResult(this, it)
        })
    }

    override fun initLogic() {

    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        initViews()
        ViewUtil.getInstance().setTextWatcherAndFocusListener(et_verification_code, iv_clean_phone_num)
        et_old.clearFocus()
        // The current number is for display only; input focus goes to the code field.
        et_old.isFocusable = false
        et_old.isClickable = false
        et_verification_code.requestFocus()

        val phoneNum = UserInfoManager.getInstance().getUserInfoElemS("mobilePhone")
        et_old.setText(phoneNum)
        btn_next.text = if (fromType == 0) "下一步" else "解绑手机号"
        btn_next.setOnClickListener { onNextClick(this,it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lose_phone_num_acitvity)
    }

    companion object {

        /**
         * 处理手机号验证的各种结果
         * @param result 结果集
         */
        fun handleVerifyResult(activity:LosePhoneNumActivity, result: QieResult<*>?) {
            //成功
            if (result != null && result.error == 0) {
                // On success, fromType 0 continues to the bind-phone page and any other value goes
                // to user info; either way this screen closes.
                if (activity.fromType == 0) {
                    ARouterNavigationManager.getInstance().gotoBindPhone(0)
                    ToastUtil.getInstance().toast("验证通过，请绑定新的手机号")
                } else {
                    ARouterNavigationManager.getInstance().gotoUserInfo()
                    ToastUtil.getInstance().toast("验证通过，手机号已解绑")
                }
                activity.finish()
                return
            }
            // 来源类型为0时失败信息全部走toast
            if (activity.fromType == 0) {
                ToastUtils.getInstance().toast(result?.msg)
                return
            }
            // When unbinding, error 1005 is shown as a toast; every other failure, including a
            // null result, opens a dialog whose confirm action only dismisses it.
            if (result != null && result.error == 1005) {
                ToastUtils.getInstance().toast(result.msg)
                return
            }

            val dialog = activity.showBindDialog("提示", result?.msg.toString(), "取消", "确认", false)
            dialog.setListener { dialog.dismiss() }
        }

        /**
         * 确认按钮被点击
         * @param activity 页面
         */
        private fun onNextClick(activity: LosePhoneNumActivity, view: View?) {
            // The text read here is the verification code, not the phone number shown in et_old.
            val phone = activity.et_verification_code.text.toString()
            if (StringUtil.hasData(phone)) {
                // Action 1 is the bind flow and 2 is unbinding; text that StringUtil.hasData
                // rejects sends no request, but the click is still tracked.
                val action = if (activity.fromType == 0) 1 else 2
                activity.mPhoneBindViewModel.ownerPhone(phone, action)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
