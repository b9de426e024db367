/*
 * Sets up the app process: it builds the Room database on demand, initialises swipe-back,
 * third-party SDKs and a debug check, and blocks push until the privacy agreement is accepted. It
 * also clears image caches when memory is low, and shuts the app down when the main screen is
 * destroyed after a close has been requested.
 */
package com.tencent.tv.qie.app;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.room.Room;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.bumptech.glide.Glide;
import com.torvevia.tv.utils.jupush.lib.util.JPush;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.common.util.FrescoUtils;
import com.tencent.tv.qie.db.QieDatabase;
import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.QieActivityManager;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.control.manager.init.InitManager;
import tv.douyu.misc.secure.AntiDebug;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.view.floatwindow.FloatVideoView;

public class QieApplication extends SoraApplication {

    /**
     * The database is built on the first call to getQieDatabase and then shared.
     */
    private static QieDatabase qiedb;

    /**
     * The floating small-window player, or null when none is shown.
     */
    public static FloatVideoView myFV;

    public static QieApplication getInstance() {
        return (QieApplication) mSoraApplication;
    }

    /**
     * Reports the process kill to analytics, exits through the activity manager with the current
     * updating flag, and then unregisters the card-change listener.
     */
    public static void exitApplication(Context context) {
        MobclickAgent.onKillProcess(context);
        QieActivityManager.getInstance().appExit(context, SoraApplication.getInstance().mIsUpdateing);
        // 退出app 关闭监听金卡回调
        KingSimCardManager.onunRegisterOnChangeListener();
    }

    @Nullable
    public static QieDatabase getQieDatabase() {
        // Because the field stays null after a failed build, a later call tries again. With
        // fallbackToDestructiveMigration, a schema version change drops and recreates the tables
        // instead of migrating them.
        if (qiedb == null) {
            try {
                qiedb = Room.databaseBuilder(
                        SoraApplication.mSoraApplication, QieDatabase.class, "qie.db")
                        .fallbackToDestructiveMigration()
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null when the build threw.
        return qiedb;
    }

    @Override
    public void destoryActivity(Activity activity) {
        super.destoryActivity(activity);
        if (needCloseApp && (activity instanceof MainActivity)) {
            // The flag is reset before exiting so that the shutdown runs only once per request.
            QieApplication.needCloseApp = false;
            exitApplication(activity);
        }
    }

    @Override
    public void initPrivacyAgreement() {
        super.initPrivacyAgreement();
        //应用 是否已经同意隐私协议
        if (MmkvManager.Companion.getInstance().isAgreePrivacyAgreement()) {
            return;
        }
        //若没有同意协议，屏蔽推送
        JPush.getInstance().setAuth(SoraApplication.getInstance(), false);
    }


    @Override
    public void initQieApplicationData() {
        getPackageName();
        //初始化右滑关闭页面.
        BGASwipeBackHelper.init(this, null);
        //项目及第三方的初始化
        InitManager.Init(this);
        AntiDebug.getInstance().isSecure(this);
    }

    public boolean isLogin() {
        return UserInfoManager.Companion.getInstance().isLogin();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Both image libraries drop their caches, whatever the reason for the memory callback.
        FrescoUtils.clearCache();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Caches are cleared at every trim level, not only at severe ones.
        FrescoUtils.clearCache();
        Glide.get(this).clearMemory();
    }

}
