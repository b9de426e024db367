/*
 * Inflates and drives the info bar shown over the small-window player: room title, hot value, room
 * number, and the share, TV, quality, report, pause and fullscreen buttons. The constructors call
 * initView, which subscribes to bus events tied to the hosting FragmentActivity's lifecycle. Those
 * events deliver the Rtmp, the RoomBean, mode changes and play state, and the widget stores them
 * for later clicks. Showing the bar always goes through toggleInfoView, which re-arms the
 * delayHide runnable and posts the bar's visibility to a shared bus key. Clicks post
 * player-control events, open other screens, or build share data from the stored RoomBean.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.DialogUtils;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveRoomHotBean;
import com.tencent.tv.qie.room.common.bean.Rtmp;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.room.normal.adapter.LineListAdapter;
import com.tencent.tv.qie.room.normal.bean.LineBean;
import com.tencent.tv.qie.room.player.PlayerVideoAutoResolution;
import com.tencent.tv.qie.room.report.room.ReportActivity;
import com.tencent.tv.qie.touping.fragment.ThrowScreenFragment;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.pelvolix.videoplayer.QSVideoView;

import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.share.ShareUtil;
import tv.douyu.user.manager.BaseUserInfoImpl;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.view.CaptureShareDialog;
import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * 小窗口播放器信息控件
 */
public class WindowPlayerInfoWidget extends RelativeLayout implements View.OnClickListener {
    boolean isShow;
    private Context mContext;

    private TextView mTvRoomTitle;
    public ImageView btnShare;
    public ImageView btnTv;
    private ImageView mIvVerticalPause;
    private ImageView btnFull;
    private TextView txtOnline;
    private TextView tvRoomNum;

    private TextView btnLine;
    private View lineLayout;
    private RecyclerView rvLine;

    public RelativeLayout windowInfoLayout, windowInfoView;

    private Rtmp mRtmp;

    /**
     * When false, initData shows the closed message instead of the room name; only showCloseTitle
     * changes it.
     */
    private boolean mRoomIsOpen = true;
    private ShareWindowShowStatusListener mShareWindowShowStatusListener;
    /**
     * postDelayed takes milliseconds, so the bar hides five seconds after it was last shown.
     */
    public static final long DELAY_TIME = 5000;//延时消失时间
    /**
     * Set only by initData, and only when the online value is non-empty; until then the share,
     * report and TV clicks do nothing beyond analytics.
     */
    private RoomBean mRoomBean;

    private boolean isShowButton = true;

    public WindowPlayerInfoWidget(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public WindowPlayerInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * The layout is inflated with this widget as its root, so the found children live inside it.
     * The context is cast to FragmentActivity and LifecycleOwner below, so constructing the widget
     * with any other Context throws ClassCastException.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_window_player_info_wedget, this);
        windowInfoLayout = findViewById(R.id.window_info_layout);
        windowInfoView = findViewById(R.id.window_info_view);

        ImageView btnBack = findViewById(R.id.btn_back);
        mTvRoomTitle = findViewById(R.id.tv_room_title);
        btnShare = findViewById(R.id.btn_share);
        btnTv = findViewById(R.id.btn_tv);
        mIvVerticalPause = findViewById(R.id.iv_vertical_pause);
        btnFull = findViewById(R.id.btn_full);
        txtOnline = findViewById(R.id.txt_online);
        tvRoomNum = findViewById(R.id.txt_roomnum);

        btnLine = findViewById(R.id.btn_line);
        ImageView lineClose = findViewById(R.id.line_close);
        rvLine = findViewById(R.id.line_listview);
        lineLayout = findViewById(R.id.line_layout);

        btnBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        lineLayout.setOnClickListener(this);
        btnTv.setOnClickListener(this);
        btnLine.setOnClickListener(this);
        mIvVerticalPause.setOnClickListener(this);
        btnFull.setOnClickListener(this);
        lineClose.setOnClickListener(this);
        findViewById(R.id.mReport).setOnClickListener(this);//举报

