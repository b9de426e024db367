/*
 * Supplies colour replacements for the magicasakura ThemeUtils switchColor callbacks so that a
 * room's theme recolours tinted views. changeTheme stores the bean in the static currentTheme and
 * asks ThemeUtils to refresh the activity. replaceColorById first maps generic font ids to light
 * or dark variants by theme_hue, then returns parsed theme colours for background, font and
 * indicator ids. getInstance(Context) must run once before the no-argument getInstance can return
 * non-null.
 */
package com.tencent.tv.qie.ui.theme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.tencent.tv.qie.ui.R;

public class RoomThemeManager implements ThemeUtils.switchColor {
    /**
     * Shared by every replaceColorById call; while it is null, plain resource colours are
     * returned.
     */
    public static RoomThemeInfoBean currentTheme;

    public static final int HUE_DEFAULT = 0;
    public static final int HUE_LIGHT = 1;
    public static final int HUE_DARK = 2;

    public static RoomThemeManager mInstance;
    private Context mContext;

    private RoomThemeManager(Context context) {
        // Keeps the application context so the singleton does not hold on to an activity.
        this.mContext = context.getApplicationContext();
    }

    public synchronized static RoomThemeManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RoomThemeManager(context);
        }
        return mInstance;
    }

    public synchronized static RoomThemeManager getInstance() {
        return mInstance;
    }

    /**
     * Null or empty input returns 0, which is fully transparent. A missing leading '#' is added,
     * so "FF0000" and "#FF0000" give the same colour.
     */
    public static int parseColor(String colorstr) {
        if(TextUtils.isEmpty(colorstr)){
            return 0;
        }
        if (colorstr.startsWith("#")) {
            return Color.parseColor(colorstr);
        }
        return Color.parseColor("#" + colorstr);
    }

    public void changeTheme(RoomThemeInfoBean mRoomTheme, Activity mActivity) {
        currentTheme = mRoomTheme;
        ThemeUtils.refreshUI(mActivity);
    }

    @Override
    public int replaceColor(Context context, int i) {
        // Raw colour values pass through unchanged; only resource-id lookups are themed.
        return i;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public int replaceColorById(Context context, int colorid) {
        if (currentTheme != null) {
            // Only HUE_DARK picks the dark font variant; HUE_DEFAULT and HUE_LIGHT both get the
            // light one.
            if (colorid == R.color.theme_main_font_primary) {
                //主要字体的颜色
                colorid = R.color.theme_light_font_primary;
                if (currentTheme.theme_hue == HUE_DARK) {
                    colorid = R.color.theme_dark_font_primary;
                }
            } else if (colorid == R.color.theme_main_font_secondary) {
                //次要字体的颜色
                colorid = R.color.theme_light_font_secondary;
                if (currentTheme.theme_hue == HUE_DARK) {
                    colorid = R.color.theme_dark_font_secondary;
                }
            }

            // A colour string that Color.parseColor rejects lands in the catch and falls back to
            // the resource colour below; an empty field returns 0 instead.
            try {
                if (colorid == R.color.theme_bg_color) {
                    return parseColor(currentTheme.theme_main_color);
                }
                if (colorid == R.color.theme_dark_bg_color) {
                    return parseColor(currentTheme.theme_auxiliary_color3);
                }
                if (colorid == R.color.theme_font_primary) {
                    return parseColor(currentTheme.theme_auxiliary_color1);
                }
                if (colorid == R.color.theme_font_secondary) {
                    return parseColor(currentTheme.theme_auxiliary_color2);
                }
                if (colorid == R.color.theme_font_thirdry) {
                    return parseColor(currentTheme.theme_auxiliary_color4);
                }


                if (colorid == R.color.theme_indicator_strok) {
                    return parseColor(currentTheme.theme_auxiliary_color4);
                }
                if (colorid == R.color.theme_indicator_sloid) {
                    return parseColor(currentTheme.theme_main_color);
                }
            } catch (Exception e) {

            }
            // Reached for ids not matched above, including the rewritten light or dark font ids.
            return mContext.getResources().getColor(colorid);
        }
        return mContext.getResources().getColor(colorid);
    }
}
