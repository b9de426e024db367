/*
 * Shows each live room in a list by inflating layout_index_live_reco and handing the LiveBean to
 * the LiveRecoItemView found at R.id.live_reco, which does all the per-room drawing.
 */
package com.tencent.tv.qie.home.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;

import org.jetbrains.annotations.Nullable;

import tv.douyu.live.LiveRecoItemView;
import tv.douyu.model.bean.LiveBean;

public final class LiveAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {
    public LiveAdapter(int mainColumn) {
        super(R.layout.layout_index_live_reco);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable LiveBean item) {
        LiveRecoItemView liveRecoItemView = null;
        if (helper != null) {
            liveRecoItemView = helper.getView(R.id.live_reco);
        }
        // If the layout has no view with that id, nothing is bound. A null item is passed through
        // unchanged.
        if (liveRecoItemView != null) {
            liveRecoItemView.setLiveData(item);
        }
    }
}
