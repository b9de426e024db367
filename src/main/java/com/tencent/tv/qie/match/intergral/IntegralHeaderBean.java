/*
 * Builds a table's column header row: a 50dp strip inset 12dp on each side, with one label per
 * column sized by that column's percentage of the inset width. The first table of a section gets a
 * rounded-top background, and later tables use plain white.
 */
package com.tencent.tv.qie.match.intergral;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.tv.qie.match.R;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.Util;

/**
 * desc:积分榜表头类型
 */
public class IntegralHeaderBean implements IntegralContentBean {
    private IHeaderBean mHeaderBean;
    private boolean mIsFirst;

    public IntegralHeaderBean(IHeaderBean headerBean, boolean isFirst) {
        mHeaderBean = headerBean;
        mIsFirst = isFirst;
    }

    @Override
    public int getLayout() {
        return R.layout.item_integral_header;
    }

    @Override
    public View getView(Context mContext, View view, LayoutInflater mIflater) {
        View rowItemView = LayoutInflater.from(mContext).inflate(getLayout(), null);
        // Uses the device's real screen width rather than the parent's measured width, so the
        // columns assume the list spans the screen.
        int screenWidth = DeviceUtils.getRealWidth(mContext);//屏幕宽度
        LinearLayout llContainer = (LinearLayout) rowItemView.findViewById(R.id.ll_container);
        LinearLayout.LayoutParams llContainerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) Util.dip2px(mContext, 50));
        llContainerLayoutParams.setMargins((int) Util.dip2px(mContext, 12), 0, (int) Util.dip2px(mContext, 12), 0);
        llContainer.setLayoutParams(llContainerLayoutParams);
        if (mIsFirst) {
            llContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ffffff_top_radius_4));
        } else {
            llContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
        }
        // Example: on a 1080px screen at 3x density the margins take 36px each, leaving 1008px; a
        // column with width "40" gets 403px.
        int containerWidth = screenWidth - (int) Util.dip2px(mContext, 12) * 2;
        for (int i = 0; i < mHeaderBean.getHeads().size(); i++) {
            // width is a whole-number percent; a non-numeric or decimal string makes parseInt
            // throw NumberFormatException.
            float currentItemWidth = Integer.parseInt(mHeaderBean.getHeads().get(i).width) / 100f;
            TextView tvHeader = new TextView(mContext);
            LinearLayout.LayoutParams tvHeaderLayoutParams = new LinearLayout.LayoutParams(
                    (int) (containerWidth * currentItemWidth),
                    (int) Util.dip2px(mContext, 50));
            tvHeader.setText(mHeaderBean.getHeads().get(i).desc);
            // The first column is indented 32dp and left-aligned to sit above the rank, avatar and
            // team name; the other columns are centred over their values.
            if (i == 0) {
                tvHeader.setPadding((int) Util.dip2px(mContext, 32), 0, 0, 0);
                tvHeader.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                tvHeader.setGravity(Gravity.CENTER);
            }
            tvHeader.setTextSize(12);
            tvHeader.setLayoutParams(tvHeaderLayoutParams);
            tvHeader.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02));
            llContainer.addView(tvHeader);
        }
        return rowItemView;
    }

    @Override
    public boolean isClickAble() {
        return true;
    }
}
