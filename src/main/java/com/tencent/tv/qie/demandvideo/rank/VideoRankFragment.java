/*
 * Shows the video ranking list for one category, which it takes from the fragment arguments
 * "category_id" and "name". onCreateView binds the list and refresh views and runs initData, which
 * sets up the refresh header, adapter and prompt wrapper and then calls startLoad. startLoad
 * checks the network and calls requestRecoData, whose callbacks end any running refresh and either
 * hand the list to the adapter and mRankList or show the empty or error prompt. Tapping an item
 * opens the player with the item's position and id, and becoming visible logs an analytics event
 * with the category name.
 */
package com.tencent.tv.qie.demandvideo.rank;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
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

public class VideoRankFragment extends SoraFragment {

    /**
     * Bound by initViews, so both must be set before initData configures them.
     */
    RecyclerView mRecyclerView;
    CustomSmoothRefreshLayout mRefreshLayout;
    private ToastUtils mToastUtils;
    /**
     * Read from the "category_id" argument; when it is null or empty, requestRecoData sends no
     * request at all.
     */
    private String mCategoryId = null;
    private String name = null;
    private VideoRankAdapter mAdapter;
    private ListViewPromptMessageWrapper mListViewPromptMessageWrapper;
    /**
     * Replaced on each successful response with the same list given to the adapter, so a clicked
     * position indexes the same item the adapter shows.
     */
    public List<VideoRankBean> mRankList = null;

    public VideoRankFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; the caller sets a bundle with "category_id" and "name", as
     * VideoRankTabActivity does.
     */
    public static VideoRankFragment newInstance() {
        return new VideoRankFragment();

    }

    /**
     * Arguments are read first so the request started by startLoad has the category id, and the
     * adapter and prompt wrapper are built before startLoad, because startLoad uses the wrapper.
     */
    private void initData() {
        mToastUtils = ToastUtils.getInstance();
        if (getArguments() != null) {
            mCategoryId = getArguments().getString("category_id");
            name = getArguments().getString("name");
        }
        BicycleLoadingLayout header = new BicycleLoadingLayout(getContext());
        // Gives the loading header 16dp of padding above and below, converted to pixels for the
        // current screen density.
        header.setPadding(0, PixelUtl.dp2px(mActivity,16), 0,
                PixelUtl.dp2px(mActivity,16));
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Pull-to-refresh sends the same request again; onQieSuccess and onFailure end the
                // refresh animation.
                requestRecoData();
            }

            @Override
            public void onLoadingMore() {

            }
        });

        mRankList = new ArrayList<>();
        mAdapter = new VideoRankAdapter(mActivity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The wrapper's callback reruns startLoad, so a retry from the error state goes through
        // the same network check as the first load.
        mListViewPromptMessageWrapper = new ListViewPromptMessageWrapper(mActivity, v -> {
            startLoad();
        }, mRecyclerView);
        startLoad();

        // Offline, a tap only shows a toast; online, it logs an event and opens the player with
        // the ranking title, the tapped position and that item's id.
        mAdapter.setOnItemClickListener(((view, i) -> {
            if (!SoraApplication.getInstance().isNetworkAvailable()) {
                mToastUtils.toast(R.string.network_disconnect);
                return;
            }
            MobclickAgent.onEvent(mActivity, "record_video_details_open", "4");
            if (mRankList != null && mRankList.get(i) != null) {
                DemandPlayerActivity.jump(getString(R.string.video_rank), i, mRankList.get(i).getId());
            }

        }));
    }

    private void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.rv_game_type);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
    }
    @Override
    public void initView() {
        super.initView();
        initViews(getView());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragmet_video_rank);
        // Binds the views first: initView only runs later, from onViewCreated.
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes every child of the list's parent except the list itself, before the base class
        // tears the view down. With children [list, a, b], i runs 2, 1, 0: b and a are removed and
        // the list at index 0 is kept.
        ViewGroup parent = (ViewGroup) mRecyclerView.getParent();

        // Walk backwards so removing a child does not skip the next one
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            if (parent.getChildAt(i) != mRecyclerView) {
                parent.removeViewAt(i);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the loading state first; offline, it switches straight to the error state and sends no
     * request.
     */
    private void startLoad() {
        mListViewPromptMessageWrapper.showLoadingData();
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            mToastUtils.toast(R.string.network_disconnect);
            mListViewPromptMessageWrapper.showErrorData();

        } else {
            requestRecoData();
        }
    }
    /**
     * Static accessors that return this fragment's adapter and prompt wrapper; the anonymous
     * callbacks in requestRecoData use them.
     */
    public static VideoRankAdapter getAdapter(VideoRankFragment demandTypeFragment) {
        return demandTypeFragment.mAdapter;
    }
    public static ListViewPromptMessageWrapper getListViewPromptMessageWrapper(VideoRankFragment demandTypeFragment) {
        return demandTypeFragment.mListViewPromptMessageWrapper;
    }

    /**
     * Posts the category id to the ranking endpoint; the listener's callbacks update the list or
     * the prompt state.
     */
    public void requestRecoData() {
        if (TextUtils.isEmpty(mCategoryId)) {
            return;
        }
        QieNetClient.getIns()
                .put("category_id", mCategoryId)
                .POST("api/video_app/category_ranking_list", new QieEasyListener<List<VideoRankBean>>() {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<VideoRankBean>> result) {
                        // The refresh is only completed when a pull-to-refresh is running; the
                        // first load from startLoad does not start one.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.refreshComplete();
                        }
                        // Null data is treated as an empty list, so after a success mRankList is
                        // never null.
                        List<VideoRankBean> list = result.getData() != null ? result.getData() : new ArrayList<>();
                        mRankList = list;
                        // An empty ranking shows the empty message and icon and clears the adapter.
                        if (list.isEmpty()) {
                            getAdapter(VideoRankFragment.this).setData(list);
                            getListViewPromptMessageWrapper(VideoRankFragment.this).
                                    showEmptyMessage(getString(R.string.no_game_category));
                            getListViewPromptMessageWrapper(VideoRankFragment.this).showEmptyIcon(R.drawable.icon_noreco_video);
                        } else {
                            getAdapter(VideoRankFragment.this).setData(list);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<List<VideoRankBean>> result) {
                        // On failure the pull-to-refresh is ended and the error state is shown;
                        // the wrapper's retry then calls startLoad again.
                        super.onFailure(result);
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.refreshComplete();
                        }
                        getListViewPromptMessageWrapper(VideoRankFragment.this).
                                showErrorData();

                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The event is sent only when the page becomes visible; name is null if no arguments were
        // set.
        if (isVisibleToUser) {
            MobclickAgent.onEvent(mActivity, "record_video_rankinglist_click",name);       }
    }

}
