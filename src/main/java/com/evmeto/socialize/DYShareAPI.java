/*
 * Runs an authorization by handing off to an installed client app and relaying its answer to a
 * DYAuthListener. doOAuthVerify debounces taps through the shared ClickGuard.lastClickTime, checks
 * that the client package is installed and new enough, then starts its auth activity for a result.
 * The listener is kept in a field so the later onActivityResult call, which the host activity must
 * forward, can report back. Manifest meta-data supplies the app id and scope passed along.
 */
package com.evmeto.socialize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickGuard;

/**
 * 开放平台功能
 */
public class DYShareAPI {
  @SuppressLint("StaticFieldLeak")
  private static DYShareAPI instance;

  private Context context;
  private DYAuthListener authListener;

  /**
   * One instance per process, built with the first Context passed in; later calls return it and
   * ignore their argument.
   */
  public static DYShareAPI get(Context context) {
    if (instance == null) {
      instance = new DYShareAPI(context);
    }
    return instance;
  }

  private DYShareAPI(Context context) {
    this.context = context;
  }

  public static String getSDKVersionName() {
    return BuildConfig.VERSION_NAME;
  }

  public static int getSDKVersionCode() {
    return BuildConfig.VERSION_CODE;
  }

  public void doOAuthVerify(Activity activity, DYAuthListener authListener) {
    // ignore calls repeated within 400 ms
    long currentTimeMillis = System.currentTimeMillis();
    // Only a gap strictly between 0 and 400 ms is rejected, and a rejected call leaves
    // lastClickTime unchanged: with the last accepted call at 1000 ms, calls at 1300 and 1390 are
    // dropped and one at 1400 goes through.
    long elapsed = currentTimeMillis - ClickGuard.lastClickTime;
    if (0L < elapsed && elapsed < 400L) {
      return;
    }
    ClickGuard.lastClickTime = currentTimeMillis;
    // Stored before any checks, so every later error and the result callbacks go to this most
    // recent listener.
    this.authListener = authListener;

    boolean isDouyuInstalled = false;
    if (null != this.context) {
      List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);
      List<String> packageList = new ArrayList<>();
      if (null != packages && packages.size() > 0) {
        for (int i = 0; i < packages.size(); i++) {
          packageList.add(packages.get(i).packageName);
        }
      }
      isDouyuInstalled = packageList.contains("air.tv.douyu.android");
    }

