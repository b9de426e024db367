/*
 * Shows a player ranking list in a RecyclerView. setData copies the given beans into the adapter's
 * own list and refreshes. onCreateViewHolder inflates item_nba_player_rank, whose views
 * RankViewHolder binds through Butter Knife. onBindViewHolder fills each row with rank, avatar,
 * team, name and value, and passes a clicked row's player_id to the Action given to the
 * constructor.
 */
package tv.douyu.competition.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DisPlayUtil;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.competition.mvp.bean.PlayerRankBean;

public class NBAPlayerRankAdpter extends RecyclerView.Adapter<NBAPlayerRankAdpter.RankViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private List<PlayerRankBean> items;

    private Action action;

    /**
     * Callback the hosting screen supplies to open a player's page.
     */
    public interface Action {
        public void seePlayer(String playerId);
    }

    public NBAPlayerRankAdpter(Context context, Action action) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        this.action = action;
    }

    /**
     * Clears and refills the owned list rather than keeping the caller's list, so later changes to
     * that list do not reach the adapter.
     */
    public void setData(List<PlayerRankBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public NBAPlayerRankAdpter.RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(inflater.inflate(R.layout.item_nba_player_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(NBAPlayerRankAdpter.RankViewHolder holder, int position) {
        // The rank shown is the holder's layout position plus one, e.g. index 0 shows "1".
        int truePosition = holder.getLayoutPosition();
        final PlayerRankBean bean = items.get(truePosition);
        holder.tvNum.setText(String.valueOf(truePosition + 1));
        // Indices 0 to 2, the top three ranks, get the yellow colour; all others get gray.
        if (truePosition < 3) {
            holder.tvNum.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_yellow_ffb500));
        } else {
            holder.tvNum.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_text_gray_01));
        }
        // Index above 8 means rank 10 or more, a two-digit number, which gets a 7dp right margin
        // instead of 14dp; index 9 shows "10" with 7dp.
        if (truePosition > 8) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DisPlayUtil.dip2px(context, 7.0F), 0);
            holder.tvNum.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DisPlayUtil.dip2px(context, 14.0F), 0);
            holder.tvNum.setLayoutParams(params);
        }
        holder.ivAvatar.setImageURI(bean.icon);
        holder.tvTeam.setText(bean.team);
        holder.tvName.setText(bean.name);
        holder.tvValue.setText(bean.value);

        // Set on every bind so a recycled row sends the bean it currently shows, not the one bound
        // earlier.
        holder.itemView.setOnClickListener(view -> onPlayerClick(bean, view));
    }

    private void onPlayerClick(PlayerRankBean bean, View view) {
        action.seePlayer(bean.player_id);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the five row views; the generated binding fills them in the constructor.
     */
    static class RankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_avatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.tv_team)
        TextView tvTeam;
        @BindView(R.id.tv_value)
        TextView tvValue;

        RankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
