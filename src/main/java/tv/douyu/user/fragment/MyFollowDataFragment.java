/*
 * Shows the user's follow data in a pull-to-refresh list and loads it one page at a time through
 * APIHelper. Pull-down resets offset to 1, and it and the error prompt's retry both replace the
 * list contents; pull-up asks for the next page and appends it. All of these go through reLoad,
 * which keeps one request in flight and hands the reply to the callback from createFollowCallback.
 * The fields loading, firstLoading, offset and pullUpPending are shared by these paths. initView
 * must run before reLoad, since it creates the prompt wrapper, list and adapter.
 */
package tv.douyu.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

import org.aspectj.lang.JoinPoint;

import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.NewFollowCallback;
import tv.douyu.model.bean.NewFollowDataBean;
import tv.douyu.user.adapter.FollowDataAdapter;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;
import tv.douyu.view.helper.NiftyNotification;

public class MyFollowDataFragment extends SoraFragment{

    @BindView(R.id.rv_live)
    PtrRecyclerView mPtrRecyclerView;
    public ListViewPromptMessageWrapper mListViewPromptMessageWrapper = null;
    @BindView(R.id.notify_live)
    RelativeLayout mNotifyLive;

    /**
     * Page counter: starts at 1, is reset to 1 on pull-down and is raised by one on each pull-up
     * whose request succeeds.
     */
    private int offset = 1;
    /**
     * True while a pull-up request is in flight, so that onFailure knows to step offset back.
     */
    private boolean pullUpPending;
    private FollowDataAdapter adapter;
    private List<NewFollowDataBean> dataList = null;
    private boolean loading;//是否加载中
    /**
     * When true, reLoad shows the loading prompt and the next success replaces dataList instead of
     * appending to it. The first success sets it false.
     */
    private boolean firstLoading = true;

    public static MyFollowDataFragment newInstance() {
        return new MyFollowDataFragment();
    }

    // Inflates the layout and binds the views; also invoked through MyFollowDataFragment$AjcClosure1
    static final View createFragmentView(MyFollowDataFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        // Passes null rather than savedInstanceState to the inherited four-argument onCreateView.
        View v = fragment.onCreateView(inflater, container, null, R.layout.activity_video_rank);
        // Fills mPtrRecyclerView and mNotifyLive through MyFollowDataFragment_ViewBinding, and
        // initView and reLoad rely on them.
        ButterKnife.bind(fragment, v);
        return v;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When called directly the join point is null, and createFragmentView does not read it.
        return createFragmentView(this, inflater, container, savedInstanceState, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // The retry click keeps the current offset but sets firstLoading, so its result replaces
        // the list.
        mListViewPromptMessageWrapper = new ListViewPromptMessageWrapper(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstLoading = true;
                reLoad();
            }
        }, (EmptyRecyclerView)mPtrRecyclerView.getRefreshableView());
        dataList = new ArrayList<>();
        adapter = new FollowDataAdapter(mActivity);
        mPtrRecyclerView.setDisDragUpRefresh();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mPtrRecyclerView.setLayoutManager(layoutManager);
        mPtrRecyclerView.setAdapter(adapter);
        // The adapter holds this same list, so the callback changes dataList in place and then
        // only sends notifications.
        adapter.setData(dataList);
        // The fragment itself receives the pull-down and pull-up events handled below.
        mPtrRecyclerView.setOnRefreshListener(this);
        mPtrRecyclerView.setHasFixedSize(true);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        offset = 1;
        firstLoading = true;
        reLoad();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // Pull-up is ignored while a request is outstanding, so offset is never raised twice for
        // one page.
        if (!loading) {
            offset++;
            reLoad();
            // reLoad sets loading only if it sent a request. For example, offset 3 becomes 4, but
            // with no network nothing is sent and it falls back to 3.
            pullUpPending = loading;
            if (!pullUpPending) {
                offset--;
            }
        }

    }

    public void reLoad(){
        if (firstLoading){
            mListViewPromptMessageWrapper.showLoadingData();
        }
        // When offline, shows a notice in notify_live and the error prompt, then returns without
        // changing loading or offset.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            NiftyNotification.getInstace().show(getActivity(), getString(tv.douyu.base.R.string.network_disconnect), R.id.notify_live, null);
            mPtrRecyclerView.onRefreshComplete();
            mListViewPromptMessageWrapper.showErrorData();
            return;
        }

        // At most one request is outstanding; a call made while loading may only show the loading
        // prompt.
        if (!loading){
            APIHelper.getSingleton().getNewMyFollowData(this, offset, createFollowCallback());
            loading = true;
        }
    }

    private NewFollowCallback createFollowCallback(){
        return new NewFollowCallback() {
            @Override
            public void onSuccess(List<NewFollowDataBean> followDataBeen) {
                super.onSuccess(followDataBeen);
                // A first load or a refresh makes the list exactly the new page.
                if (firstLoading){
                    dataList.clear();
                    dataList.addAll(followDataBeen);
                    firstLoading = false;
                    adapter.notifyDataSetChanged();
                }else{
                    // For example, with 20 items held and 10 received, this calls
                    // notifyItemRangeInserted(20, 10).
                    int start = dataList.size();
                    dataList.addAll(followDataBeen);
                    adapter.notifyItemRangeInserted(start, followDataBeen.size());
                }
                // Tells the list view whether this page came back empty.
                mPtrRecyclerView.onLoadComplete(followDataBeen.isEmpty());
                // Clearing both flags lets the next pull-up proceed and keeps the raised offset.
                loading = false;
                pullUpPending = false;
                if (dataList.size() == 0){
                    followDataBeen.size();
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                loading = false;
                // Undoes the pull-up's increment so the same page is requested again next time.
                if (pullUpPending) {
                    offset--;
                    pullUpPending = false;
                }

                // Both views are null after the binding's unbind.
                if (mPtrRecyclerView != null && mListViewPromptMessageWrapper != null) {
                    mPtrRecyclerView.onLoadComplete(true);
                    mListViewPromptMessageWrapper.showErrorData();
                }

            }
        };
    }

    /**
     * Lets a caller make the next success replace the list and show the loading prompt.
     */
    public void setFirstLoading(boolean firstLoading) {
        this.firstLoading = firstLoading;
    }

    /**
     * Sets the page that the next reLoad requests; pull-down resets it to 1.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }


}
