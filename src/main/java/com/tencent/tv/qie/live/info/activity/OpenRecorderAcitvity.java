/*
 * Runs the screen where a broadcaster checks and edits room settings and then starts a live
 * stream. onCreate sets the layout and registers one share callback. Unless the application class
 * is QieApplication, it also checks login and runtime permissions, then asks RecorderViewModel for
 * room info. The LiveData observer stores the result in mRoomBean, and updateRoomInfo fills the
 * views from it; LiveEventBus and greenrobot EventBus refresh events repeat that fetch. The start
 * button checks network, room name and type. If a share box is ticked, the stream starts only
 * after the share completes. Otherwise openLive checks the category, camera and microphone
 * permissions, and overlay permission for source type 5, then hands showStyle, mVideoSourceType
 * and the pay flag to OpenLiveController.
 */
package com.tencent.tv.qie.live.info.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.litesuits.common.utils.HandlerUtil;
import com.welvebex.base.SHARE_MEDIA;
import com.welvebex.base.inter.AbstractThirdBaseInterface;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qie.voiceroom.view.VoiceRoomFloatWinfowServices;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.live.OpenLiveController;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.info.RecorderViewModel;
import com.tencent.tv.qie.live.info.dialog.RecorderModelSelectDialog;
import com.tencent.tv.qie.live.info.fragment.RecorderPayLiveSelectDialog;
import com.tencent.tv.qie.live.info.fragment.RecorderVideoSourceSelectDialog;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.room.model.bean.AnchorLevel;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.AnchorLevelUtils;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;

import tv.douyu.base.BaseCallback;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.UtilsKt;
import tv.douyu.share.ShareData;
import tv.douyu.share.ThirdShareManager;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.dialog.RecorderChatLevelDialog;
import tv.douyu.view.eventbus.RefreshRoomInfoEvent;

/**
 * 创建直播
 */
