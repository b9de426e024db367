/*
 * Runs an app update check through the HMS JOS client and, when the result carries upgrade info,
 * shows the HMS update dialog. A lazily created singleton holds only a weak reference to the
 * context from the most recent getInstance call, and checkUpdate uses that context, so getInstance
 * should be called with a live Activity before each check. The callback likewise holds the
 * Activity weakly and skips the dialog if the Activity has been collected.
 */
package com.tencent.tv.qie.hmspay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class HmsCheckUpdateHelper {

    /**
     * Reassigned on every getInstance call; a non-Activity or collected context makes checkUpdate
     * do nothing.
     */
    private WeakReference<Context> contextRef;

    private static HmsCheckUpdateHelper mInstance;

    private HmsCheckUpdateHelper(Context context) {
        super();
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Double-checked lock. The context from the latest call is kept, held weakly so it is not
     * kept alive by the singleton.
     */
    public static HmsCheckUpdateHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (HmsCheckUpdateHelper.class) {
                if (mInstance == null) {
                    mInstance = new HmsCheckUpdateHelper(context);
                }
            }
        }
        // Runs outside the lock, so with concurrent callers the context of the last write wins.
        mInstance.contextRef = new WeakReference<>(context);
        return mInstance;
    }

    public void checkUpdate() {
        Context context = contextRef.get();
        // instanceof is false for null, so a cleared reference skips the check without any error.
        if (context instanceof Activity) {
            AppUpdateClient client = JosApps.getAppUpdateClient(context);
            client.checkAppUpdate(context, new UpdateCallBack((Activity) context));
        }
    }

    public static class UpdateCallBack implements CheckUpdateCallBack {
        private WeakReference<Activity> weakMainActivity;

        private UpdateCallBack(Activity activity) {
            weakMainActivity = new WeakReference<>(activity);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                Activity activity = null;
                if (weakMainActivity != null &&
                        weakMainActivity.get() != null) {
                    activity = weakMainActivity.get();
                }
                int status = intent.getIntExtra("status", 10025);
                int failcause =
                        intent.getIntExtra("failcause", 10025);
                String info = intent.getStringExtra("failreason");
                Serializable serializable =
                        intent.getSerializableExtra("updatesdk_update_info");
                // The dialog appears only when the extra is an ApkUpgradeInfo and the Activity is
                // still alive; any other intent does nothing.
                if (serializable instanceof ApkUpgradeInfo && activity != null) {
                    AppUpdateClient client = JosApps.getAppUpdateClient(weakMainActivity.get());
                    client.showUpdateDialog(activity,
                            (ApkUpgradeInfo)serializable, false
                    );
                }
            }
        }
        /**
         * The remaining callbacks are empty, so market install info and store errors are ignored.
         */
        @Override
        public void onMarketInstallInfo(Intent intent) {
        }
        @Override
        public void onMarketStoreError(int rtnCode) {
        }
        @Override
        public void onUpdateStoreError(int rtnCode) {
        }
    }
}
