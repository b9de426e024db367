/*
 * Lists open guesses, one row each, showing the title, the creation date without year, the first
 * two option titles and the participant count. Each row has settle and void buttons that report
 * the row's current layout position to an OnItemClickListener. The listener must be set before
 * rows are bound, because the buttons get handlers only when one is present at bind time. setDatas
 * replaces all rows and redraws the list.
 */
package tv.douyu.guess.mvc.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.guess.mvc.bean.GuessOptionBean;
import tv.douyu.guess.mvc.bean.NewGuessInfoBean;

public class GuessRunningAdapter extends RecyclerView.Adapter<GuessRunningAdapter.GuessViewHolder> {

    private List<NewGuessInfoBean> items;
    private Context context;
    private final LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    /**
     * Callbacks for the two action buttons of a row, each given the tapped view and the row's
     * layout position.
     */
    public interface OnItemClickListener {
        void onJiesuanClick(View view, int pos);

        void onLiujuClick(View view, int pos);
    }


    public GuessRunningAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * Replaces every row with the given list and redraws the whole list.
     */
    public void setDatas(List<NewGuessInfoBean> datas) {
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public GuessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuessViewHolder(inflater.inflate(R.layout.item_guess_running, parent, false));
    }

    @Override
    public void onBindViewHolder(final GuessViewHolder holder, int position) {
        final int pos = position;
        NewGuessInfoBean bean = items.get(pos);
        holder.mTvTitle.setText(bean.subjectTitle);
        // createTime is in seconds and is multiplied by 1000. A null or non-numeric value throws
        // NumberFormatException, which is logged, and the date text is cleared.
        try {
            holder.mTvDate.setText(DateUtils.getTimeDetailNoYear(Long.parseLong(bean.createTime) * 1000));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            holder.mTvDate.setText("");
        }

        List<GuessOptionBean> option = bean.option;
        // With no options both option texts are left unchanged, and with one option only the first
        // one is set.
        if (option != null && !option.isEmpty()) {
            holder.mTvOptionOne.setText("选项一：" + option.get(0).optionTitle);
            if (option.size() > 1) {
                holder.mTvOptionTwo.setText("选项二：" + option.get(1).optionTitle);
            }
        }

        if (itemClickListener != null) {
            holder.mTvJiesuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // follows the row if items have shifted since binding.
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onJiesuanClick(v, pos);
                }
            });

            holder.mTvLiuju.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onLiujuClick(v, pos);
                }
            });
        }

        // totalPeople is a string, parsed to an int before it is formatted for display.
        holder.mTvPeople.setText(NumberUtils.numberFormatW(Integer.valueOf(bean.totalPeople)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class GuessViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_people)
        TextView mTvPeople;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_option_one)
        TextView mTvOptionOne;
        @BindView(R.id.tv_option_two)
        TextView mTvOptionTwo;
        @BindView(R.id.tv_liuju)
        TextView mTvLiuju;
        @BindView(R.id.tv_jiesuan)
        TextView mTvJiesuan;

        public GuessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only rows bound after this call get button click handlers.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
