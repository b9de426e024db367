/*
 * Drives the chat panel of a live room in portrait mode and overlays room widgets on it: gift
 * banners and animations, a team PK bar, a chest view, a bottom ad banner, a floating ad and bet
 * pop-ups. Views are bound in onCreateView; initView then calls initRoomViews, which registers
 * this fragment on the greenrobot EventBus. From then on the onEventMainThread overloads and the
 * LiveEventBus and ViewModel observers drive each widget. The bottom ad uses shared mutable state:
 * countdown is decremented by a Timer thread, checked by countdownHandler, and gated by
 * bottomAdEnabled. The timer is cancelled in onDestroy and onDetach, and the bus is unregistered
 * in onDestroy.
 */
package tv.douyu.view.fragment;

import android.app.Activity;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evmeto.lib.xdanmuku.bean.GiftNewBroadcastBean;
import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevia.task.TaskCenterActivity;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.danmuku.DanmuManager;
import com.tencent.tv.qie.danmuku.event.ChatFragmentCompleteEvent;
import com.tencent.tv.qie.danmuku.event.GiftNewBroadEvent;
import com.tencent.tv.qie.danmuku.event.OnEggResponseEvent;
import com.tencent.tv.qie.live.recorder.landscape.LiveChatBean;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import tv.douyu.control.api.Config;
import tv.douyu.control.manager.FollowManager;
import tv.douyu.guess.mvc.activity.GuessMallWebActivity;
import tv.douyu.guess.mvc.customview.BetWindow;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.AdInfoBean;
import tv.douyu.model.bean.BattleInfoBean;
import tv.douyu.model.bean.ChatBean;
import tv.douyu.model.bean.GiftBean;
import tv.douyu.model.bean.HeavyBetBean;
import tv.douyu.model.bean.RecoAdBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.pay.activity.PayCenterActivity;
import tv.douyu.portraitlive.advancegift.download.GiftDownloadHelper;
import tv.douyu.portraitlive.bean.CustomGiftBean;
import tv.douyu.portraitlive.customview.ChestView;
import tv.douyu.portraitlive.customview.GiftView;
import tv.douyu.roompart.card_collection.CollectionViewModel;
import tv.douyu.roompart.qa.AnswerGameController;
import tv.douyu.roompart.raffle.RafViewModel;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.DanmukuListView;
import tv.douyu.view.activity.PlayerActivity;
import tv.douyu.view.activity.RecoWebActivity;
import tv.douyu.view.eventbus.ChangeRoomEvent;
import tv.douyu.view.eventbus.ChatFragmentShowEvent;
import tv.douyu.view.eventbus.GuessAnchorEvent;
import tv.douyu.view.mediaplay.TeamPkRankWindow;
import tv.douyu.view.model.RoomAdModel;
import tv.douyu.view.view.GetEggView;
import tv.douyu.view.view.RoomFloadAdView;
import tv.douyu.view.view.TeamPKView;
import tv.douyu.view.view.faceinput.FaceEditWidget;
import tv.douyu.view.view.player.DanmuControl;

public class ChatFragment extends SoraFragment {

    private static final String TAG = "ChatFragment";

    /**
     * Wall-clock time in milliseconds of the last moment any instance became visible to the user,
     * set in setUserVisibleHint; it is static, so it is shared across instances.
     */
    public static long cpt;

