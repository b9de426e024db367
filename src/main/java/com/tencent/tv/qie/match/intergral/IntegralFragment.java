/*
 * Shows a league's standings: on creation it reads the sport id and analytics tag from its
 * arguments, asks RankPresenter for the standings, and the presenter calls back through the
 * TeamRankView methods. A successful non-empty result is flattened by mergeData into one list of
 * row beans (a group title or divider, then each table's header and data rows, with a divider
 * after the section's last table) and handed to the adapter. The loading layout switches between
 * loading, content, empty and error states, and its retry button reruns the same request. Each
 * time the tab becomes visible it logs an open event built from the analytics tag.
 */
package com.tencent.tv.qie.match.intergral;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.classify.team.TeamRankView;
import com.tencent.tv.qie.match.exposed.StickyLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.view.LoadingLayout;

/**
 * desc:积分榜UI展示
 */
public class IntegralFragment extends SoraFragment implements TeamRankView {

    RecyclerView mRlIntegral;
    private IntegralAdapter mAdapter;

    private String mSportId;
    private String mMob;

    private RankPresenter mPresenter;
    LoadingLayout mLoadingLayout;
    private String pageType;
    private String subList;

    private void initViews(View view) {
        mRlIntegral = (RecyclerView) view.findViewById(R.id.rl_integral);
        mLoadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
    }

    @Override
    public void initView() {
        // Relies on the root view already existing, since the widgets are looked up from
        // getView().
        initViews(getView());
        // Arguments must carry sport_id and mob; mob is later split on its first underscore.
        mSportId = getArguments().getString("sport_id");
        mMob=getArguments().getString("mob");
        // The fragment is both the view receiving callbacks and the fragment passed to each
        // network listener.
        mPresenter = new RankPresenter(this, this);

        mAdapter = new IntegralAdapter(mActivity);

        // The adapter is passed as the StickyHeaderHandler, which exposes the row list through
        // getAdapterData.
        StickyLayoutManager layoutManager = new TopSnappedStickyLayoutManager(mActivity, mAdapter);
        layoutManager.elevateHeaders(true);
        layoutManager.elevateHeaders(0);
        mRlIntegral.setLayoutManager(layoutManager);
        mRlIntegral.setAdapter(mAdapter);
        // Retry reruns the same standings request with the stored sport id.
        mLoadingLayout.setRetryListener(v -> reloadData(IntegralFragment.this));
        loadData();
    }

    /**
     * Reloads through the fragment's private loadData, issuing a fresh presenter request.
     */
    public static void reloadData(IntegralFragment fragment) {
        fragment.loadData();
    }

    private void loadData() {
        mPresenter.getIntegralInfo(mSportId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, null, R.layout.activity_integral);
    }


    @Override
    public void loadFootBallRankSuccess(List<IntegralStandingBean> rankGroup) {
        // Null or empty data shows the empty state and leaves the adapter's previous rows
        // untouched.
        if(rankGroup == null || rankGroup .isEmpty()){
            mLoadingLayout.showEmpty();
            return;
        }
        mergeData(rankGroup);
    }

    @Override
    public void loadBasketballTeamRankGroupSuccess(List<BasketballTeamRankGroupBean> rankGroup) {

    }

    @Override
    public void showError(String msg) {
        // Guarded against a null layout, which is the case before initViews has run.
        if(mLoadingLayout != null)
            mLoadingLayout.showError();
    }

    @Override
    public void showLoading() {
        if(mLoadingLayout != null)
            mLoadingLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        if(mLoadingLayout != null)
            mLoadingLayout.showContent();
    }

    /**
     * Example: one section titled "A" with two tables of 3 and 2 rows yields group, header, 3
     * rows, header, 2 rows, divider, nine beans in all.
     */
    private void mergeData(List<IntegralStandingBean> types) {
        List<IntegralContentBean> allData = new ArrayList<>();
        for (int j = 0; j < types.size(); j++) {
            // A titled section starts with a sticky group row; an untitled one starts with a
            // divider instead.
            if (!TextUtils.isEmpty(types.get(j).title)) {
                IGroupBean iGroupBean = new IGroupBean();
                iGroupBean.setGroupName(types.get(j).title);
                IntegralGroupBean integralGroupBean = new IntegralGroupBean(iGroupBean);
                allData.add(integralGroupBean);
            }else{
                  IntegralDividerBean integralDividerBean = new IntegralDividerBean();
                  allData.add(integralDividerBean);
            }
            // A section with a null rank list contributes only its title or divider row.
            if (types.get(j).rank != null) {
                for (int i = 0; i < types.get(j).rank.size(); i++) {
                    IHeaderBean iHeaderBean = new IHeaderBean();
                    iHeaderBean.setHeads(types.get(j).rank.get(i).head);
                    // Only the section's first table gets the rounded-top header background.
                    IntegralHeaderBean integralHeaderBean = new IntegralHeaderBean(iHeaderBean, i == 0);
                    allData.add(integralHeaderBean);
                    for (int k = 0; k < types.get(j).rank.get(i).rows.size(); k++) {
                        IInfoBean iInfoBean = new IInfoBean();
                        iInfoBean.setHeaderList(types.get(j).rank.get(i).head);
                        iInfoBean.setConfig(types.get(j).rank.get(i).rows.get(k).config);
                        iInfoBean.setValues(types.get(j).rank.get(i).rows.get(k).data);
                        // Position restarts at 1 for every table.
                        iInfoBean.setIndex(k + 1);
                        //最后一个和最后一行，两种都要被占为最后行
                        IntegralInfoBean integralInfoBean = new IntegralInfoBean(iInfoBean, k == types.get(j).rank.get(i).rows.size() - 1 && i == types.get(j).rank.size() - 1);
                        allData.add(integralInfoBean);
                    }
                    // The divider follows only the section's last table, so tables in the same
                    // section get no spacer between them.
                    if (i ==types.get(j).rank.size()-1) {
                        IntegralDividerBean integralDividerBean = new IntegralDividerBean();
                        allData.add(integralDividerBean);
                    }
                }
            }

        }
        // Replaces the whole list at once; setDatas decides how view types are refreshed.
        mAdapter.setDatas(allData);
    }

    @Override
    public String getTitle() {
        return "积分榜";
    }

    public static IntegralFragment newInstance() {
        return new IntegralFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInitMethod) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInitMethod);
        if (isVisibleToUser) {
            // Example: mob "match_foot_ball" gives pageType "match" and subList "foot_ball". mob
            // must contain an underscore, otherwise indexOf returns -1 and substring(0, -1)
            // throws.
            int index = mMob.indexOf("_");
            String pageType = mMob.substring(0, index);
            String subList = mMob.substring(index + 1);
            MobclickAgent.onEvent(getActivity(), "match_list_second_tab_open", mMob);//友盟列表页次级Tab进入量
            // Reports the same tab open to Sensors with the split parts and a fixed landing page
            // value.
            new SensorsManager.SensorsHelper().put("landPage", "全部")
                    .put("pageType", pageType)
                    .put("subList", subList)
                    .track("gameListView");
        }
    }
}
