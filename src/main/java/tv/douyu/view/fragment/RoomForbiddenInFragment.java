/*
 * Shows the paged list of users barred from one room and lets each one be removed. The first time
 * the fragment becomes visible, loadData creates a fragment-scoped RoomManagerViewModel,
 * subscribes handleBlackNameResult to its list data, and requests page 1. Scrolling to the end
 * raises page and sends another request, and its result arrives through the same observer.
 * handleBlackNameResult fills or extends the adapter, works out the total page count and closes
 * load-more. The adapter's delete button calls an activity-scoped view model and removes the row
 * locally on success.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.room.RoomManagerViewModel;
import com.tencent.tv.qie.util.ViewModelProviders;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tv.douyu.base.util.ToastUtil;
import tv.douyu.misc.search.DividerItemDecoration;
import tv.douyu.model.bean.BlackNameBean;
import tv.douyu.model.bean.RoomBlackNameListBean;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;

/**
 * 被禁房间
 */
public class RoomForbiddenInFragment extends SoraFragment {
    /**
     * Static, so every instance reads the value from the most recent newInstance call. While it is
     * null, no list or page request is sent.
     */
    public static String roomId;
    public RecyclerView recyclerView;
    public RoomForbiddenInAdapter adapter;
    public ListViewPromptMessageWrapper promptWrapper;
    public RoomManagerViewModel viewModel;
    /**
     * Page number sent with each request; it starts at 1 and grows by one on each load-more
     * callback.
     */
    public int page = 1;
    /**
     * Cleared after the first visible-hint call so that the initial load runs once.
     */
    public boolean firstLoad = true;
    /**
     * Shows the loading prompt, then builds the view model on first use. The null check registers
     * the observer only once, so a repeat call (the error retry button) sends a new request for
     * the current page without adding a second subscriber.
     */
    private void loadData() {
        promptWrapper.showLoadingData();
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(RoomManagerViewModel.class);
            viewModel.getRoomBlackNameDataList().observe(this,this::handleBlackNameResult);
        }
        if (roomId != null) {
            viewModel.getRoomBlackNameList(roomId, page,"3");
        }
    }

    /**
     * Receives every page result, whether first or load-more. loadMoreComplete runs first so the
     * adapter leaves its loading footer before the outcome decides whether more pages exist.
     */
    private void handleBlackNameResult(QieResult<RoomBlackNameListBean> result) {

        adapter.loadMoreComplete();
        if (result != null && result.getError() == 0) {
            RoomBlackNameListBean data = result.getData();
            int count = data.getCount();
            List<BlackNameBean> blackNameBeans = data.getList();
            // An empty adapter means the data replaces the list; otherwise the new page is
            // appended after the existing rows.
            if (adapter.getData().isEmpty()) {
                adapter.setNewData(blackNameBeans);
            } else {
                adapter.addData(blackNameBeans);
            }
            if (adapter.getData().isEmpty()) {
                promptWrapper.showEmptyMessage(getString(R.string.recorder_no_data));
                return;
            } else {
                // 每页 10 条，计算总页数
                int per = count % 10;
                int allPage = (count/10);
                if (per != 0) {
                    allPage +=1;
                }
                // Ends load-more once a page comes back empty or the last computed page has
                // arrived, for example page 3 of 3.
                if (blackNameBeans.isEmpty() || page == allPage) {
                    adapter.loadMoreEnd();
                }
            }

        } else {
            // A null result or a non-zero error code shows the error view, whose retry button
            // calls loadData, and closes load-more.
            promptWrapper.showErrorData();
            adapter.loadMoreEnd();
        }

    }

    /**
     * Passes the room id through the static field rather than fragment arguments.
     */
    public static RoomForbiddenInFragment newInstance(String rid) {
        RoomForbiddenInFragment frag = new RoomForbiddenInFragment();
        roomId = rid;
        return frag;
    }

    @Override
    public void initView() {

        // The retry listener reruns loadData, which shows the loading state again before
        // requesting.
        promptWrapper = new ListViewPromptMessageWrapper(mActivity, v -> {
            loadData();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }, recyclerView);

        adapter = new RoomForbiddenInAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        adapter.setEnableLoadMore(true);
        // Uses the view model created in loadData, so a load-more request needs loadData to have
        // run first. Its result reaches handleBlackNameResult through the observer registered
        // there.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page += 1;
                if (roomId != null) {
                    viewModel.getRoomBlackNameList(roomId, page, "3");
                }
            }
        }, recyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView(inflater, container, null, R.layout.fragment_room_forbidden_in);
        // initView reads recyclerView, so it relies on this assignment having already happened.
        recyclerView = view.findViewById(R.id.manage_list);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first load waits until the fragment is reported visible to the user.
        if (isVisibleToUser && firstLoad) {
            loadData();
            firstLoad = false;
        }
    }

    /**
     * Inner class, so its delete handler can reach the fragment's roomId, adapter and
     * promptWrapper.
     */
    public class RoomForbiddenInAdapter extends BaseQuickAdapter<BlackNameBean, BaseViewHolder> {
        public final SimpleDateFormat dateFormat;

        public RoomForbiddenInAdapter() {
            super(R.layout.item_room_forbidden_in);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }

        @Override
        public void convert(BaseViewHolder helper, BlackNameBean item) {
            helper.setText(R.id.manage_name, item.getNickname());
            // expireAt is treated as seconds; multiplying by 1000L gives the milliseconds Date
            // expects and keeps the product in long arithmetic.
            helper.setText(R.id.manage_time, "至" + dateFormat.format(new Date(item.getExpireAt() * 1000L)));
            // The listener is rebound on every bind, so a recycled row acts on its current item.
            helper.getView(R.id.manage_operation).setOnClickListener(view -> {
                onDeleteClick(item, view);
            });
        }

        @SensorsDataInstrumented
        public final void onDeleteClick(BlackNameBean item, View view) {
            ViewModelProviders.of(getActivity())
                    .get(RoomManagerViewModel.class)
                    .deleteBlackName(roomId, item.getUid(),"3",new QieEasyListener2<String>() {
                        @Override
                        public void onFailure(@NotNull QieResult<String> result) {
                            super.onFailure(result);
                            ToastUtil.getInstance().showNewToast(result.getMsg());
                        }

                        @Override
                        public void onQieSuccess(@NotNull QieResult<String> result) {
                            ToastUtil.getInstance().showNewToast("解除禁入成功");
                            // remove(Object) drops the first element equal to item;
                            // notifyDataSetChanged then redraws every row.
                            RoomForbiddenInAdapter.this.getData().remove(item);
                            RoomForbiddenInAdapter.this.notifyDataSetChanged();
                            // adapter is the fragment's field, the same object as this adapter
                            // once initView has run.
                            if (adapter.getData().isEmpty()) {
                                promptWrapper.showEmptyMessage(getString(R.string.recorder_no_data));
                            }
                        }
                    });
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
