/*
 * Keeps the process in the foreground while screen capture runs. Each start command builds a
 * low-importance notification and promotes the service with it, and onDestroy removes that
 * notification. The service cannot be bound, so only start and stop calls control it.
 */
package tv.douyu.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

/**
 * 录屏直播期间的前台服务，系统要求屏幕采集在前台服务中进行
 */
public class MediaService extends Service {

    private static final String CHANNEL_ID = "screen_live";
    private static final int NOTIFICATION_ID = 0x5C12;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder;
        // Android 8.0 and later require a channel. Creating a channel with an id that already
        // exists leaves that channel in place, so repeated starts do not add channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "录屏直播", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle("正在录屏直播")
                .build();
        // From Android 10 the media-projection type is passed, which allows screen capture from
        // this service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        // If the system kills the process, the service is not restarted on its own.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
