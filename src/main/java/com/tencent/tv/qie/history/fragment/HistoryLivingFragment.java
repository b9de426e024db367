/*
 * Shows the history rooms that are live now; this is tab type 0. The local callback receives the
 * room_batch reply for the stored ids and keeps only entries whose showStatus is "1". It then
 * fills in missing last times from the history manager and updates the list and status layout. The
 * server-history callback passes the reply and mRoomList to Util.toAddList, saves mRoomList, then
 * runs getDataFromLocal again, so the list shown comes from room_batch. Failures show a retry
 * screen, and error 903 also clears user info through UserInfoManager.
 */
package com.tencent.tv.qie.history.fragment;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.Util;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.LoadingStatusLayout;
import tv.douyu.model.bean.LiveHistoryBean;
import tv.douyu.user.manager.UserInfoManager;

public class HistoryLivingFragment extends BaseHistoryFragment {

    public static HistoryLivingFragment newInstance() {
        return new HistoryLivingFragment();
    }

    @Override
    public int getLiveType() {
        // Type 0 makes the base class use the room adapter and the room_batch path.
        return 0;
    }

    @Override
    public String getClsName() {
        return "开播历史记录";
    }

    @Override
    public QieEasyListener getLiveHistoryCallback() {
        return new QieEasyListener<List<LiveHistoryBean>>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<List<LiveHistoryBean>> qieResult) {
                // Util.toAddList gets the server data and mRoomList; the resulting mRoomList is
                // what gets saved next.
                Util.toAddList(qieResult.getData(), mRoomList);
                mHistoryManager.saveLiveHistoryList(mRoomList);
                // save last time
                for (LiveHistoryBean bean : mRoomList) {
                    // Only null last times are replaced, so a value already on the bean is kept
                    // over the stored one.
                    if (bean.getLastTime() == null) {
                        bean.setLastTime(mHistoryManager.getLiveLastTime(bean.getId()));
                    }
                }
                // Starts a second request. The local callback then clears mRoomList and refills it
                // from room_batch.
                getDataFromLocal();
                // Ends the refresh while the follow-up request is still pending; the local
                // callback calls refreshComplete again when its reply arrives.
                mRefreshLayout.refreshComplete();
            }

            @Override
            public void onFailure(@NotNull QieResult<List<LiveHistoryBean>> qieResult) {
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR, new LoadingStatusLayout.OnRefreshDataInterface() {
                    @Override
                    public void onRefreshData() {
                        // The retry goes through startLoad, so it shows the refresh header and
                        // reloads from the stored ids.
                        startLoad();
                    }
                });
                mRefreshLayout.refreshComplete();

                // String.valueOf turns a null error into "null", so this comparison does not
                // throw.
                if (String.valueOf(qieResult.getError()).equals("903")) {
                    // getString needs an attached fragment, hence the isAdded check; user info is
                    // cleared either way.
                    if (isAdded()) {
                        ToastUtils.getInstance().toast(getString(R.string.account_status_expired));
                    }
                    UserInfoManager.Companion.getInstance().cleanUserInfo();
                }
            }
        };
    }

    @Override
    public QieEasyListener getLocalHistoryCallback() {
        return new QieEasyListener<List<LiveHistoryBean>>(this  ) {
            @Override
            public void onQieSuccess(@NotNull QieResult<List<LiveHistoryBean>> qieResult) {
                mRoomList.clear();

                for (LiveHistoryBean bean : qieResult.getData()) {
                    // With the constant first, a null showStatus counts as not live and the entry
                    // is dropped.
                    if ("1".equals(bean.getShowStatus())) {
                        mRoomList.add(bean);
                    }
                }
                // save last time
                for (LiveHistoryBean bean : mRoomList) {
                    if (bean.getLastTime() == null) {
                        bean.setLastTime(mHistoryManager.getLiveLastTime(bean.getId()));
                    }
                }

                mLiveHistoryAdapter.notifyDataSetChanged();
                // An empty result shows the empty state; otherwise the status layout is hidden so
                // the list shows.
                if (mRoomList.size() < 1) {
                    mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null);
                } else {
                    mLoadingLayout.setGone();
                }
                mRefreshLayout.refreshComplete();

            }

            @Override
            public void onFailure(@NotNull QieResult<List<LiveHistoryBean>> qieResult) {
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR, new LoadingStatusLayout.OnRefreshDataInterface() {
                    @Override
                    public void onRefreshData() {
                        startLoad();
                    }
                });
                mRefreshLayout.refreshComplete();

            }
        };
    }
}
