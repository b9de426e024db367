/*
 * Asks the server whether a newer version exists. It appends the install channel to the request
 * path and compares dotted version strings part by part. When the remote version is newer, it
 * posts a notification and shows the update dialog through the home-page dialog manager, which
 * receives this class's download manager. When checking from the main activity, the check runs at
 * most once per calendar day, using a timestamp kept in shared preferences. bindService and
 * unBindService only forward to the download manager.
 */
package com.tencent.tv.qie.appupdate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.home.reco.HomePageDialogManger;
import com.tencent.tv.qie.net.HttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.util.ApplicationUtil;
import com.tencent.tv.qie.util.DateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ChannelUtil;

/**
 * 检测版本更新
 */

public class CheckAppVersion {


    /**
     * Fixed id, so each new update notification replaces the previous one.
     */
    private final static int NOTIFICATION_ID_BASE = 110;

    private String mUpdataUrl;
    public FragmentActivity mContext;
    private NotificationManager mNotificationManager;
    private HomePageDialogManger mDialogManger;

    private DouyuDownManger mDouyuDownManger;

    /**
     * Only the main activity limits checks to once a day and records the check time.
     */
    private boolean mIsMainActivity;

    public static final String UPDATE_KEY = "updateDateKey";

    private CheckVersionListener mCheckVersionListener;

    public interface CheckVersionListener{
        void notifyData();
    }

    public void setCheckVersionListener(CheckVersionListener listener) {
        this.mCheckVersionListener = listener;
    }


    /**
     * The download manager is tied to the same activity and is later handed to the dialog manager.
     */
    public CheckAppVersion(FragmentActivity context, boolean isMainActivity) {
        mContext = context;
        mIsMainActivity = isMainActivity;
        mDouyuDownManger = new DouyuDownManger(context);
    }

    /**
     * 绑定downService
     */
    public void bindService() {
        mDouyuDownManger.bindService();
    }


