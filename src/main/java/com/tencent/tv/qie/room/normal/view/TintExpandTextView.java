package com.tencent.tv.qie.room.normal.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.tencent.tv.qie.player.ui.ExpandTextView;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;

/**
 * The folding room description, coloured for the room's look: 0 and 1 dark words (RoomInfoAdapter
 * lays it on a white panel then), 2 the room theme's first auxiliary colour (white without a theme).
 */
public class TintExpandTextView extends ExpandTextView {

    public TintExpandTextView(Context context) {
        super(context);
    }

    public TintExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColorType(int type, RoomThemeInfoBean themeInfo) {
        if (type == 2) {
            String color = themeInfo == null ? "#ffffff" : themeInfo.theme_auxiliary_color1;
            try {
                setTextColor(Color.parseColor(color.startsWith("#") ? color : "#" + color));
            } catch (IllegalArgumentException e) {
                setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            setTextColor(Color.parseColor("#333333"));
        }
    }
}