@Route(path = "/recorder/open_record")
public class OpenRecorderAcitvity extends SoraActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    TextView mTvNickName;
    TextView mTvRoomId;
    TextView mTvFollowNum;
    LinearLayout mLlRank;
    TextView mTvRoomName;
    LinearLayout mLlRoomName;
    TextView mTvLiveType;
    LinearLayout mLlRoomType;
    TextView tvLiveModel;
    LinearLayout llRoomModel;
    TextView tvLiveVideoSource;
    LinearLayout llRoomVideoSource;
    View viewLine;
    TextView mTvFangyan;
    LinearLayout mLlFangyan;
    LinearLayout mLlSetting;
    TextView mTvChatLevel;
    LinearLayout mLlChatLevel;
    TextView mTvShouldPay;
    LinearLayout mLlPayLive;
    View mLine1;
    TextView mTvEditable;
    LinearLayout mLlPaySetting;
    View mLine2;
    CheckBox mCbWechat;
    CheckBox mCbCircle;
    CheckBox mCbQq;
    CheckBox mCbQzone;
    CheckBox mCbSina;
    SimpleDraweeView mIvAvatar;

    ImageView ivAnchorCurrentLevel;
    ProgressBar anchorLevelProgressBar;
    TextView tvAnchorLevelPercent;
    ImageView ivAnchorNextLevel;
    View anchorLevelDetailView;
    Button mTvOpenLive;
    LinearLayout containerLl;
    private List<CheckBox> mCheckBoxes;

    private RoomBean mRoomBean;
    private ShareAction mShareAction;
    private UMShareAPI mUmShareAPI;
    private EventBus mEventBus;
    /**
     * Share target picked by the checkboxes; null means start without sharing, and any unticked
     * box resets it to null.
     */
    private SHARE_MEDIA mMEDIA;
    /**
     * Mode sent to OpenLiveController: "1" for landscape, "2" for portrait, set by updateRoomInfo
     * or updateRoomModel.
     */
    private String showStyle = "1"; // 默认横屏
    private ToastUtils mToastUtils;
    private MediaProjectionManager mediaProjectionManager;

    private RecorderViewModel recorderViewModel;
    //分享链接
    private String mShareUrl;

    /**
     * Copied from room info in refreshPayUi and forwarded to the pay settings screen.
     */
    private boolean paySetEditable;

    /**
     * Set by the video source dialog and reset to 0 by updateRoomInfo when showStyle is not 1; the
     * value 5 makes openRecorderActivity require overlay permission.
     */
    private int mVideoSourceType = 0; //直播视频源类型，0为摄像机来源

    /**
     * Registers with greenrobot EventBus so onEventMainThread receives RefreshRoomInfoEvent;
     * onDestroy undoes this registration.
     */
    @Override
    public void initData() {
        mToastUtils = ToastUtils.getInstance();
        mUmShareAPI = UMShareAPI.get(this);
        mShareAction = new ShareAction(this);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        initViewModel();
    }

    @Override
    public void initView() {
        // Views must be bound before they go into mCheckBoxes; list order fixes the indices used
        // by setUnchecked: 0 WeChat, 1 moments, 2 QQ, 3 Qzone, 4 Weibo.
        initViews();
        mCheckBoxes = new ArrayList<>();
        mCheckBoxes.add(mCbWechat);
        mCheckBoxes.add(mCbCircle);
        mCheckBoxes.add(mCbQq);
        mCheckBoxes.add(mCbQzone);
        mCheckBoxes.add(mCbSina);

        mCbWechat.setOnCheckedChangeListener(this);
        mCbCircle.setOnCheckedChangeListener(this);
        mCbQq.setOnCheckedChangeListener(this);
        mCbQzone.setOnCheckedChangeListener(this);
        mCbSina.setOnCheckedChangeListener(this);

        // The fangyan, pay live, pay setting and level detail views get their click listener only
        // here; the rest were already set in initViews and are simply set again.
        mLlRoomName.setOnClickListener(this);
        llRoomModel.setOnClickListener(this);
        mLlRoomType.setOnClickListener(this);
        mLlFangyan.setOnClickListener(this);
        mLlChatLevel.setOnClickListener(this);
        mLlPayLive.setOnClickListener(this);
        mLlPaySetting.setOnClickListener(this);
        anchorLevelDetailView.setOnClickListener(this);
    }

    @Override
    public void setToolBarInfo() {
        super.setToolBarInfo();

    }

    /**
     * Makes the five boxes act like a radio group that can also be all off: for position 2 (QQ)
     * boxes 0, 1, 3 and 4 are unticked.
     */
    private void setUnchecked(int position) {
        for (int i = 0; i < mCheckBoxes.size(); i++) {
            if (i != position) {
                // Unticking a box that is already off fires no listener, so only the previously
                // ticked box reports a change.
                mCheckBoxes.get(i).setChecked(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can finish shares made through other apps; the
        // overlay settings result with OVERLAY_PERMISSION_CODE also arrives here and gets no
        // handling of its own.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only onComplete starts the stream; cancel and errors just toast, so a failed share leaves
     * the user on this screen, and denied does nothing.
     */
    private void registerShareInterface() {
        ThirdShareManager.Companion.getInstance().registerThirdShareInterface(new AbstractThirdBaseInterface() {
            @Override
            public void onComplete(@NonNull SHARE_MEDIA shareMedia, @NonNull Map<String, String> map) {
                // Posted to the UI thread so openLive and the toast run there whichever thread
                // delivers the callback.
                HandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openLive();
                        ToastUtils.getInstance().toast(getContext().getString(R.string.share_success));
                    }
                });
            }

            @Override
            public void onCancel(@NonNull SHARE_MEDIA shareMedia) {
                ToastUtils.getInstance().toast(getContext().getString(com.umeng_social_sdk_res_lib.R.string.share_cancel));
            }

            @Override
            public void onError(@NonNull SHARE_MEDIA shareMedia) {
                ToastUtils.getInstance().toast(getContext().getString(com.umeng_social_sdk_res_lib.R.string.share_fail));
            }

            @Override
            public void otherError(@NonNull SHARE_MEDIA shareMedia) {
                ToastUtils.getInstance().toast(getContext().getString(com.umeng_social_sdk_res_lib.R.string.share_fail));
            }

            @Override
            public void denied(@NonNull SHARE_MEDIA shareMedia) {}
        });
    }

    @SensorsDataInstrumented
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Maps the box id to a share target. Example: with WeChat ticked, ticking QQ calls
        // setUnchecked(2), which unticks WeChat and fires this method with false (mMEDIA becomes
        // null), and then mMEDIA is set to QQ.
        int i = buttonView.getId();
        if (i == R.id.cb_wechat) {
            if (isChecked) {
                // Must come before the assignment below, or the unticking callbacks would reset
                // mMEDIA to null after it is set.
                setUnchecked(0);
                mMEDIA = SHARE_MEDIA.WEIXIN;
            } else {
                mMEDIA = null;
                //关闭微信分享的判断
            }
        } else if (i == R.id.cb_circle) {
            if (isChecked) {
                setUnchecked(1);
                mMEDIA = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else {
                mMEDIA = null;
            }

        } else if (i == R.id.cb_qq) {
            if (isChecked) {
                setUnchecked(2);
                mMEDIA = SHARE_MEDIA.QQ;
            } else {
                mMEDIA = null;
            }

        } else if (i == R.id.cb_qzone) {
            if (isChecked) {
                setUnchecked(3);
                mMEDIA = SHARE_MEDIA.QZONE;
            } else {
                mMEDIA = null;
            }

        } else if (i == R.id.cb_sina) {
            if (isChecked) {
                setUnchecked(4);
                mMEDIA = SHARE_MEDIA.SINA;
            } else {
                mMEDIA = null;
            }

        }

        // Reports the click to Sensors analytics for every box, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * Binds every view by id; updateRoomInfo and the click handlers assume this has run.
     */
    private void initViews() {
        mIvAvatar = findViewById(R.id.iv_avatar);


        mTvNickName = findViewById(R.id.tv_nick_name);
        mTvRoomId = findViewById(R.id.tv_room_id);
        mTvFollowNum = findViewById(R.id.tv_follow_num);
        ivAnchorCurrentLevel = findViewById(R.id.iv_anchor_current_level);
        anchorLevelProgressBar = findViewById(R.id.pb_anchor_level);
        tvAnchorLevelPercent = findViewById(R.id.tv_anchor_level_percent);
        ivAnchorNextLevel = findViewById(R.id.iv_anchor_next_level);
        anchorLevelDetailView = findViewById(R.id.view_anchor_level_detail);
        mLlRank = findViewById(R.id.ll_rank);
        mLlRank.setOnClickListener(this);
        mTvRoomName = findViewById(R.id.tv_room_name);
        mLlRoomName = findViewById(R.id.ll_room_name);
        mLlRoomName.setOnClickListener(this);
        mTvLiveType = findViewById(R.id.tv_live_type);
        mLlRoomType = findViewById(R.id.ll_room_type);
        mLlRoomType.setOnClickListener(this);
        tvLiveModel = findViewById(R.id.tv_live_model);
        llRoomModel = findViewById(R.id.ll_room_model);
        llRoomModel.setOnClickListener(this);

        //视频来源
        tvLiveVideoSource = findViewById(R.id.tv_live_video_source);
        llRoomVideoSource = findViewById(R.id.ll_room_video_source);
        llRoomVideoSource.setOnClickListener(this);

        viewLine = findViewById(R.id.view_line);
        mTvFangyan = findViewById(R.id.tv_fangyan);
        mLlFangyan = findViewById(R.id.ll_fangyan);
        mLlSetting = findViewById(R.id.ll_setting);
        mLlSetting.setOnClickListener(this);
        mTvChatLevel = findViewById(R.id.tv_chat_level);
        mLlChatLevel = findViewById(R.id.ll_chat_level);
        mLlChatLevel.setOnClickListener(this);
        mTvShouldPay = findViewById(R.id.tv_should_pay);
        mLlPayLive = findViewById(R.id.ll_pay_live);
        mLine1 = findViewById(R.id.line1);
        mTvEditable = findViewById(R.id.tv_editable);
        mLlPaySetting = findViewById(R.id.ll_pay_setting);
        mLine2 = findViewById(R.id.line2);
        mCbWechat = findViewById(R.id.cb_wechat);
        mCbCircle = findViewById(R.id.cb_circle);
        mCbQq = findViewById(R.id.cb_qq);
        mCbQzone = findViewById(R.id.cb_qzone);
        mCbSina = findViewById(R.id.cb_sina);
        mTvOpenLive = findViewById(R.id.tv_open_live);
        mTvOpenLive.setOnClickListener(this);
        containerLl = findViewById(R.id.container_ll);
    }

    /**
     * The ViewModel is fetched once and reused; the observer is tied to this activity's lifecycle.
     */
    private void initViewModel() {
        if (recorderViewModel == null) {
            recorderViewModel = ViewModelProviders.of(this).get(RecorderViewModel.class);
        }
        recorderViewModel.getMyRoomInfoBean().observe(this, result -> {
            if (result != null) {
                // Only error code 0 updates the screen; a failed result leaves the previous
                // mRoomBean and views unchanged.
                if (result.getError() == 0) { //success
                    // Stored before updateRoomInfo because that method, loadAvatar and
                    // updateRoomModel read mRoomBean rather than their argument.
                    mRoomBean = result.getData();
                    updateRoomInfo(result.getData());
                }
            }
        });

        // Any post to this key triggers a fresh room info fetch while the activity is observing.
        LiveEventBus
                .get("event_refresh_recorder_info").observe(this, o -> {
            getMyRoomInfo(); //刷新主播信息
        });
    }

    //请求主播信息
    private void getMyRoomInfo() {
        // The result comes back through the getMyRoomInfoBean observer set up in initViewModel.
        recorderViewModel.getMyRoomInfo();
    }

    /**
     * Does nothing when the bean or its room info is null, so views keep their earlier text.
     */
    private void updateRoomInfo(RoomBean bean) {
        if (bean != null && bean.getRoomInfo() != null) {
            RoomInfo roomInfo = bean.getRoomInfo();
            mTvNickName.setText(roomInfo.getNick());
            mTvRoomId.setText(String.format(getString(R.string.recorder_live_room_id), roomInfo.getId()));
            mTvFollowNum.setText(String.format(getString(R.string.recorder_live_fans), roomInfo.getFans()));

            //设置等级
            AnchorLevel anchorLevel = mRoomBean.getRoomInfo().getAnchorLevel();
            if (anchorLevel != null) {
                int currentLevelDrawable = AnchorLevelUtils.Companion.getAnchorLevelDrawable(getContext(), anchorLevel.getCurrentLevel());
                ivAnchorCurrentLevel.setImageResource(currentLevelDrawable);
                // The next level icon is one above the current one, capped at 50. Example: level
                // 12 shows 12 and 13; level 50 gives 51, which is capped, so both icons show 50.
                int currentLevel = anchorLevel.getCurrentLevel() + 1;
                if (currentLevel > 50) {
                    currentLevel = 50;
                }
                int drawable = AnchorLevelUtils.Companion.getAnchorLevelDrawable(getContext(), currentLevel);
                ivAnchorNextLevel.setImageResource(drawable);

                int currentExp = anchorLevel.getCurrentExp();
                int totalExp = anchorLevel.getTotalExp();

                // Fills the string template with current and total experience.
                tvAnchorLevelPercent.setText(String.format(getString(R.string.recorder_anchor_level_progress_bar_exp), currentExp, totalExp));

                int progressDrawable = AnchorLevelUtils.Companion.getAnchorLevelProgressBarDrawable(getContext(), anchorLevel.getCurrentLevel());
                anchorLevelProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), progressDrawable));
                // Max is set before progress because ProgressBar clamps progress to the current
                // max. With an old max of 100, setting 350 first would be stored as 100.
                anchorLevelProgressBar.setMax(totalExp);
                anchorLevelProgressBar.setProgress(currentExp);
            }

            //直播模式
            if (roomInfo.getRoomStyle().customShowStyle == 1) {
                updateRoomModel(roomInfo.getRoomStyle().showStyle);
            } else {
                showStyle = "1";
                llRoomModel.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }

            // With no room name, a default built from the nickname is shown, and goModifyRoomName
            // later passes that text on.
            if (TextUtils.isEmpty(roomInfo.getName())) {
                mTvRoomName.setText(String.format(getString(R.string.recorder_live_room_name), roomInfo.getNick()));
            } else {
                mTvRoomName.setText(roomInfo.getName());
            }
            // Type text: both names use the combined template, only a game name shows that name,
            // and neither shows a prompt to set the type.
            if (TextUtils.isEmpty(roomInfo.getChildName()) || TextUtils.isEmpty(roomInfo.getGameName())) {
                //展示一级栏目
                if (!TextUtils.isEmpty(roomInfo.getGameName())) {
                    //展示一级栏目
                    mTvLiveType.setText(roomInfo.getGameName());
                } else {
                    mTvLiveType.setText(getString(R.string.recorder_set_live_mode));
                }
            } else {
                mTvLiveType.setText(String.format(getString(R.string.recorder_live_room_type), roomInfo.getGameName(), roomInfo.getChildName()));
            }
            mTvFangyan.setText(roomInfo.getFangyan());
            // A level of "0" leaves the chat level text as it was.
            if (roomInfo.getUserChatLevel() != null && !"0".equals(roomInfo.getUserChatLevel().getRoom_level())) {
                mTvChatLevel.setText(String.format(getString(R.string.recorder_live_room_chat_level), roomInfo.getUserChatLevel().getRoom_level()));
            }
            // Runs after updateRoomModel, so the pay row visibility set here overrides what
            // updateRoomModel set.
            refreshPayUi(roomInfo);
            loadAvatar();


            //根据数据判断显示样式
            if (roomInfo.getRoomStyle().showStyle == 1) {
                llRoomVideoSource.setVisibility(View.VISIBLE);
                tvLiveVideoSource.setText(isVideoSourceCamera() ? getString(R.string.recorder_live_video_source_camera) : getString(R.string.recorder_live_video_source_screen));
            } else {
                llRoomVideoSource.setVisibility(View.GONE);
                mVideoSourceType = 0;
            }
        }
    }

    private void loadAvatar() {
        if (mIvAvatar != null) {
            // The avatar URL is built from the owner uid, not from the bean passed to
            // updateRoomInfo.
            String url = QieNetClient.getUserAvatar(mRoomBean.getRoomInfo().getOwner_uid());
            mIvAvatar.setImageURI(url);
        }
    }

    /**
     * Pay rows appear only when the room has pay rights and showStyle is 1. The switch status
     * decides "是" (yes) with the settings row shown, or "否" (no) with it hidden. When not
     * editable, the row is disabled and the text is prefixed with a note that it cannot be changed
     * now.
     */
    private void refreshPayUi(RoomInfo bean) {
        paySetEditable = bean.paySetEditable;
        if (bean.hasPayRight && bean.getRoomStyle().showStyle == 1) {
            mLlPaySetting.setVisibility(View.VISIBLE);
            mLlPayLive.setVisibility(View.VISIBLE);
            mLine1.setVisibility(View.VISIBLE);
            mLine2.setVisibility(View.VISIBLE);
            if (bean.paySwithcStatus) {
                mLlPaySetting.setVisibility(View.VISIBLE);
                mLine2.setVisibility(View.VISIBLE);
                if (bean.paySetEditable) {
                    // The editable hint is cleared only in the editable and switched-on case.
                    mTvEditable.setText("");
                    mLlPayLive.setEnabled(true);
                    mTvShouldPay.setText("是");
                } else {
                    mLlPayLive.setEnabled(false);
                    mTvShouldPay.setText("(当前不可更改)是");
                }

            } else {
                mLlPaySetting.setVisibility(View.GONE);
                mLine2.setVisibility(View.GONE);
                if (bean.paySetEditable) {
                    mLlPayLive.setEnabled(true);
                    mTvShouldPay.setText("否");
                } else {
                    mLlPayLive.setEnabled(false);
                    mTvShouldPay.setText("(当前不可更改)否");
                }
            }
        } else {
            mLlPayLive.setVisibility(View.GONE);
            mLlPaySetting.setVisibility(View.GONE);
            mLine1.setVisibility(View.GONE);
            mLine2.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the mode row and maps 1 to landscape "1" with pay rows shown, and any other value to
     * portrait "2" with pay rows hidden.
     */
    private void updateRoomModel(int showStyle) {
        llRoomModel.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);
        if (showStyle == 1) {
            this.showStyle = "1";
            //横屏
            tvLiveModel.setText(getString(R.string.recorder_screen_landscape));
            //设置付费的可视可操作
            mLlPaySetting.setVisibility(View.VISIBLE);
            mLlPayLive.setVisibility(View.VISIBLE);
            mLine1.setVisibility(View.VISIBLE);
            mLine2.setVisibility(View.VISIBLE);
        } else {
            this.showStyle = "2";
            //竖屏
            tvLiveModel.setText(getString(R.string.recorder_screen_portrait));
            //设置付费的可视可操作
            mLlPaySetting.setVisibility(View.GONE);
            mLlPayLive.setVisibility(View.GONE);
            mLine1.setVisibility(View.GONE);
            mLine2.setVisibility(View.GONE);
            // The toast warns that starting in portrait will not allow paid viewing; it appears
            // only when the pay setting is not editable.
            if (!mRoomBean.getRoomInfo().paySetEditable) {
                mToastUtils.toast("竖屏开播将无法进行付费");
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; every path ends at the tracking call at the bottom
        // except the offline settings branch, which tracks before returning early.
        int i = v.getId();
        if (i == R.id.ll_room_name) {
            goModifyRoomName();

        } else if (i == R.id.ll_chat_level) {
            // The chat level dialog needs the select range, so the click is ignored until room
            // info with a range has loaded.
            if (mRoomBean != null && mRoomBean.getRoomInfo() != null
                    && mRoomBean.getRoomInfo().getUserChatLevel() != null
                    && mRoomBean.getRoomInfo().getUserChatLevel().getSelect_range() != null) {
                new RecorderChatLevelDialog.Builder(this, mRoomBean.getRoomInfo().getUserChatLevel().getSelect_range(), 1).create().show();
            }

        } else if (i == R.id.ll_fangyan) {
            if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
                Intent intent = new Intent(this, RecorderModifyFangyanActivity.class);
                intent.putExtra("fangyan", mRoomBean.getRoomInfo().getFangyan());
                startActivity(intent);
            }

        } else if (i == R.id.ll_room_type) {
            goModifyType();

        } else if (i == R.id.ll_setting) {
            MobclickAgent.onEvent(this, "openlive_set_click");
            if (!SoraApplication.getInstance().isNetworkAvailable()) {
                showNetworkToast();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            startActivity(new Intent(this, RecorderSettingActivity.class));

        } else if (i == R.id.tv_open_live) {
            // Checks run in order: network, room name text, type text, then the share choice.
            // Example: offline with a name set shows only the network toast.
            if (!SoraApplication.getInstance().isNetworkAvailable()) {
                showNetworkToast();
            } else if (TextUtils.isEmpty(mTvRoomName.getText())) {
                mToastUtils.toast(getString(R.string.please_set_room_name));
            } else if (TextUtils.isEmpty(mTvLiveType.getText())) {
                mToastUtils.toast(getString(R.string.please_set_recorder_type));
            } else if (mMEDIA != null) {
                //先分享，分享成功后开播
                share(mMEDIA);
            } else {
                MobclickAgent.onEvent(this, "openlive_share_none_open");
                openLive();
            }

        } else if (i == R.id.ll_rank) {
            if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
                Intent intent = new Intent(this, RecorderRankActivity.class);
                intent.putExtra("room_id", mRoomBean.getRoomInfo().getId());
                startActivity(intent);
            }
        } else if (i == R.id.ll_room_model) {
            // A mode change is not applied locally; the listener refetches room info, and
            // updateRoomInfo redraws the mode and pay rows.
            RecorderModelSelectDialog dialog = new RecorderModelSelectDialog();
            dialog.setModelSelectListener(showStyle -> {
                //直播模式发生改变
                getMyRoomInfo();
            });
            //弹窗之前，拼凑cate参数
            if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("cid", mRoomBean.getRoomInfo().getCateID());
                bundle.putString("show_style", String.valueOf(mRoomBean.getRoomInfo().getRoomStyle().showStyle));
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "select_recorder_model");
            }
        } else if (i == R.id.ll_pay_live) {
            // The choice is shown at once in the text and settings row visibility.
            RecorderPayLiveSelectDialog dialog = new RecorderPayLiveSelectDialog();
            dialog.setModelSelectListener(new RecorderPayLiveSelectDialog.ModelSelectListener() {
                @Override
                public void onModelSelect(int style) {
                    mTvShouldPay.setText(style == 1 ? "是" : "否");
                    mLlPaySetting.setVisibility(style == 1 ? View.VISIBLE : View.GONE);
                }
            });
            Bundle bundle = new Bundle();
            // The dialog receives 1 when the pay switch is on and 2 when it is off.
            bundle.putInt("current_model", mRoomBean.getRoomInfo().paySwithcStatus ? 1 : 2);
            bundle.putString("room_id", mRoomBean.getRoomInfo().getId());
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "recorder_pay_live_select");
        } else if (i == R.id.ll_pay_setting) {
            Bundle bundle = new Bundle();
            bundle.putString("room_id", mRoomBean.getRoomInfo().getId());
            bundle.putBoolean("paySetEditable", paySetEditable);
            readyGo(RecorderPaySettingActivity.class, bundle);

            //视频来源选择
        } else if (i == R.id.ll_room_video_source) {
            RecorderVideoSourceSelectDialog recorderVideoSourceSelectDialog = RecorderVideoSourceSelectDialog.Companion.newInstance();
            // The chosen source type is stored for gotoLiveController, and the label is switched
            // between camera and screen.
            recorderVideoSourceSelectDialog.setVideoSourceSelectListener(currentVideoType -> {
                mVideoSourceType = currentVideoType;
                tvLiveVideoSource.setText(isVideoSourceCamera() ? getString(R.string.recorder_live_video_source_camera) : getString(R.string.recorder_live_video_source_screen));
            });
            recorderVideoSourceSelectDialog.show(getSupportFragmentManager(), "select_recorder_video_source");
        } else if (i == R.id.view_anchor_level_detail) {
            // Opens the anchor level web page through ARouter with sharing turned off.
            ARouter.getInstance().build("/app/recoweb").withString("url", QieNetClient.BASE_H5_URL + "/promotion/2021/anchorlevel").withBoolean("share", false).navigation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //是否是摄像机来源
    public boolean isVideoSourceCamera() {
        // Only type 0 counts as camera; every other value is labelled as screen.
        return mVideoSourceType == 0;
    }

    private void gotoLiveController() {
        // Uses the activity-scoped OpenLiveController and passes the pay flag as 1 when the switch
        // is on and 0 when it is off.
        ViewModelProviders.of(this).get(OpenLiveController.class).openNormalLive(OpenRecorderAcitvity.this, showStyle, mVideoSourceType, mRoomBean.getRoomInfo().paySwithcStatus ? 1 : 0);
    }

    /**
     * Blocks when offline; otherwise each category field goes into the intent only when non-empty,
     * so the next screen sees a missing extra instead of an empty string.
     */
    private void goModifyType() {
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            showNetworkToast();
            return;
        }

        Intent intent = new Intent(this, RecorderModifyTypeActivity.class);
        if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
            RoomInfo roomInfo = mRoomBean.getRoomInfo();
            if (!TextUtils.isEmpty(roomInfo.getGameName())) {
                intent.putExtra("tag_name", roomInfo.getGameName());
            }
            if (!TextUtils.isEmpty(roomInfo.getCateID())) {
                intent.putExtra("tag_id", roomInfo.getCateID());
            }
            if (!TextUtils.isEmpty(roomInfo.getChildId())) {
                intent.putExtra("child_id", roomInfo.getChildId());
            }
            if (!TextUtils.isEmpty(roomInfo.getChildName())) {
                intent.putExtra("child_name", roomInfo.getChildName());
            }
        }
        startActivity(intent);
    }

    /**
     * Offline shows a toast; without room info the click does nothing.
     */
    private void goModifyRoomName() {

        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            showNetworkToast();
            return;
        }
        if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
            Intent intent = new Intent(this, RecorderModifyRoomNameActivity.class);
            // Sends the text on screen, which may be the nickname-based default rather than a
            // saved name.
            intent.putExtra("room_name", mTvRoomName.getText().toString());
            intent.putExtra("room_id", mRoomBean.getRoomInfo().getId());
            startActivity(intent);
        }
    }

    private void showNetworkToast() {
        mToastUtils.toast(R.string.recorder_no_network);
    }

    /**
     * Builds share data from room info and passes it to ThirdShareManager; with no room info
     * nothing is shared and the stream never starts from this click.
     */
    private void startShare(SHARE_MEDIA mMEDIA) {
        if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
            String avatarUrl = QieNetClient.getUserAvatar(mRoomBean.getRoomInfo().getOwner_uid());
            // mShareUrl must be set before getWeiboShareContent runs below, because that text
            // embeds it. Example: room id 123 gives HOST_SHARE_URL + "/123".
            mShareUrl = QieNetClient.HOST_SHARE_URL + "/" + mRoomBean.getRoomInfo().getId();

            ShareData shareData = new ShareData();
            shareData.shareMedia = avatarUrl;
            shareData.shareTitle = getShareTitle();
            // Moments uses the "is live now" text as its title; other targets use the invitation
            // title.
            if (mMEDIA == SHARE_MEDIA.WEIXIN_CIRCLE) {
                shareData.shareTitle = getShareContent();
            } else {
                shareData.shareTitle = getShareTitle();
            }
            shareData.shareUrl = mShareUrl;
            shareData.wechatShareTitle = getShareTitle();
            shareData.wechatShareContent = getShareContent();
            shareData.weiboShareContent = getWeiboShareContent();

            ThirdShareManager.Companion.getInstance().shareStart(mMEDIA, shareData);

        }
    }

    /**
     * Wraps the nickname in quotes plus an invitation suffix; null when room info has not loaded.
     */
    private String getShareTitle() {
        if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
            return "\"" + mRoomBean.getRoomInfo().getNick() + "\"的直播邀请";
        } else {
            return null;
        }
    }

    private String getShareContent() {
        if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
            return "\"" + mRoomBean.getRoomInfo().getNick() + "\"正在直播，快来围观~";
        } else {
            return null;
        }
    }

    /**
     * Adds the share link in brackets to the live text; it reads mShareUrl, so it depends on
     * startShare having set it first.
     */
    private String getWeiboShareContent() {
        if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
            return  "\"" + mRoomBean.getRoomInfo().getNick() + "\"正在直播，快来围观~企鹅体育间【" + mShareUrl + "】来自#企鹅体育#专业的体育直播平台";
        } else {
            return null;
        }
    }

    //**************************分享*************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews can find views, and the share callback is
        // registered before any share can start.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_recorder);
        registerShareInterface();
        //关闭语音房悬浮窗服务
        stopService(new Intent(this, VoiceRoomFloatWinfowServices.class));

        // The login and permission checks are skipped when the application class is named
        // QieApplication. finish() does not end this method, so the permission check and fetch
        // below still run after the login redirect.
        if (!"QieApplication".equals(SoraApplication.getInstance().getClass().getSimpleName())) {
            if (!UserInfoManager.Companion.getInstance().hasLogin()) {
                ARouterNavigationManager.Companion.getInstance().login("");
                finish();
            }

            //权限申请
            int readPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int audioPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

            // All four permissions are requested together if any one is missing; openLive checks
            // camera and microphone again before starting.
            if (readPermissionState != PackageManager.PERMISSION_GRANTED ||
                    writePermissionState != PackageManager.PERMISSION_GRANTED ||
                    cameraPermissionState != PackageManager.PERMISSION_GRANTED ||
                    audioPermissionState != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1000);
            }
        }
        // First room info fetch; the screen stays empty until the observer gets a result with
        // error 0.
        getMyRoomInfo();
    }

    /**
     * A null target does nothing. Each of the five targets logs its own event, and any other value
     * logs nothing but is still shared.
     */
    public void share(SHARE_MEDIA media) {
        if (media == null) {
            return;
        }
        switch (media) {
            case WEIXIN:
                MobclickAgent.onEvent(this, "openlive_share_wechat_open");
                break;
            case WEIXIN_CIRCLE:
                MobclickAgent.onEvent(this, "openlive_share_wechatfriends_open");
                break;
            case QQ:
                MobclickAgent.onEvent(this, "openlive_share_qq_open");
                break;
            case QZONE:
                MobclickAgent.onEvent(this, "openlive_share_qqzone_open");
                break;
            case SINA:
                MobclickAgent.onEvent(this, "openlive_share_weibo_open");
                break;
        }

        startShare(media);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK and unregisters from EventBus, matching the register call in
        // initData.
        UMShareAPI.get(getApplicationContext()).release();
        mEventBus.unregister(this);
    }

    /**
     * Category "交友" (friendship) cannot go live. Otherwise camera and microphone must be granted:
     * granted goes on to openRecorderActivity, and refused ends with a toast after the permission
     * dialog.
     */
    private void openLive() {
        if (TextUtils.equals("交友", mRoomBean.getRoomInfo().getGameName())) {
            mToastUtils.toast("无法开启直播,请更换分类");
            return;
        }

        List<String> permissionsList = new ArrayList<>();
        permissionsList.add(Manifest.permission.CAMERA);
        permissionsList.add(Manifest.permission.RECORD_AUDIO);
        if (XXPermissions.isGranted(this, permissionsList)) {
            openRecorderActivity();
        } else {
            UtilsKt.showPermissionDialog(this, "开启直播,需要访问本设备的摄像头、麦克风权限", "", permissionsList, new BaseCallback<List<String>, Boolean>() {
                @Override
                public void callBack(List<String> pration, Boolean result) {
                    if (result) {
                        openRecorderAfterPermission(OpenRecorderAcitvity.this);
                    } else {
                        ToastUtils.getInstance().toast("访问本设备的摄像头、麦克风权限失败,无法开启直播");
                    }
                }
            });
        }
    }

    /**
     * Static entry point that lets holders of an instance reach the private openLive.
     */
    public static void openLiveAfterShare(OpenRecorderAcitvity recorderAcitvity) {
        recorderAcitvity.openLive();
    }

    /**
     * Used by the permission dialog callback to continue once camera and microphone are granted.
     */
    public static void openRecorderAfterPermission(OpenRecorderAcitvity recorderAcitvity) {
        recorderAcitvity.openRecorderActivity();
    }

    /**
     * Only source type 5 needs the overlay permission; without it a dialog sends the user to
     * system settings, and the stream is not started.
     */
    private void openRecorderActivity() {
        if (mVideoSourceType == 5) {
            if (checkFloatBallPermission()) {
                gotoLiveController();
            } else {
                showDialogMessage("授权企鹅体育APP“开启悬浮窗权限”", "去设置", "取消");
            }
        } else {
            //无需悬浮窗权限，直接开始
            gotoLiveController();
        }
    }

    public boolean checkFloatBallPermission() {
        // Settings.canDrawOverlays reports whether this app may draw over other apps.
        return Settings.canDrawOverlays(this);
    }

    /**
     * Request code for the overlay settings screen; onActivityResult sends it on only to the share
     * SDK.
     */
    private static final int OVERLAY_PERMISSION_CODE = 9011;

    /**
     * The dialog cannot be dismissed by back or outside taps. Negative just closes it; positive
     * opens the overlay permission page for this package.
     */
    private void showDialogMessage(String msg, String positiveBtnStr, String negativeBtnStr) {
        final MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setMessage(msg);
        dialog.setPositiveBtn(positiveBtnStr);
        dialog.setNegativeBtn(negativeBtnStr);
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void negativeEvent() {
                dialog.dismiss();
            }

            @Override
            public void positiveEvent() {
                dialog.dismiss();
                // 跳转权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_CODE);

            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread for each posted
     * RefreshRoomInfoEvent while registered.
     */
    public void onEventMainThread(RefreshRoomInfoEvent event) {
        //刷新主播信息
        getMyRoomInfo();
    }

}
