/*
 * Drives a native live recorder. Java code keeps a lifecycle status, turns settings and metadata
 * into native prepare calls, and forwards audio and video frames. The native side reports back
 * through postEventFromNative, which reposts each event onto a dedicated handler thread where
 * EventHandler calls the listeners. mStatus moves along a fixed path: prepare sets 2, start moves
 * 2 to 3, stop ends at 5 and release returns to 0. Connectivity broadcasts and native event 109
 * share a reconnect path through mIsReconnecting, mIsReconnectPending and a delayed 126 message. A
 * second receiver, registered only while recording, stops disk recording when storage goes away.
 */
package live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import live.utils.DiskUtils;

public class RecordEngine implements DYMediaRecorderInterface {
    private static final String TAG = "ZC_JAVA_RecordEngine";
    private static boolean isLogEnable = true;
    /**
     * Directory handed to the native logger by initHandler; it is computed once when the class
     * loads, from the external storage root.
     */
    private static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/douyu/logs/videolib";
    public static final int VIDEO_CODEC_TYPE_AVC = 1;
    public static final int VIDEO_CODEC_TYPE_HEVC = 2;

    /**
     * Set once disk recording has been stopped, either by low disk space in pushVideoEncodedData
     * or by stop; prepare and start clear it. It keeps the low-space stop from being issued more
     * than once per session.
     */
    private boolean isFileStoped;
    /**
     * Delay before the 126 message fires if connectivity does not return after a disconnect; 10000
     * ms is ten seconds.
     */
    private static final int RECONNECT_TIMEOUT_MS = 10000;

    /**
     * Default listener installed by initHandler; every callback only writes to the log, and
     * getBundleExtra always returns null.
     */
    public class MyOnInfoListener implements DYMediaRecorderInterfaceOnInfoListener {

        @Override
        public void onInfo(int type, int what, int extra) {
            DYLog.log_d(TAG, "onInfo type:" + type + " what:" + what + ",extra:" + extra);
        }

        @Override
        public void onError(int what, int extra) {
            DYLog.e(TAG, "onError what:" + what + ",extra:" + extra);
        }

        @Override
        public Bundle getBundleExtra(String key) {
            DYLog.e(TAG, "getBundleExtra key:" + key);
            return null;
        }

        @Override
        public void onStartRecorder() {
            DYLog.d(TAG, "onStartRecorder ");

        }

        @Override
        public void onStopRecorder() {
            DYLog.log_d(TAG, "onStopRecorder");
        }
    }

    static {
        // loading libraries
        XEffectJniUtils.loaderJni();
    }

    private long mNativeContext;

    /**
     * 当前录制状态
     */
    private int mStatus = 0;

    /**
     * 信息监听回调
     */
    private DYMediaRecorderInterfaceOnInfoListener mOnInfoListener;

    /**
     * 关注比较重要的状态监听
     */
    private IQOSListener mQOSListener = null;

    /**
     * 保存当前录制时长
     */
    private double mCurrentTime = 0;

    /**
     * Caller metadata from setMetadata, merged by getMetaData at prepare time; null means no extra
     * entries.
     */
    private Map<String, String> mMetadataMap;

    /**
     * 事件处理对象
     */
    private EventHandler mEventHandler;

    /**
     * 是否边录制边保存
     */
    private boolean mIsRecord = false;

    /**
     * 是否正在重连中
     */
    private boolean mIsReconnecting = false;

    /**
     * 是否重连超时事件挂起
     */
    private boolean mIsReconnectPending = false;

    /**
     * 重连地址
     */
    private String mReconnectUrl = null;

    /**
     * Counts reconnect calls; getQoS copies it into the QoS object and may reset it to zero.
     */
    private int mDisConnectCount = 0;

    private MyReceiver mBroadcastReceiver = null;

    /**
     * 帧数
     */
    private long mFrameNum;


