/*
 * Shows a ranked list of players in a RecyclerView, one row per PlayerRankBean with rank number,
 * team, name and stat value. setData replaces the whole backing list and redraws every row. Each
 * holder binds its four text views once when created, so binding a row only sets text and styling.
 * The first three places get highlighted rank styling.
 */
package com.tencent.tv.qie.match.classify.player;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.match.R;

import java.util.ArrayList;
import java.util.List;

public class CBAPlayerRankAdpter extends RecyclerView.Adapter<CBAPlayerRankAdpter.RankViewHolder> {

    /**
     * Adapter-owned list, created empty in the constructor and never null, so getItemCount returns
     * 0 before any setData call.
     */
    private List<PlayerRankBean> mDatas;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public CBAPlayerRankAdpter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();

    }

    /**
     * Copies the caller's elements instead of keeping the reference, so later edits to that list
     * show only after another setData; a null list throws from addAll.
     */
    public void setData(List<PlayerRankBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(mLayoutInflater.inflate(R.layout.item_cba_player_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        // Rank and row come from the holder's layout position, which matches the list index here
        // because every change goes through notifyDataSetChanged.
        int pos = holder.getLayoutPosition();
        PlayerRankBean item = mDatas.get(pos);
        // Ranks are 1-based: index 0 shows "1", index 9 shows "10".
        holder.tvNum.setText(String.valueOf(pos + 1));
        // Indices 0 to 2 (ranks 1 to 3) get bold dark text on yellow. Both branches set every
        // style because a recycled holder keeps the previous row's styling.
        if (pos < 3) {
            holder.tvNum.setTextColor(mContext.getResources().getColor(R.color.color_dark_black));
            holder.tvNum.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvNum.setBackgroundColor(mContext.getResources().getColor(R.color.color_yellow_ffd800));
        } else {
            holder.tvNum.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_01));
            holder.tvNum.setTypeface(Typeface.DEFAULT);
            holder.tvNum.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
        holder.tvTeam.setText(item.team);
        holder.tvName.setText(item.name);
        holder.tvValue.setText(item.value);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class RankViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_team)
        TextView tvTeam;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_value)
        TextView tvValue;

        RankViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the inflated row once per holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
