/*
 * Shows a vertical list of player-rank groups above the fl_rank container, which holds one
 * PlayerRankInfoFragment per group. initView reads the type, category_id and mob arguments, wires
 * the group adapter and asks PlayerRankPresenter for the groups. loadPlayerRankGroup builds the
 * child fragments in group order. While the activity is alive, it also shows the first fragment
 * and fills the list. Group clicks and the default first group each send a Umeng third-level tab
 * event carrying the group name, and becoming visible sends second-level tab analytics.
 */
package com.tencent.tv.qie.match.classify.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.intergral.BasketballTeamRankGroupBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NbaPlayerRankTabFragment extends SoraFragment implements PlayerRankView {


    RecyclerView mRecyclerView;
    TextView mTvSore;
    private String mType;
    private String categoryId;
    private FragmentManager mManager;
    private List<Fragment> mFragmentList;
    private List<BasketballTeamRankGroupBean> mTitleList;
    private BasketballRankGroupAdapter mGroupAdapter;
    private String mMob;
    private String pageType;
    private String subList;


    public static NbaPlayerRankTabFragment newInstance() {
        return new NbaPlayerRankTabFragment();
    }

    private void initViews(View view){
        mRecyclerView = view.findViewById(R.id.recy_list);
        mTvSore = view.findViewById(R.id.tv_score);
    }

    @Override
    public void initView() {
        // getView must already return the inflated layout here, otherwise findViewById throws, so
        // initView has to run after onCreateView.
        initViews(getView());
        mManager = getChildFragmentManager();
        mType = getArguments().getString("type");
        categoryId = getArguments().getString("category_id");
        mMob = getArguments().getString("mob");
        // mob is split at its first underscore: for "a_b_c", pageType is "a" and subList is "b_c".
        // It must contain an underscore, because indexOf would return -1 and substring(0, -1)
        // throws.
        int position = mMob.indexOf("_");
        pageType = mMob.substring(0, position);
        subList = mMob.substring(position+1);
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        PlayerRankPresenter presenter = new PlayerRankPresenter(this, this);
        mGroupAdapter = new BasketballRankGroupAdapter(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mGroupAdapter);
        mGroupAdapter.setOnItemClickListener(new BasketballRankGroupAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, String tabLine) {
                try {
                    // Only names of two or more characters update the score label, using their
                    // first two characters (for "abcd" the argument is "ab"). Any exception here
                    // is printed and swallowed, so the selection, the event and the swap still
                    // run.
                    if (mTitleList.get(position).name.length() > 1) {
                        mTvSore.setText(String.format(getString(R.string.match_rank_score), mTitleList.get(position).name.substring(0, 2)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mGroupAdapter.setSelectPos(position);
                //友盟埋点
                if(mTitleList != null && position < mTitleList.size()){
                    // The null and bounds check above keeps this event from throwing for a
                    // position outside the group list.
                    MobclickAgent.onEvent(getActivity(),"match_list_three_tab_open",mTitleList.get(position).name);
                }
                // The same position must exist in mFragmentList, which loadPlayerRankGroup fills
                // in the same order as the group list.
                mManager.beginTransaction().replace(R.id.fl_rank, mFragmentList.get(position)).commitAllowingStateLoss();

            }
        });
        // The groups are expected back through loadPlayerRankGroup, which fills both lists the
        // click handler indexes.
        presenter.getPlayerRankGroup(categoryId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container, null, R.layout.fragment_nba_rank_player);
    }

    @Override
    public void loadPlayerRankGroup(List<BasketballTeamRankGroupBean> teamRankGroupBeans) {
        mTitleList = teamRankGroupBeans;
        for (int i = 0; i < teamRankGroupBeans.size(); i++) {
            Bundle mBundle = new Bundle();
            mBundle.putString("category_id", categoryId);
            mBundle.putString("group_id", teamRankGroupBeans.get(i).key);
            mBundle.putString("type", mType);
            // Besides the category, group key and type, the child also receives the group's
            // display name under typeName.
            mBundle.putString("typeName", teamRankGroupBeans.get(i).name);
            Fragment careRankFragment = PlayerRankInfoFragment.newInstance();
            careRankFragment.setArguments(mBundle);
            mFragmentList.add(careRankFragment);
        }
        // Once the activity is finishing or destroyed, or no group came, the first-group event,
        // the fragment swap and the adapter update are all skipped. The child fragments are still built above. The
        // first group opens by default, so its open event is logged here.
        if (!mActivity.isFinishing() && !mActivity.isDestroyed() && !teamRankGroupBeans.isEmpty()) {
            MobclickAgent.onEvent(getActivity(),"match_list_three_tab_open",teamRankGroupBeans.get(0).name);
            mManager.beginTransaction().replace(R.id.fl_rank, mFragmentList.get(0)).commitAllowingStateLoss();
            mGroupAdapter.setData(mTitleList);
        }

    }

    @Override
    public void loadPlayerRankList(List<PlayerRankBean> players) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onVisibleToUserChanged(boolean visible, boolean invokeInResumeOrPause) {
        super.onVisibleToUserChanged(visible, invokeInResumeOrPause);
        // A change to visible is the only case that is logged. It sends a Umeng event with the raw
        // mob string and a Sensors gameListView event with the pageType and subList parsed in
        // initView.
        if(visible){
            MobclickAgent.onEvent(getActivity(),"match_list_second_tab_open",mMob);

            SensorsManager.SensorsHelper params = new SensorsManager.SensorsHelper();
            params
                    .put("landPage","全部")
                    .put("pageType",pageType)
                    .put("subList",subList);
            params.track("gameListView");
        }
    }
}
