/*
 * Shows a game's data page as server-supplied HTML in a WebView inside a pull-to-refresh layout,
 * with a no-data view for errors. initDatas reads the game id. initView binds the views, sets up
 * the WebView with JavaScript and a "control" bridge, and starts the spinner. initViewModel
 * subscribes to MatchDataViewModel and starts the first fetch. Every fetch, whether first or
 * pulled, ends in one observer that stops the spinner and chooses which view is visible.
 */
package com.tencent.tv.qie.match.detail.data;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.classify.player.MatchDataBean;
import com.tencent.tv.qie.match.classify.player.basketballplayer.BasketballPlayerActivity;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.ViewModelProviders;

import tv.douyu.view.view.NestedScrollWebView;

@Route(path = "/match/competition_data")
public class CompetitionMatchDataFragment extends SoraFragment {
    private String mGameId;

    /**
     * Returns a fragment without arguments, but initDatas reads "game_id" from getArguments(), so
     * the caller must attach a Bundle holding that key.
     */
    public static CompetitionMatchDataFragment newInstance() {
        return new CompetitionMatchDataFragment();
    }

    @Override
    public String getTitle() {
        return "数据";
    }

    @Override
    public void initDatas() {
        mGameId = getArguments().getString("game_id");
    }

    @Override
    public void initView() {
        // Must run first, because every line below uses fields that initViews fills in.
        initViews(getView());
        WebSettings webSetting = mNsWeb.getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);//是否使用WebView推荐的viewport
        // The page needs JavaScript to run its scripts and to reach the "control" bridge
        // registered below.
        webSetting.setJavaScriptEnabled(true);//可以执行JS
        webSetting.setGeolocationEnabled(true);//开启定位
        webSetting.setDefaultTextEncodingName("UTF-8");//设置编码格式
        mNsWeb.requestFocus();//触摸焦点
        mNsWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Page scripts see the bridge as the global "control" and can call only its
        // @JavascriptInterface methods.
        mNsWeb.addJavascriptInterface(new JsRecoInteration(mActivity), "control");
        // A pull refetches the same game id; the observer in initViewModel stops the spinner, not
        // this listener.
        mRefreshLayout.setOnRefreshListener(() -> loadData(mGameId));

        // Posting shows the spinner on a later UI-thread pass; it keeps spinning until a result
        // reaches the observer.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(true);
                }
            }
        });
    }

    @Override
    public void initViewModel() {
        // loadData and the refresh listener both use mModel, so this assignment must come before
        // them.
        mModel = ViewModelProviders.of(this).get(MatchDataViewModel.class);
        mModel.getMatchData().observe(this, mResult -> {
            // Error code 0 means success; any other code, failures included, hides the web view
            // and shows the no-data view.
            if (mResult.getError() == 0) {
                mRefreshLayout.setRefreshing(false);
                String html = mResult.getData().html;
                // A null base URL renders the HTML straight from the string as UTF-8 text/html.
                mNsWeb.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                JSHookAop.loadDataWithBaseURL(mNsWeb, null, html, "text/html", "UTF-8", null);
                mNsNoData.setVisibility(View.GONE);
                mNsWeb.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.setRefreshing(false);
                mNsNoData.setVisibility(View.VISIBLE);
                mNsWeb.setVisibility(View.GONE);
            }
        });

        // Initial fetch; its result arrives through the observer registered just above.
        loadData(mGameId);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void fixWebView() {
        mNsWeb.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    private void initViews(View view) {
        mNsWeb = (NestedScrollWebView) view.findViewById(R.id.ns_web);
        mLlNoData = (LinearLayout) view.findViewById(R.id.ll_no_data);
        mNsNoData = (NestedScrollView) view.findViewById(R.id.ns_no_data);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
    }

    private void loadData(String gameId) {
        mModel.loadMatchData(gameId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container, null, R.layout.fragment_competition_match_data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Injected into the WebView as "control". As an inner class it uses the fragment's context,
     * startActivity and mNsWeb rather than mContext.
     */
    public class JsRecoInteration {
        private Context mContext;

        public JsRecoInteration(Context context) {
            this.mContext = context;

        }

        @JavascriptInterface
        public void openPlayer(String playerId) {
            Intent intent = new Intent(getContext(), BasketballPlayerActivity.class);
            intent.putExtra("player_id", playerId);
            intent.putExtra("typeName", "NBA_本场最佳");
            startActivity(intent);
        }

        /**
         * Page script calls this while the page scrolls; it asks the web view's parent and
         * great-grandparent not to intercept touches, so the gesture stays with the page.
         */
        @JavascriptInterface
        public void scrollViewDidScroll(String id) {
            // WebView calls @JavascriptInterface methods on a background thread, so the view-tree
            // work is posted to the UI thread.
            mNsWeb.post(new Runnable() {
                @Override
                public void run() {
                    // Each ancestor is null-checked because the web view may be detached, or its
                    // hierarchy shallower, when this runs.
                    if (mNsWeb != null && mNsWeb.getParent() != null) {
                        mNsWeb.getParent().requestDisallowInterceptTouchEvent(true);
                        if (mNsWeb.getParent().getParent() != null) {
                            if (mNsWeb.getParent().getParent().getParent() != null) {
                                mNsWeb.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private MatchDataViewModel mModel;
    SwipeRefreshLayout mRefreshLayout;
    NestedScrollWebView mNsWeb;
    LinearLayout mLlNoData;
    NestedScrollView mNsNoData;
}
