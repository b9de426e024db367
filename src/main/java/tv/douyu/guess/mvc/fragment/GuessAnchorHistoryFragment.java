/*
 * Shows an anchor's guess history as a paged list of 20 items per page. loadHistory requests the
 * page in pageIndex, then either replaces the adapter's data (page 1) or appends to it (later
 * pages). Scrolling to the last item requests the next page, and GuessSponsorHistoryEvent or the
 * error view's retry button reloads page 1. The isInitialLoad, isLoading and loadGeneration flags
 * decide whether the loading and error views show, block overlapping scroll loads, and drop stale
 * responses.
 */
package tv.douyu.guess.mvc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderAPI;

import de.greenrobot.event.EventBus;

import tv.douyu.control.api.DefaultCallback;
import tv.douyu.guess.mvc.adapter.GuessAnchorHistoryAdapter;
import tv.douyu.guess.mvc.bean.GuessSponsorHistoryBean;
import tv.douyu.view.eventbus.GuessSponsorHistoryEvent;
import tv.douyu.view.helper.LoadViewHelper;

/**
 * Description: 主播竞猜历史
 */
public class GuessAnchorHistoryFragment extends SoraFragment implements LoadViewHelper.OnErrorClick
{
    @BindView(R.id.load_layout)
    RelativeLayout mLoadLayout;
    @BindView(R.id.imageView_loading)
    ImageView mImageViewLoading;
    @BindView(R.id.textView_message)
    TextView mTextViewMessage;
    @BindView(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
    @BindView(R.id.empty_icon)
    ImageView mEmptyIcon;
    @BindView(R.id.button_empty)
    TextView mButtonEmpty;
    @BindView(R.id.error_layout)
    RelativeLayout mErrorLayout;
    @BindView(R.id.button_error)
    TextView mButtonError;
    @BindView(R.id.button_more)
    TextView mButtonMore;
    @BindView(R.id.textView_message_loading)
    TextView mTextViewMessageLoading;
    @BindView(R.id.button_fix)
    TextView mButtonFix;
    @BindView(R.id.textView_message_error)
    TextView mTextViewMessageError;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.rv_guess_list)
    RecyclerView mRvGuessList;

