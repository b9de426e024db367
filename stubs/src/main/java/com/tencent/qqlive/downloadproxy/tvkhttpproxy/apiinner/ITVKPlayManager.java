// Stand-in for the TVK download proxy's play manager interface (the P2P/HTTP proxy engine that
// feeds the player): the members TVKPlayManagerImpl implements.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

import android.content.Context;

import java.util.Map;

public interface ITVKPlayManager {
    int getDlnaUrl(Context context, ITVKPlayListener listener, int playID, String cKey, String appVer, String appId, boolean flowIdcDisable, boolean seqRequest, String cKeyVer, Map<String, String> parmMap);
    int GetDownloadSpeed(int playID, int type);
    int StartPlayByUrl(int playID, int playerid, int type, String URL, String openid, int codePage, boolean outside, String time, int nBeginTime, int nEndTime, String lockKey);
    void appToBack();
    void appToFront();
    String buildCaptureImageURLMP4(int playID, boolean bDefaultImage);
    String buildPlayURLMP4(int playID, boolean forceOnline);
    String[] buildPlayURLMP4Back(int playID);
    void clearChargeVideoInfo();
    void deinit();
    int setErrorCode(int errorCode, int playID);
    int getAppCurrentSpeed();
    int getCkeyVer();
    long getCurrentDuration(int playID);
    long getCurrentOffset(int playID);
    String getCurrentPlayCDNURL(int playID);
    String getCurrentPlayURL();
    String getCurrentVersion();
    int getDWType();
    int getErrorCode(int playID);
    String getPlayErrorCodeStr(int playID);
    String getPlayInfo(int playID, String paramName);
    int getPlayPropertyInfo(int playID, int type);
    int getRecordDuration(String vid, String format);
    String getSubTitlePath(int playID, String language);
    ITVKTimeCostReport getTimeCostReport(int playID);
    long getTotalOffset(int playID);
    boolean isCanDownloadAndPlay(String vid, String format);
    boolean isExistP2P();
    boolean isLocalVideo(int playID);
    boolean isOfflineRecord(String vid, String format);
    boolean isPermitForceOnline(int playID);
    void pauseDownloadOn3G();
    void prepareMP4(int playID);
    void pushEvent(int eventID);
    void resumeDownloadOn3G();
    void setAdvDownloadListener(ITVKAdvDownloadListener tvkAdvDownloadListener);
    void setCookie(String cookie);
    void setIsVip(boolean isVip);
    int setLiveLibraryPath(String sNativeLibraryPath);
    void setMaxUseMemory(int memorySize);
    int setNextVid(Context context, String vid, String format, boolean outside, boolean drmInfoReq, boolean bPreDown, long startPos, long endPos, Map<String, String> extParam);
    int setNextVidByUrl(int playId, int dltype, String keyId, String url, int format, boolean outside, String lockKey, String time);
    int setNextVidByVinfo(Context context, int dltype, String vid, String format, boolean outside, boolean drmInfoReq, boolean bPreDown, long startPos, long endPos, Map<String, String> extParam, String vinfo);
    void setOpenApi(String openId, String accessToken, String payToken, String pf);
    void setPlayCapacity(int capacity);
    void setPlayInfo(int playID, String paramName, String paramValue);
    void setPlayListener(ITVKPlayListener listener);
    void setPlayingState(int playID, int isPlaying);
    void setPrepareListener(ITVKPrepareListener listener);
    void setRemainTime(int entryTime, int remainTime);
    void setServerConfig(String filePath);
    void setUpc(String upc);
    void setUpdateModuleServerConfig(String serverConfig);
    void setUserData(Map<String, Object> params);
    String startAdvPlay(String strMultiPlayReq);
    int startLivePlay(String tvID, String playID, String playType, int dltype, String drmInfoReq);
    int startOnlineOrOfflinePlay(Context context, int playID, String urlParamStr, String vid, String format, boolean outside, boolean drmInfoReq, int historyID, ITVKPlayListener playListener, Map<String, String> playParamMap, Map<String, String> extParam);
    int startPlayByVinfo(Context context, int dltype, int useCacheFlag, String urlParamStr, String vid, String format, ITVKPlayListener playListener, Map<String, String> extParam, String vinfo);
    void stopAllPlay();
    void stopLivePlay(int playID);
    void stopPlay(int playID);
}
