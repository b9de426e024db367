/*
 * Sets the danmu chat style used in the landscape live view. The constructor fixes text size 14,
 * line spacing 4 and the second special color. The normal and first special colors are looked up
 * from the current room theme on every read. ColorDrawable backgrounds are swapped for the theme's
 * auxiliary color whenever a theme is active.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.qiedanmu.style.ChatBean;
import com.tencent.tv.qie.ui.theme.RoomThemeManager;

import org.jetbrains.annotations.Nullable;

/**
 * 弹幕自定义
 */
public final class LiveChatBean extends ChatBean {

    @Nullable
    private Drawable bgDrawable;
    private int normalColor = 0xff333333;
    private int specialColor1 = 0xff6fa9d0;

    public LiveChatBean() {
        super();
        this.setSpecialColor2(0xff6fa9d0);

        setTextSize(14);
        setLineSpace(4);
    }

    @Override
    @Nullable
    public Drawable getBgDrawable() {
        return bgDrawable;
    }

    @Override
    public void setBgDrawable(@Nullable Drawable drawable) {
        // Only ColorDrawable backgrounds are themed; null and other drawable types are stored as
        // given. For example, a ColorDrawable passed while RoomThemeManager.currentTheme is set is
        // replaced by a new ColorDrawable of theme_auxiliary_color4, so the passed color is
        // dropped. With no theme, the passed drawable is kept.
        if (drawable != null && drawable instanceof ColorDrawable) {
            if (RoomThemeManager.currentTheme == null) {
                bgDrawable = drawable;
            } else {
                bgDrawable = new ColorDrawable(RoomThemeManager.parseColor(RoomThemeManager.currentTheme.theme_auxiliary_color4));
            }
        } else {
            this.bgDrawable = drawable;
        }
    }

    @Override
    public int getNormalColor() {
        // Resolved from the theme manager on each call, so a theme change shows on the next read.
        // The stored normalColor field plays no part in this result.
        return RoomThemeManager.getInstance().replaceColorById(null, R.color.theme_main_font_primary);
    }

    @Override
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    @Override
    public int getSpecialColor1() {
        // Read from the theme's secondary font color on each call, in the same way as
        // getNormalColor.
        return RoomThemeManager.getInstance().replaceColorById(null, R.color.theme_main_font_secondary);
    }

    @Override
    public void setSpecialColor1(int specialColor1) {
        this.specialColor1 = specialColor1;
    }
}
