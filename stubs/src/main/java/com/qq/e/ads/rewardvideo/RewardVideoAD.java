// Stand-in for the Tencent GDT ad SDK (com.qq.e): no ad server is reachable here, so every ad load
// ends with "no ad": a reward video load reports no fill and nothing is ever valid to show.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            listener.onError(AdError.noFill());
        }
    }

    public boolean isValid() {
        return false;
    }

    /** Nothing loaded: no ad to show. */
    public void showAD() {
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
