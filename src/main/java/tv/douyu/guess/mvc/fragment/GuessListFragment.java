/*
 * Shows a room's guessing subjects as a list of title rows and option rows, and places bets on a
 * chosen option. Data is fetched in onCreate, flattened by rebuildItems into items, and drawn by
 * MyAdapter; accepted EventBus events add, remove or replace subjects and then call rebuildItems
 * again. A tap on an option stores its place in selectedPosition, and a tap on one of the amount
 * buttons then sends a bet for that option. CountRunnable counts down open type 3 subjects on
 * their title rows and posts an event when a subject closes.
 */
package tv.douyu.guess.mvc.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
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
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.guess.mvc.bean.GuessInfoBean;
import tv.douyu.guess.mvc.bean.GuessOptionBean;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.NewStyleDialog;
import tv.douyu.view.dialog.NewStyleDialogHelper;
import tv.douyu.view.eventbus.GuessAnchorEvent;
import tv.douyu.view.eventbus.GuessBetEvent;
import tv.douyu.view.eventbus.GuessLandcapeEvent;
import tv.douyu.view.eventbus.OnCurrencyReplacedEvent;
import tv.douyu.view.view.magicprogress.MagicProgressBar;

public class GuessListFragment extends SoraFragment {

    @BindView(R.id.guess_list)
    RecyclerView guessList;
    /**
     * The amount buttons start a bet at once; setBettingEnable(true) is called from a tap on an
     * open option, and clearing the selection turns them off again.
     */
    @BindView(R.id.betting_1)
    TextView betting1;
    @BindView(R.id.betting_5)
    TextView betting5;
    @BindView(R.id.betting_50)
    TextView betting50;
    @BindView(R.id.betting_100)
    TextView betting100;

    /**
     * Subjects in the order the server sent them; rebuilt rows and findGuessInfo both read it, and
     * betting picks the API by the type of its first entry.
     */
    public List<GuessInfoBean> data;

    /**
     * Callers must set roomId and tag before onCreate, because the load there sends both, and the
     * GuessAnchorEvent handler calls tag.equals without a null check.
     */
    public String roomId;
    /**
     * Holds a subject type as text: a GuessAnchorEvent is kept only when its bean's type, printed
     * as a string, equals it, and "2" makes rebuildItems also post the data in a
     * GuessLandcapeEvent(5).
     */
    public String tag;
    /**
     * Encodes the chosen option as items row times two plus side, 0 for the left option and 1 for
     * the right; -3 means nothing is chosen. For example, the right option of row 4 is 9, and 9 /
     * 2 and 9 % 2 give back row 4 and side 1.
     */
    private int selectedPosition = -3;

    /**
     * Flat adapter list mixing GuessInfoBean title rows with List<GuessOptionBean> rows of one or
     * two options; rebuildItems replaces it as a whole rather than editing it.
     */
    private ArrayList<Object> items;

