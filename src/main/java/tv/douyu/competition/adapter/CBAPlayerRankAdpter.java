/*
 * Lists player ranking rows in a RecyclerView, numbers them from 1 in display order, and colors
 * the top three numbers apart from the rest. setData replaces the whole list and refreshes it, and
 * each row shows the bean's team, name and value.
 */
package tv.douyu.competition.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.competition.mvp.bean.PlayerRankBean;

public class CBAPlayerRankAdpter extends RecyclerView.Adapter<CBAPlayerRankAdpter.RankViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<PlayerRankBean> rankList;

    public CBAPlayerRankAdpter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        rankList = new ArrayList<>();
    }

    public void setData(List<PlayerRankBean> datas) {
        rankList.clear();
        rankList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(inflater.inflate(R.layout.item_cba_player_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        // The incoming position is replaced by the holder's layout position, and both the bean
        // lookup and the shown number use that value.
        position = holder.getLayoutPosition();
        PlayerRankBean data = rankList.get(position);
        // The shown rank is position + 1, so position 0 reads 1 and position 9 reads 10. Rows are
        // not sorted here, so the rank follows the order setData received.
        holder.tvNum.setText((position + 1) + "");
        // Positions 0, 1 and 2 (ranks 1 to 3) get yellow. The else branch resets a recycled holder
        // to gray.
        if(position < 3){
            holder.tvNum.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_yellow_ffb500));
        } else {
            holder.tvNum.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_text_gray_01));
        }
        holder.tvTeam.setText(data.team);
        holder.tvName.setText(data.name);
        holder.tvValue.setText(data.value);
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    /**
     * ButterKnife.bind fills these views in the constructor through
     * CBAPlayerRankAdpter$RankViewHolder_ViewBinding.
     */
    static class RankViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_team)
        TextView tvTeam;
        @BindView(R.id.tv_value)
        TextView tvValue;

        RankViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
