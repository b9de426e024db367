/*
 * Lists room users by nickname, each row with one operation button captioned with the text passed
 * to the constructor. Tapping the button hands the user and the row position to a
 * ManageRoomListener.
 */
package com.tencent.tv.qie.live.info.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.live.R;

import tv.douyu.model.bean.RecordRoomUserBean;

public class RecorderManageAdminAdapter extends BaseQuickAdapter<RecordRoomUserBean, BaseViewHolder> {
    private String manageOperation;

    private ManageRoomListener mListener;

    public RecorderManageAdminAdapter(String manageOperation) {
        super(R.layout.item_manage_room);
        this.manageOperation = manageOperation;
    }


    @Override
    public void convert(BaseViewHolder helper, RecordRoomUserBean item) {
        // The position is captured at bind time, so the listener receives the index the row had
        // when it was last bound.
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(R.id.manage_name, item.getNickname());
        helper.setText(R.id.manage_operation, manageOperation);
        helper.getView(R.id.manage_operation).setOnClickListener((view)->{
                // setManageRoomListener has to be called before any button is tapped, because the
                // listener is used without a null check.
                mListener.onManageOperation(item, adapterPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
    }

    public void setManageRoomListener(ManageRoomListener mListener) {
        this.mListener = mListener;
    }

    public interface ManageRoomListener {
        void onManageOperation(RecordRoomUserBean recordRoomUserBean, int position);
    }
}
