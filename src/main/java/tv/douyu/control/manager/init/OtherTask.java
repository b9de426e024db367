/*
 * Runs one batch of third-party SDK setup in a fixed sequence on whichever thread calls run: push
 * registration with the current login state, feedback, a SIM-card SDK, the TVK video SDK, and then
 * the WeChat, QQ and Weibo managers. Push and feedback take application singletons, while the rest
 * use the context given to the constructor.
 */
package tv.douyu.control.manager.init;

import android.content.Context;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.welvebex.qq.QqManager;
import com.welvebex.weibo.WeiBoManager;
import com.welvebex.weixin.WxManager;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.push.JpushDelegate;

import com.tencent.tv.qie.app.QieApplication;

public class OtherTask implements Runnable{

    private static final int MEMORY_CACHE_SIZE = 20 * 1024 * 1024;
    private static final long DISK_CACHE_SIZE = 30L * 1024 * 1024;
    private static final String CACHE_NAME = "fresco";
    /**
     * Passed to TVKSDKMgr.initSdk in run.
     */
    private static final String SDK_KEY = "YOUR_TVK_SDK_KEY";

    private Context context;
    public OtherTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        //极光
        JpushDelegate jpushDelegate = new JpushDelegate();
        // Login state is read once here and handed to the push delegate, so a later login does not
        // reach this call.
        jpushDelegate.onCreate(QieApplication.getInstance(),false,QieApplication.getInstance().isLogin());


        FeedbackAPI.init(SoraApplication.getInstance(),"YOUR_FEEDBACK_APP_KEY","YOUR_FEEDBACK_APP_SECRET");

        KingSimCardManager.initKingCardSDK(context, false);

        TVKSDKMgr.initSdk(context, SDK_KEY, "");

        WxManager.Companion.getInstance().initWxApi(context);

        QqManager.Companion.getInstance().createInstance(context);

        WeiBoManager.Companion.getInstance().initSdk(context);

    }
}
