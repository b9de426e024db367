/*
 * Shows a player ranking list of PlayerRankBean rows, each with a rank number, team, player name
 * and value. The rank comes from the row position, and the first three rows get a highlighted
 * number. setData replaces all rows and triggers a full rebind.
 */
package com.tencent.tv.qie.match.classify.player;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.match.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: CBA排行榜适配器
 */
public class CbaPlayerRankAdapter extends RecyclerView.Adapter<CbaPlayerRankAdapter.RankViewHolder> {

    private List<PlayerRankBean> mDatas;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public CbaPlayerRankAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        // Both the row data and the rank come from the holder's layout position.
        final int adapterPosition = holder.getLayoutPosition();
        final PlayerRankBean bean = mDatas.get(adapterPosition);
        // The rank is the position plus one, so the data must arrive already sorted: position 0
        // shows "1".
        holder.tvNum.setText(String.valueOf(adapterPosition + 1));
        // Positions 0 to 2 (ranks 1 to 3) get bold dark text on yellow, and position 3 (rank 4)
        // falls back to gray on transparent. Every property is set in both branches because
        // recycled holders keep earlier styles.
        if (adapterPosition < 3) {
            holder.tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_dark_black));
            holder.tvNum.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvNum.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_yellow_ffd800));
        } else {
            holder.tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_01));
            holder.tvNum.setTypeface(Typeface.DEFAULT);
            holder.tvNum.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        }
        holder.tvTeam.setText(bean.team);
        holder.tvName.setText(bean.name);
        holder.tvValue.setText(bean.value);
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_cba_player_rank, parent, false);
        return new RankViewHolder(view);
    }

    /**
     * Copies the items into the adapter's own list, replacing the old rows, then notifies a full
     * data change.
     */
    public void setData(List<PlayerRankBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Static holder that finds the four text cells once per inflated row.
     */
    public static class RankViewHolder extends RecyclerView.ViewHolder {

        TextView tvNum;
        TextView tvName;
        TextView tvTeam;
        TextView tvValue;

        public RankViewHolder(View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTeam = itemView.findViewById(R.id.tv_team);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }

}
