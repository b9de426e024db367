/*
 * Collects a real name, an ID card number and an account nickname, checks them on the server
 * through PhoneBindViewModel, and then either moves on to binding a new phone or unbinds the
 * current one. The from_type extra, read into fromType, picks the mode: 0 means verify then bind,
 * and any other value means verify to unbind. The mode changes the button label, the code sent to
 * check, the route taken on success and how failures are shown. initView wires three identical
 * input rows, and initLogic validates them on a tap and calls check. initData observes the view
 * model's common result, which handleVerifyResult turns into navigation, a toast or a dialog.
 */
package com.tencent.tv.qie.usercenter.user.activity

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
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

class VerificationInfoActivity : SoraActivity() {

    private lateinit var btn_next: Button
    private lateinit var name_layout: FrameLayout
    private var etContentName: EditText? = null
    private var etContentCard: EditText? = null
    private lateinit var id_card_layout: FrameLayout
    /**
     * Created on first access, which is the observe call in initData, through
     * createPhoneBindViewModel.
     */
    val mPhoneBindViewModel: PhoneBindViewModel by lazy { createPhoneBindViewModel(this) }
    private lateinit var id_nick_layout: FrameLayout
    private var etContentNick: EditText? = null

    /**
     * 0 is the bind-new-phone mode, and any other value is the unbind mode.
     */
    var fromType = 0

    override fun getBundleExtras(extras: Bundle?) {
        // Read from the activity's intent rather than from the extras argument. A missing extra
        // gives 0.
        fromType = intent.getIntExtra("from_type", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.verification_info_activity)
    }

    override fun initData() {
        // The observer is tied to this activity's lifecycle, so results stop arriving once the
        // activity is destroyed.
        mPhoneBindViewModel.common.observe(this, Observer { response -> handleVerifyResult(response) })
    }

    override fun initLogic() {
        // check receives the name, nickname and card number in that order, plus 1 in bind mode or
        // 2 in unbind mode. Its answer comes back through the observer set in initData.
        btn_next.setOnClickListener {
            val contentName = etContentName?.getText().toString()
            val contentCard = etContentCard?.getText().toString()
            val contentNick = etContentNick?.getText().toString()

            // Fields are checked in the order name, card number, nickname. The first empty one
            // shows its toast and ends the tap, and every exit makes the tracking call.
            if (!StringUtil.hasData(contentName)) {
                ToastUtil.getInstance().toast("输入姓名为空")
                //神策埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }

            if (!StringUtil.hasData(contentCard)) {
                ToastUtil.getInstance().toast("输入证件号码为空")
                //神策埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }

            if (!StringUtil.hasData(contentNick)) {
                ToastUtil.getInstance().toast("输入账号昵称为空")
                //神策埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }

            //三要素校验
            mPhoneBindViewModel.check(contentName, contentNick, contentCard, if (fromType == 0) 1 else 2)

            //神策埋点
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initViews() {
        btn_next = findViewById(R.id.btn_next)
        name_layout = findViewById(R.id.name_layout)
        id_card_layout = findViewById(R.id.id_card_layout)
        id_nick_layout = findViewById(R.id.id_nick_layout)
    }

    /**
     * A null response or a nonzero error counts as failure. On success, the mode picks the next
     * screen and toast, and the activity finishes in both modes. On failure, bind mode only toasts
     * the server message. Unbind mode toasts and stops for error 1005. For any other error it
     * shows the message in a dialog, with cancelable passed as false, whose listener just
     * dismisses it.
     */
    private fun handleVerifyResult(response: QieResult<*>?) {
        //验证成功，跳转到下一步
        if (response != null && (response.error == 0)) {
            //跳转到绑定手机
            if (fromType == 0) {
                ARouterNavigationManager.getInstance().gotoBindPhone(0)
                ToastUtil.getInstance().toast("验证通过，请绑定新的手机号")
            } else {
                //跳转到个人信息
                ARouterNavigationManager.getInstance().gotoUserInfo()
                ToastUtil.getInstance().toast("验证通过，手机号已解绑")
            }
            // Runs after the navigation call, so the next screen is started before this one
            // closes.
            finish()
        } else {
            //验证失败
            if (fromType == 0) {
                ToastUtils.getInstance().toast(response?.msg)
            } else {
                if (response != null && response.error == 1005) {
                    ToastUtils.getInstance().toast(response.msg)
                    return
                }

                val showBindDialog = showBindDialog("提示", response?.msg.toString(),
                        "取消", "确认", false)

                showBindDialog.setListener { showBindDialog.dismiss() }
            }
        }
    }

    private fun showBindDialog(title: String, content: String, cancelText: String, confirmText: String, cancelable: Boolean): BindPhoneAlertDialog {
        // The dialog from getInstance is passed both as the receiver and as an argument. It is
        // returned so the caller can attach a listener.
        val dialog = BindPhoneAlertDialog.getInstance()

        dialog.showBindDialog(this.supportFragmentManager, dialog, title, content, cancelText, confirmText, cancelable)
        return dialog
    }

    private fun updateUserInfo() {
        // Posts a BindMobileEvent with type 0 on the default EventBus, where every registered
        // subscriber receives it.
        val event = BindMobileEvent()
        event.type = 0
        EventBus.getDefault().post(event)
    }

    override fun initView() {
        initViews()

        // The three rows share one item layout, so et_content, iv_clean_content and tv_des are
        // looked up inside each container. A lookup on the activity would find only one of them.
        etContentName = name_layout.findViewById(R.id.et_content)
        etContentCard = id_card_layout.findViewById(R.id.et_content)
        etContentNick = id_nick_layout.findViewById(R.id.et_content)
        val ivNameCleanIcon = name_layout.findViewById<ImageView>(R.id.iv_clean_content)
        val ivIdCardCleanIcon = id_card_layout.findViewById<ImageView>(R.id.iv_clean_content)
        val ivNickCleanIcon = id_nick_layout.findViewById<ImageView>(R.id.iv_clean_content)

        val tvLineTitle = name_layout.findViewById<TextView>(R.id.tv_des)
        tvLineTitle.setText("姓名")
        etContentName?.setHint("实名认证姓名")
        id_card_layout.findViewById<TextView>(R.id.tv_des).setText("证件号码")
        etContentCard?.setHint("实名认证号码")
        // This is the same view held in etContentCard. Plain text input replaces whatever input
        // type the shared layout gives it.
        id_card_layout.findViewById<EditText>(R.id.et_content).inputType = InputType.TYPE_CLASS_TEXT
        id_nick_layout.findViewById<TextView>(R.id.tv_des).setText("账号昵称")
        etContentNick?.setHint("账号昵称")

        // Each field is paired with its own clear icon from the same row.
        ViewUtil.getInstance().setTextWatcherAndFocusListener(etContentName, ivNameCleanIcon)
        ViewUtil.getInstance().setTextWatcherAndFocusListener(etContentCard, ivIdCardCleanIcon)
        ViewUtil.getInstance().setTextWatcherAndFocusListener(etContentNick, ivNickCleanIcon)

        // The label follows the mode: the next-step text in bind mode and the unbind-phone text
        // otherwise.
        btn_next.setText(if (fromType == 0) "下一步" else "解绑手机号")
    }

    private fun createPhoneBindViewModel(owner: VerificationInfoActivity): PhoneBindViewModel {
        // Uses this activity as the owner, so the model is scoped to this screen.
        return ViewModelProviders.of(owner).get(PhoneBindViewModel::class.java)
    }
}
