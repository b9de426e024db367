/*
 * Shows team standings in a child fragment container, either split into NBA groups picked from a
 * vertical list or as a single table for other sports. initView reads sport_type, sport_id and mob
 * from the arguments; for "nba" it asks the presenter for the group list, and the fragment
 * implements the view callbacks that receive loading, error and success. The success callback
 * builds one BasketballTeamRankFragment per group, kept index-aligned with teamRankGroups and the
 * adapter rows, so a row click swaps in the matching child. Other sports make no request and show
 * one child at once.
 */
package tv.douyu.competition.mvp.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.view.LoadingLayout;
import com.tencent.tv.qie.match.intergral.BasketballTeamRankGroupBean;
import com.tencent.tv.qie.match.intergral.IntegralStandingBean;
import com.tencent.tv.qie.match.intergral.RankPresenter;
import com.tencent.tv.qie.match.classify.player.BasketballRankGroupAdapter;
import com.tencent.tv.qie.match.classify.team.TeamRankView;
import com.tencent.tv.qie.match.classify.team.BasketballTeamRankFragment;

public class NBATeamRankFragment extends SoraFragment implements TeamRankView {
    @BindView(R.id.rl_group)
    RecyclerView mRlGroup;

    @BindView(R.id.fl_rank)
    FrameLayout mFlRank;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_team_name)
    TextView mTvTeamName;
    private FragmentManager fragmentManager;

    private BasketballRankGroupAdapter adapter;
    /**
     * Groups from the last successful load; null until then, and read by the row click only for
     * the analytics name.
     */
    private List<BasketballTeamRankGroupBean> teamRankGroups;

    /**
     * Child fragments in the same order as teamRankGroups, so one list position selects both the
     * group and its table.
     */
    private List<Fragment> fragments;

    private RankPresenter presenter;

    private String sportType;
    private String sportId;
    /**
     * Raw mob argument, sent as-is with the second-level tab event and split into pageType and
     * subList in initView.
     */
    private String mobInfo;
    private String pageType;
    private String subList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates fragment_basketball_rank through the base class helper, then binds the
        // annotated view fields; those fields are set only by this bind call.
        View view = onCreateView(inflater, container, null, R.layout.fragment_basketball_rank);
        ButterKnife.bind(this, view);
        return view;
    }

    public static NBATeamRankFragment newInstance() {
        return new NBATeamRankFragment();
    }

    @Override
    protected void initView() {
        // getArguments must be non-null and carry these keys; sport_type alone decides which of
        // the two layouts below is built.
        sportType = getArguments().getString("sport_type");
        sportId = getArguments().getString("sport_id");
        mobInfo = getArguments().getString("mob");
        // mob must contain an underscore: text before the first one becomes pageType and the rest
        // subList, so "match_nba_east" gives "match" and "nba_east"; without one, indexOf returns
        // -1 and substring throws.
        int index = mobInfo.indexOf("_");
        pageType = mobInfo.substring(0,index);
        subList = mobInfo.substring(index+1);
        // Child manager, so the ranking tables live inside fl_rank and follow this fragment's
        // lifecycle.
        fragmentManager = getChildFragmentManager();
        fragments = new ArrayList<>();
        presenter = new RankPresenter(this, this);
        adapter = new BasketballRankGroupAdapter(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRlGroup.setLayoutManager(layoutManager);
        mRlGroup.setAdapter(adapter);
        adapter.setOnItemClickListener(new BasketballRankGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View ret, int pos, String key) {
                // The row is marked selected before the swap; the bounds check guards only the
                // analytics event, so pos must still be a valid index into fragments.
                adapter.setSelectPos(pos);
                if (teamRankGroups != null && pos < teamRankGroups.size()) {
                    MobclickAgent.onEvent(getContext(), "match_list_three_tab_open", teamRankGroups.get(pos).name);
                }
                // commitAllowingStateLoss lets the swap run even after state has been saved, at
                // the cost of this transaction not surviving a restore.
                fragmentManager.beginTransaction().replace(R.id.fl_rank, fragments.get(pos)).commitAllowingStateLoss();
            }
        });
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-requests groups only for NBA; other sports make no request here, so
                // retry does nothing for them.
                if ("nba".equals(sportType)) {
                    presenter.getBasketballTeamRankGroup("100000");
                }
            }
        });
        // NBA: centered team header, group list visible, games-behind column label, then the async
        // group request; the table appears only once loadBasketballTeamRankGroupSuccess runs.
        if ("nba".equals(sportType)) {
            mTvTeamName.setGravity(Gravity.CENTER);
            mRlGroup.setVisibility(View.VISIBLE);
            mTvScore.setText("胜差");
            presenter.getBasketballTeamRankGroup("100000");
        } else {
            // Other sports: 34dp left padding and vertical centering for the team header, group
            // list hidden, points column label, and a single table added right away.
            mTvTeamName.setPadding((int) Util.dip2px(mActivity, 34f), 0, 0, 0);
            mTvTeamName.setGravity(Gravity.CENTER_VERTICAL);
            mRlGroup.setVisibility(View.GONE);
            mTvScore.setText("积分");
            BasketballTeamRankFragment fragment = BasketballTeamRankFragment.newInstance();
            Bundle bundle = new Bundle();
            // is_nba false with key "team" and an empty type, unlike the NBA children, which get
            // key "ranking" and their group's key as type.
            bundle.putBoolean("is_nba", false);
            bundle.putString("sport_id", sportId);
            bundle.putString("key", "team");
            bundle.putString("type", "");
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fl_rank, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void loadBasketballTeamRankGroupSuccess(List<BasketballTeamRankGroupBean> basketballTeamRankGroup) {
        teamRankGroups = basketballTeamRankGroup;
        // Each group gets its own child carrying its key as type and the fixed sport id; building
        // them all up front keeps fragments indexed like the list rows.
        for (int i = 0; i < basketballTeamRankGroup.size(); i++) {
            BasketballTeamRankFragment fragment = BasketballTeamRankFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_nba", true);
            bundle.putString("sport_id", "100000");
            bundle.putString("key", "ranking");
            bundle.putString("type", basketballTeamRankGroup.get(i).key);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The first group is opened by default; nothing is shown if the list is empty or the
        // activity is finishing.
        if (!mActivity.isFinishing() && !basketballTeamRankGroup.isEmpty()) {
            MobclickAgent.onEvent(getContext(), "match_list_three_tab_open", basketballTeamRankGroup.get(0).name);
            fragmentManager.beginTransaction().replace(R.id.fl_rank, fragments.get(0)).commitAllowingStateLoss();
            adapter.setData(basketballTeamRankGroup);
        }
    }

    @Override
    public void loadFootBallRankSuccess(List<IntegralStandingBean> data) {

    }

    @Override
    public void showLoading() {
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
        if (mLoadingLayout != null) {
            // msg is ignored; only the layout's error state is switched on.
            mLoadingLayout.showError();
        }
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause);
        if (isVisibleToUser) {
            // Each time the page becomes visible, logs the raw mob value and tracks a gameListView
            // event with the two parts split from it; both rely on initView having run first.
            MobclickAgent.onEvent(getContext(), "match_list_second_tab_open", mobInfo);
            new SensorsManager.SensorsHelper()
                    .put("pageType",pageType)
                    .put("subList",subList)
                    .track("gameListView");

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
