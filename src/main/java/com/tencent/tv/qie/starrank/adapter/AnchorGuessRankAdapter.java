/*
 * Binds the rows of the anchor quiz ranking list. Each RankItemBean supplies a nickname, avatar
 * URL, category, currency count and live flag. The multi-item base adapter reads each item's type
 * and inflates one of the four layouts registered in the constructor. convert sends the three
 * medal header types to the shared setUiInfo and fills standard rows inline. Both paths show the
 * formatted currency count with a " 题" suffix and hide the follow button, but they mark live
 * anchors with different views.
 */
package com.tencent.tv.qie.starrank.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.starrank.bean.RankItemBean;
import com.tencent.tv.qie.util.NumberUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 明星榜 -- 主播答题榜
 */
public final class AnchorGuessRankAdapter extends BaseMultiItemQuickAdapter<RankItemBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * View-type codes 0 to 3. The type that each item reports must equal one of these for its
     * layout to be inflated and bound.
     */
    private int TYPE_HEADER_GOLD = 0;
    private final int TYPE_HEADER_SLIVER = 1;
    private final int TYPE_HEADER_BRONZE = 2;
    private final int TYPE_NORMAL = 3;

    public AnchorGuessRankAdapter(@NotNull Context context, @Nullable List<RankItemBean> data) {
        super(data);
        addItemType(TYPE_HEADER_GOLD, R.layout.item_rank_anchor_gold_header);
        addItemType(TYPE_HEADER_SLIVER, R.layout.item_rank_anchor_silver_header);
        addItemType(TYPE_HEADER_BRONZE, R.layout.item_rank_anchor_bronze_header);
        addItemType(TYPE_NORMAL, R.layout.item_star_rank_normal);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable RankItemBean item) {
        // Dispatches on the view type the holder was inflated for. The three header branches bind
        // identically and differ only in the layout chosen in the constructor.
        int TYPE = helper.getItemViewType();
        if (TYPE == TYPE_HEADER_SLIVER) {
            setUiInfo(helper, item);
        } else if (TYPE == TYPE_HEADER_GOLD) {
            setUiInfo(helper, item);
        } else if (TYPE == TYPE_HEADER_BRONZE) {
            setUiInfo(helper, item);
        } else if (TYPE == TYPE_NORMAL) {
            TextView tvEll = helper.getView(R.id.tv_ell);
            // Every lookup is null-checked because BaseViewHolder.getView returns null when the
            // inflated layout has no view with that id.
            if(tvEll!=null) tvEll.setVisibility(View.VISIBLE);
            TextView tvName = helper.getView(R.id.tv_name);
            if (tvName != null) {
                tvName.setText(item != null ? item.nickname : null);
            }

            TextView tvSportType = helper.getView(R.id.tv_sport_type);
            if(tvSportType!=null) tvSportType.setVisibility(View.VISIBLE);
            TextView tvSportType2 = helper.getView(R.id.tv_sport_type);
            if (tvSportType2 != null) {
                tvSportType2.setText(item != null ? item.cateName : null);
            }

            TextView rankIndex = helper.getView(R.id.tv_rank_index);
            if (rankIndex != null) {
                // The rank number comes from the adapter position, not the bean. A row at layout
                // position 5 shows "6", so the list must already be in rank order.
                rankIndex.setText(String.valueOf(helper.getLayoutPosition() + 1));
            }

            SimpleDraweeView ivAvatar = helper.getView(R.id.iv_avatar);
            if (ivAvatar != null) {
                // A null bean or a null userPic passes a null URI, which replaces the picture a
                // recycled row was still showing.
                ivAvatar.setImageURI(item != null && item.userPic != null ? Uri.parse(item.userPic) : null);
            }

            // 隐藏关注按钮
            TextView tvFollow = helper.getView(R.id.tv_follow);
            if (tvFollow != null) {
                tvFollow.setVisibility(View.GONE);
            }

            TextView tvInfo = helper.getView(R.id.tv_info);

            if (tvInfo != null) {
                // formatLargeNum shortens the raw currency value for display, and the " 题" suffix
                // set on tv_ell just below completes the label.
                tvInfo.setText((NumberUtils.formatLargeNum(item != null ? item.currency : null)));
            }
            TextView ell = helper.getView(R.id.tv_ell);
            if (ell != null) {
                ell.setText(" 题");
            }

            if (tvInfo != null) {
                tvInfo.setVisibility(View.VISIBLE);
            }

            // An isLive value of 1 shows the Lottie living_tag, and any other value hides it, so
            // recycled rows are reset. isLive is read directly, so item must be non-null here.
            if (item.isLive == 1) {
                LottieAnimationView livingTag = helper.getView(R.id.living_tag);
                if (livingTag != null) livingTag.setVisibility(View.VISIBLE);
            } else {
                LottieAnimationView livingTag = helper.getView(R.id.living_tag);
                if (livingTag != null) livingTag.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void setUiInfo(BaseViewHolder helper, RankItemBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        if (tvName != null) {
            tvName.setText(item != null ? item.nickname : null);

        }

        SimpleDraweeView ivAvatar = helper.getView(R.id.iv_avatar);
        if (ivAvatar != null) {
            ivAvatar.setImageURI(item != null && item.userPic != null ? Uri.parse(item.userPic) : null);
        }

        TextView tvInfo = helper.getView(R.id.tv_info);
        if (tvInfo != null) {
            tvInfo.setText((NumberUtils.formatLargeNum(item != null ? item.currency : null)));
        }

        TextView ell = helper.getView(R.id.tv_ell);
        if (ell != null) {
            ell.setText(" 题");
        }

        TextView tvFollow = helper.getView(R.id.tv_follow);
        if (tvFollow != null) {
            tvFollow.setVisibility(View.GONE);
        }

        tvInfo = helper.getView(R.id.tv_info);
        if (tvInfo != null) {
            tvInfo.setVisibility(View.VISIBLE);
        }

        TextView tvType = helper.getView(R.id.tv_type);
        if (tvType != null) {
            tvType.setVisibility(View.VISIBLE);
        }
        TextView ell1 = helper.getView(R.id.tv_ell);
        if(ell1 != null) {
            ell1.setVisibility(View.VISIBLE);
        }
        tvType = helper.getView(R.id.tv_type);
        if (tvType != null) {
            tvType.setText(item != null ? item.cateName : null);
        }

        // As in convert, item is dereferenced without a check, so header rows need a non-null
        // bean. An isLive value of 1 shows tv_live, and any other value hides it.
        if(item.isLive == 1) {
            TextView tvLive = helper.getView(R.id.tv_live);
            if (tvLive != null) tvLive.setVisibility(View.VISIBLE);
        }else {
            TextView tvLive = helper.getView(R.id.tv_live);
            if (tvLive != null) tvLive.setVisibility(View.GONE);
        }
    }

    /**
     * The body is empty, so any row click routed to this listener does nothing.
     */
    @Override
    public void onItemClick(@Nullable BaseQuickAdapter baseQuickAdapter, @Nullable View view, int i) {

    }
}
