/*
 * Binds a list of guess options to rows, each holding one option view and a right-answer marker.
 * Display settings such as mode, answer, prize-pool values, bet lock, subject bets and title are
 * kept in fields and applied only in onBindViewHolder. Because only setDatas and addDatas call
 * notifyDataSetChanged, those setters take effect on the next bind, so they should be called
 * before the data is supplied. When the list is shown from the guess center, tapping an option
 * builds a bet intent and hands it to SwitchUtil.play.
 */
package tv.douyu.guess.mvc.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.guess.mvc.bean.GuessOptionBean;
import tv.douyu.guess.mvc.customview.GuessOptionView;
import tv.douyu.misc.util.SwitchUtil;

/**
 * 视频竞猜
 */

public class GuessAdapter extends RecyclerView.Adapter<GuessAdapter.GuessViewHolder> {
    /**
     * Compared with mode in onBindViewHolder; any other value, including the default -1, hides the
     * option progress bars.
     */
    public static int ANCHOR_MODE = 1;
    public static int PLATFORM_MODE = 2;

    private final LayoutInflater inflater;
    private final Context context;

    private List<GuessOptionBean> options;
    private boolean fromCenter;
    private String roomId;
    private String subjectId;

    private int mode = -1;
    /**
     * Replaced on every setDatas call, even one whose list is null.
     */
    private String bgColor = "#ffffff";
    private String answerId;
    private boolean betForbidden;
    private String subjectBets;
    private boolean isPrizePool;
    private int prizePoolFirst;
    private int prizePoolSecond;
    private String cateType;
    private String subjectTitle;

    public GuessAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.options = new ArrayList<>();
    }

    public void setFromCenter(boolean fromCenter, String roomId, String subjectId, String cateType) {
        this.fromCenter = fromCenter;
        this.roomId = roomId;
        this.subjectId = subjectId;
        this.cateType = cateType;

    }

    /**
     * Replaces the whole list; a null list leaves the rows as they are and triggers no refresh.
     */
    public void setDatas(List<GuessOptionBean> datas, String bgColor) {
        this.bgColor = bgColor;
        if (datas != null) {
            options.clear();
            options.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current rows; the list must not be null, since addAll is called on it
     * directly.
     */
    public void addDatas(List<GuessOptionBean> datas) {
        options.addAll(datas);
        notifyDataSetChanged();
    }

    public void showCurrency() {
    }

    public void setSubjectBets(String bets) {
        subjectBets = bets;
    }
    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    /**
     * 看客奖池模式
     */
    public void prizePoolMode(int prizePoolFirst, int prizePoolSecond) {
        prizePoolMode();
        this.prizePoolFirst = prizePoolFirst;
        this.prizePoolSecond = prizePoolSecond;
    }

    public void prizePoolMode() {
        this.isPrizePool = true;
    }

    /**
     * 设置答案
     */
    public void setAnswer(String answerId) {
        this.answerId = answerId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void forbidBet(boolean forbidden) {
        this.betForbidden = forbidden;
    }

    @Override
    public GuessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_guess_competition_option, parent, false);
        return new GuessViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GuessViewHolder holder, final int position) {
        final int pos = position;
        final GuessOptionBean option = options.get(pos);

        holder.mGuessOption.setBgColor(bgColor);
        if (isPrizePool) {
            if (position == 0) {
                holder.mGuessOption.prizePoolMode(prizePoolFirst, prizePoolSecond);
            } else {
                holder.mGuessOption.prizePoolMode(prizePoolSecond, prizePoolFirst);
            }
        }

        //主播
        if (mode == ANCHOR_MODE) {
            // Rows 0, 2, 4 draw progress normally and rows 1, 3, 5 reversed.
            holder.mGuessOption.setProgressShow(true);
            if (position % 2 == 0) {
                holder.mGuessOption.setProgressReverse(false);
            } else {
                holder.mGuessOption.setProgressReverse(true);
            }
        } else {
            holder.mGuessOption.setProgressShow(false);
        }

        // The marker is matched against option.id; with no answer set every row hides it.
        if (TextUtils.isEmpty(answerId)) {
            holder.mGuessRight.setVisibility(View.GONE);
        } else if (TextUtils.equals(answerId, option.id)) {
            holder.mGuessRight.setVisibility(View.VISIBLE);
        } else {
            holder.mGuessRight.setVisibility(View.GONE);
        }

        holder.mGuessOption.setData(option);

        if (betForbidden) {
            holder.mGuessOption.forbidBet();
        }
        holder.mGuessOption.setSubjectBets(subjectBets);
        holder.mGuessOption.setSubjectTitle(subjectTitle);

        // The bet uses option.optionId, while the answer marker above matches on option.id.
        if (fromCenter) {//带参数去下注
            holder.mGuessOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isOpen is true only for a non-prize-pool option without odds; an option with
                    // odds "1.8" passes false.
                    boolean isOpen = false;
                    if (!isPrizePool && TextUtils.isEmpty(option.odds)) { //公开竞猜，并且不是奖池
                        isOpen = true;
                    }
                    launchBet(option.optionId, isOpen, isPrizePool);

                }
            });
        }
    }

    /**
     * Logs a pool or odds click event chosen by the pool flag, then packs room, subject, option,
     * open flag, pool flag and category into an intent for SwitchUtil.play.
     */
    private void launchBet(String id, boolean isOpen, boolean isPrizePool) {
        //主播竞猜友盟统计
        MobclickAgent.onEvent(context, isPrizePool ? "guesscenter_anchor_pool_betclick" : "guesscenter_anchor_odds_betclick");

        Intent intent = new Intent();
        intent.putExtra("from_guess_center", true);
        intent.putExtra("roomId", roomId);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("option_id", id);
        intent.putExtra("isOpen", isOpen);
        intent.putExtra("prizePool", isPrizePool);
        intent.putExtra("cate_type", cateType);

        SwitchUtil.play("1", intent, "乐答中心", -1);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public interface OnGuessTeamClickListener {
        void onGuessTeamClicked(String id, String name, View teamView);
    }

    /**
     * Holder views are bound by ButterKnife in the constructor.
     */
    class GuessViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.guess_option)
        GuessOptionView mGuessOption;
        @BindView(R.id.guess_right)
        ImageView mGuessRight;

        GuessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
