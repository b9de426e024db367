/*
 * Renders a team standings list, one row per bean: rank number, avatar image, name, wins, losses,
 * win rate and an extra column. setData copies the given list and rebinds all rows. The rank
 * number comes from the row position rather than from the bean, so the list must arrive already in
 * rank order.
 */
package tv.douyu.competition.mvp.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.competition.mvp.bean.BasketballTeamRankBean;

public class BasketballTeamRankAdapter extends RecyclerView.Adapter<BasketballTeamRankAdapter.RankViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<BasketballTeamRankBean> rankItems;

    private boolean type = true;

    public BasketballTeamRankAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        rankItems = new ArrayList<>();
    }

    public void setType(boolean type){
        this.type = type;
    }

    /**
     * Passing null fails in addAll; pass an empty list to clear the standings.
     */
    public void setData(List<BasketballTeamRankBean> beans) {
        rankItems.clear();
        rankItems.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(inflater.inflate(R.layout.item_basketball_team_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        int pos = holder.getLayoutPosition();
        BasketballTeamRankBean bean = rankItems.get(pos);
        // Rank shown is one-based: the row at position 0 shows 1, position 9 shows 10.
        holder.mTvIndex.setText(String.valueOf(pos + 1));
        holder.mTvIndex.setGravity(Gravity.CENTER);
        // Only the value "9" gets the white-on-yellow marker; any other value, empty or null falls
        // to the gray-on-transparent style.
        if (!TextUtils.isEmpty(bean.bgColorType)) {
            if ("9".equals(bean.bgColorType)) {
                holder.mTvIndex.setTextColor(context.getResources().getColor(R.color.white));
                holder.mTvIndex.setBackgroundColor(context.getResources().getColor(tv.douyu.base.R.color.color_yellow_ffd800));
            } else {
                holder.mTvIndex.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_text_gray_01));
                holder.mTvIndex.setBackgroundColor(context.getResources().getColor(tv.douyu.base.R.color.transparent));
            }
        } else {
            // Both gray branches set colors explicitly because a recycled holder may still carry
            // the yellow marker from an earlier row.
            holder.mTvIndex.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_text_gray_01));
            holder.mTvIndex.setBackgroundColor(context.getResources().getColor(tv.douyu.base.R.color.transparent));
        }
        // The avatar is loaded by Fresco from bean.icon.
        holder.mIvAvatar.setImageURI(bean.icon);
        holder.mTvTeamName.setText(bean.name);
        holder.mTvWinNum.setText(bean.wins);
        holder.mTvFailNum.setText(bean.losses);
        holder.mTvWinRate.setText(bean.wining_percentage);
        // The extra column prefers games_back, then score, then a dash placeholder; for example,
        // games_back empty and score "12" shows 12, and both empty shows --.
        if (!TextUtils.isEmpty(bean.games_back)) {
            holder.mTvOther.setText(bean.games_back);
        } else if (!TextUtils.isEmpty(bean.score)) {
            holder.mTvOther.setText(bean.score);
        } else {
            holder.mTvOther.setText("--");
        }
    }

    @Override
    public int getItemCount() {
        return rankItems.size();
    }

    /**
     * Holder whose view fields are filled by ButterKnife.bind when it is constructed, so the
     * fields are usable as soon as the constructor returns.
     */
    public class RankViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_index)
        TextView mTvIndex;
        @BindView(R.id.iv_avatar)
        SimpleDraweeView mIvAvatar;
        @BindView(R.id.tv_team_name)
        TextView mTvTeamName;
        @BindView(R.id.ll_team)
        LinearLayout mLlTeam;
        @BindView(R.id.tv_win_num)
        TextView mTvWinNum;
        @BindView(R.id.tv_fail_num)
        TextView mTvFailNum;
        @BindView(R.id.tv_win_rate)
        TextView mTvWinRate;
        @BindView(R.id.tv_other)
        TextView mTvOther;

        public RankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
