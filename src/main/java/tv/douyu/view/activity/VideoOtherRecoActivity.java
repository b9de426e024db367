/*
 * Shows a vertical list of recommended videos for one category, taken from the "category_id"
 * extra, built from a hot-video list plus paged detail results. A load asks for the current detail
 * page and, when it starts from page 1, for the hot list as well. Each page-1 answer calls
 * checkLoadFinished, which bumps requestCount and gives both lists to the adapter once the count
 * reaches requestLimit. A 7-second timeout per load shows partial data, or the error view, when
 * fewer answers came. Later pages skip this counter and append straight to the adapter.
 */
package tv.douyu.view.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.tv.qie.R;
import tv.douyu.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.VideoOtherRecoAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.api.RankVideoDetailCallback;
import tv.douyu.model.bean.HotVideoBean;
import tv.douyu.model.bean.VideoRankDetailBean;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;

/**
 * Serves as its own list's refresh listener: pull-down reloads from page 1 and pull-up asks for
 * the next page.
 */
public class VideoOtherRecoActivity extends BaseBackActivity {
    @BindView(R.id.rv_live)
    PtrRecyclerView mPtrRecyclerView;
    private VideoOtherRecoAdapter adapter;
    public String mTitle;

    public ListViewPromptMessageWrapper mListViewPromptMessageWrapper = null;
    /**
     * One-based detail page being requested; pull-up raises it before loading, and a failed
     * network check lowers it back.
     */
    private int page = 1;

    private List<VideoRankDetailBean> videoRankDetails = null;
    private List<HotVideoBean> hotVideos = null;

