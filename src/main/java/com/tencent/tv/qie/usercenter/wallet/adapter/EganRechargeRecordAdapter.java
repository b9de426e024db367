/*
 * Binds one row per top-up order. The row shows the labelled order id, the order time, the unit
 * count, the price, the payment channel and a payment-state text. The state comes from matching
 * the order's state string against "0", "1" and "2".
 */
package com.tencent.tv.qie.usercenter.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.wallet.bean.EganRechargeBean;
import com.tencent.tv.qie.util.DateUtils;

import org.jetbrains.annotations.Nullable;

public final class EganRechargeRecordAdapter extends BaseQuickAdapter<EganRechargeBean, BaseViewHolder> {

    public EganRechargeRecordAdapter() {
        super(R.layout.item_egan_recharge_record);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable EganRechargeBean item) {
        if (item != null) {
            if (helper != null) {
                // Every field is written only when the holder is non-null. An item of null writes
                // nothing at all.
                helper.setText(R.id.order_id, "订单编号:" + item.orderId);
            }
            if (helper != null) {
                // createTime is unboxed with longValue(), so a null createTime throws here before
                // the later fields are written.
                helper.setText(R.id.order_time, "下单时间:" + DateUtils.getTimeStr(item.createTime.longValue(), "yyyy-MM-dd   HH:mm:ss"));
            }
            if (helper != null) {
                helper.setText(R.id.egan_count, item.egan + "个");
            }
            if (helper != null) {
                helper.setText(R.id.price, item.amount + "元");
            }
            if (helper != null) {
                helper.setText(R.id.pay, item.coop);
            }

            // The switch runs on String.hashCode and then confirms with equals. The one-character
            // strings "0", "1" and "2" hash to 48, 49 and 50. A null state or any other value
            // writes nothing to R.id.state, and the text already in the view stays as it was.
            String state = item.state;
            if (state != null) {
                switch (state.hashCode()) {

                    case 48: //0
                        if (state.equals("0")) {
                            if (helper != null) {
                                helper.setText(R.id.state, mContext.getString(R.string.no_payment));
                            }
                        }
                        break;
                    case 49: //1
                        if (state.equals("1")) {
                            if (helper != null) {
                                helper.setText(R.id.state, mContext.getString(R.string.payment_no_account));
                            }
                        }
                        break;
                    case 50: //2
                        if (state.equals("2")) {
                            if (helper != null) {
                                helper.setText(R.id.state, mContext.getString(R.string.recharge_account_success));
                            }

                        }
                        break;
                }
            }
        }

    }
}
