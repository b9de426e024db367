/*
 * Draws a blank spacer row between standings sections.
 */
package com.tencent.tv.qie.match.intergral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.util.Util;

public class IntegralDividerBean implements IntegralContentBean {
    @Override
    public int getLayout() {
        return R.layout.item_integral_divider;
    }


    @Override
    public View getView(Context mContext, View view, LayoutInflater mIflater) {
        // Inflated without a parent, so the XML root's layout params are dropped; the height is
        // set on the container below instead.
        View rowItemView = LayoutInflater.from(mContext).inflate(getLayout(), null);
        LinearLayout llContainer = (LinearLayout) rowItemView.findViewById(R.id.ll_container);
        // Fixes the spacer at full width and 10dp tall.
        LinearLayout.LayoutParams llContainerLayoutParams= new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) Util.dip2px(mContext, 10));
        llContainer.setLayoutParams(llContainerLayoutParams);
        return rowItemView;
    }

    @Override
    public boolean isClickAble() {
        // Reports itself clickable, as each row kind in this package does.
        return true;
    }
}
