/*
 * Shows live or on-demand video in a draggable floating overlay window that stays on screen
 * outside the player activity. A static factory checks the overlay permission and builds one
 * shared instance. That instance either takes over the media already playing in the caller's
 * player, animating from the caller's bounds to the small-window bounds, or fetches a signed
 * stream address and plays it. Static fields hold the window parameters and two sets of geometry:
 * the small window's position and size, and the in-room player's. These are shared across
 * instances so later windows and the return animation reuse them. Touch events drag the window or,
 * on a short tap, reopen the full player; completion, the close button and a bus event with value
 * 1 all remove the window through destoryVideoView.
 */
package com.tencent.tv.qie.player.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.litesuits.android.log.Log;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.base.Contants;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.common.bean.Rtmp;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.FloatWindowPermissionChecker;
import com.tencent.tv.qie.util.MD5;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.pelvolix.videoplayer.QSVideoView;
import org.pelvolix.videoplayer.R;
import org.pelvolix.videoplayer.VideoViewUtil;
import org.pelvolix.videoplayer.media.IMediaControl;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.view.dialog.MyAlertDialog;

public class SmallWindowVideoView extends QSVideoView {

    /**
     * The one live floating window; set by createFloatView and cleared to null by destoryVideoView
     * or by release when another player has taken over.
     */
    public static SmallWindowVideoView smallWindowVideoView;
    public WindowManager wm;
    /**
     * Shared by every instance and changed in place, so gravity, type, format and flags set once
     * by initLayoutParam carry over to later windows, and drags change the live window's position
     * directly.
     */
    public static WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
    /**
     * Records that the permission dialog was shown, so the next failed check turns the feature off
     * instead of asking again.
     */
    private static boolean hasRequestPermission = false;
    /**
     * Bounds of the in-room player view, captured when the window is built with animation on; they
     * are the target for animTo and the far end of animToView.
     */
    public static int xTo;
    public static int yTo;
    public static int widthTo;
    public static int heightTo;

    /**
     * Position and size of the small window in screen pixels; width and height are reset for each
     * orientation, x and y only on first init or when animTo saves the current position.
     */
    public static int x;
    public static int y;
    public static int width;
    public static int height;
    /**
     * Largest window y allowed while dragging, so the window's bottom edge stays on screen.
     */
    private static int bottomLimit;

    /**
     * Secret part of the request signature built in getRtmp; must be set before any stream address
     * is fetched.
     */
    public static String RTMP_KEY;
    private ImageView mIvCancel;
    /**
     * Set to true right before navigating from the window to the full player.
     */
    public static boolean isClickIn = false;
    private ImageView mIvZoom;

    /**
     * Static so it is registered with observeForever only once, however many windows are built; it
     * is never removed.
     */
    private static Observer<Integer> observer;

    private TextView mVideoStatus;
    private TextView mVideoClick;
    private View mVideoLayout;
    public static String mRoomId;
    private static String mVideoId;
    private boolean isPortrait;

    /**
     * Time of the last pause or of the last address fetch; 0 means unknown, which makes the 30
     * second check in clickPlay always fire.
     */
    long pauseTime = 0L;
    /**
     * Guards the one-time setup of wmParams and the default corner position.
     */
    public static boolean isParamInit = false;
    /**
     * When true the window grows from, and shrinks back to, the in-room player's bounds; when
     * false it opens straight at the saved small bounds.
     */
    public static boolean isAnimOn = true;

    private float startX;
    private float startY;
    private int mMode;
    private float mDiffX;
    private float mDiffY;
    public Rtmp mRtmp;
    public Config playerConfig;
    public int videoResolutionState; //当前视频清晰度

    /**
     * Only runs the permission check and returns its code: 0 means permission is available, 1 an
     * exception, 2 the feature is turned off, 3 the dialog was shown, 4 the user was asked but did
     * not grant it; no window is created.
     */
    public static int create(Activity activity) {
        if (activity != null) {
            int permissionRes = requestFloatWindowPermission(activity);
            if (permissionRes != 0)
                return permissionRes;
        }
        return 0;
    }

