/*
 * Shows a two-column grid of guessing subjects fetched over HTTP: a paged list for a class id, or
 * a single-page list for a room id. Each fetch turns the nested response (matches, their subjects,
 * each subject's options) into flat header, subject-title and option rows on an IO thread. Only
 * when the fetch completes are those rows moved into the shared `items` list that the adapter
 * displays. Refresh, load-more and becoming visible all reset or advance `page` and share
 * `pageCount` and `isLoading`. `initView` must run before any load, because it creates `items` and
 * the adapter. Tapping an open option, when the user is logged in, fetches that option's details
 * and opens a bet popup.
 */
package tv.douyu.guess.mvc.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.manager.PopupWindowManager;
import tv.douyu.guess.mvc.DoubleLevelMultTypeItem;
import tv.douyu.guess.mvc.adapter.PlatformGuessAdapter;
import tv.douyu.guess.mvc.bean.GuessCenterBean;
import tv.douyu.guess.mvc.bean.GuessCenterChildBean;
import tv.douyu.guess.mvc.bean.GuessCenterOptionBean;
import tv.douyu.guess.mvc.bean.GuessCenterResultBean;
import tv.douyu.guess.mvc.bean.GuessSelectedOptionBean;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.GuessLandcapeEvent;
import tv.douyu.view.listener.FragmentLifecycle;
import tv.douyu.view.view.SafeGridLayoutManager;

public class GuessCenterFragment extends SoraFragment implements BaseQuickAdapter.RequestLoadMoreListener, FragmentLifecycle {
    /**
     * Built once by the static initializer; `onCreateView` uses it to describe each call it passes
     * to the analytics aspect.
     */
    private static JoinPoint.StaticPart onCreateViewJoinPoint = null;

    /**
     * The adapter is constructed on this very list and later given it again through `setNewData`,
     * so clearing or filling it changes what the grid shows. Rows hold either header beans or
     * option beans.
     */
    private List<DoubleLevelMultTypeItem<Object>> items;
    /**
     * 1-based page number. Load-more increments it, refresh and becoming visible reset it to 1,
     * and a failed load-more rolls it back.
     */
    private int page = 1;

    @BindView(R.id.rv_guess_list)
    RecyclerView mRvGuessList;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;

    /**
     * Set only by `onLoadMoreRequested` and cleared when a request errors or completes, so a
     * second load-more cannot start while one is in flight.
     */
    private boolean isLoading;
    private PlatformGuessAdapter adapter;
    private String roomId;
    private String classId;
    private List<GuessCenterChildBean> childBeans;

    /**
     * Overwritten by `loadArguments` to true only when no room id is given. `initView` reads it
     * once to decide whether to attach the load-more listener.
     */
    private boolean loadMoreEnabled = true;
    private boolean initialized = true;
    /**
     * Total page count from the latest response. It is written on the IO thread and compared with
     * `page` in `onComplete`.
     */
    private int pageCount;
    private ToastUtils toastUtils;
    /**
     * Shown while an option request is in flight; both branches of the bet callback dismiss it.
     */
    private SweetAlertDialog progressDialog;

    static {
        initJoinPoints();
    }

    /**
     * Describes `onCreateView` for the aspect runtime: its modifiers, declaring type, parameter
     * types and names, and return type.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("GuessCenterFragment.java", GuessCenterFragment.class);
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "tv.douyu.guess.mvc.fragment.GuessCenterFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 84);
    }

    /**
     * Sets no arguments. Callers must supply a bundle before `initView`, because `loadArguments`
     * reads `class_id` and `room_id` from it without a null check.
     */
    public static GuessCenterFragment newInstance() {
        return new GuessCenterFragment();
    }

    private View rootView;

    /**
     * Runs the real body of `onCreateView` when the closure is invoked. It inflates this
     * fragment's layout through the inherited four-argument overload, passing null for the saved
     * state, and keeps the result in `rootView`.
     */
    static final View inflateFragmentView(GuessCenterFragment fragment, LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState, JoinPoint joinPoint) {
        fragment.rootView = fragment.onCreateView(inflater, container, null, R.layout.fragment_guess_center);
        return fragment.rootView;
    }

