// Stand-in for the Tencent GDT ad SDK (com.qq.e): no ad server is reachable here, so every ad load
// ends with "no ad": a splash load reports no fill and nothing is ever valid to show.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        if (listener != null) {
            listener.onNoAD(AdError.noFill());
        }
    }

    /** Nothing loaded: no ad to show. */
    public void showAd(ViewGroup container) {
    }

    public boolean isValid() {
        return false;
    }

    /** Price of the loaded ad; none is loaded. */
    public int getECPM() {
        return -1;
    }

    public Map<String, Object> getExtraInfo() {
        return Collections.emptyMap();
    }

    public void sendWinNotification(Map<String, Object> info) {
    }

    public void sendLossNotification(Map<String, Object> info) {
    }
}
