/*
 * Sets up the Umeng SDK for the app's channel, registers app keys for the QQ Zone, WeChat and Sina
 * Weibo share platforms, then gets the share API instance and runs UMengUtils.init.
 */
package tv.douyu.control.manager.init;

import android.content.Context;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.Util;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import tv.douyu.base.util.ChannelUtil;
import tv.douyu.misc.util.UMengUtils;

public class UmengTask implements Runnable {

    private Context context;

    public UmengTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {

        String channel = ChannelUtil.getChannel(SoraApplication.getInstance());
        // The arguments are a null app key, the channel, the phone device type, and the
        // UMENG_MESSAGE_SECRET value from the app's meta-data.
        UMConfigure.init(context, null, channel, UMConfigure.DEVICE_TYPE_PHONE,
                Util.getAppMetaData(context, "UMENG_MESSAGE_SECRET"));

        // The platform keys are registered before UMShareAPI.get is called below.
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com/sina2/callback");

        // The application context is passed rather than the context this task was given.
        UMShareAPI.get(context.getApplicationContext());
        UMengUtils.init();
    }

}
