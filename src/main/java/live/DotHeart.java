/*
 * Sends statistics reports through a native library, either on request through sendDot or once a
 * minute from a timer. The library is loaded and natively initialized at most once per process.
 * Each instance then registers itself with the native side and, when given a Context, a battery
 * receiver that supplies temperature. start schedules a task that pulls JSON from
 * IDotElementCallback, adds CPU load and temperature, and sends it as a heartbeat with the cached
 * pid and the room id. Reporting stays off when the library failed to load or the device model is
 * excluded.
 */
package live;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import live.broadcast.BatteryChangeReceiver;
import live.utils.CpuOccupied;

import org.json.JSONObject;

public class DotHeart {

    private static final String TAG = "DotHeart";

    /**
     * Process-wide flags read without a lock; volatile so the double-checked blocks below see
     * writes made by other threads.
     */
    private static volatile boolean mIsLibLoaded = false;
    private static volatile boolean mIsNativeInitialized = false;
    /**
     * Set once native_initDot succeeds; shared by all instances, so later sends skip the native
     * init.
     */
    private static volatile boolean mIsDotInited = false;

    //for debug/info/erro/warning
    private static final int LOGGER_VERBOSE = 0;
    private static final int LOGGER_DEBUG = 1;
    private static final int LOGGER_INFO = 2;
    private static final int LOGGER_WARNING = 3;
    private static final int LOGGER_ERROR = 4;

    public interface ILogCallback {
        void i(String tag, String v);
    }

    /**
     * Static sink for log; messages are dropped while it is null.
     */
    private static ILogCallback mLogCallback = null;

    private Context mContext;

    private long mNativeContext = 0;
    /**
     * Decided once in the constructor; when false, this instance calls no native method.
     */
    private boolean mEnableDot = false;
    /**
     * Fetched on the first send and cached; it stays null and is fetched again while the native
     * call returns null.
     */
    private String mPid = null;//由native_getUuid获取的pid
    private int mRoomId = 0;

    /**
     * Runs the heartbeat task; sendDot drops reports unless mStarted is true.
     */
    private Timer mDotTimer = null;
    private boolean mStarted = false;

    /**
     * Report ids passed to native_sendDot; the timer sends only DOT_REPORT_ID_HEARTBEAT.
     */
    public static final int DOT_REPORT_ID_START_PUSH = 300; // 开始推流
    public static final int DOT_REPORT_ID_HEARTBEAT = 301; // 推流心跳
    public static final int DOT_REPORT_ID_STOP_PUSH = 302; // 结束推流
    public static final int DOT_REPORT_ID_ADAPTIVE_BITRATE = 303; // 自适应码率

    public static final String DOT_KEY_PUSHER_DID = "did";
    public static final String DOT_KEY_PUSHER_RID = "rid";
    public static final String DOT_KEY_PUSHER_CT = "ct";
    public static final String DOT_KEY_PUSHER_RT = "rt";
    public static final String DOT_KEY_PUSHER_MAN = "man";
    public static final String DOT_KEY_PUSHER_DEV = "dev";
    public static final String DOT_KEY_PUSHER_OS = "os";
    public static final String DOT_KEY_PUSHER_PID = "pid";
    public static final String DOT_KEY_PUSHER_URL = "url";
    public static final String DOT_KEY_PUSHER_SIP = "sip";
    public static final String DOT_KEY_PUSHER_NET = "net";
    public static final String DOT_KEY_PUSHER_CV = "cv";
    public static final String DOT_KEY_PUSHER_BRM = "brm";
    public static final String DOT_KEY_PUSHER_SPC = "spc";
    public static final String DOT_KEY_PUSHER_SPV = "spv";
    public static final String DOT_KEY_PUSHER_D_EC = "d_ec";
    public static final String DOT_KEY_PUSHER_EC = "ec";
    public static final String DOT_KEY_PUSHER_LIVETYPE = "livetype";
    public static final String DOT_KEY_PUSHER_STIME = "stime";
    public static final String DOT_KEY_PUSHER_IS_HEARTBEAT = "is_heartbeat";
    public static final String DOT_KEY_PUSHER_IS_ERR = "is_err";
    public static final String DOT_KEY_PUSHER_EMD = "emd";
    public static final String DOT_KEY_PUSHER_CURBR = "vbr";
    public static final String DOT_KEY_PUSHER_FPS = "fps";
    public static final String DOT_KEY_PUSHER_WIDTH = "width";
    public static final String DOT_KEY_PUSHER_HEIGHT = "height";
    public static final String DOT_KEY_PUSHER_LFR = "lfr";
    public static final String DOT_KEY_PUSHER_DLY = "delay";
    public static final String DOT_KEY_PUSHER_L_VBR = "l_vbr";
    public static final String DOT_KEY_PUSHER_L_CURBR = "l_curbr";
    public static final String DOT_KEY_PUSHER_GPU_T = "gpu_t";
    public static final String DOT_KEY_PUSHER_GPU_DV = "gpu_dv";
    public static final String DOT_KEY_PUSHER_TEMP = "temp";
    public static final String DOT_KEY_PUSHER_CPU = "cpu";
    public static final String DOT_KEY_PUSHER_VCID = "vcid";
    public static final String DOT_KEY_PUSHER_ADBR = "adbr";
    public static final String DOT_KEY_PUSHER_DISCONNECT_COUNT = "disc_count";

