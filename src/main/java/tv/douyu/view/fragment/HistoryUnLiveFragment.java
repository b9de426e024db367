/*
 * History list limited to rooms that are not live, built on BaseHistoryFragment's list, adapter,
 * status view and pull-to-refresh view. The local callback rebuilds mHistoryList by keeping
 * entries whose show status is not "1" and shows an empty message when none remain. The server
 * callback adds results into the list, saves it through HistoryManager and calls refreshHistory.
 * Both failure paths show the error state only while the views exist.
 */
package tv.douyu.view.fragment;

import com.tencent.tv.qie.R;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.Util;

import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.api.LocalHistoryCallback;
import tv.douyu.control.manager.HistoryManager;
import tv.douyu.model.bean.LiveHistoryBean;
import tv.douyu.user.manager.UserInfoManger;

public class HistoryUnLiveFragment extends BaseHistoryFragment {

    public static HistoryUnLiveFragment newInstance() {
        HistoryUnLiveFragment f = new HistoryUnLiveFragment();
        return f;
    }


    @Override
    public int getLiveType() {
        return 1;
    }

    @Override
    protected LocalHistoryCallback getLocalHistoryCallback() {
        return new LocalHistoryCallback() {
            @Override
            public void onSuccess(List<LiveHistoryBean> historyList) {
                super.onSuccess(historyList);
                // Clearing first means each local load replaces the list. For statuses "1", "0"
                // and null, two entries remain, because "1".equals(null) is false.
                mHistoryList.clear();
                for (LiveHistoryBean liveHistoryBean : historyList) {
                    if (!"1".equals(liveHistoryBean.getShowStatus())) {//未开播
                        mHistoryList.add(liveHistoryBean);
                    }
                }

                // isAdded() guards getString, which throws when the fragment is detached.
                mAdapter.notifyDataSetChanged();
                // The empty message and icon appear only when nothing survived the filter.
                if (mHistoryList.size() < 1 && isAdded()) {
                    mStatusView.showEmptyMessage(getString(R.string.prompt_data));
                    mStatusView.showEmptyIcon(com.torvevia.task.R.drawable.icon_prompt_data);
                }
                // Ends the pull-to-refresh on every successful local load, empty or not.
                mPtrRecyclerView.onRefreshComplete();

            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // The views can be null when the callback arrives, and then the failure is
                // ignored.
                if (mStatusView != null && mPtrRecyclerView != null) {
                    mStatusView.showErrorData();
                    mPtrRecyclerView.onRefreshComplete();
                    LogUtil.d("", "failed:" + msg);
                }
            }
        };
    }

    @Override
    protected String getClsName() {
        return "未开播历史记录";
    }

    @Override
    protected DefaultListCallback getHistoryListCallback() {
        return new DefaultListCallback<LiveHistoryBean>() {

            @Override
            public void onSuccess(List<LiveHistoryBean> o) {
                // Server results go into mHistoryList through Util.toAddList. The combined list is
                // saved locally before refreshHistory runs.
                Util.toAddList(o, mHistoryList);
                HistoryManager.getInstance().saveLiveHistoryList(mHistoryList);
                refreshHistory();
                mPtrRecyclerView.onRefreshComplete();
            }

            @Override
            public void onFailure(String code, String msg) {
                if (mStatusView != null && mPtrRecyclerView != null) {
                    mStatusView.showErrorData();
                    mPtrRecyclerView.onRefreshComplete();
                    LogUtil.d("HistoryUnLiveFragment", "failed:" + msg);
                    // The code is null-checked first. Code "903" toasts that the account has
                    // expired and clears the stored user info, but only inside the view null guard
                    // above.
                    if (code != null && code.equals("903")) {
                        ToastUtils.getInstance().toast(getString(com.torvevia.task.R.string.account_status_expired));
                        UserInfoManger.getInstance().cleanUserInfo();
                    }
                }
            }
        };
    }

}
