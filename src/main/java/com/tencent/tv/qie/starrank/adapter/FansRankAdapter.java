/*
 * Binds the rows of the popular-anchor fans ranking list from FansRankBean items. The constructor
 * maps four view types to layouts, and silver and bronze share a single header layout. convert
 * sends header types to setUiInfo and fills standard rows inline. Both paths show the nickname,
 * the avatar built from the uid by QieNetClient.getUserAvatar, the fans name, the follow state
 * (followMark) and the live state (roomShowStatus). Follow buttons are registered as child-click
 * targets, so taps reach whatever OnItemChildClickListener is set on the adapter; the one
 * implemented here has an empty body.
 */
package com.tencent.tv.qie.starrank.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.starrank.bean.FansRankBean;
import com.tencent.tv.qie.util.Util;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 明星榜 -- 人气主播榜
 */
public final class FansRankAdapter extends BaseMultiItemQuickAdapter<FansRankBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * View-type codes 0 to 3. Each item's reported type must equal one of these.
     */
    private int TYPE_HEADER_GOLD = 0;
    private final int TYPE_HEADER_SLIVER = 1;
    private final int TYPE_HEADER_BRONZE = 2;
    private final int TYPE_NORMAL = 3;

    public FansRankAdapter(@NotNull Context context, @Nullable List<FansRankBean> data) {
        super(data);
        addItemType(TYPE_HEADER_GOLD, R.layout.activity_qie_star_rank_first);
        // Silver and bronze inflate the same layout, so setUiInfo tells them apart by view type to
        // set padding and the medal image.
        addItemType(TYPE_HEADER_SLIVER, R.layout.item_rank_anchor_header);
        addItemType(TYPE_HEADER_BRONZE, R.layout.item_rank_anchor_header);
        addItemType(TYPE_NORMAL, R.layout.item_star_rank_normal);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable FansRankBean item) {
        int TYPE = helper.getItemViewType();
        if (TYPE == TYPE_HEADER_SLIVER) {
            setUiInfo(helper, item);
        } else if (TYPE == TYPE_HEADER_GOLD) {
            setUiInfo(helper, item);
        } else if (TYPE == TYPE_HEADER_BRONZE) {
            setUiInfo(helper, item);
        } else if (TYPE == TYPE_NORMAL) {
            // Standard rows use tv_follow as the follow button, while headers use btn_follow. Only
            // the id registered here produces child-click events for that row.
            helper.addOnClickListener(R.id.tv_follow);
            TextView tvName = helper.getView(R.id.tv_name);
            if (tvName != null) {
                tvName.setText(item != null ? item.nickname : null);
            }
            TextView tvSportType = helper.getView(R.id.tv_sport_type);
            if(tvSportType!=null) {
                tvSportType.setVisibility(View.VISIBLE);
            }
            // iv_fdp is looked up as a TextView despite its id and shows fansName. tv_sport_type
            // shows roomCateName.
            TextView tvFdp = helper.getView(R.id.iv_fdp);
            if(tvFdp!=null) {
                tvFdp.setVisibility(View.VISIBLE);
            }
            tvFdp = helper.getView(R.id.iv_fdp);
            if(tvFdp!=null){
                tvFdp.setText(item != null ? item.fansName : null);
            }
            tvSportType = helper.getView(R.id.tv_sport_type);
            if(tvSportType!=null) {
                tvSportType.setText(item != null ? item.roomCateName : null);
            }

            TextView rank = helper.getView(R.id.tv_rank_index);
            if (rank != null) {
                // The rank comes from the position: layout position 7 shows "8", so the data order
                // must match the ranking.
                rank.setText(String.valueOf(helper.getLayoutPosition() + 1));
            }

            SimpleDraweeView ivAvatar = helper.getView(R.id.iv_avatar);
            if (ivAvatar != null) {
                ivAvatar.setImageURI(QieNetClient.getUserAvatar(item != null ? item.uid : null));
            }

            TextView tvFollow = helper.getView(R.id.tv_follow);
            if(tvFollow!=null) {
                tvFollow.setVisibility(View.VISIBLE);
            }

            // A followMark of 1 shows the followed label and selects the button; any other value,
            // or a null bean, shows the follow label and clears the selection. Setting both states
            // on every bind keeps recycled rows from showing another anchor's state.
            if (item != null && item.followMark == 1) {
                TextView tvFollow2 = helper.getView(R.id.tv_follow);
                if(tvFollow2!=null){
                    tvFollow2.setText("已关注");
                }
                tvFollow2 = helper.getView(R.id.tv_follow);
                if(tvFollow2!=null){
                    tvFollow2.setSelected(true);
                }
            } else {
                TextView tvFollow3 = helper.getView(R.id.tv_follow);
                if(tvFollow3!=null)
                    tvFollow3.setText("关注");
                tvFollow3 = helper.getView(R.id.tv_follow);
                if (tvFollow3 != null) {
                    tvFollow3.setSelected(false);
                }
            }

            // A roomShowStatus of 1 shows the Lottie live tag, and anything else, including a null
            // bean, hides it.
            if (item != null && item.roomShowStatus == 1) {
                LottieAnimationView livingTag = helper.getView(R.id.living_tag);
                if (livingTag != null) livingTag.setVisibility(View.VISIBLE);
            } else {
                LottieAnimationView livingTag = helper.getView(R.id.living_tag);
                if (livingTag != null) livingTag.setVisibility(View.GONE);
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private void setUiInfo(BaseViewHolder helper, FansRankBean item) {
        helper.addOnClickListener(R.id.btn_follow);
        TextView tvName = helper.getView(R.id.tv_name);
        if (tvName != null) {
            tvName.setText(item != null ? item.nickname : null);
        }

        SimpleDraweeView ivAvatar = helper.getView(R.id.iv_avatar);
        if (ivAvatar != null) {
            ivAvatar.setImageURI(QieNetClient.getUserAvatar(item != null ? item.uid : null));
        }
        TextView tvFDP = helper.getView(R.id.iv_fdp);
        if (tvFDP != null) {
            tvFDP.setVisibility(View.VISIBLE);
        }

        tvFDP = helper.getView(R.id.iv_fdp);
        if (tvFDP != null) {
            tvFDP.setText(item != null ? item.fansName : null);
        }
        ViewGroup llContainer = (ConstraintLayout) helper.getView(R.id.cl_container);
        if (TYPE_HEADER_SLIVER == helper.getItemViewType()) {
            // The padding mirrors each card's side of the podium. Silver gets 4.5dp on the right,
            // gold on both sides and bronze on the left, so adjacent cards end up with 4.5dp
            // between them. The (int) cast truncates each converted pixel value.
            llContainer.setPadding(0, 0, (int) Util.dip2px(mContext, 4.5f), 0);
            ImageView ivAvatar2 = helper.getView(R.id.iv_avatar_bg);
            ivAvatar2.setImageResource(R.drawable.icon_silver_medal);
        } else if (TYPE_HEADER_GOLD == helper.getItemViewType()) {
            llContainer.setPadding((int) Util.dip2px(mContext, 4.5f), 0, (int) Util.dip2px(mContext, 4.5f), 0);
            ImageView ivAvatar2 = helper.getView(R.id.iv_avatar_bg);
            ivAvatar2.setImageResource(R.drawable.icon_gold_medal);
        } else if (TYPE_HEADER_BRONZE == helper.getItemViewType()) {
            llContainer.setPadding((int) Util.dip2px(mContext, 4.5f), 0, 0, 0);
            ImageView ivAvatar2 = helper.getView(R.id.iv_avatar_bg);
            ivAvatar2.setImageResource(R.drawable.icon_bronze_medal);
        }


        // Fan headers hide tv_type, so no category is shown in this list's medal cards.
        TextView tvType = helper.getView(R.id.tv_type);
        if(tvType!=null) {
            tvType.setVisibility(View.GONE);
        }

        TextView follow_tv = helper.getView(R.id.btn_follow);
        // Same follow-state rule as standard rows, applied to btn_follow. follow_tv is fetched
        // once and reused for both the text and the selection.
        if (item != null && item.followMark == 1) {
            if (follow_tv != null) {
                follow_tv.setText("已关注");
            }
            if (follow_tv != null) {
                follow_tv.setSelected(true);

            }
        } else {
            if (follow_tv != null) {
                follow_tv.setText("关注");
            }
            if (follow_tv != null) {
                follow_tv.setSelected(false);
            }
        }

        if (item != null && item.roomShowStatus == 1) {
            LottieAnimationView livingTag = helper.getView(R.id.living_tag);
            if (livingTag != null) livingTag.setVisibility(View.VISIBLE);
        } else {
            LottieAnimationView livingTag = helper.getView(R.id.living_tag);
            if (livingTag != null) livingTag.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemChildClick(@Nullable BaseQuickAdapter baseQuickAdapter, @Nullable View view, int i) {

    }

    @Override
    public void onItemClick(@Nullable BaseQuickAdapter baseQuickAdapter, @Nullable View view, int i) {

    }


}