    /**
     * Last tapped amount in whole units (1, 5, 50 or 100); requests send it multiplied by 100, so
     * 50 goes out as "5000".
     */
    private int bettingAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the handlers also run while no view exists;
        // initView's null checks cover that case.
        EventBus.getDefault().register(this);
        // Loading starts before any view exists; the result is held in items and shown once both
        // the list and items are ready.
        loadGuessData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, null, R.layout.fragment_guess_list);
        // Clears the shared stop flag so countdowns can run.
        CountRunnable.isDestory = false;
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // Either side can come first: the load may finish before the view is bound, or the view
        // may be built before the load finishes, and rebuildItems calls this again once data is
        // in.
        if (items == null || guessList == null) {
            return;
        }
        // Reuses the existing adapter so its rows refresh in place instead of being replaced.
        if (guessList.getAdapter() != null) {
            guessList.getAdapter().notifyDataSetChanged();
            return;
        }
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        guessList.setLayoutManager(layout);
        guessList.setAdapter(new MyAdapter());
    }

    private void loadGuessData() {
        // A new empty list replaces any earlier one, and the callback fills whatever list the
        // field holds when it runs.
        data = new ArrayList<>();
        APIHelper.getSingleton().getRoomGuessData(GuessListFragment.this, roomId, tag, new
                DefaultListCallback<GuessInfoBean>() {

                    @Override
                    public void onSuccess(List<GuessInfoBean> t) {
                        data.clear();
                        data.addAll(t);
                        rebuildItems();
                        // Event 6 carries the tag when the room has no subjects of this type and
                        // an empty string otherwise.
                        if (data.isEmpty()) {
                            EventBus.getDefault().post(new GuessLandcapeEvent(6, tag));
                        } else {
                            EventBus.getDefault().post(new GuessLandcapeEvent(6, ""));
                        }
                    }

                    @Override
                    public void onFailure(String r, String m) {
                        // Failure only shows the server message; items stays null, so the list
                        // shows no rows, not even the placeholder.
                        ToastUtils.getInstance().toast(m);
                    }
                });
    }

    private void rebuildItems() {
        // Rows are rebuilt from data each time, so every change to data must be followed by this
        // call for the list and the selectedPosition indexes to agree.
        items = new ArrayList<>();
        if (data.size() == 0) {
            // With no subjects, a single placeholder title row is shown, with status 0 so its
            // title is drawn white.
            GuessInfoBean bean = new GuessInfoBean();
            bean.subjectTitle = getString(R.string.no_guess);
            bean.gameStatus = 0;
            items.add(bean);
        } else {
            for (GuessInfoBean bean : data) {
                // Sets the absolute closing time in epoch seconds from the remaining seconds;
                // CountRunnable writes durationTime back every tick, so a later rebuild lands on
                // about the same deadline.
                bean.localFengpanTime = System.currentTimeMillis() / 1000 + bean.durationTime;
                items.add(bean);

                // Options are paired two per row, with an odd last option alone: 5 options give 5
                // / 2 = 2 plus 5 % 2 = 1, so 3 rows covering [0,2), [2,4) and [4,5).
                int row = bean.option.size() / 2;
                row += (bean.option.size() % 2);
                for (int i = 0; i < row; i++) {
                    if (i == row - 1) {
                        // subList returns views over bean.option, so odds written into a row later
                        // (failure code 7) land in the subject's own option.
                        items.add(bean.option.subList(i * 2, bean.option.size()));
                    } else {
                        items.add(bean.option.subList(i * 2, (i + 1) * 2));
                    }
                }
            }
        }

        // Refreshes or creates the adapter now that items is ready.
        initView();

        if ("2".equals(tag)) {
            EventBus.getDefault().post(new GuessLandcapeEvent(5, data));
        }
    }

    public void setBettingEnable(boolean enable) {
        // Touches the bound buttons directly; the GuessAnchorEvent handler checks betting1 for
        // null before calling this.
        betting1.setEnabled(enable);
        betting5.setEnabled(enable);
        betting50.setEnabled(enable);
        betting100.setEnabled(enable);
    }

    public void betting() {
        // Login comes first; without it the user is sent to the login screen and no bet is sent.
        if (!UserInfoManger.getInstance().hasLogin()) {
            LoginActivity.jump("乐答投注");
            return;
        }

        // Only an option row can be bet on, and a title row at that index ends the call. A choice
        // must already be set, because with -3 the index is -3 / 2 = -1, which items.get rejects.
        if (!(items.get(selectedPosition / 2) instanceof List)) {
            return;
        }

        GuessOptionBean bean = ((List<GuessOptionBean>) items.get(selectedPosition / 2)).get
                (selectedPosition % 2);
        // The API is chosen by the first subject's type: 2 sends the option's formatted odds with
        // the bet, and 3 uses the pool call without odds. Any other type sends nothing but still
        // logs the click. Each path posts a GuessBetEvent marked true before the reply, and the
        // callback posts a false one if the bet fails.
        if (data.get(0).type == 2) {
            APIHelper.getSingleton().guessBettingAnchor(this, bean.subjectId, bean
                    .optionId, ""+bettingAmount*100, bean.getFormatOdds(), createBetCallback(bean.optionId, ""+(bettingAmount*100)));
            EventBus.getDefault().post(new GuessBetEvent(bean.optionId, ""+(bettingAmount*100), true));
        }else if (data.get(0).type == 3) {
            APIHelper.getSingleton().guessBettingPool
                    (this, bean.subjectId, bean.optionId, ""+bettingAmount*100, createBetCallback(bean.optionId, ""+(bettingAmount*100)));
            EventBus.getDefault().post(new GuessBetEvent(bean.optionId, ""+(bettingAmount*100), true));
        }
        // Analytics gets the amount in whole units, not the ×100 value sent to the server.
        MobclickAgent.onEvent(getContext(), "player_guessing_cathectic_click", ""+bettingAmount);
    }

    @OnClick({R.id.betting_1, R.id.betting_5, R.id.betting_50, R.id.betting_100})
    public void onClick(View view) {
        // Each button sets its amount and bets immediately, with no separate confirm step; an
        // unknown id keeps the last amount.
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

    /**
     * optionId and amount are captured for the failure event, but the odds-change path reads
     * selectedPosition and bettingAmount again when it runs, so it follows the current selection.
     */
    private InfoCallback createBetCallback(final String optionId, final String amount) {
        return new InfoCallback() {

            @Override
            public void onSuccess(String date) {
                ToastUtils.getInstance().toast(R.string.betting_success_luck);
                // Event 1 is posted after a successful bet; the option rows themselves are not
                // changed here.
                EventBus.getDefault().post(new GuessLandcapeEvent(1));
            }

            @Override
            public void onFailure(String code, String msg) {
                // Takes back the GuessBetEvent marked true that betting() posted, before handling
                // the specific code.
                EventBus.getDefault().post(new GuessBetEvent(optionId, amount, false));
                switch (code) {
                    case "2": // 余额不足
                        // The dialog's flag is whether the user field
                        // first_exchange_guess_coin_status equals 1.
                        NewStyleDialogHelper.getGuessCoinLessDialog(
                                getActivity(), UserInfoManger.getInstance().getUserInfoElemInt
                                        ("first_exchange_guess_coin_status") == 1).show();
                        return;
                    case "7": // 赔率
                        // For code 7, msg carries the new odds: they are written into the selected
                        // option, its row is redrawn, and confirming the dialog calls betting()
                        // again with the same amount. A failure anywhere in this path is printed
                        // and no dialog appears.
                        try {
                            ((GuessOptionBean) ((List) items.get(selectedPosition / 2))
                                    .get(selectedPosition % 2)).odds = msg;
                            guessList.getAdapter().notifyItemChanged(selectedPosition / 2);
                            final NewStyleDialog guessOddsChangeDialog = NewStyleDialogHelper
                                    .getGuessOddsChangeDialog(getActivity(), ""+((bettingAmount)*100), msg);
                            guessOddsChangeDialog.setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guessOddsChangeDialog.dismiss();
                                    betting();
                                    MobclickAgent.onEvent(getContext(),
                                            "player_guessing_odds_change_popup", "确认");
                                }
                            });
                            guessOddsChangeDialog.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guessOddsChangeDialog.dismiss();

                                    MobclickAgent.onEvent(getContext(),
                                            "player_guessing_odds_change_popup", "取消");
                                }
                            });
                            guessOddsChangeDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    case "15":
                        try {
                            // For code 15, msg is JSON; its use_currency is posted as a successful
                            // bet amount and shown in the dialog. A parse failure is printed and
                            // nothing is shown.
                            JSONObject object = JSONObject.parseObject(msg);
                            String amount = object.getString("use_currency");
                            EventBus.getDefault().post(new GuessBetEvent(optionId, amount, true));
                            NewStyleDialogHelper.getGuessBettingLessDialog(
                                    getActivity(), amount).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                }
                // Codes other than 2, 7 and 15 fall through to a plain toast of msg.
                ToastUtils.getInstance().toast(msg);
            }
        };
    }

    public void onEventMainThread(GuessAnchorEvent event) {
        // Events for another subject type are ignored; the bean's int type is compared as text
        // with tag.
        if (!tag.equals(event.getBean().type + "")) {
            return;
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        switch (event.getType()) {
            // Type 1 puts a new subject at the top; types 4 and 6 remove the first subject equal
            // to the bean. Both clear the selection when data changes, because row indexes shift.
            // Other types, such as 3 from CountRunnable when a subject closes, leave data as it is
            // and only rebuild the rows.
            case 1:
                data.add(0, event.getBean());
                selectedPosition = -3;
                break;
            case 4:
            case 6:
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).equals(event.getBean())) {
                        data.remove(i);
                        selectedPosition = -3;
                        break;
                    }
                }
                break;
            default:
                break;
        }
        // The betting1 check skips the buttons when no view is bound, since events arrive even
        // then.
        if (selectedPosition == -3 && betting1 != null) {
            setBettingEnable(false);
        }
        rebuildItems();

        // Event 4 is posted only when subjects remain.
        if (data.size() > 0) {
            EventBus.getDefault().post(new GuessLandcapeEvent(4));
        }
    }

    public void onEventMainThread(OnCurrencyReplacedEvent event) {
        // Replaces the subject with the same subjectId by the bean from the event; if none
        // matches, data is unchanged but the rows are still rebuilt.
        for (int i = 0; i < data.size(); i++) {
            Log.i("currency_info", "subject_id:" + data.get(i).subjectId + ", " + event.getBean().subjectId + ", " + (data.get(i).subjectId.equals(event.getBean()
                    .subjectId)));
            if (data.get(i).subjectId.equals(event.getBean().subjectId)) {
                // Keeps a status this list already set, such as 4 from the countdown, when the
                // incoming bean still says 0, so a closed subject isn't shown as open again.
                if (data.get(i).gameStatus != 0 && event.getBean().gameStatus == 0) {
                    event.getBean().gameStatus = data.get(i).gameStatus;
                }
                Log.i("currency_info", "" + data.get(i).option.get(0).useCurrency + ", " +
                        event.getBean().option.get(0).useCurrency);
                // The incoming bean itself goes into data, so later rebuilds and countdowns write
                // to it.
                data.set(i, event.getBean());
                break;
            }
        }
        rebuildItems();

        if (data.size() > 0) {
            EventBus.getDefault().post(new GuessLandcapeEvent(4));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Countdowns are not stopped here: the cached root view comes back, and a detached view
        // keeps its posts until it is attached again.
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 gets the title layout in a plain holder, read through findViewById in bind;
            // every other type gets BaseHolder.
            if (viewType == 0) {
                return new RecyclerView.ViewHolder(View.inflate(mActivity, R.layout
                        .guess_landscape_item_title, null)) {
                };
            }
            return new BaseHolder(View.inflate(mActivity, R.layout.guess_landscape_item_one, null));
        }

        /**
         * Holds the two side-by-side options of one row, A on the left and B on the right.
         */
        class BaseHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.guess_title_a)
            TextView guessTitleA;
            @BindView(R.id.guess_odds_a)
            TextView guessOddsA;
            @BindView(R.id.guess_currency_a)
            TextView guessCurrencyA;
            @BindView(R.id.guess_num_a)
            MagicProgressBar guessNumA;
            @BindView(R.id.guess_a)
            RelativeLayout guessA;
            @BindView(R.id.guess_title_b)
            TextView guessTitleB;
            @BindView(R.id.guess_odds_b)
            TextView guessOddsB;
            @BindView(R.id.guess_currency_b)
            TextView guessCurrencyB;
            @BindView(R.id.divider_a)
            View dividerA;
            @BindView(R.id.divider_b)
            View dividerB;
            @BindView(R.id.guess_num_b)
            MagicProgressBar guessNumB;
            @BindView(R.id.guess_b)
            RelativeLayout guessB;
            @BindView(R.id.selected_a)
            ImageView selectedA;
            @BindView(R.id.selected_b)
            ImageView selectedB;

            public BaseHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // Keeps the layout's currency colour so a rebind can restore it.
                guessCurrencyA.setTag(guessCurrencyA.getTextColors());
                guessCurrencyB.setTag(guessCurrencyB.getTextColors());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // GuessInfoBean rows are titles (0), and everything else, the option lists, is content
            // (1).
            return items != null && !(items.get(position) instanceof GuessInfoBean) ? 1 : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int index) {
            // Any exception during binding is caught and dropped, so binding stops at the failing
            // step and the rest of the row keeps what it showed before, for example when
            // findGuessInfo returns null.
            try {
                if (getItemViewType(index) == 0) { // title
                    GuessInfoBean bean = (GuessInfoBean) items.get(index);
                    TextView title = (TextView) h.itemView.findViewById(R.id.guess_title);
                    title.setText(bean.subjectTitle);
                    // Starts from the gray look so a recycled holder does not keep white from an
                    // earlier open subject; only status 0 switches back to white.
                    title.setTextColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    if (bean.gameStatus == 0) {
                        title.setTextColor(getResources().getColor(R.color.white));
                    } else if (bean.gameStatus == 2) {
                        title.setText(bean.subjectTitle + "[已结算]");
                    } else if (bean.gameStatus == 4) {
                        title.setText(bean.subjectTitle + "[已封盘]");
                    }

                    // A recycled title view may still run an older countdown; removing the
                    // runnable stored in its tag and clearing the tag stops it, and CountRunnable
                    // also checks the tag on each tick.
                    TextView countDown = (TextView) h.itemView.findViewById(R.id.guess_count_down);
                    countDown.setVisibility(View.GONE);
                    countDown.removeCallbacks((Runnable) countDown.getTag());
                    countDown.setTag(null);
                    // Only type 3 subjects show this line: a live countdown while open, otherwise
                    // the count of people taking part.
                    if (bean.type == 3) {
                        if (bean.gameStatus == 0) {
                            Runnable count = new CountRunnable(countDown, bean);
                            countDown.setVisibility(View.VISIBLE);
                            countDown.setTag(count);
                            countDown.post(count);
                        } else {
                            countDown.setVisibility(View.VISIBLE);
                            countDown.setText(bean.totalPeople + getString(R.string.guess_people));
                        }
                    }
                } else { // content
                    BaseHolder holder = (BaseHolder) h;
                    List<GuessOptionBean> option = (List<GuessOptionBean>) items.get(index);
                    // Subject data is looked up in data by the first option's subjectId, so status
                    // changes show up without rebuilding the option lists.
                    GuessInfoBean info = findGuessInfo(option.get(0).subjectId);

                    //自动清除猜中标识符
                    holder.selectedA.setImageDrawable(null);
                    // Settled subjects mark the option whose id equals the subject's answer id.
                    holder.selectedB.setImageDrawable(null);

                    if (info.gameStatus == 2) { // 已结算
                        if (option.get(0).id.equals(info.sunjectAnswerId)) {
                            holder.selectedA.setImageResource(R.drawable.guess_right);
                        } else if (option.size() > 1 && option.get(1).id.equals(info.sunjectAnswerId)) {
                            holder.selectedB.setImageResource(R.drawable.guess_right);
                        }
                    }

                    // 选择处理
                    if (selectedPosition == index * 2) {
                        // A selection on a subject that is no longer open is dropped here during
                        // bind, which also turns the bet buttons off.
                        if (info.gameStatus == 0) {
                            holder.selectedA.setImageResource(R.drawable.guess_selected);
                        } else { // 竞猜结束, 清除勾选
                            selectedPosition = -3;
                            setBettingEnable(false);
                        }
                    } else if (selectedPosition == index * 2 + 1) {
                        if (info.gameStatus == 0) {
                            holder.selectedB.setImageResource(R.drawable.guess_selected);
                        } else {
                            selectedPosition = -3;
                            setBettingEnable(false);
                        }
                    }

                    // rebind option
                    bindOption(option.get(0), info, holder.guessTitleA, holder.guessOddsA,
                            holder.guessCurrencyA, holder.dividerA, holder.guessNumA, holder.guessA, 0, index);
                    // A row with one option hides the right half; index 1 in the call marks the
                    // right side for selectedPosition.
                    if (option.size() > 1) {
                        holder.guessB.setVisibility(View.VISIBLE);
                        bindOption(option.get(1), info, holder.guessTitleB, holder.guessOddsB,
                                holder.guessCurrencyB, holder.dividerB, holder.guessNumB, holder.guessB, 1, index);
                    } else {
                        holder.guessB.setVisibility(View.GONE);
                    }

                    // 进度条
                    holder.guessNumA.setHasRadius(false);
                    holder.guessNumB.setHasRadius(false);
                    // Open subjects get a separate fill colour for each side, and any other status
                    // gives both sides the same colour; A fills from the left and B from the
                    // right.
                    if (info.gameStatus == 0) {
                        holder.guessNumA.setFillColor(0xFFFE5454);
                        holder.guessNumB.setFillColor(0xFF529DFF);
                    } else {
                        holder.guessNumA.setFillColor(0xFF999999);
                        holder.guessNumB.setFillColor(0xFF999999);
                    }
                    holder.guessNumA.setGravity(Gravity.LEFT);
                    holder.guessNumB.setGravity(Gravity.RIGHT);
                }
            } catch (Exception e) {
            }
        }

        /**
         * Fills one option cell: index is the side (0 left, 1 right) and position the items row,
         * combined as position * 2 + index on tap.
         */
        private void bindOption(final GuessOptionBean optionBean, final GuessInfoBean info, TextView title, TextView odds, TextView currency, View divider,
                                MagicProgressBar numProgress, RelativeLayout content, final int index, final int position) {
            if (info.gameStatus == 0) {
                title.setTextColor(getResources().getColor(R.color.white));
            } else {
                title.setTextColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
            }

            // Type 3 shows the option's total bet count instead of odds; totalBetNum is parsed
            // with Integer.valueOf, and a non-numeric value throws into onBindViewHolder's catch.
            if (info.type == 3) {
                odds.setText(getString(R.string.total)
                        + NumberUtils.numberFormatW(Integer.valueOf(optionBean.totalBetNum)));
                title.setText(optionBean.optionTitle);
            } else {
                setOdds(odds, divider, currency, optionBean, info);
                title.setText(optionBean.optionTitle);
            }
            // percent is on a 0–100 scale and the bar takes 0–1, so 40 becomes 0.4.
            numProgress.setPercent(optionBean.percent / 100.0F);

            content.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Taps are judged on the status in info at bind time. On an open type 2
                    // subject, an option without odds posts event 2 instead of being selected;
                    // otherwise the tap selects this cell. A tap on a closed subject clears any
                    // selection and shows a toast for its status.
                    if (info.gameStatus == 0) {{
                        if (TextUtils.isEmpty(optionBean.odds) && info.type == 2) {
                            EventBus.getDefault().post(new GuessLandcapeEvent(2));
                            MobclickAgent.onEvent(getContext(), "player_guessing_kaipan_click", "answer");
                        } else {
                            setBettingEnable(true);
                            selectedPosition = position * 2 + index;
                            notifyDataSetChanged();
                        }
                    }
                    } else {
                        setBettingEnable(false);
                        selectedPosition = -3;
                        notifyDataSetChanged();
                        if (info.gameStatus == 2) {
                            ToastUtils.getInstance().toast(R.string.guess_jiesuan_hint);
                        } else {
                            ToastUtils.getInstance().toast(R.string.guess_over_hint);
                        }
                    }
                }
            });

            // This block runs after setOdds, so its visibility and text for the currency line win.
            // getCurrency, when present, is coloured green if it starts with "-" and pink
            // otherwise; failing that, a placed bet (useCurrency not empty and not "-1") is pink
            // on closed subjects and otherwise uses the layout colour saved in the BaseHolder tag.
            if (!TextUtils.isEmpty(optionBean.getCurrency)) {
                divider.setVisibility(View.VISIBLE);
                currency.setVisibility(View.VISIBLE);
                if (optionBean.getCurrency.startsWith("-")) {
                    currency.setTextColor(getContext().getResources().getColor(com.torvevia.task.R.color.color_text_green));
                } else {
                    currency.setTextColor(getContext().getResources().getColor(tv.douyu.base.R.color.color_pink));
                }
                currency.setText(optionBean.getCurrency);
            } else if (!TextUtils.isEmpty(optionBean.useCurrency) && !TextUtils.equals("-1", optionBean.useCurrency)){
                divider.setVisibility(View.VISIBLE);
                currency.setVisibility(View.VISIBLE);
                if (info.gameStatus == 4) {
                    currency.setTextColor(getContext().getResources().getColor(tv.douyu.base.R.color.color_pink));
                } else {
                    currency.setTextColor((ColorStateList) currency.getTag());
                }
                currency.setText("已投注" + NumberUtils.formatLargeNum(optionBean.useCurrency));
            } else {
                divider.setVisibility(View.GONE);
                currency.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // No rows until the first rebuild has built items.
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Linear search by subjectId; returns null when no subject matches.
     */
    private GuessInfoBean findGuessInfo(String subjectId) {
        for (GuessInfoBean bean : data) {
            if (bean.subjectId.equals(subjectId)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Sets the odds text and the currency line for an option that is not type 3; it reads only its
     * arguments.
     */
    public static void setOdds(
            TextView odds,
            View divider,
            TextView currency,
            GuessOptionBean optionBean, GuessInfoBean info) {
        // Open options with status 2 or 3 show the same prompt, with a colour span over its last 4
        // characters, which is all 4 of them; other open options show formatted odds, and closed
        // subjects show the prompt without colour.
        if (info.gameStatus == 0) {
            if (optionBean.optionStatus == 3) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("点击坐庄");
                builder.setSpan(new ForegroundColorSpan(Color.rgb(71, 130, 251)), builder
                                .length() - 4,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                odds.setText(builder);
            } else if (optionBean.optionStatus == 2) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("点击坐庄");
                builder.setSpan(new ForegroundColorSpan(Color.rgb(71, 130, 251)), builder
                                .length() - 4,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                odds.setText(builder);
            } else {
                odds.setText("赔率: " + optionBean.getFormatOdds());
            }
        } else {
            odds.setText("点击坐庄");
        }

        // A placed bet is any useCurrency value other than empty or "-1"; it shows the formatted
        // amount, otherwise the line and divider are hidden.
        if (!TextUtils.isEmpty(optionBean.useCurrency) && !TextUtils.equals("-1", optionBean
                .useCurrency)) {
            divider.setVisibility(View.VISIBLE);
            currency.setVisibility(View.VISIBLE);
            Log.i("guess_info", "landscape_guess:" + optionBean.useCurrency);
            currency.setText("已投注" + NumberUtils.numberFormatW(optionBean.useCurrency));
        } else {
            divider.setVisibility(View.GONE);
            currency.setVisibility(View.GONE);
        }

        // Settled subjects hide odds and divider; every other status shows both, overriding the
        // divider state set just above.
        if (info.gameStatus == 2) {
            odds.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            odds.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts down a subject's remaining time once a second on its title view's message queue; one
     * instance is made per bind and recognised by the view's tag.
     */
    static class CountRunnable implements Runnable {

        /**
         * Shared by all instances: while it is true, every countdown stops at its next tick, and
         * onCreateView sets it back to false.
         */
        public static boolean isDestory = false;
        TextView countView;
        GuessInfoBean bean;

        public CountRunnable(TextView countView, GuessInfoBean bean) {
            this.countView = countView;
            this.bean = bean;
        }

        @Override
        public void run() {
            // Stops this runnable once its view has been rebound to another bean, because the bind
            // clears and replaces the tag. It also stops every countdown while the shared static
            // isDestory flag is set.
            if (!this.equals(countView.getTag()) || isDestory) {
                return;
            }

            // Recomputes from the fixed deadline instead of decrementing, so late ticks don't
            // drift: a deadline of 1000 at now 940 gives 60.
            bean.durationTime = (int) (bean.localFengpanTime - System.currentTimeMillis() / 1000);
            if (bean.durationTime > 0) {
                // More than an hour uses one format and up to an hour the other; both take
                // milliseconds, so 90 seconds is passed as 90000.
                if(bean.durationTime > 60*60){
                    countView.setText(DateUtils.formatTimeString(bean.durationTime*1000));
                }else{
                    countView.setText(DateUtils.remainingTime(bean.durationTime*1000));
                }

                countView.postDelayed(this, 1000);
            } else {
                // At zero the loop ends without reposting, the shared bean is marked closed
                // (status 4), and event type 3 is posted; a fragment whose tag matches rebuilds
                // its rows, and the title then shows the people count instead of a countdown.
                bean.gameStatus = 4; // 停盘

                EventBus.getDefault().post(new GuessAnchorEvent(bean, 3));
            }
        }
    }

}