    /**添加notification**/
    private void addNotification() {
        mNotificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping the notification reopens this activity's own class.
        Intent mIntent = new Intent(mContext, mContext.getClass());
        // The analytics helper hooks wrap the real PendingIntent and notify calls so they are
        // tracked; the intents themselves are unchanged.
        PushAutoTrackHelper.hookIntentGetActivity(mContext, 0, mIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, 0, mIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(mPendingIntent, mContext, 0, mIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder mBuilder = new Notification.Builder(mContext);
        Notification mNotification = mBuilder.setAutoCancel(true)
                .setTicker("企鹅体育版本更新")
                .setSmallIcon(R.drawable.icon_launcher)
                .setContentTitle("企鹅体育")
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(mPendingIntent).getNotification();
        mNotificationManager.notify(NOTIFICATION_ID_BASE, mNotification);
        PushAutoTrackHelper.onNotify(mNotificationManager, NOTIFICATION_ID_BASE, mNotification);
    }

    /**
     * 检查更新
     */
    public void checkForUpdates(boolean isShowMessage) {
        // Base path. A channel other than "market" is URL-encoded and appended, for example
        // channel "abc" gives "/api/android/check_update/1/abc".
        String name = "/api/android/check_update/1";
        // No new check runs while a download is already in progress.
        if (SoraApplication.getInstance().mIsUpdateing)
            return;
        try {
            String appChannel = ChannelUtil.getChannel(SoraApplication.getInstance());
            if (appChannel == null || "market".equals(appChannel)) {
                appChannel = null;
            } else {
                appChannel = name + "/" + URLEncoder.encode(appChannel,"utf-8");
            }
            name = appChannel == null ? name : appChannel;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The listener gets a null lifecycle owner, so the callback is not tied to any screen's
        // lifecycle.
        QieNetClient.getIns().put().GET(name, new HttpResultListener<String>((LifecycleOwner) null) {
            @Override
            public void onSuccess(@NotNull String s) {
                try {
                    JSONObject jsonObject = JSON.parseObject(s);
                    mUpdataUrl = jsonObject.getString("down_url");
                    String updateContent = jsonObject.getString("update_content");
                    String updateVersion = jsonObject.getString("version");
                    String filesize = jsonObject.getString("filesize");
                    String forceeUpdate = jsonObject.getString("force_update");
                    String localVersion = ApplicationUtil.versionName;
                    if (isToShow()) { //每天检查一次
                        if (mIsMainActivity) {
                            // The check time is saved before the versions are compared, so a day
                            // with no newer version still counts as that day's check.
                            saveRemindS();
                        }
                        // The listener is called only when no dialog is shown: the version is
                        // empty or not newer. When the dialog appears, it is not called.
                        if (TextUtils.isEmpty(updateVersion) || !shouldShowUpdateDialog(updateVersion, localVersion)) {
                            if (mCheckVersionListener != null){
                                mCheckVersionListener.notifyData();
                            }
                            return;
                        }
                        addNotification();
                        mDialogManger = HomePageDialogManger.getInstance(mContext);
                        mDialogManger.setQieDownloadManager(mDouyuDownManger);
                        mDialogManger.showUpdateDialog(updateVersion, updateContent, mUpdataUrl,forceeUpdate);
                    }
                }catch (Exception e){
                    // Bad JSON or a non-numeric version part (NumberFormatException from
                    // compareVersion) ends up here, and nothing is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For the main activity, this is true when the last saved check time is not after today's
     * midnight. Example: saved yesterday at 09:00, which is before today 00:00, gives true; saved
     * today at 08:00 gives false. The default "0" makes the first check pass.
     */
    private boolean isToShow() {
        if (mIsMainActivity) {
            return getTodayZero() >= Long.parseLong(getRemindS());
        }
        return true;
    }

    /**
     * Returns 00:00 of the current day in UTC+8, in epoch ms.
     */
    private long getTodayZero() {
        return DateUtils.getTodayZero();
    }


    private String getRemindS() {
        // Stored as a string of epoch milliseconds under UPDATE_KEY.
        SharedPreferences mShareformData = mContext.getSharedPreferences("updateDateS", Context.MODE_PRIVATE);
        return mShareformData.getString(UPDATE_KEY, "0");

    }

    private void saveRemindS() {

        SharedPreferences mShareformData = mContext.getSharedPreferences("updateDateS", Context.MODE_PRIVATE);
        Date date = new Date();
        // commit writes synchronously, so the next isToShow already sees the new time.
        mShareformData.edit().putString(UPDATE_KEY, date.getTime() + "").commit();
    }


    /**
     * True only when the remote version is strictly newer; an equal or older version returns
     * false.
     */
    private boolean shouldShowUpdateDialog(String newVerCode, String localVerCode) {

        if (compareVersion(newVerCode, localVerCode) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Compares dot-separated parts as integers, treating a missing part as 0. It returns 1, -1 or
     * 0. Example: "1.10" against "1.9.5" gives 1, then 10 > 9, so 1. "2.0" against "2" gives 0.
     */
    public int compareVersion(String version1, String version2) {
        String[] split1 = version1.split("\\.");
        String[] split2 = version2.split("\\.");

        int maxLen = split1.length > split2.length ? split1.length : split2.length;
        for (int i = 0; i < maxLen; i++) {
            int value = 0;
            if (i < split1.length) {
                value = Integer.parseInt(split1[i]);
            }
            int value1 = 0;
            if (i < split2.length) {
                value1 = Integer.parseInt(split2[i]);
            }
            if (value > value1) {
                return 1;
            } else if (value < value1) {
                return -1;
            } else {
                ///相等，继续比较
            }
        }
        return 0;
    }


    public void showToast(String text) {
        // A custom layout, centred on screen, replaces the default toast look.
        Toast toast = new Toast(mContext);
        View view = mContext.getLayoutInflater().inflate(R.layout.view_toast, null, false);
        TextView toast_content = (TextView) view.findViewById(R.id.toast_content);
        toast_content.setText(text);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * 解绑downService
     */
    public void unBindService() {
        // Unbinding also stops the download service (see DouyuDownManger.unBindService).
        if (mDouyuDownManger != null)
            mDouyuDownManger.unBindService();
    }
}