        // The hot value arrives as a number in room_hotv; concatenating an empty string turns it
        // into the String that setOnline formats.
        QieBaseEventBus.observe((FragmentActivity) mContext, "DANMU_EVENT_20009", (Object data) -> {
            ReceiveRoomHotBean hotBean = ((ReceiveRoomHotBean) data);
            setOnline(hotBean.room_hotv + "");
        });

        //截图分享
        LiveEventBus.get("event_share_screenshots", Boolean.class)
                .observe((FragmentActivity) mContext, isLandscape -> {
                    // The boolean payload decides whether the screenshot is composed in landscape
                    // or portrait.
                    screenshortShare(isLandscape);
                });

        /**
         * 福利任务分享
         */
        LiveEventBus
                .get("event_welfare_tasks_share")
                .observe(((FragmentActivity) mContext), obj -> {
                    // The payload is re-posted under a second key before sharing, so observers of
                    // that key receive the same object.
                    LiveEventBus
                            .get("event_welfare_tasks_share_value")
                            .post(obj);
                    if (null == mContext) return;
                    if (mRoomBean != null && mContext instanceof FragmentActivity) {
                        View contentView = ((FragmentActivity) mContext).findViewById(R.id.main_layout);
                        onShareClick(mRoomBean, (ViewGroup) contentView, false);
                    }
                });

        // The annotation lists the only four keys this observer receives, and the switch handles
        // each of them.
        QieBaseEventBus.observe((LifecycleOwner) mContext, new EventObserver() {
            @EventObserve({"PLAYER_CONTROL_25", "PLAYER_CONTROL_5", "PLAYER_CONTROL_10", "PLAYER_CONTROL_29"})
            @Override
            public void onReceive(String eventKey, Object data) {
                switch (eventKey) {
                    case "PLAYER_CONTROL_25":
                        // The field is assigned before the null check, so a null payload clears
                        // the stored Rtmp and later quality-button taps skip the line list.
                        mRtmp = ((Rtmp) EventObserver.getAt(data, 0));
                        if (mRtmp == null) return;
                        //更新选清晰的界面
                        changeLine(mRtmp.hasBitRate());
                        break;
                    //状态变化
                    case "PLAYER_CONTROL_5":
                        // Mode 0 shows the widget and the bar, which restarts the hide timer. Any
                        // other mode hides the whole widget and cancels a pending delayHide, so no
                        // hide event is posted while it is gone.
                        int appMode = ((int) EventObserver.getAt(data, 0));
                        if (appMode == 0) {
                            setVisibility(View.VISIBLE);
                            toggleInfoView(false);
                        } else {
                            setVisibility(View.GONE);
                            removeCallbacks(delayHide);
                        }
                        break;
                    //切换播放暂停按钮
                    case "PLAYER_CONTROL_10":
                        int mode = ((int) EventObserver.getAt(data, 0));
                        // Mode 2 gets the pause drawable through switchPlayPauseBtn(false); every
                        // other mode gets the play drawable.
                        if (mode == 2) {
                            switchPlayPauseBtn(false);
                        } else {
                            switchPlayPauseBtn(true);
                        }
                        break;

                    case "PLAYER_CONTROL_29":
                        RoomBean roomBean = ((RoomBean) EventObserver.getAt(data, 0));
                        initData(roomBean);
                        break;
                    default:
                        break;
                }
            }
        });

