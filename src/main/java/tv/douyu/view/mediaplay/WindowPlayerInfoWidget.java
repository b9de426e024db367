/*
 * Builds the overlay drawn over the video in window mode: room title, online heat, room number,
 * and buttons for back, share, casting, line choice, report, pause and fullscreen. initView
 * inflates the layout, sends every click to onClick, and subscribes to LiveEventBus keys and
 * PlayerActivityControl channels bound to the host activity's lifecycle. Room data from
 * PLAYER_ROOMBEAN passes through initData into roomBean, which the share, report and TV actions
 * read. Stream data from PLAYER_RTMP sets rtmp for the line picker. Shown controls hide again
 * through hideTask after DELAY_TIME, and sharing builds one ShareWindow that later share clicks
 * reuse.
 */
package tv.douyu.view.mediaplay;

import android.Manifest;
import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieResult;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.util.List;

import org.pelvolix.videoplayer.QSVideoView;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.LineListAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.Config;
import tv.douyu.control.manager.MmkvManager;
import tv.douyu.features.report.ReportActivity;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.UserInfoManager;
import tv.douyu.model.bean.LineBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.Rtmp;
import tv.douyu.roompart.throw_screen.ThrowScreenFragment;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.PlayerActivity;
import tv.douyu.view.dialog.ShareWindow;
import tv.douyu.view.view.CaptureShareDialog;
import tv.douyu.view.view.PlayerVideoAutoResolution;
import tv.douyu.view.view.player.PlayerActivityControl;
import tv.douyu.view.view.player.PlayerVideoView;

public class WindowPlayerInfoWidget extends RelativeLayout implements View.OnClickListener {

    /**
     * Milliseconds the control bar stays visible before hideTask hides it; each show restarts this
     * count.
     */
    public static final long DELAY_TIME = 5000;
    /**
     * Latest stream info from the PLAYER_RTMP event; stays null until the first event, and
     * btn_line shows nothing while it is null.
     */
    private Rtmp rtmp;
    public ImageView btn_share;
    public ImageView btn_tv;
    public ImageView iv_mark_pinbi;
    private ImageView btnBack, ivNotice, ivVerticalPause, btnFull;
    private TextView txtOnline, tvRoomTitle, txtRoomNum, btnLine;
    private ShareWindow shareWindow;
    boolean isShow;
    private View lineLayout;
    private Context context;
    private ImageView lineClose;
    private RecyclerView lineListView;
    private UIPlayerInfoWidget.UIInfoListener uiInfoListener;
    private ShareWindowShowStatusListener shareStatusListener;
    /**
     * Set only by initData, and only when the online count is non-empty; the share, report and TV
     * buttons do nothing for a room while it is null.
     */
    private RoomBean roomBean;
    public RelativeLayout window_info_layout, window_info_view;
    private boolean initialized = true;//标志是否初始化了

    /**
     * When false, initData shows the warm-up text instead of the room name; flipped by
     * showCloseTitle.
     */
    private boolean showTitle = true;
    private boolean hasNotch;//是否是刘海屏
    private boolean hasNavigationBar;//是否有导航栏
    private boolean sameViewShown = true;

    /**
     * Both constructors need a context that is a FragmentActivity, because initView casts it to
     * Activity, FragmentActivity and LifecycleOwner and would throw ClassCastException otherwise.
     */
    public WindowPlayerInfoWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Opens the line panel and rebuilds its list on every call with a new vertical
     * LinearLayoutManager and adapter; lineLayout is handed to the adapter together with the list
     * built from rtmp.
     */
    public void updateChangeLine(boolean is_hight_video_resolution, Rtmp rtmp) {
        lineLayout.setVisibility(VISIBLE);
        List<LineBean> lineList = UILineChangeWidget.initData(rtmp);
        LineListAdapter adapter = new LineListAdapter(R.layout.item_video_line, lineList, is_hight_video_resolution, lineLayout);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        lineListView.setLayoutManager(layoutManager);
        lineListView.setAdapter(adapter);
    }

