/*
 * Shows the anchor's toolbox page: a header with avatar, nickname and room number taken from
 * UserInfoManager, and a set of entries that each open another screen through an Intent, readyGo
 * or an ARouter path. Two view models feed shared state. The lottery response sets canUseLottery,
 * and the room-info response sets mRoomBean and mRoomShowState. The raffle, score-setup and
 * danmaku-assistant entries read that state when tapped, so a tap before a successful response
 * only shows a toast or does nothing. A scroll listener switches the toolbar between two colours.
 */
package com.tencent.tv.qie.live.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.info.RecorderViewModel;
import com.tencent.tv.qie.live.recorder.lottery.activity.MyLotteryActivity;
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryPermitBean;
import com.tencent.tv.qie.live.recorder.lottery.model.LotteryViewModel;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.view.roundedimageview.RoundedImageView;

/**
 * 主播工具箱
 */
public class RecorderAssistantActivity extends SoraActivity {

    RoundedImageView mIvAvatar;
    TextView mTvNickname;
    TextView mTvRoomId;
    LinearLayout mRlFst;
    RelativeLayout mRvReward;
    RelativeLayout mRvRecorderAssistant;
    TextView mTvDanmakuAssistant;
    TextView mTvDanmakuAssistantHint;
    RelativeLayout mRvLiveSetup;
    View mScoreSetup;
    NestedScrollView mNestScroll;
    LinearLayout mRlRaffle;
    LinearLayout mRvGuessManager;
    LinearLayout mRvDynamic;
    /**
     * Shop entry (R.id.mShop); its click opens the shop list setting only for users whose
     * is_goods_white flag is 1.
     */
    View view;

    private RecorderViewModel recorderViewModel;
    private UserInfoManager mUserInfoManager;
    private RoomBean mRoomBean; // 直播间信息
    /**
     * Only "1" unlocks the danmaku assistant; this default of "2" stays until a room-info response
     * carries a room info object.
     */
    private String mRoomShowState = "2"; // 直播状态
    /**
     * Stays false until the lottery response arrives with permissioned data, so a raffle tap made
     * earlier shows the "not enabled" toast.
     */
    private boolean canUseLottery;

    @Override
    public void initData() {
        initViewModel();
    }

