/*
 * Binds category beans to rows of the shared channel layout. The row at mSelectPosition gets the
 * selected style and every other row the unselected one. Each name is unescaped before display by
 * splitting on the entity and rejoining the pieces with a literal ampersand. setDatas installs the
 * caller's list and setSelectPosition moves the highlight, each followed by a full rebind. Taps
 * are reported to the listener by position without changing the selection.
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

import tv.douyu.login.bean.RecorderTypeItemBean;

/**
 * Single-select category list that reuses the channel row layout. "&amp;" in names is shown as
 * "&".
 */
public class RecorderTypeItemAdapter extends RecyclerView.Adapter<RecorderTypeItemAdapter.RecorderItemHolder> {

    private final LayoutInflater mLayoutInflater;
    private List<RecorderTypeItemBean> mDatas;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Index of the highlighted row. It is 0 by default, so the first category starts out selected.
     */
    private int mSelectPosition;

    public RecorderTypeItemAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(com.tencent.tv.qie.live.info.adapter.RecorderTypeItemAdapter.RecorderItemHolder holder, int position) {
        // Both styles are decided on every bind, unselected first, because recycled holders keep
        // whatever background and text color they had last.
        holder.mRlGoods.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
        holder.mTvTypeName.setTextColor(mContext.getResources().getColor(R.color.grey_text));
        if (mSelectPosition == position) {
            holder.mRlGoods.setBackgroundResource(R.drawable.bg_item_selected);
            holder.mTvTypeName.setTextColor(mContext.getResources().getColor(R.color.color_black));
        }

        // Names without the entity are shown as they are, skipping the split and rebuild.
        if (mDatas.get(position).cateName.contains("&amp;")) {
            // split takes a regex, and "&amp;" has no special characters. A limit of -1 keeps
            // trailing empty pieces, so "A&amp;B" gives "A&B", "A&amp;" gives "A&", and "&amp;B" gives "&B".
            String[] names = mDatas.get(position).cateName.split("&amp;", -1);
            StringBuilder builder = new StringBuilder();
            // Appends n pieces with n-1 ampersands between them, so "A&amp;B&amp;C" splits into A,
            // B and C and is rebuilt as "A&B&C".
            for (int i = 0; i < names.length; i++) {
                builder.append(names[i]);
                if (i != names.length - 1) {
                    builder.append("&");
                }
            }
            holder.mTvTypeName.setText(builder.toString());
        } else {
            holder.mTvTypeName.setText(mDatas.get(position).cateName);
        }
        if (mOnItemClickListener != null) {
            // A handler exists only if a listener was set before binding, and the position is read
            // on tap rather than at bind.
            holder.itemView.setOnClickListener((View view) ->{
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
    public void setDatas(List<RecorderTypeItemBean> datas) {
        // Stores the caller's list object itself, replacing the previous one, so later edits the
        // caller makes to it appear after the next notify.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(com.tencent.tv.qie.live.info.adapter.RecorderTypeItemAdapter.OnItemClickListener onItemClickListener) {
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

    public void setSelectPosition(int selected) {
        mSelectPosition = selected;
        notifyDataSetChanged();
    }

}
