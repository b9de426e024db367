/*
 * Posts one auto-cancelling notification per received alarm, with the app's icon and its launch
 * intent as the tap action.
 */
package tv.douyu.framework.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 赛事开始提醒的闹钟到点：用闹钟带的 id、title、subtitle 发一条通知，点通知打开应用
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "competition_alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The id is both the notification id and the PendingIntent request code, so different ids
        // get separate notifications and tap intents, and a repeated id replaces the earlier one.
        int id = intent.getIntExtra("id", 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification needs a channel; creating one that already exists
            // leaves it unchanged.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "赛事提醒", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent the notification opens nothing when tapped.
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("subtitle"))
                .setAutoCancel(true)
                .build());
    }
}
