// Stand-in for the TVK download proxy's offline download manager interface: the members
// TVKDownloadManagerImpl implements.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.model.TVKFileDownloadRecord;

import java.util.List;
import java.util.Map;

public interface ITVKDownloadManager {
    List<ITVKDownloadRecord> getUnFinishedRecords();
    boolean isExistP2P();
    boolean isLocalRecord(String vid, String format);
    ITVKDownloadRecord queryDownload(String vid, String format);
    boolean startDownload(TVKDownloadParam param);
    boolean stopDownload(String vid, String format);
    boolean resumeDownload(TVKDownloadParam param);
    boolean removeDownload(String vid, String format);
    void setVideoStorage(String path, String name);
    void removeVideoStorage(String path);
    void startUpdateRecordByIndex(int newIndex);
    void switchVideoStorage(String path);
    void setCanDownloadAndPlay(boolean isCan);
    void setIsVip(boolean isVip);
    void setOfflineDownloadMultCount(int count);
    void setUserData(Map<String, Object> userData);
    void setUpc(String upc);
    void setDownloadListener(ITVKDownloadListener TVKlistener);
    void setCookie(String cookies);
    boolean removeFileRecord(String url);
    boolean stopFileDownload(String url);
    TVKFileDownloadRecord queryFileRecord(String url);
    boolean startFileDownload(TVKFileDownloadParam downloadParam);
    void setFileDownloadListener(ITVKFileDownloadListener listener);
    long getCacheSize();
    void clearCache();
    void switchOnAllDownload();
    void switchOffAllDownload();
    boolean restartDownloads();
    String getCurrentVersion();
    void setServerConfig(String strconfig);
    void setTryAccelerate(boolean isAcl);
    void pushEvent(int eventid);
    boolean updateDownloadPosition(String vid, String format, int position);
    void appToFront();
    void appToBack();
    void deinit();
    int getCkeyVer();
}