    /**
     * -1 means no first-page load is in flight; a new load sets 0, and each page-1 answer adds
     * one, so 2 means both lists arrived.
     */
    private int requestCount = -1;
    private int requestLimit = 2;
    private String categoryId;
    /**
     * Limits the full-screen loading prompt to the first load that finds the network available.
     */
    private boolean firstLoad = true;
    /** Identifies the latest load, so only its timeout acts. */
    private int loadGeneration = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_rank);
        ButterKnife.bind(this);

    }


    @Override
    protected void setToolBarInfo() {
        super.setToolBarInfo();
        // The title read here is also handed to the adapter in initView and to the analytics event
        // in onResume.
        if (getIntent() != null && getIntent().getExtras().containsKey("category_name")) {
            mTitle = getIntent().getExtras().getString("category_name");
            if (!TextUtils.isEmpty(mTitle)) {
                txt_title.setText(mTitle);
            }
        }
    }

    @Override
    protected void initView() {
        categoryId = getIntent().getStringExtra("category_id");
        videoRankDetails = new ArrayList<>();
        hotVideos = new ArrayList<>();
        adapter = new VideoOtherRecoAdapter(this, mTitle);
        mPtrRecyclerView.setDisDragUpRefresh();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPtrRecyclerView.setLayoutManager(manager);
        mPtrRecyclerView.setAdapter(adapter);
        mPtrRecyclerView.setOnRefreshListener(this);
        mPtrRecyclerView.setHasFixedSize(true);
        // Retry on page 1 counts as a refresh, so the hot list is fetched again; on a later page
        // it re-requests that same page.
        mListViewPromptMessageWrapper = new ListViewPromptMessageWrapper(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideos(page == 1);
            }
        }, (EmptyRecyclerView) mPtrRecyclerView.getRefreshableView());

        mListViewPromptMessageWrapper.setEmptyMessage(getString(R.string.no_game_category));
        mListViewPromptMessageWrapper.setEmptyIcon(R.drawable.icon_noreco_video);

        loadVideos(true);

    }


    // Shows the data once both the hot list and the first page have arrived
    private void checkLoadFinished() {
        // The comparison is posted rather than made inline, so it runs on a later pass of the UI
        // loop; e.g. hot list arrives (0 to 1), page 1 arrives (1 to 2), the posted check sees 2,
        // shows both lists and resets to -1 so the next load may start.
        requestCount += 1;
        runDelayed(new Runnable() {
            @Override
            public void run() {
                if (requestCount == requestLimit) {
                    requestCount = -1;
                    if (mPtrRecyclerView != null) {
                        mPtrRecyclerView.onRefreshComplete();
                    }
                    adapter.setData(hotVideos, videoRankDetails);
                }
            }
        }, 0);
    }


    /**
     * Posts through the window's decor view, so the runnable runs on the UI thread after the
     * delay; if getActivity() returns null nothing is posted and the runnable never runs.
     */
    private void runDelayed(final Runnable runnable, long millis) {
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            }, millis);
        }
    }


    private void loadVideos(boolean isFromPullRefresh) {
        // A page-1 or refresh load is dropped while another one is still counted in flight, so a
        // second pull-down cannot double the requests.
        if (page == 1 || isFromPullRefresh) {
            if (requestCount >= 0) {
                return;
            }
            requestCount = 0;
        }
        // With no network, the in-flight marker is cleared, the list's loading states end, and a
        // pull-up's page increment is undone so the same page is asked for next time.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            requestCount = -1;
            mPtrRecyclerView.onLoadComplete(true);
            mPtrRecyclerView.onRefreshComplete();
            if (!isFromPullRefresh && page > 1) {
                page--;
            }
            ToastUtils.getInstance().toast(getString(com.torvevia.task.R.string.network_disconnect));
        } else {
            if (firstLoad) {
                firstLoad = false;
                mListViewPromptMessageWrapper.showLoadingData();
            }


            // A pull-down refresh, or a retry on page 1, resets to page 1 and refetches the hot list;
            // pull-up and a later-page retry keep the current page.
            if (isFromPullRefresh) {
                page = 1;
                getHotVideoList();
            }
            getMoreVideoList();
            final int generation = ++loadGeneration;
            // Timeout: show whatever arrived, or the error view if nothing did
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generation != loadGeneration) {
                        return;
                    }
                    // E.g. only the detail page answered: the count is 1, so the details show
                    // beside whatever hotVideos holds (empty on a first load); with no answer at
                    // all the count is still 0 and the error view replaces the list.
                    if (requestCount > 0) {
                        if (mPtrRecyclerView == null) {
                            return;
                        }
                        mPtrRecyclerView.onRefreshComplete();
                        adapter.setData(hotVideos, videoRankDetails);
                    } else if (requestCount == 0) {
                        if (mPtrRecyclerView == null) {
                            return;
                        }
                        if (mListViewPromptMessageWrapper == null) {
                            return;
                        }
                        mPtrRecyclerView.onRefreshComplete();
                        mListViewPromptMessageWrapper.showErrorData();
                    }
                    // Resetting here reopens the gate in loadVideos even if a request never
                    // answered; a count already at -1 stays -1.
                    requestCount = -1;
                }
            }, 7000);
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadVideos(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // Raising page first makes loadVideos see page > 1 and skip the in-flight gate.
        page++;
        loadVideos(false);
    }

    public void getMoreVideoList() {
        if (!TextUtils.isEmpty(categoryId)) {
            // The page is captured so the answer is filed against the page it asked for, even if
            // page changes before it arrives.
            final int requestPage = page;
            APIHelper.getSingleton().getMoreVideoList(this, categoryId, page, new RankVideoDetailCallback() {
                @Override
                public void onSuccess(List<VideoRankDetailBean> videoRankDetailBeenList) {
                    super.onSuccess(videoRankDetailBeenList);
                    // Tells the pull-to-refresh view whether this page came back empty.
                    mPtrRecyclerView.onLoadComplete(videoRankDetailBeenList.isEmpty());
                    // Only the page-1 answer resets the stored details and counts toward
                    // completion; later pages go straight to the adapter.
                    if (requestPage == 1) {
                        videoRankDetails.clear();
                        if (videoRankDetailBeenList.isEmpty()) {
                            mListViewPromptMessageWrapper.showEmptyMessage(getString((R.string.no_game_category)));
                            mListViewPromptMessageWrapper.showEmptyIcon(R.drawable.icon_noreco_video);
                        }
                        // Because checkLoadFinished defers its check, the lines below have already
                        // passed this page's items into videoRankDetails by the time it renders.
                        checkLoadFinished();
                    } else {
                        adapter.addData(videoRankDetailBeenList);
                    }
                    // Non-empty results are passed to Util.toAddList with videoRankDetails, the
                    // list given to adapter.setData on a full render.
                    if (videoRankDetailBeenList != null && videoRankDetailBeenList.size() > 0) {
                        Util.toAddList(videoRankDetailBeenList, videoRankDetails);
                    }
                }

                @Override
                public void onFailure(String code, String message) {
                    super.onFailure(code, message);
                    // A failure shows the error view at once without counting, leaving the timeout
                    // to reset requestCount.
                    mListViewPromptMessageWrapper.showErrorData();
                }
            });
        }
    }

    public void getHotVideoList() {
        // Fetched only for page 1; on success the field is replaced by the response list itself.
        if (!TextUtils.isEmpty(categoryId) && page == 1) {
            APIHelper.getSingleton().getHotVideoList(this, categoryId, new DefaultListCallback<HotVideoBean>() {
                @Override
                public void onSuccess(List<HotVideoBean> hotVideoBeanList) {
                    super.onSuccess(hotVideoBeanList);
                    // An empty or null hot list is not counted, so that load finishes only through
                    // the 7-second timeout, showing the details alone.
                    if (hotVideoBeanList == null || hotVideoBeanList.size() == 0) {
                    } else {
                        hotVideos.clear();
                        hotVideos = hotVideoBeanList;
                        checkLoadFinished();
                    }
                }

                @Override
                public void onFailure(String code, String message) {
                    // A failure is not counted either, so the timeout decides what is shown.
                    super.onFailure(code, message);
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The analytics event is tagged with the category title.
        MobclickAgent.onEvent(this, "record_video_tab_classify_show", mTitle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
