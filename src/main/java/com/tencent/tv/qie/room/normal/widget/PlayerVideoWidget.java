/*
 * Hosts the live-room video view in a FrameLayout and switches it between a portrait strip and a
 * full-window landscape layout, swapping which info overlay is visible. During setup the layout is
 * inflated and the PK widget, score view, retry button, click handling and touch handling are
 * wired, and player events on the hosting context's event bus are subscribed to. Those events
 * carry the stream record, room data, error state and animation data, and a new stream with show
 * status "1" triggers a "PLAYER_CONTROL_27" post with its video URL. The context is cast to
 * Activity, FragmentActivity and LifecycleOwner, so it must be all three. Static helpers expose
 * one instance's room, overlays and auto-resolution helper, and send a playback report.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.act2021.activity520.StreamerAnimationHelper;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.player.ui.MediaNotification;
import com.tencent.tv.qie.player.ui.PlayerVideoView;
import com.tencent.tv.qie.qiedanmu.data.rec.Activity520Bean;
import com.tencent.tv.qie.room.common.bean.Rtmp;
import com.tencent.tv.qie.room.common.control.GiftDanmakuManager;
import com.tencent.tv.qie.room.common.view.BottomWidgetList;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.normal.control.PlayerVideoTouchManager;
import com.tencent.tv.qie.room.player.PlayerVideoAutoResolution;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import tv.douyu.giftpk.PlayerAnchorPKWidget;
import tv.douyu.giftpk.PlayerAnchorPkController;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.view.player.PlayerActivityControl;

public class PlayerVideoWidget extends FrameLayout {

    private PlayerVideoView video_view;
    private RoomBean mRoomBean;
    /**
     * Real screen width, read once in init; portrait mode uses it as the widget width and derives
     * the 16:9 video height from it.
     */
    private int mSurfaceViewWidth;
    private boolean hasNotchScreen;
    /**
     * Static, so each new widget overwrites it for every instance; portrait mode uses it both as
     * top padding and as extra height.
     */
    public static int statusBarHeight;
    private View error_container;
    private TextView error_msg;
    private BottomWidgetList bottom_widget_list;
    private WindowPlayerInfoWidget window_info_widget;
    /**
     * Time in ms of the last unpaired click; it is reset to zero once a single or double click
     * runs, so a later click cannot pair with an old one.
     */
    private long clickTime;
    /**
     * Both the window in ms within which a second click counts as a double click and the delay
     * before a single click runs.
     */
    private static long DoubleClickDelay = 300;
    private PlayerVideoAutoResolution autoResolution = new PlayerVideoAutoResolution(this);

    /**
     * Static and shared by all instances; while true, double clicks are not recognised and every
     * click runs as a single click.
     */
    public static boolean mIsLock = false;
    PlayerVideoTicketWidget mBuyContent;
    /**
     * Current stream record; event PLAYER_CONTROL_25 compares against it by reference to skip
     * repeated deliveries.
     */
    public Rtmp mRtmp;
    private UIPlayerInfoWidget infoLayout;
    FrameLayout giftDanmaLayout;

    public PlayerVideoWidget(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PlayerVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PlayerVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        inflate(context, R.layout.player_video_widget, this);
        mSurfaceViewWidth = DisPlayUtil.getScreenRealWidth(context);
        // Cast without a check: the widget must be created with an Activity context.
        Activity activity = (Activity) context;
        hasNotchScreen = ImmersionBar.hasNotchScreen(activity);
        statusBarHeight = ImmersionBar.getStatusBarHeight(activity);
        ImmersionBar.with(activity)
                .statusBarColor(R.color.color_black_percent_60)
                .navigationBarColor(R.color.white, 0f)
                .init();
        // Deferred because setPortrait edits getLayoutParams(), which the parent assigns only when
        // the widget is added.
        post(() -> setPortrait());
        setBackgroundColor(Color.BLACK);
        mBuyContent = findViewById(R.id.mBuyContent);
        video_view = findViewById(R.id.video_view);
        window_info_widget = findViewById(R.id.window_info_widget);
        infoLayout = findViewById(R.id.infoLayout);
        PlayerAnchorPKWidget pkWidget = findViewById(R.id.anchor_pk_widget);
        giftDanmaLayout = findViewById(R.id.gift_danma);
        bottom_widget_list = findViewById(R.id.bottom_widget_list);
        // The bottom list inside this widget is always set up in landscape mode.
        bottom_widget_list.setLandscape(true);


        // When the PK widget shows, landscape mode hides the overlay's top and bottom widgets,
        // while portrait mode calls clickEvent on the window info widget only if its view is
        // visible. The invoke method returns null where Kotlin expects Unit.
        pkWidget.setOnPKWidgetShowListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                if (PlayerActivityControl.isLandscape(getContext())) {
                    getInfoLayout(PlayerVideoWidget.this).hideTopBottomWidget();
                } else {
                    if (window_info_widget.windowInfoView.getVisibility() == View.VISIBLE) {
                        window_info_widget.clickEvent();
                    }
                }
                return null;
            }
        });
        // The score view is attached to the video view's container and is not kept in a field.
        PlayerScoreView scoreView = new PlayerScoreView(context);
        scoreView.setContainer(video_view.getViewContainer());
        PlayerAnchorPkController pkController = new PlayerAnchorPkController(pkWidget);
        error_container = findViewById(R.id.error_container);
        error_msg = findViewById(R.id.error_msg);
        TextView error_retry = findViewById(R.id.error_retry);
        error_retry.setVisibility(View.VISIBLE);
        // Retry only posts PLAYER_CONTROL_6; the error panel is hidden later, when a
        // PLAYER_CONTROL_16 event arrives with a false flag.
        error_retry.setOnClickListener(v -> {
            PlayerActivityControl.post("PLAYER_CONTROL_6");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A second click within the delay counts as a double click; otherwise the single click runs after the delay
        setOnClickListener(v -> {
            // Cancelling the pending single click means a pair of clicks runs only the
            // double-click action. Example: clicks at 1000 and 1200 ms give a gap of 200 < 300, so
            // only doubleClick runs. Clicks at 1000 and 1400 ms are too far apart: the first
            // click's runnable ran at 1300 and reset clickTime to 0, so the second click is timed
            // as a new single click.
            removeCallbacks(oneClick);
            if (System.currentTimeMillis() - clickTime < DoubleClickDelay &&  !mIsLock) {
                doubleClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            clickTime = System.currentTimeMillis();
            postDelayed(oneClick, DoubleClickDelay);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        PlayerVideoTouchManager control = new PlayerVideoTouchManager(this);
        setOnTouchListener((view, event) -> {
           // While the overlay is locked, returning false leaves the touch unconsumed and the
           // gesture manager is skipped.
           if (infoLayout.isLock()) {
               return false;
           }
           return control.handleTouchEvent.handleEvent(view, event);
        });

        // The observer is tied to the context's lifecycle, which is why the context must also be a
        // LifecycleOwner.
        QieBaseEventBus.observe((LifecycleOwner) context, new EventObserver() {
           @Override
           @EventObserve({"PLAYER_CONTROL_11", "PLAYER_CONTROL_16", "PLAYER_CONTROL_51", "PLAYER_CONTROL_25",
                   "PLAYER_CONTROL_29", "DANMU_EVENT_20037"})
           public void onReceive(@NonNull String event, Object obj) {
               switch (event) {
                   case "PLAYER_CONTROL_11":
                       if (autoResolution != null) {
                           // PLAYER_CONTROL_11 tears down the auto-resolution helper; the field
                           // keeps the same instance afterwards.
                           autoResolution.onDestroy();
                       }
                       break;
                   case "PLAYER_CONTROL_16":
                       // The first payload item, cast to Boolean, decides between showing and
                       // hiding the error panel. When showing, PLAYER_CONTROL_15 and
                       // PLAYER_CONTROL_20 are posted with false first, and the second payload
                       // item is used as the message.
                       if ((Boolean) getAt(obj, 0)) {
                           QieBaseEventBus.post("PLAYER_CONTROL_15", false);
                           QieBaseEventBus.post("PLAYER_CONTROL_20", false);
                           showError(true, (String) getAt(obj, 1));
                       } else {
                           showError(false, null);
                       }
                       break;
                   case "PLAYER_CONTROL_51":
                       // PLAYER_CONTROL_51 replays the current stream's URL; it does nothing when
                       // there is no stream or the URL is empty.
                       String videoPath = mRtmp == null ? null : mRtmp.getVideoUrl();
                       if (!TextUtils.isEmpty(videoPath)) {
                           autoResolution.setUrl();
                           QieBaseEventBus.postActivity((Activity) getContext(), "PLAYER_CONTROL_27", videoPath);
                       }
                       break;
                   case "PLAYER_CONTROL_25":
                       Rtmp rtmp = (Rtmp) getAt(obj, 0);
                       // Reference equality: the same Rtmp object delivered again exits onReceive,
                       // while an equal but distinct object is processed.
                       if (mRtmp == rtmp) {
                           return;
                       }
                       mRtmp = rtmp;
                       if (mRtmp != null) {
                           // A stream with a show status other than "1" is still stored but does
                           // not start playback or line checks.
                           if ("1".equals(mRtmp.getShowStatus())) {
                               KingSimCardManager.checkLine(mRtmp.getRtmpCdn());
                               String path = mRtmp.getVideoUrl();
                               if (!TextUtils.isEmpty(path)) {
                                   autoResolution.setUrl();
                                   QieBaseEventBus.postActivity((Activity) getContext(), "PLAYER_CONTROL_27", path);
                               }
                           }
                       }
                       break;
                   case "PLAYER_CONTROL_29":
                       // The room from the payload replaces mRoomBean, and its owner uid, name and
                       // nick are passed to the background-play notification.
                       mRoomBean = (RoomBean) getAt(obj, 0);
                       MediaNotification.enableBackgroundPlay((FragmentActivity) context, mRoomBean.getRoomInfo().getOwner_uid(), mRoomBean.getRoomInfo().getName(), mRoomBean.getRoomInfo().getNick());
                       break;
                   case "DANMU_EVENT_20037":
                       // The payload for this event is cast directly, not read through getAt.
                       StreamerAnimationHelper.Companion.getInstance().creteView((Activity520Bean) obj);
                       break;
               }
           }
       });
        WeakReference<FrameLayout> giftDanmaLayoutRef = new WeakReference<FrameLayout>(giftDanmaLayout);
        // The gift danmaku manager and the streamer animation helper both draw their landscape
        // content into the gift_danma layout.
        GiftDanmakuManager.getInstance((FragmentActivity) context).setLandscapeLayout(giftDanmaLayoutRef.get());
        StreamerAnimationHelper.Companion.getInstance().setLandscapeLayout(giftDanmaLayoutRef.get());
    }

    /**
     * Static accessors reach one given widget's private state.
     */
    public static void setRoomBean(PlayerVideoWidget layout, RoomBean roomBean) {
        layout.mRoomBean = roomBean;
    }

    public static RoomBean getRoomBean(PlayerVideoWidget layout) {
        return layout.mRoomBean;
    }

    public static WindowPlayerInfoWidget getWindowInfoWidget(PlayerVideoWidget layout) {
        return layout.window_info_widget;
    }

    /**
     * Runs DoubleClickDelay ms after a click that was not paired. In landscape it calls
     * tiggerTopBootom on the overlay, and in portrait it calls clickEvent on the window info
     * widget.
     */
    private Runnable oneClick = () -> {
        clickTime = 0;
        if (PlayerActivityControl.isLandscape(getContext())) {
            infoLayout.tiggerTopBootom();
        } else {
            window_info_widget.clickEvent();
        }
    };

    /**
     * Posts PLAYER_CONTROL_3 in landscape and PLAYER_CONTROL_4 in portrait.
     */
    private void doubleClick() {
        clickTime = 0;
        if (PlayerActivityControl.isLandscape(getContext())) {
            PlayerActivityControl.post("PLAYER_CONTROL_3");
        } else {
            PlayerActivityControl.post("PLAYER_CONTROL_4");
        }
    }

    public void setLandscape() {
        // On API 28+ with a notch, the window is allowed to draw into the cutout on the short
        // edges; setPortrait sets this back to the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && hasNotchScreen) {
            WindowManager.LayoutParams layoutParams = ((Activity)getContext()).getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            ((Activity)getContext()).getWindow().setAttributes(layoutParams);
        }

        // Clears the status-bar top padding that setPortrait adds.
        setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(layoutParams);
        infoLayout.setVisibility(View.VISIBLE);
        window_info_widget.setVisibility(View.GONE);
        // The aspect ratio from Config is applied 300 ms later, after the layout change has been
        // posted.
        postDelayed(() -> video_view.setAspectRatio(Config.getInstance().getmVideoAspectRatio()), 300);
    }

    public void setPortrait() {
        ImmersionBar.with((Activity) getContext())
                .fullScreen(false)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Portrait width is the real screen width captured in init, not the parent's width.
        layoutParams.width = mSurfaceViewWidth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && hasNotchScreen) {
            WindowManager.LayoutParams layoutParams1 = ((Activity)getContext()).getWindow().getAttributes();
            layoutParams1.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            ((Activity)getContext()).getWindow().setAttributes(layoutParams1);
        }
        // Integer maths, for example a width of 1080 and a status bar of 72 give 1080*9/16 = 607,
        // plus 72, for 679. The 72 px top padding then leaves 607 px for the video.
        layoutParams.height = layoutParams.width * 9 / 16 + statusBarHeight;
        setPadding(0, statusBarHeight, 0, 0);
        setLayoutParams(layoutParams);
        // The overlay's top and bottom widgets are hidden without animation before the overlay
        // itself is hidden.
        infoLayout.showTopBootomNoAnim(false);
        infoLayout.setVisibility(View.GONE);
        window_info_widget.setVisibility(View.VISIBLE);
        // Ratio 0 is set 300 ms later, matching the delay used in setLandscape.
        postDelayed(() -> video_view.setAspectRatio(0), 300);
    }

    public static PlayerVideoAutoResolution getAutoResolution(PlayerVideoWidget layout) {
        return layout.autoResolution;
    }

    public void showError(boolean isShow, String errorMsg) {
        // The message is written only when showing, so hiding leaves the previous text in place.
        error_container.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            if (TextUtils.isEmpty(errorMsg)) {
                // A null or empty message falls back to this fixed default text.
                error_msg.setText("\u89c6\u9891\u83b7\u53d6\u5931\u8d25");
            } else {
                error_msg.setText(errorMsg);
            }
        }
    }

    public static UIPlayerInfoWidget getInfoLayout(PlayerVideoWidget layout) {
        return layout.infoLayout;
    }

    // Reports live playback details to the ping endpoint
    public static void reportLive(String showid, String roomId, String wsip, String rip, String net) {
        // Sends tp=live, the given ids, the device IP and the current user id as parameters of a
        // GET to api/ping. The success callback is empty, so the reply is ignored.
        QieNetClient.getIns().put("tp", "live").put("aijkcode", showid).put("lip", DeviceUtils.getIpAddress())
                .put("uid", UserInfoManager.Companion.getInstance().getUid())
                .put("rid", roomId).put("wsip", wsip).put("rip", rip).put("host", net)
                .GET("api/ping", new QieEasyListener<String>() {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> response) {
                    }
                });
    }

}
