/*
 * Shows the user's goods as a paged, drag-sortable list with delete and edit actions, backed by
 * ShopListViewModel. Each action calls a view-model request, and the reply comes back through one
 * of three LiveData observers registered in onCreate; those observers update the adapter, the
 * refresh layout and the loading view. The page field is shared by the refresh, load-more and
 * observer code, and the list observer treats any reply as a first page whenever page is 1. A drag
 * records its start index and a snapshot of the data, so a move the server rejects can be undone
 * on screen.
 */
package com.tencent.tv.qie.shopping.shop_list;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.shopping.Good;
import com.tencent.tv.qie.util.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.util.PixelUtl;

import timber.log.Timber;

import tv.douyu.base.util.QieCustomLoaingView;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.BicycleLoadingLayout;
import tv.douyu.base.view.CustomSmoothRefreshLayout;
import tv.douyu.view.dialog.MyAlertDialog;

/**
 * 店铺（商品）列表管理
 */
@Route(path = "/shop/shop_list_setting")
public class ShopListActivity extends SoraActivity {
    /**
     * Page the next list reply belongs to. It is set to 1 before every reload and incremented
     * before each load-more request; the list observer reads it to decide between replacing and
     * appending.
     */
    private int page = 1;
    private QieCustomLoaingView qieCustomLoaingView;
    CustomSmoothRefreshLayout refreshLayout;
    RecyclerView shopList;
    private ShopAdapter shopAdapter;
    /**
     * Request code for the edit screen; a RESULT_OK return under it reloads the list from page 1.
     */
    public static final int REQUEST_REFRESH = 5;
    private ShopListViewModel shopListViewModel;

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    public void back() {
        finish();
    }

