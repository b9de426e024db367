/*
 * Shows a list of config option strings, marks one row with a recommended label, and reports taps
 * to a listener along with the type given at construction. Callers fill it with setDatas, choose
 * the recommended row with setRecommendPos and register a listener. Each of these redraws the
 * whole list so visible rows pick up the new state. The type value is never shown; it is only
 * passed through to the listener.
 */
package com.tencent.tv.qie.live.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.live.R;

import java.util.ArrayList;
import java.util.List;

public class RecorderConfigAdapter extends RecyclerView.Adapter<RecorderConfigAdapter.ConfigHolder> {

    private final LayoutInflater mLayoutInflater;
    private List<String> mDatas;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Index of the row that gets the recommended label. It starts at 0, so the first row carries
     * the label until setRecommendPos changes it.
     */
    private int mRecommendPos;
    private int mType;

    public RecorderConfigAdapter(Context context, int type) {
        mLayoutInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        this.mType = type;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(com.tencent.tv.qie.live.info.adapter.RecorderConfigAdapter.ConfigHolder holder, int position) {

        String config = mDatas.get(position);
        // The recommend string is used as a format pattern, and the config text fills its
        // placeholder.
        if (position == mRecommendPos) {
            holder.mTvConfig.setText(String.format(holder.itemView.getContext().getString(R.string.recorder_recommend), config));
        } else {
            holder.mTvConfig.setText(config);
        }
        // A click handler is attached only if a listener was set before this row was bound; rows
        // bound earlier get one only when they are rebound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener((View view) ->{
                    // The position is read at tap time, not captured at bind, so it reflects any
                    // shift since binding.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition, mType);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
        }
    }

    @Override
    public ConfigHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConfigHolder(mLayoutInflater.inflate(R.layout.item_recorder_config, parent, false));
    }

    /**
     * 添加数据
     */
    public void setDatas(List<String> datas) {
        // Appends rather than replaces: a call with 3 items followed by one with 2 items leaves 5
        // rows.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(com.tencent.tv.qie.live.info.adapter.RecorderConfigAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public static class ConfigHolder extends RecyclerView.ViewHolder {
        TextView mTvConfig;

        public ConfigHolder(View itemView) {
            super(itemView);
            mTvConfig = (TextView) itemView.findViewById(R.id.tv_config);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos, int type);
    }

    public void setRecommendPos(int recommendPos) {
        this.mRecommendPos = recommendPos;
        notifyDataSetChanged();
    }
}
