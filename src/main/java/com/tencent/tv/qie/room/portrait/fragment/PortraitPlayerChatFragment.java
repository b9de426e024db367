/*
 * Builds the chat and control overlay of the portrait live room from fragment_portrait_chat.
 * initView first binds the views through initViews, then sets up the danmaku list, gift keyboard,
 * anchor PK widget, one-time hint bubbles and soft-keyboard tracking. Room data arrives as a
 * PLAYER_CONTROL_29 event and goes to setRoomBean, which stores mRoomBean and roomId for the click
 * handlers and reloads the chest and rush-hot entry. Three buses feed it: QieBaseEventBus
 * observers restyle the input bar and update the noble level, LiveEventBus channels open the gift
 * keyboard, input dialog or screenshot share, and greenrobot EventBus carries keyboard and
 * clear-screen events between initView's register and onDestroyView's unregister.
 */
package com.tencent.tv.qie.room.portrait.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaredrummler.materialspinner.RelativePopupWindow;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.mmkv.MMKV;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.act2021.SpringTaskWidget;
import com.tencent.tv.qie.act2021.activity520.ExplodeLightView;
import com.tencent.tv.qie.act2021.activity520.LoveMomentView;
import com.tencent.tv.qie.act2021.activity520.StreamerAnimationHelper;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.recorder.portrait.PortraitAnchorPkWidget;
import com.tencent.tv.qie.live.recorder.portrait.PortraitRecordChatBean;
import com.tencent.tv.qie.motorcade.view.MotorcadeRoomEntranceFloatView;
import com.tencent.tv.qie.motorcade.view.MotorcadeSummonSuccessAnimView;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.qiedanmu.data.rec.Activity520Bean;
import com.tencent.tv.qie.qiedanmu.data.user.NobleUserEventBean;
import com.tencent.tv.qie.qiedanmu.style.DanmuStyleManager;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;
import com.tencent.tv.qie.qiedanmu.style.FanCardDanmu;
import com.tencent.tv.qie.qiedanmu.view.GiftView;
import com.tencent.tv.qie.redpacket.widget.RoomRedPacketView;
import com.tencent.tv.qie.room.common.control.GiftDanmakuManager;
import com.tencent.tv.qie.room.common.event.CloseGiftPoupEvent;
import com.tencent.tv.qie.room.common.event.KeyboardCloseEvent;
import com.tencent.tv.qie.room.common.event.KeyboardIsShowEvent;
import com.tencent.tv.qie.room.common.faceinput.EditDialog;
import com.tencent.tv.qie.room.common.view.BottomWidgetList;
import com.tencent.tv.qie.room.common.view.ChestView;
import com.tencent.tv.qie.room.common.view.GiftKeyboardView;
import com.tencent.tv.qie.room.common.view.NobleWelcomeList;
import com.tencent.tv.qie.room.common.view.RoomFloadAdView;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.fancard.FansCardDialog;
import com.tencent.tv.qie.room.lottery.LotteryButtonWidget;
import com.tencent.tv.qie.room.lottery.LotteryDialog;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.room.normal.view.NewGetEggView;
import com.tencent.tv.qie.room.portrait.ChestViewManager;
import com.tencent.tv.qie.room.portrait.activity.PortraitPlayerActivity;
import com.tencent.tv.qie.room.portrait.event.ClearScreenForbidEvent;
import com.tencent.tv.qie.room.portrait.view.PortraitFaceEditeWidget;
import com.tencent.tv.qie.room.portrait.view.PortraitLiveTopWidget;
import com.tencent.tv.qie.room.portrait.view.QiePortraitVideoView;
import com.tencent.tv.qie.room.rushhot.RushHotViewModel;
import com.tencent.tv.qie.room.weekstar.WeeklyStarHintWindow;
import com.tencent.tv.qie.usercenter.noble.NobleUtils;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.StringUtils;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.pelvolix.videoplayer.QSVideoView;

import tv.douyu.base.util.SoftKeyboardUtil;
import tv.douyu.giftpk.PlayerAnchorPkController;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.misc.util.CommonUtils;
import tv.douyu.user.manager.BaseUserInfoImpl;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.eventbus.FollowEvent;
import tv.douyu.view.view.CaptureShareDialog;

public class PortraitPlayerChatFragment extends SoraFragment implements View.OnClickListener {

    /**
     * Tag under which the fan-card dialog is added to the child fragment manager; onViewClicked
     * looks it up so a second copy is not shown while one is attached.
     */
    private static final String TAG_FAN_CARD_DIALOG = "FanCardDialog";
    /**
     * Host activity, assigned in initView; later code casts it to FragmentActivity, LifecycleOwner
     * and PortraitPlayerActivity, so the fragment relies on being hosted by that activity.
     */
    private Context mContext;
    /**
     * Activity-scoped ViewModel behind the rush-hot entry; initView hands it sdvRushHot and the
     * context, and setRoomBean passes each new room to it.
     */
    private RushHotViewModel rushHotViewModel;
    /**
     * 弹幕输入框弹出框
     */
    private EditDialog editDialog;

