/*
 * Shows a pull-to-refresh list in one of two modes: live rooms for a tag, loaded by initShow and
 * reloaded on pull-down, or videos similar to a given video, loaded by initVideoShow. Each load
 * fetches through APIHelper, refills a backing list in place and, on success, marks the current
 * room or video as highlighted in the live adapter. An empty result shows the empty view in its
 * no-data state, and a failed live load shows it in its error state; the retry buttons switch it
 * to a loading state and reload. Clicks on rows go to the live-list UIEventListener and to the
 * MediaControllerListener.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.adapter.LiveListAdapter;
import com.tencent.tv.qie.demandvideo.player.VideoListAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.Config;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.model.bean.LiveBean;
import com.tencent.tv.qie.demandvideo.player.VideoSimilarBean;

public class UILiveListWidget extends FrameLayout {
    private Context context;
    private PullToRefreshListView pullListView;
    /**
     * Backed by liveList itself, so the adapter updates when that list is cleared, refilled and
     * followed by notifyDataSetChanged.
     */
    private LiveListAdapter liveAdapter;
    private List<LiveBean> liveList;
    private List<VideoSimilarBean> videoSimilarList;
    private View emptyView;

    /**
     * Room to highlight in the live list; it is compared with each LiveBean id after a load.
     */
    private String roomId;
    /**
     * Also decides which load the no-data retry runs: a non-empty videoId means similar videos.
     */
    private String videoId;
    private UIEventListener liveListItemClickListener;
    private OnVideoChangeListener videoChangeListener;

    public UILiveListWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UILiveListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public UILiveListWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Tag whose live rooms loadLiveList fetches; initShow sets it before the first load, and
     * refresh and retry reuse it.
     */
    private String tagId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setMediaControllerListener(MediaControllerListener mediaControllerListener) {
        this.mediaControllerListener = mediaControllerListener;
    }

    /**
     * 视频列表切换回调
     */
    public interface OnVideoChangeListener {
        void onVideochange(String videoId);
    }

    private MediaControllerListener mediaControllerListener;

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.view_live_list, this);
        liveList = new ArrayList<LiveBean>();
        videoSimilarList = new ArrayList<VideoSimilarBean>();
        liveAdapter = new LiveListAdapter(liveList, context);
        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.live_pull_list);
        emptyView = rootView.findViewById(R.id.abs_empty_view);
        ListView listView = pullListView.getRefreshableView();
        listView.setAdapter(liveAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                // The click position counts one ahead of the data index, so i - 1 maps it back to
                // the entry in the backing list.
                if (null != liveListItemClickListener) {
                    // Video info in Config is reset before the room id is reported as a
                    // TYPE_LIVE_LIST_VIEW event with both int arguments zero.
                    Config.getInstance(SoraApplication.getInstance()).resetVideoInfo();
                    liveListItemClickListener.onEvent(UIEventListener.TYPE_LIVE_LIST_VIEW, liveList.get(i - 1).getId(), 0, 0);
                }
                if (null != mediaControllerListener) {
                    mediaControllerListener.onVideochange(videoSimilarList.get(i - 1).getId());
                }
            }
        });

        // Only pull-down does anything, and it always reloads the live list by tagId; video mode
        // turns pulling off, so this listener doesn't fire there.
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadLiveList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });


    }

    /**
     * Stores the tag before loading because loadLiveList reads tagId. The widget becomes visible
     * right away, before the request returns.
     */
    public void initShow(String tagId) {
        this.tagId = tagId;
        loadLiveList();
        setVisibility(VISIBLE);
    }

    public void initVideoShow(String videoId) {
        this.videoId = videoId;
        loadVideoSimilar();
        setVisibility(VISIBLE);
    }

    private void loadVideoSimilar() {
        APIHelper.getSingleton().getVideoSimilarData(this, videoId, new DefaultListCallback<VideoSimilarBean>() {
            @Override
            public void onSuccess(List<VideoSimilarBean> list) {
                // A null result keeps the previous similar videos instead of clearing them.
                if (list != null) {
                    videoSimilarList.clear();
                    videoSimilarList.addAll(list);
                }
                pullListView.onRefreshComplete();
                // The new adapter wraps videoSimilarList directly and, at the end of this
                // callback, replaces liveAdapter as the list's adapter.
                final VideoListAdapter videoListAdapter = new VideoListAdapter(context, videoSimilarList);

                if (!TextUtils.isEmpty(videoId)) {
                    final int size = videoSimilarList.size();
                    for (int i = 0; i < size; i++) {
                        // The loop has no break, so if the id occurs more than once, the last
                        // match is the one highlighted.
                        if (videoId.equals(videoSimilarList.get(i).getId())) {
                            liveAdapter.setHeightLightPos(i);
                        }
                    }
                }
                // The empty view is hidden first and shown again only when the list came back
                // empty, so a no-data state left by an earlier load doesn't linger.
                emptyView.setVisibility(GONE);

                if (videoSimilarList.size() < 1) {
                    showExceptionView(emptyView, 0);
                    emptyView.setVisibility(VISIBLE);
                }
                // Pulling is disabled in this mode, so a pull can't start a live-list reload over
                // the video results.
                pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
                pullListView.setAdapter(videoListAdapter);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Failure only ends the refresh animation and defers to the default handling; the
                // empty view is not switched to its error state here.
                pullListView.onRefreshComplete();
                super.onFailure(code, msg);
            }
        });
    }

    public void setOnLiveListItemClick(UIEventListener l) {
        liveListItemClickListener = l;
    }

    private void loadLiveList() {
        APIHelper.getSingleton().getLiveByTagID(context, 0, 15, tagId, new DefaultListCallback<LiveBean>() {
            @Override
            public void onSuccess(List<LiveBean> list) {
                LogUtil.i("ZC", "[onSuccess]" + list);
                // The default success handling runs first. liveList is then replaced in place, so
                // the adapter, which holds the same list, sees the new rooms.
                super.onSuccess(list);
                liveList.clear();
                liveList.addAll(list);
                if (!TextUtils.isEmpty(roomId)) {
                    for (int i = 0; i < liveList.size(); i++) {
                        if (roomId.equals(liveList.get(i).getId())) {
                            liveAdapter.setHeightLightPos(i);
                        }
                    }
                }
                emptyView.setVisibility(GONE);
                liveAdapter.notifyDataSetChanged();
                if (liveList.size() < 1) {
                    showExceptionView(emptyView, 0);
                    emptyView.setVisibility(VISIBLE);
                }
                pullListView.onRefreshComplete();

            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // A failed live load shows the error state with its retry button.
                pullListView.onRefreshComplete();
                showExceptionView(emptyView, 1);
            }
        });
    }

    //标识 异常View  0 没有数据 1表示加载失败 2信息在加载....
    protected void showExceptionView(View view, int error) {
        // Code 0 means no data, 1 means load failure and 2 means loading. Codes 0 and 1 set a new
        // retry listener each time. Code 2 leaves the last listener in place; it only clears the
        // retry text, hides the image and shows the progress bar. Any other code changes nothing.
        switch (error) {
            case 0://没有数据
                ((TextView) view.findViewById(R.id.exception_msg)).setText(" 没有数据,");
                ((TextView) view.findViewById(R.id.exception_try)).setText(("重试"));
                view.findViewById(R.id.exeption_pb).setVisibility(GONE);
                view.findViewById(R.id.exception_img).setVisibility(VISIBLE);
                ((TextView) view.findViewById(R.id.exception_try)).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switch to the loading state before the request, so progress shows until
                        // the callback replaces it. Retry reloads the similar videos when a videoId
                        // is set, otherwise the live list by tagId.
                        showExceptionView(emptyView, 2);
                        if (!TextUtils.isEmpty(videoId)) {
                            loadVideoSimilar();
                        } else {
                            loadLiveList();
                        }
                    }
                });
                ((ImageView) view.findViewById(R.id.exception_img)).setImageResource(R.drawable.image_info);
                break;
            case 1://加载失败
                ((TextView) view.findViewById(R.id.exception_msg)).setText(" 加载失败,");
                ((TextView) view.findViewById(R.id.exception_try)).setText(("重试"));
                view.findViewById(R.id.exeption_pb).setVisibility(GONE);
                view.findViewById(R.id.exception_img).setVisibility(VISIBLE);
                ((TextView) view.findViewById(R.id.exception_try)).setClickable(true);
                (((TextView) view.findViewById(R.id.exception_try))).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry after a failure always reloads the live list by tagId.
                        showExceptionView(emptyView, 2);
                        loadLiveList();
                    }
                });
                ((ImageView) view.findViewById(R.id.exception_img)).setImageResource(R.drawable.image_error);
                break;
            case 2://正在加载
                ((TextView) view.findViewById(R.id.exception_msg)).setText(" 正在加载");
                ((TextView) view.findViewById(R.id.exception_try)).setText((""));

                view.findViewById(R.id.exeption_pb).setVisibility(VISIBLE);
                view.findViewById(R.id.exception_img).setVisibility(GONE);
                break;

        }
    }
}
