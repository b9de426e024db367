/*
 * Drives the on-screen controls of a portrait live broadcast: it inflates one layout, wires its
 * buttons, shows chat messages, upload speed and elapsed time, and opens lottery, rank, share,
 * beauty and edit dialogs. The room type is taken from the host activity's intent during
 * construction and chooses between the normal layout (gift panel and recorder fragment) and the
 * voice-room layout. Two buses carry events in: QieBaseEventBus observers bound to the activity
 * lifecycle feed chat, lottery-status and activity data, while the greenrobot EventBus, registered
 * only while the view is attached, delivers RecorderControlEvent codes to onEventMainThread, which
 * opens and closes the lottery dialogs by fragment tag. The host must call showWidget after
 * setting roomBean, and call setRecordTime once per elapsed second.
 */
package com.tencent.tv.qie.live.recorder.portrait;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qie.voiceroom.VoiceRoomDialogManager;
import com.tencent.tv.qie.act2021.SpringTaskWidget;
import com.tencent.tv.qie.act2021.activity520.ExplodeLightView;
import com.tencent.tv.qie.act2021.activity520.LoveMomentView;
import com.tencent.tv.qie.act2021.bean.ActTasksBean;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.base.BaseObjectProviderInterface;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.core.RecorderManagerHelper;
import com.tencent.tv.qie.live.recorder.landscape.RecordNoticeBean;
import com.tencent.tv.qie.live.recorder.lottery.LotteryAgreementDialog;
import com.tencent.tv.qie.live.recorder.lottery.LotteryGiftSelectDialog;
import com.tencent.tv.qie.live.recorder.lottery.LotteryListDialog;
import com.tencent.tv.qie.live.recorder.lottery.LotteryOnGoingDialog;
import com.tencent.tv.qie.live.recorder.lottery.LotterySettingDialog;
import com.tencent.tv.qie.live.recorder.lottery.LotteryWinnersDialog;
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryPermitBean;
import com.tencent.tv.qie.live.recorder.lottery.model.CollectCardViewModel;
import com.tencent.tv.qie.live.recorder.lottery.model.LotteryViewModel;
import com.tencent.tv.qie.live.recorder.lottery.portrait.CollectCardDialogFragment;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import com.tencent.tv.qie.qiedanmu.data.rec.Activity520Bean;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;
import com.tencent.tv.qie.room.common.bean.RafStatusBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.starrank.dialog.RankListDialog;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.ScreenUtil;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import tv.douyu.share.ShareUtil;
import tv.douyu.user.manager.BaseUserInfoImpl;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.MyAlertDialog;

/**
 * A FrameLayout that holds the inflated control layout as its only child and is its own click
 * listener for every button wired in initViews. The constructing Context must be a
 * FragmentActivity that is also a LifecycleOwner, because init casts it to both.
 */
