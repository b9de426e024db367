/*
 * Shows the account security screen. It fills the uid, phone and identity-verification rows from
 * UserInfoManager and sends row taps to the binding, verification, logoff, web and
 * third-party-account screens. The view binding is created in onCreate and read by every other
 * method, so it must be inflated before any of them runs. onPostCreate attaches the listeners and
 * fills the labels. onActivityResult refills the labels when the bind-phone screen (request 34) or
 * the id-auth screen (request 86) returns RESULT_OK.
 */
package com.tencent.tv.qie.usercenter.user.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.databinding.ActivityAccountSerourityBinding
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.StringUtil
import com.umeng.analytics.MobclickAgent

import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.CommonUtils
import tv.douyu.user.manager.UserInfoManager

class AccountSecourityActivity : SoraActivity(), View.OnClickListener {

    private lateinit var mViewBinding: ActivityAccountSerourityBinding

    /**
     * The number is shown only when the bound flag is true and StringUtil.hasData accepts the
     * string. For example, a bound account with an empty number still gets the bind button.
     */
    private fun updatePhoneStatus(hasBindPhone: Boolean, mobilePhone: String?) {
        if (hasBindPhone && StringUtil.hasData(mobilePhone)) {
            mViewBinding.mobileTxt.visibility = View.VISIBLE
            mViewBinding.mobileTxt.text = mobilePhone
            mViewBinding.bindMobileBtn.visibility = View.GONE
        } else {
            mViewBinding.mobileTxt.visibility = View.GONE
            mViewBinding.bindMobileBtn.visibility = View.VISIBLE

        }
    }

    private fun updateUserInfo() {
        mViewBinding.tvUid.text = UserInfoManager.getInstance().uid
        // Every refresh copies the uid text to the primary clipboard, replacing whatever was there
        // before.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, mViewBinding.tvUid.text)
        clipboard.primaryClip = clip
        var mobilePhone = UserInfoManager.getInstance().getUserInfoElemS("mobilePhone")
        updatePhoneStatus(UserInfoManager.getInstance().hasBindPhone(), mobilePhone)
        // ident_status "2" shows the certified label and "1" shows the under-review label, and
        // both turn off clicks on the row. Any other value, including null, turns clicks back on
        // and shows the not-verified label.
        if ("2" == UserInfoManager.getInstance().getUserInfoElemS("ident_status")) {
            mViewBinding.rlGotoAuth.isClickable = false
            mViewBinding.tvIdCardNum.setText(R.string.certified)
            mViewBinding.tvIdCardNum.visibility = View.VISIBLE
            mViewBinding.tvNoAuth.visibility = View.GONE
        }else if ("1" == UserInfoManager.getInstance().getUserInfoElemS("ident_status")) {
            mViewBinding.rlGotoAuth.isClickable = false
            mViewBinding.tvIdCardNum.setText(R.string.cover_status_examining)
            mViewBinding.tvIdCardNum.visibility = View.VISIBLE
            mViewBinding.tvNoAuth.visibility = View.GONE
        } else {
            mViewBinding.rlGotoAuth.isClickable = true
            mViewBinding.tvIdCardNum.visibility = View.GONE
            mViewBinding.tvNoAuth.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // These request codes match the ones passed in onClick. Only the return from the
        // bind-phone screen also logs an analytics event.
        if ((RESULT_OK == resultCode) && (34 == requestCode)) {
            MobclickAgent.onEvent(this, "usercenter_bind_number_change_return_usercenter")
           updateUserInfo()
        } else if ((RESULT_OK == resultCode) && (86 == requestCode)) {
            updateUserInfo()
        }
    }

    override fun onClick(v: View?) {
        // isFastDoubleClick drops taps that come in quick succession, and a null view is ignored.
        if (!CommonUtils.isFastDoubleClick() && v != null) {
            when (v.id) {
                R.id.bind_mobile_btn -> {
                    MobclickAgent.onEvent(this, "6_usercenter_function_click", "4")
                    // Request code 34 routes this screen's result back to onActivityResult.
                    SwitchUtil.startActivityForResult(
                        activity, BindMobileActivity::class.java, null, 34
                    )
                }
                R.id.mobile_txt -> {
                    //手机号码

                    MobclickAgent.onEvent(this, "6_usercenter_function_click", "4")
                    // The stored number is passed under the key "tel".
                    val bundle = Bundle()
                    bundle.putString(
                        "tel",
                        UserInfoManager.getInstance().getUserInfoElemS("mobilePhone")
                    )
                    readyGo(TelNumberActivity::class.java, bundle)
                }
                R.id.rl_goto_auth -> {
                    //实名认证
                    if (!UserInfoManager.getInstance().hasBindPhone()) {
                        ToastUtils.getInstance().toast(
                            getString(R.string.open_recorder_need_bind_phone)
                        )
                        val intent = Intent(this, BindMobileActivity::class.java)
                        intent.putExtra("intent_flag", 1)
                        startActivity(intent)
                    } else {
                        ARouter.getInstance().build("/recorder/id_auth")
                            .navigation(this, 86)
                    }
                    MobclickAgent.onEvent(this, "6_usercenter_function_click", "5")
                }

                R.id.rl_delete_user -> {
                    startActivity( Intent(context, UserLogOffActivity::class.java))
                }
                R.id.rl_receive_address -> {
                    // The address is NODE_BASE_URL followed by a fixed path.
                    val url = QieNetClient.NODE_BASE_URL + "/cms/special/2018/liverlottery#/index"
                    ARouterNavigationManager.getInstance().gotoWebActivity(url, false)
                }
                R.id.rl_bind_third -> {
                    ARouter.getInstance().build("/app/bind_third_account_activity")
                        .navigation()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created here, before onPostCreate and the click handlers read it.
        mViewBinding = ActivityAccountSerourityBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
    }

    /**
     * This runs after onCreate, so the binding already exists when the listeners are attached and
     * the labels are filled. The labels come last, as attaching a listener makes a row clickable.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mViewBinding.mobileTxt.setOnClickListener(this)
        mViewBinding.bindMobileBtn.setOnClickListener(this)
        mViewBinding.rlGotoAuth.setOnClickListener(this)
        mViewBinding.rlDeleteUser.setOnClickListener(this)
        mViewBinding.rlReceiveAddress.setOnClickListener(this)
        mViewBinding.rlBindThird.setOnClickListener(this)
        updateUserInfo()
    }
}
