/*
 * Lists a room's administrators page by page and lets the user revoke one after confirming a
 * dialog. The room id comes from the arguments. The RoomAdminViewModel is fetched on the first
 * load, and the fragment starts observing its list and delete results at that point. Each list
 * result either seeds or extends the adapter and decides whether more pages remain from the total
 * count, at ten rows a page. A revoke saves the tapped row in selectedPosition before the request,
 * and the delete observer removes that row when the server reports success.
 */
package tv.douyu.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.info.adapter.RecorderManageAdminAdapter;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.ViewModelProviders;

import java.util.List;

import tv.douyu.RoomAdminViewModel;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.search.DividerItemDecoration;
import tv.douyu.model.bean.RecordRoomUserBean;
import tv.douyu.model.bean.RoomAdminListBean;
import tv.douyu.view.dialog.RoomAdminDialog;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;

/**
 * 房管列表
 */

public class RoomAdminFragment extends SoraFragment {


    public RecyclerView recyclerView;
    /**
     * One-based number of the page last requested; load-more increments it, and a retry reloads
     * that same page rather than page one.
     */
    public int page = 1;
    /**
     * Stays empty when no arguments were set; otherwise it is overwritten from them on every load.
     */
    public String roomId = "";
    public RecorderManageAdminAdapter adapter;
    public RoomAdminViewModel viewModel;
    public ListViewPromptMessageWrapper promptWrapper;
    /**
     * Row that the delete observer removes; it is set only when the dialog is confirmed.
     */
    public int selectedPosition;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View childView = onCreateView(inflater, container, null, R.layout.fragment_manage_room_controller);
        // initView uses this view, so it must run after this method.
        recyclerView = childView.findViewById(R.id.manage_list);
        return childView;
    }

    /**
     * 返回一个实例化对象
     */
    public static RoomAdminFragment newInstance(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        RoomAdminFragment fragment = new RoomAdminFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // 空布局处理
        promptWrapper = new ListViewPromptMessageWrapper(mActivity, view -> {
            loadData();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }, recyclerView);
        //列表处理
        adapter = new RecorderManageAdminAdapter(getString(R.string.cancel_roomcontrol));
        //列表操作
        adapter.setManageRoomListener(manageRoomListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getContext(), 1));
        adapter.setEnableLoadMore(true);
        // The load-more callback calls viewModel directly; the field is assigned by the loadData
        // call at the end of initView.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 滑动到底部加载数据
                page = page + 1;
                viewModel.getRoomAdminList(roomId, page);
            }
        });
        loadData();
    }

    /**
     * 数据处理
     */
    private void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("roomId");
        }
        // Observers are attached only the first time, so repeated loads or retries never add a
        // second subscription.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(RoomAdminViewModel.class);
            // delete data
            viewModel.getDeleteAdminData().observe(this, this::handleDeleteAdminResult);
            // list data
            viewModel.getRoomAdminDataList().observe(this, this::handleRoomAdminList);
        }

        promptWrapper.showLoadingData();
        viewModel.getRoomAdminList(roomId, page);
    }

    /**
     * put the result of delete admin operation ,then update UI
     */
    public final void handleDeleteAdminResult(QieResult result) {
        // Anything other than a non-null result with error code 0 counts as failure, and then only
        // a toast is shown.
        if (result != null && result.getError() == 0) {
            //delete success
            adapter.remove(selectedPosition);
            if (adapter.getData().isEmpty()) {
                promptWrapper.showEmptyMessage(getString(R.string.recorder_no_data));
            }
        } else {
            ToastUtils.getInstance().toast(R.string.recorder_cancel_error);
        }
    }

    /**
     * handle the list data
     */
    public final void handleRoomAdminList(QieResult result) {
        adapter.loadMoreComplete();
        if (result != null && result.getError() == 0) {
            RoomAdminListBean listBean = (RoomAdminListBean) result.getData();
            int count = listBean.getCount();
            List<RecordRoomUserBean> dataList = listBean.getList();
            // Rounds count up to whole pages of ten: count 25 gives 2 + 1 = 3 and count 30 gives
            // 3. Loading more is switched off when the page just loaded is the last one or came
            // back empty. A count of 0 gives 0 pages, so then only an empty list ends it.
            int pageCount = (count % 10) == 0 ? count / 10 : (count / 10) + 1;
            if (dataList.isEmpty() || page == pageCount) {
                adapter.loadMoreEnd();
            }
            // The first batch replaces the adapter data, and later batches are appended.
            if (adapter.getData().isEmpty()) {
                adapter.setNewData(dataList);
            } else {
                adapter.addData(dataList);
            }
            // Checked after the merge, so the empty prompt appears only when nothing has been
            // loaded at all.
            if (adapter.getData().isEmpty()) {
                promptWrapper.showEmptyMessage(getString(R.string.recorder_no_data));
            }
        } else {
            //request failed or no result
            adapter.loadMoreEnd();
            promptWrapper.showErrorData();
        }
    }

    /**
     * Opens one confirmation dialog per tapped row; cancelling sends nothing.
     */
    public RecorderManageAdminAdapter.ManageRoomListener manageRoomListener = new RecorderManageAdminAdapter.ManageRoomListener() {
        @Override
        public void onManageOperation(final RecordRoomUserBean bean, final int position) {
            RoomAdminDialog dialog = new RoomAdminDialog.Builder(getContext())
                    .setAdminDialogListener(new RoomAdminDialog.RoomAdminDialogListener() {
                        @Override
                        public void onPositiveClicked(DialogInterface dialog, int which) {
                            // Stored before the request because the delete observer has only this
                            // field to tell which row to drop.
                            selectedPosition = position;
                            // The uid is turned into a string by concatenation before it is sent.
                            viewModel.deleteRoomAdmin(bean.getUid() + "", roomId);
                        }

                        @Override
                        public void onNegativeClicker(DialogInterface dialog, int which) {

                        }
                    }).create(bean.getNickname(), getString(R.string.recorder_delete_room_admin));
            dialog.show();
        }
    };

}
