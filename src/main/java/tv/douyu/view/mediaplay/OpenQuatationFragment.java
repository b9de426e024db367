/*
 * Shows the open guesses as a list of rows and lets the user pick one of two options in a row, set
 * a bet amount and odds, and submit the bet. Rows come from GuessLandcapeEvent code 5 on EventBus,
 * which keeps only entries whose gameStatus is 0 and refreshes MyAdapter; registration spans
 * onCreate to onDestroy. The adapter tracks one selection across the whole list in
 * selectedPosition and rebinds rows as it changes. betAmount and odds are fragment fields shared
 * by all rows and read by the commit click. onCreateView and each click listener are wrapped so
 * the analytics aspects see them.
 */
package tv.douyu.view.mediaplay;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.guess.mvc.bean.GuessInfoBean;
import tv.douyu.guess.mvc.bean.GuessOptionBean;
import tv.douyu.guess.mvc.fragment.GuessListFragment;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.NewStyleDialogHelper;
import tv.douyu.view.eventbus.GuessLandcapeEvent;
import tv.douyu.view.view.NoAlphaItemAnimator;
import tv.douyu.view.view.PreSeekBar;
import tv.douyu.view.view.magicprogress.MagicProgressBar;

public class OpenQuatationFragment extends SoraFragment {
    // 统计切面使用的 onCreateView 连接点
    private static JoinPoint.StaticPart createViewPart = null;

    static {
        initJoinPoints();
    }

    /**
     * Built once from the static block, before any instance exists, so onCreateView never sees a
     * null static part; the signature strings describe onCreateView(LayoutInflater, ViewGroup,
     * Bundle) returning View.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("OpenQuatationFragment.java", OpenQuatationFragment.class);
        createViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "tv.douyu.view.mediaplay.OpenQuatationFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 56);
    }

    /**
     * Instead of inflating directly, it hands a closure to the fragment analytics aspect, which
     * proceeds through OpenQuatationFragment$AjcClosure1.run into onCreateViewAdvice; the object
     * that comes back is the inflated View.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(createViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            // Order matters: the closure's run casts index 0 to the fragment and so on through
            // index 4 to the join point.
            Object[] state = {this, inflater, container, savedInstanceState, point};
            return (View) aspectj.fragmentOnCreateViewMethod(new OpenQuatationFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the aspect or by the inflation, checked or not, goes out
            // unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Body that the aspect runs: it inflates R.layout.fragment_open_quatation through
     * SoraFragment's four-argument onCreateView, passing null as the saved state; the join point
     * argument is not read here.
     */
    static final View onCreateViewAdvice(OpenQuatationFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        return fragment.superOnCreateView(inflater, container, null, R.layout
                .fragment_open_quatation);
    }

