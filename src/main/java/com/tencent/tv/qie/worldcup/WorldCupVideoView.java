/*
 * Plays one live room's stream inside a scrolling list. setExtraData supplies the room and chat
 * servers, and play leads to prepareMediaPlayer, which fetches the stream address on an IO thread,
 * hands it to the parent player and then opens a chat connection for the room. Scroll callbacks
 * post a 250 ms delayed check that plays the view when at least 80 percent of it is on screen and
 * releases it otherwise. State changes pass through setUIWithStateAndMode and
 * changeUiWithStateAndMode, which pick the visible overlay through showChangeViews. release tears
 * down the chat connection and any pending request before the parent's own release runs.
 */
package com.tencent.tv.qie.worldcup;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.evmeto.lib.xdanmuku.bean.LiveStatusBean;
import com.evmeto.player.widget.DYVideoView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.danmuku.DanmuManager;
import com.tencent.tv.qie.danmuku.DefaultDanmuListener;
import com.tencent.tv.qie.worldcup.bean.RoomData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.pelvolix.videoplayer.QSVideoView;
import org.pelvolix.videoplayer.QSVideoViewHelp;
import org.pelvolix.videoplayer.Util;
import org.pelvolix.videoplayer.media.IMediaControl;

import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.control.manager.KingSimCardManager;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.misc.util.UtilsKt;
import tv.douyu.news.widght.video.NewsVideoView;
import tv.douyu.retrofit.http.ApiException;
import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.view.view.floatwindow.FloatVideoView;

/**
 * 世界杯视频播放view
 */
public class WorldCupVideoView extends QSVideoViewHelp {


    /**
     * Static, so every instance shares it: setUIWithStateAndMode sets it false when any player
     * enters state 1 or 2 and true on state 4.
     */
    public static boolean hasPaused = true;

    private static IntentFilter filter;
    private static QSVideoView.NetworkConnectChangedReceiver netReceiver;

    DanmuManager danmuManager;
    protected List<View> changeViews;
    protected ViewGroup bufferingContainer, wifi_container, errorContainer;
    protected SimpleDraweeView coverImageView;
    protected PopupWindow mProgressDialog;
    protected ProgressBar mDialogProgressBar;
    protected ImageView mDialogIcon;

    protected PopupWindow mVolumeDialog;
    protected TextView mDialogVolumeTextView;
    protected ProgressBar mDialogVolumeProgressBar;
    protected ImageView mDialogVolumeImageView;
    protected PopupWindow mBrightnessDialog;
    protected TextView mDialogBrightnessTextView;
    protected ProgressBar mDialogBrightnessProgressBar;
    protected TextView tv_current, tv_duration, tv_delta;
    private TextView jump_room, error_retry;
    protected ViewGroup loadingContainer;
    private ImageView help_share;
    private TextView wifi_tv, wc_people;
    private TextView wifi_confirm;
    private ViewGroup wc_bottom;
    private TextView titleTextView;
    /**
     * Reused by getVisibilityPercents so that each scroll check does not allocate a new Rect.
     */
    private Rect mCurrentViewRect = new Rect();
    private JSONArray server;
    private RoomData roomData;
    private ArrayList<String> tempUrl;
    private int position;
    private long playTime;
    private String playurl;
    /**
     * Blocks a second stream request while one is in flight; it is cleared on success, on error
     * and in release.
     */
    private boolean isloadingData = false;
    private static ArrayMap<String, String> urls = new ArrayMap<>();

