/*
 * Builds and sends the JCE video-info request. request() fills a TVK_UserInfo, TVK_AppInfo and
 * TVK_VideoInfo from the request params, the proxy config and the caller's params map, then passes
 * a TVK_GetInfoRequest and the given callback to the JCE network listener. The user info carries a
 * ckey that genCkeyJce makes from the shared TVKCGICheckTime values, plus the tag string that
 * getCkeyTag builds. A static map holds response callbacks keyed by stream id, and the class lock
 * guards it because every access to it is a static synchronized method.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.ck.CKeyFacade;
import com.tencent.qqlive.ck.RSAUtils;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKProxyConfig;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKUserDataManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKUtils;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKVcSystemInfo;
import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.qqlive.ona.protocol.jce.TVK_AppInfo;
import com.tencent.qqlive.ona.protocol.jce.TVK_GetInfoRequest;
import com.tencent.qqlive.ona.protocol.jce.TVK_UserInfo;
import com.tencent.qqlive.ona.protocol.jce.TVK_VideoInfo;

import java.util.HashMap;
import java.util.Map;

public class TVKVinfoRequestJCE
{
    /**
     * Encrypt-version strings sent in userInfo.encryptVer; request() picks one from the config's
     * numeric encrypt version.
     */
    private static final String ENCRYPT_VER_4 = "4.1";
    private static final String ENCRYPT_VER_4_2 = "4.2";
    private static final String ENCRYPT_VER_5 = "5.1";
    /**
     * Shared by all instances and keyed by stream id; only the static synchronized methods below
     * touch it.
     */
    private static Map<String, TVKSDKMgr.ResponseCallback> responseCallbackMap = new HashMap();

    public static synchronized void addResponseCallBack(String streamid, TVKSDKMgr.ResponseCallback callback)
    {
        // A second add for the same stream id replaces the earlier callback.
        responseCallbackMap.put(streamid, callback);
    }

    public static synchronized void deleteResponseCallBack(String streamId)
    {
        responseCallbackMap.remove(streamId);
    }

    /**
     * Matches genCkeyJce except for the last ckey argument: here it is "0" for request type 0 and
     * "4" for any other request type.
     */
    private String genCkey(TVKVinfoRequestParams tvkVinfoRequestParams, String modifyVid)
    {
        int encryptVer = TVKProxyConfig.getInstance().getEncryptVer();
        // Server time moved forward by the whole seconds of real time elapsed since
        // mElapsedRealTime. For example, mServerTime 1000 and 5500 ms elapsed gives 1000 + 5 =
        // 1005, because integer division drops the 500 ms.
        long checktime = TVKCGICheckTime.mServerTime + ((((SystemClock.elapsedRealtime() - TVKCGICheckTime.mElapsedRealTime)) / 1000));
        int userDataPlatform =
                TVKUserDataManager.getInstance().getUserDataPlatform();
        String vid = tvkVinfoRequestParams.getVid();
        // A non-empty modifyVid, passed through RSAUtils.getNewVid, replaces the vid for the ckey
        // only.
        if (!TextUtils.isEmpty(modifyVid)) {
            vid = RSAUtils.getNewVid(modifyVid);
        }
        String appVer = TVKVcSystemInfo.getAppVersionName(
                TVKTencentDownloadProxy.getApplicationContext());
        // Versions up to 0x51 use the seven-argument getCKey, which has no rand key, fd or dl
        // type; higher versions use the ten-argument form.
        if (encryptVer <= 0x51) {
            return CKeyFacade.getCKey(encryptVer
                    , checktime
                    , vid
                    , userDataPlatform
                    , appVer
                    , ""
                    , TVKProxyConfig.getInstance().getStaGuid());
        }
        String dlType = "0";
        if (tvkVinfoRequestParams.getRequestType() != 0) {
            dlType = "4";
        }
        return CKeyFacade.getCKey(encryptVer
                , checktime
                , vid
                , userDataPlatform
                , appVer
                , TVKCGICheckTime.mRandKey
                , tvkVinfoRequestParams.getFd()
                , ""
                ,TVKProxyConfig.getInstance().getStaGuid()
                , dlType);
    }

    private String genCkeyJce(TVKVinfoRequestParams tvkVinfoRequestParams, String modifyVid)
    {
        int encryptVer = TVKProxyConfig.getInstance().getEncryptVer();
        long checktime = TVKCGICheckTime.mServerTime + ((((SystemClock.elapsedRealtime() - TVKCGICheckTime.mElapsedRealTime)) / 1000));
        int userDataPlatform =TVKUserDataManager.getInstance().getUserDataPlatform();
        String vid = tvkVinfoRequestParams.getVid();
        if (!TextUtils.isEmpty(modifyVid)) {
            vid = RSAUtils.getNewVid(modifyVid);
        }
        String appVer = TVKVcSystemInfo.getAppVersionName(
                TVKTencentDownloadProxy.getApplicationContext());
        if (encryptVer <= 0x51) {//0x51:81
            return CKeyFacade.getCKey(encryptVer
                    , checktime
                    , vid
                    , userDataPlatform
                    , appVer
                    , ""
                    , TVKProxyConfig.getInstance().getStaGuid());
        }
        // For higher versions the dl type argument is the tag's String.hashCode in decimal, so it
        // can be negative. request() sends the same tag string as userInfo.ckeyTag.
        String dlType = Integer.toString(getCkeyTag(tvkVinfoRequestParams).hashCode());
        return CKeyFacade.getCKey(encryptVer
                , checktime
                , vid
                , userDataPlatform
                , appVer
                , TVKCGICheckTime.mRandKey
                , tvkVinfoRequestParams.getFd()
                , ""
                , TVKProxyConfig.getInstance().getStaGuid()
                , dlType
        );
    }

    /**
     * Builds the tag as a query string. For example, it gives guid=G&stdfrom=S&mode=1&toushe=0
     * when the extra params hold "sptest" but not "toushe". Uri.Builder URL-encodes the values.
     * With a null extra-params map only guid and stdfrom appear.
     */
    private String getCkeyTag(TVKVinfoRequestParams tvkVinfoRequestParams)
    {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("guid", TVKProxyConfig.getInstance().getStaGuid());
        builder.appendQueryParameter("stdfrom", tvkVinfoRequestParams.getSdtFrom());
        Map<String, String> extraParams = tvkVinfoRequestParams.getExtraParamsMap();
        if (extraParams != null) {
            if (extraParams.containsKey("sptest")) {
                builder.appendQueryParameter("mode", "1");
            } else {
                builder.appendQueryParameter("mode", "0");
            }
            if (extraParams.containsKey("toushe")) {
                builder.appendQueryParameter("toushe", "1");
            } else {
                builder.appendQueryParameter("toushe", "0");
            }
        }
        // A Uri.Builder with only a query renders as "?guid=..."; removing the "?" leaves the bare
        // query.
        return builder.toString().replace("?", "");
    }

    /**
     * Returns null when no callback is registered for the stream id.
     */
    public static synchronized TVKSDKMgr.ResponseCallback getResponseCallBack(String streamId)
    {
        return responseCallbackMap.get(streamId);
    }

    /**
     * TVK_GetVinfoRequest
     */
    public void request(TVKVinfoRequestParams tvkVinfoRequestParams, String modifyVid, String drmInformation, Map<String, String> params, TVKSDKMgr.ResponseCallback callback)
    {
        // User Info
        TVK_UserInfo userInfo = new TVK_UserInfo();
        // The ckey and the ckey tag both read the same config guid and params.
        userInfo.ckey = genCkeyJce(tvkVinfoRequestParams, modifyVid);
        // 65 maps to "4.1" and 66 to "4.2". Every other encrypt version maps to "5.1", including
        // versions at or below 0x51 that got the short ckey form.
        userInfo.encryptVer = 65 == TVKProxyConfig.getInstance().getEncryptVer() ? ENCRYPT_VER_4 : 66 == TVKProxyConfig.getInstance().getEncryptVer() ? ENCRYPT_VER_4_2 : ENCRYPT_VER_5;
        // The rand key text is parsed to a long, with 0 as the fallback.
        userInfo.randKey = TVKUtils.optLong(TVKCGICheckTime.mRandKey, 0L);
        userInfo.ckeyTag = getCkeyTag(tvkVinfoRequestParams);
        userInfo.drmInfo = drmInformation;
        userInfo.networkClass = TVKVcSystemInfo.getNetworkClass(TVKTencentDownloadProxy.getApplicationContext());

        // Operator fields are filled only when the network class is not 1; the log text calls this
        // the non-wifi case.
        if (userInfo.networkClass != 1) {
            TVKUtils.printTag("TVKVinfoRequestJCE", 0, 6, "p2pproxy", "is not wifi");
            Map<String, String> userInfoMap = new HashMap();
            if (!TextUtils.isEmpty(tvkVinfoRequestParams.getUpc())) {
                TVKUtils.printTag("TVKVinfoRequestJCE", 0, 6, "p2pproxy", "upc:" + tvkVinfoRequestParams.getUpc());
                String[] userInfos;
                if (tvkVinfoRequestParams.getUpc().contains("&")) {
                    // Splitting on "&" a string with no "&" would also give a one-element array,
                    // so both branches produce the same result.
                    userInfos = tvkVinfoRequestParams.getUpc().split("&");
                } else {
                    userInfos = new String[] {tvkVinfoRequestParams.getUpc()};
                }
                for (String splitStr : userInfos) {
                    // Each "key=value" piece becomes an entry. "key" and "key=" both map to ""
                    // because split drops trailing empties. A piece that splits into three or more
                    // parts, such as "a=b=c", is skipped. A repeated key keeps its last value.
                    String[] splitArr = splitStr.split("=");
                    if (splitArr.length == 2) {
                        userInfoMap.put(splitArr[0], splitArr[1]);
                    } else if (splitArr.length == 1) {
                        userInfoMap.put(splitArr[0], "");
                    }
                }
            }
            // The order of the checks decides the operator when several keys are present: cmcc
            // wins over telcom, and telcom wins over unicom. With none of them, operatorType stays
            // 0 and the other operator fields keep their defaults.
            userInfo.operatorType = 0;
            if (userInfoMap.containsKey("cmcc")) {
                userInfo.operatorType = 3;
                userInfo.unicomType = -1;
                userInfo.operatorInfo = userInfoMap.get("cmcc");
            } else if (userInfoMap.containsKey("telcom")) {
                userInfo.operatorType = 1;
                userInfo.unicomType = -1;
                userInfo.operatorInfo = userInfoMap.get("telcom");
            } else if (userInfoMap.containsKey("unicom")) {
                userInfo.operatorType = 2;
                // unicomtype is shifted up by one, so unicomtype=2 gives 3. A value optInt falls
                // back on gives -1 + 1 = 0.
                userInfo.unicomType = TVKUtils.optInt(userInfoMap.get("unicomtype"), -1) + 1;
                userInfo.operatorInfo = userInfoMap.get("unicom");
            }
        }

        // App Info
        TVK_AppInfo appInfo = new TVK_AppInfo();
        appInfo.appVersion = TVKVcSystemInfo.getAppVersionName(TVKTencentDownloadProxy.getApplicationContext());
        appInfo.platform = TVKProxyConfig.getInstance().getPlatform();
        // These options use optInt with a 0 fallback, so an absent key sends 0.
        appInfo.incVer = TVKUtils.optInt(params.get("incver"), 0);
        appInfo.playerCapacity = TVKUserDataManager.getInstance().getPlayerCapacity();
        appInfo.hevcLevel = TVKUtils.optInt(params.get("hevclv"), 0);
        appInfo.drm = tvkVinfoRequestParams.getDrm();
        appInfo.spwm = TVKUtils.optInt(params.get("spwm"), 0);
        appInfo.spaudio = TVKUtils.optInt(params.get("spaudio"), 0);
        appInfo.capabilityVersion = 3;
        appInfo.spvideo = TVKUtils.optInt(params.get("spvideo"), 0);
        // Only the exact string "5" selects 135168; any other value, or no value at all, gives
        // 4096.
        appInfo.defnPayFlag = "5".equals(params.get("defnpayver")) ? 135168 : 4096;
        // spsrt is set only when the key is present; otherwise the field keeps its TVK_AppInfo
        // default.
        if (params.containsKey("spsrt")) {
            appInfo.spsrt = TVKUtils.optInt(params.get("spsrt"), 0);
        }

        // Video Info
        TVK_VideoInfo videoInfo = new TVK_VideoInfo();
        // String.format renders a missing key as "null", so params holding only pageId=p give
        // "p/null".
        videoInfo.pageInfo = String.format("%s/%s", params.get("pageId"), params.get("refer_pageId"));
        // Uses the params vid even when modifyVid replaced the vid used for the ckey.
        videoInfo.vid = tvkVinfoRequestParams.getVid();
        videoInfo.preVid = params.get("previd");
        videoInfo.format = tvkVinfoRequestParams.getFormat();
        videoInfo.defnSrc = TVKUtils.optInt(params.get("defnsrc"), 0);
        videoInfo.formatId = TVKUtils.optInt(tvkVinfoRequestParams.getExtraParamsMap().get("formatId"), 0);
        videoInfo.linkVid = tvkVinfoRequestParams.getExtraParamsMap().get("linkVid");
        videoInfo.scene = tvkVinfoRequestParams.getExtraParamsMap().get("scene");

        // dlFlag is 1 in every branch; only playFlag, multiFormatFlag and, for type 3, streamFlag
        // vary. Types 4 and 5 are set the same way. Types 0 and 3 and unlisted types differ only
        // in streamFlag.
        int dlType = tvkVinfoRequestParams.getDlType();
        if (dlType == 0) {
            appInfo.playFlag = 1;
            appInfo.dlFlag = 1;
            appInfo.multiFormatFlag = 1;
        } else if (dlType == 4) {
            appInfo.playFlag = 0;
            appInfo.dlFlag = 1;
            appInfo.multiFormatFlag = 1;
        } else if (dlType == 5) {
            appInfo.playFlag = 0;
            appInfo.dlFlag = 1;
            appInfo.multiFormatFlag = 1;
        } else if (dlType == 1) {
            appInfo.playFlag = 0;
            appInfo.dlFlag = 1;
            appInfo.multiFormatFlag = 0;
        } else if (dlType == 3) {
            appInfo.playFlag = 1;
            appInfo.dlFlag = 1;
            appInfo.multiFormatFlag = 1;
            appInfo.streamFlag = 1;
        } else {
            appInfo.playFlag = 1;
            appInfo.dlFlag = 1;
            appInfo.multiFormatFlag = 1;
        }

        TextUtils.isEmpty(TVKUserDataManager.getInstance().getUserDataProjection());

        // The callback goes straight to sendRequest; it is not stored in responseCallbackMap here.
        TVK_GetInfoRequest getInfoRequest = new TVK_GetInfoRequest("", userInfo, appInfo, videoInfo);
        TVKTencentDownloadProxy.getJceNetWorkUtilsListener().sendRequest(getInfoRequest, callback);
    }
}
