/*
 * Binds the rows of the quiz earnings ranking list from RankItemBean items. Each row shows the
 * nickname, the avatar built from uId, the currency count formatted by NumberUtils.formatLargeNum
 * after a "鹅蛋：" label, and a level icon from BitmapUtil.getPicID. Gold uses its own header layout,
 * and silver and bronze share one. setUiInfo distinguishes the medal headers by view type, while
 * convert hides follow, category and live views on standard rows.
 */
package com.tencent.tv.qie.starrank.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 明星榜 -- 竞猜收入榜
 */
public final class GuessEarningRankAdapter extends BaseMultiItemQuickAdapter<RankItemBean, BaseViewHolder> {
    /**
     * View-type codes 0 to 3. The type that each item reports must match one of these.
     */
    private int TYPE_HEADER_GOLD=0;
    private final int TYPE_HEADER_SLIVER =1 ;
    private final int TYPE_HEADER_BRONZE = 2;
    private final int TYPE_NORMAL = 3;

    public GuessEarningRankAdapter(@NotNull Context context, @Nullable List<RankItemBean> data) {
        super(data);
        addItemType(TYPE_HEADER_GOLD, R.layout.item_rank_rich_header_first);
        addItemType(TYPE_HEADER_SLIVER, R.layout.item_rank_rich_header);
        addItemType(TYPE_HEADER_BRONZE, R.layout.item_rank_rich_header);
        addItemType(TYPE_NORMAL, R.layout.item_star_rank_normal);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable RankItemBean item) {
        // Dispatches on the holder's view type. All three header types go to setUiInfo, which
        // branches on the type again for the medal styling.
        int TYPE = helper.getItemViewType();
        if (TYPE == TYPE_HEADER_SLIVER) {
            setUiInfo(helper ,item);
        } else if (TYPE == TYPE_HEADER_GOLD) {
            setUiInfo(helper ,item);
        } else if (TYPE == TYPE_HEADER_BRONZE) {
            setUiInfo(helper ,item);
        } else if (TYPE == TYPE_NORMAL) {

            TextView tvName = helper.getView(R.id.tv_name);
            if(tvName != null ) {
                tvName.setText(item != null ? item.nickname : null);
            }

            // This list has no category, follow button or live marker, so each is hidden
            // explicitly. Explicit hiding keeps a shared or recycled layout from showing them.
            TextView sportType = helper.getView(R.id.tv_sport_type);
            if(sportType != null){
                sportType.setVisibility(View.GONE);
            }

            TextView tvInfo = helper.getView(R.id.tv_info);//收入
            if(tvInfo != null) {
                tvInfo.setVisibility(View.VISIBLE);
            }
            TextView follow = helper.getView(R.id.tv_follow);
            if(follow != null) {
                follow.setVisibility(View.GONE);
            }
            LottieAnimationView livingTag = helper.getView(R.id.living_tag);
            if (livingTag != null){
                livingTag.setVisibility(View.GONE);
            }
            TextView tvStart =  helper.getView(R.id.tv_start);
            if(tvStart!=null){
                tvStart.setVisibility(View.VISIBLE);
            }
            SimpleDraweeView ivAvatar = helper.getView(R.id.iv_avatar);
            if(ivAvatar!=null){
                ivAvatar.setImageURI(QieNetClient.getUserAvatar(item != null ? item.uId : null));
            }
            TextView rank = helper.getView(R.id.tv_rank_index);
            if(rank!=null) {
                // The rank is position plus one: layout position 9 shows "10", so items must
                // arrive in rank order.
                rank.setText(String.valueOf(helper.getLayoutPosition() + 1));
            }
            TextView info = helper.getView(R.id.tv_info);
            if(info!=null)
                info.setText(NumberUtils.formatLargeNum(item != null ? item.currency : null));
            TextView start = helper.getView(R.id.tv_start);
            if(start!=null) {
                // The label goes in tv_start, in front of the formatted count that tv_info holds.
                start.setText("鹅蛋：");
            }
            ImageView level = helper.getView(R.id.iv_level);
            if(level!=null){
                level.setVisibility(View.VISIBLE);
            }
            level = helper.getView(R.id.iv_level);
            // iv_level is used here without a null check, so the standard layout must contain it.
            // getPicID maps the bean's level to a drawable resource id.
            level.setImageResource(BitmapUtil.getPicID(item != null ? item.level : null));

        }
    }

    private void setUiInfo(BaseViewHolder helper, RankItemBean item) {

        // Header layouts must provide cl_container as a ConstraintLayout, plus iv_avatar_bg and
        // iv_level, because all three are used unchecked.
        ViewGroup llContainer = (ConstraintLayout) helper.getView(R.id.cl_container);


        if (TYPE_HEADER_SLIVER ==helper.getItemViewType()){
            // Silver gets 4.5dp right padding, gold gets 4.5dp on both sides and bronze gets 4.5dp
            // on the left, giving the podium cards matching inner spacing. Each value is converted
            // to pixels and truncated to int.
            llContainer.setPadding(0,0,(int)Util.dip2px(mContext, 4.5f),0);
            ImageView ivAvatar = helper.getView(R.id.iv_avatar_bg);
            ivAvatar.setImageResource(R.drawable.icon_silver_medal);
        } else if (TYPE_HEADER_GOLD ==helper.getItemViewType()){
            llContainer.setPadding((int) Util.dip2px(mContext, 4.5f), 0, (int) Util.dip2px(mContext, 4.5f), 0);
            ImageView ivAvatar = helper.getView(R.id.iv_avatar_bg);
            ivAvatar.setImageResource(R.drawable.icon_gold_medal);
        } else if (TYPE_HEADER_BRONZE ==helper.getItemViewType()){
            llContainer.setPadding((int) Util.dip2px(mContext, 4.5f), 0, 0, 0);
            ImageView ivAvatar = helper.getView(R.id.iv_avatar_bg);
            ivAvatar.setImageResource(R.drawable.icon_bronze_medal);
        }
        TextView name = helper.getView(R.id.tv_name);
        if(name!=null) {
            name.setText(item != null ? item.nickname : null);
        }
        //设置鹅蛋文案成"鹅蛋："
        TextView start = helper.getView(R.id.tv_start);
        if(start!=null){
            start.setText("鹅蛋：");
        }
        SimpleDraweeView ivAvatar = helper.getView(R.id.iv_avatar);
        if(ivAvatar!=null){
            ivAvatar.setImageURI(QieNetClient.getUserAvatar(item != null ? item.uId : null));
        }

        TextView info = helper.getView(R.id.tv_info);
        if(info!=null){
            // Headers show the same formatted count as standard rows. String.valueOf makes no
            // visible change unless formatLargeNum returns null, in which case the text becomes
            // "null".
            info.setText(String.valueOf(NumberUtils.formatLargeNum(item != null ? item.currency : null)));
        }

        ImageView level = helper.getView(R.id.iv_level);
        // Headers always set the level icon but never change iv_level's visibility, so it must be
        // visible in the header layouts themselves.
        level.setImageResource(BitmapUtil.getPicID(item != null ? item.level : null));
    }
}
