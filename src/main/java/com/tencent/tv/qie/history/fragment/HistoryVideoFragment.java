/*
 * Supplies the callback that turns a video-history response into screen state. An empty list shows
 * the empty view. Otherwise, entries without an update time take the locally saved last view time
 * from mHistoryManager, and the list is sorted and handed to the adapter. A failure shows a retry
 * view that calls startLoad, and an error of "903" also clears the stored user info. Every path
 * ends the pull-to-refresh.
 */
package com.tencent.tv.qie.history.fragment;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.history.bean.VideoHistoryBean;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieResult;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.LoadingStatusLayout;
import tv.douyu.user.manager.UserInfoManager;

public class HistoryVideoFragment extends BaseHistoryFragment {
    public static HistoryVideoFragment newInstance() {
        return new HistoryVideoFragment();
    }

    @Override
    public QieEasyListener getVideoHistoryCallback() {
        return new QieEasyListener<List<VideoHistoryBean>>(){
            @Override
            public void onQieSuccess(@NotNull QieResult<List<VideoHistoryBean>> result) {
                 // The empty view is only set while attached; an empty result on a detached
                 // fragment falls into the else branch and hands the adapter an empty list.
                 if (result.getData().size()<1&&isAdded()){
                     mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY,null);
                }else {
                     for (VideoHistoryBean bean : result.getData()) {
                         // Only entries whose time is zero are filled from the local record, which
                         // holds seconds as written by saveVideoHistory, so "12345" becomes 12345;
                         // with no local record the time stays zero.
                         if (bean.gethUpdateTime()==0){
                             String lastTime = mHistoryManager.getVideoLastTime(bean.getId());
                             if (lastTime != null) {
                                 bean.sethUpdateTime(Integer.parseInt(lastTime));
                             }
                         }
                     }

                     // Sorts by VideoHistoryBean's natural ordering, after the fill so the
                     // filled-in times take part in the order.
                     Collections.sort(result.getData());
                     mVideoHistoryAdapter.setData(result.getData());
                     mLoadingLayout.setGone();
                }
                mRefreshLayout.refreshComplete();
            }
            @Override
            public void onFailure(@NotNull QieResult<List<VideoHistoryBean>> result) {
                // The retry callback reruns startLoad, which leads back into this same listener.
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR, new LoadingStatusLayout.OnRefreshDataInterface() {
                    @Override
                    public void onRefreshData() {
                        startLoad();

                    }
                });
                mRefreshLayout.refreshComplete();
                // String.valueOf accepts an error of any type; a null error becomes "null" and
                // does not match.
                if (String.valueOf(result.getError()).equals("903")){
                    if (isAdded()) {
                        ToastUtils.getInstance().toast(getString(R.string.account_status_expired));
                    }
                    // User info is cleared even when the fragment is detached; only the toast
                    // needs the fragment attached.
                    UserInfoManager.Companion.getInstance().cleanUserInfo();
                }
            }
        };
    }

    @Override
    public int getLiveType() {
        return 2;
    }
}
