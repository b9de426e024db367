/*
 * Builds custom notification views that show images: a banner image for the collapsed view and,
 * for the expandable-picture inner style, a second image for the expanded view. Both views use the
 * same layout from `c_2.l(a)`, and each one shows one image view while hiding the other. An
 * optional click target is added when an advertisement install package is given.
 */
package com.meizu.z;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.notification.model.styleenum.InnerStyleLayout;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class b_2 extends com.meizu.b0.c_2 {


    public b_2(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }

    @Override
    public void i(Notification notification, MessageV3
            messageV3, PendingIntent pendingIntent) {
        // On builds where this check fails, the notification's views are left untouched.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            Bitmap bitmap = d(messageV3.getNotificationStyle().getBannerImageUrl());
            // A null bitmap or a true `j()` returns before any view is built.
            if (j() || bitmap == null) {
                return;
            }
            RemoteViews contentView = new RemoteViews(a.getPackageName(), com.meizu.d0.c_2.l(a));
            contentView.setImageViewBitmap(com.meizu.d0.c_2.i(a), bitmap);
            contentView.setViewVisibility(com.meizu.d0.c_2.j(a), View.GONE);
            contentView.setViewVisibility(com.meizu.d0.c_2.i(a), View.VISIBLE);
            // This is set before the expandable branch, so an early return there still leaves the
            // banner in place.
            notification.contentView = contentView;

            if (messageV3.getNotificationStyle().getInnerStyle() == InnerStyleLayout.EXPANDABLE_PIC.getCode()) {
                // 大图模式
                bitmap = d(messageV3.getNotificationStyle().getExpandableImageUrl());
                if (j() || bitmap == null) {
                    return;
                }
                RemoteViews expandableHolder = new RemoteViews(a.getPackageName(),
                        com.meizu.d0.c_2.l(a));
                expandableHolder.setImageViewBitmap(com.meizu.d0.c_2.j(a), bitmap);
                expandableHolder.setViewVisibility(com.meizu.d0.c_2.j(a), View.VISIBLE);
                expandableHolder.setViewVisibility(com.meizu.d0.c_2.i(a), View.GONE);


                // The field holds this same object, so the button changes made below still reach
                // the expanded view.
                notification.bigContentView = expandableHolder;

                // The button is shown only when an advertisement option exists and its install
                // package is non-empty.
                if (messageV3.getAdvertisementOption() != null && !TextUtils.isEmpty(messageV3.getAdvertisementOption().getAdInstallPackage())) {
                    expandableHolder.setViewVisibility(com.meizu.d0.c_2.k(a), View.VISIBLE);
                    expandableHolder.setOnClickPendingIntent(com.meizu.d0.c_2.k(a), pendingIntent);
                }
            }
        }
    }
}
