/*
 * Shows the user's video watch history. BaseHistoryFragment obtains its callback from
 * createCallback. That callback fills the adapter, stateView and pull-to-refresh list that the
 * base class provides.
 */
package tv.douyu.view.fragment;

import com.tencent.tv.qie.R;
import tv.douyu.misc.util.LogUtil;

import java.util.Collections;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.manager.HistoryManager;
import tv.douyu.model.bean.VideoHistorybean;
import tv.douyu.user.manager.UserInfoManger;

public class HistoryVideoFragment extends BaseHistoryFragment {

    public static HistoryVideoFragment newInstance() {
        HistoryVideoFragment fragment = new HistoryVideoFragment();
        return fragment;
    }

    @Override
    protected DefaultListCallback<VideoHistorybean> createCallback() {
        return new DefaultListCallback<VideoHistorybean>(){

            @Override
            public void onSuccess(List<VideoHistorybean> response) {
                // An empty result shows the empty prompt only while the fragment is attached,
                // because getString needs a host. An empty list that arrives while detached falls
                // to the else branch and is set as empty data.
                if(response.size() < 1 && isAdded()){
                    stateView.showEmptyMessage(getString(R.string.prompt_data));
                    stateView.showEmptyIcon(com.torvevia.task.R.drawable.icon_prompt_data);
                }else {
                    //local history
                    for (VideoHistorybean historybean : response) {
                        // Only items whose update time is 0 take the last watch time that
                        // HistoryManager keeps locally for that id, so the sort below can place
                        // them; with no stored time the value stays 0.
                        if(historybean.getH_update_time() == 0) {
                            String lastTime = HistoryManager.getInstance().getVideoLastTime(historybean.getId());
                            if (lastTime != null)
                                historybean.setH_update_time(Integer.parseInt(lastTime));
                        }
                    }
                    Collections.sort(response);
                    adapter.setData(response);
                }
                mPtrRecyclerView.onRefreshComplete();
            }

            @Override
            public void onFailure(String code, String msg) {
                if(stateView == null  || mPtrRecyclerView == null) return;
                stateView.showErrorData();
                mPtrRecyclerView.onRefreshComplete();
                LogUtil.d("HistoryVideoFragment", "failed:"+code);
                // Besides showing the error state, a "903" code shows the account-expired toast
                // and clears the stored user info.
                if(code != null && code.equals("903")){
                    ToastUtils.getInstance().toast(getString(com.torvevia.task.R.string.account_status_expired));
                    UserInfoManger.getInstance().cleanUserInfo();
                }
            }
        };
    }

    @Override
    public int getLiveType() {
        return 2;
    }
}
