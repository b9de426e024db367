/*
 * Collects device, display, network and app-version facts for the rest of the app, and keeps a
 * persistent device identifier. Version lookups cache their result in static fields declared at
 * the end of the class, so the first successful call fixes the value for the rest of the process.
 * getDeviceId keeps the identifier in step between a private SharedPreferences file and a text
 * file on external storage. It tries preferences first, then the current file, then an older path,
 * and only then generates a random value; readFileText and writeFileText do the file side and do
 * nothing when FileUtil reports no SD card. Display helpers choose between reflection on hidden
 * platform members and public APIs by SDK level, and return 0 when a lookup fails.
 */
package tv.douyu.misc.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

import com.tencent.tv.qie.base.SoraApplication;

public class DeviceUtils {

    /**
     * Returns the package versionName, cached in the static versionName after the first non-null
     * lookup. On an exception it returns "" without caching, so the next call looks it up again.
     */
    public static String getVersion(Context context) {
        if (versionName != null) {
            return versionName;
        }

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取版本号(内部识别号)
     *
     * @param context
     * @return
     */
    public static int getVersionInt(Context context) {
        // Zero doubles as "not computed yet", so a version that parses to 0, or a failed parse, is
        // recomputed on every call.
        if (versionInt != 0) {
            return versionInt;
        }

        try {
            // Dots are stripped and the digits parsed, so "2.1.4" becomes 214. A name containing
            // other characters, such as "2.1.4-beta", throws here and leaves 0.
            versionInt = Integer.parseInt(getVersion(context).replace(".", ""));
        } catch (Exception e) {
            versionInt = 0;
        }
        return versionInt;
    }

    /**
     * 2.1.4 -> 2.14
     * @param context
     * @return
     */
    public static String getVersionFloat(Context context) {
        if (versionFloat != null) {
            return versionFloat;
        }

        try {
            String version1 = getVersion(context);
            int idx1 = version1.indexOf(".");
            // Keeps everything up to and including the first dot, then appends the rest with its
            // dots removed. For "2.1.4", idx1 is 1, giving "2." + "14" = "2.14". With no dot, idx1
            // is -1 and substring(-1) throws, so versionFloat stays null and null is returned.
            versionFloat = version1.substring(0, idx1 + 1) + version1.substring(idx1).replace(".", "");
        } catch (Exception e) {

        }
        return versionFloat;
    }

    /**
     * Not cached: each call asks the package manager again, and a failed lookup returns -999.
     */
    public static int getAppVersionCode(Context context) {
        int version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            version = -999;
        }
        return version;
    }

    /**
     * Needs both a physical diagonal of at least 6 inches and a screenLayout size of at least
     * large from isTablet1.
     */
    public static boolean isTablet(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        // Pixels divided by dpi gives inches per axis, and the diagonal is their hypotenuse. For
        // example, 1080 px at 480 xdpi and 1920 px at 480 ydpi give 2.25 and 4.0 inches, a
        // diagonal of about 4.59, which is below 6.
        double x = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
        double y = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y);

        Log.i("", "[isTablet] screenInches:" + screenInches);

