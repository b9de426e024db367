/*
 * Binds one cash-withdrawal detail row per item, showing the formatted time and a signed change
 * amount.
 */
package com.tencent.tv.qie.usercenter.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.wallet.bean.ExtractCashDetailBean;
import com.tencent.tv.qie.util.DateUtils;

public class ExtractCashDetailAdapter extends BaseQuickAdapter<ExtractCashDetailBean, BaseViewHolder> {

    public ExtractCashDetailAdapter() {
        super(R.layout.item_extract_cash_detail);
    }

    @Override
    public void convert(BaseViewHolder helper, ExtractCashDetailBean item) {
        helper.setText(R.id.tv_time, DateUtils.getTimeStr(item.createTime.longValue()));
        // The change is parsed only to test its sign, and the original string is shown. For
        // example "5.00" becomes "+5.00", "0" becomes "+0", and "-3" stays "-3". A non-numeric
        // change throws NumberFormatException.
        double alterConsume = Double.parseDouble(item.change);
        String amount = item.change;
        if (alterConsume >= 0.0) {
            helper.setText(R.id.tv_amount, "+" + amount);
        } else {
            helper.setText(R.id.tv_amount, amount);
        }
    }
}
