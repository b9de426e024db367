/*
 * Shows the signed-in user's collected videos as a paged list and lets the user select and remove
 * several of them at once. Pages come from the my_collection endpoint through reLoad and
 * getCollectList. Scrolling to the end, pull-to-refresh, the retry prompt and a bus event all
 * start a load. Edit mode, toggled by the toolbar button, reveals a bottom bar with select-all and
 * delete. The ids of checked items collect in mSelectList, and after a confirm dialog they are
 * posted to cancel_collection. A successful cancel leaves edit mode and reloads page one. The page
 * number, the edit flag, the select-all flag and the selection list are shared by every callback.
 */
package com.tencent.tv.qie.usercenter.collection.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.collection.adapter.VideoCollectAdapter;
import com.tencent.tv.qie.usercenter.collection.anim.PersonalLetterAnim;
import com.tencent.tv.qie.usercenter.collection.bean.VideoCollectbean;
import com.tencent.tv.qie.usercenter.collection.dialog.LoadingDialog;
import com.tencent.tv.qie.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.util.PixelUtl;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.BicycleLoadingLayout;
import tv.douyu.base.view.CustomSmoothRefreshLayout;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;

/**
 * 全部视频 - 收藏
 */
public class VideoCollectActivity extends SoraActivity {

    public ListViewPromptMessageWrapper mListViewPromptMessageWrapper = null;
    public VideoCollectAdapter mAdapter = null;
    /**
     * 1-based page requested next; load-more increments it before loading, and refresh paths reset
     * it to 1.
     */
    private int page = 1;
    RecyclerView mPullToRefreshListView;
    public List<VideoCollectbean> mList = null;
    private boolean mEditMode = false;  // 是否编辑状态
    private boolean mSelectAll = false; // 是否全选状态
    /**
     * Ids of the items currently checked; always cleared when edit mode toggles or a cancel
     * succeeds.
     */
    private List<String> mSelectList = null;
    private PersonalLetterAnim mPersonalLetterAnim = null;
    private ToastUtils mToastUtils = null;
    private LoadingDialog mLoadingDialog = null;
    /**
     * Measured height of the bottom bar, used as list bottom padding while editing.
     */
    private int mCancelLayoutHeight;
    TextView mBtnSelectAll;
    TextView mTvSelectSum;
    RelativeLayout mRlCancelFollow;//全选区域

    CustomSmoothRefreshLayout mRefreshLayout;
    private Map<String, String> mUmengMap;

