/*
 * RecyclerView adapter that shows one string per row. The row at the recommend position is drawn
 * in pink and the other rows in the title color. Click handlers are attached during binding and
 * report the clicked position together with the type given at construction. The data only grows,
 * because setDatas appends and then redraws every row.
 */
package com.tencent.tv.qie.projection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.douyutv.danmukujniconnect.R;

import java.util.ArrayList;
import java.util.List;

public class TvDeviceAdapter extends RecyclerView.Adapter<TvDeviceAdapter.ConfigHolder>{
    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private List<String> mDatas;
    /**
     * Defaults to 0, so the first row is highlighted until setRecommendPos is called; a position
     * outside the list highlights nothing.
     */
    private int mRecommendPos;
    private int mType;
    public TvDeviceAdapter(Context context, int type){
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mType = type;
    }

    public void setDatas(List<String> list) {
        // Appends rather than replaces, so calling this twice with the same list shows each entry
        // twice.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setRecommendPos(int recommendPos) {
        this.mRecommendPos = recommendPos;
        notifyDataSetChanged();
    }

    @Override
    public ConfigHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConfigHolder(mLayoutInflater.inflate(R.layout.danmu_tv_device, parent, false));
    }

    @Override
    public void onBindViewHolder(final ConfigHolder holder, int position) {
        // Both branches set the text color, because a recycled holder would otherwise keep the
        // color of the row it showed before.
        if(position == mRecommendPos) {
            holder.mTvConfig.setText(mDatas.get(position));
            holder.mTvConfig.setTextColor(mContext.getResources().getColor(R.color.color_pink));
        } else {
            holder.mTvConfig.setTextColor(mContext.getResources().getColor(R.color.personal_letter_title));
            holder.mTvConfig.setText(mDatas.get(position));
        }
        // A handler is attached only when a listener is already set at bind time, so rows bound
        // earlier stay unclickable until they are rebound.
        if(mOnItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not captured at bind time, so it stays
                    // right after rows move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos, mType);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ConfigHolder extends RecyclerView.ViewHolder {
        TextView mTvConfig;
        public ConfigHolder(View itemView) {
            super(itemView);
            mTvConfig = (TextView)itemView.findViewById(R.id.tv_config);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        public void onItemClick(View view, int pos, int type);
    }
    private OnItemClickListener mOnItemClickListener;
}
