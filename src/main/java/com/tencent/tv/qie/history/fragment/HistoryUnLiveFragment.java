/*
 * Shows the history rooms that are not live; this is tab type 1, with the same two-step loading as
 * the live tab. The server-history callback saves the list and chains into getDataFromLocal. The
 * local callback keeps every room whose showStatus is not "1", fills in missing last times, and
 * updates the list and status layout. Failures show a retry screen, and error 903 also clears user
 * info.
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

public class HistoryUnLiveFragment extends BaseHistoryFragment {

    public static HistoryUnLiveFragment newInstance() {
        return new HistoryUnLiveFragment();
    }

    @Override
    public int getLiveType() {
        // Type 1 keeps the room adapter. This tab differs from the live tab only by the inverted
        // showStatus filter in the local callback.
        return 1;
    }

    @Override
    public String getClsName() {
        return "未开播历史记录";
    }

    @Override
    public QieEasyListener getLiveHistoryCallback() {
        return new QieEasyListener<List<LiveHistoryBean>>() {
            @Override
            public void onQieSuccess(@NotNull QieResult<List<LiveHistoryBean>> qieResult) {
                Util.toAddList(qieResult.getData(), mRoomList);
                // mRoomList is saved here, before the local callback applies its showStatus
                // filter.
                mHistoryManager.saveLiveHistoryList(mRoomList);
                // save last time
                for (LiveHistoryBean bean : mRoomList) {
                    if (bean.getLastTime() == null) {
                        bean.setLastTime(mHistoryManager.getLiveLastTime(bean.getId()));
                    }
                }
                // Requests room_batch again; the local callback replaces mRoomList with the
                // filtered result.
                getDataFromLocal();
                // Hides the header now; the local callback calls refreshComplete again when its
                // reply arrives.
                mRefreshLayout.refreshComplete();
            }

            @Override
            public void onFailure(@NotNull QieResult<List<LiveHistoryBean>> qieResult) {
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR, new LoadingStatusLayout.OnRefreshDataInterface() {
                    @Override
                    public void onRefreshData() {
                        // The retry reloads through startLoad and the refresh header.
                        startLoad();
                    }
                });
                mRefreshLayout.refreshComplete();

                // Same 903 handling as the live tab: the toast shows only while the fragment is
                // attached, then user info is cleared.
                if (String.valueOf(qieResult.getError()).equals("903")) {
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
        return new QieEasyListener<List<LiveHistoryBean>>() {
            @Override
            public void onQieSuccess(@NotNull QieResult<List<LiveHistoryBean>> qieResult) {
                mRoomList.clear();

                for (LiveHistoryBean bean : qieResult.getData()) {
                    // Rooms with showStatus "1" belong to the live tab, and every other status,
                    // null included, lands here. For example, statuses "1", "0" and null keep two
                    // entries.
                    if (!"1".equals(bean.getShowStatus())) {
                        mRoomList.add(bean);
                    }
                }
                // save last time
                for (LiveHistoryBean bean : mRoomList) {
                    // Null last times take the stored value from the history manager; values
                    // already set stay.
                    if (bean.getLastTime() == null) {
                        bean.setLastTime(mHistoryManager.getLiveLastTime(bean.getId()));
                    }
                }
                // When the fragment is not added, even an empty list takes the else branch. That
                // branch hides the status layout.
                mLiveHistoryAdapter.notifyDataSetChanged();
                if (mRoomList.size() < 1 && isAdded()) {
                    mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null);
                } else {
                    mLoadingLayout.setGone();
                }
                // Runs after both branches, so the header closes after this reply whatever the
                // list holds.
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
