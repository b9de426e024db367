/*
 * Shows the recommended-video page: a two-column RecyclerView inside a pull-to-refresh layout, fed
 * by a POST to api/video_app/index. initView builds the list, its spacing and adapter, sends the
 * first request and then sets up the refresh layout. setUserVisibleHint logs a tab-open event
 * whenever the page becomes visible and loads once more on the first showing. Pull-to-refresh, the
 * adapter's error click and the bottom-bar refresh event all end in requestRecoData, whose
 * callbacks update the adapter and close the refresh header.
 */
package com.tencent.tv.qie.demandvideo.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.util.PixelUtl;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.view.BicycleLoadingLayout;
import tv.douyu.base.view.CustomSmoothRefreshLayout;

public class VideoRecoFragment extends SoraFragment {
    private RecyclerView mRecoList;
    private CustomSmoothRefreshLayout mRefreshLayout;
    private VideoRecoRecyclerAdapter mRecoRecyclerAdapter;
    public static VideoRecoFragment newInstance(){
        return new VideoRecoFragment();
    }
    /**
     * Last successful response; it is replaced as a whole on every success.
     */
    private RecoVideoBean mRecoVideoBean;
    /**
     * Set on the first visible switch, so setUserVisibleHint loads only once per fragment
     * instance.
     */
    private boolean mIsShowFlag = false;
    @Override
    public String getTitle() {
        return "视频";
    }

    @Override
    public void initDatas() {
        // Registered with this fragment as owner; the event is acted on only while the page is
        // visible to the user.
        QieBaseEventBus.observe(this, new EventObserver() {
            @EventObserve(value = "event_bottom_bar_refresh")
            @Override
            public void onReceive(String event, @Nullable Object data) {
                if(VideoRecoFragment.this.isVisibleToUser()) {
                    // After 20 ms, the list jumps to its first item. autoRefresh then shows the
                    // header and, through onRefreshing, calls requestRecoData.
                    mRecoList.postDelayed(() -> {
                        mRecoList.scrollToPosition(0);
                        mRefreshLayout.autoRefresh();
                    }, 20);
                }
            }
        });
    }

    @Override
    public void initView() {
        mRecoList = mRootView.findViewById(R.id.main);
        // VideoGridItemDecoration casts the list's adapter to BaseMultiItemQuickAdapter, so the
        // adapter bound below must be of that kind.
        mRecoList.addItemDecoration(new VideoGridItemDecoration());
        mRecoRecyclerAdapter = new VideoRecoRecyclerAdapter();
        // Two spans per row: single-span items fill one column, and the decoration spaces them as
        // left or right.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        mRecoList.setLayoutManager(layoutManager);
        mRecoRecyclerAdapter.bindToRecyclerView(mRecoList);
        // The error view's click retries the same request used for every other reload.
        mRecoRecyclerAdapter.setOnErrorClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                requestRecoData();
                return null;
            }
        });
        mRecoList.setHasFixedSize(true);
        // This request goes out before initRefreshLayout assigns mRefreshLayout. Its callbacks
        // call refreshComplete on that field, so they depend on arriving after initView returns.
        requestRecoData();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mRefreshLayout = mRootView.findViewById(R.id.layout_refresh);
        BicycleLoadingLayout headerView = new BicycleLoadingLayout(getContext());
        headerView.setPadding(0, PixelUtl.dp2px(mActivity, 16), 0, PixelUtl.dp2px(mActivity, 16));
        mRefreshLayout.setHeaderView(headerView);
        // Only pull-down refresh is used; load-more is switched off, so onLoadingMore below stays
        // empty.
        mRefreshLayout.setDisableLoadMore(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setEnableKeepRefreshView(true);
        mRefreshLayout.setEnablePinRefreshViewWhileLoading(false);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                requestRecoData();
            }

            @Override
            public void onLoadingMore() {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates fragment_temp_video through SoraFragment's four-argument onCreateView, passing
        // null instead of the saved state.
        return onCreateView(inflater,container,null,R.layout.fragment_temp_video);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Counted on every switch to visible, not just the first.
        if (isVisibleToUser) {
            // 统计推荐页打开
            MobclickAgent.onEvent(getContext(), "record_video_tab_open");
        }
        // On the first showing this sends a request of its own, in addition to the one sent from
        // initView.
        if(isVisibleToUser && !mIsShowFlag) {
            loadingRecoData();
            mIsShowFlag = true;
        }
    }

    private void loadingRecoData() {

        requestRecoData();
    }

    private void requestRecoData(){
        // Overlapping calls are not merged, so whichever response arrives last sets the adapter's
        // data.
        QieNetClient.getIns().put().POST("api/video_app/index", new QieEasyListener<RecoVideoBean>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<RecoVideoBean> result) {
                // The whole bean is handed to the adapter in one call, not list by list.
                mRecoVideoBean = result.getData();
                mRecoRecyclerAdapter.setData(mRecoVideoBean);
                // Called on both the success and failure paths, so the pull-down header closes
                // either way.
                mRefreshLayout.refreshComplete();

            }
            @Override
            public void onFailure(@NotNull QieResult<RecoVideoBean> result) {
                super.onFailure(result);
                // The base onFailure runs first; then the adapter shows its error state, whose
                // click handler from initView sends the request again.
                mRecoRecyclerAdapter.showError();
                mRefreshLayout.refreshComplete();
            }
        });
    }
}