    private RoomBean roomBean;
    @BindView(R.id.chat_list)
    DanmukuListView chatList;
    @BindView(R.id.rl_bottom_ad)
    RelativeLayout mRlBottomAd;
    @BindView(R.id.bottom_ad_sv)
    SimpleDraweeView mRlBottomBg;
    @BindView(R.id.tv_bottom_news)
    TextView mTvAd;
    @BindView(R.id.iv_ad_close)
    ImageView mIvAdClose;
    @BindView(R.id.face_edit_widget)
    FaceEditWidget faceEditWidget;
    @BindView(R.id.view_gift)
    GiftView mViewGift;
    @BindView(R.id.view_team_pk)
    TeamPKView mViewTeamPk;
    @BindView(R.id.view_chest_bow)
    ChestView mViewChestBow;
    @BindView(R.id.chat_getegg)
    GetEggView mImageGetEgg;
    @BindView(R.id.view_float_ad)
    RoomFloadAdView viewFloatAd;
    @BindView(R.id.view_chat_layout)
    public RelativeLayout view_chat_layout;
    @BindView(R.id.gift_broadcast)
    public FrameLayout giftBroadcastLayout;
    @BindView(R.id.gift_chest_2018_holder)
    FrameLayout mGift2018Holder;
    @BindView(R.id.bet_window)
    BetWindow mBetWindow;
    Unbinder unbinder;
    @BindView(R.id.advance_gift_view_player)
    GiftViewPlayer mAdvanceGiftViewPlayer;
    @BindView(R.id.fl_chest_place_holder)
    SimpleDraweeView mChestPlaceHolderFL;
    @BindView(R.id.mHolderCardCollection)
    FrameLayout mHolderCardCollection;
    @BindView(R.id.recommend_scheme_holder)
    FrameLayout mSchemeHolder;
    @BindView(R.id.raf_holder)
    FrameLayout mRafHolder;
    /**
     * Kept so that initRoomViews can pass it to the float ad view when setRoomId ran before the
     * views were bound.
     */
    private String roomId;
    private Timer timer;
    /**
     * Seconds left before the bottom ad hides itself; set from the ad's countdown string,
     * decremented once per timer tick and read on the main thread by countdownHandler.
     */
    private int countdown = 0;
    /**
     * Starts true and is cleared after the first "event_ad" delivery, so only the first ad event
     * can start the countdown and show the bottom banner.
     */
    private boolean bottomAdEnabled = true;
    private FollowManager followManager;
    private Config config;
    private boolean answerShown;
    private AnswerGameController answerGameController;
    private RecoAdBean floatAd, bottomAd;
    /**
     * Last status reported by the chest view; reapplied to the egg view whenever an egg response
     * arrives.
     */
    private boolean chestShowing;

    public ChatFragment() {

    }

