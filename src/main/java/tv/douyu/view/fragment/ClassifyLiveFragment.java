/*
 * Shows a two-column pull-to-refresh grid of live rooms for one tag, fetched 20 at a time through
 * APIHelper. onCreateView hands the FragmentAspectj aspect a closure whose run calls
 * onCreateViewAdvice; that method inflates the layout and, when more than three minutes have
 * passed since the last load, calls loadTagArguments to reset the list and request the first page.
 * Pull-down, pull-up and the retry prompt all go through requestLiveList, where the loading flag
 * keeps a single request in flight and requestId lets only the newest callback touch the list.
 * liveBeans is shared by those callbacks, the adapter and the item click handler, which opens the
 * tapped room.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.base.view.SpacesTwoItemDecoration;
import tv.douyu.control.adapter.LiveRvlistAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.LiveBean;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;
import tv.douyu.view.helper.NiftyNotification;

public class ClassifyLiveFragment extends SoraFragment {
    private static JoinPoint.StaticPart onCreateViewJoinPoint = null;
    private static JoinPoint.StaticPart retryClickJoinPoint = null;
    @BindView(R.id.rv_live)
    PtrRecyclerView mRvLive;
    @BindView(R.id.notify_live)
    RelativeLayout mNotifyLive;
    private LiveRvlistAdapter adapter;

    /**
     * Null until loadTagArguments first runs, which then replaces it with a new empty list each
     * time; the item click handler and the retry prompt both read it.
     */
    private List<LiveBean> liveBeans = null;

    /**
     * True when the next successful response should replace the list instead of being appended;
     * set by pull-down and retry, cleared by the first success after that.
     */
    private boolean firstPage = true;
    private int page = 0;
    private String roomType = "1";
    private String tagId;
    /**
     * Set once a request is sent so requestLiveList sends no second one; cleared by the newest
     * request's onComplete or by a pull-down.
     */
    private boolean loading;
    /**
     * Incremented for every callback created; each callback keeps its own id and ignores its
     * results once a newer request has been made.
     */
    private int requestId;
    private ListViewPromptMessageWrapper promptWrapper;
    /**
     * Starts at 0, so the first onCreateViewAdvice always passes the three-minute check and loads.
     */
    private long lastLoadTime = 0;

    static {
        initJoinPoints();
    }

    // Static join points used by the woven Sensors Analytics aspects
    private static void initJoinPoints() {
        // Builds the static join point descriptions that onCreateView and the retry click pass to
        // the analytics aspects through Factory.makeJP.
        Factory factory = new Factory("ClassifyLiveFragment.java", ClassifyLiveFragment.class);
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "tv.douyu.view.fragment.ClassifyLiveFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 54);
        retryClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "tv.douyu.view.fragment.ClassifyLiveFragment$2",
                "android.view.View", "v", "", "void"), 109);
    }

    public static ClassifyLiveFragment newInstance() {
        return new ClassifyLiveFragment();
    }

    static final View onCreateViewAdvice(ClassifyLiveFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        // Passes null instead of savedInstanceState to the four-argument SoraFragment overload
        // that inflates fragment_live_type.
        View view = fragment.onCreateView(inflater, container, null, R.layout.fragment_live_type);
        // 60 * 1000 * 3 is 180000 ms: a view recreated two minutes after the last load keeps the
        // old list, while one recreated four minutes later resets it and requests page one again.
        if (System.currentTimeMillis() - fragment.lastLoadTime > 60 * 1000 * 3) {
            fragment.lastLoadTime = System.currentTimeMillis();
            fragment.loadTagArguments();
        }
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Packs the arguments and this fragment into a closure for FragmentAspectj; the
            // closure's run is what reaches onCreateViewAdvice and the actual inflation.
            JoinPoint point = Factory.makeJP(onCreateViewJoinPoint, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            return (View) aspectj.fragmentOnCreateViewMethod(new ClassifyLiveFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ rethrows any Throwable, checked or not, without wrapping it; the throw
            // keyword only meets Java's return rules, since the call never returns.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Requires arguments to have been set on the fragment; the adapter is built for this room
        // type.
        roomType = getArguments().getString("room_type");
        adapter = new LiveRvlistAdapter(mActivity, roomType);
        mRvLive.setDisDragUpRefresh();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRvLive.setAdapter(adapter);
        mRvLive.setLayoutManager(gridLayoutManager);
        // Spacing values are given in dp (15, 7.5, 15) and converted to pixels for the current
        // screen density.
        mRvLive.addItemDecoration(new SpacesTwoItemDecoration(Util.dip2px(mActivity, 15), Util.dip2px(mActivity, 7.5f), Util.dip2px(mActivity, 15)));
        adapter.setOnItemClickListener(new LiveRvlistAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Without a network, a notice is shown inside the notify_live container and no
                    // room is opened.
                    if (!((SoraApplication) ClassifyLiveFragment.this.getActivity().getApplication()).isNetworkAvailable()) {
                        NiftyNotification.getInstace().show(ClassifyLiveFragment.this.getActivity(), getString(tv.douyu.base.R.string.network_disconnect), R.id.notify_live, null);
                        return;
                    }
                    // An empty list means there is nothing to open; any exception in this handler,
                    // such as a bad position, is printed and dropped instead of crashing the
                    // click.
                    if (liveBeans.isEmpty()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", liveBeans.get(position).getId());
                    bundle.putString("cate_type", liveBeans.get(position).getCateType());
                    // SwitchUtil.play gets the tapped item's showStyle, the bundle with its room
                    // id and category type, a fixed source label and the position.
                    SwitchUtil.play(liveBeans.get(position).showStyle, bundle, "直播列表", position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mRvLive.setOnRefreshListener(this);
        promptWrapper = new ListViewPromptMessageWrapper(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JoinPoint point = Factory.makeJP(retryClickJoinPoint, this, this, v);
                    try {
                        // Retry restarts from page one, clearing the list only if it exists;
                        // loading is not reset, so while a request is in flight this only shows
                        // the loading prompt.
                        if (ClassifyLiveFragment.this.liveBeans != null) {
                            firstPage = true;
                            ClassifyLiveFragment.this.liveBeans.clear();
                        }
                        ClassifyLiveFragment.this.requestLiveList();
                    } finally {
                        // In finally so the click is reported to the analytics aspect even when
                        // the request throws.
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }, (EmptyRecyclerView) mRvLive.getRefreshableView());
    }

    private void loadTagArguments() {
        // Replaces the list before tag_id is read; without a tag_id no request is made and the
        // grid stays empty.
        liveBeans = new ArrayList<>();
        tagId = getArguments().getString("tag_id");
        if (tagId != null)
            requestLiveList();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // Clearing loading lets a refresh go out even while a page load is pending; the new
        // requestId then makes that older request's callbacks do nothing.
        firstPage = true;
        loading = false;
        requestLiveList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // Requests the next page from the current list size; nothing is sent if a request is still
        // loading.
        requestLiveList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * While a request is in flight, further calls send nothing. loading is cleared in the latest
     * request's onComplete, or by a pull-down.
     */
    protected void requestLiveList() {
        // The loading prompt is shown on every call, even when no request goes out.
        promptWrapper.showLoadingData();
        if (!loading) {
            if (firstPage) {
                // Callbacks are created only when a request is actually sent, so requestId
                // advances only then.
                APIHelper.getSingleton().getLiveByTagID(this, 0, 20, tagId, createListCallback());
            } else {
                // Later pages start at the current list size: with 40 rooms loaded, the next
                // request passes 40 and 20.
                APIHelper.getSingleton().getLiveByTagID(this, liveBeans.size(), 20, tagId, createListCallback());
            }
            loading = true;
        }
    }

    private DefaultListCallback createListCallback() {
        final int id = ++requestId;
        return new DefaultListCallback<LiveBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
                // Only the newest request clears loading, so a late onComplete from an outdated
                // request cannot reopen the gate while the newest is still running.
                if (id == requestId) loading = false;
            }

            @Override
            public void onSuccess(List<LiveBean> data) {
                super.onSuccess(data);
                if (id != requestId) return;
                // The first page after a reset replaces the list; an empty first page also shows
                // the no-data prompt.
                if (firstPage) {
                    liveBeans.clear();
                    firstPage = false;
                    if (data.isEmpty()) {
                        promptWrapper.showEmptyMessage(getString(R.string.no_data));
                    }
                }

                Util.toAddList(data, liveBeans);
                adapter.setDatas(liveBeans);
                // Passes whether this page came back empty.
                mRvLive.onLoadComplete(data.isEmpty());
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (id != requestId) return;
                // The view may have been torn down by the time the response arrives; then nothing
                // is updated.
                if (mRvLive == null || promptWrapper == null) return;
                mRvLive.onLoadComplete(true);
                promptWrapper.showErrorData();
            }
        };
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
