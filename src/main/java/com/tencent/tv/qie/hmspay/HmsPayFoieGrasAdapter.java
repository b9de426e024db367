/*
 * Shows a list of purchasable EGanBean goods in a RecyclerView, each row with name, price, icon
 * and optional anniversary and award labels, and highlights one row as selected. The adapter owns
 * its own list, filled by setData, and both setData and setSelectPosition trigger a full rebind.
 * Clicks go to an optional listener with the row's position, and the caller decides what to
 * select.
 */
package com.tencent.tv.qie.hmspay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.model.bean.EGanBean;

public class HmsPayFoieGrasAdapter extends RecyclerView.Adapter<HmsPayFoieGrasAdapter.FoieGrasViewHolder> {
    private final Context mContext;
    private final List<EGanBean> mList;
    private final LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at 0, so the first item is highlighted until setSelectPosition is called; a value
     * outside the list highlights no row.
     */
    private int mSelectPosition;

    public HmsPayFoieGrasAdapter(Context ctx) {
        mContext = ctx;
        mList = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public @NotNull
    FoieGrasViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new FoieGrasViewHolder(mLayoutInflater.inflate(R.layout.item_foie_gras_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(FoieGrasViewHolder holder, int position) {
        EGanBean goodsBean = mList.get(position);
        holder.setGoodsName(goodsBean.num);
        holder.mTxPrice.setText(String.format(mContext.getString(R.string.text_yuan), goodsBean.rmb));
        // Holders are recycled, so every bind first resets the background and text color to the
        // unselected look, and the selection check below then overrides the background.
        holder.mRlGoods.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
        holder.mIvFlag.setImageURI(goodsBean.icon);
        holder.mTxGoodsName.setTextColor(ContextCompat.getColor(mContext, R.color.personal_letter_title_info));
        // Hidden labels use GONE, so an empty or null field takes up no space in the row.
        if (!TextUtils.isEmpty(goodsBean.expand)) {
            holder.mTvAnniversary.setText(goodsBean.expand);
            holder.mTvAnniversary.setVisibility(View.VISIBLE);
        } else {
            holder.mTvAnniversary.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(goodsBean.text)) {
            holder.mTvAward.setText(goodsBean.text);
            holder.mTvAward.setVisibility(View.VISIBLE);
        } else {
            holder.mTvAward.setVisibility(View.GONE);
        }
        if (mSelectPosition == position) {
            holder.mRlGoods.setBackgroundResource(R.drawable.bg_egan_selected);
        }
        // Rows bound while no listener is set get no click handler until they are bound again; the
        // lambda reads the field at click time, so replacing a non-null listener takes effect at
        // once.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time, so it reflects moves since binding rather
                // than the position passed to this bind.
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen.
     */
    public void setData(List<EGanBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    public static class FoieGrasViewHolder extends RecyclerView.ViewHolder {
        TextView mTxGoodsName;
        TextView mTvAnniversary;
        TextView mTxPrice;
        SimpleDraweeView mIvFlag;
        RelativeLayout mRlGoods;
        TextView mTvAward;

        public FoieGrasViewHolder(View itemView) {
            super(itemView);
            mTxGoodsName = itemView.findViewById(R.id.tx_goods_name);
            mTvAnniversary = itemView.findViewById(R.id.tv_anniversary);
            mTxPrice = itemView.findViewById(R.id.tx_price);
            mIvFlag = itemView.findViewById(R.id.iv_flag);
            mRlGoods = itemView.findViewById(R.id.rl_goods);
            mTvAward = itemView.findViewById(R.id.tv_award);
        }

        /**
         * Guards against a layout with no tx_goods_name view, where findViewById returned null.
         */
        public void setGoodsName(String text) {
            if (mTxGoodsName != null) {
                mTxGoodsName.setText(text);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
