// Stand-in for part of the Meizu push SDK (no registry serves it). Push is not rebuilt: the base of
// the notification builders with custom views; it fetches the images they show.
package com.meizu.b0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class c_2 {
    protected final Context a;

    public c_2(Context context, PushNotificationBuilder builder) {
        this.a = context;
    }

    /** Fills in the custom views; the base adds none. */
    public void i(Notification notification, MessageV3 messageV3, PendingIntent pendingIntent) {
    }

    /** Downloads an image; null on failure. */
    protected Bitmap d(String url) {
        if (url == null) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** True when the custom views cannot be used; the builder then keeps the plain layout. */
    protected boolean j() {
        return a == null;
    }
}
