/*
 * Plays a live room or an on-demand video in a draggable overlay window that floats over other
 * apps. The static createFloatView methods check the overlay permission, store the room or video
 * in static fields, and pass control to showFloatWindow. That method either builds the single
 * instance kept in QieApplication.myFV or reuses it by releasing and re-preparing its player. The
 * view adds itself to WindowManager with layout params shared through SoraApplication, listens for
 * connectivity changes to pause or rebuild playback, and handles touches to drag the window or
 * open the full player. destoryFloatView undoes all of this and clears the static state; a value
 * of 1 posted on the "EVENT_FLOAT_VIDEO_VIEW" bus calls it too.
 */
package tv.douyu.view.view.floatwindow;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import androidx.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evmeto.player.widget.DYVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.litesuits.common.assist.Network;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

import tv.danmaku.ijk.media.widget.widget.media.IjkVideoView;
import com.tencent.tv.qie.app.QieApplication;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.Config;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.manager.LoadAnimationManager;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.RoomBean;
import com.tencent.tv.qie.room.portrait.activity.PortraitPlayerActivity;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import tv.douyu.view.dialog.MyAlertDialog;

/**
 * 类描述：悬浮View
 */
public class FloatVideoView extends FrameLayout {

    private static final String TAG = "FloatVideoView";
    /**
     * Static, so it outlives each instance. It is cleared by the first updateLayoutParams call,
     * and from then on the window reopens wherever the shared layout params last left it.
     */
    private static boolean needsPositionInit = true; // 是否需要初始化位置，之后保持上一次的位置
    /**
     * Set only once, together with the initial position: screen height minus window height minus
     * status bar height. updateWindowPosition clamps y to this value.
     */
    private static int maxWindowY; // 悬浮窗有y值范围控制，不可以跑出屏幕外和导航栏
    /**
     * Set true each time checkFloatPermission gets past the config check without a prior refusal.
     * If the next check still finds no permission, that is treated as a refusal (return 4) and the
     * flag is reset.
     */
    private static boolean permissionRequested = false; // 是否已跳出了权限申请框，避免用户再返回时多次请求导致多个权限申请窗口

    private Context mContext;
    private DYVideoView playerView;
    private ImageView closeButton, zoomButton;

    /**
     * A field initializer runs after super(context), so getContext() is already usable here.
     */
    private WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    /**
     * Refers to the same object as SoraApplication.wmParams. The size and position written here
     * therefore carry over to later instances.
     */
    private WindowManager.LayoutParams layoutParams = SoraApplication.getInstance().wmParams;
    private View statusLayout;
    private TextView statusText, statusClickText;
    /**
     * true selects a 115x200 dp window and false a 200x112 dp one; updateLayoutParams applies it.
     */
    private boolean isSmallSize; // 窗口大小
    /**
     * true once a path has been given to the player, or a soft-decoded player has been adopted. On
     * Wi-Fi, the network receiver uses it to choose between recreateFloatView and a plain
     * preparePlayer.
     */
    private boolean playerSetUp = false;
    /**
     * Comes from the position argument. onPrepared seeks to it only when it is above 0, so the -1
     * passed for live rooms means no seek.
     */
    private long initialSeekTime; // 视频初始化的时间点
    private String cateId;

    /**
     * Static and shared with the static factory methods. A non-null room selects the live path in
     * the click handlers, and a non-empty demandVideoId selects the on-demand path.
     */
    private static RoomBean currentRoom; // 当前房间
    private static String videoUrl;
    /**
     * Starts at 0, so the first preparePlayer seeks to 0 (-1 at once when a soft-decoded player is
     * moved in). After that it is -1 unless a 4G pause stores the current position.
     */
    private int seekPosition; // 由于网络切换而再次初始化播放器时，设置一下跳转时间，防止重头播放

    /**
     * startX/startY hold the raw touch-down point, used to tell a tap from a drag. The offsets are
     * the window origin minus the touch point, so the window keeps its place under the finger
     * while dragging.
     */
    private float startX, startY;
    private float rawX = 0, rawY = 0;
    private float offsetX = 0, offsetY = 0;

    private static String demandVideoId; // 点播视频id
    /**
     * Set at the end of initView; destoryFloatView reports the time elapsed since this moment.
     */
    private static long playStartTime; // 开始播放的时间

