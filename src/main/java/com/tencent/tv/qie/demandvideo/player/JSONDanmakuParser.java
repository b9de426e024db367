/*
 * Turns a JSON array of danmaku records into a Danmakus collection and lets the text size of
 * parsed items switch between a landscape and a portrait value. parse takes the array from a
 * JSONSource, doParse walks it record by record, and parseData builds one danmaku per record from
 * its "sts" time and "content" text. The last parsed collection is kept in a field so
 * setLandscapeStyle can later resize items already built. setDanmuSize should be called before
 * parse, because the size fields are read while each item is built and stay 0 until set.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.graphics.Color;

import java.util.Iterator;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.JSONSource;
import master.flame.danmaku.danmaku.util.DanmakuUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONDanmakuParser extends BaseDanmakuParser {

    /**
     * Result of the latest parse, which setLandscapeStyle walks to restyle items in place.
     */
    private Danmakus mDanmakus;

    private boolean isLandscape;

    /**
     * danmuSizeL is used while isLandscape is true, and danmuSizeS otherwise.
     */
    private int danmuSizeL, danmuSizeS;

    /**
     * Returns an empty collection for null or empty input. Otherwise parseData adds one item per
     * record, and a record that is not a JSON object is logged and skipped without stopping the
     * loop.
     */
    private Danmakus doParse(JSONArray elements) {
        Danmakus mDanmakus = new Danmakus();
        if (elements == null || elements.length() == 0) {
            return mDanmakus;
        }
        for (int i = 0; i < elements.length(); i++) {
            JSONObject dan = null;
            try {
                dan = elements.getJSONObject(i);
                if (dan != null)
                    mDanmakus = parseData(dan, mDanmakus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        int size = mDanmakus.size();
        return mDanmakus;
    }

    /**
     * Creates a fresh collection when given null, so the caller can keep the returned value. A
     * null or empty record adds nothing. A missing "sts" falls back to 0, and missing text falls
     * back to "....".
     */
    private Danmakus parseData(JSONObject dan, Danmakus mDanmakus) {
        if (mDanmakus == null) {
            mDanmakus = new Danmakus();
        }
        if (dan == null || dan.length() == 0) {
            return mDanmakus;
        }

        long tims = dan.optLong("sts");
        DanmakuContext mContext = this.mContext;
        // A null from the factory leaves the collection unchanged.
        BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(1, mContext);
        if (item != null) {

            // values below 1000 are treated as seconds
            if (tims < 1000) {
                // For example, an sts of 12 becomes 12000, while 1500 is kept as 1500.
                item.setTime(tims * 1000);
            } else {
                item.setTime(tims);
            }
            // Size is taken from the orientation flag at parse time, and setLandscapeStyle can
            // rewrite it later.
            if (isLandscape) {
                item.textSize = danmuSizeL;
            } else {
                item.textSize = danmuSizeS;
            }

            item.textColor = Color.WHITE;
            item.rotationZ = 39f;
            item.isLive = false;
            item.textShadowColor = Color.BLACK;
            item.flags = mContext.mGlobalFlagValues;
            DanmakuUtils.fillText(item, dan.optString("content", "...."));
            item.setTimer(mTimer);
            String content = dan.optString("content", "....");
            mDanmakus.addItem(item);
        }

        return mDanmakus;
    }


    @Override
    public Danmakus parse() {
        IDataSource mDataSource = this.mDataSource;
        // Only a JSONSource is read. Any other source, or none, yields an empty collection and
        // leaves the stored result untouched.
        if (mDataSource != null && mDataSource instanceof JSONSource) {
            return mDanmakus = doParse(((JSONSource) mDataSource).data());
        } else {
            return new Danmakus();
        }

    }

    public void setDanmuSize(int danmuSizeL, int danmuSizeS) {
        this.danmuSizeL = danmuSizeL;
        this.danmuSizeS = danmuSizeS;
    }

    /**
     * Stores the orientation for later parses and rewrites the text size of every item from the
     * last parse.
     */
    public void setLandscapeStyle(boolean isFull) {
        isLandscape = isFull;
        Iterator<BaseDanmaku> it = mDanmakus.getCollection().iterator();
        while (it.hasNext()) {
            BaseDanmaku danmaku = it.next();
            danmaku.textSize = isLandscape ? danmuSizeL : danmuSizeS;
        }
    }

}
