/*
 * Binds a sectioned search results list in which each section has a header row followed by typed
 * items. The constructor registers a layout for each of five item types. convert first sets
 * horizontal margins from the section's decoration type, then branches on item type and passes the
 * section content, cast to that type's bean, to the matching view. convertHead fills the header's
 * title and "more" button and sets its top spacing. Container views are registered through
 * addOnClickListener, so item clicks arrive through the adapter's child-click handling.
 */
package com.tencent.tv.qie.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.mainpage.NewRecoLiveBean;
import com.tencent.tv.qie.mainpage.NewVideoRecoBean;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.search.bean.SearchListBean;
import com.tencent.tv.qie.search.entity.SearchSection;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.Util;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.live.LiveRecoItemView;
import tv.douyu.live.LiveRecoVoiceRoomItemView;

public final class SearchAllResultAdapter extends MultiSectionBaseAdapter<SearchSection<Object>, BaseViewHolder> {
    /**
     * Live and video items share one layout, as do precise and voice room items, so each pair is
     * bound through the same view class in convert.
     */
    public SearchAllResultAdapter(int layoutResId, int sectionHeadResId, @Nullable List<SearchSection<Object>> list) {
        super(layoutResId, sectionHeadResId, list);
        addItemType(SearchSection.Companion.getLIVE_TYPE(), R.layout.layout_index_live_reco);
        addItemType(SearchSection.Companion.getANCHOR_TYPE(), R.layout.layout_search_anchor);
        addItemType(SearchSection.Companion.getVIDEO_TYPE(), R.layout.layout_index_live_reco);
        addItemType(SearchSection.Companion.getPRECISE_TYPE(), R.layout.layout_index_voice_room_reco);
        addItemType(SearchSection.Companion.getVOICE_ROOM_TYPE(), R.layout.layout_index_voice_room_reco);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable SearchSection<Object> searchSection) {
        // getClass throws NullPointerException on a null holder.
        baseViewHolder.getClass();
        Object content = searchSection == null ? null : searchSection.getContent();
        ViewGroup.LayoutParams layoutParams = baseViewHolder.itemView.getLayoutParams();
        layoutParams.getClass();
        // The cast requires the parent to give MarginLayoutParams; any other params type raises
        // ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // TYPE_2 gives left 12dp and right 0, TYPE_3 gives left 9dp and right 12dp; any other
        // decoration type leaves the margins the params already hold.
        if (searchSection != null && searchSection.getDecorationType() == SearchSection.Companion.getTYPE_2()) {
            marginLayoutParams.leftMargin = (int) Util.dp2px(12.0f);
            marginLayoutParams.rightMargin = 0;
        } else if (searchSection != null && searchSection.getDecorationType() == SearchSection.Companion.getTYPE_3()) {
            marginLayoutParams.leftMargin = (int) Util.dp2px(9.0f);
            marginLayoutParams.rightMargin = (int) Util.dp2px(12.0f);
        }
        baseViewHolder.itemView.setLayoutParams(marginLayoutParams);
        // A null section gives a null type, so no branch below matches and only the margins are
        // applied.
        Integer itemType = searchSection == null ? null : searchSection.getItemType();
        int precise_type = SearchSection.Companion.getPRECISE_TYPE();
        // Precise items replace the decoration margins with their own. Example: adapter position 3
        // is odd, giving left 9dp and right 12dp; position 4 gives left 12dp and right 0.
        if (itemType != null && itemType.intValue() == precise_type) {
            ViewGroup.LayoutParams itemLayoutParams = baseViewHolder.itemView.getLayoutParams();
            itemLayoutParams.getClass();
            ViewGroup.MarginLayoutParams itemParams = (ViewGroup.MarginLayoutParams) itemLayoutParams;
            // Two-column grid: even positions sit on the left, odd ones on the right
            if (baseViewHolder.getAdapterPosition() % 2 == 0) {
                itemParams.leftMargin = (int) Util.dp2px(12.0f);
                itemParams.rightMargin = 0;
            } else {
                itemParams.leftMargin = (int) Util.dp2px(9.0f);
                itemParams.rightMargin = (int) Util.dp2px(12.0f);
            }
            // Only the item at layout position 0 gets the 9dp top gap; every other row is reset to
            // 0 in case the holder was used at position 0 before.
            if (baseViewHolder.getLayoutPosition() == 0) {
                itemParams.topMargin = (int) Util.dp2px(9.0f);
            } else {
                itemParams.topMargin = 0;
            }
            baseViewHolder.itemView.setLayoutParams(itemParams);
            View view = baseViewHolder.itemView;
            view.getClass();
            // The layout's root view is the voice room item view itself, so itemView is cast
            // directly instead of being looked up by id.
            LiveRecoVoiceRoomItemView liveRecoVoiceRoomItemView = (LiveRecoVoiceRoomItemView) view;
            // Null content throws NullPointerException here before binding.
            content.getClass();
            liveRecoVoiceRoomItemView.setLiveData((NewRecoLiveBean) content);
            baseViewHolder.addOnClickListener(R.id.cl_container);
            return;
        }
        int anchor_type = SearchSection.Companion.getANCHOR_TYPE();
        if (itemType != null && itemType.intValue() == anchor_type) {
            // Every field read below is guarded by a null check, so a null anchor bean still
            // binds, with empty values.
            SearchListBean searchListBean = (SearchListBean) content;
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) baseViewHolder.getView(R.id.iv_avatar);
            if (simpleDraweeView != null) {
                simpleDraweeView.setImageURI(QieNetClient.getUserAvatar(searchListBean == null ? null : searchListBean.getOwnerUid()));
            }
            // setGone shows the live indicator only when showStatus is exactly "1"; null or any
            // other value hides it.
            baseViewHolder.setGone(R.id.lav_live, TextUtils.equals("1", searchListBean == null ? null : searchListBean.getShowStatus()));
            try {
                // If formatting throws, the exception is logged and the fans text shows no
                // count.
                baseViewHolder.setText(R.id.tv_fans, "粉丝数：" + NumberUtils.formatLargeNum(String.valueOf(searchListBean == null ? null : searchListBean.fans)));
            } catch (Exception e) {
                e.printStackTrace();
                baseViewHolder.setText(R.id.tv_fans, "粉丝数：");
            }
            baseViewHolder.setText(R.id.tv_name, searchListBean == null ? null : searchListBean.getNickname());
            // The follow button is always hidden in these results.
            baseViewHolder.setGone(R.id.tv_follow, false);
            baseViewHolder.addOnClickListener(R.id.search_anchor_layout);
            return;
        }
        int live_type = SearchSection.Companion.getLIVE_TYPE();
        if (itemType != null && itemType.intValue() == live_type) {
            // Live items bind through a child view found by id, unlike precise and voice room
            // items, which use the root.
            Object liveView = baseViewHolder.getView(R.id.live_reco);
            content.getClass();
            ((LiveRecoItemView) liveView).setLiveData((NewRecoLiveBean) content);
            baseViewHolder.addOnClickListener(R.id.cl_container);
            return;
        }
        int voice_room_type = SearchSection.Companion.getVOICE_ROOM_TYPE();
        if (itemType != null && itemType.intValue() == voice_room_type) {
            View voiceView = baseViewHolder.itemView;
            voiceView.getClass();
            LiveRecoVoiceRoomItemView voiceRoomItemView = (LiveRecoVoiceRoomItemView) voiceView;
            content.getClass();
            voiceRoomItemView.setLiveData((NewRecoLiveBean) content);
            baseViewHolder.addOnClickListener(R.id.cl_container);
            return;
        }
        int video_type = SearchSection.Companion.getVIDEO_TYPE();
        if (itemType != null && itemType.intValue() == video_type) {
            // Uses the same view id as live items but passes a video bean to setLiveData.
            Object videoView = baseViewHolder.getView(R.id.live_reco);
            content.getClass();
            ((LiveRecoItemView) videoView).setLiveData((NewVideoRecoBean) content);
            baseViewHolder.addOnClickListener(R.id.cl_container);
        }
    }

    /**
     * Header binding: the title comes from the section header, "more" is visible only when isMore
     * is true, and the first row gets a 9dp top gap.
     */
    @Override
    public void convertHead(@Nullable BaseViewHolder baseViewHolder, @Nullable SearchSection<Object> searchSection) {
        ViewGroup.LayoutParams layoutParams = null;
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.section_name, searchSection == null ? null : searchSection.header);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setVisible(R.id.section_more, searchSection == null ? false : searchSection.isMore());
        }
        if (baseViewHolder != null) {
            baseViewHolder.addOnClickListener(R.id.section_more);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.section_more, "更多");
        }
        if (baseViewHolder != null) {
            View view = baseViewHolder.itemView;
            if (view != null) {
                layoutParams = view.getLayoutParams();
            }
        }
        // With a null holder, layoutParams is still null here, so the call throws
        // NullPointerException; in practice a holder is required despite the annotation.
        layoutParams.getClass();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // Same rule as precise items: 9dp top gap only at layout position 0, otherwise the gap is
        // reset to 0.
        if (baseViewHolder.getLayoutPosition() == 0) {
            marginLayoutParams.topMargin = (int) Util.dp2px(9.0f);
        } else {
            marginLayoutParams.topMargin = 0;
        }
        baseViewHolder.itemView.setLayoutParams(marginLayoutParams);
    }
}
