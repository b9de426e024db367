/*
 * Stand-in for MagicaSakura's ThemeUtils: holds the app's colour switcher, which maps colour
 * resources to the current theme's colours, and re-tints the Tint* views of an activity.
 */
package com.bilibili.magicasakura.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bilibili.magicasakura.widgets.Tintable;

public class ThemeUtils {
    private static switchColor mSwitchColor;

    public interface switchColor {
        int replaceColorById(Context context, int colorId);

        int replaceColor(Context context, int color);
    }

    public static void setSwitchColor(switchColor switchColor) {
        mSwitchColor = switchColor;
    }

    /** The theme's colour for this colour resource (the resource's own colour without a switcher). */
    @SuppressWarnings("deprecation")
    public static int replaceColorById(Context context, int colorId) {
        if (mSwitchColor != null) {
            return mSwitchColor.replaceColorById(context, colorId);
        }
        return context.getResources().getColor(colorId);
    }

    /** Tints every Tint* view of the activity again, after the theme changed. */
    public static void refreshUI(Activity activity) {
        if (activity == null || activity.getWindow() == null) return;
        refreshView(activity.getWindow().getDecorView());
    }

    private static void refreshView(View view) {
        if (view instanceof Tintable) {
            ((Tintable) view).tint();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                refreshView(group.getChildAt(i));
            }
        }
    }
}
