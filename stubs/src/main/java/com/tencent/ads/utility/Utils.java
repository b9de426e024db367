// Stand-in for the Tencent ad SDK's helpers (com.tencent.ads.utility): the app context and screen
// density, taken from the running application, and the small URL, asset and view helpers the ad
// views use.
package com.tencent.ads.utility;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public final class Utils {
    public static Context CONTEXT = currentApplication();

    public static float sDensity = 1f;

    private Utils() {
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static void initParams(Context context) {
        if (context == null) {
            return;
        }
        CONTEXT = context.getApplicationContext();
        sDensity = context.getResources().getDisplayMetrics().density;
    }

    public static boolean isNumeric(String s) {
        return !TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s);
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static String getValueFromLink(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** No domain block list is given here, so no address is blocked. */
    public static boolean isIntercepted(String url) {
        return false;
    }

    public static Drawable drawableFromAssets(String path, float scale) {
        if (CONTEXT == null) {
            return null;
        }
        try (InputStream in = CONTEXT.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            if (scale > 0 && scale != 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            return new BitmapDrawable(CONTEXT.getResources(), bitmap);
        } catch (IOException e) {
            return null;
        }
    }

    public static Activity getActivity(ViewGroup view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void shortToast(String text) {
        if (CONTEXT != null) {
            Toast.makeText(CONTEXT, text, Toast.LENGTH_SHORT).show();
        }
    }
}
