/*
 * Parses ad event tags carried in an HLS playlist line and formats ad break data for log output.
 * parseEventTag strips a fixed prefix and drops everything up to the first '@'. It then
 * Base64-decodes the rest as UTF-8 JSON and copies six string fields plus the raw JSON into an
 * IvbEventInfo. Any empty input, decode failure or missing key yields null instead of an
 * exception. The describe methods render break lists and live break times as bracketed strings,
 * with "[null]" and "[empty]" as placeholders. The three nested classes only hold public fields.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.AdTickerItem;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.IvbEventInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.LiveIvbInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdTagParser {
    private static final String TAG = "MediaPlayerMgr[Ad][TVKFrameAdMgr.java]";

    public static class AdLoadParams {
        public TVKPlayerVideoInfo videoInfo;
        public String vid;
        public TVKUserInfo userInfo;
    }

    public static class AdRequestInfo {
        public ITVKAdMgr.AdType adType;
        public String adTag;
        public int retryCount;
    }

    public static class AdEventInfo {
        public int eventType;
        public Object payload;
        public String message;
        public int priority;
        public int eventCode;
    }

    public static IvbEventInfo parseEventTag(String ivbStr) {
        if (TextUtils.isEmpty(ivbStr)) {
            return null;
        }

        if (!ivbStr.startsWith("#EXT-QQHLS-AD:")) {
            return null;
        }

        Logger2.info(TAG, "[ivb] ad process , player_m3u8_tag , tag : " + ivbStr);
        // 14 is the length of the "#EXT-QQHLS-AD:" prefix checked above, so only the payload after
        // it remains.
        ivbStr = ivbStr.substring(14);
        if (TextUtils.isEmpty(ivbStr)) {
            return null;
        }

        // Without an '@', indexOf gives -1 and substring(0) keeps the whole payload; e.g.
        // "abc@XYZ" and "XYZ" both yield "XYZ".
        int spliterIndex = ivbStr.indexOf("@");
        String base64Str = ivbStr.substring(spliterIndex + 1);
        Logger2.info(TAG, "[ivb] ad process , player_m3u8_tag , bas64 json : " + base64Str);
        if (TextUtils.isEmpty(base64Str)) {
            return null;
        }
        String jsonStr;
        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, which the broad catch
            // turns into a null result.
            byte[] jsonBytes = Base64.decode(base64Str, Base64.DEFAULT);
            jsonStr = new String(jsonBytes, "UTF-8");
            Logger2.info(TAG, "[ivb] ad process , player_m3u8_tag , json : " + jsonStr);
        } catch (Exception e) {
            Logger2.error(TAG, "[ivb] ad , json decoder exception : " + e.getMessage());
            return null;
        }

        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        try {
            JSONObject eventObj = new JSONObject(jsonStr);
            IvbEventInfo eventInfo = new IvbEventInfo();
            // getString throws JSONException when a key is missing, so the absence of any one of
            // the six keys discards the whole tag.
            eventInfo.seqId = eventObj.getString("seqId");
            eventInfo.eventId = eventObj.getString("eventId");
            eventInfo.eventMsg = eventObj.getString("eventMsg");
            eventInfo.version = eventObj.getString("version");
            eventInfo.encrypt = eventObj.getString("encrypt");
            eventInfo.showApp = eventObj.getString("showApp");
            eventInfo.json = jsonStr;
            return eventInfo;
        } catch (JSONException e) {
            Logger2.error(TAG, "[ivb] ad , json to event info exception : " + e.getMessage());
            return null;
        }
    }

    public static String describeBreakList(List<AdTickerItem> items) {
        if (items == null) {
            return "[null]";
        } else if (items.isEmpty()) {
            return "[empty]";
        }
        StringBuilder builder = new StringBuilder();
        // Entries are joined without separators, e.g. two items give "[index : 1 , time : 5][index
        // : 2 , time : 9]".
        for (AdTickerItem item : items) {
            builder.append(describeBreak(item));
        }
        return builder.toString();
    }

    public static String describeBreakTime(LiveIvbInfo breakTime) {
        if (breakTime == null) {
            return "[null]";
        }
        return "[start time : " + breakTime.startTime + " , interval :" + breakTime.interval + "]";
    }

    public static String describeBreak(AdTickerItem item) {
        if (item == null) {
            return "[null]";
        }
        return "[index : " + item.index + " , time : " + item.time + "]";
    }
}
