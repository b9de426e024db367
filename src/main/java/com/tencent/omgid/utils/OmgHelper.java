/*
 * Static helpers that read device, network, storage and locale details from Android system
 * services, encode strings and HTTP payloads through HRC4 with Base64 or gzip, and reconcile an ID
 * kept in three storage slots. Several getters keep their first non-empty result in static fields,
 * so later calls skip the permission check and the system query; an empty result is not kept and
 * is asked for again on the next call. Permission checks go through checkPermission, and most
 * getters turn a failure into an empty string, zero or null instead of throwing.
 * checkLocalConsistency reads the private, public and sdcard slots through UnifiedStorage,
 * validates each ID with isMidValid, then rewrites or clears storage and returns a status code
 * describing which case applied.
 */
package com.tencent.omgid.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.bean.OmgIdEntity;
import com.tencent.omgid.dencrypt.CRC16;
import com.tencent.omgid.dencrypt.HRC4;
import com.tencent.omgid.exception.IllegalParamException;
import com.tencent.omgid.store.UnifiedStorage;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the cached device values below are shared by every caller in the
 * process.
 */
@SuppressLint("DefaultLocale")
public class OmgHelper {
	final static String LOG_TAG = "OMGID";
	/**
	 * Gates logInfo and logWarn only; logErr writes to the log whatever this flag says.
	 */
	static boolean debug = false;
	private static int mScreenWidth = 0;
	private static int mScreenHeight = 0;
	/**
	 * Decimal megabytes: 2,500,000,000 bytes divided by this gives 2500.
	 */
	private static final int MBSize = 1000000;
	/**
	 * Zero means "not read yet", so a device that reports type 0 is queried again on every call.
	 */
	private static int phoneType = 0;
	private static String phoneNumber;
	/**
	 * Reflective handle to SystemProperties.get, looked up once by getWlanName and reused
	 * afterwards.
	 */
	private static Method getWlanMethod;
	private static String deviceMacAddr;
	private static String deviceIMSI = "";
	private static String simNumber;
	private static String language;
	private static String gmt;
	private static String deviceID;

	public static void logInfo(String msg) {
		if (debug)
			Log.i(LOG_TAG, msg);
	}

	public static void logWarn(String msg, Throwable e) {
		if (debug)
			Log.w(LOG_TAG, e);
	}

	/**
	 * Reports to the SDK's log callback when one is registered, then always logs at error level
	 * with the numeric error code as the message; a null exception does nothing.
	 */
	public static void logErr(IllegalParamException e) {
		if (OMGIDSdk.mOmgLogCallback != null && e != null) {
			OMGIDSdk.mOmgLogCallback.e(e);
		}
		if (e != null) {
			Log.e(LOG_TAG, String.valueOf(e.getErrorCode()), e);
		}
	}

	/**
	 * Returns the cached type once non-zero; a null context, a missing READ_PHONE_STATE permission
	 * or any thrown error all leave and return the current value, 0 on first use.
	 */
	public static int getPhoneType(Context context) {
		if (context == null || phoneType != 0) {
			return phoneType;
		}
		try {
			if (checkPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (tm != null) {
					phoneType = tm.getPhoneType();
					return phoneType;
				}
			} else {
				OmgHelper.logInfo("Could not get permission of " + android.Manifest.permission.READ_PHONE_STATE);
			}

		} catch (Throwable e) {
			logWarn("getPhoneType", e);
		}
		return phoneType;
	}

