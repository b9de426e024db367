/*
 * Binds an invite ranking list in which each item's view type selects one of four layouts: gold,
 * silver and bronze headers, plus a normal row. Types 0 to 2 share setUiInfo, which fills the
 * name, avatar, formatted count, a unit suffix and the level icon. Type 3 is filled inline in
 * convert, which also hides the live, sport and follow views and writes a 1-based rank number.
 * Each read of an item field first checks for a null item and passes null on to the view instead.
 */
package com.tencent.tv.qie.starrank.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.starrank.bean.InviteRankItemBean;
import com.tencent.tv.qie.util.NumberUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.misc.util.BitmapUtil;

public final class InvitePocketAdapter extends BaseMultiItemQuickAdapter<InviteRankItemBean,BaseViewHolder> {
    /**
     * Never assigned, so it holds 0 and the gold header is view type 0.
     */
    private int TYPE_HEADER_GOLD;
    private final int TYPE_HEADER_SLIVER = 1;
    private final int TYPE_HEADER_BRONZE = 2;
    private final int TYPE_NORMAL = 3;
    /**
     * The context parameter is not stored. Layouts are registered per view type, so each item must
     * report one of these four types to get a registered layout.
     */
    public InvitePocketAdapter(@NotNull Context context, @Nullable List<InviteRankItemBean> data) {
        super(data);
        addItemType(TYPE_HEADER_GOLD,R.layout.item_rank_user_gold_header);
        addItemType(TYPE_HEADER_SLIVER,R.layout.item_rank_user_silver_header);
        addItemType(TYPE_HEADER_BRONZE,R.layout.item_rank_user_bronze_header);
        addItemType(TYPE_NORMAL,R.layout.item_star_rank_normal);
    }

    /**
     * Fills the three header layouts. Every view except iv_level is null-checked, so a header
     * layout may omit it, but iv_level is used directly and must exist in each header layout.
     */
    private void setUiInfo(BaseViewHolder viewHolder, InviteRankItemBean itemData) {
        TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
        if (tv_name!=null){
            tv_name.setText(itemData != null ?itemData.nickname:null);
        }
        SimpleDraweeView iv_avatar = (SimpleDraweeView) viewHolder.getView(R.id.iv_avatar);
        if (iv_avatar!=null){
            iv_avatar.setImageURI(itemData != null && itemData.avatarImg != null ? Uri.parse(itemData.avatarImg) : null);
        }
        TextView tv_info = (TextView) viewHolder.getView(R.id.tv_info);
        if (tv_info!=null){
            tv_info.setText(com.tencent.tv.qie.util.NumberUtils.formatLargeNum(itemData != null ?itemData.num:null));
        }

        // tv_ell holds the unit shown after the count: its colour is set here and its text just
        // below, and both lookups resolve the same id.
        TextView tv_ell = (TextView) viewHolder.getView(R.id.tv_ell);
        if (tv_ell!=null){
            tv_ell.setTextColor(Color.parseColor("#3f3f3f"));
        }
        TextView tv_ell2 = (TextView) viewHolder.getView(R.id.tv_ell);

        if (tv_ell2!=null){
            tv_ell2.setText(" 个");
        }


        // The level goes through String.valueOf(Object) before lookup, so a null item passes the
        // string "null" to getPicID.
        ImageView iv_level = (ImageView) viewHolder.getView(R.id.iv_level);
        iv_level.setImageResource(BitmapUtil.getPicID(String.valueOf(itemData != null ?itemData.level:null)));
    }


    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param viewHolder A fully initialized helper.
     * @param itemData   The item that needs to be displayed.
     */
    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, @Nullable InviteRankItemBean itemData) {
        // The case labels are the literal values of the type constants, so changing a constant
        // means changing these labels too.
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

                // Each visibility is set on every bind, so a recycled normal row always hides the
                // live tag, sport type and follow button and shows the count, unit and level.
                TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
                if (tv_name!=null){
                    tv_name.setText(itemData != null ?itemData.nickname:null);
                }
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
                TextView tv_ell = (TextView) viewHolder.getView(R.id.tv_ell);
                if (tv_ell!=null){
                    tv_ell.setVisibility(View.VISIBLE);
                }
                ImageView iv_level = (ImageView) viewHolder.getView(R.id.iv_level);
                if (iv_level!=null){
                    iv_level.setVisibility(View.VISIBLE);
                }
                iv_level = (ImageView) viewHolder.getView(R.id.iv_level);
                iv_level.setImageResource(BitmapUtil.getPicID(String.valueOf(itemData != null ?itemData.level:null)));

                if (tv_ell!=null){
                    tv_ell.setTextColor(Color.parseColor("#3f3f3f"));
                }
                // The number comes from the layout position, not from the item, so headers in the
                // same list are counted too. With three headers at positions 0 to 2, the first
                // normal row shows 4.
                TextView tv_rank_index = (TextView) viewHolder.getView(R.id.tv_rank_index);
                if (tv_rank_index!=null){
                    tv_rank_index.setText(String.valueOf(viewHolder.getLayoutPosition() + 1));
                }
                if (tv_info!=null){
                    tv_info.setText(com.tencent.tv.qie.util.NumberUtils.formatLargeNum(itemData != null ?itemData.num:null));

                }
                if (tv_ell!=null){
                    tv_ell.setText(" 个");
                }
                SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) viewHolder.getView(R.id.iv_avatar);
                if (mSimpleDraweeView!=null){
                    mSimpleDraweeView.setImageURI(itemData != null && itemData.avatarImg != null ? Uri.parse(itemData.avatarImg) : null);
                }
        }
    }

}