    private LoadViewHelper loadViewHelper;
    private GuessAnchorHistoryAdapter adapter;
    /**
     * One-based number of the page to request next; reset to 1 on every reload.
     */
    private int pageIndex = 1;
    private EventBus eventBus;
    /**
     * While true, the full-screen loading and error views are used; it is cleared after the first
     * response with a body.
     */
    private boolean isInitialLoad = true;
    /**
     * Starts true, so scrolling cannot request page 2 before the first response has arrived.
     */
    private boolean isLoading = true;
    /**
     * Bumped by each refresh so that responses to requests sent before it are ignored.
     */
    private int loadGeneration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView(inflater, container, null, R.layout.fragment_guess_sponsor_history);
        // The current base binds no views: bind them here, before loadHistory uses them.
        ButterKnife.bind(this, view);
        loadHistory();
        return view;
    }

    public static GuessAnchorHistoryFragment newInstance(){
        return new GuessAnchorHistoryFragment();
    }

    @Override
    protected void initView() {
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        loadViewHelper = new LoadViewHelper(mActivity, mLoadLayout, mImageViewLoading,
                mTextViewMessage, mEmptyLayout, mEmptyIcon, mButtonEmpty,
                mErrorLayout, mButtonError, mButtonMore, mButtonFix);
        loadViewHelper.setOnErrorListener(this);

        adapter = new GuessAnchorHistoryAdapter(mActivity);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvGuessList.setLayoutManager(layoutManager);
        mRvGuessList.setAdapter(adapter);
        mRvGuessList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Fires only when the last adapter item is visible. For example, with 20 items and
                // last visible position 19, 19 + 1 == 20.
                if (lastPosition + 1 == adapter.getItemCount()) {
                    // Sets the flag before requesting, so the further onScrolled calls during the
                    // same fling do not request the same page again.
                    if (!isLoading) {
                        isLoading = true;
                        pageIndex++;
                        loadHistory();
                    }
                }
            }
        });
    }

    @Override
    public void setOnErrorOnback() {
        // Retry from the error view: restores the full-screen loading view and starts again from
        // page 1.
        isInitialLoad = true;
        pageIndex = 1;
        loadHistory();
    }

    /**
     * Reloads page 1 without setting isInitialLoad. No loading view is shown. Responses to any
     * request still in flight are ignored, and no scroll-triggered page is sent until this one ends.
     */
    public void onEventMainThread(GuessSponsorHistoryEvent event) {
        loadGeneration++;
        isLoading = true;
        pageIndex = 1;
        loadHistory();
    }

    private void loadHistory() {
        // Builds the helper here if initView has not yet set it, since showLoadView and
        // showErrorView below need it.
        if (loadViewHelper == null) {
            loadViewHelper = new LoadViewHelper(mActivity, mLoadLayout, mImageViewLoading,
                    mTextViewMessage, mEmptyLayout, mEmptyIcon, mButtonEmpty,
                    mErrorLayout, mButtonError, mButtonMore, mButtonFix);
        }
        if (isInitialLoad) {
            loadViewHelper.showLoadView(getString(R.string.loading));
        }
        // Captures the page and generation at send time, because pageIndex and loadGeneration may
        // change before the callback runs.
        final int requestPage = pageIndex;
        final int generation = loadGeneration;
        // When offline, only the first load shows the error view without sending a request; later
        // loads still send the request.
        if (!SoraApplication.getInstance().isNetworkAvailable() && isInitialLoad) {
            loadViewHelper.showErrorView();
        } else {
            RecorderAPI.getAnchorGuessHistory(this, pageIndex, 20,
                    new DefaultCallback<GuessSponsorHistoryBean>() {
                        @Override
                        public void onSuccess(final GuessSponsorHistoryBean response) {
                            super.onSuccess(response);
                            // Ignores a response to a request sent before the latest
                            // GuessSponsorHistoryEvent reload.
                            if (generation != loadGeneration) {
                                return;
                            }
                            // Hides the loading view one second later, on a Handler bound to the
                            // current thread's looper.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadViewHelper != null) {
                                        loadViewHelper.stopLoadView();
                                    }
                                }
                            }, 1000);
                            if (response != null) {
                                // Page 1 replaces the list. An empty first page shows the no-data
                                // text instead of the list.
                                if (requestPage == 1) {
                                    if(response.result.isEmpty()){
                                        mTvNoData.setVisibility(View.VISIBLE);
                                        mRvGuessList.setVisibility(View.GONE);
                                    }else {
                                        mTvNoData.setVisibility(View.GONE);
                                        mRvGuessList.setVisibility(View.VISIBLE);
                                        adapter.setDatas(response.result);
                                    }
                                }else {
                                    adapter.addDatas(response.result);
                                }
                                // A first page holding fewer than 20 items is the whole history:
                                // 12 items gives loadComplete(true). On any other page, only an
                                // empty result ends paging: page 3 with 0 items gives true, page 2
                                // with 20 gives false.
                                if (requestPage == 1 && response.result.size() < 20) {
                                    adapter.loadComplete(true);
                                } else {
                                    adapter.loadComplete(response.result.isEmpty());
                                }
                                // Both flags are cleared only when the body is non-null.
                                isInitialLoad = false;
                                isLoading = false;
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            super.onFailure(code, msg);
                            if (generation != loadGeneration) {
                                return;
                            }
                            // A failed first load switches to the error view, whose retry calls
                            // setOnErrorOnback. A failed later page instead ends paging in the
                            // adapter.
                            if (loadViewHelper != null && isInitialLoad) {
                                loadViewHelper.showErrorView();
                            } else {
                                adapter.loadComplete(true);
                            }
                            // Clears the flag so that a later scroll can send a new request.
                            isLoading = false;
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the EventBus registration made in initView.
        eventBus.unregister(this);
    }
}
