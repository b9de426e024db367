/*
 * Builds the JSON body of an identifier request. toJSONObject reads the current omgid and otherid
 * records through the UnifiedStorage singleton and writes each as an id/ra/tm object under "oi"
 * and "ohi". It puts an empty string there instead when no valid record is found. It also adds the
 * app id and the two strategy numbers passed in, and it asks Env for environment fields only when
 * the packet was built with needExtInfo. Any Throwable is logged and the partly filled object is
 * still returned.
 */
package com.tencent.omgid.http;

import android.content.Context;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.bean.Env;
import com.tencent.omgid.bean.OmgIdEntity;
import com.tencent.omgid.store.UnifiedStorage;
import com.tencent.omgid.utils.OmgHelper;

import org.json.JSONObject;

public class RequestPacket {
    /**
     * 请求ID的请求
     */
    public static final int TYPE_REQUEST_MID = 2;

    /**
     * 上下文
     */
    protected Context context = null;

    /**
     * 是否需要环境信息（机器信息、网络环境）
     */
    private boolean needExtInfo = false;

    /**
     * @return the type
     */
    int getType() {
        // Always returns the single request kind this class builds.
        return TYPE_REQUEST_MID;
    }

    public RequestPacket(Context context, boolean needExtInfo) {
        this.context = context;
        this.needExtInfo = needExtInfo;
    }

    public JSONObject toJSONObject(int midRequestStrategy, int eidReportStrategy) {
        JSONObject jsonObject = new JSONObject();
        try {
            OmgHelper.jsonPut(jsonObject, "ad", OMGIDSdk.getAppId());

            JSONObject midJsonObj = new JSONObject();
            // Gets the first valid record found across the preference, settings and external-file
            // storages.
            OmgIdEntity.OmgIdItem oiItem = UnifiedStorage.getInstance(context).readMidEntity(OmgIdEntity.TAG_TYPE_OMGID);
            if (null != oiItem && oiItem.isMidValid()) {
                midJsonObj.put("id", oiItem.getId());
                midJsonObj.put("ra", oiItem.getRa());
                // The record's type is not sent, since the key "oi" or "ohi" already tells the
                // server which kind it is.
                midJsonObj.put("tm", oiItem.getTm());
                jsonObject.put("oi", midJsonObj);
            } else {
                // The key is written even with no record, so the body always carries both "oi" and
                // "ohi".
                jsonObject.put("oi", "");
            }

            jsonObject.put("mst", midRequestStrategy);
            jsonObject.put("bst", eidReportStrategy);

            OmgIdEntity.OmgIdItem ohiItem = UnifiedStorage.getInstance(context).readMidEntity(OmgIdEntity.TAG_TYPE_OTHERID);
            // A fresh object is needed because the one put under "oi" is held by reference, and
            // refilling it would change the "oi" entry too.
            midJsonObj = new JSONObject();
            if (null != ohiItem && ohiItem.isMidValid()) {
                midJsonObj.put("id", ohiItem.getId());
                midJsonObj.put("ra", ohiItem.getRa());
                midJsonObj.put("tm", ohiItem.getTm());
                jsonObject.put("ohi", midJsonObj);
            } else {
                jsonObject.put("ohi", "");
            }

            if (needExtInfo) {
                // Env receives the request object itself, so its fields go into the same top-level
                // JSON.
                new Env(context).encode(jsonObject);
            }
        } catch (Throwable e) {
            // Catching Throwable means the caller always gets a JSONObject back, possibly missing
            // the later keys.
            OmgHelper.logWarn("encode error.", e);
        }
        return jsonObject;
    }
}
