/*
 * Runs the on-demand video player screen: a DemandPlayer with a danmaku overlay, a
 * description/comment pager under a collapsing app bar, share and float-window handling. onCreate
 * binds views, and onPostCreate runs init, which reads the intent, builds the two fragments and
 * tab navigator, wires listeners and registers with EventBus. Playback starts when a
 * DemandDanmakuEvent supplies a stream name: the activity then connects the live danmaku socket,
 * downloads stored danmaku (parsed on a worker thread) and requests the pay or free stream, whose
 * callback hands lines to the player. Lifecycle methods pair a wake lock, overlay pause and
 * resume, and teardown of the socket, receiver and bus.
 */
package tv.douyu.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.danmuku.event.DemandCommentEvent;
import com.tencent.qie.base.net.okhttp.HttpClient;
import com.tencent.tv.qie.pay.features.PayApiHelper;
import com.tencent.tv.qie.pay.features.PayCallback;
import com.tencent.tv.qie.util.DisPlayUtil;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.Config;
import tv.douyu.control.api.EMDDefaultCallBack;
import tv.douyu.control.api.EMDDefaultCallback2;
import tv.douyu.control.api.EMDDefaultCallback3;
import tv.douyu.control.manager.HistoryManager;
import tv.douyu.control.manager.VideoFollowManager;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.NetworkConnectChangedReceiver;
import com.tencent.tv.qie.demandvideo.player.DanmakuSubscribeBean;
import tv.douyu.model.bean.DanmakuUserBean;
import tv.douyu.model.bean.DanmuSocketBean;
import tv.douyu.model.bean.VideoDetailbean;
import tv.douyu.model.bean.VideoInfoBean;
import com.tencent.tv.qie.demandvideo.player.VideoLinesbean;
import com.tencent.tv.qie.demandvideo.player.Videobean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.ShareWindow;
import tv.douyu.view.eventbus.DemandCommentRealoadEvent;
import tv.douyu.view.eventbus.DemandDanmakuEvent;
import tv.douyu.view.eventbus.DemandDescEvent;
import tv.douyu.view.eventbus.LoginStateRefreshEvent;
import tv.douyu.view.eventbus.NewFollowEvent;
import com.tencent.tv.qie.demandvideo.player.ShareVideoEvent;
import com.tencent.tv.qie.demandvideo.player.VideoLabelEvent;
import com.tencent.tv.qie.demandvideo.player.DemandCommentFragment;
import tv.douyu.view.fragment.VideoDescFragment;
import tv.douyu.view.mediaplay.DemandPlayer;
import tv.douyu.view.mediaplay.MediaControllerListener;
import tv.douyu.view.view.DemandDanmakuView;
import tv.douyu.view.view.LoadingView;
import tv.douyu.view.view.floatwindow.FloatVideoView;

/**
 * 点播播放界面
 */