    /**
     * Bridge that lets the static advice method reach the superclass onCreateView, which super
     * cannot do from a static context.
     */
    private View superOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
            int layoutId) {
        return super.onCreateView(inflater, container, savedInstanceState, layoutId);
    }

    /**
     * Throws the given Throwable without wrapping it; the unchecked cast to T is erased, so
     * checked exceptions pass through too. The RuntimeException return type only lets callers
     * write throw rethrow(t); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Null until the view is bound; initView and the event handler both check it.
     */
    @BindView(R.id.guess_list)
    RecyclerView guessList;

    /**
     * Sets up the list once with a single MyAdapter that reads the fragment's data field, so later
     * updates only need notifyDataSetChanged.
     */
    @Override
    protected void initView() {
        super.initView();
        if (guessList != null) {
            guessList.setLayoutManager(new LinearLayoutManager(mActivity));
            guessList.setAdapter(new MyAdapter());
            guessList.setItemAnimator(new NoAlphaItemAnimator());
        }
    }

    /**
     * Rows for the adapter; null until the first code 5 event, so getItemCount reports 0 until
     * then. Every such event replaces the list rather than appending to it.
     */
    public List<GuessInfoBean> data;


    /**
     * Each row shows a subject title and, when a guess is open, two options A and B with odds and
     * share bars; choosing an option reveals that row's betting controls.
     */
    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null root, the layout_ attributes on the item layout's root are not applied,
            // and the layout manager supplies defaults.
            View view = View.inflate(mActivity, R.layout.guess_quatation_item, null);
            return new Holder(view);
        }

        class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.guess_title)
            TextView guessTitle;
            @BindView(R.id.guess_title_a)
            TextView guessTitleA;
            @BindView(R.id.guess_odds_a)
            TextView guessOddsA;
            @BindView(R.id.guess_num_a)
            MagicProgressBar guessNumA;
            @BindView(R.id.guess_a)
            RelativeLayout guessA;
            @BindView(R.id.guess_title_b)
            TextView guessTitleB;
            @BindView(R.id.guess_odds_b)
            TextView guessOddsB;
            @BindView(R.id.guess_num_b)
            MagicProgressBar guessNumB;
            @BindView(R.id.guess_b)
            RelativeLayout guessB;
            @BindView(R.id.odds_seekbar)
            PreSeekBar oddsSeekbar;
            @BindView(R.id.base_decrease)
            ImageView baseDecrease;
            @BindView(R.id.base_increase)
            ImageView baseIncrease;
            @BindView(R.id.betting_layout)
            LinearLayout bettingLayout;
            @BindView(R.id.guess_a_mask)
            View guessAMask;
            @BindView(R.id.guess_b_mask)
            View guessBMask;
            @BindView(R.id.base_num)
            TextView baseNum;
            @BindView(R.id.commit)
            TextView commit;
            @BindView(R.id.guess_container)
            RelativeLayout guessContainer;
            @BindView(R.id.divider_a)
            View dividerA;
            @BindView(R.id.divider_b)
            View dividerB;
            @BindView(R.id.guess_currency_a)
            TextView guessCurrencyA;
            @BindView(R.id.guess_currency_b)
            TextView guessCurrencyB;

            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

        /**
         * Shared by all rows, so only one option in the whole list can be selected at a time; for
         * example, option B of the row at position 3 is 2 * 3 + 1 = 7.
         */
        private int selectedPosition = -3;

        //-3表示没有选择，否则为 2 * 列表位置 + 选项序号(0或1)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // Rebinds everything, including fresh listeners each time, because selection changes
            // are shown through notifyItemChanged. A row whose gameStatus is -1 is the placeholder
            // added by onEventMainThread and only shows its title. Rows with a guess read option 0
            // as A and option 1 as B.
            final Holder realHo = (Holder) holder;
            try {
                final GuessInfoBean bean = data.get(position);

                realHo.guessTitle.setText(bean.subjectTitle);
                if (bean.gameStatus == -1) {// 没有竞猜时
                    realHo.guessContainer.setVisibility(View.GONE);
                } else {
                    realHo.guessContainer.setVisibility(View.VISIBLE);
                    realHo.guessTitleA.setText(bean.option.get(0).optionTitle);
                    realHo.guessTitleB.setText(bean.option.get(1).optionTitle);
                    // Odds text, divider and currency label for each option are filled by the
                    // shared helper in GuessListFragment, which also receives the whole bean.
                    GuessListFragment.setOdds(realHo.guessOddsA, realHo.dividerA, realHo.guessCurrencyA, bean.option.get(0), bean);
                    GuessListFragment.setOdds(realHo.guessOddsB, realHo.dividerB, realHo.guessCurrencyB, bean.option.get(1), bean);
                    realHo.guessNumA.setHasRadius(false);
                    realHo.guessNumB.setHasRadius(false);
                    realHo.guessNumA.setGravity(Gravity.LEFT);
                    realHo.guessNumB.setGravity(Gravity.RIGHT);
                    // Percent arrives out of 100, so 35 becomes a bar fill of 0.35.
                    realHo.guessNumA.setPercent(bean.option.get(0).percent / 100.0f);
                    realHo.guessNumB.setPercent(bean.option.get(1).percent / 100.0f);
                    // Dragging the seek bar overwrites the fragment-wide odds, which the commit
                    // click sends; selectOption also resets the odds when an option is chosen.
                    realHo.oddsSeekbar.setOnProgressChangeListener(new PreSeekBar.OnProgressChangeListener() {
                        @Override
                        public void onProgressChange(float progress) {
                            odds = progress;
                        }
                    });

                    // Raises the bet by 100 within 1000 to 1000000: from 1000 the first tap gives
                    // 1100, while at 1000000 the next value 1000100 fails the check and the amount
                    // stays. The amount is shared, so a tap in any row moves it.
                    realHo.baseIncrease.setOnClickListener(new View.OnClickListener() {
                        // Each listener builds its own static part when it is created, which
                        // happens on every bind.
                        private final JoinPoint.StaticPart clickPart = makeClickPart();

                        private JoinPoint.StaticPart makeClickPart() {
                            Factory factory = new Factory("OpenQuatationFragment.java", getClass());
                            return factory.makeSJP("method-execution",
                                    factory.makeMethodSig("1", "onClick",
                                    "tv.douyu.view.mediaplay.OpenQuatationFragment$MyAdapter$2", "android.view.View",
                                    "v", "", "void"), 136);
                        }

                        @Override
                        public void onClick(View v) {
                            try {
                                JoinPoint point = Factory.makeJP(clickPart, this, this, v);
                                try {
                                    int temp = betAmount + 100;
                                    if (temp >= 1000 && temp <= 1000000) {
                                        betAmount = temp;
                                        realHo.baseNum.setText("" + betAmount);
                                    }
                                } finally {
                                    // Reported to the click analytics aspect in finally, so the
                                    // click is recorded even if the body throws.
                                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                                }
                            } catch (Throwable throwable) {
                                throw rethrow(throwable);
                            }
                        }
                    });
                    // Lowers the bet by 100 but never below 1000: from 1100 a tap gives 1000, and
                    // from 1000 the value 900 is rejected.
                    realHo.baseDecrease.setOnClickListener(new View.OnClickListener() {
                        private final JoinPoint.StaticPart clickPart = makeClickPart();

                        private JoinPoint.StaticPart makeClickPart() {
                            Factory factory = new Factory("OpenQuatationFragment.java", getClass());
                            return factory.makeSJP("method-execution",
                                    factory.makeMethodSig("1", "onClick",
                                    "tv.douyu.view.mediaplay.OpenQuatationFragment$MyAdapter$3", "android.view.View",
                                    "v", "", "void"), 146);
                        }

                        @Override
                        public void onClick(View v) {
                            try {
                                JoinPoint point = Factory.makeJP(clickPart, this, this, v);
                                try {
                                    int temp = betAmount - 100;
                                    if (temp >= 1000) {
                                        betAmount = temp;
                                        realHo.baseNum.setText("" + betAmount);
                                    }
                                } finally {
                                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                                }
                            } catch (Throwable throwable) {
                                throw rethrow(throwable);
                            }
                        }
                    });
                    // Submits the bet for this row. A user who is not logged in goes to login. A
                    // known coin balance below betAmount shows the top-up dialog, with a flag
                    // telling whether first_exchange_guess_coin_status is 1. An empty balance
                    // string skips the balance check.
                    realHo.commit.setOnClickListener(new View.OnClickListener() {
                        private final JoinPoint.StaticPart clickPart = makeClickPart();

                        private JoinPoint.StaticPart makeClickPart() {
                            Factory factory = new Factory("OpenQuatationFragment.java", getClass());
                            return factory.makeSJP("method-execution",
                                    factory.makeMethodSig("1", "onClick",
                                    "tv.douyu.view.mediaplay.OpenQuatationFragment$MyAdapter$4", "android.view.View",
                                    "v", "", "void"), 158);
                        }

                        @Override
                        public void onClick(View v) {
                            try {
                                JoinPoint point = Factory.makeJP(clickPart, this, this, v);
                                try {
                                    if (!UserInfoManger.getInstance().hasLogin()) {
                                        LoginActivity.jump("乐答投注");
                                    } else if (!TextUtils.isEmpty(UIPlayerGuessWidget.coin) && Long.parseLong(UIPlayerGuessWidget.coin) < betAmount) {
                                        NewStyleDialogHelper.getGuessCoinLessDialog(getActivity(), UserInfoManger.getInstance().getUserInfoElemInt("first_exchange_guess_coin_status") == 1).show();
                                    } else {
                                        GuessOptionBean b = bean.option.get((selectedPosition + 1) % 2);
                                        // Amount and odds go as strings, for example 1200 and 1.5;
                                        // the result arrives in the callback from
                                        // getGuessOpeningCallback.
                                        APIHelper.getSingleton().guessOpening(OpenQuatationFragment.this, b.subjectId, b.optionId, betAmount + "", odds + "", getGuessOpeningCallback());
                                        MobclickAgent.onEvent(getContext(), "guessing_kaipan_submit_btn_click", "横屏");
                                    }
                                } finally {
                                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                                }
                            } catch (Throwable throwable) {
                                throw rethrow(throwable);
                            }
                        }
                    });
                    // Only the row holding the selection shows the betting controls and the mask
                    // on the chosen option. For example, selectedPosition 6 means position 3
                    // option A and 7 means position 3 option B; any other value hides both.
                    if (selectedPosition == 2 * position) {
                        realHo.bettingLayout.setVisibility(View.VISIBLE);
                        realHo.guessAMask.setVisibility(View.VISIBLE);
                        realHo.guessBMask.setVisibility(View.GONE);
                    } else if (selectedPosition == 2 * position + 1) {
                        realHo.bettingLayout.setVisibility(View.VISIBLE);
                        realHo.guessAMask.setVisibility(View.GONE);
                        realHo.guessBMask.setVisibility(View.VISIBLE);
                    } else {
                        realHo.bettingLayout.setVisibility(View.GONE);
                        realHo.guessAMask.setVisibility(View.GONE);
                        realHo.guessBMask.setVisibility(View.GONE);
                    }
                    // Tapping A records 2 * position as the new selection and passes the previous
                    // value to selectOption, which needs both.
                    realHo.guessA.setOnClickListener(new View.OnClickListener() {
                        private final JoinPoint.StaticPart clickPart = makeClickPart();

                        private JoinPoint.StaticPart makeClickPart() {
                            Factory factory = new Factory("OpenQuatationFragment.java", getClass());
                            return factory.makeSJP("method-execution",
                                    factory.makeMethodSig("1", "onClick",
                                    "tv.douyu.view.mediaplay.OpenQuatationFragment$MyAdapter$5", "android.view.View",
                                    "v", "", "void"), 195);
                        }

                        @Override
                        public void onClick(View v) {
                            try {
                                JoinPoint point = Factory.makeJP(clickPart, this, this, v);
                                try {
                                    int clickPosition = selectedPosition;
                                    selectedPosition = 2 * position;
                                    selectOption(realHo, bean, clickPosition, position);
                                } finally {
                                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                                }
                            } catch (Throwable throwable) {
                                throw rethrow(throwable);
                            }
                        }
                    });
                    // Mirror of the A handler, using this row's odd code.
                    realHo.guessB.setOnClickListener(new View.OnClickListener() {
                        private final JoinPoint.StaticPart clickPart = makeClickPart();

                        private JoinPoint.StaticPart makeClickPart() {
                            Factory factory = new Factory("OpenQuatationFragment.java", getClass());
                            return factory.makeSJP("method-execution",
                                    factory.makeMethodSig("1", "onClick",
                                    "tv.douyu.view.mediaplay.OpenQuatationFragment$MyAdapter$6", "android.view.View",
                                    "v", "", "void"), 203);
                        }

                        @Override
                        public void onClick(View v) {
                            try {
                                JoinPoint point = Factory.makeJP(clickPart, this, this, v);
                                try {
                                    int clickPosition = selectedPosition;
                                    selectedPosition = 2 * position + 1;
                                    selectOption(realHo, bean, clickPosition, position);
                                } finally {
                                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                                }
                            } catch (Throwable throwable) {
                                throw rethrow(throwable);
                            }
                        }
                    });
                }
            }catch (Exception e){

            }


        }

        /**
         * 选择的项目的逻辑
         *
         * @param ho            viewholder
         * @param bean          当前的竞猜
         * @param clickPosition 之前选择的项
         * @param position      点击项在列表中的位置
         */
        private void selectOption(Holder ho, GuessInfoBean bean, int clickPosition, int position) {
            // clickPosition holds the earlier code and selectedPosition already holds the new one;
            // this is the row of the earlier selection, for example code 7 gives row 3.
            int realPosition = clickPosition / 2;
            if (selectedPosition == clickPosition) {//点击的是同一项
                // Tapping the selected option again clears the selection, and rebinding the row
                // hides its betting controls.
                selectedPosition = -3;
                notifyItemChanged(position);
            } else {
                // The new option index is the code's parity, for example 7 % 2 = 1 for B; that
                // option's odds string seeds the shared odds, and 1.1 is used when the string is
                // empty.
                GuessOptionBean b = bean.option.get(selectedPosition % 2);
                try {
                    if (!TextUtils.isEmpty(b.odds)) {
                        odds = Float.parseFloat(b.odds);
                    } else {
                        odds = 1.1f;
                    }
                }catch (Exception E){

                }
                if (realPosition != position) {//当前的竞猜list的点击项和之前的不是同一条竞猜
                    // Both rows are rebound: the old one loses its mask and controls, and the new
                    // one gains them.
                    notifyItemChanged(realPosition);
                    notifyItemChanged(position);
                } else {//同一条竞猜之间的切换
                    // Switching between A and B within the same row updates it in place, moving
                    // the seek bar to the new option's odds and swapping the masks without a
                    // rebind.
                    ho.oddsSeekbar.setProgress(odds);
                    ho.guessAMask.setVisibility(selectedPosition % 2 == 0 ? View.VISIBLE : View.GONE);
                    ho.guessBMask.setVisibility(selectedPosition % 2 == 1 ? View.VISIBLE : View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }
    }

    /**
     * Callback for guessOpening. On success it toasts the message, posts GuessLandcapeEvent code 1
     * for other listeners and logs the bet amount; on failure it only toasts the server message.
     */
    public DefaultStringCallback getGuessOpeningCallback() {
        return new DefaultStringCallback() {
            @Override
            public void onSuccess(String msg) {
                ToastUtils.getInstance().toast(msg);
                EventBus.getDefault().post(new GuessLandcapeEvent(1));
                MobclickAgent.onEvent(OpenQuatationFragment.this.getContext(), "guessing_kaipan_submit_success", betAmount + "");
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.getInstance().toast(msg);
            }
        };
    }

    /**
     * Defaults used until the user changes them: odds of 1.1 and a bet of 1000, which is also the
     * lower bound kept by the decrease button.
     */
    private float odds = 1.1f;
    private int betAmount = 1000;

    /**
     * EventBus calls this on the main thread for each posted GuessLandcapeEvent while the fragment
     * is registered; only code 5 carries the guess list.
     */
    public void onEventMainThread(GuessLandcapeEvent event) {
        switch (event.code) {
            case 5:
                // Skipped while the list view is not bound, so data keeps its earlier value.
                if (event.data != null && guessList != null) {
                    this.data = new ArrayList<>();
                    for (int i = 0; i < event.data.size(); i++) {
                        // Keeps only guesses with gameStatus 0; for example, three entries with
                        // status 0, 1 and 0 leave two rows.
                        if (event.data.get(i).gameStatus == 0) {
                            data.add(event.data.get(i));
                        }
                    }
                    // With nothing left, a single placeholder with gameStatus -1 is added so the
                    // list shows the no-guess text instead of being empty.
                    if (data.size() == 0) {
                        GuessInfoBean b = new GuessInfoBean();
                        b.subjectTitle = getString(R.string.no_guess);
                        b.gameStatus = -1;
                        data.add(b);
                    }
                    if (guessList.getAdapter() != null)
                        guessList.getAdapter().notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Registration lasts from here until onDestroy, so events can arrive before the view exists;
     * onEventMainThread guards on guessList for that case.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
