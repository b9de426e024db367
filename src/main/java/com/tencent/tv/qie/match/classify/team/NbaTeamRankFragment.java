/*
 * Hosts the team ranking screen. For sport type "nba" it loads ranking groups through
 * RankPresenter, builds one BasketballTeamRankFragment per group, and swaps the chosen one into
 * fl_rank when a group tab is clicked. For any other type it hides the group list and shows a
 * single team ranking child straight away. Children live in the child FragmentManager, and
 * positions in mFragmentList follow the order of the group list given to the adapter. Tab opens
 * and page visibility are reported to analytics.
 */
package com.tencent.tv.qie.match.classify.team;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.classify.player.BasketballRankGroupAdapter;
import com.tencent.tv.qie.match.intergral.BasketballTeamRankGroupBean;
import com.tencent.tv.qie.match.intergral.IntegralStandingBean;
import com.tencent.tv.qie.match.intergral.RankPresenter;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.view.LoadingLayout;

public class NbaTeamRankFragment extends SoraFragment implements TeamRankView {

    private final static String SPORT_TYPE_NBA = "nba";
    RecyclerView mRlGroup;
    TextView mTvTeamName;
    TextView mTvScore;
    FrameLayout mFlRank;
    LoadingLayout mLoadingLayout;
    private String mSportType;
    private String mSportId;
    private BasketballRankGroupAdapter mGroupAdapter;
    private FragmentManager mManager;
    private List<Fragment> mFragmentList;
    private RankPresenter mPresenter;
    private List<BasketballTeamRankGroupBean> mRankList;
    private String mMob;
    /**
     * pageType and subList are the two halves of mMob, split at its first underscore.
     */
    private String pageType;
    private String subList;

    public static NbaTeamRankFragment newInstance() {
        return new NbaTeamRankFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container, null, R.layout.fragment_basketball_rank);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Does not call super, so nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void initView() {
        initViews(getView());
        mSportType = getArguments().getString("sport_type");
        mSportId = getArguments().getString("sport_id");
        mMob = getArguments().getString("mob");
        // mMob must be non-null and contain "_": "a_b_c" gives pageType "a" and subList "b_c",
        // while a value with no underscore makes indexOf return -1 and substring(0, -1) throws.
        int temp = mMob.indexOf("_");
        pageType = mMob.substring(0, temp);
        subList = mMob.substring(temp + 1);
        // The child manager nests the ranking fragments inside this one, inside fl_rank.
        mManager = getChildFragmentManager();
        mFragmentList = new ArrayList<>();
        mPresenter = new RankPresenter(this, this);
        mGroupAdapter = new BasketballRankGroupAdapter(mActivity);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRlGroup.setLayoutManager(manager);
        mRlGroup.setAdapter(mGroupAdapter);
        mGroupAdapter.setOnItemClickListener(new BasketballRankGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, String name) {
                // The bounds check guards only the analytics event. The replace relies on pos
                // matching mFragmentList, which was filled in the same order as the groups.
                mGroupAdapter.setSelectPos(pos);
                if (mRankList != null && pos < mRankList.size()) {
                    MobclickAgent.onEvent(getContext(), "match_list_three_tab_open", mRankList.get(pos).name);
                }
                // commitAllowingStateLoss lets the swap go ahead even after state has been saved.
                mManager.beginTransaction().replace(R.id.fl_rank, mFragmentList.get(pos)).commitAllowingStateLoss();
            }
        });
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only the NBA path has a request of its own to retry; for other types the child
                // fragment handles retry itself.
                if (SPORT_TYPE_NBA.equals(mSportType)) {
                    // This is the same fixed id that each group child gets as its "sport_id".
                    mPresenter.getBasketballTeamRankGroup("100000");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (SPORT_TYPE_NBA.equals(mSportType)) {
            mTvTeamName.setGravity(Gravity.CENTER);
            mRlGroup.setVisibility(View.VISIBLE);
            mTvScore.setText("胜差");
            mPresenter.getBasketballTeamRankGroup("100000");
        } else {
            // The non-NBA layout left-aligns the team name with a 34 dp left padding, converted to
            // pixels, and labels the score column "积分" instead of "胜差".
            mTvTeamName.setPadding((int) Util.dip2px(mActivity, 34f), 0, 0, 0);
            mTvTeamName.setGravity(Gravity.CENTER_VERTICAL);
            mRlGroup.setVisibility(View.GONE);
            mTvScore.setText("积分");
            // Single child for non-NBA sports: is_nba false, key "team", empty type, and the sport
            // id from this fragment's arguments.
            Fragment fragment = BasketballTeamRankFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_nba", false);
            bundle.putString("sport_id", mSportId);
            bundle.putString("key", "team");
            bundle.putString("type", "");
            fragment.setArguments(bundle);
            mManager.beginTransaction().replace(R.id.fl_rank, fragment).commitAllowingStateLoss();
        }

    }

    private void initViews(View inflate) {

        mRlGroup = (RecyclerView) inflate.findViewById(R.id.rl_group);
        mTvTeamName = (TextView) inflate.findViewById(R.id.tv_team_name);
        mTvScore = (TextView) inflate.findViewById(R.id.tv_score);
        mFlRank = (FrameLayout) inflate.findViewById(R.id.fl_rank);
        mLoadingLayout = (LoadingLayout) inflate.findViewById(R.id.loading_layout);
    }

    @Override
    public void loadFootBallRankSuccess(List<IntegralStandingBean> rankInfo) {

    }

    @Override
    public void loadBasketballTeamRankGroupSuccess(List<BasketballTeamRankGroupBean> rankGroup) {
        // Kept so that tab clicks can look up the group name for analytics.
        mRankList = rankGroup;
        // Each group gets its own child with key "ranking", and the group's key as the type. For
        // example, group i is shown by mFragmentList.get(i).
        for (int i = 0; i < rankGroup.size(); i++) {
            Fragment fragment = BasketballTeamRankFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_nba", true);
            bundle.putString("sport_id", "100000");
            bundle.putString("key", "ranking");
            bundle.putString("type", rankGroup.get(i).key);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
        // an empty group list has no first tab to show
        if (!mActivity.isFinishing() && !rankGroup.isEmpty()) {
            // The first group opens by default and is logged like a tab click. The adapter gets
            // its data only here, after every child exists, so no tab can be clicked before its
            // fragment is in the list.
            MobclickAgent.onEvent(getContext(), "match_list_three_tab_open", rankGroup.get(0).name);
            mManager.beginTransaction().replace(R.id.fl_rank, mFragmentList.get(0)).commitAllowingStateLoss();
            mGroupAdapter.setData(rankGroup);
        }
    }

    @Override
    public void showLoading() {
        // Unlike the child fragment, this screen uses the LoadingLayout's own loading state rather
        // than a separate progress wheel.
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.showContent();
        }
    }

    @Override
    public void showError(String msg) {
        // The message is ignored; retry on the error view is wired in initView.
        if (mLoadingLayout != null) {
            mLoadingLayout.showError();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause);
        // Fires each time this fragment becomes visible, not only once.
        if (isVisibleToUser) {
            MobclickAgent.onEvent(getContext(), "match_list_second_tab_open", mMob);

            // Sends the "gameListView" event with a fixed landPage and the pageType and subList
            // parts split from mMob.
            new SensorsManager.SensorsHelper()
                    .put("landPage", "全部")
                    .put("pageType", pageType)
                    .put("subList", subList)
                    .track("gameListView");
        }

    }
}
