/*
 * Binds a rich ranking list with four view types taken from each item: gold, silver and bronze
 * headers, plus a normal row. Header types go through setUiInfo, which sets per-medal padding and
 * medal artwork, then the name, avatar, value and level. The normal type is filled inline in
 * convert, which hides the live, sport and follow views and shows a 1-based rank number. Avatars
 * are not stored on the item as a URL but are built from a base avatar URL and the item's uId.
 */
package com.tencent.tv.qie.starrank.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.starrank.bean.RankItemBean;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.Util;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.misc.util.BitmapUtil;

public final class RichRankAdapter extends BaseMultiItemQuickAdapter<RankItemBean,BaseViewHolder> {
    /**
     * Never assigned, so it holds 0 and the gold header is view type 0.
     */
    private int TYPE_HEADER_GOLD;
    private final int TYPE_HEADER_SLIVER = 1;
    private final int TYPE_HEADER_BRONZE = 2;
    private final int TYPE_NORMAL = 3;
    /**
     * Gold has its own header layout while silver and bronze share one, which is why setUiInfo
     * tells them apart by setting the medal image and padding in code.
     */
    public RichRankAdapter(@NotNull Context context, @Nullable List<RankItemBean> data) {
        super(data);
        addItemType(TYPE_HEADER_GOLD,R.layout.item_rank_rich_header_first);
        addItemType(TYPE_HEADER_SLIVER,R.layout.item_rank_rich_header);
        addItemType(TYPE_HEADER_BRONZE,R.layout.item_rank_rich_header);
        addItemType(TYPE_NORMAL,R.layout.item_star_rank_normal);
    }

    private void setUiInfo(BaseViewHolder viewHolder, RankItemBean itemData) {
        // Used without a null check, like iv_avatar_bg and iv_level below, so every header layout
        // must contain all three views.
        ConstraintLayout cl_container = (ConstraintLayout) viewHolder.getView(R.id.cl_container);
        // The labels are the literal type constants. A 4.5dp padding, converted to pixels, goes on
        // the right for silver, on both sides for gold and on the left for bronze.
        switch(viewHolder.getItemViewType()) {
            case 1:
                cl_container.setPadding(0,0,(int) Util.dip2px(mContext,4.5f),0);
                ImageView iv_avatar_bg = (ImageView) viewHolder.getView(R.id.iv_avatar_bg);
                iv_avatar_bg.setImageResource(R.drawable.icon_silver_medal);
                break;
            case 0:
                cl_container.setPadding((int) Util.dip2px(mContext,4.5f),0,(int) Util.dip2px(mContext,4.5f),0);
                ImageView g_iv_avatar_bg = (ImageView) viewHolder.getView(R.id.iv_avatar_bg);
                g_iv_avatar_bg.setImageResource(R.drawable.icon_gold_medal);
                break;
            case 2:
                cl_container.setPadding((int) Util.dip2px(mContext,4.5f),0,0,0);
                ImageView b_iv_avatar_bg = (ImageView) viewHolder.getView(R.id.iv_avatar_bg);
                b_iv_avatar_bg.setImageResource(R.drawable.icon_bronze_medal);
                break;
        }

        TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
        if (tv_name!=null){
            tv_name.setText(itemData != null ?itemData.nickname:null);
        }
        SimpleDraweeView iv_avatar = (SimpleDraweeView) viewHolder.getView(R.id.iv_avatar);
        if (iv_avatar!=null){
            // Appends "uid=" and the uId to the base address, so an item whose uId is 1024 loads
            // BASE_AVATAR_URL followed by uid=1024.
            iv_avatar.setImageURI(Uri.parse(QieNetClient.BASE_AVATAR_URL+"uid="+(itemData != null ?itemData.uId:null)));
        }
        TextView tv_info = (TextView) viewHolder.getView(R.id.tv_info);

        if (tv_info!=null){
            tv_info.setText(String.valueOf(NumberUtils.formatLargeNum(itemData != null ?itemData.cvalue:null)));
        }

        ImageView iv_level = (ImageView) viewHolder.getView(R.id.iv_level);
        iv_level.setImageResource(BitmapUtil.getPicID(itemData != null ?itemData.level:null));
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param viewHolder A fully initialized helper.
     * @param itemData   The item that needs to be displayed.
     */
    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, @Nullable RankItemBean itemData) {
        // Labels 0 to 2 are the header constants and all share setUiInfo; 3 is the normal row.
        switch(viewHolder.getItemViewType()) {
            case 1:
                this.setUiInfo(viewHolder, itemData);
                break;
            case 0:
                this.setUiInfo(viewHolder, itemData);
                break;
            case 2:
                this.setUiInfo(viewHolder, itemData);
                break;
            case 3:

                TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
                if (tv_name!=null){
                    tv_name.setText(itemData != null ?itemData.nickname:null);
                }
                // Each visibility is set on every bind, so a recycled normal row hides the live
                // tag, sport type and follow button and shows the value, tv_start and level.
                ImageView living_tag = (LottieAnimationView) viewHolder.getView(R.id.living_tag);
                if (living_tag!=null){
                    living_tag.setVisibility(View.GONE);
                }
                TextView tv_sport_type = (TextView) viewHolder.getView(R.id.tv_sport_type);
                if (tv_sport_type!=null){
                    tv_sport_type.setVisibility(View.GONE);
                }

                TextView tv_follow = (TextView) viewHolder.getView(R.id.tv_follow);
                if (tv_follow!=null){
                    tv_follow.setVisibility(View.GONE);
                }

                TextView tv_info = (TextView) viewHolder.getView(R.id.tv_info);
                if (tv_info!=null){
                    tv_info.setVisibility(View.VISIBLE);
                }
                TextView tv_start = (TextView) viewHolder.getView(R.id.tv_start);
                if (tv_start!=null){
                    tv_start.setVisibility(View.VISIBLE);
                }
                ImageView iv_level = (ImageView) viewHolder.getView(R.id.iv_level);
                if (iv_level!=null){
                    iv_level.setVisibility(View.VISIBLE);
                }
                iv_level = (ImageView) viewHolder.getView(R.id.iv_level);
                iv_level.setImageResource(BitmapUtil.getPicID(itemData != null ?itemData.level:null));
                // The number comes from the layout position, so headers in the same list are
                // counted: the first normal row after three headers shows 4.
                TextView tv_rank_index = (TextView) viewHolder.getView(R.id.tv_rank_index);
                if (tv_rank_index!=null){
                    tv_rank_index.setText(String.valueOf(viewHolder.getLayoutPosition() + 1));
                }
                if (tv_info!=null){
                    tv_info.setText(NumberUtils.formatLargeNum(itemData != null ?itemData.cvalue:null));

                }

                // Builds the same uid-based avatar URL as the header path in setUiInfo.
                SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) viewHolder.getView(R.id.iv_avatar);
                if (mSimpleDraweeView!=null){
                    mSimpleDraweeView.setImageURI(Uri.parse(QieNetClient.BASE_AVATAR_URL+"uid="+(itemData != null ?itemData.uId:null)));
                }
        }
    }

}