    /**
     * Weekly-star hint anchored on the gift button; kept in a field so a gift click can dismiss it
     * before its 3 second timer does.
     */
    private WeeklyStarHintWindow mWeeklyStarHintWindow;
    /**
     * Created by initGiftKeyboardView on the activity's main_layout; its show and hide callbacks
     * go to keyboardShow.
     */
    protected GiftKeyboardView mGiftKeyboardView;
    /**
     * Top bar of the room; initView tells it whether this is a voice room through roomType.
     */
    protected PortraitLiveTopWidget topWidget;
    private BottomWidgetList bottom_widget_list;

    private LinearLayout rl_bottom;
    public AppCompatImageView btn_game;

    private FrameLayout place_holer_layout;

    /**
     * Default greenrobot bus, used both to post keyboard and clear-screen events and to receive
     * KeyboardCloseEvent in onEventMainThread.
     */
    private EventBus mEventBus;

    /**
     * Views bound by initViews; the click targets among them are routed to onClick, and the bus
     * handlers below restyle or hide them.
     */
    PortraitAnchorPkWidget anchorPkWidget;
    FrameLayout flRedPacketInfoEntrancePortait;
    LoveMomentView loveMomentView;
    FrameLayout placeHolderLayout;
    TextView fancardEntry;
    ImageView ivDanmuSetting;
    TextView portraitEdit;
    LinearLayout chatLl;
    ImageView btnGift;
    RelativeLayout rlBottomWidget;
    RelativeLayout controlWidget;
    ExplodeLightView explodeLightView;
    TextView newMsgTv;
    DanmukuListView chatList;
    BottomWidgetList bottomWidgetList;
    LinearLayout chatListLl;
    FrameLayout flVoiceRoomContainer;
    RelativeLayout rlVoiceRoomGiftAnimContainer;
    NewGetEggView eggView;
    ChestView viewChest;
    FrameLayout flGift;
    SimpleDraweeView sdvRushHot;
    GiftView viewGift;
    PortraitFaceEditeWidget faceEditWidget;
    RelativeLayout rlContainer;

    private PortraitAnchorPkWidget anchor_pk_widget;
    private FrameLayout fl_red_packet_info_entrance_portrait;
    private LoveMomentView love_moment_view;
    private TextView fancard_entry;
    private ImageView iv_danmu;
    private TextView portrait_edit;
    private LinearLayout chat_ll;
    private ImageView btn_gift;
    private RelativeLayout rl_bottom_widget;
    private RelativeLayout control_widget;
    private ExplodeLightView explode_light_view;
    private TextView new_msg_tv;
    private DanmukuListView chat_list;
    private LinearLayout chat_list_ll;
    private FrameLayout fl_voice_room_container;
    private RelativeLayout rl_voice_room_gift_anim_container;
    private NewGetEggView egg_view;
    private ChestView view_chest;
    private FrameLayout fl_gift;
    private SimpleDraweeView sdv_rush_hot;
    private GiftView view_gift;
    private PortraitFaceEditeWidget face_edit_widget;
    private RelativeLayout rl_container;
    private RoomRedPacketView room_red_packet;
    private LotteryButtonWidget raf_holder;
    private SpringTaskWidget spring_task;
    private LinearLayout ll_chat_top;
    private MotorcadeRoomEntranceFloatView view_motorcade_entrance;
    private RoomFloadAdView view_float_ad;
    private NobleWelcomeList noble_welcome;
    private MotorcadeSummonSuccessAnimView view_motorcade_anim;

    /**
     * Last room bean accepted by setRoomBean; stays null until a bean with room info arrives,
     * which is why the gift click checks it before logging analytics.
     */
    private RoomBean mRoomBean;
    /**
     * Room id passed to FansCardDialog as current_room_id; null before setRoomBean runs.
     */
    private String roomId;
    //聊天列表上移的高度
    private int chatListHeight;
    private LotteryDialog lotteryDialog;
    /**
     * 房间类型 0竖屏 ，1语音房
     */
    private int roomType;

    /**
     * Creates the fragment with no arguments; room data is delivered later through the
     * PLAYER_CONTROL_29 event, not through a Bundle.
     */
    public static PortraitPlayerChatFragment newInstance() {
        return new PortraitPlayerChatFragment();
    }

