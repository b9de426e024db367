/*
 * Draws a list of basketball ranking group tabs, one TextView each, and reports taps to an outside
 * listener. The selection is just the index in mSelectPos. The adapter never changes it on a tap,
 * so the listener has to call setSelectPos, which rebinds every row to move the highlight. setData
 * replaces the whole list and rebinds it.
 */
package com.tencent.tv.qie.match.classify.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.intergral.BasketballTeamRankGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 篮球积分分组Adapter
 */
public class BasketballRankGroupAdapter extends RecyclerView.Adapter<BasketballRankGroupAdapter.GroupViewHolder> {

    private List<BasketballTeamRankGroupBean> mDatas;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the highlighted tab; it starts at 0, so the first group is highlighted before any
     * setSelectPos call.
     */
    private int mSelectPos;

    public BasketballRankGroupAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        final int adapterPosition = holder.getLayoutPosition();
        final BasketballTeamRankGroupBean bean = mDatas.get(adapterPosition);
        // The selected tab is black on white and the others are gray on gray; both branches set
        // the color and the background so recycled rows drop their old styling.
        if (position == mSelectPos) {
            holder.mTvGroupName.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
            holder.mTvGroupName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
        } else {
            holder.mTvGroupName.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_01));
            holder.mTvGroupName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_text_gray_10));
        }
        holder.mTvGroupName.setText(bean.name);

        // The click handler is attached only if a listener exists at bind time, so rows bound
        // before setOnItemClickListener get no handler until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The position is read again at tap time, but the key is the one captured when
                    // the row was bound.
                    int adapterPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, adapterPosition, bean.key);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_basketball_team_rank_group, parent, false);
        return new GroupViewHolder(view);
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list show
     * only after another setData call.
     */
    public void setData(List<BasketballTeamRankGroupBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Moves the highlight by rebinding every row; it does not check that the index is within the
     * list.
     */
    public void setSelectPos(int selectPos) {
        mSelectPos = selectPos;
        notifyDataSetChanged();
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView mTvGroupName;

        public GroupViewHolder(View itemView) {
            super(itemView);
            mTvGroupName = itemView.findViewById(R.id.tv_group_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, String key);
    }

}
