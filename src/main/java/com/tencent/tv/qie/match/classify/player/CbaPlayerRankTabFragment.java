/*
 * Shows a vertical list of player-rank groups above the fl_rank container, which holds one
 * PlayerRankInfoFragment per group. initView reads the arguments, wires the group adapter and asks
 * PlayerRankPresenter for the groups of categoryId. loadPlayerRankGroup then builds the child
 * fragments in group order and shows the first one. A click on a group uses the same index in both
 * lists to retitle the score label and swap the child fragment. Visibility changes send analytics
 * built from the mob argument.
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

public class CbaPlayerRankTabFragment extends SoraFragment implements PlayerRankView {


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


    public static CbaPlayerRankTabFragment newInstance() {
        return new CbaPlayerRankTabFragment();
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
                    // first two characters (for "abcd" the argument is "ab"). Any exception here,
                    // such as a null name, is printed and swallowed, so the selection and the
                    // fragment swap below still run.
                    if (mTitleList.get(position).name.length() > 1) {
                        mTvSore.setText(String.format(getString(R.string.match_rank_score), mTitleList.get(position).name.substring(0, 2)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mGroupAdapter.setSelectPos(position);
                // commitAllowingStateLoss lets the swap run even after state has been saved, but
                // the change may then not be restored.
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
        return onCreateView(inflater, container, null, R.layout.fragment_cba_rank_player);
    }

    @Override
    public void loadPlayerRankGroup(List<BasketballTeamRankGroupBean> teamRankGroupBeans) {
        mTitleList = teamRankGroupBeans;
        // Group i gets a PlayerRankInfoFragment appended for it, with the category, the group key
        // as group_id, and the type.
        for (int i = 0; i < teamRankGroupBeans.size(); i++) {
            Bundle mBundle = new Bundle();
            mBundle.putString("category_id", categoryId);
            mBundle.putString("group_id", teamRankGroupBeans.get(i).key);
            mBundle.putString("type", mType);
            Fragment careRankFragment = PlayerRankInfoFragment.newInstance();
            careRankFragment.setArguments(mBundle);
            mFragmentList.add(careRankFragment);
        }
        // With no groups, no child fragment is shown, but the adapter still receives the empty
        // list.
        if (!mFragmentList.isEmpty()) {
            mManager.beginTransaction().replace(R.id.fl_rank, mFragmentList.get(0)).commitAllowingStateLoss();
        }
        mGroupAdapter.setData(mTitleList);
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
