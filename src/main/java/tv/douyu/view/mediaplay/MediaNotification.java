/*
 * Shows an ongoing notification for a room while playback moves to the background, and removes it
 * again. The first enterBackground loads the room avatar through the Fresco pipeline and, on
 * success or failure, calls the second overload. That overload builds a custom RemoteViews layout
 * with title, nickname, cover and a play button, posts it under a fixed id and registers a
 * MediaOperateBroadcastReceiver for the play button's broadcast. stopBackgrond cancels that id and
 * unregisters the receiver. The static receiver field means repeated enterBackground calls
 * register once and simply replace the notification.
 */
package tv.douyu.view.mediaplay;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.tv.qie.R;
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.framework.broadcast.MediaOperateBroadcastReceiver;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.portraitlive.ui.activity.PortraitPlayerActivity;

public class MediaNotification {
    /**
     * Extra key under which the play button's broadcast intent carries its operation code.
     */
    public static final String OPTCODE = "OperateCode";
    /**
     * Fixed id shared by notify and cancel, so each post replaces the previous notification and
     * stopBackgrond removes it.
     */
    private static final int notificationId = 0x3E9;
    /**
     * Set true after a notification is posted and false when it is cancelled.
     */
    public static boolean isBackground = false;

    /**
     * Holds the registered receiver so it is registered only once and can be unregistered later;
     * stopBackgrond resets it to null.
     */
    private static MediaOperateBroadcastReceiver receiver = null;

    /**
     * Nothing is posted when bean is null or its avatar is empty. Otherwise the notification
     * appears only after the image request finishes.
     */
    public static void enterBackground(final Activity activity, final RoomBean bean, final boolean playing) {
        if (bean != null) {
            String avatar = bean.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                // The size parameter is removed and an hour counter is appended, so the requested
                // URI changes once per hour; for example, at 7,200,000 ms since the epoch the
                // suffix is &time=2.
                avatar = avatar.replace("&size=big", "") + "&time=" + System.currentTimeMillis() / (1000 * 60 * 60);
                Uri uri = Uri.parse(avatar);
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, activity);
                // Both outcomes post the notification, with a null bitmap on failure. The
                // immediate UI-thread executor delivers the callback on the main thread.
                dataSource.subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                        enterBackground(activity, bean, bitmap, playing);
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        enterBackground(activity, bean, null, playing);
                    }
                }, UiThreadImmediateExecutorService.getInstance());
            }
        }
    }

    /**
     * Requires a non-null bean. The bitmap may be null, in which case a default avatar drawable is
     * shown instead.
     */
    public static void enterBackground(final Activity activity, RoomBean bean, Bitmap bitmap, boolean playing) {
        RemoteViews remoteViews = new RemoteViews(activity.getPackageName(), R.layout.view_media_notification);
        // The action string is built from the package name so the play button's broadcast matches
        // the IntentFilter registered below.
        String actionName = activity.getPackageName() + ":MediaOperate";
        Intent intentOpt = new Intent(actionName);
        intentOpt.putExtra(OPTCODE, 14);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each call.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 1, intentOpt, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.notify_play, pendingIntent);
        remoteViews.setTextViewText(R.id.notify_title, bean.getName());
        remoteViews.setTextViewText(R.id.notify_subtitle, bean.getNick());
        // The icon reflects the state passed in: play_start when not playing, play_suspend while
        // playing.
        if (!playing) {
            remoteViews.setImageViewResource(R.id.notify_play, R.drawable.play_start);
        } else {
            remoteViews.setImageViewResource(R.id.notify_play, R.drawable.play_suspend);
        }
        // For PortraitPlayerActivity the play button is hidden, so only tapping the notification
        // body does anything.
        if (activity instanceof PortraitPlayerActivity) {
            remoteViews.setViewVisibility(R.id.notify_play, View.GONE);
        }

        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.cover_iv, bitmap);
        } else {
            remoteViews.setImageViewResource(R.id.cover_iv, com.torvevia.task.R.drawable.image_avatar_round);
        }

        Intent intent = new Intent();
        // Tapping the notification targets the calling activity's own class.
        intent.setClass(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        PendingIntent pIntent = PendingIntent.getActivity(activity, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        // Android O and later require a channel, and creating one that already exists has no
        // effect, so repeating this on each call changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel("qie01", "qie", NotificationManager.IMPORTANCE_LOW));
            notification = new Notification.Builder(activity)
                    .setChannelId("qie01")
                    .setContent(remoteViews)
                    .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon)
                    .setContentIntent(pIntent)
                    .setOngoing(true).build();
        } else {
            notification = new NotificationCompat.Builder(activity)
                    .setContent(remoteViews)
                    .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon)
                    .setContentIntent(pIntent)
                    .setOngoing(true).build();
        }
        // The notification is ongoing, so the user cannot swipe it away; stopBackgrond removes it.
        nm.notify(notificationId, notification);

        isBackground = true;
        // Registered on the application context so the registration is not tied to the activity;
        // later calls reuse it.
        if (receiver == null) {
            receiver = new MediaOperateBroadcastReceiver();
            IntentFilter filter = new IntentFilter(actionName);
            activity.getApplicationContext().registerReceiver(receiver, filter);
        }
        MobclickAgent.onEvent(activity, "player_backstage_count");
    }

    /**
     * Cancels the notification, clears isBackground and unregisters the receiver if one is held.
     * An unregister failure is logged and the field is still cleared, so the next enterBackground
     * registers again.
     */
    public static void stopBackgrond(Context context) {
        NotificationManager nm = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(notificationId);
        isBackground = false;
        if (receiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception e) {
                LogUtil.w("MediaNotification", e.toString());
            }
            receiver = null;
        }
    }

}
