/*
 * Feeds a RecyclerView with a list of guess subjects, followed by one footer row whose text
 * reports whether loading has finished. Callers fill the list through setDatas or addDatas and
 * flag the end with loadComplete. onBindViewHolder builds each subject row with its own two-column
 * option grid and forwards option clicks, together with the subject's fields, to the registered
 * listener. The constructor also subscribes to EventBus: a pushed GuessCenterBean is turned into
 * subject entries, which replace the entries for the same game in the shared list, and recyle ends
 * that subscription.
 */
package tv.douyu.guess.mvc.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.NumberUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.guess.mvc.bean.GuessCenterBean;
import tv.douyu.guess.mvc.bean.GuessCenterChildBean;

public class GuessCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;   //普通Item View
    private static final int TYPE_FOOTER = 1;//底部FootView

    private final int itemViewTypeCode = TYPE_FOOTER;
    private final int footerViewTypeCode = TYPE_FOOTER + 1;

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Backing list for the subject rows. It is never null, the adapter owns it, and setDatas,
     * addDatas and the EventBus merge all change it in place.
     */
    private List<GuessCenterChildBean> datas;
    private OnGuessItemClickListener onItemClickListener;
    /**
     * Chooses the footer text. It stays false until loadComplete(true) is called.
     */
    private boolean isLoadComplete;

    /**
     * Created without a looper argument, so its runnables run on the looper of the thread that
     * constructs the adapter.
     */
    private Handler handler = new Handler();


    public GuessCenterAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
        // From here on the adapter receives pushed GuessCenterBean events until recyle is called.
        EventBus.getDefault().register(this);
    }

    public void setOnGuessItemClickListener(OnGuessItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Copies the elements into the owned list instead of keeping the caller's list, then redraws
     * every row. A null argument throws from addAll.
     */
    public void setDatas(List<GuessCenterChildBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addDatas(List<GuessCenterChildBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Only the footer needs redrawing, and it is always the last position. When datas is empty
     * there are no rows at all, so nothing is notified.
     */
    public void loadComplete(boolean isLoadComplete) {
        this.isLoadComplete = isLoadComplete;
        if (getItemCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than TYPE_ITEM gets a footer holder.
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_guess_center, parent, false);
            holder = new GuessViewHolder(view);
        } else {
            View view = inflater.inflate(com.torvevia.task.R.layout.item_footer, parent, false);
            holder = new FooterHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {
            if (((GuessViewHolder) holder).mRvGuess != null) {
                final int pos = position;
                // position indexes datas directly because the footer is the only non-data row and
                // it comes after all of them.
                final GuessCenterChildBean childBean = datas.get(pos);

                // Each bind creates a fresh option adapter and grid, so a recycled holder never
                // shows the previous subject's options.
                GuessOptionAdapter optionAdapter = new GuessOptionAdapter(context);
                optionAdapter.setDatas(childBean.option);
                optionAdapter.setOnGuessTeamClickListener(new GuessOptionAdapter.OnGuessTeamClickListener() {
                    @Override
                    public void onGuessTeamClicked(String optionId, String optionChoice, String optionName, View view) {
                        // Clicks are ignored while no listener is set.
                        if (onItemClickListener != null) {
                            onItemClickListener.onGuessItemClicked(childBean.subjectId, optionId, optionName, childBean.subjectBets, childBean.subjectTitle, optionChoice, view);
                        }
                    }
                });
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                // guessStatus 1 leaves the options open for betting, and any other value disables
                // them. The same test further down shows the tag image and greys the title for
                // closed subjects.
                if (childBean.guessStatus == 1) {
                    optionAdapter.forbidBet(false);
                } else {
                    optionAdapter.forbidBet(true);
                }
                ((GuessViewHolder) holder).mRvGuess.setAdapter(optionAdapter);
                ((GuessViewHolder) holder).mRvGuess.setLayoutManager(gridLayoutManager);
                ((GuessViewHolder) holder).mRvGuess.setNestedScrollingEnabled(false);

                // The date header shows only for entries that carry a gameDate, as the date, two
                // spaces, then gameWeek. The push path fills these fields only on the first
                // subject of each game.
                if (!TextUtils.isEmpty(childBean.gameDate)) {
                    ((GuessViewHolder) holder).mTvDate.setText(childBean.gameDate + "  " + childBean.gameWeek);
                    ((GuessViewHolder) holder).mTvDate.setVisibility(View.VISIBLE);
                } else {
                    ((GuessViewHolder) holder).mTvDate.setVisibility(View.GONE);
                }
                // The match block (time, team names and icons) is shown only when gameInfo is set,
                // and is hidden as a whole otherwise.
                if (!TextUtils.isEmpty(childBean.gameInfo)) {
                    ((GuessViewHolder) holder).mLlMatchInfo.setVisibility(View.VISIBLE);
                    ((GuessViewHolder) holder).mTvTime.setText(DateUtils.getMiddleTime(childBean.subjectDateTime));
                    ((GuessViewHolder) holder).mTvFirstTeam.setText(childBean.team1Name);
                    ((GuessViewHolder) holder).mTvSecondTeam.setText(childBean.team2Name);

                    // Without an icon URL the image is cleared, so a recycled holder does not keep
                    // the previous row's picture.
                    if (!TextUtils.isEmpty(childBean.team1Icon)) {
                        // subjectFrom "2" forces a 35dp square icon. Other sources restore the
                        // size captured from the inflated layout, which is needed because a
                        // recycled holder may still carry the 35dp size from an earlier row.
                        if (TextUtils.equals(childBean.subjectFrom, "2")) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((GuessViewHolder) holder).mIvFirstTeam.getLayoutParams();
                            layoutParams.height = DisPlayUtil.dip2px(context, 35f);
                            layoutParams.width = DisPlayUtil.dip2px(context, 35f);
                            ((GuessViewHolder) holder).mIvFirstTeam.setLayoutParams(layoutParams);
                        } else {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((GuessViewHolder) holder).mIvFirstTeam.getLayoutParams();
                            layoutParams.height = ((GuessViewHolder) holder).mFirstTeamIconHeight;
                            layoutParams.width = ((GuessViewHolder) holder).mFirstTeamIconWidth;
                            ((GuessViewHolder) holder).mIvFirstTeam.setLayoutParams(layoutParams);
                        }
                        ((GuessViewHolder) holder).mIvFirstTeam.setImageURI(Uri.parse(childBean.team1Icon));
                    } else {
                        ((GuessViewHolder) holder).mIvFirstTeam.setImageURI((Uri) null);
                    }
                    if (!TextUtils.isEmpty(childBean.team2Icon)) {
                        if (TextUtils.equals(childBean.subjectFrom, "2")) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((GuessViewHolder) holder).mIvSecondTeam.getLayoutParams();
                            layoutParams.height = DisPlayUtil.dip2px(context, 35f);
                            layoutParams.width = DisPlayUtil.dip2px(context, 35f);
                            ((GuessViewHolder) holder).mIvSecondTeam.setLayoutParams(layoutParams);
                        } else {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((GuessViewHolder) holder).mIvSecondTeam.getLayoutParams();
                            layoutParams.height = ((GuessViewHolder) holder).mSecondTeamIconHeight;
                            layoutParams.width = ((GuessViewHolder) holder).mSecondTeamIconWidth;
                            ((GuessViewHolder) holder).mIvSecondTeam.setLayoutParams(layoutParams);
                        }
                        ((GuessViewHolder) holder).mIvSecondTeam.setImageURI(Uri.parse(childBean.team2Icon));
                    } else {
                        ((GuessViewHolder) holder).mIvSecondTeam.setImageURI((Uri) null);
                    }
                } else {
                    ((GuessViewHolder) holder).mLlMatchInfo.setVisibility(View.GONE);
                }
                // The divider is hidden on the last subject, which is the row just above the
                // footer.
                if (pos == datas.size() - 1) {
                    ((GuessViewHolder) holder).mBottomLine.setVisibility(View.GONE);
                } else {
                    ((GuessViewHolder) holder).mBottomLine.setVisibility(View.VISIBLE);
                }
                ((GuessViewHolder) holder).mTvTitle.setText(childBean.subjectTitle);
                ((GuessViewHolder) holder).mTvPeopleNum.setText(NumberUtils.numberFormatW(childBean.totleJoin) + "人参与");
                if (childBean.guessStatus == 1) {
                    ((GuessViewHolder) holder).mIvGuessTag.setVisibility(View.GONE);
                    ((GuessViewHolder) holder).mTvTitle.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.text_color_black));
                } else {
                    ((GuessViewHolder) holder).mIvGuessTag.setVisibility(View.VISIBLE);
                    ((GuessViewHolder) holder).mTvTitle.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.text_color_grey));
                }
            }
        } else {
            if (isLoadComplete) {
                ((FooterHolder) holder).mTvFooter.setText("加载完毕");
            } else {
                ((FooterHolder) holder).mTvFooter.setText("正在加载...");
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so no lone footer appears. Otherwise one footer follows
        // the data; for example, 3 subjects give 4 rows.
        return datas.isEmpty() ? 0 : datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 3 subjects, position 3 gives 3 + 1 == 4 and
        // is TYPE_FOOTER, while positions 0 to 2 are items.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    class GuessViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.torvevia.task.R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.iv_first_team)
        SimpleDraweeView mIvFirstTeam;
        @BindView(R.id.tv_first_team)
        TextView mTvFirstTeam;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.iv_second_team)
        SimpleDraweeView mIvSecondTeam;
        @BindView(R.id.tv_second_team)
        TextView mTvSecondTeam;
        @BindView(R.id.ll_match_info)
        RelativeLayout mLlMatchInfo;
        @BindView(com.torvevia.task.R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_people_num)
        TextView mTvPeopleNum;
        @BindView(R.id.rv_guess)
        RecyclerView mRvGuess;
        @BindView(R.id.iv_guess_tag)
        ImageView mIvGuessTag;
        @BindView(R.id.view_bottom_line)
        View mBottomLine;

        /**
         * Icon sizes as inflated from the layout, captured once per holder so that bind can
         * restore them after a 35dp override.
         */
        int mFirstTeamIconWidth;
        int mFirstTeamIconHeight;
        int mSecondTeamIconWidth;
        int mSecondTeamIconHeight;

        GuessViewHolder(View itemView) {
            super(itemView);
            // Binding must happen before the layout params are read, because the icon fields are
            // null until then.
            ButterKnife.bind(this, itemView);
            mFirstTeamIconWidth = mIvFirstTeam.getLayoutParams().width;
            mFirstTeamIconHeight = mIvFirstTeam.getLayoutParams().height;
            mSecondTeamIconWidth = mIvSecondTeam.getLayoutParams().width;
            mSecondTeamIconHeight = mIvSecondTeam.getLayoutParams().height;
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        @BindView(com.torvevia.task.R.id.tv_footer)
        TextView mTvFooter;

        FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnGuessItemClickListener {
        /**
         * optionNum receives the clicked option's choice string, and beginLocation receives the
         * clicked view.
         */
        void onGuessItemClicked(final String subjectId, final String optionId, final String optionName, final String subjectBets, final String subjectTitle, final String optionNum, View beginLocation);
    }

    /**
     * EventBus delivers this on the main thread. The merge is posted to the handler, and
     * notifyDataSetChanged is called in the same runnable right after the merge finishes.
     */
    public void onEventMainThread(final GuessCenterBean guessCenterBean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the merge until messages already queued on the handler's looper
                // have run. Any exception, such as a null guessSubject, is only printed.
                try {
                    Log.i("guess_info", "~~~~~~~~~~~~:" + guessCenterBean.gameInfo);
                    List<GuessCenterChildBean> childBeans = guessCenterBean.guessSubject;
                    for (int i = 0; i < childBeans.size(); i++) {
                        // titleIndex is 1-based within the pushed game, so the first subject gets
                        // 1.
                        childBeans.get(i).titleIndex = i + 1;
                        // Game-level fields are copied onto the first subject only. That is why
                        // only that row shows the date header and match block.
                        if (i == 0) {
                            childBeans.get(i).gameInfo = guessCenterBean.gameInfo;
                            childBeans.get(i).gameDate = guessCenterBean.subjectDate;
                            childBeans.get(i).gameTime = guessCenterBean.subjectTime;
                            childBeans.get(i).gameWeek = guessCenterBean.week;
                            childBeans.get(i).team1Icon = guessCenterBean.team1Icon;
                            childBeans.get(i).team2Icon = guessCenterBean.team2Icon;
                            childBeans.get(i).team1Name = guessCenterBean.team1Name;
                            childBeans.get(i).team2Name = guessCenterBean.team2Name;
                        }
                    }
                    mergeDatas(childBeans);
                    // Redraws all rows even when the merge left datas unchanged.
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //用推送的新数据替换同一场比赛的旧数据，排在它前面的数据保持不变
    private void mergeDatas(List<GuessCenterChildBean> currentDatas) {
        try {
            if (currentDatas != null && !currentDatas.isEmpty()) {
                List<GuessCenterChildBean> subDatas = new ArrayList<>();
                // First pass: move entries from the front of datas into subDatas until an entry
                // with the pushed gameId comes first. If none matches, every entry moves and datas
                // ends empty.
                int currentSubSize = datas.size();
                for (int j = 0; j < currentSubSize; j++) {
                    if (!TextUtils.equals(datas.get(0).gameId, currentDatas.get(0).gameId)) {
                        subDatas.add(datas.get(0));
                        datas.remove(0);
                    } else {
                        break;
                    }
                }
                int size = datas.size();
                // When the pushed game is not in the list and its first subject has isNew 0, the
                // pushed subjects are dropped, which also empties the bean's guessSubject list,
                // and datas ends up as it was.
                if (currentDatas.get(0).isNew == 0 && size == 0) {
                    currentDatas.clear();
                }
                // Second pass: drop the consecutive run of old entries for that game, stopping at
                // the first entry of another game.
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals(datas.get(0).gameId, currentDatas.get(0).gameId)) {
                        datas.remove(0);
                    } else {
                        break;
                    }
                }
                // Inserting the pushed subjects at 0 and then subDatas at 0 yields prefix, pushed
                // entries, remainder. For example, old games A,A,B,B,C with three new B entries
                // give A,A,B',B',B',C, and an unknown game with isNew 1 ends up after everything.
                datas.addAll(0, currentDatas);
                datas.addAll(0, subDatas);
                subDatas.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Until this runs, the default bus keeps a reference to the adapter and keeps delivering
     * pushes to it.
     */
    public void recyle() {
        EventBus.getDefault().unregister(this);
    }
}