    public WindowPlayerInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Notch and navigation-bar flags are read once here from the hosting Activity.
        hasNotch = ImmersionBar.hasNotchScreen((Activity) context);
        hasNavigationBar = ImmersionBar.hasNavigationBar((Activity) context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_window_player_info_wedget, this);
        window_info_layout = findViewById(R.id.window_info_layout);
        window_info_view = findViewById(R.id.window_info_view);

        btnBack = (ImageView) findViewById(R.id.btn_back);
        tvRoomTitle = (TextView) findViewById(R.id.tv_room_title);
        btn_share = (ImageView) findViewById(R.id.btn_share);
        btn_tv = (ImageView) findViewById(R.id.btn_tv);
        ivNotice = (ImageView) findViewById(R.id.iv_notice);

        ivVerticalPause = (ImageView) findViewById(R.id.iv_vertical_pause);
        iv_mark_pinbi = (ImageView) findViewById(R.id.iv_mark_pinbi);
        btnFull = (ImageView) findViewById(R.id.btn_full);
        txtOnline = (TextView) findViewById(R.id.txt_online);
        txtRoomNum = (TextView) findViewById(R.id.txt_roomnum);
        btnLine = (TextView) findViewById(R.id.btn_line);
        lineClose = (ImageView) findViewById(R.id.line_close);
        lineListView = (RecyclerView) findViewById(R.id.line_listview);
        lineLayout = findViewById(R.id.line_layout);


        btnBack.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        lineLayout.setOnClickListener(this);
        btn_tv.setOnClickListener(this);
        btnLine.setOnClickListener(this);
        ivVerticalPause.setOnClickListener(this);
        btnFull.setOnClickListener(this);
        lineClose.setOnClickListener(this);
        findViewById(R.id.mReport).setOnClickListener(this);

        // All observers below use the activity as lifecycle owner, so they stop when it is
        // destroyed and need no manual removal.
        initialized = true;

        LiveEventBus.get("PLAYER_RTMP", Rtmp.class).observe((FragmentActivity) context, rtmp1 -> {
            rtmp = rtmp1;
            // A null event only replaces rtmp; the line label keeps its previous text.
            if (rtmp != null) {
                changeLine(rtmp.hasBitRate());
            }
        });

        LiveEventBus.get("event_refresh_online_people", String.class)
                .observe((FragmentActivity) context, s -> {
                    setOnline(s);
                });

        LiveEventBus.get("PLAYER_ROOMBEAN", QieResult.class).observe((FragmentActivity) context, result -> {
            // When a room was already shown, showCloseTitle(false) first resets showTitle to true
            // and puts the old room's name back, so the new data then goes through the normal
            // title path.
            if (roomBean != null) {
                showCloseTitle(false);
            }
            initData(result.getData());
        });

        // 窗口模式下显示并展示控制栏，否则隐藏
        PlayerActivityControl.observe((LifecycleOwner) context, 5, control -> {
            // Shows the widget with its controls visible, which also starts the auto-hide timer;
            // hiding the widget cancels any pending hideTask so it cannot fire while the widget is
            // gone.
            if ((int) control.data[0] == 0) {
                setVisibility(VISIBLE);
                setControlsVisible(false);
            } else {
                setVisibility(GONE);
                removeCallbacks(hideTask);
            }
        });


        PlayerActivityControl.observe((LifecycleOwner) context, 10, control -> {
            // Value 2 selects the pause drawable and any other value selects the play drawable.
            switch ((int) control.data[0]) {
                case 2:
                    switchPlayPauseBtn(false);
                    break;
                default:
                    switchPlayPauseBtn(true);
                    break;
            }
        });

