/*
 * Launches a WeChat mini program through the WeChat open SDK, or shows a toast asking the user to
 * install WeChat when the installed API level is too low. One lazily created instance holds
 * miniInfo, which callers set before calling openMiniProgram to choose the program's userName and
 * path.
 */
package tv.douyu.home.training

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.base.util.ToastUtils

class MiniProgramManager private constructor() {

    companion object {
        @get:JvmName("instance")
        val instance: MiniProgramManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MiniProgramManager() }

        // Kotlin callers write getInstance(), as Java callers do through Companion.
        fun getInstance(): MiniProgramManager = instance
    }


    var miniInfo: TrainingInfoBean? = null


    fun openMiniProgram() {
        if (isWeChatSupported()) {
            val iwxapi = WXAPIFactory.createWXAPI(SoraApplication.getInstance(), "YOUR_WECHAT_APP_ID")
            val req = WXLaunchMiniProgram.Req()
            // Each field falls back on its own, so a miniInfo that has only a path still uses the
            // default userName.
            req.userName = if (instance.miniInfo?.userName != null) instance.miniInfo?.userName else "YOUR_MINI_PROGRAM_ID"
            req.miniprogramType = 0
            req.path = if (instance.miniInfo?.path != null) instance.miniInfo?.path else "pages/index/main" //拉起小程序页面的可带参路径
            iwxapi.sendReq(req)
        } else {
            ToastUtils.getInstance().toast("请安装微信")
        }
    }


    private fun isWeChatSupported(): Boolean {
        val iwxapi = WXAPIFactory.createWXAPI(SoraApplication.getInstance(), "YOUR_WECHAT_APP_ID")
        return iwxapi.wxAppSupportAPI >= 0x22000001
    }

}
