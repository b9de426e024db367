/*
 * Shows a room's guessing subjects as a scrolling list and places bets on a chosen option. Games
 * fetched at creation for roomId and tag land in data, which rebuildItems flattens into
 * displayItems: a team row per game, a title row per subject, then one row per pair of options;
 * MyAdapter picks a layout from each item's class. Tapping an open option stores its row and side
 * in selectedPosition and enables the four amount buttons. Tapping an amount sets bettingAmount
 * and calls betting, which decodes selectedPosition back to an option and sends the bet. Games
 * pushed over EventBus replace or prepend entries and rebuild the list, and outcomes are reported
 * through GuessLandcapeEvent posts.
 */
package tv.douyu.guess.mvc.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.guess.mvc.bean.GuessCenterBean;
import tv.douyu.guess.mvc.bean.GuessCenterChildBean;
import tv.douyu.guess.mvc.bean.GuessCenterOptionBean;
import tv.douyu.guess.mvc.bean.GuessCenterResultBean;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.NewStyleDialog;
import tv.douyu.view.dialog.NewStyleDialogHelper;
import tv.douyu.view.eventbus.GuessLandcapeEvent;

/**
 * Lives on the EventBus from onCreate to onDestroy, so it keeps receiving pushed games while its
 * view is torn down and rebuilt.
 */
public class GuessBallListFragment extends SoraFragment {

    @BindView(R.id.guess_list)
    RecyclerView guessList;
    @BindView(R.id.betting_1)
    TextView betting1;
    @BindView(R.id.betting_5)
    TextView betting5;
    @BindView(R.id.betting_50)
    TextView betting50;
    @BindView(R.id.betting_100)
    TextView betting100;
    private MyAdapter adapter;
    /**
     * Flat mix of GuessCenterBean, GuessCenterChildBean and List<GuessCenterOptionBean> rows; the
     * adapter reads this field directly and chooses a view type from each element's class.
     */
    private ArrayList<Object> displayItems;
    /**
     * Holds adapter position × 2 plus side (0 left, 1 right), with -3 meaning nothing chosen; for
     * example, the right option in row 5 is 11, and 11 / 2 = 5, 11 % 2 = 1 recovers it.
     */
    private int selectedPosition = -3;
    /**
     * Filled by the server response and by pushed games; rebuildItems flattens it and
     * findChildBySubjectId searches it.
     */
    public List<GuessCenterBean> data;
    /**
     * loadGuessData passes this and roomId to the request during onCreate, so both must be set
     * before the fragment is created.
     */
    public String tag;
    public String roomId;

    /**
     * Set by the last amount tap; betting sends it multiplied by 100, so 50 goes out as "5000".
     */
    private int bettingAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the load so a pushed game is handled even while the first request is
        // pending; onEventMainThread can run as soon as data exists.
        EventBus.getDefault().register(this);

