/*
 * Shows a vertical list of recommended anchors fetched from the follow-recommendation API. Once
 * the views are bound, initView wires the prompt wrapper, adapter and layout manager, then calls
 * reLoad. reLoad checks the network, may show a loading prompt and sends the request with a
 * callback built by createCallback. A successful non-empty result replaces the list held by the
 * adapter and stops the loading prompt for later reloads. A failure shows the error prompt, and
 * clicking that prompt calls reLoad again.
 */
package tv.douyu.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.model.bean.FollowAnchorRecoBean;
import tv.douyu.user.adapter.FollowRecoAdapter;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;
import tv.douyu.view.helper.NiftyNotification;

public class MyFollowRecoFragment extends SoraFragment {

    @BindView(R.id.rv_live)
    PtrRecyclerView mPtrRecyclerView;

    /**
     * Drives the loading and error prompts over the inner EmptyRecyclerView; it is created in
     * initView, and reLoad uses it while showLoading is true, so reLoad must run after initView.
     */
    public ListViewPromptMessageWrapper mListViewPromptMessageWrapper = null;
    private ToastUtils toastUtils;
    //数据列表
    private List<FollowAnchorRecoBean> recoList =null;
    private FollowRecoAdapter adapter;
    /**
     * Stays true until the first non-empty response, so the loading prompt appears on every reload
     * until data has been shown once; an empty response leaves it true.
     */
    private boolean showLoading = true;

    public static MyFollowRecoFragment newInstance() {
        MyFollowRecoFragment fragment = new MyFollowRecoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates activity_video_rank through the base class helper; ButterKnife.bind then fills
        // mPtrRecyclerView, which initView depends on.
        View root = onCreateView(inflater, container, null,
                R.layout.activity_video_rank);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // initView sets the pull mode to DISABLED; this override makes a pull, if one is enabled,
        // run the same reLoad as the retry click.
        reLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mListViewPromptMessageWrapper = new ListViewPromptMessageWrapper(
                getActivity(),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        reLoad();
                    }
                }, (EmptyRecyclerView) mPtrRecyclerView.getRefreshableView()
        );
        toastUtils =new ToastUtils(mActivity);
        recoList = new ArrayList<>();
        adapter = new FollowRecoAdapter(mActivity);
        // The adapter starts on an empty list so it has something to render before the first
        // response arrives.
        adapter.setData(recoList);
        // Pull-to-refresh is switched off; reloads come from initView and from the prompt's click
        // listener.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mPtrRecyclerView.setAdapter(adapter);
        ((EmptyRecyclerView) mPtrRecyclerView.getRefreshableView()).setHasFixedSize(true);
        mPtrRecyclerView.setLayoutManager(manager);
        reLoad();
    }

    public void reLoad() {
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            // Without a network the request is skipped and only a notification is shown, leaving
            // the current list and prompt state as they were.
            NiftyNotification.getInstace().show(getActivity(), getString(tv.douyu.base.R.string.network_disconnect), R.id.notify_live, null);
            return;
        }

        if (showLoading){
            mListViewPromptMessageWrapper.showLoadingData();
        }
        APIHelper.getSingleton().getFollowAnchorReco(getActivity(),
               createCallback());
    }
    private DefaultListCallback createCallback() {
        return new DefaultListCallback<FollowAnchorRecoBean>() {
            @Override
            public void onSuccess(List<FollowAnchorRecoBean> list) {
                super.onSuccess(list);
                // onLoadComplete gets true for an empty list; an empty response also leaves
                // recoList and the adapter untouched, so earlier rows stay on screen.
                mPtrRecyclerView.onLoadComplete(list.isEmpty());
                if (!list.isEmpty()) {
                    recoList = list;
                    adapter.setData(recoList);
                    showLoading = false;
                }
            }
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Failure only shows the error prompt; the last shown list and showLoading are
                // kept.
                mListViewPromptMessageWrapper.showErrorData();
            }
        };
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
