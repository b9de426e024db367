/*
 * Shows the first-run privacy notice, with tappable links to the privacy policy and the service
 * agreement, and records in shared preferences that the notice was handled. Agreeing, the other
 * button and a back press each set the privacy_guide_show flag to true. The other button also logs
 * out a signed-in user through toLogOut before dismissing. Attaching the window also stores the
 * installed versionCode in preferences.
 */
package tv.douyu.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils

import cn.jpush.android.api.JPushInterface
import cn.pedant.SweetAlert.SweetAlertDialog

import com.huawei.android.hms.agent.HMSAgent
import com.huawei.android.hms.agent.hwid.handler.SignOutHandler
import com.huawei.hms.support.api.hwid.SignOutResult
import com.torvevia.task.TaskCenterFinishEvent
import com.torvevia.tv.utils.jupush.lib.util.JPush
import com.tencent.tv.qie.util.IntentUtil
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.dialog_privacy_guide.*

import tv.douyu.base.R
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.InfoCallback
import tv.douyu.login.LoginMediaHolder
import tv.douyu.main.EventUpDataAv
import tv.douyu.misc.util.CommonUtils
import tv.douyu.misc.util.Constants
import tv.douyu.misc.util.Dlog
import tv.douyu.misc.util.ShardPreUtils
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.activity.PrivacyAgreementWebActivity
import tv.douyu.view.activity.ServiceAgreementWebActivity
import tv.douyu.view.eventbus.LoginStateRefreshEvent
import tv.douyu.view.eventbus.LogoutEvent
import tv.douyu.view.view.HtmlTextView

class PrivacyGuideDialog(val mContext: Context) : Dialog(mContext, R.style.error_dialog) {

    init {
        window?.setContentView(com.tencent.tv.qie.R.layout.dialog_privacy_guide)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tv_guide_content.setForegroundColorSpan(com.torvevia.task.R.color.transparent, com.torvevia.task.R.color.color_black_151515)
        tv_guide_content.setHtml(tv_guide_content,
                "欢迎使用示例应用！我们将通过《<a href=url1>隐私政策</a>》和《<a href=url2>示例应用软件许可及服务协议</a>》帮助您了解我们收集、使用、存储和共享个人信息的情况，特别是我们所采集的个人信息与用途的对应关系。<br/><br/>" +
                        "此外，您还能了解到您所享有的相关权利及实现途径，以及我们为保护好您的个人信息所采用的安全技术。<br/><br/>" +
                        "如您同意，请点击下方按钮开始接受我们的服务。", android.R.color.transparent)
        // Links are matched by their href text, so the url1 and url2 placeholders in the HTML
        // above must stay in step with these checks; any other href is ignored.
        tv_guide_content.setOnLinkClickable(object : HtmlTextView.OnLinkClickable {
            override fun onClick(url: String) {
                if (TextUtils.equals("url1", url)) {
                    startPrivacyAgreement()
                } else if (TextUtils.equals("url2", url)) {
                    startServiceAgreement()
                }
            }
        })
        tv_look_live.setOnClickListener {
            ShardPreUtils.getInstant().setBoolPreference("privacy_guide_show", true)
            if (UserInfoManger.getInstance().hasLogin()) {
                toLogOut()
            }
            dismiss()
        }
        tv_agree.setOnClickListener {
            ShardPreUtils.getInstant().setBoolPreference("privacy_guide_show", true)
            dismiss()
        }
        // Outside touches are blocked, but back is still allowed and is handled in onBackPressed.
        setCanceledOnTouchOutside(false)
        val manager = mContext.packageManager
        try {
            val info = manager.getPackageInfo(mContext.packageName, 0)
            // If getPackageInfo throws for the app's own package name, the version code is simply
            // not stored and the dialog still works.
            ShardPreUtils.getInstant().setIntPreference("versionCode", info!!.versionCode)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun startServiceAgreement() {
        // The fast-double-click guard keeps rapid taps on a link from opening the agreement page
        // twice.
        if (!CommonUtils.isFastDoubleClick()) {
            IntentUtil.startActivity(mContext as Activity, ServiceAgreementWebActivity::class.java)
        }
    }

    private fun startPrivacyAgreement() {
        MobclickAgent.onEvent(mContext, "setting_click_privacy")
        if (!CommonUtils.isFastDoubleClick()) {
            val bundle = Bundle()
            bundle.putString("title", "隐私政策")
            IntentUtil.startActivity(mContext as Activity, PrivacyAgreementWebActivity::class.java, bundle)
        }
    }


    override fun show() {
        super.show()
    }

    /**
     * Back dismisses through super and still marks the guide as shown, the same as tapping a
     * button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ShardPreUtils.getInstant().setBoolPreference("privacy_guide_show", true)
    }

    /**
     * Signs out of the Huawei account asynchronously, with the result only logged. It then asks
     * the server to remove the push tag for the current token and JPush registration id, drops the
     * local push tag, clears the stored user info and broadcasts the logout events. The server
     * call reads the token before cleanUserInfo runs, so this order matters.
     */
    private fun toLogOut() {
        HMSAgent.Hwid.signOut(object : SignOutHandler {
            override fun onResult(statusCode: Int, signOutResult: SignOutResult?) {
                if (statusCode == 0 && signOutResult != null) {
                    Dlog.i("华为账号退出登录成功")
                } else {
                    Dlog.i("华为账号退出登录失败")
                }
            }
        }
        )
        APIHelper.getSingleton().removeTag(this, UserInfoManger.getInstance().token, JPush.getInstance().registrationId(), InfoCallback())

        // The second argument is the JPush sequence number for this tag-delete request.
        JPushInterface.deleteTags(context, 524,
                setOf("qie_follow"))

        if (LoginMediaHolder.SHARE_MEDIA != null) {
        }

        val pDialog = SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE)
        pDialog.progressHelper.barColor = Color.parseColor("#A5DC86")
        pDialog.setTitleText(mContext.resources.getString(com.tencent.tv.qie.R.string.logout))
        pDialog.setCancelable(false)
        pDialog.show()
        // Local user state is cleared before the events are posted, so subscribers that refresh on
        // LoginStateRefreshEvent or LogoutEvent see the logged-out user.
        UserInfoManger.getInstance().cleanUserInfo()
        EventBus.getDefault().post(LoginStateRefreshEvent())
        EventBus.getDefault().post(TaskCenterFinishEvent())
        EventBus.getDefault().post(LogoutEvent())
        pDialog.dismiss()
        Constants.SUPPORT_TEAM.clear()
        EventBus.getDefault().post(EventUpDataAv())
    }

}
