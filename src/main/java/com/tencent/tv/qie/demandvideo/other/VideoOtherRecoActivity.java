/*
 * Shows a category's videos in a two-column grid: a block of hot picks followed by a paged list of
 * recent videos, with pull-to-refresh and load-more. A first-page load sends two POST requests,
 * one for the hot list and one for page one of the category list. Each of their replies, success
 * or failure, reports to doAdapter, and the two lists are merged into the adapter only after both
 * have reported. Later pages skip this counter and are appended straight to the adapter. The
 * shared counter dataReceive also blocks a second first-page load while one is pending.
 */
package com.tencent.tv.qie.demandvideo.other;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.demandvideo.index.VideoGridItemDecoration;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.util.PixelUtl;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.BicycleLoadingLayout;
import tv.douyu.base.view.CustomSmoothRefreshLayout;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;

public class VideoOtherRecoActivity extends SoraActivity {

    RecyclerView mRecyclerView;
    CustomSmoothRefreshLayout mRefreshLayout;

    public ListViewPromptMessageWrapper mListViewPromptMessageWrapper = null;

    private VideoOtherRecoAdapter mOtherRecoAdapter;
    public String mTitle;

    /**
     * One-based page number of the category list. It is incremented before a load-more request and
     * set back to 1 on refresh.
     */
    private int offset = 1;
    private String mCategoryId;
    private List<VideoRankDetailBean> mList = null;
    private List<HotVideoBean> mHotList = null;
    /**
     * Counts first-page replies. -1 means no first-page load is running and 0 means one has
     * started. Each doAdapter call adds 1 until the count equals dataReceCount.
     */
    private int dataReceive = -1;
    //数据个数
    private int dataReceCount = 2;
    /**
     * Makes the loading prompt appear only for the first request that gets past the network check.
     */
    private boolean mIsFirstLoad = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_rank);
    }


    @Override
    public void initView() {

        initViews();

        BicycleLoadingLayout loadingLayout = new BicycleLoadingLayout(getContext());
        loadingLayout.setPadding(0, PixelUtl.dp2px(this, 16.0F), 0, PixelUtl.dp2px(this, 16.0F));
        mRefreshLayout.setHeaderView(loadingLayout);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                requestData(true);
            }

            // Paging is driven by the adapter's load-more listener below, so the refresh layout's
            // own load-more callback does nothing.
            @Override
            public void onLoadingMore() {
            }

        });

        // When this id is empty, neither request method sends anything.
        mCategoryId = getIntent().getStringExtra("category_id");

        mList = new ArrayList<>();
        mHotList = new ArrayList<>();

        mOtherRecoAdapter = new VideoOtherRecoAdapter(mTitle);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // Each entry carries its own span out of the grid's 2. Hot cards take 1, so two sit side
        // by side, while headers and recent videos take 2 and fill a row.
        mOtherRecoAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return mOtherRecoAdapter.getData().get(i).getSpan();
            }

        });
        mOtherRecoAdapter.bindToRecyclerView(mRecyclerView);
        //只会改变已有 Item View 的内容，而不会改变 Item 的数量
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new VideoGridItemDecoration());
        mOtherRecoAdapter.setEnableLoadMore(true);
        mOtherRecoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, and requestData steps it back if the
                // device is offline.
                offset++;
                requestData(false);
            }

        }, mRecyclerView);

        // Retry from the prompt view requests the hot list again when it is on the first page.
        mListViewPromptMessageWrapper = new ListViewPromptMessageWrapper(getActivity(), view -> {
            requestData(offset == 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }, mRecyclerView);
        mListViewPromptMessageWrapper.setEmptyMessage(getString(R.string.no_game_category));
        mListViewPromptMessageWrapper.setEmptyIcon(R.drawable.icon_noreco_video);
        requestData(true);
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.rv_live);
        mRefreshLayout = findViewById(R.id.layout_refresh);
    }


    @Override
    public void setToolBarInfo() {
        super.setToolBarInfo();
        // The title comes from the category_name extra, and an empty value leaves the toolbar text
        // as it was.
        if (getIntent() != null && getIntent().getExtras().containsKey("category_name")) {
            mTitle = getIntent().getExtras().getString("category_name");
            if (!TextUtils.isEmpty(mTitle)) {
                txtTitle.setText(mTitle);
            }
        }
    }

    /**
     * Called once per first-page reply. The increment happens at once, but the check runs in a
     * posted task on a later main-loop pass. At start the counter goes from -1 to 0, then one
     * reply makes it 1 and the other makes it 2. At 2 the counter returns to -1, any refresh
     * spinner stops and the adapter is rebuilt from both lists.
     */
    private void doAdapter() {
        dataReceive = dataReceive + 1;
        postDelay(() -> {
            if (dataReceive == dataReceCount) {
                dataReceive = -1;
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.refreshComplete();
                }
                mOtherRecoAdapter.setData(mHotList, mList);
            }
        }, 0);
    }

    /**
     * When offset is 1 and dataReceive is already 0 or more, a first-page load is in flight and
     * the call is dropped. Offline, the counter is reset, the load-more footer is closed, and a
     * failed load-more gives back the page it added. A refresh resets offset to 1, rearms the
     * counter and asks for the hot list before the category page. A load-more fetches only the
     * category page.
     */
    private void requestData(boolean isRefresh) {
        if (offset == 1) {
            if (dataReceive >= 0) {
                return;
            } else {
                dataReceive = 0;
            }
        }
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            dataReceive = -1;
            mOtherRecoAdapter.loadMoreComplete();
            mOtherRecoAdapter.loadMoreEnd(true);
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.refreshComplete();
            }
            if (!isRefresh && offset > 1) {
                offset--;
            }
            ToastUtils.getInstance().toast(getString(R.string.network_disconnect));
            return;
        }
        if (mIsFirstLoad) {
            mIsFirstLoad = false;
            mListViewPromptMessageWrapper.showLoadingData();
        }
        if (isRefresh) {
            offset = 1;
            dataReceive = 0;
            getHotVideoList();
        }
        getMoreVideoList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "record_video_tab_classify_show", mTitle);
    }

    /**
     * Queues the task on the main thread through the window's decor view. Nothing is queued when
     * getActivity() returns null.
     */
    private void postDelay(Runnable runnable, long delay) {
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            }, delay);
        }

    }

    /**
     * Fetches hot picks for the category, only while on page 1. A non-empty reply replaces
     * mHotList, and every outcome ends in a doAdapter call so the counter can reach 2.
     */
    public void getHotVideoList() {
        if (TextUtils.isEmpty(mCategoryId) || offset != 1) {
            return;
        }
        QieNetClient.getIns()
                .put("category_id", mCategoryId)
                .POST("api/video_app/get_recommend_video", new QieEasyListener<List<HotVideoBean>>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<HotVideoBean>> result) {
                        if (result.getData() == null || result.getData().size() == 0) {
                            // An empty result is counted through doAdapter, and the previous
                            // mHotList stays in place.
                            doAdapter();
                            return;
                        }
                        mHotList.clear();
                        mHotList = result.getData();
                        doAdapter();
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<List<HotVideoBean>> result) {
                        doAdapter();
                    }
                });
    }


    public void getMoreVideoList() {
        if (TextUtils.isEmpty(mCategoryId)) return;
        // The page is captured so that the reply handlers use the page they asked for, even if
        // offset has moved on by the time they run.
        final int requestPage = offset;
        QieNetClient.getIns()
                .put("category_id", mCategoryId)
                .put("search_type", "1")
                .put("page", String.valueOf(offset))
                .put("pagesize", "20")
                .POST("api/video_app/category_video_list", new QieEasyListener<VideoTypeBean>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<VideoTypeBean> result) {
                        mOtherRecoAdapter.loadMoreComplete();
                        List<VideoRankDetailBean> list = result.getData().list;
                        // A null or empty page ends load-more for good, and a null list is then
                        // treated as empty.
                        if (list == null || list.isEmpty()) {
                            mOtherRecoAdapter.loadMoreEnd(true);
                        }
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // Page 1 rebuilds mList from scratch and waits for the hot reply through
                        // doAdapter. An empty page also shows the empty prompt.
                        if (requestPage == 1) {
                            mList.clear();
                            if (list.isEmpty()) {
                                mListViewPromptMessageWrapper.showEmptyMessage(getString(R.string.no_game_category));
                                mListViewPromptMessageWrapper.showEmptyIcon(R.drawable.icon_noreco_video);
                            }
                            if (list.size() > 0) {
                                Util.toAddList(list, mList);
                            }
                            doAdapter();
                        } else {
                            // Later pages are kept in mList and appended directly to the adapter,
                            // without going through the counter.
                            if (list.size() > 0) {
                                Util.toAddList(list, mList);
                            }
                            mOtherRecoAdapter.addData(list);

                        }
                    }


                    @Override
                    public void onFailure(@NotNull QieResult<VideoTypeBean> result) {
                        mListViewPromptMessageWrapper.showErrorData();
                        mOtherRecoAdapter.loadMoreComplete();
                        mOtherRecoAdapter.loadMoreEnd(true);
                        // Only a failed page 1 reports to doAdapter, so the hot list can still be
                        // shown without the recent list.
                        if (requestPage == 1) {
                            doAdapter();
                        }
                    }
                });
    }

}
