/*
 * Foreground service that downloads an update package through an AIDL binder. It runs downloads
 * through QieNetClient and shows progress in a notification. When the download finishes, it opens
 * the package installer only if the file carries this app's package name and the same signing
 * certificates. Success and failure are routed through a handler on the service's looper, which
 * shows the final notification. Five seconds later, the main activity's update checker unbinds and
 * stops the service.
 */
package com.tencent.tv.qie.appupdate;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.net.HttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.util.NotificationUtils;
import com.tencent.tv.qie.util.download.DownloadUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import tv.douyu.framework.IDouyuDownService;
import tv.douyu.misc.util.FileUtil;

public class DouyuDownService extends Service {

    public static final String TAG = "DouyuDownService";

    /**
     * Message codes. Only the success and failure codes pass through UpdataHandler; progress
     * updates the notification directly.
     */
    private static final int NOTIFICATION_PROCESS = 0x100;
    private static final int NOTIFICATION_SUCCESS = NOTIFICATION_PROCESS + 1;
    private static final int NOTIFICATION_FAILED = NOTIFICATION_PROCESS + 2;

    private UpdataHandler mUpdataHandler;
    /**
     * Set in onCreate and used by the install and notification code.
     */
    public static Context context;

    /**
     * Starts as an explicit intent to this service, and installApk replaces it with the install
     * intent. Each final notification uses whichever intent is held when it is built.
     */
    private Intent mIntent;


    /**
     * Only downNewFile does any work; downGameFile always returns 0.
     */
    private final IDouyuDownService.Stub mBinder = new IDouyuDownService.Stub() {

        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

        }

        @Override
        public int downGameFile(String url, int notificationId, String name) throws RemoteException {
            return 0;
        }

        @Override
        public void downNewFile(String url, int notificationId, String name) throws RemoteException {
            startDownFile(url, notificationId, name);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // The "qietv" channel must exist on API 26+ before the notification below can be posted on
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("qietv", "企鹅体育服务", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        Notification nofification = new NotificationCompat.Builder(this, "qietv").build();
        // From API 31 the call passes the data-sync foreground service type explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            startForeground(1, nofification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(1, nofification);
        }
        mIntent = new Intent(this, DouyuDownService.class);
        // Bound to the looper of the thread that runs onCreate, so messages are handled there.
        mUpdataHandler = new UpdataHandler(Looper.myLooper());
    }

    /**开始下载**/
    private void startDownFile(String url,int notificationId,String name){
        downFile(url, notificationId, name);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 创建notification
     */
    private void buildRemoteView() {
        NotificationUtils.setProgressNotification(context, 01, "企鹅体育开始下载", 0);
    }

    private void downFile(String mUpdataUrl, int notificationId, String name) {
        buildRemoteView();
        final String url = mUpdataUrl;
        // The file name is the text after the last slash, for example ".../a/qie.apk" gives
        // "qie.apk". A URL with no slash keeps the whole string.
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        String dirPath = DownloadUtil.getDirPath("update");
        File file = new File(dirPath);
        File file1 = new File(file, fileName);
        if (!file.exists()) {

            file.mkdirs();
        }
        FileUtil.delAllFile(file.getAbsolutePath());
        // Downloads into file1 inside the update directory, with the user token attached.
        QieNetClient.getIns().putToken().DOWNLOAD(url, new HttpResultListener<File>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Clears the updating flag so that checkForUpdates can run again after a failure.
                SoraApplication.getInstance().mIsUpdateing = false;
                Message msg = getUpdataHandler(DouyuDownService.this).obtainMessage(NOTIFICATION_FAILED);
                getUpdataHandler(DouyuDownService.this).sendMessage(msg);
                // After 5 s, the main activity's checker unbinds and stops this service, if that
                // checker exists.
                getUpdataHandler(DouyuDownService.this).postDelayed(() -> {
                    if (MainActivity.mCheckApp != null)
                        MainActivity.mCheckApp.unBindService();
                }, 5000);
            }

            @Override
            public void onProgress(int progress) {
                super.onProgress(progress);
                updateProcessNotification(DouyuDownService.this, progress);
            }

            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);
                // installApk runs before file.exists() is checked, because a rejected package is
                // deleted there.
                installApk(file);
                // installApk deletes a rejected package, so a missing file is reported as a failure.
                Message msg = getUpdataHandler(DouyuDownService.this)
                        .obtainMessage(file.exists() ? NOTIFICATION_SUCCESS : NOTIFICATION_FAILED);
                // The short delay lets the installer start before the completion notification is
                // posted.
                getUpdataHandler(DouyuDownService.this).sendMessageDelayed(msg, 50);
                getUpdataHandler(DouyuDownService.this).postDelayed(() -> {
                    if (MainActivity.mCheckApp != null)
                        MainActivity.mCheckApp.unBindService();
                }, 5000);
            }
        }, file1);
    }

    /**
     * Rejected packages are deleted and never offered. The FileProvider authority is the package
     * name plus ".provider", so it must match the provider declared for this app.
     */
    public void installApk(File file) {
        Uri uri;
        try {
            if (!isSignedLikeThisApp(file)) {
                file.delete();
                return;
            }
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            mIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0 && installed.signatures != null
                    && new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public class UpdataHandler extends Handler {
        public UpdataHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored.
            switch (msg.what) {
                case NOTIFICATION_SUCCESS:
                    handleUpdateSuccess(DouyuDownService.this);
                    break;
                case NOTIFICATION_FAILED:
                    handleUpdateFailed(DouyuDownService.this);
                    break;
            }
            super.handleMessage(msg);
        }
    }


    private void handleNotificationProcess(int process) {
        // Example: progress 42 shows "企鹅体育正在下载42%", with the bar at 42.
        NotificationUtils.updateNotification(01, "企鹅体育正在下载" + process + "%", process);
    }

    /**
     * A static entry point so the anonymous download listener can reach the instance method.
     */
    public static void updateProcessNotification(DouyuDownService mBase, int process) {
        mBase.handleNotificationProcess(process);
    }


    public static void handleUpdateFailed(DouyuDownService mBase) {
        mBase.handleNotificationUpdateFailed();
    }

    private void handleNotificationUpdateFailed() {
        Context con = DouyuDownService.context;
        // When only the download failed, this may still be the service intent set in onCreate.
        Intent intent = mIntent;
        PushAutoTrackHelper.hookIntentGetActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationUtils.setInfoNotification(con, 01, "下载失败", "企鹅体育更新包下载失败,请重新下载",
                "下载失败", pendingIntent);
    }

    private void handleNotificationUpdateSuccess() {
        Context con = DouyuDownService.context;
        // After a successful install launch, this is the install intent that installApk built.
        Intent intent = mIntent;
        PushAutoTrackHelper.hookIntentGetActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationUtils.setInfoNotification(con, 01, "下载完成", "企鹅体育更新包下载完成,点击安装",
                "下载完成", pendingIntent);
    }

    public static void handleUpdateSuccess(DouyuDownService mBase) {
        mBase.handleNotificationUpdateSuccess();
    }

    /**
     * Gives callbacks the handler created in onCreate; it is null if called before then.
     */
    public static UpdataHandler getUpdataHandler(DouyuDownService douyuDownService) {
        return douyuDownService.mUpdataHandler;
    }
}
