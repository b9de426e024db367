/*
 * Shows the about screen: the installed version name plus rows that open a group-join deep link,
 * the service agreement and the privacy agreement, with taps logged to Umeng analytics. initView
 * wires up the rows. It also sets toast, so no snackbar can appear before it runs.
 * toggleApiEnvironment flips the stored API environment between "release" and "debug" and switches
 * three network clients to match.
 */
package tv.douyu.user.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.net.QieNetClient
import com.umeng.analytics.MobclickAgent
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.UMengUtils
import tv.douyu.control.api.APIHelper
import tv.douyu.control.manager.MmkvManager
import tv.douyu.misc.util.CommonUtils
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.retrofit.http.HttpMethods
import tv.douyu.view.activity.PrivacyAgreementWebActivity
import tv.douyu.view.activity.ServiceAgreementWebActivity

class AboutOurActivity : BaseBackActivity() {
    /**
     * Stays null until initView runs; both snackbar paths check it first.
     */
    var toast: ToastUtils? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
    }

    override fun onResume() {
        super.onResume()
        UMengUtils.onResumeAndPage(this, "关于我们")
    }

    override fun onPause() {
        super.onPause()
        UMengUtils.onPauseAndPage(this, "关于我们")
    }

    override fun initView() {
        this.toast = ToastUtils.getInstance()
        try {
            // Reads versionName from PackageManager; on any failure the error is printed and the
            // label keeps its layout text.
            val aboutTextView = this.findViewById<View>(R.id.about_version) as TextView
            aboutTextView.text = this.packageManager.getPackageInfo(this.packageName, 0).versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }

        this.findViewById<View>(R.id.ll_join_qq).setOnClickListener {
            this@AboutOurActivity.joinQq("YOUR_QQ_GROUP_KEY")
        }

        this.findViewById<View>(R.id.ll_version).setOnClickListener {
        }
        this.findViewById<View>(R.id.ll_service_agreement).setOnClickListener { this@AboutOurActivity.openServiceAgreement() }


        this.findViewById<View>(R.id.ll_privacy_agreement).setOnClickListener { this@AboutOurActivity.openPrivacyAgreement() }
    }

    private fun joinQq(key: String): Boolean {
        var result = false
        MobclickAgent.onEvent(this, "setting_add_qq")
        val intent = Intent()
        // The key is appended inside the already URL-encoded url query parameter of the deep link.
        intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
        // NEW_TASK lets the target app start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
            result = true
        } catch (e: Exception) {
            if (toast != null) {
                toast!!.toastBySnackbar(findViewById<RelativeLayout>(R.id.rl_container), getString(com.torvevia.task.R.string.uninstall_qq_tip))
            }
            result = false
        }

        return result
    }

    private fun openServiceAgreement() {
        MobclickAgent.onEvent(this, "setting_add_qq")
        if (!CommonUtils.isFastDoubleClick()) {
            SwitchUtil.startActivity(this, ServiceAgreementWebActivity::class.java)
        }
    }

    private fun openPrivacyAgreement() {
        MobclickAgent.onEvent(this, "setting_click_privacy")
        if (!CommonUtils.isFastDoubleClick()) {
            val bundle = Bundle()
            // The privacy page receives its title through the "title" extra.
            bundle.putString("title", "隐私政策")
            SwitchUtil.startActivity(this, PrivacyAgreementWebActivity::class.java, bundle)
        }
    }

    private fun toggleApiEnvironment() {
        // "release" switches to debug; any other stored value, including none, switches to
        // release.
        if ("release" == MmkvManager.instance.aPIEnvironment) {
            MmkvManager.instance.aPIEnvironment = "debug"
            // APIHelper, HttpMethods and QieNetClient are switched together with the stored value,
            // false for debug and true for release.
            APIHelper.switchAPi(false)
            HttpMethods.switchAPi(false)
            QieNetClient.switchAPi(false)
            if (this.toast != null) {
                this.toast!!.toastBySnackbar(this.findViewById<RelativeLayout>(R.id.rl_container), this.getString(R.string.switch_api_to_debug))
            }
        } else {
            MmkvManager.instance.aPIEnvironment = "release"
            APIHelper.switchAPi(true)
            HttpMethods.switchAPi(true)
            QieNetClient.switchAPi(true)
            if (this.toast != null) {
                this.toast!!.toastBySnackbar(findViewById<RelativeLayout>(R.id.rl_container), getString(R.string.switch_api_to_release))
            }
        }
    }

}