    /**
     * Callback for the batch cancel request; both outcomes dismiss the loading dialog opened by
     * cancelFollow.
     */
    private QieEasyListener cancelCollectCallback() {
        return new QieEasyListener<String>() {
            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                mLoadingDialog.dismiss();
                mToastUtils.toast(getResources().getString(R.string.fail_collect));
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                mLoadingDialog.dismiss();
                String msg = result.getData();
                mToastUtils.toast(msg);
                mSelectList.clear();
                setCancelBtnTxt(mSelectList.size());
                // Forcing the flag to true first makes the toggle in setEditMode always land on
                // "not editing", whatever the state was.
                mEditMode = true;
                setEditMode();
                // Reloading from page one replaces the adapter data, so removed videos disappear
                // from the list.
                page = 1;
                reLoad(true, true);
            }
        };
    }

    /**
     * 批量取消视频收藏
     */
    private void cancelFollow() {
        // Shows a blocking progress dialog until cancelCollectCallback dismisses it.
        mLoadingDialog.showProgressDialog(getResources().getString(R.string.canceling_collect));
        mUmengMap.clear();
        for (String selectva : mSelectList) {
            mUmengMap.put("vid", selectva);
        }
        MobclickAgent.onEvent(this, "mine_collection_cancel", mUmengMap);
        // Selected ids are sent as one comma-joined string, e.g. ids "a" and "b" become "a,b".
        String ids = StringUtils.join(mSelectList.toArray(), ",");
        QieNetClient.getIns().put("video_ids", ids).POST("api/video_app_user/cancel_collection", cancelCollectCallback());
    }

    private void initViews() {
        mPullToRefreshListView = findViewById(R.id.listview);
        mBtnSelectAll = findViewById(R.id.btn_select_all);
        mTvSelectSum = findViewById(R.id.tv_select_sum);
        mRlCancelFollow = findViewById(R.id.layout_cancel_follow);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        // The bottom-bar delete label acts as the delete button.
        mTvSelectSum.setOnClickListener(v -> {
            OnCancelClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mBtnSelectAll.setOnClickListener(v -> {
            OnSelectAllClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Updates the bottom bar from a selected count: the select-all label flips when every loaded
     * item is selected, and the delete label turns bold and shows the count when at least one is
     * selected.
     */
    private void setCancelBtnTxt(int roomSum) {
        int size = mAdapter.getData().size();
        // Compares against loaded items only; with 0 items and 0 selected this also picks the
        // cancel-all label.
        if (roomSum == size) {
            mBtnSelectAll.setText(getString(R.string.cancel_allchoice));
        } else {
            mBtnSelectAll.setText(getString(R.string.allchoice));
        }
        if (roomSum > 0) {
            mTvSelectSum.setTextColor(ContextCompat.getColor(this, R.color.personal_letter_title));
            mTvSelectSum.setText(String.format(getString(R.string.collect_delete), roomSum));
            mTvSelectSum.setTypeface(null, Typeface.BOLD);
        } else {
            mTvSelectSum.setTextColor(ContextCompat.getColor(this, R.color.text_color_grey));
            mTvSelectSum.setText(getResources().getString(R.string.follow_delete));
            mTvSelectSum.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Toggles edit mode; the selection and select-all flag are reset first, so both directions
     * start with nothing selected.
     */
    private void setEditMode() {
        mSelectList.clear();
        mSelectAll = false;
        setCancelBtnTxt(mSelectList.size());
        mEditMode = !mEditMode;
        if (mEditMode) {
            btnRight.setText(getResources().getString(R.string.cancel));
            mRlCancelFollow.setAnimation(mPersonalLetterAnim.getBottomViewAnimIn());
            mRlCancelFollow.setVisibility(View.VISIBLE);

            // Overrides the label setCancelBtnTxt chose, which reads cancel-all when the list is
            // empty, since 0 selected equals 0 items.
            mBtnSelectAll.setText(getString(R.string.allchoice));
            // Pull-to-refresh is disabled while editing so a reload cannot replace items under an
            // active selection.
            mRefreshLayout.setDisableRefresh(true);
        } else {
            btnRight.setText(getResources().getString(R.string.txt_edit));
            mRlCancelFollow.setAnimation(mPersonalLetterAnim.getBottomViewAnimOut());
            mRlCancelFollow.setVisibility(View.GONE);
            mRefreshLayout.setDisableRefresh(false);
            // Leaving edit mode clears each item's check flag so rows render unchecked next time.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                VideoCollectbean item1 = mAdapter.getItem(i);

                if (item1 != null)
                    item1.setIsCheck(false);

            }
        }
        // The adapter decides from this flag whether rows show checkboxes.
        mAdapter.setEditMode(mEditMode);
    }

    /**
     * 全选
     */
    public void OnSelectAllClick() {
        // Select-all toggles, then rebuilds the selection from scratch: all loaded item ids when
        // on, empty when off.
        mSelectAll = !mSelectAll;
        if (mSelectAll) {
            mBtnSelectAll.setText(getString(R.string.cancel_allchoice));
        } else {
            mBtnSelectAll.setText(getString(R.string.allchoice));
        }
        mSelectList.clear();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            VideoCollectbean item12 = mAdapter.getItem(i);
            if (item12 != null) {
                if (mSelectAll) {
                    mSelectList.add(item12.getId());
                }
                item12.setIsCheck(mSelectAll);
            }
        }
        setCancelBtnTxt(mSelectList.size());
        // Full refresh so every row's checkbox matches the new check flags.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 取消收藏
     */
    public void OnCancelClick() {
        // With nothing selected only a toast is shown; otherwise the confirm dialog shows the
        // count between two string resources.
        if (mSelectList.size() > 0) {
            showWarningDialog(getResources().getString(R.string.sure_uncollect) + mSelectList.size()
                    + getResources().getString(R.string.how_collect));
        } else {
            mToastUtils.toast(getResources().getString(R.string.choice_collect));
        }
    }

    /**
     * Posts the page number and merges the reply into the adapter; page 1 replaces the data, later
     * pages append.
     */
    public void getCollectList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        QieNetClient.getIns().put("page", String.valueOf(page))
                .POST("api/video_app_user/my_collection", new QieEasyListener<List<VideoCollectbean>>(this) {

                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<VideoCollectbean>> result) {
                        mAdapter.loadMoreComplete();
                        List<VideoCollectbean> data = result.getData();
                        // A page with fewer than 20 items, or no data, is taken as the last page;
                        // e.g. 15 items stops further load-more.
                        if (data == null || data.size() < 20) {
                            mAdapter.loadMoreEnd(true);
                        }
                        // Ends the pull-to-refresh header animation if this load came from a pull.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.refreshComplete();
                        }
                        if (page == 1) {
                            mAdapter.setNewData(data);
                        } else {
                            // A null later page adds nothing but still ends load-more through the
                            // check above.
                            if (data != null) {
                                mAdapter.addData(data);
                            }
                        }
                        // An empty first page leaves edit mode by setting the flag directly,
                        // without toggling through setEditMode(), and shows the empty prompt.
                        if (page == 1 && data != null && data.isEmpty()) {
                            mAdapter.loadMoreEnd(true);
                            mEditMode = false;
                            mSelectList.clear();
                            mSelectAll = false;
                            mAdapter.setEditMode(false);
                            mRefreshLayout.setDisableRefresh(false);
                            btnRight.setText(getResources().getString(R.string.txt_edit));
                            btnRight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black));
                            mRlCancelFollow.setVisibility(View.GONE);
                            mListViewPromptMessageWrapper.showEmptyMessage(getString(R.string.video_list_empty));
                        } else {
                            // The toolbar button is set back to black text on every successful
                            // load.
                            btnRight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black));
                        }
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<List<VideoCollectbean>> result) {
                        // On failure, edit mode is left and the selection is cleared. The bar is
                        // hidden, and the empty prompt is shown when no items are loaded.
                        if (mEditMode) {
                            // setEditMode also clears the check flags, so it runs only when
                            // currently editing.
                            setEditMode();
                        }
                        mEditMode = false;
                        btnRight.setText(getResources().getString(R.string.txt_edit));
                        btnRight.setTextColor(ContextCompat.getColor(VideoCollectActivity.this, R.color.color_black));
                        mRlCancelFollow.setVisibility(View.GONE);
                        mAdapter.loadMoreComplete();
                        mAdapter.loadMoreEnd(true);
                        // A failure on a later page keeps already loaded items visible instead of
                        // the empty prompt.
                        if (mAdapter.getData().isEmpty()) {
                            mListViewPromptMessageWrapper.showEmptyMessage(getString(R.string.video_list_empty));
                        }
                    }
                });
    }

    /**
     * Sets up helpers, the adapter and the prompt wrapper, then starts the first load; the views
     * must be bound by initViews before anything else here uses them.
     */
    @Override
    public void initView() {
        initViews();
        mUmengMap = new HashMap<>(5);
        mToastUtils = ToastUtils.getInstance();
        mLoadingDialog = new LoadingDialog(this);
        mPersonalLetterAnim = new PersonalLetterAnim(this);
        mSelectList = new ArrayList<>();
        mList = new ArrayList<>();
        mAdapter = new VideoCollectAdapter(mPersonalLetterAnim);
        mPullToRefreshListView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mPullToRefreshListView);
        mAdapter.setEnableLoadMore(true);
        // Load-more bumps the page first; reLoad undoes the bump if the network is unavailable.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                reLoad(false,false);
            }
        }, mPullToRefreshListView);

        // Tapping the error or empty prompt retries from page one with the loading prompt.
        mListViewPromptMessageWrapper = new ListViewPromptMessageWrapper(getActivity(), v -> {
            reLoad(true, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }, mPullToRefreshListView);
        mListViewPromptMessageWrapper.setEmptyMessage("还没有收藏任何视频");
        mListViewPromptMessageWrapper.setEmptyIcon(R.drawable.icon_qie_empty);
        mListViewPromptMessageWrapper.getmEmptyLayout().setShowEmptyButton(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The network is checked before either branch, so even checking a row is refused
                // while offline.
                if (!((SoraApplication) getActivity().getApplication()).isNetworkAvailable()) {
                    ToastUtils.getInstance().toast(getString(R.string.network_disconnect));
                    return;
                }
                VideoCollectbean item = mAdapter.getItem(position);
                if (item == null) {
                    mToastUtils.toast(getResources().getString(R.string.data_error));
                    return;
                }
                // In edit mode a tap toggles the row checkbox and mirrors it into the item and the
                // selection list; otherwise the player opens at this position with the item id.
                if (mEditMode) {
                    CheckBox checkBox = view.findViewById(R.id.checkBox_follow);
                    checkBox.setChecked(!checkBox.isChecked());
                    item.setIsCheck(checkBox.isChecked());
                    selectFlag(checkBox.isChecked(), item.getId());
                } else {
                    MobclickAgent.onEvent(VideoCollectActivity.this, "record_video_details_open","5");
                    DemandPlayerActivity.jump("视频收藏", position,item.getId());
                }

            }
        });
        // Initial load: reset to page one and show the loading prompt.
        reLoad(true, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_video);
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Relies on mRlCancelFollow already being bound, since it is read here after creation.
        ViewTreeObserver vto = mRlCancelFollow.getViewTreeObserver();
        if (vto.isAlive()) {
            // Runs on every layout pass, so the list's bottom padding follows the bar's visibility
            // as edit mode changes, keeping the last rows above the bar.
            vto.addOnGlobalLayoutListener(() -> {
                mCancelLayoutHeight = mRlCancelFollow.getHeight();
                if (mEditMode) {
                    // When the bar has not been laid out yet its height reads 0, so a fixed
                    // padding of 240 pixels is used instead.
                    if (mCancelLayoutHeight == 0) {
                        mCancelLayoutHeight = 240;
                    }
                    mPullToRefreshListView.setPadding(0, 0, 0, mCancelLayoutHeight);
                } else {
                    mPullToRefreshListView.setPadding(0, 0, 0, 0);
                }
            });
        }
        // Another screen can post this event; the list reloads from page one and the adapter keeps
        // the current edit flag.
        LiveEventBus.get("event_updata_collect").observe(this, o -> {
            reLoad(true, true);
            mAdapter.setEditMode(mEditMode);
        });
        BicycleLoadingLayout header = new BicycleLoadingLayout(getContext());
        header.setPadding(0, PixelUtl.dp2px(this, 16), 0, PixelUtl.dp2px(this, 16));
        mRefreshLayout.setHeaderView(header);
        // Pull-to-refresh reloads page one without the full-screen loading prompt, as the header
        // already shows progress.
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefreshing() {
                page = 1;
                reLoad(false, true);
            }

            @Override
            public void onLoadingMore() {
            }
        });

    }

    /**
     * isChange resets to page one and shows the loading prompt; isRefresh makes getCollectList
     * reset the page; both false means load-more.
     */
    public void reLoad(boolean isChange, boolean isRefresh) {
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast(getString(R.string.network_disconnect));
            mRefreshLayout.refreshComplete();
            // Only a load-more is undone: e.g. page 4 requested offline returns to 3 and the
            // adapter shows its retry footer.
            if (!isChange && !isRefresh) {
                page--;
                mAdapter.loadMoreFail();
            }
            // The error prompt is shown on every offline attempt, including load-more.
            mListViewPromptMessageWrapper.showErrorData();
            return;
        }
        if (isChange) {
            page = 1;
            mListViewPromptMessageWrapper.showLoadingData();
        }
        getCollectList(isRefresh);
    }

    /**
     * 更新选中列表
     */
    public void selectFlag(boolean select, String fansId) {
        // Adds or removes the id and refreshes the bar only when the list actually changed.
        List<String> list = mSelectList;

        if (select) {
            boolean add = list.add(fansId);
            if (add) {
                setCancelBtnTxt(mSelectList.size());
            }
        } else {
            boolean remove = list.remove(fansId);
            if (remove) {
                setCancelBtnTxt(mSelectList.size());
            }
        }
        // Recomputed so the next select-all click acts correctly; e.g. checking the last of 3
        // loaded items by hand makes it true, so that click clears all.
        mSelectAll = mSelectList.size() == mAdapter.getData().size();
    }

    @Override
    public void setToolBarInfo() {
        super.setToolBarInfo();
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(getResources().getString(R.string.txt_edit));
        btnRight.setTextColor(ContextCompat.getColor(VideoCollectActivity.this, R.color.color_black));
        btnRight.setOnClickListener(v -> {
            MobclickAgent.onEvent(VideoCollectActivity.this, "mine_collection_manage");
            // With no items, the button does nothing unless already editing, so an empty list can
            // still leave edit mode.
            if (mAdapter.getData().size() == 0 && !mEditMode) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            setEditMode();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 创建dialog
     */
    public void showWarningDialog(String msg) {
        MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.setMessage(msg);
        myAlertDialog.setNegativeBtn(getResources().getString(R.string.cancel));
        myAlertDialog.setPositiveBtn(getResources().getString(R.string.determine));
        myAlertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                cancelFollow();
            }

            @Override
            public void negativeEvent() {
            }
        });
        myAlertDialog.show();
    }


}
