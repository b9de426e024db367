/*
 * Shows a two-column pull-to-refresh grid of live rooms for one category or tag taken from a
 * BtViewPagerModel, loading pages of 20 through APIHelper and opening a room on tap. initView
 * builds the adapter and issues the first load; pull-down restarts at offset 0 and pull-up appends
 * from the current list size. The firstPage and loadingData flags, plus a requestId that each
 * callback captures, coordinate requests: only one is sent at a time, and callbacks created before
 * the latest pull-down are dropped. liveList is filled alongside the adapter and supplies room ids
 * to clicks.
 */
package tv.douyu.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import tv.douyu.control.adapter.LiveRvlistAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.Config;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.manager.Dot.DotManager;
import tv.douyu.home.MainActivity;
import tv.douyu.misc.util.LogUtil;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.util.Util;
import tv.douyu.model.bean.BtViewPagerModel;
import tv.douyu.model.bean.LiveBean;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;
import tv.douyu.view.helper.NiftyNotification;

public class ChildLiveFragment extends SoraFragment {
    private static final String TAG = "LiveFragment";
    /**
     * Null until initAdapter runs; it is cleared on each first-page success and grows with each
     * page, so its size is the offset for the next page.
     */
    protected List<LiveBean> liveList = null;
    @BindView(R.id.rv_live)
    public PtrRecyclerView mRvLive;

    /**
     * Static, so shared by every instance: the last time any instance became visible, sent with
     * click tracking.
     */
    public static long visibleTime;

    private LiveRvlistAdapter adapter;
    private ListViewPromptMessageWrapper promptWrapper;
    /**
     * True means the next request asks for offset 0 and the next success replaces the list instead
     * of appending.
     */
    private boolean firstPage = true;
    /**
     * Set once a request is sent and cleared by that request's onComplete; while it is true,
     * loadData sends nothing.
     */
    private boolean loadingData;
    /**
     * Incremented on pull-down; a callback whose captured value differs ignores its result.
     */
    private int requestId;
    private BtViewPagerModel pagerModel;
    private long clickTime;

    public static ChildLiveFragment newInstance() {
        return new ChildLiveFragment();
    }

    /**
     * 创建视图，也由 ChildLiveFragment$AjcClosure1 调用
     */
    static final View createView(ChildLiveFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        // Passes null instead of the saved state to the four-argument onCreateView, which inflates
        // fragment_child_live; the join point is not used.
        return fragment.onCreateView(inflater, container, null, R.layout.fragment_child_live);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(this, inflater, container, savedInstanceState, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LogUtil.i("POINT", "LiveFragment is Visiable");
            // Recorded each time the fragment becomes visible; item clicks send it as the view
            // timestamp.
            visibleTime = System.currentTimeMillis();
        }
    }

    public void reload() {
        // Scrolls back to the top without fetching data, and does nothing before the view is
        // bound.
        if (mRvLive != null) {
            ((EmptyRecyclerView) mRvLive.getRefreshableView()).smoothScrollToPosition(0);
        }
    }


