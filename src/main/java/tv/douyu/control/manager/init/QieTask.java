/*
 * Runs startup work for the app. It calls switchAPI, and when APIHelper.saveCrashLog is set it
 * installs the crash handler and reads Wi-Fi and IP details. It then initializes SystemInfo. At
 * most once per day it tracks a "Bind_Status" event with the login and binding flags, and it
 * always finishes by turning off both logging flags.
 */
package tv.douyu.control.manager.init;

import android.content.Context;

import com.litesuits.android.log.Log;
import com.tencent.tv.qie.analysys.SensorsManager;
import tv.douyu.misc.util.DeviceUtils;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.TimeUtil;

import timber.log.Timber;

import tv.douyu.control.api.APIHelper;
import tv.douyu.misc.util.CrashHandler;
import tv.douyu.user.manager.UserInfoManger;
import tv.qie.com.system.cpu.SystemInfo;

public class QieTask implements Runnable {

    private Context context;

    public QieTask(Context context) {
        this.context = context;
    }

    public void switchAPI() {
    }

    @Override
    public void run() {
        switchAPI();

        if (APIHelper.saveCrashLog) {
            CrashHandler.getInstance().init(context);
            DeviceUtils.getWifiInfo(context);
            DeviceUtils.getIpAddress();
        }

        SystemInfo.getInstance().initialize(context);

        // The time is saved after tracking, so a later run on the same day skips the event.
        if (!TimeUtil.isCurrentDay(context)) {
            Timber.d("isCurrentDay---->");
            new SensorsManager.SensorsHelper().put("if_login", UserInfoManger.getInstance().isLogin())
                    .put("if_idcard", UserInfoManger.getInstance().hasIdent())
                    .put("if_mail", UserInfoManger.getInstance().hasBindEmail())
                    .put("if_mobile", UserInfoManger.getInstance().hasBindPhone())
                    .track("Bind_Status");
            TimeUtil.saveCurrentTime(context);
        }
        // The logging flags are switched off only at the end, so log calls made earlier in this
        // run can still print.
        LogUtil.DEBUG = false;
        Log.isPrint = false;
    }
}
