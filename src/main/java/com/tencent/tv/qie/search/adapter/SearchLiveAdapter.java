/*
 * Binds mixed search results into one RecyclerView list, where each row is wrapped in a
 * SearchSection whose item type picks both the layout and the binding branch. The constructor
 * registers a layout for each of the five types (anchor, video, PRECISE, live room and voice
 * room). convert reads the section's content and casts it to the bean that type carries. It then
 * sets the row's margins from its position and hands the bean to a reusable item view. Clicks are
 * not handled here: each branch registers child view ids, so the screen that owns the adapter
 * receives them through the library's item-child click callback.
 */
package com.tencent.tv.qie.search.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.mainpage.NewRecoLiveBean;
import com.tencent.tv.qie.mainpage.NewVideoRecoBean;
import com.tencent.tv.qie.search.bean.SearchListBean;
import com.tencent.tv.qie.search.entity.SearchSection;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.Util;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.live.LiveRecoItemView;
import tv.douyu.live.LiveRecoVoiceRoomItemView;

public final class SearchLiveAdapter extends BaseMultiItemQuickAdapter<SearchSection<Object>, BaseViewHolder> {
    /**
     * VIDEO and LIVE share the live layout, and PRECISE and VOICE_ROOM share the voice room
     * layout, so convert still has to branch on the item type to pick the bean class and the
     * margin rules.
     */
    public SearchLiveAdapter(@Nullable List<SearchSection<Object>> data) {
        super(data);
        SearchSection.Companion companion = SearchSection.Companion;
        addItemType(companion.getANCHOR_TYPE(), R.layout.layout_search_anchor);
        addItemType(companion.getVIDEO_TYPE(), R.layout.layout_index_live_reco);
        addItemType(companion.getPRECISE_TYPE(), R.layout.layout_index_voice_room_reco);
        addItemType(companion.getLIVE_TYPE(), R.layout.layout_index_live_reco);
        addItemType(companion.getVOICE_ROOM_TYPE(), R.layout.layout_index_voice_room_reco);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable SearchSection<Object> item) {
        // A null item leaves both data and type null, so none of the branches below match and the
        // holder is left unchanged.
        Object data = null;
        if (item != null) {
            data = item.getContent();
        }
        Integer type = null;
        if (item != null) {
            type = item.getItemType();
        }
        SearchSection.Companion companion = SearchSection.Companion;
        if (type != null && type == companion.getPRECISE_TYPE()) {
            ViewGroup.LayoutParams layoutParams  = helper.itemView.getLayoutParams();
            // RecyclerView item params extend MarginLayoutParams, so this cast holds for attached
            // rows; the same object is edited and then set back on the view.
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;

            // Even adapter positions get 12dp on the left and none on the right, while odd ones
            // get 9dp left and 12dp right. An even item followed by an odd one therefore leaves
            // 12dp at the outer edges and 9dp between them.
            if (helper.getAdapterPosition() % 2 == 0) {
                margin.leftMargin = (int) Util.dp2px(12f);
                margin.rightMargin = 0;
            } else {
                margin.leftMargin = (int) Util.dp2px(9f);
                margin.rightMargin = (int) Util.dp2px(12f);
            }
            // Only layout position 0 gets the 9dp top gap here, whereas the live and voice room
            // branches give it to positions 0 and 1; every other position resets it to 0, so a
            // recycled view drops an earlier gap.
            if (helper.getLayoutPosition() == 0) {
                margin.topMargin = (int) Util.dp2px(9f);
            } else {
                margin.topMargin = 0;
            }

            helper.itemView.setLayoutParams(margin);

            // PRECISE rows use the root item view itself as the voice room view, and their content
            // must be a NewRecoLiveBean or the cast fails.
            LiveRecoVoiceRoomItemView layout = (LiveRecoVoiceRoomItemView) helper.itemView;
            layout.setLiveData((NewRecoLiveBean) data);

            // Taps on cl_container go to the adapter's item-child click listener instead of being
            // handled here.
            helper.addOnClickListener(R.id.cl_container);
        } else if ((type != null && type == companion.getANCHOR_TYPE())) {
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;
            if (helper.getLayoutPosition() == 0) {
                margin.topMargin = (int) Util.dp2px(9f);
            } else {
                margin.topMargin = 0;
            }
            helper.itemView.setLayoutParams(margin);
            SearchListBean bean = (SearchListBean) data;
            // setGone shows lav_live only when show_status is exactly "1"; null or any other value
            // hides it.
            helper.setGone(R.id.lav_live, TextUtils.equals(bean != null ? bean.getShowStatus() : null, "1"));
            // fans is read straight from the public field, passed as a string to
            // NumberUtils.formatLargeNum, and prefixed with the fan count label.
            helper.setText(R.id.tv_fans, "粉丝数：" + NumberUtils.formatLargeNum(String.valueOf(bean != null ? bean.fans : null)));
            helper.setText(R.id.tv_name, bean != null ? bean.getNickname() : null);

            TextView tvFollow = helper.getView(R.id.tv_follow);

            SimpleDraweeView mSdvAvatar = helper.getView(R.id.iv_avatar);
            if (mSdvAvatar != null) {
                mSdvAvatar.setImageURI(bean != null ? bean.getAvatar() : null);
            }

            // An is_follow of "1" shows the followed label in the selected state. Any other value,
            // or a null bean, shows the follow label unselected. Both texts are rewritten on each
            // bind, so a recycled row cannot keep the other state.
            if (TextUtils.equals(bean != null ? bean.getIsFollow() : null, "1")) {
                tvFollow.setText("已关注");
                tvFollow.setSelected(true);
            } else {
                tvFollow.setText("关注");
                tvFollow.setSelected(false);
            }
            // The button is re-enabled on every bind, so a row recycled while disabled comes back
            // clickable.
            tvFollow.setEnabled(true);
            // The whole anchor row and its follow button report through the same item-child
            // listener, which has to tell them apart by view id.
            helper.addOnClickListener(R.id.search_anchor_layout).addOnClickListener(R.id.tv_follow);

        } else if (type != null && type == companion.getLIVE_TYPE()) {
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;
            if (helper.getAdapterPosition() % 2 == 0) {
                margin.leftMargin = (int) Util.dp2px(12f);
                margin.rightMargin = 0;
            } else {
                margin.leftMargin = (int) Util.dp2px(9f);
                margin.rightMargin = (int) Util.dp2px(12f);
            }
            // Layout positions 0 and 1 get the 9dp top gap; from position 2 on, the gap is 0.
            if (helper.getLayoutPosition() > 1) {
                margin.topMargin = 0;
            } else {
                margin.topMargin = (int) Util.dp2px(9f);
            }
            helper.itemView.setLayoutParams(margin);
            // Unlike the voice room branches, the live view is looked up by the live_reco id
            // inside the layout rather than being the root view.
            LiveRecoItemView layout = (LiveRecoItemView) helper.getView(R.id.live_reco);
            layout.setLiveData((NewRecoLiveBean) data);

            helper.addOnClickListener(R.id.cl_container);
        } else if (type != null && type == companion.getVOICE_ROOM_TYPE()) {
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;

            if (helper.getAdapterPosition() % 2 == 0) {
                margin.leftMargin = (int) Util.dp2px(12f);
                margin.rightMargin = 0;
            } else {
                margin.leftMargin = (int) Util.dp2px(9f);
                margin.rightMargin = (int) Util.dp2px(12f);
            }
            if (helper.getLayoutPosition() > 1) {
                margin.topMargin = 0;
            } else {
                margin.topMargin = (int) Util.dp2px(9f);
            }

            helper.itemView.setLayoutParams(margin);

            LiveRecoVoiceRoomItemView layout = (LiveRecoVoiceRoomItemView) helper.itemView;
            layout.setLiveData((NewRecoLiveBean) data);

            helper.addOnClickListener(R.id.cl_container);
        } else if (type != null && type == companion.getVIDEO_TYPE()) {
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;
            // VIDEO rows set only the top margin (9dp at positions 0 and 1); the left and right
            // margins stay as the layout gives them.
            if (helper.getLayoutPosition() <= 1) {
                margin.topMargin = (int) Util.dp2px(9f);
            } else {
                margin.topMargin = 0;
            }
            helper.itemView.setLayoutParams(margin);
            LiveRecoItemView layout = (LiveRecoItemView) helper.getView(R.id.live_reco);
            // The same LiveRecoItemView takes the video bean through its NewVideoRecoBean
            // overload.
            layout.setLiveData((NewVideoRecoBean) data);

            helper.addOnClickListener(R.id.cl_container);
        }
    }
}
