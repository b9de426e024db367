/*
 * Shows a ranked list of players in a RecyclerView, like the CBA rank list, but each row also has
 * an avatar and reports taps. Each row shows rank, avatar, team, name and stat value from a
 * PlayerRankBean. setData replaces the whole list and redraws. Tapping a row passes that row's
 * playerId to the Action given at construction, so the host decides what a tap does.
 */
package com.tencent.tv.qie.match.classify.player;

import android.content.Context;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.match.R;

import java.util.ArrayList;
import java.util.List;

public class NBAPlayerRankAdpter extends RecyclerView.Adapter<NBAPlayerRankAdpter.RankViewHolder> {

    private List<PlayerRankBean> mDatas;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Receives taps; it is called without a null check, so it must be non-null for row taps to
     * work.
     */
    private Action mAction;

    public NBAPlayerRankAdpter(Context context, Action action) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        this.mAction = action;
    }

    /**
     * Copies the caller's elements, so later edits to the passed list show only after another
     * setData; a null list throws from addAll.
     */
    public void setData(List<PlayerRankBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(mLayoutInflater.inflate(R.layout.item_nba_player_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        // Uses the layout position as both the list index and the rank source; full refreshes keep
        // the two in step.
        int pos = holder.getLayoutPosition();
        PlayerRankBean item = mDatas.get(pos);
        holder.tvNum.setText(String.valueOf(pos + 1));
        // Ranks 1 to 3 (indices 0 to 2) get bold dark text on yellow, and the rest get plain gray
        // on transparent. Each style is reset in both branches because recycled holders keep old
        // values.
        if (pos < 3) {
            holder.tvNum.setTextColor(mContext.getResources().getColor(R.color.color_dark_black));
            holder.tvNum.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvNum.setBackgroundColor(mContext.getResources().getColor(R.color.color_yellow_ffd800));
        } else {
            holder.tvNum.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_01));
            holder.tvNum.setTypeface(Typeface.DEFAULT);
            holder.tvNum.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
        // SimpleDraweeView loads the avatar from the icon string treated as a URI.
        holder.ivAvatar.setImageURI(item.icon);
        holder.tvTeam.setText(item.team);
        holder.tvName.setText(item.name);
        holder.tvValue.setText(item.value);
        // The listener is set again on every bind and captures this bind's item. A recycled row
        // therefore reports its current player, not the one it showed before.
        holder.itemView.setOnClickListener((v) -> mAction.seePlayer(item.playerId));

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class RankViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.iv_avatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.tv_team)
        TextView tvTeam;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_value)
        TextView tvValue;

        RankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The host implements this to receive the playerId of the tapped row.
     */
    public interface Action {
        void seePlayer(String player_id);
    }
}
