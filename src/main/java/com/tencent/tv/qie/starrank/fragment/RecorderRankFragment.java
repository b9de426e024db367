/*
 * Shows one ranking list, weekly or total, picked by an integer type that arrives in the arguments
 * together with a serialized rank bean. onCreate reads both, initView sets up the adapter and
 * subscribes to "update_rank_list", and initData copies the matching list from the bean into the
 * adapter, both when the view is created and whenever a new bean is posted.
 */
package com.tencent.tv.qie.starrank.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.lib.xdanmuku.bean.CommonDataRankBean;
import com.evmeto.lib.xdanmuku.bean.CommonDataRankListBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.starrank.adapter.RankListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播排行榜页面
 */
public class RecorderRankFragment extends SoraFragment {
    @BindView(R.id.rank_list)
    RecyclerView mRankList;

    /**
     * Set in onCreate; initData fills the list only for 0 or 1, so any other value leaves the
     * adapter untouched.
     */
    private int mType = -1;//0:周榜。1：总榜
    private RankListAdapter mAdapter;
    /**
     * One backing list reused across refreshes: it is cleared and refilled rather than replaced.
     */
    private List<CommonDataRankListBean> mRankListData;
    private CommonDataRankBean mRankBean;

    public RecorderRankFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys must match those written by newInstance; a missing "mType" key yields 0, the weekly
        // list.
        mType = getArguments().getInt("mType");
        mRankBean = (CommonDataRankBean) getArguments().getSerializable("rank_bean");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = onCreateView(inflater, container, null, R.layout.fragment_week_rank);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Stores type and bean in the arguments so they survive fragment re-creation and are read back
     * in onCreate.
     */
    public static RecorderRankFragment newInstance(int type, CommonDataRankBean rankBean) {

        RecorderRankFragment fragment = new RecorderRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mType", type);
        bundle.putSerializable("rank_bean", rankBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView() {
        super.initView();
        mRankListData = new ArrayList<>();
        mAdapter = new RankListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRankList.setLayoutManager(linearLayoutManager);
        // Shown when the adapter receives an empty list, for example when the selected week or
        // total is null.
        mAdapter.setEmptyView(R.layout.record_rank_empty, mRankList);
        mRankList.setAdapter(mAdapter);

        // Tied to this fragment's lifecycle; each posted bean replaces the stored one and rebuilds
        // the list for the same type.
        LiveEventBus.get("update_rank_list", CommonDataRankBean.class).observe(this, rank -> {
            this.mRankBean = rank;
            initData();
        });
    }


    /**
     * Expects initView to have created mRankListData and mAdapter. Example: type 1 with a bean
     * whose total holds 3 entries clears the list, adds those 3 and passes the list to the
     * adapter; a null total passes an empty list.
     */
    private void initData() {
        switch (mType) {
            case 0:
                mRankListData.clear();
                if (mRankBean.week != null) {
                    mRankListData.addAll(mRankBean.week);
                }
                mAdapter.setNewData(mRankListData);
                break;
            case 1:
                mRankListData.clear();
                if (mRankBean.total != null) {
                    mRankListData.addAll(mRankBean.total);
                }
                mAdapter.setNewData(mRankListData);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
