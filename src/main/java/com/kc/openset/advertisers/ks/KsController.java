/*
 * Acts as the Kuaishou SDK's privacy controller. Every permission question and device identifier
 * the SDK asks for is answered by GlobalConfigBridge, so the app's global configuration decides
 * what the SDK may read. No state is kept here, and each call reads the configuration afresh.
 */
package com.kc.openset.advertisers.ks;

import com.kc.openset.ad.base.bridge.utils.GlobalConfigBridge;
import com.kwad.sdk.api.KsCustomController;

import java.util.List;

public class KsController extends KsCustomController {
    private static final String TAG = "KsController";


    @Override
    public boolean canReadLocation() {
        return GlobalConfigBridge.canReadLocation();
    }

    @Override
    public boolean canUseNetworkState() {
        return GlobalConfigBridge.canUseNetworkState();
    }

    @Override
    public boolean canUseStoragePermission() {
        return GlobalConfigBridge.canUseStoragePermission();
    }

    @Override
    public boolean canReadInstalledPackages() {
        return GlobalConfigBridge.canReadInstalledPackages();
    }

    @Override
    public boolean canUsePhoneState() {
        return GlobalConfigBridge.canUsePhoneState();
    }

    @Override
    public boolean canUseOaid() {
        return GlobalConfigBridge.canUseOaid();
    }

    @Override
    public String getOaid() {
        return GlobalConfigBridge.getOAID();
    }

    @Override
    public String getImei() {
        return GlobalConfigBridge.getIMEI();
    }

    @Override
    public String getAndroidId() {
        return GlobalConfigBridge.getAndroidId();
    }

    @Override
    public List<String> getInstalledPackages() {
        // The package list is supplied by the global configuration rather than queried here.
        return GlobalConfigBridge.getAppPackageInfoList();
    }
}
