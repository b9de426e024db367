/*
 * Shows video search results in a two-column grid and loads more pages as the user scrolls. A
 * search starts from the error layout's retry or when the tab becomes visible for a new search;
 * searchRoom asks the fragment-scoped SearchViewModel for page mPage, and the observer set up in
 * initData either replaces the list or appends to it. mIsFirstLoading decides between replace and
 * append, and whether the loading and error layouts show. mNext holds the size of the last page
 * and decides whether another page is requested. Tapping a result either posts the video id on the
 * event bus or opens the player, depending on mIsVideoLabel.
 */
package com.tencent.tv.qie.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import com.tencent.tv.qie.mainpage.NewVideoRecoBean;
import com.tencent.tv.qie.search.adapter.SearchVideoAdapter;
import com.tencent.tv.qie.search.model.SearchViewModel;
import com.tencent.tv.qie.search.view.ErrorLayout;
import tv.douyu.misc.util.DoubleClickChecker;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.view.CustomLoadMoreView;

/**
 * @description: 搜索视频界面
 */
public final class SearchVideoFragment extends BaseSearchFragment {

    @Nullable
    private SearchVideoAdapter adapter;
    /**
     * One-based page number, sent to the view model as a string; reset to 1 for each new search.
     */
    private int mPage = 1;
    @Nullable
    private String newKeyWord;
    /**
     * True until the first successful result of a search, and set back to true in
     * setUserVisibleHint when a new search starts.
     */
    private boolean mIsFirstLoading = true;
    /**
     * Item count of the most recently received page; 0 until the first result arrives.
     */
    private int mNext;
    /**
     * Picks what a tap on a result does; both setters below write it.
     */
    private boolean mIsVideoLabel;
    @Nullable
    private List<NewVideoRecoBean> mSearchList;

    @NotNull
    private final Lazy searchViewModelLazy = LazyKt.lazy(
            () -> ViewModelProviders.of(SearchVideoFragment.this).get(SearchViewModel.class)
    );

    private SearchViewModel getSearchViewModel() {
        return (SearchViewModel) searchViewModelLazy.getValue();
    }


    private void initAdapter() {

        mSearchList = new ArrayList<>();
        getSearch_list().setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new SearchVideoAdapter(R.layout.layout_index_live_reco, Objects.requireNonNull(mSearchList));
        adapter.setOnItemClickListener((adapter, view, position) ->
        {
            // The tap is handled only when checkGlobal() returns true.
            if (DoubleClickChecker.checkGlobal()) {
                NewVideoRecoBean liveAllListBean = (NewVideoRecoBean) adapter.getItem(position);
                // Items without a video id are ignored, so neither branch below ever receives an
                // empty id.
                if (liveAllListBean != null && !TextUtils.isEmpty(liveAllListBean.videoId)) {
                    if (mIsVideoLabel) {
                        // In label mode the id goes to "event_change_video" listeners and a close
                        // event follows, instead of opening a new player screen.
                        LiveEventBus.get("event_change_video").post(liveAllListBean.videoId);
                        QieBaseEventBus.post("event_search_video_jump_close", null);
                    } else {
                        // "搜索" is passed to the player as the source, along with the tapped
                        // position.
                        DemandPlayerActivity.jump("搜索", position, liveAllListBean.videoId);
                    }
                }
            }
        });
        adapter.bindToRecyclerView(getSearch_list());
        adapter.setEmptyView(R.layout.empty_view_goal, getSearch_list());

        View empty = adapter.getEmptyView();
        if (empty != null) {
            TextView emptyTips = empty.findViewById(R.id.tv_empty_tips);
            if (emptyTips != null) {
                // Replaces the empty view's default tip text with the no-results message.
                emptyTips.setText(getResources().getString(R.string.search_no_live_des));
            }
        }

        // This static id is set before the view is built, and it applies to every
        // CustomLoadMoreView created after this point.
        CustomLoadMoreView.mLoadEndViewId = R.id.search_load_more_load_end_view;
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(() -> {
            // A page with fewer than 20 items is treated as the last one: if page 1 returned 13
            // videos, no request is made and the footer shows the end. A full page of 20 makes the
            // next scroll request page 2.
            if (mNext < 20) {
                if (adapter != null) {
                    adapter.loadMoreEnd();
                }
            } else {
                mPage += 1;
                searchRoom(getKeyWord(), "video");
            }
        }, getSearch_list());
    }




    private void initData() {
        getSearchViewModel().getSearchRoomData().observe(getViewLifecycleOwner(), qieResult -> {
            hideLoadingLayout();
            if (qieResult != null && qieResult.getError() == 0 && qieResult.getData() != null && qieResult.getData().getVideo() != null) {
                // Counted before the data is used, so the load-more check sees the size of this
                // page and not the total.
                mNext = qieResult.getData().getVideo().getList().size();
                if (mIsFirstLoading) {
                    if (adapter != null) {
                        adapter.setNewData(qieResult.getData().getVideo().getList());
                    }
                    // After the list is replaced it returns to the top, so a new search isn't
                    // shown partway down the old scroll position.
                    getSearch_list().scrollToPosition(0);
                    mIsFirstLoading = false;
                } else {
                    if (adapter != null) {
                        adapter.addData(qieResult.getData().getVideo().getList());
                    }
                }
                if (adapter != null) {
                    adapter.loadMoreComplete();
                }
            } else if (mIsFirstLoading) {
                // A failed first page shows the full error layout, whose retry calls searchRoom
                // again with the same page.
                showErrorLayout(true);
            } else {
                // A later page failed: the list stays, its footer offers the retry.
                mPage -= 1;
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    public final boolean getMIsVideoLabel() {
        return this.mIsVideoLabel;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getErrot_Layout().setOnRetryClickedListener(new ErrorLayout.OnRetryClickedListener() {
            @Override
            public void retry() {
                searchRoom(getKeyWord(), "video");
            }
        });
        initAdapter();
        initData();
    }

    @Override
    public void searchRoom(@Nullable String keyword, @NotNull String roomOrVideoFrag) {
        // The first keyword is kept only while newKeyWord is unset; later values come from
        // setUserVisibleHint.
        if(newKeyWord == null){
            newKeyWord = keyword;
        }
        showErrorLayout(false);
        if (mIsFirstLoading) {
            // The loading layout is shown only for a first page, because later pages use the
            // list's footer.
            showLoadingLayout();
        }
        getSearchViewModel().searchRoom(keyword, "video", String.valueOf(mPage));
    }

    public final void setIsVideoLabel(boolean isVideoLabel) {
        mIsVideoLabel = isVideoLabel;
    }

    public final void setMIsVideoLabel(boolean isVideoLabel) {
        this.mIsVideoLabel = isVideoLabel;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, a "search_tab_click" event with the value "视频" is
        // logged.
        if (isVisibleToUser) {
            MobclickAgent.onEvent(getContext(), "search_tab_click", "视频");
        }
        // A new search resets the paging state before the request, so the observer replaces the
        // list instead of appending to it.
        if (isVisibleToUser && getKeyWord() != null &&isNewSearch()){
            newKeyWord = getKeyWord();
            mIsFirstLoading =true;
            if(mSearchList != null){
                mSearchList.clear();
            }
            mPage =1;
            searchRoom(getKeyWord(), "video");
        }

    }
}
