/*
 * Binds one consumption-record row per item for a list of spent gifts or currency. Each row shows
 * anchor name, room id, gift name, a signed amount and a formatted time. Rows for the first data
 * kind show the raw amount with one unit. Other kinds show the amount after NumberUtils.dw with a
 * different unit. The kind comes from setDataType, which the caller must set before rows are
 * bound.
 */
package com.tencent.tv.qie.usercenter.wallet.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.wallet.bean.ConsumeGiftBean;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.floating.utils.DensityUtil;

public final class ConsumeAdapter extends BaseQuickAdapter<ConsumeGiftBean, BaseViewHolder> {


    //0 foiegars 1 ed
    private int dataType;

    public ConsumeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable ConsumeGiftBean item) {
        if (item != null) {
            // Each text falls back to "" when empty, so a recycled row never keeps the previous
            // item's text.
            String ownerName = !TextUtils.isEmpty(item.ownerName) ? item.ownerName : "";
            String roomId = !TextUtils.isEmpty(item.roomId) ? item.roomId : "";
            String gName = !TextUtils.isEmpty(item.giftName) ? item.giftName : "";

            helper.setText(R.id.tv_anchor_name, ownerName)
                    .setText(R.id.tv_anchor_id, roomId)
                    .setText(R.id.tv_gift, gName);

            TextView textView = helper.getView(R.id.tv_limit);

            StringBuilder stringBuilder = new StringBuilder();
            // Only sign 1 counts as spending and gets "-"; any other value, including 0, gets "+".
            stringBuilder.append(item.sign == 1 ? "-" : "+");
            // Kind 0 shows silver as it stands, e.g. "-50" plus the foie_gras string; any other
            // kind shows silver through NumberUtils.dw plus the consume_today_edan string.
            if (getDataType() == 0) {
                //空的话 不显示粮
                if (item.silver.length() > 0) {
                    stringBuilder.append(item.silver)
                            .append(mContext.getString(R.string.foie_gras));
                    textView.setText(stringBuilder.toString());
                } else {
                    textView.setText("");
                }
            } else {
                stringBuilder.append(NumberUtils.dw(item.silver))
                        .append(mContext.getString(R.string.consume_today_edan));
                textView.setText(stringBuilder.toString());
            }
            // dateline must hold a number that parses as a long. When it is empty, tv_date is
            // cleared.
            if (!TextUtils.isEmpty(item.dateline)) {
                helper.setText(R.id.tv_date, DateUtils.getTimeStr(
                        Long.parseLong(item.dateline), "yyyy-MM-dd HH:mm:ss"));
            } else {
                helper.setText(R.id.tv_date, "");
            }
            // The margin and background are reset on every bind because holders are reused, and a
            // row once styled as the last one would otherwise keep the footer look.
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

    /**
     * Only stores the kind. Rows already on screen change only when they are bound again.
     */
    public final void setDataType(int position) {
        dataType = position;
    }

    public final int getDataType() {
        return dataType;
    }
}