    public FloatVideoView(Context context, boolean smallSize, long seekTime, IjkVideoView view) {
        super(context);
        isSmallSize = smallSize;
        initialSeekTime = seekTime;
        // The observer is static and is created and registered with observeForever only while the
        // field is null. Because it calls the static destoryFloatView, it acts on whichever
        // instance is current.
        if (liveEventObserver == null) {
            liveEventObserver = new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer integer) {
                    // The Integer is unboxed for the switch; only the value 1 closes the window.
                    switch (integer) {
                        case 1:
                            //移除window
                            destoryFloatView();
                            break;
                        default:
                            break;
                    }
                }
            };
            LiveEventBus.get("EVENT_FLOAT_VIDEO_VIEW", Integer.class).observeForever(liveEventObserver);
        }
        initView(view);

    }

    /**
     * Inflates the layout, wires the buttons, sets up the receiver, layout params and player
     * listeners, then either adopts the given player or prepares a new one. The receiver is
     * registered and the window added before preparePlayer runs.
     */
    private void initView(IjkVideoView view) {
        mContext = getContext();
        LayoutInflater.from(mContext).inflate(R.layout.view_float_video, this);
        playerView = (DYVideoView) findViewById(R.id.videoview);
        closeButton = (ImageView) findViewById(com.tencent.tv.qie.nbpk.R.id.iv_cancel);
        zoomButton = (ImageView) findViewById(R.id.iv_zoom);
        statusText = (TextView) findViewById(R.id.video_status);
        statusLayout = findViewById(R.id.status_layout);
        statusClickText = (TextView) findViewById(R.id.status_click);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(v.getContext(), "smallvideo_close_click_btn");
                // When demandVideoId is set, the extra event is sent in addition to the general
                // close event.
                if (!TextUtils.isEmpty(demandVideoId)) {
                    MobclickAgent.onEvent(v.getContext(), "smallvideo_record_close_click_btn");
                }
                destoryFloatView();
            }
        });
        zoomButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(demandVideoId)) {
                    MobclickAgent.onEvent(v.getContext(), "smallvideo_record_enlarge_click_btn");
                }
                // Live mode: builds an intent carrying cate_type and roomId and starts the full
                // player through SwitchUtil.play with the room's showStyle, then closes the
                // overlay. destoryFloatView clears demandVideoId, so the on-demand branch below is
                // skipped after this one runs.
                if (currentRoom != null) {
                    Intent intent = new Intent();
                    intent.putExtra("cate_type", currentRoom.getCateType());
                    intent.putExtra("roomId", currentRoom.getId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SwitchUtil.play(currentRoom.showStyle, intent, "小窗播放", -1);
                    destoryFloatView();

                }

                if (!TextUtils.isEmpty(demandVideoId)) {
                    // The current position is read before destoryFloatView releases the player, so
                    // the full player continues from the same point.
                    DemandPlayerActivity.jump("小窗播放", -1, demandVideoId, playerView.getCurrentPosition());
                    destoryFloatView();
                }
                MobclickAgent.onEvent(v.getContext(), "smallvideo_enlarge_click_btn");
            }
        });
        statusClickText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading text, then rebuilds playback. The button text tells the two
                // cases apart: the retry string marks a failure retry, and any other text is the
                // continue-on-mobile-data button. That button sets the global canPlayOn4G, so
                // later mobile-network changes no longer pause playback.
                updateStatusView(true, mContext.getString(R.string.video_loading), null, false);
                recreateFloatView();
                if (getResources().getString(R.string.video_retry).equals(statusClickText.getText().toString())) {
                    MobclickAgent.onEvent(getContext(), "smallvideo_fail_retry");
                    if (!TextUtils.isEmpty(demandVideoId)) {
                        MobclickAgent.onEvent(getContext(), "smallvideo_record_fail_retry");
                    }
                } else {
                    DYVideoView.canPlayOn4G = true;
                }
            }
        });
        // The receiver is created here but registered only further down, after the hard-decoder
        // branch may have cleared its isFirstTime flag.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkConnectChangedReceiver();

        // 设置LayoutParams参数
        updateLayoutParams();
        // 设置播放监听事件
        initPlayerListeners();

        // This decoder flag decides whether the caller's player can be reused or has to be
        // released.
        final boolean getmIsHardDecoder = Config.getInstance(SoraApplication.getInstance()).getmIsHardDecoder();
        playerView.hideLoadingLayout();
        if (view != null) {
            // With soft decoding, the existing player is detached from its old parent (a view can
            // have only one parent) and moved into playerView, so playback goes on without
            // reloading. With hard decoding, it is released and a new path is prepared below.
            if (!getmIsHardDecoder) {
                // 软解时直接复用已有的播放器
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                playerView.addIjkPlayer(view, getmIsHardDecoder);
                updateStatusView(false, null, null, false);
                playerView.hideLoadingLayout();
            } else {
                // Registering for the sticky CONNECTIVITY_ACTION broadcast delivers the current
                // state at once. isFirstTime normally swallows that first delivery; clearing it
                // here makes that delivery go through the normal handling.
                networkReceiver.isFirstTime = false;
                view.release(true);
            }

        }
        SoraApplication.getInstance().registerReceiver(networkReceiver, filter);
        // Needs the overlay permission, which createFloatView checks only when it is given an
        // activity.
        windowManager.addView(this, layoutParams);//添加悬浮窗view
        // The adopted soft player is already playing. Marking it set up and setting seekPosition
        // to -1 stops a later preparePlayer from seeking back to 0.
        if (view != null && !getmIsHardDecoder) {
            // 软解复用的播放器已在播放，不再重新设置地址
            playerSetUp = true;
            seekPosition = -1;
        } else {
            // At this point seekPosition still has its initial value 0, so this first prepare
            // seeks to 0.
            preparePlayer();
        }
        MobclickAgent.onEvent(mContext, "smallvideo_open");
        playStartTime = System.currentTimeMillis();
    }

    /**
     * 网络连接/切换时重新创建悬浮窗
     */
    private void recreateFloatView() {
        // Demand videos are always rebuilt; live rooms only with show_type 0. A null activity
        // skips the permission check. Live rooms are fetched again, and demand videos resume at
        // seekPosition.
        if (!TextUtils.isEmpty(demandVideoId)) {
            // Passes seekPosition as the start position. When this instance is myFV,
            // showFloatWindow only re-prepares it, and preparePlayer applies seekPosition if it is
            // not -1.
            FloatVideoView.createFloatView(videoUrl, seekPosition, demandVideoId, null, null);
        } else if (currentRoom != null && currentRoom.show_type == 0) {
            // Fetches the room again through createFloatView, which gets a fresh play URL before
            // re-preparing.
            FloatVideoView.createFloatView(currentRoom, null, null);
        }
    }

    /**
     * 初始化 && 刷新参数
     */
    private void updateLayoutParams() {
        // 根据视频比例设置窗口大小
        if (isSmallSize) { // 9:16
            // Sizes are given in dp and converted to pixels. At density 3, the 200x112 dp window
            // becomes 600x336 px.
            layoutParams.width = (int) Util.dip2px(mContext, 115);
            layoutParams.height = (int) Util.dip2px(mContext, 200);
        } else { // 16:9
            layoutParams.width = (int) Util.dip2px(mContext, 200);
            layoutParams.height = (int) Util.dip2px(mContext, 112);
        }
        // 位置初始化
        if (needsPositionInit) { // 当前位置初始化，保留上一次关闭的位置
            // Takes the status bar height from the system dimen resource and falls back to 24 dp
            // when that resource is missing.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusHeight = DisPlayUtil.dip2px(mContext, 24);
            if (resourceId > 0) {
                statusHeight = getResources().getDimensionPixelSize(resourceId);
            }
            DisplayMetrics dm = getResources().getDisplayMetrics();
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            // Example: screen 1080x1920, window 600x336, status bar 72 px, 50 dp = 150 px. This
            // gives x = 480, y = 1920-336-150-72 = 1362 and maxWindowY = 1920-336-72 = 1512.
            layoutParams.x = dm.widthPixels - layoutParams.width; // 小窗口居右下角
            layoutParams.y = dm.heightPixels - layoutParams.height - DisPlayUtil.dip2px(mContext, 50) - statusHeight;
            maxWindowY = dm.heightPixels - layoutParams.height - statusHeight;
            needsPositionInit = false;
        }
        // Window type by API level: O and later use TYPE_APPLICATION_OVERLAY; KITKAT up to below M
        // use TYPE_TOAST; every other level uses TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Assigns the flags rather than OR-ing them in. FLAG_NOT_FOCUSABLE lets the app underneath
        // keep input focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    /**
     * 判断是否是MIIU系统
     *
     * @return 是 true
     */
    private boolean isMiuiRom() {
        // Loads build.prop from the system root directory and reports true if any of the three
        // properties is present. An IOException falls through to false.
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(in);
            return properties.getProperty("ro.miui.ui.version.code", null) != null
                    || properties.getProperty("ro.miui.ui.version.name", null) != null
                    || properties.getProperty("ro.miui.internal.storage", null) != null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 播放监听事件
     */
    private void initPlayerListeners() {
        playerView.setOnPreparedListener(new DYVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The callbacks post their work to the main looper, so the status views are always
                // changed on the UI thread.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("float_info", "onPrepared");
                        updateStatusView(false, null, null, false);
                        // Seeks to the position the window was created with, for example the
                        // on-demand position passed by createFloatView.
                        if (initialSeekTime > 0) {
                            playerView.seekTo((int) initialSeekTime);
                        }
                    }
                });
            }
        });

        playerView.setOnErrorListener(new DYVideoView.OnErrorListener() {
            @Override
            public boolean onError(int framework_err, int impl_err, long what) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("float_info", "onError");
                        // The failure text appears only while connected. Offline, the network
                        // receiver or the completion handler shows the network-failure text
                        // instead. Returning true marks the error as handled.
                        if (Network.isConnected(mContext)) {
                            updateStatusView(true, mContext.getString(R.string.video_failure), null, false);
                            MobclickAgent.onEvent(mContext, "smallvideo_fail");
                        }
                    }
                });
                return true;
            }
        });

        playerView.setOnInfoListener(new DYVideoView.OnInfoListener() {
            @Override
            public boolean onInfo(int what, int extra) {
                // 701 is logged as buffering start and shows the status layer with the speed
                // ticker; 702 is logged as buffering end and hides the layer.
                if (what == 701) {
                    Log.i("float_info", "onInfo BUFFERING_START");
                    LogUtil.d(TAG, "[initPlayer] onStartLoading");
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (Network.isConnected(mContext)) {
                                updateStatusView(true, null, null, true);
                            }
                        }
                    });
                } else if (what == 702) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (Network.isConnected(mContext)) {
                                updateStatusView(false, null, null, false);
                                Log.i("float_info", "onInfo BUFFERING_END");
                            }
                        }
                    });
                }
                return true;
            }
        });

        //显示等待动画
        playerView.showLoadingLayout(true, "", LoadAnimationManager.INSTANCE.getAnimationByCateId(mContext, cateId));

        playerView.setOnCompletionListener(new DYVideoView.OnCompletionListener() {

            @Override
            public void onCompletion() {
                Log.i("float_info", "onCompleted");

                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ending within 1000 ms of the duration counts as a real end. Example:
                        // duration 600000 and position 599500 leave 500, so the toast shows and
                        // the window closes 3 s later. Any other stop is treated as a failure: the
                        // failure text when connected, otherwise the network-failure text.
                        if (playerView.getDuration() - playerView.getCurrentPosition() < 1000) {
                            ToastUtils.getInstance().toast("视频播放已结束", 3000);
                            // showFloatWindow removes this pending runnable when it reuses the
                            // instance, so a new video is not closed by the old timer.
                            FloatVideoView.this.postDelayed(closeAfterEnd, 3000);

                        } else if (Network.isConnected(mContext)) {
                            updateStatusView(true, mContext.getString(R.string.video_failure), null, false);
                            MobclickAgent.onEvent(mContext, "smallvideo_fail");

                        } else {
                            updateStatusView(true, mContext.getString(R.string.video_net_failure), null, false);
                            if (!TextUtils.isEmpty(demandVideoId)) {
                                MobclickAgent.onEvent(mContext, "smallvideo_record_fail");
                            }
                        }
                    }
                });
            }
        });
        playerView.resize(3);

    }

    /**
     * 触摸事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY();
        Log.i("currP", "currX" + rawX + "====currY" + rawY);
        // Masking with ACTION_MASK strips the pointer index, so ACTION_POINTER_DOWN and
        // ACTION_POINTER_UP can match their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchPointerCount = 1;
                // Example: window x = 480 and touch rawX = 600 give offsetX = -120. Moving the
                // finger to rawX = 500 then puts the window at x = 380.
                offsetX = layoutParams.x - rawX;
                offsetY = layoutParams.y - rawY;
                startX = rawX;
                startY = rawY;
                Log.i("startP", "startX" + startX + "====startY" + startY);
                break;
            case MotionEvent.ACTION_UP:
                // The squared distance is compared with 25, so a move of more than 5 px counts as
                // a drag. A shorter move lasting under 300 ms counts as a tap and opens the full
                // player, as the zoom button does.
                double distance = Math.pow((double) (rawX - startX), 2) + Math.pow((double) (rawY - startY), 2);
                if (distance > 25) {
                    MobclickAgent.onEvent(mContext, "smallvideo_drag");
                    if (!TextUtils.isEmpty(demandVideoId)) {
                        MobclickAgent.onEvent(getContext(), "smallvideo_record_drag");
                    }
                } else if (event.getEventTime() - event.getDownTime() < 300L) {
                    // 判定为点击事件，直接进入房间
                    if (currentRoom != null) {
                        Intent intent = new Intent();
                        intent.putExtra("cate_type", currentRoom.getCateType());
                        intent.putExtra("roomId", currentRoom.getId());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SwitchUtil.play(currentRoom.showStyle, intent, "小窗播放", -1);
                        destoryFloatView();
                    }

                    if (demandVideoId != null && !TextUtils.isEmpty(demandVideoId)) {
                        DemandPlayerActivity.jump("小窗播放", -1, demandVideoId, playerView.getCurrentPosition());
                        destoryFloatView();
                    }
                }
                touchPointerCount = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                updateWindowPosition();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger pauses playback and records the pinch distance; lifting a finger
                // resumes playback. touchPointerCount tracks how many fingers are down.
                playerView.pause();
                lastPinchDistance = getPinchDistance(event);
                touchPointerCount++;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                playerView.start();
                touchPointerCount--;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 更新悬浮窗位置
     */
    private void updateWindowPosition() {
        // Only the bottom edge is clamped. With maxWindowY = 1512, a drag to y = 1700 is held at
        // 1512.
        layoutParams.x = (int) (rawX + offsetX);
        layoutParams.y = (int) (rawY + offsetY);
        if (layoutParams.y > maxWindowY) {
            layoutParams.y = maxWindowY;
        }
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * 悬浮窗缩放
     *
     * @param ratio
     */
    private void zoomWindow(float ratio) {
        // The width is scaled but held between 400 px and the display width, and the height
        // follows 16:9. Example: width 600 and ratio 1.5 give 900x506 (8100/16 rounded down).
        // Anything under 400 snaps to 400x225.
        if (layoutParams.width * ratio < 400) {
            // 最小宽度限制
            layoutParams.width = 400;
            layoutParams.height = 225;
        } else if (layoutParams.width * ratio > windowManager.getDefaultDisplay().getWidth()) {
            // 最大宽度限制
            layoutParams.width = windowManager.getDefaultDisplay().getWidth();
            layoutParams.height = layoutParams.width * 9 / 16;
        } else {
            layoutParams.width *= ratio;
            layoutParams.height = layoutParams.width * 9 / 16;
        }
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * 创建悬浮窗
     */
    public static int createFloatView(RoomBean room, Activity activity, IjkVideoView ijkvideo) {

        if (activity != null) { // NULL说明没有用户干预，直接播放即可
            int result = checkFloatPermission(activity);
            if (result != 0) { // 有权限设置的流程
                return result;
            }
        }

        currentRoom = room;
        if (!Config.getInstance(SoraApplication.getInstance()).getmIsHardDecoder() && ijkvideo != null) {
            showFloatWindow(-1, activity instanceof PortraitPlayerActivity, ijkvideo);
        } else {
            // 拉取房间信息及播放地址
            APIHelper.getSingleton().getRoomByRoomID(SoraApplication.getInstance(), room.getId(), null, new DefaultCallback<RoomBean>() {
                @Override
                public void onSuccess(RoomBean data) {
                    super.onSuccess(data);
                    if (data != null) {
                        currentRoom = data;
                        videoUrl = data.getVideoUrl(0);
                        showFloatWindow(-1, "2".equals(currentRoom.showStyle), ijkvideo);
                    }
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    super.onFailure(errorCode, message);
                }
            });
        }
        return 0;
    }

    /**
     * 创建点播悬浮窗 Activity 为空时说明没有用户干预
     */
    public static int createFloatView(String videoUrl, long position, String demandVideoId,
                                      Activity activity, IjkVideoView ijkVideoView) {

        // A null activity skips the permission check; recreateFloatView relies on this when it
        // rebuilds.
        if (activity != null) { // NULL说明没有用户干预，直接播放即可
            int result = checkFloatPermission(activity);
            if (result != 0) { // 有权限设置的流程
                return result;
            }
        }
        FloatVideoView.demandVideoId = demandVideoId;
        // Clearing the room makes the click and network handlers take the on-demand path. An empty
        // URL keeps the previously stored one.
        currentRoom = null;
        if (!TextUtils.isEmpty(videoUrl)) FloatVideoView.videoUrl = videoUrl;

        showFloatWindow(position, false, ijkVideoView);
        return 0;
    }

    /**
     * 检测悬浮窗权限
     *
     * @param activity
     * @return 0成功，1异常，2配置禁用，3拉起权限check框，4用户拒绝
     */
    private static int checkFloatPermission(Activity activity) {
        try {

            Config mConfig = Config.getInstance(SoraApplication.getInstance());
            if (!mConfig.getShowFloatVideo()) {
                return 2;
            } else {
                // 用户拒绝开启权限，则关闭小窗播放开关
                boolean isPermissionEnable = FloatWindowPermissionChecker.checkFloatWindowPermission();
                if (permissionRequested && !isPermissionEnable) {
                    mConfig.setShowFloatVideo(false);
                    mConfig.saveConfig();
                    ToastUtils.getInstance().showToast(R.string.permission_system_alert_window_failure, Toast.LENGTH_LONG);
                    permissionRequested = false;
                    return 4;
                } else { // 未拒绝或无权限,判断是否有特殊权限，如果没有二次弹框提示
                    permissionRequested = true;

                    // Permission is queried again here; only a missing permission leads to the
                    // dialog.
                    if (!FloatWindowPermissionChecker.checkFloatWindowPermission()) {
                        final MyAlertDialog alertDialog = new MyAlertDialog(activity);
                        alertDialog.setMessage(activity.getString(R.string.permission_system_alert_window));
                        alertDialog.setPositiveBtn(activity.getString(com.torvevia.task.R.string.determine));
                        alertDialog.setNegativeBtn(activity.getString(tv.douyu.base.R.string.cancel));
                        alertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
                            @Override
                            public void positiveEvent() {
                                // The positive button opens the permission page. The negative
                                // button turns off the floating-video setting, so later calls
                                // return 2.
                                FloatWindowPermissionChecker.tryJumpToPermissonPage(activity);
                                alertDialog.dismiss();
                            }

                            @Override
                            public void negativeEvent() {
                                Config mConfig = Config.getInstance(SoraApplication.getInstance());
                                mConfig.setShowFloatVideo(false);
                                mConfig.saveConfig();
                                alertDialog.dismiss();
                            }
                        });
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                        return 3;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the checks is reported as code 1.
            e.printStackTrace();
            return 1;
        }
        return 0;
    }

    /**
     * 权限询问后的回调
     *
     * @param requestCode
     */
    public static void onActivityResult(int requestCode) {
        // do nothing here.
    }

    /**
     * 屏幕显示
     *
     * @param position
     */
    private static void showFloatWindow(long position, boolean isPortrait, IjkVideoView ijkVideoView) {
        // The application context lets the window outlive the calling activity. When an instance
        // already exists, only its player is reset: it is released, the pending close is
        // cancelled, the listeners are attached again and the stored videoUrl is prepared.
        // isPortrait and position are not used in that branch, so the size and initialSeekTime
        // stay as they were.
        Context context = SoraApplication.getInstance().getApplicationContext();
        if (QieApplication.myFV == null) {
            QieApplication.myFV = new FloatVideoView(context, isPortrait, position, ijkVideoView);
        } else {
            QieApplication.myFV.playerView.release();
            QieApplication.myFV.removeCallbacks(QieApplication.myFV.closeAfterEnd);
            QieApplication.myFV.playerSetUp = false;
            QieApplication.myFV.initPlayerListeners();
            QieApplication.myFV.preparePlayer();
        }

    }

    private NetworkConnectChangedReceiver networkReceiver;

    public class NetworkConnectChangedReceiver extends BroadcastReceiver {

        public boolean isFirstTime = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips the first delivery, which is the sticky state reported at registration.
            if (isFirstTime) {
                isFirstTime = false;
            } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // Available non-Wi-Fi network: the KingSimCardManager checks or canPlayOn4G lead
                // to a rebuild; otherwise playback pauses and a continue button is shown. Wi-Fi:
                // rebuild, or just prepare if nothing was set up. No network: release the player
                // and show the network-failure text.
                if (networkInfo != null && networkInfo.isAvailable()) {
                    if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                        // The isUsingKingSimCard branch applies only to live rooms, because
                        // demandVideoId must be empty.
                        if (TextUtils.isEmpty(demandVideoId) && KingSimCardManager.isUsingKingSimCard()) {
                            //判断是否是王卡段视频
                            KingSimCardManager.toastKingCard();
                            recreateFloatView();
                        } else if (KingSimCardManager.isMianLiu()) {//判断是否是属于免流范围类型
                            recreateFloatView();

                        } else if (!DYVideoView.canPlayOn4G) {
                            // Saves the position before release. A later rebuild passes it on for
                            // on-demand videos, and preparePlayer seeks to it.
                            seekPosition = playerView.getCurrentPosition();
                            playerView.release();
                            // Because the button text is not the retry string, clicking it sets
                            // canPlayOn4G and rebuilds.
                            updateStatusView(true, mContext.getString(R.string.video_4g), mContext.getString(R.string.video_continue), false);
                        } else {
                            updateStatusView(true, mContext.getString(R.string.video_loading), null, false);
                            recreateFloatView();

                        }

                    } else {
                        updateStatusView(true, mContext.getString(R.string.video_loading), null, false);
                        if (playerSetUp) {
                            recreateFloatView();
                        } else {
                            preparePlayer();
                        }
                    }
                } else {
                    playerView.release();
                    updateStatusView(true, mContext.getString(R.string.video_net_failure), null, false);
                }

            }
        }
    }

    private static Observer<Integer> liveEventObserver; // 监听关闭悬浮窗事件

    /**
     * The identity check stops a delayed close from an earlier instance from closing a window that
     * has since replaced it.
     */
    private final Runnable closeAfterEnd = new Runnable() {
        @Override
        public void run() {
            if (QieApplication.myFV == FloatVideoView.this) {
                destoryFloatView();
            }
        }
    };

    /**
     * Calls updateStatusView with showSpeed, which posts this runnable again after 1000 ms. The
     * refresh loop stops when the status is updated without showSpeed or the network is
     * unavailable.
     */
    private Runnable speedUpdater = new Runnable() {
        @Override
        public void run() {
            updateStatusView(true, null, null, true);
        }
    };

    /**
     * 状态显示
     *
     * @param status
     * @param show
     * @param clickText
     */
    private void updateStatusView(boolean status, String show, String clickText, boolean showSpeed) {
        // true shows an opaque black layer with the text and, when clickText is not empty, a
        // button; false hides the layer.
        if (status) {
            Log.i("float_info", "mVideoLayout Show");
            statusLayout.setVisibility(View.VISIBLE);
            statusLayout.setBackgroundColor(0xff000000);
            if (TextUtils.isEmpty(clickText)) {
                statusClickText.setVisibility(View.GONE);
            } else {
                statusClickText.setVisibility(View.VISIBLE);
                statusClickText.setText(clickText);
            }
            statusText.setText(show);


            // Shows getTCPSpeed() divided by 1000 (for example 2500000 becomes "2500") over a
            // transparent background. It reschedules itself only while the network is available.
            if (showSpeed) {
                if (SoraApplication.getInstance().isNetworkAvailable()) {
                    long tcpSpeed = playerView.getTCPSpeed();
                    tcpSpeed = tcpSpeed / 1000;
                    Log.i("float_info", mContext.getString(com.torvevia.task.R.string.video_loading_speed, "" + tcpSpeed));
                    statusText.setText(mContext.getString(com.torvevia.task.R.string.video_loading_speed, "" + tcpSpeed));
                    statusText.postDelayed(speedUpdater, 1000);
                    statusLayout.setBackgroundColor(Color.TRANSPARENT);

                }

            } else {
                // removeCallbacks cancels every pending speed refresh, ending the loop.
                statusText.removeCallbacks(speedUpdater);
            }


        } else {
            Log.i("float_info", "mVideoLayout Hide");
            statusLayout.setVisibility(View.GONE);
            if (!showSpeed) {
                statusText.removeCallbacks(speedUpdater);
            }

        }
    }

    /**
     * 初始化Player
     */
    private void preparePlayer() {
        // Needs the static videoUrl to have been set first. A pending seekPosition is applied once
        // and then reset to -1, so later prepares start fresh.
        playerView.setVideoPath(videoUrl, Config.getInstance(SoraApplication.getInstance()).getmIsHardDecoder());
        playerView.hideLoadingLayout();
        if (seekPosition != -1) {
            playerView.seekTo(seekPosition);
            seekPosition = -1;
        }
        playerSetUp = true;
    }

    /**
     * 两指缩放管理
     */
    private int touchPointerCount;
    private float lastPinchDistance;

    /**
     * Distance between pointers 0 and 1: dx 30 and dy 40 give 50. It is called only on
     * ACTION_POINTER_DOWN, when at least two pointers exist.
     */
    private float getPinchDistance(MotionEvent event) {
        float x_dif = event.getX(0) - event.getX(1);
        float y_dif = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x_dif * x_dif + y_dif * y_dif);
    }

    /**
     * 悬浮窗关闭
     */
    public static void destoryFloatView() {
        // The on-demand playtime is reported before demandVideoId is cleared below. With no window
        // open, only the static fields are cleared.
        if (!TextUtils.isEmpty(demandVideoId)) {
            MobclickAgent.onEvent(SoraApplication.getInstance(), "smallvideo_record_playtime_count",
                    DateUtils.formatTimeString(System.currentTimeMillis() - playStartTime));
        }
        // 初始化类字段
        if (currentRoom != null) {
            currentRoom = null;
        }
        if (demandVideoId != null) {
            demandVideoId = null;
        }

        FloatVideoView fv = QieApplication.myFV;
        if (fv != null) {
            // The prepared listener is removed before release, so a late prepare callback cannot
            // seek or update the removed view.
            QieApplication.myFV.playerView.setOnPreparedListener(null);
            QieApplication.myFV.playerView.release();
            WindowManager windowManager = (WindowManager) SoraApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            // Removed through the application's WindowManager. The receiver is then unregistered
            // and myFV cleared, so the next createFloatView builds a new instance.
            windowManager.removeView(fv);
            SoraApplication.getInstance().unregisterReceiver(QieApplication.myFV.networkReceiver);
            QieApplication.myFV = null;

            /** 埋点 **/
            MobclickAgent.onEvent(SoraApplication.getInstance(), "smallvideo_playtime_count",
                    DateUtils.formatTimeString(System.currentTimeMillis() - playStartTime));
        }

    }

    /**
     * runOnMainThread
     */
    private static void runOnMainThread(Runnable runnable) {
        // The runnable is posted even when called on the main thread, so it always runs later in
        // the message queue.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean getAppOps(Context context) {
        try {
            Object object = context.getSystemService("appops");
            if (object == null) {
                return false;
            }
            Class<?> localClass = object.getClass();
            Class<?>[] arrayOfClass = new Class[3];
            arrayOfClass[0] = Integer.TYPE;
            arrayOfClass[1] = Integer.TYPE;
            arrayOfClass[2] = String.class;
            Method method = localClass.getMethod("checkOp", arrayOfClass);
            if (method == null) {
                return false;
            }
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = 24;
            arrayOfObject[1] = Binder.getCallingUid();
            arrayOfObject[2] = context.getPackageName();
            int m = (Integer) method.invoke(object, arrayOfObject);
            return m == AppOpsManager.MODE_ALLOWED;
        } catch (Exception ex) {
        }
        return false;
    }


}
