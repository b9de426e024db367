/*
 * Drives a multi-type grid for the follow recommendation screen, mapping type codes 0 to 4 to
 * layouts. Each BaseMultiItem carries an untyped payload that convert casts by type: a list of
 * anchor items for 0, a header title string for 1, a LiveItem wrapping a LiveBean for 2 and 4, and
 * a FollowRecoItem for 3. A span lookup gives live cards span 5 and every other type span 10, so
 * two live cards share a row when the grid has 10 spans. Tapping a live card plays its room, and
 * tapping the see-more row opens the category screen with the item; both clicks are recorded for
 * analytics.
 */
package com.tencent.tv.qie.usercenter.follow.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.home.reco.bean.LiveItem;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.usercenter.follow.activity.FollowCateActivity;
import com.tencent.tv.qie.usercenter.follow.bean.FollowAnchorData;
import com.tencent.tv.qie.usercenter.follow.bean.FollowRecoItem;
import com.tencent.tv.qie.util.DisPlayUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.control.adapter.home.reco.BaseMultiItem;
import tv.douyu.live.LiveRecoItemView;
import tv.douyu.model.bean.LiveBean;

public final class FollowRecoAdapter extends BaseMultiItemQuickAdapter<BaseMultiItem<Object>, BaseViewHolder> {

    /**
     * super(null) starts with no data. Each addItemType call pairs a type code with the layout
     * inflated for it.
     */
    public FollowRecoAdapter() {
        super(null);
        addItemType(0, R.layout.layout_follow_reco_rv);
        addItemType(1, R.layout.item_live_group_header);
        addItemType(2, R.layout.layout_index_live_reco);
        addItemType(4, R.layout.item_anchor_unlive);
        addItemType(3, R.layout.item_follow_see_more);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable BaseMultiItem<Object> item) {
        // A null item leaves itemType null, so no branch matches and convert reaches the final
        // return.
        final Integer itemType = item != null ? item.getItemType() : null;
        if (itemType != null && itemType.intValue() == 0) {
            final Object data = item.data();
            if (data != null) {
                // Unchecked cast: a type 0 payload must be a List of FollowAnchorItem, and a null
                // payload skips the call.
                showRank((List<? extends FollowAnchorData.FollowAnchorItem>) data, helper);
            }
        } else if (itemType != null && itemType.intValue() == 1) {
            if (helper != null) {
                // A type 1 payload must be the header text as a String.
                helper.setText(R.id.tv_title, (String) item.data());
            }
            final TextView textView = helper != null ? (TextView) helper.getView(R.id.tv_title) : null;
            // The cast requires tv_title's parent in item_live_group_header to be a LinearLayout.
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // Every bind sets a 12dp top margin and a dark text colour on the header.
            layoutParams.topMargin = DisPlayUtil.dip2px(mContext, 12);
            textView.setLayoutParams(layoutParams);
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.color_black_333333));
        } else if (itemType != null && itemType.intValue() == 3) {
            // The FollowRecoItem is captured by the click lambda and passed to the category
            // screen.
            final FollowRecoItem obj = (FollowRecoItem) item.data();
            if (helper != null) {
                RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.mRlMore);
                if (relativeLayout != null) {
                    relativeLayout.setOnClickListener(v -> jumpToCate(obj, v));
                }
            }
        } else if (itemType != null && itemType.intValue() == 2) {
            // Type 2 and 4 payloads are LiveItem wrappers; the LiveBean inside is what gets shown.
            final LiveBean liveBean = ((LiveItem) item.data()).getLiveBean();
            if (helper != null) {
                LiveRecoItemView liveRecoItemView = (LiveRecoItemView) helper.getView(R.id.live_reco);
                if (liveRecoItemView != null) {
                    // LiveRecoItemView fills its own child views from the bean.
                    liveRecoItemView.setLiveData(liveBean);
                }
            }
            if (helper != null) {
                View view = helper.itemView;
                if (view != null) {
                    // The whole card plays the room; the holder is captured so its position is
                    // read at tap time.
                    view.setOnClickListener(v -> playLive(liveBean, helper, v));
                }
                if (view != null) {
                    return;
                }
            }
        } else if (itemType != null && itemType.intValue() == 4) {
            final LiveBean liveBean = ((LiveItem) item.data()).getLiveBean();
            if (helper != null) {
                helper.setText(R.id.tv_nick_name, liveBean.getNick());
            }
            final ImageView imageView = helper != null ? (ImageView) helper.getView(R.id.iv_avatar) : null;
            // Circular avatar as in FollowAnchorAdapter, but keyed by the bean's owner id with
            // another placeholder. Type 4 rows get no click listener here.
            Glide.with(imageView)
                    .asBitmap()
                    .circleCrop()
                    .placeholder(R.drawable.avatar_place_holder_new)
                    .load(QieNetClient.getUserAvatar(liveBean.getOwnerId()))
                    .into(imageView);
            return;
        } else {
            return;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast needs a GridLayoutManager already set on the RecyclerView when this adapter is
        // attached; any other manager throws ClassCastException.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // With 10 spans, two consecutive live cards take 5 each and fill one row, while a
                // header right after them takes all 10 on a new row.
                if (getItemViewType(i) == 2) {
                    return 5;
                }
                return 10;
            }
        });
    }

    /**
     * The item goes as a Serializable under cate_info in a bundle stored as the cate_bundle extra,
     * and the category screen must read those same keys.
     */
    public static void jumpToCate(FollowRecoItem followRecoItem, View v) {
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("cate_info", followRecoItem);
        intent.putExtra("cate_bundle", bundle);
        FollowCateActivity.Companion.jumpClassifyAct(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Puts the room id and category type into a bundle and plays it with a fixed source label and
     * the row's click-time position.
     */
    public static void playLive(LiveBean liveBean, BaseViewHolder helper, View v) {
        final Bundle bundle = new Bundle();
        String id;
        Bundle bundle2 = bundle;
        if (liveBean != null) {
            id = liveBean.getId();
        } else {
            id = null;
        }
        bundle2.putString("roomId", id);
        bundle.putString("cate_type", liveBean.getCateType());
        SwitchUtil.play(liveBean.showStyle, bundle, "关注", helper.getAdapterPosition());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shrinks the view on both axes from 1.2x to 0, linearly over 100 ms, and hides it when done.
     */
    public final void setScale(@NotNull final View view) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 0); //左右放大缩小动画
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 0); //上下放大缩小动画
        //组合动画播放
        AnimatorSet scaleAnim = new AnimatorSet();
        scaleAnim.setDuration(100);
        scaleAnim.setInterpolator(new LinearInterpolator());//插值器
        scaleAnim.playTogether(scaleXAnimator, scaleYAnimator);
        scaleAnim.start();
        scaleAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(@NotNull Animator animator) {
            }

            @Override
            public void onAnimationCancel(@NotNull Animator animator) {
            }

            @Override
            public void onAnimationStart(@NotNull Animator animator) {
            }

            @Override
            public void onAnimationEnd(@NotNull Animator animator) {
                // GONE matters here: scale 0 alone would leave the view unseen but still taking up
                // its layout space.
                view.setVisibility(View.GONE);
            }
        });
    }

    private final void showRank(List<? extends FollowAnchorData.FollowAnchorItem> list, BaseViewHolder baseViewHolder) {
    }
}
