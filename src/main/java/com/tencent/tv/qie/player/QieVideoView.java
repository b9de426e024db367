/*
 * Wraps a base video player view with its own overlay UI: top bar, bottom controls, cover, a
 * buffering panel with a download-speed readout, error and mobile-data prompts, and popup dialogs
 * for volume, brightness and seek gestures. Sources arrive through setData, setVid or setUp, which
 * choose the source and reset the view to state 0. State changes pass through
 * setUIWithStateAndMode, which records the static hasPaused flag before deferring to the base
 * class. changeUiWithStateAndMode refreshes the top bar, then showChangeViews hides every view in
 * changeViews and reveals only those for the current state, and updateViewImage swaps the button
 * icons. Play requests go through network checks in clickPlay, checkPlay or the mobile-data
 * overlay before reaching the base player.
 */
package com.tencent.tv.qie.player;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.util.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.pelvolix.videoplayer.QSVideoViewHelp;
import org.pelvolix.videoplayer.R;
import org.pelvolix.videoplayer.VideoViewUtil;
import org.pelvolix.videoplayer.media.IMediaControl;

import tv.douyu.base.BaseCallback;

public class QieVideoView extends QSVideoViewHelp {
    public static final int AUTO = 0;
    public static final int AP_16_9 = 1;
    public static final int AP_4_3 = 2;
    public static final int FULL = 3;
    protected TextView tv_current;
    protected TextView tv_delta;
    protected TextView tv_duration;

    /**
     * Static, so it is shared by every instance of this view. It starts true, becomes false when
     * any instance enters state 1 or 2, and becomes true again on state 4.
     */
    public static boolean hasPaused = true;

    protected PopupWindow mVolumeDialog;
    protected ProgressBar mDialogVolumeProgressBar;
    protected TextView mDialogVolumeTextView;
    protected ImageView mDialogVolumeImageView;

    protected PopupWindow mBrightnessDialog;
    protected ProgressBar mDialogBrightnessProgressBar;
    protected TextView mDialogBrightnessTextView;

    protected PopupWindow mProgressDialog;

    protected ProgressBar mDialogProgressBar;

    protected ImageView mDialogIcon;

    protected ViewGroup topContainer, bottomContainer, bufferingContainer, errorContainer, wifi_container;
    protected ViewGroup loadingContainer;
    protected TextView error_msg;
    private View status_view;
    protected TextView error_retry, wifi_confirm;
    protected TextView duration;
    private ImageView help_share;

    public boolean showTitle;
    // cover可能是ImageView,也可能是视频播放一帧的ImageView,所以定义为View
    protected View coverImageView;

    protected TextView titleTextView;
    protected List<View> changeViews;
    public String mVid;
    /**
     * Static map shared by all instances. Nothing in this class reads or writes it beyond creating
     * it.
     */
    protected static ArrayMap<String, String> urls = new ArrayMap<>();
    protected ArrayList<String> tempUrl;
    protected String title, duratiomTime, playurl;
    protected boolean isShowStatus = false;
    protected TextView wifi_tv;

    public QieVideoView(Context context) {
        this(context, null);
    }

