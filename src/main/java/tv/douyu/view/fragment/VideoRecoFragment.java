/*
 * Shows a pull-to-refresh list of recommended videos and fetches its data the first time the tab
 * becomes visible. loadData shows a loading prompt, checks the network and calls loadRecoVideos,
 * which posts to the recommendation endpoint and hands the result to the adapter. Pull-down
 * refresh calls loadRecoVideos directly, and the prompt's retry click goes back through loadData.
 * initView must run before any load, because it creates the prompt wrapper and adapter that the
 * callbacks use.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.VideoRecoRecyclerAdapter;
import tv.douyu.model.bean.RecoVideoBean;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;

public class VideoRecoFragment extends SoraFragment {
    // set once the first load has been triggered by the tab becoming visible
    private boolean loaded;
    @BindView(R.id.main)
    PtrRecyclerView mRecoList;
    private ListViewPromptMessageWrapper promptWrapper;
    private VideoRecoRecyclerAdapter adapter;
    private RecoVideoBean recoVideo;

    public VideoRecoFragment() {
    }

    public static VideoRecoFragment newInstance() {
        return new VideoRecoFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, null, R.layout.fragment_temp_video);
    }

    /**
     * Refresh skips loadData, so it has no network check and no loading prompt.
     */
    public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        loadRecoVideos();

    }

    protected void initView() {
      // The click listener passed here is the retry path: tapping the prompt reruns loadData.
      promptWrapper = new ListViewPromptMessageWrapper(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }, (EmptyRecyclerView) this.mRecoList.getRefreshableView());
        this.mRecoList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.mRecoList.setOnRefreshListener(this);
        adapter = new VideoRecoRecyclerAdapter(this.mActivity);
       // Orientation 1 is LinearLayoutManager.VERTICAL, and false means items are not laid out in
       // reverse.
       LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.mActivity, 1, false);
        mRecoList.setLayoutManager(mLayoutManager);
      ((EmptyRecyclerView) this.mRecoList.getRefreshableView()).setAdapter(adapter);
        mRecoList.setHasFixedSize(true);

    }
    private  void  loadRecoVideos(){
        QieNetClient.getIns().put().POST("api/video_app/index", new QieEasyListener<RecoVideoBean>(this){



            @Override
            protected void onQieSuccess(@NotNull QieResult<RecoVideoBean> response) {


                // The whole bean is kept in recoVideo and passed to the adapter as one object. The
                // refresh indicator is stopped before the adapter update.
                recoVideo = response.getData();
                mRecoList.onRefreshComplete();
                adapter.setData(recoVideo);
            }


            @Override
            protected void onFailure(@NotNull QieResult<RecoVideoBean> response) {
                // The failure message is logged and then sent to onLoadFailed, which shows the
                // error prompt.
                super.onFailure(response);
                LogUtil.d("tag", "getRecoGameByAll:onFailure" + response.getMsg());
                onLoadFailed(response.getMsg());
            }
        });
    }



    private void loadData() {
        this.promptWrapper.showLoadingData();
        // When offline, no request is sent, so the loading prompt is replaced by the error prompt
        // straight away.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast(com.torvevia.task.R.string.network_disconnect);
            this.promptWrapper.showErrorData();
        } else {
            loadRecoVideos();

        }

    }
    private void onLoadFailed(String error) {
        // Nothing is updated until both the list and the prompt wrapper have been set.
        if (this.mRecoList != null && this.promptWrapper != null) {
            this.mRecoList.onRefreshComplete();
            this.promptWrapper.showErrorData();
        }

    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This analytics event fires on every visible change, not only on the first load.
            MobclickAgent.onEvent(this.getContext(), "record_video_tab_open");
        }

        // Later visibility changes do not fetch again. After the first load, new data comes only
        // from pull-down refresh or the retry click.
        if (isVisibleToUser && !this.loaded) {
            this.loadData();
            this.loaded = true;
        }

    }



    public String getTitle() {
        return "热门";
    }
}
