/*
 * Holds the screen logic shared by the watch-history tabs. It builds a pull-to-refresh list, picks
 * the video or room adapter from getLiveType, and loads data by sending stored history ids to the
 * server. Subclasses supply the type and override the callback getters; those listeners fill
 * mRoomList or mVideoList, notify the adapter and end the refresh. reLoad clears both lists and
 * calls startLoad, which triggers the refresh header; the header's listener calls startLoad again,
 * and that call ends in getDataFromLocal. A tapped item either toggles its checkbox and reports
 * the selection in edit mode, or opens the player for that entry.
 */
package com.tencent.tv.qie.history.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.IHistoryImpl;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import com.tencent.tv.qie.history.activity.LiveHistoryActivity;
import com.tencent.tv.qie.history.adapter.LiveHistoryAdapter;
import com.tencent.tv.qie.history.adapter.VideoHistoryAdapter;
import com.tencent.tv.qie.history.bean.VideoHistoryBean;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.util.PixelUtl;

import tv.douyu.base.view.BicycleLoadingLayout;
import tv.douyu.base.view.CustomSmoothRefreshLayout;
import tv.douyu.base.view.LoadingStatusLayout;
import tv.douyu.model.bean.LiveHistoryBean;

public abstract class BaseHistoryFragment extends SoraFragment {
    LoadingStatusLayout mLoadingLayout;
    CustomSmoothRefreshLayout mRefreshLayout;
    RecyclerView mRvHistroy;
    public LiveHistoryAdapter mLiveHistoryAdapter = null;
    public VideoHistoryAdapter mVideoHistoryAdapter = null;
    /**
     * Handed to mLiveHistoryAdapter through setData in init. Subclass callbacks clear and refill
     * it, then call notifyDataSetChanged.
     */
    protected List<LiveHistoryBean> mRoomList = null;
    protected List<VideoHistoryBean> mVideoList = null;
    /**
     * Fetched in init. It supplies the stored room and video id strings and the saved last times.
     */
    public IHistoryImpl mHistoryManager;

    public BaseHistoryFragment() {
    }

    /**
     * Null until setSelectItemInterface is called. Until then, edit-mode taps toggle the checkbox
     * without reporting it.
     */
    SelectItemInterface mSelectItemInterface;

    public interface SelectItemInterface {
        void onSelectItem(boolean isChecked, String id);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Uses the SoraFragment overload that takes a layout id. All three views must be looked up
        // before init, because init uses every one of them.
        View view = onCreateView(inflater, container, savedInstanceState, R.layout.fragment_history);
        mRvHistroy = (RecyclerView) view.findViewById(R.id.live_history);
        mRefreshLayout = (CustomSmoothRefreshLayout) view.findViewById(R.id.refresh_layout);
        mLoadingLayout = (LoadingStatusLayout) view.findViewById(R.id.mLoadingLayout);
        init();
        return view;
    }

