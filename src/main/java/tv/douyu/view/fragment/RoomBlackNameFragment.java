/*
 * Lists a room's blacklisted users page by page and lets the user lift a ban after confirming a
 * dialog. Loading waits until the page first becomes visible: setUserVisibleHint runs loadData
 * once, and loadData needs the promptWrapper and adapter built in initView. The room id is read
 * from the arguments when present, and otherwise from the static field set by newInstance. List
 * results go through one observer on RoomManagerViewModel. Each unban request gets its own
 * callback, which removes the row saved in selectedPosition.
 */
package tv.douyu.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.info.adapter.RecorderManageBlackNameAdapter;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.room.RoomManagerViewModel;
import com.tencent.tv.qie.util.ViewModelProviders;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtil;
import tv.douyu.misc.search.DividerItemDecoration;
import tv.douyu.model.bean.BlackNameBean;
import tv.douyu.model.bean.RoomBlackNameListBean;
import tv.douyu.view.dialog.RoomAdminDialog;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;

/**
 * 黑名单列表
 */

public class RoomBlackNameFragment extends SoraFragment {

    /**
     * Static, so every instance shares the last value passed to newInstance. Each instance also
     * keeps its own value in the arguments, which is restored with the fragment.
     */
    public static String roomId;
    /**
     * One-based number of the page last requested; load-more increments it, and a retry reloads
     * that same page.
     */
    public int page = 1;
    public RecyclerView recyclerView;
    public RecorderManageBlackNameAdapter adapter;
    public int selectedPosition;
    public RoomManagerViewModel viewModel;
    public ListViewPromptMessageWrapper promptWrapper;
    /**
     * Cleared after the first visible load, so later visibility changes do not fetch again.
     */
    public boolean pendingLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View childView = onCreateView(inflater, container, null, R.layout.fragment_manage_room_controller);
        // initView relies on this view, so it must run after this method.
        recyclerView = childView.findViewById(R.id.manage_list);
        return childView;
    }

    /**
     * 返回一个实例化对象
     */
    public static RoomBlackNameFragment newInstance(String roomId) {
        RoomBlackNameFragment.roomId = roomId;
        RoomBlackNameFragment fragment = new RoomBlackNameFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    private String getRoomId() {
        Bundle args = getArguments();
        // Prefers the argument value and falls back to the static field, also when arguments exist
        // but lack the key; the result may still be null, and callers then skip the request.
        return args != null ? args.getString("roomId", roomId) : roomId;
    }

    @Override
    public void initView() {
        //空布局
        promptWrapper = new ListViewPromptMessageWrapper(mActivity, view -> {
            loadData();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }, recyclerView);
        // 列表处理
        adapter = new RecorderManageBlackNameAdapter();
        adapter.setOnDelBlackNameListener(delBlackNameListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getContext(), 1));
        adapter.setEnableLoadMore(true);
        // Uses the viewModel assigned in loadData, so load-more and unban both depend on loadData
        // having run first.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page = page + 1;
                // Without a room id the page number still goes up, but nothing is requested.
                if (getRoomId() != null) {
                    viewModel.getRoomBlackNameList(getRoomId(), page, "2");
                }
            }
        }, recyclerView);
    }

    /**
     * 数据初始化
     */
    private void loadData() {
        promptWrapper.showLoadingData();
        // Fetched again on every load; removing this owner's observers first keeps retries from
        // stacking duplicate handlers on the same data.
        viewModel = ViewModelProviders.of(this).get(RoomManagerViewModel.class);
        viewModel.getRoomBlackNameDataList().removeObservers(this);
        viewModel.getRoomBlackNameDataList().observe(this, this::handleBlackNameList);
        // The request is skipped when no room id is known.
        if (getRoomId() != null) {
            viewModel.getRoomBlackNameList(getRoomId(), page, "2");
        }
    }

    /**
     * handle the list
     */
    private void handleBlackNameList(QieResult result) {
        adapter.loadMoreComplete();
        if (result != null && result.getError() == 0) {
            RoomBlackNameListBean data = (RoomBlackNameListBean) result.getData();
            int count = data.getCount();
            List<BlackNameBean> dataList = data.getList();
            // The first batch replaces the adapter data, and later batches are appended.
            if (adapter.getData().isEmpty()) {
                adapter.setNewData(dataList);
            } else {
                adapter.addData(dataList);
            }
            // An empty adapter shows the empty prompt instead of ending load-more. Otherwise the
            // page count rounds up in tens: count 23 gives 2 + 1 = 3, so the third page, or any
            // empty batch, ends paging.
            if (adapter.getData().isEmpty()) {
                promptWrapper.showEmptyMessage(getString(R.string.recorder_no_data));
            } else if (dataList.isEmpty()
                    || page == (count % 10 == 0 ? count / 10 : count / 10 + 1)) {
                adapter.loadMoreEnd();
            }
        } else {
            // A failure shows the error prompt and stops further load-more requests.
            promptWrapper.showErrorData();
            adapter.loadMoreEnd();
        }
    }

    /**
     * 列表操作监听
     */
    public RecorderManageBlackNameAdapter.DelBlackNameListener delBlackNameListener = new RecorderManageBlackNameAdapter.DelBlackNameListener() {
        @Override
        public void onDelBlackName(final BlackNameBean bean, final int position) {
            RoomAdminDialog dialog = new RoomAdminDialog.Builder(getContext())
                    .setAdminDialogListener(new RoomAdminDialog.RoomAdminDialogListener() {
                        @Override
                        public void onPositiveClicked(DialogInterface dialog, int which) {
                            // Stored before the request because the success callback below reads
                            // it to remove the row; a later confirmation overwrites it.
                            selectedPosition = position;
                            // The "2" passed here is the same value the list requests send.
                            viewModel.deleteBlackName(getRoomId(), bean.getUid(), "2", new QieEasyListener2<String>() {
                                @Override
                                public void onFailure(@NotNull QieResult<String> qieResult) {
                                    // On failure the row stays, and the server's message is shown.
                                    super.onFailure(qieResult);
                                    ToastUtil.getInstance().showNewToast(qieResult.getMsg());
                                }

                                @Override
                                public void onQieSuccess(@NotNull QieResult<String> result) {
                                    // After the row is removed, an empty adapter switches to the
                                    // empty prompt.
                                    adapter.remove(selectedPosition);
                                    if (adapter.getData().isEmpty()) {
                                        promptWrapper.showEmptyMessage(getString(R.string.recorder_no_data));
                                    }
                                }
                            });
                        }

                        @Override
                        public void onNegativeClicker(DialogInterface dialog, int which) {

                        }
                    }).create(bean.getNickname(), getString(R.string.recorder_delete_black_name_or_not));
            dialog.show();
        }
    };

    /**
     * 是否需要加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the first load when the page becomes visible and later hints do nothing; loadData
        // calls into promptWrapper, so initView must already have run.
        if (isVisibleToUser && pendingLoad) {
            loadData();
            pendingLoad = false;
        }
    }
}
