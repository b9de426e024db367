/*
 * Builds and posts local notifications on one app channel, in three forms: a plain info notice
 * with a fixed small icon, a message notice with a small icon chosen by the caller and the
 * launcher bitmap as its large icon, and a progress notice out of 100. Each path picks the
 * channel-aware builder on API 26 and up and fills in a fallback broadcast PendingIntent when none
 * is given. It then gets the manager through createNotificationManager, which caches it and
 * registers the channel on first use, posts the notification and reports the post to
 * PushAutoTrackHelper.onNotify. The last progress builder stays in a static field so
 * updateNotification can repost it with new values.
 */
package com.tencent.tv.qie.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.tv.qie.ui.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationUtils {
    public static final int ID_SHOW_BLOCK_NOTIFICATION = 1001;
    /**
     * User-visible channel name, registered in createNotificationManager on API 26 and up.
     */
    public static final String NAME_LOW_CHANNEL = "示例应用";
    /**
     * Channel id used both by the builders and by the channel registered in
     * createNotificationManager; the two must stay equal so posted notifications land on the
     * registered channel.
     */
    public static final String ID_LOW_CHANNEL = "qie";

    /**
     * Filled by the first createNotificationManager call and reused afterwards; updateNotification
     * reads it directly, without the lazy setup.
     */
    private static NotificationManager sNotificationManager;

    /**
     * Builder from the most recent setProgressNotification call; each such call replaces it, so
     * updateNotification always edits the latest progress notice whatever id it is given.
     */
    static NotificationCompat.Builder builder;

    /**
     * Posts a text notification under id that is dismissed when tapped; posting again with the
     * same id replaces the earlier one.
     */
    @SuppressLint("MutableImplicitPendingIntent")
    public static void setInfoNotification(Context context, int id, CharSequence title, CharSequence msg,
                                              CharSequence tickerText, PendingIntent pendingIntent) {
        NotificationCompat.Builder nb;

        // Below API 26 there are no channels, so the constructor without a channel id is used.
        if(Build.VERSION.SDK_INT >= 26){
            nb = new NotificationCompat.Builder(context, ID_LOW_CHANNEL);
        }else{
            nb = new NotificationCompat.Builder(context);
        }

        // setProgress(0, 0, false) clears any progress bar, leaving only title and text.
        nb.setSmallIcon(R.drawable.friend_top_notice).setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true).setProgress(0, 0, false);
        // A null or empty ticker is skipped.
        if (!TextUtils.isEmpty(tickerText)) {
            nb.setTicker(tickerText);
        }
        if (pendingIntent != null) {
            nb.setContentIntent(pendingIntent);
        }else{
            // With no caller intent, an empty broadcast intent (request code 0, immutable,
            // update-current) is wrapped as the content intent, and PushAutoTrackHelper receives
            // the same arguments before and after the PendingIntent is created.
            Intent broadcastIntent = new Intent();
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntentTemp = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntentTemp, context, 0, broadcastIntent, PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
            nb.setContentIntent(pendingIntentTemp);
        }
        // Getting the manager before notify also registers the channel on first use, which API 26
        // and up need before a notification on it is shown.
        NotificationManager nm = createNotificationManager(context);
        Notification notification = nb.build();
        nm.notify(id, notification);
        // Reported after notify with the same manager, id and notification.
        PushAutoTrackHelper.onNotify(nm,id,notification);
    }
    /**
     * Forwards a null pendingIntent, so the fallback broadcast intent is used.
     */
    public static void setMessageNotification(Context context, int id, int defaultSmallIcon, CharSequence title, CharSequence msg,
                                              CharSequence tickerText) {
        setMessageNotification(context, id, defaultSmallIcon, title, msg,
                tickerText, null);
    }

    /**
     * Shortest form; passes a null ticker, which the full overload skips.
     */
    public static void setMessageNotification(Context context, int id, int defaultSmallIcon, CharSequence title, CharSequence msg
                                            ) {
        setMessageNotification(context, id, defaultSmallIcon, title, msg,
                null);
    }

    /**
     * Same flow as setInfoNotification, except that the small icon comes from the caller and the
     * launcher drawable is decoded into a large icon on every call.
     */
    @SuppressLint("MutableImplicitPendingIntent")
    public static void setMessageNotification(Context context, int id, int defaultSmallIcon, CharSequence title, CharSequence msg,
                                              CharSequence tickerText, PendingIntent pendingIntent) {

        NotificationCompat.Builder nb;

        if(Build.VERSION.SDK_INT >= 26){
            nb = new NotificationCompat.Builder(context, ID_LOW_CHANNEL);
        }else{
            nb = new NotificationCompat.Builder(context);
        }

        nb.setSmallIcon(defaultSmallIcon).setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.icon_launcher)).setContentTitle(title).setContentText(msg)
                .setAutoCancel(true).setProgress(0, 0, false);
        if (!TextUtils.isEmpty(tickerText)) {
            nb.setTicker(tickerText);
        }
        if (pendingIntent != null) {
            nb.setContentIntent(pendingIntent);
        }else{
            Intent broadcastIntent = new Intent();
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntentTemp = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntentTemp, context, 0, broadcastIntent, PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
            nb.setContentIntent(pendingIntentTemp);
        }
        NotificationManager nm = createNotificationManager(context);
        Notification notification = nb.build();
        nm.notify(id, notification);
        PushAutoTrackHelper.onNotify(nm,id,notification);
    }

    /**
     * Forwards a null pendingIntent, so the fallback broadcast intent is used.
     */
    public static void setProgressNotification(Context context, int id, CharSequence title, CharSequence tickerText, int progress) {
        setProgressNotification(context, id, title, tickerText, progress, null);
    }

    public static void setProgressNotification(Context context, int id, CharSequence title, int progress) {
        setProgressNotification(context, id, title, null, progress);
    }

    /**
     * Starts or restarts a progress notice out of 100 and stores its builder for
     * updateNotification; only a title is set, no content text.
     */
    @SuppressLint("MutableImplicitPendingIntent")
    public static void setProgressNotification(Context context, int id, CharSequence title, CharSequence tickerText,
                                               int progress, PendingIntent pendingIntent) {
        if(Build.VERSION.SDK_INT >= 26){
            builder = new NotificationCompat.Builder(context, ID_LOW_CHANNEL);
        }else{
            builder = new NotificationCompat.Builder(context);
        }
        // Progress 0 shows an indeterminate bar; any other value draws a determinate one, e.g. 40
        // fills 40 of 100. Only exactly 100 makes the notice dismiss on tap.
        builder.setSmallIcon(R.drawable.friend_top_notice).setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.icon_launcher)).setContentTitle(title)
                .setProgress(100, progress, progress == 0).setAutoCancel(progress == 100);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        } else {
            Intent broadcastIntent = new Intent();
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntentTemp = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntentTemp, context, 0, broadcastIntent, PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntentTemp);
        }
        if (!TextUtils.isEmpty(tickerText)) {
            builder.setTicker(tickerText);
        }

        NotificationManager nm = createNotificationManager(context);
        Notification notification = builder.build();
        nm.notify(id, notification);
        PushAutoTrackHelper.onNotify(nm,id,notification);
    }

    /**
     * Reposts the stored progress builder under id; does nothing until setProgressNotification has
     * run, and that call has also cached the manager read below.
     */
    public static void updateNotification(int id, CharSequence title, int progress) {
        if (builder == null) {
            return;
        }

        // A negative progress keeps the title and bar unchanged and just reposts. Here 0 draws an
        // empty determinate bar rather than an indeterminate one, and auto-cancel keeps the value
        // chosen when the builder was created.
        if (progress >= 0) {
            builder.setContentTitle(title);
            builder.setProgress(100, progress, false);
        }

        NotificationManager nm = sNotificationManager;
        Notification notification = builder.build();
        nm.notify(id, notification);
        PushAutoTrackHelper.onNotify(nm,id,notification);
    }

    /**
     * Goes through createNotificationManager, so the cache is filled if this is the first call.
     */
    public static void cancelNotification(Context context, int id) {
        createNotificationManager(context).cancel(id);
    }

    /**
     * Removes every notification this app has posted.
     */
    public static void cancelNotification(Context context) {
        createNotificationManager(context).cancelAll();
    }

    /**
     * Returns the cached manager. On the first call it instead fetches the manager from the given
     * context and, on API 26 and up, registers the channel at default importance, so registration
     * runs only on a call that finds the cache empty.
     */
    private static NotificationManager createNotificationManager(Context context) {
        if (sNotificationManager != null) {
            return sNotificationManager;
        }
        sNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            //显示的名称
            String channelName = NAME_LOW_CHANNEL;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(ID_LOW_CHANNEL, channelName, importance);

            List<NotificationChannel> list = new ArrayList<>();
            list.add(channel);
            sNotificationManager.createNotificationChannels(list);
        }
        return sNotificationManager;
    }
}
