/*
 * Shows a player's statistics as HTML in a WebView nested inside a NestedScrollView. onViewCreated
 * reads the player id and year from the arguments and configures the WebView. startBusiness asks
 * the presenter for the page with those values, and onDataSuccess loads the returned markup.
 * Scrolling to the bottom runs the page's addHistory() script, and the page can call back through
 * the "control" bridge to keep parent views from taking its touches.
 */
package com.tencent.tv.qie.match.classify.player.basketball_player;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.tencent.tv.qie.match.R;

import tv.douyu.base.android.BaseFragment;

public class PlayerDataFragment extends BaseFragment<PlayerDataView, PlayerDataPresenter> implements PlayerDataView {

    @BindView(R.id.mWeb)
    WebView mWeb;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;

    private String playerId;

    private String year;



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings webSettings = mWeb.getSettings();
        Bundle bundle = getArguments();
        if(bundle!=null){
            playerId = bundle.getString("player_id");
            year = bundle.getString("year");
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        // JavaScript must stay enabled for both the "control" bridge and the addHistory() call
        // below to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        mWeb.requestFocus();
        mWeb.addJavascriptInterface(new JsBridge(), "control");
        mWeb.requestFocus();
        mWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mScrollView.stopNestedScroll();
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when the offset equals the content height minus the
                // viewport height, for example 3000 - 1200 = 1800. fling(0) stops any remaining
                // momentum before addHistory() runs.
                if(scrollY == v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()){
                    mScrollView.fling(0);
                    mWeb.loadUrl("javascript:addHistory()");
                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_player_data;
    }

    @Override
    protected void startBusiness() {
        super.startBusiness();
        // Uses the playerId and year set in onViewCreated, so that method must already have run.
        getPresenter().playerData(playerId,year);
    }

    @Override
    public PlayerDataPresenter createPresenter() {
        return new PlayerDataPresenter(this);
    }

    @Override
    protected boolean useAutoBundle() {
        return true;
    }

    /**
     * Both the base URL and the history URL are null, so the markup has no address of its own.
     */
    @Override
    public void onDataSuccess(String data) {
        // The string is loaded as HTML text. The charset is passed as the encoding.
        mWeb.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    class JsBridge {

        /**
         * The page calls this as control.scrollViewDidScroll(...). JavaScript interface methods
         * run on a WebView background thread rather than the UI thread, so the view work is posted
         * to mWeb.
         */
        @JavascriptInterface
        public void scrollViewDidScroll(String content) {
            // Keep the parent views from intercepting touches while the page scrolls
            mWeb.post(new Runnable() {
                @Override
                public void run() {
                    if(mWeb.getParent()!=null) {
                        mWeb.getParent().requestDisallowInterceptTouchEvent(true);
                        // Also blocks interception in the ancestor four levels up, after checking
                        // that each link of the parent chain is non-null.
                        if(mWeb.getParent().getParent()!=null && mWeb.getParent().getParent().getParent()!=null && mWeb.getParent().getParent().getParent().getParent()!=null){
                            mWeb.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
            });
        }
    }


}
