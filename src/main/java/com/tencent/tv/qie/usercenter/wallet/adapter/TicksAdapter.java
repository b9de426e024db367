/*
 * RecyclerView adapter that fills each item_consume_record row from a Ticket.ListBean: creation
 * time, anchor name, room id, gift source and a signed price with its unit. The row whose position
 * equals the data size also gets a footer margin and background.
 */
package com.tencent.tv.qie.usercenter.wallet.adapter;

import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

import tv.douyu.floating.utils.DensityUtil;
import tv.douyu.model.bean.Ticket;

public final class TicksAdapter extends BaseQuickAdapter<Ticket.ListBean, BaseViewHolder> {
    public TicksAdapter() {
        super(R.layout.item_consume_record);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable Ticket.ListBean item) {
        if (null != helper) {
            // create_time is treated as seconds and multiplied by 1000, because Date takes
            // milliseconds.
            helper.setText(R.id.tv_date,DateFormat.format("yyyy-MM-dd HH:mm:ss",new Date(item.getCreate_time() * 1000)));
        }
        if (null != helper)
            helper.setText(R.id.tv_anchor_name, item != null ? item.getAnchor_nickname() : null);
        if (null != helper)
            helper.setText(R.id.tv_anchor_id, item != null ? item.getRoom_id() : null);
        System.currentTimeMillis();
        if (null != helper)
            helper.setText(R.id.tv_gift, item != null ? item.getPay_zt_source(): null);
        if (null != helper)
            helper.setText(R.id.tv_limit, "-" + (item != null ? item.getPrice() : null)+ ("0".equals(item != null ? item.getPay_source() : null) ? "鹅肝" : "元"));
        // The margin and background are reset on every bind because a recycled row view may still
        // carry footer styling from an earlier position.
        ViewGroup.MarginLayoutParams params = null !=helper?
                (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams():null;
        if (params != null ) {
            params.bottomMargin = 0;
        }
        if (null != helper) {
            helper.itemView.setBackgroundColor(Color.WHITE);
        }

        // Only the row whose layout position equals getData().size() gets the 12 dp bottom margin
        // from DensityUtil.dip2px and the footer drawable.
        if (null != helper && helper.getLayoutPosition() == getData().size()) {
            if (params != null ) {
                params.bottomMargin = DensityUtil.dip2px(mContext, 12);
            }
            helper.itemView.setLayoutParams(params);
            helper.itemView.setBackgroundResource(R.drawable.shape_consume_record_footer_bg);
        }
    }
}
