/*
 * Shows a list of guess options in a RecyclerView, one row per GuessCenterOptionBean with its name
 * and odds. The caller fills the list through setDatas or addDatas, sets a listener, and may
 * switch betting off with forbidBet. Each bind recolors the row and either removes or installs a
 * click handler on the reward layout. A click reports the option's id, name and odds and the
 * tapped view to the listener.
 */
package tv.douyu.guess.mvc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.guess.mvc.bean.GuessCenterOptionBean;
import tv.douyu.login.activity.LoginActivity;

public class GuessOptionAdapter extends RecyclerView.Adapter<GuessOptionAdapter.GuessViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private OnGuessTeamClickListener teamClickListener;
    /**
     * Only read while binding, so a change shows on rows bound afterwards; forbidBet itself does
     * not call notifyDataSetChanged.
     */
    private boolean isBetForbidden;

    public GuessOptionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        guessOptions = new ArrayList<>();
    }

    public void forbidBet(boolean isBetForbidden) {
        this.isBetForbidden = isBetForbidden;
    }

    public void setDatas(List<GuessCenterOptionBean> category) {
        // A null list is ignored and the old rows stay; an empty list clears everything.
        if (category != null) {
            guessOptions.clear();
            this.guessOptions.addAll(category);
            notifyDataSetChanged();
        }
    }

    /**
     * There is no null check here, so a null list makes ArrayList.addAll throw.
     */
    public void addDatas(List<GuessCenterOptionBean> category) {
        this.guessOptions.addAll(category);
        notifyDataSetChanged();
    }

    /**
     * Created once in the constructor and only changed in place by setDatas and addDatas.
     */
    private List<GuessCenterOptionBean> guessOptions;

    public void setOnGuessTeamClickListener(OnGuessTeamClickListener listener) {
        this.teamClickListener = listener;
    }

    @Override
    public GuessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuessViewHolder(inflater.inflate(R.layout.item_guess, parent, false));
    }

    @Override
    public void onBindViewHolder(final GuessViewHolder holder, int position) {
        // The given position is replaced by the holder's layout position, which then indexes
        // guessOptions.
        position = holder.getLayoutPosition();
        final GuessCenterOptionBean option = guessOptions.get(position);
        holder.mTvGuessName.setText(option.optionName);
        holder.mTvOdds.setText("赔率:" + option.odds);
        // Both branches set colors and the click listener because holders are recycled, and a row
        // bound in one state can be reused in the other.
        if (isBetForbidden) {
            //禁止投注，更改颜色，取消点击事件
            holder.mTvGuessName.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.text_color_grey));
            holder.mTvOdds.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.text_color_grey));
            holder.mCvReward.setOnClickListener(null);
        } else {
            //恢复默认颜色，添加点击事件
            holder.mTvGuessName.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.black_text));
            holder.mTvOdds.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.blue_color));
            final View window = inflater.inflate(R.layout.window_guess_bet, null);
            holder.mCvReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("guess_info", "投注点击:" + window);
                    // The listener runs only when one is set and LoginActivity.jump with this
                    // label returns false.
                    if (teamClickListener != null && !LoginActivity.jump("乐答投注")) {
                        teamClickListener.onGuessTeamClicked(option.id, option.optionName, option.odds, holder.mCvReward);

                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return guessOptions.size();
    }

    class GuessViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_guess_name)
        TextView mTvGuessName;
        @BindView(R.id.tv_odds)
        TextView mTvOdds;
        @BindView(R.id.iv_select)
        ImageView mIvSelect;
        @BindView(R.id.cv_reward)
        RelativeLayout mCvReward;

        GuessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnGuessTeamClickListener {
        /**
         * Receives the option's id, name and odds as strings, plus the reward layout that was
         * tapped.
         */
        void onGuessTeamClicked(String id, String option, String odds, View view);
    }
}
