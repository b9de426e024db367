/*
 * Shows a user's recent bets as a list of detail rows followed by one footer row that reads either
 * loaded or loading. Callers fill the list with setData or append pages with addData, and call
 * loadComplete to switch the footer text; the footer always sits at index items.size(). Each
 * detail row shows title, host name, date and bet text, plus a result whose color and sign depend
 * on the bet's status. Won bets with a nonzero switch status get a share button and a row click
 * that opens a share dialog through the public fragmentManager, which must be set before such a
 * click.
 */
package tv.douyu.guess.mvc.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvevia.task.R;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.guess.mvc.dialog.GuessShareDialog;
import tv.douyu.guess.mvp.bean.GuessRecentBean;

public class GuessRecentlyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer and detail view type codes; getItemViewType returns only these two.
     */
    private static int VIEW_TYPE_FOOTER = 0;
    private static int VIEW_TYPE_DETAIL = 1;

    private boolean loadCompleted;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Holds only the detail beans; the footer is not stored here and is added by getItemCount.
     */
    private List<GuessRecentBean> items;

    /**
     * Used only to show the share dialog, so it must be assigned before a shareable row is tapped.
     */
    public FragmentManager fragmentManager;

    public GuessRecentlyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * Replaces all rows; a null list throws from addAll after the old rows have already been
     * cleared.
     */
    public void setData(List<GuessRecentBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the existing rows, which keeps the footer last, and redraws the whole
     * list.
     */
    public void addData(List<GuessRecentBean> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Only the footer row is rebound, so the detail rows are not redrawn.
     */
    public void loadComplete(boolean loadCompleted) {
        this.loadCompleted = loadCompleted;
        // the footer is always the last item
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer type builds the footer layout; every other type builds a bet detail row.
        return viewType == VIEW_TYPE_FOOTER ? new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false))
                : new DetailViewHolder(inflater.inflate(com.tencent.tv.qie.R.layout.item_guess_betting_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only positions below items.size() are detail rows, so items.get cannot go out of range
        // here.
        if (getItemViewType(position) == VIEW_TYPE_DETAIL) {
            int pos = position;
            final GuessRecentBean bean = items.get(pos);

            DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
            detailViewHolder.mTvTitle.setText(bean.getTitle());
            detailViewHolder.mTvAnchorName.setText(bean.getSponsor());
            // betting_time is in seconds and is multiplied by 1000 to give milliseconds, e.g.
            // 1500000000 becomes 1500000000000. An empty value clears the date.
            if (!TextUtils.isEmpty(bean.getBetting_time()))
                detailViewHolder.mTvDate.setText(DateUtils.getTimeDetail(Long.parseLong(bean.getBetting_time()) * 1000));
            else
                detailViewHolder.mTvDate.setText("");

            // Types 1, 2 and 4 show the odds and type 3 hides them; setting visibility in every
            // case restores odds that a recycled row had hidden.
            switch (bean.getType()) {
                case 1:
                    detailViewHolder.mTvBetOption.setText("投注:" + bean.getBetting_option());
                    detailViewHolder.mTvBetNum.setText("投注" + NumberUtils.numberFormatW(bean.getUse_currency()));
                    detailViewHolder.mTvOdds.setVisibility(View.VISIBLE);
                    detailViewHolder.mTvOdds.setText("赔率:" + bean.getOdds());
                    detailViewHolder.mTvGuessType.setText("[赛事]");
                    break;
                case 2:
                    detailViewHolder.mTvBetOption.setText("投注:" + bean.getBetting_option());
                    detailViewHolder.mTvBetNum.setText("投注" + NumberUtils.numberFormatW(bean.getUse_currency()));
                    detailViewHolder.mTvOdds.setVisibility(View.VISIBLE);
                    detailViewHolder.mTvOdds.setText("赔率:" + bean.getOdds());
                    detailViewHolder.mTvGuessType.setText("[坐庄]主播:");
                    break;
                case 3:
                    detailViewHolder.mTvBetOption.setText("投注:" + bean.getBetting_option());
                    detailViewHolder.mTvBetNum.setText("投注" + NumberUtils.numberFormatW(bean.getUse_currency()));
                    detailViewHolder.mTvOdds.setVisibility(View.GONE);
                    detailViewHolder.mTvGuessType.setText("[乐答]主播:");
                    break;
                case 4:
                    detailViewHolder.mTvBetOption.setText("押胜:" + bean.getBetting_option());
                    detailViewHolder.mTvBetNum.setText("底金" + NumberUtils.numberFormatW(bean.getUse_currency()));
                    detailViewHolder.mTvOdds.setVisibility(View.VISIBLE);
                    detailViewHolder.mTvOdds.setText("赔率:" + bean.getOdds());
                    detailViewHolder.mTvGuessType.setText("[坐庄]主播:");
                    break;
            }

            // Reset before the status switch because holders are reused: without this, a row that
            // is not a shareable win could keep the share button and click handler of an earlier
            // bean.
            detailViewHolder.mTvShare.setVisibility(View.GONE);
            detailViewHolder.itemView.setOnClickListener(null);

            // Status 0 is pending in black, 1 is a win shown as plus true_currency in pink, 2 is a
            // loss shown as minus true_currency in green, and 3 is a void round in black.
            switch (bean.getStatus()) {
                case 0:
                    detailViewHolder.mTvGuessEarnings.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                    detailViewHolder.mTvGuessEarnings.setText("未开奖");
                    break;
                case 1:
                    detailViewHolder.mTvGuessEarnings.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
                    detailViewHolder.mTvGuessEarnings.setText("+" + NumberUtils.numberFormatW(bean.getTrue_currency()));
                    // Share is offered only for wins with a nonzero switch_status; 1 shows the
                    // pink share button, and any other nonzero value, such as 2, shows the dark
                    // yellow shared label with no background.
                    if (bean.getSwitch_status() != 0) {
                        detailViewHolder.mTvShare.setVisibility(View.VISIBLE);
                        detailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GuessShareDialog guessShareDialog = new GuessShareDialog();
                                Bundle bundle = new Bundle();
                                // The bean reaches the dialog through its arguments under the key
                                // GuessRecentBean.
                                bundle.putSerializable("GuessRecentBean", bean);
                                guessShareDialog.setArguments(bundle);
                                guessShareDialog.setOnDismissListener(new GuessShareDialog.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // Redraws every row once the dialog closes, rebinding each
                                        // share label from its bean's current values.
                                        notifyDataSetChanged();
                                    }
                                });
                                guessShareDialog.show(fragmentManager, "GuessShareDialog");
                                // Records an analytics event for each share tap.
                                MobclickAgent.onEvent(context, "mine_myguess_share_click");
                            }
                        });
                        if (bean.getSwitch_status() == 1) {
                            detailViewHolder.mTvShare.setTextColor(context.getResources().getColor(com.tencent.tv.qie.R.color.white));
                            detailViewHolder.mTvShare.setBackgroundColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
                            detailViewHolder.mTvShare.setText(com.tencent.tv.qie.R.string.guess_share_btn);
                        } else {
                            detailViewHolder.mTvShare.setTextColor(context.getResources().getColor(R.color.dark_yellow));
                            detailViewHolder.mTvShare.setBackground(null);
                            detailViewHolder.mTvShare.setText(com.tencent.tv.qie.R.string.guess_shared);
                        }
                    }
                    break;
                case 2:
                    detailViewHolder.mTvGuessEarnings.setTextColor(context.getResources().getColor(R.color.color_text_green));
                    detailViewHolder.mTvGuessEarnings.setText("-" + NumberUtils.numberFormatW(bean.getTrue_currency()));
                    break;
                case 3:
                    detailViewHolder.mTvGuessEarnings.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                    detailViewHolder.mTvGuessEarnings.setText("流局");
                    break;
            }
        } else {
            // The footer text depends only on the flag last set by loadComplete.
            if (loadCompleted)
                ((FooterHolder) holder).mTvFooter.setText("加载完毕");
            else
                ((FooterHolder) holder).mTvFooter.setText("正在加载...");
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows a single row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 items the count is 4, so position 3 is the
        // footer and positions 0 to 2 are details.
        return position + 1 == getItemCount() ? VIEW_TYPE_FOOTER : VIEW_TYPE_DETAIL;
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_footer)
        TextView mTvFooter;

        FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(com.tencent.tv.qie.R.id.tv_guess_earnings)
        TextView mTvGuessEarnings;
        @BindView(R.id.tv_anchor_name)
        TextView mTvAnchorName;
        @BindView(com.tencent.tv.qie.R.id.tv_bet_option)
        TextView mTvBetOption;
        @BindView(com.tencent.tv.qie.R.id.tv_odds)
        TextView mTvOdds;
        @BindView(com.tencent.tv.qie.R.id.tv_bet_num)
        TextView mTvBetNum;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(com.tencent.tv.qie.R.id.tv_guess_type)
        TextView mTvGuessType;
        @BindView(com.tencent.tv.qie.R.id.tv_share)
        TextView mTvShare;

        public DetailViewHolder(View view) {
            super(view);
            // itemView is the view just passed to super, so the fields bind from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