public class PortraitRecordController extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    TextView newMsgTv;
    public RoomBean roomBean;
    TextView mBtnRank;
    /**
     * Elapsed broadcast time in milliseconds, starting at 0 and raised by 1000 on each
     * setRecordTime call.
     */
    long time;
    ImageView stopLl;
    ImageView shareIv;
    TextView recordTime;
    TextView speedTv;
    DanmukuListView chatList;
    ImageView cameraIv;
    ImageView danmuIv;
    ImageView beautyIv;
    TextView tvRoomIds;
    ImageView lotteryIv;
    ImageView ivRedNotice;
    FrameLayout viewGift;
    LinearLayout functionLayout;
    PortraitRecordTopWidget topWidget;
    ImageView allIv;
    ImageView playIv;

    SpringTaskWidget springWidget;
    RelativeLayout voiceControlLayout;

    /**
     * Tracks whether the chat list is visible, so the danmu button can toggle it and swap its
     * icon.
     */
    private boolean isDanmuShow = true;
    /**
     * Set only by onRaffleAnchorResult once the anchor is permitted to run a lottery. It is read
     * when the all-functions dialog opens.
     */
    private boolean isLottoryShow=false;
    /**
     * Set only when the task request in showWidget succeeds. It is passed to the all-functions
     * dialog.
     */
    private boolean isSpringTaskShow=false;
    TextView tvLottery;
    private FragmentManager mFragmentManager;
    private DialogFragment mDialog;
    private CollectCardDialogFragment mCollectCardFragment;
    /**
     * Bundle kept between event code 24, which opens gift selection, and event code 22, which
     * reopens the setting dialog. That lets the setting dialog receive what was stored, and the
     * field is then cleared.
     */
    private Bundle lotterySettingDataInfo = null;
    private LotteryViewModel mViewModel;
    private CollectCardViewModel mCollectViewModel;
    View chatLayout;
    /**
     * Holds the last bean from DANMU_EVENT_2022 and starts as an empty bean.
     */
    private Activity520Bean mActivity520Bean = new Activity520Bean();
    ExplodeLightView explodeLightView;
    LoveMomentView loveMomentView;
    /**
     * Defaults to 1 and is replaced in init: a non-Activity context keeps 1, and an Activity
     * context yields 1 or 0 from its intent.
     */
    private int mRoomType = 1;
    RelativeLayout rlLottery;
    FrameLayout flVoiceRoomContainer;
    RelativeLayout rlVoiceRoomGiftAnimContainer;

    public PortraitRecordController(Context context) {
        super(context);
        init(context);
    }

    public PortraitRecordController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PortraitRecordController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Configures the status and navigation bars through ImmersionBar. This casts the context
        // to Activity, so a non-activity context fails here, before anything else runs.
        ImmersionBar.with((Activity) getContext())
                .statusBarView(R.id.mStatusBar)
                .statusBarDarkFont(false,0.2f)
                .navigationBarColor(R.color.white,0.0f)
                .init();
        mContext = context;
        // The fragment manager stays null for a context that is not a FragmentActivity.
        // setRoomType(0) and every dialog opened in onEventMainThread depend on it.
        if (mContext instanceof FragmentActivity) {
            mFragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        }
        View view = View.inflate(context, R.layout.portrait_record_controller_layout, null);
        // The views must be bound before setRoomType, which calls topWidget, and before the chat
        // and lottery setup below uses chatList, tvLottery and rlLottery.
        initViews(view);
        addView(view);
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            // coming from a voice room (fromType 6) selects room type 1, otherwise 0
            mRoomType = activity.getIntent().getIntExtra("fromType", -1) == 6 ? 1 : 0;
        }
        // setRoomType runs even when mRoomType was not read from an intent, so topWidget is always
        // told the type. For type 0 it also installs the recorder fragment.
        setRoomType(mRoomType);
        // Only the normal room (type 0) gets a gift panel. The panel comes from an ARouter
        // provider, and if the route yields null, viewGift is simply left empty.
        if(mRoomType == 0){
            BaseObjectProviderInterface provider = (BaseObjectProvider) ARouter.getInstance().build("/app/gift_view").navigation();
            if (provider != null) {
                View giftPannel = (View) provider.setData(1, (FragmentActivity) mContext);
                viewGift.addView(giftPannel);
            }
        }

        chatList.setDanmuStyle(PortraitRecordChatBean.class);
        chatList.setMaxHeight((int) Util.dp2px(250));
        // The inner list takes WRAP_CONTENT height so it is sized by its messages, with 250dp
        // passed to setMaxHeight above as its limit.
        chatList.danmuList.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        chatList.setOnScrollListener(new DanmukuListView.OnScrollListener() {
            @Override
            public void onStartScroll() {
                // Scrolling by hand hides the new-message hint. When scrolling stops, the hint
                // shows the count passed as newPos, formatted into new_danmu_count.
                newMsgTv.setVisibility(GONE);
            }

            @Override
            public void onStopScroll(int newPos) {
                newMsgTv.setText(getContext().getString(R.string.new_danmu_count, newPos));
                newMsgTv.setVisibility(VISIBLE);
            }
        });
        if(chatList.layoutManager != null){
            // Stacking from the end fills the list from the bottom, so the newest messages sit at
            // the lower edge.
            chatList.layoutManager.setStackFromEnd(true);
        }
        // Both ViewModels are scoped to the activity, so they are shared with any other component
        // that asks the activity for the same classes.
        mViewModel = ViewModelProviders.of((FragmentActivity)mContext).get(LotteryViewModel.class);
        mCollectViewModel = ViewModelProviders.of((FragmentActivity)mContext).get(CollectCardViewModel.class);
        mViewModel.getRaffleAnchorData().observe((FragmentActivity) mContext
                , this::onRaffleAnchorResult);
        // This starts the anchor raffle request; its response arrives through the observer
        // registered just above. The collect-card request result is not observed in this class.
        mViewModel.raffleAnchor();
        mCollectViewModel.qiecardAnchor();
        // The observer is bound to the activity lifecycle, not to this view's attach state, so it
        // keeps receiving events while the view is hidden.
        QieBaseEventBus.observe(((LifecycleOwner) mContext), new EventObserver() {
            @EventObserve({"DANMU_EVENT_2101", "DANMU_EVENT_20007", "DANMU_EVENT_2019"})
            @Override
            public void onReceive(String eventName, Object obj) {
                switch (eventName) {
                    case "DANMU_EVENT_2101":
                        // DANMU_EVENT_2101 only lights the red dot on the lottery button. The dot
                        // is cleared again when the lottery button is clicked.
                        ivRedNotice.setVisibility(View.VISIBLE);
                        break;
                    case "DANMU_EVENT_2019":
                        break;
                    case "DANMU_EVENT_20007":
                        // The payload must be a JSON string. Status 4 shows the lottery label,
                        // status 5 hides it, and any other status leaves it as it is.
                        // DANMU_EVENT_2019 is subscribed to but has no effect.
                        RafStatusBean rafStatusBean = JSON.parseObject((String) obj, RafStatusBean.class);
                        if (rafStatusBean.getStatus() == 4) {
                            tvLottery.setVisibility(VISIBLE);
                        } else if (rafStatusBean.getStatus() == 5) {
                            tvLottery.setVisibility(GONE);
                        }
                        break;
                }
            }
        });
        // Speed updates and activity data get their own lifecycle-bound observers, registered
        // after the views exist.
        initEvent();
        updateExplodeLightView();
    }

    private void initEvent() {
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {
            @EventObserve("event_update_speed")
            @Override
            public void onReceive(String eventName, @Nullable Object o) {
                switch (eventName){
                    case "event_update_speed":
                        // The payload is unboxed from Long, so a null or non-Long payload throws
                        // instead of updating the label. Event code 39 in onEventMainThread takes
                        // the same path.
                        setSpeed((Long) o);
                        break;
                }
            }
        });
    }

    /**
     * A success with data shows the lottery row and the all-functions button when the anchor is
     * permitted; without permission, neither is hidden here. The label follows isRaffling either
     * way. An error or empty data hides only the row and leaves the label untouched.
     */
    private void onRaffleAnchorResult(HttpResult result) {
        if (result.getError() == 0 && result.getData() != null) {
            LotteryPermitBean data = ((LotteryPermitBean) result.getData());
            if (data.isPermissioned()) {
                rlLottery.setVisibility(VISIBLE);
                allIv.setVisibility(VISIBLE);
                isLottoryShow=true;
            }

            if (data.isRaffling()) {
                tvLottery.setVisibility(VISIBLE);
            } else {
                tvLottery.setVisibility(GONE);
            }
        } else {
            rlLottery.setVisibility(GONE);
        }
    }

    private void initViews(View view) {
        mBtnRank = view.findViewById(R.id.btn_rank);
        springWidget= view.findViewById(R.id.spring_widget);
        explodeLightView = view.findViewById(R.id.explode_light_view);
        newMsgTv = view.findViewById(R.id.new_msg_tv);
        chatList = view.findViewById(R.id.chat_list);
        chatLayout = view.findViewById(R.id.chat_layout);
        flVoiceRoomContainer = view.findViewById(R.id.fl_voice_room_container);
        rlVoiceRoomGiftAnimContainer = view.findViewById(R.id.rl_voice_room_gift_anim_container);
        loveMomentView = view.findViewById(R.id.love_moment_view);

        recordTime = view.findViewById(R.id.record_time);
        speedTv = view.findViewById(R.id.speed_tv);
        viewGift = view.findViewById(R.id.view_gift);
        stopLl = view.findViewById(R.id.stop_ll);
        shareIv = view.findViewById(R.id.share_iv);
        tvRoomIds = view.findViewById(R.id.tv_room_ids);
        danmuIv = view.findViewById(R.id.danmu_iv);
        cameraIv = view.findViewById(R.id.camera_iv);
        beautyIv = view.findViewById(R.id.beauty_iv);
        lotteryIv = view.findViewById(R.id.lottery_iv);
        ivRedNotice = view.findViewById(R.id.iv_red_notice);
        tvLottery = view.findViewById(R.id.tv_lottery);
        rlLottery = view.findViewById(R.id.rl_lottery);
        functionLayout = view.findViewById(R.id.function_layout);
        topWidget = view.findViewById(R.id.top_widget);
        allIv = view.findViewById(R.id.all_iv);
        playIv = view.findViewById(R.id.play_iv);
        voiceControlLayout = view.findViewById(R.id.voice_control_layout);

        // Each of these ids is dispatched in onClick. share_iv and share_iv2 share one branch.
        view.findViewById(R.id.portrait_edit).setOnClickListener(this);
        view.findViewById(R.id.all_iv).setOnClickListener(this);
        view.findViewById(R.id.play_iv).setOnClickListener(this);
        view.findViewById(R.id.new_msg_tv).setOnClickListener(this);
        view.findViewById(R.id.share_iv).setOnClickListener(this);
        view.findViewById(R.id.share_iv2).setOnClickListener(this);
        view.findViewById(R.id.camera_iv).setOnClickListener(this);
        view.findViewById(R.id.danmu_iv).setOnClickListener(this);
        view.findViewById(R.id.lottery_iv).setOnClickListener(this);
        view.findViewById(R.id.beauty_iv).setOnClickListener(this);
        view.findViewById(R.id.btn_rank).setOnClickListener(this);
        view.findViewById(R.id.stop_ll).setOnClickListener(this);
    }

    public void dismiss() {
        this.setVisibility(GONE);
    }

    public int getRoomType() {
        return mRoomType;
    }

    /**
     * Sets up the voice room inside its two containers and moves the chat block so it sits
     * directly above the voice controls instead of on the parent's bottom edge. This needs the
     * "/voiceroom/voiceroomprovider" route to resolve, because its result is used without a null
     * check.
     */
    public void initVoiceRoom() {
        BaseObjectProvider voiceRoomProvider = (BaseObjectProvider)
                ARouter.getInstance().build("/voiceroom/voiceroomprovider").navigation();
        voiceRoomProvider.setData(1, getContext(), flVoiceRoomContainer, rlVoiceRoomGiftAnimContainer);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatLayout.getLayoutParams();
        layoutParams.bottomMargin = 0;
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.voice_control_layout);
        chatLayout.setLayoutParams(layoutParams);

        QieBaseEventBus.observe((LifecycleOwner) mContext, new EventObserver() {
            @EventObserve("event_voice_room_init_complete_recorder")
            @Override
            public void onReceive(String eventName, Object obj) {
                switch (eventName){
                    case "event_voice_room_init_complete_recorder":
                        // A measure spec of 0 means UNSPECIFIED with size 0, so each view reports
                        // the height it wants regardless of any parent limit.
                        flVoiceRoomContainer.measure(0,0);
                        int voiceLayoutHeight = flVoiceRoomContainer.getMeasuredHeight();
                        int screenHeight = ScreenUtil.getScreenHeight();
                        voiceControlLayout.measure(0,0);
                        // The space left for chat is the screen height minus the voice container,
                        // the control bar and two 24dp gaps. For example, with dp2px(24)=72 and
                        // dp2px(250)=750, a 1600px screen, a 900px container and a 150px bar give
                        // 1600-900-150-144=406. That is under 750, so the cap drops to 406; a
                        // taller screen that leaves more than 750 keeps the 250dp cap from init.
                        float chatListMaxHeight = screenHeight - voiceLayoutHeight - voiceControlLayout.getMeasuredHeight()
                                - Util.dp2px(24.0F) - Util.dp2px(24.0F);
                        if (chatListMaxHeight < (int)Util.dp2px(250.0F)){
                            chatList.setMaxHeight((int) chatListMaxHeight);
                            chatList.requestLayout();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means onEventMainThread receives
        // RecorderControlEvents only while this view is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.new_msg_tv) {
            chatList.setListScroll();
            newMsgTv.setVisibility(GONE);
        } else if (v.getId() == R.id.camera_iv) {
            // Code 5 has no case in this class's onEventMainThread, so here it reaches only other
            // EventBus subscribers.
            EventBus.getDefault().post(new RecorderControlEvent(5));
            MobclickAgent.onEvent(mContext, "live_verticalscreen_anchor_lensreversal");
        } else if (v.getId() == R.id.danmu_iv) {
            if (isDanmuShow) {
                chatList.setVisibility(GONE);
                danmuIv.setImageResource(R.drawable.portrait_danmu_off);
                isDanmuShow = false;
            } else {
                chatList.setVisibility(VISIBLE);
                danmuIv.setImageResource(R.drawable.portrait_danmu_on);
                isDanmuShow = true;
            }
            MobclickAgent.onEvent(mContext, "live_verticalscreen_anchor_hiddenbarrage");
        } else if (v.getId() == R.id.beauty_iv) {
            showBeautySetting();
            MobclickAgent.onEvent(mContext, "live_verticalscreen_anchor_fair");
        } else if (v.getId() == R.id.share_iv || v.getId() == R.id.share_iv2) {
            showShareWindow();
        } else if (v.getId() == R.id.stop_ll) {
            ((PortraitRecorderActivity) getContext()).showConfirmStopDialog();
            MobclickAgent.onEvent(mContext, "live_closelive_click");
        } else if (v.getId() == R.id.btn_rank) {
            // mShowDialog guards against reentry: this branch sets it, and showRankListDialog
            // clears it after opening the dialog.
            if (!mShowDialog) {
                mShowDialog = true;
                showRankListDialog();
                MobclickAgent.onEvent(mContext, "live_verticalscreen_anchor_contribution");
            }
        } else if (v.getId() == R.id.lottery_iv) {
            ivRedNotice.setVisibility(GONE);
            // Code 20 is received by this view's own onEventMainThread, which opens the lottery
            // list dialog.
            EventBus.getDefault().post(new RecorderControlEvent(20));
        }else if(v.getId()==R.id.all_iv){
            AllFunctionDialog allFunctionDialog = new AllFunctionDialog();
            allFunctionDialog.setLottoryShow(isLottoryShow);
            allFunctionDialog.setSpringShow(isSpringTaskShow);
            // The dialog is shown on the fragment manager of whichever activity QieActivityManager
            // reports as current, not on mFragmentManager.
            allFunctionDialog.show(((AppCompatActivity) QieActivityManager.getInstance().currentActivity()).getSupportFragmentManager(),"AllFunctionDialog");
        }
        else if(v.getId()==R.id.play_iv){
            VoiceRoomDialogManager.Companion.getInstance().showVoiceRoomGameDialog();
        }
        else if(v.getId()==R.id.portrait_edit){
           showInDialog();
        }
    }

    /**
     * Dismisses every fragment whose tag equals the given tag and that is a DialogFragment. Tags
     * are the class's toString() value, such as "class ...LotteryListDialog", so they must match
     * the tag used when the dialog was shown in onEventMainThread.
     */
    private void dismissLotteryFragment(String tag) {
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (TextUtils.equals(tag, fragment.getTag())) {
                if(fragment instanceof DialogFragment){
                    ((DialogFragment)fragment).dismiss();
                }
            }
        }
    }

    /**
     * Called on the main thread by greenrobot EventBus. Codes 20 to 31 come in pairs: each even
     * code shows a lottery dialog tagged with its class name, and the odd code after it dismisses
     * that same tag. Code 39 sets the speed, and code 35 replaces the collect-card dialog. Any
     * other code is ignored.
     */
    public void onEventMainThread(RecorderControlEvent event) {
        Fragment fragment;
        switch (event.controlCode){
            case 20:
                fragment = LotteryListDialog.Companion.newInstance(false);
                ((LotteryListDialog) fragment).show(mFragmentManager, LotteryListDialog.class.toString());
                break;
            case 21:
                dismissLotteryFragment(LotteryListDialog.class.toString());
                break;
            case 22:
                fragment = LotterySettingDialog.Companion.newInstance(event.bundle,lotterySettingDataInfo,false,0);
                ((LotterySettingDialog) fragment).show(mFragmentManager, LotterySettingDialog.class.toString());
                // The stored gift-selection bundle is used by one setting dialog only, then
                // cleared so a later setting dialog starts without it.
                lotterySettingDataInfo = null;
                break;
            case 23:
                dismissLotteryFragment(LotterySettingDialog.class.toString());
                break;
            case 24:
                this.lotterySettingDataInfo = event.bundle;
                // Without room info there is no room id to pass, so the gift dialog is skipped.
                // The bundle is still stored for the next code 22.
                if (roomBean != null && roomBean.getRoomInfo() != null) {
                    fragment = LotteryGiftSelectDialog.Companion.newInstance(event.bundle, roomBean.getRoomInfo().getId(),false,0);
                    ((LotteryGiftSelectDialog) fragment).show(mFragmentManager, LotteryGiftSelectDialog.class.toString());
                }
                break;
            case 25:
                dismissLotteryFragment(LotteryGiftSelectDialog.class.toString());
                break;
            case 26:
                fragment = LotteryOnGoingDialog.Companion.newInstance(event.bundle,false,0);
                ((LotteryOnGoingDialog) fragment).show(mFragmentManager, LotteryOnGoingDialog.class.toString());
                break;
            case 27:
                dismissLotteryFragment(LotteryOnGoingDialog.class.toString());
                break;
            case 28:
                fragment = LotteryWinnersDialog.Companion.newInstance(event.bundle,false,0);
                ((LotteryWinnersDialog) fragment).show(mFragmentManager, LotteryWinnersDialog.class.toString());
                break;
            case 29:
                dismissLotteryFragment(LotteryWinnersDialog.class.toString());
                break;
            case 30:
                fragment = LotteryAgreementDialog.Companion.newInstance(false,0);
                ((LotteryAgreementDialog) fragment).show(mFragmentManager, LotteryAgreementDialog.class.toString());
                break;
            case 31:
                dismissLotteryFragment(LotteryAgreementDialog.class.toString());
                break;
            case 39:
                setSpeed((Long) event.obj);
                break;
            case 35:
                // Any collect-card dialog already showing is dismissed, and a fresh instance takes
                // the new bundle, so at most one is held in mCollectCardFragment.
                if(mCollectCardFragment != null){
                    mCollectCardFragment.dismiss();
                }
                mCollectCardFragment = new CollectCardDialogFragment();
                mCollectCardFragment.setArguments(event.bundle);
                if(!mCollectCardFragment.isAdded()){
                    mCollectCardFragment.show(mFragmentManager,"collectCardDialogFragment");
                }
                break;
        }

    }

    /**
     * Each call adds one second, so three calls give 3000 ms, which is then formatted by
     * DateUtils.formatTimeString.
     */
    public void setRecordTime() {
        time += 1000;
        recordTime.setText(DateUtils.formatTimeString(time));
    }

    public void setRoomType(int roomType) {
        mRoomType = roomType;
        topWidget.setRoomType(mRoomType);
        if (mRoomType == 0) {
            // Type 0 puts the recorder fragment into record_fragment_container.
            // commitAllowingStateLoss lets this happen even after the activity's state is saved.
            // This needs mFragmentManager to be non-null.
            mFragmentManager
                    .beginTransaction()
                    .replace(R.id.record_fragment_container, new OpenPortraitRecorderFragment())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Negative values clamp to 0. At 50 kb/s or more the text is green, and below that it is
     * red-orange. For example, -5 becomes "0kb/s" in red-orange, while 50 shows "50kb/s" in green.
     */
    public void setSpeed(long speed) {
        if (speed < 0) {
            speed = 0;
        }
        String speedStr = speed + "kb/s";
        if (speed >= 50) {
            speedTv.setTextColor(0xFF3DC46E);
        } else {
            speedTv.setTextColor(0xFFFF470F);
        }
        speedTv.setText(speedStr);
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }

    /**
     * The whole controller hides while the beauty popup is open. When the popup is dismissed, the
     * recorder config is saved and the controller is shown again.
     */
    public void showBeautySetting() {
        PopupWindow popupWindow = PortraitBeautyPopWindow.getBeautySettingPopWindow(((Activity) mContext), RecorderManagerHelper.getRecordConfig());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                RecorderManagerHelper.saveConfig();
                show();
            }
        });
        popupWindow.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        dismiss();
    }
    /**
     * Creates the edit dialog through ARouter only once and reuses it afterwards. Its arguments
     * are replaced on every call to request the portrait layout without danmu settings. It is
     * shown only when not already showing or added, and any exception from show is printed instead
     * of propagated.
     */
    public DialogFragment showInDialog() {
        FragmentActivity activity = (FragmentActivity) getContext();
        if (mDialog == null) {
            mDialog = (DialogFragment)ARouter.getInstance().build("/app/edit_dialog").navigation(mContext);
        }
        Bundle bundle=new Bundle();
        bundle.putBoolean("hide_danmu_setting",true);
        bundle.putBoolean("is_portrait",true);
        mDialog.setArguments(bundle);
        if (mDialog.getDialog() == null || !mDialog.getDialog().isShowing()) {
            try {
                if (!mDialog.isAdded()) {
                    mDialog.show(activity.getSupportFragmentManager(), "EditDialog");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mDialog;
    }

    public void showOtherViews() {
        chatList.setVisibility(VISIBLE);
        stopLl.setVisibility(VISIBLE);
        shareIv.setVisibility(VISIBLE);
    }

    private boolean mShowDialog;

    /**
     * Needs roomBean and its room info to be set, because the room id is read without a null
     * check.
     */
    private void showRankListDialog() {
        if (mShowDialog) {
            RankListDialog RankListDialog = new RankListDialog();
            RankListDialog.init(mContext, roomBean.getRoomInfo().getId(), true);
            RankListDialog.show(mFragmentManager, "rankdialog");
            mShowDialog = false;
        }
    }
    public void showRecordNotice() {
        // Asks the server for the reminder status and, on success, offers to notify followers. The
        // message embeds the returned limit, and choosing the positive button triggers the
        // room_push request.
        QieNetClient.getIns().put().POST("app_api/new_remind/get_remind_status", new QieEasyListener<RecordNoticeBean>() {
            @Override
            public void onQieSuccess(@org.jetbrains.annotations.NotNull QieResult<RecordNoticeBean> result) {
                MyAlertDialog myAlertDialog = new MyAlertDialog(contextOf(PortraitRecordController.this));
                myAlertDialog.setTitleText(contextOf(PortraitRecordController.this).getString(R.string.record_notice_titile));
                myAlertDialog.setMessage(contextOf(PortraitRecordController.this).getString(R.string.record_notice,""+result.getData().limit));
                myAlertDialog.setPositiveBtn(contextOf(PortraitRecordController.this).getString(R.string.record_yes));
                myAlertDialog.setNegativeBtn(contextOf(PortraitRecordController.this).getString(R.string.record_no));
                myAlertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
                    @Override
                    public void positiveEvent() {
                        callPushRoomLiveNotice(PortraitRecordController.this);
                        MobclickAgent.onEvent(contextOf(PortraitRecordController.this).getApplicationContext(),"live_broadcasting_confirm");
                    }

                    @Override
                    public void negativeEvent() {
                        MobclickAgent.onEvent(contextOf(PortraitRecordController.this).getApplicationContext(),"live_broadcasting_cancel");
                    }
                });
                myAlertDialog.setCancelable(true);
                myAlertDialog.show();
            }
        });
    }

    /**
     * These static helpers reach the instance's state and methods from inside the anonymous
     * listener.
     */
    private static void callPushRoomLiveNotice(PortraitRecordController portraitRecordController) {
        portraitRecordController.pushRoomLiveNotice();
    }

    private static Context contextOf(PortraitRecordController portraitRecordController) {
        return portraitRecordController.mContext;
    }


    /**
     * Sends the push request; the success callback does nothing, so no result is shown.
     */
    private void pushRoomLiveNotice() {
        QieNetClient.getIns().put().POST("app_api/new_remind/room_push", new QieEasyListener<RecordNoticeBean>() {
            @Override
            public void onQieSuccess(@org.jetbrains.annotations.NotNull QieResult<RecordNoticeBean> result) {

            }
        });
    }
    /**
     * Builds the share link from HOST_SHARE_URL and the room's path, and appends "?fromuid=" plus
     * the user id when a user is logged in. It returns an empty string when there is no room info.
     */
    private String getRoomUrl(RoomBean roomBean) {
        if (roomBean != null && roomBean.getRoomInfo() != null) {
            String sourceUrl = QieNetClient.HOST_SHARE_URL + roomBean.getRoomInfo().getRoomUrl();
            BaseUserInfoImpl userInfoMgr = UserInfoManager.Companion.getInstance();
            if (userInfoMgr.hasLogin()) {
                sourceUrl += "?fromuid=" + userInfoMgr.getUserInfoElemS("uid");
            }
            return sourceUrl;
        }
        return "";
    }
    /**
     * Returns "name - nick" for the room, or null without room info.
     */
    private String getWechatShareTitle(RoomBean roomBean) {
        if (roomBean != null && roomBean.getRoomInfo() != null) {
            RoomInfo roomInfo = roomBean.getRoomInfo();
            return roomInfo.getName() + " - " + roomInfo.getNick();
        }
        return null;
    }
    /**
     * Wraps the room name, nick and link in fixed text for the Weibo share. The link follows the
     * nick with no separator, and the method returns null without room info.
     */
    private String getShareContent(RoomBean roomBean) {
        if (roomBean != null && roomBean.getRoomInfo() != null) {
            RoomInfo roomInfo = roomBean.getRoomInfo();
            String roomUrl = getRoomUrl(roomBean);
            return "#星河直播# " + roomInfo.getName() + " - " + roomInfo.getNick() + roomUrl + "来自@星河直播";
        }
        return null;
    }
    /**
     * The image is the cover when show status is "1" and a cover exists, otherwise the square room
     * image. In both cases "&size=small" is stripped from the image URL. The WeChat text depends
     * on the room type. This dereferences roomBean and its room info without checks.
     */
    private void showShareWindow() {
        RoomInfo roomInfo = roomBean.getRoomInfo();
        ShareUtil.Companion.get()
                .shareTitle(roomInfo.getName())
                .weiboShareContent(getShareContent(roomBean))
                .wechatShareTitle(getWechatShareTitle(roomBean))
                .roomId(roomInfo.getId())
                .wechatShareContent(mRoomType == 1 ? "星河直播多人语音互动直播间，精彩赛事，边看边聊" : "上星河直播，更专业的体育赛事，更精彩的弹幕吐槽等你来看！")
                .shareMedia((("1".equals(roomInfo.getShowStatus()) && !TextUtils.isEmpty(roomInfo.getCover())) ? roomInfo.getCover() : roomInfo.getRoomSrcSquare()).replace("&size=small",""))
                .isRoomShare(false)
                .shareUrl(getRoomUrl(roomBean))
                .showScreenshots(false)
                .showShareTitle(false)
                .share(false);
    }

    /**
     * Reveals the controls once roomBean is set. Type 0 shows the normal control bar; other types
     * hide the spring widget (also tagging it GONE) and show the voice control bar.
     */
    public void showWidget() {
        RoomInfo roomInfo = roomBean.getRoomInfo();
        if (roomInfo != null) {
            tvRoomIds.setText(mContext.getString(R.string.recorder_live_room_id, roomInfo.getId()));
            explodeLightView.setVisibilityView(roomBean);
        }
        mBtnRank.setVisibility(VISIBLE);
        topWidget.setVisibility(VISIBLE);
        if (mRoomType == 0) {
            findViewById(R.id.normal_control_layout).setVisibility(VISIBLE);
        } else {
            springWidget.setTag(View.GONE);
            springWidget.setVisibility(GONE);
            findViewById(R.id.voice_control_layout).setVisibility(VISIBLE);
        }
        stopLl.setVisibility(VISIBLE);
        shareIv.setVisibility(VISIBLE);
        recordTime.setVisibility(VISIBLE);
        speedTv.setVisibility(VISIBLE);
        viewGift.setVisibility(VISIBLE);
        chatLayout.setVisibility(VISIBLE);
        if (roomInfo != null) {
        // The three-task request runs only when room info exists. Success marks the spring task as
        // available and shows the all-functions button; failure changes nothing here.
        QieNetClient2.getIns().put("scope", "main")
                .put("room_id", roomInfo.getId()).GET("v1/activity/three_task", new QieEasyListener2<ActTasksBean>() {

            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull QieResult<ActTasksBean> result) {
                super.onFailure(result);
            }

            @Override
            public void onQieSuccess(@org.jetbrains.annotations.NotNull QieResult<ActTasksBean> result) {
                isSpringTaskShow=true;
                allIv.setVisibility(VISIBLE);
            }
        });
        }
    }
    private void updateExplodeLightView() {
        QieBaseEventBus.observe(((LifecycleOwner) getContext()), new EventObserver() {
            @EventObserve({"DANMU_EVENT_2025", "DANMU_EVENT_2022"})
            @Override
            public void onReceive(String eventName, Object obj) {
                // Both events are expected to carry an Activity520Bean, so the cast throws for any
                // other payload. DANMU_EVENT_2025 passes only the sco value to the explode view,
                // while DANMU_EVENT_2022 stores the bean and passes it whole to the love-moment
                // view.
                Activity520Bean bean = (Activity520Bean) obj;
                switch (eventName) {
                    case "DANMU_EVENT_2025": {
                        explodeLightView.updateData(bean.sco);
                    }
                    break;
                    case "DANMU_EVENT_2022": {
                        mActivity520Bean = bean;
                        loveMomentView.updateData(bean);
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    public void updateOnline() {
        if (roomBean != null) {
            roomBean.getRoomInfo();
        }
    }
}
