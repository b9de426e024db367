/*
 * Shows an anchor's past guesses as a list with one trailing footer row that reads either loading
 * or fully loaded. The item count is the record count plus one, or zero for no records, so the
 * footer appears only once there is data and always sits at the last position; every other
 * position indexes straight into the record list. Each record row shows title, both options,
 * participant count, trading volume, creation date, and either the anchor's revenue with a winner
 * marker or a void result. setDatas replaces records, addDatas appends a page, and loadComplete
 * switches the footer text.
 */
package tv.douyu.guess.mvc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.guess.mvc.bean.AnchorSponsorHistoryBean;
import tv.douyu.misc.util.BigDecimalUtil;

public class GuessAnchorHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: records use 0 and the trailing footer uses 1.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final LayoutInflater inflater;
    private List<AnchorSponsorHistoryBean> datas;
    private Context context;
    private boolean isLoadComplete;

    public GuessAnchorHistoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * Replaces all records; the list must be non-null.
     */
    public void setDatas(List<AnchorSponsorHistoryBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addDatas(List<AnchorSponsorHistoryBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * With no records there is no footer, so the flag is only stored and shows once data arrives.
     */
    public void loadComplete(boolean isComplete) {
        this.isLoadComplete = isComplete;
        // the footer is the last item
        if (getItemCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == TYPE_ITEM) {
            view = inflater.inflate(R.layout.item_anchor_guess_history, parent, false);
            holder = new GuessViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_footer, parent, false);
            holder = new FooterHolder(view);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 records the count is 4, so position 3 is the footer and positions 0 to 2 are
        // records.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            // Layout position indexes datas directly because the footer is the only extra row and
            // it comes last.
            int pos = holder.getLayoutPosition();
            AnchorSponsorHistoryBean data = datas.get(pos);
            ((GuessViewHolder) holder).mTvTitle.setText(data.subjectTitle);
            ((GuessViewHolder) holder).mTvOptionOne.setText(data.optionOneName);
            ((GuessViewHolder) holder).mTvOptionTwo.setText(data.optionTwoName);
            // Counts above 10000 are shown in units of ten thousand with one decimal: 12345
            // becomes 1.2345 and prints as "1.2"; exactly 10000 falls to the plain branch.
            if (data.totalPeople > 10000) {
                double totalPeople = data.totalPeople / 10000d;
                ((GuessViewHolder) holder).mTvParticipateNum.setText(String.format("%2.1f", totalPeople) + "万人参与");
            } else {
                ((GuessViewHolder) holder).mTvParticipateNum.setText(String.valueOf(data.totalPeople) + "人参与");
            }
            // Stays "0" when no volume is given.
            String amt = "0";

            // A non-empty value must be numeric, since parseFloat is not guarded here. From 10000
            // up the value is divided by 10000 and suffixed 万, so 25000 becomes 2.5 before
            // formatting.
            if (!TextUtils.isEmpty(data.totalCount)) {
                float totalCount = Float.parseFloat(data.totalCount);
                if (totalCount >= 10000) {
                    amt = BigDecimalUtil.toDownValue(totalCount / 10000) + "万";
                } else {
                    amt = BigDecimalUtil.toDownValue(totalCount);
                }
            }
            ((GuessViewHolder) holder).mTvVol.setText("成交量：" + amt);
            // createTime is in seconds and is scaled to milliseconds; a non-numeric value is
            // printed and the date text is left as it was.
            try {
                ((GuessViewHolder) holder).mTvDate.setText(DateUtils.getTimeDetailNoYear(Long.parseLong(data.createTime) * 1000));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // A void guess hides both winner markers; otherwise the revenue is shown with a plus
            // sign in front.
            if (data.isLose == 1) {//流局
                ((GuessViewHolder) holder).mTvReward.setText("流局");
                ((GuessViewHolder) holder).mTvOptionOneWin.setVisibility(View.INVISIBLE);
                ((GuessViewHolder) holder).mTvOptionTwoWin.setVisibility(View.INVISIBLE);
            } else {
                ((GuessViewHolder) holder).mTvReward.setText("主播收益：" + "+" + data.anchorRevenue);

                // subjectAnswerId must be non-null here; the marker goes to the option whose id
                // matches it, and to neither when none does.
                if (data.subjectAnswerId.equals(data.optionOneId)) {
                    ((GuessViewHolder) holder).mTvOptionOneWin.setVisibility(View.VISIBLE);
                    ((GuessViewHolder) holder).mTvOptionTwoWin.setVisibility(View.INVISIBLE);
                } else if (data.subjectAnswerId.equals(data.optionTwoId)) {
                    ((GuessViewHolder) holder).mTvOptionOneWin.setVisibility(View.INVISIBLE);
                    ((GuessViewHolder) holder).mTvOptionTwoWin.setVisibility(View.VISIBLE);
                } else {
                    ((GuessViewHolder) holder).mTvOptionOneWin.setVisibility(View.INVISIBLE);
                    ((GuessViewHolder) holder).mTvOptionTwoWin.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Footer text follows the flag set in loadComplete.
            if (isLoadComplete) {
                ((FooterHolder) holder).mTvFooter.setText("加载完毕");
            } else {
                ((FooterHolder) holder).mTvFooter.setText("正在加载...");
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.isEmpty() ? 0 : datas.size() + 1;
    }

    public static class GuessViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.tv_option_one)
        TextView mTvOptionOne;
        @BindView(R.id.tv_option_one_win)
        ImageView mTvOptionOneWin;

        @BindView(R.id.tv_option_two)
        TextView mTvOptionTwo;
        @BindView(R.id.tv_option_two_win)
        ImageView mTvOptionTwoWin;

        @BindView(R.id.tv_participate_num)
        TextView mTvParticipateNum;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_vol)
        TextView mTvVol;
        @BindView(R.id.tv_reward)
        TextView mTvReward;

        public GuessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_footer)
        TextView mTvFooter;

        FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
