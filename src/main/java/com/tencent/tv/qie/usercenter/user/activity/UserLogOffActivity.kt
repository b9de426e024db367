/*
 * Account deletion screen driven by userLogoffState: 0 not applied, 1 applied, 2 approved. The
 * state is read from UserInfoManager in onPostCreate, and switchLogoffState reshapes the views to
 * match. A single button does different work per state. The view model's results feed back in: an
 * accepted application moves the state to 1. A confirmed deletion clears the user info and closes
 * both UserInfoActivity and this page.
 */
package com.tencent.tv.qie.usercenter.user.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.databinding.ActivityUserLogOffBinding
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ViewModelProviders

import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManager

class UserLogOffActivity : SoraActivity(){

    // 注销处理结果类型
    val LOGOUT_COMMIT = "1" // 提交申请

    val LOGOUT_CONFIRM = "2"    // 确认注销

    private lateinit var mViewBinding: ActivityUserLogOffBinding

    private val mViewModel: UserLogoffViewModel by lazy {
        createLogoffViewModel(this)
    }

    /**
     * Values outside 0..2 match no branch in switchLogoffState or the click handler, so they leave
     * the initial layout unchanged.
     */
    private var userLogoffState = 0 // 0-未申请注销；1-注销中；2-注销申请已通过

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before onPostCreate, which reads it throughout.
        mViewBinding = ActivityUserLogOffBinding.inflate(LayoutInflater.from(this))
        setContentView(mViewBinding.root)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // For example, "2" gives 2; a value that is not a number falls back to 0.
        userLogoffState = UserInfoManager.instance.getLogoutState().toIntOrNull() ?: 0
        switchLogoffState()

        val number = UserInfoManager.instance.getUserInfoElemS("mobilePhone")
        // The stored phone is shown read-only. Type 6 is set as given.
        mViewBinding.itNumber.setNumber(number)
        mViewBinding.itNumber.modifiable(false)
        mViewBinding.itNumber.type = 6

        mViewModel.logoffState.observe(this, onLogoffStateResult(this))
        mViewModel.logoffConfirm.observe(this, onLogoffConfirmResult(this))

        mViewBinding.btnLogoffConfirm.setOnClickListener(onConfirmButtonClick(this))
    }

    /**
     * State 0 has no branch, so it keeps the layout's own visibility, with the hint shown. State 1
     * hides the button and inputs and shows only the result texts. State 2 keeps the button but
     * relabels it for the final confirmation.
     */
    private fun switchLogoffState() {
        when (userLogoffState) {
            1 -> {
                // 注销申请已提交
                mViewBinding.tvUserLogoffHint.visibility = View.GONE
                mViewBinding.btnLogoffConfirm.visibility = View.GONE
                mViewBinding.itNumber.visibility = View.GONE
                mViewBinding.etVerifyCode.visibility = View.GONE

                mViewBinding.logoffResult.visibility = View.VISIBLE
                mViewBinding.logoffResult.text = resources.getString(R.string.user_logoff_has_commit)
                mViewBinding.logoffResultHint.visibility = View.VISIBLE
            }
            2 -> {
                // 注销申请已通过
                mViewBinding.tvUserLogoffHint.visibility = View.GONE
                mViewBinding.btnLogoffConfirm.text = "确认注销"

                mViewBinding.logoffResult.visibility = View.VISIBLE
                mViewBinding.logoffResult.text = resources.getString(R.string.user_logoff_has_passed)
            }
        }
    }

    companion object {
        /**
         * The server message is toasted whether or not the call succeeded. Only success moves the
         * page to state 1 and refreshes the views.
         */
        private fun onLogoffStateResult(activity: UserLogOffActivity) : (QieResult<*>) -> Unit = { result ->
            ToastUtils.getInstance().toast(result.msg)
            if(result.isOK) {
                activity.userLogoffState = 1
                activity.switchLogoffState()
            }
        }

        /**
         * User info is cleared before the user page and this page are finished.
         */
        private fun onLogoffConfirmResult(activity: UserLogOffActivity) : (QieResult<*>) -> Unit = { result ->
            if(result.isOK) {
                UserInfoManager.instance.cleanUserInfo()
                QieActivityManager.getInstance().finishActivity(UserInfoActivity::class.java)
                activity.finish()
            } else {
                ToastUtils.getInstance().toast(result.msg)
            }
        }

        /**
         * The lambda is labeled so the input checks can leave early with return@click without
         * sending a request.
         */
        private fun onConfirmButtonClick(activity: UserLogOffActivity): (View) -> Unit {
            return click@{
                // A user in state 0 with no bound phone skips the phone and code step and requests
                // deletion with no code.
                if (activity.userLogoffState == 0 && !UserInfoManager.instance.hasBindPhone()) {
                    // 未绑定手机，直接请求注销
                    activity.mViewModel.logoff("")
                } else {
                    when (activity.userLogoffState) {
                        0 -> {
                            // In state 0 the button takes two taps. The first, while the hint is
                            // visible, swaps the hint for the phone and code inputs. The second
                            // validates and submits.
                            if (activity.mViewBinding.tvUserLogoffHint.visibility == View.VISIBLE) {
                                // 注销提示展示时点击，切换到手机号和验证码输入
                                activity.mViewBinding.tvUserLogoffHint.visibility = View.GONE
                                activity.mViewBinding.btnLogoffConfirm.text = "确认注销"

                                activity.mViewBinding.itNumber.visibility = View.VISIBLE
                                activity.mViewBinding.etVerifyCode.visibility = View.VISIBLE
                            } else {
                                // 已展示手机号和验证码输入，校验后请求注销
                                val number = activity.mViewBinding.itNumber.number()
                                // The number is only checked for being non-empty; only the
                                // verification code is sent to logoff.
                                if (number.isNullOrEmpty()) {
                                    ToastUtils.getInstance().toast("手机号不能为空")
                                    return@click
                                }
                                if (activity.mViewBinding.etVerifyCode.text.toString().isEmpty()){
                                    ToastUtils.getInstance().toast("验证码不能为空")
                                    return@click
                                }
                                activity.mViewModel.logoff(activity.mViewBinding.etVerifyCode.text.toString())
                            }
                        }
                        1 -> {
                            // 返回
                            activity.finish()
                        }
                        // The outcome arrives through logoffConfirm and is handled by
                        // onLogoffConfirmResult.
                        2 -> {
                            // 注销已通过,点击确认注销
                            activity.mViewModel.logoffConfirm()
                        }
                    }
                }
            }
        }

        /**
         * Returns the activity-scoped view model, so the lazy field and the observers share one
         * instance.
         */
        private fun createLogoffViewModel(activity: UserLogOffActivity) : UserLogoffViewModel {
            return ViewModelProviders.of(activity).get(UserLogoffViewModel::class.java)
        }
    }
}
