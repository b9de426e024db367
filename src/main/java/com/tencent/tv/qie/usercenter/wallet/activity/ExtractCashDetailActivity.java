/*
 * Shows the withdrawal records as a paged list. initView builds the adapter and its load-more
 * listener, initData subscribes to the model's LiveData, and initLogic requests page 1. Each
 * load-more call moves mPage ahead before it requests, and the observer uses mPage to choose
 * between replacing and appending rows. loadData calls mModel, so initData must have run before
 * initLogic or a load-more request.
 */
package com.tencent.tv.qie.usercenter.wallet.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.usercenter.wallet.adapter.ExtractCashDetailAdapter;
import com.tencent.tv.qie.usercenter.wallet.viewmodel.ExtractCashModel;
import com.tencent.tv.qie.util.ViewModelProviders;

public class ExtractCashDetailActivity extends SoraActivity {
    private ExtractCashModel mModel;
    /**
     * One-based page counter that the load-more listener and the observer share.
     */
    private int mPage = 1;
    private ExtractCashDetailAdapter mAdapter;
    RecyclerView mRvDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_cash_detail);
    }

    @Override
    public void initData() {
        super.initData();
        // The model is scoped to this activity, so results from every page arrive through the one
        // observer.
        mModel = ViewModelProviders.of(this).get(ExtractCashModel.class);
        mModel.getExtractCashDetail().observe(this, extractCashDetailBeanQieResult -> {
            // Error code 0 means success; a nonzero code on page 1 changes nothing in the list.
            if (extractCashDetailBeanQieResult.getError() == 0) {
                // The first page replaces the rows, so an empty first page leaves the empty view
                // showing; later pages append.
                if (mPage == 1) {
                    mAdapter.setNewData(extractCashDetailBeanQieResult.getData());
                } else {
                    mAdapter.addData(extractCashDetailBeanQieResult.getData());
                }
                // An empty page ends load-more. An error response on a later page fails it and
                // steps mPage back, so a retry asks for the same page.
                if (extractCashDetailBeanQieResult.getData().isEmpty()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            } else if (mPage > 1) {
                mPage--;
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void initLogic() {
        super.initLogic();
        loadData(mPage);
    }

    private void loadData(int page) {
        mModel.loadExtractCashDetail(page);
    }

    @Override
    public void initView() {
        super.initView();
        // The base runs this hook inside setContentView: look the list up here, before it is used.
        mRvDetail = (RecyclerView) findViewById(R.id.rv_detail);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mAdapter = new ExtractCashDetailAdapter();
        // The adapter is bound to the list first, because setEmptyView and setOnLoadMoreListener
        // are then passed the same RecyclerView.
        mAdapter.bindToRecyclerView(mRvDetail);
        mRvDetail.setLayoutManager(manager);
        mAdapter.setEmptyView(R.layout.view_extract_cash_detail_empty, mRvDetail);
        mAdapter.setOnLoadMoreListener(() -> {
            // Pre-increment: with mPage at 1, page 2 is requested and mPage is already 2 when the
            // observer runs.
            loadData(++mPage);
        }, mRvDetail);
    }
}
