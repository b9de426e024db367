/*
 * Small device helpers: read the manufacturer string lowercased in the default locale, test it for
 * one fixed substring, and set a view's background drawable.
 */
package tv.douyu.floating.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.util.Locale;

public class Util {

    /**
     * @return the lowercase name of the device manufacturer
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER.toLowerCase(Locale.getDefault());
    }

    public static boolean isOnePlus() {
        return getManufacturer().contains("oneplus");
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
