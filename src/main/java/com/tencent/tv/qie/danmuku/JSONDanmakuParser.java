/*
 * Turns a JSON array of comment records into a collection of scrolling danmaku items, and can
 * later resize that collection when the screen orientation changes. parse reads the array from a
 * JSONSource, doParse walks it entry by entry, and _parse builds one right-to-left scrolling item
 * per object, with its time taken from "sts" and its text from "content". The result is kept in
 * mDanmakus so that setLandscapeStyle can rewrite each item's text size. The size fields start at
 * 0, so setDanmuSize should run before parsing.
 */
package com.tencent.tv.qie.danmuku;

import android.util.Log;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.JSONSource;
import master.flame.danmaku.danmaku.util.DanmakuUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONDanmakuParser extends BaseDanmakuParser {

    /**
     * Holds the last collection returned by parse; it is assigned only when the data source is a
     * JSONSource.
     */
    private Danmakus mDanmakus;

    private int danmuSizeL;
    private int danmuSizeS;
    private boolean isLandscape; // 当前是横屏还是竖屏


    /**
     * Both sizes are read when items are built and again when the orientation changes.
     */
    public void setDanmuSize(int danmuSizeL, int danmuSizeS) {
        this.danmuSizeL = danmuSizeL;
        this.danmuSizeS = danmuSizeS;
    }

    /**
     * Saves the orientation for later parses and resizes every already parsed item in place;
     * mDanmakus is only assigned by parse, so this must run after a JSON parse.
     */
    public void setLandscapeStyle(boolean isLandscape) {
        this.isLandscape = isLandscape;
        for (BaseDanmaku danmaku : mDanmakus.getCollection()) {
            danmaku.textSize = isLandscape ? danmuSizeL : danmuSizeS;
        }
    }


    @Override
    public Danmakus parse() {
        // Any other source type returns a fresh empty collection and leaves mDanmakus as it was.
        if (mDataSource != null && mDataSource instanceof JSONSource) {
            mDanmakus = doParse((((JSONSource) mDataSource).data()));
            return mDanmakus;
        } else {
            return new Danmakus();
        }

    }

    private Danmakus doParse(JSONArray jsonArray) {
        Danmakus danmakus = new Danmakus();
        if (jsonArray == null || jsonArray.length() == 0) {
            return danmakus;
        }
        // Each index gets its own try, so an entry that is not an object is printed and skipped
        // and the rest are still parsed.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    danmakus = _parse(jsonObject, danmakus);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        Log.i("parse_info", "DANMAKUS:" + danmakus.size());
        return danmakus;
    }

    private Danmakus _parse(JSONObject jsonObject, Danmakus danmakus) {
        if (danmakus == null) {
            danmakus = new Danmakus();
        }
        if (jsonObject == null || jsonObject.length() == 0) {
            return danmakus;
        }
        // optLong gives 0 when "sts" is missing or not numeric, so such an item starts at time 0.
        long time = jsonObject.optLong("sts");

        final BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, mContext);
        if (item != null) {
            // 时间值小于1000时按秒处理，转换为ms
            if (time < 1000) {
                // For example, "sts" 12 becomes 12000 ms, while 1500 is already in ms and is kept
                // as is.
                item.setTime(time * 1000);
            } else {
                item.setTime(time);
            }
            // The size follows the orientation at parse time; setLandscapeStyle overrides it
            // later.
            if (isLandscape) {
                item.textSize = danmuSizeL;
            } else {
                item.textSize = danmuSizeS;
            }
            float f = 39;
            item.textColor = 0xffffffff;
            item.rotationZ = f;
            item.isLive = false;
            item.textShadowColor = 0xff000000;

            item.flags = mContext.mGlobalFlagValues;
            // A missing "content" falls back to the text "....".
            DanmakuUtils.fillText(item, jsonObject.optString("content", "...."));
            // The item is timed against the parser's own timer, not a separate clock.
            item.setTimer(mTimer);
            Log.i("parse_info", "~~~~~~~~~~:" + jsonObject.optString("content", "....") + "  " + time);
            danmakus.addItem(item);
        }

        return danmakus;
    }

}
