/*
 * Shows one month's consumption records of a single kind (type 0 or 1) in a list with a header row
 * and an empty-state view. onCreate reads type, year and month from the arguments, and
 * onCreateView requests that month's records with pay type "0". The request posts year, month and
 * pay type, and a success hands the result to updateInfo. updateInfo broadcasts the whole result
 * on EventBus and fills the adapter from the list that matches the type. The fragment asks again
 * through loadData each time it becomes visible to the user.
 */
package com.tencent.tv.qie.usercenter.wallet.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.wallet.adapter.ConsumeAdapter;
import com.tencent.tv.qie.usercenter.wallet.bean.ConsumeBean;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;

/**
 * 消费记录
 */
public class ConsumeRecordFragment extends SoraFragment {
    /**
     * Assigned in onCreateView and configured in initView.
     */
    RecyclerView mRvConsume;

    /**
     * Stays -1 when there are no arguments; neither case in updateInfo matches -1, so the list is
     * then left as it was.
     */
    private int mType = -1;
    private ConsumeAdapter mAdapter;
    /**
     * Seeded from the arguments and overwritten by loadData; a visibility reload only runs when
     * both year and month are non-empty.
     */
    private String mYear;
    private String mMonth;

    private ToastUtils mToastUtils;

    public ConsumeRecordFragment() {
    }

    /**
     * 根据不同类型进行记录的加载
     */
    public static ConsumeRecordFragment newInstance(int type, String year, String month) {
        // The Bundle keys written here must match the keys onCreate reads back.
        ConsumeRecordFragment fragment = new ConsumeRecordFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putString("year",year);//加载记录的年
        b.putString("month", month);//加载记录的月
        fragment.setArguments(b);
        return fragment;
    }
    /**
     * The bean is posted before the type is checked, so subscribers get every result, even an
     * empty one. Type 0 shows transaction.egan and type 1 shows transaction.edan; an empty list
     * passes null to clear the rows. setDataType runs before setNewData so the new rows are bound
     * for the right kind; for example, type 1 with three edan entries gives data type 1 and three
     * rows. The adapter must already exist when a response arrives.
     */
    private void updateInfo(ConsumeBean dataConsume) {
        EventBus.getDefault().post(dataConsume);
        switch (mType){
            case 0:
                if(dataConsume.transaction.egan.isEmpty()){
                    mAdapter.setNewData(null);
                }else {
                    mAdapter.setDataType(0);
                    mAdapter.setNewData(dataConsume.transaction.egan);
                }
                break;
            case 1:
                if(dataConsume.transaction.edan.isEmpty()){
                    mAdapter.setNewData(null);
                }else {
                    mAdapter.setDataType(1);
                    mAdapter.setNewData(dataConsume.transaction.edan);
                }
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();

        // Builds the adapter with a header and an empty view, then binds it to the list that
        // onCreateView found.
        mAdapter = new ConsumeAdapter(R.layout.item_consume_record);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvConsume.setLayoutManager(layoutManager);
        // The header and the empty view are inflated without a parent because the adapter attaches
        // them itself.
        View mHeader = LayoutInflater.from(mActivity).inflate(R.layout.header_consume_record, null);
        TextView tvType = (TextView) mHeader.findViewById(R.id.tv_type);
        mAdapter.addHeaderView(mHeader);

        View mEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view_goal, null);
        TextView tv = (TextView) mEmptyView.findViewById(R.id.tv_empty_tips);
        tv.setText("暂无消费记录");
        mAdapter.setEmptyView(mEmptyView);

        // Binding comes after the header and empty view are set, so the list is built with both in
        // place.
        mAdapter.bindToRecyclerView(mRvConsume);

        // Only type 1 relabels the header's type column; other types keep the layout's text.
        switch (mType){
            case 1:
                tvType.setText("类型");
                break;

        }
        mRvConsume.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });



    }

    /**
     * 加载对应月份的消费记录
     */
    public void loadData(String year,String month,String status){
        // Year and month are kept so a later visibility reload asks for the same month; status is
        // sent as transaction_paytype.
        mYear = year;
        mMonth = month;
        getConsumeRecord(year,month,status);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, mType stays -1 and year and month stay null.
        if(bundle != null){
            mType = bundle.getInt("type");
            mYear = bundle.getString("year");
            mMonth = bundle.getString("month");
        }
        mToastUtils = ToastUtils.getInstance();
    }

    private void getConsumeRecord(String year, String month, final String status) {

        // A failure shows the server's message as a toast and leaves the list untouched.
        QieNetClient.getIns()
                .put("transaction_year", year)
                .put("transaction_month", month)
                .put("transaction_paytype", status)
                .POST("api/v1/get_gift_consume", new QieEasyListener<ConsumeBean>(this) {

                    @Override
                    public void onQieSuccess(@NotNull QieResult<ConsumeBean> result) {
                        updateInfo(result.getData());
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<ConsumeBean> result) {
                        mToastUtils.toast(result.getMsg());
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first request uses the year and month from the arguments and pay type "0".
        View view = onCreateView(inflater, container, null, R.layout.fragment_consume_record);
        mRvConsume = (RecyclerView) view.findViewById(R.id.rv_consume);

        getConsumeRecord(mYear,mMonth,"0");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The fragment must be attached, because getString needs a context; when there is no
        // network it shows a toast and sends no request.
        if (isVisibleToUser && isAdded()) {
            boolean networkAvailable = SoraApplication.getInstance().isNetworkAvailable();
            if(!networkAvailable){
                mToastUtils.toast(getString(R.string.network_disconnect));
                return;
            }
            if(!TextUtils.isEmpty(mYear) && !TextUtils.isEmpty(mMonth)){
                loadData(mYear,mMonth,"0");
            }
        }
    }

}
