/*
 * Application subclass that, after the base startup, initialises Umeng analytics, registers QQ
 * Zone, Weixin and Sina Weibo share credentials, obtains the Umeng share API and starts Sensors
 * analytics, tagging both analytics services with the install channel.
 */
package tv.douyu

import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.Util
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import tv.douyu.base.util.ChannelUtil

class UserDebugApplication : SoraApplication() {

    override fun onCreate() {
        super.onCreate()
        val channel = ChannelUtil.getChannel(SoraApplication.getInstance())
        // The push secret is read from manifest meta-data under UMENG_MESSAGE_SECRET.
        UMConfigure.init(this,null,channel,
            UMConfigure.DEVICE_TYPE_PHONE,Util.getAppMetaData(this,"UMENG_MESSAGE_SECRET"))
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID",
            "YOUR_QQ_APP_KEY")
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET",
            "https://sns.whalecloud.com/sina2/callback")
        // Obtained only after all three platform credentials above are set.
        UMShareAPI.get(this)
        SensorsManager.init(this,ChannelUtil.getChannel(this),true)
    }
    
}
