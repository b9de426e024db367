/*
 * Shows the details of one on-demand video and a list of similar videos in a RecyclerView, and
 * reloads both whenever the current video id changes. loadData sends two separate POST requests
 * keyed by mVideoId. The success callback of each request pushes into the shared adapter, so the
 * adapter can be refreshed twice, in either order. Reloads start from view setup, pay events,
 * similar-video or pay-video clicks, VideoSelectEvent and changeVideo. Most of these paths first
 * post DemandDescEvent(0) and DemandCommentRealoadEvent so other subscribers reset. mAdapter is
 * created in initView, so loadData's callbacks depend on initView having run first.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.demandpay.PaySuccessEvent;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.LinearLayoutManagerWithSmoothScroller;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;

public class VideoDescFragment extends SoraFragment {
    /**
     * Sent as "video_id" with both requests and replaced whenever another video is picked; stays
     * null if the arguments hold no "video_id".
     */
    private String mVideoId = null;
    RecyclerView mRecyclerView;
    private VideoDescAdapter mAdapter;
    private ListViewPromptMessageWrapper mListViewPromptMessageWrapper;//提醒帮助类
    private ToastUtils mToastUtils;
    /**
     * Reused analytics map: cleared and refilled on each similar-video click, and sent as it
     * stands by the VideoSelectEvent handler.
     */
    private Map<String,String> mUmengMap;
    /**
     * Similar videos passed to the adapter on every setData call; cleared at the start of each
     * loadData.
     */
    private List<VideoSimilarBean> beanList;
    /**
     * Last successful detail response; null until the first detail request succeeds, which the
     * similar-list callback checks.
     */
    private VideoDetailbean mVideoDetailBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUmengMap = new HashMap<>();
        beanList = new ArrayList<>();
        if (getArguments() != null) {
            mVideoId =  getArguments().getString("video_id");
        }
        mToastUtils = ToastUtils.getInstance();
        // Registered here and again in onCreateView if onDestroyView has unregistered it, so a
        // recreated view still receives events.
        EventBus.getDefault().register(this);
        // Observation is tied to this fragment's lifecycle; a pay event resets the description and
        // comments, then reloads the current video.
        LiveEventBus.get("EVENT_DEMAND_PAY").observe(this, integer -> {
            EventBus.getDefault().post(new DemandDescEvent(0));
            EventBus.getDefault().post(new DemandCommentRealoadEvent(mVideoId));
            loadData();
        });
    }

    private void loadData(){
        // Clears old similar videos so that a detail response arriving first does not show them
        // next to the new video.
        beanList.clear();
        QieNetClient.getIns()
                .put("video_id", mVideoId)
                .POST("api/video_app/detail", new QieEasyListener<VideoDetailbean>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<VideoDetailbean> result) {
                        VideoDetailbean bean = result.getData();
                        if (null == bean) {
                            return;
                        }
                        // Posts the raw video info for other subscribers, then the stream name for
                        // danmaku, then DemandDescEvent(1) to mark the description as loaded;
                        // video_info is used without a null check.
                        EventBus.getDefault().post(bean.getVideo_info());
                        EventBus.getDefault().post(new DemandDanmakuEvent(bean.getVideo_info().getStream_name()));
                        EventBus.getDefault().post(new DemandDescEvent(1));
                        mVideoDetailBean = bean;
                        mAdapter.setData(mVideoDetailBean, beanList, mVideoDetailBean.getVideo_info().getPay_video_list());
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<VideoDetailbean> result) {
                        // -1 tells subscribers the detail load failed; the similar-list request
                        // has no failure handler.
                        EventBus.getDefault().post(new DemandDescEvent(-1));

                    }
                });


        // Runs independently of the detail request; neither waits for the other.
        QieNetClient.getIns()
                .put("video_id", mVideoId)
                .POST("api/video_app/get_similar_video_list", new QieEasyListener<List<VideoSimilarBean>>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<VideoSimilarBean>> result) {
                        List<VideoSimilarBean> data = result.getData();
                        if (null == data) {
                            return;
                        }
                        // Replaces the list rather than appending, so it holds only this response.
                        if (!beanList.isEmpty()){
                            beanList.clear();
                        }
                        // Logged only for a non-empty list, with the count as the label; for
                        // example, 5 items send "5".
                        if (data.size() !=0){
                            MobclickAgent.onEvent(SoraApplication.getInstance(),"record_video_details_relevant_show",String.valueOf(data.size()));
                        }
                        beanList.addAll(data);
                        // The detail response may not have arrived yet, so the pay list is passed
                        // as null in that case.
                        mAdapter.setData(mVideoDetailBean, beanList, mVideoDetailBean == null ? null : mVideoDetailBean.getVideo_info().getPay_video_list());
                    }

                });
    }

    public static VideoDescFragment newInstance() {
        return new VideoDescFragment();
    }

    /**
     * Unlike the pay-video and VideoSelectEvent paths, this path also updates the adapter's video
     * id before reloading.
     */
    public void changeVideo(String videoId) {
        mVideoId=videoId;
        mAdapter.setVideoId(videoId);
        loadData();
    }

    public VideoDetailbean getVideoDetailData(){
        return mVideoDetailBean;
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = new VideoDescAdapter(getActivity(),mVideoId);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new VideoDescAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(VideoSimilarBean bean) {
                // An offline click aborts before mVideoId changes, so the current video stays
                // loaded.
                if (!SoraApplication.getInstance().isNetworkAvailable()){
                    mToastUtils.toast(getString(R.string.network_disconnect));
                    return;
                }
                MobclickAgent.onEvent(SoraApplication.getInstance(),"record_video_details_open","2");
                EventBus.getDefault().post(new DemandDescEvent(0));
                if (!mUmengMap.isEmpty()) {
                    mUmengMap.clear();
                }
                mUmengMap.put("vid", bean.getId());
                mUmengMap.put("rid", bean.getRoom_id());
                //友盟统计 相关视频点击
                MobclickAgent.onEvent(SoraApplication.getInstance(),"record_video_details_relevant_click",mUmengMap);
                EventBus.getDefault().post(new DemandCommentRealoadEvent(bean.getId()));
                // The adapter's id is updated too, so it tracks the newly picked similar video.
                mVideoId = bean.getId();
                mAdapter.setVideoId(mVideoId);
                loadData();
            }

            @Override
            public void onVideoPayClick(PayVideo bean) {
                if (!SoraApplication.getInstance().isNetworkAvailable()){
                    mToastUtils.toast(getString(R.string.network_disconnect));
                    return;
                }
                EventBus.getDefault().post(new DemandDescEvent(0));
                EventBus.getDefault().post(new DemandCommentRealoadEvent(bean.getVideo_id()));
                mVideoId = bean.getVideo_id();
                loadData();
            }
        });
        // The prompt wrapper's retry click runs loadingData again.
        mListViewPromptMessageWrapper = new ListViewPromptMessageWrapper(
                mActivity, view -> {
            loadingData();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }, mRecyclerView);
        loadingData();
    }

    /**
     * Shows the loading state, then goes offline-first: with no network it toasts and shows the
     * error state. The offline check applies only when the wrapper exists, so with a null wrapper
     * loadData runs regardless.
     */
    public void loadingData() {
        if (mListViewPromptMessageWrapper != null) {
            mListViewPromptMessageWrapper.showLoadingData();
        }
        if (!SoraApplication.getInstance().isNetworkAvailable() && mListViewPromptMessageWrapper != null) {
            mToastUtils.toast(R.string.network_disconnect);
            mListViewPromptMessageWrapper.showErrorData();
            return;
        }
        loadData();
    }

    /**
     * greenrobot EventBus delivers this on the main thread because of the method name; events
     * without a pay video are ignored.
     */
    public void onEventMainThread(VideoSelectEvent event) {
        if (event.getPayVideo() != null) {
            if (!SoraApplication.getInstance().isNetworkAvailable()){
                mToastUtils.toast(getString(R.string.network_disconnect));
                return;
            }
            //选集
            EventBus.getDefault().post(new DemandDescEvent(0));
            //友盟统计 选集点击
            MobclickAgent.onEvent(SoraApplication.getInstance(),"record_video_details_relevant_click", mUmengMap);
            EventBus.getDefault().post(new DemandCommentRealoadEvent(event.getPayVideo().getVideo_id()));
            mVideoId = event.getPayVideo().getVideo_id();
            loadData();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the base class's layout helper rather than super.onCreateView.
        View view = onCreateView(inflater, container, null, R.layout.layout_video_recyclerview);
        mRecyclerView = view.findViewById(R.id.video_list);
        // Guarded because greenrobot EventBus throws if the same subscriber is registered twice,
        // and onCreate has already registered it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the re-registration in onCreateView; the adapter drops its own subscriptions
        // as well.
        EventBus.getDefault().unregister(this);
        mAdapter.unregisterEvent();
    }

    /**
     * Only a successful payment resets the description and comments and reloads the current video.
     */
    public void onEventMainThread(PaySuccessEvent event) {
        if (!event.isError()) {
            EventBus.getDefault().post(new DemandDescEvent(0));
            EventBus.getDefault().post(new DemandCommentRealoadEvent(mVideoId));
            loadData();
        }
    }

}
