/*
 * Binds LeguessActBean offers to item_leguess_act rows: name, count, struck-through original
 * price, a fixed hint, present price, an optional discount badge and a buy button. Clicking buy
 * passes the item's card id and present price to buyCardListener, if one is set, and then reports
 * the click to Sensors analytics. Only the last row gets a bottom margin.
 */
package com.torvevia.leguess.preferential;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvevia.leguess.BaseLoginEmptyGuaidAdapter;
import com.torvevia.tv.leguess.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.util.DisPlayUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LeguessActadapter extends BaseLoginEmptyGuaidAdapter<LeguessActBean> {


    /**
     * Called with (card_id, present_price). While it is null, a click only reaches analytics.
     */
    @Nullable
    public Function2<? super String, ? super String, Unit> buyCardListener;

    public LeguessActadapter() {
        super(R.layout.item_leguess_act);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull LeguessActBean data) {
        holder.setText(R.id.card_name, data.getName());
        // Count and original price are shown with fixed unit suffixes appended to the raw strings.
        holder.setText(R.id.card_num, data.getNum() + "张");
        TextView oldStatus = (TextView) holder.getView(R.id.old_price);
        // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG, which crosses out the original price. The other
        // paint flags are kept.
        oldStatus.getPaint().setFlags(oldStatus.getPaint().getFlags() | 16);
        oldStatus.setText(data.getOriginal_price() + "鹅肝");
        // The hint text is fixed and the same on every row, whatever the offer.
        holder.setText(R.id.card_hint, "此卡可查看28、58鹅肝档方案 \n购买后有效期30天");
        holder.setText(R.id.card_price, data.getPresent_price());
        TextView discountStatus = (TextView) holder.getView(R.id.tv_discount);
        CharSequence discount = data.getDiscount();
        // A null or empty discount hides the badge. Otherwise the badge shows the
        // value with the 折 suffix.
        if (discount == null || discount.length() == 0) {
            discountStatus.setVisibility(View.GONE);
        } else {
            discountStatus.setText(data.getDiscount() + "折");
            discountStatus.setVisibility(View.VISIBLE);
        }
        // The click listener is set again on each bind, so a recycled row always buys the item it
        // currently shows.
        holder.getView(R.id.btn_buy).setOnClickListener(view -> onBuyClick(this, data, view));

        // The row counts as last when its adapter position equals size-1. A position of -1
        // (NO_POSITION) never matches, so such a row gets no margin.
        boolean isLast = holder.getAdapterPosition() == getData().size() - 1;
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

        // The cast assumes the row's parent is a RecyclerView. Other rows get 0 because a recycled
        // view keeps whatever margin it had last.
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) layoutParams;
        marginLayoutParams.bottomMargin = isLast ? DisPlayUtil.dip2px(mContext, 6.f) : 0;
        holder.itemView.setLayoutParams(marginLayoutParams);
    }

    private static final void onBuyClick(LeguessActadapter adapter, LeguessActBean item, View view) {
		Function2<? super String, ? super String, Unit> listener = adapter.buyCardListener;
        if (listener != null) {
            listener.invoke(item.getCard_id(), item.getPresent_price());
        }
        // Tracking runs after the listener, whether or not a listener was set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void setBuyCardListener(@NotNull Function2<? super String, ? super String, Unit> buyCardListener) {
        this.buyCardListener = buyCardListener;
    }
}
