// Stand-in for the common part of the OSET ad SDK network adapters' bases (no registry serves the
// SDK). Ads are not rebuilt: the stand-in SDK never creates an adapter, so nothing sets up the
// request (no context, position, price or cache window) and the reported events go nowhere.
package com.kc.openset.ad.base.bridge;

import android.content.Context;
import android.view.View;

import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;

public abstract class BaseAdBridge {
    /** Error type for requestErrorLogUpLoad: anything but a load or show error. */
    public static final int ERROR_TYPE_OTHER = 3;

    private boolean loadSuccess;

    public abstract String getAdFront();

    public abstract String getAdvertisers();

    public abstract String getLogTag();

    public abstract String getParentAdId();

    public abstract boolean isLoadByActivity();

    public abstract boolean isUsable();

    public abstract int getEcpm();

    public abstract void bidSuccess(LossAdData lossAdData);

    public abstract void bidFail(WinAdData winAdData, boolean isLoadFail);

    public abstract void toLoadAd();

    public abstract void destroyAd();

    public void toLoadS2SAd(String bidResponse) {
        doAdLoadFailed(String.valueOf(ERROR_TYPE_OTHER), "server-to-server load is not supported");
    }

    public String getS2SInfo() {
        return "";
    }

    public Object getAdObj() {
        return null;
    }

    public Context getContext() {
        return null;
    }

    public String getPosId() {
        return "";
    }

    public int getPrice() {
        return 0;
    }

    public int getAdObjIsNullBidDefaultPrice() {
        return 0;
    }

    public long getStartCacheTime() {
        return 0L;
    }

    public long getDefaultCacheTime() {
        return 0L;
    }

    public boolean isFilter() {
        return false;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public int getErrorTypeOther() {
        return ERROR_TYPE_OTHER;
    }

    public void requestErrorLogUpLoad(String code, String message) {
        requestErrorLogUpLoad(code, message, ERROR_TYPE_OTHER);
    }

    public void requestErrorLogUpLoad(String code, String message, int errorType) {
        LogUtilsBridge.w(getLogTag(), code + " " + message);
    }

    public void doAdLoadSuccess() {
        loadSuccess = true;
    }

    public void doAdLoadFailed(String code, String message) {
        loadSuccess = false;
    }

    public void doAdLoadFailed(String code, Exception e) {
        doAdLoadFailed(code, String.valueOf(e));
    }

    public void doAdShowFail(String code, String message) {
    }

    public void doAdImp() {
    }

    public void doAdImp(View view) {
    }

    public void doAdClick() {
    }

    public void doAdClick(View view) {
    }

    public void doAdClose() {
    }

    public void doAdClose(View view) {
    }

    public void doAdSkip() {
    }

    public void doBidSuccess(String extraInfo) {
    }

    public void doBidFail(String extraInfo) {
    }
}
