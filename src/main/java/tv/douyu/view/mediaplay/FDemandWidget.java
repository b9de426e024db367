/*
 * An overlay of playback controls for an on-demand video, drawn over a DYVideoView that is
 * supplied through setVieoView. Clicks on its buttons all land in one onClick, which forwards work
 * to the MediaControllerListener, the right-side panel and the danmaku listener. A Handler drives
 * two loops: message 1 refreshes the seek bar every second while the controls are shown, and
 * message 2 hides them after a timeout. show, hide and the lock state decide which panels are
 * visible and switch the window between full screen and a tinted translucent status bar. The
 * context must be an Activity, because it is cast to one throughout.
 */
package tv.douyu.view.mediaplay;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evmeto.player.widget.DYVideoView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.DemandLineListAdapter;
import tv.douyu.control.api.Config;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.Query;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.DemandRecoBean;
import com.tencent.tv.qie.demandvideo.player.VideoLinesbean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.view.RecoVideoView;

public class FDemandWidget extends FrameLayout implements View.OnClickListener {

    public UIPlayerVolumeBrightnessWidget mVolumeBrightnessWidget;
    /**
     * Both flags are static, so every instance shares them. They are read by the handler loop to
     * decide whether to keep refreshing progress.
     */
    private static boolean controlsVisible = false;
    private static boolean dragging = false;
    private DYVideoView videoView;
    private SeekBar progressBar;
    private boolean danmakuHidden;
    private boolean locked;
    private boolean following;
    private boolean playComplete;
    private List<VideoLinesbean> lineBeans;
    Context context;
    Query query;
    private DemandPlayerRightWidget rightWidget;
    InputMethodManager inputMethodManager;
    private String videoId;
    private SystemBarTintManager tintManager;
    OnDanmakuSendListener danmakuSendListener;
    private ToastUtils toastUtils;
    private MediaControllerListener controllerListener;
    /**
     * Created at field initialization, so it exists before the constructors run initViews.
     */
    private Handler handler = new MyHandler(this);


    /**
     * Holds the widget through a WeakReference, so queued delayed messages do not keep a detached
     * widget reachable. Messages that arrive after the widget is collected are ignored.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<FDemandWidget> ref;

        public MyHandler(FDemandWidget activity) {
            this.ref = new WeakReference<FDemandWidget>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FDemandWidget controller = ref.get();
            if (controller != null) {
                switch (msg.what) {
                    case (1):
                        controller.setProgress();

                        // 1秒后再发送一个消息到队列里，也就是重复调用一次 handler里的代码
                        if (!dragging && controlsVisible) {
                            // The loop ends on its own once dragging starts or hide clears
                            // controlsVisible. Only show() restarts it, by posting message 1
                            // again.
                            msg = obtainMessage(1);
                            sendMessageDelayed(msg, 1000);
                            controller.updatePlayPauseIcon();

                        }
                        break;
                    // Message 2 is the auto-hide posted by show(int) and cancelled by show(int)
                    // and the back button.
                    case 2:
                        controller.hide();
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Keeps the list for the line-change panel and shows the clarity label of whichever entry
     * Config reports as current. Config is given the full list to choose from.
     */
    public void setLineBeans(List<VideoLinesbean> lineBeans) {
        this.lineBeans = lineBeans;
        VideoLinesbean linesbean = Config.getInstance(context).getCurrentLineBean(lineBeans);
        query.id(R.id.view_player_line).text(Config.DemandResolutionMState.toString(linesbean.getClear()));
    }

    public void setOnDanmakuSendListener(OnDanmakuSendListener danmakuSendListener) {
        this.danmakuSendListener = danmakuSendListener;
    }

