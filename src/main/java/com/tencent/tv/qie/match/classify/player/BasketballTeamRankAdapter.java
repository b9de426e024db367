/*
 * Shows basketball team standings rows with a rank number, logo, name, wins, losses, win rate and
 * one extra column. The rank is computed from the row's position and not read from the data. The
 * number is highlighted only for rows whose bgColorType equals BACKGROUND_COLOR_TYPE. setData
 * replaces the rows and rebinds all of them.
 */
package com.tencent.tv.qie.match.classify.player;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.match.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 篮球队伍积分列表适配器
 */
public class BasketballTeamRankAdapter extends RecyclerView.Adapter<BasketballTeamRankAdapter.RankViewHolder> {
    private List<BasketballTeamRankBean> mDatas;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private boolean mIsNba = true;
    /**
     * The bgColorType value that turns on the highlighted rank number; it is compared as a string.
     */
    private static final String BACKGROUND_COLOR_TYPE = "9";

    public BasketballTeamRankAdapter(Context context) {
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
        final int adapterPosition = holder.getLayoutPosition();
        final BasketballTeamRankBean bean = mDatas.get(adapterPosition);
        // The rank text is the layout position plus one, so position 0 shows "1" and the rows must
        // arrive in rank order.
        holder.mTvIndex.setText(String.valueOf(adapterPosition + 1));
        holder.mTvIndex.setGravity(Gravity.CENTER);
        // A match on the constant gives bold dark text on yellow, and any other value, including
        // null or empty, gives gray on transparent. Both branches reset all three properties for
        // recycled rows.
        if (!TextUtils.isEmpty(bean.bgColorType) && BACKGROUND_COLOR_TYPE.equals(bean.bgColorType)) {
            holder.mTvIndex.setTextColor(ContextCompat.getColor(mContext, R.color.color_dark_black));
            holder.mTvIndex.setTypeface(Typeface.DEFAULT_BOLD);
            holder.mTvIndex.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_yellow_ffd800));
        } else {
            holder.mTvIndex.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_01));
            holder.mTvIndex.setTypeface(Typeface.DEFAULT);
            holder.mTvIndex.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        }
        holder.mIvAvatar.setImageURI(bean.icon);
        holder.mTvTeamName.setText(bean.name);
        holder.mTvWinNum.setText(bean.wins);
        holder.mTvFailNum.setText(bean.losses);
        holder.mTvWinRate.setText(bean.winingPercentage);
        // The extra column shows gamesBack first, then score, then the placeholder "--". For
        // example, an empty gamesBack with score "42" shows "42", and both empty shows "--".
        if (!TextUtils.isEmpty(bean.gamesBack)) {
            holder.mTvOther.setText(bean.gamesBack);
        } else {
            if (TextUtils.isEmpty(bean.score)) {
                holder.mTvOther.setText("--");
            } else {
                holder.mTvOther.setText(bean.score);
            }
        }
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_basketball_team_rank, parent, false);
        return new RankViewHolder(view);
    }

    /**
     * Copies the items into the adapter's own list, dropping the old rows, and then rebinds every
     * row.
     */
    public void setData(List<BasketballTeamRankBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void setType(boolean isNba) {
        this.mIsNba = isNba;
    }

    /**
     * Static holder that looks up each cell view once per inflated row.
     */
    public static class RankViewHolder extends RecyclerView.ViewHolder {

        TextView mTvIndex;
        SimpleDraweeView mIvAvatar;
        TextView mTvTeamName;
        LinearLayout mLlTeam;
        TextView mTvWinNum;
        TextView mTvFailNum;
        TextView mTvWinRate;
        TextView mTvOther;

        public RankViewHolder(View itemView) {
            super(itemView);
            mTvIndex = itemView.findViewById(R.id.tv_index);
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
            mTvTeamName = itemView.findViewById(R.id.tv_team_name);
            mLlTeam = itemView.findViewById(R.id.ll_team);
            mTvWinNum = itemView.findViewById(R.id.tv_win_num);
            mTvFailNum = itemView.findViewById(R.id.tv_fail_num);
            mTvWinRate = itemView.findViewById(R.id.tv_win_rate);
            mTvOther = itemView.findViewById(R.id.tv_other);
        }
    }

}
