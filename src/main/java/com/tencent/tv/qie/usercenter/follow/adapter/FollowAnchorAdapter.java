/*
 * Binds recommended anchors into rows with a circular avatar, name, description and a yellow
 * rounded follow button. The follow button only opens login with a fixed label and page name.
 * Tapping the container starts the anchor's room through SwitchUtil with the row's current adapter
 * position. Both taps are recorded by the auto-track helper.
 */
package com.tencent.tv.qie.usercenter.follow.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.usercenter.follow.bean.AnchorRecoBean;
import com.tencent.tv.qie.util.KotlinExtendFuncKt;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ShapeUtils;
import tv.douyu.login.activity.LoginManagerActivity;

/**
 * 关注 - 推荐的
 */
public final class FollowAnchorAdapter extends BaseQuickAdapter<AnchorRecoBean, BaseViewHolder> {

    public FollowAnchorAdapter() {
        super(R.layout.item_follow_reco_anchor);
    }

    public static void jumpToLogin(View v) {
        LoginManagerActivity.Companion.jumpf("关注", "FollowRecoFragment");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The position is read at click time, so it reflects inserts or removals since binding; a row
     * already removed reports NO_POSITION, -1.
     */
    public static void playAnchorRoom(AnchorRecoBean anchorRecoBean, BaseViewHolder helper, View v) {
        SwitchUtil.play(anchorRecoBean.showStyle, anchorRecoBean.roomId, null, "关注", helper.getAdapterPosition());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void convert(@NotNull final BaseViewHolder helper, @NotNull final AnchorRecoBean anchorRecoBean) {
        final ImageView imageView = (ImageView) helper.getView(R.id.iv_avatar);
        // Glide decodes a bitmap, crops it to a circle, and shows a round placeholder until the
        // avatar built from the uid loads.
        Glide.with(imageView)
                .asBitmap()
                .circleCrop()
                .placeholder(R.drawable.bg_see_more_round_white)
                .load(QieNetClient.getUserAvatar(anchorRecoBean.uid))
                .into(imageView);
        helper.setText(R.id.mAnchorName, anchorRecoBean.nickname);
        helper.setText(R.id.tv_anchor_info, anchorRecoBean.descs);
        final TextView textView = (TextView) helper.getView(R.id.tv_follow);
        // A 14dp-radius rounded rectangle in a fixed yellow, #FFE125, rebuilt on every bind.
        textView.setBackground(ShapeUtils.getRoundRectDrawable(KotlinExtendFuncKt.getDp(14),
                Color.parseColor("#FFE125"),
                true,
                0));
        textView.setOnClickListener(FollowAnchorAdapter::jumpToLogin);
        ConstraintLayout constraintLayout = ((ConstraintLayout) helper.getView(R.id.cl_container));
        // The lambda captures the holder rather than a position, so the position is looked up only
        // when tapped.
        constraintLayout.setOnClickListener(v -> playAnchorRoom(anchorRecoBean, helper, v));
    }
}
