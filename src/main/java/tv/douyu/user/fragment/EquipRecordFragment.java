/*
 * Shows a paged list of equipment records for one year and month, fetched from the server each
 * time the fragment becomes visible to the user. setUserVisibleHint starts page 1 through
 * loadData, which stores year, month and page in fields and hands off to requestRecords. The
 * mIsLoading flag lets only one request run at a time. The callback either shows the empty view or
 * fills the records list that initView gave the adapter. mIsFirstLoading decides whether a
 * response replaces the list or is appended to it, and a pull-up asks for the next page.
 */
package tv.douyu.user.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.model.bean.RecordEquipBean;
import tv.douyu.user.adapter.ConsumeEquipAdapter;

public class EquipRecordFragment extends SoraFragment implements PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.consume_list)
    PtrRecyclerView mConsumeList;
    @BindView(R.id.empty_view)
    TextView mEmptyData;
    private ConsumeEquipAdapter consumeAdapter;
    /**
     * True while a request is in flight; set after the request is issued and cleared in both
     * callback branches.
     */
    public boolean mIsLoading;
    private int page = 1;
    private List<RecordEquipBean.RecordEquipItem> records;
    //是否是初始化加载数据
    public boolean mIsFirstLoading = true;
    private String year, month;
    private ToastUtils toastUtils;

    /**
     * Arguments are the only way year and month reach onCreate, so the fragment must be built
     * here.
     */
    public static EquipRecordFragment newInstance(String currentYear, String currentMonth) {
        EquipRecordFragment fragment = new EquipRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("year", currentYear);
        bundle.putString("month", currentMonth);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments set through newInstance, getArguments() returns null and this line
        // throws.
        year = getArguments().getString("year");
        month = getArguments().getString("month");
        toastUtils = ToastUtils.getInstance();
        // Created once per fragment; initView passes it to the adapter and onSuccess mutates it
        // before notifying.
        records = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class supplies the view for this layout id; ButterKnife.bind then fills the two
        // @BindView fields, which are null until this runs.
        View view = super.onCreateView(inflater, container, null, R.layout.fragment_consume_equip);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it reloads from page 1, provided the network is up
        // and both year and month are non-empty.
        if (isVisibleToUser) {
            MobclickAgent.onEvent(mActivity, "gift_consumption_record_bag");
            if (!SoraApplication.getInstance().isNetworkAvailable()) {
                // Before attach there is no context for the toast's text.
                if (isAdded()) {
                    toastUtils.toast(getString(com.torvevia.task.R.string.network_disconnect));
                }
            } else if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month)) {
                loadData(year, month, 1);
                // Makes the coming response clear the old rows rather than append to them.
                mIsFirstLoading = true;
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Moves to the next page; loadData stores the new number so onSuccess can tell whether it
        // is page 1.
        page++;
        loadData(year, month, page);
    }

    @Override
    protected void initView() {
        // The adapter receives the same records list that onSuccess later clears and extends.
        consumeAdapter = new ConsumeEquipAdapter(mActivity);
        consumeAdapter.setDatas(records);
        mConsumeList.setDisDragUpRefresh();
        mConsumeList.setMode(PullToRefreshBase.Mode.DISABLED);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mConsumeList.setLayoutManager(manager);
        mConsumeList.setAdapter(consumeAdapter);
        mConsumeList.setOnRefreshListener(this);
        mConsumeList.setHasFixedSize(true);
    }

    /**
     * Stores the arguments in fields so later pull-ups reuse the same year and month. The page is
     * sent as text, for example 3 becomes "3".
     */
    public void loadData(String year, String month, int page) {
        this.year = year;
        this.month = month;
        this.page = page;
        requestRecords(year, month, String.valueOf(this.page));
    }

    private void requestRecords(String year, String month, String page) {
        // While a request is pending, further calls are dropped, not queued.
        if (!mIsLoading) {
            APIHelper.getSingleton().getUserRecord(mActivity, year, month, page, createCallback());
            mIsLoading = true;
        }
    }

    private DefaultCallback createCallback() {
        return new DefaultCallback<RecordEquipBean>() {
            @Override
            public void onFailure(String errorcode, String msg) {
                super.onFailure(errorcode, msg);
                mIsLoading = false;
                toastUtils.toast(msg);
            }

            @Override
            public void onSuccess(RecordEquipBean datas) {
                super.onSuccess(datas);
                // An empty list on page 1 means there are no records at all, so the list is hidden
                // behind the empty view. An empty later page falls through to the append branch
                // and inserts nothing.
                if (datas.getList().isEmpty() && EquipRecordFragment.this.page == 1) {
                    mConsumeList.setVisibility(View.GONE);
                    mEmptyData.setVisibility(View.VISIBLE);
                } else {
                    mConsumeList.setVisibility(View.VISIBLE);
                    mEmptyData.setVisibility(View.GONE);
                    if (mIsFirstLoading) {
                        // Replace path: clear, copy the new page in, then redraw everything with a
                        // full notify.
                        records.clear();
                        records.addAll(datas.getList());
                        mIsFirstLoading = false;
                        consumeAdapter.notifyDataSetChanged();
                    } else {
                        // Append path: the old size is where the new rows start. For example, 20
                        // existing and 10 new rows give notifyItemRangeInserted(20, 10).
                        int totalCount = records.size();
                        records.addAll(datas.getList());
                        consumeAdapter.notifyItemRangeInserted(totalCount, datas.getList().size());
                    }
                }
                // Tells the list whether this response came back empty.
                mConsumeList.onLoadComplete(datas.getList().isEmpty());
                mIsLoading = false;
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
