/*
 * Adapts the play-manager interface onto a native-backed download facade. Each call becomes a
 * guarded facade call that has a fixed fallback value. The constructor obtains the facade only
 * when the P2P library is present, and initialises the download proxy once. Nearly every method
 * then runs isInitDownloadProxy first and returns a default such as -1, 0, "", null or false when
 * that check fails or the facade call throws. Starting playback builds a request-parameter map
 * from the user code, vid, format, charge flag, download type and the cookie held in
 * TVKProxyConfig, starts the play through the facade and attaches either the caller's listener or
 * the one stored by setPlayListener. When the proxy is unavailable or CDN play is requested,
 * startOnlineOrOfflinePlay asks the CGI for video info instead and caches the resulting URL or
 * error per play ID, which buildPlayURLMP4 and getPlayErrorCodeStr read and stopPlay clears.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy;

import static com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKUtils.byteArrayToString;
import static com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKUtils.printTag;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.TVKCGIVideoInfo;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadRecord;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKAdvDownloadListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPrepareListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKTimeCostReport;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKVideoInfoRequestCallback;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKConfigStorage;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKUtils;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKCGIConfig;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKCGIManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKVideoInfoRequest;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKVinfoCacheManager;
import com.tencent.qqlive.downloadproxy.tvkp2pproxy.TVKDownloadFacade;
import com.tencent.qqlive.moduleupdate.ModuleUpdateFacade;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.TVKPlayerStrategy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 播放器管理实现类
 */

public class TVKPlayManagerImpl implements ITVKPlayManager {

    /**
     * Tag and source label passed to printTag for most of this class's log lines; a few calls use
     * a null label and the "TVKPlayManager" tag instead.
     */
    private static final String TAG = "downloadProxy";
    private static final String FILE_NAME = "PlayManagerImp.java";
    /**
     * Stays null when the P2P library is absent, which makes isInitDownloadProxy fail and every
     * guarded method return its fallback value.
     */
    private ITVKDownloadFacade downloadFacade = null;
    /**
     * Listener last accepted by the facade in setPlayListener; the start methods attach it to a
     * new play when the caller passes no listener of its own.
     */
    private ITVKPlayListener mListener;
    /**
     * Error string from a failed CGI request, keyed by the play ID the callback reports; read by
     * getPlayErrorCodeStr only while the proxy is unavailable, and removed in stopPlay.
     * ConcurrentHashMap lets the callback writes and the query reads go ahead without extra
     * locking.
     */
    private ConcurrentHashMap<Integer, String> mCdnPlayErrorMap = new ConcurrentHashMap<Integer, String>();
    /**
     * Play URL from a successful CGI request on the CDN path of startOnlineOrOfflinePlay, keyed by
     * play ID; buildPlayURLMP4 returns it before touching the facade, and stopPlay removes it.
     */
    private ConcurrentHashMap<Integer, String> mCdnPlayUrlMap = new ConcurrentHashMap<Integer, String>();

