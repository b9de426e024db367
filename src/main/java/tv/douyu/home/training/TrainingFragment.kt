/*
 * Shows a training page in an AdvancedWebView whose URL comes from the miniInfo cached by
 * MiniProgramManager. When the fragment becomes visible and nothing is cached, it fetches that
 * info through TrainingViewModel. initDatas observes the response, caches it and loads its URL.
 * Later instances can therefore load straight from initUI. When a page finishes loading, the
 * fragment hides the loading icon and asks the user once whether to open the mini program.
 */
package tv.douyu.home.training

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import kotlinx.android.synthetic.main.fragment_training.*
import tv.douyu.base.view.AdvancedWebView
import tv.douyu.misc.util.UserInfoManager
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.dialog.MyAlertDialog

class TrainingFragment : SoraFragment() {

    companion object {
        fun newInstance() = TrainingFragment()
    }

    /**
     * Created on first use and scoped to this fragment.
     */
    private val mModel by lazy { ViewModelProviders.of(this).get(TrainingViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_training)
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        if (mImmersionBar != null) {
            mImmersionBar!!.statusBarDarkFont(false, 0.2f).navigationBarColor(com.torvevia.task.R.color.black).init()
        }
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // With nothing cached the info is fetched. With a cached non-empty URL the web view is
        // only redrawn, not reloaded.
        if (isVisibleToUser && MiniProgramManager.getInstance().miniInfo == null) {
            mModel.getTrainingInfo()
        } else if (isVisibleToUser) {
            if (!TextUtils.isEmpty(MiniProgramManager.getInstance().miniInfo?.url)) {
                webview.invalidate()
            }
        }
    }

    override fun initUI() {
        // Local flag captured by the chrome client, so the confirm dialog appears at most once per
        // initUI call.
        var dialogIsShow = false;
        (webview as AdvancedWebView).apply {
            settings.apply {
                javaScriptEnabled = true
                setSupportZoom(true)
                defaultTextEncodingName = "UTF-8"
                useWideViewPort = true
                loadWithOverviewMode = true
                // Every load goes to the network and skips the cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                // Appends the app marker and version directly to the existing user agent, with no
                // separator.
                userAgentString = this.userAgentString + "QieAppClient/" + SoraApplication.versionName
            }
            // The token is read once during setup. A user who is not logged in gets an empty
            // app-token header instead of no header.
            if(UserInfoManager.getInstance().hasLogin()){
                var token = UserInfoManger.getInstance().getUserInfoElemS("token")
                addHttpHeader("app-token", token)
            }else{
                addHttpHeader("app-token", "")
            }
            addHttpHeader("app-from", "Android")

            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // Progress can reach 100 more than once, for example on reloads. The flag
                    // keeps the dialog to a single showing.
                    if (newProgress == 100) {
                        val iconView: ImageView? = iv_loading
                        iconView?.visibility = View.GONE
                        if (!dialogIsShow) {
                            showConfirmDialog()
                            dialogIsShow = true
                        }
                    }
                }
            }
            // Without a cached URL nothing loads here, and the page waits for the observer in
            // initDatas.
            if (!TextUtils.isEmpty(MiniProgramManager.getInstance().miniInfo?.url)) {
                loadUrl(MiniProgramManager.getInstance().miniInfo?.url)
            }
        }

        btn_open_mini_program.setOnClickListener { }
    }

    override fun initDatas() {
        mModel.getTrainingInfoResp().observe(this, Observer {
            // Only error code 0 is acted on; any other code leaves the page unchanged.
            when (it?.error!!) {
                0 -> {
                    // Caches the info in the singleton, so later visits skip the request.
                    MiniProgramManager.getInstance().miniInfo = it?.data
                    webview.loadUrl(MiniProgramManager.getInstance().miniInfo?.url)
                }
            }
        })
    }

    private fun showConfirmDialog() {
        var dialog = MyAlertDialog(mActivity)
        dialog.setNegativeBtn("取消")
        dialog.setPositiveBtn("允许")
        dialog.setMessage("即将打开\"示例学堂\"小程序")
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            // Confirm dismisses the dialog and then opens the mini program; cancel only dismisses
            // it.
            override fun confirm() {
                dialog.dismiss()
                MiniProgramManager.getInstance().openMiniProgram()
            }

            override fun cancel() {
                dialog.dismiss()
            }
        })
        // Lets the back key or an outside tap close the dialog without opening anything.
        dialog.setCancelable(true)
        dialog.show()
    }

    private fun isWxAppSupported(): Boolean {
        val api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID")
        val wxAppSupported = api.wxAppSupportAPI
        // True when the API level reported by WeChat is at or above this fixed threshold.
        return wxAppSupported >= 0x22000001
    }

}