        return screenInches >= 6d && isTablet1(context);
    }

    /**
     * Same diagonal computation as isTablet, returned without the 6-inch or layout check.
     */
    public static double getInches(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        double x = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
        double y = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);
        return Math.sqrt(x + y);
    }

    public static boolean isTablet1(Context context) {
        // Masks the size bits of screenLayout. The size constants rise from small to xlarge, so
        // large and xlarge pass while small and normal fail.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 获取网络类型
     */
    public static String getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is connected, which takes the first
        // branch.
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        String NetType = "";
        if (activeNetInfo == null) {
            // 网络断开
            NetType = "";
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            NetType = "";
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // The subtype sorts mobile links into three groups (CDMA/GPRS/EDGE, UMTS/HSDPA/EVDO,
            // LTE). Any other subtype keeps the initial value.
            int subType = activeNetInfo.getSubtype();
            if (subType == TelephonyManager.NETWORK_TYPE_CDMA
                    || subType == TelephonyManager.NETWORK_TYPE_GPRS
                    || subType == TelephonyManager.NETWORK_TYPE_EDGE) {// CDMA||GPRS||EDGE
                NetType = "";
            } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS //
                    || subType == TelephonyManager.NETWORK_TYPE_HSDPA //
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_A //
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_0 //
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_B) {// UMTS||HSDPA||EVDO_A||EVDO_0||EVDO_B
                NetType = "";
            } else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {// LTE
                NetType = "";
            }
        }
        return NetType;
    }

    /**
     * Private preferences file shared by getDeviceId, saveIdEverywhere and getMD5UUID, each using
     * its own key.
     */
    private static final String PREFS_NAME = "device_info";
    private static final String UUID_KEY = "device_info_uuid";

    // 从sp和SD卡中读取唯一ID值
    public static String getDeviceId(Context context) {
        // When preferences hold no ID, the file reads and writes below run on the calling thread.
        // Only the backfill for an existing ID runs on a separate thread.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        String uuid;
        try {
            //从sp中读取出ID
            uuid = prefs.getString(UUID_KEY, "");

            //sp中已有则在后台补写到sd卡
            if (!TextUtils.isEmpty(uuid)) {
                // The anonymous thread can capture only an effectively final local, and uuid is
                // reassigned later, so a final copy is taken.
                final String uuid0 = uuid;
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            File uuidFile = new File(FileUtil.createDir() + "/deviceid.txt");
                            String sdUUid = readFileText(uuidFile);
                            // Only an empty or missing file is written. A file holding a different
                            // ID is left alone, so the two stores can disagree. Without an SD card
                            // readFileText gives null and writeFileText returns early, so nothing
                            // happens.
                            if (TextUtils.isEmpty(sdUUid)) {
                                writeFileText(uuidFile, uuid0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            } else {
                File uuidFile = new File(FileUtil.createDir() + "/deviceid.txt");
                // readFileText may return null (no SD card or a read error); TextUtils.isEmpty
                // treats that like "" and moves on to the old path.
                uuid = readFileText(uuidFile);
                //再从sd卡中获取唯一值
                if (!TextUtils.isEmpty(uuid)) {
                    prefs.edit().putString(UUID_KEY, uuid).apply();
                } else {
                    //从老地址读
                    File uuidFileOld = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/deviceid.txt");
                    // The old location is the root of external storage. A value found there is
                    // copied into preferences and the current file, moving it to the new place.
                    uuid = readFileText(uuidFileOld);
                    if (!TextUtils.isEmpty(uuid)) {
                        prefs.edit().putString(UUID_KEY, uuid).apply();
                        writeFileText(uuidFile, uuid);
                    } else {
                        //都没有就随机生成
                        UUID rand = UUID.randomUUID();
                        // New IDs are the UUID's 36-character text encoded in Base64 with NO_WRAP,
                        // which gives 48 characters with no padding and no line breaks.
                        uuid = new String(Base64.encode(rand.toString().getBytes(), Base64.NO_WRAP));
                        prefs.edit().putString(UUID_KEY, uuid).apply();
                        writeFileText(uuidFile, uuid);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, for example from getCanonicalPath or FileUtil.createDir, lands here.
            // A fresh ID overwrites the preferences entry but is not written to the file.
            e.printStackTrace();
            //出入出错只会导致uuid每次启动会变化，可接受
            UUID rand = UUID.randomUUID();
            uuid = new String(Base64.encode(rand.toString().getBytes(), Base64.NO_WRAP));
            prefs.edit().putString(UUID_KEY, uuid).apply();
            return uuid;
        }

        return uuid;
    }

    /**
     * Overwrites both stores with id. The File is built before preferences are touched, so if
     * createDir throws, neither store changes; without an SD card only preferences are updated.
     */
    public static void saveIdEverywhere(Context context, String id){
        try {
            File uuidFile = new File(FileUtil.createDir() + "/deviceid.txt");
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            prefs.edit().putString(UUID_KEY, id).apply();
            writeFileText(uuidFile, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there is no SD card or a read fails, "" when the file does not exist, and
     * otherwise all lines joined with their line terminators dropped.
     */
    private static String readFileText(File uuidFile) {
        String uuid = "";
        BufferedReader br = null;
        FileInputStream fis = null;
        try {
            if (!FileUtil.hasSDCard()){
                return null;
            }
            //从sd卡中获取唯一值
            if (uuidFile.exists()) {
                StringBuffer strb = new StringBuffer();
                fis = new FileInputStream(uuidFile);
                br = new BufferedReader(new InputStreamReader(fis));
                String line = null;

                while ((line = br.readLine()) != null) {
                    strb.append(line);
                }
                // The stream is closed here on success, and the finally block closes both the
                // stream and the reader again on every path.
                fis.close();
                uuid = strb.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception exfis) {
                    exfis.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (Exception exbr) {
                    exbr.printStackTrace();
                }
            }
        }
        return uuid;
    }

    /**
     * Opening the stream truncates the file, so its whole content becomes the string's bytes in
     * the platform default charset. Errors are only printed.
     */
    private static void writeFileText(File uuidFile, String uuid) {
        FileOutputStream fos = null;
        try {
            if (!FileUtil.hasSDCard()){
                return;
            }
            fos = new FileOutputStream(uuidFile);
            fos.write(uuid.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception exfos) {
                    exfos.printStackTrace();
                }
            }
        }
    }

    //////////////////////////////////////////
    //MD5 UUID

    private static final String MD5_UUID_KEY = "device_md5_info_uuid";

    /**
     * Separate from getDeviceId: the value is generated once from RandomGUID's valueAfterMD5 and
     * stored under its own key. commit() writes synchronously, unlike the apply() calls elsewhere.
     */
    public static String getMD5UUID(Context context) {
        //从sp第一次生成
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        String uuid = prefs.getString(MD5_UUID_KEY, "");
        if (TextUtils.isEmpty(uuid)) {
            RandomGUID randonGuid = new RandomGUID();
            String guidStr = randonGuid.valueAfterMD5;
            uuid = guidStr;
            prefs.edit().putString(MD5_UUID_KEY, uuid).commit();
        }
        return uuid;
    }

    //////////////////////////////////////////
    //硬解支持
    private static String[] HARD_DECODER_BLACKLIST = {"Coolpad5216S"};

    /**
     * Compares Build.PRODUCT exactly, case included, against each blacklist entry.
     */
    public static boolean UnsupportHardDecoder() {
        String model = Build.PRODUCT;
        for (int i = 0; i < HARD_DECODER_BLACKLIST.length; i++) {
            if (HARD_DECODER_BLACKLIST[i].equals(model)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取屏幕的密度类型，用来返回不同密度的图片
     *
     * @param context
     * @return 1：densityDpi不大于240；2：densityDpi为320；3：其他
     */
    public static int getDensityType(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        // densityDpi 240 or less gives 1 and exactly 320 gives 2. Everything else, such as 280,
        // 400 or 480, gives 3.
        if (dm.densityDpi <= 240) {
            return 1;
        } else if (dm.densityDpi == 320) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * 获取屏幕的密度类型对应的字符串
     *
     * @param context
     * @return 密度类型字符串
     */
    public static String getDensityTypeStr(Context context) {
        switch (DeviceUtils.getDensityType(context)) {
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            default:
                return "";
        }

    }

    /**
     * Aims for the full width including system bars: API 14–16 use the hidden getRawWidth through
     * reflection, API 17+ use getRealMetrics. A failure in either leaves 0.
     */
    public static int getRealWidth(Context context) {
        int screenWidth = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17)
            try {
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                screenWidth = (Integer) mGetRawW.invoke(windowManager.getDefaultDisplay());
            } catch (Exception e) {
            }
            // includes window decorations (statusbar bar/menu bar)
        else if (Build.VERSION.SDK_INT >= 17)
            try {
                DisplayMetrics dm = new DisplayMetrics();
                windowManager.getDefaultDisplay().getRealMetrics(dm);
                screenWidth = dm.widthPixels;
            } catch (Exception e) {
            }
        else {
            // Below API 14 the resource metrics are used, and these do not include window
            // decorations.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
        }

        return screenWidth;
    }

    /**
     * Mirrors getRealWidth by SDK range, reading heights. A failed reflective or real-metrics call
     * returns 0.
     */
    @SuppressLint("NewApi")
    public static int getRealHeight(Context context) {
        int screenHeight = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17)
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                screenHeight = (Integer) mGetRawH.invoke(windowManager.getDefaultDisplay());
            } catch (Exception e) {
            }
            // includes window decorations (statusbar bar/menu bar)
        else if (Build.VERSION.SDK_INT >= 17)
            try {
                DisplayMetrics dm = new DisplayMetrics();
                windowManager.getDefaultDisplay().getRealMetrics(dm);
                screenHeight = dm.heightPixels;
            } catch (Exception e) {
            }
        else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenHeight = dm.heightPixels;
        }

        return screenHeight;
    }

    //获取statusBarHeight
    public static int getStatusHeight(Activity activity) {
        Rect frame = new Rect();
        // The visible frame's top edge is taken as the status bar height. A value of 0 falls back
        // to the resource lookup in the Context overload.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        if (statusBarHeight == 0) {
            statusBarHeight = DeviceUtils.getStatusHeight(activity.getBaseContext());
        }
        LogUtil.i("", "[getStatusHeight1] " + statusBarHeight);
        return statusBarHeight;
    }

    public static int getStatusHeight(Context context) {
        int statusHeight = 0;
        try {
            // Reads the internal status_bar_height resource id through reflection. The caught
            // failures leave 0, while exceptions outside that list, such as
            // Resources.NotFoundException from getDimensionPixelSize, reach the caller.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = dimenClass.newInstance();
            int statusBarResId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString());
            statusHeight = context.getResources().getDimensionPixelSize(statusBarResId);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        LogUtil.i("", "[getStatusHeight2] " + statusHeight);

        return statusHeight;
    }

    //是否存在虚拟按键
    public static boolean hasVirtualKey(Context context) {
        // On API 14+ the lack of a permanent menu key counts as having on-screen keys. Below 14
        // the answer is false.
        if (Build.VERSION.SDK_INT >= 14) {
            if (!ViewConfiguration.get(context).hasPermanentMenuKey())
                return true;
        }
        return false;
    }

    //获取虚拟按键的宽度
    public static int getVirtualKeys(Context context) {
        // Returns the navigation_bar_width dimension. The two height values are read only for the
        // log line.
        int statusWidth = 0, barHeight = 0, barHeightLandscape = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            int index = Integer.parseInt(c.getField("navigation_bar_width").get(obj).toString());
            int width = context.getResources().getDimensionPixelSize(index);
            int index1 = Integer.parseInt(c.getField("navigation_bar_height").get(obj).toString());
            barHeight = context.getResources().getDimensionPixelSize(index1);
            // If this landscape field is missing, NoSuchFieldException skips the assignment below,
            // so the result stays 0 even though the width was already read.
            int index2 = Integer.parseInt(c.getField("navigation_bar_height_landscape").get(obj).toString());
            barHeightLandscape = context.getResources().getDimensionPixelSize(index2);
            // 读取失败时宽度保持为0
            statusWidth = width;
            LogUtil.i("", "[getVirtualKeys] statusWidth:" + statusWidth + ",barHeight:" + barHeight + ",barHeightLandscape:" + barHeightLandscape);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        //没有虚拟按键则为0
        if (!hasVirtualKey(context)) {
            statusWidth = 0;
        }

        //API 19 以下为0
        if (Build.VERSION.SDK_INT < 19) {
            statusWidth = 0;
        }

        LogUtil.i("", "[getVirtualKeys] " + statusWidth);
        return statusWidth;
    }

    // 获取 SystemUiVisibility 状态
    public static int systemUiVisibility(Activity activity) {
        // API 11 and below return 0 without touching the decor view.
        if (Build.VERSION.SDK_INT <= 11) {
            return 0;
        }

        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    //////////////////////////////////////////
    //键盘相关
    public static void showKeyboard(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException. A null context
        // passes the cast and is ignored.
        Activity activity = (Activity) context;
        if (activity != null) {
            InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null) {
                inputMgr.showSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), 0);
            }
            // toggleSoftInput flips the keyboard's state, so this can hide a keyboard that is
            // already showing.
            inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideKeyboard(Context context) {
        Activity activity = (Activity) context;
        if (activity != null) {
            InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides only while the input method manager is active and some view holds focus, since
            // the window token comes from the focused view.
            if (inputMgr.isActive() && activity.getCurrentFocus() != null) {
                inputMgr.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * 显示键盘
     *
     * @param context
     * @param editText
     */
    public static void showKeyboard(Context context, EditText editText) {
        if (editText == null) {
            return;
        }
        // Focus is requested first so the keyboard attaches to this field.
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 点击RadioButton后，弹出软键盘
     *
     * @param context
     * @param radioButton
     */
    public static void showKeyboard(Context context, RadioButton radioButton) {
        radioButton.setFocusable(true);
        radioButton.setFocusableInTouchMode(true);
        radioButton.requestFocus();
        // The keyboard is shown only when requestFocus succeeds, which depends on the two
        // focusable flags set just above.
        if (radioButton.requestFocus()) {
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(radioButton, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏键盘
     *
     * @param context
     * @param editText
     */
    public static void hideKeyboard(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the field's own window token, then drops the field's focus.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    /* 获取 ICCID */
    public static String getICCID(Context ctx) {
        TelephonyManager iphonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns TelephonyManager's value as is, which may be null when no SIM data is available.
        return iphonyManager.getSimSerialNumber();
    }

    /* 获取 IMSI */
    public static String getIMSI(Context ctx) {
        TelephonyManager iphonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return iphonyManager.getSubscriberId();
    }

    /* 获取 IMEI */
    public static String getIMEI(Context ctx) {
        TelephonyManager iphonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return iphonyManager.getDeviceId();
    }

    /* 获取 mac 地址 */
    public static String getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // With no connection info the literal string "null" is returned, which is not a null
        // reference.
        if (info == null) {
            return "null";
        }
        return info.getMacAddress();
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceInfo() {
        return Build.MODEL;
    }

    /**
     * @return 操作系统版本
     */
    public static String getOSInfo() {
        return Build.VERSION.RELEASE;
    }

    public static String getWifiInfo(Context context) {

        // Builds a multi-line report of DHCP and Wi-Fi addresses, logs it and returns it. Any
        // exception gives null.
        String ipadress = null;
        try {
            WifiManager mWifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            DhcpInfo dhcpInfo = mWifiManager.getDhcpInfo();

            StringBuilder mDhcpStr = new StringBuilder();
            mDhcpStr.append("");
            mDhcpStr.append("\nipAddress：" + intToIp(dhcpInfo.ipAddress));
            mDhcpStr.append("\nnetmask：" + intToIp(dhcpInfo.netmask));
            mDhcpStr.append("\ngateway：" + intToIp(dhcpInfo.gateway));
            mDhcpStr.append("\nserverAddress：" + intToIp(dhcpInfo.serverAddress));
            mDhcpStr.append("" + intToIp(dhcpInfo.dns1));
            mDhcpStr.append("" + intToIp(dhcpInfo.dns2));
            mDhcpStr.append("\n");

            mDhcpStr.append("");
            mDhcpStr.append("\nIpAddress：" + intToIp(wifiInfo.getIpAddress()));
            mDhcpStr.append("\nMacAddress：" + wifiInfo.getMacAddress());

            LogUtil.d("wifiInfo", mDhcpStr.toString());
            ipadress = mDhcpStr.toString();
        } catch (Exception e) {
            LogUtil.d("wifiInfo", "wifiInfo failed: " + e.getMessage());
            ipadress = null;
        }
        return ipadress;
    }

    public static String intToIp(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order and skips IPv6.
     * It gives null when none is found or when any exception occurs.
     */
    public static String getIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            LogUtil.d("", "ipAddress: " + inetAddress.getHostAddress());
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            LogUtil.d("", "ipAddress failed: " + ex.getMessage());
        }
        return null;
    }

    /**
     * @return 判断是否为竖屏 true = 竖屏， false = 横屏
     */
    public static boolean isScreenPortrait() {
        // Reads the application-level configuration, not an activity's. Undefined or square
        // orientations make both this method and isScreenLandscape return false.
        Configuration configuration = SoraApplication.getInstance().getResources().getConfiguration();
        int ori = configuration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return 判断是否为横屏 true = 横， false = 非横屏
     */
    public static boolean isScreenLandscape() {
        Configuration configuration = SoraApplication.getInstance().getResources().getConfiguration();
        int ori = configuration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            return true;
        } else {
            return false;
        }
    }

    /**
     * <p>将字符串copy到剪贴版</p>
     *
     * @param text
     */
    public static void copyText(Context context, String text) {
        // Replaces the clipboard's current content with text as plain text.
        android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        clipboardManager.setText(text);
    }

    /**
     * 获取手机品牌
     *
     * @return 当前手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }


    /**
     * 获取手机制造商
     *
     * @return 手机制造商
     */
    public static String getDeviceFactory() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取系统版本号
     *
     * @return 手机当前版本号
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;//获取系统版本
    }

    /**
     * 获取手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 当前版本号是否与隐私弹窗保存的 versionCode 相同
     */
    public static boolean isEqualsAppVersionCode(Context context) {
        // Compares the current versionCode with the int stored under "versionCode". A failed
        // lookup yields -999, which matches only if -999 was stored.
        return getAppVersionCode(context) == ShardPreUtils.getInstant().getIntPreferenceByParamName("versionCode");
    }

    /**
     * Cache for getVersion; null means not loaded yet.
     */
    private static String versionName = null;

    /**
     * Cache for getVersionInt, where 0 means not computed; getVersionFloat caches in the next
     * field, where null means the same.
     */
    private static int versionInt = 0;
    private static String versionFloat = null;

}
