// Stand-in for the Huawei update SDK callback (no registry serves it).
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int rtnCode);

    void onUpdateStoreError(int rtnCode);
}
