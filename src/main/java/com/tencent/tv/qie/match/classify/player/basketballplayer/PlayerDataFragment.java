/*
 * Shows a player's statistics as HTML in a WebView. onViewCreated reads the "player_id" and "year"
 * arguments into fields. startBusiness then sends those field values to ndapi/match/player and
 * loads the returned html into the WebView. Script in the page can call the "control" object so
 * that parent views stop taking its touch gestures. When the outer NestedScrollView is scrolled to
 * the bottom, the page's addHistory() function is called.
 */
package com.tencent.tv.qie.match.classify.player.basketballplayer;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.classify.player.MatchDataBean;
import com.tencent.tv.qie.net.NetClient;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.android.BaseFragment;

public class PlayerDataFragment extends BaseFragment {

    WebView mWeb;
    NestedScrollView mScrollView;
    private String playerId, year;

    private void initViews(View view) {
        mWeb = (WebView) view.findViewById(R.id.mWeb);
        mScrollView = (NestedScrollView) view.findViewById(R.id.mScrollView);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_player_data;
    }

    @Override
    public boolean useAutoBundle() {
        return true;
    }

    /**
     * A null base URL leaves relative links in the HTML with nothing to resolve against. The same
     * arguments are then passed to the analytics hook.
     */
    public void onDataSuccess(String data) {
        mWeb.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        JSHookAop.loadDataWithBaseURL(mWeb, null, data, "text/html", "UTF-8", null);
    }

    public class JsBridge {

        @JavascriptInterface
        public void scrollViewDidScroll(String ss) {
            // Posting to the WebView moves the view calls onto the UI thread; touching views from
            // the bridge thread is not allowed. The ss argument is not used.
            mWeb.post(new Runnable() {
                @Override
                public void run() {
                    if (mWeb.getParent() != null) {
                        // Stops the direct parent, and the ancestor four levels up, from taking
                        // over touch events, so the page keeps the gesture. Ancestors two and
                        // three levels up are only null-checked, never called.
                        mWeb.getParent().requestDisallowInterceptTouchEvent(true);
                        if (mWeb.getParent().getParent() != null) {
                            if (mWeb.getParent().getParent().getParent() != null) {
                                if (mWeb.getParent().getParent().getParent().getParent() != null) {
                                    mWeb.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                                }
                            }
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        WebSettings webSettings = mWeb.getSettings();
        // playerId and year stay null if no arguments were set, and playerData then sends null
        // values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            playerId = bundle.getString("player_id");
            year = bundle.getString("year");
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        // JavaScript must be on for both the "control" bridge and the javascript:addHistory() call
        // to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        mWeb.requestFocus();
        mWeb.addJavascriptInterface(new JsBridge(), "control");
        mWeb.requestFocus();
        mWeb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);


        // Stops any nested scroll still under way before the listener is attached.
        mScrollView.stopNestedScroll();
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // childHeight minus scrollHeight is the largest possible scrollY. Example: content
                // 2400 px tall in a 1800 px view gives 600, and the branch runs only when scrollY
                // is exactly 600. Each scroll event that lands on that value calls addHistory
                // again.
                int childHeight = v.getChildAt(0).getMeasuredHeight();
                int scrollHeight = v.getMeasuredHeight();
                // Reached the bottom: ask the page to load more history
                if (scrollY == childHeight - scrollHeight) {
                    // fling(0) gives the outer view zero velocity before the page is asked for
                    // more history.
                    mScrollView.fling(0);
                    mWeb.loadUrl("javascript:addHistory()");
                    JSHookAop.loadUrl(mWeb, "javascript:addHistory()");
                }
            }
        });
    }

    /**
     * Sends player_id and player_year as request parameters. On success it passes the html field
     * of the response body to onDataSuccess. On failure it falls back to the listener's default
     * handling.
     */
    public void playerData(String playerId, String year) {
        new NetClient(QieNetClient.NODE_BASE_URL)
                .put("player_id", playerId)
                .put("player_year", year)
                .GET("ndapi/match/player", new QieEasyListener<MatchDataBean>(this) {

                    @Override
                    public void onQieSuccess(@NotNull QieResult<MatchDataBean> data) {
                        onDataSuccess(data.getData().html);
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<MatchDataBean> data) {
                        super.onFailure(data);
                    }
                });
    }

    @Override
    public void startBusiness() {
        super.startBusiness();
        // Uses the values onViewCreated put into the fields, so the request depends on that method
        // having run first.
        playerData(playerId, year);
    }


}