	public static int getPhoneVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}

	public static String getOsVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * The cache check comes before the null-context check, so a MAC read earlier is returned even
	 * for a null context. A null MAC is stored as "", which fails the isEmpty test and is read
	 * again next time.
	 */
	public static String getMacAddress2(Context context) {
		if (!TextUtils.isEmpty(deviceMacAddr)) {
			return deviceMacAddr;
		}
		if (context == null) {
			return "";
		}
		String mac = "";
		try {
			if (checkPermission(context, android.Manifest.permission.ACCESS_WIFI_STATE)) {
				WifiManager wfm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

				if (wfm != null) {
					WifiInfo wInfo = wfm.getConnectionInfo();
					if (wInfo != null) {
						deviceMacAddr = wInfo.getMacAddress();
						if (deviceMacAddr == null) {
							deviceMacAddr = "";
						}
						return deviceMacAddr;
					}
				}
			}
		} catch (Throwable e) {
			// Any failure, including a security exception, ends here and returns the empty mac.
			OmgHelper.logInfo("Could not get permission of " + android.Manifest.permission.ACCESS_WIFI_STATE);
		}
		return mac;
	}
	
	public static boolean hasMarshmallow() {
		return android.os.Build.VERSION.SDK_INT >=  android.os.Build.VERSION_CODES.M;
    }
	
	/**
	 * From API 23 the address is read from the wifi network interface's hardware address instead
	 * of WifiManager; older versions go through getMacAddress2.
	 */
	public static String getMacAddress(Context context) {
		if(hasMarshmallow()) {
			String macAddress="";
			String wlanName = getWlanName();
			try {
				// getByName returns null for an unknown interface; the resulting
				// NullPointerException is caught below and "" is returned.
				NetworkInterface networkInterface = NetworkInterface.getByName(wlanName);
				byte[] macBytes = networkInterface.getHardwareAddress();                                
				StringBuffer res1 = new StringBuffer();                                
				int length = macBytes.length;
				for (int i = 0; i < length; i++) {
					byte b = macBytes[i];
					// Masking with 0xFF stops sign extension, so byte -1 becomes 255 and prints
					// "ff" instead of "ffffffff".
					String hexString = Integer.toHexString(b & 0xFF);
					if (hexString.length() == 1) {
						// Pads to two digits: byte 0x0A prints "a" and becomes "0a", so bytes
						// {0x0A, 0xFF} give "0a:ff" and then "0A:FF".
						hexString = '0' + hexString;
					}
					res1.append(hexString);
					if (i != length - 1) {
						res1.append(":");
					}
				}
				macAddress = res1.toString();
				return macAddress.toUpperCase();
			} catch (Throwable e) {

			}
			return macAddress;
        } else {
        	return getMacAddress2(context);
        }
    }

	/**
	 * Asks the system property "wifi.interface" through reflection with "wlan0" as the fallback;
	 * if reflection fails, "wlan0" is returned directly.
	 */
	private static String  getWlanName(){
		String wlanName = "wlan0";
		try {
            if (getWlanMethod == null) {
            	getWlanMethod = Class.forName("android.os.SystemProperties").getMethod("get",new Class[] {String.class, String.class });
            }
            return (String) getWlanMethod.invoke(null, new Object[] { "wifi.interface",wlanName });
		} catch (Throwable e) {
		}
		return wlanName;
	}

	/**
	 * Blank strings made only of whitespace count as invalid, just like null.
	 */
	public static boolean isStringValid(String str) {
		if (str == null || str.trim().length() == 0)
			return false;
		return true;
	}

	/**
	 * Expects at least 36 characters laid out like a UUID, with check characters at indexes 8, 13,
	 * 18 and 23 where the dashes would be; characters past index 35 are ignored.
	 */
	public static boolean isMidValid(String id, int flag,boolean isLocal) {
		if (id != null && id.trim().length() >= 36) {
			StringBuffer stringbuf = new StringBuffer();
			// Rebuilds the body as 8-4-4-4-12 groups with dashes:
			// "AAAAAAAAwBBBBxCCCCyDDDDzEEEEEEEEEEEE" becomes
			// "AAAAAAAA-BBBB-CCCC-DDDD-EEEEEEEEEEEE".
			stringbuf.append(id.substring(0, 8)).append("-")
			.append(id.substring(9, 13)).append("-")
			.append(id.substring(14, 18)).append("-")
			.append(id.substring(19, 23)).append("-")
			.append(id.substring(24, 36));
			String v = stringbuf.toString();

			stringbuf.delete(0, stringbuf.length());
			// Collects the four check characters from the dash positions; for the example above
			// that is "wxyz".
			stringbuf.append(id.substring(8, 9))
			.append(id.substring(13, 14))
			.append(id.substring(18, 19))
			.append(id.substring(23, 24));
			String vcrc = stringbuf.toString();
			
			stringbuf.delete(0, stringbuf.length());
			
			// The ID is valid only when the CRC16 key of the dashed body equals the collected
			// check characters exactly.
			String vcrcCheck = CRC16.getCRC16Key(v);
			if (vcrc.equals(vcrcCheck)) {
				return true;
			}
		}
		
		// Reached for null, short or mismatching IDs; error 814 carries a label picked by isLocal
		// and flag plus the full id.
		logErr(new IllegalParamException(814, ((isLocal==true)?"本地":"网络")+ (flag == 0 ? "OMGID CRC16异常" : "OMGBIZID CRC16异常")+"  id="+id));
		return false;
	}

	/**
	 * Ties go to the local item because compairTo returning 0 passes the n >= 0 test; when only
	 * one item is non-null it is returned, and two nulls give null.
	 */
	public static OmgIdEntity.OmgIdItem getNewerOmgIdItem(OmgIdEntity.OmgIdItem local, OmgIdEntity.OmgIdItem network) {
		if (local != null && network != null) {
			int n = local.compairTo(network);
			if (n >= 0) {
				return local;
			} 
			return network;
		}
		if (local != null) {
			return local;
		} else if (network != null) {
			return network;
		}
		return null;
	}

	/**
	 * Two nulls count as equal, exactly one null as unequal, otherwise equality is compairTo
	 * returning 0.
	 */
	public static boolean equal(OmgIdEntity.OmgIdItem local, OmgIdEntity.OmgIdItem network) {
		if (local != null && network != null) {
			int n = local.compairTo(network);
			return n == 0 ;
		}
		if (local != null || network != null) {
			return false;
		} 
		return true;
	}
	
	
	/**
	 * Checks the permission for this app's own package; any error, such as a null context, is
	 * reported as error 813 and returns false.
	 */
	public static boolean checkPermission(Context context,String permission) {
		boolean permissionOK = false;
		try {
			// 权限检查
			if (context.getPackageManager().checkPermission(permission,context.getPackageName()) == 
					PackageManager.PERMISSION_GRANTED) {
				permissionOK = true;
			} else {
				permissionOK = false;
			}
		}catch (Throwable e) {
			logErr(new IllegalParamException(813, e.getMessage()));
		}
		return permissionOK;
	}

	// 判断是否wifi网
	public static boolean isWifiNet(Context context) {
		// Compares the active network's type name with "WIFI" ignoring case; no active network or
		// any exception gives false.
		try {
			ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = cManager.getActiveNetworkInfo();
			if (mNetworkInfo != null && mNetworkInfo.getTypeName() != null
					&& mNetworkInfo.getTypeName().equalsIgnoreCase("WIFI"))
				return true;
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * Null or blank values are skipped, so the key is absent from the JSON instead of present with
	 * an empty value.
	 */
	public static void jsonPut(JSONObject json, String key, String value) throws JSONException {
		if (isStringValid(value)) {
			json.put(key, value);
		}
	}
	
	public static void jsonPutLong(JSONObject json, String key, long value) throws JSONException {
		json.put(key, value);
	}
	
	public static void jsonPutInt(JSONObject json, String key, int value) throws JSONException {
		json.put(key, value);
	}

	/**
	 * Reverses encode: Base64 decode, then HRC4 decrypt, then trim and strip tabs and line breaks.
	 * On any failure, or below Froyo, the input is returned unchanged because content starts as
	 * data.
	 */
	public static String decode(String data) {
		String content = data;
		if (data == null) {
			content = null;
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				try {
					byte[] raw = data.getBytes("utf-8");
					byte[] buffer = Base64.decode(raw, Base64.DEFAULT);
					byte[] decryptedData = HRC4.decrypt(buffer);
					content = new String(decryptedData, "utf-8").trim();
					content = content.replace("\t", "");
					content = content.replace("\n", "");
					content = content.replace("\r", "");
				} catch (Throwable e) {
				}
			}
		}
		return content;
	}

	/**
	 * HRC4 encrypt, then Base64 with DEFAULT flags, which wraps output with line breaks; stripping
	 * them yields a single-line string. Failure or an API level below Froyo returns the input
	 * unchanged.
	 */
	public static String encode(String data) {
		String content = data;
		if (data == null) {
			content = null;
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				try {
					byte[] raw = data.getBytes("utf-8");
					byte[] encryptedData = HRC4.encrypt(raw);
					byte[] buffer = Base64.encode(encryptedData, Base64.DEFAULT);
					content = new String(buffer, "utf-8").trim();
					content = content.replace("\t", "");
					content = content.replace("\n", "");
					content = content.replace("\r", "");
				} catch (Throwable e) {
				}
			}
		}
		return content;
	}

	/**
	 * Unlike encode, this returns null on failure or below Froyo, not the input, and applies no
	 * Base64.
	 */
	public static byte[] httpDataEncode(String data) {
		byte[] content = null;
		if (data == null) {
			content = null;
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				try {
					byte[] raw = data.getBytes("utf-8");
					byte[] buffer = HRC4.httpEncrypt(raw);
					content =  buffer;
				} catch (Throwable e) {
				}
			}
		}
		return content;
	}

	/**
	 * Not cached, so each call repeats the permission check and the query; a missing permission, a
	 * null ID or an exception all give "".
	 */
	public static String getImei(Context context) {
		try {
			if (checkPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				String imei = tm.getDeviceId();
				if (imei != null) {
					return imei;
				}
			} else {
				OmgHelper.logInfo("Could not get permission of " + android.Manifest.permission.READ_PHONE_STATE);
			}
		} catch (Throwable e) {
			logWarn("getImei", e);
		}
		return "";
	}

	/**
	 * Same cache pattern as getMacAddress2: a non-empty value is reused, while "" (the initial
	 * value and the stored form of null) triggers a fresh query.
	 */
	public static String getDeviceIMSI(Context context) {
		if (!TextUtils.isEmpty(deviceIMSI)) {
			return deviceIMSI;
		}
		if (context == null) {
			return "";
		}
		try {
			if (checkPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (tm != null) {
					deviceIMSI = tm.getSubscriberId();
					if (deviceIMSI == null) {
						deviceIMSI = "";
					}
					return deviceIMSI;
				}
			} else {
				OmgHelper.logInfo("Could not get permission of " + android.Manifest.permission.READ_PHONE_STATE);
			}
		} catch (Throwable e) {
			logWarn("getDeviceIMSI", e);
		}
		return "";
	}

	/**
	 * Caches the SIM serial number the same way; a null from the platform is stored as "" and read
	 * again next call.
	 */
	public static String getSimNumber(Context context) {
		if (!TextUtils.isEmpty(simNumber)) {
			return simNumber;
		}
		if (context == null) {
			return "";
		}
		try {
			if (checkPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (tm != null) {
					simNumber = tm.getSimSerialNumber();
					if (simNumber == null) {
						simNumber = "";
					}
					return simNumber;
				}
			} else {
				OmgHelper.logInfo("Could not get permission of " + android.Manifest.permission.READ_PHONE_STATE);
			}
		} catch (Throwable e) {
			logWarn("getSimNumber", e);
		}
		return "";
	}

	/**
	 * Caches the line-one number the same way; an empty or missing number is queried again on each
	 * call.
	 */
	public static String getPhoneNumber(Context context) {
		if (!TextUtils.isEmpty(phoneNumber)) {
			return phoneNumber;
		}
		if (context == null) {
			return "";
		}
		try {
			if (checkPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (tm != null) {
					phoneNumber = tm.getLine1Number();
					if (phoneNumber == null) {
						phoneNumber = "";
					}
					return phoneNumber;
				}
			} else {
				OmgHelper.logInfo("Could not get permission of " + android.Manifest.permission.READ_PHONE_STATE);
			}
		} catch (Throwable e) {
			logWarn("getPhoneNumber", e);
		}
		return "";
	}

	/**
	 * Builds "{key:value,...}" with no quoting from the SDK's properties, so entries a=1 and b=2
	 * give "{a:1,b:2}" in the map's iteration order.
	 */
	public static String getUserProperties() {
		StringBuffer own = new StringBuffer();
		if (OMGIDSdk.mProperties != null) {
			own.append("{");
			for (Map.Entry<Object, Object> entry : OMGIDSdk.mProperties.entrySet()) {
				own.append(entry.getKey()).append(":").append(entry.getValue()).append(",");
			}
			String temp = own.toString();
			// An empty property map leaves just "{" with no comma, so "" is returned; otherwise
			// the trailing comma is replaced by "}".
			if (temp.contains(",")) {
				own = own.delete(own.length() - 1, own.length());
				own.append("}");
				return own.toString();
			}
		}
		return "";
	}

	/**
	 * Zero doubles as "not cached", so a failed read is retried on the next call.
	 */
	public static int getScreenWidth(Context context) {
		if (context == null) {
			return 0;
		}
		if (mScreenWidth != 0) {
			return mScreenWidth;
		}
		try {
			mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
		} catch (Throwable e) {
			mScreenWidth = 0;
		}
		return mScreenWidth;
	}

	public static int getScreenHeight(Context context) {
		if (context == null) {
			return 0;
		}
		if (mScreenHeight != 0) {
			return mScreenHeight;
		}
		try {
			mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
		} catch (Throwable e) {
			mScreenHeight = 0;
		}
		return mScreenHeight;
	}

	/**
	 * Joins the cached width and height, for example "1080*1920"; a null context gives "".
	 */
	public static String getPhoneResolution(Context context) {
		if (context == null) {
			return "";
		}
		return getScreenWidth(context) + "*" + getScreenHeight(context);
	}
	
	/**
	 * Not cached and can return null when the platform reports no MAC; a null connection info
	 * throws inside the try and leaves "".
	 */
	public static String getWifiMacAddress(Context context) {
		String mac="";
		if (checkPermission(context, android.Manifest.permission.ACCESS_WIFI_STATE)) {
			try {
				WifiManager wifiManager=(WifiManager)context.getSystemService(Context.WIFI_SERVICE);
				if (wifiManager==null) {
					mac="";
				}else
				{
				 mac= wifiManager.getConnectionInfo().getMacAddress();
				}
			} catch (Exception e) {
				OmgHelper.logInfo(("get wifi address error"+e));
			}
		}else {
			OmgHelper.logInfo("Could not get permission of "+android.Manifest.permission.ACCESS_WIFI_STATE);
		}
		return mac;
	}

	/**
	 * 获取WifiInfo
	 */
	public static WifiInfo getWifiInfo(Context context) {
		// Exceptions from getSystemService or getConnectionInfo are not caught here; getWiFiBBSID
		// and getWiFiSSID catch them.
		boolean isWiFiAccessOpen= checkPermission(context, android.Manifest.permission.ACCESS_WIFI_STATE);
		if (isWiFiAccessOpen) {
			WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			if (wifiManager!=null){
				return wifiManager.getConnectionInfo();
			}
		}

		return null;
	}

	/**
	 * Returns the BSSID of the current connection, or null when permission is missing, there is no
	 * connection info or an error occurs.
	 */
	public static String getWiFiBBSID(Context context) {

		try {
			WifiInfo wifiInfo = getWifiInfo(context);
			if (wifiInfo != null) {
				return wifiInfo.getBSSID();
			}
		} catch (Throwable e) {
			logWarn("getWiFiBBSID", e);
		}

		return null;

	}

	/**
	 * Returns the SSID of the current connection, with the same null cases as getWiFiBBSID.
	 */
	public static String getWiFiSSID(Context context) {
		try {
			WifiInfo wifiInfo = getWifiInfo(context);
			if (wifiInfo != null) {
				return wifiInfo.getSSID();
			}
		} catch (Throwable e) {
			logWarn("getWiFiSSID", e);
		}
		return null;

	}

	/**
	 * Returns up to count of the strongest scanned access points as objects with "bs" and "ss"
	 * keys; no permission, no scan results or any error gives null, and count of zero or less
	 * gives an empty array.
	 */
	public static JSONArray getWifiTopN(Context context, int count) {
		try {
			if (checkPermission(context, android.Manifest.permission.INTERNET)
					&& checkPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

				if (wifiManager != null) {
					List<ScanResult> results = wifiManager.getScanResults();
					if (results != null && results.size() > 0) {

						Collections.sort(results, new Comparator<ScanResult>() {
							@Override
							public int compare(ScanResult lhs, ScanResult rhs) {
								// Signal levels are negative dBm, so a smaller absolute value
								// means a stronger signal; -40 sorts before -70, putting the
								// strongest first.
								int left = Math.abs(lhs.level);
								int right = Math.abs(rhs.level);
								return left > right ? 1 : left == right ? 0 : -1;
							}
						});

						JSONArray ja = new JSONArray();
						for (int i = 0; i < results.size() && i < count; i++) {
							ScanResult one = results.get(i);
							JSONObject jo = new JSONObject();
							jo.put("bs", one.BSSID);
							jo.put("ss", one.SSID);
							ja.put(jo);
						}

						return ja;
					}
				}
			} else {
				logInfo("can not get the permisson of " + android.Manifest.permission.INTERNET);
			}
		} catch (Throwable e) {
			logWarn("getWifiTopN", e);
		}

		return null;

	}

	/**
	 * Returns "available/total" in decimal megabytes for mounted external storage, for example
	 * "12000/32000"; missing permission, an unmounted card or any error gives null.
	 */
	public static String getExternalStorageInfo(Context context) {
		String value = null;
		try {
			if (checkPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				String status = Environment.getExternalStorageState();
				if (status != null && status.equals(Environment.MEDIA_MOUNTED)) {
					String path = Environment.getExternalStorageDirectory().getPath();
					if (path != null) {
						StatFs statfs = new StatFs(path);
						// Casting before multiplying keeps the product in long: 8,000,000 blocks
						// of 4096 bytes would overflow an int.
						long total = (long) statfs.getBlockCount() * statfs.getBlockSize();
						long available = (long) statfs.getAvailableBlocks() * statfs.getBlockSize();
						// MB
						total = total / MBSize;
						available = available / MBSize;
						StringBuilder sb = new StringBuilder();
						sb.append(String.valueOf(available)).append("/").append(String.valueOf(total));
						value = sb.toString();
					}
				}
			} else {
				logInfo("can not get the permission of " + android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
		} catch (Throwable e) {
		}
		return value;
	}

	/**
	 * Same "available/total" megabyte format for the data partition; blockSize is already long, so
	 * the products cannot overflow int. Failure gives "".
	 */
	public static String getRomMemroy() {
		String value = "";
		try {
			// 获取ROM的目录
			File root = Environment.getDataDirectory();
			StatFs sf = new StatFs(root.getPath());
			long blockSize = sf.getBlockSize();
			// 可用的Block的数量
			long availCount = sf.getAvailableBlocks();
			long blockCount = sf.getBlockCount();
			// MB
			blockCount = blockCount * blockSize / MBSize;
			availCount = availCount * blockSize / MBSize;
			StringBuilder sb = new StringBuilder();
			sb.append(String.valueOf(availCount)).append("/").append(String.valueOf(blockCount));
			value = sb.toString();
		} catch (Throwable e) {
			logWarn("getRomMemroy", e);
		}

		return value;
	}

	/**
	 * Returns available system memory in bytes; unlike the other getters, nothing here catches
	 * exceptions.
	 */
	public static long getAvailMemory(Context context) {
		// 获取android当前可用内存大小
		ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// 当前系统的可用内存
		return mi.availMem;
	}

	/**
	 * WIFI gives "WIFI"; MOBILE gives the network's extra info, or "MOBILE" when that is null;
	 * other types give extra info or the type name. No connection, missing permissions or an error
	 * gives null.
	 */
	public static String getLinkedWay(Context context) {

		try {
			if (checkPermission(context, android.Manifest.permission.INTERNET)
					&& checkPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
				ConnectivityManager cm = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mobNetInfo = cm.getActiveNetworkInfo();
				if (mobNetInfo != null && mobNetInfo.isConnected()) {
					String type = mobNetInfo.getTypeName();
					String subType = mobNetInfo.getExtraInfo();
					if (type != null) {
						if (type.equalsIgnoreCase("WIFI")) {
							// WIFI
							return "WIFI";
						} else if (type.equalsIgnoreCase("MOBILE")) {
							// mobile
							return subType == null ? "MOBILE" : subType;
						} else {
							return subType == null ? type : subType;
						}
					}
				}
			} else
				logInfo("can not get the permission of " + android.Manifest.permission.ACCESS_WIFI_STATE);

		} catch (Throwable e) {
			logWarn("getLinkedWay", e);
		}

		return null;
	}

	/**
	 * Counts lines that start with "model name" and keeps the first non-empty value, returning
	 * JSON with "n" and, when found, "na"; a missing file gives "{}".
	 */
	public static String getCpuInfo() {
		JSONObject jInfo = new JSONObject();
		File file = new File("/proc/cpuinfo");
		if (file.exists()) {
			BufferedReader br = null;
			try {
				br = new BufferedReader(new FileReader(file));
				String line = null;
				String model = null;
				int n = 0;
				while ((line = br.readLine()) != null) {
					if (line.startsWith("model name")) {
						n++;
						if (model == null || model.length() == 0) {
							String[] str = line.split(":");
							// A model line must split into exactly two parts, so a value
							// containing another colon is skipped. "model name\t: X" yields " X",
							// and removing the first space leaves "X".
							if (str.length == 2 && str[1].trim().length() > 0) {
								model = str[1].replaceFirst(" ", "");
							}
						}
					}
				}
				if (br != null) {
					br.close();
					br = null;
				}
				jInfo.put("n", n);
				if (model != null && model.length() > 0) {
					jInfo.put("na", model);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return jInfo.toString();
	}
	
	/**
	 * Cached after the first non-empty read; the context is only needed for that first read.
	 */
	public static String getPhoneLanguage(Context context) {
		if (!TextUtils.isEmpty(language)) {
			return language;
		}
		if (context == null) {
			return "";
		}
		language = context.getResources().getConfiguration().locale.getLanguage();
		if (language == null) {
			language = "";
		}
		return language;
	}
	/**
	 * Uses the default time zone's display name; the context parameter is not used, and the value
	 * is cached once non-empty.
	 */
	public static String getPhoneGMT(Context context) {
		if (!TextUtils.isEmpty(gmt)) {
			return gmt;
		}
		gmt = TimeZone.getDefault().getDisplayName();
		if (gmt == null) {
			gmt = "";
		}
		return gmt;
	}

	/**
	 * Same choice rule as getNewerOmgIdItem: local wins ties and a lone non-null item is returned.
	 */
	public static OmgIdEntity.OmgIdItem getNewerMidEntity(OmgIdEntity.OmgIdItem localMIDEntity,
											  OmgIdEntity.OmgIdItem networkMIDEntity) {
		if (localMIDEntity != null && networkMIDEntity != null) {
			int n = localMIDEntity.compairTo(networkMIDEntity);
			if (n >= 0) {
				return localMIDEntity;
			} else {
				return networkMIDEntity;
			}
		}
		if (localMIDEntity != null) {
			return localMIDEntity;
		} else if (networkMIDEntity != null) {
			return networkMIDEntity;
		}
		return null;
	}
	
	/**
	 * Reads ANDROID_ID from Settings.System and caches it; a null or failed read becomes "", which
	 * is queried again next call.
	 */
	public static String getDeviceID(Context context) {
		if (!TextUtils.isEmpty(deviceID)) {
			return deviceID;
		}
		if (context == null) {
			return "";
		}
		try {
			deviceID = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
			if (deviceID == null) {
				deviceID = "";
			}
		} catch (Throwable t) {
			deviceID = "";
		}
		return deviceID;
	}

    /*******************************************Http Util******************************************/

    public static String getContentFromHttpConnection(HttpURLConnection connection,String charset) {
        // A null connection returns ""; since the method declares no checked exception,
        // IllegalParamException must be unchecked, and any read failure surfaces as code 800.
        String content = "";
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        if(connection != null) {
            BufferedReader bis = null;
            InputStream inputStream = null;
            InputStream inForGZInput = null;
            GZIPInputStream gzipInputStream = null;
            try {
                byte[] tempBytes = new byte[2048];
                String contentEncoding = connection.getContentEncoding() != null ? connection.getContentEncoding() : null;
                // Gzip-encoded bodies are decompressed while read; any other encoding, or none,
                // reads the raw stream.
                if (contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding)) {
                    inForGZInput = connection.getInputStream();
                    gzipInputStream = new GZIPInputStream(inForGZInput);
                    inputStream = gzipInputStream;
                }
                if (inputStream == null) {
                    inputStream = connection.getInputStream();
                }
                if (inputStream != null) {
                    int n;
                    // Reads in 2048-byte chunks until end of stream, buffering the whole body in
                    // memory before decoding.
                    while ((n = inputStream.read(tempBytes)) != -1) {
                        outputStream.write(tempBytes, 0, n);
                    }

                    outputStream.flush();

                    // A null charset decodes with the platform default charset.
                    content = charset != null ? new String(outputStream.toByteArray(), charset) : new String(outputStream.toByteArray());
                } else {
                    content = null;
                }
            } catch (Exception e) {
                throw new IllegalParamException(800,e.getMessage());
            } finally {
                if (gzipInputStream != null) {
                    try {
                        gzipInputStream.close();
                    } catch (IOException e) {
                        logInfo(e.toString());
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        logInfo(e.toString());
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        logInfo(e.toString());
                    }
                }
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        logInfo(e.toString());
                    }
                }
            }
        }
        return content;
    }

 // gzip压缩
    public static byte[] gzip(byte[] data) {

        // The stream is closed before toByteArray because closing writes the gzip trailer; an
        // IOException is printed and whatever bytes were written are still returned.
        byte[] b = null;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {        	 
            gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            
        } catch (IOException e) {
        	e.printStackTrace();
		}finally {
			if (gzip!=null) {
				 try {
					 gzip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
        b = bos.toByteArray();
        return b;

    }

    /********************************************Network  Check********************************************/
    public static boolean isNetworkValide(Context context) {

        // True only when there is an active network that reports itself available; no manager, no
        // network or an exception gives false.
        try {
            ConnectivityManager connManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = (connManager != null) ? connManager.getActiveNetworkInfo() : null;

            if (info != null && info.isAvailable()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    /****************************************MID校验处理*********************************************/

	/**
	 * 检查私有存储、公有存储与sdcard保存的OmgId是否一致，必要时重写存储
	 *
	 * 逻辑分私有存储不为空与私有存储为空两种情况分别处理
	 * 1、私有存储不为空，与公有存储比较
	 * 2、私有存储为空，公有存储与sdcard存储的进行比较
	 * @return 校验状态码，0表示校验成功，不需要额外操作
	 */
	public static int checkLocalConsistency(Context context,int type){
		int errorCode = 0;
		// Slot indexes 0, 1 and 2 are read separately as the private, public and sdcard copies,
		// all for the same type.
		OmgIdEntity.OmgIdItem privateItem = UnifiedStorage.getInstance(context).readMidEntity(0, type);
		OmgIdEntity.OmgIdItem publicItem = UnifiedStorage.getInstance(context).readMidEntity(1, type);
		OmgIdEntity.OmgIdItem sdItem = UnifiedStorage.getInstance(context).readMidEntity(2, type);

		if(privateItem != null) { // 私有存储不为空
			errorCode = getPrivateStorageErrorCode(context, privateItem, publicItem, sdItem, type);
		} else { // 私有存储为空，与sdcard比较
			errorCode = getPublicStorageErrorCode(context, publicItem, sdItem, type);
		}
		return errorCode;
	}

	/**
	 * 当私有存储不为空的情况下，进行的校验操作
	 */
	private static int getPrivateStorageErrorCode(Context context, OmgIdEntity.OmgIdItem privateItem, OmgIdEntity.OmgIdItem publicItem,
												  OmgIdEntity.OmgIdItem sdItem, int type) {
		int errorCode = 0;
		// private mid合法
		if (isMidValid(privateItem.getId(), type,true)) {
			// Private ID is valid: codes are 7 when public is missing, 4 when public is invalid, 1
			// when both are valid but differ, and 0 when they match; every nonzero case writes the
			// private item back.
			boolean needReWrite = false;
			if (publicItem == null) {
				needReWrite = true;
				// private不为空，public为空
				errorCode = 7;
			} else {
				if (!publicItem.isMidValid()) {
					needReWrite = true;
					// private校验成功，public不可用，因此无论sdcard是否可用都写
					errorCode = 4;
				} else if (publicItem.isMidValid()){
					// public可用，private可用，比较
					if(!privateItem.id.equals(publicItem.id)){
						needReWrite = true;
						errorCode = 1;
					}
				}
			}

			if (needReWrite) {
				// private可用，要写public数据
				UnifiedStorage.getInstance(context).writeMidEntity(privateItem);
			}

		} else { // private不合法
			// Private ID is invalid and public is missing: a valid sdcard item is written back
			// with code 2, otherwise nothing is written and the code is 8.
			if (publicItem == null) {
				boolean reWriteBySdcard = isNeedReWriteBySdcard(sdItem);
				errorCode = 8;
				if(reWriteBySdcard) {
					errorCode = 2;
					UnifiedStorage.getInstance(context).writeMidEntity(sdItem);
				}
			} else {
				// Private and public both invalid: restore from sdcard with code 2 if it is valid,
				// otherwise clear storage, report 804 and return 5.
				if (!publicItem.isMidValid()) {
					boolean reWriteBySdcard = isNeedReWriteBySdcard(sdItem);
					// private 和 public都不合法，是否从sdcard恢复取决于sdcard状态
					errorCode = 5;
					if(!reWriteBySdcard) { // sdcard如果也不可用
						UnifiedStorage.getInstance(context).clear();
						logErr(new IllegalParamException(804, (type==0?"OMGID校验失败":"业务ID校验失败")));
					} else {
						errorCode = 2;
						UnifiedStorage.getInstance(context).writeMidEntity(sdItem);
					}
				} else {
					// private不合法, public合法，因此从public恢复
					errorCode = 2;
					UnifiedStorage.getInstance(context).writeMidEntity(publicItem);
				}
			}
		}
		return errorCode;
	}

	/**
	 * 私有存储为空的情况下，进行的校验工作
	 */
	private static int getPublicStorageErrorCode(Context context, OmgIdEntity.OmgIdItem publicItem,
												 OmgIdEntity.OmgIdItem sdItem, int type) {
		// Every path that writes returns 3; code 9 means public and sdcard were both unusable, and
		// 6 means public was invalid with no valid sdcard item, so storage was cleared.
		int errorCode = 0;

		OmgIdEntity.OmgIdItem local = null;
		boolean needReWrite = false;
		if(publicItem == null) {
			// 私有存储文件丢失，并且public为空
			boolean reWriteBySdcard = isNeedReWriteBySdcard(sdItem);
			errorCode = 9;
			// publicItem is null here, so local stays null and the write below falls back to
			// sdItem.
			local = publicItem;
			needReWrite = reWriteBySdcard;
		} else {
			if(!publicItem.isMidValid()) {
				boolean reWriteBySdcard = isNeedReWriteBySdcard(sdItem);
				if(reWriteBySdcard) { // sdcard可用，则从sdcard恢复
					needReWrite = true;
					local = sdItem;
				} else { // sdcard不可用，则public和sdcard都不合法，肯定进入异常
					UnifiedStorage.getInstance(context).clear();
					errorCode = 6;
					logErr(new IllegalParamException(804, (type==0?"OMGID校验失败":"业务ID校验失败")));
				}
			} else {
				// public合法
				local = publicItem;
				errorCode = 0;
				// The 0 set just above is replaced by 3 because needReWrite is true, so a valid
				// public item always returns 3.
				needReWrite = true;
			}
		}

		if(needReWrite) {
			errorCode = 3;
			// local is null when public was missing, in which case the sdcard item, known valid at
			// this point, is written.
			UnifiedStorage.getInstance(context).writeMidEntity(local != null ? local : sdItem);
		}

		return errorCode;
	}

	/**
	 * The sdcard copy is used only when present and passing its own isMidValid check.
	 */
	private static boolean isNeedReWriteBySdcard(OmgIdEntity.OmgIdItem sdItem) {
		return sdItem != null && sdItem.isMidValid();
	}
}