    /**
     * The handler is set up first so native_setup already has a live event handler. The SD-card
     * receiver is only built here; listenSd registers it once start succeeds.
     */
    public RecordEngine() {
        initHandler();
        mRegistered = false;
        mSDReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

                String action = intent.getAction();
                DYLog.log_i(TAG, "action:" + action);
                if (Intent.ACTION_MEDIA_EJECT.equals(action)
                        || Intent.ACTION_MEDIA_REMOVED.equals(action)) {
                    // Passes 0 here, while the low-disk path in pushVideoEncodedData passes 1;
                    // other registered actions, such as media mounted, are only logged.
                    native_stopDiskRecorder(0);
                }
            }
        };
        setLogLevel(2);
        // setLogLevel calls native code directly, while setVideoLogEnable is skipped if the
        // library did not load.
        setVideoLogEnable(true);
    }

    /**
     * Each Log_ method returns silently until the native library is loaded. Element 0 of a fresh
     * exception's stack trace is this method, so element 1 is the caller whose class, method and
     * line go with the message. Routing these calls through another helper would report that
     * helper instead.
     */
    public static void Log_d(String tag, String info) {

        if (!XEffectJniUtils.isLoad())
            return;

        StackTraceElement[] ste = new Exception().getStackTrace();
        native_logd(tag, ste[1].getClassName(), ste[1].getMethodName(), ste[1].getLineNumber(), info);
    }

    public static void Log_e(String tag, String info) {
        if (!XEffectJniUtils.isLoad())
            return;

        StackTraceElement[] ste = new Exception().getStackTrace();
        native_loge(tag, ste[1].getClassName(), ste[1].getMethodName(), ste[1].getLineNumber(), info);
    }

    public static void Log_i(String tag, String info) {
        if (!XEffectJniUtils.isLoad())
            return;

        StackTraceElement[] ste = new Exception().getStackTrace();
        native_logi(tag, ste[1].getClassName(), ste[1].getMethodName(), ste[1].getLineNumber(), info);
    }

    public static void Log_v(String tag, String info) {
        if (!XEffectJniUtils.isLoad())
            return;

        StackTraceElement[] ste = new Exception().getStackTrace();
        native_logv(tag, ste[1].getClassName(), ste[1].getMethodName(), ste[1].getLineNumber(), info);
    }

    public static void Log_w(String tag, String info) {
        if (!XEffectJniUtils.isLoad())
            return;
        StackTraceElement[] ste = new Exception().getStackTrace();
        native_logw(tag, ste[1].getClassName(), ste[1].getMethodName(), ste[1].getLineNumber(), info);
    }


    /**
     * 鉴权接口
     *
     * @param session_id sessionid
     * @param user_id    uid
     * @param sdk_type   sdk_type
     * @param flag       flag
     * @param token      token
     * @param auth_key   auth_key
     * @return 密钥
     */
    public static String genLinkMicAuthKey(String session_id, int user_id, long sdk_type, int flag, int token, String auth_key) {
        // Pass-through to native code that reads no engine state, so it works without an instance.
        return native_genLinkMicAuthKey(session_id, user_id, sdk_type, flag, token, auth_key);
    }

    /**
     * 获取流初始化的meta信息
     *
     * @param  contains 是否在meta_data中包含profile和level信息,true:contains
     * @return 初始化的meta信息
     */
    private Map<String, String> getMetaData(boolean contains) {
        // Built-in keys go in first, then caller metadata, which overwrites any built-in key it
        // repeats. The timezone and start-time keys are written last, so they overwrite a caller
        // value of the same name. For example, a caller map {dy_network: x, dy_timezone: y} keeps
        // x but loses y to TimeZone.getDefault().getID().
        Map<String, String> map = new HashMap<String, String>();
        map.put("dy_app_version", DYConstant.APP_VERSION_CODE); // 视频录制App所在的版本号
        String appVersion = Build.BRAND   // 視頻錄制App所在的設備型號
                + " " + Build.MODEL
                + " " + Build.PRODUCT;
        map.put("dy_device_model", appVersion);
        map.put("dy_os_version", String.valueOf(Build.VERSION.SDK_INT)); // 视频录制App所在的设备系统版本号
        map.put("dy_network", DYConstant.APP_NETWORK_NAME + " " +  DYConstant.APP_NETWORK_TYPE); // 视频录制所在的网络类型
        map.put("dy_location", DYConstant.APP_LOCATION + ""); // 视频录制App所在的地理位置信息

        // Only the video prepare passes true and gets profile and level; the audio prepare passes
        // false.
        if (contains) {
            map.put("dy_profile", DYConstant.APP_X264_P);
            map.put("dy_level", DYConstant.APP_X264_L);
        }

        // 用户设置的扩展信息
        if (mMetadataMap != null) {
            if (mMetadataMap.size() > 0) {
                Set<Map.Entry<String, String>> entrySet = mMetadataMap
                        .entrySet();
                Iterator<Map.Entry<String, String>> it = entrySet.iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        }
        //TIME ZONE: the time zone where the video is recorded
        map.put("dy_timezone", TimeZone.getDefault().getID());
        //START TIME: the start time for live room.
        map.put("dy_live_start_time", (new Date()).toString());

        return map;
    }

    /**
     * 视频截帧
     *
     * @param width  width
     * @param height height
     */
    public static void glReadPixel4PBO(int width, int height) {
        native_glReadPixel4PBO(width, height);
    }

    /**
     * 断流后主动检测网络并采取动作
     */
    private synchronized void handleDisconnected() {

        DYLog.log_i(TAG, "handleDisconnected");

        // mIsReconnecting blocks overlapping attempts. It is cleared only when the handler
        // receives message 125, so repeated disconnect signals before then are ignored.
        if (mIsReconnecting) {
            DYLog.log_i(TAG, "mIsReconnecting=true");
            return;
        }

        mIsReconnecting = true;

        ConnectivityManager connectivityManager = (ConnectivityManager) DYLivecore
                .INSTANCE().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo net = connectivityManager.getActiveNetworkInfo();
            // If a network is already up, reconnect at once and return without scheduling a
            // timeout. With no reconnect URL nothing is tried, and mIsReconnecting stays set.
            if (net != null && net.isConnected()) {
                if (null != mReconnectUrl) {
                    DYLog.log_i(TAG, "net is already connected, reconnect now");
                    reconnect(mReconnectUrl);
                } else {
                    DYLog.log_w(TAG, "mReconnectUrl=null");
                }
                return;
            }
        }

        // Reached when there is no connectivity service or no connected network. Marks a reconnect
        // as pending for handleReconnect and starts the timeout that delivers 126 unless it is
        // cancelled.
        mIsReconnectPending = true;
        if (mEventHandler != null) {
            DYLog.log_i(TAG, "send a reconnect timeout message");
            // 126: reconnect timeout
            mEventHandler.sendEmptyMessageDelayed(126, RECONNECT_TIMEOUT_MS);
        }
    }

    /**
     * 网络恢复调用重连接口
     */
    private synchronized void handleReconnect() {

        DYLog.log_i(TAG, "handleReconnect()");
        // Acts only when handleDisconnected left a reconnect pending, so a connectivity-up
        // broadcast with no prior drop does nothing.
        if (!mIsReconnectPending) {
            DYLog.log_i(TAG, "mIsReconnectPending=false");
            return;
        }

        if (mEventHandler != null) {
            // Cancels the timeout first so this reconnect is not followed by a timeout error ten
            // seconds later.
            mEventHandler.removeMessages(126);
        }

        if (null != mReconnectUrl) {
            DYLog.log_i(TAG, "net is connected, reconnect now");
            reconnect(mReconnectUrl);
        } else {
            DYLog.log_w(TAG, "mReconnectUrl=null");
        }
        // Pending is cleared even when no URL is known, so a later broadcast does not retry.
        mIsReconnectPending = false;
    }

    /**
     * 获取日志输出状态，已被初始化之后才正常体现，否则为false
     *
     * @return isloaded ? native_getLogEnable : false
     */
    public static boolean isVideoLogEnable() {
        if (XEffectJniUtils.isLoad()) {
            // Returns false until the native library is loaded, whatever was set earlier.
            return native_getLogEnable();
        } else {
            return false;
        }
    }

    /**
     * 底层输出日志回调处理
     */
    @SuppressWarnings("unused")
    private static void log(int lvl, byte[] message) {
        // Called from native code with raw bytes, which are decoded with the platform default
        // charset. Levels 0 and 1 log as error and 2 to 5 log at their matching level; any other
        // value is dropped. For example, lvl 3 logs as info and lvl 7 logs nothing.
        String s = new String(message);
        if (lvl <= LOG_LEVEL_ERROR)
            DYLog.log_e("liblive", s);
        else if (lvl == LOG_LEVEL_WARNING)
            DYLog.log_w("liblive", s);
        else if (lvl == LOG_LEVEL_INFO)
            DYLog.log_i("liblive", s);
        else if (lvl == LOG_LEVEL_DEBUG)
            DYLog.log_d("liblive", s);
        else if (lvl == ELOG_LVL_VERBOSE)
            DYLog.log_v("liblive", s);
    }

    private static int LOG_LEVEL_ASSERT = 0;
    private static int LOG_LEVEL_ERROR = 1;
    private static int LOG_LEVEL_WARNING = 2;
    private static int LOG_LEVEL_INFO = 3;
    private static int LOG_LEVEL_DEBUG = 4;
    private static int ELOG_LVL_VERBOSE = 5;

    /**
     * 底层状态回调处理
     */
    @SuppressWarnings("unused")
    private static void postEventFromNative(Object mediarecorder_ref, int type, int aduioFlag, int videoFlag, Object id) {

        // The native side holds only the weak reference given to native_setup. If the engine has
        // been garbage-collected, this yields null and the event is dropped rather than keeping
        // the engine alive.
        RecordEngine xEffectMediaRecord = (RecordEngine) ((WeakReference) mediarecorder_ref).get();
        DYLog.log_w(TAG, "[postEventFromNative] what:" + type + ",arg1:" + aduioFlag + ",arg2:" + videoFlag + ",c:" + xEffectMediaRecord);
        if (xEffectMediaRecord == null) {
            DYLog.log_e(TAG, "[postEventFromNative] RecordEngine is null");
            return;
        }

        if (xEffectMediaRecord.mEventHandler != null) {
            // The native type and the two flags become what, arg1 and arg2, and id becomes obj, so
            // EventHandler handles the event on its own thread instead of the native caller's.
            Message m = xEffectMediaRecord.mEventHandler
                    .obtainMessage(type, aduioFlag, videoFlag, id);
            xEffectMediaRecord.mEventHandler.sendMessage(m);
        } else {
            DYLog.log_e(TAG, "[postEventFromNative] mEventHandler is null");
        }
    }


    /**
     * Tracks whether mSDReceiver is registered, so listenSd never registers it twice and
     * unListenSd only unregisters it when registered; Android throws on unregistering an unknown
     * receiver.
     */
    private boolean mRegistered; // 是否注册
    private BroadcastReceiver mSDReceiver;

    /**
     * 注册系统广播
     */
    private void registerReceiver() {
        // Registers for connectivity changes on the DYLivecore context. One MyReceiver instance is
        // reused across prepare calls, and any exception is logged and swallowed.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            if (mBroadcastReceiver == null) {
                mBroadcastReceiver = new MyReceiver();
            }
            if (DYLivecore.INSTANCE().getContext() != null)
                DYLivecore.INSTANCE().getContext().registerReceiver(mBroadcastReceiver, intentFilter);
        } catch (Exception ex) {
            DYLog.log_e(TAG, "register exception！");
        }
    }

    /**
     * 开启底层日志输出
     *
     * @param enable true为输出日志, false为不输出
     */
    public static void setVideoLogEnable(boolean enable) {
        // Calls made before the native library loads are ignored, so the constructor's
        // setVideoLogEnable(true) takes effect only if loading succeeded.
        if (XEffectJniUtils.isLoad()) {
            native_setLogEnable(enable);
        }
    }

    /**
     * 设置底层日志输出路径
     *
     * @param path log路径
     */
    public static void setVideoLogPath(String path) {
        if (XEffectJniUtils.isLoad()) {
            native_setLogPath(path);
        }
    }

    @Override
    public int getQoS(DYSPQoS qos, boolean bReset) {
        // The disconnect count is copied before the optional reset. With bReset true, the caller
        // still sees the count for the interval just ended, say 3, and the next call starts from
        // 0. Everything else comes from native_getQoS.
        qos.mDisconnectCount = mDisConnectCount;
        if (bReset) {
            mDisConnectCount = 0;
        }
        return native_getQoS(qos);
    }

    @Override
    public double getRecordingTime() {
        // Status 0 reports 0 without calling native code. Status 5 returns the value cached by the
        // last native read, so the duration freezes once stopped. Any other status reads native
        // code and refreshes the cache.
        if (mStatus == 0) {
            return 0;
        }
        if (mStatus == 5) {
            return mCurrentTime;
        }
        mCurrentTime = native_getRecordingTime();
        return mCurrentTime;
    }

    @Override
    public int getStatisticsInfos(long[] longs) {
        return native_getStatisticsInfo(longs);
    }


    /**
     * 视频录制引擎状态
     */
    public int getStatus() {
        return mStatus;
    }

    public void initHandler() {
        setOnInfoListener(new MyOnInfoListener());
        // Events are handled on a dedicated HandlerThread, so listener callbacks never run on the
        // thread that called in from native code. The handler exists before native_setup, so
        // postEventFromNative does not drop events posted during setup.
        HandlerThread handlerThread = new HandlerThread("RecordEngine");
        handlerThread.start();
        mEventHandler = new EventHandler(this, handlerThread.getLooper());
        native_setup(new WeakReference<RecordEngine>(this)
                , DYLivecore.INSTANCE().getContext());

        // 日志路径
        setVideoLogPath(PATH);

        DYLog.log_e(TAG, "VideoLib Version:" + DYConstant.VIDEOLIB_VERSION);

    }

    @Override
    public boolean isPause() {
        // Status codes as these predicates and stop read them: 0 unknown, 2 prepared, 3 recording,
        // 4 while stopping, 5 stopped, 6 paused.
        return mStatus == 6;
    }

    public boolean isPrepare() {
        return mStatus == 2;
    }

    public boolean isRecording() {
        return mStatus == 3;
    }

    public boolean isStop() {
        return mStatus == 5;
    }

    public boolean isUnknow() {
        return mStatus == 0;
    }

    /**
     * 监听SD卡
     */
    public synchronized void listenSd() {
        if (mRegistered) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        DYLivecore.INSTANCE().getContext().registerReceiver(mSDReceiver, intentFilter);
        mRegistered = true;
    }


    @Override
    public int pauseShare() {
        return native_pauseShare();
    }

    @Override
    public int prepare(String url, String recordFilePath, int videoWidth
            , int videoHeight, int videoFrameRate, int videoBitRate
            , int qmin, int qmax, int intervalTimeMs, int audioSampleRate
            , int audioChannels, int audioBitRate, int useForceKeyFrame
            , int videoCodecType, int enableReliableTransmission, int useBframe) {

        DYLog.log_w(TAG, "[prepare] ");

        mCurrentTime = 0;

        // The URL is treated as a file path, and its parent directories are created if absent.
        File testFile = new File(url);
        if (!testFile.getParentFile().exists()) {
            testFile.getParentFile().mkdirs();
        }

        // Disk accounting restarts on each video prepare. A non-empty recordFilePath turns on the
        // low-disk check in pushVideoEncodedData.
        DiskUtils.reset();
        if (TextUtils.isEmpty(recordFilePath)) {
            mIsRecord = false;
        } else {
            mIsRecord = true;
        }

        // qmin is also stored in the shared DYConstant.VIDEO_FORMATRATE, so other readers see the
        // value from the latest prepare.
        DYConstant.VIDEO_FORMATRATE = qmin;

        Map<String, String> da = getMetaData(true);
        // Metadata is flattened into two parallel arrays in the map's iteration order; mKeys[i]
        // pairs with mValues[i], so both must be filled in the same loop.
        int dataSize = da.size();
        String[] mKeys = new String[dataSize];
        String[] mValues = new String[dataSize];
        int i = 0;
        for (String key : da.keySet()) {
            mKeys[i] = key;
            mValues[i] = da.get(key);
            i++;
        }

        mFrameNum = 0;
        isFileStoped = false;
        // The prepare URL becomes the target for automatic reconnects.
        mReconnectUrl = url;

        int res = native_prepareRecorder(url, recordFilePath, videoWidth,
                videoHeight, videoFrameRate, videoBitRate, qmin, qmax,
                intervalTimeMs, audioSampleRate, audioChannels, audioBitRate,
                useForceKeyFrame, videoCodecType, enableReliableTransmission, useBframe, mKeys, mValues);
        // On native failure the negative code is returned, status keeps its previous value and no
        // connectivity receiver is registered.
        if (res < 0) {
            DYLog.log_e(TAG, "[prepare] native_prepareRecorder failed .res = " + res);
            return res;
        }

        // Connectivity monitoring starts only after a successful prepare. Status becomes 2, the
        // only state start accepts.
        registerReceiver();
        mStatus = 2;
        return 0;
    }

    @Override
    public void pushAudioData(byte[] mAudioBuffer, int len, long n64Timestamp) {
        native_writeAudio(mAudioBuffer, len, n64Timestamp);
    }

    /**
     * Holds the engine lock, as pushVideoEncodedData does, so encoded audio and video writes never
     * run at the same time.
     */
    @Override
    public synchronized int pushAudioEncodedData(byte[] data, int len, long timestamp, int flags) {
        return native_writeEncodecAudio(data, len, timestamp, flags);
    }

    @Override
    public void pushVideoData(byte[] data, int size, long timestamp
            , int videoType, int isEncoded) {

        native_writeVideo(data, size, timestamp, videoType, isEncoded, -1, -1, -1, -1, 0.0f);
    }

    @Override
    public int pushVideoEncodedData(byte[] data, int size, long timestamp, int flags) {
        synchronized (this) {
            // Checked on each encoded frame. When recording to a file that is not yet stopped and
            // DiskUtils reports too little room for size bytes, the disk recorder is stopped with
            // 1 and the flag set, so this happens once. The frame is still written afterwards.
            if (mIsRecord && !isFileStoped && DiskUtils.diskNotEnough(size)) {
                DYLog.log_i(TAG, "diskNotEnough is true");
                native_stopDiskRecorder(1);
                isFileStoped = true;
            }
            return native_writeEncodecVideo(data, size, timestamp, flags);
        }
    }


    @Override
    public void pushVolume(byte[] bytes, int len) {
        native_writeData(bytes, len);
    }

    @Override
    public int reconnect(String url) {
        // Every call counts as a disconnect for QoS, whether it comes from the automatic paths or
        // from a caller.
        ++mDisConnectCount;
        return native_reconnect(url);
    }

    @Override
    public int release() {
        DYLog.log_w(TAG, "[release] mStatus:" + mStatus);

        // The connectivity receiver is unregistered first; if it was never registered, Android
        // throws, and the exception is caught and logged.
        try {
            if (DYLivecore.INSTANCE().getContext() != null)
                DYLivecore.INSTANCE().getContext().unregisterReceiver(mBroadcastReceiver);
        } catch (Exception ex) {
            DYLog.log_e(TAG, "unregister exception！");
        }

        // Runs a forced stop before native_release. From status 3 or 6 this stops the native
        // recorder; otherwise it only drops the SD receiver and sets status 5, which the next line
        // replaces with 0.
        stop(true, false);
        mStatus = 0;
        int res = native_release();
        DYLog.log_w(TAG, "[release] res:" + res);
        if (mEventHandler != null) {
            // Quitting the looper ends the handler thread, so later events are not delivered. Only
            // the constructor creates that thread, so a released engine cannot handle events
            // again.
            mEventHandler.getLooper().quit();
        }
        return res;
    }

    public void resetBufferList() {
        native_resetBufferList();
    }

    @Override
    public int resumeShare() {
        return native_resumeShare();
    }

    public void setBufferSeconds(int seconds) {
        native_setBufferSeconds(seconds);
    }

    @Override
    public boolean isSupportPauseAndResume() {
        // Always true; pausing and resuming sharing go straight to native_pauseShare and
        // native_resumeShare.
        return true;
    }

    /**
     * 日志输出初始化日志总开关
     *
     * @param leave 底层定义的leave
     */
    public int setLogLevel(int leave) {
        return native_setLogLeave(leave);
    }


    @Override
    public void setMetadata(Map<String, String> data) {
        // The map is stored as given and read only at the next prepare, so later changes do not
        // reach an already prepared stream.
        mMetadataMap = data;
    }

    @Override
    public void setOnInfoListener(DYMediaRecorderInterfaceOnInfoListener infoListener) {
        mOnInfoListener = infoListener;
    }

    @Override
    public void setOnOOSListener(IQOSListener qosListener) {
        mQOSListener = qosListener;
    }

    @Override
    public int setRemoteVideoCoordinate(boolean enable, float remoteX, float remoteY, float remoteWidth, float remoteHeight) {
        // Fractions are scaled by 10000 and truncated toward zero before the native call; for
        // example, remoteX 0.25 becomes 2500 and 0.33339 becomes 3333.
        return native_setRemoteVideoCoordinate(enable ? 1 : 0
                , (int) (remoteX * 10000)
                , (int) (remoteY * 10000)
                , (int) (remoteWidth * 10000)
                , (int) (remoteHeight * 10000));
    }

    @Override
    public int start() {
        DYLog.log_w(TAG, "[start] mStatus:" + mStatus);
        int res = -1;
        // native_start runs only from status 2 (prepared). In any other state res stays -1.
        // mStatus becomes 3 only when native start succeeded.
        if (mStatus == 2) {
            mFrameNum = 0;
            isFileStoped = false;
            // The SD-card receiver is registered only after a successful native start, so storage
            // removal before then is not watched.
            res = native_start(DYLivecore.INSTANCE().getContext());
            if (res == 0) {
                listenSd();
            }
        }

        DYLog.log_w(TAG, "[start] res = " + res);
        // The recorded time resets on every start call, including a rejected one.
        mCurrentTime = 0;
        if (res == 0) {
            mStatus = 3;
        }
        return res;
    }

    @Override
    public int startShare(String shareUrl) {
        return native_startShare(shareUrl);
    }

    @Override
    public int stop(boolean bForced, boolean bFinish) {
        DYLog.log_w(TAG, "[stop] mStatus:" + this.mStatus);
        int res = -1;
        // Only status 3 or 6 reaches native code, with status 4 marking the native stop in
        // progress; from any other status res stays -1.
        if (mStatus == 3
                || mStatus == 6) {
            mStatus = 4;
            res = native_stopRecorder(bForced ? 1 : 0, bFinish ? 1 : 0);
            isFileStoped = true;
        }
        // The SD receiver is dropped and status ends at 5 on every call, even when nothing was
        // recording.
        unListenSd();

        DYLog.log_w(TAG, "[stop] res = " + res);

        mStatus = 5;
        return res;
    }

    @Override
    public int stopShare() {
        return native_stopShare();
    }

    public int toggleWindow(int windowId) {
        return native_toggleWindow(windowId);
    }

    /**
     * 不监听SD卡
     */
    public synchronized void unListenSd() {
        if (mRegistered) {
            DYLivecore.INSTANCE().getContext().unregisterReceiver(mSDReceiver);
        }
        mRegistered = false;
    }

    private native int native_prepareRecorder(String url, String recordPath, int videoWidth,
                                              int videoHeight, int videoFrameRate,
                                              int videoBitRate, int qmin, int qmax, int encodeStrategy,
                                              int audioSampleRate, int audioChannels, int audioBitRate,
                                              int useForceKeyFrame, int videoCodecType,
                                              int enableReliableTransmission, int useBframe, String[] mKeys, String[] mValues);


    /**
     * 音频直播初始化
     */
    @Override
    public int prepare(String url, String dumpFileDir, int recordType, int audioSampleRate, int audioChannels, int audioBitRate, int encodeStrategy) {

        // Mirrors the video prepare but sends metadata without profile and level. It does not
        // reset disk accounting and leaves mIsRecord unchanged, so the low-disk check keeps the
        // value from the last video prepare.
        DYLog.log_w(TAG, "[prepare audio live] ");

        mCurrentTime = 0;

        File testFile = new File(url);
        if (!testFile.getParentFile().exists()) {
            testFile.getParentFile().mkdirs();
        }

        Map<String, String> da = getMetaData(false);
        int dataSize = da.size();
        String[] mKeys = new String[dataSize];
        String[] mValues = new String[dataSize];
        int i = 0;
        for (String key : da.keySet()) {
            mKeys[i] = key;
            mValues[i] = da.get(key);
            i++;
        }

        mFrameNum = 0;
        isFileStoped = false;
        mReconnectUrl = url;

        int res = native_prepareAudioRecorder(url, dumpFileDir, recordType, audioSampleRate, audioChannels, audioBitRate, encodeStrategy, mKeys, mValues);
        if (res < 0) {
            DYLog.log_e(TAG, "[prepare] native_prepareAudioRecorder failed .res = " + res);
            return res;
        }

        registerReceiver();
        mStatus = 2;
        return 0;
    }

    private native int native_prepareAudioRecorder(String url, String dumpFileDir, int recordType
            , int audioSampleRate, int audioChannels, int audioBitRate, int useForceKeyFrame, String[] mKeys, String[] mValues);


    private static native void native_logd(String tag, String className, String methodName, long lineNumber, String info);

    private static native void native_loge(String tag, String className, String methodName, long lineNumber, String info);

    private static native void native_logi(String tag, String className, String methodName, long lineNumber, String info);

    private static native void native_logv(String tag, String className, String methodName, long lineNumber, String info);

    private static native void native_logw(String tag, String className, String methodName, long lineNumber, String info);

    private native int native_pauseShare();

    private native int native_resumeShare();

    private native int native_setup(Object mediarecorder_this, Context cxt);

    private native int native_release();

    private native int native_start(Context context);

    private native int native_stopRecorder(int forced, int stoprecord);

    private native int native_writeData(byte[] bytes, int len);

    private native int native_writeVideo(byte[] data, int size, long timestamp, int videoType, int isEncoded, int x, int y, int w, int h, float ratio);

    private native int native_writeEncodecVideo(byte[] data, int size, long timestamp, int flags);

    private native int native_writeAudio(byte[] mAudioBuffer, int len, long n64Timestamp);

    private native int native_writeEncodecAudio(byte[] data, int len, long n64Timestamp, int flags);

    private static native void native_setLogEnable(boolean v);

    private static native void native_setLogPath(String path);

    private static native String native_genLinkMicAuthKey(String sessionId, int userId, long sdkType, int flag, int token, String key);

    private native int native_reconnect(String url);

    private native int native_startShare(String url);

    private native int native_stopShare();

    private native int native_getStatisticsInfo(long[] longs);

    private native double native_getRecordingTime();

    private native int native_toggleWindow(int id);

    private native int native_getQoS(DYSPQoS qos);

    private native int native_resetBufferList();

    private static native void native_glReadPixel4PBO(int width, int height);

    private native int native_setBufferSeconds(int seconds);

    private native int native_setLogLeave(int leave);

    private native int native_setRemoteVideoCoordinate(int enable, int x, int y, int width, int height);

    private static native boolean native_getLogEnable();

    /**
     * bFinish is 0 when storage is removed and 1 when disk space runs low.
     */
    private native int native_stopDiskRecorder(int bFinish);

    /**
     * Runs on the HandlerThread from initHandler and turns native event codes into listener calls.
     * Both listeners are read at delivery time, so a listener set later still receives queued
     * events.
     */
    public class EventHandler extends Handler {
        private RecordEngine mXEffectMediaRecorder;

        public EventHandler(RecordEngine mr, Looper looper) {
            super(looper);
            this.mXEffectMediaRecorder = mr;
        }

        @Override
        public void handleMessage(Message msg) {
            DYLog.log_d(TAG, "handleMessage:" + msg.what + ",msg.arg1:" + msg.arg1);
            switch (msg.what) {

                // 101 and 102 map directly to the start and stop callbacks.
                case 101: {
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onStartRecorder();
                    }
                    break;
                }
                case 102: {
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onStopRecorder();
                    }
                    break;
                }
                case 109: {
                    // -105 goes to the reconnect logic and returns early, so neither listener
                    // hears of it here.
                    if (msg.arg1 == -105) {
                        handleDisconnected();
                        return;
                    }
                    // Other arg1 values map to QoS codes: -100 to 1, -107 to 6 and -1 to 5; any
                    // other value sends nothing to the QoS listener. onError is still called for
                    // all of them.
                    if (mQOSListener != null) {
                        if (msg.arg1 == -100) {
                            mQOSListener.onMessage(1, msg.arg2);
                        } else if (msg.arg1 == -107) {
                            mQOSListener.onMessage(6, msg.arg2);
                        } else if (msg.arg1 == -1) {
                            mQOSListener.onMessage(5, msg.arg2);
                        }
                    }
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onError(msg.arg1, msg.arg2);
                    }
                    break;
                }
                case 120: {
                    if (mQOSListener != null) {
                        // Same scheme for 120: -101 maps to 2, -105 to 4 and -1 to 7, and onInfo
                        // always follows.
                        if (msg.arg1 == -101) {
                            mQOSListener.onMessage(2, msg.arg2);
                        } else if (msg.arg1 == -105) {
                            mQOSListener.onMessage(4, msg.arg2);
                        } else if (msg.arg1 == -1) {
                            mQOSListener.onMessage(7, msg.arg2);
                        }
                    }
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(msg.what, msg.arg1, msg.arg2);
                    }
                    break;
                }
                case 126: {
                    // reconnect timed out
                    if (mQOSListener != null) {
                        // Sends the same QoS code 6 and error -107 that a native 109 with arg1
                        // -107 and arg2 0 would produce, so listeners see one signal either way.
                        mQOSListener.onMessage(6, 0);
                    }
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onError(-107, 0);
                    }
                    break;
                }
                case 125:
                    // Clearing the flag re-arms handleDisconnected for the next drop.
                    mIsReconnecting = false;
                    // falls through to the info callback
                case 108:
                case 122:
                case 124: {
                    DYLog.log_i(TAG, "onInfo type:" + msg.what + " what:" + msg.arg1 + ",extra:" + msg.arg2);
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(msg.what, msg.arg1, msg.arg2);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Registered for connectivity changes by registerReceiver. A connected Wi-Fi or mobile network
     * resumes a pending reconnect and other connected types are ignored. No connected network
     * starts the disconnect path.
     */
    public class MyReceiver extends BroadcastReceiver {
        private MyReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {

                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        NetworkInfo net = connectivityManager.getActiveNetworkInfo();
                        if (net != null && net.isConnected()) {
                            DYLog.log_i(TAG, "isConnected(): true net type: " + net.getTypeName());
                            int type = net.getType();
                            if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_MOBILE) {
                                handleReconnect();
                            }
                        } else {
                            DYLog.log_i(TAG, "isConnected(): false");
                            handleDisconnected();
                        }
                    }
                }
            }
        }
    }

}
