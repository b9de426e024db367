/*
 * Binds category entries into a draggable list of cells that use the item_game_classify layout,
 * each showing an icon image and a name. Tapping a cell finishes the hosting Activity and then
 * posts the item's tagId on the "event_jump_to_goddess" LiveEventBus channel. Each view lookup is
 * null-checked, so a layout missing one of the ids simply skips that part of the binding.
 */
package com.tencent.tv.qie.home.live.adapter;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.home.live.bean.GameTypeBean;

import org.jetbrains.annotations.Nullable;

public final class AllLiveCateAdapter extends BaseItemDraggableAdapter<GameTypeBean, BaseViewHolder> {
    /**
     * The null initial data leaves the base adapter with an empty list; rows appear only after
     * data is set on it later.
     */
    public AllLiveCateAdapter() {
        super(R.layout.item_game_classify, null);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable final GameTypeBean item) {
        if (helper != null) {
            SimpleDraweeView headView = helper.getView(R.id.iv_classify);
            if (headView != null) {
                // A null item passes a null URI, which leaves the icon view without an image.
                headView.setImageURI(item != null ? item.icon60Url : null);
            }
        }
        if (helper != null) {
            TextView titleView = helper.getView(R.id.tv_classify_name);
            if (titleView != null) {
                titleView.setText(item != null ? item.tagName : null);
            }
        }
        if (helper != null) {
            RelativeLayout itemView = helper.getView(R.id.rl_cate);
            if (itemView != null) {
                itemView.setOnClickListener(
                        v -> {
                            ((Activity) mContext).finish();
                            LiveEventBus.get("event_jump_to_goddess").post(item != null ? item.tagId : null);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
            }
        }
    }
}