    public void edit() {
        // Opens the edit screen with no good attached and waits for a result under
        // REQUEST_REFRESH, so a saved change reloads the list.
        ARouter.getInstance().build("/shop/shop_edit").navigation(this, REQUEST_REFRESH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancel, leaves the current list as it is.
        if (requestCode == REQUEST_REFRESH && resultCode == RESULT_OK) {
            page = 1;
            shopListViewModel.loadList(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        shopList = findViewById(R.id.shopList);
        refreshLayout = findViewById(R.id.refreshLayout);

        findViewById(R.id.iv_btn_back).setOnClickListener(v -> back());
        findViewById(R.id.tv_date).setOnClickListener(v -> edit());

        qieCustomLoaingView = QieCustomLoaingView.getInstance().create(this);

        shopListViewModel = ViewModelProviders.of(this).get(ShopListViewModel.class);
        // A first page replaces the adapter data, and a later page is appended. An empty later
        // page calls loadMoreEnd, so the footer shows its end view and no further page is
        // requested.
        shopListViewModel.getGoodListData().observe(this, goodListQieResult -> {
            if (goodListQieResult.isOK()) {
                if (page == 1) {
                    refreshLayout.refreshComplete();
                    // A null or empty first page clears the list and shows the shop no-data
                    // layout.
                    if (goodListQieResult.getData().data == null || goodListQieResult.getData().data.size() == 0) {
                        shopAdapter.setEmptyView(R.layout.layout_shop_no_data);
                        shopAdapter.setNewData(new ArrayList<>());
                        return;
                    }
                    shopAdapter.setNewData(goodListQieResult.getData().data);
                } else {
                    if (goodListQieResult.getData().data != null && goodListQieResult.getData().data.size() > 0) {
                        shopAdapter.addData(goodListQieResult.getData().data);
                        shopAdapter.loadMoreComplete();
                    } else {
                        shopAdapter.loadMoreEnd();
                    }
                }
            } else {
                ToastUtils.getInstance().showNewToast(goodListQieResult.getMsg());
                // Only a failed first page stops the refresh spinner and shows the generic empty
                // view. A failed later page steps page back and marks load-more as failed.
                if (page == 1) {
                    refreshLayout.refreshComplete();
                    shopAdapter.setEmptyView(R.layout.view_no_data);
                } else {
                    page--;
                    shopAdapter.loadMoreFail();
                }
            }
        });

        // A successful delete resets to page 1 and reloads, rather than removing the row locally,
        // so the list is rebuilt from the server's reply.
        shopListViewModel.getDeleteResult().observe(this, new Observer<QieResult<String>>() {
            @Override
            public void onChanged(QieResult<String> stringQieResult) {
                // Dismisses the loading view shown when the delete or move was started, on success
                // and failure alike.
                qieCustomLoaingView.dismiss();
                if (stringQieResult.isOK()) {
                    page = 1;
                    shopListViewModel.loadList(1);
                    ToastUtils.getInstance().showNewToast("删除成功");
                } else {
                    ToastUtils.getInstance().showNewToast(stringQieResult.getMsg());
                }
            }
        });

        shopListViewModel.getMoveResult().observe(this, new Observer<QieResult<String>>() {
            @Override
            public void onChanged(QieResult<String> stringQieResult) {
                qieCustomLoaingView.dismiss();
                // On failure, move the row back from the recorded end position to its start
                // position, since the drag has already moved the row on screen.
                if (stringQieResult.getError() == 0) {
                    ToastUtils.getInstance().showNewToast("更新排序成功");
                } else {
                    ToastUtils.getInstance().showNewToast(stringQieResult.getMsg());
                    // For a drag from 3 to 1, this removes the row now at 1, reinserts it at 3,
                    // and reports the move so the RecyclerView animates it back.
                    shopAdapter.getData().add(movePosition, shopAdapter.getData().remove(targetPosition));
                    shopAdapter.notifyItemMoved(targetPosition, movePosition);
                }
            }
        });

        BicycleLoadingLayout headerView = new BicycleLoadingLayout(getContext());
        headerView.setPadding(0, PixelUtl.dp2px(getContext(), 16), 0, PixelUtl.dp2px(getContext(), 16));
        refreshLayout.setHeaderView(headerView);
        // Paging is handled by the adapter's footer, so the refresh layout only does
        // pull-to-refresh and onLoadingMore below stays empty.
        refreshLayout.setDisableLoadMore(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(false);
        refreshLayout.setEnableAutoRefresh(false);
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Page is reset before loading so the observer replaces the list instead of
                // appending to it.
                page = 1;
                shopListViewModel.loadList(page);
            }

            @Override
            public void onLoadingMore() {
            }
        });

        shopList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        shopAdapter = new ShopAdapter();
        shopAdapter.setEnableLoadMore(true);
        shopAdapter.setLoadMoreView(new ShopLoadMoreView());
        shopAdapter.setOnLoadMoreListener(() -> {
            // The pre-increment makes page name the page being requested; if that request fails,
            // the observer steps page back.
            shopListViewModel.loadList(++page);
        });

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragHelper());
        itemTouchHelper.attachToRecyclerView(shopList);
        shopAdapter.bindToRecyclerView(shopList);
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(shopAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(shopList);
        // Rows become draggable through mItemTouchHelper, and the listener set next turns a
        // finished drag into a sort request.
        shopAdapter.enableDragItem(mItemTouchHelper);
        shopAdapter.setOnItemDragListener(onItemDragListener);

        // First load, with page still at 1.
        shopListViewModel.loadList(page);
        shopAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The good is read at click time and captured as final, so the dialog callback deletes
            // this row's id even if it is confirmed later.
            final Good good = ((Good) adapter.getData().get(position));
            if (view.getId() == R.id.delete) {
                MyAlertDialog dialog = new MyAlertDialog(this);
                dialog.setMessage("是否删除此商品信息？");
                dialog.setPositiveBtn("确认");
                dialog.setNegativeBtn("取消");
                // Not cancelable, so the dialog closes only through one of its buttons.
                dialog.setCancelable(false);
                dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
                    @Override
                    public void positiveEvent() {
                        qieCustomLoaingView.show();
                        shopListViewModel.deleteGood(good.id);
                    }

                    @Override
                    public void negativeEvent() {

                    }
                });
                dialog.show();
            } else if (view.getId() == R.id.edit) {
                // Passes the good under the key "good" and uses the same request code, so a saved
                // edit also reloads page 1.
                ARouter.getInstance().build("/shop/shop_edit").withParcelable("good", good).navigation(this, REQUEST_REFRESH);
            }
        });
    }

    /**
     * Index where the drag started and index where the last sending drag ended; the move observer
     * uses both to undo a failed sort.
     */
    private int movePosition;
    private int targetPosition;

    /**
     * Copy of the adapter data taken at drag start, so ids are looked up in the order from before
     * the drag.
     */
    private List<Good> goods = new ArrayList<>();

    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Timber.d("onItemDragStart---->" + pos);
            // The copy is taken before the drag reorders the adapter's list. After the drop, index
            // pos in this copy holds the row that was displaced, not the dragged row.
            goods.clear();
            goods.addAll(shopAdapter.getData());
            movePosition = pos;
            // Pull-to-refresh is off during the drag so the drag gesture cannot also start a
            // reload; onItemDragEnd turns it back on.
            refreshLayout.setDisableRefresh(true);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            // Only logs positions; the local movePosition here hides the field, so the field is
            // left unchanged.
            int showPosition = source.getAdapterPosition();
            int movePosition = target.getAdapterPosition();
            Timber.d("showPosition---->" + showPosition + "   " + movePosition);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            // A row dropped where it started sends nothing. For a drag from 3 to 1: flag is -1,
            // targetSort is the id at index 1 of the snapshot and moveId is the id at index 3. A
            // drag from 1 to 3 gives flag 1.
            if (movePosition != pos && goods != null) {
                targetPosition = pos;
                int flag = movePosition > pos ? -1 : 1;
                int targetSort = goods.get(pos).id;
                int moveId = goods.get(movePosition).id;
                Timber.d("onItemDragEnd---->" + pos + "  " + moveId + "  " + movePosition + "   " + targetSort);
                qieCustomLoaingView.show();
                shopListViewModel.sortGood(flag, targetSort, moveId);
            }
            // Runs whether or not a sort request was sent.
            refreshLayout.setDisableRefresh(false);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