    /**
     * Uses the no-argument constructor, so it runs on the looper of the thread that constructs the
     * fragment. Each what=1 message is one timer tick; once countdown reaches zero or below, it
     * hides the banner and stops the timer.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (countdown <= 0) {
                        hideBottomAd();
                        timer.cancel();
                    }
                    break;
            }
        }
    };

    public GetEggView getImageGetEgg() {
        return mImageGetEgg;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passes null instead of savedInstanceState, so the base class builds the layout without
        // restored state.
        View rootView = super.onCreateView(inflater, container, null, R.layout.view_chat);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Gives the float ad view half of the device's real screen height as its layout reference.
        viewFloatAd.setRoomInfo(mRootView, DeviceUtils.getRealHeight(mActivity) / 2);
        // The scheme view provider is looked up by route path and may be absent, so it is only
        // filled into mSchemeHolder when the lookup returns non-null.
        BaseObjectProvider provider = (BaseObjectProvider) ARouter.getInstance().build("/leguess/room_scheme_view").navigation(getActivity());
        if (provider != null) {
            provider.setData(0, mSchemeHolder, getActivity());
        }

        // Observes on the activity-scoped RoomAdModel with the view lifecycle owner, so the
        // observer stops when this view is destroyed. A non-null value shows the chest placeholder
        // icon and wires it to the scheme dialog, while null hides it.
        ViewModelProviders.of((FragmentActivity) mActivity).get(RoomAdModel.class).getLeguessData().observe(getViewLifecycleOwner(), data -> {
            if (data != null) {
                mChestPlaceHolderFL.setVisibility(View.VISIBLE);
                mChestPlaceHolderFL.setImageURI(data.getIcon());
                mChestPlaceHolderFL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSchemeDialog(data.getIs_public());
                    }
                });
            } else {
                mChestPlaceHolderFL.setVisibility(View.GONE);
            }

        });

        LiveEventBus.get("event_battle_info", BattleInfoBean.class).observe(this, exerciseRankBean -> {
            updateTeamPk(exerciseRankBean);
        });
        // Always stores the latest float and bottom ad beans for click handling, but showBottomAd
        // only acts on the first event because bottomAdEnabled is cleared right after it.
        LiveEventBus.get("event_ad", AdInfoBean.class).observe(this, adInfoBean -> {
            floatAd = adInfoBean.floatAd;
            bottomAd = adInfoBean.bottomAd;
            showBottomAd(adInfoBean);
            bottomAdEnabled = false;
        });

        // Hosts the gift keyboard in the activity's main_layout container rather than in this
        // fragment's own view tree.
        faceEditWidget.initGiftKeyboardView((ViewGroup) mActivity.findViewById(com.tencent.tv.qie.nbpk.R.id.main_layout), 1);
    }

    @Override
    protected void initView() {
        super.initView();
        initRoomViews();
    }

    /**
     * Callable before the views are bound; in that case viewFloatAd is still null and the id
     * reaches it later through initRoomViews.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
        if (viewFloatAd != null) {
            viewFloatAd.setRoomId(roomId);
        }
    }

    /**
     * Uses the bound views directly, so it must run after onCreateView has bound them. It also
     * registers the EventBus subscription that onDestroy removes.
     */
    protected void initRoomViews() {
        viewFloatAd.setRoomId(roomId);


        chatList.setDanmuStyle(LiveChatBean.class);
        // A theme change only needs the existing rows redrawn, so the adapter is refreshed without
        // reloading any data; both null checks cover a list that is not set up yet.
        LiveEventBus.get("EVENT_THEME_CHANGE", RoomThemeInfoBean.class).observe(this, themeInfoBean -> {
            if (chatList != null && chatList.chatAdapter != null) {
                chatList.chatAdapter.notifyDataSetChanged();
            }
        });
        mImageGetEgg.setFull(false);
        registerBus();
        config = Config.getInstance(SoraApplication.getInstance());
        // The chest visibility and the egg view's chest flag are switched together, and the status
        // is remembered in chestShowing for later egg responses.
        mViewChestBow.setChestStatusChangeListener(new ChestView.OnChestStatusChangeListener() {
            @Override
            public void onStatusChanged(boolean status) {
                if (mViewChestBow != null) {
                    chestShowing = status;
                    if (status) {
                        mViewChestBow.setVisibility(View.VISIBLE);
                        mImageGetEgg.setChestShow(true);
                    } else {
                        mViewChestBow.setVisibility(View.GONE);
                        mImageGetEgg.setChestShow(false);
                    }
                }
            }
        });


        mViewTeamPk.setOnRankClickListener(new TeamPKView.OnRankClickListener() {
            @Override
            public void onRankClick() {
                // The rank window's height is this fragment's view height plus 40dp converted to
                // pixels, so the window extends slightly above the chat area.
                TeamPkRankWindow teamPkRankWindow = new TeamPkRankWindow(mActivity, getView().getHeight() + (int) Util.dip2px(mActivity, 40));
                teamPkRankWindow.setAnimationStyle(com.torvevia.task.R.style.popwin_anim_style);
                teamPkRankWindow.show(mRootView, BattleInfoBean.battleInfoBean);
            }
        });
        // Hands the broadcast container and the chest placeholder to other subscribers, so they
        // can draw into this fragment's layout once it is ready.
        ChatFragmentCompleteEvent event = new ChatFragmentCompleteEvent();
        event.setView(giftBroadcastLayout);
        event.setChestPlaceholder(mGift2018Holder);
        EventBus.getDefault().post(event);

        answerGameController = new AnswerGameController();
        answerGameController.init(getActivity());
        // answerShown is only read here, so showAnswer takes effect only when it is called before
        // initRoomViews runs.
        if (answerShown) {
            answerGameController.showAnswerDialogBystander();
        }

        //红包雨占位
        ViewModelProviders.of(getActivity()).get(RafViewModel.class).setPlaceHolder(mRafHolder);

        //集卡
        ViewModelProviders.of(getActivity()).get(CollectionViewModel.class).setVerHolder(mHolderCardCollection);

    }

    /**
     * The dialog offset uses the same formula as the team PK rank window: view height plus 40dp.
     */
    private void showSchemeDialog(String isPublic) {
        int offset = getView().getHeight() + (int) Util.dip2px(mActivity, 40);

        (TextUtils.equals(isPublic, "1")
                ? ARouterNavigationManager.Companion.getInstance().getRoomSchemeDialog(roomId, offset)
                : ARouterNavigationManager.Companion.getInstance().getCommentRoomSchemeDialog(1, roomId, isPublic, offset))
                .show(getChildFragmentManager(), "");
    }

    //接受房间信息
    public void onEventMainThread(RoomBean roomBean) {
        this.roomBean = roomBean;
        followManager = FollowManager.getInstance(getContext(), roomBean);
        mViewGift.clearGift();
    }


