/*
 * Shows a two-column grid of replay videos for a finished match, filled from
 * CompetitionAnchorEvent posts on EventBus. initView registers with EventBus and sets up the
 * adapter, and onDestroyView unregisters, so events arrive only between those two calls. A click
 * opens the player for the video at that position in videoList, which holds the list from the last
 * non-empty event.
 */
package tv.douyu.competition.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.competition.adapter.AnchorAdapter;
import tv.douyu.competition.adapter.CompetitionVideoCollectionAdapter;
import tv.douyu.model.bean.VideoRecommendBean;
import tv.douyu.view.activity.DemandPlayerActivity;
import tv.douyu.view.eventbus.CompetitionAnchorEvent;

public class CompetitionDetailIsOverFragment extends SoraFragment {

    private CompetitionVideoCollectionAdapter videoAdapter;
    private List<VideoRecommendBean> videoList;
    private EventBus eventBus;
    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.rv_video_list)
    RecyclerView mRvVideoList;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container, null, R.layout.fragment_competition_is_over);
    }

    @Override
    protected void initView() {
        super.initView();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        videoList = new ArrayList<>();
        videoAdapter = new CompetitionVideoCollectionAdapter(mActivity);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRvVideoList.setAdapter(videoAdapter);
        mRvVideoList.setLayoutManager(layoutManager);
        videoAdapter.setOnItemClickListener(new AnchorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(mActivity, "record_video_details_open", "8");
                // The position indexes videoList, which must stay in step with the adapter's data;
                // onEventMainThread sets both together.
                DemandPlayerActivity.jump("赛事回放", position, videoList.get(position).id);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public static CompetitionDetailIsOverFragment newInstance() {
        CompetitionDetailIsOverFragment fragment = new CompetitionDetailIsOverFragment();
        return fragment;
    }

    /**
     * EventBus calls this on the main thread. A null list changes nothing, and an empty list shows
     * the empty view instead of the grid. Otherwise the grid is shown and the list replaces both
     * the adapter data and videoList.
     */
    public void onEventMainThread(CompetitionAnchorEvent event) {
        if (event.detail.videoList != null) {
            if (event.detail.videoList.isEmpty()) {
                mRvVideoList.setVisibility(View.GONE);
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                mRvVideoList.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.GONE);
                videoAdapter.setDatas(event.detail.videoList);
                videoList = event.detail.videoList;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventBus.unregister(this);
    }
}