    /**
     * 更新下拉刷新的模式
     */
    private void updateRefreshMode() {
        // With auto list loading on, only pull-down is enabled; otherwise pulling up also loads
        // the next page.
        if (Config.getInstance(SoraApplication.getInstance()).getmAutoListLoading()) {
            mRvLive.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mRvLive.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * 打开房间
     */
    private void openRoom(int position) {

        Bundle data = new Bundle();
        // Position indexes liveList, which holds the same rows as the adapter.
        data.putString("cateId", getBtViewPagerModel().getCateId());
        data.putString("oneLevelTitle", getBtViewPagerModel().getOneLevelTitle());
        data.putString("roomId", liveList.get(position).getId());
        data.putString("cate_type", liveList.get(position).getCateType());

        SwitchUtil.play("1", data, "直播列表", position);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Reloads only when the pager model is marked fresh; clearing the flag first stops a later
        // onPostCreate from loading the same data again.
        if (getBtViewPagerModel() != null && getBtViewPagerModel().isfresh()) {
            pagerModel = getBtViewPagerModel();
            pagerModel.setIsfresh(false);
            firstPage = true;
            liveList.clear();
            adapter.notifyDataSetChanged();
            // Passing true shows the loading prompt; if a request is already in flight,
            // loadingData makes this call send nothing.
            loadData(true);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // Pull-down restarts at offset 0, and the success handler then replaces the list.
        // Any request still running is superseded and its result is ignored.
        firstPage = true;
        // Bumping the id makes every earlier callback ignore its result, including its onComplete.
        requestId++;
        // Without this reset the new request would be blocked, because the superseded request's
        // onComplete no longer clears the flag.
        loadingData = false;
        loadData(false);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // Appends from offset liveList.size(), and is ignored while a request is in flight;
        // firstPage is left as it is, so a pull-up before any success still asks for offset 0.
        loadData(false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run first, since it creates liveList and the adapter that the lines below clear.
        initAdapter();
        if (getBtViewPagerModel() != null) {
            pagerModel = getBtViewPagerModel();
            // Clearing isfresh means onPostCreate, which reloads only fresh models, does not issue
            // a second load for the same model.
            pagerModel.setIsfresh(false);
            firstPage = true;
            liveList.clear();
            adapter.notifyDataSetChanged();
        }
        // Runs even without a pager model; loadData then shows the loading prompt but sends no
        // request.
        loadData(true);
    }

    /**
     * 初始化适配器
     */
    protected void initAdapter() {
        liveList = new ArrayList<LiveBean>();

        adapter = new LiveRvlistAdapter(getActivity(), "1");

        adapter.setOnItemClickListener(new LiveRvlistAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(getContext(), "live_view_open");

                // The tracking point is sent only when the list has rows; it carries the click
                // time, the last visible time and the room id.
                if(liveList != null && liveList.size() >= 1){
                    LogUtil.i("v2.0-dot", "The room id is " + liveList.get(position).getId());
                    clickTime = System.currentTimeMillis();
                    DotManager.setPoint(clickTime + "", visibleTime + "", "v_live_room", "f_live", "0", liveList.get(position).getId());
                }

                // The offline notice appears only when the host is MainActivity; offline clicks
                // from any other host still call openRoom.
                if (!SoraApplication.getInstance().isNetworkAvailable()
                        && getActivity() != null && getActivity() instanceof MainActivity) {
                    NiftyNotification.getInstace().show(getActivity(), "网络断开", R.id.notify_live_one_level, null);
                } else {
                    openRoom(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mRvLive.setDisDragUpRefresh();
        mRvLive.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRvLive.setLayoutManager(layoutManager);

        // Tapping the prompt, for example after an error, restarts at the first page and shows the
        // loading prompt.
        promptWrapper = new ListViewPromptMessageWrapper(getActivity(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                firstPage = true;
                loadData(true);
            }
        }, (EmptyRecyclerView) mRvLive.getRefreshableView());

        // The auto-loading setting is read only here, so a later change takes effect only after
        // another call to updateRefreshMode.
        updateRefreshMode();
        // This fragment handles both pull directions through onPullDownToRefresh and
        // onPullUpToRefresh.
        mRvLive.setOnRefreshListener(this);
    }

    /**
     * 加载数据
     */
    protected void loadData(boolean isLoading) {

        if (isLoading) {
            // Only the initial, fresh-model and retry loads pass true; pull gestures rely on the
            // refresh indicator instead.
            promptWrapper.showLoadingData();
        }
        //判断网络是否链接
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            // Offline: ends the refresh animation and shows the error prompt without touching
            // loadingData.
            NiftyNotification.getInstace().show(getActivity(), "网络连接已断开", R.id.notify_live, null);
            mRvLive.onRefreshComplete();
            promptWrapper.showErrorData();
        } else if (!loadingData) {
            pagerModel = getBtViewPagerModel();
            if (pagerModel != null) {
                //判断是否是全部界面
                if (pagerModel.getTitle().equals("全部")) {
                    if (firstPage) {
                        APIHelper.getSingleton().getLiveByCateID(this, 0, 20, pagerModel.getPageID(), this.createCallback());
                    } else {
                        // Page size is 20, so after two full pages the next offset is
                        // liveList.size() = 40.
                        APIHelper.getSingleton().getLiveByCateID(this, liveList.size(), 20, pagerModel.getPageID(), this.createCallback());
                    }
                } else {
                    if (firstPage) {
                        APIHelper.getSingleton().getLiveByTagID(this, 0, 20, pagerModel.getPageID(), this.createCallback());
                    } else {
                        APIHelper.getSingleton().getLiveByTagID(this, liveList.size(), 20, pagerModel.getPageID(), this.createCallback());
                    }
                }

                // Set only after a request is sent, so a missing pager model never blocks later
                // calls.
                loadingData = true;
            }
        }
    }

    /**
     * 封装DefaultListCallback
     *
     * @return DefaultListCallback
     */
    private DefaultListCallback createCallback() {
        // Captures the id current when the request is sent; the callbacks compare it with
        // requestId to tell whether a pull-down has superseded this request.
        final int id = requestId;

        return new DefaultListCallback<LiveBean>() {

            @Override
            public void onComplete() {
                super.onComplete();
                // A superseded request leaves loadingData alone, because the pull-down already
                // reset it and the newer request now owns it.
                if (id == requestId) {
                    loadingData = false;
                }
            }

            @Override
            public void onSuccess(List<LiveBean> datas) {
                super.onSuccess(datas);
                if (id != requestId) {
                    return;
                }
                // On a first-page success the adapter and liveList are replaced, and firstPage is
                // cleared so later loads append.
                if (firstPage) {
                    liveList.clear();
                    firstPage = false;
                    // An empty first page shows the no-data message, and the adapter is still set
                    // to the empty list.
                    if (datas.isEmpty()) {//空页面
                        promptWrapper.showEmptyMessage(getString(R.string.no_data));
                    }
                    adapter.setDatas(datas);
                } else {
                    adapter.addDatas(datas);
                }
                // Keeps liveList in step with the adapter, so offsets and click positions line up.
                Util.toAddList(datas, liveList);
                // Passes true only for an empty page, so a short page of 7 rows still allows
                // another pull-up.
                mRvLive.onLoadComplete(datas.isEmpty());//判断是否还有数据
            }


            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (id != requestId) {
                    return;
                }
                LogUtil.d("tag", "msg:" + msg);
                // A failure is reported like an empty page, and firstPage is left unchanged, so a
                // retry asks for the same offset.
                mRvLive.onLoadComplete(true);
                adapter.notifyDataSetChanged();
                promptWrapper.showErrorData();
            }

        };
    }


}