    private void init() {
        BicycleLoadingLayout bicycleLoadingLayout = new BicycleLoadingLayout(getContext());
        // Adds 16dp of padding above and below, converted to pixels for this screen's density.
        bicycleLoadingLayout.setPadding(0, PixelUtl.dp2px(mActivity, 16), 0, PixelUtl.dp2px(mActivity, 16));
        mRefreshLayout.setHeaderView(bicycleLoadingLayout);
        // Only pull-down refresh is used and load-more stays disabled, so only onRefreshing below
        // does any work.
        mRefreshLayout.setDisableLoadMore(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setEnableKeepRefreshView(true);
        mRefreshLayout.setEnablePinRefreshViewWhileLoading(false);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Re-enters startLoad while isRefreshing is true, so the load goes straight to
                // getDataFromLocal.
                startLoad();
            }

            @Override
            public void onLoadingMore() {

            }
        });


        mHistoryManager = ARouterNavigationManager.Companion.getInstance().getHistoryManager();
        mRoomList = new ArrayList<>();
        mVideoList = new ArrayList<>();

        mLiveHistoryAdapter = new LiveHistoryAdapter(getActivity());
        mLiveHistoryAdapter.setData(mRoomList);

        mVideoHistoryAdapter = new VideoHistoryAdapter(getActivity());
        mVideoHistoryAdapter.setData(mVideoList);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,
                false);
        mRvHistroy.setLayoutManager(mLinearLayoutManager);
        // Type 2 is video history. Types 0 and 1 both show rooms and differ only in how their
        // subclass filters the results.
        if (getLiveType() == 2) {
            mRvHistroy.setAdapter(mVideoHistoryAdapter);
        } else {
            mRvHistroy.setAdapter(mLiveHistoryAdapter);
        }

        mLiveHistoryAdapter.setOnItemClickListener(new VideoHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // LiveHistoryActivity.isEditMode is a static flag read at tap time, so a change of
                // mode applies from the next tap on.
                if (LiveHistoryActivity.isEditMode) {
                    LiveHistoryBean bean = mLiveHistoryAdapter.getLiveHistoryDates().get(position);
                    CheckBox checkBox = (MaterialCheckBox) view.findViewById(R.id.checkBox_follow);
                    // Flips the checkbox in the tapped row's own view, then reports the new state
                    // with the bean id. The listener gets true on select and false on deselect.
                    checkBox.setChecked(!checkBox.isChecked());
                    if (mSelectItemInterface != null) {
                        mSelectItemInterface.onSelectItem(checkBox.isChecked(), bean.getId());
                    }
                } else {
                    // Without a network the tap only shows a toast and opens nothing.
                    boolean isConnectNetwork = SoraApplication.getInstance().isNetworkAvailable();
                    if (!isConnectNetwork) {
                        mToastUtils.toast(R.string.network_disconnect);
                        return;
                    }

                    LiveHistoryBean bean = mLiveHistoryAdapter.getLiveHistoryDates().get(position);

                    MobclickAgent.onEvent(getContext(), "home_history_notlive_item_click");
                    // Passes the bean's showStyle, id and cateType, the source label and the list
                    // position to SwitchUtil.play.
                    SwitchUtil.play(bean.getShowStyle(),bean.getId(),bean.getCateType(),"观看历史",position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });


        mVideoHistoryAdapter.setOnItemClickListener(new VideoHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (LiveHistoryActivity.isEditMode) {
                    VideoHistoryBean bean = mVideoHistoryAdapter.getVideoHistoryDates().get(position);
                    CheckBox checkBox = (MaterialCheckBox) view.findViewById(R.id.checkBox_follow);
                    checkBox.setChecked(!checkBox.isChecked());
                    if (mSelectItemInterface != null) {
                        mSelectItemInterface.onSelectItem(checkBox.isChecked(), bean.getId());
                    }
                } else {
                    if (!SoraApplication.getInstance().isNetworkAvailable()) {
                        mToastUtils.toast(R.string.network_disconnect);
                        return;
                    }
                    MobclickAgent.onEvent(getContext(), "record_video_details_open", "7");
                    // Opens the player with the tapped video's id, the same source label and the
                    // list position.
                    DemandPlayerActivity.jump("观看历史", position,mVideoHistoryAdapter.getVideoHistoryDates().get(position).getId());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        // Runs the first load as soon as the views and adapters are set up.
        reLoad();
    }

    public void setSelectItemInterface(SelectItemInterface selectItemInterface) {
        mSelectItemInterface = selectItemInterface;
    }

    /**
     * All three getters return null here; each subclass overrides the ones its type uses.
     */
    public QieEasyListener getLiveHistoryCallback() {
        //返回开播历史记录
        return null;
    }

    public QieEasyListener getVideoHistoryCallback() {
        //返回视频历史记录
        return null;
    }

    public QieEasyListener getLocalHistoryCallback() {
        //返回本地历史记录
        return null;
    }

    /**
     * 获取当前页面应该显示开播历史记录、未开播历史记录、视频历史记录 0开播历史记录 1未开播历史记录 2视频历史记录
     */
    public abstract int getLiveType();

    /**
     * Both branches read the stored ids from mHistoryManager. For video, the ids are posted to
     * my_history without any check. For rooms, an empty id string goes straight to the empty state
     * and ends the refresh with no request, since room_batch would have nothing to look up.
     */
    public void getDataFromLocal() {
        if (getLiveType() == 2) {       //视频
            String videoHistoryIds = mHistoryManager.getVideoHistoryIds();
            QieNetClient.getIns().put("video_ids", videoHistoryIds)
                    .POST("api/video_app_user/my_history", getVideoHistoryCallback());
        } else {        //直播
            String liveHistoryIds = mHistoryManager.getLiveHistoryIds();
            if (TextUtils.isEmpty(liveHistoryIds)) {
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null);
                mRefreshLayout.refreshComplete();
            } else {
                QieNetClient.getIns().put("ids", liveHistoryIds)
                        .POST("api/v1/room_batch", getLocalHistoryCallback());
            }
        }
    }

    /**
     * Video makes the same request as getDataFromLocal. Rooms instead GET api/v1/history and
     * handle the reply in getLiveHistoryCallback, which saves the list and then chains into
     * getDataFromLocal.
     */
    public void getDataFromNetWork() {
        if (getLiveType() == 2) {
            //视频
            String videoHistoryIds = mHistoryManager.getVideoHistoryIds();
            QieNetClient.getIns().put("video_ids", videoHistoryIds)
                    .POST("api/video_app_user/my_history", getVideoHistoryCallback());
        } else {
            //直播
            QieNetClient.getIns().put()
                    .GET("api/v1/history", getLiveHistoryCallback());
        }
    }


    /**
     * Empties both lists so the next callback starts from nothing; no adapter is notified at this
     * point.
     */
    public void reLoad() {
        mRoomList.clear();
        mVideoList.clear();
        startLoad();
    }

    public void startLoad() {
        // Shows the refresh header, whose listener comes back here to load; where the layout
        // refuses (still closing the last refresh), it loads at once. Every path of
        // getDataFromLocal and its callbacks ends with refreshComplete to hide it again.
        if (mRefreshLayout.isRefreshing() || !mRefreshLayout.autoRefresh(false, false)) {
            getDataFromLocal();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
