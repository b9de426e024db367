/*
 * Lists blacklisted users by nickname with a delete button on each row. Tapping it passes the
 * entry and its current position to a DelBlackNameListener.
 */
package com.tencent.tv.qie.live.info.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.live.R;

import tv.douyu.model.bean.BlackNameBean;

public class RecorderManageBlackNameAdapter extends BaseQuickAdapter<BlackNameBean, BaseViewHolder> {

    private DelBlackNameListener mListener;

    public RecorderManageBlackNameAdapter() {
        super(R.layout.item_manage_room);
    }

    @Override
    public void convert(BaseViewHolder helper, BlackNameBean item) {
        helper.setText(R.id.manage_name, item.getNickname());
        // The caption comes from a string resource, whereas the admin list uses text supplied by
        // the caller.
        helper.setText(R.id.manage_operation, helper.itemView.getContext().getString(R.string.recorder_delete_black_name));
        helper.getView(R.id.manage_operation).setOnClickListener((view)->{
                // The position is read at tap time, so it reflects rows removed earlier. A
                // listener must be set before any tap, since it is not null-checked.
                mListener.onDelBlackName(item, helper.getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
    }

    public void setOnDelBlackNameListener(DelBlackNameListener listener) {
        this.mListener = listener;
    }

    public interface DelBlackNameListener {
        void onDelBlackName(BlackNameBean item, int pos);
    }

}
