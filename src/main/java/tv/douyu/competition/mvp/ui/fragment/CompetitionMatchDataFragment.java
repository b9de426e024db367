/*
 * Shows a match's statistics as an HTML page inside a swipe-to-refresh WebView. onCreateView and
 * setUserVisibleHint are routed through the FragmentAspectj aspect, and inflation resumes through
 * the closure into callOnCreateView, where ButterKnife binds the views. initDatas stores the game
 * id that initViewModel sends with the first request, and each refresh sends it again. Every
 * result from MatchDataViewModel reaches showMatchData, which renders the page's HTML or shows the
 * empty view. Scripts in the page call back through a "control" bridge to keep nested scrolling
 * with the page and to open a player screen.
 */
package tv.douyu.competition.mvp.ui.fragment;

import android.annotation.SuppressLint;
import com.tencent.tv.qie.util.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.match.classify.player.MatchDataBean;
import com.tencent.tv.qie.match.classify.player.basketballplayer.BasketballPlayerActivity;
import com.tencent.tv.qie.net.QieResult;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.base.R;
import tv.douyu.competition.mvp.MatchDataViewModel;
import tv.douyu.view.view.NestedScrollWebView;

/**
 * Description:竞技详情-数据
 */
public class CompetitionMatchDataFragment extends SoraFragment {

    /**
     * Both descriptors are filled once by the static initializer before any instance exists. The
     * woven methods pass them to Factory.makeJP.
     */
    private static JoinPoint.StaticPart onCreateViewStaticPart = null;
    private static JoinPoint.StaticPart setUserVisibleHintStaticPart = null;

