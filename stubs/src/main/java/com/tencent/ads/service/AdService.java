// Stand-in for the Tencent ad SDK's request service (com.tencent.ads.service): runs a load on the
// main thread and hands its end to the load's listener. The load never fills here (see
// data.VideoInfo), so it ends through onFailed with the no-ad code.
package com.tencent.ads.service;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

public class AdService {
    private static final AdService INSTANCE = new AdService();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdLoad currentLoad;

    public static AdService getInstance() {
        return INSTANCE;
    }

    public ErrorCode checkPlayModeForAd(AdRequest request) {
        return null;
    }

    public ErrorCode preCheckAppConfig() {
        return null;
    }

    public void doRequest(final AdLoad adLoad) {
        currentLoad = adLoad;
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdRequestListener listener = adLoad.getAdRequestListener();
                AdResponse response;
                try {
                    response = adLoad.doRequest();
                } catch (AdException e) {
                    if (listener != null) {
                        listener.onFailed(e.getErrorCode());
                    }
                    return;
                }
                if (listener != null && response != null) {
                    listener.onResponse(response);
                }
            }
        });
    }

    public void cancelRequest() {
        if (currentLoad != null) {
            currentLoad.cancel();
        }
    }
}
