/*
 * Draws and drives the controls over an on-demand video player: top and bottom bars, seek bar,
 * lock button, danmaku input, a right-side panel and a post-playback recommendation overlay. A
 * handler repeats a progress refresh once a second while the controls are showing, and fires an
 * auto-hide after a timeout. Each show(timeout) call restarts that timeout, and each control click
 * starts with one. The host must supply the video view, the controller listener and the danmaku
 * listener through setters; duration is read from a DemandPlayer found three parents up the view
 * tree. Visibility, lock and play-complete state decide what show, hide and clicks do.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.player.ui.PlayerVideoView;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.pelvolix.videoplayer.VideoViewUtil;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.user.manager.UserInfoManager;

public class FDemandWidget extends FrameLayout implements View.OnClickListener {
    private SystemBarTintManager mTintManager;
    /**
     * Both flags are static, so every instance of this widget shares one showing state and one
     * dragging state.
     */
    private static boolean isShowing;
    private static boolean isDragging;
    /**
     * Auto-hide delay in milliseconds used by control clicks and by locking or unlocking.
     */
    private static final int sDefaultTimeout = 3000;
    private static final int FADE_OUT = 2;
    private static final int SHOW_PROGRESS = 1;
    /**
     * Runs the FADE_OUT and SHOW_PROGRESS loop on the thread that creates the widget.
     */
    private Handler handler = new MyHandler(this);

    private ToastUtils mToastUtils;
    private SeekBar videoSeekBar;
    private PlayerVideoView mVideoView;
    private boolean isPlayComplete;
    private boolean isLocked;
    private boolean isFollowwd;
    private boolean isHideDanmaku;
    private Query query;
    private Context mContext;
    /**
     * Holds the widget only weakly, so pending delayed messages do not keep a detached widget
     * alive; messages that arrive after it is collected are dropped.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<FDemandWidget> mWidget;

        public MyHandler(FDemandWidget widget) {
            mWidget = new WeakReference<>(widget);
        }

        @Override
        public void handleMessage(Message msg) {
            FDemandWidget widget = mWidget.get();

            if (widget == null) {
                return;
            }

            switch (msg.what) {
                case FADE_OUT:
                    widget.hide();
                    break;
                // Refreshes progress, then reschedules itself one second later only while the
                // controls show and no drag is in progress; once either stops, the loop ends until
                // show() posts a new message.
                case SHOW_PROGRESS:
                    widget.setProgress();
                    if (!widget.isDragging() && widget.isShowing()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000);
                        widget.updatePausePlay();
                    }
                    break;
            }
        }
    }

    public FDemandWidget(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public FDemandWidget(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public FDemandWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private MediaControllerListener mListener;
    private RelativeLayout mTopWidget;
    private DemandPlayerRightWidget mRightWidget;
    public UIPlayerVolumeBrightnessWidget mVolumeBrightnessWidget;
    private OnDanmakuSendListener mOnDanmakuSendListener;

    /**
     * Builds the click handler for one recommendation card; nothing is done unless a controller
     * listener is set and the bean has a non-empty video type.
     */
    private View.OnClickListener getRecoClickedListener(DemandRecoBean bean) {
        return new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mListener != null && !TextUtils.isEmpty(bean.getVideo_type())) {
                    // Type "2" opens a different player screen for the bean's room and finishes
                    // the current activity; any other type asks the listener to switch to the
                    // bean's video id in place.
                    if (TextUtils.equals(bean.getVideo_type(), "2")) {
                        ARouterNavigationManager.Companion.getInstance().goToPlayerActivity(bean.getRoom_id(),bean.getShow_style(),"视频推荐",0,null);
                        MobclickAgent.onEvent(mContext, "video_player_recommend_video_click");
                        ((Activity) mContext).finish();
                    } else {
                        mListener.onVideochange(bean.getId());
                    }
                    // Either way the completion overlay is cleared, and the danmaku listener is
                    // told the user caused it.
                    onVideoPlayComplete(null, false, true);

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }

    public static boolean isDragging() {
        return isDragging;
    }

    public static boolean isShowing() {
        return isShowing;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
    }

    private void initSystemBarTintManager() {
        setTranslucentStatus(true);
    }
    private InputMethodManager mShoftInputManager;

    /**
     * Inflates the controller layout into this frame, wires every control click to onClick, and
     * sets up the danmaku editor. The context must be an Activity, because Query and later calls
     * cast it.
     */
    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.f_demand_controller, this);
        query = new Query((Activity) mContext, contentView);
        mRightWidget = findViewById(R.id.player_right_widget);

        query.id(R.id.back_view).clicked(this);
        query.id(R.id.view_player_line).clicked(this);
        query.id(R.id.tv_follow_status).clicked(this);
        query.id(R.id.view_player_config).clicked(this);
        query.id(R.id.view_player_more).clicked(this);
        query.id(R.id.player_lock_image).clicked(this);
        query.id(R.id.play_pause).clicked(this);

        query.id(R.id.danmu_switch_iv).clicked(this);



        query.id(R.id.live_list_btn).clicked(this);
        EditText edit = findViewById(R.id.editor_text);
        mToastUtils = ToastUtils.getInstance();
        mShoftInputManager = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Touching the danmaku field hides the controls, opens the editor layout and forces the
        // soft keyboard onto the editor text. The send and back handlers are registered again on
        // each touch.
        query.id(R.id.danmu_et).touch(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hide();
                query.id(R.id.editor_layout).visibility(View.VISIBLE);
                if (mOnDanmakuSendListener != null) {
                    mOnDanmakuSendListener.onDankakuInputShow();
                }
                ((TextView) contentView.findViewById(R.id.editor_send)).setPressed(false);
                query.id(R.id.editor_send).clicked(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        hideSoftInput();
                        query.id(R.id.editor_layout).visibility(View.GONE);
                        // A user who is not logged in is sent to login instead of sending; the
                        // typed text is cleared in both cases.
                        if (!UserInfoManager.Companion.getInstance().hasLogin()) {
                            ARouterNavigationManager.Companion.getInstance().login("发弹幕");
                        } else if (mOnDanmakuSendListener != null) {
                            mOnDanmakuSendListener.onDanmakuSend(edit.getText().toString());
                        }
                        edit.setText("");

                        MobclickAgent.onEvent(mContext, "record_video_playe_send_danmaku_btn");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                query.id(R.id.editor_back).clicked(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        hideSoftInput();
                        query.id(R.id.editor_layout).visibility(View.GONE);
                        edit.setText("");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                edit.requestFocus();
                mShoftInputManager.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
                // Returning true consumes the touch, so performClick is called on ACTION_UP.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            }
        });

        mTopWidget = findViewById(R.id.player_top_widget);
        // Sets the top bar margin once for the starting orientation; onConfigurationChanged keeps
        // it up to date after rotation.
        updateTopWidgetMargin(getResources().getConfiguration());

        mVolumeBrightnessWidget = findViewById(R.id.volumeBrightnessLayout);

        videoSeekBar = findViewById(R.id.mediacontroller_progress);
        // The seek bar works in thousandths of the video; setProgress and onVideoPlayComplete
        // scale to this range.
        videoSeekBar.setMax(1000);

        initSystemBarTintManager();
    }

    /**
     * Hides the keyboard only when the input method is active and the activity has a focused view
     * with a window token, since that token is what hideSoftInputFromWindow needs.
     */
    private void hideSoftInput() {
        if (mShoftInputManager.isActive() && (((Activity) mContext).getCurrentFocus()) != null&&(((Activity) mContext).getCurrentFocus().getWindowToken())!=null){
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(  ((Activity) mContext).getCurrentFocus().getWindowToken(), 0);
        }

    }


    /**
     * Locking hides the top, bottom and seek bar panels and the navigation bar, and unlocking
     * restores them. Both then restart the auto-hide unless playback has completed; while locked,
     * show() brings back only the lock control.
     */
    private void onWidgetLocked(boolean isLocked) {
        if (isLocked) {
            query.id(R.id.player_top_widget)
                    .visibility(View.GONE);
            query.id(R.id.player_bottom_widget)
                    .visibility(View.GONE);
            query.id(R.id.player_seekbar_layout)
                    .visibility(View.GONE);
            query.id(R.id.player_lock_image)
                    .image(R.drawable.video_lock);
            setFullScreen(true);
        } else {
            query.id(R.id.player_top_widget)
                    .visibility(View.VISIBLE);
            query.id(R.id.player_bottom_widget)
                    .visibility(View.VISIBLE);
            query.id(R.id.player_seekbar_layout)
                    .visibility(View.VISIBLE);
            query.id(R.id.player_lock_image)
                    .image(R.drawable.video_unlock);
            setFullScreen(false);
        }
        if (!isPlayComplete) {
            show(sDefaultTimeout);
        }
    }

    private void updatePausePlay() {
        // A missing video view counts as not playing and gets the normal play icon.
        if (mVideoView != null && mVideoView.isPlaying()) {
            query.id(R.id.play_pause).image(R.drawable.video_play_pause);
        } else {
            query.id(R.id.play_pause).image(R.drawable.video_play_normal);
        }
    }

    private List<VideoLinesbean> lineBeans;

    /**
     * In portrait the top bar is pushed down by the status bar height; in landscape the margin is
     * 0. Layout params are reassigned only when the margin changes, which avoids a needless
     * relayout.
     */
    private void updateTopWidgetMargin(Configuration newConfig) {
        if (mTopWidget != null) {
            int topMargin = 0;
            if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                topMargin = DisPlayUtil.getStatusBarHeight(getContext());
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTopWidget.getLayoutParams();
            if (params.topMargin != topMargin) {
                params.topMargin = topMargin;

                mTopWidget.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateTopWidgetMargin(newConfig);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        return super.dispatchKeyEvent(event);
    }

    /**
     * When unlocked in full screen, the panels are hidden one by one while the widget stays
     * visible and the navigation bar is hidden; when unlocked otherwise, the whole widget goes
     * GONE. When locked, only the lock control is hidden. The shared showing flag is cleared in
     * every case, which stops the progress loop.
     */
    public void hide() {
        if (!isLocked) {
            if (DemandPlayer.isFullScreen) {
                hideSoftInput();
                query.id(R.id.editor_layout).visibility(View.GONE);
                query.id(R.id.player_top_widget).visibility(View.GONE);
                query.id(R.id.player_bottom_widget).visibility(View.GONE);
                query.id(R.id.player_lock_widget).visibility(View.GONE);
                query.id(R.id.player_seekbar_layout).visibility(View.GONE);
                setFullScreen(true);
            } else {
                setVisibility(GONE);
            }
        } else {
            query.id(R.id.player_lock_widget).visibility(View.GONE);
        }
        isShowing = false;
    }

    public void hideRight() {
        mRightWidget.hideView();
    }

    public void hideView() {
        hideSoftInput();
        query.id(R.id.editor_layout).visibility(View.GONE);
    }

    /**
     * Sets the shared dragging flag. While it is true, setProgress leaves the seek bar alone and
     * the progress loop stops rescheduling.
     */
    public void isFDemandWidgetDragging(boolean isDragging) {

        FDemandWidget.isDragging = isDragging;
    }

    public boolean isPlayComplete() {
        return isPlayComplete;
    }

    public boolean isRightWidgetShow() {
        return mRightWidget != null && !mRightWidget.hasHide();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each control click restarts the 3000 ms auto-hide, except after playback has completed,
        // when the controls are left as they are.
        if (!isPlayComplete) {
            show(sDefaultTimeout);
        }
        int id = v.getId();
        if (id == R.id.back_view) {
            ((Activity) mContext).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Cancels the auto-hide that was just scheduled, so the controls stay up while the
            // screen returns to portrait.
            handler.removeMessages(FADE_OUT);
            MobclickAgent.onEvent(mContext, "record_video_playe_goback");
        } else if (id == R.id.view_player_line) {
            MobclickAgent.onEvent(mContext, "record_video_playe_definition_menu");
            hide();
            // The line list opens if the user is logged in, or if
            // DemandPlayer.hasChangeLoginResolution is anything other than 1; otherwise the user
            // is sent to login.
            if (UserInfoManager.Companion.getInstance().isLogin() || DemandPlayer.hasChangeLoginResolution != 1) {
                mRightWidget.showDemandLineChangeView(lineBeans);
            } else {
                ARouterNavigationManager.Companion.getInstance().login(mContext.getResources().getString(R.string.change_Definition));
            }


        } else if (id == R.id.tv_follow_status) {
            //关注
            mListener.onFollowStateChanged();
            // The event value reflects the follow state before the listener acts on the click: "1"
            // when currently followed and "0" when not.
            if (isFollowwd) {
                MobclickAgent.onEvent(mContext, "record_video_playe_follow_click", "1");
            } else {
                MobclickAgent.onEvent(mContext, "record_video_playe_follow_click", "0");
            }

        } else if (id == R.id.view_player_config) {
            //设置
            MobclickAgent.onEvent(mContext, "record_video_playe_setting_danmaku_menu");
            hide();
            mRightWidget.showSettingsView();
        } else if (id == R.id.view_player_more) {
            mListener.onShare();
            hide();
        } else if (id == R.id.player_lock_image) {
            MobclickAgent.onEvent(mContext, "record_video_playe_srcenn_lock_btn");
            // Toggles the lock and applies it at once; the lock button itself stays reachable
            // through the lock widget.
            isLocked = !isLocked;
            onWidgetLocked(isLocked);
        } else if (id == R.id.play_pause) {

            // The play/pause control needs setVieoView and setMediaControllerListener to have been
            // called first. Danmaku is paused and resumed together with the video.
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                mListener.onDanmaStop(true);
                mToastUtils.toast("暂停播放");
                query.id(R.id.play_pause).image(R.drawable.video_play_normal);
                MobclickAgent.onEvent(mContext, "record_video_playe_pause_btn", "1");

            } else {
                mVideoView.play();
                mListener.onDanmaStop(false);
                mToastUtils.toast("继续播放");
                query.id(R.id.play_pause).image(R.drawable.video_play_pause);
                MobclickAgent.onEvent(mContext, "record_video_playe_pause_btn", "0");

                // Resuming after completion also removes the recommendation overlay and tells the
                // danmaku listener the change was not made from a recommendation card.
                if (isPlayComplete) {
                    onVideoPlayComplete(null, false, false);
                }
            }
        } else if (id == R.id.danmu_switch_iv) {
            if (!isHideDanmaku) {

                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.pad_play_closedanmu);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                TextView tv = (TextView) v;
                tv.setCompoundDrawables(null, drawable, null, null);
                tv.setText("弹幕关");
                mListener.onDanmakuHide(true);

                isHideDanmaku = true;
                MobclickAgent.onEvent(mContext, "record_video_playe_danmaku_switch_btn", "0");

            } else {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.pad_play_opendanmu);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                TextView tv = (TextView) v;
                tv.setCompoundDrawables(null, drawable, null, null);
                tv.setText("弹幕开");
                mListener.onDanmakuHide(false);
                isHideDanmaku = false;
                MobclickAgent.onEvent(mContext, "record_video_playe_danmaku_switch_btn", "1");

            }

        }else if (id==R.id.live_list_btn){

            hide();
            // Opens the video list for the id last given to setVideoId.
            mRightWidget.showVideoListView(videoId);
            MobclickAgent.onEvent(mContext, "record_video_playe_roomlist_menu");

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * With playComplete true, the widget marks completion, shows the overlay, fills the time and
     * seek bar to the end and turns the background black. Any other call clears completion,
     * notifies the danmaku listener with isClickByUser, hides the overlay and the controls, and
     * restores transparency.
     */
    public void onVideoPlayComplete(List<DemandRecoBean> recoBeanList, boolean playComplete, boolean isClickByUser) {
        RelativeLayout recoLayout = findViewById(R.id.video_reco_layout);
        if (playComplete) {
            isPlayComplete = playComplete;
            recoLayout.setVisibility(VISIBLE);
            query.id(R.id.play_pause).image(R.drawable.video_play_normal);
            if (mVideoView != null) {
                long current = 0;
                if (getParent() != null && getParent().getParent().getParent() instanceof DemandPlayer) {
                    DemandPlayer activity = (DemandPlayer) getParent().getParent().getParent();
                    // The current time shows the full duration, for example 120 gives
                    // generateTime(120000).
                    current = activity.getDuration();
                }

                query.id(R.id.time_current).text(DateUtils.generateTime(current * 1000));
            }
            videoSeekBar.setProgress(1000);
            // Fills at most two recommendation cards from the start of the list; with one bean
            // only the first card is set, and a null or empty list leaves both cards untouched.
            if (recoBeanList!=null&&!recoBeanList.isEmpty()){

                RecoVideoView view1 =  findViewById(R.id.reco_cover_1);
                view1.setRecoBean(recoBeanList.get(0));
                view1.setOnClickListener(getRecoClickedListener(recoBeanList.get(0)));
                if (recoBeanList.size() > 1) {
                    RecoVideoView view2 =  findViewById(R.id.reco_cover_2);
                    view2.setRecoBean(recoBeanList.get(1));
                    view2.setOnClickListener(getRecoClickedListener(recoBeanList.get(1)));
                }
            }

            setBackgroundColor(Color.BLACK);

        } else {

            isPlayComplete = false;
            if (mOnDanmakuSendListener != null) {
                mOnDanmakuSendListener.onCompleteClicked(isClickByUser);
            }

            recoLayout.setVisibility(GONE);
            setBackgroundColor(Color.TRANSPARENT);
            hide();
        }
    }

    public void setDefinition(String def) {
        query.id(R.id.view_player_line)
                .text(def);

    }


    public void setFollowState(boolean followwd) {
        this.isFollowwd = followwd;
        if (isFollowwd) {
            query.id(R.id.tv_follow_status).image(R.drawable.player_ic_following);
        } else {

            query.id(R.id.tv_follow_status).image(R.drawable.btn_follow_bg);
        }
    }
    public boolean isLocked() {
        return isLocked;
    }

    public void setFullScreen(boolean isFull) {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        VideoViewUtil.showNavigationBar(getContext(), !isFull && !landscape);
    }


    /**
     * Stores the lines for the line-change panel. The label is updated only when the config
     * resolves a current line from them; otherwise the previous label stays.
     */
    public void setLineBeans(List<VideoLinesbean> lineBeans) {
        this.lineBeans = lineBeans;

        VideoLinesbean videoLinesbean = DemandPlayerConfig.Companion.getInstance().getCurrentLineBean(lineBeans);
        if (videoLinesbean == null) {
            return;
        }

        int s = videoLinesbean.getClear();
        query.id(R.id.view_player_line)
                .text(DemandPlayerConfig.DemandResolutionMState.toString(s));
    }


    public void setMediaControllerListener(MediaControllerListener listener) {
        mListener = listener;
        // The same listener is passed to the right panel, so panel actions reach the host as well.
        mRightWidget.setMediaControllerListener(listener);
    }

    public void setOnDanmakuSendListener(OnDanmakuSendListener listener) {
        mOnDanmakuSendListener = listener;
    }


    public void setOnDemandLineChangeListener(DemandLineListAdapter.OnDemandLineChangeListener listener) {
        mRightWidget.setOnDemandLineChangeListener(listener);
    }


    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        videoSeekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Returns the playback position, or 0 while dragging or before a video view is set. Duration
     * comes from the DemandPlayer ancestor and is 0 when there is none, in which case the main
     * progress is left unchanged.
     */
    public long setProgress() {
        if (isDragging)
            return 0;
        if (mVideoView == null || videoSeekBar == null)
            return 0;
        long current = mVideoView.getPosition();
        long duration = 0;
        if (getParent() != null && getParent().getParent().getParent() instanceof DemandPlayer) {
            DemandPlayer activity = (DemandPlayer) getParent().getParent().getParent();
            duration = activity.getDuration();
        }
        if (videoSeekBar != null) {
            if (duration > 0) {
                // Scales the position to the 0 to 1000 bar; for example, a position of 30 and a
                // duration of 120 gives 1000 * 30 / 120 = 250.
                long pos = 1000L * current / duration;
                videoSeekBar.setProgress((int) pos);
            }
            if (mVideoView != null) {
                int percent = mVideoView.getBufferedProgress();
                // The buffered value is multiplied by 10 to fit the 1000 scale, so 50 becomes 500.
                videoSeekBar.setSecondaryProgress(10 * percent);
            }
        }

        // Both times are multiplied by 1000 before formatting, the same scaling
        // onVideoPlayComplete uses.
        query.id(R.id.time_current).text(DateUtils.generateTime(current * 1000));
        query.id(R.id.time_total).text(DateUtils.generateTime(duration * 1000));

        return current;
    }

    public void setTime(String timeStamp) {
        query.id(R.id.time_current).text(timeStamp);
    }


    public void setTitle(String title) {
        query.id(R.id.view_player_topPanel_vedioTitle)
                .text(title);
    }

   public void setVideoId(String videoId){
       this.videoId=videoId;
   }

    private String videoId;

    /**
     * Besides storing the view, this hands it to the volume and brightness widget and switches
     * that widget to its on-demand style.
     */
    public void setVieoView(PlayerVideoView videoView) {
        mVideoView = videoView;
        mVolumeBrightnessWidget.setVideoView(videoView);
        mVolumeBrightnessWidget.setDemandStyle(true);
    }

    /**
     * Also re-applies the top margin for the current orientation, marks the controls as showing,
     * and posts an immediate SHOW_PROGRESS to start the one-second refresh loop.
     */
    public void show() {
        updateTopWidgetMargin(getResources().getConfiguration());
        if (!isLocked) {
            query.id(R.id.player_top_widget).visibility(View.VISIBLE);
            query.id(R.id.player_bottom_widget).visibility(View.VISIBLE);
            query.id(R.id.player_lock_widget).visibility(View.VISIBLE);
            query.id(R.id.player_seekbar_layout).visibility(View.VISIBLE);
            setFullScreen(false);
        } else {
            query.id(R.id.player_lock_widget).visibility(View.VISIBLE);
        }

        isShowing = true;
        handler.sendEmptyMessage(SHOW_PROGRESS);
        updatePausePlay();
    }

    public void show(int timeout) {
        // Clears any pending auto-hide, so only the latest call's timeout counts; a timeout of 0
        // keeps the controls up until hide() is called.
        handler.removeMessages(FADE_OUT);
        show();
        if (timeout != 0) {
            handler.sendMessageDelayed(handler.obtainMessage(FADE_OUT),
                    timeout);
        }
    }


    /**
     * Implemented by the host to react to the danmaku editor opening, to text being sent, and to
     * the completion overlay being dismissed.
     */
    public interface OnDanmakuSendListener {

        void onDankakuInputShow();

        void onDanmakuSend(String content);

        void onCompleteClicked(boolean isClickByUser);
    }

}