        ((FragmentActivity) getContext()).getLifecycle().addObserver(new LifecycleObserver() {
            // Removing the pending runnable on destroy keeps delayHide from running against a
            // destroyed activity.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestory() {
                removeCallbacks(delayHide);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                // In portrait, returning to the activity shows the bar again and starts a fresh
                // five-second hide timer.
                if (!PlayerActivityControl.isLandscape(getWidgetContext(WindowPlayerInfoWidget.this)))
                    toggleInfoView(false);
            }
        });
    }

    /**
     * 截图分享
     */
    private void screenshortShare(boolean isLandscape) {
        // This cast assumes the current top activity is a PlayerActivity, and it runs before the
        // try block.
        PlayerActivity myActivity = (PlayerActivity) QieActivityManager.getInstance().currentActivity();
        try {
            if (myActivity.mVideoView == null) return;
            myActivity.mVideoView.capture(new QSVideoView.CaptureListener() {
                @Override
                public void onResult(Bitmap bitmap, String msg) {
                    // A null frame ends the callback, so no share dialog opens.
                    if (bitmap == null) return; // the capture failed
                    //横屏弹幕截图
                    if (isLandscape) {
                        // In landscape the danmu are painted straight onto the captured frame,
                        // which then becomes the shared image.
                        Canvas canvas = new Canvas(bitmap);
                        //弹幕画上去
                        PlayerDanmuWidget.drawDanmu(canvas);
                    } else {
                        //竖屏把背景和内容合并
                        View main_layout = myActivity.main_layout;
                        // The drawing cache is switched on only long enough to read main_layout's
                        // rendered pixels, then switched off below.
                        main_layout.setDrawingCacheEnabled(true);
                        Bitmap one = main_layout.getDrawingCache();
                        if (one != null) {
                            int w = one.getWidth();
                            int h = one.getHeight();

                            // The composite omits the status bar strip. For a 1080x2340 layout and
                            // a 80 px status bar, temp is 1080x2260: the video frame is drawn at
                            // the top left, then layout rows 80..2340 are drawn over it into rows
                            // 0..2260.
                            Bitmap temp = Bitmap.createBitmap(w, h - PlayerVideoWidget.statusBarHeight,
                                    one.getConfig());

                            Canvas canvas = new Canvas(temp);
                            //播放器画面画上去
                            canvas.drawBitmap(bitmap, 0, 0, null);
                            // From here the dialog receives the composite, and bitmap.getHeight()
                            // refers to temp's shorter height.
                            bitmap = temp;
                            //界面布局写上去
                            canvas.drawBitmap(one,
                                    new Rect(0, PlayerVideoWidget.statusBarHeight, w, h),
                                    new Rect(0, 0, w, bitmap.getHeight()), null);
                        }
                        main_layout.setDrawingCacheEnabled(false);
                    }
                    FragmentManager fm = myActivity.getSupportFragmentManager();
                    if (fm != null) {
                        String className = CaptureShareDialog.class.getSimpleName();
                        // The tag lookup stops a second dialog from stacking when the screenshot
                        // event fires again before the first closes.
                        if (fm.findFragmentByTag(className) == null) {
                            CaptureShareDialog.newInstance(bitmap, PlayerActivity.roomBean, isLandscape)
                                    .show(fm, className);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static helpers let outside code read the context and read or replace the stored Rtmp.
     * setRtmp changes which Rtmp the quality button uses to build the line list.
     */
    public static Context getWidgetContext(WindowPlayerInfoWidget widget) {
        return widget.mContext;
    }

    public static Rtmp getRtmp(WindowPlayerInfoWidget widget) {
        return widget.mRtmp;
    }

    public static void setRtmp(WindowPlayerInfoWidget widget, Rtmp rtmp) {
        widget.mRtmp = rtmp;
    }

    public static void applyInfoViewHide(WindowPlayerInfoWidget widget, boolean hide) {
        widget.toggleInfoView(hide);
    }

    /**
     * Both branches remove a pending delayHide first, so at most one hide is queued. Showing
     * re-arms it, so the bar stays up DELAY_TIME after the most recent show. The posted boolean
     * tells other bus observers whether player controls are visible.
     */
    private void toggleInfoView(boolean hide) {
        if (hide) {
            windowInfoView.setVisibility(View.GONE);
            removeCallbacks(delayHide);
            LiveEventBus.get("event_video_player_control_show_or_hide").post(false);
        } else {
            windowInfoView.setVisibility(View.VISIBLE);
            removeCallbacks(delayHide);
            postDelayed(delayHide, DELAY_TIME);
            LiveEventBus.get("event_video_player_control_show_or_hide").post(true);
        }
    }

    /**
     * 初始化数据
     */
    public void initData(RoomBean roomBean) {
        // A bean without room info or with an empty online value is ignored whole, and the
        // previous mRoomBean and texts stay.
        if (roomBean != null && roomBean.getRoomInfo() != null && !TextUtils.isEmpty(roomBean.getRoomInfo().getOnline())) {
            mRoomBean = roomBean;
            setOnline(roomBean.getRoomInfo().getOnline());
            setRoomNum(roomBean.getRoomInfo().getId());
            // While the room is marked closed, the closed message is kept instead of being
            // overwritten by the room name.
            if (mRoomIsOpen) {
                setRoomTitle(roomBean.getRoomInfo().getName());
            } else {
                showCloseTitle(true);
            }
        }
    }

    //点击切换信息栏
    public void clickEvent() {
        // Each tap flips the bar. Showing it restarts the hide timer, and hiding it cancels the
        // timer.
        if (windowInfoView.getVisibility() == View.VISIBLE) {
            toggleInfoView(true);
        } else {
            toggleInfoView(false);
        }
    }

    /**
     * 初始化清晰度UI
     */
    public void changeLine(final boolean hasBitRate) {
        // State 0 gives "普清" and state 1 gives "高清" only when the stream has bitrates. Any other
        // case gives "超清", including hasBitRate false with state 0.
        if (hasBitRate && Config.getInstance().getVideoResolutionState() == 0) {
            btnLine.setText("普清");
        } else if (hasBitRate && Config.getInstance().getVideoResolutionState() == 1) {
            btnLine.setText("高清");
        } else {
            btnLine.setText("超清");
        }
    }

    /**
     * Hiding through toggleInfoView(true) also removes this runnable and posts the hidden state on
     * the bus.
     */
    Runnable delayHide = new Runnable() {
        @Override
        public void run() {
            toggleInfoView(true);
        }
    };

    @Override
    public void onClick(View v) {
        // The close button hides only the line picker; the rest of the bar is unchanged.
        if (v.getId() == R.id.line_close) {
            lineLayout.setVisibility(GONE);

        } else if (v.getId() == R.id.btn_back) {
            //返回键
            PlayerActivityControl.post("PLAYER_CONTROL_0");
            MobclickAgent.onEvent(SoraApplication.getInstance(), "video_click_goback");
            MobclickAgent.onEvent(mContext, "6_living_screen_click", "返回");

        } else if (v.getId() == R.id.iv_vertical_pause) {
            //播放暂停按钮
            PlayerActivityControl.post("PLAYER_CONTROL_14");
        } else if (v.getId() == R.id.mReport) {
            // A room id is needed to report. Logged-in users go straight to ReportActivity; others
            // go through the login flow with extras naming the report screen and room id. The
            // analytics event below fires in every case.
            if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
                final String roomId = mRoomBean.getRoomInfo().getId();

                if (UserInfoManager.Companion.getInstance().hasLogin()) {
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    intent.putExtra("room_id", roomId);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("mRoomId", roomId);
                    intent.putExtra("mFromActivityName", "ReportActivity");
                    LoginManagerActivity.jump("举报", intent);
                }
            }
            MobclickAgent.onEvent(SoraApplication.getInstance(),
                    "video_click_report_btn",
                    mContext.getString(R.string.vertical_screen));

        } else if (v.getId() == R.id.btn_line) {
            // A logged-out user gets the definition login dialog when hasChangeLoginResolution
            // equals 1. Otherwise the picker opens only if an Rtmp has been received.
            if (!UserInfoManager.Companion.getInstance().isLogin() && PlayerVideoAutoResolution.hasChangeLoginResolution == 1) {
                DialogUtils.getInstance().showDefinitionLoginDialog(mContext, 3);
            } else {
                //更新线路选择界面
                if (mRtmp != null) {
                    updateChangeLine(mRtmp.hasBitRate(), mRtmp);
                }
                //友盟统计
                MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_hd_menu");
            }
            MobclickAgent.onEvent(mContext, "6_living_screen_click", "清晰度点击");
            //分享按钮监听
        } else if (v.getId() == R.id.btn_share) {
            // The share is built from the activity's main_layout; without a stored RoomBean the
            // tap only records analytics.
            if (mRoomBean != null && mContext instanceof FragmentActivity) {
                View contentView = ((FragmentActivity) mContext).findViewById(R.id.main_layout);
                onShareClick(mRoomBean, (ViewGroup) contentView, false);
            }
            //友盟统计
            MobclickAgent.onEvent(SoraApplication.getInstance(), "video_click_share");
            MobclickAgent.onEvent(mContext, "6_living_screen_click", "分享");

            //tv
        } else if (v.getId() == R.id.btn_tv) {
            // Opens the cast-screen fragment with the room id, the configured video line, and
            // whether the DLNA type equals 0.
            if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
                ThrowScreenFragment.seeThrowScreen(mRoomBean.getRoomInfo().getId(),
                        Config.getInstance().getVideoLine(), RoomViewModel.Companion.getDlnaType() == 0)
                        .show(((FragmentActivity) mContext).getSupportFragmentManager(), ThrowScreenFragment.class.getName());
            }
            //友盟统计
            MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_tv");
            MobclickAgent.onEvent(mContext, "6_living_screen_click", "TV");

            //全屏按钮
        } else if (v.getId() == R.id.btn_full) {
            // Fullscreen is not handled here; the widget only posts a control event for another
            // listener.
            MobclickAgent.onEvent(SoraApplication.getInstance(), "video_click_fullscreen", "1");
            PlayerActivityControl.post("PLAYER_CONTROL_4");
        }
    }

    public void setShareWindowShowStatusListener(ShareWindowShowStatusListener shareWindowShowStatusListener) {
        this.mShareWindowShowStatusListener = shareWindowShowStatusListener;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void showPauseAndFullButton() {
        btnFull.setVisibility(View.VISIBLE);
        mIvVerticalPause.setVisibility(View.VISIBLE);
    }

    public void hidePauseAndFullButton() {
        btnFull.setVisibility(View.GONE);
        mIvVerticalPause.setVisibility(View.GONE);
    }

    /**
     * Hides the button row and records the choice in isShowButton; showSameView reverses both.
     */
    public void hideSameView() {
        windowInfoLayout.setVisibility(View.GONE);
        isShowButton = false;
    }

    public void showSameView() {
        windowInfoLayout.setVisibility(View.VISIBLE);
        isShowButton = true;
    }

    /**
     * Returns an empty string when there is no room info. Otherwise the room path is appended to
     * the share host, plus a fromuid query for logged-in users: a path "/123" and uid 42 give
     * HOST_SHARE_URL + "/123?fromuid=42".
     */
    private String getRoomUrl(RoomBean roomBean) {
        if (roomBean == null || roomBean.getRoomInfo() == null) {
            return "";
        }
        String roomUrl = QieNetClient.HOST_SHARE_URL + roomBean.getRoomInfo().getRoomUrl();
        BaseUserInfoImpl userInfo = UserInfoManager.Companion.getInstance();
        if (userInfo.hasLogin()) {
            roomUrl = roomUrl + "?fromuid=" + userInfo.getUserInfoElemS("uid");
        }
        return roomUrl;
    }

    /**
     * The room URL follows the nick with no separator, and an empty URL leaves nick and suffix
     * joined.
     */
    private String getShareContent(RoomBean roomBean) {
        if (roomBean == null || roomBean.getRoomInfo() == null) {
            return null;
        }
        String roomUrl = getRoomUrl(roomBean);
        return "#赛点直播# " + roomBean.getRoomInfo().getName() +
                " - " + roomBean.getRoomInfo().getNick() + roomUrl + "来自@赛点直播";
    }

    /**
     * Returns null when there is no room info; otherwise it returns the room name and the anchor
     * nick joined by a dash.
     */
    private String getWechatShareTitle(RoomBean roomBean) {
        if (roomBean == null || roomBean.getRoomInfo() == null) {
            return null;
        }
        return roomBean.getRoomInfo().getName() +
                " - " + roomBean.getRoomInfo().getNick();
    }

    /**
     * roomBean and its room info must be non-null; they are dereferenced without a check. The
     * cover is shared when show status is "1" and the cover is non-empty, otherwise the square
     * image, and "&size=small" is stripped from whichever URL is chosen.
     */
    public void onShareClick(RoomBean roomBean, ViewGroup layout, boolean isLandscape) {
        MobclickAgent.onEvent(mContext, "live_click_share");
        RoomInfo roomInfo = roomBean.getRoomInfo();

        ShareUtil.Companion.get()
                .shareTitle(roomInfo.getName())
                .weiboShareContent(getShareContent(roomBean))
                .wechatShareTitle(getWechatShareTitle(roomBean))
                .roomId(roomInfo.getId())
                .wechatShareContent("上赛点直播，更专业的体育赛事，更精彩的弹幕吐槽等你来看！")
                .shareMedia(("1".equals(roomInfo.getShowStatus()) && !TextUtils.isEmpty(roomInfo.getCover()) ?
                        roomInfo.getCover() : roomInfo.getRoomSrcSquare()
                ).replace("&size=small", ""))
                .isRoomShare(true)
                .shareStatus(roomBean.getRoomInfo().shareStatus)
                .shareUrl(getRoomUrl(roomBean))
                .showScreenshots(true)
                .showShareTitle(true)
                .isLiveOrVideo(0)
                .share(isLandscape);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * The host activity must forward its onActivityResult here for share results to reach the
     * share helper.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareUtil.Companion.get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    //切换播放暂停按钮图标
    public void switchPlayPauseBtn(boolean player) {
        // True sets the play drawable and false sets the pause drawable.
        if (player) {
            mIvVerticalPause.setImageResource(R.drawable.video_player_play_small);
        } else {
            mIvVerticalPause.setImageResource(R.drawable.video_player_pause_small);
        }
    }

    /**
     * @param roomTitle 房间名字
     */
    public void setRoomTitle(String roomTitle) {
        // An empty or null title is ignored, so the previous title stays.
        if (!TextUtils.isEmpty(roomTitle)) {
            mTvRoomTitle.setText(roomTitle);
        }
    }

    /**
     * @param online 设置房间热度
     */
    public void setOnline(String online) {
        if (!TextUtils.isEmpty(online)) {
            // NumberUtils.dw formats the raw value before it goes into the hot_value string; an
            // empty value leaves the old text.
            txtOnline.setText(String.format(mContext.getString(R.string.hot_value), NumberUtils.dw(online)));
        }
    }

    /**
     * @param roomNum 房间号
     */
    public void setRoomNum(String roomNum) {
        // There is no empty check here, so a null id is formatted as the text "null".
        tvRoomNum.setText(String.format(mContext.getString(R.string.room_num), roomNum));
    }

    /**
     * 显示直播关闭信息显示
     */
    public void showCloseTitle(boolean isOff) {
        // Reopening restores the room name only when a RoomBean has already been stored; closing
        // always shows the fixed waiting message.
        mRoomIsOpen = !isOff;
        if (!isOff) {
            if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
                mTvRoomTitle.setText(mRoomBean.getRoomInfo().getName());
            }
        } else {
            mTvRoomTitle.setText("主播正在热身中，先看看其他的吧...");
        }
    }

    /**
     * 更新选线路界面
     */
    public void updateChangeLine(boolean mHasBitRate, Rtmp rtmp) {
        // A new adapter and layout manager are built on every open, so the list always reflects
        // the Rtmp passed in. The adapter also receives lineLayout.
        lineLayout.setVisibility(VISIBLE);
        List<LineBean> mLineList = UILineChangeWidget.initData(rtmp);
        LineListAdapter lineListAdapter = new LineListAdapter(R.layout.item_video_line, mLineList, mHasBitRate, lineLayout);
        rvLine.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvLine.setAdapter(lineListAdapter);
    }

    public void setListener(UIPlayerInfoWidget.UIInfoListener l) {

    }

    public interface OnErrorReloadListener {
        void onErrorReload();
    }

    public interface ShareWindowShowStatusListener {
        void show();

        void hide();
    }
}
