/*
 * Binds one equipment-record row per item. The date text is split into two lines, and the row
 * shows the place, the room id and a "nameXcount" label. The last row gets the same footer margin
 * and background as the other consumption lists.
 */
package com.tencent.tv.qie.usercenter.wallet.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.wallet.fragment.RecordEquipBean;

import tv.douyu.floating.utils.DensityUtil;

public class ConsumeEquipAdapter extends BaseQuickAdapter<RecordEquipBean.RecordEquipItem, BaseViewHolder> {


    public ConsumeEquipAdapter() {
        super(R.layout.item_consume_equip);
    }

    @Override
    public void convert(BaseViewHolder helper, RecordEquipBean.RecordEquipItem item) {
        helper.getAdapterPosition();
        // Both date lines are cleared first, so an empty or malformed dateline never leaves a
        // recycled row's old date in place.
        helper.setText(R.id.tv_date_up, "");
        helper.setText(R.id.tv_date_down, "");
        if (!TextUtils.isEmpty(item.getDateline())) {
            try {
                // dateline is split on a space, so "A B" puts A in tv_date_up and B in
                // tv_date_down. With no space, split[1] throws and tv_date_down stays empty.
                String[] split = item.getDateline().split(" ");
                helper.setText(R.id.tv_date_up, split[0]);
                helper.setText(R.id.tv_date_down, split[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When the place is present it fills tv_anchor_name; otherwise the field is blanked.
        if (!TextUtils.isEmpty(item.getPlace())) {
            helper.setText(R.id.tv_anchor_name, item.getPlace());
        } else {
            helper.setText(R.id.tv_anchor_name, "");
        }
        if (!TextUtils.isEmpty(item.getRoomId())) {
            helper.setText(R.id.tv_anchor_id, item.getRoomId());
        } else {
            helper.setText(R.id.tv_anchor_id, "");
        }
        // Shows "pnameXcnt", so pname "p" and cnt "3" give "pX3". If either is empty, tv_limit is
        // cleared.
        if (!TextUtils.isEmpty(item.getPname()) && !TextUtils.isEmpty(item.getCnt())) {
            helper.setText(R.id.tv_limit,
                    String.format("%1$sX%2$s", item.getPname(), item.getCnt()));
        } else {
            helper.setText(R.id.tv_limit, "");
        }
        // The margin and background are reset on each bind because holders are reused; only the
        // row that matches the last-item check below gets the footer style.
        ViewGroup.MarginLayoutParams itemViewLayoutParams = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        itemViewLayoutParams.bottomMargin = 0;
        helper.itemView.setBackgroundColor(Color.WHITE);
        //最后一项
        if (helper.getLayoutPosition() == getData().size()) {
            itemViewLayoutParams.bottomMargin = DensityUtil.dip2px(mContext, 12.0F);
            helper.itemView.setLayoutParams(itemViewLayoutParams);
            helper.itemView.setBackgroundResource(R.drawable.shape_consume_record_footer_bg);
        }

    }
}
