/*
 * Shows a player's data as HTML in a WebView inside a NestedScrollView. loadData asks
 * PlayerDataPresenter for the HTML using the playerId and year arguments, and onDataSuccess
 * renders it. The page calls back through a JavaScript object named "control", and reaching the
 * bottom of the scroll view calls the page's addHistory() function.
 */
package tv.douyu.features.basketball_player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.tencent.tv.qie.R;
import com.yatatsu.autobundle.AutoBundleField;

import tv.douyu.base.android.BaseFragment;

public class PlayerDataFragment extends BaseFragment<PlayerDataView, PlayerDataPresenter> implements PlayerDataView {
    @BindView(R.id.mWeb)
    WebView mWeb;
    /**
     * playerId and year are read from the fragment arguments by PlayerDataFragmentAutoBundle.bind,
     * which throws if either key is absent.
     */
    @AutoBundleField
    String playerId;
    @AutoBundleField
    String year;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;

    @Override
    protected boolean isLazy() {
        return true;
    }

    static Fragment newInstance(String playerId, String year) {
        return PlayerDataFragmentAutoBundle.builder(playerId, year).build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings webSetting = mWeb.getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        // JavaScript must be on for the "control" bridge and for the javascript: URL sent from the
        // scroll listener.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setDefaultTextEncodingName("UTF-8");
        mWeb.requestFocus();
        // Page scripts reach JsBridge as window.control, and only its @JavascriptInterface methods
        // are callable.
        mWeb.addJavascriptInterface(new JsBridge(), "control");

        mWeb.requestFocus();
        mWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mScrollView.stopNestedScroll();
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int scrollMoreHeight = v.getChildAt(0).getMeasuredHeight();
                int scrollHeight = v.getMeasuredHeight();
                // This fires only at the exact bottom of the scroll view. With content 3000 px
                // tall and a viewport 1000 px tall, that is scrollY 2000. fling(0) stops any
                // remaining fling before addHistory() runs in the page.
                if (scrollY == scrollMoreHeight - scrollHeight) {
                    mScrollView.fling(0);
                    mWeb.loadUrl("javascript:addHistory()");
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        getPresenter().loadPlayerData(playerId, year);
    }

    @Override
    public PlayerDataPresenter createPresenter() {
        return new PlayerDataPresenter();
    }

    @Override
    public void onDataSuccess(String html) {
        // The charset is passed as the encoding, and the text is taken as it is, not URL-encoded.
        mWeb.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_data;
    }

    /**
     * Calls from the page arrive on a WebView background thread, so the view work is posted to the
     * UI thread.
     */
    class JsBridge {
        @JavascriptInterface
        public void scrollViewDidScroll(String scrollViewId) {
            mWeb.post(new Runnable() {
                @Override
                public void run() {
                    // Asks the direct parent and the ancestor four levels up not to intercept the
                    // current touch gesture, so the WebView keeps the events. Each level is
                    // null-checked before the walk goes further.
                    if (mWeb.getParent() != null) {
                        mWeb.getParent().requestDisallowInterceptTouchEvent(true);

                        if (mWeb.getParent().getParent() != null) {
                            if (mWeb.getParent().getParent().getParent() != null) {
                                if (mWeb.getParent().getParent().getParent().getParent() != null) {
                                    mWeb.getParent().getParent().getParent().getParent()
                                            .requestDisallowInterceptTouchEvent(true);
                                }
                            }
                        }

                    }
                }
            });
        }
    }
}