        ((FragmentActivity) getContext()).getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                // In portrait, returning to the activity shows the controls and restarts the
                // five-second hide timer.
                if (!PlayerActivityControl.isLandscape(context)) {
                    setControlsVisible(false);
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestory() {
                // Drops a pending hideTask so it does not run after the activity is destroyed.
                removeCallbacks(hideTask);
            }
        });

        // The share notice icon is set only for logged-out users; a logged-in user keeps the
        // layout's default visibility.
        if (!UserInfoManager.Companion.getInstance().hasLogin()) {
            if (MmkvManager.Companion.getInstance().getShareNotice()) {
                showNotice(true);
            } else {
                showNotice(false);
            }
        }
    }

    /**
     * 根据清晰度状态切换显示清晰度
     */
    public void changeLine(boolean is_hight_video_resolution) {
        // Label choice: hasBitRate true with resolution state 0 gives the first label, true with
        // state 1 the second, and every other case (including hasBitRate false, whatever the
        // state) the third.
        if (is_hight_video_resolution && Config.getInstance(SoraApplication.getInstance()).getVideo_resolution_state() == 0) {
            btnLine.setText("普清");
        } else if (is_hight_video_resolution
                && Config.getInstance(SoraApplication.getInstance()).getVideo_resolution_state() == 1) {
            btnLine.setText("高清");
        } else {
            btnLine.setText("超清");
        }
    }

    public void showCloseTitle(boolean show) {
        // showTitle is the inverse of show, so initData knows whether to keep the warm-up text
        // when room data arrives later.
        showTitle = !show;
        if (!show) {
            // With no room yet, hiding the warm-up text leaves the current title unchanged.
            if (roomBean != null) {
                tvRoomTitle.setText(roomBean.getName());
            }
        } else {
            tvRoomTitle.setText("主播正在热身中，先看看其他的吧...");
        }
    }

    public void hidePauseAndFullButton() {
        btnFull.setVisibility(GONE);
        ivVerticalPause.setVisibility(GONE);
    }

    public void showPauseAndFullButton() {
        btnFull.setVisibility(VISIBLE);
        ivVerticalPause.setVisibility(VISIBLE);
    }

    public void hideSameView() {
        window_info_layout.setVisibility(GONE);
        sameViewShown = false;
    }

    public void showSameView() {
        window_info_layout.setVisibility(VISIBLE);
        sameViewShown = true;
    }

    public void setListener(UIPlayerInfoWidget.UIInfoListener listener) {
        this.uiInfoListener = listener;
    }

    /**
     * 设置房间标题
     */
    public void setRoomTitle(String roomTitle) {
        // Empty or null titles are ignored so an existing title is not blanked.
        if (!TextUtils.isEmpty(roomTitle)) {
            tvRoomTitle.setText(roomTitle);
        }
    }

    /**
     * 设置当前在线人数
     */
    public void setOnline(String onlineNum) {
        if (!TextUtils.isEmpty(onlineNum)) {
            // Values above 10000 are shown in units of ten thousand with one decimal: "12345"
            // gives 1.2345, formatted as "1.2" plus the unit; exactly 10000 stays in the plain
            // branch.
            if (Integer.valueOf(onlineNum) > 10000) {
                double wan = (double) Integer.valueOf(onlineNum) / 10000;
                txtOnline.setText("热度：" + String.format("%2.1f", wan) + "万");
            } else {
                txtOnline.setText("热度:" + onlineNum);
            }
        }
    }

    /**
     * 设置房号
     */
    public void setRoomNum(String roomNum) {
        txtRoomNum.setText("房号:" + roomNum);
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * 切换竖屏中间播放暂停按钮的图标
     */
    public void switchPlayPauseBtn(boolean isPlaying) {
        if (isPlaying) {
            ivVerticalPause.setImageResource(R.drawable.video_player_play_small);
        } else {
            ivVerticalPause.setImageResource(R.drawable.video_player_pause_small);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    /**
     * Hides the controls when DELAY_TIME passes after the last show.
     */
    Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setControlsVisible(true);
        }
    };

    /**
     * true hides the info view, false shows it; both cancel the pending hideTask, only showing
     * reposts it, and each posts the new state on event_video_player_control_show_or_hide for
     * other player parts.
     */
    private void setControlsVisible(boolean isHide) {
        if (isHide) {
            window_info_view.setVisibility(View.GONE);
            removeCallbacks(hideTask);
            LiveEventBus.get("event_video_player_control_show_or_hide").post(false);
        } else {
            window_info_view.setVisibility(View.VISIBLE);
            removeCallbacks(hideTask);
            postDelayed(hideTask, DELAY_TIME);
            LiveEventBus.get("event_video_player_control_show_or_hide").post(true);
        }
    }

    public void initData(RoomBean roomBean) {
        // Data with a null bean or an empty online count is ignored entirely, leaving roomBean and
        // all texts as they were.
        if (!(roomBean == null || TextUtils.isEmpty(roomBean.getOnline()))) {
            this.roomBean = roomBean;
            setOnline(roomBean.getOnline());
            setRoomNum(roomBean.getId());
            // If the warm-up text was switched on earlier, it is reapplied instead of the room
            // name.
            if (showTitle) {
                setRoomTitle(roomBean.getName());
            } else {
                showCloseTitle(true);
            }
        }
    }

    private String shareTitle(RoomBean mCurrentData) {
        if (mCurrentData == null)
            return null;

        shareUrl(mCurrentData);
        return mCurrentData.getName() + " - " + mCurrentData.getNick();
    }

    private String shareWeiboContent(RoomBean mCurrentData) {
        if (mCurrentData == null)
            return null;

        String url = shareUrl(mCurrentData);
        // Weibo text joins the room name, the nickname and the share URL from shareUrl.
        return "#星河视界#" + " " + mCurrentData.getName() + " - " + mCurrentData.getNick() + url + "来自@星河视界";
    }


    private String shareUrl(RoomBean mCurrentData) {
        String roomUrl = APIHelper.HOST_SHARE_URL + mCurrentData.getRoomUrl();
        UserInfoManger userInfoManger = UserInfoManger.getInstance();
        // Logged-in users get their uid appended as the fromuid query parameter, so a room path P
        // becomes HOST_SHARE_URL + P + "?fromuid=" + uid; logged-out users get the bare room URL.
        return userInfoManger.hasLogin() ? roomUrl + "?fromuid=" + userInfoManger.getUserInfoElemS("uid") : roomUrl;
    }


    private UMediaObject shareMedia(RoomBean mCurrentData) {
        if (mCurrentData == null)
            return null;

        UMImage image;
        // The room cover is used only when state is "1" and a cover exists; "&size=small" is
        // removed from the URL before the image is built.
        if ("1".equals(mCurrentData.getState()) && !TextUtils.isEmpty(mCurrentData.getCover())) {
            image = new UMImage(context, mCurrentData.getCover().replace("&size=small", ""));
        } else {
            image = new UMImage(context, "https://static.example/upload/static/logo1.png".replace("&size=small", ""));
        }
        image.setTitle(mCurrentData.getName());
        return image;
    }

    public void onShareClick(RoomBean roombean, Activity activity, ViewGroup rootView, boolean isLandscape) {
        // The share window is built only once. Its room data is set again on every call.
        if (shareWindow == null) {
            shareWindow = new ShareWindow(activity, rootView, isLandscape);
        }
            shareWindow.setIsRoomShare(true, roombean);
            // All fields below are reset on every call, so a reused window always carries the room
            // passed in now.
            shareWindow.setSensorsAnalyData("直播", roombean.getGameName(), roombean.getId(), roombean.getName(), null, roombean.getOwner_uid());
            shareWindow.setShareTitle(roombean.getName());
            shareWindow.setWeiboShareContent(shareWeiboContent(roombean));
            shareWindow.setWechatShareTitle(shareTitle(roombean));
            shareWindow.setRoomId(roombean.getId());
            shareWindow.setWechatShareContent("上星河视界，更专业的体育赛事，更精彩的弹幕吐槽等你来看！");
            shareWindow.setShareMedia(shareMedia(roombean));
            shareWindow.setShareUrl(shareUrl(roombean));

            shareWindow.setOnWindowStatusChangeListener(new ShareWindow.OnWindowStatusChangeListener() {
                @Override
                public void onShow() {
                    if (shareStatusListener != null) {
                        shareStatusListener.show();
                    }
                }

                @Override
                public void onHide() {
                    if (shareStatusListener != null) {
                        shareStatusListener.hide();
                    }
                }

                @Override
                public void onCapture() {
                    // Capture runs only when CaptureShareDialog.checkPermission passes and the
                    // activity's video view is a PlayerVideoView; any exception during capture is
                    // swallowed and no dialog appears.
                    if (CaptureShareDialog.checkPermission(activity)) {
                        PlayerActivity playerActivity = (PlayerActivity) activity;
                        try {
                            if (playerActivity.mVideoView instanceof PlayerVideoView) {
                                playerActivity.mVideoView.capture(new QSVideoView.CaptureListener() {
                                    @Override
                                    public void onResult(Bitmap bitmap, String dateTaken) {
                                        if (bitmap == null) return; // the capture failed
                                        // In portrait the captured frame is drawn at the top-left
                                        // of a copy of main_layout's drawing cache, so the shared
                                        // image includes the surrounding page; the original frame
                                        // bitmap is recycled once copied.
                                        if (shareWindow.isLandscape == false) {
                                            View view = playerActivity.main_layout;
                                            view.setDrawingCacheEnabled(true);
                                            Bitmap bmp;
                                            if (null != (bmp = view.getDrawingCache())) {
                                                Bitmap tmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), null, false);

                                                Canvas canvas = new Canvas(tmp);
                                                canvas.drawBitmap(bitmap, 0, 0, null);
                                                bitmap.recycle();
                                                bitmap = tmp;
                                            }
                                            // Drawing cache is switched off again so the view does
                                            // not keep the cached bitmap.
                                            view.setDrawingCacheEnabled(false);
                                        }

                                        FragmentManager fm = playerActivity.getSupportFragmentManager();
                                        if (fm != null) {
                                            String TAG = CaptureShareDialog.class.getSimpleName();
                                            // The tag check keeps a second capture dialog from
                                            // stacking on one already showing.
                                            if (fm.findFragmentByTag(TAG) == null) {
                                                CaptureShareDialog.newInstance(bitmap, playerActivity.roomBean, shareWindow.isLandscape).show(fm, TAG);
                                            }
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        MobclickAgent.onEvent(context, "live_click_share");
        // Without read storage permission, both read and write permissions are requested with code
        // 10001 and the method returns without showing the window. The toast appears when the
        // system advises no rationale, which is also the case after the user chose not to be asked
        // again.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ToastUtils.getInstance().toast(R.string.tip_storage_permission);
            }
            return;
        }
        // Reached only with permission granted; the window is shown using the landscape flag
        // passed to this call.
        shareWindow.showShareWindow(false, isLandscape);
    }

    public void dismissShareWindow() {
        if (shareWindow != null && shareWindow.isShowing()) {
            // The window closes through its hide animation, and only if it is currently showing.
            shareWindow.showAnimation(false);
        }
    }

    /**
     * Forwards destroy to the share window if one was ever created; nothing happens otherwise.
     */
    public void onDestroy() {
        if (shareWindow != null) {
            shareWindow.onDestroy();
        }
    }

    public boolean isShareWindowShowing() {
        return shareWindow != null && shareWindow.isShowing();
    }

    public void showNotice(boolean show) {
        if (show) {
            ivNotice.setVisibility(VISIBLE);
        } else {
            ivNotice.setVisibility(GONE);
        }
    }

    /**
     * Forwards activity results to the share window so its sharing flows get their callbacks;
     * ignored until a share window exists.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareWindow != null) {
            shareWindow.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_close:
                lineLayout.setVisibility(GONE);
                break;
            case R.id.btn_full:
                MobclickAgent.onEvent(SoraApplication.getInstance(), "video_click_fullscreen", "1");
                //横屏
                PlayerActivityControl.post(4);
                break;
            case R.id.mReport:
                // Reporting needs a loaded room; logged-out users go to login with the room id and
                // ReportActivity as the page to resume, while the analytics event fires in every
                // case.
                if (roomBean != null) {
                    String room_id = roomBean.getId();
                    if (UserInfoManger.getInstance().hasLogin()) {
                        Intent intentReport = new Intent(context, ReportActivity.class);
                        intentReport.putExtra("room_id", room_id);
                        context.startActivity(intentReport);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("mRoomId", room_id);
                        intent.putExtra("mFromActivityName", "ReportActivity");
                        LoginActivity.jump("举报", intent);
                    }
                }
                MobclickAgent.onEvent(SoraApplication.getInstance(), "video_click_report_btn", context.getString(R.string.vertical_screen));
                break;
            case R.id.iv_vertical_pause:
                // 竖屏播放暂停
                PlayerActivityControl.post(14);
                break;
            case R.id.btn_back:
                PlayerActivityControl.post(0);
                MobclickAgent.onEvent(SoraApplication.getInstance(), "video_click_goback");
                MobclickAgent.onEvent(context, "6_living_screen_click", "返回");
                break;
            case R.id.btn_share:
                //分享
                MmkvManager.Companion.getInstance().setShareNotice(false);
                if (!UserInfoManger.getInstance().hasLogin()) {
                    showNotice(false);
                }
                if (roomBean != null) {
                    // Shares into the activity's main_layout as root view, always in portrait
                    // mode.
                    onShareClick(roomBean, (Activity) context, (ViewGroup) ((FragmentActivity)context).findViewById(R.id.main_layout), false);
                }
                MobclickAgent.onEvent(SoraApplication.getInstance(), "video_click_share");
                MobclickAgent.onEvent(context, "6_living_screen_click", "分享");
                break;
            case R.id.btn_tv:
                if (roomBean != null) {
                    // Opens the cast dialog for the current room with the configured video line,
                    // keyed by the fragment class name.
                    ThrowScreenFragment.seeThrowScreen(roomBean.getId(), Config.getInstance(context).getVideo_line()).show(((FragmentActivity) context).getSupportFragmentManager(), ThrowScreenFragment.class.getName());
                }
                MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_tv");
                MobclickAgent.onEvent(context, "6_living_screen_click", "TV");
                break;
            case R.id.btn_line:
                // Logged-out users get the login dialog instead of the line list when
                // hasChangeLoginResolution is 1; otherwise the list opens only once an rtmp event
                // has arrived.
                if (!UserInfoManger.getInstance().isLogin() && PlayerVideoAutoResolution.hasChangeLoginResolution == 1) {
                    DialogUtils.getInstance().showDefinitionLoginDialog(context, 3);
                } else {
                    if (rtmp != null) {
                        updateChangeLine(rtmp.hasBitRate(), rtmp);
                    }
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_hd_menu");
                }
                MobclickAgent.onEvent(context, "6_living_screen_click", "清晰度点击");
                break;
        }
    }

    public void setShareWindowShowStatusListener(ShareWindowShowStatusListener listener) {
        shareStatusListener = listener;
    }

    public void clickEvent() {
        // Tapping toggles the control bar: visible controls hide, hidden ones show and restart the
        // auto-hide timer.
        if (window_info_view.getVisibility() == View.VISIBLE) {
            setControlsVisible(true);
        } else {
            setControlsVisible(false);
        }
    }

    /**
     * 出错重新加载监听
     */
    public interface OnErrorReloadListener {
        void onErrorReload();
    }

    /**
     * Receives the share window's show and hide events, relayed by onShareClick.
     */
    public interface ShareWindowShowStatusListener {
        void show();

        void hide();
    }

}
