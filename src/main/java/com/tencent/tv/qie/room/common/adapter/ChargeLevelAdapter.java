/*
 * Shows first-charge amount options as list rows, marking the row whose data item is flagged as
 * selected.
 */
package com.tencent.tv.qie.room.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.common.bean.FirstChargeData;

public class ChargeLevelAdapter extends BaseQuickAdapter<FirstChargeData, BaseViewHolder> {


    public ChargeLevelAdapter() {
        super(R.layout.item_charge_level);
    }

    @Override
    public void convert(BaseViewHolder helper, FirstChargeData item) {
        // The selected state comes from the data item, so the caller must update the flags and
        // refresh the adapter to move the highlight.
        helper.itemView.setSelected(item.isSelect());
        helper.setText(R.id.chargeText, item.getAmount() + "元首充");
    }

}
