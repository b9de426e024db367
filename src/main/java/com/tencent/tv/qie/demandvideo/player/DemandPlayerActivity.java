/*
 * Plays an on-demand video: a DemandPlayer view sits in a frame above a two-tab pager that holds a
 * description fragment and a comment fragment, and a danmaku overlay is added on top of the
 * player. Setup runs from onPostCreate (views first, then init), not from onCreate, so fields used
 * by the lifecycle and event callbacks are filled only from that point on. Video data arrives
 * through EventBus events (stream name, video info, loading state) handled in the
 * onEventMainThread methods. Those handlers fetch stream lines either through a paid-stream HTTP
 * call or through the view model's LiveData, then hand them to the player. Player controls call
 * back through the mListener field, which keeps the danmaku overlay in step with playback.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.IHistoryImpl;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SystemBarInsetsHelper;
import com.tencent.tv.qie.demand_pay_chose.DemandPayChoseViewModel;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.net.HttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.player.ui.SmallWindowVideoView;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.DisPlayUtil;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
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

import timber.log.Timber;

import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.share.ShareSensorsData;
import tv.douyu.share.ShareUtil;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.eventbus.LoginStateRefreshEvent;
import com.tencent.tv.qie.danmuku.event.DemandCommentEvent;

/**
 * Registered under a router path so other modules can open it by path; the static jump methods
 * start it directly with an Intent instead.
 */
