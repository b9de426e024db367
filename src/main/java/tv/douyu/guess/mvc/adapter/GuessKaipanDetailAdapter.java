/*
 * Lists the user's own bets as rows, followed by one footer row that shows a loading or loaded
 * label. Each position below the item count maps to an entry of the items list, and the last
 * position is always the footer. setData replaces the rows, addData appends a page, and
 * loadComplete switches the footer text. A row for a won bet with a nonzero share status opens a
 * GuessShareDialog when tapped, so fragmentManager must be assigned before such a tap.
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

import tv.douyu.guess.mvc.bean.MyKaipanItemBean;
import tv.douyu.guess.mvc.dialog.GuessShareDialog;

public class GuessKaipanDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type ids returned by getItemViewType and checked in onCreateViewHolder and onBindViewHolder:
     * 0 for the footer, 1 for a bet row.
     */
    private static int footerViewType = 0;
    private static int detailViewType = 1;

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * The adapter's own list; callers' lists are copied into it, never kept.
     */
    private List<MyKaipanItemBean> items;
    /**
     * Used only to show the share dialog, so it must be set before a shareable row is clicked.
     */
    public FragmentManager fragmentManager;
    /**
     * Chooses the footer text in onBindViewHolder.
     */
    private boolean loadCompleted;

    public GuessKaipanDetailAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * Replaces all rows and redraws everything. A null list makes addAll throw.
     */
    public void setData(List<MyKaipanItemBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a page of rows; the footer stays last because it is derived from the count.
     */
    public void addData(List<MyKaipanItemBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * getItemCount is never below 1, so this index is always the footer, even when there are no
     * items.
     */
    public void loadComplete(boolean loadcompleted) {
        loadCompleted = loadcompleted;
        // the footer is the last item
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == footerViewType ){
            return new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new DetailViewHolder(inflater.inflate(com.tencent.tv.qie.R.layout.item_guess_betting_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The bean is looked up by the holder's layout position, not by the position argument.
        if(getItemViewType(position) == detailViewType){
            int layoutPosition = holder.getLayoutPosition();
            final MyKaipanItemBean bean = items.get(layoutPosition);
            final DetailViewHolder myHolder = (DetailViewHolder) holder;
            // createTime holds seconds as text and is scaled to milliseconds, e.g. "120" becomes
            // 120000.
            if (!TextUtils.isEmpty(bean.createTime)){
                myHolder.mTvDate.setText(DateUtils.getTimeDetail(Long.parseLong(bean.createTime) * 1000L));
            }
            myHolder.mTvTitle.setText(bean.subjectTitle);
            myHolder.mTvBetOption.setText("押胜:"+bean.optionName);
            myHolder.mTvAnchorName.setText("主播:"+bean.sponsor);
            myHolder.mTvOdds.setText("赔率:"+bean.odds);
            myHolder.mTvBetNum.setText("底金"+NumberUtils.numberFormatW(bean.endCount));
            // Views are recycled, so the share label and the row click are reset on every bind;
            // only the won and shareable branch below turns them on again.
            myHolder.mTvShare.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            // Status 0 is a black not-drawn label, 1 a pink amount with a plus sign, 2 a green
            // amount with a minus sign, 3 a black void label.
            switch (bean.trueCurrencyStatus) {
                case 0:
                    myHolder.mTvGuessEarnings.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                    myHolder.mTvGuessEarnings.setText("未开奖");
                    break;
                case 1:
                    myHolder.mTvGuessEarnings.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
                    myHolder.mTvGuessEarnings.setText("+" + NumberUtils.numberFormatW(bean.trueCurrency));

                    if (bean.switch_status != 0 ){//0: 不可分享; 1: 可分享; 其他: 已分享
                        myHolder.mTvShare.setVisibility(View.VISIBLE);
                        // Any nonzero share status makes the row clickable, including one already
                        // shared.
                        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GuessShareDialog dialog = new GuessShareDialog();
                                Bundle bd = new Bundle();
                                // The whole bean goes to the dialog as a Serializable argument
                                // under this key.
                                bd.putSerializable("MyKaipanItemBean", bean);
                                dialog.setArguments(bd);
                                dialog.setOnDismissListener(new GuessShareDialog.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // Rebinding every row redraws the share label from the
                                        // bean's current switch_status.
                                        notifyDataSetChanged();
                                    }
                                });

                                dialog.show(fragmentManager, "GuessShareDialog");
                                MobclickAgent.onEvent(context,"mine_myguess_share_click");
                            }
                        });

                        // Status 1 gets a filled pink button; any other nonzero status gets the
                        // plain dark-yellow shared label.
                        if (bean.switch_status == 1){
                            myHolder.mTvShare.setTextColor(context.getResources().getColor(com.tencent.tv.qie.R.color.white));
                            myHolder.mTvShare.setBackgroundColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
                            myHolder.mTvShare.setText(com.tencent.tv.qie.R.string.guess_share_btn);
                        } else {
                            myHolder.mTvShare.setTextColor(context.getResources().getColor(R.color.dark_yellow));
                            myHolder.mTvShare.setBackground(null);
                            myHolder.mTvShare.setText(com.tencent.tv.qie.R.string.guess_shared);
                        }
                    }
                    break;
                case 2:
                    myHolder.mTvGuessEarnings.setTextColor(context.getResources().getColor(R.color.color_text_green));
                    myHolder.mTvGuessEarnings.setText("-" + NumberUtils.numberFormatW(bean.trueCurrency));
                    break;
                case 3:
                    myHolder.mTvGuessEarnings.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                    myHolder.mTvGuessEarnings.setText("流局");
                    break;
            }
            
        }else {
            // Footer row: the text follows the flag last set by loadComplete.
            if(loadCompleted){
                ((FooterHolder)holder).mTvFooter.setText("加载完毕");
            }else {
                ((FooterHolder)holder).mTvFooter.setText("正在加载...");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items the count is 4, so position 3 is the footer and positions 0 to 2 are bet
        // rows.
        if (position + 1 == getItemCount()){
            return footerViewType;
        }
        return detailViewType;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so an empty list still shows one footer row.
        return 1 + items.size();
    }

    /**
     * Row holder; ButterKnife fills its fields from the inflated bet-row layout.
     */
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

        public DetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the trailing footer row with its single text view.
     */
    class FooterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_footer)
        TextView mTvFooter;

        FooterHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
