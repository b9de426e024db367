/*
 * Gathers device, network, storage, memory, CPU, sensor, telephony and app-signature facts and
 * turns each into a short string, number or JSON value. The sources are Android system services,
 * /proc/meminfo, the ps command and reflection. Most probes catch their own errors and return a
 * neutral value ("", null or 0) instead of throwing, and many first check a granted permission
 * through hasPermission. Many public getters memoize into private static fields and recompute
 * whenever the stored value is null or empty, so a failed probe is retried on the next call, while
 * a few getters re-query every time and just overwrite their field. The fields are shared static
 * state with no locking, so concurrent first calls may each compute and the last write wins.
 */
package com.tencent.odk.player.client.repository;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.odk.player.client.util.CpuInfo;
import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.util.PlayerUtils;
import com.tencent.odk.player.client.util.RootUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfo {
  //~ Fields *****************************************************************
  private static long networkType;
  /**
   * Stays -1 until getTotalMemory runs; any positive value after that is reused without rereading
   * /proc/meminfo.
   */
  private static long totalMemoryCache = -1;
  private static String networkTypeName;
  private static String language;
  private static String sdkVersionName;
  private static String manufacturer;
  private static String packageName;
  private static String timeZoneId;
  private static String memoryInfoCache;
  private static String cpuInfoJson;
  private static String processName;
  /**
   * Last dotted IP produced by getIpAddress; stays "" until Wi-Fi info has been read once.
   */
  private static String ipAddress = "";
  private static String deviceId = "";
  /**
   * Read first by getMacAddress and only refilled while it is empty; volatile so a value written
   * by one thread is seen by others.
   */
  private static volatile String macAddress = "";
  private static String dpi;
  private static String appSignature;
  private static String launcherPackageName;
  private static String subscriberId;
  private static String storageInfo;
  private static String cellInfo;
  private static String wifiInfoJson;
  private static String deviceTag;
  private static String deviceIdentifier;
  private static String sensorTypes;
  private static String simOperator;
  private static String diskInfo;
  private static String screenSize;
  private static String diskInfoCache;
  /**
   * -1 means the root check has not run yet; afterwards it holds 1 or 0.
   */
  private static long rootFlag = -1;

  //~ Methods ****************************************************************

  public static String getSimOperator(Context context) {
    // Returns the SIM operator code from TelephonyManager only when READ_PHONE_STATE is granted; a
    // denied permission, a null service or any thrown error all end in "". getSimOperatorCached
    // memoizes this result.
    try {
      if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
        TelephonyManager tm = null;
        if (hasPhoneStatePermission(context) && ((tm = ((TelephonyManager)
            context.getSystemService(Context.TELEPHONY_SERVICE))) != null)) {
          return tm.getSimOperator();
        }
      } else {
        PlayerLog.logErrorMessage(
            "Could not get permission of android.permission.READ_PHONE_STATE");
      }
    } catch (Throwable e) {
      PlayerLog.logError(e.getMessage(), e);
    }
    return "";
  }

  /**
   * Checks READ_PHONE_STATE directly through PackageManager; unlike hasPermission it catches
   * nothing, so a failing package manager throws to the caller.
   */
  public static boolean hasPhoneStatePermission(Context context) {
    int phoneState = context.getPackageManager().checkPermission(
        Manifest.permission.READ_PHONE_STATE, context.getPackageName());
    return phoneState == PackageManager.PERMISSION_GRANTED;
  }


  /**
   * 获取设备cpu相关信息。
   */
  public static JSONObject getCpuInfoJson(Context context) {
    // Key n always holds the CPU count, while na, fx and fn are added only when CpuInfo yields
    // usable values. Frequencies are divided by one million with integer division, e.g. 1800000000
    // becomes 1800, and a zero or negative frequency leaves its key out. On error the partly
    // filled object is still returned.
    JSONObject cpuInfo = new JSONObject();
    try {
      //cpu number
      cpuInfo.put("n", CpuInfo.getCpuCount());

      String cn = CpuInfo.getCpuName();
      if (cn != null && cn.length() > 0) {
        cpuInfo.put("na", cn);
      }

      // cpu freq max
      int fx = CpuInfo.getMaxFreq();
      if (fx > 0) {
        cpuInfo.put("fx", fx / 1000000);
      }

      // cpu freq min
      int fm = CpuInfo.getMinFreq();
      if (fm > 0) {
        cpuInfo.put("fn", fm / 1000000);
      }
    } catch (Throwable e) {
      PlayerLog.logError("get cpu error", e);
    }
    return cpuInfo;
  }


  /**
   * Needs both INTERNET and ACCESS_NETWORK_STATE. For a connected active network, WIFI and MOBILE
   * type names in any letter case map to those upper-case strings; any other type returns its
   * extra info when non-blank, else the type name. No connection, no permission or an error gives
   * "".
   */
  public static String getNetworkType(Context context) {
    try {
      if ((hasPermission(context, Manifest.permission.INTERNET)) &&
          (hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE))) {

        ConnectivityManager cm = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if ((info != null) && (info.isConnected())) {
          String typeName = info.getTypeName();
          String extraName = info.getExtraInfo();
          if (typeName != null) {
            if (typeName.equalsIgnoreCase("WIFI"))
              return "WIFI";
            else if (typeName.equalsIgnoreCase("MOBILE")) {
              return "MOBILE";
            }
            if (extraName != null && extraName.trim().length() > 0) {
              return extraName;
            }
            return typeName;
          }
        }
      } else {
        PlayerLog.logErrorMessage("can not get the permission of android.permission.ACCESS_WIFI_STATE");
      }
    } catch (Throwable e) {
      PlayerLog.logError(e.getMessage(), e);
    }

    return "";
  }


  /**
   * Joins the numeric type of every sensor with commas, e.g. accelerometer, gyroscope and magnetic
   * field give "1,4,2"; the separator is skipped after the last item. A null service, an empty
   * list or an error gives "".
   */
  public static String getSensorTypes(Context context) {
    try {
      SensorManager sensorManager = (SensorManager)
          context.getSystemService(Context.SENSOR_SERVICE);
      if (sensorManager != null) {
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        if (sensors != null) {
          StringBuilder sb = new StringBuilder(sensors.size() * 10);
          for (int i = 0; i < sensors.size(); i++) {
            Sensor sensor = sensors.get(i);
            sb.append(sensor.getType());
            if (i != sensors.size() - 1) {
              sb.append(",");
            }
          }
          return sb.toString();
        }
      }
    } catch (Throwable e) {
      PlayerLog.logError(e.getMessage(), e);
    }
    return "";
  }


  /**
   * Returns the BSSID of the current Wi-Fi connection, or null when getWifiInfo gives null
   * (permission denied or no WifiManager) or a call throws; getWifiInfoJson stores it under key
   * bs.
   */
  public static String getWifiBssid(Context context) {
    try {
      WifiInfo info = getWifiInfo(context);
      // 获取当前连接信息
      if (info != null) {
        return info.getBSSID();
      }
    } catch (Throwable e) {
      PlayerLog.logError("encode error", e);
    }
    return null;
  }


  /**
   * Same path as getWifiBssid but for the SSID, which getWifiInfoJson stores under key ss.
   */
  public static String getWifiSsid(Context context) {
    try {
      WifiInfo info = getWifiInfo(context);
      // 获取当前连接信息
      if (info != null) {
        return info.getSSID();
      }
    } catch (Throwable e) {
      PlayerLog.logError("encode error", e);
    }
    return null;
  }

  /**
   * Formats external storage as "available/total" in millions of bytes, taking the first part from
   * getAvailExternalStorage, e.g. "1024/32000". Returns null when WRITE_EXTERNAL_STORAGE is
   * denied, the state is not "mounted", the path is null or anything throws.
   */
  public static String getExternalStorageInfo(Context context) {
    try {
      if ((hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE"))) {

        String stage = Environment.getExternalStorageState();

        if ((stage == null) || (!(stage.equals("mounted")))) {
          return null;
        }

        // get storate dir
        String rootDir = Environment.getExternalStorageDirectory().getPath();
        if (rootDir == null) {
          return null;
        }

        StatFs fs = new StatFs(rootDir);
        // The cast to long comes before the multiply so block count times block size cannot
        // overflow int on large volumes.
        long total = ((long) fs.getBlockCount() * fs.getBlockSize());

        return String.valueOf(getAvailExternalStorage(context)) + "/" + String.valueOf(total / 1000000L);
      }

      PlayerLog.logWarn("can not get the permission of android.permission.WRITE_EXTERNAL_STORAGE");
    } catch (Throwable e) {
      PlayerLog.logError(e.getMessage(), e);
    }

    return null;
  }


  /**
   * Available external space in millions of bytes is available blocks times block size, e.g.
   * 250000 blocks of 4096 bytes is 1024000000 bytes, giving 1024. Every failure path returns 0.
   */
  public static long getAvailExternalStorage(Context context) {
    try {
      if ((hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE"))) {

        String stage = Environment.getExternalStorageState();

        if ((stage == null) || (!(stage.equals("mounted")))) {
          return 0;
        }

        // get storate dir
        String rootDir = Environment.getExternalStorageDirectory().getPath();
        if (rootDir == null) {
          return 0;
        }

        StatFs fs = new StatFs(rootDir);
        //剩余块数
        long available = (fs.getAvailableBlocks());
        //大小
        long total = (fs.getBlockSize());

        // Both operands are long here, so the product is computed in long before the division
        // truncates.
        return (available * total / 1000000L);
      }

      PlayerLog.logWarn("can not get the permission of android.permission.WRITE_EXTERNAL_STORAGE");
    } catch (Throwable e) {
      PlayerLog.logError(e.getMessage(), e);
    }

    return 0;
  }


  /**
   * Looks for the running-process entry whose pid matches this process. Only a null process list
   * falls back to getCurProcessNameByShell; a non-null list with no match, or an exception,
   * returns "".
   */
  public static String getCurProcessName(Context context) {
    int pid = android.os.Process.myPid();
    try {
      ActivityManager mActivityManager = (ActivityManager)
          context.getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningAppProcessInfo> appProcesses =
          mActivityManager.getRunningAppProcesses();

      if (appProcesses == null) {
        return getCurProcessNameByShell(context, String.valueOf(pid));
      }
      for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
        if (appProcess.pid == pid) {
          return appProcess.processName;
        }
      }
    } catch (Exception e) {
      PlayerLog.logError("getCurProcessName", e);
    }
    return "";
  }

  /**
   * Memoizes readSubscriberId; because null and "" both count as empty, a missing id is read again
   * on every call.
   */
  public static String getSubscriberId2(Context context) {
    if (TextUtils.isEmpty(subscriberId)) {
      subscriberId = readSubscriberId(context);
    }
    return subscriberId;
  }

  /**
   * With READ_PHONE_STATE granted, returns the subscriber id, or null when TelephonyManager gives
   * none. Without the permission, or on error, it returns "".
   */
  public static String readSubscriberId(Context context) {
    try {
      String i = null;
      if ((hasPermission(context, "android.permission.READ_PHONE_STATE"))) {
        if (hasPhoneStatePermission(context)) {
          TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
          i = tm.getSubscriberId();
        }


        if (i != null) {
          return i;
        }
        return null;
      }
    } catch (Throwable e) {
      PlayerLog.logError(e.getMessage(), e);
    }

    return "";
  }

  /**
   * Memoizes readLauncherPackageName; a null result is retried on the next call.
   */
  public static String getLauncherPackageName(Context context) {
    if (TextUtils.isEmpty(launcherPackageName)) {
      launcherPackageName = readLauncherPackageName(context);
    }
    return launcherPackageName;
  }

  /**
   * Resolves the ACTION_MAIN plus CATEGORY_HOME intent to the default home activity and returns
   * its package. A package of "android" is the system chooser resolving when no default home app
   * is set, so null is returned for it. A null context, no match or an error also give null.
   */
  public static String readLauncherPackageName(Context context) {
    if (context == null) {
      return null;
    }

    try {
      Intent homeIntent = new Intent(
          Intent.ACTION_MAIN);
      homeIntent.addCategory(Intent.CATEGORY_HOME);
      ResolveInfo info = context.getPackageManager().resolveActivity(homeIntent, 0);
      if (info == null) {
        return null;
      }
      if (info.activityInfo == null) {
        return null;
      }
      if (info.activityInfo.packageName.equals("android")) {
        return null;
      }

      return info.activityInfo.packageName;
    } catch (Throwable e) {
      PlayerLog.logWarnError("getLauncherPackageName", e);
    }
    return null;
  }

  /**
   * Computes "xdpi*ydpi" once from the default display metrics, e.g. "420.0*420.0", since float
   * concatenation keeps the decimal. After an error dpi stays empty and the next call tries again.
   */
  public static final String getDpi(Context context) {
    try {
      if (TextUtils.isEmpty(dpi)) {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().
            getSystemService(
                Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metric);
        float xdpi = metric.xdpi;
        float ydpi = metric.ydpi;
        dpi = xdpi + "*" + ydpi;
      }
    } catch (Throwable e) {
      PlayerLog.logWarnError("getDpi", e);
    }
    return dpi;
  }

  /**
   * Memoizes computeAppSignature; an "" result is recomputed on the next call.
   */
  public static String getAppSignature(Context context) {
    if (TextUtils.isEmpty(appSignature)) {
      appSignature = computeAppSignature(context);
    }
    return appSignature;
  }

  /**
   * Hashes the first signing certificate of this app's own package with SHA-1 and renders the 20
   * digest bytes as upper-case two-digit hex joined by colons, e.g. bytes 0x0a, 0xf3 start
   * "0A:F3". Missing package info, no signatures or any exception give "".
   */
  public static String computeAppSignature(Context context) {
    context = context.getApplicationContext();
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
      if (packageInfo == null) {
        PlayerLog.logErrorMessage("packageInfo is null ");
        return "";
      }
      Signature[] signs = packageInfo.signatures;
      if (signs == null || signs.length == 0) {
        PlayerLog.logErrorMessage("signatures is null");
        return "";
      }
      Signature sign = signs[0];
      byte[] byteArray = sign.toByteArray();

      MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
      byte[] sha1Bytes = messageDigest.digest(byteArray);

      StringBuffer sb = new StringBuffer();
      int len = sha1Bytes.length;
      for (int i = 0; i < len; i++) {
        // The & 0xFF maps the signed byte into 0..255, so -13 prints as F3 rather than a
        // sign-extended value; the next check pads a single digit like A to 0A.
        String hex = Integer.toHexString(sha1Bytes[i] & 0xFF).toUpperCase(Locale.US);
        if (hex.length() == 1) {
          sb.append("0");
        }
        sb.append(hex);
        if (i != len - 1) {
          sb.append(":");
        }
      }
      return sb.toString();
    } catch (PackageManager.NameNotFoundException e) {
      PlayerLog.logError("getCurAppSHA1Signature", e);
    } catch (NoSuchAlgorithmException e) {
      PlayerLog.logError("getCurAppSHA1Signature", e);
    } catch (Throwable e) {
      PlayerLog.logError("getCurAppSHA1Signature", e);
    }
    return "";
  }


  /**
   * Reflection handle for SystemProperties.get(String, String), looked up once and then reused;
   * volatile so other threads see it once published.
   */
  static volatile Method systemPropsGetMethod;

  /**
   * Reads the wifi.interface system property through reflection. It falls back to wlan0 both as
   * the property default and when the class or method cannot be reached.
   */
  public static String getWifiInterfaceName() {
    try {
      if (systemPropsGetMethod == null) {
        Class systemPropsClass = Class.forName("android.os.SystemProperties");
        systemPropsGetMethod = systemPropsClass.getMethod("get", new Class[]{String.class, String.class});
      }
      return (String) systemPropsGetMethod.invoke(null, "wifi.interface", "wlan0");
    } catch (Throwable e) {
      // 取不到时使用默认接口名
    }
    return "wlan0";
  }

  /**
   * Returns true, so getMacAddress takes the network-interface route.
   */
  public static boolean isSupported() {
    return true;
  }

  /**
   * Looks up the interface named by getWifiInterfaceName and formats its hardware address as
   * colon-separated two-digit hex, upper-cased at the end, e.g. bytes 0x0a, 0x1b give "0A:1B". No
   * such interface, no hardware address or an error gives "".
   */
  private static String getMacAddressOnAndroidM() {
    String ifaceName = getWifiInterfaceName();
    try {
      NetworkInterface intf = NetworkInterface.getByName(ifaceName);
      if (intf == null) {
        return "";
      }
      byte[] macBytes = intf.getHardwareAddress();
      if (macBytes == null) {
        return "";
      }
      StringBuffer sb = new StringBuffer();
      int len = macBytes.length;
      for (int i = 0; i < len; i++) {
        String tempStr = Integer.toHexString(macBytes[i] & 0xFF);
        if (tempStr.length() == 1) {
          tempStr = "0" + tempStr;
        }
        sb.append(tempStr);
        if (i != len - 1) {
          sb.append(":");
        }
      }
      return sb.toString().toUpperCase(Locale.US);

    } catch (Throwable e) {
      PlayerLog.logWarnError("getMacAddressOnAndroidM", e);
    }
    return "";

  }

  /**
   * Reads the MAC address reported by WifiInfo and requires ACCESS_WIFI_STATE; a null context, a
   * denied permission, null info or a null address all give "".
   */
  private static String readMacAddress(Context context) {
    if (context == null) {
      return "";
    }
    try {
      if (!hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
        return "";
      }
      WifiInfo info = getWifiInfo(context);
      if (info != null) {
        String macAddress = info.getMacAddress();
        if (macAddress == null) {
          return "";
        }
        return macAddress;
      }
    } catch (Throwable e) {
      PlayerLog.logWarn("Could not get permission of android.permission.ACCESS_WIFI_STATE");
    }

    return "";
  }

  /**
   * Returns macAddress once it is non-empty, otherwise fills it from the interface lookup, since
   * isSupported returns true. An empty result is stored and retried on a later call.
   */
  public static String getMacAddress(Context context) {
    if (!TextUtils.isEmpty(macAddress)) {
      return macAddress;
    }
    if (isSupported()) {
      macAddress = getMacAddressOnAndroidM();
    } else {
      macAddress = readMacAddress(context);
    }
    return macAddress;
  }

  /**
   * The int from WifiInfo holds the first octet in its lowest byte, so i = 0x0101A8C0 gives
   * 192.168.1.1. With no WifiInfo, the last stored value, initially "", is returned.
   */
  public static final String getIpAddress(Context context) {
    WifiInfo wifiInfo = getWifiInfo(context);
    if (wifiInfo != null) {
      int i = wifiInfo.getIpAddress();
      ipAddress = (i & 0xFF) + "." +
          (0xFF & i >> 8) + "." +
          (0xFF & i >> 16) + "." +
          (0xFF & i >> 24);
    }
    return ipAddress;
  }

  /**
   * Stores and returns the TelephonyManager network type code. An exception resets it to 0, while
   * a null manager leaves the previous stored value in place.
   */
  public static final long getNetworkTypeCode(Context context) {
    try {
      TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
      if (tm != null) {
        networkType = tm.getNetworkType();
      }
    } catch (Throwable e) {
      networkType = 0;
    }
    return networkType;
  }

  /**
   * Shared permission check for most probes; any exception from the package manager is logged and
   * treated as not granted.
   */
  public static boolean hasPermission(Context context, String permission) {
    try {

      int result = context.getPackageManager().checkPermission(permission,
          context.getPackageName());
      return result == PackageManager.PERMISSION_GRANTED;
    } catch (Throwable e) {
      PlayerLog.logError("checkPermission error", e);
    }
    return false;
  }

  /**
   * Takes the last space-separated token of the first "ps" line whose PID column equals the pid. It
   * falls back to the package name when nothing matches or the command fails. The process and
   * reader are closed in finally on every path.
   */
  private static String getCurProcessNameByShell(Context context, String pid) {
    // This value is returned when no ps line matches or an error occurs.
    String packageName = context.getPackageName();
    BufferedReader bufferedReader = null;
    Process proc = null;
    try {
      proc = Runtime.getRuntime().exec("ps");
      bufferedReader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
      String lineStr;
      while ((lineStr = bufferedReader.readLine()) != null) {
        String[] cols = lineStr.trim().split("\\s+");
        // ps lists the PID in the second whitespace-separated column, so that column is compared
        // exactly with the pid string.
        if (cols.length > 1 && cols[1].equals(pid)) {
          int endIndex = lineStr.lastIndexOf(" ");
          // The substring starts at the last space, so the trim below removes it and leaves the
          // final token.
          packageName = lineStr.substring(endIndex);
          return packageName.trim();
        }
      }
    } catch (Throwable e) {
      PlayerLog.logError("getCurProcessNameByShell", e);
    } finally {
      if (proc != null) {
        proc.destroy();
      }
      PlayerUtils.closeQuietly(bufferedReader);
    }
    return packageName;
  }

  /**
   * Asks ActivityManager for available system memory in bytes; nothing is caught here, so
   * getSystemMemory handles any error.
   */
  public static long getAvailMemory(Context context) {
    ActivityManager am = (ActivityManager) context
        .getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    am.getMemoryInfo(mi);
    return mi.availMem;
  }

  /**
   * Returns "available/total" system memory in millions of bytes, e.g. 1500000000 available and
   * 3984920576 total give "1500/3984". Any error returns null, which getMemoryInfo treats as empty
   * and retries.
   */
  public static String getSystemMemory(Context context) {
    try {
      long availMem = (getAvailMemory(context) / 1000000);
      long totalMem = (getTotalMemory()) / 1000000;
      return String.valueOf(availMem) + "/" + String.valueOf(totalMem);
    } catch (Throwable e) {
      PlayerLog.logError("getSystemMemory", e);
    }
    return null;
  }

  /**
   * Returns raw bytes of the data partition, unlike getAvailStorage, so getDiskInfo has to scale
   * it.
   */
  public static long getTotalStorage() {
    File path = Environment.getDataDirectory();
    StatFs stat = new StatFs(path.getPath());
    long blockSize = stat.getBlockSize();
    long totalBlocks = stat.getBlockCount();
    return totalBlocks * blockSize;
  }

  /**
   * Returns available bytes on the data partition already divided by one million.
   */
  public static long getAvailStorage() {
    File path = Environment.getDataDirectory();
    StatFs stat = new StatFs(path.getPath());
    long blockSize = stat.getBlockSize();
    long availableBlocks = stat.getAvailableBlocks();
    return (availableBlocks * blockSize) / 1000000;
  }

  public static long getFreeMemory() {
    Runtime rt = Runtime.getRuntime();
    return rt.freeMemory();
  }

  /**
   * The first /proc/meminfo line carries the total in kilobytes as its second field, which is
   * multiplied by 1024, e.g. "MemTotal: 3891524 kB" gives 3984920576 bytes. On failure the value
   * stays 1, and that is cached like any positive value, so later calls reuse it without
   * rereading.
   */
  private static long getTotalMemory() {
    if (totalMemoryCache > 0) {
      return totalMemoryCache;
    }
    long initial_memory = 1;
    try {
      FileReader fileReader = new FileReader("/proc/meminfo");
      BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
      String firstLine = bufferedReader.readLine();
      if (firstLine != null) {
        String[] parts = firstLine.split("\\s+");
        initial_memory = Integer.valueOf(parts[1]).intValue() * 1024L;
      }
      bufferedReader.close();
    } catch (Exception e) {
      PlayerLog.logError("getTotalMemory", e);
    }
    totalMemoryCache = initial_memory;
    return initial_memory;
  }

  /**
   * Computes "width*height" in pixels once from the default display metrics, e.g. "1080*1920"; an
   * error leaves it empty for a retry.
   */
  public static final String getScreenSize(Context context) {
    try {
      if (TextUtils.isEmpty(screenSize)) {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().
            getSystemService(
                Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        screenSize = width + "*" + height;
      }
    } catch (Throwable e) {
      PlayerLog.logWarnError("getSr", e);
    }
    return screenSize;
  }

  /**
   * Builds "available/total" for the data partition in millions of bytes, scaling the total here
   * because getTotalStorage returns raw bytes. The result stays in diskInfo, and StatFs errors are
   * not caught.
   */
  public static String getDiskInfo() {
    if (!TextUtils.isEmpty(diskInfo)) {
      return diskInfo;
    }
    long totalStorage = getTotalStorage();
    totalStorage = totalStorage / 1000000;

    diskInfo = String.valueOf(getAvailStorage()) + "/" + String.valueOf(totalStorage);
    return diskInfo;
  }

  public static final String getSimOperatorCached(Context context) {
    if (TextUtils.isEmpty(simOperator)) {
      simOperator = getSimOperator(context);
    }
    return simOperator;
  }

  /**
   * Second memo over getDiskInfo, which already keeps its own cached copy.
   */
  public static final String getDiskInfoCached(Context context) {
    if (TextUtils.isEmpty(diskInfoCache)) {
      diskInfoCache = getDiskInfo();
    }
    return diskInfoCache;
  }

  /**
   * Caches the CPU JSON from getCpuInfoJson as text; even an empty object prints as "{}", so the
   * first result is kept.
   */
  public static final String getDeviceInfoJson(Context context) {
    if (TextUtils.isEmpty(cpuInfoJson)) {
      cpuInfoJson = getCpuInfoJson(context).toString();
    }
    return cpuInfoJson;
  }

  /**
   * Delegates to AppInfo2.buildDeviceTag and keeps the result once it is non-empty.
   */
  public static final String getDeviceTag(Context context) {
    if (TextUtils.isEmpty(deviceTag)) {
      deviceTag = AppInfo2.buildDeviceTag(context);
    }
    return deviceTag;
  }

  /**
   * The first call stores 1 if RootUtils reports root, else 0; later calls reuse it.
   */
  public static final long getRootFlag(Context context) {
    if (rootFlag < 0) {
      rootFlag = RootUtils.isRooted() ? 1 : 0;
    }
    return rootFlag;
  }

  public static final long getPlatformFlag(Context context) {
    return 1;
  }

  /**
   * Caches the default time zone ID, e.g. "Europe/Berlin", at the first call, so a later zone
   * change is not seen here.
   */
  public static final String getTimeZoneId(Context context) {
    if (TextUtils.isEmpty(timeZoneId)) {
      timeZoneId = TimeZone.getDefault().getID();
    }
    return timeZoneId;
  }

  /**
   * Runs getNetworkType again on every call and only records the latest value.
   */
  public static final String getNetworkTypeCached(Context context) {
    networkTypeName = getNetworkType(context);
    return networkTypeName;
  }

  /**
   * Memoizes getSystemMemory, so the available part is a snapshot from the first successful call.
   */
  public static final String getMemoryInfo(Context context) {
    if (TextUtils.isEmpty(memoryInfoCache)) {
      memoryInfoCache = getSystemMemory(context);
    }
    return memoryInfoCache;
  }

  public static final String getModel(Context context) {
    return Build.MODEL;
  }

  /**
   * Reads the default locale language again on every call, e.g. "en".
   */
  public static final String getLanguage2(Context context) {
    language = Locale.getDefault().getLanguage();
    return language;
  }

  public static final String getSdkVersionName(Context context) {
    sdkVersionName = "4.2.7";
    return sdkVersionName;
  }

  public static final String getSensorTypesCached(Context context) {
    if (TextUtils.isEmpty(sensorTypes)) {
      sensorTypes = getSensorTypes(context);
    }
    return sensorTypes;
  }

  public static final String getManufacturer(Context context) {
    manufacturer = Build.MANUFACTURER;
    return Build.MANUFACTURER;
  }

  public static final String getDeviceIdentifier(Context context) {
    if (TextUtils.isEmpty(deviceIdentifier)) {
      deviceIdentifier = AppInfo2.buildDeviceIdentifier(context);
    }
    return deviceIdentifier;
  }

  public static final String getPackageName2(Context context) {
    packageName = context.getApplicationContext().getPackageName();
    return packageName;
  }

  public static final String getSdkVersion(Context context) {
    return String.valueOf(Build.VERSION.SDK_INT);
  }

  /**
   * Only when the current network is WIFI does it rebuild the JSON with keys bs and ss. putOpt
   * skips null values, so with both null the object stays empty and the stored value is left
   * unchanged. On other networks the last stored JSON, or null, is returned.
   */
  public static final String getWifiInfoJson(Context context) {
    String networkType = getNetworkTypeCached(context);
    if (TextUtils.equals(networkType, "WIFI")) {
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.putOpt("bs", getWifiBssid(context));
        jsonObject.putOpt("ss", getWifiSsid(context));
        if (jsonObject.length() > 0) {
          wifiInfoJson = jsonObject.toString();
        }
      } catch (Throwable e) {
        PlayerLog.logError(e.getMessage(), e);
      }
    }
    return wifiInfoJson;
  }

  /**
   * Requires ACCESS_WIFI_STATE and uses the application context for WIFI_SERVICE. It returns the
   * current connection info, or null on a denied permission, a missing manager or an error.
   */
  public static WifiInfo getWifiInfo(Context context) {
    if (hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
      context = context.getApplicationContext();
      try {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
          return wifiManager.getConnectionInfo();
        }
      } catch (Throwable e) {
        PlayerLog.logError("getWifiInfo", e);
      }
    }
    return null;
  }

  public static JSONArray getCellInfoArray(Context context, int maxCount) {
    return null;
  }

  /**
   * Stores the JSON text of up to 10 cells only when getCellInfoArray returns a non-empty array;
   * otherwise the field is returned as it stands.
   */
  public static final String getCellInfo(Context context) {
    if (TextUtils.isEmpty(cellInfo)) {
      JSONArray jsonArray = getCellInfoArray(context, 10);
      if ((jsonArray != null) && (jsonArray.length() > 0)) {
        cellInfo = jsonArray.toString();
      }
    }
    return cellInfo;
  }

  /**
   * Memoizes getExternalStorageInfo; a null result, for a denied permission or unmounted storage,
   * is retried on every call.
   */
  public static final String getStorageInfo(Context context) {
    if (TextUtils.isEmpty(storageInfo)) {
      storageInfo = getExternalStorageInfo(context);
    }
    return storageInfo;
  }


  /**
   * Memoizes getCurProcessName; an empty result is looked up again on the next call.
   */
  public static final String getProcessName(Context context) {
    if (TextUtils.isEmpty(processName)) {
      processName = getCurProcessName(context);
    }
    return processName;
  }


  /**
   * Fills deviceId from getMacAddress ahead of use; getMacAddressCached reads the same field, so
   * either call can populate it.
   */
  public static void initMacAddress(Context context) {
    if (TextUtils.isEmpty(deviceId)) {
      deviceId = getMacAddress(context);
    }
  }


  /**
   * Returns the MAC address held in deviceId and fills it through getMacAddress while it is empty.
   */
  public static final String getMacAddressCached(Context context) {
    if (TextUtils.isEmpty(deviceId)) {
      deviceId = getMacAddress(context);
    }
    return deviceId;
  }

}