    /**
     * 滚动自动播放
     */
    private Runnable autoPlay = () -> {
        if (getVisibilityPercents(WorldCupVideoView.this) >= 80) {
            play();
        } else {
            release();
        }
    };
    /**
     * The latest stream request, also held in mCompositeDisposable so that release can remove and
     * dispose it.
     */
    private Disposable disposable;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public WorldCupVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs first, so the initial state 0 is applied after the overlay views have been
        // looked up.
        initView();
        setUIWithStateAndMode(0, currentMode);
    }


    public WorldCupVideoView(Context context) {
        this(context, null);
    }


    public WorldCupVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.wc_video_view;
    }


    protected void initView() {
        bufferingContainer = (ViewGroup) findViewById(R.id.buffering_container);
        wifi_container = (ViewGroup) findViewById(R.id.wifi_container);
        errorContainer = (ViewGroup) findViewById(R.id.error_container);
        wc_bottom = (ViewGroup) findViewById(R.id.wc_bottom);
        titleTextView = (TextView) findViewById(R.id.title);
        wc_people = (TextView) findViewById(R.id.wc_people);
        jump_room = (TextView) findViewById(R.id.jump_room);
        // An empty listener makes the error overlay clickable, so taps on it are consumed by the
        // overlay itself.
        findViewById(R.id.error_container).setOnClickListener(view -> {
        });
        jump_room.setOnClickListener(view -> {
            if (roomData != null) {
                SwitchUtil.play(roomData.show_style, roomData.room_id, roomData.cate_type, "世界杯专区", -1);
            }
        });
        // Tapping the video opens the same room as the jump_room label does; before setExtraData
        // supplies a room, nothing happens.
        renderViewContainer.setOnClickListener(view -> {
            if (roomData != null) {
                SwitchUtil.play(roomData.show_style, roomData.room_id, roomData.cate_type, "世界杯专区", -1);
            }
        });
        error_retry = (TextView) findViewById(R.id.error_retry);
        error_retry.setOnClickListener(v -> {

            errorContainer.setVisibility(GONE);
            play();

        });
        coverImageView = (SimpleDraweeView) findViewById(R.id.cover);
        wifi_tv = (TextView) findViewById(R.id.wifi_tv);
        wifi_confirm = (TextView) findViewById(R.id.wifi_confirm);
        // Accepting sets the static DYVideoView.canPlayOn4G flag, which showWifiDialog checks, so
        // later plays in any instance skip the prompt.
        wifi_confirm.setOnClickListener(v -> {

            wifi_container.setVisibility(GONE);
            DYVideoView.canPlayOn4G = true;
            play();

        });
        help_share = (ImageView) findViewById(R.id.help_share);

        // showChangeViews hides every view in this list before it shows the requested ones. Views
        // outside the list, such as bufferingContainer, are only ever shown by it, and
        // onBuffering(false) hides that one.
        changeViews = new ArrayList<View>();
        changeViews.add(errorContainer);
        changeViews.add(wifi_container);
        changeViews.add(errorContainer);
        changeViews.add(coverImageView);
        changeViews.add(startButton);
        changeViews.add(progressBar);

        setiMediaControl(1);
        // Registered with the application instance rather than with this view's context.
        registerNetReceiver(SoraApplication.getInstance(), null);
    }

    /**
     * Fills the cover, the title and the online count, which is the formatted number followed by
     * 人观看. It then resets the bottom bar: title bar shown, jump label and sound button hidden.
     * Removing dismissTitle cancels a pending swap posted on state 1, so that swap does not undo
     * this reset. changeUiWithStateAndMode calls this again on state 0 with the stored values.
     */
    public void setExtraData(RoomData roomData, JSONArray server) {
        this.roomData = roomData;
        this.server = server;
        if (this.roomData != null) {
            coverImageView.setImageURI(this.roomData.room_src);
            titleTextView.setText(roomData.room_name);
            wc_people.setText(UtilsKt.formatLargeNum(roomData.online + "") + "人观看");
            wc_bottom.setVisibility(VISIBLE);
            jump_room.setVisibility(GONE);
            soundButton.setVisibility(GONE);
            wc_bottom.removeCallbacks(dismissTitle);
        }


    }


    /**
     * Cancels any pending autoPlay and posts a new one, so only the last scroll event within 250
     * ms decides. A view already below 80 percent is released at once, without waiting.
     */
    public void onScrollChanged() {
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, 250);
        if (getVisibilityPercents(this) < 80) {
            this.release();
        }

    }

    /**
     * 可见比例不足时结束播放
     */
    public void needStop() {
        if (getVisibilityPercents(this) < 80) {
            this.release();
        }
        // Also checks the player that NewsVideoView reports for this context, and releases it when
        // it is a NewsVideoView under 80 percent visible.
        QSVideoView currentVideoPlayer = NewsVideoView.getCurrentVideoPlayer(getContext());
        if (null != currentVideoPlayer && currentVideoPlayer instanceof NewsVideoView) {
            if (getVisibilityPercents(currentVideoPlayer) < 80) {
                currentVideoPlayer.release();
            }
        }
    }

    /**
     * 需要播放
     */
    public void needPlay() {
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, 250);
    }

    /**
     * Returns the share of the view's height that is on screen, as a whole percent taken from
     * getLocalVisibleRect. With height 400, top 100 gives (400-100)*100/400 = 75. Top 0 with
     * bottom 300 gives 300*100/400 = 75, and top 0 with bottom 400 gives 100. Any other rect gives
     * 0.
     */
    public int getVisibilityPercents(View view) {
        int percents = 0;
        view.getLocalVisibleRect(mCurrentViewRect);

        int height = view.getHeight();
        // A view with height 0 returns 0 here, which avoids dividing by zero below.
        if (height == 0) {
            return percents;
        }
        if (mCurrentViewRect.top > 0) {
            percents = (height - mCurrentViewRect.top) * 100 / height;
        } else if (mCurrentViewRect.bottom > 0 && mCurrentViewRect.bottom < height) {
            percents = mCurrentViewRect.bottom * 100 / height;
        } else if (mCurrentViewRect.top == 0 && mCurrentViewRect.bottom == height) {
            percents = 100;
        }

        return percents;
    }

    /**
     * 暂停（里面包含了释放，要从头播放）
     */
    @Override
    public void pause() {
        release();
    }

    @Override
    public void play() {
        // The floating video window is destroyed before each start.
        FloatVideoView.destoryFloatView();
        super.play();
    }

    @Override
    public void release() {

        // Chat and request teardown runs only when the player has left state 0 and no release is
        // already under way, but the parent release always runs. Resetting isloadingData lets the
        // next prepareMediaPlayer request again.
        if (currentState != 0 && !isReleasing) {
            if (danmuManager != null) {
                danmuManager.stop();
                danmuManager.release();
            }
            if (disposable != null) {
                // CompositeDisposable.remove also disposes the request, so a stream address that
                // arrives after release is dropped.
                mCompositeDisposable.remove(disposable);
            }
            isloadingData = false;
        }
        super.release();

    }



    @Override
    protected void clickFull() {
        //不需要全屏方法
    }


    /**
     * 请求直播流地址后开始播放，并连接弹幕
     */
    @Override
    protected void prepareMediaPlayer() {
        // While the parent is still releasing, the start is deferred through isWaitPlay instead of
        // requesting a stream.
        if (isReleasing) {
            isWaitPlay = true;
            return;
        }
        // No request is made without a room, or while one is already pending, so repeated play
        // calls during loading do nothing here.
        if (roomData != null && !isloadingData) {
            isloadingData = true;
            disposable = HttpMethods.getInstance().getRtmp(roomData.room_id, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rtmp -> {
                        isloadingData = false;
                        // A zero is_cp_play flag shows the error overlay instead of starting
                        // playback.
                        if (rtmp.getIs_cp_play() == 0) {
                            showErrorView();
                        } else {
                            if (KingSimCardManager.checkLine(rtmp.getRtmp_cdn())) {
                                KingSimCardManager.toastCenter(getContext());
                            }
                            // url is set from the response before the parent's prepareMediaPlayer
                            // is called, so the parent prepares this stream address.
                            url = rtmp.getVideoUrl();
                            super.prepareMediaPlayer();
                            // The chat connection opens only when the address is non-empty and no
                            // release has started in the meantime. One DanmuManager is created per
                            // view and then reused, and it needs the context to be an Activity.
                            if (!TextUtils.isEmpty(this.url) && !isReleasing) {
                                if (danmuManager == null) {
                                    danmuManager = new DanmuManager((Activity) getContext());
                                }
                                danmuManager.initJniConnect(new DefaultDanmuListener(danmuManager) {
                                    @Override
                                    public void onLiveStatusReceived(LiveStatusBean liveStatusBean) {
                                        String liveStatus = liveStatusBean.getLiveStatus();
                                        // A live status of "0" for this room stops playback and
                                        // shows the error overlay; the work is posted to this
                                        // view's message queue so it runs on the UI thread.
                                        if (liveStatusBean.getRoomID().equals(WorldCupVideoView.this.roomData.room_id) && "0".equals(liveStatus)) {
                                            WorldCupVideoView.this.post(() -> {
                                                WorldCupVideoView.this.release();
                                                WorldCupVideoView.this.showErrorView();

                                            });
                                        }
                                    }
                                });
                                danmuManager.initDanmakuConnect(roomData.room_id, server);
                                danmuManager.startDanmakuConnect();

                            }

                        }
                    }, (e) -> {
                        isloadingData = false;
                        String errorCode = "";
                        if (e instanceof ApiException) {
                            errorCode = ((ApiException) e).errorCode;
                        }
                        String errorMessage = e.getMessage();
                        // Every non-empty error code falls through to showErrorView. A failure
                        // that is not an ApiException, or that carries an empty code, leaves the
                        // overlays as they are.
                        if (!TextUtils.isEmpty(errorCode)) {
                            switch (errorCode) {
                                case "101":
                                case "102":
                                case "103":
                                case "1003":
                                case "107":
                                case "108":
                                case "109":
                                default:
                                    showErrorView();
                                break;
                            }
                        }
                    });
            // Tracked in the composite so that release can cancel it.
            mCompositeDisposable.add(disposable);
        }


    }


    @Override
    protected void setUIWithStateAndMode(int state, int mode) {

        // Only states 1, 2 and 4 touch the shared hasPaused flag; every other state leaves it as
        // it was.
        switch (state) {
            case 2:
            case 1:
                hasPaused = false;
                break;
            case 4:
                hasPaused = true;
                break;
        }

        super.setUIWithStateAndMode(state, mode);
    }


    public boolean isPlayOrPrepare() {
        return currentState == 2 || currentState == 1;
    }


    @Override
    public void onError(IMediaControl mp, int what, int extra) {
        Toast.makeText(getContext(), "播放失败,错误码: " + what + "," + extra, Toast.LENGTH_SHORT).show();
        super.onError(mp, what, extra);

    }


    @Override
    protected void changeUiWithStateAndMode(int state, int mode) {
        // Picks overlays by state. State 0 restores the room data and shows cover and start
        // button, 2 and 4 show the start button, and 1 shows buffering and hides the title bar
        // after 3000 ms. State 6 shows the error overlay, and 5 shows cover and start button only
        // in mode 101. The sound icon is refreshed for every state.
        switch (state) {
            case 0:
                setExtraData(this.roomData, server);
                if (currentMode == 100) {
                    showChangeViews(this.coverImageView, this.startButton);
                } else {
                    showChangeViews(this.coverImageView, this.startButton);
                }
                break;
            case 4:
            case 2:
                showChangeViews(this.startButton);
                break;

            case 1:
                showChangeViews(this.bufferingContainer);
                wc_bottom.postDelayed(dismissTitle, 3000);
                break;

            case 6:
                showChangeViews(this.errorContainer);
                break;
            case 5:
                if (currentMode == 101) {
                    showChangeViews(this.coverImageView, this.startButton);
                }


                break;
        }

        if (isSoundOn) {
            soundButton.setImageResource(R.drawable.wc_play_sound_on);

        } else {
            soundButton.setImageResource(R.drawable.wc_play_sound_off);
        }

    }

    public void showErrorView() {
        showChangeViews(errorContainer);
    }

    @Override
    protected void dismissControlView(int state, int modeWindowFullscreen) {
        progressBar.setVisibility(View.VISIBLE);
        // The progress bar stays visible when the controls are dismissed; the start button is
        // hidden except in state 5.
        if (state != 5) {
            startButton.setVisibility(View.INVISIBLE);
        }
    }

    //初始和出错状态下不进入全屏
    @Override
    public void enterWindowFullscreen() {
        if (currentState == 0 || currentState == 6) {
            return;
        }
        super.enterWindowFullscreen();
    }

    /**
     * 网络速度
     */

    Runnable runnable = () -> {
        // Calling onBuffering(true) again from this runnable forms a polling loop, which refreshes
        // the speed text every 250 or 500 ms until onBuffering(false) removes it.
        onBuffering(true);
    };

    @Override
    protected void onBuffering(boolean show) {
        super.onBuffering(show);
        if (!show) {
            this.bufferingContainer.setVisibility(View.GONE);
            progress_tv.removeCallbacks(runnable);
        } else {
            this.bufferingContainer.setVisibility(VISIBLE);
        }

        // Speeds from 1,000,000 up are shown in MB/s with two decimals, so 2,500,000 gives
        // 2.50MB/s; lower speeds are shown in whole KB/s, so 800,000 gives 800KB/s. A zero speed
        // with no text yet sets no text and retries after 250 ms.
        if (show && progress_tv != runnable) {
            long speed = getSpeed();
            long delay;//毫秒
            if (speed == 0 && TextUtils.isEmpty(progress_tv.getText())) {
                delay = 250;
            } else if (speed / 1000000 > 0) {
                DecimalFormat df = new DecimalFormat("#.00");
                progress_tv.setText(df.format(speed / 1000000d) + "MB/s");
                delay = 500;
            } else {

                progress_tv.setText((speed / 1000) + "KB/s");
                delay = 500;
            }
            // Removing first keeps only one refresh pending, even when onBuffering(true) is called
            // from several places.
            progress_tv.removeCallbacks(runnable);
            progress_tv.postDelayed(runnable, delay);
        }

    }

    @Override
    public void onInfo(IMediaControl mp, int what, int extra) {
        super.onInfo(mp, what, extra);
        // Info code 3 from the media control hides the buffering overlay and stops the speed
        // polling.
        if (what == 3) {
            onBuffering(false);
        }
    }


    /**
     * 把除了指定的内容都隐藏掉
     */
    protected void showChangeViews(View... views) {
        // Views are hidden with INVISIBLE, so they keep their layout space; null entries in either
        // list are skipped.
        for (View v : changeViews) {
            if (v != null) {
                v.setVisibility(View.INVISIBLE);
            }
        }
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }

    }


    public SimpleDraweeView getCoverImageView() {
        return coverImageView;
    }


    @Override
    public boolean showWifiDialog() {

        // Returns false, letting playback go ahead, when mobile data is allowed. Otherwise it
        // returns true at once, and on the next UI pass it releases playback and shows the prompt,
        // but only if the prompt is not already visible.
        if (DYVideoView.canPlayOn4G) {
            return false;
        }
        this.wifi_container.post(() -> {
            if (wifi_container.getVisibility() != VISIBLE) {
                this.release();
                wifi_container.setVisibility(VISIBLE);
                isWifiDialogShow = true;
            }
        });
        return true;
    }


    @Override
    protected void doubleClick() {
        // Double taps go to clickFull, which is empty, so they have no effect.
        clickFull();
    }


    @Override
    protected boolean showProgressDialog(int deltaX, int seekTimePosition, int seekTime) {


        // The dialog and its views are inflated on the first call and reused on later ones.
        if (mProgressDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jc_dialog_progress, null);
            mDialogProgressBar = ((ProgressBar) localView.findViewById(R.id.duration_progressbar));
            tv_current = (TextView) localView.findViewById(R.id.tv_current);
            tv_duration = (TextView) localView.findViewById(R.id.tv_duration);
            tv_delta = (TextView) localView.findViewById(R.id.tv_delta);
            this.mDialogIcon = ((ImageView) localView.findViewById(R.id.duration_image_tip));
            mProgressDialog = getPopupWindow(localView);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.showAtLocation(this, Gravity.CENTER, 0, 0);
        }
        // deltaX is in milliseconds and is shown in whole seconds, so 15000 gives +15秒 and -5000
        // gives -5秒. The bar shows position plus delta as a percent of seekTime:
        // (30000+15000)*100/180000 gives 25. The 100L makes the product a long, so it cannot
        // overflow int.
        tv_delta.setText((deltaX > 0 ? "+" : "") + deltaX / 1000 + "秒");
        tv_current.setText(Util.stringForTime(seekTimePosition + deltaX) + "/");
        tv_duration.setText(Util.stringForTime(seekTime));

        mDialogProgressBar.setProgress((int) ((seekTimePosition + deltaX) * 100L / seekTime));
        if (deltaX > 0) {
            mDialogIcon.setBackgroundResource(R.drawable.jc_forward_icon);

        } else {
            mDialogIcon.setBackgroundResource(R.drawable.jc_backward_icon);

        }


        return true;
    }

    @Override
    protected boolean dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        return true;
    }

    @Override
    protected boolean showVolumeDialog(int newVolume, int maxVolume) {

        if (mVolumeDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jc_dialog_volume, null);
            mDialogVolumeImageView = (ImageView) localView.findViewById(R.id.volume_image_tip);
            mDialogVolumeTextView = (TextView) localView.findViewById(R.id.tv_volume);
            mDialogVolumeProgressBar = (ProgressBar) localView.findViewById(R.id.volume_progressbar);
            // The maximum is taken from the first call, and later calls reuse the same bar.
            mDialogVolumeProgressBar.setMax(maxVolume);
            mVolumeDialog = getPopupWindow(localView);
        }
        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.showAtLocation(this, Gravity.TOP, 0, Util.dp2px(getContext(), 50));
        }

        mDialogVolumeTextView.setText(newVolume + "");
        mDialogVolumeProgressBar.setProgress(newVolume);

        return true;
    }

    @Override
    protected boolean dismissVolumeDialog() {
        if (mVolumeDialog != null) {
            mVolumeDialog.dismiss();
        }
        return true;
    }

    @Override
    protected boolean showBrightnessDialog(int newBrightness, int maxBrightness) {
        if (mBrightnessDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jc_dialog_brightness, null);
            mDialogBrightnessTextView = (TextView) localView.findViewById(R.id.tv_brightness);
            mDialogBrightnessProgressBar = (ProgressBar) localView.findViewById(R.id.brightness_progressbar);
            // As with volume, the maximum brightness is fixed when the dialog is first built.
            mDialogBrightnessProgressBar.setMax(maxBrightness);
            mBrightnessDialog = getPopupWindow(localView);

        }
        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.showAtLocation(this, Gravity.TOP, 0, Util.dp2px(getContext(), 50));
        }

        mDialogBrightnessTextView.setText(newBrightness + "");
        mDialogBrightnessProgressBar.setProgress(newBrightness);

        return true;
    }

    @Override
    protected boolean dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            mBrightnessDialog.dismiss();
        }
        return true;
    }

    private PopupWindow getPopupWindow(View localView) {
        // Focusable and touchable outside, with a transparent background; the progress, volume and
        // brightness dialogs all share this setup and the toast-style animation.
        PopupWindow popupWindow = new PopupWindow(localView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);
        return popupWindow;
    }

    /**
     * Set once showWifiDialog has actually shown the wifi_container prompt.
     */
    public boolean isWifiDialogShow = false;
    /**
     * Posted 3000 ms after entering state 1: it hides the room title bar and shows the jump label
     * and the sound button. setExtraData cancels and reverses it.
     */
    private Runnable dismissTitle = () -> {
        wc_bottom.setVisibility(GONE);
        jump_room.setVisibility(VISIBLE);
        soundButton.setVisibility(VISIBLE);
    };

}
