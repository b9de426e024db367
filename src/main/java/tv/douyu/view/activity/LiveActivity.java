/*
 * Shows the live rooms of one game category or tag in a two-column list with pull-to-refresh. The
 * category comes from the "gameBean" intent extra, and the screen closes without it. loadData
 * requests pages of 20 rooms, by tag id or by category id. The refreshing flag decides whether a
 * page starts from 0 and replaces the list, or starts at the current size and is appended. The
 * loading flag allows one request at a time. Each callback captures a request id so that answers
 * from superseded requests are dropped. liveList mirrors the adapter's items so that clicks can
 * find the tapped room.
 */
package tv.douyu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.tv.qie.R;
import tv.douyu.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.misc.util.UMengUtils;
import tv.douyu.base.view.SpacesTwoItemDecoration;
import tv.douyu.control.adapter.LiveRvlistAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultListCallback;
import com.tencent.tv.qie.main.activity.MainActivity;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.GameBean;
import tv.douyu.model.bean.LiveBean;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;
import tv.douyu.view.helper.NiftyNotification;

/***
 * 游戏分类列表（直播列表
 */
public class LiveActivity extends BaseBackActivity {

    private static final String TAG = "LiveActivity";
    /**
     * Found by id in initView rather than bound by annotation.
     */
    PtrRecyclerView recyclerView;
    private GridView gridView;
    protected ListViewPromptMessageWrapper promptWrapper;
    private LiveRvlistAdapter adapter;
    private GameBean gameBean;
    private boolean loading;
    protected int offset = 0;
    protected List<LiveBean> liveList = null;
    /**
     * Starts true so that the first load fetches from offset 0 and replaces the adapter's data.
     */
    private boolean refreshing = true;
    /**
     * Increased for every request sent. Only the callback holding the latest value may change
     * state.
     */
    private int requestId;
    /**
     * Keeps the default "1" only when the intent has no extras at all; otherwise the room_type
     * extra replaces it.
     */
    private String roomType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
    }

    @Override
    protected void initView() {
        recyclerView = (PtrRecyclerView) findViewById(R.id.rv_live);
        // The retry action clears the loaded rooms and sets refreshing, so the next load starts
        // again from the first page.
        promptWrapper = new ListViewPromptMessageWrapper(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveList != null) {
                    refreshing = true;
                    liveList.clear();
                }
                loadData();
            }
        }, (EmptyRecyclerView) recyclerView.getRefreshableView());

        if (getIntent().getExtras() != null) {
            roomType = getIntent().getExtras().getString("room_type");
            if (getIntent().getExtras().getSerializable("gameBean") != null)
                gameBean = (GameBean) getIntent().getExtras().getSerializable("gameBean");
        }

        // Everything later, including loadData, uses gameBean, so the screen closes if the extra
        // is missing.
        if (gameBean == null) {
            finish();
            return;
        }
        setTitle(gameBean.getTagName());

        setTxt_title(gameBean.getTagName());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // setupList must run before loadData, because the load callbacks use liveList and the
        // adapter created there.
        setupList();
        offset = 0;
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtils.init();
        UMengUtils.onResumeAndPage(this, "游戏分类列表");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMengUtils.onPauseAndPage(this, "游戏分类列表");

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // Clearing loading lets a pull-down send a new request even while one is running. The
        // older answer is then ignored through requestId.
        refreshing = true;
        loading = false;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // A pull-up appends the next page, which starts at the current liveList size.
        loadData();
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in the stack, back opens MainActivity instead of leaving
        // the app.
        int size = QieActivityManager.getInstance().getActivitySize();
        MobclickAgent.onEvent(this, "live_more_goback_home");
        if (size == 1) {
            startActivity(new Intent(LiveActivity.this, MainActivity.class));
            finish();
        } else
            super.onBackPressed();
    }

    /**
     * 初始化列表
     */
    protected void setupList() {
        // Swipe-back is enabled only when another activity lies underneath.
        setSwipeBackEnable(QieActivityManager.getInstance().getActivitySize() > 1);
        liveList = new ArrayList<LiveBean>();
        adapter = new LiveRvlistAdapter(this, roomType);
        recyclerView.setDisDragUpRefresh();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setAdapter(adapter);
        // The item spacing of 15 dp, 7.5 dp and 15 dp is converted to pixels for the current
        // screen density.
        recyclerView.addItemDecoration(new SpacesTwoItemDecoration(Util.dip2px(this, 15.0f), Util.dip2px(this, 7.5f), Util.dip2px(this, 15.0f)));
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new LiveRvlistAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!((SoraApplication) getActivity().getApplication())
                        .isNetworkAvailable()){
                    NiftyNotification.getInstace().show(getActivity(), getString(tv.douyu.base.R.string.network_disconnect), R.id.notify_live, null);
                    return;
                }
                // Guards against clicks before any room has loaded.
                if (liveList.isEmpty()) return;
                SwitchUtil.play(liveList.get(position).showStyle,
                        liveList.get(position).getId(),
                        liveList.get(position).getCateType(), "直播列表", position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        recyclerView.setOnRefreshListener(this);
    }


    /**
     * 加载数据
     */
    protected void loadData() {
        // The loading prompt is shown even when the early return below skips the request.
        promptWrapper.showLoadingData();
        // Allows only one request in flight, except that a pull-down supersedes a running one.
        // The flag is cleared in the callback's onComplete.
        if (loading) return;
        if (gameBean.getTypeId() == GameBean.TypeID.TAG_ID) {
            // The offset is 0 on refresh, and otherwise the number of rooms already held. For
            // example, after two pages of 20, the next request starts at 40.
            if (refreshing)
                APIHelper.getSingleton().getLiveByTagID(LiveActivity.this, 0, 20,
                        gameBean.getTag_id(), createCallback());
            else
                APIHelper.getSingleton().getLiveByTagID(LiveActivity.this,
                        liveList.size(), 20, gameBean.getTag_id(),
                        createCallback());
        } else if (gameBean.getTypeId() == GameBean.TypeID.CATE_ID) {
            if (refreshing)
                APIHelper.getSingleton().getLiveByCateID(LiveActivity.this, 0,
                        20, gameBean.getCate_id(), createCallback());
            else
                APIHelper.getSingleton().getLiveByCateID(LiveActivity.this,
                        liveList.size(), 20, gameBean.getCate_id(),
                        createCallback());
        }
        // loading is set after the request is issued, and is cleared only by the latest callback's
        // onComplete.
        loading = true;
    }

    /**
     * 请求回调
     *
     * @return 返回callback
     */
    private DefaultListCallback createCallback() {
        // Example: request 1 is running and a pull-down sends request 2. When request 1 answers,
        // its id 1 no longer equals requestId 2, so its result is ignored and it does not clear
        // loading.
        final int id = ++requestId;
        return new DefaultListCallback<LiveBean>() {

            @Override
            public void onComplete() {
                super.onComplete();
                if (id == requestId) loading = false;
            }

            @Override
            public void onSuccess(List<LiveBean> list) {
                super.onSuccess(list);
                if (id != requestId) return;
                // A refresh clears the old rooms, shows the empty message if the first page has
                // none, and replaces the adapter's data. Later pages are appended.
                if (refreshing) {
                    liveList.clear();
                    refreshing = false;
                    if (list.isEmpty()) {
                        promptWrapper.showEmptyMessage(getString(R.string.no_data));
                    }
                    adapter.setDatas(list);
                } else {
                    adapter.addDatas(list);
                }
                Util.toAddList(list, liveList);
                // An empty page is reported to the list with true, the same value that a failure
                // passes.
                recyclerView.onLoadComplete(list.isEmpty());
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Failures from superseded requests are dropped, so they cannot show an error over
                // newer data.
                if (id != requestId) return;
                recyclerView.onLoadComplete(true);
                promptWrapper.showErrorData();
                LogUtil.d(TAG, "error:" + msg);
            }
        };
    }

}
