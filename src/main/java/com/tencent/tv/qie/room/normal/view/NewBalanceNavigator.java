package com.tencent.tv.qie.room.normal.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The tab strip of the room info panel. With wrap content on, each tab is as wide as its title
 * instead of an equal share of the strip.
 */
public class NewBalanceNavigator extends CommonNavigator {
    private boolean mWrapContent;

    public NewBalanceNavigator(Context context) {
        super(context);
    }

    public void setWrapcontent(boolean wrapContent) {
        mWrapContent = wrapContent;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        LinearLayout titles = getTitleContainer();
        if (!mWrapContent || titles == null) {
            return;
        }
        for (int i = 0; i < titles.getChildCount(); i++) {
            View title = titles.getChildAt(i);
            ViewGroup.LayoutParams lp = title.getLayoutParams();
            if (lp instanceof LinearLayout.LayoutParams) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                ((LinearLayout.LayoutParams) lp).weight = 0;
                title.setLayoutParams(lp);
            }
        }
    }
}
