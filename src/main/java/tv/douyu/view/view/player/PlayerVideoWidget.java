/*
 * Hosts the player screen by inflating a layout with the video view and the ticket, info,
 * recommendation and PK widgets. It sizes itself 16:9 below the status bar in portrait, or to the
 * full window in landscape. Clicks become single or double taps, and event code 16 shows or hides
 * the error overlay. Screen size, notch and status bar height are read once in initView and reused
 * by setPortrait and setLandscape. The context must be an Activity and a LifecycleOwner.
 */
package tv.douyu.view.view.player;

import android.app.Activity;
import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DisPlayUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tv.douyu.giftpk.PlayerAnchorPKWidget;
import tv.douyu.giftpk.PlayerAnchorPkController;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.view.mediaplay.UIPlayerInfoWidget;
import tv.douyu.view.mediaplay.WindowPlayerInfoWidget;

public class PlayerVideoWidget extends FrameLayout {
    /**
     * Double-tap window in milliseconds, shared statically.
     */
    private static long doubleTapInterval = 300;
    /**
     * Time of the last recorded click, reset to 0 once a tap is handled so it cannot pair with a
     * later click.
     */
    private long lastClickTime;
    PlayerVideoTicketWidget ticketWidget;
    private PlayerVideoView videoView;
    private UIPlayerInfoWidget uiInfoWidget;
    private WindowPlayerInfoWidget windowInfoWidget;
    private PlayerRecoWidget recoWidget;
    private PlayerAnchorPKWidget anchorPkWidget;

    private RoomBean roomBean;
    private int screenWidth;
    private int screenHeight;
    private boolean hasNotch;
    private int statusBarHeight;
    private TextView errorMsg;
    private View errorContainer;
    private TextView errorRetry;

    public PlayerVideoWidget(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PlayerVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayerVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PlayerVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.player_video_widget, this);//inflate出布局

        screenHeight = DisPlayUtil.getScreenRealHeight(context);
        screenWidth = DisPlayUtil.getScreenRealWidth(context);

        hasNotch = ImmersionBar.hasNotchScreen((Activity) context);
        statusBarHeight = ImmersionBar.getStatusBarHeight((Activity) context);//获取状态栏高度
        ImmersionBar.with((Activity) context)
                .statusBarColor(com.torvevia.task.R.color.color_black_percent_60)
                .navigationBarColor(com.torvevia.task.R.color.black)
                .init();

        // Posted so it runs after the view has layout params, which setPortrait modifies.
        post(() -> {
            setPortrait();
        });


