// Stand-in for part of the Meizu push SDK (no registry serves it). Push is not rebuilt: the base of
// the notification builders that set a style.
package com.meizu.z;

import android.app.Notification;
import android.content.Context;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;

public class a_2 {
    protected final Context a;

    public a_2(Context context, PushNotificationBuilder builder) {
        this.a = context;
    }

    /** Sets the notification style; the base sets none. */
    public void p(Notification.Builder builder, MessageV3 messageV3) {
    }
}