    /**
     * A gift passes the first check if the sender is the current user or if gift display is
     * switched on globally. It is then dropped unless the broadcast is non-null and the player is
     * in portrait mode. A gift id missing from DanmuManager.giftMap is ignored silently.
     */
    public void onEventMainThread(final GiftNewBroadEvent event) {
        /** 如果是自己赠送的礼物，那么一定要显示*/
        boolean isOneSelf = event.giftNewBroadcastBean != null && UserInfoManger.getInstance().isSameUser(event.giftNewBroadcastBean.getUid());
        if (!isOneSelf && !DanmuControl.isGiftShowed) {
            return;
        }

        if (null == event.giftNewBroadcastBean
                || PlayerActivity.mScreenOrientation != PlayerActivity.ScreenOrientation.PORTRAIT)
            return;
        GiftNewBroadcastBean giftNewBroadcastBean = event.giftNewBroadcastBean;
        GiftBean giftBean = DanmuManager.giftMap.get(event.giftNewBroadcastBean.getGfid());
        if (giftBean != null) {
            CustomGiftBean customGiftBean = new CustomGiftBean(giftNewBroadcastBean, giftBean);
            ChatFragment.this.mViewGift.showGiftBg(true);
            ChatFragment.this.mViewGift.showGift(customGiftBean);
            // The banner shows every gift that gets this far; the full-screen animation plays only
            // when the download helper has a file path ready for the gift.
            playGiftAnimation(customGiftBean);
        }

    }