        loadGuessData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, null, R.layout.fragment_guess_list);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // The response can arrive before onCreateView binds guessList, in which case nothing is
        // drawn and the list stays empty until initView runs again with both present.
        if (displayItems == null || guessList == null) {
            return;
        }
        // The adapter keeps no copy of the rows, so after a rebuild a full refresh is enough.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            guessList.setLayoutManager(layoutManager);
            adapter = new MyAdapter();
            guessList.setAdapter(adapter);
        }
    }

    private void loadGuessData() {
        // Created before the request so onEventMainThread's null check passes from here on, even
        // while the response is outstanding.
        data = new ArrayList<>();
        APIHelper.getSingleton().getRoomGuessData(this, roomId, tag, new DefaultCallback<GuessCenterResultBean>() {
            @Override
            public void onSuccess(GuessCenterResultBean guessCenterResultBean) {
                data.clear();
                data.addAll(guessCenterResultBean.result);
                rebuildItems();
                // Event 6 carries the tag only when the room has no games, and an empty string
                // otherwise.
                if (data.isEmpty()) {
                    EventBus.getDefault().post(new GuessLandcapeEvent(6, tag));
                } else {
                    EventBus.getDefault().post(new GuessLandcapeEvent(6, ""));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure data stays empty and rebuildItems is not called, so not even the
                // placeholder row is shown.
                ToastUtils.getInstance().toast(msg);
            }
        });
    }

    private void rebuildItems() {
        displayItems = new ArrayList<>();
        // With no games a single placeholder title row is shown; status 1 renders it in white like
        // an open subject, and no option rows follow it.
        if (data.size() == 0) {
            GuessCenterChildBean emptyData = new GuessCenterChildBean();
            emptyData.subjectTitle = getString(R.string.no_guess);
            emptyData.guessStatus = 1;
            displayItems.add(emptyData);
        } else {
            for (GuessCenterBean bean : data) {
                displayItems.add(bean);
                for (GuessCenterChildBean child : bean.guessSubject) {
                    displayItems.add(child);
                    // Pairs options two per row with a shorter last row: 5 options give row = 2
                    // and 3 iterations, producing [0,2), [2,4) and [4,5); 4 options give exactly
                    // [0,2) and [2,4).
                    int row = child.option.size() / 2;
                    for (int i = 0; i < row + (child.option.size() % 2); i++) {
                        if (i == row + child.option.size() % 2 - 1) {
                            // subList returns a view over child.option, so a pair row holds the
                            // same option objects as data, and an odds update written through a
                            // row is seen in data too.
                            displayItems.add(child.option.subList(i * 2, child.option.size()));
                        } else {
                            displayItems.add(child.option.subList(i * 2, i * 2 + 2));
                        }
                    }
                }
            }
        }
        // Draws the new rows, or does nothing yet if the view is not bound.
        initView();
    }

    /**
     * Turned on when an open option is chosen and off whenever the selection is dropped.
     */
    public void setBettingEnable(boolean enable) {
        betting1.setEnabled(enable);
        betting5.setEnabled(enable);
        betting50.setEnabled(enable);
        betting100.setEnabled(enable);
    }

    public void betting() {
        // The login dialog needs a live Activity context; only when the user is logged out and the
        // activity is not finishing is it shown instead of betting.
        if (!UserInfoManger.getInstance().hasLogin() && getContext() != null && !(((Activity) getContext()).isFinishing())) {
            DialogUtils.getInstance().showLoginDialog("乐答投注");
        } else if (displayItems.get(selectedPosition / 2) instanceof List) {
            GuessCenterOptionBean option = (GuessCenterOptionBean) ((List) displayItems.get(selectedPosition / 2)).get(selectedPosition % 2);
            // The option carries only subjectId, so the subject's stake and title are looked up
            // from data.
            GuessCenterChildBean data = findChildBySubjectId(option.subjectId);

            // The stake is sent as the amount times 100 in text form, along with the odds string
            // as shown on screen.
            APIHelper.getSingleton().guessBetting(this, option.subjectId, option.id, bettingAmount * 100 + "", option.getFormatOdds(), data.subjectBets, data.subjectTitle, option.optionName, roomId, createBettingCallback());
            MobclickAgent.onEvent(getContext(), "player_guessing_cathectic_click", bettingAmount + "");
        }
    }

    @OnClick({R.id.betting_1, R.id.betting_5, R.id.betting_50, R.id.betting_100})
    public void onClick(View view) {
        // Each amount button both sets the stake and bets at once; there is no separate confirm
        // step.
        switch (view.getId()) {
            case R.id.betting_1:
                bettingAmount = 1;
                break;
            case R.id.betting_5:
                bettingAmount = 5;
                break;
            case R.id.betting_50:
                bettingAmount = 50;
                break;
            case R.id.betting_100:
                bettingAmount = 100;
                break;
            default:
                break;
        }
        betting();
    }

    private InfoCallback createBettingCallback() {
        return new InfoCallback() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.getInstance().toast(R.string.betting_success_luck);
                // Event 1 tells other listeners that a bet went through.
                EventBus.getDefault().post(new GuessLandcapeEvent(1));
            }

            @Override
            public void onFailure(String code, final String msg) {
                switch (code) {
                    // Here msg is the new odds: it is written into the selected option, the row is
                    // refreshed, and a dialog asks to retry at that stake. Confirm calls betting
                    // again, which reads selectedPosition and bettingAmount as they are at that
                    // moment.
                    case "7":
                        //赔率变化
                        try {
                            ((GuessCenterOptionBean) ((List) displayItems.get(selectedPosition / 2)).get(selectedPosition % 2)).odds = msg;
                            guessList.getAdapter().notifyItemChanged(selectedPosition / 2);
                            final NewStyleDialog dialog = NewStyleDialogHelper.getGuessOddsChangeDialog(getActivity(), bettingAmount * 100 + "", msg);
                            dialog.setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    betting();
                                    MobclickAgent.onEvent(getContext(), "player_guessing_odds_change_popup", "确认");
                                }
                            });
                            dialog.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    MobclickAgent.onEvent(getContext(), "player_guessing_odds_change_popup", "取消");
                                }
                            });
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case "2":
                        //乐币不足
                        boolean hasCopy = false;
                        // hasCopy is true only when the user info flag equals 1, and selects the
                        // variant of the low-coin dialog.
                        if (UserInfoManger.getInstance().getUserInfoElemInt("first_exchange_guess_coin_status") == 1) {
                            hasCopy = true;
                        }
                        NewStyleDialogHelper.getGuessCoinLessDialog(getActivity(), hasCopy).show();
                        break;
                    case "15":
                        try {
                            // For code 15 msg is a JSON object whose use_currency field feeds the
                            // dialog; malformed JSON is caught and no dialog appears.
                            final String use_currency = JSONObject.parseObject(msg).getString("use_currency");
                            NewStyleDialogHelper.getGuessBettingLessDialog(getActivity(), use_currency).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        // Any other code just shows the server message.
                        ToastUtils.getInstance().toast(msg);
                        break;
                }

            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * EventBus delivers each posted GuessCenterBean here on the main thread; games are matched by
     * the gameId of their first subject, so both sides need at least one subject.
     */
    public void onEventMainThread(GuessCenterBean centerBean) {
        if (data == null) {
            return;
        }
        boolean result = false;
        boolean inserted = false;
        // The row count before the rebuild is needed to work out how far existing rows moved.
        int oldSize = displayItems == null ? 0 : displayItems.size();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).guessSubject.get(0).gameId, centerBean.guessSubject.get(0).gameId)) {
                data.set(i, centerBean);
                result = true;
                break;
            }
        }
        // An unmatched game is added only when flagged new, at the top; otherwise it is dropped,
        // though the list is still rebuilt.
        if (!result && centerBean.guessSubject.get(0).isNew == 1) {
            data.add(0, centerBean);
            inserted = true;
        }
        rebuildItems();
        if (inserted && selectedPosition >= 0) {
            // Prepending shifts every row down by the added count, so the encoded value moves by
            // twice that and the side is kept: 4 new rows turn 11 (row 5, right) into 19 (row 9,
            // right). A replaced game gets no shift.
            selectedPosition += (displayItems.size() - oldSize) * 2;
        }
        if (data.size() > 0) {
            // Event 4 is posted only when at least one game is listed.
            EventBus.getDefault().post(new GuessLandcapeEvent(4));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Linear scan over all subjects of all games returning the first match, or null when the id is
     * absent.
     */
    private GuessCenterChildBean findChildBySubjectId(String subjectId) {
        for (GuessCenterBean bean : data) {
            for (GuessCenterChildBean child : bean.guessSubject) {
                if (child.subjectId.equals(subjectId)) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Maps displayItems to rows, draws open, sealed and settled states, and turns option taps into
     * selectedPosition.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 is a subject title, 1 a game's team row, anything else an option pair.
            if (viewType == 0) {
                return new RecyclerView.ViewHolder(View.inflate(mActivity, R.layout.guess_landscape_item_title, null)) {
                };
            } else if (viewType == 1) {
                return new TeamHolder(View.inflate(mActivity, R.layout.guess_ball_team, null));
            } else {
                return new Holder(View.inflate(mActivity, R.layout.guess_landscape_item_ball, null));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Child beans are titles (0), game beans are team rows (1), and the remaining Lists
            // are pairs (2); with no items everything counts as 0.
            if (displayItems != null && !(displayItems.get(position) instanceof GuessCenterChildBean)) {
                return displayItems.get(position) instanceof GuessCenterBean ? 1 : 2;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Any exception while binding is swallowed, leaving the row as it was recycled.
            try {
                if (getItemViewType(position) == 0) {
                    final GuessCenterChildBean guessCenterChildBean = (GuessCenterChildBean) displayItems.get(position);
                    TextView title = (TextView) holder.itemView.findViewById(R.id.guess_title);
                    title.setText(guessCenterChildBean.subjectTitle);
                    // Color and icon are reset first because recycled views keep the previous
                    // row's state.
                    title.setTextColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    if (guessCenterChildBean.guessStatus == 1) {
                        title.setTextColor(getResources().getColor(R.color.white));
                    } else if (guessCenterChildBean.guessStatus == 3) {
                        title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.guess_jiesuan, 0, 0, 0);
                    } else if (guessCenterChildBean.guessStatus == 2) {
                        title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.guess_fengpan, 0, 0, 0);
                    }
                } else if (getItemViewType(position) == 1) {
                    GuessCenterBean item = (GuessCenterBean) displayItems.get(position);
                    TeamHolder teamHolder = (TeamHolder) holder;
                    // View.inflate with a null parent gives no layout params, so full width is set
                    // here.
                    teamHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    if (!TextUtils.isEmpty(item.subjectDate)) {
                        // subjectDateTime is in seconds; Date expects milliseconds.
                        Date date = new Date(item.guessSubject.get(0).subjectDateTime * 1000L);
                        // A subjectDate containing a hyphen is replaced by a formatted month, day
                        // and time; otherwise its text is shown as is, followed by the time.
                        if (item.subjectDate.split("-").length > 1) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd  HH:mm");
                            teamHolder.tvTime.setText(simpleDateFormat.format(date));
                        } else {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                            teamHolder.tvTime.setText(item.subjectDate + "  " + simpleDateFormat.format(date));
                        }
                        teamHolder.tvTime.setVisibility(View.VISIBLE);
                    } else {
                        teamHolder.tvTime.setVisibility(View.GONE);
                    }
                    teamHolder.tvFirstTeam.setText(item.team1Name);
                    teamHolder.tvSecondTeam.setText(item.team2Name);
                } else {
                    Holder ballHolder = ((Holder) holder);
                    final List<GuessCenterOptionBean> option = (List<GuessCenterOptionBean>) displayItems.get(position);
                    // All options in a row share one subject, so the first option's subjectId
                    // finds it.
                    final GuessCenterChildBean bean = findChildBySubjectId(option.get(0).subjectId);
                    // Marks are cleared first since views are recycled.
                    ballHolder.selectedA.setImageDrawable(null);
                    ballHolder.selectedB.setImageDrawable(null);
                    // Status 3 is the only state where subjectAnswer is checked, putting the right
                    // mark on the matching side.
                    if (bean.guessStatus == 3) {
                        if (option.get(0).id.equals(bean.subjectAnswer)) {
                            ballHolder.selectedA.setImageResource(R.drawable.guess_right);
                        } else {
                            if (option.size() > 1 && option.get(1).id.equals(bean.subjectAnswer)) {
                                ballHolder.selectedB.setImageResource(R.drawable.guess_right);
                            }
                        }
                    }
                    // If the chosen option's subject is no longer open, such as after a pushed
                    // update, the selection is dropped and the amount buttons disabled during the
                    // bind.
                    if (selectedPosition == position * 2) {
                        if (bean.guessStatus == 1) {
                            ballHolder.selectedA.setImageResource(R.drawable.guess_selected);
                        } else {
                            selectedPosition = -3;
                            setBettingEnable(false);
                        }
                    } else if (selectedPosition == position * 2 + 1) {
                        if (bean.guessStatus == 1) {
                            ballHolder.selectedB.setImageResource(R.drawable.guess_selected);
                        } else {
                            selectedPosition = -3;
                            setBettingEnable(false);
                        }
                    }

                    // The left cell is always bound; the right one is hidden when the row holds a
                    // single option.
                    bindOptionCell(option.get(0), bean, ballHolder.guessTitleA, ballHolder.guessOddsA, ballHolder.guessA, 0, position);
                    if (option.size() > 1) {
                        ballHolder.guessB.setVisibility(View.VISIBLE);
                        bindOptionCell(option.get(1), bean, ballHolder.guessTitleB, ballHolder.guessOddsB, ballHolder.guessB, 1, position);
                    } else {
                        ballHolder.guessB.setVisibility(View.GONE);
                    }
                }

            } catch (Exception ignored) {
            }
        }

        /**
         * Styles one option cell and sets its tap handler; index is the side (0 or 1) and position
         * the adapter row, combined into selectedPosition on tap.
         */
        private void bindOptionCell(final GuessCenterOptionBean option, final GuessCenterChildBean bean, TextView guessTitle, TextView odds, RelativeLayout guessACell, final int index, final int position) {
            if (bean.guessStatus == 1) {
                guessTitle.setTextColor(getResources().getColor(R.color.white));
            } else {
                guessTitle.setTextColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
            }
            odds.setText("赔率: " + option.getFormatOdds());
            guessTitle.setTextSize(12);
            guessTitle.setText(option.optionName);
            // The listener captures position and index at bind time and is replaced on every
            // rebind.
            guessACell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.guessStatus == 1) {
                        //支持选择
                        setBettingEnable(true);
                        selectedPosition = position * 2 + index;
                        // A full refresh clears the mark on whichever row was chosen before.
                        notifyDataSetChanged();
                    } else {
                        //不能选择
                        setBettingEnable(false);
                        selectedPosition = -3;
                        notifyDataSetChanged();

                        // Status 3 shows the settled hint; any other closed status shows the
                        // general closed hint.
                        if (bean.guessStatus == 3) {
                            ToastUtils.getInstance().toast(R.string.guess_jiesuan_hint);
                        } else {
                            ToastUtils.getInstance().toast(R.string.guess_over_hint);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until the first rebuild creates the list.
            return displayItems == null ? 0 : displayItems.size();
        }

        /**
         * Team row holding time text and both team names.
         */
        class TeamHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_first_team)
            TextView tvFirstTeam;
            @BindView(R.id.tv_second_team)
            TextView tvSecondTeam;

            public TeamHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Option pair row: left cells end in A, right in B, each with its own mark image.
         */
        class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.guess_title_a)
            TextView guessTitleA;
            @BindView(R.id.guess_odds_a)
            TextView guessOddsA;
            @BindView(R.id.guess_a)
            RelativeLayout guessA;
            @BindView(R.id.guess_title_b)
            TextView guessTitleB;
            @BindView(R.id.guess_odds_b)
            TextView guessOddsB;
            @BindView(R.id.guess_b)
            RelativeLayout guessB;
            @BindView(R.id.selected_a)
            ImageView selectedA;
            @BindView(R.id.selected_b)
            ImageView selectedB;

            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
