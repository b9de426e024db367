/*
 * Shows payment-method icons from integer codes and highlights the row whose adapter position
 * matches the index the callback reports at bind time.
 */
package com.tencent.tv.qie.room.common.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;

public class ChargeSelectAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private final CallBack callBack;

    /**
     * Supplies the currently chosen position. It is queried on every bind, so the caller should
     * refresh the adapter after changing it.
     */
    public interface CallBack{
        int position();
    }

    public ChargeSelectAdapter(CallBack callBack) {
        super(R.layout.item_cahrge_select);
        this.callBack = callBack;
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        ImageView icon = helper.getView(R.id.icon);
        // The selection state is set before the null check, so a null item still shows the correct
        // highlight.
        helper.itemView.setSelected(helper.getAdapterPosition()==callBack.position());

        if (item ==null) return;
        // Codes 4 and 7 show the same icon. Any other code leaves the icon as it already was.
        switch (item){
            case 8:
                icon.setImageResource(R.drawable.img_qq_wallet_select);
                break;
            case 3:
                icon.setImageResource(R.drawable.img_alipay_select);
                break;
            case 4:
                icon.setImageResource(R.drawable.img_wechat_pay_select);
                break;
            case 7:
                icon.setImageResource(R.drawable.img_wechat_pay_select);
                break;
        }
    }
}
