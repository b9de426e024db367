/*
 * Binds a flat list of NewVideoRecoBean items into a layout chosen by the caller, finding a
 * LiveRecoItemView by the live_reco id in each row and handing it the bean. Margins follow a
 * two-column scheme: the side is set by adapter position parity, and the first two positions get a
 * top gap.
 */
package com.tencent.tv.qie.search.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.mainpage.NewVideoRecoBean;
import com.tencent.tv.qie.util.Util;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.live.LiveRecoItemView;

public final class SearchVideoAdapter extends BaseQuickAdapter<NewVideoRecoBean, BaseViewHolder> {
    public SearchVideoAdapter(int layoutResId, @NotNull List<? extends NewVideoRecoBean> data) {
        // The cast only narrows the wildcard type so the list can be passed to the base class;
        // nothing is converted.
        super(layoutResId, (List<NewVideoRecoBean>) data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable NewVideoRecoBean item) {
        // A null item returns before any margin or data is set, so the row keeps whatever it
        // showed before.
        if (item == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;

        // For example, position 4 is even and gets 12dp left and 0 right, while position 5 gets
        // 9dp left and 12dp right.
        if (helper.getAdapterPosition() % 2 == 0) {
            margin.leftMargin = (int) Util.dp2px(12f);
            margin.rightMargin = 0;
        } else {
            margin.leftMargin = (int) Util.dp2px(9f);
            margin.rightMargin = (int) Util.dp2px(12f);
        }
        if (helper.getLayoutPosition() <= 1) {
            margin.topMargin = (int) Util.dp2px(9f);
        } else {
            margin.topMargin = 0;
        }

        helper.itemView.setLayoutParams(margin);
        LiveRecoItemView view = (LiveRecoItemView) helper.getView(R.id.live_reco);
        view.setLiveData(item);
    }
}
