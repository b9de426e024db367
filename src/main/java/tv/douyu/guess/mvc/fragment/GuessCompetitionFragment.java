/*
 * Shows a pull-to-refresh list of guessing subjects and keeps it in step with bus events. When no
 * room id is set it lists the current competition's subjects; otherwise it lists one room's
 * subjects. A reload goes through loadData into the shared list callback, which fills the adapter,
 * toggles the empty view and updates the shared currency manager. On the first successful load
 * only, it also scrolls to the subject named by subjectId and then hands off to
 * handleOptionSelected. That method picks a popup or request from optionId, login state, open and
 * prizePool. setRoom_id and setFramGuessCenter must be called before the view is created, because
 * initViews reads roomId and guessCenter.
 */
package tv.douyu.guess.mvc.fragment;

import androidx.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.tencent.tv.qie.ui.theme.RoomThemeManager;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.LinearLayoutManagerWithSmoothScroller;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.manager.PopupWindowManager;
import tv.douyu.guess.mvc.adapter.GuessCompetitionAdapter;
import tv.douyu.guess.mvc.bean.GuessCurrencyManager;
import tv.douyu.guess.mvc.bean.GuessInfoBean;
import tv.douyu.guess.mvc.bean.GuessOptionBean;
import tv.douyu.guess.mvc.bean.GuessSelectedOptionBean;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.pay.bean.EGanCountBean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.GuessAnchorEvent;
import tv.douyu.view.eventbus.GuessLandcapeEvent;
import tv.douyu.view.eventbus.OnCurrencyReplacedEvent;

/**
 * Reloads happen on swipe, on refresh(), in onResume while visible, and when the visible hint
 * turns true.
 */
public class GuessCompetitionFragment extends SoraFragment {
    private EmptyRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private TintImageView emptyImage;
    private TintTextView emptyText;
    private GuessCompetitionAdapter competitionAdapter;
    /**
     * Sent only with the current-competition request, which is used when roomId is empty.
     */
    private String categoryId;
    private String roomId;
    /**
     * Chooses which subject to scroll to on the first load, and is passed on to the prize-pool
     * window.
     */
    private String subjectId;
    /**
     * When set, it selects one of the chosen subject's first two options; when empty, the open
     * window is shown with no preselection.
     */
    private String optionId;
    private boolean open;//打开
    private boolean prizePool;//奖池
    private boolean guessCenter;//是否是当前竞猜板块页面

    /**
     * Cleared only after a successful load, so later reloads keep the user's scroll position and
     * do not trigger option popups again.
     */
    private boolean firstLoad = true;

    private View rootView;

    //是否是用户可见的
    private boolean userVisible = false;

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setOpen(boolean isOpen) {
        this.open = isOpen;
    }

    public void setPrizePool(boolean prizePool) {
        this.prizePool = prizePool;
    }

    public void setFramGuessCenter(boolean framGuessCenter) {
        this.guessCenter = framGuessCenter;
    }

    public static GuessCompetitionFragment newInstance() {
        GuessCompetitionFragment fragment = new GuessCompetitionFragment();

        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView has to be assigned before initViews runs, because every child view is looked up
        // through it.
        rootView = onCreateView(inflater, container, savedInstanceState, R.layout.old_fragment_guess_competition);
        initViews();
        return rootView;
    }

