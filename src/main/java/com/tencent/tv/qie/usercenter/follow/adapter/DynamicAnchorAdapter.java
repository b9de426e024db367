/*
 * Binds each followed anchor into a reused recommendation row showing only avatar and nickname,
 * with the name and follow views hidden. Tapping a row opens that anchor's contribution page by
 * uid and records the click with the auto-track helper.
 */
package com.tencent.tv.qie.usercenter.follow.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.usercenter.follow.activity.NewContributeActivity;
import com.tencent.tv.qie.usercenter.follow.bean.DynamicAnchorBean;

import org.jetbrains.annotations.NotNull;

/**
 * 动态 - 关注的主播
 */
public final class DynamicAnchorAdapter extends BaseQuickAdapter<DynamicAnchorBean, BaseViewHolder> {

    public DynamicAnchorAdapter() {
        super(R.layout.layout_follow_reco_anchor);
    }

    public static void jumpToAnchor(DynamicAnchorBean dynamicAnchorBean, View v) {
        NewContributeActivity.Companion.jump(dynamicAnchorBean.uid, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void convert(@NotNull final BaseViewHolder helper, @NotNull final DynamicAnchorBean dynamicAnchorBean) {
        final SimpleDraweeView imageView = (SimpleDraweeView) helper.getView(R.id.mIcon1);
        // The avatar address is built from the uid, not stored in the bean.
        imageView.setImageURI(QieNetClient.getUserAvatar(dynamicAnchorBean.uid));
        helper.setText(R.id.mDesc, dynamicAnchorBean.nickname);
        // setGone with false hides these views in the shared layout.
        helper.setGone(R.id.mName, false);
        helper.setGone(R.id.mAddFollow, false);
        if (helper.itemView != null) {
            // Set on each bind because rows are recycled, so the listener must capture the bean
            // now bound.
            helper.itemView.setOnClickListener(v -> jumpToAnchor(dynamicAnchorBean, v));
        }
    }
}
