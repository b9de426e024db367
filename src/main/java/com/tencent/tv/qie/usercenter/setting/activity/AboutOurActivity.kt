/*
 * Shows the installed app version and opens the user agreement, the privacy policy or a QQ group
 * join from this about screen. The agreement links load a path under QieNetClient.NODE_BASE_URL
 * into RecoWebActivity, passing title, share and url in a Bundle. Joining a group sends a
 * custom-scheme Intent that carries the key from ConfigUtils. The companion switchAPI is
 * independent of the screen: it flips the stored API environment and re-points both network
 * clients.
 */
package com.tencent.tv.qie.usercenter.setting.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.util.ApplicationUtil
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.web.RecoWebActivity
import com.umeng.analytics.MobclickAgent
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.CommonUtils
import tv.douyu.misc.util.ConfigUtils

@Route(path = "/app/about_our_activity")
class AboutOurActivity : SoraActivity() {
    private lateinit var about_version: TextView
    private lateinit var ll_version: LinearLayout
    private lateinit var ll_service_agreement: LinearLayout
    private lateinit var ll_privacy_agreement: LinearLayout
    private lateinit var tv_qq: TextView
    private lateinit var ll_join_qq: LinearLayout
    private lateinit var rl_container: RelativeLayout
    var toast: ToastUtils? = null

    /**
     * Calls initViews first because every lateinit view field must be bound before it is read
     * below; touching one earlier throws UninitializedPropertyAccessException.
     */
    override fun initView() {
        initViews()
        toast = ToastUtils.getInstance()
        try {
            // getPackageInfo can throw NameNotFoundException; the catch leaves the version text as
            // the layout default instead of crashing the screen.
            about_version.setText(packageManager.getPackageInfo(packageName, 0).versionName)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The group key is read on each click, not cached, so a changed config value is picked up
        // without reopening the screen.
        ll_join_qq.setOnClickListener { v: View? ->
            val key = ConfigUtils.JOINQQGROUPKEY()
            joinQQGroup(key)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        ll_service_agreement.setOnClickListener(View.OnClickListener { v: View? ->
            gotoServiceAgreement()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        ll_privacy_agreement.setOnClickListener(View.OnClickListener { v: View? ->
            gotoPrivacyAgreement()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        setNavigationColor("FFFAFAFA")
    }

    private fun initViews() {
        about_version = findViewById(R.id.about_version)
        ll_version = findViewById(R.id.ll_version)
        ll_service_agreement = findViewById(R.id.ll_service_agreement)
        ll_privacy_agreement = findViewById(R.id.ll_privacy_agreement)
        tv_qq = findViewById(R.id.tv_qq)
        ll_join_qq = findViewById(R.id.ll_join_qq)
        rl_container = findViewById(R.id.rl_container)
    }

    private fun gotoServiceAgreement() {
        MobclickAgent.onEvent(this, "setting_add_qq")
        // The analytics event is sent before the double-click guard, so rapid repeated taps are
        // still counted while only the first opens the page.
        if (CommonUtils.isFastDoubleClick()) {
            return
        }
        val bundle = Bundle()
        bundle.putString("title", "用户协议")
        bundle.putBoolean("share", false)
        // The web page URL is the node base host plus a fixed path, so switching the API
        // environment also changes which host serves the agreement.
        bundle.putString("url", QieNetClient.NODE_BASE_URL + "/cms/special/protocol/protocol")
        SwitchUtil.startActivity(this, RecoWebActivity::class.java, bundle)
    }

    private fun gotoPrivacyAgreement() {
        MobclickAgent.onEvent(this, "setting_click_privacy")
        if (CommonUtils.isFastDoubleClick()) {
            return
        }
        val bundle = Bundle()
        bundle.putString("title", "隐私政策")
        bundle.putBoolean("share", false)
        bundle.putString("url", QieNetClient.NODE_BASE_URL + "/cms/special/protocol/privacy")
        SwitchUtil.startActivity(this, RecoWebActivity::class.java, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
    }

    /**
     * 发起添加群流程。
     *
     * @param key 加群所用的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     */
    private fun joinQQGroup(key: String): Boolean {
        MobclickAgent.onEvent(this, "setting_add_qq")
        val intent = Intent()
        // The group key is appended unescaped to the end of the already percent-encoded inner URL,
        // so a key containing reserved characters would change the query.
        intent.data =
                Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
        // 以新任务启动手Q加群页面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // startActivity throws when no installed app handles the mqqopensdkapi scheme; the
            // catch turns that into a snackbar tip and a false result.
            startActivity(intent)
            return true
        } catch (e: Exception) {
            // 未安装手Q或安装的版本不支持
            if (toast != null) {
                // The snackbar is anchored to rl_container; if toast is null nothing is shown and
                // the method still returns false.
                toast!!.toastBySnackbar(rl_container, getString(R.string.uninstall_qq_tip))
            }
            return false
        }
    }

    companion object {
        /**
         * Debug long press on the home avatar: flips the stored API environment between "release"
         * and "debug" and points both network clients at the matching hosts.
         */
        fun switchAPI() {
            // toDebug is true only when the stored value is exactly "release"; any other stored
            // value switches to release, so two calls from "release" give debug and then release
            // again.
            val toDebug = "release" == MmkvManager.getInstance().APIEnvironment
            MmkvManager.getInstance().APIEnvironment = if (toDebug) "debug" else "release"
            QieNetClient.switchAPi(toDebug, false)
            QieNetClient2.switchAPi(toDebug, false)
            val tip = if (toDebug) R.string.switch_api_to_debug else R.string.switch_api_to_release
            ToastUtils.getInstance().showNewToast(ApplicationUtil.context.getString(tip))
        }
    }
}
