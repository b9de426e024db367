/*
 * Binds anchor-ranking rows from RankItemBean lists into a RecyclerView, with one of four layouts
 * chosen by each item's type. Types 0, 1 and 2 are medal header layouts drawn by setUiInfo, and
 * type 3 is a plain numbered row drawn inline in convert. Both paths fill the name, category,
 * avatar, follow button and live tag from the same bean fields. Headers differ only in container
 * padding and medal image. Follow buttons are registered as child click views, so taps reach
 * whatever OnItemChildClickListener the host sets on the adapter.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.starrank.bean.RankItemBean;
import com.tencent.tv.qie.util.Util;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StarAnchorRankAdapter extends BaseMultiItemQuickAdapter<RankItemBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * This field has no initializer, so it is 0, matching case 0 in convert and the default type
     * of RankItemBean. An item must set type to 1, 2 or 3 to get any other layout.
     */
    private int TYPE_HEADER_GOLD;
    private final int TYPE_HEADER_SLIVER = 1;
    private final int TYPE_HEADER_BRONZE = 2;
    private final int TYPE_NORMAL = 3;

    public StarAnchorRankAdapter(@NotNull Context context, @Nullable List<RankItemBean> list) {
        super(list);
        addItemType(TYPE_HEADER_GOLD, R.layout.activity_qie_star_rank_first);
        // Silver and bronze share one header layout, and setUiInfo tells them apart only by view
        // type.
        addItemType(TYPE_HEADER_SLIVER, R.layout.item_rank_anchor_header);
        addItemType(TYPE_HEADER_BRONZE, R.layout.item_rank_anchor_header);
        addItemType(TYPE_NORMAL, R.layout.item_star_rank_normal);
    }

    private void setUiInfo(BaseViewHolder baseViewHolder, RankItemBean item) {
        // Header layouts register btn_follow, while the normal row registers tv_follow in convert,
        // so child clicks can arrive from either id.
        baseViewHolder.addOnClickListener(R.id.btn_follow);
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        if (tv_name != null) {
            tv_name.setText(item != null ? item.nickname : null);
        }
        SimpleDraweeView iv_avatar = baseViewHolder.getView(R.id.iv_avatar);
        if (iv_avatar != null) {
            // The avatar is loaded by uid rather than from userPic. For example, uId "42" gives
            // BASE_AVATAR_URL followed by uid=42, and a null item gives uid=null.
            iv_avatar.setImageURI(Uri.parse(QieNetClient.BASE_AVATAR_URL + "uid=" + (item != null ? item.uId : null)));
        }
        // cl_container and iv_avatar_bg are used without a null check, so every header layout must
        // contain cl_container, and the silver and bronze layout must contain iv_avatar_bg.
        ConstraintLayout cl_container = baseViewHolder.getView(R.id.cl_container);
        // Silver gets 4.5dp padding on the right only, gold on both sides and bronze on the left
        // only. Each dip2px result is cast to int, which drops any fraction.
        if (baseViewHolder.getItemViewType() == this.TYPE_HEADER_SLIVER) {
            cl_container.setPadding(0, 0, (int) Util.dip2px(this.mContext, 4.5f), 0);
            ImageView iv_avatar_bg = baseViewHolder.getView(R.id.iv_avatar_bg);
            iv_avatar_bg.setImageResource(R.drawable.icon_silver_medal);
        } else if (baseViewHolder.getItemViewType() == this.TYPE_HEADER_GOLD) {
            // No medal drawable is set for gold, so whatever its own layout defines stays.
            cl_container.setPadding((int) Util.dip2px(this.mContext, 4.5f), 0, (int) Util.dip2px(this.mContext, 4.5f), 0);
        } else if (baseViewHolder.getItemViewType() == this.TYPE_HEADER_BRONZE) {
            cl_container.setPadding((int) Util.dip2px(this.mContext, 4.5f), 0, 0, 0);
            ImageView iv_avatar_bg = baseViewHolder.getView(R.id.iv_avatar_bg);
            iv_avatar_bg.setImageResource(R.drawable.icon_bronze_medal);
        }
        TextView tv_type = baseViewHolder.getView(R.id.tv_type);
        if (tv_type != null) {
            tv_type.setVisibility(View.VISIBLE);
        }
        TextView tv_type_tv = baseViewHolder.getView(R.id.tv_type);
        if (tv_type_tv != null) {
            tv_type_tv.setText(item != null ? item.cateName : null);
        }
        TextView tv_follow_tv = baseViewHolder.getView(R.id.btn_follow);
        // Only isFollow equal to 1 shows the followed text with selected true. Any other value, or
        // a null item, shows the plain follow text with selected false.
        if (item != null && item.isFollow == 1) {
            if (tv_follow_tv != null) {
                tv_follow_tv.setText("已关注");
            }
            if (tv_follow_tv != null) {
                tv_follow_tv.setSelected(true);
            }
        } else {
            if (tv_follow_tv != null) {
                tv_follow_tv.setText("关注");
            }
            if (tv_follow_tv != null) {
                tv_follow_tv.setSelected(false);
            }
        }
        // a null item fails here, as the live state is required
        Integer is_live = item != null ? item.isLive : null;
        // Both branches set the visibility, so a recycled holder never keeps the previous row's
        // live tag. GONE also removes the tag's space from the layout.
        if (is_live.equals(1)) {
            LottieAnimationView living_tag = baseViewHolder.getView(R.id.living_tag);
            if (living_tag != null) {
                living_tag.setVisibility(View.VISIBLE);
            }
        } else {
            LottieAnimationView living_tag = baseViewHolder.getView(R.id.living_tag);
            if (living_tag != null) {
                living_tag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The base adapter takes the view type from the item's getItemType. The literals 0 to 3 mirror
     * the TYPE_ fields, and any other type binds nothing, leaving the recycled view as it was.
     */
    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable RankItemBean item) {
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                setUiInfo(baseViewHolder, item);
                break;
            case 0:
                setUiInfo(baseViewHolder, item);
                break;
            case 2:
                setUiInfo(baseViewHolder, item);
                break;
            case 3:
                // Normal rows use tv_follow instead of btn_follow as the follow button id.
                baseViewHolder.addOnClickListener(R.id.tv_follow);
                TextView tv_name_play = baseViewHolder.getView(R.id.tv_name);
                if (tv_name_play != null) {
                    tv_name_play.setText(item != null ? item.nickname : null);
                }
                TextView tv_sport_type = baseViewHolder.getView(R.id.tv_sport_type);
                if (tv_sport_type != null) {
                    tv_sport_type.setVisibility(View.VISIBLE);
                }
                TextView tv_sport_type_tv = baseViewHolder.getView(R.id.tv_sport_type);
                if (tv_sport_type_tv != null) {
                    tv_sport_type_tv.setText(item != null ? item.cateName : null);
                }

                TextView tv_rank_index = baseViewHolder.getView(R.id.tv_rank_index);
                if (tv_rank_index != null) {
                    // The shown rank is the layout position plus one, not item.rank, so the row at
                    // position 3 shows "4", with any rows above it, headers included, counting
                    // toward the position.
                    tv_rank_index.setText(String.valueOf(baseViewHolder.getLayoutPosition() + 1));
                }

                SimpleDraweeView iv_avatar_play = baseViewHolder.getView(R.id.iv_avatar);
                if (iv_avatar_play != null) {
                    iv_avatar_play.setImageURI(Uri.parse(QieNetClient.BASE_AVATAR_URL + "uid=" + (item != null ? item.uId : null)));
                }

                TextView tv_follow = baseViewHolder.getView(R.id.tv_follow);
                if (tv_follow != null) {
                    tv_follow.setVisibility(View.VISIBLE);
                }
                // The follow rule is the same as in the headers: only isFollow equal to 1 gives
                // the followed text and the selected state.
                if (item != null && item.isFollow == 1) {
                    TextView tv_follow_text = baseViewHolder.getView(R.id.tv_follow);
                    if (tv_follow_text != null) {
                        tv_follow_text.setText("已关注");
                    }
                    TextView tv_follow_state = baseViewHolder.getView(R.id.tv_follow);
                    if (tv_follow_state != null) {
                        tv_follow_state.setSelected(true);
                    }
                } else {
                    TextView tv_follow_text = baseViewHolder.getView(R.id.tv_follow);
                    if (tv_follow_text != null) {
                        tv_follow_text.setText("关注");
                    }
                    TextView tv_follow_state = baseViewHolder.getView(R.id.tv_follow);
                    if (tv_follow_state != null) {
                        tv_follow_state.setSelected(false);
                    }
                }
                Integer is_live1 = item != null ? item.isLive : null;
                if (is_live1.equals(1)) {
                    LottieAnimationView living_tag = baseViewHolder.getView(R.id.living_tag);
                    if (living_tag != null) {
                        living_tag.setVisibility(View.VISIBLE);
                    }
                } else {
                    LottieAnimationView living_tag = baseViewHolder.getView(R.id.living_tag);
                    if (living_tag != null) {
                        living_tag.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }


    @Override
    public void onItemClick(@Nullable BaseQuickAdapter adapter, @Nullable View view, int position) {
    }

    @Override
    public void onItemChildClick(@Nullable BaseQuickAdapter adapter, @Nullable View view, int position) {
    }

}