    /**
     * Returns the permission code, and on 0 stores the room id and builds the window from the
     * caller's current player; portrait is chosen when the activity's simple class name contains
     * PortraitPlayerActivity.
     */
    public static int createFloatView(String roomId, Rtmp rtmp, Activity activity,QSVideoView cureentVideoView) {

        if (activity != null) {
            int permissionRes = requestFloatWindowPermission(activity);
            if (permissionRes != 0)
                return permissionRes;
        }
        mRoomId = roomId;
        smallWindowVideoView = new SmallWindowVideoView(SoraApplication.getInstance().getApplicationContext(),
                activity.getClass().getSimpleName().contains("PortraitPlayerActivity"),cureentVideoView);
        smallWindowVideoView.mRtmp = rtmp;
        return 0;
    }

    public static boolean isPortraitView(SmallWindowVideoView smallWindowVideoView) {
        return smallWindowVideoView.isPortrait;
    }

    /**
     * 销毁实例
     */
    public static void destoryVideoView() {
        // Ids are cleared first so the zoom button and tap handler find nothing to open once the
        // window is gone.
        mRoomId = null;
        mVideoId = null;
        if (smallWindowVideoView != null) {
            WindowManager windowManager = (WindowManager) SoraApplication.getInstance()
                    .getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                // removeView throws if the view was never added or was already removed, so the
                // failure is only logged.
                try {
                    windowManager.removeView(smallWindowVideoView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            smallWindowVideoView.release();
            smallWindowVideoView = null;
        }
    }

    /**
     * Goes through the no-argument getRtmp, so only mode 5 fetches a new address; any other mode
     * just calls play.
     */
    public static void refreshRtmp(SmallWindowVideoView smallWindowVideoView) {
        smallWindowVideoView.getRtmp();
    }

    public static void updateVideoStatus(SmallWindowVideoView smallWindowVideoView, boolean isShow, String content,
                                         String btnText, boolean isLoading) {
        smallWindowVideoView.setVideoStatus(isShow, content, btnText, isLoading);
    }

    public static String getVideoId() {
        return mVideoId;
    }

    /**
     * Build order matters: initLayoutParam must set the geometry before it is copied into
     * wmParams, and the view must be added to the window manager before the media is switched into
     * it.
     */
    public SmallWindowVideoView(Context context, boolean ifPortrait, QSVideoView cureentVideoView) {
        super(context);
        wm = (WindowManager) getContext().getApplicationContext().getSystemService("window");
        this.isPortrait = ifPortrait;
        // A single static observer serves all windows; since destoryVideoView acts on the static
        // instance, the first registration is enough.
        if (observer == null) {
            observer = new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer integer) {
                    switch (integer) {
                        case 1:
                            destoryVideoView();
                            break;
                    }
                }
            };
            LiveEventBus.get("EVENT_FLOAT_VIDEO_VIEW", Integer.class).observeForever(observer);
        }
        initLayoutParam();

        IMediaControl currentMedia = cureentVideoView.getCurrentMedia();
        url = cureentVideoView.getUrl();
        // Takes over the running media when the caller's player allows a switch, so playback goes
        // on without reloading the stream.
        if (currentMedia != null&&currentMedia.canSwitchMedia()) {
            setiMediaControl(currentMedia.getMediaType());
            // The window first appears exactly over the in-room player; 150 ms later it is resized
            // to the small bounds, which gives the shrink effect.
            if (isAnimOn) {
                widthTo =cureentVideoView.getWidth();
                heightTo =cureentVideoView.getHeight();
                xTo =(int) cureentVideoView.getX();
                yTo =(int) cureentVideoView.getY();
                wmParams.width =widthTo;
                wmParams.height =heightTo;
                wmParams.x =xTo;
                wmParams.y =yTo;
                setVideoStatus(false, null, null, false);
                Log.i("QSVideoView", "直播间进入小窗动画开始-"+widthTo+yTo);
            } else {
                wmParams.width = width;
                wmParams.height = height;
                wmParams.x = x;
                wmParams.y = y;
                // With no animation a loading message covers the switch and is hidden again after
                // 250 ms.
                setVideoStatus(true, getContext().getString(R.string.video_loading), null, false);
                postDelayed(() -> {
                    try {
                        setVideoStatus(false, null, null, false);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }, 250);
                Log.i("QSVideoView", "直播间进入小窗无动画开始"+widthTo+"-"+yTo);
            }

            wm.addView(this, wmParams);
            boolean b = iMediaControl.switchMedia(currentMedia);
            // If switchMedia fails, this window is released and taken down so no empty overlay
            // stays on screen.
            if (!b){//如果没切换成，查找肯定存在了，释放掉
                try {
                    this.release();
                    destoryVideoView();
                    wm.removeView(this);
                } catch (Exception e){
                    e.printStackTrace();
                }
                return;
            }
            // Marks this view as playing and makes it the current player, so other players treat
            // it as the owner of the media.
            currentState = 2;
            setCurrentVideoPlayer(this);
            Log.i("QSVideoView", "直播间进入小窗播放器切换完毕");
            postDelayed(() -> {
                try {
                    if (isAnimOn) {
                        updateViewPosition(width, height, x, y);
                        Log.i("QSVideoView", "直播间进入小窗播放器动画开始"+width+"-"+y);
                    }
                    // The render container starts transparent in init; it is turned black only
                    // after the resize, so the transition shows no black frame.
                    renderViewContainer.setBackgroundColor(Color.BLACK);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }, 150);
        } else {
            // With no media to take over, the window opens at the default bounds and loads its own
            // stream.
            wm.addView(this, wmParams);
            renderViewContainer.setBackgroundColor(Color.BLACK);
            getRtmp();
        }
    }


    /**
     * Signs the request with an MD5 of room id, RTMP_KEY, user id and a time value, then asks for
     * the room's stream address on the given CDN line; the same time value is sent as _t.
     */
    private void getRtmp(String line, String roomId, QieEasyListener<Rtmp> easyListener) {
        // The time value is the current milliseconds divided by 60, turned into a string, so both
        // sides can build the same string for the signature.
        String times = "" + System.currentTimeMillis() / 60;
        String sign = MD5.md5(String.format(Locale.ENGLISH, "%s%s%s%s",
                roomId, RTMP_KEY, Contants.getUid(), times));

        //获取房间播放地址
        QieNetClient.getIns()
                .put("cdn", line).put("device_id", PushUtil.getToken())
                .put("_t", times).put("sign", sign)
                .GET("app_api/app_room/get_rtmp/" + roomId, easyListener);
    }

    /**
     * Sizes the window by orientation: 115 x 200 dp for portrait and 200 x 112.5 dp, about 16:9,
     * for landscape.
     */
    private void initLayoutParam() {
        if (isPortrait) {
            width = (int) Util.dp2px(115);
            height = (int) Util.dp2px(200);
        } else {
            width = (int) Util.dp2px(200);
            height = (int) Util.dp2px(112.5f);
        }

        // Falls back to 24 dp when the system status bar dimension resource cannot be found.
        int statusBarHeight = (int) Util.dp2px(24); //状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Recomputed on every build because the height depends on orientation; for example, with a
        // 1920 px screen, a 337 px window and a 72 px status bar, the window can be dragged down
        // to y 1511.
        bottomLimit = dm.heightPixels - height - statusBarHeight;

        if (!isParamInit) {

            isParamInit = true;

            int bottomPadding = (int) Util.dp2px(50);
            wmParams.gravity = Gravity.LEFT | Gravity.TOP;
            // The default spot is the right edge and 50 dp above the bottom; with a 1080 px wide
            // screen and a 600 px window, x is 480.
            x = dm.widthPixels - width;
            y = dm.heightPixels - height - bottomPadding - statusBarHeight;

            // From API 26 overlay windows must use TYPE_APPLICATION_OVERLAY; older releases use
            // TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            wmParams.format = PixelFormat.RGBA_8888;
            // Not focusable, so key input and the back key still go to the app beneath the window.
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
    }

    /**
     * Returns 0 only when the feature is on in Config and overlay permission is granted; every
     * other result means the caller must not build the window.
     */
    private static int requestFloatWindowPermission(final Activity context) {
        try {
            Config config = Config.getInstance();
            if (!config.getShowFloatVideo()) {
                return 2;
            }

            boolean isPermissionGriant = FloatWindowPermissionChecker.checkFloatWindowPermission();
            // A second call that still finds no permission after the dialog was shown turns the
            // feature off for good, warns the user and resets the flag.
            if (hasRequestPermission && !isPermissionGriant) {//弹过窗，没开起启权限
                config.setShowFloatVideo(false);
                config.saveConfig();
                ToastUtils.getInstance().showToast(R.string.permission_system_alert_window_failure, Toast.LENGTH_LONG);
                hasRequestPermission = false;
                return 4;
            }

            hasRequestPermission = true;
            if (!FloatWindowPermissionChecker.checkFloatWindowPermission()) {
                // The dialog cannot be dismissed by back or outside touch; confirm opens the
                // system permission page, cancel turns off floating video in Config.
                MyAlertDialog dialog = new MyAlertDialog(context);
                dialog.setMessage(context.getString(R.string.permission_system_alert_window));
                dialog.setPositiveBtn(context.getString(R.string.determine));
                dialog.setNegativeBtn(context.getString(R.string.cancel));
                dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
                    @Override
                    public void positiveEvent() {
                        FloatWindowPermissionChecker.tryJumpToPermissonPage(context);
                        dialog.dismiss();
                    }

                    @Override
                    public void negativeEvent() {
                        Config config = Config.getInstance();
                        config.setShowFloatVideo(false);
                        config.saveConfig();
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();

                return 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
        return 0;
    }

    /**
     * Drives the status overlay: when visible, the button shows only if btnText is non-empty; with
     * isLoading set it shows the download speed and schedules runnable to refresh it.
     */
    private void setVideoStatus(boolean isVisible, String content, String btnText, boolean iSloading) {
        if (isVisible) {
            Log.i("QSVideoView", "mVideoLayout Show");
            mVideoLayout.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(btnText)) {
                mVideoClick.setVisibility(GONE);
            } else {
                mVideoClick.setVisibility(VISIBLE);
                mVideoClick.setText(btnText);
            }
            mVideoStatus.setText(content);
            // Loading uses a transparent background so the video shows through under the speed
            // text, while messages and errors use black.
            if (iSloading) {
                if (SoraApplication.getInstance().isNetworkAvailable()){
                    long speed = getSpeed();
                    Log.i("QSVideoView",getContext().getString(R.string.video_loading_speed, speed+""));
                    mVideoStatus.setText(getContext().getString(R.string.video_loading_speed, speed+""));
                    mVideoStatus.postDelayed(runnable, 1000);
                    mVideoLayout.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    // Falls back to a network error with a retry button; this call passes
                    // isLoading false, so it cannot recurse again.
                    setVideoStatus(true, "请检查网络连接", "重试", false);
                }

            } else {
                mVideoLayout.setBackgroundColor(Color.BLACK);
                mVideoStatus.removeCallbacks(runnable);
            }
        } else {
            Log.i("QSVideoView", "mVideoLayout Hide");

            mVideoLayout.setVisibility(GONE);
            // Hiding with isLoading true keeps the pending speed refresh scheduled.
            if (!iSloading) {
                mVideoStatus.removeCallbacks(runnable);
            }
        }
    }

    /**
     * Moves and resizes the actual overlay window through the window manager, unlike animToView,
     * which changes the view's translation and layout params.
     */
    private void updateViewPosition(int width, int height, int x, int y) {
        wmParams.width = width;
        wmParams.height = height;
        wmParams.x = x;
        wmParams.y = y;
        wm.updateViewLayout(this, wmParams);
    }

    /**
     * Each run calls onBuffering(true), which shows the speed again and reschedules itself, so the
     * loop runs until buffering ends or a non-loading status is set.
     */
    Runnable runnable = () -> onBuffering(true);

    /**
     * Jumps the window to the in-room player's bounds before the full player opens; it first saves
     * the current window position into x and y, so the way back returns to where the user last
     * dragged it.
     */
    public void animTo() {
        if (isAnimOn) {
            renderViewContainer.setBackgroundColor(Color.TRANSPARENT);
            mVideoLayout.setBackgroundColor(Color.TRANSPARENT);
            x = wmParams.x;
            y = wmParams.y;
            wmParams.width =widthTo;
            wmParams.height =heightTo;
            wmParams.x =xTo;
            wmParams.y = yTo;
            wm.updateViewLayout(this, wmParams);
            Log.i("QSVideoView", "小窗进入直播间动画开始"+widthTo+"-"+yTo);
        }
    }

    /**
     * Animates over 500 ms with decelerate from small bounds to in-room bounds when isForward is
     * true, and the other way when false. For example, going forward from width 600 to 1080, at
     * percent 0.5 the width is 600 + 0.5 * 480 = 840.
     */
    public void animToView(boolean isForward, Animator.AnimatorListener listener) {
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        anim.setInterpolator(new DecelerateInterpolator());
        final int originWidth = isForward ? width : widthTo;
        final int originHeight = isForward ? height : heightTo;
        final int originXp = isForward ? x : xTo;
        final int originYp = isForward ? y : yTo;
        final int destWidth = isForward ? widthTo : width;
        final int destHeight = isForward ? heightTo : height;
        final int destXp = isForward ? xTo : x;
        final int destYp = isForward ? yTo : y;
        final int deltaWPixel = destWidth - originWidth;
        final int deltaHPixel = destHeight - originHeight;
        final int deltaXPixel = destXp - originXp;
        final int deltaYPixel = destYp - originYp;
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Position is moved by translation and size by the view's own layout params, so
                // the overlay window's wmParams stay unchanged during the animation.
                float percent = ((float) valueAnimator.getAnimatedValue());
                setTranslationX(originXp + percent * deltaXPixel);
                setTranslationY(originYp + percent * deltaYPixel);
                ViewGroup.LayoutParams attrs = getLayoutParams();
                attrs.width = (int) (originWidth + percent * deltaWPixel);
                attrs.height = (int) (originHeight + percent * deltaHPixel);
                requestLayout();
            }
        });
        // Only start and end are passed to the caller's listener; cancel and repeat are not.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (null != listener) {
                    listener.onAnimationEnd(animator);
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                if (null != listener) {
                    listener.onAnimationStart(animator);
                }
            }
        });
        anim.setDuration(500);
        anim.start();
    }

    /**
     * For the live mode (5), resuming after a pause of more than 30 seconds fetches a fresh stream
     * address instead of resuming the old stream.
     */
    @Override
    public void clickPlay() {

        if (currentState == 4&&media_mode==5) {
            if (System.currentTimeMillis() - pauseTime > 30 * 1000) {
                getRtmp();
                pauseTime = 0;
                return;
            } else {
                pauseTime = 0;
            }
        }


        // In state 0 with pauseTime 0, now minus 0 is always over 30 000 ms, so a live window with
        // no recorded time always fetches an address first.
        if (currentState == 0) {
            if (System.currentTimeMillis() - pauseTime > 30 * 1000&&media_mode==5) {
                getRtmp();
                pauseTime=0l;
                return;
            } else if (!url.startsWith("http") && url.contains("/")) {//本地播放
                return;
            } else if (!VideoViewUtil.isConnected(getContext())) {//网络不凑
                ToastUtils.getInstance().toast("网络连接不可用");
                return;
            }
            prepareMediaPlayer();
        } else {
            super.clickPlay();
        }
    }

    /**
     * Sets live mode 5 as the default and lays the window's controls over the video view; the
     * render container stays transparent until playback is set up.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        media_mode=5;
        playerConfig = Config.getInstance();
        aspectRatio = playerConfig.getmVideoAspectRatio();
        renderViewContainer.setBackgroundColor(Color.TRANSPARENT);
        View view = inflate(context, R.layout.view_small_window_video, null);
        videoView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIvCancel = findViewById(R.id.iv_cancel);
        mIvZoom = findViewById(R.id.iv_zoom);
        mVideoStatus = findViewById(R.id.video_status);
        mVideoLayout = findViewById(R.id.status_layout);
        mVideoClick = findViewById(R.id.status_click);

        mIvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                destoryVideoView();
                MobclickAgent.onEvent(v.getContext(), "smallvideo_close_click_btn");
            }
        });

        mIvZoom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room id is checked first, so a room id still present wins over a video id;
                // orientation is passed as "2" for portrait and "1" otherwise.
                if (!TextUtils.isEmpty(mRoomId)) {
                    isClickIn = true;
                    ARouterNavigationManager.Companion.getInstance()
                                .goToPlayerActivity(mRoomId,
                                        isPortraitView(SmallWindowVideoView.this) ? "2" : "1", "小窗播放", -1, true);
                } else if (!TextUtils.isEmpty(getVideoId())) {
                    isClickIn = true;
                    ARouterNavigationManager.Companion.getInstance()
                                .gotoDemandPlayer(getVideoId());
                }
                MobclickAgent.onEvent(v.getContext(), "smallvideo_enlarge_click_btn");
            }
        });

        mVideoClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows loading, releases the old player and fetches a new address, which
                // also serves the 4G continue button shown by showWifiDialog.
                updateVideoStatus(SmallWindowVideoView.this, true, getContext().getString(R.string.video_loading), null, false);
                release();
                refreshRtmp(SmallWindowVideoView.this);
                MobclickAgent.onEvent(getContext(), "smallvideo_fail_retry");
            }
        });
    }

    /**
     * On buffering start the speed display shows and runnable is rescheduled at 400 ms, after
     * removing any pending copy so only one chain runs; on buffering end both stop.
     */
    @Override
    public void onBuffering(boolean isLoading) {
        super.onBuffering(isLoading);
        if (!isLoading) {
            setVideoStatus(false, null, null, false);
            removeCallbacks(runnable);
        } else {
            setVideoStatus(true, null, null, true);
            removeCallbacks(runnable);
            postDelayed(runnable,400);
        }
    }

    @Override
    public void onCompletion(IMediaControl mediaControl) {
        // Finished playback closes the whole floating window instead of leaving a stopped frame.
        super.onCompletion(mediaControl);
        destoryVideoView();
    }

    @Override
    public void onError(IMediaControl iMediaControl,int what, int extra) {
        super.onError(iMediaControl,what, extra);
        // Errors show both codes from the player and a retry button, which fetches the address
        // again.
        setVideoStatus(true, "播放失败,错误码:"+what+"-"+extra, "重试", false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because the window itself moves under the finger, so
        // view-relative coordinates would shift as it is dragged.
        float currentX = event.getRawX();
        float currentY = event.getRawY();
        Log.i("QSVideoView", "currX" + currentX + "====currY" + currentY);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mMode = 1;
                // Stores the offset between the window origin and the finger so the window keeps
                // the same grip point while it moves.
                mDiffX = wmParams.x - currentX;
                mDiffY = wmParams.y - currentY;
                startX = currentX;
                startY = currentY;
                Log.i("QSVideoView", "startX" + startX + "====startY" + startY);
                break;
            case MotionEvent.ACTION_MOVE:
                wmParams.x = (int) (currentX + mDiffX);
                wmParams.y = (int) (currentY + mDiffY);
                // Only the bottom edge is held in; the window can still be dragged past the top
                // and the sides.
                if (wmParams.y > bottomLimit) {
                    wmParams.y = bottomLimit;
                }
                wm.updateViewLayout(this, wmParams);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP:
                // Movement over 5 px counts as a drag, since the squared distance is compared with
                // 25; for example, moving 3 px by 4 px gives 9 + 16 = 25, which is not over 25, so
                // it still counts as a tap.
                if ((Math.pow(currentX - startX, 2) + Math.pow(currentY - startY, 2)) > 25) {
                    MobclickAgent.onEvent(getContext(), "smallvideo_drag");
                } else {
                    // A tap must also be shorter than 300 ms to open the full player.
                    if (event.getEventTime() - event.getDownTime() < 300) {
                        if (!TextUtils.isEmpty(mRoomId)) {
                            isClickIn = true;

                                ARouterNavigationManager.Companion.getInstance()
                                        .goToPlayerActivity(mRoomId,
                                                isPortrait ? "2" : "1", "小窗播放", -1, true);
                        } else if (!TextUtils.isEmpty(mVideoId)) {
                            isClickIn = true;
                            ARouterNavigationManager.Companion.getInstance()
                                        .gotoDemandPlayer(mVideoId);
                        }
                    }
                }
                mMode = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void pause() {
        super.pause();
        if (currentState == 4){
            pauseTime = System.currentTimeMillis();
        }
    }

    @Override
    public void prepareMediaPlayer() {
        setVideoStatus(false, null, null, false);
        super.prepareMediaPlayer();
    }

    /**
     * When another player has become current, the statics are cleared and the shared window is
     * taken off screen before the base release runs; destoryVideoView is not called here, because
     * it calls release itself.
     */
    @Override
    public void release() {
        if (mCurrentPlayer!=null&&mCurrentPlayer!=this){//不是当前播放器是才释放
            mRoomId=null;
            mVideoId=null;
            if (smallWindowVideoView != null) {
                WindowManager windowManager = (WindowManager) SoraApplication.getInstance()
                        .getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    try {
                        windowManager.removeView(smallWindowVideoView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                smallWindowVideoView = null;
            }
        }
        super.release();
    }

    @Override
    public void setUIWithStateAndMode(int state, int mode) {
        super.setUIWithStateAndMode(state, mode);
    }

    /**
     * Called for mobile data: while preparing (states 1 and 2) playback is stopped, then a new
     * address is fetched if mobile playback is allowed by the carrier card or by Config; otherwise
     * a continue prompt is shown. It always returns true.
     */
    @Override
    public boolean showWifiDialog() {
        if (getCurrentState()==2||getCurrentState()==1) {//如果正在加载，先停
            release();
            if (KingSimCardManager.isKingSimCardAndPlay() ||KingSimCardManager.canPlayOn4G|| playerConfig.getmIsNetWork()) {
                getRtmp();
            } else {
                setVideoStatus(true, getContext().getString(R.string.video_4g), getContext().getString(R.string.video_continue), false);
            }
        } else {
            setVideoStatus(true, getContext().getString(R.string.video_4g), getContext().getString(R.string.video_continue), false);
        }
        return true;
    }

    /**
     * The on-demand form of createFloatView: the same permission codes, but it stores a video id
     * rather than a room id and leaves mRtmp unset.
     */
    public static int createFloatView(String videoId, Activity activity,QSVideoView cureentVideoView) {

        if (activity != null) {
            int permissionRes = requestFloatWindowPermission(activity);
            if (permissionRes != 0)
                return permissionRes;
        }
        mVideoId = videoId;
        smallWindowVideoView = new SmallWindowVideoView(SoraApplication.getInstance().getApplicationContext(),
                activity.getClass().getSimpleName().contains("PortraitPlayerActivity"),cureentVideoView);
        return 0;
    }
    /**
     * Loads the live stream for mRoomId using the configured line as mapped by KingSimCardManager;
     * a failed request closes the window.
     */
    private void getRtmp(){
        if (media_mode == 5) {
            setVideoStatus(true, getContext().getString(R.string.video_loading), null, false);
            getRtmp(KingSimCardManager.getLine(Config.getInstance().getVideoLine()), mRoomId, new QieEasyListener<Rtmp>() {
                @Override
                public void onFailure(@NotNull QieResult<Rtmp> qieResult) {
                    super.onFailure(qieResult);
                    destoryVideoView();
                }

                @Override
                public void onQieSuccess(@NotNull QieResult<Rtmp> qieResult) {
                    mRtmp = qieResult.getData();
                    if (mRtmp != null) {
                        // Playback starts only when the show status is "1" and the rtmp url is
                        // non-empty, and then uses the video url; pauseTime is stamped so a pause
                        // soon after does not force another fetch.
                        if ("1".equals(mRtmp.getShowStatus())) {
                            KingSimCardManager.checkLine(mRtmp.getRtmpCdn());
                            videoResolutionState = mRtmp.getVideoResolutionState();
                            if (!TextUtils.isEmpty(mRtmp.getRtmpUrl())) {
                                pauseTime=System.currentTimeMillis();
                                setUp(mRtmp.getVideoUrl());
                                play();
                            }
                        }
                    }
                }
            });
        } else {
            play();
        }
    }

}