        setBackgroundColor(Color.BLACK);//设置播放器背景颜色为黑色
        ticketWidget = findViewById(R.id.mBuyContent);//购票控件
        videoView = findViewById(R.id.video_view);//获取播放器实例
        windowInfoWidget = findViewById(R.id.window_info_widget);
        uiInfoWidget = findViewById(R.id.infoLayout);
        recoWidget = findViewById(R.id.reco_widget);
        anchorPkWidget = findViewById(R.id.anchor_pk_widget);
        // When the PK widget shows, landscape hides the top and bottom bars. Portrait calls
        // clickEvent on the window info widget only if its view is visible.
        anchorPkWidget.setOnPKWidgetShowListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                if (PlayerActivityControl.isLandscape(getContext())) {
                    uiInfoWidget.hideTopBottomWidget();
                } else {
                    if (windowInfoWidget.window_info_view.getVisibility() == View.VISIBLE) {
                        windowInfoWidget.clickEvent();
                    }
                }
                return null;
            }
        });
        // The controller gets the widget; no reference is kept here.
        new PlayerAnchorPkController(anchorPkWidget);
        errorContainer = findViewById(R.id.error_container);
        errorMsg = findViewById(R.id.error_msg);
        errorRetry = findViewById(R.id.error_retry);
        errorRetry.setVisibility(VISIBLE);
        errorRetry.setOnClickListener(v -> PlayerActivityControl.post(6));


        // Each click cancels any pending single tap. An unlocked click within 300 ms of the
        // recorded one is a double tap; otherwise the time is recorded and a single tap is
        // scheduled 300 ms later. Clicks at 0 and 200 give one double tap. Clicks at 0 and 400
        // give single taps at 300 and 700.
        Runnable singleTapRunnable = () -> onSingleTap();
        setOnClickListener(v -> {
            removeCallbacks(singleTapRunnable);//先停止onSingleTap方法

            if (System.currentTimeMillis() - lastClickTime < doubleTapInterval && !mIsLock) {//点击间隔小于这个时间且屏幕未锁定
                onDoubleTap();
            } else {
                lastClickTime = System.currentTimeMillis();
                postDelayed(singleTapRunnable, doubleTapInterval);
            }
        });

        PlayerVideoTouchManager manager = new PlayerVideoTouchManager(this);
        // Touch handling is delegated, and the manager's result decides consumption.
        setOnTouchListener((view, event) -> manager.handleTouchEvent.handleEvent(view, event));

        PlayerActivityControl.observe((LifecycleOwner) context
                , 16
                , playerActivityControl -> {
                    // data[0] is a Boolean and data[1] the message. Showing the error first hides
                    // the cover and the loading indicator.
                    if ((Boolean) playerActivityControl.data[0]) {//显示错误
                        PlayerActivityControl.post(15, false);
                        PlayerActivityControl.post(20, false);//隐藏加载进度条
                        showError(true, (String) playerActivityControl.data[1]);
                    } else {
                        showError(false, null);
                    }
                    return null;
                });
    }

    /**
     * Static, so the lock is shared by all instances. While set, every click counts as a first
     * click.
     */
    public static boolean mIsLock;

    private void onSingleTap() {
        lastClickTime = 0;

        if (PlayerActivityControl.isLandscape(getContext())) {//横屏
            uiInfoWidget.tiggerTopBootom();
        } else {
            windowInfoWidget.clickEvent();
        }
    }

    private void onDoubleTap() {
        lastClickTime = 0;

        if (PlayerActivityControl.isLandscape(getContext())) {//横屏
            // Double tap posts code 3 in landscape and code 4 in portrait.
            PlayerActivityControl.post(3);
        } else {
            PlayerActivityControl.post(4);
        }
    }

    /**
     * 竖屏处理
     */
    public void setPortrait() {
        ImmersionBar.with((Activity) getContext())
                .fullScreen(false)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init();


        ViewGroup.LayoutParams lp = getLayoutParams();
        // A 1080 px width with a 72 px status bar gives 1080*9/16 = 607, plus 72 = 679.
        lp.width = screenWidth;


        // On API 28 and above, notched screens use the default cutout mode in portrait.
        if (Build.VERSION.SDK_INT >= 28) {//刘海屏
            if (hasNotch) {
                WindowManager.LayoutParams lps = ((Activity) getContext()).getWindow().getAttributes();
                lps.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                ((Activity) getContext()).getWindow().setAttributes(lps);
            }
        }
        lp.height = lp.width * 9 / 16 + statusBarHeight;
        // The top padding keeps the video below the status bar that is included in the height.
        setPadding(0, statusBarHeight, 0, 0);
        setLayoutParams(lp);
    }

    /**
     * 横屏处理
     */
    public void setLandscape() {

        if (Build.VERSION.SDK_INT >= 28) {
            if (hasNotch) {
                WindowManager.LayoutParams lps = ((Activity) getContext()).getWindow().getAttributes();
                // Landscape uses NEVER, so the window is not laid out into the cutout.
                lps.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                ((Activity) getContext()).getWindow().setAttributes(lps);
            }
        }


        setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(lp);
    }

    public void showError(boolean status, String msg) {
        if (status) {
            errorContainer.setVisibility(VISIBLE);
            // A null or empty message falls back to the default text. False hides the container
            // with GONE.
            if (!TextUtils.isEmpty(msg)) {
                errorMsg.setText(msg);
            } else {
                errorMsg.setText("视频获取失败");
            }
        } else {
            errorContainer.setVisibility(GONE);
        }
    }

}