    @BindView(com.tencent.tv.qie.R.id.ns_web)
    NestedScrollWebView mNsWeb;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(com.tencent.tv.qie.R.id.ns_no_data)
    NestedScrollView mNsNoData;
    @BindView(com.tencent.tv.qie.R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private String gameId;
    private int pendingOther;
    private int pendingSomething;

    private MatchDataViewModel viewModel;

    private boolean loaded = false;

    static {
        initStaticParts();
    }

    // Join point descriptors used by the analytics aspect
    private static void initStaticParts() {
        // Each signature lists the method's name, declaring type, parameter types and names, and
        // return type. These must match the real methods for the aspect to see correct join
        // points.
        Factory factory = new Factory("CompetitionMatchDataFragment.java", CompetitionMatchDataFragment.class);
        onCreateViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                "tv.douyu.competition.mvp.ui.fragment.CompetitionMatchDataFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 68);
        setUserVisibleHintStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserVisibleHint",
                "tv.douyu.competition.mvp.ui.fragment.CompetitionMatchDataFragment", "boolean", "isVisibleToUser", "",
                "void"), 220);
    }

    @Override
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    static final View callOnCreateView(CompetitionMatchDataFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        // Inflates the data layout through the base class's four-argument onCreateView, passing
        // null in place of the saved state.
        final View view = fragment.onCreateView(inflater, container, null, com.tencent.tv.qie.R.layout.fragment_competition_match_data);
        // Binding must follow inflation. Without it mNsWeb, mRefreshLayout and the other fields
        // stay null, and initView or showMatchData would throw NullPointerException.
        ButterKnife.bind(fragment, view);
        return view;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Packs the arguments into a join point and a state array and hands them to the
            // aspect's around advice. When the closure runs, it calls callOnCreateView with the
            // same values.
            JoinPoint point = Factory.makeJP(onCreateViewStaticPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            return (View) aspectj.fragmentOnCreateViewMethod(new CompetitionMatchDataFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow throws the caught throwable unchanged, so checked exceptions leave without
            // being wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    protected void initDatas() {
        // getArguments must be non-null here. A missing game_id key leaves gameId null, and that
        // null is then sent with every request.
        gameId = getArguments().getString("game_id");
    }

    @Override
    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(MatchDataViewModel.class);
        // The observer is registered before the request, so a result posted by loadMatchData is
        // routed to showMatchData.
        viewModel.getMatchData().observe(this, result -> showMatchData(result));
        requestMatchData(gameId);
    }

    private void showMatchData(QieResult result) {
        // Error code 0 means success. The payload's html is rendered and the WebView replaces the
        // empty view. Any other code stops the spinner and shows the empty view instead.
        if (result.getError()==0) {
            // Unchecked cast; body.getData() must be non-null for the html read below.
            QieResult<MatchDataBean> body = (QieResult<MatchDataBean>) result;
            mRefreshLayout.setRefreshing(false);
            // With a null base URL, relative links in the HTML have nothing to resolve against.
            // The encoding matches the default set in initView.
            mNsWeb.loadDataWithBaseURL(null, body.getData().html, "text/html", "UTF-8", null);
            mNsNoData.setVisibility(View.GONE);
            mNsWeb.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setRefreshing(false);
            mNsNoData.setVisibility(View.VISIBLE);
            mNsWeb.setVisibility(View.GONE);
        }
    }

    public static CompetitionMatchDataFragment newInstance() {
        return new CompetitionMatchDataFragment();
    }

    private void requestMatchData(String gameId) {
        viewModel.loadMatchData(gameId);
    }

    @Override
    protected void initView() {
        // Expects the views to be bound already, since it dereferences mNsWeb and mRefreshLayout
        // directly.
        WebSettings settings = mNsWeb.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        // JavaScript must be on for page scripts to reach the "control" bridge added below.
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        mNsWeb.requestFocus();
        mNsWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Exposes JsRecoInteration to page scripts as the global "control"; only its
        // @JavascriptInterface methods are callable.
        mNsWeb.addJavascriptInterface(new JsRecoInteration(mActivity), "control");
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads with the same gameId; showMatchData stops the spinner on both
                // success and error.
                requestMatchData(gameId);
            }
        });
        // Deferred to the next message-loop turn so the spinner is started once the layout is set
        // up. The null check covers the field having been cleared by unbind before the runnable
        // runs.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(true);
                }
            }
        });
    }


    /**
     * 关联Web
     */
    public class JsRecoInteration {
        private Context context;

        public JsRecoInteration(Context c) {
            context = c;
        }

        /**
         * The WebView invokes bridge methods on a background thread, which is why the view work
         * below is posted to the UI thread.
         */
        @JavascriptInterface
        public void scrollViewDidScroll(String y) {
            //解决webview内部滑动bug
            mNsWeb.post(new Runnable() {
                @Override
                public void run() {
                    // Asks the WebView's parent, and the ancestor three levels up, to stop
                    // intercepting touches so enclosing scrolling containers do not take the
                    // gesture from the page. Each level is null-checked before use.
                    if (mNsWeb.getParent() != null) {
                        mNsWeb.getParent().requestDisallowInterceptTouchEvent(true); //SUPPRESS CHECKSTYLE
                        if (mNsWeb.getParent().getParent() != null) {
                            if (mNsWeb.getParent().getParent().getParent() != null) {
                                mNsWeb.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true); //SUPPRESS CHECKSTYLE
                            }
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void openPlayer(String playerId) {
            // Passes the player id supplied by the page, plus a fixed typeName label, to
            // BasketballPlayerActivity.
            Intent intent = new Intent(getContext(), BasketballPlayerActivity.class);
            intent.putExtra("player_id", playerId);
            intent.putExtra("typeName", "NBA_本场最佳");
            startActivity(intent);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            // Boxes the flag for the join point. The aspect is notified in finally, so it runs
            // even if the superclass call throws.
            JoinPoint point = Factory.makeJP(setUserVisibleHintStaticPart, this, this,
                    Conversions.booleanObject(isVisibleToUser));
            try {
                super.setUserVisibleHint(isVisibleToUser);
            } finally {
                FragmentAspectj.aspectOf().setUserVisibleHintMethod(point);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public String getTitle() {
        // Tab title, meaning "data".
        return "数据";
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred T lets callers throw any Throwable, checked ones
        // included, without a throws clause. The method never returns normally.
        throw (T) thrown;
    }

}