    if (isDouyuInstalled) {
      // The version lookup returns -1 when it fails, which is below the threshold, so that case is
      // reported as a too-old client.
      if (getDouyuVersionCode() < 10247000) {
        this.authListener.onError("-100011", "斗鱼客户端版本低于v2.4.7");
        return;
      }
    } else {
      // The error callback fires first; then, when an activity is given, a download link is opened
      // in a view intent, with the manifest app id appended when present.
      this.authListener.onError("-100010", "斗鱼客户端为未安装");
      if (null != activity) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.client-download.example/client?platform=0");
        if (!TextUtils.isEmpty(getMetaData("DOUYU_APP_ID"))) {
          sb.append("&appid=").append(getMetaData("DOUYU_APP_ID"));
        }
        Uri uri = Uri.parse(sb.toString());
        intent.setData(uri);
        activity.startActivity(intent);
      }
      return;
    }

    if (null == activity) {
      return;
    }

    Intent intent = new Intent();
    try {
      intent.setAction(Intent.ACTION_VIEW);
      ComponentName componentName = new ComponentName("air.tv.douyu.android",
              "tv.douyu.view.activity.SocialAuthActivity");
      Bundle bd = new Bundle();
      bd.putString("Package_Name", activity.getPackageName());

      // Both keys are always put, as empty strings when the meta-data lacks them or cannot be
      // read, so the receiver always finds them.
      Map mp = getDouyuAppParams();
      if (!TextUtils.isEmpty((String) mp.get("DOUYU_APP_ID"))) {
        bd.putString("DOUYU_APP_ID", (String) mp.get("DOUYU_APP_ID"));
      } else {
        bd.putString("DOUYU_APP_ID", "");
      }

      if (!TextUtils.isEmpty((String) mp.get("DOUYU_APP_SCOPE"))) {
        bd.putString("DOUYU_APP_SCOPE", (String) mp.get("DOUYU_APP_SCOPE"));
      } else {
        bd.putString("DOUYU_APP_SCOPE", "");
      }

      bd.putString("sdk_version", "Android SDK V1.0.1");

      intent.putExtras(bd);
      intent.setComponent(componentName);
      // onActivityResult below ignores requestCode, so the host must forward only the result for
      // request code 257.
      activity.startActivityForResult(intent, 257);
      if (null != this.authListener) {
        // onStart fires only when the launch did not throw. On an exception it is logged and
        // reported through onError.
        this.authListener.onStart();
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (null != this.authListener) {
        this.authListener.onError("-000001", "授权失败");
      }
    }
  }

  /**
   * Returns "" when the context, package manager or meta-data is missing, but Bundle.getString
   * returns null for an absent key, so callers test the result with TextUtils.isEmpty.
   */
  private String getMetaData(String key) {
    if (null == this.context) {
      return "";
    }

    PackageManager packageManager = this.context.getPackageManager();
    if (packageManager == null) {
      return "";
    }
    try {
      ApplicationInfo appInfo = packageManager.
              getApplicationInfo(this.context.getPackageName(),
                      PackageManager.GET_META_DATA);
      if (appInfo == null || appInfo.metaData == null) {
        return "";
      }
      return appInfo.metaData.getString(key);
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // onComplete fires before the outcome callback for every result code, so listeners see
    // completion first.
    if (null != this.authListener) {
      this.authListener.onComplete();
    }
    switch (resultCode) {
      case 4097:
        if (null != this.authListener) {
          this.authListener.onCancel();
        }
        break;

      case 4098:
        // Without data or the DY_Social bundle, no onError follows, only the onComplete above.
        if (null != this.authListener && null != data) {
          Bundle bundle = data.getBundleExtra("DY_Social");
          if (null != bundle) {
            String errorCode = bundle.getString("DY_error_code", "-000001");
            String errorMsg = bundle.getString("DY_error_msg", "授权失败");
            if (null != errorCode) {
              // Known codes replace the bundle's message with a fixed text; any other code keeps
              // the bundle's message, which defaults to the generic failure text when absent.
              switch (errorCode) {
                case "10000":
                  errorMsg = "appid不能为空";
                  break;
                case "-12343":
                case "-12349":
                  errorMsg = "网络异常 稍后请重新尝试";
                  break;
                case "120012":
                case "120013":
                  errorMsg = "斗鱼用户信息已失效，请重新登陆斗鱼";
                  break;
                case "10003":
                  errorMsg = "scope格式错误";
                  break;
                case "-12345":
                  errorMsg = "授权请求取消";
                  break;
                case "-12350":
                  errorMsg = "后台服务异常";
                  break;
                default:
                  break;
              }
              this.authListener.onError(errorCode, errorMsg);
            }
          }
        }
        break;

      case 4096:
        if (null != this.authListener) {
          // Success is reported even without data; the map is then empty, or holds a null code if
          // the bundle lacks it.
          Map res = new HashMap();
          if (null != data) {
            Bundle bundle = data.getBundleExtra("DY_Social");
            if (null != bundle) {
              res.put("code", bundle.getString("code"));
            }
          }
          this.authListener.onSuccess(res);
        }
        break;
      default:
        if (null != this.authListener) {
          this.authListener.onCancel();
        }
        break;
    }
  }

  /**
   * Returns an empty map when any lookup piece is missing or fails; values may be null when a
   * meta-data key is absent.
   */
  private Map getDouyuAppParams() {
    Map map = new HashMap();
    if (null == this.context) {
      return map;
    }

    PackageManager packageManager = this.context.getPackageManager();
    if (packageManager == null) {
      return map;
    }
    try {
      ApplicationInfo appInfo = packageManager.
              getApplicationInfo(this.context.getPackageName(),
                      PackageManager.GET_META_DATA);
      if (appInfo == null || appInfo.metaData == null) {
        return map;
      }

      map.put("DOUYU_APP_ID", appInfo.metaData.getString("DOUYU_APP_ID"));
      map.put("DOUYU_APP_SCOPE", appInfo.metaData.getString("DOUYU_APP_SCOPE"));
      return map;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return map;
  }

  /**
   * Returns the installed client's version code, or -1 without a context or when the lookup
   * throws, for example when the package is absent.
   */
  private int getDouyuVersionCode() {
    if (null == this.context) {
      return -1;
    }

    int versionCode = -1;
    try {
      PackageInfo packageInfo = this.context.getPackageManager()
              .getPackageInfo("air.tv.douyu.android",
                      0);
      versionCode = packageInfo.versionCode;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return versionCode;
  }
}
