/*
 * Shows one user's consumption records for a given year and month in a RecyclerView, switching to
 * a "no data" text when the chosen list is empty. Arguments give the type, year and month.
 * Creating the view binds it and requests page "0". Becoming visible repeats the request when the
 * network is up and year and month are set. A successful response is posted on EventBus and then
 * rendered, and a failure shows the server's message as a toast.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;

import de.greenrobot.event.EventBus;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.ConsumeAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.model.bean.ConsumeBean;

/**
 * 消费记录fragment
 */

public class ConsumeRecordFragment extends SoraFragment {

    /**
     * Both views are filled by ButterKnife.bind in onCreateView and are null until then.
     */
    @BindView(R.id.tv_nodata)
    TextView mTvNodata;
    @BindView(R.id.rv_consume)
    RecyclerView mRvConsume;

    /**
     * type stays -1 until onCreate reads it. Value 0 shows the egan list and 1 the edan list; any
     * other value renders nothing, though the bean is still posted.
     */
    private int type = -1;
    private ConsumeAdapter adapter;
    private ToastUtils toastUtils;
    /**
     * year and month start from the arguments and are replaced by each loadData call, so later
     * visibility reloads use the latest pair.
     */
    private String year;
    private String month;

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, which newInstance ensures. A fragment created without
        // arguments fails here.
        type = getArguments().getInt("type");
        year = getArguments().getString("year");
        month = getArguments().getString("month");
        toastUtils = ToastUtils.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // This calls the base class's four-argument onCreateView with this fragment's layout id.
        View view = onCreateView(inflater, container, null, R.layout.fragment_consume_record);
        // The current base binds no views: bind them here, before initView uses them.
        ButterKnife.bind(this, view);
        // The first request goes out as soon as the view exists. setUserVisibleHint can send
        // another for the same month when the page becomes visible.
        requestConsumeRecord(year, month, "0");
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded is required because getString and mActivity need an attached fragment.
        if (isVisibleToUser && isAdded()) {
            if (!SoraApplication.getInstance().isNetworkAvailable()) {
                // With no network the fragment toasts and returns without requesting.
                toastUtils.toast(getString(com.torvevia.task.R.string.network_disconnect));
                return;
            }
            // Reloads only when both year and month are non-empty. An empty pair means no request
            // at all.
            if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month)) {
                loadData(year, month, "0");
            }
        }
    }

    /**
     * Values are stored in the argument bundle rather than in fields, so onCreate reads them again
     * when the fragment is recreated.
     */
    public static ConsumeRecordFragment newInstance(int type, String year, String month) {
        ConsumeRecordFragment f = new ConsumeRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("year", year);
        bundle.putString("month", month);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter starts empty. Rows arrive later through setDatas in renderConsumeBean.
        adapter = new ConsumeAdapter(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvConsume.setLayoutManager(layoutManager);
        mRvConsume.setAdapter(adapter);
    }

    /**
     * The page is passed through as a string, and the first page is "0".
     */
    public void loadData(String year, String month, String page) {
        this.year = year;
        this.month = month;
        requestConsumeRecord(year, month, page);
    }

    private void renderConsumeBean(ConsumeBean bean) {
        // The whole bean is posted before the type switch, so subscribers receive it whichever
        // list this fragment shows.
        EventBus.getDefault().post(bean);
        switch (type) {
            case 0:
                // With type 1 and an edan list of 5 entries, case 1 hides the no-data text, shows
                // the list and gives the adapter those 5 rows with type 1. An empty list shows
                // only the text.
                if (bean.transaction.egan.data.isEmpty()) {
                    mTvNodata.setVisibility(View.VISIBLE);
                    mRvConsume.setVisibility(View.GONE);
                } else {
                    mTvNodata.setVisibility(View.GONE);
                    mRvConsume.setVisibility(View.VISIBLE);
                    adapter.setDatas(bean.transaction.egan.data);
                    adapter.setType(0);
                }

                break;
            case 1:
                if (bean.transaction.edan.data.isEmpty()) {
                    mTvNodata.setVisibility(View.VISIBLE);
                    mRvConsume.setVisibility(View.GONE);
                } else {
                    mTvNodata.setVisibility(View.GONE);
                    mRvConsume.setVisibility(View.VISIBLE);
                    adapter.setDatas(bean.transaction.edan.data);
                    adapter.setType(1);
                }
                break;
        }
    }

    private void requestConsumeRecord(String year, String month, String page) {
        // The callback reports to this fragment: success renders the bean, and failure toasts the
        // message.
        APIHelper.getSingleton().getConsumeRecord(mActivity, year, month, page, new DefaultCallback<ConsumeBean>() {
            @Override
            public void onSuccess(ConsumeBean o) {
                super.onSuccess(o);
                renderConsumeBean(o);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // The toast text is the msg from the failure callback as it comes.
                toastUtils.toast(msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
