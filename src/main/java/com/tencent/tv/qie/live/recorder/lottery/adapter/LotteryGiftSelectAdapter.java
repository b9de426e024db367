/*
 * Binds each GiftBean to an item_lottery_gift row through BaseQuickAdapter. The gift's mimg URL
 * goes into a SimpleDraweeView, its name into a text view, and its pc value, divided by 100, into
 * a value label.
 */
package com.tencent.tv.qie.live.recorder.lottery.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LotteryGiftSelectAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {
    public LotteryGiftSelectAdapter() {
        super(R.layout.item_lottery_gift);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable GiftBean gift) {
        // A null gift skips binding entirely, so the row's views keep whatever they held before.
        if (gift != null) {
            // The cast needs the layout's iv_gift to be a SimpleDraweeView, otherwise binding
            // throws ClassCastException.
            View view = helper.getView(R.id.iv_gift);
            ((SimpleDraweeView) view).setImageURI(gift.mimg);
            helper.setText(R.id.tv_gift_name, gift.name);
            // parseInt throws on a null or non-numeric pc; the catch then clears the value text.
            // Example: pc "1050" shows "10.5鹅肝".
            try {
                // price is stored in hundredths
                helper.setText(R.id.tv_gift_value, Integer.parseInt(gift.pc) / 100f + "鹅肝");
            } catch (Exception e) {
                e.printStackTrace();
                // Writing an empty string keeps a recycled row from showing the previous gift's
                // value.
                helper.setText(R.id.tv_gift_value, "");
            }
        }
    }
}