    /**
     * 检查能否开启打点
     *
     * @return
     */
    private static boolean canStartDot() {
        // Without the library no native method can be called, so reporting stays off.
        if (!mIsLibLoaded) {
            return false;
        }
        // One device model is excluded; the comparison uses the hyphenated form from
        // getMobileModel.
        if ("MI-PAD-2".equals(getMobileModel())) {
            log("Unsupported dot, mobile model: " + getMobileModel());
            return false;
        }
        return true;
    }

    /**
     * Returns Build.MODEL with spaces turned into hyphens, or an empty string when the model is
     * null or empty.
     */
    private static String getMobileModel() {
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            return "";
        }
        return model.replaceAll(" ", "-");
    }

    /**
     * Double-checked under the class lock, so only one thread loads the library. A load failure is
     * logged and leaves the flag false, so the next constructor tries again.
     */
    private static void loadLibrariesOnce() {
        if (!mIsLibLoaded) {
            synchronized (DotHeart.class) {
                if (!mIsLibLoaded) {
                    try {
                        System.loadLibrary("dypusherdot");
                        mIsLibLoaded = true;
                    } catch (Throwable e) {
                        log(e.toString());
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Reached only from an enabled constructor, after the library loaded, so native_init runs once
     * per process.
     */
    private static void initNativeOnce() {
        if (!mIsNativeInitialized) {
            synchronized (DotHeart.class) {
                if (!mIsNativeInitialized) {
                    native_init();
                    mIsNativeInitialized = true;
                }
            }
        }
    }

    /**
     * Called before every send; a failed init is logged and tried again on the next send.
     */
    private synchronized boolean initDot() {
        if (mIsDotInited) {
            return true;
        }
        boolean ret = native_initDot();
        if (ret) {
            mIsDotInited = true;
        }
        log("initDot: mIsDotInited=" + mIsDotInited);
        return ret;
    }

    private static void log(String msg) {
        if (mLogCallback != null) {
            mLogCallback.i(TAG, msg);
        }
    }

    public static void setCallback(ILogCallback callback) {
        mLogCallback = callback;
    }

    /**
     * Native teardown runs only for instances that were set up natively.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (mEnableDot) {
            native_finalize();
        }
    }

    /**
     * Order matters: the library must load before canStartDot checks it, and native_init must run
     * before native_setup. The native side receives a WeakReference rather than this.
     */
    public DotHeart(Context context) {
        loadLibrariesOnce();
        mEnableDot = canStartDot();
        if (mEnableDot) {
            initNativeOnce();
            if (context != null) {
                mContext = context;
                mBatteryChangeReceiver = new BatteryChangeReceiver();
                mBatteryChangeReceiver.register(mContext);
            }
            native_setup(new WeakReference<DotHeart>(this));
        }
    }

    /**
     * Stops the timer first so no heartbeat is sent after native_release, then unregisters the
     * receiver with the same Context it was registered with.
     */
    public void release() {
        log("release()");
        stop();
        if (mEnableDot) {
            native_release();
            if (mBatteryChangeReceiver != null) {
                mBatteryChangeReceiver.unregister(mContext);
                mBatteryChangeReceiver = null;
            }
        }
        mContext = null;
    }

    /**
     * Adds a pid entry to the caller's JSON, using an empty string when no uuid is available, then
     * sends the text. The report is dropped silently when reporting is off, the reporter is not
     * started, or json is null.
     */
    public synchronized void sendDot(int reportId, JSONObject json) {
        if (mEnableDot && mStarted) {
            if (json != null) {
                if (mPid == null) {
                    mPid = native_getUuid();
                }
                try {
                    if (mPid != null) {
                        json.put("pid", mPid);

                    } else {
                        json.put("pid", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendDot(reportId, json.toString());
            }
        }
    }

    private IDotElementCallback mDotElementCallback;

    public void setDotElementCallback(IDotElementCallback cb) {
        mDotElementCallback = cb;
    }

    public void setRoomId(int roomId) {
        mRoomId = roomId;
    }

    /**
     * Schedules the first heartbeat 60 seconds after the call and then one every 60 seconds on the
     * timer's own thread; the return value is false in every case.
     */
    public boolean start() {
        log("start()");
        if (mEnableDot) {
            mDotTimer = new Timer();
            mDotTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The callback is read on each tick, so one set after start is used from the
                    // next tick.
                    if (mEnableDot && mDotElementCallback != null) {
                        JSONObject obj = mDotElementCallback.onGetDotElement();
                        if (obj != null) {
                            setBatteryCpuInfo(obj);
                            sendDot(DOT_REPORT_ID_HEARTBEAT, obj);
                        }
                    } else {
                        log("mDotElementCallback is null");
                    }
                }
            }, 60000, 60000);
            mStarted = true;
        }
        return false;
    }

    /**
     * Cancels the timer; sendDot then drops reports until start runs again.
     */
    public void stop() {
        log("stop()");
        if (mEnableDot) {
            if (mDotTimer != null) {
                mDotTimer.cancel();
                mDotTimer = null;
            }
            mStarted = false;
        }
    }

    private static native void native_init();

    private native void native_release();

    private native void native_setup(Object object);

    private native void native_finalize();

    private native boolean native_initDot();

    private native void native_sendDot(int reportId, String jsonStr, int roomId);//打点信息


    private static native String native_getUuid();


    /**
     * initDot is tried each time, and the report still goes to native_sendDot even if that init
     * failed.
     */
    private void sendDot(int reportId, String jsonStr) {
        log("report_id=" + reportId + " " + jsonStr);
        initDot();
        native_sendDot(reportId, jsonStr, mRoomId);
    }

    private BatteryChangeReceiver mBatteryChangeReceiver;

    /**
     * Adds cpu and temp to a heartbeat. The CPU value is multiplied by 100 and cut to one decimal,
     * so 0.12345 becomes 12.3. The receiver's temperature is scaled by 0.1, so 315 becomes 31.5. A
     * negative CPU value or a non-positive temperature is logged and sent as 0.0, and nothing is
     * added without a receiver.
     */
    private void setBatteryCpuInfo(JSONObject obj) {
        if (mBatteryChangeReceiver == null || obj == null) {
            return;
        }
        float cpu = (float) CpuOccupied.getInstance().getCpuPercent();
        float temp = mBatteryChangeReceiver.getTemperature() * 0.1f;
        try {
            if (cpu >= 0) {
                obj.put(DOT_KEY_PUSHER_CPU, ((int) (cpu * 1000)) / 10.0f);
            } else {
                log("getCurProcessCpuRate error: " + cpu);
                obj.put(DOT_KEY_PUSHER_CPU, 0.0);
            }
            if (temp > 0) {
                obj.put(DOT_KEY_PUSHER_TEMP, temp);
            } else {
                log("getTemperature error: " + temp);
                obj.put(DOT_KEY_PUSHER_TEMP, 0.0);
            }
        } catch (Exception e) {
            log(e.toString());
        }
    }
}