    /**
     * Builds a one-second vertical slide from startY to endY pixels. AccelerateInterpolator(2.25f)
     * makes it start slowly and speed up sharply, and fillAfter keeps the view at endY once the
     * slide ends.
     */
    private Animation createSlideAnimation(int startY, int endY) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, startY, endY);
        animation.setDuration(1000);
        animation.setInterpolator(new AccelerateInterpolator(2.25f));
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * type 2 marks a click from the bottom banner, which is the only case that may hide it.
     * linktype "1" switches rooms and always hides. linktype "2" hides first and opens the web
     * page only for a non-empty URL. linktype "3" picks a destination by linkContent and hides
     * only when the jump reports success. Null beans and unknown link types do nothing.
     */
    private void handleBannerClick(RecoAdBean adBean, int type) {
        if (adBean != null) {
            MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_bottom_banner_click", adBean.name);

            if ("1".equals(adBean.linktype)) {
                EventBus.getDefault().post(new ChangeRoomEvent(adBean.linkContent, adBean.showStyle, adBean.cateType));
                if (type == 2) {
                    hideBottomAd();
                }

            } else if ("2".equals(adBean.linktype)) {
                if (type == 2) {
                    hideBottomAd();
                }
                if (!TextUtils.isEmpty(adBean.linkContent)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", adBean.linkContent);
                    SwitchUtil.startActivityForResult(mActivity, RecoWebActivity.class, bundle);
                }

            } else if ("3".equals(adBean.linktype)) {
                // For linkContent "0" to "3", the pay center or the task center opens with
                // different extras. "4" opens the guess mall and never hides the banner; any other
                // value does nothing.
                if ("0".equals(adBean.linkContent)) {
                    boolean ret = PayCenterActivity.Companion.jump(null, new Intent().putExtra("entranceSource", "广告跳转"));
                    if (ret && type == 2) {
                        hideBottomAd();
                    }
                } else if ("1".equals(adBean.linkContent)) {
                    boolean ret = TaskCenterActivity.jump(null);
                    if (ret && type == 2) {
                        hideBottomAd();
                    }
                } else if ("2".equals(adBean.linkContent)) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_type", 1);
                    intent.putExtra("entranceSource", "广告跳转");
                    boolean ret = PayCenterActivity.Companion.jump(null, intent);
                    if (ret && type == 2) {
                        hideBottomAd();
                    }
                } else if ("3".equals(adBean.linkContent)) {
                    //首冲
                    boolean ret = PayCenterActivity.Companion.jump(null, new Intent().putExtra("frist_recharge", 1).putExtra("entranceSource", "广告跳转"));
                    if (ret && type == 2) {
                        hideBottomAd();
                    }
                } else if ("4".equals(adBean.linkContent)) {
                    GuessMallWebActivity.jump(null);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Recorded before the show event is posted, so any listener reacting to that event can
            // read the new timestamp.
            cpt = System.currentTimeMillis();

            EventBus.getDefault().post(new ChatFragmentShowEvent(true));
        } else {
            EventBus.getDefault().post(new ChatFragmentShowEvent(false));
        }
    }

    @Override
    protected String getClsName() {
        return "竖屏弹幕";
    }

    /**
     * Subscribes every onEventMainThread overload in this class; it is called once from
     * initRoomViews and balanced by the unregister in onDestroy.
     */
    private void registerBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * The bottom-ad bitmap is added to the span first, and a space separates it from the news
     * text.
     */
    private void showAdText(String news) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        new ChatBean(spanStr).addbottomAdBitmap(mActivity);
        spanStr.append(" " + news);
        mTvAd.setText(spanStr);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the countdown ticks so the timer thread does not keep posting to countdownHandler
        // after the fragment is gone.
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
        if (null != answerGameController) {
            answerGameController.onDestory();
        }

    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * playGift returns null when no animation file is available for the gift, and the player view
     * may already be unbound, so both are checked before playing.
     */
    private void playGiftAnimation(CustomGiftBean giftBean) {
        final GiftDownloadHelper mDownloader = GiftDownloadHelper.getInstance();
        String mGiftAnimPath;
        if ((mGiftAnimPath = mDownloader.playGift(giftBean)) != null
                && mAdvanceGiftViewPlayer != null) {
            mAdvanceGiftViewPlayer.play(mGiftAnimPath, giftBean.isOneSelf());
        }
    }

    /**
     * Re-syncs the egg view with the last chest status, because an egg response may have changed
     * the egg view's own state.
     */
    public void onEventMainThread(OnEggResponseEvent event) {
        mImageGetEgg.setChestShow(chestShowing);
    }

    /**
     * A null bottom ad hides the banner. Otherwise the countdown is read, and the banner is shown
     * only while the current time is inside the start/end window and bottomAdEnabled is still
     * true. Any parse error or exception inside is caught and printed, so malformed ad data leaves
     * the banner as it was.
     */
    private void showBottomAd(AdInfoBean adInfoBean) {
        if (adInfoBean.bottomAd != null) {
            try {
                MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_bottom_banner_show");
                if (!TextUtils.isEmpty(adInfoBean.bottomAd.countdown) && bottomAdEnabled) {
                    // Integer.valueOf throws for non-numeric text; the catch below absorbs that,
                    // and the countdown keeps its previous value.
                    countdown = Integer.valueOf(adInfoBean.bottomAd.countdown);
                }

                // starttime and endtime are seconds and are multiplied by 1000 to compare with
                // milliseconds. For example, starttime "1000" and endtime "2000" accept
                // currentTimeMillis from 1,000,000 through 2,000,000 inclusive.
                if (System.currentTimeMillis()
                        >= Long.parseLong(adInfoBean.bottomAd.starttime) * 1000
                        && System.currentTimeMillis()
                        <= Long.parseLong(adInfoBean.bottomAd.endtime) * 1000 && bottomAdEnabled) {
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "video_room_adbroadcast_show");
                    startCountdown();

                    // setAnimation, not startAnimation, so the 400px upward slide runs the next
                    // time the banner is drawn after being made visible below.
                    TranslateAnimation animation = new TranslateAnimation(0, 0, 400, 0);
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    animation.setDuration(500);
                    mRlBottomAd.setAnimation(animation);
                    // ad_type "1" is the taller text banner: 94dp high, 46dp above the bottom,
                    // with a fixed background and the article text. ad_type "2" is a 70dp image
                    // banner loaded from the icon URL, with the text hidden.
                    if (adInfoBean.bottomAd.ad_type.equals("1")) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRlBottomAd.getLayoutParams();
                        lp.height = DisPlayUtil.dip2px(getActivity(), 94f);
                        lp.bottomMargin = DisPlayUtil.dip2px(getActivity(), 46f);
                        mRlBottomAd.setLayoutParams(lp);

                        mRlBottomBg.setImageURI(Uri.parse("res://tv.douyu/2130837863"));
                        mTvAd.setVisibility(View.VISIBLE);
                        mTvAd.setText(adInfoBean.bottomAd.article);
                        mRlBottomAd.setVisibility(View.VISIBLE);
                    } else if (adInfoBean.bottomAd.ad_type.equals("2")) {

                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRlBottomAd.getLayoutParams();
                        lp.height = DisPlayUtil.dip2px(getActivity(), 70f);
                        lp.bottomMargin = DisPlayUtil.dip2px(getActivity(), 27f);
                        mRlBottomAd.setLayoutParams(lp);
                        mTvAd.setVisibility(View.GONE);
                        // The controller listener hides the banner if the image fails to load, so
                        // no empty frame is shown.
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setControllerListener(imageLoadListener)
                                .setUri(Uri.parse(adInfoBean.bottomAd.icon))
                                .build();
                        mRlBottomBg.setController(controller);

                        mRlBottomAd.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mRlBottomAd.setVisibility(View.GONE);
        }
    }

    /**
     * Only failure is handled. INVISIBLE keeps the banner's layout space, unlike the GONE used
     * elsewhere. The null check covers a failure that arrives after the views were unbound.
     */
    private ControllerListener imageLoadListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {

        }

        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (mRlBottomAd != null) {
                mRlBottomAd.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why later callbacks such as
        // hideBottomAd and imageLoadListener check for null.
        unbinder.unbind();
    }

    /**
     * The first tick fires after 100ms, then once every second. For example, a countdown of 5
     * reaches 0 on the fifth tick, about 4.1s after start, and the handler then hides the banner.
     * A countdown left at 0 drops to -1 on the first tick and hides the banner after about 100ms.
     */
    private void startCountdown() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            // Runs on the Timer thread, so it only decrements the counter and posts a message; all
            // view work happens in countdownHandler on the main thread.
            public void run() {
                countdown--;
                Message message = countdownHandler.obtainMessage();
                message.what = 1;
                countdownHandler.sendMessage(message);
            }
        };
        timer.schedule(task, 100, 1000);
    }

    /**
     * Slides the banner 400px down over 500ms and sets it GONE only when the animation ends, so
     * the slide stays visible. It is reached from the close button, a banner click and the
     * countdown expiring.
     */
    private void hideBottomAd() {
        if (mRlBottomAd != null) {
            MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_bottom_banner_cancel");
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 400);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(500);
            mRlBottomAd.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRlBottomAd.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Only a bet window that is already showing is resumed; a hidden one stays hidden.
        if (null != mBetWindow && mBetWindow.isShowing()) {
            mBetWindow.resume();
        }

    }

    /**
     * 乐猜对象
     */
    public void onEventMainThread(GuessAnchorEvent event) {
        Log.i("guess_info", "ChatFragment:收到乐猜变动信息");
        // 1:有变动
        if (event.getType() == 1 && config.getGCPushStatus()) {
            if (!mBetWindow.isShowing()) {
                mBetWindow.setGuessInfoBean(event.getBean());
                mBetWindow.show();
            }
        }
    }



    /**
     * Big-bet notices follow the same rule as guess updates: nothing happens while the window is
     * open or pushes are disabled.
     */
    public void onEventMainThread(HeavyBetBean bigBetEvent) {
        if (!mBetWindow.isShowing() && config.getGCPushStatus()) {
            mBetWindow.setBigBetInfoBean(bigBetEvent);
            mBetWindow.show();
        }
    }

    @OnClick({R.id.bottom_ad_sv, R.id.iv_ad_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_ad_sv:
                MobclickAgent.onEvent(SoraApplication.getInstance(), "video_room_adbroadcast_click");
                // Uses the bottomAd last stored by the "event_ad" observer, so a click before any
                // ad event passes null and does nothing.
                handleBannerClick(bottomAd, 2);
                break;
            case R.id.iv_ad_close:
                hideBottomAd();
                break;
        }
    }

    /**
     * A null bean is treated as type 0. Type 0 hides the PK bar, and any other type shows it and
     * refreshes its content. For example, a bean of type 2 makes the bar visible and passes the
     * bean to it.
     */
    private void updateTeamPk(BattleInfoBean teamPKNewBean) {
        if (mViewTeamPk == null) {
            return;
        }
        int type = teamPKNewBean != null ? teamPKNewBean.getType() : 0;
        if (type == 0) {
            if (mViewTeamPk.getVisibility() == View.VISIBLE) {
                mViewTeamPk.setVisibility(View.GONE);
            }
        } else {
            if (mViewTeamPk.getVisibility() != View.VISIBLE) {
                mViewTeamPk.setVisibility(View.VISIBLE);
            }
            if (teamPKNewBean != null) {
                //设置pk内容
                mViewTeamPk.setBattleInfoBean(teamPKNewBean);
            }
        }
    }

    public void showAnswer(Boolean show) {
        answerShown = show;
    }

    /**
     * The toggle is skipped until RoomAdModel holds ad data, so the float ad cannot be shown
     * before there is an ad to display.
     */
    public void showViewFloatAd(boolean show) {
        RoomAdModel viewModel = ViewModelProviders.of(((FragmentActivity) mActivity)).get(RoomAdModel.class);
        if (viewModel.getAdData().getValue() != null) {
            if (show) {
                viewFloatAd.setVisibility(View.VISIBLE);
            } else {
                viewFloatAd.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getTitle() {
        return "聊天";
    }
}
