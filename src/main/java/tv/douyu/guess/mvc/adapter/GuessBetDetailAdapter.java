/*
 * Feeds a RecyclerView with a list of betting records followed by one footer row that reports
 * loading progress. Callers replace the list with setData, append pages with addData, and call
 * loadComplete to switch the footer text; each of these triggers a rebind. Binding a record fills
 * its title, option, stake, date, result and kind labels from the bean. A winning record with a
 * share switch gets a click handler that opens a share dialog through the public fragmentManager.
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

import tv.douyu.guess.mvc.bean.MyRecordDetailItemBean;
import tv.douyu.guess.mvc.dialog.GuessShareDialog;

public class GuessBetDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes: getItemViewType returns 0 only for the last position and 1 for all others,
     * and onCreateViewHolder inflates the footer or detail layout by the same test.
     */
    private static int footerViewType = 0;
    private static int detailViewType = 1;
    private final LayoutInflater inflater;
    private List<MyRecordDetailItemBean> items;
    /**
     * Footer state read in onBindViewHolder: false shows the loading text and true shows the
     * finished text.
     */
    private boolean loadCompleted;
    /**
     * The caller must assign this before any share click, because the click handler passes it to
     * the dialog's show.
     */
    public FragmentManager fragmentManager;
    private final Context context;

    public GuessBetDetailAdapter(Context context){
        this.context=context;
        inflater = LayoutInflater.from(this.context);
        items = new ArrayList<>();
    }

    /**
     * Copies the records into the adapter's own list instead of keeping the caller's list, so
     * later changes by the caller do not reach the adapter; a null argument makes addAll throw.
     */
    public void setData(List<MyRecordDetailItemBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the existing records; the footer stays last because getItemCount counts
     * it separately.
     */
    public void addData(List<MyRecordDetailItemBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void loadComplete(boolean loadCompleted){
        this.loadCompleted=loadCompleted;
        // the footer is the last item
        notifyItemChanged(getItemCount()-1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == footerViewType ? new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false)) : new DetailViewHolder(inflater.inflate(com.tencent.tv.qie.R.layout.item_guess_betting_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == detailViewType) {
            // The record index is the holder's layout position, not the position argument; because
            // the footer is always last, every detail row position is a valid index into items.
            int realPosition = holder.getLayoutPosition();
            final MyRecordDetailItemBean item = items.get(realPosition);
            DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
            try {
                // Holders are recycled, so the share label and row click handler left from a
                // previous record are cleared first, and they are restored only for status 1 with
                // a non-zero switch_status.
                detailViewHolder.mTvShare.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
                // trueCurrencyStatus picks the earnings text: 0 gives fixed text in black, 1 a
                // plus sign and formatted amount in pink, 2 a minus sign in green, and 3 other
                // fixed text in black; any other value leaves the label unchanged.
                switch (item.trueCurrencyStatus) {
                    case 0:
                        detailViewHolder.mTvGuessEarnings.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                        detailViewHolder.mTvGuessEarnings.setText("未开奖");
                        break;
                    case 1:   //赢得
                        detailViewHolder.mTvGuessEarnings.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
                        detailViewHolder.mTvGuessEarnings.setText("+" + NumberUtils.numberFormatW(item.trueCurrency));
                        // Any non-zero switch_status shows the share label and makes the whole row
                        // clickable; the value 1 styles the label as a share button, and every
                        // other non-zero value styles it as already shared.
                        if(item.switch_status!=0){
                            detailViewHolder.mTvShare.setVisibility(View.VISIBLE);
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GuessShareDialog shareDialog=new GuessShareDialog();
                                    Bundle bundle= new Bundle();
                                    bundle.putSerializable("MyRecordDetailItemBean",item);
                                    shareDialog.setArguments(bundle);
                                    shareDialog.setOnDismissListener(new GuessShareDialog.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            // Rebinds every row after the dialog closes, so each
                                            // share label is drawn again from its bean's current
                                            // switch_status.
                                            notifyDataSetChanged();
                                        }
                                    });
                                    shareDialog.show(fragmentManager, "GuessShareDialog");
                                    MobclickAgent.onEvent(context, "mine_myguess_share_click");
                                }
                            });
                            if(item.switch_status==1){
                                detailViewHolder.mTvShare.setTextColor(context.getResources().getColor(com.tencent.tv.qie.R.color.white));
                                detailViewHolder.mTvShare.setBackgroundColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
                                detailViewHolder.mTvShare.setText(com.tencent.tv.qie.R.string.guess_share_btn);
                            }else{  //已分享
                                detailViewHolder.mTvShare.setTextColor(context.getResources().getColor(R.color.dark_yellow));
                                detailViewHolder.mTvShare.setBackground(null);
                                detailViewHolder.mTvShare.setText(com.tencent.tv.qie.R.string.guess_shared);
                            }
                        }
                        break;
                    case 2: //亏损
                        detailViewHolder.mTvGuessEarnings.setTextColor(context.getResources().getColor(R.color.color_text_green));
                        detailViewHolder.mTvGuessEarnings.setText("-" + NumberUtils.numberFormatW(item.trueCurrency));
                        break;
                    case 3: //流局
                        detailViewHolder.mTvGuessEarnings.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                        detailViewHolder.mTvGuessEarnings.setText("流局");
                        break;
                    default:
                        break;
                }
                // bettingTime holds seconds as a string and is multiplied by 1000 to get
                // milliseconds, so "1500000000" becomes 1500000000000. A non-numeric value throws
                // NumberFormatException, which the catch below prints; the date keeps its old
                // text, and the fields after the try are still filled.
                if(!TextUtils.isEmpty(item.bettingTime)){
                    detailViewHolder.mTvDate.setText(DateUtils.getTimeDetail(Long.parseLong(item.bettingTime) * 1000));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            detailViewHolder.mTvTitle.setText(item.subjectTitle);
            detailViewHolder.mTvBetOption.setText("投注:" + item.optionName);
            detailViewHolder.mTvBetNum.setText("投注" + NumberUtils.numberFormatW(item.useCurrency));
            // type chooses the kind label and the anchor text: 1 shows the sponsor as is along
            // with the odds, 2 prefixes the sponsor and shows the odds, and 3 prefixes the sponsor
            // and hides the odds.
            switch (item.type) {
                case 1:
                    detailViewHolder.mTvGuessType.setText("[赛事]");
                    detailViewHolder.mTvAnchorName.setText(item.sponsor);
                    detailViewHolder.mTvOdds.setVisibility(View.VISIBLE);
                    detailViewHolder.mTvOdds.setText("赔率:" + item.odds);
                    break;
                case 2:
                    detailViewHolder.mTvGuessType.setText("[坐庄]");
                    detailViewHolder.mTvAnchorName.setText("主播:" + item.sponsor);
                    detailViewHolder.mTvOdds.setVisibility(View.VISIBLE);
                    detailViewHolder.mTvOdds.setText("赔率:" + item.odds);
                    break;
                case 3:
                    detailViewHolder.mTvGuessType.setText("[乐答]");
                    detailViewHolder.mTvOdds.setVisibility(View.GONE);
                    detailViewHolder.mTvAnchorName.setText("主播:" + item.sponsor);
                    break;
                default:
                    break;
            }
        } else {
            // Only the footer reaches this branch, so the cast to FooterHolder holds.
            if(loadCompleted){
                ((FooterHolder) holder).mTvFooter.setText("加载完毕");
            }else{
                ((FooterHolder) holder).mTvFooter.setText("正在加载...");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer: 3 records give a count of 4, with positions 0 to 2 as
        // records and 3 as the footer, and an empty list still shows the footer alone.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? footerViewType : detailViewType;
    }

    /**
     * Row views for one record, filled by the generated binding class when ButterKnife.bind runs
     * in the constructor.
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

        public DetailViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * A footer row with a single text view, whose text is set only in onBindViewHolder from
     * loadCompleted.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_footer)
        TextView mTvFooter;

        FooterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
