package com.tencent.tv.qie.usercenter.setting.view;

import android.graphics.drawable.StateListDrawable;

/**
 * The stops of a GBSlideBar: how many, the marker of each (its selected state marks the chosen
 * stop) and an optional label with its colour (0 keeps the default).
 */
public interface GBSlideBarAdapter {
    int getCount();

    StateListDrawable getItem(int position);

    String getText(int position);

    int getTextColor(int position);
}