    protected void initViews() {
        emptyText = (TintTextView) rootView.findViewById(R.id.tv_empty);
        emptyImage = (TintImageView) rootView.findViewById(R.id.tint_empty_img);
        recyclerView = (EmptyRecyclerView) rootView.findViewById(R.id.guess_list);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.guess_competition_swipe);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.guess_competition_empty);

        // The adapter captures roomId now, so setRoom_id must already have been called.
        competitionAdapter = new GuessCompetitionAdapter(mActivity, false, roomId, null);

        recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
        recyclerView.setAdapter(competitionAdapter);
        // The empty view is linked here, but the list callback also sets the visibility of both
        // views directly.
        recyclerView.setEmptyView(emptyLayout);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The swipe must travel 300 units before the refresh listener fires.
        refreshLayout.setDistanceToTriggerSync(300);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Enables the two onEventMainThread handlers; onDestroyView unregisters, so the
        // subscription lasts as long as the view.
        EventBus.getDefault().register(this);
        // When guessCenter is true, refresh() posts a spinner and a load, and the direct loadData
        // below also runs, so two requests are sent.
        if (guessCenter) {
            refresh();
        }
        loadData();

        // A sticky observer gets the last posted theme at once and stops with the view lifecycle,
        // so emptyImage and emptyText are never touched after destruction.
        LiveEventBus
                .get("EVENT_THEME_CHANGE", RoomThemeInfoBean.class)
                .observeSticky(getViewLifecycleOwner(), new Observer<RoomThemeInfoBean>() {
                    @Override
                    public void onChanged(@Nullable RoomThemeInfoBean bean) {
                        // With no theme, the empty state is gray and option text is white.
                        if (bean == null) {
                            emptyImage.setImageTintList(com.torvevia.task.R.color.color_text_gray_02);
                            emptyText.setTextColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
                            competitionAdapter.setOptionColor("#ffffff");
                        } else {
                            emptyImage.setImageTintList(com.torvevia.task.R.color.theme_font_secondary);
                            emptyText.setTextColor(RoomThemeManager.parseColor(bean.theme_auxiliary_color2));
                            // Hues 0 and 1 use white, hue 2 uses the theme's fourth auxiliary
                            // colour, and any other hue leaves the option colour as it was.
                            switch (bean.theme_hue) {
                                case 0:
                                case 1:
                                    competitionAdapter.setOptionColor("#ffffff");
                                    break;
                                case 2:
                                    competitionAdapter.setOptionColor(bean.theme_auxiliary_color4);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Call this before the view is created, since initViews passes roomId to the adapter.
     */
    public void setRoom_id(String room_id, String category_id) {
        this.roomId = room_id;
        this.categoryId = category_id;
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // An empty roomId selects the current-competition request with categoryId; otherwise the
        // room request is sent with the fixed argument "3". Both requests share the same callback.
        if (TextUtils.isEmpty(roomId)) {
            APIHelper.getSingleton().getCurrentCompetitionGuess(this, roomId, categoryId, createListCallback());
        } else {
            APIHelper.getSingleton().getRoomGuessData(this, roomId, "3", createListCallback());
        }
    }

    private DefaultListCallback createListCallback() {
        return new DefaultListCallback<GuessInfoBean>() {
            @Override
            public void onComplete() {
                // Stops the spinner whether the request succeeded or failed; the null check covers
                // a reply that arrives before the view exists.
                if (null != refreshLayout)
                    refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<GuessInfoBean> beanList) {
                // An empty result shows the empty layout; a non-empty one shows the list and posts
                // GuessLandcapeEvent with value 4.
                if (beanList.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new GuessLandcapeEvent(4));
                }

                // The live flag uses the same roomId test as loadData, so room lists are live and
                // competition lists are not.
                if (TextUtils.isEmpty(roomId)) {
                    competitionAdapter.live(false);
                } else {
                    competitionAdapter.live(true);
                }
                competitionAdapter.setDatas(beanList);

                if (firstLoad) {
                    scrollToCurrentSubject(beanList);
                }

                // Every successful load, not only the first, refreshes the shared currency data.
                GuessCurrencyManager.getInstance().setCurrencys(beanList);

                firstLoad = false;
            }

            @Override
            public void onFailure(String code, String msg) {
                // Failure shows the empty layout without hiding the list, and it leaves firstLoad
                // true, so the next success will still scroll.
                if (null != emptyLayout) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * 滚动到指定的竞猜题目并处理选中的选项
     */
    private void scrollToCurrentSubject(final List<GuessInfoBean> list) {
        // With no subject id or an empty list, nothing scrolls and no option popup appears.
        if (TextUtils.isEmpty(subjectId) || list.isEmpty())
            return;

        // The index is searched on the io scheduler and delivered on the main thread. Binding to
        // DESTROY drops the result if the fragment is destroyed first.
        Observable
                .create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                        e.onNext(findSubjectPosition(list));
                    }
                })
                .compose(this.<Integer>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        recyclerView.smoothScrollToPosition(integer);
                        handleOptionSelected(list, integer);
                    }
                });
    }

    /**
     * Does a linear search by subjectId and returns 0 when nothing matches, so an unknown id
     * scrolls to the top and uses the first subject. Example: ids [a, b, c] with subjectId "b"
     * give 1.
     */
    private int findSubjectPosition(List<GuessInfoBean> list) {
        for (int i = 0; i < list.size(); i++) {
            GuessInfoBean bean = list.get(i);
            if (TextUtils.equals(bean.subjectId, subjectId)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Options come from the subject at the scrolled position, so it matches the row that was just
     * scrolled to.
     */
    private void handleOptionSelected(List<GuessInfoBean> dataList, int position) {
        GuessInfoBean bean = dataList.get(position);
        final List<GuessOptionBean> options = bean.option;

        // With no option chosen, the open window is shown only when open is true and
        // LoginActivity.jump returns false. It is called with flag 0 and false.
        if (TextUtils.isEmpty(optionId)) {
            if (!open)
                return;

            if (LoginActivity.jump("乐答投注")) {
                return;
            }

            PopupWindowManager.getInstance().showGuessOpenWindow(getContext(), rootView, bean, 0, false);
        } else if (!UserInfoManger.getInstance().hasLogin()) {
            //未登录，并且指定了选项
            LoginActivity.jump("乐答投注");
        } else {
            // A prize pool takes priority over open. Its window needs the account's coin count, so
            // that count is fetched first.
            int optionIndex = findOptionPosition(options, optionId);
            if (optionIndex != -1) {
                final GuessOptionBean option = options.get(optionIndex);

                if (prizePool) {
                    // The bet totals of options 0 and 1 are the left and right values of the
                    // prize-pool window.
                    APIHelper.getSingleton().getEganCount(this, UserInfoManger.getInstance().getToken(),
                            createPrizePoolCallback(options.get(0).totalBetNum, options.get(1).totalBetNum, option.optionTitle, option.useCurrency));
                } else if (open) {
                    // Example: optionIndex 0 gives flag 1, and optionIndex 1 gives flag 0; the
                    // window is opened with true.
                    int flag = optionIndex == 0 ? 1 : 0;
                    PopupWindowManager.getInstance().showGuessOpenWindow(getContext(), rootView, bean, flag, true);
                } else {
                    // Otherwise the option's details are fetched by subject, option id and odds,
                    // and the bet window opens from the result.
                    APIHelper.getSingleton().getGuessAnchorOptionInfo(this,
                            option.subjectId, option.optionId, option.odds,
                            createBetCallback(option.optionTitle, option.useCurrency));
                }
            } else if (open) {
            }
        }
    }

    /**
     * Captures the option title and currency for the bet window, because the response bean is
     * passed alongside them; a failure shows the server message as a toast.
     */
    private DefaultCallback createBetCallback(final String optionTitle, final String currency) {
        return new DefaultCallback<GuessSelectedOptionBean>() {
            @Override
            public void onSuccess(GuessSelectedOptionBean bean) {
                PopupWindowManager.getInstance().showGuessBetWindow(getContext(), rootView,
                        bean,
                        optionTitle,
                        currency,
                        true);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.getInstance().toast(msg);
            }
        };
    }

    /**
     * left and right are the first two options' totalBetNum. The coin count comes from the
     * response, and the subject and option ids come from the fragment fields.
     */
    private DefaultCallback createPrizePoolCallback(final int left, final int right, final String optionTitle, final String useCurrency) {
        return new DefaultCallback<EGanCountBean>() {
            @Override
            public void onSuccess(EGanCountBean bean) {
                PopupWindowManager.getInstance().showPrizePoolBetWindow(getContext(), rootView,
                        subjectId, optionId,
                        bean.countcoin,
                        left, right,
                        optionTitle, useCurrency);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.getInstance().toast(msg);
            }
        };
    }

    /**
     * Returns -1 only for an empty id, and 0 when the id matches the first option. Every other id
     * gives 1 without being compared to the second option. Example: "x" with options [a, b] gives
     * 1.
     */
    private int findOptionPosition(List<GuessOptionBean> list, String optionId) {
        if (TextUtils.isEmpty(optionId))
            return -1;

        if (TextUtils.equals(optionId, list.get(0).optionId))
            return 0;

        return 1;
    }

    public void refresh() {
        // Does nothing before the view exists. Posting waits for the layout to attach, so the
        // spinner can be shown before loading starts.
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    loadData();
                }
            });
        }
    }

    public void onEventMainThread(GuessAnchorEvent event) {
        // Type 1 adds a subject to the adapter, and types 2, 3 and 5 update the currency manager.
        // Every other type removes the subject from the adapter.
        switch (event.getType()) {
            case 1:
                competitionAdapter.addData(event.getBean());
                break;
            case 2:
            case 3:
            case 5:
                GuessCurrencyManager.getInstance().replaceData(event.getBean());
                break;
            default:
                competitionAdapter.removeData(event.getBean());
                break;
        }
    }

    public void onEventMainThread(OnCurrencyReplacedEvent event) {
        // Both checks are needed: the event may carry no bean, and the adapter exists only after
        // initViews.
        if (event.getBean() != null && competitionAdapter != null)
            competitionAdapter.replaceData(event.getBean());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while the visible hint is true, so hidden pages in a pager do not send
        // requests on resume.
        if (userVisible) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    loadData();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears and releases the adapter, then unregisters from EventBus so no bus event reaches
        // the adapter after this.
        competitionAdapter.reset();
        competitionAdapter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        // The hint can arrive before the view exists; then only userVisible is stored, and
        // onResume does the load later. Each visible switch with a view logs an analytics event
        // and reloads.
        if (isVisibleToUser && refreshLayout != null) {

            MobclickAgent.onEvent(SoraApplication.getInstance(), "video_guessing_current_game_click");

            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    loadData();
                }
            });
        }
    }
}