@Route(path = "/app/demand_player")
public class DemandPlayerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Root layout; watchSoftInput measures it against the root view to detect the keyboard, and
     * ShareVideoEvent anchors the share window on it.
     */
    @BindView(R.id.demand_layout)
    CoordinatorLayout demandLayout;
    /**
     * Only read in setFullScreen, which recolors the status bar tint just when this is non-null.
     */
    private SystemBarTintManager tintManager;
    /**
     * Real screen size captured once in init; resizeLandscapeLayout uses the height as the
     * landscape width and the width as the landscape height.
     */
    private int screenWidth = 0; // 获取屏幕的宽度
    private int screenHeight = 0;

    //点播
    @BindView(R.id.videoview)
    DemandPlayer mVideoView;

    /**
     * Shown in portrait and hidden in landscape by onConfigurationChanged and resetPlayerLayout.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Only changed by setCollapsingScrollFlags.
     */
    @BindView(com.torvevia.tv.leguess.R.id.collapsing_toolbar)
    CollapsingToolbarLayout mToolbarLayout;

    /**
     * Bar that appears once the app bar has collapsed past three fifths of the player height;
     * tapping it resumes the video and overlay.
     */
    @BindView(R.id.title_layout)
    TextView mPauseTitle;
    /**
     * Frame around the player, sized 16:9 in portrait by resetPlayerLayout and to the full rotated
     * screen by resizeLandscapeLayout.
     */
    @BindView(R.id.uplayer_surface_frame)
    FrameLayout mUPlaySurfaceFrame;
    /**
     * Loading state is driven by DemandDescEvent; its retry callback reloads the description data.
     */
    @BindView(R.id.load_view)
    LoadingView mLoadView;

    /**
     * Send button; onClick sends the text in sendDanmu after a login check.
     */
    @BindView(R.id.danmaku_send)
    ImageView mDanmakuSendBtn;
    /**
     * Holds two pages, description at index 0 and comments at index 1.
     */
    @BindView(R.id.demand_pager)
    ViewPager mDemandPager;
    /**
     * Overlay toggled together with mLoadView by DemandDescEvent.
     */
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.video_progress)
    ProgressBar videoProgress;


    private MainViewPagerAdapter vpAdapter;
    /**
     * Order matters: index 0 must be the description and 1 the comments, matching titles and the
     * analytics choice in the tab click handler.
     */
    private List<Fragment> frags;

    @BindView(com.tencent.tv.qie.pay.R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;

    /**
     * Null until a VideoInfoBean or NewFollowEvent arrives, so follow clicks from the player do
     * nothing before then.
     */
    private VideoFollowManager followManager;

    private String logTag = "demand_info";


    /**
     * Created in init and attached to the player; nearly every method dereferences it, so init
     * must have run first.
     */
    DemandDanmakuView danmakuView;

    /**
     * True only after the stored danmaku download succeeds; seeks of the overlay are skipped while
     * false.
     */
    private boolean danmakuLoaded = false;

    private ToastUtils toastUtils;


    /**
     * URL of the first returned line, not necessarily the one chosen for playback; passed to the
     * float window on back press.
     */
    private String videoUrl;

    /**
     * Raw JSON from the danmaku request, stored here so the worker thread can read it.
     */
    private String danmakuData;

    private AnalyzeDanmuThread analyzeThread;

    /**
     * Acquired anew in every onResume and released in onPause.
     */
    private PowerManager.WakeLock wakeLock;
    private PowerManager powerManager;

    //更多......
    private ShareWindow shareWindow;

    /**
     * Input box read by both the IME action listener and the send button.
     */
    @BindView(R.id.send_danmu)
    EditText sendDanmu;

    /**
     * Guards against registering the network receiver twice or unregistering it when not
     * registered.
     */
    private boolean receiverRegistered;
    /**
     * Kept so onDestroy can cancel the pending danmaku request.
     */
    private EMDDefaultCallback2 danmakuCallback;
    /**
     * Last measured height difference between root view and layout; only a change in this value
     * updates keyboardShown.
     */
    private int keyboardHeight;
    /**
     * hideSoftInput acts only while this is true.
     */
    private boolean keyboardShown;
    private CommonNavigator commonNavigator;
    /**
     * Set by onConfigurationChanged and applied to the overlay style when danmaku data arrives.
     */
    private boolean landscape = false;
    private final int defaultMode = 1;
    /**
     * Mutable: index 1 is rewritten with the comment count by DemandCommentEvent, and the
     * navigator reads it when redrawing.
     */
    private String[] titles = new String[]{"简介", "评论"};
    /**
     * Starts from the intent extra and is replaced on video change or comment reload events; also
     * handed to the share window and float view.
     */
    private String videoId;

    /**
     * Set by the VideoInfoBean event; chooses pay or free stream loading and decides whether back
     * press may open a float window.
     */
    private VideoInfoBean videoInfo;
    private VideoDescFragment descFragment;

    /**
     * Returns the same field the VideoInfoBean event overwrites, so it is null until that event
     * arrives.
     */
    public VideoInfoBean getmVideoInfoBean() {
        return videoInfo;
    }

    public void setmVideoInfoBean(VideoInfoBean mVideoInfoBean) {
        this.videoInfo = mVideoInfoBean;
    }

    /**
     * When set by onBackPressed, finish skips releasing and reporting the player.
     */
    private boolean floatViewCreated = false;

    /**
     * Any float window is torn down before the layout is inflated; requestWindowFeature must come
     * before setContentView or the platform throws, and ButterKnife can bind only after the views
     * exist. The rest of setup waits for onPostCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FloatVideoView.destoryFloatView();
        setContentView(R.layout.activity_demand_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
    }

    /**
     * init runs here, after onCreate and onStart have completed.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        init();
    }

    /**
     * Builds all runtime state in a fixed order: config and intent first, then screen size and app
     * bar, the overlay (needed by resetPlayerLayout), fragments and pager, listeners, and finally
     * the event bus and network receiver.
     */
    @TargetApi(23)
    private void init() {
        this.config = Config.getInstance(SoraApplication.getInstance());
        // Clears stored per-video settings before this video is set up.
        this.config.resetVideoInfo();
        this.videoId = getIntent().getStringExtra("video_id");
        // The extra is written as a long by jump and cast to int here; the default -1, also passed
        // by the short jump overload, leaves the player at its own start.
        int pos = (int) getIntent().getLongExtra("current_position", -1);
        if (pos != -1) {
            mVideoView.setVideoPosition(pos);
        }
        // With no id, neither history nor the player's id is updated.
        if (!TextUtils.isEmpty(this.videoId)) {
            //添加视频id到 播放历史
            HistoryManager.getInstance().saveVideoHistory(this.videoId);
            this.mVideoView.setVideoId(this.videoId);
        }
        this.screenHeight = DisPlayUtil.getScreenRealHeight(this);
        this.screenWidth = DisPlayUtil.getScreenRealWidth(this);
        setupAppBar();
        this.toastUtils = ToastUtils.getInstance();
        // Must exist before resetPlayerLayout, which calls setIsLandscapeStyle on it.
        this.danmakuView = new DemandDanmakuView(this);
        this.danmakuView.setDanmakuTransparency(this.config.getDanmakuTransparency());
        this.mVideoView.addDanmakuView(this.danmakuView);
        resetPlayerLayout(false);

        this.frags = new ArrayList();
        // One Bundle instance is given to both fragments, so both receive the same video id.
        Bundle b = new Bundle();
        b.putString("video_id", this.videoId);


        this.descFragment = VideoDescFragment.newInstance();
        this.descFragment.setArguments(b);
        this.commentFragment = DemandCommentFragment.newInstance();
        this.commentFragment.setArguments(b);


        frags.add(descFragment);
        frags.add(commentFragment);

        vpAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), frags);
        vpAdapter.setTitles(titles);
        mDemandPager.setAdapter(vpAdapter);

        // Created before setupNavigator, which configures this field.
        commonNavigator = new CommonNavigator(this);
        setupNavigator();

        this.mVideoView.setMediaControlListener(this.controllerListener);
        this.mVideoView.setFocusable(true);

        this.sendDanmu.setOnEditorActionListener(this.editorActionListener);
        // Starts the overlay here only when the video is already past position 0, and seeks it to
        // match; otherwise onVideoPrepared in controllerListener starts it.
        this.danmakuView.setDemandDanmakuListener(new DemandDanmakuView.DemandDanmakuListener() {
            @Override
            public void onPrepared() {
                Log.i("demand_info", "onPrepared:" + danmakuView.isPrepared() + ", isPlaying:" + mVideoView.isPlaying() + ", video prepared:" + mVideoView.isprepared());
                if (mVideoView.getCurrentPosition() > 0) {
                    danmakuView.start();
                    danmakuView.seekTo(mVideoView.getCurrentPosition());
                    Log.i("danmaku_info", "danmakuview onprepared:" + mVideoView.getCurrentPosition() + "   " + danmakuView.getCurrentTime() + "isPlaying:" + mVideoView.isPlaying());
                }
            }
        });

        watchSoftInput(this.demandLayout);

        // Enables the onEventMainThread handlers below; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        //网络变化监听
        registerNetworkReceiver();

        // Gaining focus logs an analytics event and lets the comment fragment update its face
        // panel state.
        sendDanmu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //友盟计数
                    MobclickAgent.onEvent(DemandPlayerActivity.this, "record_video_details_playe_barrage");
                    commentFragment.checkFaceStatus();
                }
            }
        });

        // Retry after a failed load asks the description fragment to fetch again, which in turn
        // drives DemandDescEvent.
        mLoadView.setLoadingFailListener(new LoadingView.LoadingFailListener() {
            @Override
            public void onLoadingFailed() {
                Log.i("load_info", "reload");
                if (descFragment != null) {
                    descFragment.loadingData();
                }
            }
        });
        mDanmakuSendBtn.setOnClickListener(this);

        // Observation is tied to this activity's lifecycle and goes through the same onVideochange
        // path the player uses.
        LiveEventBus.get("event_change_video", String.class).observe(this, s -> controllerListener.onVideochange(s));
    }

    /**
     * Tabs come from titles by index and show a yellow 18dp by 2dp line indicator; adjust mode
     * spreads them across the width, and ViewPagerHelper keeps the indicator in step with swipes.
     */
    private void setupNavigator() {
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Count comes from frags, so titles must have at least as many entries.
                return frags.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a badge view so a badge can be attached without
                // changing the layout.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
                simplePagerTitleView.setSelectedColor(getResources().getColor(tv.douyu.base.R.color.color_black));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 0 logs the introduction tab, anything else the comment tab.
                        if (index == 0) {
                            MobclickAgent.onEvent(DemandPlayerActivity.this, "record_video_details_introduce_tab_click");
                        } else {
                            MobclickAgent.onEvent(DemandPlayerActivity.this, "record_video_details_comment_tab_click");
                        }
                        mDemandPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(com.torvevia.task.R.color.color_yellow_ffd800));
                indicator.setLineHeight(Util.dp2px(2));
                indicator.setLineWidth(Util.dp2px(18));
                indicator.setRoundRadius(Util.dp2px(2));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mDemandPager);
    }

    private NetworkConnectChangedReceiver networkReceiver;

    /**
     * Registered on the application context, so it outlives the activity unless onDestroy
     * unregisters it; the flag makes repeat calls no-ops.
     */
    private void registerNetworkReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            networkReceiver = new NetworkConnectChangedReceiver(this);
            getApplicationContext().registerReceiver(networkReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * 发送弹幕，
     *
     * @param dammakuContent
     */
    private void sendDanmaku(String dammakuContent) {
        // Returns without sending or echoing if either view is missing.
        if (danmakuView == null || mVideoView == null) {
            return;
        }
        DanmuSocketBean danmuBean = new DanmuSocketBean();
        danmuBean.setContent(dammakuContent);
        // Stamps the comment with the current play position so it replays at the same moment.
        danmuBean.setSts(mVideoView.getCurrentPosition());
        DanmakuSubscribeBean subBean = new DanmakuSubscribeBean();
        // Wraps the payload with the current stream name, which must already be set by
        // DemandDanmakuEvent or a video change.
        subBean.setSubscribe(streamName);
        subBean.setData(danmuBean);
        String msg = JSON.toJSONString(subBean);
        // Emitted only when a socket exists, but the comment is still added to the local overlay
        // below; incoming copies from the same user are filtered in the MESSAGE handler so it is
        // not shown twice.
        if (socket != null) {
            Log.i("danmaku_info", "发送弹幕");
            socket.emit("publish", msg);
        }
        Log.i("danmaku_info", msg);
        danmakuView.addDanmaku(dammakuContent);
    }

    /**
     * Starting point for playback data: events without a stream name are ignored. streamName is
     * stored first because the socket's connect handler, danmaku loading and free stream loading
     * all read it.
     */
    public void onEventMainThread(DemandDanmakuEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getStream_name())) {
            Log.i("demand_info", "reloadDanmaku");
            streamName = event.getStream_name();
            checkDanmuUser2();
            loadDemandDanmaku(event.getStream_name());
            loadVideoStream();
        }
    }

    public void onEventMainThread(LoginStateRefreshEvent event) {
        // Runs only when the player flagged a resolution change needing login, then resets the
        // flag to -1 so it runs once. Pay streams (stream_type 1) join host and key directly,
        // others go through getVideoUrl; both need mVideoView.lines to be non-empty.
        if (DemandPlayer.hasChangeLoginResolution == 1) {
            String url = "";
            if (videoInfo != null && videoInfo.getStream_type() == 1) {
                url = mVideoView.lines.get(0).getHost() + mVideoView.lines.get(0).getKey();
            } else {
                url = APIHelper.getSingleton().getVideoUrl(mVideoView.lines.get(0).getKey());
            }
            mVideoView.setLine(url, Config.DemandResolutionMState.toString(mVideoView.lines.get(0).getClear()));
            DemandPlayer.hasChangeLoginResolution = -1;
        }
    }

    public void onEventMainThread(DemandCommentRealoadEvent event) {
        // Ignored without a video id or while the comment fragment is absent; otherwise updates
        // the comments, history and player id.
        if (event != null && !TextUtils.isEmpty(event.getVideo_id())) {
            if (commentFragment != null) {
                videoId = event.getVideo_id();
                commentFragment.changeVideo(event.getVideo_id());
                //添加视频id到 播放历史
                HistoryManager.getInstance().saveVideoHistory(event.getVideo_id());
                this.mVideoView.setVideoId(event.getVideo_id());
            }
        }
    }

    public void onEventMainThread(DemandDescEvent event) {
        // Flag -1 shows the failure view, 1 hides the loading overlay, and any other value shows
        // loading.
        if (event.flag == -1) {
            mLoadView.showLoadingFail();
        } else if (event.flag == 1) {
            mRlLoading.setVisibility(View.GONE);
            mLoadView.cancelLoading();
        } else {
            mRlLoading.setVisibility(View.VISIBLE);
            mLoadView.showLoadingView();
        }
    }

    /**
     * 加载视频流
     */
    private void loadVideoStream() {
        // Stream type 1 takes the pay path with the user token and video id; anything else,
        // including videoInfo not yet received, takes the free path keyed by streamName.
        if (videoInfo != null && videoInfo.getStream_type() == 1) {//付费视频
            PayApiHelper.demandPayStream(this, UserInfoManger.getInstance().getToken(), videoInfo.getId(), payCallback());
        } else {
            APIHelper.getSingleton().getVideoStream(this, streamName, streamCallback());
        }
    }

    private void loadDemandDanmaku(String streamName) {
        // The callback is stored so onDestroy can cancel its request.
        this.danmakuCallback = danmuCallback();
        APIHelper.getSingleton().getDemandDanmaku(getApplicationContext(), streamName, this.danmakuCallback);
    }

    private void checkDanmuUser2() {
        // Logged-in users fetch socket credentials first; guests connect at once with null, which
        // builds the URL from empty parameters.
        if (UserInfoManger.getInstance().hasLogin()) {
            APIHelper.getSingleton().checkDanmuUser(this, danmuUserCallback());
        } else {
            connectSocket(null);
        }
    }

    private Socket socket;
    private Emitter.Listener connectListener;
    private Emitter.Listener messageListener;
    private Emitter.Listener disconnectListener;
    private Emitter.Listener publishListener;
    private int listenerType;
    /**
     * Stream name used for subscribe and publish messages and for the free stream request.
     */
    private String streamName;

    /**
     * Drops any previous connection, then opens a new one preferring websocket with polling as
     * fallback and reusing the app's shared OkHttp client for both. Any exception during setup is
     * caught, leaving no working connection.
     */
    private void connectSocket(final DanmakuUserBean danmakuUserBean) {
        try {
            if (socket != null) {
                socket.disconnect();
            }
            IO.Options opts = new IO.Options();
            opts.secure = false;
            opts.transports = new String[]{"websocket", "polling"};
            IO.setDefaultOkHttpCallFactory(HttpClient.INSTANCE.getHttpClient());
            IO.setDefaultOkHttpWebSocketFactory(HttpClient.INSTANCE.getHttpClient());
            Log.i("http_info", "3:::" + HttpClient.INSTANCE.getHttpClient());
            if (danmakuUserBean != null) {
                // Numeric user fields are turned into strings by concatenating with an empty
                // string.
                String url = APIHelper.getSingleton().getDemandSKT(danmakuUserBean.getUid() + "", danmakuUserBean.getNick(), danmakuUserBean.getIp(), danmakuUserBean.getPg() + "", danmakuUserBean.getRg() + "", danmakuUserBean.getToken());
                socket = IO.socket(url, opts);
            } else {
                String url = APIHelper.getSingleton().getDemandSKT("", "", "", "", "", "");
                socket = IO.socket(url, opts);
            }

            // Each listener gets its own type so one class can serve all four events.
            connectListener = createListener(MyEmitterListener.CONNECT);
            messageListener = createListener(MyEmitterListener.MESSAGE);
            disconnectListener = createListener(MyEmitterListener.DISCONNECT);
            publishListener = createListener(MyEmitterListener.PUBLISH);

            socket.on(Socket.EVENT_CONNECT, connectListener)
                    .on("message", messageListener)
                    .on(Socket.EVENT_DISCONNECT, disconnectListener)
                    .on("publish", publishListener);

            socket.connect();
        } catch (Exception e) {

        }
    }

    /**
     * Static and holding only a weak reference, so the socket's listeners do not keep the activity
     * alive; calls after the activity is collected are ignored.
     */
    private static class MyEmitterListener implements Emitter.Listener {

        public static final int CONNECT = 0;
        public static final int MESSAGE = 1;
        public static final int DISCONNECT = 2;
        public static final int PUBLISH = 3;

        private final WeakReference<DemandPlayerActivity> activityRef;
        // 每个监听器各自记住自己处理的事件类型
        private final int type;

        private MyEmitterListener(WeakReference<DemandPlayerActivity> activityRef, int type) {
            this.activityRef = activityRef;
            this.type = type;
        }

        @Override
        public void call(Object... args) {
            if (activityRef != null) {
                DemandPlayerActivity activity = activityRef.get();
                if (activity != null) {
                    switch (type) {
                        // Subscribes to the current streamName on every connect, including
                        // reconnects.
                        case CONNECT: {
                            DanmakuSubscribeBean subBean = new DanmakuSubscribeBean();
                            subBean.setSubscribe(activity.streamName);
                            activity.socket.emit("subscribe", JSON.toJSONString(subBean));
                            Log.i("danmaku_info", "onConnect " + JSON.toJSONString(subBean));
                            break;
                        }
                        case MESSAGE: {
                            try {
                                // Expects args[0] to be a JSON object with a data object. For
                                // example data with content "hi", another user's uid and sts 3000
                                // is added to the overlay at 3000; empty content, sts of 0 or
                                // less, or the current user's uid are dropped.
                                JSONObject object = new JSONObject(args[0].toString());
                                JSONObject dataObj = object.optJSONObject("data");
                                if (dataObj != null) {
                                    String content = dataObj.optString("content");
                                    String uid = dataObj.optString("uid");
                                    long sts = dataObj.optLong("sts");
                                    if (!TextUtils.isEmpty(content) && sts > 0 && !UserInfoManger.getInstance().isSameUser(uid)) {
                                        activity.danmakuView.addDanmaku(content, sts);
                                        MobclickAgent.onEvent(activity,"record_video_playe_barrage_show","动态弹幕");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("danmaku_info", "onNewMassage:" + args[0]);
                            break;
                        }
                        case DISCONNECT:
                            Log.i("danmaku_info", "onDisConnect");
                            break;
                        case PUBLISH:
                            Log.i("danmaku_info", "publich");
                            break;
                    }
                }
            }
        }
    }

    /**
     * Each call wraps a new weak reference to this activity.
     */
    private MyEmitterListener createListener(int type) {
        this.listenerType = type;
        MyEmitterListener listener = new MyEmitterListener(new WeakReference<>(this), type);
        return listener;
    }

    /**
     * On failure nothing happens, so a logged-in user whose credential request fails gets no
     * danmaku socket.
     */
    private EMDDefaultCallBack<DanmakuUserBean> danmuUserCallback() {
        return new EMDDefaultCallBack<DanmakuUserBean>() {


            @Override
            public void onSuccess(DanmakuUserBean danmakuUserBean) {
                connectSocket(danmakuUserBean);
            }

            @Override
            public void onFailure(String error_code, String msg) {
            }
        };
    }

    private EMDDefaultCallback3<Videobean> streamCallback() {
        return new EMDDefaultCallback3<Videobean>() {
            @Override
            public void onSuccess(Videobean entity) {
                if (mVideoView != null) {
                    mVideoView.setLines(entity.getVideos());
                    mVideoView.setData(descFragment.getVideoDetailData());
                    VideoLinesbean line = config.getCurrentLineBean(entity.getVideos());
                    videoUrl = APIHelper.getSingleton().getVideoUrl(entity.getVideos().get(0).getKey());
                    mVideoView.setLine(APIHelper.getSingleton().getVideoUrl(line.getKey()), Config.DemandResolutionMState.toString(line.getClear()), 0);
                    mVideoView.setTitle(descFragment.getVideoDetailData().getVideo_info().getTitle());
                    commentFragment.setData(descFragment.getVideoDetailData());

                }
            }

            @Override
            public void onFailure(String error_code, String msg) {
                // Stops the overlay and shows the player's failure view; retry reaches
                // loadVideoStream via onReloadVideo.
                if (mVideoView != null) {
                    MobclickAgent.onEvent(DemandPlayerActivity.this, "record_video_loading_fail");
                    danmakuView.stop();
                    mVideoView.showLoadFail();
                }
            }
        };
    }

    private PayCallback<Videobean> payCallback() {
        return new PayCallback<Videobean>() {
            @Override
            public void onSuccess(Videobean entity) {
                if (mVideoView != null) {
                    Timber.d("payCallBack---> %s", entity);
                    //需要付费但是免费时长为0 且未购买
                    if (videoInfo != null && (videoInfo.getIs_pay() == 1 && videoInfo.getIs_buy() == 0 && videoInfo.getPay_info().getFree_time() == 0)) {
                        mVideoView.seek0();
                        mVideoView.stop();
                    } else {
                        mVideoView.setLines(entity.getVideos());
                        mVideoView.setData(descFragment.getVideoDetailData());
                        VideoLinesbean line = config.getCurrentLineBean(entity.getVideos());
                        // Pay lines are full URLs made from host plus key, unlike the free path,
                        // which builds them with getVideoUrl.
                        videoUrl = entity.getVideos().get(0).getHost() + entity.getVideos().get(0).getKey();
                        mVideoView.setLine(line.getHost() + line.getKey(), Config.DemandResolutionMState.toString(line.getClear()), 0);
                        mVideoView.setTitle(descFragment.getVideoDetailData().getVideo_info().getTitle());
                        commentFragment.setData(descFragment.getVideoDetailData());
                    }
                }
            }

            @Override
            public void onFailure(String error_code, String msg) {
                if (mVideoView != null) {
                    Timber.d("payCallBack---> %s", msg);
                    MobclickAgent.onEvent(DemandPlayerActivity.this, "record_video_loading_fail");
                    danmakuView.stop();
                    mVideoView.showLoadFail();
                }
            }
        };
    }

    /**
     * Static with a weak reference so a late response cannot hold the activity; the base class
     * onSuccess and onFailure run first.
     */
    private static class DanmuDefaultCallback extends EMDDefaultCallback2<String> {

        WeakReference<DemandPlayerActivity> activityRef;

        public DanmuDefaultCallback(WeakReference<DemandPlayerActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onSuccess(String json) {
            super.onSuccess(json);
            if (this.activityRef != null) {
                final DemandPlayerActivity activity = this.activityRef.get();
                if (activity != null) {
                    // Returns early if the player view is gone.
                    if (activity.mVideoView == null) {
                        return;
                    }
                    Log.i("danmaku_info", "" + new Date().getTime());
                    activity.danmakuData = json;
                    // Clears the overlay's previous danmaku before new data is parsed.
                    activity.danmakuView.release();
                    Date date = new Date();
                    long t = date.getTime();
                    // Carries the current orientation into the overlay style before parsing.
                    activity.danmakuView.setIsLandscapeStyle(activity.landscape);
                    activity.danmakuLoaded = true;
                    Log.i("danmaku_info", "进入异步线程：" + new Date().getTime());
                    // Parsing moves to a worker thread, which reads danmakuData set just above.
                    activity.startAnalyzeThread();
                }
            }
        }

        @Override
        public void onFailure(String error_code, String msg) {
            super.onFailure(error_code, msg);
            if (this.activityRef != null) {
                DemandPlayerActivity activity = this.activityRef.get();
                if (activity != null) {
                    // Leaves seeks disabled because no stored danmaku loaded.
                    activity.danmakuLoaded = false;
                }
            }
        }
    }

    private DanmuDefaultCallback danmuCallback() {
        return new DanmuDefaultCallback(new WeakReference<>(this));
    }

    /**
     * A new thread is started for each successful load; the field keeps only the latest.
     */
    private void startAnalyzeThread() {
        this.analyzeThread = new AnalyzeDanmuThread(new WeakReference<>(this));
        this.analyzeThread.start();
    }

    /**
     * Runs off the main thread: hands the raw JSON to the overlay and reports the total count as
     * an analytics value. For an array of 250 entries the reported value is "250". A parse failure
     * is printed after setDanmaku has already been called.
     */
    private static class AnalyzeDanmuThread extends Thread {

        WeakReference<DemandPlayerActivity> activityRef;

        public AnalyzeDanmuThread(WeakReference<DemandPlayerActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void run() {
            super.run();
            // Skips all work if the activity has been collected.
            if (this.activityRef != null && this.activityRef.get() != null) {
                Log.i("danmaku_info", "已经进入异步线程：" + new Date().getTime());
                DemandPlayerActivity activity = this.activityRef.get();
                Dlog.i(activity.danmakuData + "**************-----------------");
                this.activityRef.get().danmakuView.setDanmaku(activity.danmakuData);
                //上报弹幕总量UMeng
                try {
                    JSONArray jsonArr = new JSONArray(activity.danmakuData);
                    Map<String, String> like = new HashMap<String, String>();
                    like.put("静态弹幕", jsonArr.length() + "");
                    MobclickAgent.onEvent(this.activityRef.get(), "record_video_playe_barrage_show", like);
                    Dlog.i("\u5f39\u5e55\u4e0a\u62a5UMeng\u5b8c\u6210\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The offset is 0 with the app bar fully open and grows negative as it collapses. With a 1080
     * px wide screen surfaceHeight is 607, so the threshold is 607*3/5 = 364 and offsets below
     * -364 show the resume bar.
     */
    private void setupAppBar() {
        this.mPauseTitle.setOnClickListener(this);
        this.mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i < 0 - surfaceHeight * 3 / 5) {
                    mPauseTitle.setVisibility(View.VISIBLE);
                } else {
                    mPauseTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("float_info", "OnPause");

        // Releases the lock taken in onResume and clears the field.
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
            this.wakeLock = null;
            LogUtil.i("clock", "[releaseWakeLock] inner");
        }

        if (this.mVideoView != null) {
            // Saves the player's volume and brightness settings into config before pausing.
            this.mVideoView.fDemandWidget.mVolumeBrightnessWidget.saveVolumeBrightConfig(this.config);
            if (this.danmakuView != null) {
                this.danmakuView.pause();
            }
            // With background play enabled the player enters background mode instead of pausing.
            if (this.config.isBackgroundPlay()) {
                this.mVideoView.enterBackground();
            } else {
                this.mVideoView.onPause();
            }

            if (this.wakeLock != null) {
                this.wakeLock.release();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player resumes first so its position is current for the overlay seek below.
        if (this.mVideoView != null) {
            this.mVideoView.onResume();
        }


        // Only an overlay that is prepared and paused is resumed; it is re-synced to the player
        // only once stored danmaku has loaded.
        if (this.danmakuView != null && this.danmakuView.isPrepared() && this.danmakuView.isPaused()) {
            Log.i("demand_info", "mVideoView:onResume");

            this.danmakuView.resume();
            if (this.mVideoView != null) {
                if (this.danmakuLoaded) {
                    this.danmakuView.seekTo(this.mVideoView.getCurrentPosition());
                }
            }
        }
        this.powerManager = ((PowerManager) getSystemService("power"));
        // A new lock is created on each resume, matched by the release in onPause.
        this.wakeLock = this.powerManager.newWakeLock(10, DemandPlayerActivity.class.getCanonicalName());
        this.wakeLock.acquire();
    }

    @Override
    protected void onDestroy() {
        // Tears down in order: loading view, pending danmaku request, overlay, socket, receiver,
        // listener references, event bus, and finally all API calls tagged with this activity.
        super.onDestroy();
        if (this.mLoadView != null) {
            this.mLoadView.cancelLoading();
        }
        if (danmakuCallback != null) {
            danmakuCallback.cancelAllTask();
        }
        if (this.danmakuView != null) {
            this.danmakuView.hideAndPauseDrawTask();
            this.danmakuView.release();
        }
        if (this.socket != null) {
            // Disconnect errors are printed so teardown continues.
            try {
                this.socket.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Unregisters only if registered, so a second destroy path cannot unregister twice.
        if (this.networkReceiver != null && receiverRegistered) {
            getApplicationContext().unregisterReceiver(networkReceiver);
            receiverRegistered = false;
        }

        connectListener = null;
        messageListener = null;
        disconnectListener = null;
        publishListener = null;

        EventBus.getDefault().unregister(this);


        APIHelper.cancelAll(this);
    }


    /**
     * Toggles FLAG_FULLSCREEN on the window; on API 19 and above it also switches the translucent
     * status bar and the tint between transparent and the player status color.
     */
    public void setFullScreen(boolean fullScreen) {
        Window _window = this.getWindow();
        WindowManager.LayoutParams params = _window.getAttributes();
        if (fullScreen) {
            if (Build.VERSION.SDK_INT >= 19) {
                this.setTranslucentStatus(true);
                if (this.tintManager != null) {
                    this.tintManager.setTintColor(getResources().getColor(com.torvevia.task.R.color.transparent));
                }
            }
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            _window.setAttributes(params);
        } else {
            if (Build.VERSION.SDK_INT >= 19) {
                this.setTranslucentStatus(false);
                if (this.tintManager != null) {
                    this.tintManager.setTintColor(getResources().getColor(com.torvevia.task.R.color.play_status_color));
                }
            }
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            _window.setAttributes(params);
        }
    }

    /**
     * Sets or clears only the translucent-status bit, keeping other window flags.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = this.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Portrait layout: the player fills its parent (-1 is match parent), the frame spans the real
     * screen width at 16:9. For width 1080 the height is 1080*9/16 = 607, stored in surfaceHeight
     * for the app bar threshold.
     */
    private void resetPlayerLayout(boolean landscape) {
        if (this.mVideoView != null) {
            this.mVideoView.getLayoutParams().width = -1;
            this.mVideoView.getLayoutParams().height = -1;
            this.mVideoView.requestLayout();
        }
        // Needs danmakuView to exist, which is why init creates it before calling this.
        this.danmakuView.setIsLandscapeStyle(false);

        this.setFullScreen(false);
        this.mToolbar.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = this.mUPlaySurfaceFrame.getLayoutParams();
        params.width = DisPlayUtil.getScreenRealWidth(this);

        params.height = params.width * 9 / 16;
        surfaceHeight = params.height;
        this.mUPlaySurfaceFrame.setLayoutParams(params);
    }

    /**
     * Landscape layout from portrait measurements: with a 2340x1080 screen and an 80 px status bar
     * the frame becomes 2260x1080 and, with width 0 from onConfigurationChanged, the player
     * 2340x1080.
     */
    private void resizeLandscapeLayout(int width) {
        LogUtil.i(logTag, "[changUPlaySurfaceFrameSize]");
        //1.修改surface的大小
        ViewGroup.LayoutParams params = mUPlaySurfaceFrame.getLayoutParams();
        params.width = screenHeight - ImmersionBar.getStatusBarHeight(this);
        params.height = screenWidth;
        this.mUPlaySurfaceFrame.setLayoutParams(params);
        //2.修改videocontrol的大小,注意适配虚拟键
        ViewGroup.LayoutParams params1 = mVideoView.getLayoutParams();
        params1.width = screenHeight - width;
        params1.height = screenWidth;
        mVideoView.setLayoutParams(params1);
        mVideoView.requestLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The keyboard and face panel are closed before the layout is rebuilt.
        hideSoftInput();
        commentFragment.checkFaceStatus();

        Log.i("demand_info", "onConfigurationChanged:" + newConfig.toString());
        // Portrait restores navigation, toolbar and the 16:9 frame and lets comments auto-load;
        // landscape hides navigation, fills the screen, switches the overlay to landscape style
        // and stops comment auto-load.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            landscape = false;
            setVirtualKeyboard(true);
            this.mToolbar.setVisibility(View.VISIBLE);
            resetPlayerLayout(false);
            commentFragment.setCommentAutoLoad(true);

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            landscape = true;
            setVirtualKeyboard(false);
            this.mToolbar.setVisibility(View.GONE);
            resizeLandscapeLayout(0);
            this.danmakuView.setIsLandscapeStyle(true);
            commentFragment.setCommentAutoLoad(false);
        }
    }


    /**
     * Reads the current system UI flags and only adds or removes the hide-navigation bit, plus
     * immersive on API 19 and above, so other bits are kept.
     */
    @TargetApi(11)
    public void setVirtualKeyboard(boolean isVirtualKeyboard) {
        int hideFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        LogUtil.d(logTag, "[setVirtualKeyboard]");
        if (Build.VERSION.SDK_INT >= 19) {
            hideFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        }
        if (isVirtualKeyboard) {//竖屏
            int uiOptions = getWindow().getDecorView().getRootView().getSystemUiVisibility();
            getWindow().getDecorView().getRootView().setSystemUiVisibility(uiOptions & (~hideFlags));
        } else {//横屏
            int uiOptions = getWindow().getDecorView().getRootView().getSystemUiVisibility();
            getWindow().getDecorView().getRootView().setSystemUiVisibility(uiOptions | hideFlags);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Resumes both overlay and video from the collapsed title bar.
            case R.id.title_layout://恢复播放
                this.danmakuView.resume();
                this.mVideoView.start();
                break;
            case R.id.danmaku_send:
                MobclickAgent.onEvent(this,"record_video_details_danmu_sentbtn_click");
                // Sends only when LoginActivity.jumpf returns false; after sending, the box is
                // cleared, the keyboard hidden and the face panel state updated.
                if (!LoginActivity.jumpf("发弹幕", DemandPlayerActivity.class.getName())) {
                    sendDanmaku(sendDanmu.getText().toString());
                    sendDanmu.setText("");
                    hideSoftInput();
                    commentFragment.checkFaceStatus();
                }
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    /**
     * Written by resetPlayerLayout and read by the app bar offset listener.
     */
    private int surfaceHeight;
    private DemandCommentFragment commentFragment;

    /**
     * Obtained in init; most playback methods read it, so init must run before them.
     */
    private Config config;

    /**
     * -1 and -2 are match parent and wrap content. Normal mode turns off scrolling; otherwise the
     * toolbar scrolls, exits until collapsed and snaps.
     */
    private void setCollapsingScrollFlags(boolean isNormal) {
        if (isNormal) {
            AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(-1, -2);
            params.setScrollFlags(0);
            mToolbarLayout.setLayoutParams(params);
        } else {
            AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(-1, -2);
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            mToolbarLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onBackPressed() {
        Log.i("float_info", "onBackPressed");
        // Checks in priority order: an open share window closes animated, then the player's own
        // back handling, then the comment face panel; each one consumes the press.
        if (shareWindow != null && shareWindow.isShowing()) {
            shareWindow.showAnimation(false);
            return;
        } else if (this.mVideoView != null && this.mVideoView.onBackPressed()) {
            return;
        } else if (commentFragment != null && commentFragment.checkFaceStatus()) {
            // Only a playing video that is free (is_pay 0) or bought (is_pay 1, is_buy 1) may move
            // into a float window.
            return;
        } else if (this.mVideoView != null && this.mVideoView.isPlaying() && (
                (this.videoInfo != null && this.videoInfo.getIs_pay() == 0) || (this.videoInfo != null && this.videoInfo.getIs_pay() == 1 && this.videoInfo.getIs_buy() == 1)
        )
                ) {
            int state = FloatVideoView.createFloatView(this.videoUrl, this.mVideoView.getCurrentPosition(), this.videoId, this, mVideoView.videoView.mIjkVideView);
            // A returned 3 drops the back press entirely; 0 sets floatViewCreated so finish leaves
            // the player running. The analytics event is logged for any other result too.
            if (state == 3) {
                return;
            } else if (state == 0) {
                floatViewCreated = true;
            }
            // 友盟计数（进入小窗）
            MobclickAgent.onEvent(this, "smallvideo_record_open");
        }
        super.onBackPressed();
    }


    /**
     * Treats a height difference above 100 px between root view and layout as an open keyboard.
     * For a 2340 px root and 1500 px layout the difference 840 marks it shown; a later difference
     * of 90 marks it hidden.
     */
    private void watchSoftInput(final View target) {
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = target.getRootView().getHeight() - target.getHeight();
                Log.i("soft_info", "布局改变： " + target.getRootView().getHeight() + " " + target.getHeight() + " " + heightDiff);
                if (keyboardHeight != heightDiff) {
                    keyboardHeight = heightDiff;
                    if (heightDiff > 100) {
                        keyboardShown = true;

                        Log.i("soft_info", "软键盘显示");
                    } else {
                        if (keyboardShown) {
                            keyboardShown = false;
                            Log.i("soft_info", "软键盘隐藏");

                        }
                    }
                }
            }
        });
    }

    public void hideSoftInput() {
        // Acts only while the keyboard is tracked as shown and a focused view has a window token.
        if (keyboardShown && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only action id 4 sends, and only when LoginActivity.jumpf returns false; the
            // listener returns true for every action, consuming it.
            if (actionId == 4 && (
                    !LoginActivity.jumpf("发弹幕", DemandPlayerActivity.class.getName())
            )) {
                sendDanmaku(v.getText().toString());
                v.setText("");
                hideSoftInput();
            }
            return true;
        }
    };

    /**
     * Bridges player control callbacks to the overlay, follow manager, share window and video
     * switching.
     */
    private MediaControllerListener controllerListener = new MediaControllerListener() {
        @Override
        public void onFollowStateChanged() {
            if (followManager != null) {
                followManager.followClick();
            }
        }

        @Override
        public void onPauseClicked(boolean isPlay, long time) {
            Log.i("danmaku_info", "onPauseClicked" + mVideoView.getCurrentPosition() + "    " + danmakuView.getCurrentTime());
            // On play the overlay is re-seeked only when its time differs from the player's and
            // stored danmaku has loaded, and resumed only if the player reports playing.
            if (isPlay) {
                if (time != danmakuView.getCurrentTime() && DemandPlayerActivity.this.danmakuLoaded) {
                    danmakuView.seekTo(time);
                }
                if (mVideoView.isPlaying()) {
                    DemandPlayerActivity.this.danmakuView.resume();
                }
            } else {
                DemandPlayerActivity.this.danmakuView.pause();
            }
        }

        @Override
        public void onVideoPrepared() {
            Log.i("danmaku_info", "onVideoPrepared, mDanmakuView.isPrepared:" + DemandPlayerActivity.this.danmakuView.isPrepared());
            // Counterpart to onPrepared in init: whichever of video and overlay becomes ready
            // second starts the overlay.
            if (DemandPlayerActivity.this.danmakuView != null && DemandPlayerActivity.this.danmakuView.isPrepared()) {
                Log.i("danmaku_info", "danmaku start");
                DemandPlayerActivity.this.danmakuView.start();
            }
        }

        @Override
        public void onVideoTouch() {
            hideSoftInput();
            commentFragment.checkFaceStatus();
        }

        @Override
        public void onShare() {
            // Uses the description fragment's detail data and the player as anchor; true makes
            // dismissal notify the player.
            showShare(descFragment.getVideoDetailData(), DemandPlayerActivity.this, mVideoView, true);
        }

        @Override
        public void onDanmakuHide(boolean isHide) {
            Log.i("demand_info", "onDanmakuHide:" + isHide);
            if (isHide) {
                DemandPlayerActivity.this.danmakuView.hide();
            } else {
                DemandPlayerActivity.this.danmakuView.show();
            }
        }

        @Override
        public void onDanmaStop(boolean isStop) {
            if (isStop) {
                DemandPlayerActivity.this.danmakuView.pause();
            } else {
                DemandPlayerActivity.this.danmakuView.resume();
            }
        }

        @Override
        public void onDanmakuTransChange(int progress) {
            // Progress is a percentage mapped to 0..1, so 60 becomes 0.6; 0 is ignored.
            if (progress > 0) {
                DemandPlayerActivity.this.danmakuView.setDanmakuTransparency(progress / 100.0f);
            }
        }

        @Override
        public void onDanmakuSizeChange(int size) {
            Log.i("danmaku_info", "onDanmakuSizeChange:" + size);
            DemandPlayerActivity.this.danmakuView.setDanmakuSize(size);
        }

        @Override
        public void onVideoAspectChange(int type) {
            // Posting to a Handler on the calling thread's looper runs the resize after this
            // callback returns.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mVideoView.resize(type);
                }
            });
            switch (type) {
                default:
                    break;
            }
        }

        @Override
        public void onDanmakuPositionChange(int position) {
            // Zero or negative positions are ignored.
            if (position > 0) {
                danmakuView.changeDanmuPosition(position);
                Log.i("danmaku_info", "onDanmakuPositionChange：" + position);
            }
        }

        @Override
        public void onVideoBrightnessChange(int brightness) {
            // Percentage mapped to 0..1, so 50 becomes 0.5; 0 is ignored.
            if (brightness > 0) {
                DisPlayUtil.setScreenBrightness(DemandPlayerActivity.this, brightness / 100.0f);
            }
        }

        @Override
        public void onVideochange(String videoId) {
            // Resets per-video state before switching: clears the overlay, config and
            // login-resolution flag, uses the id as both videoId and streamName, shows a switching
            // spinner and reloads description and comments.
            DemandPlayerActivity.this.danmakuView.release();
            DemandPlayerActivity.this.config.resetVideoInfo();
            DemandPlayer.hasChangeLoginResolution = -1;
            DemandPlayerActivity.this.videoId = videoId;
            streamName = videoId;
            mVideoView.setVideoId(videoId);
            mVideoView.showLoading(true, "切换中");
            DemandPlayerActivity.this.descFragment.changeVideo(videoId);
            DemandPlayerActivity.this.mVideoView.hideRight();
            DemandPlayerActivity.this.commentFragment.changeVideo(videoId);
        }


        @Override
        public void onReloadVideo() {
            // Re-requests the stream by the current stream type and stream name.
            loadVideoStream();
            MobclickAgent.onEvent(DemandPlayerActivity.this, "record_video_loading_fail_retry");
        }

        @Override
        public void onDanmakuSend(String content) {
            sendDanmaku(content);
        }
    };


    /**
     * 收到视频信息后更新关注状态
     *
     * @param room_info
     */
    public void onEventMainThread(VideoInfoBean room_info) {
        // Stores the info that decides the pay path and float eligibility; a follow_state of 1
        // marks the uploader as followed.
        this.videoInfo = room_info;
        if (room_info.getUser_info().getFollow_state() == 1) {
            this.mVideoView.setFollowState(true);
        } else {
            this.mVideoView.setFollowState(false);
        }


        // A follow manager is rebuilt on every info event with the uploader id, state and count.
        this.followManager = new VideoFollowManager().getInstance(this, room_info.getUser_id(), room_info.getUser_info().getFollow_state(), room_info.getUser_info().getFollow_num());
    }

    public void onEventMainThread(NewFollowEvent followEvent) {
        // Replaces the follow manager with the event's values and mirrors the state on the player.
        this.followManager = new VideoFollowManager().getInstance(this, followEvent.getUid(), followEvent.getFollowStatus(), followEvent.getFollows());
        if (followEvent.getFollowStatus() == 1) {
            this.mVideoView.setFollowState(true);
        } else {
            this.mVideoView.setFollowState(false);
        }
    }


    public void onEventMainThread(VideoLabelEvent event) {
        // The player is paused only if playing, the overlay in every case.
        if (this.mVideoView != null && this.mVideoView.isPlaying()) {
            this.mVideoView.onPause();
        }
        if (this.danmakuView != null) {
            this.danmakuView.pause();
        }
    }

    public void onEventMainThread(DemandCommentEvent event) {
        // Builds the tab label from the string resource, the count and a closing parenthesis, then
        // redraws the navigator so the new text shows.
        titles[1] = getString(R.string.video_comment) + event.getCount() + ")";
        if (commonNavigator != null && commonNavigator.getAdapter() != null) {
            commonNavigator.getAdapter().notifyDataSetChanged();
        }
    }


    public void onEventMainThread(ShareVideoEvent event) {
        // Anchored on the root layout with isDemand false, so dismissal does not notify the
        // player.
        showShare(event.getVideoDetailbean(), this, demandLayout, false);
    }

    /**
     * Builds a new share window on each call, fills title, links and text from the video id and
     * title, and picks the video icon or a default logo when the icon is empty. Storage permission
     * is requested when missing; if a rationale should be shown the window is not opened,
     * otherwise it opens without waiting for the answer.
     */
    private void showShare(VideoDetailbean videoDetailbean, Activity context, ViewGroup view, boolean isDemand) {

        this.shareWindow = new ShareWindow(context, view, isDemand);

        //神策埋点
        shareWindow.setSensorsAnalyData("点播", videoDetailbean.getCategory_info().getZh_name(),
                videoDetailbean.getVideo_info().getId(), videoDetailbean.getVideo_info().getTitle(),
                videoDetailbean.getVideo_info().getTagArray(), videoDetailbean.getVideo_info().getUser_id());

        shareWindow.setOnShareDismissListener(new ShareWindow.OnShareDismissListener() {
            @Override
            public void onDismissed() {
                // Only windows opened from the player tell it about dismissal.
                if (isDemand && DemandPlayerActivity.this.mVideoView != null) {
                    DemandPlayerActivity.this.mVideoView.onShareWindowDismiss();
                }
            }
        });
        if (this.shareWindow != null && !this.shareWindow.isShowing()) {
            shareWindow.setShareTitle(videoDetailbean.getVideo_info().getTitle());
            shareWindow.setWeiboShareContent(this.getString(R.string.video_share_content) + "https://live.app.example/video/v/"
                    + videoDetailbean.getVideo_info().getId()
            );
            shareWindow.setShareUrl("https://live.app.example/video/v/"
                    + videoDetailbean.getVideo_info().getId());
            shareWindow.setWechatShareTitle(videoDetailbean.getVideo_info().getTitle());
            shareWindow.setRoomId(this.videoId);
            shareWindow.setWechatShareContent(this.getString(R.string.video_share_content));
            UMImage logoBmp = null;
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    return;
                } else {
                    if (TextUtils.isEmpty(videoDetailbean.getVideo_info().getVideo_icon())) {
                        logoBmp = new UMImage(this, "https://static.app.example/upload/static/logo1.png");
                    } else {
                        logoBmp = new UMImage(this, videoDetailbean.getVideo_info().getVideo_icon());
                    }
                }
            } else {
                if (TextUtils.isEmpty(videoDetailbean.getVideo_info().getVideo_icon())) {
                    logoBmp = new UMImage(this, "https://static.app.example/upload/static/logo1.png");
                } else {
                    logoBmp = new UMImage(this, videoDetailbean.getVideo_info().getVideo_icon());
                }
            }
            if (logoBmp != null) {
                shareWindow.setShareMedia(logoBmp);
            }
            shareWindow.showShareWindow(false, isDemand);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share window gets every result first, and the float view is notified of each request
        // code last.
        if (this.shareWindow != null) {
            this.shareWindow.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 4001) {//华为web充支付返回
            LiveEventBus.get("event_hms_pay_success").post(data);
        }
        FloatVideoView.onActivityResult(requestCode);
    }

    @Override
    public void finish() {
        // Skips release and report when a float window took over playback; the transition
        // animation is disabled after finishing.
        if (mVideoView != null && !this.floatViewCreated) {
            mVideoView.release();
            mVideoView.reportSensor();
        }
        super.finish();
        this.overridePendingTransition(0, 0);
    }

    private long startTime = 0L;

    /**
     * Play start time kept here for other components to set and read.
     */
    public void setPlayStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long playStartTime() {
        return this.startTime;
    }

    /**
     * Starts the player through QieActivityManager; current_position is read back in init as a
     * long, where -1 means no start position.
     */
    public static void jump(String entranceSource, int entrancePosition, String id, long pos) {
        Intent intent = new Intent();
        intent.putExtra("entranceSource", entranceSource);
        intent.putExtra("entrancePosition", entrancePosition);
        intent.putExtra("video_id", id);
        intent.putExtra("current_position", pos);
        QieActivityManager.startAct(intent, DemandPlayerActivity.class);
    }

    public static void jump(String entranceSource, int entrancePosition, String id) {
        // Passes -1 so init leaves the start position unset.
        jump(entranceSource, entrancePosition, id, -1);
    }
}
