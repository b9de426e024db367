/*
 * Shows the details of one on-demand video and a list of similar videos in a list that cannot be
 * pulled to refresh, and reloads both whenever the chosen video changes. Every path that switches
 * video (a tap on a similar or paid item, a VideoSelectEvent, a pay event, changeVideo) sets
 * videoId and then calls requestVideoData. That method starts two independent requests, one for
 * the detail and one for the similar list. Each callback stores its own result and passes both to
 * adapter.setData, so the list shows whatever has arrived so far, in either order. DemandDescEvent
 * codes (0 before loading, 1 on detail success, -1 on failure) and comment-reload events are
 * posted on EventBus.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.demandpay.PaySuccessEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.LinearLayoutManagerWithSmoothScroller;
import tv.douyu.control.adapter.VideoDescAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.api.EMDDefaultCallBack;
import tv.douyu.demand_part.VideoSelectEvent;
import com.tencent.tv.qie.demandvideo.player.PayVideo;
import tv.douyu.model.bean.VideoDetailbean;
import com.tencent.tv.qie.demandvideo.player.VideoSimilarBean;
import tv.douyu.view.eventbus.DemandCommentRealoadEvent;
import tv.douyu.view.eventbus.DemandDanmakuEvent;
import tv.douyu.view.eventbus.DemandDescEvent;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;

public class VideoDescFragment extends SoraFragment {

    @BindView(R.id.mPtrRecyclerView)
    PtrRecyclerView mPtrRecyclerView;

    /**
     * Created in initView, so the request callbacks that call setData depend on initView having
     * run first.
     */
    private VideoDescAdapter adapter;

    /**
     * A single list instance that is cleared and refilled in place, so the adapter keeps getting
     * the same object.
     */
    private List<VideoSimilarBean> similarList;

    private ListViewPromptMessageWrapper promptWrapper;

    private ToastUtils toastUtils;

    /**
     * One reused analytics map. A VideoSelectEvent sends it as it is, holding the vid and rid of
     * the last similar item tapped, or nothing.
     */
    private Map<String, String> eventParams;

    /**
     * The last detail received; it stays null until the first successful detail response, and
     * getVideoDetailData returns it.
     */
    private VideoDetailbean videoDetail;

    private String videoId = null;

    public static VideoDescFragment newInstance() {
        return new VideoDescFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventParams = new HashMap<>();
        similarList = new ArrayList<>();
        // Arguments may be set with "video_id" before onCreate. newInstance sets none, and
        // videoId then stays null until a video is chosen.
        videoId = getArguments() == null ? null : getArguments().getString("video_id");
        toastUtils = ToastUtils.getInstance();
        // onDestroyView unregisters, and onCreateView registers again only when not already
        // registered, so a recreated view resubscribes without a second registration.
        EventBus.getDefault().register(this);
        // The observer is bound to this fragment's lifecycle; a pay event reloads the current
        // videoId and tells other screens to reset and reload comments.
        LiveEventBus.get("EVENT_DEMAND_PAY").observe(this,
                event -> {
                    EventBus.getDefault().post(new DemandDescEvent(0));
                    EventBus.getDefault().post(new DemandCommentRealoadEvent(videoId));
                    requestVideoData();
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes null rather than savedInstanceState to the base helper.
        View view = onCreateView(inflater, container, null, R.layout.layout_video_recyclerview);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter receives videoId as it is at this moment; later changes to the field are not
        // passed to it here.
        adapter = new VideoDescAdapter(getActivity(), videoId);
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPtrRecyclerView.setHasFixedSize(true);
        mPtrRecyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
        mPtrRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new VideoDescAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VideoSimilarBean similarBean) {

                // The network check comes before any events are posted, so an offline tap leaves
                // the current video and its screens untouched.
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    toastUtils.toast("网络连接已断开");
                    return;
                }

                MobclickAgent.onEvent(mActivity, "record_video_details_open", "2");
                EventBus.getDefault().post(new DemandDescEvent(0));

                // Clearing first keeps only this item's vid and rid in the shared map.
                if (!eventParams.isEmpty()) {
                    eventParams.clear();
                }
                eventParams.put("vid", similarBean.getId());
                eventParams.put("rid", similarBean.getRoom_id());
                MobclickAgent.onEvent(getActivity(), "record_video_details_relevant_click", eventParams);
                EventBus.getDefault().post(new DemandCommentRealoadEvent(similarBean.getId()));

                // requestVideoData reads the field, so the new id must be assigned before that
                // call.
                videoId = similarBean.getId();
                requestVideoData();
            }

            @Override
            public void onVideoPayClick(PayVideo videoPay) {

                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    toastUtils.toast("网络连接已断开");
                    return;
                }

                EventBus.getDefault().post(new DemandDescEvent(0));
                EventBus.getDefault().post(new DemandCommentRealoadEvent(videoPay.getVideo_id()));

                videoId = videoPay.getVideo_id();
                requestVideoData();
            }
        });

        // The retry prompt runs the full loadingData path again, including the network check.
        promptWrapper = new ListViewPromptMessageWrapper(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingData();
            }
        }, (EmptyRecyclerView) mPtrRecyclerView.getRefreshableView());

        loadingData();
    }

    /**
     * 加载数据
     */
    public void loadingData() {
        // loadingData is public and may run before initView, so the wrapper can still be null.
        if (promptWrapper != null) {
            promptWrapper.showLoadingData();
        }
        // With no wrapper yet, an offline call skips this branch and still sends the requests.
        if (!SoraApplication.getInstance().isNetworkAvailable() && promptWrapper != null) {
            toastUtils.toast(com.torvevia.task.R.string.network_disconnect);
            promptWrapper.showErrorData();
            return;
        }else {
            requestVideoData();
        }
    }

    /**
     * Only a successful payment reloads, using the current videoId, so the content is refreshed
     * with the new paid state.
     */
    public void onEventMainThread(PaySuccessEvent event) {
        if (!event.isError()){
            EventBus.getDefault().post(new DemandDescEvent(0));
            EventBus.getDefault().post(new DemandCommentRealoadEvent(videoId));
            requestVideoData();
        }
    }

    public void onEventMainThread(VideoSelectEvent event) {
        // Events without a pay video are ignored.
        if (event.getPayVideo() != null) {

            if (!SoraApplication.getInstance().isNetworkAvailable()) {
                toastUtils.toast("网络连接已断开");
                return;
            }

            EventBus.getDefault().post(new DemandDescEvent(0));
            MobclickAgent.onEvent(getActivity(), "record_video_details_relevant_click", eventParams);
            EventBus.getDefault().post(new DemandCommentRealoadEvent(event.getPayVideo().getVideo_id()));

            videoId = event.getPayVideo().getVideo_id();
            requestVideoData();
        }
    }

    /**
     * The two requests run independently and their callbacks may finish in either order.
     */
    private void requestVideoData() {
        APIHelper.getSingleton().getVideoDetail(mActivity, videoId, videoDetailCallback());
        APIHelper.getSingleton().getVideoSimilarData(mActivity, videoId, similarVideoCallback());
    }

    /**
     * Unlike the tap paths, this skips the network check and posts no DemandDescEvent or
     * comment-reload events.
     */
    public void changeVideo(String videoId) {
        this.videoId = videoId;
        requestVideoData();
    }

    private DefaultListCallback<VideoSimilarBean> similarVideoCallback() {
        return new DefaultListCallback<VideoSimilarBean>() {
            @Override
            public void onSuccess(List<VideoSimilarBean> list) {
                if (!similarList.isEmpty()) {
                    similarList.clear();
                }
                // Reports the count as text, for example 5 items becomes "5"; an empty result
                // sends no event.
                if (list.size() != 0) {
                    MobclickAgent.onEvent(getActivity(), "record_video_details_relevant_show", String.valueOf(list.size()));
                }
                similarList.addAll(list);
                // If this arrives before the detail, videoDetail is null and the paid list is
                // passed as null; the detail callback later calls setData again with the same
                // similarList.
                adapter.setData(videoDetail, similarList, videoDetail == null ? null : videoDetail.getVideo_info().getPay_video_list());
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        };
    }

    private EMDDefaultCallBack videoDetailCallback() {
        return new EMDDefaultCallBack<VideoDetailbean>() {
            @Override
            public void onSuccess(VideoDetailbean videoDetailbean) {
                Timber.d("getVideoDetailCallback---->  %s", videoDetailbean);
                // A null body posts nothing and keeps the previous videoDetail.
                if (videoDetailbean != null) {
                    // Posts the video_info object itself as the event, followed by the stream name
                    // for danmaku and status 1.
                    EventBus.getDefault().post(videoDetailbean.getVideo_info());
                    EventBus.getDefault().post(new DemandDanmakuEvent(videoDetailbean.getVideo_info().getStream_name()));
                    EventBus.getDefault().post(new DemandDescEvent(1));
                    videoDetail = videoDetailbean;
                    adapter.setData(videoDetail, similarList, videoDetail == null ? null : videoDetail.getVideo_info().getPay_video_list());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Timber.d("getVideoDetailCallback---->  %s", msg);
                // On failure only the -1 status is posted; videoDetail and the similar list keep
                // their earlier contents.
                EventBus.getDefault().post(new DemandDescEvent(-1));
            }
        };
    }

    public VideoDetailbean getVideoDetailData() {
        return videoDetail;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Lets the adapter drop its own subscriptions together with the view.
        adapter.unregisterEvent();
    }
}