    /**
     * Delegates inflation to the SoraFragment overload with the fragment_portrait_chat layout; the
     * views are looked up afterwards in initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return onCreateView(inflater, container, null,
                R.layout.fragment_portrait_chat);
    }

    /**
     * Registers the fragment's long-lived listeners: two QieBaseEventBus observers tied to this
     * fragment, a LiveEventBus channel tied to this fragment, and two sources tied to the
     * activity. It touches portraitEdit, ivDanmuSetting, chatLl and fancardEntry and casts
     * mContext, so it must run after initViews and after mContext is set.
     */
    private void initEvent() {
        QieBaseEventBus.observe(this, new EventObserver() {
            @Override
            @EventObserve({"DANMU_CONTROL11", "DANMU_EVENT_2001", "DANMU_EVENT_20009", "DANMU_CONTROL12"})
            public void onReceive(String event, Object data) {
                // Only the two control events have cases; DANMU_EVENT_2001 and DANMU_EVENT_20009
                // are subscribed to but fall through the switch with no effect.
                switch (event) {
                    //弹幕输入框文字颜色
                    case "DANMU_CONTROL11":
                        // A non-positive style code gives a fixed grey hint and black text; a
                        // positive one is mapped through DanmuStyleManager and used for both hint
                        // and text. For example, code 0 leaves the text black with hint
                        // 0xffb9b9b9.
                        int color = (int) EventObserver.getAt(data, 0);
                        int defaultColor = ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_black);
                        if (color <= 0) {
                            portraitEdit.setHintTextColor(0xffb9b9b9);
                        } else {
                            defaultColor = DanmuStyleManager.INSTANCE.getColor(color);
                            portraitEdit.setHintTextColor(defaultColor);
                        }
                        portraitEdit.setTextColor(defaultColor);
                        break;
                    case "DANMU_CONTROL12":
                        String closeInfo = (String) EventObserver.getAt(data, 0);
                        // Each recognised value sets a matching pair of setting icon and input-bar
                        // background, with "0" restoring the plain black bar; any other string
                        // leaves both as they were.
                        switch (closeInfo) {
                            //设置弹幕外框
                            case "DANMU_EVENT_1003":
                                ivDanmuSetting.setImageResource(R.drawable.icon_super_danmu_pindao);
                                chatLl.setBackgroundResource(R.drawable.portrait_input_bg_ff7486_trans_black_corner20);
                                break;
                            case "DANMU_EVENT_1004":
                                ivDanmuSetting.setImageResource(R.drawable.icon_super_danmu_shijie);
                                chatLl.setBackgroundResource(R.drawable.portrait_input_bg_8c82ff_trans_black_corner20);
                                break;
                            case "DANMU_EVENT_1005":
                                ivDanmuSetting.setImageResource(R.drawable.icon_super_danmu_gaoneng);
                                chatLl.setBackgroundResource(R.drawable.portrait_input_bg_6ec3ff_trans_black_corner20);
                                break;
                            case "0":
                                ivDanmuSetting.setImageResource(R.drawable.ic_choose_close_showed_with_alpha);
                                chatLl.setBackgroundResource(R.drawable.trans_black_corner20);
                                break;
                        }
                        break;
                }
            }
        });
        QieBaseEventBus.observe(this, new EventObserver() {
            private NobleUserEventBean nobleUserEventBean;

            @Override
            @EventObserve({"PLAYER_CONTROL_24", "PLAYER_CONTROL_29", "DANMU_EVENT_2019",
                    "DANMU_EVENT_2015", "DANMU_EVENT_2026", "DANMU_EVENT_2017","DANMU_EVENT_2014","DANMU_EVENT_2018" ,"event_show_voice_gift_window"})
            public void onReceive(String event, Object obj) {
                switch (event) {
                    case "PLAYER_CONTROL_24":
                        // Mode 0 strips the container's click handling; other modes leave its
                        // listener and clickable state untouched.
                        int mRoomMode = (int) EventObserver.getAt(obj, 0);
                        if (mRoomMode == 0) {
                            rlContainer.setOnClickListener(null);
                            rlContainer.setClickable(false);
                        }
                        break;
                    case "PLAYER_CONTROL_29":
                        // Goes through setRoomBean, which drops beans that are null or lack room
                        // info.
                        RoomBean roomBean = (RoomBean) EventObserver.getAt(obj, 0);
                        setRoomBean(roomBean);
                        break;
                    case "event_show_voice_gift_window":
                        // Opens the gift keyboard through showGiftKeyboard, so a logged-out user
                        // gets the login path instead.
                        showGiftKeyboard();
                        break;
                    case "DANMU_EVENT_2014":
                    case "DANMU_EVENT_2015":
                    case "DANMU_EVENT_2017":
                    case "DANMU_EVENT_2026":
                        // The four noble events share one path: events for another user's uid are
                        // dropped, and the cached noble level and name change only when nowLevel
                        // parses to a number above the current level. For example, current level 3
                        // with nowLevel "5" updates both; nowLevel "2" changes nothing.
                        nobleUserEventBean =getNobleData(obj);
                        if(!StringUtils.equals(UserInfoManager.Companion.getInstance().getUid(), nobleUserEventBean.userId)){
                            return;
                        }
                        if(nobleUserEventBean!=null && !TextUtils.isEmpty(nobleUserEventBean.nowLevel)){
                            if(Integer.parseInt(nobleUserEventBean.nowLevel)>NobleUtils.Companion.getNobleLevel()){
                                NobleUtils.Companion.updateNobleLevel(nobleUserEventBean.nowLevel);
                                NobleUtils.Companion.updateNobleName(nobleUserEventBean.nowLevelName);
                            }
                        }
                        break;
                    case "DANMU_EVENT_2018":
                        //重置为0
                        NobleUtils.Companion.updateNobleLevel("0");
                        break;
                }
            }
        });
        // This channel uses the fragment as owner, while the screenshot channel and the user-data
        // stream below use the activity as owner.
        LiveEventBus.get("event_show_gift_widget").observe(this, (o) -> {
            showGiftKeyboard();
        });
        LiveEventBus.get("event_share_screenshots", Boolean.class).observe((FragmentActivity) mContext, (t) -> {
            //竖屏分享截屏
            screenshortShare();
        });
        ViewModelProviders.of((FragmentActivity) mContext).get(RoomViewModel.class).getMPlayerUserData().
                observe((LifecycleOwner) mContext, (result) -> {
                    // Only successful responses change the entry: a worn card is drawn from group
                    // name and picture with no background, otherwise the text is cleared and the
                    // default fan_card_portrait background comes back. Error or null results leave
                    // the entry as it is.
                    if (result != null && result.getError() == 0) {
                        if (result.getData().fansinfo != null && result.getData().fansinfo.user_info != null && result.getData().fansinfo.user_info.wear_any_card_mark) {
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            FanCardDanmu.addFanCard(fancardEntry, builder, 0,
                                    result.getData().fansinfo.user_info.group_name,
                                    result.getData().fansinfo.user_info.group_pic);
                            fancardEntry.setBackground(null);
                        } else {
                            fancardEntry.setText("");
                            fancardEntry.setBackgroundResource(R.drawable.fan_card_portrait);
                        }
                    }
                });
    }

    private void initSoftKeyBoard() {
        // Moves the chat list above the soft keyboard by animating chatListLl's translationY for
        // 200 ms. chatListHeight remembers the last applied height so the next move starts from
        // the current offset: a keyboard of 800 px then resized to 600 px animates 0 to -800, then
        // -800 to -600.
        SoftKeyboardUtil.addKeyboardVisibilityListener(requireActivity(), new SoftKeyboardUtil.KeyboardVisibilityListener() {

            @Override
            public void onKeyboardVisibilityChanged(boolean keyboardVisible, int bottomHeight) {
                //语音房不需要聊天框跟随键盘移动
                if (roomType != 1) {
                    ObjectAnimator objectAnimator = null;
                    if (keyboardVisible) {
                        // A show event arriving too soon after the previous one, as judged by
                        // isFastDoubleClick, is dropped and the list stays where it was.
                        if (CommonUtils.isFastDoubleClick())
                            return;
                        if (chatListLl.getTranslationY() != 0) {
                            objectAnimator = ObjectAnimator.ofFloat(chatListLl, "translationY", -chatListHeight, -bottomHeight);
                        } else {
                            objectAnimator = ObjectAnimator.ofFloat(chatListLl, "translationY", 0, -bottomHeight);
                        }
                        chatListHeight = bottomHeight;
                    } else {
                        // With bottomHeight -1 the target is the value -bottomHeight and
                        // chatListHeight becomes -1; for any other hide the list returns to 0 and
                        // chatListHeight keeps its last value.
                        if (bottomHeight == -1) {
                            if (chatListLl.getTranslationY() != 0) {
                                objectAnimator = ObjectAnimator.ofFloat(chatListLl, "translationY", -chatListHeight, -bottomHeight);
                            }
                            chatListHeight = bottomHeight;
                        } else {
                            if (chatListLl.getTranslationY() != 0) {
                                objectAnimator = ObjectAnimator.ofFloat(chatListLl, "translationY", -chatListHeight, 0);
                            }
                        }
                    }
                    // The animator stays null when the list is already at rest, so no animation
                    // runs.
                    if (objectAnimator != null) {
                        objectAnimator.setDuration(200).start();
                    }
                }
            }
        });
    }


    /**
     * Binds every view by id from the inflated root and routes the input bar, new-message label,
     * gift button, fan-card entry and danmu-setting icon to onClick; everything else in the
     * fragment assumes this has run.
     */
    private void initViews(View rootView) {
        anchorPkWidget = rootView.findViewById(R.id.anchor_pk_widget);
        topWidget = rootView.findViewById(R.id.top_widget);
        flRedPacketInfoEntrancePortait = rootView.findViewById(R.id.fl_red_packet_info_entrance_portrait);
        loveMomentView = rootView.findViewById(R.id.love_moment_view);
        placeHolderLayout = rootView.findViewById(R.id.place_holer_layout);
        fancardEntry = rootView.findViewById(R.id.fancard_entry);
        ivDanmuSetting = rootView.findViewById(R.id.iv_danmu);
        portraitEdit = rootView.findViewById(R.id.portrait_edit);
        chatLl = rootView.findViewById(R.id.chat_ll);
        btnGift = rootView.findViewById(R.id.btn_gift);
        rlBottomWidget = rootView.findViewById(R.id.rl_bottom_widget);
        controlWidget = rootView.findViewById(R.id.control_widget);
        explodeLightView = rootView.findViewById(R.id.explode_light_view);
        newMsgTv = rootView.findViewById(R.id.new_msg_tv);
        chatList = rootView.findViewById(R.id.chat_list);
        bottomWidgetList = rootView.findViewById(R.id.bottom_widget_list);
        chatListLl = rootView.findViewById(R.id.chat_list_ll);
        flVoiceRoomContainer = rootView.findViewById(R.id.fl_voice_room_container);
        rlVoiceRoomGiftAnimContainer = rootView.findViewById(R.id.rl_voice_room_gift_anim_container);
        eggView = rootView.findViewById(R.id.egg_view);
        viewChest = rootView.findViewById(R.id.view_chest);
        flGift = rootView.findViewById(R.id.fl_gift);
        sdvRushHot = rootView.findViewById(R.id.sdv_rush_hot);
        viewGift = rootView.findViewById(R.id.view_gift);
        faceEditWidget = rootView.findViewById(R.id.face_edit_widget);
        rlContainer = rootView.findViewById(R.id.rl_container);
        chatLl.setOnClickListener(this);
        newMsgTv.setOnClickListener(this);
        btnGift.setOnClickListener(this);
        fancardEntry.setOnClickListener(this);
        ivDanmuSetting.setOnClickListener(this);
        room_red_packet = rootView.findViewById(R.id.room_red_packet);
        raf_holder = rootView.findViewById(R.id.raf_holder);
        btn_game = rootView.findViewById(R.id.btn_game);
        rl_bottom = rootView.findViewById(R.id.rl_bottom);
        spring_task = rootView.findViewById(R.id.spring_task);
        ll_chat_top = rootView.findViewById(R.id.ll_chat_top);
        view_motorcade_entrance = rootView.findViewById(R.id.view_motorcade_entrance);
        view_float_ad = rootView.findViewById(R.id.view_float_ad);
        noble_welcome = rootView.findViewById(R.id.noble_welcome);
        view_motorcade_anim = rootView.findViewById(R.id.view_motorcade_anim);

    }

    @Override
    public void initView() {
        super.initView();
        // Views are bound before anything else because the rest of initView and initEvent
        // dereference them directly.
        initViews(getView());
        mContext = getActivity();
        // A show_style of "3" marks a voice room (roomType 1), any other value or a missing extra
        // gives the portrait room (0); the top widget and the keyboard listener both read this.
        String styleTyp = getActivity().getIntent().getStringExtra("show_style");
        roomType = "3".equals(styleTyp) ? 1 : 0;
        topWidget.setRoomType(roomType);
        mEventBus = EventBus.getDefault();
        // Registration makes onEventMainThread receive KeyboardCloseEvent; it pairs with the
        // unregister in onDestroyView.
        mEventBus.register(this);
        if (UserInfoManager.Companion.getInstance().hasLogin()) {
            // For a logged-in user, posts a user refresh request on LiveEventBus.
            LiveEventBus.get("event_refresh_user").post(null);
        }
        // Rows use the portrait chat style, and the list is capped at 250 dp while its inner list
        // wraps its content, so it grows with messages up to the cap.
        chatList.setDanmuStyle(PortraitRecordChatBean.class);
        chatList.setMaxHeight((int) Util.dp2px(250));
        chatList.danmuList.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // While the user scrolls the new-message label is hidden; when scrolling stops it shows
        // the unread count, and tapping it in onViewClicked jumps the list and hides it again.
        chatList.setOnScrollListener(new DanmukuListView.OnScrollListener() {

            @Override
            public void onStartScroll() {
                newMsgTv.setVisibility(View.GONE);
            }

            @Override
            public void onStopScroll(int unReadNum) {
                newMsgTv.setText(getString(R.string.new_danmu_count, unReadNum));
                newMsgTv.setVisibility(View.VISIBLE);
            }
        });
        // Stacking from the end keeps the newest messages at the bottom next to the input bar.
        if (chatList.layoutManager != null) {
            chatList.layoutManager.setStackFromEnd(true);
        }

        initEvent();

        // flGift becomes the portrait layer for both gift danmaku and streamer animations.
        GiftDanmakuManager.getInstance((FragmentActivity) mContext).setPortraitLayout(flGift);
        StreamerAnimationHelper.Companion.getInstance().setPortraitLayout(flGift);
        rushHotViewModel = ViewModelProviders.of((FragmentActivity) mContext).get(RushHotViewModel.class);
        rushHotViewModel.setRushHotHonlder(sdvRushHot);
        rushHotViewModel.setContext(mContext);
        // Fan-card hint shown at most once: the observer is only registered while the MMKV flag is
        // unset, and the flag is checked again inside because the observer lives as long as the
        // activity. It fires on a follow event with follow status true and status 2, stores the
        // flag once shown, and closes itself after 3 seconds.
        if (!MmkvManager.Companion.getInstance().getMMKV().getBoolean("isFanHintShow", false)) {
            LiveEventBus.get("event_refresh_follow_state", FollowEvent.class).observe((LifecycleOwner) mContext, event -> {
                if (event.isFollowStatus() && event.getStatus() == 2 && fancardEntry != null
                        && !MmkvManager.Companion.getInstance().getMMKV().getBoolean("isFanHintShow", false)) {
                    RelativePopupWindow window = new RelativePopupWindow(mContext);
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.fan_card_hint, null);
                    window.setContentView(inflate);
                    window.setFocusable(true);
                    window.setOutsideTouchable(true);
                    window.setBackgroundDrawable(new ColorDrawable(0x00000000));
                    window.setAnimationStyle(0);
                    inflate.setOnClickListener(v -> {
                        window.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    if (mContext != null && fancardEntry != null) {
                        window.showOnAnchor(fancardEntry, 1, 0, (int) Util.dp2px(136), (int) Util.dp2px(2), true);
                        MMKV mmkv = MmkvManager.Companion.getInstance().getMMKV();
                        mmkv.putBoolean("isFanHintShow", true);
                    }
                    rlContainer.postDelayed(() -> window.dismiss(), 3000);
                }
            });
        }

        // Danmu hint bubble shown once and only inside PortraitPlayerActivity, 700 ms after setup,
        // anchored on the danmu-setting icon and closed after 3 seconds. The MMKV flag is written
        // whether or not the window actually appeared.
        if (!MmkvManager.Companion.getInstance().getMMKV().getBoolean("isDanmuBubbleShow", false) && mContext instanceof PortraitPlayerActivity) {
            rlContainer.postDelayed(() -> {
                RelativePopupWindow window = new RelativePopupWindow(mContext);
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.super_danmu_hint, null);
                window.setContentView(inflate);
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
                window.setAnimationStyle(0);
                window.getContentView().setOnClickListener(v -> {
                    window.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                if (mContext != null && ivDanmuSetting != null && !window.isShowing()) {
                    window.showOnAnchor(ivDanmuSetting, 1, 0, (int) Util.dp2px(35), -(int) Util.dp2px(3), true);
                }
                // inflate is the popup's content view, so this listener replaces the one set just
                // above: a tap both dismisses the bubble and opens the input dialog in the same
                // mode as the danmu-setting icon.
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        editDialog = faceEditWidget.showInDialog(true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                if(rlContainer!=null){
                    rlContainer.postDelayed(() -> window.dismiss(), 3000);
                }
                MMKV mmkv = MmkvManager.Companion.getInstance().getMMKV();
                mmkv.putBoolean("isDanmuBubbleShow", true);
            }, 700);
        }

        // The gift keyboard is attached to the activity's main_layout in player mode 0, using
        // mActivity from the base class rather than mContext.
        initGiftKeyboardView((ViewGroup) mActivity.findViewById(R.id.main_layout), 0);
        mGiftKeyboardView.setKeyboardShowListenter(this::keyboardShow);

        //连麦
        initAnchorPk();
        bottomWidgetList.setLandscape(true);
        showWeeklyStarBubble();
        // Hands the red-packet entry container to whichever component listens for
        // RED_PACKET_VIEW_INIT.
        QieBaseEventBus.post("RED_PACKET_VIEW_INIT", flRedPacketInfoEntrancePortait);
        updateExplodeLightView();
        // The Boolean payload is forwarded as the dialog mode; unlike the click paths, the
        // returned dialog is not stored in editDialog.
        LiveEventBus.get("event_show_danmu_edittext")
                .observe((FragmentActivity) mContext, (o) -> faceEditWidget.showInDialog((Boolean) o));
        initSoftKeyBoard();
    }

    /**
     * No ViewModel setup here; the ViewModels are fetched in initView and initEvent.
     */
    @Override
    public void initViewModel() {
    }

    /**
     * Assumes the host is PortraitPlayerActivity and wires the PK widget to its video view.
     */
    public void initAnchorPk() {
        PortraitPlayerActivity activity = (PortraitPlayerActivity) getActivity();
        initAnchorPkController(activity.getVideoView());
    }

    /**
     * Does nothing when the layout has no PK widget; otherwise a PlayerAnchorPkController is built
     * around the widget without being kept here, and every video size change is forwarded so the
     * widget can follow the video's dimensions.
     */
    public void initAnchorPkController(QiePortraitVideoView videoView) {
        if (null == anchorPkWidget) {
            return;
        }
        anchorPkWidget.setVideoView(videoView);
        new PlayerAnchorPkController(anchorPkWidget);

        videoView.playerVideo.setOnVideoSizeChangeListener((videoWidth, videoHeight) -> {
            anchorPkWidget.onVideoSizeChanged(videoWidth, videoHeight);
        });
    }

    /**
     * The keyboard is given the activity's support fragment manager; mode is passed through
     * unchanged.
     */
    public void initGiftKeyboardView(ViewGroup root, int mode) {
        mGiftKeyboardView = new GiftKeyboardView(mContext, root, ((FragmentActivity) mContext).getSupportFragmentManager());
        mGiftKeyboardView.setPlayerMode(mode);
    }

    /**
     * KeyboardIsShowEvent is posted first in both cases. Showing the gift keyboard hides the
     * bottom bar and forbids clearing the screen; hiding it restores the bar, allows clearing
     * again and asks for gift popups to close.
     */
    private void keyboardShow(boolean isShow) {
        mEventBus.post(new KeyboardIsShowEvent(isShow));
        if (isShow) {
            showBottomWidget(false);
            mEventBus.post(new ClearScreenForbidEvent(true));
        } else {
            showBottomWidget(true);
            mEventBus.post(new ClearScreenForbidEvent(false));
            mEventBus.post(new CloseGiftPoupEvent());
        }
    }


    public void showBottomWidget(boolean needShow) {
        if (needShow) {
            rlBottomWidget.setVisibility(View.VISIBLE);
        } else {
            rlBottomWidget.setVisibility(View.GONE);
        }
    }

    /**
     * The keyboard opens only when LoginManagerActivity.jump returns false for the given label;
     * otherwise the keyboard stays closed.
     */
    private void showGiftKeyboard() {
        if (!LoginManagerActivity.jump("送礼物")) {
            mGiftKeyboardView.showGiftKeyBoard();
        }
    }


    /**
     * The weekly-star hint appears while week_window_status is unset or true, its default. It is
     * turned off for good by the window's own callback, by the 3 second timer here, or by a
     * gift-button click, each of which writes false.
     */
    private void showWeeklyStarBubble() {
        MMKV mmkv = MmkvManager.Companion.getInstance().getMMKV();
        boolean isShowWeek = mmkv.getBoolean("week_window_status", true);
        if (isShowWeek) {
            mWeeklyStarHintWindow = new WeeklyStarHintWindow(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    mmkv.putBoolean("week_window_status", false);
                    return null;
                }
            }, 0);
            mWeeklyStarHintWindow.show(btnGift);
            btnGift.postDelayed(() -> {
                mWeeklyStarHintWindow.dismiss();
                mmkv.putBoolean("week_window_status", false);
            }, 3000);
        }
    }

    /**
     * Builds a share image: the player captures the current video frame asynchronously, then
     * main_layout's drawing cache is copied and the frame is drawn over it at the top-left corner.
     * If no view snapshot is available, the bare video frame is shared instead. Exceptions thrown
     * while setting up the capture are printed and swallowed.
     */
    private void screenshortShare() {
        final PortraitPlayerActivity myActivity = (PortraitPlayerActivity) mContext;
        try {
            QiePortraitVideoView playView = myActivity.findViewById(R.id.video_view);
            View mainLayout = myActivity.findViewById(R.id.main_layout);
            if (playView != null && mainLayout != null) {
                QSVideoView playerVideo = playView.playerVideo;
                if (playerVideo != null) {
                    playerVideo.capture(new QSVideoView.CaptureListener() {
                        @Override
                        public void onResult(Bitmap bp, String filePath) {
                            if (bp == null) return; // the capture failed
                            //在此展示截图
                            mainLayout.setDrawingCacheEnabled(true);
                            Bitmap fromViewBitmap = mainLayout.getDrawingCache();
                            if (fromViewBitmap != null) {
                                // The copy is what gets drawn on and shared, and it remains usable
                                // after the drawing cache is turned off below.
                                Bitmap resBitmap = Bitmap.createBitmap(fromViewBitmap, 0, 0, fromViewBitmap.getWidth(), fromViewBitmap.getHeight(), null, false);
                                Canvas canvas = new Canvas(resBitmap);  //此处进行view截图、视频截图的合成等操作
                                canvas.drawBitmap(bp, 0, 0, null);
                                bp = resBitmap;
                            }
                            mainLayout.setDrawingCacheEnabled(false);
                            FragmentManager supportFragmentManager = myActivity.getSupportFragmentManager();
                            if (null != supportFragmentManager) {
                                // Checking for an existing dialog by tag keeps a second share
                                // dialog from stacking when captures come in quickly.
                                if (null == supportFragmentManager.findFragmentByTag(CaptureShareDialog.class.getSimpleName())) {
                                    CaptureShareDialog extensionSharePopup = CaptureShareDialog.newInstance(bp, myActivity.getMRoomBean(), false);
                                    extensionSharePopup.show(supportFragmentManager, CaptureShareDialog.class.getSimpleName());
                                }
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every click is handled first and then reported to the Sensors Data click tracker.
     */
    @Override
    public void onClick(View v) {
        onViewClicked(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Dispatches on view id; each branch handles one of the views registered in initViews.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.new_msg_tv) {
            chatList.setListScroll();
            newMsgTv.setVisibility(View.GONE);
        } else if (view.getId() == R.id.btn_gift) {
            // The analytics event needs the room id, so it is skipped before room data arrives,
            // but the gift keyboard opens either way.
            if (null != mRoomBean && null != mRoomBean.getRoomInfo()) {
                MobclickAgent.onEvent(mContext, "gift_permanent_banner_click", mRoomBean.getRoomInfo().getId());
            }
            showGiftKeyboard();
            if (mWeeklyStarHintWindow != null) {
                mWeeklyStarHintWindow.dismiss();
                MmkvManager.Companion.getInstance().getMMKV().putBoolean("week_window_status", false);
            }
        } else if (view.getId() == R.id.chat_ll) {
            // The input bar opens the dialog in mode false, whereas the danmu-setting icon below
            // uses true.
            editDialog = faceEditWidget.showInDialog(false);
        } else if (view.getId() == R.id.fancard_entry) {
            // Logged-out users are sent to login instead. The dialog is not shown once the
            // manager's state is saved, since committing then throws, nor when a FansCardDialog
            // with the tag is already attached.
            if (!UserInfoManager.Companion.getInstance().hasLogin()) {
                ARouterNavigationManager.Companion.getInstance().login("粉丝牌入口");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("show_style", "portrait");
            bundle.putString("current_room_id", roomId);
            FragmentManager manager = getChildFragmentManager();
            if (manager.isStateSaved()) {
                return;
            }
            Fragment fragment = manager.findFragmentByTag(TAG_FAN_CARD_DIALOG);
            if (fragment instanceof FansCardDialog && fragment.isAdded()) {
                return;
            }
            FansCardDialog dialog = new FansCardDialog();
            dialog.setArguments(bundle);
            try {
                dialog.show(manager, TAG_FAN_CARD_DIALOG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.iv_danmu) {
            editDialog = faceEditWidget.showInDialog(true);
        }
    }

    /**
     * Ignores beans without room info; otherwise stores the room, shows the control widget, clears
     * pending gifts and reloads the chest entry with a new ChestViewManager for the room and owner
     * uid. The explode-light view is updated only when the bean carries activity data. The
     * rush-hot entry is hidden when goldRankSwitch is "0" and shown with entryImgUrl for any other
     * value.
     */
    public void setRoomBean(RoomBean roomBean) {
        if (roomBean == null || roomBean.getRoomInfo() == null) {
            return;
        }
        mRoomBean = roomBean;
        RoomInfo roomInfo = roomBean.getRoomInfo();
        roomId = roomInfo.getId();
        controlWidget.setVisibility(View.VISIBLE);
        if (mRoomBean.activityBean != null) {
            explodeLightView.setVisibilityView(mRoomBean);
        }
        viewGift.clearGift();
        ChestViewManager chestManager = new ChestViewManager(mContext);
        chestManager.setPortraitLive(true);
        chestManager.setChestPlaceholders(placeHolderLayout, null);
        chestManager.setOnChildItemClickListener((btn) -> {

        });
        chestManager.loadData(roomInfo.getId(), roomInfo.getOwner_uid());
        rushHotViewModel.setViewStatus(mRoomBean);
        boolean goldRankSwitch = "0".equals(mRoomBean.getGoldRank().goldRankSwitch);
        if (goldRankSwitch) {
            sdvRushHot.setVisibility(View.GONE);
        } else {
            sdvRushHot.setVisibility(View.VISIBLE);
            sdvRushHot.setImageURI(mRoomBean.getGoldRank().entryImgUrl);
        }
    }


    /**
     * Called on the main thread for KeyboardCloseEvent; closes the gift keyboard only if it is
     * currently shown.
     */
    public void onEventMainThread(KeyboardCloseEvent event) {
        if (mGiftKeyboardView.isKeyboardIsShow()) {
            mGiftKeyboardView.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the register in initView, so bus events stop once the view is
        // gone.
        mEventBus.unregister(this);

        super.onDestroyView();
    }

    /**
     * Builds share text from room name, nick and room URL; returns null when the bean or its room
     * info is missing, and the URL is appended directly after the nick.
     */
    private String getShareContent(RoomBean roomBean) {
        if (roomBean == null || roomBean.getRoomInfo() == null) {
            return null;
        }
        String shareUrl = getRoomUrl(roomBean);
        return "#示例直播# " + roomBean.getRoomInfo().getName() + " - " + roomBean.getRoomInfo().getNick()
                + shareUrl + "来自@示例直播";
    }

    /**
     * Joins the share host with the room path and, for a logged-in user, adds a fromuid query; for
     * example uid 42 gives the room URL followed by ?fromuid=42. Returns an empty string without
     * room info.
     */
    private String getRoomUrl(RoomBean roomBean) {
        if (roomBean != null && roomBean.getRoomInfo() != null) {
            String shareUrl = QieNetClient.HOST_SHARE_URL + roomBean.getRoomInfo().getRoomUrl();
            BaseUserInfoImpl userInfo = UserInfoManager.Companion.getInstance();
            if (userInfo.hasLogin()) {
                shareUrl = shareUrl + "?fromuid=" + userInfo.getUserInfoElemS("uid");
            }
            return shareUrl;
        } else {
            return "";
        }
    }

    /**
     * Title is the room name and the nick joined by " - ", or null without room info.
     */
    private String getWechatShareTitle(RoomBean roomBean) {
        if (roomBean == null || roomBean.getRoomInfo() == null) {
            return null;
        }
        return roomBean.getRoomInfo().getName() + " - " + roomBean.getRoomInfo().getNick();
    }

    /**
     * Subscribes with the host context as lifecycle owner; every handled event's payload is cast
     * to Activity520Bean. 2025 updates the explode-light score, 2022 the love-moment view, and
     * 20037 starts a streamer animation.
     */
    private void updateExplodeLightView() {
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {
            @Override
            @EventObserve({"DANMU_EVENT_2025", "DANMU_EVENT_2022", "DANMU_EVENT_20037"})
            public void onReceive(String event, Object obj) {
                Activity520Bean bean = (Activity520Bean) obj;
                switch (event) {
                    case "DANMU_EVENT_2025":
                        explodeLightView.updateData(bean.sco);
                        break;
                    case "DANMU_EVENT_2022":
                        loveMomentView.updateData(bean);
                        break;
                    case "DANMU_EVENT_20037":
                        StreamerAnimationHelper.Companion.getInstance().creteView(bean);
                        break;
                    default:
                        break;
                }

            }
        });
    }
    /**
     * Returns null for a null payload and otherwise casts it, so a payload of another type throws
     * ClassCastException.
     */
    private NobleUserEventBean getNobleData(Object object) {
        if (null == object) {
            return null;
        }
        return (NobleUserEventBean) object;
    }

}
