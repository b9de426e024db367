/*
 * Shows one basketball team ranking list in a vertical RecyclerView and switches between that
 * list, a no-data panel, and the loading, content and error states of a LoadingLayout. initView
 * reads four arguments, sets up the adapter and asks BasketballTeamRankPresenter for data. The
 * presenter reports back through the BasketballTeamRankView methods below. Retry on the error
 * layout repeats the same request with the same stored arguments.
 */
package com.tencent.tv.qie.match.classify.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.classify.player.BasketballTeamRankAdapter;
import com.tencent.tv.qie.match.classify.player.BasketballTeamRankBean;

import java.util.List;

import tv.douyu.base.view.LoadingLayout;

public class BasketballTeamRankFragment extends SoraFragment implements BasketballTeamRankView {


    RecyclerView mRlRank;
    ProgressWheel mViewLoading;
    LinearLayout mLlNoData;
    LoadingLayout mLoadingLayout;
    private BasketballTeamRankAdapter mRankAdapter;
    private BasketballTeamRankPresenter mPresenter;
    /**
     * Read from the "is_nba" argument and false when that key is absent.
     */
    private boolean mIsNba;
    private String mType;
    private String mKey;
    private String mSportId;

    public static BasketballTeamRankFragment newInstance() {
        return new BasketballTeamRankFragment();
    }

    @Override
    public void initView() {
        // The view fields must be bound before anything below touches them; getView() returns the
        // layout inflated in onCreateView.
        initViews(getView());
        mPresenter = new BasketballTeamRankPresenter(this, this);
        // Arguments are required here, since a null bundle would throw; NbaTeamRankFragment sets
        // all four keys before adding this fragment.
        mIsNba = getArguments().getBoolean("is_nba", false);
        mType = getArguments().getString("type");
        mKey = getArguments().getString("key");
        mSportId = getArguments().getString("sport_id");
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRankAdapter = new BasketballTeamRankAdapter(mActivity);
        mRlRank.setLayoutManager(manager);
        // setType is only ever called with false, so in the NBA case the adapter keeps whatever
        // type it starts with.
        if (!mIsNba) {
            mRankAdapter.setType(mIsNba);
        }
        mRlRank.setAdapter(mRankAdapter);
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry reuses the stored sport id, key and type, so it repeats exactly the first
                // request.
                mPresenter.getBasketballTeamRankInfo(mSportId, mKey, mType);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mPresenter.getBasketballTeamRankInfo(mSportId, mKey, mType);
    }

    @Override
    public void loadBasketballTeamRankInfoSuccess(List<BasketballTeamRankBean> data) {
        // Guards against a result arriving before initViews has bound the views.
        if (mRlRank == null) {
            return;
        }
        // A null list and an empty list both hide the ranking and show the no-data panel; only a
        // non-empty list reaches the adapter.
        if (data == null) {
            mRlRank.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
            return;
        }
        if (data.isEmpty()) {
            mRlRank.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
        } else {
            mRlRank.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.GONE);
            mRankAdapter.setData(data);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation is delegated to SoraFragment's four-argument onCreateView with this fragment's
        // layout.
        return onCreateView(inflater, container, null, R.layout.fragment_basketball_team_rank);
    }

    private void initViews(View inflate) {

        mRlRank = (RecyclerView) inflate.findViewById(R.id.rl_rank);
        mViewLoading = (ProgressWheel) inflate.findViewById(R.id.view_loading);
        mLlNoData = (LinearLayout) inflate.findViewById(R.id.ll_no_data);
        mLoadingLayout = (LoadingLayout) inflate.findViewById(R.id.loading_layout);
    }

    @Override
    public void showLoading() {
        // Only the ProgressWheel is shown here; the LoadingLayout is not switched to its loading
        // state.
        mViewLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Both the content switch and hiding the wheel depend on the layout being bound, so the
        // wheel stays visible if hideLoading runs before initViews.
        if (mLoadingLayout != null) {
            mLoadingLayout.showContent();
            mViewLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        // The message is ignored; only the layout's own error view is shown.
        if (mLoadingLayout != null) {
            mLoadingLayout.showError();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