    // View creation is routed through the analytics aspect
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Captures the current call, with this fragment as both caller and target and the
            // three original arguments.
            JoinPoint joinPoint = Factory.makeJP(onCreateViewJoinPoint, this, this, new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            // The order of this array must match the positions `InflateViewClosure.run` reads:
            // fragment, inflater, container, saved state, join point.
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspectj.fragmentOnCreateViewMethod(new InflateViewClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged, without wrapping it, even when it is
            // checked.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The current base binds no views: bind them here, before initView uses them.
        ButterKnife.bind(this, getView());
        toastUtils = ToastUtils.getInstance();
        progressDialog = new SweetAlertDialog(mActivity,SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText("");
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setCancelable(false);
        // Must run before the listeners and the load-more decision below, since it sets `classId`,
        // `roomId` and `loadMoreEnabled`.
        loadArguments();
        mSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more, because a previous `loadMoreEnd` may have switched it off.
                // It clears the old rows at once, then refetches page 1; `loadGuessList` picks the
                // endpoint from `roomId`.
                page=1;
                if (adapter != null) {
                    adapter.setEnableLoadMore(true);
                }
                if (items != null) {
                    items.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                loadGuessList(classId);
            }
        });
        mSwipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeContainer.setDistanceToTriggerSync(300);
        // Two columns; each row takes the span width reported by its item.
        SafeGridLayoutManager mlayoutManager = new SafeGridLayoutManager(getContext(), 2);
        mRvGuessList.setLayoutManager(mlayoutManager);
        mRvGuessList.setHasFixedSize(true);

        items = new ArrayList<>();
        adapter = new PlatformGuessAdapter(items);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Uses the row's own span. For a position outside the data list, or a null entry,
                // it returns 0.
                return position<adapter.getDatas().size()&&adapter.getDatas().get(position)!=null?adapter.getDatas().get(position).getItemSpan():0;
            }
        });
        // `loadGuessList` hides this view while a fetch runs, and `onComplete` makes it visible
        // again.
        adapter.setEmptyView(View.inflate(getContext(), R.layout.guess_empty_layout, null));
        adapter.bindToRecyclerView(mRvGuessList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Without a login the tap only opens the login screen; no bet request is made.
                if (!UserInfoManger.getInstance().hasLogin()) {
                    LoginActivity.jump("乐答投注");
                }else {
                    if (!items.isEmpty()) {
                        // `i` indexes `items` directly, since that list is the adapter's data.
                        // Only option rows react; match and subject title rows hold
                        // `GuessCenterChildBean`.
                        if (items.get(i).getData() instanceof GuessCenterOptionBean) {
                            GuessCenterOptionBean bean = (GuessCenterOptionBean) items.get(i).getData();
                            // `guessStatus` was copied onto the option from its subject in
                            // `subscribeGuessList`; only value 1 sends a request.
                            if (bean.guessStatus== 1) {
                                requestGuessOption(bean, view);
                            }
                        }
                    }
                }
            }
        });

        // In room mode no listener is attached, so the list never pages past its single request.
        if (loadMoreEnabled) {
            adapter.setOnLoadMoreListener(this,mRvGuessList);
        }

    }

    /**
     * When there is no network it only shows a toast. Otherwise it shows the progress dialog,
     * requests the option's details by subject id and option id, and logs a click event. The event
     * label follows `classId`: basketball gives "3", football "4", any other id "2".
     */
    private void requestGuessOption(GuessCenterOptionBean bean, View view) {
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            toastUtils.toast(getString(com.torvevia.task.R.string.network_disconnect));
        } else {
            if (bean!=null) {
                // The dialog is shown only while the activity is not finishing.
                if (!mActivity.isFinishing()) {
                    progressDialog.show();
                }
                APIHelper.getSingleton().getGuessOptionInfo(this, bean.subjectId, bean.id, createBetCallback(view,bean.subjectBets,bean.subjectTitle,bean.optionName));
                if (TextUtils.equals(classId,APIHelper.BASKETBALL_ID)) {
                    MobclickAgent.onEvent(mActivity, "guessing_cathectic_click", "3");
                } else if (TextUtils.equals(classId,APIHelper.FOOTBALL_ID)) {
                    MobclickAgent.onEvent(mActivity, "guessing_cathectic_click", "4");
                } else {
                    MobclickAgent.onEvent(mActivity, "guessing_cathectic_click", "2");
                }
            }
        }
    }

    /**
     * Example: with `room_id` "123" in the bundle, `loadMoreEnabled` becomes false; with no
     * `room_id`, it stays true and the class list pages.
     */
    private void loadArguments() {
        childBeans = new ArrayList<>();
        classId = getArguments().getString("class_id");
        roomId = getArguments().getString("room_id");

        loadMoreEnabled = TextUtils.isEmpty(roomId);
    }

    /**
     * The callback captures the tapped view and the subject's bets, title and option name. On
     * success it opens the bet popup anchored at that view, together with the response and
     * `roomId`. On failure it shows the server message. Either way it dismisses the progress
     * dialog first.
     */
    private DefaultCallback createBetCallback(View view, String subjectBets, String subjectTitle, String optionName) {
        DefaultCallback callback = new DefaultCallback<GuessSelectedOptionBean>(){
            @Override
            public void onSuccess(GuessSelectedOptionBean o) {
                progressDialog.dismiss();
                PopupWindowManager.getInstance().showPlatformBetWindow(getContext(), view, o,subjectBets,subjectTitle,optionName,roomId);
            }
            @Override
            public void onFailure(String code, String msg) {
                progressDialog.dismiss();
                ToastUtils.getInstance().toast(msg);
            }
        };
        return callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 发送请求数据
     */
    private void loadGuessList(String gametype){
        // Hides the empty view while loading, so it does not show over a list that is about to be
        // filled.
        if (adapter!=null&&adapter.getEmptyView()!=null) {
            adapter.getEmptyView().setVisibility(View.GONE);
        }
        if (page == 1 && items != null && !items.isEmpty() && adapter != null) {
            items.clear();
            adapter.notifyDataSetChanged();
        }

        Observable<GuessCenterResultBean> resultBeanObservable = null;
        // Without a room id it fetches the class list at the current page. With one it always asks
        // for page "1" of the room's list.
        if (TextUtils.isEmpty(roomId)) {
            resultBeanObservable = HttpMethods.getInstance().getGuessList(gametype, String.valueOf(page));
        } else {
            resultBeanObservable = HttpMethods.getInstance().getRoomGuessList(roomId, "1");
        }
        subscribeGuessList(resultBeanObservable);
    }

    /**
     * `itemList` is local to one request and is filled as a side effect inside the operators;
     * `onNext` ignores its elements. The flatMaps expand synchronous lists, so rows arrive in
     * order: each match header, then each subject title followed by its options. Example: one
     * match with two subjects of 2 and 3 options yields 1 + (1+2) + (1+3) = 8 rows.
     */
    private void subscribeGuessList(Observable<GuessCenterResultBean> resultBeanObservable) {
        final List<DoubleLevelMultTypeItem<Object>> itemList = new ArrayList<>();

        // Both the fetch and the flattening run on IO threads. Binding to DESTROY ends the stream
        // when the fragment is destroyed, so no callback reaches views that no longer exist.
        resultBeanObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).compose(this.<GuessCenterResultBean>bindUntilEvent(FragmentEvent.DESTROY)).map(new Function<GuessCenterResultBean, GuessCenterResultBean>() {
            @Override
            public GuessCenterResultBean apply(GuessCenterResultBean guessCenterResultBean) throws Exception {
                pageCount = guessCenterResultBean.pageCount;
                return guessCenterResultBean;
            }
        }).flatMap(new Function<GuessCenterResultBean, ObservableSource<GuessCenterBean>>() {
            @Override
            public ObservableSource<GuessCenterBean> apply(GuessCenterResultBean guessCenterResultBean) throws Exception {
                List<GuessCenterBean> result = guessCenterResultBean.result;
                return Observable.fromIterable(result);
            }
        }).flatMap(new Function<GuessCenterBean, ObservableSource<GuessCenterChildBean>>() {
            @Override
            public ObservableSource<GuessCenterChildBean> apply(GuessCenterBean guessCenterBean) throws Exception {
                // Builds the match header row (type 1, title span) from the teams, icons, date,
                // time, week and source.
                GuessCenterChildBean headerBean = new GuessCenterChildBean();
                headerBean.team1Name = guessCenterBean.team1Name;
                headerBean.team1Icon = guessCenterBean.team1Icon;
                headerBean.team2Name = guessCenterBean.team2Name;
                headerBean.team2Icon = guessCenterBean.team2Icon;
                headerBean.gameDate = guessCenterBean.subjectDate;
                headerBean.gameTime = guessCenterBean.subjectTime;
                headerBean.gameWeek = guessCenterBean.week;
                headerBean.subjectFrom = guessCenterBean.subjectFrom;
                itemList.add(new DoubleLevelMultTypeItem(1, headerBean, DoubleLevelMultTypeItem.Companion.getSPAN_TITLE()));
                return Observable.fromIterable(guessCenterBean.guessSubject);
            }
        }).flatMap(new Function<GuessCenterChildBean, ObservableSource<GuessCenterOptionBean>>() {
            @Override
            public ObservableSource<GuessCenterOptionBean> apply(GuessCenterChildBean guessCenterChildBean) throws Exception {
                // Builds the second-level title row from a copy of the subject's fields, without
                // its options.
                GuessCenterChildBean headerBean = new GuessCenterChildBean();
                headerBean.gameId = guessCenterChildBean.gameId;
                headerBean.subjectId = guessCenterChildBean.subjectId;
                headerBean.subjectTitle = guessCenterChildBean.subjectTitle;
                headerBean.subjectAnswer = guessCenterChildBean.subjectAnswer;
                headerBean.status = guessCenterChildBean.status;
                headerBean.guessStatus = guessCenterChildBean.guessStatus;
                headerBean.subjectDateTime = guessCenterChildBean.subjectDateTime;
                headerBean.totleJoin = guessCenterChildBean.totleJoin;
                itemList.add(new DoubleLevelMultTypeItem(DoubleLevelMultTypeItem.Companion.getTYPE_TITLE_2(), headerBean, DoubleLevelMultTypeItem.Companion.getSPAN_TITLE()));
                // Each option gets its subject's status, bets and title, so the click handler and
                // the bet popup can work from the option alone. This writes into the response
                // beans themselves.
                for (int i = 0; i < guessCenterChildBean.option.size(); i++) {
                    guessCenterChildBean.option.get(i).guessStatus = guessCenterChildBean.guessStatus;
                    guessCenterChildBean.option.get(i).subjectBets = guessCenterChildBean.subjectBets;
                    guessCenterChildBean.option.get(i).subjectTitle = guessCenterChildBean.subjectTitle;
                }
                return Observable.fromIterable(guessCenterChildBean.option);
            }
        }).map(new Function<GuessCenterOptionBean, DoubleLevelMultTypeItem>() {
            @Override
            public DoubleLevelMultTypeItem apply(GuessCenterOptionBean guessCenterOptionBean) throws Exception {
                DoubleLevelMultTypeItem item = new DoubleLevelMultTypeItem<>(2, guessCenterOptionBean, DoubleLevelMultTypeItem.Companion.getSPAN_DATA());
                itemList.add(item);
                return item;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DoubleLevelMultTypeItem>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DoubleLevelMultTypeItem item) {

            }

            @Override
            public void onError(Throwable e) {
                // Rows built before the failure are dropped. A failed load-more rolls `page` back,
                // so the next attempt asks for the same page again: for example, page 3 fails,
                // `page` returns to 2, and the retry requests 3.
                if (mSwipeContainer != null) {
                    mSwipeContainer.setRefreshing(false);
                }
                adapter.loadMoreFail();
                if (page > 1) {
                    page--;
                }
                isLoading = false;
            }

            @Override
            public void onComplete() {
                // For page 1 it replaces the rows through `setNewData`; later pages are appended
                // and followed by a full notify.
                if (adapter != null && adapter.getEmptyView() != null) {
                    adapter.getEmptyView().setVisibility(View.VISIBLE);
                }
                if (page == 1 && items != null && !items.isEmpty()) {
                    items.clear();
                }
                items.addAll(itemList);
                if (page == 1) {
                    adapter.setNewData(items);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mSwipeContainer != null) {
                    mSwipeContainer.setRefreshing(false);
                }
                if (page == 0 && !items.isEmpty()) {
                    EventBus.getDefault().post(new GuessLandcapeEvent(4));
                }
                // Ends load-more once the last page has arrived: with `pageCount` 3, loading page
                // 3 ends it.
                adapter.loadMoreEnd(page >= pageCount);
                adapter.loadMoreComplete();
                isLoading=false;
            }
        });
    }


    @Override
    public void onFragmentVisable(boolean fragmentVisable) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The guard stops overlapping requests from advancing `page` twice; `page` is increased
        // before the request and rolled back on error.
        if (!isLoading) {
            isLoading = true;
            page++;
            loadGuessList(classId);
        }
    }

    @Override
    public void onVisibleToUserChanged(boolean visibleToUser, boolean invokeInResumeOrPause) {
        super.onVisibleToUserChanged(visibleToUser, invokeInResumeOrPause);
        // Each time the fragment becomes visible, it reloads page 1 with the spinner shown.
        if (visibleToUser) {
            mSwipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable runs later on the UI thread, so the fields are checked again. A
                    // null `items` means `initView` has not run yet.
                    if (mSwipeContainer != null && items != null) {
                        mSwipeContainer.setRefreshing(true);
                        page = 1;
                        loadGuessList(classId);
                    }
                }
            });
        }
    }

    /**
     * The cast to `T` is erased at run time, so the throwable passes through unchecked. The
     * `RuntimeException` return type only lets callers write `throw` before the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
