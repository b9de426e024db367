/*
 * Shows the dialect entries (FangYanBean) in a RecyclerView, one cell per entry with its dialect
 * value as text. The cell at the selected position gets the selected background and white text,
 * and every other cell gets the unselected style. setDatas replaces the shown list and
 * setSelectedItem moves the highlight, and both redraw every cell. A tap on a cell is passed to
 * the registered OnItemClickListener with the cell's current position.
 */
package com.tencent.tv.qie.live.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.mvp.model.FangYanBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：方言分类
 */

public class RecorderFangYanItemAdapter extends RecyclerView.Adapter<RecorderFangYanItemAdapter.RecorderItemHolder> {

    private Context mContext;
    private List<FangYanBean> mDatas;
    /**
     * Position of the highlighted cell. It starts at 0, so the first cell is highlighted until
     * setSelectedItem is called.
     */
    private int mSelectedItem;
    private final LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;


    public RecorderFangYanItemAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();

    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the passed list are
     * not shown until setDatas is called again.
     */
    public void setDatas(List<FangYanBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Every cell is rebound because both the old and the new highlighted cell must be redrawn.
     * There is no range check, so an out-of-range position leaves no cell highlighted.
     */
    public void setSelectedItem(int position) {
        mSelectedItem = position;
        notifyDataSetChanged();
    }

    @Override
    public RecorderItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecorderItemHolder(mLayoutInflater.inflate(R.layout.item_recorder_child_type, parent, false));

    }


    @Override
    public void onBindViewHolder(final RecorderItemHolder holder, final int position) {
        final int pos = holder.getLayoutPosition();
        FangYanBean data = mDatas.get(pos);
        holder.mTvTypeName.setText(data.getDialect_value());
        // The unselected style is applied first because holders are recycled. A holder that last
        // showed the selected cell would otherwise keep its highlight.
        holder.mRlGoods.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
        holder.mTvTypeName.setTextColor(mContext.getResources().getColor(R.color.grey_text));
        if (position == mSelectedItem) {
            holder.mRlGoods.setBackgroundResource(R.drawable.bg_item_selected);
            holder.mTvTypeName.setTextColor(mContext.getResources().getColor(R.color.white));

        }
        // The click handler is attached only if a listener is already set when the cell is bound.
        // Cells bound before setOnItemClickListener stay unclickable until they are rebound.
        if (mOnItemClickListener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than taken from the bind
                    // call, so it matches the cell's current place in the layout.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class RecorderItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type_name)
        TextView mTvTypeName;
        @BindView(R.id.rl_goods)
        RelativeLayout mRlGoods;

        RecorderItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mOnItemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
