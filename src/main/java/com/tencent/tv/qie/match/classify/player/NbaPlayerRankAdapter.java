/*
 * Binds PlayerRankBean rows into a ranked RecyclerView list, numbering them from 1 and
 * highlighting the top three. Data enters only through setData. Tapping a row hands that row's
 * playerId to the Action callback supplied by the owner.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.match.R;

import java.util.ArrayList;
import java.util.List;

public class NbaPlayerRankAdapter extends RecyclerView.Adapter<NbaPlayerRankAdapter.RankViewHolder> {

    private LayoutInflater mLayoutInflater;
    private List<PlayerRankBean> mDatas;
    private Action mAction;
    private Context mContext;

    public NbaPlayerRankAdapter(Context context, Action action) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mAction = action;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        int layoutPosition = holder.getLayoutPosition();
        // Both the data lookup and the rank number come from the holder's layout position rather
        // than the position argument.
        PlayerRankBean bean = mDatas.get(layoutPosition);

        holder.tvNum.setText(String.valueOf((layoutPosition + 1)));
        TextView tvNum = holder.tvNum;
        // Layout positions 0 to 2 (ranks 1 to 3) get dark bold text on yellow, and all others get
        // gray regular text on transparent. The else branch must reset all three properties,
        // because a recycled holder may still carry the top-three style; without it, rank 7 could
        // appear yellow.
        if (layoutPosition < 3) {
            tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_dark_black));
            holder.tvNum.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvNum.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_yellow_ffd800));
        } else {
            tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_01));
            holder.tvNum.setTypeface(Typeface.DEFAULT);
            holder.tvNum.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        }

        holder.ivAvatar.setImageURI(bean.icon);
        holder.tvTeam.setText(bean.team);
        holder.tvName.setText(bean.name);
        holder.tvValue.setText(bean.value);
        // The lambda captures this bean, so rebinding a recycled holder replaces it with the new
        // row's playerId.
        holder.itemView.setOnClickListener(v -> mAction.seePlayer(bean.playerId));
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(mLayoutInflater.inflate(R.layout.item_nba_player_rank, parent, false));
    }

    /**
     * Copies the given items into the adapter's own list and redraws every row; a null list would
     * make addAll throw.
     */
    public void setData(List<PlayerRankBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public interface Action{
        void seePlayer(String playerId);
    }

    public static class RankViewHolder extends RecyclerView.ViewHolder {

        TextView tvNum, tvName, tvTeam, tvValue;
        SimpleDraweeView ivAvatar;

        public RankViewHolder(View itemView) {
            super(itemView);

            tvNum = itemView.findViewById(R.id.tv_num);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTeam = itemView.findViewById(R.id.tv_team);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
