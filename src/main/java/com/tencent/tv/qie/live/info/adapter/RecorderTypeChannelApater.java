/*
 * Shows channel tags as a single-select list using each bean's tagName. The row whose index equals
 * the selected item gets the selected background and black text. setDatas swaps in the caller's
 * list and setSelectedItem moves the highlight; both redraw every row. Taps go to a listener with
 * the tapped position, and the caller decides whether to call setSelectedItem in response.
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

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.NewRecorderTypeBean;

public class RecorderTypeChannelApater extends RecyclerView.Adapter<RecorderTypeChannelApater.RecorderItemHolder> {

    private final LayoutInflater mLayoutInflater;
    private List<NewRecorderTypeBean> mDatas;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Index of the highlighted row, 0 until setSelectedItem is called.
     */
    private int mSelectedItem;

    public RecorderTypeChannelApater(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(com.tencent.tv.qie.live.info.adapter.RecorderTypeChannelApater.RecorderItemHolder holder, int position) {
        // Data is read at the holder's layout position, while the highlight check below uses the
        // position argument.
        final int pos = holder.getLayoutPosition();
        NewRecorderTypeBean child = mDatas.get(pos);
        holder.mTvTypeName.setText(child.tagName);
        // The unselected look is applied first because holders are recycled; only the matching row
        // then overrides it.
        holder.mRlGoods.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
        holder.mTvTypeName.setTextColor(mContext.getResources().getColor(R.color.grey_text));
        if (position == mSelectedItem) {
            holder.mRlGoods.setBackgroundResource(R.drawable.bg_item_selected);
            holder.mTvTypeName.setTextColor(mContext.getResources().getColor(R.color.color_black));
        }
        // Rows get a click handler only if a listener was registered before they were bound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener((View view) ->{
                    // The position is read at tap time so the reported index matches the row's
                    // current place.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
        }

    }

    @Override
    public RecorderItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecorderItemHolder(mLayoutInflater.inflate(R.layout.item_recorder_type_channel, parent, false));
    }

    /**
     * 设置数据
     */
    public void setDatas(List<NewRecorderTypeBean> datas) {
        // Keeps the caller's list object itself rather than a copy, so later changes the caller
        // makes to it show up after the next notify.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(com.tencent.tv.qie.live.info.adapter.RecorderTypeChannelApater.OnItemClickListener onItemClickListener) {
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
