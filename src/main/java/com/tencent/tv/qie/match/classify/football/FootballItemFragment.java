/*
 * Shows one football ranking list, fetched from the app_api/sports/rank endpoint and then kept in
 * memory. The key, sport_id, score_name and mob arguments decide what is requested and how it is
 * labelled: sport_id goes out as columnId, key is sent as key, score_name is shown in tv_score,
 * and mob feeds the analytics events. onCreateView inflates the layout and binds the views, and
 * initView reads the arguments and wires the list to an ItemAdapter. onStart then reuses the
 * cached rows or fetches them, and showTeamRank switches between the header and list and the
 * no-data view.
 */
package com.tencent.tv.qie.match.classify.football;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;

public class FootballItemFragment extends SoraFragment {

    /**
     * Bound by initViews; the other methods that touch these views assume it has already run.
     */
    RecyclerView mRecyclerView;
    View mLoading;
    View mHead;
    TextView mTvScore;
    View mNoData;

    private ItemAdapter mItemAdapter;
    /**
     * Rows from the last successful request; while non-null, onStart redraws from this list
     * instead of calling the network, for as long as this fragment instance lives.
     */
    private List<TeamRank> mPlayerRankBeans;
    private ToastUtils mToastUtils;
    /**
     * Sent as the key query value; key and sportId together select the ranking.
     */
    private String key;
    private String sportId;
    /**
     * Label text shown in tv_score above the value column.
     */
    private String scoreName;
    //神策
    private String mob;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through SoraFragment's helper, then binds the view fields from the returned
        // root.
        View rootView = onCreateView(inflater, container, savedInstanceState, R.layout.fragment_football_item);
        initViews(rootView);
        return rootView;
    }

    /**
     * Missing arguments default to empty strings; when there is no Bundle at all the fields stay
     * null. Uses the view fields, so initViews must have bound them first.
     */
    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            key = arguments.getString("key", "");
            sportId = arguments.getString("sport_id", "");
            scoreName = arguments.getString("score_name", "");
            mob = arguments.getString("mob", "");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mItemAdapter = new ItemAdapter();
        mRecyclerView.setAdapter(mItemAdapter);
        mToastUtils = ToastUtils.getInstance();
        mTvScore.setText(scoreName);
    }

    private void initViews(View rootView) {
        mTvScore = rootView.findViewById(R.id.tv_score);
        mHead = rootView.findViewById(R.id.mHead);
        mRecyclerView = rootView.findViewById(R.id.rl_rank);
        mLoading = rootView.findViewById(R.id.view_loading);
        mNoData = rootView.findViewById(R.id.ll_no_data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Fires the tab-open analytics each time the fragment becomes visible. mob is split at its
     * first underscore, e.g. "list_all_x" gives pageType "list" and subList "all_x"; the whole
     * string goes to Umeng and the two parts to Sensors.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            int end = mob.indexOf("_");
            String pageType = mob.substring(0,end);
            String subList = mob.substring(end+1);
            MobclickAgent.onEvent(getActivity(),"match_list_second_tab_open",mob);
            new SensorsManager.SensorsHelper()
                    .put("landPage","全部")
                    .put("pageType",pageType)
                    .put("subList",subList)
                    .track("gameListView");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        /**
         * 加载数据
         * 先判断是否存在缓存，如果存在，则直接使用缓存数据，如果没有，则重新请求接口
         * 再添加数据到列表中
         */
        if (mPlayerRankBeans != null) {
            showTeamRank(mPlayerRankBeans);
        }else {
            // The loading view stays up until showTeamRank or onFailure hides it.
            mLoading.setVisibility(View.VISIBLE);
            QieNetClient
                    .getIns()
                    .put("columnId", sportId)
                    .put("key", key)
                    .GET("app_api/sports/rank", new QieEasyListener<TeamRankParent>(this) {
                        @Override
                        public void onFailure(@NotNull QieResult<TeamRankParent> qieResult) {
                            // Hides the header, list and loading view and toasts the server
                            // message; mPlayerRankBeans stays null, so the next onStart sends the
                            // request again.
                            super.onFailure(qieResult);
                            mHead.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.GONE);
                            mLoading.setVisibility(View.GONE);
                            mToastUtils.showNewToast(qieResult.getMsg());
                        }

                        @Override
                        public void onQieSuccess(@NotNull QieResult<TeamRankParent> qieResult) {
                            // Cached before drawing so later onStart calls reuse it; an empty row
                            // list is cached and redrawn as no-data, while a null one leaves the
                            // cache empty and the next onStart fetches again.
                            mPlayerRankBeans = qieResult.getData().getRow();
                            showTeamRank(mPlayerRankBeans);
                        }
                    });
        }
    }

    /**
     * Always hides the loading view first; a null or empty list shows the no-data view, otherwise
     * the header and list become visible and the adapter's data is replaced.
     */
    private void showTeamRank(List<TeamRank> teamRanks) {
        mLoading.setVisibility(View.GONE);
        if (teamRanks == null || teamRanks.size() == 0) {
            mHead.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
        } else {
            mHead.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mItemAdapter.setNewData(teamRanks);
        }
    }
}
