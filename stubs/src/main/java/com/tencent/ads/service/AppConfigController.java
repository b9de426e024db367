// Stand-in for the Tencent ad SDK's played-ad record (com.tencent.ads.service): when each ad was
// last played and how many were played, kept in memory.
package com.tencent.ads.service;

import java.util.HashMap;
import java.util.Map;

public class AppConfigController {
    private static final AppConfigController INSTANCE = new AppConfigController();
    private final Map<Long, Long> playedTimes = new HashMap<>();
    private int playedAmount;
    private long lastPlayedTime;

    public static AppConfigController getInstance() {
        return INSTANCE;
    }

    public void setAdPlayedTime(long oid) {
        playedTimes.put(oid, System.currentTimeMillis());
    }

    public long getAdPlayedTime(long oid) {
        Long time = playedTimes.get(oid);
        return time == null ? 0 : time;
    }

    public void addAdPlayedAmount() {
        playedAmount++;
    }

    public void setAdPlayedLastTime() {
        lastPlayedTime = System.currentTimeMillis();
    }
}
