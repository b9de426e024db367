/*
 * Shows a pull-to-refresh list of exchange records for one reward type, chosen by the string that
 * newInstance stores in the arguments and onCreate reads back. onCreateView finds the three views
 * and starts the first load. initView wires the refresh gesture and the adapter, so it depends on
 * those view lookups having run. Each load picks one of two RecorderApiViewModel requests by
 * rewardType. Its callback stops the spinner, toggles the empty view and hands the records to the
 * adapter.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderApiViewModel;

import org.jetbrains.annotations.NotNull;

import tv.douyu.control.adapter.ExchangeRecordAdapter;
import tv.douyu.model.bean.ExchangeListBean;

public class ExchangeRecordFragment extends SoraFragment {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public ExchangeRecordAdapter adapter;
    public String rewardType; //0：荧光蛋 1 ：e赚

    /**
     * Stores the reward type under "mRewardType", the key onCreate reads back, so the two must
     * stay in step; arguments are kept when the fragment is recreated.
     */
    public static ExchangeRecordFragment newInstance(String rewardType) {
        Bundle args = new Bundle();
        args.putString("mRewardType", rewardType);
        ExchangeRecordFragment fragment = new ExchangeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View rootView) {
        // Fills the public view fields that initView and the load callbacks use, so this must run
        // before either of them.
        recyclerView = rootView.findViewById(R.id.rv_guess_record);
        emptyView = rootView.findViewById(R.id.rl_no_data);
        refreshLayout = rootView.findViewById(R.id.swipe_container);
    }

    @Override
    public void initView() {
        // Posted rather than set directly, so the spinner is turned on after the layout has been
        // laid out; the load callbacks turn it off again on success or on failure.
        refreshLayout.post(() -> {
            if (null != refreshLayout) {
                refreshLayout.setRefreshing(true);
            }
        });
        refreshLayout.setOnRefreshListener(this::refreshData);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pull distance, in pixels, before a refresh fires and calls refreshData.
        refreshLayout.setDistanceToTriggerSync(300);
        adapter = new ExchangeRecordAdapter(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Tells the RecyclerView that adapter changes never alter its own size, so it need not
        // re-measure itself on each update.
        recyclerView.setHasFixedSize(true);
    }

    // 刷新操作处理
    private void refreshData() {
        loadData();
    }

    private void loadData() {
        // Only "1" and "0" send a request; any other value, null included, leaves the spinner, the
        // list and the empty view untouched.
        if ("1".equals(rewardType)) {
            RecorderApiViewModel.Companion.get(this).getEganExchangeList(new RecorderApiViewModel.RecorderApiCallback<ExchangeListBean>() {
                @Override
                public void onSuccess(ExchangeListBean exchangeListBean) {
                    // Both callbacks stop the spinner; on failure the list and the empty view keep
                    // their previous state.
                    if (null != refreshLayout) {
                        refreshLayout.setRefreshing(false);
                    }
                    // An empty history shows the empty view, and the adapter still receives the
                    // empty list.
                    if (exchangeListBean.getCovnvert_history().isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    }else {
                        emptyView.setVisibility(View.GONE);
                    }
                    adapter.setDatas(exchangeListBean.getCovnvert_history());
                }

                @Override
                public void onFailure(int errorCode, @NotNull String message) {
                    if (null != refreshLayout) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            });
        } else if ("0".equals(rewardType)) {
            // Handled the same way as the branch above; only the request differs.
            RecorderApiViewModel.Companion.get(this).getEggExchangeList(new RecorderApiViewModel.RecorderApiCallback<ExchangeListBean>() {
                @Override
                public void onSuccess(ExchangeListBean exchangeListBean) {
                    if (null != refreshLayout) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (exchangeListBean.getCovnvert_history().isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    }else {
                        emptyView.setVisibility(View.GONE);
                    }
                    adapter.setDatas(exchangeListBean.getCovnvert_history());
                }

                @Override
                public void onFailure(int errorCode, @NotNull String message) {
                    if (null != refreshLayout) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments that newInstance sets, because getArguments() returns null for a
        // fragment created without them.
        rewardType = getArguments().getString("mRewardType");
        Log.e("onCreate", rewardType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = onCreateView(inflater, container, null, R.layout.fragment_exchange_record);
        initViews(rootView);
        // A request starts each time the view is created; its callback touches adapter and
        // emptyView, so both must exist by the time it returns.
        loadData();
        return rootView;
    }

    /**
     * This override and the two below only delegate to the base class; nothing here cancels a
     * pending request or clears the view fields.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
