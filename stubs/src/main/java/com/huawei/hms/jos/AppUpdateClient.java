// Stand-in for the HMS app-update client (no registry serves HMS). There is no app store here:
// the check reports a store error and no update dialog is shown.
package com.huawei.hms.jos;

import android.content.Context;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** Store error code: the update store is not present. */
    public static final int STORE_MISSING = -1;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        if (callBack != null) {
            callBack.onUpdateStoreError(STORE_MISSING);
        }
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
    }
}
