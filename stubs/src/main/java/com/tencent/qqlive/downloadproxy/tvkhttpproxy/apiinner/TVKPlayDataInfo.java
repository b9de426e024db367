// Stand-in for the TVK download proxy's play data info: the P2P engine's play-info text, read as
// JSON ("format", "isLocalVideo": 1 when the play comes from an offline copy).
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

import org.json.JSONObject;

public class TVKPlayDataInfo {
    private String format = "";
    private boolean localVideo;

    public TVKPlayDataInfo(String info) {
        try {
            JSONObject json = new JSONObject(info);
            format = json.optString("format");
            localVideo = json.optInt("isLocalVideo") == 1;
        } catch (Exception e) {
            // not JSON: nothing known
        }
    }

    public String getFormat() {
        return format;
    }

    public boolean isLocalVideo() {
        return localVideo;
    }
}
