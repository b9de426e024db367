/*
 * Shows one month's item-use records as a paged list that loads more rows as the user scrolls.
 * getData posts year, month and page, and it is guarded by mIsLoading so only one request runs at
 * a time. The load-more listener raises mPage and calls loadData, and a failed later page lowers
 * it again. mIsFirstLoading decides whether a response replaces the rows or is appended to them.
 * Becoming visible logs an analytics event and, when the network is up, reloads page 1.
 */
package com.tencent.tv.qie.usercenter.wallet.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.wallet.adapter.ConsumeEquipAdapter;
import com.tencent.tv.qie.yts.EmptyLoadMoreView;
import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;

/**
 * 消费记录-道具
 */
public class EquipRecordFragment extends SoraFragment {
    /**
     * Assigned in onCreateView and configured in initView.
     */
    RecyclerView mConsumeList;

    private ConsumeEquipAdapter mAdapter;
    private String mYear;
    private String mMonth;
    /**
     * The 1-based page of the latest request; loadData sets it, load-more raises it, and a failed
     * later page lowers it.
     */
    private int mPage = 1;

    private ToastUtils mToastUtils;
    /**
     * True from the moment a request is issued until its callback; getData ignores calls while it
     * is set.
     */
    public boolean mIsLoading;
    /**
     * True means the next non-empty response replaces the rows instead of appending to them.
     */
    public boolean mIsFirstLoading = true;


    public EquipRecordFragment() {
    }

    public static EquipRecordFragment newInstance(String year, String month) {

        EquipRecordFragment fragment = new EquipRecordFragment();
        Bundle b = new Bundle();
        b.putString("year", year);//加载记录的年
        b.putString("month", month);//加载记录的月
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * The page goes into the request as text, for example "2" for mPage 2.
     */
    private void getData(String year, String month, final String page) {
        if (!mIsLoading) {
            QieNetClient.getIns()
                    .put("year", year)
                    .put("month", month)
                    .put("page", page)
                    .POST("app_api/prop_app/use_record", new QieEasyListener<RecordEquipBean>(this) {
                        @Override
                        public void onQieSuccess(@NotNull QieResult<RecordEquipBean> result) {
                            // An empty first page clears the rows; an empty later page tells the
                            // adapter there is nothing more to load.
                            if(result.getData().getList().isEmpty()){
                                if(mPage == 1){
                                    mAdapter.setNewData(null);
                                }else{
                                    /**
                                     * 后续页没有更多数据
                                     */
                                    mAdapter.loadMoreEnd();
                                }
                            }else{
                                // For example, a first page of 10 rows replaces the list, and a
                                // second page of 10 is appended, giving 20.
                                mAdapter.loadMoreComplete();
                                if(mIsFirstLoading){
                                    mIsFirstLoading = false;
                                    mAdapter.setNewData(result.getData().getList());

                                }else{
                                    mAdapter.addData(result.getData().getList());
                                }
                            }
                            // The guard is cleared after either branch, so the next load-more can
                            // send a request.
                            mIsLoading = false;
                        }

                        @Override
                        public void onFailure(@NotNull QieResult<RecordEquipBean> result) {
                            mIsLoading = false;
                            mToastUtils.toast(result.getMsg());
                            // A failed later page is rolled back and the adapter told, so a retry
                            // asks for it again.
                            if (mPage > 1) {
                                mPage--;
                                mAdapter.loadMoreFail();
                            }
                        }
                    });
            // Marks the request as in flight, so another getData call before its callback is
            // dropped.
            mIsLoading = true;
        }
    }

    @Override
    public void initView() {
        // The header's first column is relabeled and its limit column is hidden, since item
        // records have no limit.
        mAdapter = new ConsumeEquipAdapter();

        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mConsumeList.setLayoutManager(manager);
        View mHeader = LayoutInflater.from(mActivity).inflate(R.layout.header_consume_record, null);
        TextView tv = (TextView) mHeader.findViewById(R.id.tv_header_consume_anchor);
        tv.setText("使用情况");
        TextView tvlimit = (TextView) mHeader.findViewById(R.id.tv_header_consume_limit);
        tvlimit.setVisibility(View.GONE);
        mAdapter.addHeaderView(mHeader);

        View mEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view_goal, null);
        TextView tvempty = (TextView) mEmptyView.findViewById(R.id.tv_empty_tips);
        tvempty.setText("暂无消费记录");
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.bindToRecyclerView(mConsumeList);
        // Load-more uses EmptyLoadMoreView as its footer and watches mConsumeList to decide when
        // to ask for the next page.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new EmptyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request; if it fails, onFailure lowers it, so page
                // 2 failing leaves mPage at 1 and the next attempt asks for 2 again.
                mPage++;
                loadData(mYear, mMonth, mPage);
            }
        }, mConsumeList);
        mConsumeList.setHasFixedSize(true);


    }

    /**
     * 加载对应月份的消费记录
     */
    public void loadData(String year, String month, int page) {
        // Overwrites year, month and page, so a call with page 1 restarts paging from the top.
        mYear = year;
        mMonth = month;
        mPage = page;
        getData(year, month, String.valueOf(page));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance, since the arguments are read without
        // a null check.
        mYear = getArguments().getString("year");
        mMonth = getArguments().getString("month");
        mToastUtils = ToastUtils.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView(inflater, container, null, R.layout.fragment_consume_equip);
        mConsumeList = view.findViewById(R.id.consume_list);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The event is logged on every show, before the network check.
            MobclickAgent.onEvent(mActivity, "gift_consumption_record_bag");
            boolean networkAvailable = SoraApplication.getInstance().isNetworkAvailable();
            if (!networkAvailable) {
                // Before attach there is no context for the toast's text.
                if (isAdded()) {
                    mToastUtils.toast(getString(R.string.network_disconnect));
                }
                return;
            }
            if (!TextUtils.isEmpty(mYear) && !TextUtils.isEmpty(mMonth)) {
                loadData(mYear, mMonth, 1);
                // The flag is set again after page 1 is requested, so that response replaces the
                // existing rows rather than being appended.
                mIsFirstLoading = true;
            }
        }
    }

}
