/*
 * Connects a native p2p download module to Java listeners and to CGI requests made on its behalf.
 * Native methods drive playback, offline records, storage directories and file downloads. Static
 * entry points take JSON from native byte arrays, build video-info or key requests, and hand
 * results back through static natives such as setVInfoJson. Native events enter through
 * pushCallerMessage, are posted by pushMessage onto the Handler built in initHandler, and
 * dispatchCallerMessage then sends each op code to the play, offline, file-download or advert
 * listener on that looper's thread. Play events go to the listener registered for their play id,
 * or else to the most recently set global listener.
 */
package com.tencent.qqlive.downloadproxy.tvkp2pproxy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.ck.CKeyFacade;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.ITVKDownloadFacade;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKProxyConfig;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKUserDataManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.TVKCGIVideoInfo;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKFileDownloadListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKAdvDownloadListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPrepareListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKPlayDataInfo;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.model.TVKDownloadRecord;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.model.TVKRecordDownload;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.model.TVKVinfoResultJson;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKDownloadFile;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKUtils;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKCGICheckTime;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKCGIManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKCGIParser;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKCGIReport;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKCGIVInfoRequest;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKCGIVkeyRequest;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKVideoServiceUtil;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKVinfoCacheManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKVinfoRequestJCE;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKVinfoRequestParams;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKVkeyRequestParams;
import com.tencent.qqlive.moduleupdate.ModuleUpdateFacade;
import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.qqlive.ona.protocol.jce.TVK_BaseInfo;
import com.tencent.qqlive.ona.protocol.jce.TVK_GetInfoResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class TVKDownloadFacade implements ITVKDownloadFacade {
    private static final String FILE_NAME = "TVKDownloadFacade.java";
    private static final String TAG = "p2pDownloadFacade";
    /**
     * Op codes for the messages handed to pushCallerMessage. dispatchCallerMessage switches on the
     * same values written as plain literals, so a new code must be added in both places. An op
     * with no matching case is dropped without a callback.
     */
    private static final int MSG_CurrentPlayCDNURL = 700;
    private static final int MSG_DownloadFacade_NetWorkChange = 800;
    private static final int MSG_FileDownloadstoped = 900;
    private static final int MSG_FileDownloadStateChanged = 901;
    private static final int MSG_FileDownloadStarted = 902;
    private static final int MSG_FileDownloadRemoved = 903;
    private static final int MSG_FileDownloadProgress = 904;
    private static final int MSG_FileDownloadFinish = 905;
    private static final int MSG_FileDownloadError = 906;
    private static final int MSG_PLAY_ERROR = 200;
    private static final int MSG_PLAY_INFO_ERROR = 203;
    private static final int MSG_PLAY_INFO_DATA = 204;
    private static final int MSG_PLAY_PLAY_DATA_DOWNLOAD_FINISHED = 205;
    private static final int MSG_PLAY_PLAY_DATA_CONNECCTED = 206;
    private static final int MSG_PLAY_PLAY_URL_REQUEST_FAILED = 207;
    private static final int MSG_LOOP_PLAY_ALL_VIDEO_DOWNLOAD_FINISHED = 208;
    private static final int MSG_LOOP_PLAY_VIDEO_START_PLAY = 209;
    private static final int MSG_LOOP_PLAY_ADV_START_PLAY = 210;
    private static final int MSG_ADV_HLS_URL_ERROR = 211;
    private static final int MSG_PLAY_REQUEST_ERROR = 212;
    private static final int MSG_PLAY_VIDEO_NOT_FOUND = 213;
    private static final int MSG_PLAY_VIDEO_SWITCH_URL = 214;
    private static final int MSG_OFFLINE_ADDED = 300;
    private static final int MSG_OFFLINE_ERROR = 301;
    private static final int MSG_OFFLINE_FINISH = 302;
    private static final int MSG_OFFLINE_PROGRESS = 303;
    private static final int MSG_OFFLINE_FAILEDTOADD = 304;
    private static final int MSG_OFFLINE_REMOVED = 305;
    private static final int MSG_OFFLINE_FAILED_TO_REMOVE = 306;
    private static final int MSG_OFFLINE_STOPED = 307;
    private static final int MSG_OFFLINE_FAILED_TO_STOP = 308;
    private static final int MSG_OFFLINE_STARTED = 309;
    private static final int MSG_OFFLINE_FAILED_TO_START = 310;
    private static final int MSG_OFFLINE_BATCHED_REMOVE = 311;
    private static final int MSG_OFFLINE_BATCHED_START = 312;
    private static final int MSG_OFFLINE_BATCHED_STOP = 313;
    private static final int MSG_RECORD_DIRECTORY_SWITCHED = 314;
    private static final int MSG_OFFLINE_SPEED = 318;
    private static final int MSG_OFFLINE_DB_UPDATE = 403;
    private static final int MSG_PREPARE_OK = 400;
    private static final int MSG_PREPARE_ERROR = 401;
    private static final int MSG_OFFLINE_VERIFY_FAILED = 402;
    private static final int MSG_AllAdvDownloadFinish = 600;
    private static final int MSG_SWITCH_VIDEO_DIRECTORY_FAILED = 3;
    private static final int MSG_SWITCH_VIDEO_DIRECTORY_SUCC = 4;
    private static final int MSG_LOAD_RECORDS = 5;
    private static final int MSG_OFFLINE_STATE_CHANGED = 399;
    /**
     * Built lazily by instance(). The static initializer below calls instance() itself, so the
     * singleton exists as soon as the class has been initialized.
     */
    private static TVKDownloadFacade mInstance;
    private static boolean hasInstance = false;
    /**
     * Lowest value of the last version part, as returned by getVerNum, that counts as a loaded p2p
     * module.
     */
    private static int p2pVerMin = 255;
    /**
     * Maps a request URL to a CGI error code. setErrcode writes it and the static getErrcode reads
     * it. Entries are never removed in this class, so a URL keeps reporting its code once it has
     * been set. A ConcurrentHashMap lets these calls run on different threads without further
     * locking.
     */
    private static ConcurrentHashMap<String, Integer> mCgiErrors = new ConcurrentHashMap();
    /**
     * Written only by the static initializer, and read through isLoadSuccess.
     */
    private static boolean isLoadP2PSucess;
    /**
     * Global play listener. Both setPlayListener overloads overwrite it, and every play callback
     * falls back to it when no listener is registered for the event's play id.
     */
    private ITVKPlayListener mPlayListener;
    private ITVKDownloadListenerProxy mDownloadListener;
    private ITVKFileDownloadListener mFileDownloadListener;
    private ITVKPrepareListener mPrepareListener;
    /**
     * Created once by initHandler. pushMessage uses it with no null check, so initHandler must run
     * before any native message arrives.
     */
    private Handler mMsgHandler;
    /**
     * Becomes true when op 5 (records loaded) is dispatched and never goes back to false. Read and
     * written only while loadDataLock is held.
     */
    private boolean isLoadDatabase = false;
    /**
     * Monitor shared by the op 5 dispatch, isLoadDatabase and waitForDatabase. The dispatch
     * notifies it so that a thread blocked in waitForDatabase can return early.
     */
    private Object loadDataLock = new Object();
    /**
     * Set by init from the initNative result. The result is 0 on success, and any other value
     * leaves this false.
     */
    private boolean mIsNativeInitSuccess = false;
    private ITVKAdvDownloadListener mAdvDownloadListener = null;
    /**
     * Per-play-id listeners. This is a plain HashMap, and it is touched only inside methods
     * synchronized on this instance: getPlaylistener, setPlayListener(int, ...) and
     * removePlayListener.
     */
    private Map<Integer, ITVKPlayListener> mPlayListenerMap = new HashMap();

    // Registers the p2p module and treats it as loaded once the native version is new enough.
    static {
        try {
            ModuleUpdateFacade.getInstance().initUpdateLib(TVKTencentDownloadProxy.getApplicationContext());
            isLoadP2PSucess = ModuleUpdateFacade.getInstance().loadLibrary("p2p");
            // getVersion goes through the native getVersionEx. If the library is missing, the
            // resulting error is caught below like any other failure.
            String version = instance().getVersion();
            // A version whose last part is at least p2pVerMin counts as loaded even when
            // loadLibrary said no. For example, "1.0.300" gives 300.
            if (getVerNum(version) >= p2pVerMin) {
                isLoadP2PSucess = true;
            }
            // The version is reported to the update module even when it is empty or below the
            // threshold.
            ModuleUpdateFacade.getInstance().checkModuleUpdate("p2p", version);
            TVKUtils.printTag("TVKDownloadFacade.java", 916, 4, "p2pDownloadFacade", "jdoe_test: p2pproxy load");
        } catch (Throwable e) {
            // Any failure in the block, including one after loadLibrary returned true, leaves
            // the flag false.
            isLoadP2PSucess = false;
        }
    }

    /**
     * Reflects only the static initializer's outcome. It says nothing about whether init later
     * succeeded natively; isNativeInitSuccess reports that.
     */
    public static boolean isLoadSuccess() {
        return isLoadP2PSucess;
    }

    private TVKDownloadFacade() {
    }

    /**
     * Synchronized on the class, so concurrent first calls still produce a single instance.
     */
    public static synchronized TVKDownloadFacade instance() {
        if (mInstance == null) {
            mInstance = new TVKDownloadFacade();
        }

        return mInstance;
    }

    /**
     * Asks the listener registered for the play id, or else the global one, for one play-info item
     * and turns the reply into a long through TVKUtils.optLong. When no listener exists, or the
     * reply cannot be read, the result is 0.
     */
    private long getPlayInfo(int id, int what) {
        ITVKPlayListener playlistener = this.getPlaylistener(id);
        if (playlistener != null) {
            return TVKUtils.optLong(playlistener.getPlayInfo(what), 0L);
        } else {
            return this.mPlayListener != null ? TVKUtils.optLong(this.mPlayListener.getPlayInfo(what), 0L) : 0L;
        }
    }

    /**
     * Posts the dispatch to the handler's looper instead of calling it directly. Listener
     * callbacks therefore run on that looper's thread, in the order the messages were pushed. The
     * block holds the instance monitor, the same lock that guards the listener map.
     */
    private void pushMessage(int op, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
        synchronized (this) {
            this.mMsgHandler.post(new Runnable() {
                @Override
                public void run() {
                    TVKDownloadFacade.this.dispatchCallerMessage(op, arg1, arg2, arg3, arg4, arg5);
                }
            });
        }

    }

    // Returns the last dot-separated part of the version as a number.
    private static int getVerNum(String version) {
        int v = 0;

        try {
            if (version == null || version.trim().length() == 0) {
                return 0;
            }

            // Splits on a literal dot. Examples: "2.0.260" gives 260; "7" gives 7; "1.2.beta"
            // fails to parse, the exception is caught and 0 is returned.
            String[] vers = version.split("[.]");
            if (vers != null && vers.length > 0) {
                v = Integer.parseInt(vers[vers.length - 1]);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * These static forwarders read player state through the singleton. The no-argument forms use
     * only the global listener and return -1 when there is none.
     */
    private static long getCurrentPlayPosition() {
        return instance().getPlayPosition();
    }

    private static long getCurrentPlayPosition(int id) {
        return instance().getPlayPosition(id);
    }

    private long getPlayPosition() {
        return this.mPlayListener != null ? this.mPlayListener.getCurrentPosition() : -1L;
    }

    /**
     * Gives the position reported by the listener registered for the id. With no listener under
     * that id, the result is 0.
     */
    private long getPlayPosition(int id) {
        ITVKPlayListener playlistener = this.getPlaylistener(id);
        if (playlistener != null) {
            return playlistener.getCurrentPosition();
        } else {
            if (this.mPlayListener != null) {
                this.mPlayListener.getCurrentPosition();
            }
            return 0L;
        }
    }

    private static int getCurrentPlayClipNo() {
        return instance().getPlayClipNo();
    }

    private static int GetCurrentPlayClipNo(int id) {
        return instance().getPlayClipNo(id);
    }

    private int getPlayClipNo() {
        return this.mPlayListener != null ? this.mPlayListener.getCurrentPlayClipNo() : -1;
    }

    /**
     * Clip number from the per-id listener. It is -1 when no listener is registered for the id,
     * the same default the no-argument form uses.
     */
    private int getPlayClipNo(int id) {
        ITVKPlayListener playlistener = this.getPlaylistener(id);
        if (playlistener != null) {
            return playlistener.getCurrentPlayClipNo();
        } else {
            if (this.mPlayListener != null) {
                this.mPlayListener.getCurrentPlayClipNo();
            }
            return -1;
        }
    }

    /**
     * Advert time left, as reported by the global listener, or -1 without one. setCurAdvRemainTime
     * converts this value to seconds.
     */
    private long getAdvRemainTime() {
        return this.mPlayListener != null ? this.mPlayListener.getAdvRemainTime() : -1L;
    }

    private static long getCurrentAdvRemainTime() {
        return instance().getAdvRemainTime();
    }

    private static long GetCurrentAdvRemainTime(int id) {
        return instance().getAdvRemainTime(id);
    }

    private long getAdvRemainTime(int id) {
        ITVKPlayListener playlistener = this.getPlaylistener(id);
        if (playlistener != null) {
            return playlistener.getAdvRemainTime();
        } else {
            if (this.mPlayListener != null) {
                this.mPlayListener.getAdvRemainTime();
            }
            return 0L;
        }
    }

    /**
     * Player buffer length from the global listener. Unlike position and clip number, the fallback
     * here is 0 rather than -1.
     */
    private long getBufferLength() {
        return this.mPlayListener != null ? this.mPlayListener.getPlayerBufferLength() : 0L;
    }

    private static long getPlayerBufferLength() {
        return instance().getBufferLength();
    }

    private static long getPlayerBufferLength(int id) {
        return instance().getBufferLength(id);
    }

    private long getBufferLength(int id) {
        ITVKPlayListener playlistener = this.getPlaylistener(id);
        if (playlistener != null) {
            return playlistener.getPlayerBufferLength();
        } else {
            if (this.mPlayListener != null) {
                this.mPlayListener.getPlayerBufferLength();
            }
            return 0L;
        }
    }

    /**
     * Static form of getPlayInfo. Unlike the other per-id getters, it does fall back to the global
     * listener.
     */
    private static long getCurrentPlayInfo(int id, int what) {
        return instance().getPlayInfo(id, what);
    }

    /**
     * Decodes URL and target path and starts a TVKDownloadFile task. The middle constructor
     * argument is left empty here, whereas logoImageDownload passes a path there.
     */
    public static void DownloadFile(byte[] url, byte[] path) {
        String strUrl = TVKUtils.byteArrayToString(url);
        String strPath = TVKUtils.byteArrayToString(path);
        (new TVKDownloadFile(strUrl, "", strPath)).execute(new String[0]);
    }

    /**
     * Runs on the handler thread. Arguments arrive boxed: numbers as Integer or Long, text as byte
     * arrays decoded by TVKUtils.byteArrayToString. Each case casts them by position, so the
     * native sender and this switch must agree on each op's argument layout. The surrounding catch
     * logs any bad cast or listener exception, so one faulty message does not stop the ones queued
     * after it.
     */
    private void dispatchCallerMessage(int op, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
        try {
            switch(op) {
                // Op 3, storage switch failed. arg1 is the storage id and arg2 the error code.
                case 3: {
                    String fileTitle = TVKUtils.byteArrayToString((byte[])arg1);
                    TVKUtils.printTag("TVKDownloadFacade.java", 916, 4, "p2pDownloadFacade", String.format("Dispatch callback: offline switch video directory failed, storageId:%s, errorCode:%s", fileTitle, Integer.toString((Integer)arg2)));
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.switchVideoStorageFailded(fileTitle, (Integer)arg2);
                    }
                    break;
                }
                case 4: {
                    String fileTitle = TVKUtils.byteArrayToString((byte[])arg1);
                    TVKUtils.printTag("TVKDownloadFacade.java", 916, 4, "p2pDownloadFacade", String.format("Dispatch callback: offline  switch video directory success, storageId:%s", fileTitle));
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.switchvideoStorageSuccess(fileTitle);
                    }
                    break;
                }
                // Op 5, records loaded. The flag is set and the lock notified before the listener
                // is called, so a thread blocked in waitForDatabase can go on even if the listener
                // call throws.
                case 5: {
                    synchronized(this.loadDataLock) {
                        this.isLoadDatabase = true;
                        this.loadDataLock.notify();
                    }

                    String fileTitle = TVKUtils.byteArrayToString((byte[])arg1);
                    TVKUtils.printTag("TVKDownloadFacade.java", 916, 4, "p2pDownloadFacade", String.format("Dispatch callback: offline load records success, storageId:%s", fileTitle));
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.loadOfflineSuccess(fileTitle);
                    }
                    break;
                }
                // Op 200, play error. It is always reported with the fixed code 10011, and arg2's
                // decoded text is passed as the detail.
                case 200: {
                    TVKUtils.printTag("TVKDownloadFacade.java", 572, 4, "p2pDownloadFacade", String.format("Dispatch callback: play error, playid:%d.", (Integer)arg1));
                    // Every play case uses the same lookup: the listener for arg1's play id, or
                    // else the global one. When both are null, the event is dropped.
                    ITVKPlayListener playlistener = this.getPlaylistener((Integer)arg1);
                    if (playlistener == null) {
                        playlistener = this.mPlayListener;
                        TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", "not found playListener for playId, use global playListener");
                    }

                    if (playlistener != null) {
                        String strType = TVKUtils.byteArrayToString((byte[])arg2);
                        playlistener.onPlayError((Integer)arg1, 10011, strType);
                    }
                    break;
                }
                // Op 203, play info error. The integer error code in arg2 is passed to the
                // listener as a decimal string, with arg3 decoded as the detail.
                case 203: {
                    TVKUtils.printTag("TVKDownloadFacade.java", 580, 4, "p2pDownloadFacade", String.format("Dispatch callback: play info error, id:%d", (Integer)arg1));
                    ITVKPlayListener playlistener1 = this.getPlaylistener((Integer)arg1);
                    if (playlistener1 == null) {
                        playlistener1 = this.mPlayListener;
                        TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", "not found playListener for playId, use global playListener");
                    }

                    if (playlistener1 != null) {
                        String strType = TVKUtils.byteArrayToString((byte[])arg3);
                        playlistener1.onPlayInfoError((Integer)arg1, Integer.toString((Integer)arg2), strType);
                    }
                    break;
                }
                // Op 204, play info data. The raw XML (arg2) and the type string (arg3) are always
                // forwarded first. After that, at most one onPlayInfoSuccess follows: from the
                // cache if present, or else from parsing the XML.
                case 204: {
                    TVKUtils.printTag("TVKDownloadFacade.java", 563, 4, "p2pDownloadFacade", String.format("Dispatch callback:OnPlayInfoData, id:%d.", (Integer)arg1));
                    ITVKPlayListener playlistener2 = this.getPlaylistener((Integer)arg1);
                    if (playlistener2 == null) {
                        playlistener2 = this.mPlayListener;
                        TVKUtils.printTag("TVKDownloadFacade.java", 740, 6, "p2pDownloadFacade", "not found playListener for playId, use global playListener");
                    }

                    if (playlistener2 != null) {
                        String strXml = TVKUtils.byteArrayToString((byte[])arg2);
                        String strType = TVKUtils.byteArrayToString((byte[])arg3);
                        playlistener2.onPlayInfoData((Integer)arg1, strXml, new TVKPlayDataInfo(strType));
                        TVKCGIVideoInfo videoInfo;
                        // A cached TVKCGIVideoInfo keyed by the play id as a string takes
                        // priority. Its actual format and local flag are overwritten with values
                        // parsed from the type string before it is delivered.
                        if (TVKVinfoCacheManager.getInstance().getCGIVideoInfo(String.valueOf(arg1)) != null) {
                            videoInfo = TVKVinfoCacheManager.getInstance().getCGIVideoInfo(String.valueOf(arg1));
                            TVKPlayDataInfo playDataInfo = new TVKPlayDataInfo(strType);
                            videoInfo.setActualFormat(playDataInfo.getFormat());
                            videoInfo.setIsLocalVideo(playDataInfo.isLocalVideo());
                            playlistener2.onPlayInfoSuccess((Integer)arg1, videoInfo);
                            break;
                        } else if (!TextUtils.isEmpty(strXml) && TVKProxyConfig.getInstance().isEnableXmlParser()) {
                            TVKCGIParser parser = new TVKCGIParser(strXml);
                            if (parser.init()) {
                                videoInfo = parser.parseVideoInfo();
                                playlistener2.onPlayInfoSuccess((Integer)arg1, videoInfo);
                            }
                        }
                    }
                    break;
                }
                // Op 205, a clip finished downloading. arg2 and arg3 are handed to the listener
                // unchanged.
                case 205: {
                    TVKUtils.printTag("TVKDownloadFacade.java", 563, 4, "p2pDownloadFacade", String.format("Dispatch callback: play download finish, clip, id:%d.", (Integer)arg1));
                    ITVKPlayListener playlistener3 = this.getPlaylistener((Integer)arg1);
                    if (playlistener3 == null) {
                        playlistener3 = this.mPlayListener;
                        TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", "not found playListener for playId, use global playListener");
                    }

                    if (playlistener3 != null) {
                        playlistener3.onCurrentPlayClipDownLoadFinish((Integer)arg2, (Integer)arg3);
                    }
                    break;
                }
                // Op 206, a clip connected; op 207 below is the matching failure. Each passes only
                // arg2 to the listener.
                case 206: {
                    TVKUtils.printTag("TVKDownloadFacade.java", 563, 4, "p2pDownloadFacade", String.format("Dispatch callback: play data connected, clip, id:%d.", (Integer)arg1));
                    ITVKPlayListener playlistener4 = this.getPlaylistener((Integer)arg1);
                    if (playlistener4 == null) {
                        playlistener4 = this.mPlayListener;
                        TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", "not found playListener for playId, use global playListener");
                    }

                    if (playlistener4 != null) {
                        playlistener4.onCurrentPlayClipConnectSuccess((Integer)arg2);
                    }
                    break;
                }
                case 207: {
                    TVKUtils.printTag("TVKDownloadFacade.java", 563, 4, "p2pDownloadFacade", String.format("Dispatch callback: play data failed, clip, id:%d.", (Integer)arg1));
                    ITVKPlayListener playlistener5 = this.getPlaylistener((Integer)arg1);
                    if (playlistener5 == null) {
                        playlistener5 = this.mPlayListener;
                        TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", "not found playListener for playId, use global playListener");
                    }

                    if (playlistener5 != null) {
                        playlistener5.onCurrentPlayClipConnectFailed((Integer)arg2);
                    }
                    break;
                }
                // Op 208, every clip of the video has been downloaded. The play id itself is the
                // only argument passed on.
                case 208: {
                    TVKUtils.printTag("TVKDownloadFacade.java", 563, 4, "p2pDownloadFacade", String.format("Dispatch callback: all video download finish, id:%d.", (Integer)arg1));
                    ITVKPlayListener playlistener6 = this.getPlaylistener((Integer)arg1);
                    if (playlistener6 == null) {
                        playlistener6 = this.mPlayListener;
                        TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", "not found playListener for playId, use global playListener");
                    }

                    if (playlistener6 != null) {
                        playlistener6.onCurrentVideoAllDownloadFinish((Integer)arg1);
                    }
                    break;
                }
                // Ops 209 and 210, looped video or advert playback started. Each passes arg2
                // decoded as a file name; the play id is used only to find the listener.
                case 209: {
                    TVKUtils.printTag("TVKDownloadFacade.java", 563, 4, "p2pDownloadFacade", String.format("Dispatch callback: loop play video start play, id:%d.", (Integer)arg1));
                    ITVKPlayListener playlistener7 = this.getPlaylistener((Integer)arg1);
                    if (playlistener7 == null) {
                        playlistener7 = this.mPlayListener;
                        TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", "not found playListener for playId, use global playListener");
                    }

                    if (playlistener7 != null) {
                        String fileName = TVKUtils.byteArrayToString((byte[])arg2);
                        playlistener7.onLoopVideoStartPlay(fileName);
                    }
                    break;
                }
                case 210: {
                    TVKUtils.printTag("TVKDownloadFacade.java", 563, 4, "p2pDownloadFacade", String.format("Dispatch callback: loop play adv start play, id:%d", (Integer)arg1));
                    ITVKPlayListener playlistener8 = this.getPlaylistener((Integer)arg1);
                    if (playlistener8 == null) {
                        playlistener8 = this.mPlayListener;
                        TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", "not found playListener for playId, use global playListener");
                    }

                    if (playlistener8 != null) {
                        String fileName = TVKUtils.byteArrayToString((byte[])arg2);
                        playlistener8.onLoopAdvStartPlay(fileName);
                    }
                    break;
                }
                // Op 211, an advert HLS URL failed. It is reported through onPlayByUrlError with
                // arg2 as the URL and an empty detail.
                case 211: {
                    TVKUtils.printTag("TVKDownloadFacade.java", 563, 4, "p2pDownloadFacade", String.format("Dispatch callback:  adv hls url error, id:%d.", (Integer)arg1));
                    ITVKPlayListener playlistener9 = this.getPlaylistener((Integer)arg1);
                    if (playlistener9 == null) {
                        playlistener9 = this.mPlayListener;
                        TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", "not found playListener for playId, use global playListener");
                    }

                    if (playlistener9 != null) {
                        String url = TVKUtils.byteArrayToString((byte[])arg2);
                        playlistener9.onPlayByUrlError(url, "");
                    }
                    break;
                }
                // Op 213 calls onPlayCallback with type 2 and arg2 decoded as text. Op 214 below
                // uses type 1 and passes the play id instead.
                case 213: {
                    TVKUtils.printTag("TVKDownloadFacade.java", 563, 4, "p2pDownloadFacade", String.format("Dispatch callback: play video not found, id:%d,", (Integer)arg1));
                    ITVKPlayListener playlistener10 = this.getPlaylistener((Integer)arg1);
                    if (playlistener10 == null) {
                        playlistener10 = this.mPlayListener;
                        TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", "not found playListener for playId, use global playListener");
                    }

                    if (playlistener10 != null) {
                        playlistener10.onPlayCallback(2, TVKUtils.byteArrayToString((byte[])arg2), (Object)null, (Object)null);
                    }
                    break;
                }
                case 214: {
                    TVKUtils.printTag("TVKDownloadFacade.java", 563, 4, "p2pDownloadFacade", String.format("Dispatch callback: play video not found, id:%d,", (Integer)arg1));
                    ITVKPlayListener playlistener11 = this.getPlaylistener((Integer)arg1);
                    if (playlistener11 == null) {
                        playlistener11 = this.mPlayListener;
                        TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", "not found playListener for playId, use global playListener");
                    }

                    if (playlistener11 != null) {
                        playlistener11.onPlayCallback(1, arg1, (Object)null, (Object)null);
                    }
                    break;
                }
                // Offline record ops 300 to 310 and 399 all start with the record or storage id
                // decoded from arg1. Success ops carry an info string in arg2; failure ops carry
                // an Integer error code in arg2 and a message in arg3.
                case 300: {
                    String recordStorageId = TVKUtils.byteArrayToString((byte[])arg1);
                    String recordInfo = TVKUtils.byteArrayToString((byte[])arg2);
                    TVKUtils.printTag("TVKDownloadFacade.java", 916, 4, "p2pDownloadFacade", String.format("Dispatch callback: offline add record success, recordId:%s", recordStorageId));
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onDownloadAdded(recordStorageId, recordInfo);
                    }
                    break;
                }
                case 301: {
                    String recordStorageId = TVKUtils.byteArrayToString((byte[])arg1);
                    String sErrMsg = TVKUtils.byteArrayToString((byte[])arg3);
                    TVKUtils.printTag("TVKDownloadFacade.java", 588, 4, "p2pDownloadFacade", String.format("Dispatch callback: offline error, id:%s", recordStorageId));
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onDownloadError(recordStorageId, (Integer)arg2, sErrMsg);
                    }
                    break;
                }
                case 302: {
                    String recordStorageId = TVKUtils.byteArrayToString((byte[])arg1);
                    String finishInfo = TVKUtils.byteArrayToString((byte[])arg2);
                    TVKUtils.printTag("TVKDownloadFacade.java", 597, 4, "p2pDownloadFacade", String.format("Dispatch callback: offline finish, id:%s", recordStorageId));
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onDownloadFinish(recordStorageId, finishInfo);
                    }
                    break;
                }
                // Op 303, progress. arg2 and arg4 are Long, arg3 is Integer and arg5 holds the
                // extra info. There is no log line here, unlike the other offline ops.
                case 303: {
                    String recordStorageId = TVKUtils.byteArrayToString((byte[])arg1);
                    String extInfo = TVKUtils.byteArrayToString((byte[])arg5);
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onDownloadProgress(recordStorageId, (Long)arg2, (Integer)arg3, (Long)arg4, extInfo);
                    }
                    break;
                }
                case 304: {
                    String recordStorageId = TVKUtils.byteArrayToString((byte[])arg1);
                    String errMsg = TVKUtils.byteArrayToString((byte[])arg3);
                    TVKUtils.printTag("TVKDownloadFacade.java", 916, 4, "p2pDownloadFacade", String.format("Dispatch callback: offline add record failed, recordId:%s， errorCode:%s", recordStorageId, Integer.toString((Integer)arg2)));
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onDownloadFailedToAdd(recordStorageId, (Integer)arg2, errMsg);
                    }
                    break;
                }
                case 305: {
                    String recordStorageId = TVKUtils.byteArrayToString((byte[])arg1);
                    String removeInfo = TVKUtils.byteArrayToString((byte[])arg2);
                    TVKUtils.printTag("TVKDownloadFacade.java", 627, 4, "p2pDownloadFacade", String.format("Dispatch callback: offline removed, id:%s", recordStorageId));
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onDownloadRemoved(recordStorageId, removeInfo);
                    }
                    break;
                }
                case 306: {
                    String recordStorageId = TVKUtils.byteArrayToString((byte[])arg1);
                    String sErrMsg = TVKUtils.byteArrayToString((byte[])arg3);
                    TVKUtils.printTag("TVKDownloadFacade.java", 660, 4, "p2pDownloadFacade", String.format("Dispatch callback: offline failed to remove, id:%s", recordStorageId));
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onDownloadFailedToRemove(recordStorageId, (Integer)arg2, sErrMsg);
                    }
                    break;
                }
                case 307: {
                    String recordStorageId = TVKUtils.byteArrayToString((byte[])arg1);
                    String stopInfo = TVKUtils.byteArrayToString((byte[])arg2);
                    TVKUtils.printTag("TVKDownloadFacade.java", 668, 4, "p2pDownloadFacade", String.format("Dispatch callback: offline stoped, id:%s", recordStorageId));
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onDownloadStoped(recordStorageId, stopInfo);
                    }
                    break;
                }
                case 308: {
                    String recordStorageId = TVKUtils.byteArrayToString((byte[])arg1);
                    String sErrMsg = TVKUtils.byteArrayToString((byte[])arg3);
                    TVKUtils.printTag("TVKDownloadFacade.java", 676, 4, "p2pDownloadFacade", String.format("Dispatch callback: offline failed to stop, id:%s", recordStorageId));
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onDownloadFailedToStop(recordStorageId, (Integer)arg2, sErrMsg);
                    }
                    break;
                }
                case 309: {
                    String recordStorageId = TVKUtils.byteArrayToString((byte[])arg1);
                    String startInfo = TVKUtils.byteArrayToString((byte[])arg2);
                    TVKUtils.printTag("TVKDownloadFacade.java", 684, 4, "p2pDownloadFacade", String.format("Dispatch callback: offline started, id:%s", recordStorageId));
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onDownloadStarted(recordStorageId, startInfo);
                    }
                    break;
                }
                case 310: {
                    String recordStorageId = TVKUtils.byteArrayToString((byte[])arg1);
                    String errMsg = TVKUtils.byteArrayToString((byte[])arg3);
                    TVKUtils.printTag("TVKDownloadFacade.java", 692, 4, "p2pDownloadFacade", String.format("Dispatch callback: offline failed to start, id:%s", recordStorageId));
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onDownloadFailedToStart(recordStorageId, (Integer)arg2, errMsg);
                    }
                    break;
                }
                // Op 399, state change. The new state is the Integer in arg2, and arg3 holds state
                // info text.
                case 399: {
                    String recordStorageId = TVKUtils.byteArrayToString((byte[])arg1);
                    String stateInfo = TVKUtils.byteArrayToString((byte[])arg3);
                    TVKUtils.printTag("TVKDownloadFacade.java", 692, 4, "p2pDownloadFacade", String.format("Dispatch callback: offline state changed, id:%s, state:%s", recordStorageId, Integer.toString((Integer)arg2)));
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onDownloadStateChanged(recordStorageId, (Integer)arg2, stateInfo);
                    }
                    break;
                }
                // Op 402, verification failed. The record's state (Integer arg2) and current size
                // (Long arg3) are passed through.
                case 402: {
                    String recordStorageId = TVKUtils.byteArrayToString((byte[])arg1);
                    TVKUtils.printTag("TVKDownloadFacade.java", 977, 4, "p2pDownloadFacade", String.format("Dispatch callback: offline verify record failed, recordId:%s，state:%s, currentSize:%s", recordStorageId, Integer.toString((Integer)arg2), Long.toString((Long)arg3)));
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onVerifyOfflineFailed(recordStorageId, (Integer)arg2, (Long)arg3);
                    }
                    break;
                }
                // Op 403, database update progress. arg1 to arg3 are Integers, arg4 is database
                // info text and arg5 is record JSON turned into a TVKRecordDownload. The record is
                // built only when a download listener is set.
                case 403: {
                    String dbInfo = TVKUtils.byteArrayToString((byte[])arg4);
                    String recordJson = TVKUtils.byteArrayToString((byte[])arg5);
                    TVKUtils.printTag("TVKDownloadFacade.java", 0, 4, "p2pDownloadFacade", String.format("Dispatch callback: update process, finished:%s, process:%s, total:%s", Integer.toString((Integer)arg1), Integer.toString((Integer)arg2), Integer.toString((Integer)arg3)));
                    if (this.mDownloadListener != null) {
                        TVKRecordDownload record = new TVKRecordDownload(recordJson);
                        this.mDownloadListener.onUpdateProcessChanged((Integer)arg1, (Integer)arg2, (Integer)arg3, dbInfo, record);
                    }
                    break;
                }
                // Op 600 goes to the advert download listener and carries no arguments.
                case 600: {
                    TVKUtils.printTag("TVKDownloadFacade.java", 563, 4, "p2pDownloadFacade", "Dispatch callback:AllAdvDownloadFinish");
                    if (this.mAdvDownloadListener != null) {
                        this.mAdvDownloadListener.onAllAdvDownloadFinish();
                    }
                    break;
                }
                // Op 700, the CDN URL now in use for a play id. Unlike the other play cases, its
                // warning log includes the play id.
                case 700: {
                    ITVKPlayListener playlistener = this.getPlaylistener((Integer)arg1);
                    if (playlistener == null) {
                        playlistener = this.mPlayListener;
                        TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", "not found playListener for playId, use global playListener, playId:" + (Integer)arg1);
                    }

                    if (playlistener != null) {
                        String fileTitle = TVKUtils.byteArrayToString((byte[])arg2);
                        playlistener.onCurrentPlayCDNURLCallBack((Integer)arg1, fileTitle);
                    }
                    break;
                }
                // Op 800, network change. The Integer in arg1 is passed to the download listener
                // as isWifiOn.
                case 800: {
                    int isWifiOn = (Integer)arg1;
                    TVKUtils.printTag("TVKDownloadFacade.java", 0, 4, "p2pDownloadFacade", String.format("Dispatch callback: MSG_DownloadFacade_NetWorkChange isWifiOn:%d", isWifiOn));
                    if (this.mDownloadListener != null) {
                        this.mDownloadListener.onDownloadFacadeNetworkChange(isWifiOn);
                    }
                    break;
                }
                // File download ops 900 to 906 all end in the file listener's
                // onFileDownloadStateChanged, except progress (904). The state values passed are
                // fixed per op: 900 gives 2, 902 gives 11, 903 gives 10, 905 gives 3, 906 gives 4.
                // The URL passed is taken from the second array in each case.
                case 900: {
                    String recordStorageId = TVKUtils.byteArrayToString((byte[])arg1);
                    String stopInfo = TVKUtils.byteArrayToString((byte[])arg2);
                    TVKUtils.printTag("TVKDownloadFacade.java", 668, 4, "p2pDownloadFacade", String.format("Dispatch callback: file download stoped, id:%s, url:%s", recordStorageId, stopInfo));
                    if (this.mFileDownloadListener != null) {
                        this.mFileDownloadListener.onFileDownloadStateChanged(stopInfo, 2, 0, "");
                    }
                    break;
                }
                // Op 901 passes only native states 0 and 1 through unchanged. Any other state, for
                // example 5, maps to -1 and sends no callback.
                case 901: {
                    String strType = TVKUtils.byteArrayToString((byte[])arg1);
                    String fileTitle = TVKUtils.byteArrayToString((byte[])arg3);
                    TVKUtils.printTag("TVKDownloadFacade.java", 692, 4, "p2pDownloadFacade", String.format("Dispatch callback: file download state changed, id:%s, url:%s, state:%s", strType, fileTitle, Integer.toString((Integer)arg2)));
                    if (this.mFileDownloadListener != null) {
                        int t = 0;
                        switch((Integer)arg2) {
                            case 0:
                                t = 0;
                                break;
                            case 1:
                                t = 1;
                                break;
                            default:
                                t = -1;
                        }

                        if (t != -1) {
                            this.mFileDownloadListener.onFileDownloadStateChanged(fileTitle, t, 0, "");
                        }
                    }
                    break;
                }
                case 902: {
                    String recordStorageId = TVKUtils.byteArrayToString((byte[])arg1);
                    String startInfo = TVKUtils.byteArrayToString((byte[])arg2);
                    TVKUtils.printTag("TVKDownloadFacade.java", 684, 4, "p2pDownloadFacade", String.format("Dispatch callback: file download started, id:%s url:%s", recordStorageId, startInfo));
                    if (this.mFileDownloadListener != null) {
                        this.mFileDownloadListener.onFileDownloadStateChanged(startInfo, 11, 0, "");
                    }
                    break;
                }
                case 903: {
                    String recordStorageId = TVKUtils.byteArrayToString((byte[])arg1);
                    String removeInfo = TVKUtils.byteArrayToString((byte[])arg2);
                    TVKUtils.printTag("TVKDownloadFacade.java", 684, 4, "p2pDownloadFacade", String.format("Dispatch callback: file download removed, id:%s url:%s", recordStorageId, removeInfo));
                    if (this.mFileDownloadListener != null) {
                        this.mFileDownloadListener.onFileDownloadStateChanged(removeInfo, 10, 0, "");
                    }
                    break;
                }
                // Op 904, progress. The URL is in arg1 and the two Long values in arg2 and arg3 go
                // to the listener unchanged.
                case 904: {
                    String fileUrl = TVKUtils.byteArrayToString((byte[])arg1);
                    if (this.mFileDownloadListener != null) {
                        this.mFileDownloadListener.OnFileDownloadProgress(fileUrl, (Long)arg2, (Long)arg3);
                    }
                    break;
                }
                case 905: {
                    TVKUtils.byteArrayToString((byte[])arg1);
                    String finishUrl = TVKUtils.byteArrayToString((byte[])arg2);
                    if (this.mFileDownloadListener != null) {
                        this.mFileDownloadListener.onFileDownloadStateChanged(finishUrl, 3, 0, "");
                    }
                    break;
                }
                // Op 906, error. The URL is in arg2, the Integer error code in arg3 and the error
                // text in arg4.
                case 906: {
                    TVKUtils.byteArrayToString((byte[])arg1);
                    String strType = TVKUtils.byteArrayToString((byte[])arg2);
                    String fileTitle = TVKUtils.byteArrayToString((byte[])arg4);
                    if (this.mFileDownloadListener != null) {
                        this.mFileDownloadListener.onFileDownloadStateChanged(strType, 4, (Integer)arg3, fileTitle);
                    }
                    break;
                }
            }
        } catch (Throwable e) {
            // Any throwable from a cast, a decode or a listener ends only this message. It is
            // logged at flag 6.
            TVKUtils.printTag("TVKDownloadFacade.java", 813, 6, "p2pDownloadFacade", e.toString());
        }

    }

    /**
     * Decodes the bytes from the native getVersionEx. The static initializer parses this value
     * with getVerNum.
     */
    @Override
    public String getVersion() {
        return TVKUtils.byteArrayToString(this.getVersionEx());
    }

    /**
     * Passes the raw bytes to CKeyFacade.getfd and returns its result unchanged.
     */
    public static String getFd(byte[] url) {
        return CKeyFacade.getfd(url);
    }

    /**
     * Expects JSON shaped like {"GetVInfo":{...}}. Missing fields fall back to optString's "" and
     * optInt's 0. If the GetVInfo object itself is missing, paraInfo is null, the next call
     * throws, and the outer catch logs it, so no request is made.
     */
    public static void getVInfo(byte[] vinfoRequestParas) {
        Map extMap = new HashMap();

        try {
            String paraStr = TVKUtils.byteArrayToString(vinfoRequestParas);
            JSONObject paraJson = new JSONObject(paraStr);
            JSONObject paraInfo = paraJson.optJSONObject("GetVInfo");
            String strRequestID = paraInfo.optString("requestId");
            String strVid = paraInfo.optString("vid");
            String strFormat = paraInfo.optString("format");
            int requestType = paraInfo.optInt("requestType");
            int dlType = paraInfo.optInt("dlType");
            int isCharge = paraInfo.optInt("isCharge");
            int drmType = paraInfo.optInt("drmType");
            String upc = paraInfo.optString("isUpc");
            int ipStack = paraInfo.optInt("ipstack");
            int isVinfoUseIpv6 = paraInfo.optInt("isVinfoUseIpv6");
            int spAdSeg = paraInfo.optInt("spadseg");
            // The advert segment keys are added only when spadseg is positive. adsid and adpinfo
            // are added only when both are non-empty.
            if (spAdSeg > 0) {
                extMap.put("spadseg", String.valueOf(spAdSeg));
                String adid = paraInfo.optString("adsid");
                String adposinfo = paraInfo.optString("adpinfo");
                if (!TextUtils.isEmpty(adid) && !TextUtils.isEmpty(adposinfo)) {
                    extMap.put("adsid", adid);
                    extMap.put("adpinfo", adposinfo);
                }
            }

            String extInfo = paraInfo.optString("extInfo");

            // extInfo is itself a JSON string; each of its values is copied into extMap as text.
            // Its own try block means malformed extInfo is logged but the request still goes
            // ahead. Because these keys are added after the advert keys, an extInfo key can
            // replace one of them.
            try {
                if (!extInfo.isEmpty()) {
                    JSONObject extJson = new JSONObject(extInfo);
                    Iterator<String> keys = extJson.keys();

                    while(keys.hasNext()) {
                        String key = keys.next();
                        if (extJson.get(key) != null) {
                            extMap.put(key, extJson.get(key).toString());
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", e.toString());
            }

            TVKUtils.printTag("TVKDownloadFacade.java", 0, 4, "p2pDownloadFacade", "requestType:" + requestType + " playID:" + strRequestID + " vid:" + strVid + " format:" + strFormat + " dltype:" + Integer.toString(dlType) + " isCharge:" + isCharge);
            String loginCookie = TVKProxyConfig.getInstance().getCookie();
            String sdtfrom;
            String fd;
            // Request type 0 uses the online sdtfrom and fd values, and every other type uses the
            // offline pair. getVInfoEx, getVbkey and getVkey choose the same way.
            if (requestType == 0) {
                sdtfrom = TVKUserDataManager.getInstance().getOnlineSdtfrom();
                fd = TVKUserDataManager.getInstance().getOnlineSdtfrom_2fd();
            } else {
                sdtfrom = TVKUserDataManager.getInstance().getOfflineSdtfrom();
                fd = TVKUserDataManager.getInstance().getOfflineSdtfrom_2fd();
            }

            TVKVinfoRequestParams requestParas = (new TVKVinfoRequestParams.VInfoRequestParasBuilder(strVid)).format(strFormat).dlType(dlType).ipstack(ipStack).isCharge(isCharge).requestType(requestType).sdtFrom(sdtfrom).drm(drmType).fd(fd).loginCookie(loginCookie).requestID(strRequestID).upc(upc).extraParamsMap(extMap).build();
            TVKCGIVInfoRequest request = new TVKCGIVInfoRequest(requestType, requestParas);
            request.setIsVinfoUseIpv6Dns(isVinfoUseIpv6 == 1);
            // The request is stored in TVKCGIManager under its request id before it runs, so it
            // can be looked up by that id once started.
            TVKCGIManager.getInstance().putVinfoRequest(strRequestID, request);
            request.executeRequest();
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", e.toString());
        }

    }

    /**
     * Takes the same GetVInfo JSON as getVInfo but sends the request through TVKVinfoRequestJCE
     * with a response callback. It does not read the ipstack, IPv6 or advert-segment fields.
     */
    public static void getVInfoEx(byte[] vinfoRequestParas) {
        Map extMap = new HashMap();

        try {
            String paraStr = TVKUtils.byteArrayToString(vinfoRequestParas);
            JSONObject paraJson = new JSONObject(paraStr);
            JSONObject paraInfo = paraJson.optJSONObject("GetVInfo");
            String strRequestID = paraInfo.optString("requestId");
            String strVid = paraInfo.optString("vid");
            String strFormat = paraInfo.optString("format");
            int requestType = paraInfo.optInt("requestType");
            int dlType = paraInfo.optInt("dlType");
            int isCharge = paraInfo.optInt("isCharge");
            int drmType = paraInfo.optInt("drmType");
            String upc = paraInfo.optString("isUpc");
            String extInfo = paraInfo.optString("extInfo");

            Iterator<String> keys;
            try {
                if (!extInfo.isEmpty()) {
                    JSONObject extJson = new JSONObject(extInfo);
                    keys = extJson.keys();

                    while(keys.hasNext()) {
                        String key = keys.next();
                        if (extJson.get(key) != null) {
                            extMap.put(key, extJson.get(key).toString());
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", e.toString());
            }

            // formatId and linkVid are added after the extInfo copy, so they always replace
            // same-named extInfo keys. When absent from the JSON, they are stored as "".
            String formatid = paraInfo.optString("formatId");
            String linkvid = paraInfo.optString("linkVid");
            extMap.put("formatId", formatid);
            extMap.put("linkVid", linkvid);
            TVKUtils.printTag("TVKDownloadFacade.java", 0, 4, "p2pDownloadFacade", "requestType:" + requestType + " playID:" + strRequestID + " vid:" + strVid + " format:" + strFormat + " dltype:" + Integer.toString(dlType) + " isCharge:" + isCharge);
            String loginCookie = TVKProxyConfig.getInstance().getCookie();
            final int finalRequestType = requestType;
            String sdtfrom;
            String fd;
            if (requestType == 0) {
                sdtfrom = TVKUserDataManager.getInstance().getOnlineSdtfrom();
                fd = TVKUserDataManager.getInstance().getOnlineSdtfrom_2fd();
            } else {
                sdtfrom = TVKUserDataManager.getInstance().getOfflineSdtfrom();
                fd = TVKUserDataManager.getInstance().getOfflineSdtfrom_2fd();
            }

            final TVKVinfoRequestParams requestParas = (new TVKVinfoRequestParams.VInfoRequestParasBuilder(strVid)).format(strFormat).dlType(dlType).isCharge(isCharge).requestType(requestType).sdtFrom(sdtfrom).drm(drmType).fd(fd).loginCookie(loginCookie).requestID(strRequestID).upc(upc).extraParamsMap(extMap).build();
            // A single JCE request object is captured by the callback so that a retry reuses it
            // with the same parameters.
            final TVKVinfoRequestJCE requestJCEVideoInfo = new TVKVinfoRequestJCE();
            // A retry passes this same callback back in, so tryCnt and startRequestTime last
            // across attempts, and the reported duration covers all of them.
            TVKSDKMgr.ResponseCallback vinfoQTReportListener = new TVKSDKMgr.ResponseCallback() {
                private int tryCnt = 3;
                private long startRequestTime = System.currentTimeMillis();

                public void onResponse(int flag, Object rsp) {
                    if (rsp != null && rsp instanceof TVK_GetInfoResponse) {
                        // The count drops on each usable response before the check. Starting at 3,
                        // the values after each response are 2, 1, 0 and -1, so at most three
                        // retries follow the first request. The fourth time-check failure is
                        // reported and delivered like a normal response.
                        --this.tryCnt;
                        TVK_GetInfoResponse vkfResp = (TVK_GetInfoResponse)rsp;
                        TVK_BaseInfo baseInfo = vkfResp.baseInfo;
                        // Server time check failed: sync the time and retry while attempts remain.
                        if (baseInfo.retCode == 85 && baseInfo.errCode == -3 && this.tryCnt >= 0) {
                            // The server time, random key and the local elapsed-realtime at which
                            // they arrived are stored for TVKCGICheckTime to use on the retry.
                            TVKCGICheckTime.mServerTime = baseInfo.serverTime;
                            TVKCGICheckTime.mRandKey = baseInfo.randKey;
                            TVKCGICheckTime.mElapsedRealTime = SystemClock.elapsedRealtime();
                            requestJCEVideoInfo.request(requestParas, "", (String)extMap.get("flowId"), new HashMap(), this);
                        } else {
                            // Ends the request. The outcome is reported with the server's return
                            // and error codes, and the response is converted to JSON and passed to
                            // native code under the request id and type.
                            TVKCGIReport.getInstance().Report(TVKTencentDownloadProxy.getApplicationContext(), 1, 0, strVid, strFormat, isCharge, System.currentTimeMillis() - this.startRequestTime, 2, 0, vkfResp.baseInfo.retCode, vkfResp.baseInfo.errCode, 2, TVKDownloadFacade.instance().getVersion());
                            TVKDownloadFacade.setVInfoJson(strRequestID, (new TVKVinfoResultJson(vkfResp)).toString(), finalRequestType);
                        }
                    } else {
                        // Reached on a null response or one of another type. No result JSON is
                        // sent. Instead the play listener for the request id, or else the global
                        // one, gets an error built from flag.
                        TVKCGIReport.getInstance().Report(TVKTencentDownloadProxy.getApplicationContext(), 1, 0, strVid, strFormat, isCharge, System.currentTimeMillis() - this.startRequestTime, 0, flag, 0, 0, 2, TVKDownloadFacade.instance().getVersion());
                        ITVKPlayListener playListener = TVKDownloadFacade.instance().getPlaylistener(TVKUtils.optInt(strRequestID, 0));
                        if (playListener == null) {
                            playListener = TVKDownloadFacade.instance().mPlayListener;
                        }

                        if (playListener != null) {
                            // The error code is flag plus 1401000, and the detail string holds
                            // 101, 1403000 and flag. For example, flag 5 gives 1401005 and
                            // "101;1403000.5". A request id that is not a number is treated as
                            // play id 0.
                            playListener.onPlayError(TVKUtils.optInt(strRequestID, 0), flag + 1401000, String.format("%d;%d.%d", 101, 1403000, flag));
                        }
                    }

                }
            };
            // The callback is registered under the request id after the request has been sent.
            requestJCEVideoInfo.request(requestParas, "", (String)extMap.get("flowId"), new HashMap(), vinfoQTReportListener);
            TVKVinfoRequestJCE.addResponseCallBack(strRequestID, vinfoQTReportListener);
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", e.toString());
        }

    }

    /**
     * Expects {"GetVbkey":{...}}. Builds a key request with vkeyType 0 and a clip range, from
     * startClipNo to endClipNo.
     */
    public static void getVbkey(byte[] infoRequestParas_Bck) {
        Map extMap = new HashMap();

        try {
            String paraStr = TVKUtils.byteArrayToString(infoRequestParas_Bck);
            String lnk = "";
            JSONObject paraJson = new JSONObject(paraStr);
            JSONObject paraInfo = paraJson.optJSONObject("GetVbkey");
            String strRequestID = paraInfo.optString("requestId");
            int requestType = paraInfo.optInt("requestType");
            String strVid = paraInfo.optString("vid");
            int formatId = paraInfo.optInt("formatId");
            String strVt = paraInfo.optString("vt");
            // getString throws when fileName is absent, unlike the opt calls. The outer catch then
            // logs it and no request is made.
            String strFileName = paraInfo.getString("fileName");
            int isCharge = paraInfo.optInt("isCharge");
            int startClipNo = paraInfo.optInt("startClipNo");
            int endClipNo = paraInfo.optInt("endClipNo");
            lnk = paraInfo.optString("lnk");
            int taskid = paraInfo.optInt("taskId");
            int isVbkeyUseIpv6 = paraInfo.optInt("isVbkeyUseIpv6");
            String extInfo = paraInfo.optString("extInfo");

            Iterator<String> keys;
            try {
                if (!extInfo.isEmpty()) {
                    JSONObject extJson = new JSONObject(extInfo);
                    keys = extJson.keys();

                    while(keys.hasNext()) {
                        String key = keys.next();
                        if (extJson.get(key) != null) {
                            extMap.put(key, extJson.get(key).toString());
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", e.toString());
            }

            TVKUtils.printTag("TVKDownloadFacade.java", 0, 4, "p2pDownloadFacade", "get vbkey playType:" + requestType + "playID:" + strRequestID + " vid:" + strVid + " format:" + formatId + " vt:" + strVt + " filename:" + strFileName + " isCharge:" + isCharge + " startClip:" + startClipNo + " endClip:" + endClipNo);
            String loginCookie = TVKProxyConfig.getInstance().getCookie();
            String sdtfrom;
            String fd;
            if (requestType == 0) {
                sdtfrom = TVKUserDataManager.getInstance().getOnlineSdtfrom();
                fd = TVKUserDataManager.getInstance().getOnlineSdtfrom_2fd();
            } else {
                sdtfrom = TVKUserDataManager.getInstance().getOfflineSdtfrom();
                fd = TVKUserDataManager.getInstance().getOfflineSdtfrom_2fd();
            }

            TVKVkeyRequestParams requestParas = (new TVKVkeyRequestParams.VKeyRequestParasBuilder(strVid)).format(String.valueOf(formatId)).vt(strVt).fileName(strFileName).loginCookie(loginCookie).sdtFrom(sdtfrom).fd(fd).requestType(requestType).requestID(strRequestID).isCharge(isCharge).startClipNo(startClipNo).endClipNo(endClipNo).vkeyType(0).lnk(lnk).taskID(taskid).extraParamsMap(extMap).build();
            TVKCGIVkeyRequest request = new TVKCGIVkeyRequest(requestType, requestParas);
            request.setIsVkeyUseIpv6Dns(isVbkeyUseIpv6 == 1);
            // Like getVInfo, the request is stored in TVKCGIManager under its id before it runs.
            TVKCGIManager.getInstance().putVkeyRequest(strRequestID, request);
            request.executeRequest();
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", e.toString());
        }

    }

    /**
     * Expects {"GetVkey":{...}} and builds a key request with vkeyType 1. A missing fileName
     * aborts it, as in getVbkey. Unlike the other request methods, it does not store the request
     * in TVKCGIManager.
     */
    public static void getVkey(byte[] infoRequestParas_Bck) {
        Map extMap = new HashMap();

        try {
            String paraStr = TVKUtils.byteArrayToString(infoRequestParas_Bck);
            String upcPaths = "";
            String upcSpIps = "";
            String upcSpPorts = "";
            String upc = "";
            String lnk = "";
            JSONObject paraJson = new JSONObject(paraStr);
            JSONObject paraInfo = paraJson.optJSONObject("GetVkey");
            String strRequestID = paraInfo.optString("requestId");
            int requestType = paraInfo.optInt("requestType");
            String strVid = paraInfo.optString("vid");
            int formatId = paraInfo.optInt("formatId");
            String strVt = paraInfo.optString("vt");
            String strFileName = paraInfo.getString("fileName");
            int isCharge = paraInfo.optInt("isCharge");
            upcPaths = paraInfo.optString("upcPaths");
            upcSpIps = paraInfo.optString("upcSPIPs");
            upcSpPorts = paraInfo.optString("upcSPPORTs");
            upc = paraInfo.optString("isUpc");
            lnk = paraInfo.optString("lnk");
            int taskid = paraInfo.optInt("taskId");
            int isVkeyUseIpv6 = paraInfo.optInt("isVkeyUseIpv6");
            String extInfo = paraInfo.optString("extInfo");

            Iterator<String> keys;
            try {
                if (!extInfo.isEmpty()) {
                    JSONObject extJson = new JSONObject(extInfo);
                    keys = extJson.keys();

                    while(keys.hasNext()) {
                        String key = keys.next();
                        if (extJson.get(key) != null) {
                            extMap.put(key, extJson.get(key).toString());
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", e.toString());
            }

            TVKUtils.printTag("TVKDownloadFacade.java", 0, 4, "p2pDownloadFacade", "get vkey playType:" + requestType + " requestID:" + strRequestID + " vid:" + strVid + " format:" + formatId + " vt:" + strVt + " filename:" + strFileName + " isCharge:" + isCharge);
            String loginCookie = TVKProxyConfig.getInstance().getCookie();
            String sdtfrom;
            String fd;
            if (requestType == 0) {
                sdtfrom = TVKUserDataManager.getInstance().getOnlineSdtfrom();
                fd = TVKUserDataManager.getInstance().getOnlineSdtfrom_2fd();
            } else {
                sdtfrom = TVKUserDataManager.getInstance().getOfflineSdtfrom();
                fd = TVKUserDataManager.getInstance().getOfflineSdtfrom_2fd();
            }

            // A non-empty isUpc selects the builder that carries the upc paths, IPs and ports;
            // that builder does not receive extMap. Otherwise extMap is passed and the upc fields
            // are left out.
            TVKVkeyRequestParams requestParas = !TextUtils.isEmpty(upc) ? (new TVKVkeyRequestParams.VKeyRequestParasBuilder(strVid)).format(String.valueOf(formatId)).vt(strVt).fileName(strFileName).loginCookie(loginCookie).sdtFrom(sdtfrom).fd(fd).requestType(requestType).requestID(strRequestID).isCharge(isCharge).vkeyType(1).lnk(lnk).taskID(taskid).upc(upc).upcPaths(upcPaths).upcSPIPs(upcSpIps).upcSPPORTs(upcSpPorts).build() : (new TVKVkeyRequestParams.VKeyRequestParasBuilder(strVid)).format(String.valueOf(formatId)).vt(strVt).fileName(strFileName).loginCookie(loginCookie).sdtFrom(sdtfrom).fd(fd).requestType(requestType).requestID(strRequestID).isCharge(isCharge).vkeyType(1).lnk(lnk).taskID(taskid).extraParamsMap(extMap).build();
            TVKCGIVkeyRequest request = new TVKCGIVkeyRequest(requestType, requestParas);
            request.setIsVkeyUseIpv6Dns(isVkeyUseIpv6 == 1);
            request.executeRequest();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static void getLicense(byte[] tag, byte[] info, byte[] license) {
    }

    /**
     * The target path comes from TVKTencentDownloadProxy.getOfflineLogoPath using the decoded
     * name. The separately decoded path goes in as the middle argument.
     */
    public static void logoImageDownload(byte[] logourl, byte[] path, byte[] name) {
        try {
            String strUrl = TVKUtils.byteArrayToString(logourl);
            String strPath = TVKUtils.byteArrayToString(path);
            String strName = TVKUtils.byteArrayToString(name);
            String fullPath = TVKTencentDownloadProxy.getOfflineLogoPath(strName);
            TVKDownloadFile downloadFile = new TVKDownloadFile(strUrl, strPath, fullPath);
            downloadFile.execute(new String[0]);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    // Maps the native log level (0..4) to the Android log priority.
    public void onPrintLog(byte[] module, int level, int flag, byte[] fileName, byte[] msg) {
        try {
            String strModule = new String(module, "UTF-8");
            String strMsg = new String(msg, "UTF-8");
            String strFileName = new String(fileName, "UTF-8");
            // A flag outside 0..4 is passed on unchanged. A null array makes the String
            // constructor throw, and the catch logs it.
            int tvkFlag = flag;
            if (0 == flag) {
                tvkFlag = 6;
            } else if (1 == flag) {
                tvkFlag = 5;
            } else if (2 == flag) {
                tvkFlag = 4;
            } else if (3 == flag) {
                tvkFlag = 3;
            } else if (4 == flag) {
                tvkFlag = 2;
            }

            TVKUtils.printTag(strModule, level, tvkFlag, strFileName, strMsg);
        } catch (Throwable e) {
            TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", e.toString());
        }

    }

    /**
     * Static entry for native events. Every op goes through the singleton's pushMessage; only op
     * 204 gets an extra log line at this point.
     */
    private static void pushCallerMessage(int op, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
        if (op == 204) {
            TVKUtils.printTag("TVKDownloadFacade.java", 563, 4, "p2pDownloadFacade", String.format("pushCallerMessage:OnPlayInfoData, id:%d.", (Integer)arg1));
        }

        instance().pushMessage(op, arg1, arg2, arg3, arg4, arg5);
    }

    /**
     * Shares the instance monitor with the listener setters, so lookups from the handler thread
     * see a consistent map.
     */
    private synchronized ITVKPlayListener getPlaylistener(int id) {
        return this.mPlayListenerMap.get(id);
    }

    @Override
    public boolean initLogClient(int level, long flags) {
        return false;
    }

    /**
     * The events and user data are pushed whatever initNative returns. Only mIsNativeInitSuccess
     * records the result. The TV flag is sent only when TVKDownloadProxy.isTv is set.
     */
    @Override
    public int init(String guid, String pvid, String qimei, Map<String, Object> userData) {
        int ret = this.initNative(guid, pvid, qimei);
        this.mIsNativeInitSuccess = ret == 0;
        this.pushEvent(2);
        this.pushEvent(4);
        this.setUserData(userData);
        if (TVKDownloadProxy.isTv) {
            this.setIsTV(true);
        }

        return ret;
    }

    @Override
    public void setContext(Context context) {
    }

    @Override
    public void setOpenApi(String openId, String openKey, String userAppId, String appId) {
    }

    /**
     * Only the first looper counts. Later calls keep the existing Handler, so all dispatch stays
     * on that first looper's thread.
     */
    @Override
    public void initHandler(Looper looper) {
        if (this.mMsgHandler == null) {
            this.mMsgHandler = new Handler(looper);
        }

    }

    /**
     * Every non-null value is stored in TVKProxyConfig. Integer and String values are also sent to
     * native code, and Long values go through intValue. Values of any other type stay in the
     * config only. Each entry has its own try, so one failing entry does not stop the rest.
     */
    @Override
    public void setUserData(Map<String, Object> userData) {
        if (userData != null && userData.size() != 0) {
            try {
                for (Map.Entry<String, Object> kv : userData.entrySet()) {
                    if (kv != null) {
                        try {
                            Object v = kv.getValue();
                            if (v != null) {
                                TVKProxyConfig.getInstance().setUserData(kv.getKey(), kv.getValue());
                                Class vclz = v.getClass();
                                if (vclz == Integer.class) {
                                    if ((Integer)kv.getValue() != -1) {
                                        this.setUserDataInt(kv.getKey(), (Integer)kv.getValue());
                                    }
                                } else if (vclz == String.class) {
                                    this.setUserDataString(kv.getKey(), (String)kv.getValue());
                                } else if (vclz == Long.class && ((Long)kv.getValue()).intValue() != -1) {
                                    this.setUserDataInt(kv.getKey(), ((Long)kv.getValue()).intValue());
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Milliseconds become whole seconds by integer division. For example, 2500 gives 2, and the -1
     * returned without a global listener gives 0.
     */
    @Override
    public void setCurAdvRemainTime() {
        long remainTime = getCurrentAdvRemainTime();
        this.setAdvRemainTime((int)(remainTime / 1000L));
        TVKUtils.printTag("TVKDownloadFacade.java", 0, 4, "p2pDownloadFacade", "remainTime: " + remainTime);
    }

    @Override
    public synchronized void setPlayListener(ITVKPlayListener playListener) {
        this.mPlayListener = playListener;
    }

    /**
     * Sets the global listener and registers the per-id one. Passing null clears the global
     * listener but leaves any map entry for the id in place.
     */
    @Override
    public synchronized void setPlayListener(int id, ITVKPlayListener playListener) {
        this.mPlayListener = playListener;
        if (playListener != null) {
            this.mPlayListenerMap.put(id, playListener);
        } else {
            TVKUtils.printTag("TVKDownloadFacade.java", 0, 4, "p2pDownloadFacade", "setPlayListener is null");
        }

    }

    /**
     * Removes only the per-id entry. The global listener stays set even if it is the same object.
     */
    @Override
    public synchronized void removePlayListener(int id) {
        this.mPlayListenerMap.remove(id);
    }

    @Override
    public synchronized void setDownloadListener(ITVKDownloadListenerProxy downloadListener) {
        this.mDownloadListener = downloadListener;
    }

    @Override
    public synchronized void setFileDownloadListener(ITVKFileDownloadListener fileDownloadListener) {
        this.mFileDownloadListener = fileDownloadListener;
    }

    @Override
    public synchronized void setAdvDownloadListener(ITVKAdvDownloadListener advDownloadListener) {
        this.mAdvDownloadListener = advDownloadListener;
    }

    @Override
    public synchronized void setPrepareListener(ITVKPrepareListener prepareListener) {
        this.mPrepareListener = prepareListener;
    }

    /**
     * Builds a JSON parameter string only when params contains play_request_param; otherwise an
     * empty string is passed to startPlayEx. play_force_online becomes 1 only for the exact value
     * "1".
     */
    @Override
    public int startPlayEx_V5(int id, String vid, String host, String cdnFpKey, boolean isHttps, boolean preRead, int nClipNo, Map<String, String> params) {
        String strParams = "";
        if (params != null && params.containsKey("play_request_param")) {
            boolean isPlayForceOnline = false;
            if (params.containsKey("play_force_online") && "1".equals(params.get("play_force_online"))) {
                isPlayForceOnline = true;
            }

            strParams = String.format("{\"play_request_param\":\"%s\", \"play_history_vid\":\"%s\",  \"play_force_online\":%d}", params.get("play_request_param"), params.get("play_history_vid"), isPlayForceOnline ? 1 : 0);
        }

        return this.startPlayEx(id, host, cdnFpKey, isHttps, nClipNo, strParams);
    }

    /**
     * Like startPlayEx_V5 but without the force-online field. The extra strParams is passed to
     * startPlayByVinfo unchanged, alongside the built string.
     */
    @Override
    public int startPlayEx_V6(int id, int nClipNo, String vid, String format, boolean isLocal, Map<String, String> params, String strParams) {
        String requestParams = "";
        if (params != null && params.containsKey("play_request_param")) {
            requestParams = String.format("{\"play_request_param\":\"%s\", \"play_history_vid\":\"%s\"}", params.get("play_request_param"), params.get("play_history_vid"));
        }

        return this.startPlayByVinfo(id, nClipNo, vid, format, isLocal, requestParams, strParams);
    }

    /**
     * An empty list returns false without a native call, and a null list throws. Otherwise the ids
     * are copied in order into an array and sent to the array overload.
     */
    public boolean stopDownloads(List<String> taskIDs, boolean isreported) {
        if (taskIDs.size() <= 0) {
            return false;
        } else {
            String[] IDS = new String[taskIDs.size()];

            for(int i = 0; i < taskIDs.size(); ++i) {
                IDS[i] = taskIDs.get(i);
            }

            return this.stopDownloads(IDS, isreported);
        }
    }

    @Override
    public boolean isLoadDatabase() {
        synchronized(this.loadDataLock) {
            return this.isLoadDatabase;
        }
    }

    /**
     * Waits at most 3000 ms, and only if the flag is still false. It returns once woken or timed
     * out whether or not loading finished, so callers should check isLoadDatabase afterwards if
     * they need to know.
     */
    @Override
    public void waitForDatabase() {
        synchronized(this.loadDataLock) {
            if (!this.isLoadDatabase) {
                try {
                    this.loadDataLock.wait(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", e.toString());
                }

                TVKUtils.printTag("TVKDownloadFacade.java", 0, 6, "p2pDownloadFacade", "waitForDatabase");
            }

        }
    }

    /**
     * Reads the value init stored. It stays false until init has been called.
     */
    @Override
    public boolean isNativeInitSuccess() {
        return this.mIsNativeInitSuccess;
    }

    @Override
    public native void setPlayInfo(int playId, String key, String value);

    public void printTag(String module, int level, int flag, String fileName, String msg) {
        TVKUtils.printTag(module, level, flag, fileName, msg);
    }

    /**
     * Returns -1 when the map is empty, the URL decodes empty, or the URL has no entry. On a hit
     * it first cancels queued requests in the video service queue using the URL, then returns the
     * code, which stays stored.
     */
    public static int getErrcode(byte[] url) {
        if (mCgiErrors.isEmpty()) {
            return -1;
        } else {
            String strUrl = TVKUtils.byteArrayToString(url);
            if (!TextUtils.isEmpty(strUrl) && mCgiErrors.get(strUrl) != null) {
                TVKVideoServiceUtil.getInstance().getRequestQueue().cancelAll(strUrl);
                return mCgiErrors.get(strUrl);
            } else {
                return -1;
            }
        }
    }

    /**
     * Overwrites any earlier code for the same URL. getErrcode only finds the entry when the URL
     * bytes it decodes match this string exactly.
     */
    public void setErrcode(String url, int errcode) {
        mCgiErrors.put(url, errcode);
    }

    @Override
    public native void setCookie(String cookie);

    @Override
    public native void setLicense(String license, int type);

    @Override
    public native void setServerConfig(String config);

    @Override
    public native void startUpdateRecordByIndex(int index);

    @Override
    public native void setMemoryStatus(boolean isLowMemory, long memorySize);

    @Override
    public native void setPlayCapacity(int capacity);

    @Override
    public native int setLiveLibraryPath(String path);

    /**
     * Takes seconds; setCurAdvRemainTime supplies the value after converting from milliseconds.
     */
    public native void setAdvRemainTime(int remainTime);

    public native void setCgiErrorCode(int errorCode, String requestId, int type);

    @Override
    public native void setDebug(boolean debug);

    @Override
    public native void deinit();

    @Override
    public native long getCacheSize();

    @Override
    public native void clearCache();

    @Override
    public int getDWType() {
        return 0;
    }

    @Override
    public native void setTryAccelerate(boolean tryAccelerate);

    /**
     * The offline record natives. Their outcomes arrive later as the 300-range ops through
     * pushCallerMessage, and loading records ends with op 5, which releases waitForDatabase.
     */
    public native void loadOfflineDownloads(boolean reload);

    public native boolean startDownload(String recordId);

    public native boolean startDownloads(String[] recordIds);

    @Override
    public native boolean stopDownload(String recordId);

    public native boolean stopDownload(String recordId, boolean isReported);

    public native boolean stopDownloads(String[] recordIds, boolean isReported);

    public native boolean removeDownloadRecords(String[] recordIds);

    @Override
    public native boolean removeDownloadRecord(String recordId);

    @Override
    public native boolean resumeDownload(String recordId, String info);

    @Override
    public native boolean startDownload(String vid, String format, String storageId, boolean isCharge, boolean isHttps, int type, String extInfo, int flag);

    @Override
    public native boolean updateDownloadPosition(String recordId, int position);

    @Override
    public native TVKDownloadRecord getRecord(String recordId);

    @Override
    public native TVKDownloadRecord[] getAllUnFinishRecords();

    @Override
    public native TVKDownloadRecord[] getAllUnFinishRecordsEx(int start, int count);

    @Override
    public native void stopAllPlay();

    @Override
    public native void setPlayingState(int playId, int state);

    @Override
    public native void setRemainTime(int playId, int remainTime);

    @Override
    public native void SetPlayTime(int playId, int time, int duration);

    @Override
    public native void prepareHLS(int playId);

    @Override
    public native void prepareMP4(int playId);

    @Override
    public native void prepareClipMP4(int playId, int clipNo);

    @Override
    public native boolean isLocalVideo(int playId);

    public native boolean hasPlayId(int playId);

    /**
     * Target of startPlayEx_V6, which passes the JSON built from its params map as requestParams.
     */
    public native int startPlayByVinfo(int playId, int clipNo, String vid, String format, boolean isLocal, String requestParams, String params);

    /**
     * Target of startPlayEx_V5, which passes the CDN key as key and the built JSON string as
     * params.
     */
    public native int startPlayEx(int playId, String host, String key, boolean isHttps, int clipNo, String params);

    @Override
    public native int getErrorCode(int playId);

    @Override
    public native byte[] getPlayErrorCodeStr(int playId);

    @Override
    public native byte[] getPlayInfo(int playId, String key);

    @Override
    public native boolean isPermitForceOnline(int playId);

    @Override
    public native int getPlayPropertyInfo(int playId, int property);

    @Override
    public native byte[] buildCaptureImageURLMP4(int playId, boolean flag);

    @Override
    public native byte[] buildPlayURLMP4(int playId, boolean flag);

    @Override
    public native byte[] buildPlayURLHLS(int playId);

    @Override
    public native int StartPlayByUrl(int playId, int type, int flag, String url, String key, int clipNo, String params);

    @Override
    public native int startLivePlay(String vid, String url, String key, int type, String params);

    @Override
    public native boolean startPlay(int playId);

    @Override
    public native void stopLivePlay(int playId);

    @Override
    public native void stopPlay(int playId);

    @Override
    public native long getCurrentDuration(int playId);

    @Override
    public native long getCurrentOffset(int playId);

    @Override
    public native long getTotalOffset(int playId);

    @Override
    public native int setNextVid(int playId, String vid, String format, boolean isCharge, boolean isHttps, boolean isLocal, long startTime, long endTime, String params);

    @Override
    public native int setNextVidByVinfo(int playId, int clipNo, String vid, String format, boolean isCharge, boolean isHttps, boolean isLocal, long startTime, long endTime, String requestParams, String params);

    @Override
    public native byte[] getCurrentPlayCDNURL();

    @Override
    public native byte[] getCurrentPlayCDNURLEx(int playId);

    @Override
    public native byte[] getCurrentVideoStorage();

    @Override
    public native boolean startFileDownload(String url, String path, int type, String params);

    public native void setPlayDataError(int playId, int errorCode);

    @Override
    public native byte[] getSubTitlePath(int playId, String name);

    @Override
    public native byte[] startPlayMutliPlay(String params);

    public native void clearUserData();

    /**
     * Receives Integer values, and Long values truncated to int, from setUserData; values equal to
     * -1 never reach it. setUserDataString below receives the String values.
     */
    public native void setUserDataInt(String key, int value);

    public native void setUserDataString(String key, String value);

    @Override
    public native void setPlaySequenceId(int playId, String sequenceId);

    @Override
    public native byte[] getReportID(int playId);

    /**
     * Used by the getVInfoEx callback to hand the converted response JSON back to native code
     * under the request id.
     */
    public static native void setVInfoJson(String requestId, String json, int requestType);

    public static native void setVInfoXml(String requestId, String xml, int requestType);

    public static native void setVKeyXml(String requestId, String xml, int requestType, int flag);

    public native boolean addFakeVideoInfo(String vid, String info, long size);

    @Override
    public native void clearChargeVideoInfo();

    @Override
    public native int startPlayTV(int playId, String vid, String format, boolean isCharge, String params, long startTime, long endTime, long duration, int clipNo);

    @Override
    public native void pushEvent(int event);

    @Override
    public native byte[] HlsM3u8UrlBack(int playId);

    @Override
    public native void setVideoStorage(String storageId, String path);

    @Override
    public native void switchVideoStorage(String storageId);

    @Override
    public native void removeVideoStorage(String storageId);

    public native byte[] getVideoStorageDirectory(String storageId);

    public native byte[][] getVideoStorageNames();

    public native int getVideoStorageState(String storageId);

    @Override
    public native void setVideoStorageState(String storageId, int state);

    @Override
    public native int getAppCurrentSpeed();

    @Override
    public native int GetDownloadSpeed(int playId, int type);

    public native boolean convertVideoCacheMP4v1(String source, String target, String name);

    /**
     * Called from init when TVKDownloadProxy.isTv is set.
     */
    public native void setIsTV(boolean isTv);

    /**
     * Raw version bytes; getVersion decodes them for the static initializer and for the CGI
     * reports.
     */
    private native byte[] getVersionEx();

    /**
     * Returns 0 on success. init records this result in mIsNativeInitSuccess and returns it to the
     * caller.
     */
    private native int initNative(String guid, String pvid, String qimei);

    @Override
    public native void SetIsCharge(int playId, boolean isCharge);

    @Override
    public native void SetGuid(int playId, String guid);
}