    /**
     * Inflates the controller layout into this FrameLayout and routes every control button to this
     * class's onClick. Each constructor calls it, so fields such as query, rightWidget and
     * progressBar are non-null afterwards.
     */
    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.f_demand_controller, this);
        query = new Query((Activity) context, rootView);
        rightWidget = (DemandPlayerRightWidget) findViewById(R.id.player_right_widget);
        query.id(R.id.back_view).clicked(this);
        query.id(R.id.view_player_line).clicked(this);
        query.id(R.id.tv_follow_status).clicked(this);
        query.id(R.id.view_player_config).clicked(this);
        query.id(R.id.view_player_more).clicked(this);
        query.id(R.id.player_lock_image).clicked(this);
        query.id(R.id.play_pause).clicked(this);
        query.id(R.id.hot_tv).clicked(this);
        query.id(R.id.danmu_switch_iv).clicked(this);
        query.id(R.id.live_list_btn).clicked(this);
        final EditText editText = (EditText) findViewById(R.id.editor_text);
        toastUtils = ToastUtils.getInstance();
        inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The editor's touch listener receives the root view and the edit text; the send and
        // cancel buttons it creates reach back into this widget.
        query.id(R.id.danmu_et).touch(new FDemandWidget$1(this, rootView, editText));


        RelativeLayout topWidget = (RelativeLayout) findViewById(R.id.player_top_widget);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topWidget.getLayoutParams();
        // Pushes the top bar down by the status bar height so it is not covered once the status
        // bar is made translucent.
        layoutParams.setMargins(0, DisPlayUtil.getStatusBarHeight(getContext()), 0, 0);

        mVolumeBrightnessWidget = (UIPlayerVolumeBrightnessWidget) findViewById(R.id.volumeBrightnessLayout);

        progressBar = (SeekBar) findViewById(R.id.mediacontroller_progress);

        // Progress is kept on a 0–1000 scale. setProgress and onVideoPlayComplete both write
        // values in that range.
        progressBar.setMax(1000);

        initStatusBar();
    }

    /**
     * Does nothing unless the input method is active and the Activity has a focused view with a
     * window token. Without those, hideSoftInputFromWindow would have no window to act on.
     */
    final void hideSoftKeyboard() {
        if (inputMethodManager.isActive() && ((Activity) context).getCurrentFocus() != null) {
            if (((Activity) context).getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((Activity) context)
                                .getCurrentFocus().getWindowToken(),
                        0);
            }
        }
    }

    /**
     * Only applies on API 19 and later; on older devices tintManager stays null, which the null
     * checks in setFullScreen allow for.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            tintManager = new SystemBarTintManager((Activity) context);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(com.torvevia.task.R.color.play_status_color);
        }
    }

    /**
     * Like the other two constructors, it stores the context before initViews, which needs it for
     * inflation and the Activity casts.
     */
    public FDemandWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public FDemandWidget(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public FDemandWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Returns the current position in milliseconds. It returns 0 without touching the UI while the
     * user drags or before a video view is set, so the handler cannot fight the user's thumb.
     */
    public long setProgress() {
        if (dragging || videoView == null || progressBar == null) {
            return 0;
        }
        long position = videoView.getCurrentPosition();
        long duration = 0;
        // The duration comes from the DemandPlayer expected three levels up the view tree. If no
        // such player is found, duration stays 0: the bar is left as is and the total time shows
        // zero.
        if (getParent() != null && getParent().getParent().getParent() instanceof DemandPlayer) {
            duration = ((DemandPlayer) getParent().getParent().getParent()).getDuration();
        }
        if (progressBar != null) {
            if (duration > 0) {
                // Scales to per-mille, for example position 30000 ms of duration 120000 ms gives
                // 1000 * 30000 / 120000 = 250. The multiplication is done in long, so large
                // positions do not overflow int.
                long pos = 1000L * position / duration;
                progressBar.setProgress((int) pos);
            }
            if (videoView != null) {
                int percent = videoView.getBufferPercentage();
                // Buffer percentage 0–100 is scaled by 10 onto the same 0–1000 range, so 45%
                // buffered gives 450.
                progressBar.setSecondaryProgress(percent * 10);
            }
        }

        query.id(R.id.time_current).text(DateUtils.generateTime(position));
        query.id(R.id.time_total).text(DateUtils.generateTime(duration));
        return position;
    }


    /**
     * Shows the pause image while playing and the play image otherwise, including when no video
     * view is set.
     */
    private void updatePlayPauseIcon() {
        if (videoView != null && videoView.isPlaying()) {
            query.id(R.id.play_pause).image(R.drawable.video_play_pause);
        } else {
            query.id(R.id.play_pause).image(R.drawable.video_play_normal);
        }
    }

    /**
     * Also hands the view to the volume and brightness gesture widget and switches it to its
     * on-demand style.
     */
    public void setVieoView(DYVideoView videoView) {
        this.videoView = videoView;
        mVolumeBrightnessWidget.setVideoView(this.videoView);
        mVolumeBrightnessWidget.setDemandStyle(true);
    }

    public void setDefinition(String definition) {
        query.id(R.id.view_player_line).text(definition);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        progressBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    public void setOnDemandLineChangeListener(DemandLineListAdapter.OnDemandLineChangeListener onDemandLineChangeListener) {
        rightWidget.setOnDemandLineChangeListener(onDemandLineChangeListener);
    }

    /**
     * Writes the shared static flag. While true, setProgress returns early and the one-second
     * refresh loop stops rescheduling.
     */
    public void isFDemandWidgetDragging(boolean isDragging) {
        dragging = isDragging;
    }

    public void setMediaControllerListener(MediaControllerListener mediaControllerListener) {
        this.controllerListener = mediaControllerListener;
        rightWidget.setMediaControllerListener(mediaControllerListener);
    }

    public boolean isLocked() {
        return locked;
    }


    public void setTime(String time) {
        query.id(R.id.time_current).text(time);
    }

    public void setTitle(String title) {
        query.id(R.id.view_player_topPanel_vedioTitle).text(title);
    }


    /**
     * Any pending auto-hide is cancelled first, so repeated calls restart the countdown instead of
     * stacking hides. A timeout of 0 leaves the controls shown until something calls hide.
     */
    public void show(int timeout) {
        handler.removeMessages(2);
        show();
        if (timeout != 0) {
            Message msg = handler.obtainMessage(2);
            handler.sendMessageDelayed(msg, timeout);
        }
    }


    /**
     * When locked, only the lock button is revealed, so the user can unlock without the other
     * controls appearing.
     */
    public void show() {
        if (!locked) {
            query.id(R.id.player_top_widget).visibility(View.VISIBLE);
            query.id(R.id.player_bottom_widget).visibility(View.VISIBLE);
            query.id(R.id.player_lock_widget).visibility(View.VISIBLE);
            query.id(R.id.player_seekbar_layout).visibility(View.VISIBLE);
            setFullScreen(false);
        } else {
            query.id(R.id.player_lock_widget).visibility(View.VISIBLE);
        }
        // Marks the controls visible before posting message 1, so the handler's first run keeps
        // rescheduling itself.
        controlsVisible = true;
        handler.sendEmptyMessage(1);
        updatePlayPauseIcon();
    }

    public void hideView() {
        hideSoftKeyboard();
        query.id(R.id.editor_layout).visibility(View.GONE);
    }

    /**
     * In full screen, each panel is hidden separately and the window goes full screen, which keeps
     * the widget itself in place. Outside full screen, the whole widget is removed from layout
     * instead. When locked, only the lock button is hidden.
     */
    public void hide() {
        if (!locked) {
            if (DemandPlayer.isFullScreen) {
                hideSoftKeyboard();
                query.id(R.id.editor_layout).visibility(View.GONE);
                query.id(R.id.player_top_widget).visibility(View.GONE);
                query.id(R.id.player_bottom_widget).visibility(View.GONE);
                query.id(R.id.player_lock_widget).visibility(View.GONE);
                query.id(R.id.player_seekbar_layout).visibility(View.GONE);
                setFullScreen(true);
            } else {
                setVisibility(View.GONE);
            }
        } else {
            query.id(R.id.player_lock_widget).visibility(View.GONE);
        }
        controlsVisible = false;
    }

    /**
     * Each click re-shows the controls with a three-second auto-hide, except after playback has
     * completed. The completion screen should then stay as it is.
     */
    @Override
    public void onClick(View view) {
        if (!playComplete) {
            show(3000);
        }

        switch (view.getId()) {

            case R.id.play_pause:
                // Needs setVieoView and setMediaControllerListener to have been called, since both
                // are used here without null checks.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    controllerListener.onDanmaStop(true);
                    toastUtils.toast("暂停播放");
                    query.id(R.id.play_pause).image(R.drawable.video_play_normal);
                    MobclickAgent.onEvent(context, "record_video_playe_pause_btn", "1");
                } else {
                    videoView.start();
                    controllerListener.onDanmaStop(false);
                    toastUtils.toast("继续播放");
                    query.id(R.id.play_pause).image(R.drawable.video_play_pause);
                    MobclickAgent.onEvent(context, "record_video_playe_pause_btn", "0");
                    // Resuming after completion clears the completion screen through
                    // onVideoPlayComplete with isComplete false. That call hides the
                    // recommendations, notifies the danmaku listener and hides the controls.
                    if (playComplete) {
                        onVideoPlayComplete(null, false, false);
                    }
                }
                break;
            case R.id.danmu_switch_iv:
                if (!danmakuHidden) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.pad_play_closedanmu);
                    // setCompoundDrawables draws using the drawable's bounds, so the bounds are
                    // set to its minimum size first. Without them the icon would not be drawn.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ((TextView) view).setCompoundDrawables(null, drawable, null, null);
                    ((TextView) view).setText("弹幕关");
                    controllerListener.onDanmakuHide(true);
                    danmakuHidden = true;
                    MobclickAgent.onEvent(context, "record_video_playe_danmaku_switch_btn", "0");
                } else {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.pad_play_opendanmu);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ((TextView) view).setCompoundDrawables(null, drawable, null, null);
                    ((TextView) view).setText("弹幕开");
                    controllerListener.onDanmakuHide(false);
                    danmakuHidden = false;
                    MobclickAgent.onEvent(context, "record_video_playe_danmaku_switch_btn", "1");
                }
                break;

            case R.id.live_list_btn:
                hide();
                rightWidget.showVideoListView(videoId);
                MobclickAgent.onEvent(context, "record_video_playe_roomlist_menu");
                break;
            // Flips the lock and applies it straight away. While locked, show and hide only affect
            // the lock button.
            case R.id.player_lock_image:
                MobclickAgent.onEvent(context, "record_video_playe_srcenn_lock_btn");
                locked = !locked;
                applyLockState(locked);
                break;

            // Forces portrait orientation and drops the pending auto-hide that the click itself
            // just scheduled.
            case R.id.back_view:
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                handler.removeMessages(2);
                MobclickAgent.onEvent(context, "record_video_playe_goback");
                break;
            case R.id.view_player_line:
                MobclickAgent.onEvent(context, "record_video_playe_definition_menu");
                hide();

                // Logged-out users get the definition login dialog only while
                // DemandPlayer.hasChangeLoginResolution equals 1. Otherwise the line list set by
                // setLineBeans is shown.
                if (!UserInfoManger.getInstance().isLogin() && DemandPlayer.hasChangeLoginResolution == 1) {
                    DialogUtils.getInstance().showDefinitionLoginDialog(context,3);
                } else {
                    rightWidget.showDemandLineChangeView(lineBeans);
                }
                break;
            case R.id.view_player_config:
                MobclickAgent.onEvent(context, "record_video_playe_setting_danmaku_menu");
                hide();
                rightWidget.showSettingsView();
                break;
            case R.id.view_player_more:
                controllerListener.onShare();
                hide();
                break;

            // The analytics value reflects the follow state before the change. `following` only
            // updates when setFollowState is called back later.
            case R.id.tv_follow_status:
                controllerListener.onFollowStateChanged();
                if (following) {
                    MobclickAgent.onEvent(context, "record_video_playe_follow_click", "1");
                } else {
                    MobclickAgent.onEvent(context, "record_video_playe_follow_click", "0");
                }
                break;

            default:

                break;
        }
    }

    /**
     * Locking hides the top, bottom and seek bar panels and enters full screen. Unlocking restores
     * them and leaves full screen.
     */
    private void applyLockState(boolean locked) {
        if (locked) {
            query.id(R.id.player_top_widget).visibility(GONE);
            query.id(R.id.player_bottom_widget).visibility(GONE);
            query.id(R.id.player_seekbar_layout).visibility(GONE);
            query.id(R.id.player_lock_image).image(R.drawable.video_lock);
            setFullScreen(true);
        } else {
            query.id(R.id.player_top_widget).visibility(VISIBLE);
            query.id(R.id.player_bottom_widget).visibility(VISIBLE);
            query.id(R.id.player_seekbar_layout).visibility(VISIBLE);
            query.id(R.id.player_lock_image).image(R.drawable.video_unlock);
            setFullScreen(false);
        }
        // Unless playback has completed, show(3000) restarts the auto-hide timer. When locked,
        // this only reveals the lock button.
        if (!playComplete)
            show(3000);
    }

    public boolean isRightWidgetShow() {
        return rightWidget != null && !rightWidget.hasHide();
    }

    public void setFollowState(boolean followState) {
        following = followState;
        if (followState) {
            query.id(R.id.tv_follow_status).image(R.drawable.player_ic_following);
        } else {
            query.id(R.id.tv_follow_status).image(R.drawable.btn_follow_bg);
        }
    }

    /**
     * With isComplete true, it freezes the UI at the end and shows the recommendation layout on a
     * black background. With false, it clears the completion flag, reports isClick to the danmaku
     * listener and hides the controls. The list is only read in the true case.
     */
    public void onVideoPlayComplete(List<DemandRecoBean> list, boolean isComplete, boolean isClick) {
        RelativeLayout recoLayout = (RelativeLayout) findViewById(R.id.video_reco_layout);
        if (isComplete) {
            playComplete = isComplete;
            recoLayout.setVisibility(VISIBLE);
            query.id(R.id.play_pause).image(R.drawable.video_play_normal);
            if (videoView != null) {
                long duration = 0;
                // The same three-levels-up lookup as setProgress. If no DemandPlayer is found, the
                // current time shows zero.
                if (getParent() != null && getParent().getParent().getParent() instanceof DemandPlayer) {
                    duration = ((DemandPlayer) getParent().getParent().getParent()).getDuration();
                }
                query.id(R.id.time_current).text(DateUtils.generateTime(duration));
            }
            // 1000 is the bar's maximum, so the bar shows as full whatever the real duration.
            progressBar.setProgress(1000);
            if (list != null && !list.isEmpty()) {
                RecoVideoView recoVideoView1 = (RecoVideoView) findViewById(R.id.reco_cover_1);
                recoVideoView1.setRecoBean(list.get(0));
                recoVideoView1.setOnClickListener(createRecoClickListener(list.get(0)));
                // At most two recommendations are used. A one-item list fills only the first
                // cover, and the second keeps whatever it showed before.
                if (list.size() > 1) {
                    RecoVideoView recoVideoView2 = (RecoVideoView) findViewById(R.id.reco_cover_2);
                    recoVideoView2.setRecoBean(list.get(1));
                    recoVideoView2.setOnClickListener(createRecoClickListener(list.get(1)));
                }
            }
            setBackgroundColor(0xFF000000);
        } else {
            // Clearing the flag here lets later clicks go back to re-showing the controls with the
            // three-second timeout.
            playComplete = isComplete;
            if (danmakuSendListener != null) {
                danmakuSendListener.onCompleteClicked(isClick);
            }
            recoLayout.setVisibility(GONE);
            setBackgroundColor(Color.TRANSPARENT);
            hide();
        }
    }

    public boolean isPlayComplete() {
        return playComplete;
    }

    /**
     * Does nothing unless a controller listener is set and the bean has a video type. Type "2"
     * opens the live room and finishes this Activity. Any other type asks the controller to switch
     * to the bean's video id.
     */
    private OnClickListener createRecoClickListener(final DemandRecoBean recoBean) {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controllerListener != null && !TextUtils.isEmpty(recoBean.getVideo_type())) {
                    //直播流
                    if (TextUtils.equals(recoBean.getVideo_type(), "2")) {
                        SwitchUtil.play(recoBean.getShow_style(), recoBean.getRoom_id(), "视频推荐");
                        MobclickAgent.onEvent(context, "video_player_recommend_video_click");
                        ((Activity) context).finish();
                    } else {
                        //点播流
                        controllerListener.onVideochange(recoBean.getId());
                    }
                    // Leaves the completion state with isClick true, so the danmaku listener can
                    // tell a recommendation tap from resuming playback.
                    onVideoPlayComplete(null, false, true);
                }
            }
        };
    }

    /**
     * Entering full screen makes the status bar translucent with a transparent tint. Leaving it
     * removes translucency and restores the player status color. The tint steps are skipped below
     * API 19 or when tintManager was never created.
     */
    public void setFullScreen(boolean fullScreen) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (fullScreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
                if (tintManager != null) {
                    tintManager.setTintColor(getResources().getColor(com.torvevia.task.R.color.transparent));
                }
            }
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(attrs);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(false);
                if (tintManager != null) {
                    tintManager.setTintColor(getResources().getColor(com.torvevia.task.R.color.play_status_color));
                }
            }
            // Only the full-screen bit is cleared; other window flags are kept.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(attrs);
        }
    }

    /**
     * Only reached on API 19 and later, because every caller checks the SDK version before
     * calling.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = ((Activity) context).getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.i("demand_info", "dispatchKeyEventKeyCode:" + event.getKeyCode());
        return super.dispatchKeyEvent(event);
    }

    public void hideRight() {
        rightWidget.hideView();
    }

    /**
     * Implemented by the host. onDanmakuSend receives the editor text from the send button.
     * onCompleteClicked is called whenever the completion state is cleared, with true when a
     * recommendation was tapped.
     */
    public interface OnDanmakuSendListener {
        void onDanmakuSend(String danmaku);

        void onCompleteClicked(boolean isClick);

        void onDankakuInputShow();
    }


}
