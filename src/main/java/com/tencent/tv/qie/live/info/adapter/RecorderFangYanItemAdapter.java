/*
 * Renders dialect choices as single-select tiles, each showing the item's dialect value, and
 * highlights the tile whose index matches the selected item. setDatas replaces the contents and
 * setSelectedItem moves the highlight; both trigger a full rebind so every visible tile recomputes
 * its look. Taps are forwarded to a listener with the tapped position. Moving the highlight in
 * response is left to the caller through setSelectedItem.
 */
package com.tencent.tv.qie.live.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.info.bean.RecorderFangYanBean;

import java.util.ArrayList;
import java.util.List;

public class RecorderFangYanItemAdapter extends RecyclerView.Adapter<RecorderFangYanItemAdapter.RecorderItemHolder> {

    private final LayoutInflater mLayoutInflater;
    private List<RecorderFangYanBean> mDatas;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Index of the highlighted tile. It defaults to 0, so the first tile is highlighted until
     * setSelectedItem is called.
     */
    private int mSelectedItem;

    public RecorderFangYanItemAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(com.tencent.tv.qie.live.info.adapter.RecorderFangYanItemAdapter.RecorderItemHolder holder, int position) {
        // The bean is looked up by the holder's layout position, while the highlight check below
        // compares the bound position argument.
        final int pos = holder.getLayoutPosition();
        RecorderFangYanBean bean = mDatas.get(pos);
        holder.mTvTypeName.setText(bean.getDialect_value());
        // The unselected look is applied first because views are recycled. Without this reset, a
        // holder that last showed the selected tile would keep its highlight.
        holder.mRlGoods.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
        holder.mTvTypeName.setTextColor(mContext.getResources().getColor(R.color.grey_text));
        if (position == mSelectedItem) {
            holder.mRlGoods.setBackgroundResource(R.drawable.bg_item_selected);
            holder.mTvTypeName.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // A click handler is attached only when a listener exists at bind time.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener((View view) -> {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
        }

    }

    @Override
    public RecorderItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecorderItemHolder(mLayoutInflater.inflate(R.layout.item_recorder_child_type, parent, false));
    }

    /**
     * 设置数据
     */
    public void setDatas(List<RecorderFangYanBean> datas) {
        // Clearing first makes this a replacement rather than an append; the incoming items are
        // added into the adapter's own list.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(com.tencent.tv.qie.live.info.adapter.RecorderFangYanItemAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public static class RecorderItemHolder extends RecyclerView.ViewHolder {

        TextView mTvTypeName;
        RelativeLayout mRlGoods;

        public RecorderItemHolder(View itemView) {
            super(itemView);
            mTvTypeName = (TextView) itemView.findViewById(R.id.tv_type_name);
            mRlGoods = (RelativeLayout) itemView.findViewById(R.id.rl_goods);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setSelectedItem(int selected) {
        mSelectedItem = selected;
        notifyDataSetChanged();
    }
}