    @Override
    public void initView() {
        initViews();

        mUserInfoManager = UserInfoManager.Companion.getInstance();
        // The avatar URL is built from the user's uid, and the placeholder drawable shows until
        // the image loads.
        Glide.with(mIvAvatar).load(QieNetClient.getUserAvatar(mUserInfoManager.getUid())).placeholder(R.drawable.avatar_place_holder).into(mIvAvatar);
        //名称
        mTvNickname.setText(mUserInfoManager.getNickName());

        //房间号
        mTvRoomId.setText("房间号：" + mUserInfoManager.getRoomId());

        mRvReward.setOnClickListener(v -> {
            startActivity(new Intent(this, RecorderRewardActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mRvDynamic.setOnClickListener(view -> {
            ARouter.getInstance()
                    .build("/dynamic/time_line_activity")
                    .withBoolean("isRecorder", true)
                    .withString("uid", mUserInfoManager.getUid())
                    .withString("entry", "我的动态")
                    .navigation(RecorderAssistantActivity.this);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mRvLiveSetup.setOnClickListener(v -> {
            readyGo(RecorderSettingActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mScoreSetup.setOnClickListener(v -> {
            MobclickAgent.onEvent(getApplicationContext(), "anchor_score_setting_click");
            // Room info is not there yet, or the request failed. The tap is still tracked, but no
            // screen opens because the route needs the room id.
            if (mRoomBean == null || mRoomBean.getRoomInfo() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            ARouter.getInstance()
                    .build("/recorder/score_setup")
                    .withString("mRoomId", mRoomBean.getRoomInfo().getId())
                    .navigation(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mRlRaffle.setOnClickListener(v -> {
            // Needs both the room bean, which goes to MyLotteryActivity as an extra, and the
            // lottery permission; missing either gives the toast.
            if (mRoomBean != null && canUseLottery) {
                Intent intent = new Intent(this, MyLotteryActivity.class);
                intent.putExtra("room_bean", mRoomBean);
                startActivity(intent);
            } else {
                ToastUtils.getInstance().toast("还未开启抽奖功能");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        mRvGuessManager.setOnClickListener(v -> {
            ARouterNavigationManager.Companion.getInstance().gotoGuessManagerActivity();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mRlFst.setOnClickListener(v -> {
            readyGo(RecorderMyFansActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.setOnClickListener(view -> {
            // The shop permission is an integer user-info field, and any value other than 1 counts
            // as not granted.
            if (mUserInfoManager.getUserInfoElemInt("is_goods_white") == 1) {
                ARouter.getInstance()
                        .build("/shop/shop_list_setting")
                        .navigation(this);
            } else {
                ToastUtils.getInstance().showNewToast("请联系运营人员，申请开通权限");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Starting colour, matching the page background while the list is at the top.
        changeToolbarColor(R.color.color_background);
        mNestScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //下滑的时候title 设置为白色
                if (scrollY > oldScrollY) {
                    applyToolbarColor(RecorderAssistantActivity.this, R.color.color_white);
                }
                if (scrollY == 0) {
                    applyToolbarColor(RecorderAssistantActivity.this, R.color.color_background);
                }

            }
        });


    }

    /**
     * Repaints the action layout and reapplies the immersion bar with the same colour on the
     * status bar, dark status-bar font and a white navigation bar, so the two stay matched.
     */
    private void changeToolbarColor(@ColorRes int resId) {

        actionLayout.setBackgroundColor(ContextCompat.getColor(this, resId));

        mImmersionBar.statusBarColor(resId)
                .navigationBarColor(R.color.white,0f)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Static entry point so the anonymous scroll listener can reach the private method through the
     * activity instance.
     */
    public static void applyToolbarColor(RecorderAssistantActivity mContext, @ColorRes int color){
        mContext.changeToolbarColor(color);
    }

    private void initViews() {
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvNickname = findViewById(R.id.tv_nickname);
        mTvRoomId = findViewById(R.id.tv_room_id);
        mRlRaffle = findViewById(R.id.rl_raffle);
        mRlFst = findViewById(R.id.rl_fst);
        mRvDynamic = findViewById(R.id.rv_dynamic);
        view = findViewById(R.id.mShop);
        mRvGuessManager = findViewById(R.id.rv_guess_manager);
        mRvReward = findViewById(R.id.rv_reward);
        mTvDanmakuAssistant = (TextView) findViewById(R.id.danmaku_assistant);
        mTvDanmakuAssistantHint = (TextView) findViewById(R.id.danmaku_assistant_hint);
        mRvRecorderAssistant = findViewById(R.id.rv_recorder_assistant);
        mRvLiveSetup = findViewById(R.id.rv_live_setup);
        mScoreSetup = findViewById(R.id.mScoreSetup);
        mNestScroll = findViewById(R.id.nest_scroll);
    }

    /**
     * 抽奖权限是在此接口返回
     */
    private void initViewModel() {
        // Each observer is registered first, and then the matching request is fired (raffleAnchor
        // here, loadRoomInfo for the room).
        LotteryViewModel lotteryViewModel = ViewModelProviders.of(this).get(LotteryViewModel.class);
        lotteryViewModel.getRaffleAnchorData().observe(this, lotteryResult -> {
            // A null result or null data gives no permission, so canUseLottery is recomputed on
            // every emission rather than only ever set to true.
            LotteryPermitBean data = lotteryResult != null ? lotteryResult.getData() : null;
            canUseLottery = data != null && data.isPermissioned();
        });
        lotteryViewModel.raffleAnchor();

        recorderViewModel = ViewModelProviders.of(this).get(RecorderViewModel.class);
        recorderViewModel.getMyRoomInfoBean().observe(this, roomBeanQieResult -> {
            // Only error code 0 is handled. Any other result leaves the previous mRoomBean, show
            // state and click listener untouched.
            if (roomBeanQieResult != null && roomBeanQieResult.getError() == 0) {
                mRoomBean = roomBeanQieResult.getData();
                if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
                    // The show status is updated only when room info is present; otherwise the
                    // earlier value, or the default "2", is kept.
                    mRoomShowState = mRoomBean.getRoomInfo().getShowStatus();
                }

                // 弹幕助手状态提示
                if (mRoomBean != null && "1".equals(mRoomShowState) && "2".equals(mUserInfoManager.getUserInfoElemS("ident_status"))) {   // 认证过主播
                    mTvDanmakuAssistant.setTextColor(getResources().getColor(R.color.color_black));
                    mTvDanmakuAssistantHint.setText(R.string.danmaku_assistant_open_hint);
                }

                // 弹幕助手入口点击事件
                mRvRecorderAssistant.setOnClickListener(view -> {
                    if (mRoomBean != null && "1".equals(mRoomShowState) && "2".equals(mUserInfoManager.getUserInfoElemS("ident_status"))) {   // 认证过主播
                        ARouter.getInstance()
                                .build("/recorder/danmu_assist")
                                .withSerializable("room_bean", mRoomBean)
                                .navigation(RecorderAssistantActivity.this);
                    } else {
                        ToastUtils.getInstance().toast("请先开启直播");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        });
        // Fires the room-info request whose result the observer above consumes.
        loadRoomInfo();

    }

    private void loadRoomInfo() {
        recorderViewModel.getMyRoomInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_assistant);
    }
}
