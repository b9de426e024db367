// Stand-in for the Tencent ad SDK's quality record (com.tencent.ads.service): how long an ad was
// shown before its page opened, as one report item. No ad loads here, so none is ever filled.
package com.tencent.ads.service;

import org.json.JSONException;
import org.json.JSONObject;

public class AdQuality {
    private long shownDuration;
    private long loadLpStart;
    private long loadLpDuration;
    private long exitTime;
    public int index;

    public void setAdDidShownTime(long duration) {
        shownDuration = duration;
    }

    public void startLoadLp() {
        loadLpStart = System.currentTimeMillis();
    }

    public void endLoadLp() {
        loadLpDuration = System.currentTimeMillis() - loadLpStart;
    }

    public void exit() {
        exitTime = System.currentTimeMillis();
    }

    public long getShownDuration() {
        return shownDuration;
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("shown", shownDuration);
        return json;
    }
}
