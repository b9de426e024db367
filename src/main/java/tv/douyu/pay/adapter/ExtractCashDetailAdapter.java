/*
 * Renders each extraction detail bean into the item layout, showing its creation time formatted by
 * DateUtils and its amount with an explicit sign.
 */
package tv.douyu.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;

import tv.douyu.pay.bean.ExtractCashDetailBean;

public class ExtractCashDetailAdapter extends BaseQuickAdapter<ExtractCashDetailBean, BaseViewHolder>{


    public ExtractCashDetailAdapter() {
        super(R.layout.item_extract_cash_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtractCashDetailBean item) {
        // convert only delegates, so a subclass can change the binding by overriding bindItem.
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, ExtractCashDetailBean item) {
        helper.setText(R.id.tv_time, DateUtils.getTimeStr(item.createTime))
                .setText(R.id.tv_amount, Double.parseDouble(item.change) >= 0 ? ("+" + item.change) : item.change);
    }
}
