/*
 * Shows the ranking list of videos for one category, loaded by a POST to
 * api/video_app/category_ranking_list with the category_id argument and refreshed by pulling down.
 * setupView runs at each view creation: it reads "category_id" and "name" from the arguments,
 * builds the adapter and prompt wrapper, and starts the first load. A tap on a row opens the
 * player with that item's id. Each successful response replaces mRankList and the adapter's data.
 * On view destruction, every sibling of the list inside its parent is removed.
 */
package tv.douyu.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.VideoRankAdapter;
import tv.douyu.model.bean.VideoRankBean;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;

public class VideoRankFragment extends SoraFragment {

    @BindView(R.id.rv_game_type)
    PtrRecyclerView mPtrRecyclerView;

    private VideoRankAdapter adapter;

    private ListViewPromptMessageWrapper promptWrapper;

    private ToastUtils toastUtils;

    /**
     * When this is null or empty, requestRecoData sends no request.
     */
    private String categoryId = null;

    private String categoryName = null;

    /**
     * Replaced as a whole on each success; row taps index into it by adapter position.
     */
    public List<VideoRankBean> mRankList = null;

    public static VideoRankFragment newInstance() {
        return new VideoRankFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = onCreateView(inflater, container, savedInstanceState, R.layout.fragmet_video_rank);
        // Runs on every view creation, so the arguments are read and the first load starts again
        // each time.
        setupView();
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private void setupView() {
        toastUtils = ToastUtils.getInstance();
        // getArguments() must be non-null; newInstance sets no arguments, so the caller has to
        // supply them.
        categoryId = getArguments().getString("category_id");
        categoryName = getArguments().getString("name");
        mRankList = new ArrayList<>();
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The fragment itself handles refresh, and pulling down reaches onPullDownToRefresh.
        mPtrRecyclerView.setOnRefreshListener(this);
        adapter = new VideoRankAdapter(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mPtrRecyclerView.setLayoutManager(layoutManager);
        ((EmptyRecyclerView)mPtrRecyclerView.getRefreshableView()).setAdapter(adapter);
        promptWrapper = new ListViewPromptMessageWrapper(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        }, (EmptyRecyclerView)mPtrRecyclerView.getRefreshableView());

        // The response arrives asynchronously, so the click listener set below is in place before
        // any rows appear.
        refreshData();

        adapter.setOnItemClickListener(new VideoRankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    toastUtils.toast(com.torvevia.task.R.string.network_disconnect);
                    return;
                }

                MobclickAgent.onEvent(mActivity, "record_video_details_open", "4");

                // The item at the tapped position supplies the id; the position is also passed on
                // to the player.
                if (mRankList != null && mRankList.get(position) != null)
                    DemandPlayerActivity.jump("视频排行榜", position, mRankList.get(position).getId());
            }
        });
    }

    private void refreshData() {
        // The loading prompt is shown first; offline, it is swapped for the error prompt and
        // nothing is requested.
        promptWrapper.showLoadingData();
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            toastUtils.toast(com.torvevia.task.R.string.network_disconnect);
            promptWrapper.showErrorData();
            return;
        }else {
            requestRecoData();
        }
    }

    public void requestRecoData() {
        // Without a category id no request is made, so the prompt left by refreshData stays as it
        // is.
        if (!TextUtils.isEmpty(categoryId))
        QieNetClient
                .getIns()
                .put("category_id", categoryId).POST("api/video_app/category_ranking_list",new QieEasyListener<List<VideoRankBean>>() {
            @Override
            protected void onQieSuccess(@NotNull QieResult<List<VideoRankBean>> qieResult) {
                Log.i("video_info","viewcount:"+((ViewGroup)((EmptyRecyclerView)mPtrRecyclerView.getRefreshableView()).getParent()).getChildCount());
                // Null data is treated as an empty list, so the code below never has to deal with
                // null.
                List<VideoRankBean> list = qieResult.getData() != null ? qieResult.getData() : new ArrayList<>();
                // Passes whether the result is empty, which ends the pull-refresh state.
                mPtrRecyclerView.onLoadComplete(list.isEmpty());
                mRankList = list;
                // An empty result clears the adapter and shows the empty message and icon instead
                // of the list.
                if (list.isEmpty()) {
                    adapter.setData(list);
                    promptWrapper.showEmptyMessage(getString(R.string.no_game_category));
                    promptWrapper.showEmptyIcon(R.drawable.icon_noreco_video);
                    mPtrRecyclerView.onLoadComplete(list.isEmpty());
                }else {
                    adapter.setData(list);
                }

            }

            @Override
            protected void onFailure(@NotNull QieResult<List<VideoRankBean>> qieResult) {
                // Ends the refresh spinner and shows the error prompt, whose click retries through
                // refreshData.
                super.onFailure(qieResult);
                mPtrRecyclerView.onRefreshComplete();
                promptWrapper.showErrorData();
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // remove every view added next to the list, walking backwards so removals don't skip children
        ViewGroup parent = (ViewGroup)((EmptyRecyclerView)mPtrRecyclerView.getRefreshableView()).getParent();
        for (int i = parent.getChildCount() - 1; i >= 0; i--){
            if (parent.getChildAt(i) != mPtrRecyclerView.getRefreshableView()){
                parent.removeViewAt(i);
            }
        }
        // Siblings are removed before the base class tears down the view.
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reports only when the page becomes visible, sending whatever categoryName holds;
            // before setupView runs it is still null.
            MobclickAgent.onEvent(mActivity, "record_video_rankinglist_click", categoryName);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // Calls requestRecoData directly, skipping the network check and the loading prompt that
        // refreshData shows.
        requestRecoData();
    }
}