@Route(path = "/demandvideo/demand_player")
public class DemandPlayerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag for the LogUtil calls in changeUPlaySurfaceFrameSize and setVirtualKeyboard.
     */
    private String TAG = "demand_info";
    private static final int REQUEST_PERMISSION_STORAGE = 0x001;

    /**
     * Tab labels by pager index: 0 is the description tab and 1 is the comment tab. The array is
     * mutable and shared: adapter.setTitles and the indicator's getTitleView both read it, and the
     * DemandCommentEvent handler overwrites element 1.
     */
    private String[] titles = new String[]{"简介", "评论"};

    DemandPlayer mVideoView;
    FrameLayout mUPlaySurfaceFrame;
    MagicIndicator mMagicIndicator;
    ViewPager mDemandPager;

    private List<Fragment> fragments;

    private VideoDescFragment mVideoDescFragment;
    private DemandCommentFragment mDemandCommentFragment;
    private DemandPlayerConfig config;
    DemandDanmakuView mDanmakuView;
    LoadingView mLoadView;
    RelativeLayout mRlLoading;
    RelativeLayout demandLayout;

    /**
     * Current video id. It is read from the intent in init and replaced on a video change or a
     * comment reload event; it is also used as the share roomId and as the id for the floating
     * window.
     */
    private String mVideoId;

    private SystemBarTintManager mTintManager;
    /**
     * Gates both danmaku seeks, in onPauseClicked and in onResume; neither seek runs while this is
     * false.
     */
    private boolean danmakuEnable = false;
    /**
     * Screen size is read once in init. Portrait sizing uses the width, and
     * changeUPlaySurfaceFrameSize swaps the two values to size the landscape layout.
     */
    private int mSurfaceViewWidth = 0;
    private int mSurfaceViewHeight = 0;
    private boolean isLandscape = false;

    private PowerManager.WakeLock mWakeLock;
    /**
     * Raw danmaku JSON text, read by AnalyzeDanmuThread both to feed the overlay and to count
     * entries.
     */
    private String mDanmuJson;
    private DemandPlayerViewModle mViewModle;
    private CommonNavigator commonNavigator;
    private VideoFollowManager mFollowManager;
    private VideoInfoBean mVideoInfoBean;
    private String baseVideoUrl;
    private int height;
    /**
     * Key passed to the view model to fetch non-paid stream lines. It is set by DemandDanmakuEvent
     * and by onVideochange.
     */
    private String stream_name;
    private IHistoryImpl mHistoryManager;
    /**
     * When true, finish leaves the player unreleased and unreported.
     */
    private boolean showFloatVideo = false;
    private long mPlayStartTime = 0;
    EditText sendDanmu;
    /**
     * True while the global-layout listener believes the soft keyboard is showing; hideSoftInput
     * only acts while this is true.
     */
    private boolean mViewTreeChange;
    /**
     * Last measured height difference, kept so the layout listener reacts only when the difference
     * changes.
     */
    private int mPreViewDiff;
    ImageView mDanmakuSendBtn;
    ProgressBar videoProgress;


    /**
     * Passes -1 as the start position; init treats -1 as meaning no seek.
     */
    public static void jump(String entranceSource, int entrancePosition, String videoId) {
        jump(entranceSource, entrancePosition, videoId, -1);
    }

    /**
     * The extra keys written here are the ones init reads back. current_position is stored as a
     * long and narrowed to int in init.
     */
    public static void jump(String entranceSource, int entrancePosition, String videoId, long currentPosition) {
        Intent intent = new Intent();
        intent.putExtra("entranceSource", entranceSource);
        intent.putExtra("entrancePosition", entrancePosition);
        intent.putExtra("video_id", videoId);
        intent.putExtra("current_position", currentPosition);
        QieActivityManager.startAct(intent, DemandPlayerActivity.class);
    }

    /**
     * Releases the player and sends its report unless a floating window has taken over playback.
     * overridePendingTransition(0, 0) after super.finish turns off the exit animation.
     */
    @Override
    public void finish() {
        if (mVideoView != null && !showFloatVideo) {
            mVideoView.release();
            mVideoView.reportSensor();
        }
        super.finish();
        overridePendingTransition(0, 0);
    }


    /**
     * Order matters here. The config is reset first so info from a previous video is not carried
     * over. mVideoView must already be bound by initViews. The danmaku view must exist before
     * setPortraitStyle and the listeners that use it.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void init() {
        config = DemandPlayerConfig.Companion.getInstance();
        config.resetVideoInfo();
        Intent intent = getIntent();
        mVideoId = intent.getStringExtra("video_id");
        mViewModle = ViewModelProviders.of(this).get(DemandPlayerViewModle.class);
        // The -1 default matches the sentinel used by jump, so a launch without a position leaves
        // the player's position untouched.
        int position = (int) getIntent().getLongExtra("current_position", -1);
        if (position != -1) {
            mVideoView.setVideoPosition(position);
        }

        mHistoryManager = ARouterNavigationManager.Companion.getInstance().getHistoryManager();
        // The video is saved to history, and its id is given to the player, only when the id is
        // non-empty and a history manager is available.
        if (!TextUtils.isEmpty(mVideoId) && mHistoryManager != null) {
            mHistoryManager.saveVideoHistory(mVideoId);
            mVideoView.setVideoId(mVideoId);
        }

        mSurfaceViewHeight = DisPlayUtil.getScreenRealHeight(DemandPlayerActivity.this);
        mSurfaceViewWidth = DisPlayUtil.getScreenRealWidth(DemandPlayerActivity.this);

        initToolbar();
        // The overlay is created in code, takes its saved transparency from the config, and is
        // handed to the player to display.
        mDanmakuView = new DemandDanmakuView(this);
        mDanmakuView.setDanmakuTransparency(config.getDanmakuTransparency());
        mVideoView.addDanmakuView(mDanmakuView);

        // Starts in the portrait layout, with a 16:9 frame sized from the screen width.
        setPortraitStyle(false);

        // Both fragments get the same Bundle carrying video_id. The order they are added sets
        // pager index 0 and 1, and it must match the order of titles.
        fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("video_id", mVideoId);
        mVideoDescFragment = VideoDescFragment.newInstance();
        mVideoDescFragment.setArguments(bundle);
        mDemandCommentFragment = DemandCommentFragment.newInstance();
        mDemandCommentFragment.setArguments(bundle);
        fragments.add(mVideoDescFragment);
        fragments.add(mDemandCommentFragment);
        MainViewPagerAdapter adapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(titles);
        mDemandPager.setAdapter(adapter);
        commonNavigator = new CommonNavigator(this);
        initIndicator();
        // mListener is a field initializer, so it already exists when it is registered here.
        mVideoView.setMediaControlListener(mListener);
        mVideoView.setFocusable(true);
        sendDanmu.setOnEditorActionListener(mOnEditorActionListener);

        // Runs when the danmaku data is ready. If the player is already past position 0, the
        // overlay is started and aligned to the player's position. Otherwise the start is left to
        // onVideoPrepared.
        mDanmakuView.setDemandDanmakuListener(() -> {
            boolean prepared = mDanmakuView.isPrepared();
            boolean playing = mVideoView.isPlaying();
            boolean hasprepared = mVideoView.isprepared();

            if (mVideoView.getCurrentPosition() > 0) {
                mDanmakuView.start();
                mDanmakuView.seekTo(mVideoView.getCurrentPosition());
                long currentPosition = mVideoView.getCurrentPosition();
                long currentTime = mDanmakuView.getCurrentTime();
                boolean playing1 = mVideoView.isPlaying();
            }
        });
        // Watches layout height changes to tell when the soft keyboard is open (see
        // addViewTreeObserver).
        addViewTreeObserver(demandLayout);
        // From here on the onEventMainThread methods receive events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);

        // Gaining focus logs an analytics event and asks the comment fragment to close its emoji
        // panel state through checkFaceStatus.
        sendDanmu.setOnFocusChangeListener((view, b) -> {
            if (b) {
                MobclickAgent.onEvent(this, "record_video_details_playe_barrage");
                mDemandCommentFragment.checkFaceStatus();
            }
        });

        // The retry after a loading failure reloads the description data; results come back later
        // through the EventBus handlers.
        mLoadView.setLoadingFailListener(() -> {
            if (mVideoDescFragment != null) {
                mVideoDescFragment.loadingData();
            }
        });

        mDanmakuSendBtn.setOnClickListener(this);

        // Observation is tied to this activity's lifecycle. A posted video id takes the same path
        // as a player-triggered change.
        LiveEventBus.get("event_change_video", String.class).observe(this, videoId -> {
            mListener.onVideochange(videoId);
        });
        // Must run after mViewModle is assigned above.
        observeData();
    }

    /**
     * Handles the non-paid stream result. A code of 200 with a result only configures the player
     * if the description fragment already holds detail data; otherwise nothing happens. The URL
     * starts as the server-resolved URL for the first line's key. It is replaced by host plus key
     * when hasData accepts the host: host "h/" and key "k" give "h/k". A code other than 200 stops
     * the danmaku and shows the failure view; a code of 200 with a null result shows the failure
     * view only.
     */
    private void observeData() {
        mViewModle.getVideoStreamData().observe(this, data ->{
            if (data != null && data.getCode() == 200) {

                if (mVideoView != null && data.getResult() != null) {
                    Videobean bean = data.getResult();
                    VideoDetailbean videoDetailData = mVideoDescFragment.getVideoDetailData();
                    if (videoDetailData != null) {
                        mVideoView.setLines(bean.getVideos());
                        mVideoView.setData(videoDetailData);

                        // The config picks the line whose clarity label is shown. The URL itself
                        // is always built from line index 0.
                        VideoLinesbean defaultLine = config.getCurrentLineBean(bean.getVideos());
                        if (defaultLine != null) {
                            String url = bean.getVideos().get(0).getHost();
                            String keys = bean.getVideos().get(0).getKey();
                            baseVideoUrl = QieNetClient.getIns().getVideoUrl(keys);
                            if (StringUtil.hasData(url)) {
                                baseVideoUrl = url + keys;
                            }
                            mVideoView.setLine(baseVideoUrl, DemandPlayerConfig.DemandResolutionMState.toString(defaultLine.getClear()), 0);
                            mVideoView.setTitle(videoDetailData.getVideo_info().getTitle());
                            mDemandCommentFragment.setData(videoDetailData);
                        }
                    }

                } else {
                    if (mVideoView != null) {
                        mVideoView.showLoadFail();
                    }
                }

            } else {
                if (mVideoView != null) {
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "record_video_loading_fail");
                    mDanmakuView.stop();
                    mVideoView.showLoadFail();
                }
            }
        });
        mViewModle.getCheckDanmuUserData().observe(this, it-> {
        });

    }

    /**
     * Only the IME send action triggers a send. Sending goes ahead only when jumpf returns false,
     * and the field is then cleared and the keyboard hidden. Returning true consumes every editor
     * action.
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = (TextView v, int actionId, KeyEvent event) -> {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (!LoginManagerActivity.jumpf("发弹幕", DemandPlayerActivity.class.getName())) {
                sendDanmaku(v.getText().toString());
                v.setText("");
                hideSoftInput();
            }
        }
        return true;
    };

    /**
     * Sizes the layout for landscape. The frame is screen height minus the status bar wide and
     * screen width tall, and the player is screen height minus diff wide. Example: for a 1080x2340
     * screen with an 80px status bar and diff 0, the frame is 2260x1080 and the player is
     * 2340x1080.
     */
    private void changeUPlaySurfaceFrameSize(int diff) {
        LogUtil.i(TAG, "[changUPlaySurfaceFrameSize]");
        ViewGroup.LayoutParams uplayerSurfaceParams = mUPlaySurfaceFrame.getLayoutParams();
        uplayerSurfaceParams.width = mSurfaceViewHeight - ImmersionBar.getStatusBarHeight(this);
        uplayerSurfaceParams.height = mSurfaceViewWidth;
        mUPlaySurfaceFrame.setLayoutParams(uplayerSurfaceParams);

        ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();

        layoutParams.width = mSurfaceViewHeight - diff;
        layoutParams.height = mSurfaceViewWidth;
        mVideoView.setLayoutParams(layoutParams);
        mVideoView.requestLayout();

    }

    /**
     * Callbacks from the player's controls. Most of them forward to the danmaku overlay so it
     * follows playback and settings.
     */
    private MediaControllerListener mListener = new MediaControllerListener() {
        @Override
        public void onVideoTouch() {
            hideSoftInput();
            mDemandCommentFragment.checkFaceStatus();
        }

        @Override
        public void onDanmakuSend(String danma) {
            sendDanmaku(danma);
        }

        @Override
        public void onDanmakuHide(boolean hide) {
            if (hide) {
                mDanmakuView.hide();
            } else {
                mDanmakuView.show();
            }
        }

        // A progress of 0 or less is ignored. 1..100 maps to 0.01..1.0, so 60 gives 0.6.
        @Override
        public void onDanmakuTransChange(int progress) {
            if (progress > 0) {
                mDanmakuView.setDanmakuTransparency(progress / 100f);
            }
        }

        @Override
        public void onDanmakuSizeChange(int size) {
            mDanmakuView.setDanmakuSize(size);
        }

        @Override
        public void onDanmaStop(boolean stop) {
            if (stop) {
                mDanmakuView.pause();
            } else {
                mDanmakuView.resume();
            }
        }

        // Positions of 0 or less are ignored.
        @Override
        public void onDanmakuPositionChange(int position) {
            if (position > 0) {
                mDanmakuView.changeDanmuPosition(position);
            }
        }

        @Override
        public void onVideoBrightnessChange(int progress) {
            // Maps to a 0.01..1.0 brightness, so 60 gives 0.6. A value of 0 is skipped, so the
            // screen is never set to zero brightness here.
            if (progress > 0) {
                DisPlayUtil.setScreenBrightness(DemandPlayerActivity.this, progress / 100f);
            }
        }

        @Override
        public void onVideoAspectChange(int aspect) {
            // The Handler is bound to the calling thread's looper, so the resize runs after the
            // current callback returns instead of inside it.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mVideoView.resize(aspect);
                }
            });
        }

        @Override
        public void onVideoPrepared() {
            boolean prepared = mDanmakuView.isPrepared();
            // Starts the overlay only if it is already prepared. Otherwise the prepared listener
            // set in init starts it later.
            if (mDanmakuView != null && mDanmakuView.isPrepared()) {
                mDanmakuView.start();
            }
        }

        @Override
        public void onFollowStateChanged() {
            if (mFollowManager != null) {
                mFollowManager.followClick();
            }
        }

        @Override
        public void onShare() {
            VideoDetailbean videoDetailData = mVideoDescFragment.getVideoDetailData();
            onShareClick(videoDetailData, DemandPlayerActivity.this, mVideoView, true);
        }

        // On play, the overlay seeks to seekTime only when that differs from its own time and
        // danmakuEnable is set. It resumes only if the player really is playing. Any pause request
        // pauses the overlay.
        @Override
        public void onPauseClicked(boolean isForPlay, long seekTime) {
            long currentPostion = mVideoView.getCurrentPosition();
            long currentTime = mDanmakuView.getCurrentTime();
            if (isForPlay) {
                if (seekTime != mDanmakuView.getCurrentTime() && danmakuEnable) {
                    mDanmakuView.seekTo(seekTime);
                }
                if (mVideoView.isPlaying()) {
                    mDanmakuView.resume();
                }
            } else {
                mDanmakuView.pause();
            }
        }


        @Override
        public void onReloadVideo() {
            loadData();
            MobclickAgent.onEvent(SoraApplication.getInstance(), "record_video_loading_fail_retry");
        }

        // Resets per-video state: the overlay is released, the config is cleared, and the
        // login-resolution flag returns to -1. The new id becomes both mVideoId and stream_name.
        // No stream load happens here; it follows once the fragments reload and post their events.
        @Override
        public void onVideochange(String videoId) {
            mDanmakuView.release();
            config.resetVideoInfo();
            DemandPlayer.hasChangeLoginResolution = -1;
            mVideoId = videoId;
            stream_name = videoId;
            mVideoView.setVideoId(videoId);
            mVideoDescFragment.changeVideo(videoId);
            mVideoView.hideRight();
            mDemandCommentFragment.changeVideo(videoId);
        }
    };


    /**
     * Shows loading, then fetches stream lines. When the video info says stream type 1, the
     * token-authorised paid-stream endpoint is called; otherwise the view model fetch runs with
     * stream_name, and its result reaches observeData.
     */
    private void loadData() {
        mVideoView.onVideoLoading();

        if (mVideoInfoBean != null && mVideoInfoBean.getStream_type() == 1) {
            String url = "api/video_app/pay_stream/" + mVideoInfoBean.getId();
            QieNetClient.getIns().putToken().GET(url, new HttpResultListener<String>() {
                @Override
                public void onFailure(int code, String message) {
                    // The null check guards callbacks that arrive after the player reference is
                    // gone.
                    super.onFailure(code,message);
                    if(mVideoView == null){
                        return;
                    }
                    Timber.d("payCallBack---> %s", message);
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "record_video_loading_fail");
                    mDanmakuView.stop();
                    mVideoView.showLoadFail();
                }

                @Override
                public void onSuccess(String jsonString) {
                    super.onSuccess(jsonString);
                    // A null parse result, a non-"200" code, or any Throwable thrown while parsing
                    // or applying the data all end in onFailure. The code is compared as a string,
                    // so numeric 200 and "200" both match.
                    try {
                        JSONObject object = JSON.parseObject(jsonString);
                        if(object == null){
                            onFailure(-111111, "获取数据异常");
                            return;
                        }
                        if(TextUtils.equals(object.getString("code"),"200")){
                            Videobean bean = JSON.parseObject(object.getString("result"), Videobean.class);
                            if(mVideoView != null){
                                Timber.d("payCallBack---> %s", bean);
                                // For a paid video that is not bought and has zero free time,
                                // playback is rewound and stopped, and no line is set, so nothing
                                // plays.
                                if (mVideoInfoBean != null && mVideoInfoBean.getIs_pay() == 1 && mVideoInfoBean.getIs_buy() == 0 && mVideoInfoBean.getPay_info().getFreeTime() == 0) {
                                    mVideoView.seek0();
                                    mVideoView.stop();
                                    return;
                                }
                                mVideoView.setLines(bean.getVideos());
                                mVideoView.setData(mVideoDescFragment.getVideoDetailData());
                                VideoLinesbean defaultLine = config.getCurrentLineBean(bean.getVideos());
                                if (defaultLine != null) {
                                    // Unlike observeData, this path plays the config-chosen line
                                    // (its host plus key); baseVideoUrl still records line index
                                    // 0.
                                    String url = bean.getVideos().get(0).getHost() + bean.getVideos().get(0).getKey();
                                    baseVideoUrl = url;
                                    mVideoView.setLine(defaultLine.getHost() + defaultLine.getKey(), DemandPlayerConfig.DemandResolutionMState.toString(defaultLine.getClear()), 0);
                                    mVideoView.setTitle(mVideoDescFragment.getVideoDetailData().getVideo_info().getTitle());
                                    mDemandCommentFragment.setData(mVideoDescFragment.getVideoDetailData());
                                }
                            }

                        } else {
                            onFailure(object.getInteger("code"),object.getString("message"));
                        }
                    } catch (Throwable e) {
                        onFailure(-111111, "数据异常");
                    }
                }
            });
        } else {
            mViewModle.getVideoStream(stream_name);
        }

        // Runs right after the request is dispatched, before any response, so the old playback
        // stops while the new lines load.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.stop();
        }
    }


    private void initToolbar() {
    }

    private void loadDanmaku(String videoUrl) {
    }


    /**
     * Back handling goes in order: the player may consume it, then the comment fragment's
     * face-panel check. Next, for a playing video that is free or bought, a floating window is
     * tried. Type 3 keeps the activity open; type 0 finishes after a 30ms delay on the player
     * view. Any other type logs an event and falls through to the normal back.
     */
    @Override
    public void onBackPressed() {
        if (mVideoView != null && mVideoView.onBackPressed()) {
            return;
        }

        if (mDemandCommentFragment != null && mDemandCommentFragment.checkFaceStatus()) {
            return;
        }

        if (null != mVideoView && mVideoView.isPlaying() && mVideoInfoBean != null && (mVideoInfoBean.getIs_pay() == 0 || (mVideoInfoBean.getIs_pay() == 1 && mVideoInfoBean.getIs_buy() == 1))) {
            if (mVideoView.isPlaying()) {
                int type = SmallWindowVideoView.createFloatView(mVideoId, this, mVideoView.videoView);
                if (type == 3) {
                    return;
                } else if (type == 0) {
                    mVideoView.postDelayed(() -> super.onBackPressed(), 30);
                    return;
                }
            }
            MobclickAgent.onEvent(SoraApplication.getInstance(), "smallvideo_record_open");
        }
        super.onBackPressed();
    }

    /**
     * Soft input and the face panel are closed first. Portrait shows the navigation bar, restores
     * the 16:9 frame and lets comments auto-load. Landscape hides the navigation bar immersively,
     * sizes for full screen, switches the overlay to landscape style and stops comment auto-load.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        hideSoftInput();
        mDemandCommentFragment.checkFaceStatus();
        newConfig.toString();

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                isLandscape = false;
                setVirtualKeyboard(true);

                setPortraitStyle(false);

                mDemandCommentFragment.setCommentAutoLoad(true);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                isLandscape = true;
                setVirtualKeyboard(false);

                changeUPlaySurfaceFrameSize(0);

                mDanmakuView.setIsLandscapeStyle(true);

                mDemandCommentFragment.setCommentAutoLoad(false);
                break;
        }
    }

    /**
     * Only sets the layout and keep-screen-on here; views and logic are wired later, in
     * onPostCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_demand_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The tab count comes from fragments and each label from titles[index]. Clicking a tab logs
     * the event for that tab and switches the page. Adjust mode spreads the tabs evenly, and
     * ViewPagerHelper.bind keeps the indicator in sync with swipes.
     */
    private void initIndicator() {

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_yellow_ffd800));
                indicator.setLineHeight(Util.dp2px(2));
                indicator.setLineWidth(Util.dp2px(18));
                indicator.setRoundRadius(Util.dp2px(2));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView titleBadgeView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_gray_02));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_black));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(v -> {
                    if (index == 0) {
                        MobclickAgent.onEvent(DemandPlayerActivity.this, "record_video_details_introduce_tab_click");
                    } else {
                        MobclickAgent.onEvent(DemandPlayerActivity.this, "record_video_details_comment_tab_click");
                    }
                    mDemandPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                titleBadgeView.setInnerPagerTitleView(simplePagerTitleView);
                return titleBadgeView;
            }
        });
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mDemandPager);
    }


    /**
     * Cancels the loading animation, stops and releases the overlay, posts a player-control event
     * for this activity, then unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadView != null) {
            mLoadView.cancelLoading();
        }
        if (mDanmakuView != null) {
            mDanmakuView.hideAndPauseDrawTask();
            mDanmakuView.release();
        }
        QieBaseEventBus.postActivity(this, "PLAYER_CONTROL_11", null);
        EventBus.getDefault().unregister(this);

    }

    public void onEventMainThread(LoginStateRefreshEvent event) {
        if (DemandPlayer.hasChangeLoginResolution == 1 ) {
            String url;
            if (mVideoInfoBean != null && mVideoInfoBean.getStream_type() == 1) {
                url = mVideoView.lines.get(0).getHost() + mVideoView.lines.get(0).getKey();
            } else {
                url = mViewModle.getVideoUrl(mVideoView.lines.get(0).getKey());
            }
            mVideoView.setLine(url, DemandPlayerConfig.DemandResolutionMState.toString(mVideoView.lines.get(0).getClear()));
            DemandPlayer.hasChangeLoginResolution = -1;
        }
    }

    /**
     * Releases a held wake lock. It then saves the volume and brightness settings, pauses the
     * overlay, and pauses the player unless background play is enabled.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
            mWakeLock = null;
            LogUtil.i("clock", "[releaseWakeLock] inner");
        }
        if (null != mVideoView) {
            mVideoView.fDemandWidget.mVolumeBrightnessWidget.saveVolumeBrightConfig(config);
            if (mDanmakuView != null) {
                mDanmakuView.pause();
            }

            if (!config.getBackgroundPlay()) {
                mVideoView.onPause();
            }

            if (mWakeLock != null) {
                mWakeLock.release();
            }
        }
    }

    /**
     * Paints the status bar black with light icons (setAppearanceLightStatusBars(false)) and
     * enables edge-to-edge. On API 35 and later, the decor view gets the same background, and
     * system bar insets are applied as padding so content stays clear of the bars. initViews must
     * run before init, which uses every view it binds.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Window window = getWindow();
        View decorView = window.getDecorView();
        int color = ContextCompat.getColor(this, R.color.black);
        window.setStatusBarColor(color);
        WindowCompat.getInsetsController(window, decorView).setAppearanceLightStatusBars(false);
        SystemBarInsetsHelper.enableAndroid15EdgeToEdge(window);
        if (Build.VERSION.SDK_INT >= 35) {
            decorView.setBackgroundColor(color);
            SystemBarInsetsHelper.applySystemBarInsetsAsPadding(decorView.getRootView(), true, true);
        }

        initViews();
        init();
    }

    /**
     * Binds the layout views; every later method assumes these lookups found their ids.
     */
    private void initViews() {
        mVideoView = (DemandPlayer) findViewById(R.id.videoview);
        mUPlaySurfaceFrame = (FrameLayout) findViewById(R.id.uplayer_surface_frame);
        mDanmakuSendBtn = (ImageView) findViewById(R.id.danmaku_send);
        sendDanmu = (EditText) findViewById(R.id.send_danmu);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mDemandPager = (ViewPager) findViewById(R.id.demand_pager);
        mLoadView = (LoadingView) findViewById(R.id.load_view);
        mRlLoading = (RelativeLayout) findViewById(R.id.rl_loading);
        demandLayout = (RelativeLayout) findViewById(R.id.demand_layout);
    }

    /**
     * Resumes the player. The overlay resumes only if it is prepared and paused, and it is
     * realigned to the player when danmakuEnable is set. Keep-screen-on is added here and cleared
     * in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mVideoView != null) {
            mVideoView.onResume();
        }
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
            if (mVideoView != null && danmakuEnable) {
                mDanmakuView.seekTo(mVideoView.getCurrentPosition());
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Results go to the share helper. Pay results are forwarded only while a pay listener is
     * registered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareUtil.Companion.get().onActivityResult(requestCode, resultCode, data);

        if (DemandPayChoseViewModel.Companion.getDemandPayListener() != null) {
            DemandPayChoseViewModel.Companion.onPayActivityResult(requestCode, data);
        }
    }

    /**
     * Turns the window's FLAG_FULLSCREEN bit on or off with a read-modify-write of its attributes,
     * so other flags are kept. Translucent status and the tint colour, when a tint manager exists,
     * switch along with it.
     */
    public void setFullScreen(boolean fullScreen) {
        WindowManager.LayoutParams attrs;

        if (fullScreen) {
            setTranslucentStatus(true);
            if (mTintManager != null) {
                mTintManager.setTintColor(ContextCompat.getColor(this, R.color.transparent));
            }
            attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        } else {
            setTranslucentStatus(false);
            if (mTintManager != null) {
                mTintManager.setTintColor(ContextCompat.getColor(this, R.color.play_status_color));
            }
            attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
        }
    }

    /**
     * Sets or clears only the translucent-status bit, leaving all other window flags as they were.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * The player fills its parent, and the frame takes the screen width with a 16:9 height using
     * integer division. Example: a width of 1080 gives 1080*9/16 = 607. That height is kept in the
     * height field.
     */
    private void setPortraitStyle(boolean immerse) {
        if (mVideoView != null) {
            mVideoView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoView.requestLayout();
        }
        mDanmakuView.setIsLandscapeStyle(false);
        setFullScreen(false);
        ViewGroup.LayoutParams uplayerSurfaceParams = mUPlaySurfaceFrame
                .getLayoutParams();
        uplayerSurfaceParams.width = DisPlayUtil
                .getScreenRealWidth(DemandPlayerActivity.this);
        uplayerSurfaceParams.height = uplayerSurfaceParams.width * 9
                / 16;
        height = uplayerSurfaceParams.height;
        mUPlaySurfaceFrame.setLayoutParams(uplayerSurfaceParams);
    }

    /**
     * on=true clears the hide-navigation and immersive flags so the navigation bar shows; on=false
     * sets both. Other system UI flags are kept.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setVirtualKeyboard(boolean on) {
        LogUtil.d(TAG, "[setVirtualKeyboard]");
        if (on) {
            int uiFlags = getWindow().getDecorView().getRootView().getSystemUiVisibility();
            uiFlags &= ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
            getWindow().getDecorView().getRootView().setSystemUiVisibility(uiFlags);
        } else {
            int uiFlags = getWindow().getDecorView().getRootView().getSystemUiVisibility();
            uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            getWindow().getDecorView().getRootView().setSystemUiVisibility(uiFlags);
        }
    }


    /**
     * Acts only when the layout listener has seen the keyboard open and a focused view with a
     * window token exists.
     */
    public void hideSoftInput() {
        if (mViewTreeChange && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The danmaku button logs an event. Only when jumpf returns false does it send the text, clear
     * the field, hide the keyboard and close the face panel.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_back) {
            finish();
        } else if (id == R.id.danmaku_send) {
            MobclickAgent.onEvent(SoraApplication.getInstance(), "record_video_details_danmu_sentbtn_click");
            if (!LoginManagerActivity.jumpf("发弹幕", DemandPlayerActivity.class.getName())) {
                sendDanmaku(sendDanmu.getText().toString());
                sendDanmu.setText("");
                hideSoftInput();
                mDemandCommentFragment.checkFaceStatus();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void sendDanmaku(String content) {

    }

    /**
     * Ignores an empty stream name. Otherwise it stores the name, checks the danmaku user when
     * logged in, and calls loadData. loadData picks the paid path from mVideoInfoBean, so a
     * VideoInfoBean event that arrives later than this one leaves the non-paid path in use.
     */
    public void onEventMainThread(DemandDanmakuEvent event) {
        if (event == null || TextUtils.isEmpty(event.getStream_name())) {
            return;
        }
        stream_name = event.getStream_name();
        userVerify();
        loadDanmaku(event.getStream_name());
        loadData();
    }

    /**
     * Handled only once the comment fragment exists. It updates the id, reloads comments, records
     * history when possible and retags the player.
     */
    public void onEventMainThread(DemandCommentRealoadEvent event) {
        if (event == null || TextUtils.isEmpty(event.getVideo_id())) {
            return;
        }
        if (mDemandCommentFragment != null) {
            mVideoId = event.getVideo_id();
            mDemandCommentFragment.changeVideo(event.getVideo_id());
            if (mHistoryManager != null) {
                mHistoryManager.saveVideoHistory(event.getVideo_id());
            }
            mVideoView.setVideoId(event.getVideo_id());

        }
    }

    /**
     * A flag of -1 shows the failure view and 1 hides the loading overlay; any other value shows
     * loading.
     */
    public void onEventMainThread(DemandDescEvent event) {
        switch (event.flag) {
            case -1:
                mLoadView.showLoadingFail();
                break;

            case 1:
                mRlLoading.setVisibility(View.GONE);
                mLoadView.cancelLoading();
                break;

            default:
                mRlLoading.setVisibility(View.VISIBLE);
                mLoadView.showLoadingView();
                break;


        }
    }

    /**
     * The stored info drives the paid checks in loadData and onBackPressed. A follow_state of 1
     * means followed, and a follow manager is built for the follow button.
     */
    public void onEventMainThread(VideoInfoBean videoInfoBean) {
        mVideoInfoBean = videoInfoBean;
        if (videoInfoBean.getUser_info().getFollow_state() == 1) {
            mVideoView.setFollowState(true);
        } else {
            mVideoView.setFollowState(false);
        }
        mFollowManager = new VideoFollowManager().getInstance(this, videoInfoBean.getUser_id(), videoInfoBean.getUser_info().getFollow_state(), videoInfoBean.getUser_info().getFollow_num());
    }

    /**
     * Rebuilds the follow manager from the event, and sets the player's follow state to followed
     * only when the status is 1.
     */
    public void onEventMainThread(NewFollowEvent event) {
        mFollowManager = new VideoFollowManager().getInstance(this, event.getUid(), event.getFollowStatus(), event.getFollows());
        if (event.getFollowStatus() == 1) {
            mVideoView.setFollowState(true);
        } else {
            mVideoView.setFollowState(false);
        }
    }


    /**
     * Pauses the player if it is playing and pauses the overlay.
     */
    public void onEventMainThread(VideoLabelEvent event) {
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.onPause();
        }

        if (mDanmakuView != null) {
            mDanmakuView.pause();
        }
    }


    /**
     * Play start time is only stored and returned here.
     */
    public long playStartTime() {
        return mPlayStartTime;
    }

    public void setPlayStartTime(long mPlayStartTime) {
        this.mPlayStartTime = mPlayStartTime;
    }

    /**
     * Writes the comment string resource, the count and ")" into titles[1], then refreshes the
     * indicator so the tab shows the new label.
     */
    public void onEventMainThread(DemandCommentEvent event) {
        titles[1] = getString(R.string.video_comment) + event.getCount() + ")";
        if (commonNavigator != null && commonNavigator.getAdapter() != null) {
            commonNavigator.getAdapter().notifyDataSetChanged();
        }
    }

    private void updatePlayState(boolean showWindow) {
    }

    public void onEventMainThread(ShareVideoEvent event) {
        onShareClick(event.getVideoDetailbean(), this, demandLayout, false);
    }

    /**
     * Tags default to an empty string when the array is null. The share and Weibo links are built
     * from HOST_SHARE_URL plus "/video/v/" and the video id, and a default logo is used when the
     * icon is empty. showWindow is passed through to share.
     */
    private void onShareClick(VideoDetailbean videoDetailbean, FragmentActivity activity, ViewGroup parentView, boolean showWindow) {
        String tagArray = "";
        if (videoDetailbean.getVideo_info().getTagArray() != null) {
            tagArray = videoDetailbean.getVideo_info().getTagArray().toString();
        }
        ShareUtil.Companion.get()
                .shareTitle(videoDetailbean.getVideo_info().getTitle())
                .weiboShareContent(getString(R.string.video_share_content) + QieNetClient.HOST_SHARE_URL + "/video/v/" + videoDetailbean.getVideo_info().getId())
                .shareUrl(QieNetClient.HOST_SHARE_URL + "/video/v/" + videoDetailbean.getVideo_info().getId())
                .wechatShareTitle(videoDetailbean.getVideo_info().getTitle())
                .roomId(mVideoId)
                .shareSource("点播")
                .showScreenshots(false)
                .sensorsDataReport( new ShareSensorsData("点播", videoDetailbean.getCategory_info().getZh_name(), videoDetailbean.getVideo_info().getId(),videoDetailbean.getVideo_info().getTitle(), tagArray, videoDetailbean.getVideo_info().getUser_id(), "https://www.video-share.example/video/v/" + videoDetailbean.getVideo_info().getId()))
                .wechatShareContent(this.getString(R.string.video_share_content))
                .shareMedia(!TextUtils.isEmpty(videoDetailbean.getVideo_info().getVideo_icon()) ? videoDetailbean.getVideo_info().getVideo_icon() : "https://static.video-cdn.example/upload/static/logo1.png")
                .isLiveOrVideo(1)
                .share(showWindow);
    }

    public VideoInfoBean getmVideoInfoBean() {
        return mVideoInfoBean;
    }


    /**
     * Skips roots without a live observer.
     */
    private void addViewTreeObserver(View root) {
        if (root == null || root.getViewTreeObserver() == null || !(root.getViewTreeObserver().isAlive())) {
            return;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The difference between the root view height and the layout height counts as the
                // keyboard height. Over 100px counts as open. Example: 2340 - 1500 = 840 means
                // open; 2340 - 2260 = 80 means closed.
                int viewDiff = root.getRootView().getHeight() - root.getHeight(); // 获得布局变化
                int h1 = root.getRootView().getHeight();
                int h2 = root.getHeight();
                if (mPreViewDiff != viewDiff) {
                    mPreViewDiff = viewDiff;
                    if (viewDiff > 100) {
                        // 展示软键盘
                        mViewTreeChange = true;
                    } else if (mViewTreeChange) {
                        mViewTreeChange = false;
                        // 关闭软键盘
                    }
                }
            }
        });
    }

    /**
     * The danmaku user check runs only for a logged-in user; its result goes to
     * getCheckDanmuUserData.
     */
    private void userVerify() {
        if (UserInfoManager.Companion.getInstance().hasLogin()) {
            mViewModle.checkDanmuUser();
        }
    }

    /**
     * Holds the activity only weakly, so a thread that outlives the activity does not keep it
     * alive.
     */
    public static class AnalyzeDanmuThread extends Thread {

        WeakReference<DemandPlayerActivity> mReference;

        public AnalyzeDanmuThread(WeakReference<DemandPlayerActivity> weakReference) {
            this.mReference = weakReference;
        }

        @Override
        public void run() {
            super.run();
            // Exits when the activity has already been collected.
            if (mReference == null || mReference.get() == null) {
                return;
            }
            long startTime = System.currentTimeMillis();
            DemandPlayerActivity activity = mReference.get();
            // Loads the JSON into the overlay, then parses it again only to report the entry count
            // to analytics. A parse failure just prints its stack trace.
            mReference.get().mDanmakuView.setDanmaku(activity.mDanmuJson);
            try {
                JSONArray array = new JSONArray(activity.mDanmuJson);
                Map<String, String> maps = new HashMap<>();
                maps.put("静态弹幕", "" + array.length() + "");
                MobclickAgent.onEvent(SoraApplication.getInstance(), "record_video_playe_barrage_show", maps);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the parse thread with a weak reference to this activity.
     */
    private void annlyzeDanmu() {
        AnalyzeDanmuThread danmuThread = new AnalyzeDanmuThread(new WeakReference<>(this));
        danmuThread.start();
    }


}
