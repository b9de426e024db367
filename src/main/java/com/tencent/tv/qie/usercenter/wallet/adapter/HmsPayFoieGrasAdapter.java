/*
 * Backs a grid or list of fixed top-up packages with a plain RecyclerView adapter. setData fills
 * the list, and the holder shows the count, the price, an icon and an optional award line.
 * setSelectPosition marks one row with the selected background. A click reports the row's current
 * position to the listener, and the host is expected to call setSelectPosition in response.
 */
package com.tencent.tv.qie.usercenter.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.EGanBean;

public class HmsPayFoieGrasAdapter extends RecyclerView.Adapter<HmsPayFoieGrasAdapter.FoieGrasViewHolder> {

    /**
     * The adapter's own list. setData copies into it, so later changes to the caller's list do not
     * reach the adapter.
     */
    private List<EGanBean> mList;
    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at 0, so the first package is highlighted until setSelectPosition is called.
     */
    private int mSelectPosition;

    public HmsPayFoieGrasAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final FoieGrasViewHolder holder, int position) {
        final EGanBean bean = mList.get(position);
        holder.setGoodsName(bean.num);
        holder.mTxPrice.setText(bean.rmb + "元");
        // The unselected background is set first because holders are reused. Only the row at
        // mSelectPosition is then switched to the selected drawable.
        holder.mRlGoods.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
        holder.mIvFlag.setImageURI(bean.icon);
        holder.mTxGoodsName.setTextColor(ContextCompat.getColor(mContext,
                R.color.personal_letter_title_info));
        double rebate = bean.rebate;
        TextView tvAward = holder.mTvAward;
        // The award line is shown only for a nonzero rebate, and its text comes from bean.text.
        // Otherwise the line is hidden, e.g. a rebate of 0.0 gives GONE.
        if (rebate != 0) {
            tvAward.setText(bean.text);
            tvAward.setVisibility(View.VISIBLE);
        } else {
            tvAward.setVisibility(View.GONE);
        }
        if (mSelectPosition==position) {
            holder.mRlGoods.setBackgroundResource(R.drawable.bg_egan_selected);
        }
        // The click handler is attached only when a listener exists at bind time. A listener set
        // later reaches rows only after they are bound again.
        if (mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so it
                    // still matches the row after items move.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,layoutPosition);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public FoieGrasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.item_foie_gras_goods, parent, false);
        return new FoieGrasViewHolder(itemView);
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<EGanBean> list) {
        // Replaces all content, and an empty list leaves an empty adapter. The full notify redraws
        // every row.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Stores the index and redraws everything, so the old highlight is cleared and the new one
     * applied in one pass.
     */
    public  void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * Looks up the package row's child views once per inflated layout and keeps them for later
     * binds.
     */
    public static class FoieGrasViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mRlGoods;
        TextView mTxGoodsName;
        TextView mTxPrice;
        SimpleDraweeView mIvFlag;
        TextView mTvAward;

        public FoieGrasViewHolder(View root) {
            super(root);
            mRlGoods = (RelativeLayout) root.findViewById(R.id.rl_goods);
            mTxGoodsName = (TextView) root.findViewById(R.id.tx_goods_name);
            mTxPrice = (TextView) root.findViewById(R.id.tx_price);
            mIvFlag = (SimpleDraweeView) root.findViewById(R.id.iv_flag);
            mTvAward = (TextView) root.findViewById(R.id.tv_award);
        }

        /**
         * The null guard covers layouts that lack tx_goods_name.
         */
        public void setGoodsName(String name) {
            if (mTxGoodsName != null) {
                mTxGoodsName.setText(name);
            }
        }


    }
}
