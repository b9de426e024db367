/*
 * Shows a paged list of video entries fetched with getMyCollectData in a pull-to-refresh list, and
 * offers an edit mode where rows are ticked and removed in one request. The toolbar button toggles
 * edit mode; edit mode shows a bottom bar, turns off pull gestures and pads the list so the bar
 * does not cover the last rows. Ticked ids live in selectedIds, which row taps, select-all and
 * mode switches change, and the bar labels are rebuilt from its size by updateSelectionUi.
 * Confirming removal sends the ids joined by commas and then reloads page one. An
 * UpdateCollectEvent posted on EventBus also reloads page one, from registration in onCreate until
 * onDestroy.
 */
package tv.douyu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.tv.qie.R;
import tv.douyu.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.VideoCollectAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.api.NotDisposeCallback;
import com.tencent.tv.qie.usercenter.collection.bean.VideoCollectbean;
import tv.douyu.view.dialog.LoadingDialog;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.UpdateCollectEvent;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;
import tv.douyu.view.helper.PersonalLetterAnim;

/**
 * 我的收藏-视频收藏
 */
public class VideoCollectActivity extends BaseBackActivity {

    /**
     * Bound in onCreate; its inner refreshable view is a ListView, which the code casts to set the
     * adapter, the bottom padding and the row clicks.
     */
    @BindView(R.id.listview)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.layout_cancel_follow)
    RelativeLayout mRlCancelFollow;
    @BindView(R.id.btn_select_all)
    TextView mBtnSelectAll;
    @BindView(R.id.tv_select_sum)
    TextView mTvSelectSum;

    /**
     * Shows loading, error and empty states over the list; its retry click reloads page one.
     */
    public ListViewPromptMessageWrapper mListViewPromptMessageWrapper = null;
    public VideoCollectAdapter mAdapter = null;  // 视频收藏列表适配器
    /**
     * Page number sent to the server, starting at 1; any refresh resets it to 1, and reaching the
     * last row adds one.
     */
    private int currentPage = 1;
    /**
     * Backing list shared with the adapter: page one replaces its contents, later pages append,
     * then the adapter is notified.
     */
    public List<VideoCollectbean> mList = null;
    // 是否进入编辑模式
    private boolean editMode = false;
    // 是否选中全部
    private boolean allSelected = false;
    // 勾选的id
    private List<String> selectedIds = null;
    private PersonalLetterAnim bottomViewAnim = null;
    private ToastUtils toastUtils = null;
    private LoadingDialog loadingDialog = null;
    /**
     * Measured height of the bottom bar, used as the list's bottom padding while editing.
     */
    private int cancelLayoutHeight;

    /**
     * Reused map for the cancel analytics event, cleared before each use.
     */
    private Map<String, String> analyticsParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_video);
        // Views must be bound before anything touches them; registering lets onEventMainThread
        // receive events until onDestroy unregisters.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 取消按钮的高度
        mRlCancelFollow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cancelLayoutHeight = mRlCancelFollow.getHeight();
                if (editMode) {
                    // If the bar has not been measured yet and reports height 0, a padding of 240
                    // pixels is used instead.
                    if (cancelLayoutHeight == 0) {
                        cancelLayoutHeight = 240;
                    }
                    ((ListView) mPullToRefreshListView.getRefreshableView()).setPadding(0, 0, 0, cancelLayoutHeight);
                } else {
                    ((ListView) mPullToRefreshListView.getRefreshableView()).setPadding(0, 0, 0, 0);
                }
            }
        });
    }

    @Override
    protected void setToolBarInfo() {
        super.setToolBarInfo();
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText(getResources().getString(R.string.txt_edit));
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                MobclickAgent.onEvent(VideoCollectActivity.this, "mine_collection_manage");
                // Entering edit mode needs at least one item, but leaving it is always allowed, so
                // an active edit mode can still be closed after the list empties.
                if (mAdapter.getCount() != 0 || editMode) {
                    toggleEditMode();
                }
            }
        });
    }

    /**
     * 切换编辑模式
     */
    private void toggleEditMode() {
        // Every switch starts with nothing selected: ids cleared, select-all reset and bar labels
        // refreshed before the mode flips.
        selectedIds.clear();
        allSelected = false;
        updateSelectionUi(selectedIds.size());
        editMode = !editMode;
        if (editMode) {
            btn_right.setText(getResources().getString(tv.douyu.base.R.string.cancel));
            mRlCancelFollow.setAnimation(bottomViewAnim.getBottomViewAnimIn());
            mRlCancelFollow.setVisibility(View.VISIBLE);
            mBtnSelectAll.setText(getString(R.string.allchoice));
            // Pull gestures are off while editing; leaving restores pull-down only, and the next
            // successful load decides whether pull-up paging returns.
            mPullToRefreshListView.setMode(Mode.DISABLED);
        } else {
            btn_right.setText(getResources().getString(R.string.txt_edit));
            mRlCancelFollow.setAnimation(bottomViewAnim.getBottomViewAnimOut());
            mRlCancelFollow.setVisibility(View.GONE);
            mPullToRefreshListView.setMode(Mode.PULL_FROM_START);
            // Unticks every row model so no checkbox is still set the next time edit mode opens.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                mAdapter.getItem(i).setIsCheck(false);
            }
        }
        mAdapter.setEditMode(editMode);
    }

    @Override
    protected void initView() {
        analyticsParams = new HashMap<>();
        toastUtils = ToastUtils.getInstance();
        loadingDialog = new LoadingDialog(this);
        bottomViewAnim = new PersonalLetterAnim(this);
        selectedIds = new ArrayList<>();
        mList = new ArrayList<>();
        // Pulling stays off until the first load answers; onSuccess then sets the mode.
        mPullToRefreshListView.setMode(Mode.DISABLED);
        // Pull-down refresh is routed to onPullDownToRefresh on this activity.
        mPullToRefreshListView.setOnRefreshListener(this);
        mAdapter = new VideoCollectAdapter(this, mList, bottomViewAnim);
        ((ListView) mPullToRefreshListView.getRefreshableView()).setAdapter(mAdapter);
        mListViewPromptMessageWrapper = new ListViewPromptMessageWrapper(getActivity(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        reLoad(true, true);
                    }
                },
                (ListView) mPullToRefreshListView.getRefreshableView());
        mListViewPromptMessageWrapper.setEmptyMessage(getString(R.string.prompt_data));
        mListViewPromptMessageWrapper.setEmptyIcon(R.drawable.icon_uncollect);
        // 空布局按钮点击监听
        mListViewPromptMessageWrapper.getmEmptyLayout().setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(VideoCollectActivity.this, "mine_collection_page_rankingbtn_click");
                Intent intent = new Intent(VideoCollectActivity.this, VideoRankTabActivity.class);
                startActivity(intent);
            }
        });
        // 视频点击监听
        ((ListView) mPullToRefreshListView.getRefreshableView()).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!((SoraApplication) getActivity().getApplication()).isNetworkAvailable()) {
                    ToastUtils.getInstance().toast(getString(com.torvevia.task.R.string.network_disconnect));
                    return;
                }

                // Positions are shifted by one to reach adapter indices, because position 0
                // belongs to the list's header row.
                if (mAdapter.getItem(position - 1) == null) {
                    toastUtils.toast(getResources().getString(R.string.data_error));
                } else {
                    if (editMode) {
                        // In edit mode a tap flips the row's checkbox and copies the new state
                        // into the item model and selectedIds through selectFlag.
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox_follow);
                        checkBox.setChecked(!checkBox.isChecked());
                        mAdapter.getItem(position - 1).setIsCheck(checkBox.isChecked());
                        selectFlag(checkBox.isChecked(), mAdapter.getItem(position - 1).getId());
                    } else {
                        MobclickAgent.onEvent(VideoCollectActivity.this, "record_video_details_open", "5");//统计-我的-视频收藏列表点击
                        DemandPlayerActivity.jump("视频收藏",position,  mAdapter.getItem(position - 1).getId());
                    }
                }
            }
        });
        // 监听滑动到最后一个条目
        mPullToRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // The page number grows before the request, and reLoad(false, false) keeps it, so
                // the next page is fetched and appended.
                currentPage++;
                reLoad(false, false);
            }
        });

        reLoad(true, true);
    }

    /**
     * refresh resets to page 1 and shows the loading state; isFirst forces page 1 inside
     * getCollectList. For example, pull-down passes (false, true): no loading state, but page 1 is
     * fetched and replaces the list.
     */
    public void reLoad(boolean refresh, boolean isFirst) {
        // Offline, any refresh animation is stopped and the error state with retry is shown; no
        // request is sent.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast(getString(com.torvevia.task.R.string.network_disconnect));
            mPullToRefreshListView.onRefreshComplete();
            mListViewPromptMessageWrapper.showErrorData();
            return;
        }

        // 刷新
        if (refresh) {
            currentPage = 1;
            mListViewPromptMessageWrapper.showLoadingData();
            mPullToRefreshListView.setMode(Mode.DISABLED);
        }
        getCollectList(isFirst);
    }

    /**
     * 获取收藏视频列表
     */
    public void getCollectList(boolean isFirst) {
        if (isFirst) {
            currentPage = 1;
        }
        APIHelper.getSingleton().getMyCollectData(this, String.valueOf(currentPage), new DefaultListCallback<VideoCollectbean>() {

            @Override
            public void onSuccess(List<VideoCollectbean> list) {
                super.onSuccess(list);

                // A page of 20 or more items counts as full, so more may follow and both pull
                // directions are enabled; for example 20 items give BOTH, while 7 or a null list
                // mark the last page and leave pull-down only.
                if (list != null && list.size() >= 20) {
                    mPullToRefreshListView.setIsLastPage(false);
                    mPullToRefreshListView.setMode(Mode.BOTH);
                } else {
                    mPullToRefreshListView.setIsLastPage(true);
                    mPullToRefreshListView.setMode(Mode.PULL_FROM_START);
                }

                if (mPullToRefreshListView.isRefreshing()) {
                    mPullToRefreshListView.onRefreshComplete();
                }

                // Page one replaces the shown list; any other page appends to it.
                if (currentPage == 1) {
                    mList.clear();
                }

                if (list != null && list.size() > 0) {
                    Util.toAddList(list, mList);
                }
                // With nothing to show, edit mode is turned off, the bar hidden, the toolbar
                // button greyed and the empty message shown; a non-empty list turns the button
                // yellow again.
                if (mList.isEmpty()) {
                    editMode = false;
                    btn_right.setText(getResources().getString(R.string.txt_edit));
                    btn_right.setTextColor(getResources().getColor(com.torvevia.task.R.color.gray_text));
                    mRlCancelFollow.setVisibility(View.GONE);
                    mPullToRefreshListView.setMode(Mode.PULL_FROM_START);
                    mListViewPromptMessageWrapper.showEmptyMessage(getString(R.string.video_list_empty));
                } else {
                    btn_right.setTextColor(getResources().getColor(com.torvevia.task.R.color.color_yellow_ffb500));
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                // Sets pull-down only and stops the refresh animation; if it runs after onSuccess,
                // it replaces the BOTH mode chosen there.
                mPullToRefreshListView.setMode(Mode.PULL_FROM_START);
                mPullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * 批量取消收藏
     */
    @OnClick(R.id.btn_cancel)
    public void OnCancelClick() {
        // The prompt is the first resource string, the count and the second resource string, so 3
        // ticked ids put "3" between them; with none ticked only a toast appears.
        if (selectedIds.size() > 0) {
            showWarningDialog(getResources().getString(R.string.sure_uncollect)
                    + selectedIds.size()
                    + getResources().getString(R.string.how_collect));
        } else {
            toastUtils.toast(getResources().getString(R.string.choice_collect));
        }
    }

    /**
     * 显示警告，是否取消收藏的弹窗
     *
     * @param hint 具体提示内容
     */
    public void showWarningDialog(String hint) {
        MyAlertDialog baseEngineView = new MyAlertDialog(this);
        baseEngineView.setMessage(hint);
        baseEngineView.setNegativeBtn(getResources().getString(tv.douyu.base.R.string.cancel));
        baseEngineView.setPositiveBtn(getResources().getString(com.torvevia.task.R.string.determine));
        // Only the positive button acts, by starting cancelCollect; the negative handler is empty.
        baseEngineView.setEventCallBack(new MyAlertDialog.EventCallBack() {

            @Override
            public void positiveEvent() {
                cancelCollect();
            }

            @Override
            public void negativeEvent() {
            }
        });
        baseEngineView.show();
    }


    /**
     * 更新选中界面
     *
     * @param sum 选中个数
     */
    private void updateSelectionUi(int sum) {
        // The select-all label reads as "cancel all" when the count equals the adapter size, which
        // includes 0 ticked in an empty adapter; for example 5 of 5 ticked shows cancel_allchoice,
        // 2 of 5 shows allchoice.
        if (sum == mAdapter.getCount()) {
            mBtnSelectAll.setText(getString(R.string.cancel_allchoice));
        } else {
            mBtnSelectAll.setText(getString(R.string.allchoice));
        }
        // A positive count is appended in parentheses in blue, e.g. 2 gives the label followed by
        // "( 2 )"; zero shows the bare label in grey.
        if (sum > 0) {
            mTvSelectSum.setTextColor(getResources().getColor(com.torvevia.task.R.color.text_color_blue));
            mTvSelectSum.setText(
                    getResources().getString(R.string.cancel_collect) + "( " + sum
                            + " )");
        } else {
            mTvSelectSum.setTextColor(getResources().getColor(com.torvevia.task.R.color.text_color_grey));
            mTvSelectSum.setText(getResources().getString(R.string.cancel_collect));
        }
    }

    /**
     * 更新勾选的id，并判断是否全部勾选
     */
    public void selectFlag(boolean flag, String id) {
        // The bar is refreshed only when the list changed; removing an id that is not present
        // returns false and skips the refresh.
        if (flag) {
            if (selectedIds.add(id)) {
                updateSelectionUi(selectedIds.size());
            }
        } else {
            if (selectedIds.remove(id)) {
                updateSelectionUi(selectedIds.size());
            }
        }

        // allSelected tracks whether every adapter item is ticked, so the next select-all click
        // toggles from the right state.
        if (selectedIds.size() == mAdapter.getCount()) {
            allSelected = true;
        } else {
            allSelected = false;
        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        loadingDialog.showProgressDialog(getResources().getString(R.string.canceling_collect));

        // Every id is put under the same "vid" key, so the map ends up holding only the last id.
        analyticsParams.clear();
        for (String id:selectedIds){
            analyticsParams.put("vid",id);
        }
        MobclickAgent.onEvent(this,"mine_collection_cancel",analyticsParams);

        // Ids are joined with commas, e.g. "a" and "b" become "a,b".
        String ids = StringUtils.join(selectedIds.toArray(), ",");
        APIHelper.getSingleton().cancelAllCollectData(getActivity(), ids, createCancelCallback());
    }

    /**
     * 创建删除收藏回调
     */
    private NotDisposeCallback createCancelCallback() {
        return new NotDisposeCallback() {
            @Override
            public void onSuccess(String s) {
                // Only a non-empty response string counts as success: it is shown as a toast, the
                // selection cleared and page one reloaded; an empty string leaves the list and
                // selection unchanged.
                if (!TextUtils.isEmpty(s)) {
                    toastUtils.toast(s);
                    selectedIds.clear();
                    updateSelectionUi(selectedIds.size());
                    reLoad(true, true);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                toastUtils.toast(getResources().getString(R.string.fail_collect));
            }

            @Override
            public void onComplete() {
                // Closes the progress dialog opened by cancelCollect, on success or failure.
                loadingDialog.dismiss();
            }
        };
    }

    /**
     * 全选
     */
    @OnClick(R.id.btn_select_all)
    public void OnSelectAllClick() {
        // Flips the flag, then rebuilds selectedIds from scratch as either every adapter item's id
        // or nothing, sets each item's check state to match and redraws the rows.
        allSelected = !allSelected;
        if (allSelected) {
            mBtnSelectAll.setText(getString(R.string.cancel_allchoice));
        } else {
            mBtnSelectAll.setText(getString(R.string.allchoice));
        }
        selectedIds.clear();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (allSelected) {
                selectedIds.add(mAdapter.getItem(i).getId());
            }
            mAdapter.getItem(i).setIsCheck(allSelected);
        }
        updateSelectionUi(selectedIds.size());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Fetches page one without showing the loading state over the list.
        reLoad(false, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop reaching this activity.
        EventBus.getDefault().unregister(this);
    }

    // ************************************************************************//
    // 事件监听
    // ************************************************************************//
    public void onEventMainThread(UpdateCollectEvent event) {
        reLoad(true, true);
        mAdapter.setEditMode(editMode);
    }

}