    /**
     * Obtains the shared facade and initialises the download proxy only if it is not set up yet,
     * so creating several managers does not repeat initDownload. Without the P2P library only an
     * error is logged and the facade stays null.
     */
    public TVKPlayManagerImpl() {
        if (TVKDownloadProxy.isP2PExist()) {
            downloadFacade = TVKDownloadFacade.instance();
            if (!TVKDownloadProxy.isInit()) {
                TVKDownloadProxy.initDownload();
            }

        } else {
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "so load failed");
        }
    }

    /**
     * Gate used by almost every method: the facade must be present, the proxy initialised and the
     * native side initialised successfully. Each failing case logs its own reason before returning
     * false.
     */
    private boolean isInitDownloadProxy() {
        if (null == downloadFacade || !TVKDownloadProxy.isInit()) {
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "downloadFacade is null || TVKDownloadProxy not init");
            return false;
        }
        if (!downloadFacade.isNativeInitSuccess()) {
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "downloadFacade native init failed!!!");
            return false;
        }
        return true;
    }

    @Override
    public int getDlnaUrl(Context context, ITVKPlayListener listener, int playID, String cKey, String appVer, String appId, boolean flowIdcDisable, boolean seqRequest, String cKeyVer, Map<String, String> parmMap) {
        return 0;
    }

    @Override
    public int GetDownloadSpeed(int playID, int type) {
        if (isInitDownloadProxy())
            return -1;

        return -1;
    }

    @Override
    public int StartPlayByUrl(int playID, int playerid, int type, String URL, String openid, int codePage,
                              boolean outside, String time, int nBeginTime, int nEndTime, String lockKey) {
        if (!isInitDownloadProxy())
            return -1;

        try {
            // The facade issues a new play ID, and the follow-up settings go to that new ID rather
            // than the playID argument, so they must come after this call.
            int newPlayID = downloadFacade.StartPlayByUrl(playID, playerid, type, URL, openid, codePage, lockKey);
            downloadFacade.SetIsCharge(newPlayID, outside);
            downloadFacade.SetGuid(newPlayID, time);
            downloadFacade.SetPlayTime(newPlayID, nBeginTime, nEndTime);
            return newPlayID;
        } catch (Throwable e) {
            // Any failure, including one in the follow-up setters, yields -1 even though the
            // facade may already have created the play.
            return -1;
        }
    }

    @Override
    public void appToBack() {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            // Forwards event code 13 to the facade; appToFront sends 14, and pauseDownloadOn3G and
            // resumeDownloadOn3G send 11 and 12 the same way.
            this.downloadFacade.pushEvent(13);
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "appToBack pushEvent native method not found");
        }
    }

    @Override
    public void appToFront() {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            this.downloadFacade.pushEvent(14);
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "appToFront pushEvent native method not found");
        }
    }

    @Override
    public String buildCaptureImageURLMP4(int playID, boolean bDefaultImage) {
        if (!isInitDownloadProxy()) {
            return "";
        }
        try {
            printTag(FILE_NAME, 0, Log.INFO, TAG, "buildCaptureImageURLMP4:playID:" + playID + ",forceOnline:"
                    + bDefaultImage);
            // The facade returns bytes, which byteArrayToString turns into the URL text; an
            // unavailable proxy or any throw yields an empty string.
            return byteArrayToString(downloadFacade.buildCaptureImageURLMP4(playID, bDefaultImage));
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "buildCaptureImageURLMP4 native method not found");
            return "";
        }
    }

    @Override
    public String buildPlayURLMP4(int playID, boolean forceOnline) {
        // Checked before the init guard so that a URL obtained through the CDN path of
        // startOnlineOrOfflinePlay is returned even when the download proxy never initialised; the
        // forceOnline flag plays no part for such a cached URL.
        if (mCdnPlayUrlMap.containsKey(playID)) {
            return mCdnPlayUrlMap.get(playID);
        }
        if (!isInitDownloadProxy()) {
            return "";
        }
        try {
            return byteArrayToString(downloadFacade.buildPlayURLMP4(playID, forceOnline));
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "buildPlayURLMP4 native method not found");
            return "";
        }
    }

    @Override
    public String[] buildPlayURLMP4Back(int playID) {
        return null;
    }

    @Override
    public void clearChargeVideoInfo() {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            printTag(null, 30, Log.INFO, "TVKPlayManager", " clearChargeVideoInfo()");
            this.downloadFacade.clearChargeVideoInfo();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deinit() {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            this.downloadFacade.deinit();
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "deinit native method not found");
        }
    }

    @Override
    public int setErrorCode(int errorCode, int playID) {
        return 0;
    }

    @Override
    public int getAppCurrentSpeed() {
        if (!isInitDownloadProxy()) {
            return 0;
        }
        try {
            // Returns 0 both when the proxy is unavailable and when the call throws, so callers
            // cannot tell those cases from a real speed of zero.
            return downloadFacade.getAppCurrentSpeed();
        } catch (Throwable e) {
            return 0;
        }
    }

    @Override
    public int getCkeyVer() {
        // Reads straight from TVKDownloadProxy without the init guard, so it answers even when the
        // facade is missing.
        return TVKDownloadProxy.getCkeyVer();
    }

    @Override
    public long getCurrentDuration(int playID) {

        // Unlike getCurrentOffset and getTotalOffset, which fall back to 0, the duration falls
        // back to -1.
        if (!isInitDownloadProxy()) {
            return -1;
        }

        try {
            return downloadFacade.getCurrentDuration(playID);
        } catch (Throwable e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public long getCurrentOffset(int playID) {
        if (!isInitDownloadProxy()) {
            return 0;
        }

        try {
            return downloadFacade.getCurrentOffset(playID);
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public String getCurrentPlayCDNURL(int playID) {

        if (!isInitDownloadProxy())
            return null;

        try {
            // Uses the per-play variant getCurrentPlayCDNURLEx, while getCurrentPlayURL below uses
            // the variant with no play ID; both give null on failure rather than an empty string.
            return byteArrayToString(downloadFacade.getCurrentPlayCDNURLEx(playID));
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getCurrentPlayURL() {
        if (!isInitDownloadProxy()) {
            return null;
        }
        try {
            return byteArrayToString(downloadFacade.getCurrentPlayCDNURL());
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getCurrentVersion() {
        if (!isInitDownloadProxy()) {
            return null;
        }
        try {
            // getVersion already returns a String, so no byte conversion is needed here.
            return this.downloadFacade.getVersion();
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "getCurrentVersion native method not found");
            return null;
        }
    }

    @Override
    public int getDWType() {
        if (!isInitDownloadProxy()) {
            return 0;
        }
        try {
            return downloadFacade.getDWType();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public int getErrorCode(int playID) {

        if (!isInitDownloadProxy()) {
            return 0;
        }
        try {
            // 0 is returned for an unavailable proxy and for a throw alike, which looks the same
            // as an error code of 0 from the facade.
            return downloadFacade.getErrorCode(playID);
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "getErrorCode native method not found");
            return 0;
        }
    }

    @Override
    public String getPlayErrorCodeStr(int playID) {

        if (!isInitDownloadProxy()) {
            // The CGI error cache is consulted only when the proxy is unavailable, the state in
            // which startOnlineOrOfflinePlay takes its CDN path; with the proxy initialised, the
            // facade's error string is used instead.
            if (mCdnPlayErrorMap.containsKey(playID)) {
                return mCdnPlayErrorMap.get(playID);
            }
            return "";
        }
        try {
            return byteArrayToString(downloadFacade.getPlayErrorCodeStr(playID));
        } catch (Throwable e) {
            return "";
        }
    }

    @Override
    public String getPlayInfo(int playID, String paramName) {
        if (!isInitDownloadProxy()) {
            return "";
        }
        try {
            return byteArrayToString(downloadFacade.getPlayInfo(playID, paramName));
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getPlayPropertyInfo(int playID, int type) {

        if (!isInitDownloadProxy())
            return 0;

        try {
            return downloadFacade.getPlayPropertyInfo(playID, type);
        } catch (Throwable e) {
            return 0;
        }
    }

    @Override
    public int getRecordDuration(String vid, String format) {

        if (!isInitDownloadProxy()) {
            return 0;
        }

        try {
            // Records are looked up by an ID built from vid and format; an empty ID, a missing
            // record or any throw all give a duration of 0.
            String recordId = TVKUtils.makeRecordID(vid, format);

            if (TextUtils.isEmpty(recordId))
                return 0;
            ITVKDownloadRecord record = downloadFacade.getRecord(recordId);

            if (record != null)
                return record.getDuration();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public String getSubTitlePath(int playID, String language) {
        if (!isInitDownloadProxy()) {
            return "";
        }
        try {
            return byteArrayToString(downloadFacade.getSubTitlePath(playID, language));
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public ITVKTimeCostReport getTimeCostReport(int playID) {
        return null;
    }

    @Override
    public long getTotalOffset(int playID) {
        if (!isInitDownloadProxy()) {
            return 0;
        }
        try {
            return downloadFacade.getTotalOffset(playID);
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public boolean isCanDownloadAndPlay(String vid, String format) {
        if (!isInitDownloadProxy()) {
            return false;
        }

        try {
            String recordId = TVKUtils.makeRecordID(vid, format);

            if (TextUtils.isEmpty(recordId))
                return false;

            // True as soon as a record exists for this vid and format, whatever its state;
            // isOfflineRecord below also requires the completed state.
            ITVKDownloadRecord record = downloadFacade.getRecord(recordId);

            if (record == null)
                return false;
            else
                return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean isExistP2P() {
        if (!isInitDownloadProxy()) {
            return false;
        }
        // The full init check runs first, so this reports false when the library exists but the
        // native init failed.
        return TVKDownloadProxy.isP2PExist();
    }

    @Override
    public boolean isLocalVideo(int playID) {
        if (!isInitDownloadProxy()) {
            return false;
        }
        try {
            return downloadFacade.isLocalVideo(playID);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isOfflineRecord(String vid, String format) {
        if (!isInitDownloadProxy()) {
            return false;
        }

        try {
            String recordId = TVKUtils.makeRecordID(vid, format);

            if (TextUtils.isEmpty(recordId))
                return false;

            ITVKDownloadRecord record = downloadFacade.getRecord(recordId);
            if (record == null)
                return false;
            // 状态3表示离线缓存已完成
            if (record.getState() == 3) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isPermitForceOnline(int playID) {
        if (!isInitDownloadProxy()) {
            return false;
        }
        try {
            return downloadFacade.isPermitForceOnline(playID);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public synchronized void pauseDownloadOn3G() {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            this.downloadFacade.pushEvent(11);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepareMP4(int playID) {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            // prepareMP4 runs first. On TV builds the advert remaining time is then set in its own
            // try, so a failure there is only printed and does not produce the "native method not
            // found" log that a prepareMP4 failure does.
            this.downloadFacade.prepareMP4(playID);
            try {
                if (TVKDownloadProxy.isTv)
                    this.downloadFacade.setCurAdvRemainTime();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "prepareMP4 native method not found");
        }
    }

    @Override
    public void pushEvent(int eventID) {

        if (!isInitDownloadProxy()) {
            return;
        }

        try {
            // Passes any event ID through unchanged; the named helpers above are shortcuts for
            // fixed IDs.
            this.downloadFacade.pushEvent(eventID);
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "pushEvent native method not found");
        }
    }

    @Override
    public synchronized void resumeDownloadOn3G() {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            this.downloadFacade.pushEvent(12);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAdvDownloadListener(ITVKAdvDownloadListener tvkAdvDownloadListener) {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            downloadFacade.setAdvDownloadListener(tvkAdvDownloadListener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCookie(String cookie) {
        // Stored in TVKProxyConfig before the init guard, so the start methods can read the cookie
        // even on the CDN path, where the facade is never used.
        TVKProxyConfig.getInstance().setCookie(cookie);
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            downloadFacade.setCookie(cookie);
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "setCookie native method not found");
        }
    }

    @Override
    public void setIsVip(boolean isVip) {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            if (isVip) {
                // The VIP flag is sent as an Integer 1 or 0 under qq_is_vip, whereas
                // setMaxUseMemory sends its value as a String.
                params.put("qq_is_vip", 1);
            } else {
                params.put("qq_is_vip", 0);
            }
            downloadFacade.setUserData(params);
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "setQQIsVip setUserData native method not found");
        }
    }

    @Override
    public int setLiveLibraryPath(String sNativeLibraryPath) {
        if (!isInitDownloadProxy()) {
            return -1;
        }

        try {
            // Returns whatever the facade returns; -1 means an unavailable proxy or a throw.
            return downloadFacade.setLiveLibraryPath(sNativeLibraryPath);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return -1;
    }

    @Override
    public void setMaxUseMemory(int memorySize) {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            printTag(null, 30, Log.INFO, "TVKPlayManager", "set memorySize" + memorySize);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("max_use_memory", Integer.toString(memorySize));
            downloadFacade.setUserData(params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setNextVid(Context context, String vid, String format, boolean outside, boolean drmInfoReq, boolean bPreDown,
                          long startPos, long endPos, Map<String, String> extParam) {
        if (!isInitDownloadProxy()) {
            return 0;
        }
        printTag(null, 30, Log.INFO,
                "TVKPlayManager", "TVKPlayManager setNextVid:" + vid + "," + format);
        try {
            // A player-video-info object is built only to ask TVKPlayerStrategy which download
            // type to try first for this format; that value becomes both dltype in the request map
            // and the first argument to setNextVid.
            TVKPlayerVideoInfo playerVideoInfo = new TVKPlayerVideoInfo(2, vid, "");
            int formatValue = TVKPlayerStrategy.getFirstTryFormatForVOD(context, playerVideoInfo, format);
            Map<String, String> qCloudParams = new HashMap<String, String>();
            qCloudParams.put("upc", TVKUserDataManager.getInstance().getUserDataUPC());
            qCloudParams.put("vid", vid);
            qCloudParams.put("format", format);
            qCloudParams.put("ischarge", Boolean.toString(outside));
            qCloudParams.put("dltype", Integer.toString(formatValue));
            qCloudParams.put("cookie", TVKProxyConfig.getInstance().getCookie());
            if (extParam != null && extParam.containsKey("hevclv")) {
                qCloudParams.put("hevclv", extParam.get("hevclv"));
            }
            // The map's toString text, such as {vid=..., format=..., ...} with entries in HashMap
            // order, is placed as the quoted value of play_request_param.
            String playParam = String.format("{\"play_request_param\":\"%s\"}", qCloudParams.toString());
            int playId = downloadFacade.setNextVid(formatValue, vid, format, outside, drmInfoReq, bPreDown, startPos,
                    endPos, playParam);
            // The ext params are registered under the play ID in string form, the same form
            // stopPlay uses for stopCgiRequest. The play is then started within this same call.
            TVKCGIConfig.getInstance().setRequestExtParam(Integer.toString(playId), extParam);
            downloadFacade.startPlay(playId);
            return playId;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // 0 signals both an unavailable proxy and a failure here, while StartPlayByUrl uses -1 for
        // these cases.
        return 0;
    }

    @Override
    public int setNextVidByUrl(int playId, int dltype, String keyId, String url, int format, boolean outside, String lockKey, String time) {
        if (!isInitDownloadProxy()) {
            return 0;
        }
        try {
            printTag(null, 30, Log.INFO,
                    "TVKPlayManager", "setNextVidByUrl:" + keyId + "," + url + "," + time);
            // The playId parameter is overwritten with the ID the facade returns, and all later
            // calls and the return value use that new ID.
            playId = downloadFacade.StartPlayByUrl(-1, playId, dltype, keyId, url, format, time);
            downloadFacade.SetIsCharge(playId, outside);
            downloadFacade.SetGuid(playId, lockKey);
            // Calls this class's prepareMP4, which repeats the init guard and swallows its own
            // failures, so the new ID is returned even if preparing fails; any throw before this
            // point is swallowed silently and yields 0.
            prepareMP4(playId);
            return playId;
        } catch (Throwable e) {
        }
        return 0;
    }

    @Override
    public int setNextVidByVinfo(Context context, int dltype, String vid, String format, boolean outside, boolean drmInfoReq, boolean bPreDown,
                                 long startPos, long endPos, Map<String, String> extParam, String vinfo) {
        if (!isInitDownloadProxy()) {
            return 0;
        }

        try {
            TVKPlayerVideoInfo playerVideoInfo = new TVKPlayerVideoInfo(2, vid, "");
            int formatValue = TVKPlayerStrategy.getFirstTryFormatForVOD(context, playerVideoInfo, format);
            // Unlike setNextVid, the request map's format entry and the format passed to the
            // facade are the player definition from TVKPlayerStrategy rather than the caller's
            // format string.
            String playerDef = TVKPlayerStrategy.getPlayerDef(context, playerVideoInfo, format);
            Map<String, String> qCloudParams = new HashMap<String, String>();
            qCloudParams.put("upc", TVKUserDataManager.getInstance().getUserDataUPC());
            qCloudParams.put("vid", vid);
            qCloudParams.put("format", playerDef);
            qCloudParams.put("ischarge", Boolean.toString(outside));
            qCloudParams.put("dltype", Integer.toString(formatValue));
            qCloudParams.put("cookie", TVKProxyConfig.getInstance().getCookie());
            if (extParam != null && extParam.containsKey("hevclv")) {
                qCloudParams.put("hevclv", extParam.get("hevclv"));
            }
            String playParam = String.format("{\"play_request_param\":\"%s\"}", qCloudParams.toString());
            // The caller's dltype and the strategy's first-try format are passed as separate
            // arguments, and the facade's result is returned unchanged.
            return downloadFacade.setNextVidByVinfo(dltype, formatValue, vid, playerDef, outside, drmInfoReq, bPreDown,
                    startPos, endPos, playParam, vinfo);
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "stopLivePlay native method not found");
        }
        // A throw yields -1, while an unavailable proxy yields 0.
        return -1;
    }

    @Override
    public void setOpenApi(String openId, String accessToken, String payToken, String pf) {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            downloadFacade.setOpenApi(openId, accessToken, payToken, pf);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPlayCapacity(int capacity) {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            downloadFacade.setPlayCapacity(capacity);
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "setPlayCapacity native method not found");
        }
    }

    @Override
    public void setPlayInfo(int playID, String paramName, String paramValue) {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            // Failures are swallowed without any log.
            downloadFacade.setPlayInfo(playID, paramName, paramValue);
        } catch (Throwable e) {
        }
    }

    @Override
    public void setPlayListener(ITVKPlayListener listener) {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            this.downloadFacade.setPlayListener(listener);
            // Stored only after the facade accepts the listener, so a throwing facade leaves the
            // previous fallback listener in place.
            mListener = listener;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPlayingState(int playID, int isPlaying) {

        if (!isInitDownloadProxy()) {
            return;
        }

        try {
            downloadFacade.setPlayingState(playID, isPlaying);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPrepareListener(ITVKPrepareListener listener) {

        if (!isInitDownloadProxy()) {
            return;
        }

        try {
            downloadFacade.setPrepareListener(listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRemainTime(int entryTime, int remainTime) {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            downloadFacade.setRemainTime(entryTime, remainTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setServerConfig(String filePath) {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            // A non-empty argument is treated as a file path: it is saved through TVKDownloadProxy
            // and handed to the facade. Otherwise the config JSON stored earlier in
            // TVKConfigStorage is loaded through the application context and passed to the same
            // facade method; this is skipped when there is no context or no stored config.
            if (!TextUtils.isEmpty(filePath)) {
                TVKDownloadProxy.saveServerConfig(filePath);
                downloadFacade.setServerConfig(filePath);
            } else {
                if (TVKTencentDownloadProxy.getApplicationContext() != null) {
                    String serverCfgJson = TVKConfigStorage.getDownProxyConfig(TVKTencentDownloadProxy
                            .getApplicationContext());
                    if (!TextUtils.isEmpty(serverCfgJson)) {
                        downloadFacade.setServerConfig(serverCfgJson);
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUpc(String upc) {
        if (!isInitDownloadProxy()) {
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        // Null and empty upc both become an empty string under carrier_pesudo_code. This method
        // has no try block, so a throw from setUserData reaches the caller.
        if (TextUtils.isEmpty(upc)) {
            map.put("carrier_pesudo_code", "");
        } else {
            map.put("carrier_pesudo_code", upc);
        }

        downloadFacade.setUserData(map);
    }

    @Override
    public void setUpdateModuleServerConfig(String serverConfig) {
        // Needs no download proxy: the config goes straight to ModuleUpdateFacade together with
        // the application context.
        ModuleUpdateFacade.getInstance().applyServerConfig(serverConfig, TVKTencentDownloadProxy.getApplicationContext());
    }

    @Override
    public void setUserData(Map<String, Object> params) {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            downloadFacade.setUserData(params);
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "setUserData native method not found");
        }
    }

    @Override
    public String startAdvPlay(String strMultiPlayReq) {
        if (!isInitDownloadProxy()) {
            return null;
        }
        try {
            // The multi-play request string is passed as is, and the facade's byte reply is
            // converted to text; the result is null when the proxy is unavailable or the call
            // fails.
            return byteArrayToString(this.downloadFacade.startPlayMutliPlay(strMultiPlayReq));
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "startAdvPlay native method not found");
        }
        return null;
    }

    @Override
    public int startLivePlay(String tvID, String playID, String playType, int dltype, String drmInfoReq) {
        if (!isInitDownloadProxy()) {
            return 0;
        }
        try {
            // 0 when the proxy is unavailable, but -1 when the facade throws.
            return this.downloadFacade.startLivePlay(tvID, playID, playType, dltype, drmInfoReq);
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "stopLivePlay native method not found");
            return -1;
        }
    }

    /**
     * 开始播放,cdn,p2p都可以使用该接口
     *
     * @param context       上下文
     * @param playID        下载类型(dltype)，CDN请求时为0则使用3
     * @param urlParamStr   参数url字符串
     * @param vid           视频vid
     * @param format        清晰度格式
     * @param outside       是否收费
     * @param drmInfoReq    是否需要DRM信息
     * @param historyID     缓存标志(useCacheFlag)，extParam带有"previd"时为2
     * @param playListener  回调函数
     * @param playParamMap  播放参数Map
     * @param extParam      额外参数Map,支持"previd"、"hevclv"
     * @return playID 失败时返回-1
     */
    @Override
    public int startOnlineOrOfflinePlay(Context context, int playID, String urlParamStr, String vid, String format,
                                        boolean outside, boolean drmInfoReq, int historyID, ITVKPlayListener playListener, Map<String, String> playParamMap,
                                        Map<String, String> extParam) {
        // 下载代理未初始化或要求CDN播放时，直接请求CGI获取CDN地址
        if (!isInitDownloadProxy() || (playParamMap != null && playParamMap.containsKey("enableCdnPlay"))) {
            // CDN path: a fresh TVKVideoInfoRequest is started directly. extParam must not be null
            // here, because the cookie is written into it before the request.
            TVKVideoInfoRequest request = new TVKVideoInfoRequest();
            extParam.put("cookie", TVKProxyConfig.getInstance().getCookie());
            // The value returned by startRequest is handed back as the play ID. The callbacks
            // below key both caches by the ID they are given, which buildPlayURLMP4,
            // getPlayErrorCodeStr and stopPlay then look up.
            int requestID = request.startRequest(vid, format, playID == 0 ? 3 : playID, "", null, extParam,
                    new TVKVideoInfoRequestCallback() {

                        // Captures the caller's listener, which the callbacks use without a null
                        // check, so this path needs a non-null playListener.
                        private ITVKPlayListener listener = playListener;

                        @Override
                        public void OnFailure(int playID, String errorCodeString, int type, String extData) {
                            // The error is cached before the listener is told, so a listener that
                            // calls getPlayErrorCodeStr right away finds it, as long as the proxy
                            // is still unavailable.
                            mCdnPlayErrorMap.put(playID, errorCodeString);
                            listener.onPlayInfoError(playID, errorCodeString, extData);
                        }

                        @Override
                        public void OnSuccess(int playID, TVKCGIVideoInfo videoInfo) {
                            // The URL is likewise cached first, so a buildPlayURLMP4 call made
                            // from onPlayInfoSuccess returns it.
                            mCdnPlayUrlMap.put(playID, videoInfo.getPlayUrl());
                            listener.onPlayInfoSuccess(playID, videoInfo);
                        }

                    });
            printTag(FILE_NAME, 0, Log.INFO, TAG, "startPlay by cdn url!!! playID:" + requestID + " vid:" + vid + " format:" +
                    format + " dltype:" + playID);
            return requestID;
        }
        if (!isInitDownloadProxy()) {
            return -1;
        }
        // The mere presence of an xmlparse key, whatever its value, turns the XML parser off in
        // the shared config; nothing in this method turns it back on.
        if (playParamMap != null && playParamMap.containsKey("xmlparse")) {
            TVKProxyConfig.getInstance().setEnableXmlParser(false);
        }
        // Replaced with an empty map so the reads and puts below need no null checks; when the
        // caller does give a map, that map is modified in place.
        if (null == playParamMap) {
            playParamMap = new HashMap<String, String>();
        }
        Map<String, String> qCloudParams = new HashMap<String, String>();
        qCloudParams.put("upc", TVKUserDataManager.getInstance().getUserDataUPC());
        qCloudParams.put("vid", vid);
        qCloudParams.put("format", format);
        qCloudParams.put("ischarge", Boolean.toString(outside));
        // Here the raw playID argument is sent as dltype, without the 0-to-3 substitution of the
        // CDN path.
        qCloudParams.put("dltype", Integer.toString(playID));
        // isDrm is added only when true, so the map never carries isDrm=false.
        if (drmInfoReq) {
            qCloudParams.put("isDrm", Boolean.toString(drmInfoReq));
        }
        qCloudParams.put("cookie", TVKProxyConfig.getInstance().getCookie());
        if (extParam != null && extParam.containsKey("hevclv")) {
            qCloudParams.put("hevclv", extParam.get("hevclv"));
        }

        // A non-empty previd overrides whatever historyID the caller passed; an empty or missing
        // previd leaves it unchanged.
        if (extParam != null && extParam.containsKey("previd") && !TextUtils.isEmpty(extParam.get("previd"))) {
            historyID = 2;
        }
        // 未鉴权时直接向调用方抛出异常
        if (!TVKProxyConfig.getInstance().isAuthorized()) {
            // Thrown before the try below, so this exception is not swallowed and no play is
            // started. rethrow lets a plain checked Exception leave a method that does not declare
            // it.
            throw rethrow(new Exception());
        }
        printTag(FILE_NAME, 68, Log.INFO, TAG, "startPlay vid:" + vid + ", useCacheFlag:" + historyID);
        try {
            // Start and end times fall back to 0 through optInt, and lockKey comes from
            // play_sequence_id.
            int startTime = TVKUtils.optInt(playParamMap.get("play_start_time"), 0);
            int endTime = TVKUtils.optInt(playParamMap.get("play_end_time"), 0);
            String curVid = playParamMap.get("play_history_vid");
            String lockKey = playParamMap.get("play_sequence_id");
            // play_request_param is set to the raw toString of the request map, without the JSON
            // wrapper that setNextVid adds, and it overwrites any value the caller supplied.
            playParamMap.put("play_request_param", qCloudParams.toString());
            if (!TextUtils.isEmpty(curVid)) {
                playParamMap.put("play_history_vid", curVid);
            }
            // From here on playID holds the ID returned by the facade, not the download type that
            // came in.
            playID = downloadFacade.startPlayEx_V5(playID, urlParamStr, vid, format, outside, drmInfoReq,
                    historyID, playParamMap);
            TVKCGIConfig.getInstance().setRequestExtParam(Integer.toString(playID), extParam);
            // Listener, time range and sequence ID are set in their own try, so a failure in any
            // of them is printed, but the play is still started and its ID returned.
            try {
                if (playListener != null) {
                    // The caller's listener wins; otherwise the one stored by setPlayListener is
                    // used, which is null if that method never succeeded.
                    downloadFacade.setPlayListener(playID, playListener);
                } else {
                    downloadFacade.setPlayListener(playID, mListener);
                }
                downloadFacade.SetPlayTime(playID, startTime, endTime);
                // A missing play_sequence_id is sent as an empty string rather than null.
                if (lockKey == null) {
                    downloadFacade.setPlaySequenceId(playID, "");
                } else {
                    downloadFacade.setPlaySequenceId(playID, lockKey);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // A false result from startPlay is only logged and the ID is still returned, so the
            // caller cannot detect this case from the return value.
            if (!downloadFacade.startPlay(playID)) {
                printTag(FILE_NAME, 68, Log.INFO, TAG, "startPlay failed");
            }
            return playID;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only when a throw escapes the outer try, for example from startPlayEx_V5.
        return -1;
    }

    @Override
    public int startPlayByVinfo(Context context, int dltype, int useCacheFlag, String urlParamStr, String vid,
                                String format, ITVKPlayListener playListener, Map<String, String> extParam, String vinfo) {

        // Returns -1 when the proxy is unavailable; this start method has no CDN fallback.
        if (!isInitDownloadProxy())
            return -1;

        try {
            Map<String, String> qCloudParams = new HashMap<String, String>();
            qCloudParams.put("upc", TVKUserDataManager.getInstance().getUserDataUPC());
            qCloudParams.put("vid", vid);
            qCloudParams.put("format", format);
            qCloudParams.put("dltype", Integer.toString(useCacheFlag));
            qCloudParams.put("cookie", TVKProxyConfig.getInstance().getCookie());
            // extParam is used without a null check; a null map throws inside the try, and the
            // method then returns -1.
            if (extParam.containsKey("hevclv")) {
                qCloudParams.put("hevclv", extParam.get("hevclv"));
            }
            // The request map's text goes into extParam itself, which the facade then receives, so
            // the caller's map is changed.
            extParam.put("play_request_param", qCloudParams.toString());
            int StartPosition = TVKUtils.optInt(extParam.get("play_start_time"), 0);
            int EndPosition = TVKUtils.optInt(extParam.get("play_end_time"), 0);
            String tmpCurVid = extParam.get("play_history_vid");
            String tmpLockKey = extParam.get("play_sequence_id");
            if (!TextUtils.isEmpty(tmpCurVid)) {
                extParam.put("play_history_vid", tmpCurVid);
            }
            // dltype is reused to hold the play ID returned by the facade; the listener, time
            // range and sequence ID are all set on that ID.
            dltype = downloadFacade.startPlayEx_V6(dltype, useCacheFlag, vid, format, false, extParam, vinfo);
            if (playListener != null) {
                downloadFacade.setPlayListener(dltype, playListener);
            } else {
                downloadFacade.setPlayListener(dltype, mListener);
            }
            downloadFacade.SetPlayTime(dltype, StartPosition, EndPosition);
            // Same rule as in startOnlineOrOfflinePlay: a null sequence ID is sent as an empty
            // string.
            if (tmpLockKey == null) {
                downloadFacade.setPlaySequenceId(dltype, "");
            } else {
                downloadFacade.setPlaySequenceId(dltype, tmpLockKey);
            }
            return dltype;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void stopAllPlay() {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            // Failures are swallowed without any log.
            downloadFacade.stopAllPlay();
        } catch (Throwable e) {
        }
    }

    @Override
    public void stopLivePlay(int playID) {
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            downloadFacade.stopLivePlay(playID);
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "stopLivePlay native method not found");
        }
    }

    @Override
    public void stopPlay(int playID) {
        // The CDN caches are cleared before the init guard, so plays started through the CDN path
        // are forgotten even when the proxy is unavailable.
        if (mCdnPlayUrlMap.containsKey(playID)) {
            mCdnPlayUrlMap.remove(playID);
        }
        if (mCdnPlayErrorMap.containsKey(playID)) {
            mCdnPlayErrorMap.remove(playID);
        }
        if (!isInitDownloadProxy()) {
            return;
        }
        try {
            // The pending CGI request is stopped using the same string form of the ID that the
            // start methods register ext params under. Then the facade play stops, its listener is
            // dropped and its cached video info removed; a throw in one of these calls skips the
            // rest.
            TVKCGIManager.getInstance().stopCgiRequest(Integer.toString(playID));
            downloadFacade.stopPlay(playID);
            downloadFacade.removePlayListener(playID);
            TVKVinfoCacheManager.getInstance().removeCGIVideoInfo(String.valueOf(playID));
        } catch (Throwable e) {
            e.printStackTrace();
            printTag(FILE_NAME, 0, Log.ERROR, TAG, "stopPlay native method not found");
        }
    }

    // 不声明地抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        // T appears only in the throws clause, so Java infers it as RuntimeException at the call
        // site and the caller needs no catch or throws. The unchecked cast is erased, and the
        // original Throwable is thrown unchanged. The method never returns a value; its return
        // type only lets callers write throw rethrow(...) so that the compiler sees the path end.
        throw (T)ex;
    }

}
