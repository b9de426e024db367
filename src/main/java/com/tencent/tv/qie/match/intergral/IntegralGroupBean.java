/*
 * Renders a section title row and implements StickyHeader so the sticky layout manager can treat
 * it as a header.
 */
package com.tencent.tv.qie.match.intergral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.exposed.StickyHeader;
import com.tencent.tv.qie.util.Util;

/**
 * desc:积分榜 “C组、D组”类型
 */
public class IntegralGroupBean implements IntegralContentBean, StickyHeader {

    private IGroupBean mGroupBean;

    public IntegralGroupBean(IGroupBean groupBean) {
        mGroupBean = groupBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_integral_group;
    }

    @Override
    public View getView(Context mContext, View view, LayoutInflater mIflater) {
        // A new view is inflated on every call; nothing is reused across rows.
        View rowItemView = LayoutInflater.from(mContext).inflate(getLayout(), null);
        LinearLayout llContainer = (LinearLayout) rowItemView.findViewById(R.id.ll_container);
        // Fixed at full width and 30dp tall, whatever the title length.
        LinearLayout.LayoutParams llContainerLayoutParams= new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) Util.dip2px(mContext, 30));
        llContainer.setLayoutParams(llContainerLayoutParams);
        TextView tvGroupName = (TextView) rowItemView.findViewById(R.id.tv_group_name);
        // The title is never empty here, since mergeData only builds this bean for non-empty
        // titles.
        tvGroupName.setText(mGroupBean.getGroupName());
        return rowItemView;
    }

    @Override
    public boolean isClickAble() {
        return true;
    }
}