    public QieVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs only after super returns, because it looks up child views by id and wires
     * their listeners. The view is then put into state 0 with whatever mode the base class holds.
     */
    public QieVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        setUIWithStateAndMode(0, currentMode);
    }


    protected long playTime;


    /**
     * Reads colon-separated parts from left to right, multiplying the running total by 60 before
     * adding each part. For example, "01:02:03" gives ((0*60+1)*60+2)*60+3 = 3723 and "1:30" gives
     * 90. A null or empty string, a non-numeric part or a value too large for a long throws inside
     * the try, and the method then returns 0.
     */
    public static long getDurationTime(String time) {
        try {
            long seconds = 0;
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
            return seconds;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取PopupWindow实例
     */
    private PopupWindow getPopupWindow(View contentView) {
        // The third argument makes the popup focusable. Outside touches are enabled, and a fully
        // transparent background is set so the popup has a background without drawing one.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);
        return popupWindow;
    }

    /**
     * Looks up the platform "status_bar_height" dimension and converts it to pixels. If the
     * identifier is missing or the lookup throws NotFoundException, the result stays 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        try {
            int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = Resources.getSystem().getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException ignored) {

        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qie_video_view;
    }

    @Override
    public void init(Context context) {
        super.init(context);

    }

    protected boolean If_Finish = false;

    public void initView() {
        topContainer = (ViewGroup) findViewById(R.id.layout_top);
        bottomContainer = (ViewGroup) findViewById(R.id.layout_bottom);
        status_view = findViewById(R.id.status_view);
        bufferingContainer = (ViewGroup) findViewById(R.id.buffering_container);
        wifi_container = (ViewGroup) findViewById(R.id.wifi_container);
        errorContainer = (ViewGroup) findViewById(R.id.error_container);
        error_msg = (TextView) findViewById(R.id.error_msg);
        error_retry = findViewById(R.id.error_retry);
        // Hides the error overlay before calling play, so the overlay does not stay on screen
        // while the player starts again.
        error_retry.setOnClickListener((view) -> {
            errorContainer.setVisibility(View.GONE);
            play();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // A tap anywhere on the error panel also retries. The message is reset to the default text
        // first, so a custom tip from showError does not linger.
        errorContainer.setOnClickListener((view) -> {
            errorContainer.setVisibility(View.GONE);
            error_msg.setText("加载失败，点击重试");
            play();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        coverImageView = findViewById(R.id.cover);
        titleTextView = (TextView) findViewById(R.id.title);
        wifi_tv = findViewById(R.id.wifi_tv);
        wifi_confirm = findViewById(R.id.wifi_confirm);
        // Confirming the mobile-data prompt hides it and asks KingSimCardManager.checkAll.
        // Playback starts only when the callback's first Boolean is true, and the second Boolean
        // is ignored.
        wifi_confirm.setOnClickListener((view) -> {
            wifi_container.setVisibility(View.GONE);
            KingSimCardManager.checkAll(new BaseCallback<Boolean, Boolean>() {
                @Override
                public void callBack(Boolean aBoolean, Boolean aBoolean2) {
                    if (aBoolean) {
                        play();
                    }
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Giving the overlay a click listener makes it clickable, so taps on it are consumed there
        // instead of reaching the controls underneath.
        wifi_container.setOnClickListener((view) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        duration = (TextView) findViewById(R.id.duratiom);
        help_share = findViewById(R.id.help_share);

        // changeViews is the set that showChangeViews hides on every state change.
        // bufferingContainer and status_view are not in it, so their visibility changes only where
        // it is set explicitly. startButton and progressBar are inherited fields and may be null,
        // which showChangeViews tolerates.
        changeViews = new ArrayList<>();
        changeViews.add(topContainer);
        changeViews.add(bottomContainer);
        changeViews.add(errorContainer);
        changeViews.add(wifi_container);
        changeViews.add(coverImageView);
        changeViews.add(startButton);
        changeViews.add(progressBar);
    }

    private boolean showBack;
    private boolean showShare;

    /**
     * 是否显示状态栏和返回头部两部分
     *
     */
    public void setTopStatus(boolean top, boolean showBack, boolean showTitle, boolean showShare) {
        this.isShowStatus = top;
        this.showBack = showBack;
        this.showTitle = showTitle;
        this.showShare = showShare;
        refreshTopView();
    }

    /**
     * In mode 100 the back button hides only when showBack is false, and the top bar hides only
     * when both back and title are off. Mode 101 always shows a one-line title with a top margin
     * only. Other modes show a two-line title with side margins when showTitle is set, and
     * otherwise leave it INVISIBLE so it keeps its space. Share appears only in mode 101 with
     * showShare set.
     */
    public void refreshTopView() {
        if (currentMode == 100 && !showBack) {
            backView.setVisibility(View.GONE);
        } else {
            backView.setVisibility(View.VISIBLE);
        }
        if (currentMode == 101) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setLines(1);
            ((LinearLayout.LayoutParams) titleTextView.getLayoutParams()).setMargins(0, VideoViewUtil.dp2px(getContext(), 9), 0, 0);
        } else {
            if (showTitle) {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setLines(2);
                ((LinearLayout.LayoutParams) titleTextView.getLayoutParams()).setMargins(VideoViewUtil.dp2px(getContext(), 12), VideoViewUtil.dp2px(getContext(), 9), VideoViewUtil.dp2px(getContext(), 12), 0);
            } else {
                titleTextView.setVisibility(View.INVISIBLE);
            }
        }
        if (currentMode == 101 && showShare) {
            help_share.setVisibility(View.VISIBLE);
        } else {
            help_share.setVisibility(View.GONE);
        }
        if (currentMode == 100 && !showBack && !showTitle) {
            topContainer.setVisibility(View.GONE);
        } else {
            topContainer.setVisibility(View.VISIBLE);
        }
        // The duration label is shown only in states 0 or 5 in mode 100, and only if duratiomTime
        // is non-empty. When that text is empty, the label's visibility is left as it was.
        if ((currentState == 0 || currentState == 5) && currentMode == 100) {
            if (!TextUtils.isEmpty(duratiomTime)) {
                duration.setVisibility(View.VISIBLE);
            }
        } else {
            duration.setVisibility(View.GONE);
        }
    }

    /**
     * Set true when showWifiDialog actually reveals the mobile-data overlay.
     */
    public boolean isWifiDialogShow = false;

    /**
     * 设置各种数据源
     *
     * @param coverTime    封面显示时长时长
     * @param playurl      播放URL
     */
    public void setData(String title, String coverTime, String sizeMb, String vid, String playurl) {
        this.duratiomTime = coverTime;
        this.playurl = playurl;
        this.title = title;
        titleTextView.setText(title);
        wifi_tv.setText(getContext().getString(R.string.video_wifi_info, ""));
        if (!TextUtils.isEmpty(vid)) {
            setVid(vid);
        } else if (!TextUtils.isEmpty(playurl)) {
            setUp(playurl);
        } else {
            release();
            setUIWithStateAndMode(0, currentMode);
        }
        if (!TextUtils.isEmpty(sizeMb)) {
            wifi_tv.setText(getContext().getString(R.string.video_wifi_info, sizeMb + "MB"));
        }
        if (TextUtils.isEmpty(coverTime)) {
            duration.setVisibility(View.GONE);
        } else {
            duration.setText(coverTime);
            duration.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changeUiWithStateAndMode(int cstate, int cMode) {
        refreshTopView();
        switch (cstate) {
            case 0:
                if (currentMode == 100) {
                    showChangeViews(topContainer
                            , coverImageView
                            , startButton);
                } else {
                    showChangeViews(topContainer
                            , coverImageView
                            , startButton);
                }
                break;
            case 1:
                // While preparing, the top bar stays visible only if it has something to show
                // (back or title). Otherwise only the buffering panel is visible.
                if (showBack || showTitle) {
                    showChangeViews(topContainer
                            , bufferingContainer
                    );
                } else {
                    showChangeViews(bufferingContainer
                    );
                }

                break;
            case 2:
                showChangeViews(startButton
                        , bottomContainer
                        , topContainer
                );
                break;
            case 4:
                showChangeViews(startButton
                        , bottomContainer
                        , topContainer
                );
                break;
            case 6:
                if (currentMode == 100) {
                    showChangeViews(errorContainer
                    );
                } else {
                    showChangeViews(topContainer
                            , errorContainer
                    );
                }
                break;
            case 5:
                // In state 5, mode 101 also keeps the bottom controls, while other modes show only
                // the cover, start button and top bar.
                if (currentMode == 101) {
                    showChangeViews(coverImageView
                            , startButton
                            , bottomContainer
                            , topContainer
                    );
                } else {
                    showChangeViews(coverImageView
                            , startButton
                            , topContainer
                    );
                }

                break;
        }

        updateViewImage(cstate, cMode);
    }

    /**
     * Calls onBuffering(true) from the UI queue so the speed readout keeps refreshing. onBuffering
     * keeps re-posting it while buffering continues during playback.
     */
    Runnable runnable = () -> {
        onBuffering(true);
    };

    @Override
    public void onBuffering(boolean isBuffering) {
        super.onBuffering(isBuffering);
        if (isBuffering && isPlaying()) {
            bufferingContainer.setVisibility(View.VISIBLE);
            if (progress_tv != null) {
                long tt = getSpeed();
                if (tt == 0 && TextUtils.isEmpty(progress_tv.getText())) {
                    tt = 250;
                } else {
                    if (tt >= 0) {
                        if (tt / (1000L) > 0) {
                            DecimalFormat format = new DecimalFormat("#.00");
                            progress_tv.setText(format.format(tt / 1000.0) + "MB/s");
                        } else {
                            progress_tv.setText(tt + "KB/s");
                        }
                    } else {
                        progress_tv.setText("");
                    }
                    tt = 500;
                }
                progress_tv.removeCallbacks(runnable);
                progress_tv.postDelayed(runnable, tt);
            }
        } else {
            bufferingContainer.setVisibility(View.GONE);
            progress_tv.removeCallbacks(runnable);
        }
    }

    @Override
    public void dismissControlView(int cstate, int cMode) {
        super.dismissControlView(cstate, cMode);
        bottomContainer.setVisibility(View.INVISIBLE);
        if (showTitle && currentMode == 100 && currentState == 0) {
            topContainer.setVisibility(View.VISIBLE);
        } else {
            topContainer.setVisibility(View.INVISIBLE);
        }

        if (isShowProgressBar) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (cstate != 5) startButton.setVisibility(View.INVISIBLE);
    }

    public void showControlView() {
        // Only restarts the base class's auto-dismiss timer; it does not make any control visible
        // itself.
        startDismissControlViewTimer();
    }

    /**
     * 设置各种UI数据显示
     */
    public void showChangeViews(View... visArray) {
        if (currentMode == 100 && isShowStatus) {
            status_view.setVisibility(View.VISIBLE);
        } else {
            status_view.setVisibility(View.GONE);
        }
        for (View view : changeViews) {
            if (view != null)
                view.setVisibility(View.INVISIBLE);
        }
        for (View view : visArray) {
            if (view != null) view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty tip falls back to the default failure text. Otherwise the retry prompt is appended
     * to the tip, and the error panel becomes the only visible changeable view.
     */
    public void showError(String tip) {
        if (TextUtils.isEmpty(tip)) {
            error_msg.setText("加载失败，点击重试");
        } else {
            error_msg.setText(tip + "，点击重试");
        }
        showChangeViews(errorContainer);

    }

    @Override
    public boolean showVolumeDialog(int mGestureDownVolume, int oldVolumeProgress) {
        if (mVolumeDialog == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.jc_dialog_volume, null);
            mDialogVolumeImageView = contentView.findViewById(R.id.volume_image_tip);
            mDialogVolumeTextView = contentView.findViewById(R.id.tv_volume);
            mDialogVolumeProgressBar = contentView.findViewById(R.id.volume_progressbar);
            mDialogVolumeProgressBar.setMax(oldVolumeProgress);
            mVolumeDialog = getPopupWindow(contentView);
        }
        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.showAtLocation(this, Gravity.TOP, 0, VideoViewUtil.dp2px(getContext(), 50));
        }
        mDialogVolumeTextView.setText("" + mGestureDownVolume);
        mDialogVolumeProgressBar.setProgress(mGestureDownVolume);
        return true;

    }

    @Override
    public boolean dismissVolumeDialog() {
        if (mVolumeDialog != null) {
            mVolumeDialog.dismiss();
        }
        return true;
    }

    @Override
    public boolean showBrightnessDialog(int newBrightnessProgress, int mMaxBrightnessProgress) {
        if (mBrightnessDialog == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.jc_dialog_brightness, null);
            mDialogBrightnessTextView = contentView.findViewById(R.id.tv_brightness);
            mDialogBrightnessProgressBar = contentView.findViewById(R.id.brightness_progressbar);
            mDialogBrightnessProgressBar.setMax(mMaxBrightnessProgress);
            mBrightnessDialog = getPopupWindow(contentView);
        }
        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.showAtLocation(this, Gravity.TOP, 0, VideoViewUtil.dp2px(getContext(), 50));
        }
        mDialogBrightnessTextView.setText("" + newBrightnessProgress);
        mDialogBrightnessProgressBar.setProgress(newBrightnessProgress);
        return true;

    }

    @Override
    public boolean dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            mBrightnessDialog.dismiss();
        }
        return true;
    }

    @Override
    public boolean showProgressDialog(int deltaX, int seekTimePosition, int totalTimeDuration) {
        if (mProgressDialog == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.jc_dialog_progress, null);
            mDialogProgressBar = contentView.findViewById(R.id.duration_progressbar);
            tv_current = (TextView) contentView.findViewById(R.id.tv_current);
            tv_duration = (TextView) contentView.findViewById(R.id.tv_duration);
            tv_delta = (TextView) contentView.findViewById(R.id.tv_delta);
            mDialogIcon = (ImageView) contentView.findViewById(R.id.duration_image_tip);
            mProgressDialog = getPopupWindow(contentView);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.showAtLocation(this, Gravity.CENTER, 0, 0);
        }
        tv_delta.setText(((deltaX > 0) ? "+" : "") + (deltaX / 1000) + "秒");
        tv_current.setText(VideoViewUtil.stringForTime(seekTimePosition + deltaX) + "/");
        tv_duration.setText(VideoViewUtil.stringForTime(totalTimeDuration));
        mDialogProgressBar.setProgress((int) ((seekTimePosition + deltaX) * 100L / totalTimeDuration));
        if (deltaX > 0) {
            mDialogIcon.setBackgroundResource(R.drawable.jc_forward_icon);
        } else {
            mDialogIcon.setBackgroundResource(R.drawable.jc_backward_icon);
        }

        return true;
    }

    @Override
    public boolean dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        return true;
    }

    @Override
    public boolean showWifiDialog() {
        if (KingSimCardManager.canPlayOn4G) {
            return false;
        }
        wifi_container.post(() -> {
            if (wifi_container.getVisibility() != View.VISIBLE) {
                release();
                wifi_container.setVisibility(View.VISIBLE);
                isWifiDialogShow = true;
            }
        });
        return true;
    }

    @Override
    public void play() {
        super.play();
    }

    @Override
    public void enterWindowFullscreen() {
        if (currentState == 0 || currentState == 6) {
            return;
        }
        super.enterWindowFullscreen();
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * The pause icon appears only in state 2, and every other state shows the play icon. The
     * fullscreen icon depends only on whether the mode is 100, and the sound icon follows the
     * inherited isSoundOn flag.
     */
    public void updateViewImage(int cstate, int cMode) {
        if (cstate == 2) {
            startButton.setImageResource(R.drawable.news_play_pause);
        } else {
            startButton.setImageResource(R.drawable.news_play_start);
        }
        if (cMode == 100) {
            fullscreenButton.setImageResource(R.drawable.news_full_screen);
        } else {
            fullscreenButton.setImageResource(R.drawable.news_normal_screen);
        }
        if (isSoundOn) {
            soundButton.setImageResource(R.drawable.sound_on);
        } else {
            soundButton.setImageResource(R.drawable.sound_off);
        }
    }

    /**
     * True for state 1 (start) or state 2 (playing), the two states that clear hasPaused.
     */
    public boolean isPlayOrPrepare() {
        return currentState == 2 || currentState == 1;
    }

    /**
     * 设置分享按钮
     */
    public void showShareButton(boolean show) {
        if (show) {
            help_share.setVisibility(View.VISIBLE);
        } else {
            help_share.setVisibility(View.GONE);
        }
    }

    public View getCoverImageView() {
        return coverImageView;
    }


    @Override
    public void setUIWithStateAndMode(int cstate, int cMode) {
        switch (cstate) {
            case 1://开始播放
            case 2://正在播放
                hasPaused = false;
                break;
            case 4:
                hasPaused = true;
                break;
        }
        super.setUIWithStateAndMode(cstate, cMode);
    }

    /**********************替换封面***********************/
    public void replaceCoverView(View coverView) {
        // Swaps the cover in both the container and changeViews, so state changes keep toggling
        // the new view. It is inserted at index 0 so it is drawn beneath the other controls, and
        // it fills the parent in both directions.
        changeViews.remove(coverImageView);
        this.controlContainer.removeView(coverImageView);
        this.controlContainer.addView(coverView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverImageView = coverView;
        changeViews.add(coverImageView);
    }

    @Override
    public void pause() {
        super.pause();
    }


    @Override
    public void onCompletion(IMediaControl control) {
        super.onCompletion(control);
        If_Finish = true;
        release();
    }

    @Override
    public void onError(IMediaControl control, int what, int extra) {
        super.onError(control, what, extra);
    }

    @Override
    public void onInfo(IMediaControl control, int what, int extra) {
        super.onInfo(control, what, extra);
        if (what == 3) {
            onBuffering(false);
        }
    }

    @Override
    public void doubleClick() {
        clickFull();
    }

    public void setVid(String vid) {
        // Empty ids and the id already set are ignored, so repeated calls with the same vid do not
        // interrupt playback. A new id is stored as url, tempUrl is cleared, the player is
        // released and the UI is returned to state 0.
        if (!TextUtils.isEmpty(vid) && !TextUtils.equals(this.mVid, vid)) {
            this.mVid = vid;
            this.url = mVid;
            tempUrl = null;
            release();
            setUIWithStateAndMode(0, currentMode);
        }
    }

    @Override
    public void clickPlay() {
        // The connectivity check applies only in state 0 with a url that StringUtil.hasData
        // accepts. A url starting with "http", or containing no "/", is treated as needing the
        // network, so "/sdcard/a.mp4" skips the check. When offline, the error panel is shown and
        // the base clickPlay is not reached.
        if (StringUtil.hasData(url)
                && (currentState == 0)) {
            if ((url.startsWith("http") || !url.contains("/")) && !VideoViewUtil.isConnected(getContext())) {
                showError("网络连接不可用");
                return;
            }
        }
        super.clickPlay();
    }

    public void checkPlay() {
        // On Wi-Fi the player is prepared directly. Otherwise preparation waits for
        // KingSimCardManager.checkAll and happens only if its first Boolean is true.
        if (VideoViewUtil.isWifiConnected(getContext())) {
            prepareMediaPlayer();
        } else {
            KingSimCardManager.checkAll(new BaseCallback<Boolean, Boolean>() {
                @Override
                public void callBack(Boolean aBoolean, Boolean aBoolean2) {
                    if (aBoolean) {
                        prepareMediaPlayer();
                    }
                }
            });
        }

    }

    /**
     * Unlike refreshTopView, this applies showShare without checking the mode.
     */
    public void updateShareButton() {
        if (this.showShare) {
            help_share.setVisibility(View.VISIBLE);
        } else {
            help_share.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUp(String url, Object... objects) {
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.equals(this.url, url)) {
                super.setUp(url, objects);
            }
        }
        if (objects != null && objects.length > 0) {
            titleTextView.setText(String.valueOf(objects[0]));
        }
    }
}
