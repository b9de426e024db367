/*
 * Shows a bottom dialog that lists the goods sold in a live room, fetched page by page through
 * ShopRoomViewModel. initView wires the list, the result observer and pull-to-refresh, then
 * requests page 1 as its last step. The page field is shared state: pull-to-refresh resets it to
 * 1, the adapter's load-more raises it, and the observer reads it to choose between replacing the
 * list and appending to it. Tapping a good's "see shop" button opens its link through an ARouter
 * route.
 */
package com.tencent.tv.qie.shopping.shop_in_room;

import android.os.Bundle;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.shopping.Good;
import com.tencent.tv.qie.util.ScreenUtil;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.util.PixelUtl;

import tv.douyu.base.BaseDialogFragment;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.BicycleLoadingLayout;
import tv.douyu.base.view.CustomSmoothRefreshLayout;

public class ShopRoomDialog extends BaseDialogFragment {
    RecyclerView shopList;
    CustomSmoothRefreshLayout refreshLayout;

    private String mShowStyle = "landscape";
    private ShopRoomAdapter shopAdapter;

    private int page = 1;
    private ShopRoomViewModel shopRoomViewModel;

    /**
     * Only creates the dialog and stores the room id in its arguments; the caller still has to
     * show the returned instance.
     */
    public static ShopRoomDialog show(String roomId) {
        ShopRoomDialog shopRoomDialog = new ShopRoomDialog();
        Bundle bundle = new Bundle();
        bundle.putString("room_id", roomId);
        shopRoomDialog.setArguments(bundle);
        return shopRoomDialog;
    }

    public void close() {
        dismiss();
    }


    @Override
    public int setLayoutId() {
        return R.layout.dialog_room_shop;
    }

    @Override
    public void initView() {
        super.initView();
        shopList = mRootView.findViewById(R.id.shopList);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        mRootView.findViewById(R.id.iv_btn_back).setOnClickListener(v -> {
            close();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        Bundle arguments = getArguments();
        String roomId = arguments.getString("room_id");

        shopAdapter = new ShopRoomAdapter();
        shopList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        shopAdapter.setEnableLoadMore(true);
        // The lambda reads shopRoomViewModel only when load-more fires, so it can be registered
        // before the view model is assigned below. The pre-increment sends the next page number
        // and also keeps it in page for the observer.
        shopAdapter.setOnLoadMoreListener(() -> {
            shopRoomViewModel.listByRoom(roomId, ++page);
        });
        shopAdapter.bindToRecyclerView(shopList);

        shopRoomViewModel = ViewModelProviders.of(this).get(ShopRoomViewModel.class);
        shopRoomViewModel.getGoodListData().observe(this, goodListResult -> {
            refreshLayout.refreshComplete();
            if (goodListResult.isOK()) {
                if (page == 1) {
                    if (goodListResult.getData().data == null || goodListResult.getData().data.size() == 0) {
                        // An empty first page shows the no-data view, and setNewData(null) clears
                        // any earlier rows so that view is visible.
                        shopAdapter.setEmptyView(R.layout.view_no_data);
                        shopAdapter.setNewData(null);
                    } else {
                        shopAdapter.setNewData(goodListResult.getData().data);
                    }
                } else {
                    // Load-more is ended only when a later page comes back empty, so the footer
                    // keeps asking for more while pages still have goods.
                    if (goodListResult.getData().data != null && goodListResult.getData().data.size() > 0) {
                        shopAdapter.addData(goodListResult.getData().data);
                        shopAdapter.loadMoreComplete();
                    } else {
                        shopAdapter.loadMoreEnd();
                    }
                }
            } else {
                ToastUtils.getInstance().showNewToast(goodListResult.getMsg());
                if (page == 1) {
                    refreshLayout.refreshComplete();
                    // A failed first page shows a different empty layout from the one used for an
                    // empty successful page.
                    shopAdapter.setEmptyView(com.tencent.tv.qie.R.layout.layout_shop_no_data);
                } else {
                    // Rolling page back makes the retry ask for the same page again. For example,
                    // if page 3 fails, page becomes 2 and the next load-more sends 3.
                    page--;
                    shopAdapter.loadMoreFail();
                }
            }
        });
        initSmoothRefreshLayout();

        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // A refresh always restarts from the first page, so the observer replaces the list
                // instead of appending to it.
                page = 1;
                shopRoomViewModel.listByRoom(roomId, page);
            }

            @Override
            public void onLoadingMore() {
            }
        });
        shopAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.seeShop) {
                Good item = (Good) adapter.getData().get(position);
                ARouter.getInstance().build("/app/recoweb")
                        .withString("url", item.goods_link_url)
                        .navigation();
            }
        });
        // Loads page 1 once every listener is wired; the result arrives through the observer
        // above.
        shopRoomViewModel.listByRoom(roomId, page);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, tv.douyu.base.R.style.MyDialogFragmentStyleWithoutDim);
    }

    @Override
    public void onStart() {
        super.onStart();
        // show() stores only room_id, so unless the arguments also carry "show_style" set to
        // "portrait", the landscape height below is used.
        mShowStyle = getArguments().getString("show_style", "landScape");
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        int screenHeight = ScreenUtil.getRealScreenSize(mActivity).y;
        int screenWidth = ScreenUtil.getRealScreenSize(mActivity).x;
        // The landscape height leaves out a full-width 16:9 area and the status bar. For example,
        // a 1920 px high, 1080 px wide screen and a 72 px status bar give 1920 - 607 - 72 = 1241 px.
        if (mShowStyle.equals("portrait")) {
            // Portrait uses a fixed height of 473 dp converted to pixels.
            mHeight = (int) Util.dip2px(mActivity,473 );
        } else {
            //横屏的高比
            mHeight = screenHeight - screenWidth * 9 / 16 - statusBarHeight;
        }
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.MyBottomDialog);

        // The height chosen above is applied with bottom gravity, so the dialog rises from the
        // bottom edge of the screen.
        mWindow.setLayout(mWidth, mHeight);
    }

    private void initSmoothRefreshLayout() {
        BicycleLoadingLayout bicycleLoadingLayout = new BicycleLoadingLayout(getContext());
        bicycleLoadingLayout.setPadding(0, PixelUtl.dp2px(getContext(), 16), 0, PixelUtl.dp2px(getContext(), 16));
        refreshLayout.setHeaderView(bicycleLoadingLayout);
        // Paging is driven by the adapter's load-more footer, so only pull-to-refresh is kept on
        // this layout.
        refreshLayout.setDisableLoadMore(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(false);
    }
}
