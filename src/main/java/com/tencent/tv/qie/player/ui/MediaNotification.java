/*
 * Each enable call adds one lifecycle observer to the activity. On ON_STOP the observer calls
 * show, which either posts at once (no avatar) or first fetches the avatar through Fresco and
 * posts from the callback. On ON_START and ON_DESTROY it calls cancel, and on ON_DESTROY it also
 * unregisters itself. All rooms share one notification id, so at most one such notification exists
 * and the latest post replaces any earlier one.
 */
package com.tencent.tv.qie.player.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieNetClient;

/**
 * While a room is open, leaving its screen keeps the stream playing and shows an ongoing
 * notification (anchor avatar, room name and nick) that brings the screen back; returning to the
 * screen or closing it removes the notification. Live rooms do so only when background play is on
 * in the player settings, voice rooms always.
 */
public class MediaNotification {
    /**
     * Every post and cancel uses this single id, so cancel removes the notification whichever room
     * posted it.
     */
    private static final int NOTIFICATION_ID = 0x3E9;
    /**
     * Used both to create the channel on Android O and later and to build the notification, so the
     * two must match.
     */
    private static final String CHANNEL_ID = "qie01";

    public static void enableBackgroundPlay(FragmentActivity activity, String ownerUid, String name, String nick) {
        // The avatar is always a non-null URL here, so show always goes through the image fetch.
        observe(activity, false, QieNetClient.BASE_AVATAR_URL + "uid=" + ownerUid, name, nick);
    }

    public static void enableVoiceBackgroundPlay(FragmentActivity activity) {
        // Voice rooms pass no avatar, so the notification is posted at once with the default round
        // avatar.
        observe(activity, true, null, activity.getTitle() == null ? null : activity.getTitle().toString(), null);
    }

    private static void observe(final FragmentActivity activity, final boolean always, final String avatar,
                                final String title, final String subtitle) {
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onStop() {
                // A stop caused by closing the room shows nothing; background play is checked at
                // each stop, so changing the setting takes effect on the next stop.
                if (!activity.isFinishing() && (always || Config.getInstance().isBackgroundPlay())) {
                    show(activity, avatar, title, subtitle);
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onStart() {
                cancel(activity);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                cancel(activity);
                // Removing itself keeps the destroyed activity from staying registered with its
                // lifecycle.
                activity.getLifecycle().removeObserver(this);
            }
        });
    }

    private static void show(final FragmentActivity activity, String avatar, final String title, final String subtitle) {
        if (avatar == null) {
            post(activity, null, title, subtitle);
            return;
        }
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(avatar)), activity);
        // Callbacks run on the UI thread, so post reads the lifecycle state on the main thread. A
        // null bitmap or a failed fetch both fall back to the default avatar.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                post(activity, bitmap, title, subtitle);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                post(activity, null, title, subtitle);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private static void post(FragmentActivity activity, Bitmap cover, String title, String subtitle) {
        // The avatar arrives later than ON_STOP; by then the user may be back.
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) || activity.isFinishing()) {
            return;
        }
        RemoteViews remoteViews = new RemoteViews(activity.getPackageName(), R.layout.view_media_notification);
        remoteViews.setTextViewText(R.id.notify_title, title);
        remoteViews.setTextViewText(R.id.notify_subtitle, subtitle);
        // The layout's play control is hidden; the notification only brings the screen back.
        remoteViews.setViewVisibility(R.id.notify_play, View.GONE);
        if (cover != null) {
            remoteViews.setImageViewBitmap(R.id.cover_iv, cover);
        } else {
            remoteViews.setImageViewResource(R.id.cover_iv, com.torvevia.task.R.drawable.image_avatar_round);
        }
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent per activity class.
        // FLAG_IMMUTABLE is required from Android 12.
        PendingIntent contentIntent = PendingIntent.getActivity(activity, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance, so the notification makes no sound.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "qie", NotificationManager.IMPORTANCE_LOW));
        }
        // setOngoing keeps the user from swiping it away, so only cancel removes it.
        Notification notification = new NotificationCompat.Builder(activity, CHANNEL_ID)
                .setContent(remoteViews)
                .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build();
        nm.notify(NOTIFICATION_ID, notification);
    }

    private static void cancel(Context context) {
        // The application context is used, so cancel works with any context passed in.
        NotificationManager nm = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(NOTIFICATION_ID);
    }
}
