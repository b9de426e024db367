/*
 * Shows one football ranking table. The arguments key, sportId, scoreName and mob arrive through
 * the generated bundle binder, and onViewCreated sets up a vertical list and the title. onStart
 * then either redraws ranks already held in teamRanks or shows the loading view and asks the
 * presenter to load them. The presenter answers through onSuccess or onError on the main thread.
 * Each time the fragment is shown again, the mob string is split and sent to two analytics
 * trackers.
 */
package tv.douyu.features.football;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.umeng.analytics.MobclickAgent;
import com.yatatsu.autobundle.AutoBundleField;

import java.util.List;

import tv.douyu.base.android.BaseFragment;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.model.bean.TeamRank;

public class FootballItemFragment
        extends BaseFragment<FootballItemView, FootballItemPresenter>
        implements FootballItemView {

    /**
     * All four are optional, and a missing argument leaves its field null. key and sportId go into
     * the rank request, scoreName is shown in mTvScore, and mob feeds the analytics in
     * onHiddenChanged.
     */
    @AutoBundleField(required = false)
    String scoreName, key, sportId, mob;

    @BindView(R.id.view_loading)
    View mLoading;
    @BindView(tv.douyu.base.R.id.ll_no_data)
    View mNoData;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.rl_rank)
    RecyclerView mRecyclerView;
    @BindView(R.id.mHead)
    View mHead;

    private ItemAdapter adapter;
    private ToastUtils toast;
    /**
     * Holds the last list delivered by onSuccess so onStart can redraw it instead of requesting
     * again. It stays null until the first success, so a failed load is tried again on the next
     * onStart.
     */
    private List<TeamRank> teamRanks;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_item;
    }

    @Override
    protected boolean useAutoBundle() {
        return true;
    }

    @Override
    protected boolean useLazyLoad() {
        return true;
    }


    /**
     * Builds a fragment whose arguments carry the four values; a null value is simply not stored.
     */
    public static Fragment see(String k, String sport, String scoreName, String mob) {
        return FootballItemFragmentAutoBundle.builder()
                .key(k)
                .sportId(sport)
                .scoreName(scoreName)
                .mob(mob)
                .build();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created here rather than in onStart, so it exists before onStart or
        // onSuccess reaches showRanks.
        LinearLayoutManager l = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(l);
        adapter = new ItemAdapter();
        mRecyclerView.setAdapter(adapter);
        toast = new ToastUtils(getContext());
        mTvScore.setText(scoreName);

    }

    @Override
    public void onStart() {
        super.onStart();
        if (teamRanks != null) {
            showRanks(teamRanks);
            return;
        }
        mLoading.setVisibility(View.VISIBLE);
        // The presenter takes (gameId, track), so key goes in as gameId and sportId as track.
        getPresenter().loadRanks(key, sportId);
    }

    @Override
    public FootballItemPresenter createPresenter() {
        return new FootballItemPresenter();
    }

    @Override
    public void onSuccess(List<TeamRank> teamRankList) {
        teamRanks = teamRankList;
        showRanks(teamRankList);
    }

    private void showRanks(List<TeamRank> teamRankList) {
        mLoading.setVisibility(View.GONE);
        // A null list and an empty list both switch to the no-data view and hide the header and
        // the list.
        if (teamRankList == null || teamRankList.size() == 0) {
            mHead.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
            return;
        }
        mHead.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        adapter.setNewData(teamRankList);
    }

    @Override
    public void onError(String str) {
        // Hides the header, list and loader but leaves mNoData as it was. The message appears only
        // as a toast, and teamRanks keeps any earlier list.
        mHead.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        toast.showNewToast(str);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the fragment becomes visible. With mob "a_b_c" the split falls at the
        // first underscore, so pageType is "a" and subList is "b_c".
        if (!hidden) {

            // mob is "<pageType>_<subList>"
            int split = this.mob.indexOf("_");

            String pageType = this.mob.substring(0, split);
            String subList = this.mob.substring(split + 1);

            // MobclickAgent gets the full unsplit mob string as its event label, while Sensors
            // gets the two parts.
            MobclickAgent.onEvent(getActivity(), "match_list_second_tab_open", mob);

            new SensorsManager.SensorsHelper()
                    .put("pageType", pageType)
                    .put("subList", subList)
                    .track("gameListView");
        }
    }
}
