/*
 * A landscape player panel for sending gifts and equipment items. Room data arriving on any of
 * three event channels rebuilds a two-page pager (gift list and equipment bag) with its tab bar,
 * and then clears the current selection. The page fragments report selections over greenrobot
 * EventBus. Those handlers set selectedGift or selectedEquip, recolor the send buttons, show or
 * hide the batch-count spinner, and store a banner tag per page in tagMap. A successful send sets
 * sendPending and swaps the send row for a combo card with a 3-second progress ring; tapping the
 * card resends, and when the ring ends the send row comes back. Slide-in and slide-out animations
 * report their start and end to a UIEventListener.
 */
package tv.douyu.view.mediaplay;

import android.animation.Animator;
import android.animation.ValueAnimator;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevia.task.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.core.DanmuPoster;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftInfoBean;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import timber.log.Timber;

import tv.douyu.base.event.RefreshUserPropertyEvent;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.WrapContentDraweeView;
import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.misc.util.AutoChangUtil;
import com.tencent.tv.qie.room.model.bean.BatchGiftItem;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;
import com.tencent.tv.qie.room.model.bean.GiftTagBean;
import com.tencent.tv.qie.room.normal.bean.HorEquip;
import tv.douyu.model.bean.RoomBean;
import com.tencent.tv.qie.room.normal.event.HorEquipEvent;
import com.tencent.tv.qie.room.normal.event.HorEquipSendEvent;
import com.tencent.tv.qie.room.normal.event.HorGiftKeyboardItemCheckEvent;
import com.tencent.tv.qie.room.normal.event.HorGiftPostEvent;
import com.tencent.tv.qie.room.common.bean.ReceiveNumberBean;
import tv.douyu.portraitlive.event.GiftSendEvent;
import com.tencent.tv.qie.room.portrait.activity.PortraitPlayerActivity;
import tv.douyu.user.manager.UserInfoManger;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.room.common.view.BaseDialogHalfScreenWebView;
import com.tencent.tv.qie.room.common.view.KeyboardWindow;
import com.tencent.tv.qie.room.common.event.CloseGiftPoupEvent;
import tv.douyu.view.eventbus.SwitchToPortraitEvent;
import tv.douyu.view.eventbus.UserReceivedToolsRewardEvent;
import com.tencent.tv.qie.room.normal.fragment.HorizontalEquipFragment;
import com.tencent.tv.qie.room.normal.fragment.HorizontalGiftFragment;
import com.tencent.tv.qie.room.common.view.SpringCardView;
import com.tencent.tv.qie.room.common.view.MagicProgressCircle;
import com.tencent.tv.qie.room.normal.widget.UIEventListener;
import com.tencent.tv.qie.room.normal.widget.UIPlayerInfoWidget;

/**
 * Must be built with a Context that is a FragmentActivity, because initView casts it to
 * LifecycleOwner and FragmentActivity; any other context throws ClassCastException during
 * construction.
 */
public class UIPlayerGiftWidget extends RelativeLayout implements View.OnClickListener {

    private TextView payText;
    private TextView edanText;
    private TextView eganText;

    private Animation showAnimation;
    private Animation dismissAnimation;
    /**
     * Set by cancelAnimation so that MyAnimatorListener.onAnimationEnd skips its visibility and
     * listener work. showView and hideView clear it.
     */
    private boolean cancelled = false;
    /**
     * True while the dismiss animation is the current one. It chooses which animation
     * cancelAnimation checks, and it picks the 0 or 1 flag that MyAnimatorListener passes to the
     * listener.
     */
    private boolean hiding = false;
    private UIEventListener listener;
    /**
     * Wrappers that recolor the gift and equipment send labels. Both stay BBBBBB until a selection
     * arrives.
     */
    private AutoChangUtil sendChanger;
    private AutoChangUtil equipChanger;
    TextView sendButton;
    private Context context;

    /**
     * Scale springs on cardView that bounce the combo card on each resend.
     */
    private SpringAnimation scaleXSpring;
    private SpringAnimation scaleYSpring;
    private SpinnerAdapter spinnerAdapter;

    MaterialSpinner numberSpinner;
    SpringCardView cardView;
    RelativeLayout sendContent;
    MagicProgressCircle progressCircle;
    TextView numberText;
    private WrapContentDraweeView headerImage;
    /**
     * Gift chosen on page 0, set from HorGiftPostEvent. While it is null, the send and card click
     * handlers do nothing.
     */
    private GiftBean selectedGift;
    private HorEquip selectedEquip;
    /**
     * The 3-second ring animator. It is reused across sends and set to null by resetState, so the
     * next send builds a new one.
     */
    private ValueAnimator progressAnimator;
    /**
     * Fade animator for the number spinner. Each new fade cancels it first.
     */
    private Animator numberAnimator;
    /**
     * Tab index that setupIndicator gives a red-dot badge; -1 means no badge. A non-zero tools
     * reward sets it to 1, the equipment tab.
     */
    private int badgeIndex = -1;

    private ToastUtils toaster;
    /**
     * True from a send until the progress ring ends. onPageSelected reads it to decide whether
     * page 0 shows the combo card or the send row.
     */
    private boolean sendPending = Boolean.FALSE;
    private TextView equipSendText;
    private ViewPager giftPager;
    private MagicIndicator indicator;

    /**
     * Banner tags keyed by page: "gift" for page 0 and "equip" for page 1. Header clicks and tab
     * clicks read the entry for the page being shown.
     */
    private Map<String, GiftTagBean> tagMap;

    /**
     * Each constructor stores context before calling initView, which needs it for casts, resources
     * and observers.
     */
    public UIPlayerGiftWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UIPlayerGiftWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public UIPlayerGiftWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Rebuilds the tab bar with a fixed count of 2 so the badge appears on the equipment tab. A
     * zero count leaves the bar as it is.
     */
    public void onEventMainThread(UserReceivedToolsRewardEvent event) {
        if (event.toolsRewardBean.getCnt() != 0) {
            badgeIndex = 1;
            setupIndicator(2);
        }
    }

    /**
     * Equipment page selection. A null item greys the equipment send button and hides the banner.
     * Otherwise the button is highlighted and the item's tag becomes the "equip" banner. When the
     * item has no tag, the banner is hidden but any earlier "equip" entry stays in tagMap.
     */
    public void onEventMainThread(HorEquipEvent horEquipEvent) {
        selectedEquip = horEquipEvent.getHorEquip();
        if (horEquipEvent.getHorEquip() == null) {
            equipChanger.setBackgroundColor(context.getResources().getColor(R.color.color_BBBBBB));
            if (headerImage.getVisibility() == View.VISIBLE) {
                headerImage.setVisibility(View.GONE);
            }
        } else {
            equipChanger.setBackgroundColor(context.getResources().getColor(R.color.color_yellow_ffcc27));
            GiftTagBean tags = horEquipEvent.getHorEquip().getBean().info.tags;
            if (tags != null) {
                if (tagMap.containsKey("equip")) {
                    tagMap.remove("equip");
                }
                tagMap.put("equip", tags);
                headerImage.setImageURI(tags.hLink);
                if (headerImage.getVisibility() == View.GONE) {
                    headerImage.setVisibility(View.VISIBLE);
                }
            } else {
                headerImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Subscribes three room-data sources that all end in setupPager, registers with EventBus,
     * inflates the layout, then wires clicks, animations and layout. The LiveEventBus observers
     * are bound to the activity lifecycle; the EventBus registration lasts until
     * onDetachedFromWindow.
     */
    private void initView() {
        // The QieResult payload is cast to RoomBean. A result with null data is ignored.
        LiveEventBus.get("PLAYER_ROOMBEAN", QieResult.class).observe((LifecycleOwner) context, result -> {
            if (result.getData() != null) {
                RoomBean bean = (RoomBean) result.getData();
                FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                setupPager(bean.getGifts(), bean.getId(), fragmentManager);
            }
        });
        // A room info update also rebuilds the pager. Because setupPager ends in resetState, any
        // current selection is dropped.
        LiveEventBus.get("EVENT_UPDATE_ROOM_INFO", RoomBean.class).observe((FragmentActivity) context, roomBean -> {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            setupPager(roomBean.getGifts(), roomBean.getId(), fragmentManager);
        });
        // 当前房间的礼物列表（弹幕连接后取得）到达时建礼物页和背包页
        QieBaseEventBus.observe((LifecycleOwner) context, DanmuPoster.GIFT_INFO, (Observer<Object>) info -> {
            // Other payload types on the GIFT_INFO channel are ignored.
            if (info instanceof GiftInfoBean) {
                setupPager(((GiftInfoBean) info).giftInfo, ((GiftInfoBean) info).roomId, ((FragmentActivity) context).getSupportFragmentManager());
            }
        });
        tagMap = new HashMap<>();
        toaster = ToastUtils.getInstance();
        // After registration, the public onEventMainThread methods receive their event types on
        // the main thread.
        EventBus.getDefault().register(this);
        LayoutInflater.from(context).inflate(com.tencent.tv.qie.R.layout.horizontal_gift_layout, this);

        giftPager = findViewById(com.tencent.tv.qie.R.id.gift_view);
        indicator = findViewById(com.tencent.tv.qie.R.id.dot_indicator);


        payText = findViewById(com.tencent.tv.qie.R.id.tv_pay);
        edanText = findViewById(com.tencent.tv.qie.R.id.tv_edan);
        eganText = findViewById(com.tencent.tv.qie.R.id.tv_egan);
        sendButton = findViewById(com.tencent.tv.qie.R.id.mSend);
        equipSendText = findViewById(com.tencent.tv.qie.R.id.mEquipSend);
        numberSpinner = findViewById(com.tencent.tv.qie.R.id.mNumberSelect);
        cardView = findViewById(com.tencent.tv.qie.R.id.mCard);
        sendContent = findViewById(com.tencent.tv.qie.R.id.mSendContent);
        progressCircle = findViewById(com.tencent.tv.qie.R.id.mProgress);
        numberText = findViewById(com.tencent.tv.qie.R.id.mNumber);
        headerImage = findViewById(com.tencent.tv.qie.R.id.iv_header);
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_show);
        dismissAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_dismiss);
        // The dismiss listener sets the widget GONE at its end, and the show listener sets it
        // VISIBLE, unless cancelAnimation intervened.
        dismissAnimation.setAnimationListener(new MyAnimatorListener(true));
        showAnimation.setAnimationListener(new MyAnimatorListener(false));
        // Only payText is routed to this class's onClick. Every other view has its own lambda.
        payText.setOnClickListener(this);

        // The spinner starts hidden. It appears only for gifts that carry a batch option.
        numberSpinner.setVisibility(GONE);
        sendButton.bringToFront();


        // Each send label gets black and white text colors and a yellow rounded background. Both
        // are switched to BBBBBB just below until something is selected.
        equipChanger = new AutoChangUtil(equipSendText, context.getResources().getColor(R.color.text_color_black), Color.WHITE);
        sendChanger = new AutoChangUtil(sendButton, context.getResources().getColor(R.color.text_color_black), Color.WHITE);
        sendChanger.setBackGround(context.getApplicationContext().getResources().getColor(R.color.color_yellow_ffcc27), context.getResources().getDimension(R.dimen.dp14));
        equipChanger.setBackGround(context.getApplicationContext().getResources().getColor(R.color.color_yellow_ffcc27), context.getResources().getDimension(R.dimen.dp14));
        spinnerAdapter = new SpinnerAdapter();
        numberSpinner.setAdapter(spinnerAdapter);
        sendChanger.setBackgroundColor(context.getResources().getColor(R.color.color_BBBBBB));
        equipChanger.setBackgroundColor(context.getApplicationContext().getResources().getColor(R.color.color_BBBBBB));
        // Requests a portrait or landscape switch, then opens the current page's tag link in a
        // half-screen web dialog. The dialog opens only when that tag exists, its tagType is "1",
        // and the context is a FragmentActivity.
        headerImage.setOnClickListener(view -> {
            LiveEventBus.get("evnet_switch_to_portrait_or_landscape").post(true);
            BaseDialogHalfScreenWebView baseDialogHalfScreenWebView = new BaseDialogHalfScreenWebView();
            GiftTagBean bean = null;
            // Page 0 reads the gift tag; any other page reads the equipment tag.
            if (giftPager.getCurrentItem() == 0) {
                bean = tagMap.get("gift");
            } else {
                bean = tagMap.get("equip");
            }
            if (bean != null && context instanceof FragmentActivity && "1".equals((bean.tagType))) {
                Bundle bundle = new Bundle();
                bundle.putString("url", bean.tagLink);
                baseDialogHalfScreenWebView.setArguments(bundle);
                baseDialogHalfScreenWebView.show(((FragmentActivity) context).getSupportFragmentManager(), "BaseDialogHalfScreenWebView");
            }
        });
        // Does nothing without a selected gift. Type "1" gifts go straight to the activity's
        // sendEdan, and a result of -5 shows the egg error dialog and stops before the combo UI.
        // Other gifts must pass the login, network and danmu-connection checks, in that order,
        // then the balance check. Each failure shows a message and returns.
        sendButton.setOnClickListener(view -> {
            if (selectedGift != null) {
                if ("1".equals(selectedGift.type)) {
                    if (context != null && (context instanceof PlayerActivity)) {
                        int r = ((PlayerActivity) context).sendEdan(selectedGift);
                        if (r == -5) {
                            ((PlayerActivity) context).errorDialogShowEgg();
                            return;
                        }
                    } else if (context != null && (context instanceof PortraitPlayerActivity)) {
                        int r = ((PortraitPlayerActivity) context).sendEdan(selectedGift);
                        if (r == -5) {
                            ((PortraitPlayerActivity) context).errorDialogShowEgg();
                            return;
                        }
                    }
                } else {
                    //登录
                    if (!UserInfoManger.getInstance().isLogin()) {
                        // PlayerActivity shows its own message, the portrait activity uses a
                        // toast, and any other context shows nothing, but all of them return.
                        if (context != null && (context instanceof PlayerActivity)) {
                            ((PlayerActivity) context).showMsg("请先登录");
                        } else if (context != null && (context instanceof PortraitPlayerActivity)) {
                            toaster.toast("请先登录");
                        }
                        return;
                    }
                    //断网
                    if (!SoraApplication.getInstance().isNetworkAvailable()) {
                        if (context != null && (context instanceof PlayerActivity)) {
                            ((PlayerActivity) context).showMsg("网络已断开");
                        } else if (context != null && (context instanceof PortraitPlayerActivity)) {
                            toaster.toast("网络已断开");
                        }
                        return;
                    }
                    //弹幕服务器未连接
                    if (!QieDanmuManager.getInstance((FragmentActivity) context).isConnect()) {
                        if (context != null && (context instanceof PlayerActivity)) {
                            ((PlayerActivity) context).showMsg("弹幕服务器没有连接成功");
                        } else if (context != null && (context instanceof PortraitPlayerActivity)) {
                            toaster.toast("弹幕服务器没有连接成功");
                        }
                        return;
                    } else {
                        // Batch cost is the unit price times the spinner's count. For example, pc
                        // "10" with spinner text "66" costs 660, so a balance of 500 stops the
                        // send.
                        if (selectedGift.getBatchGift() != null) {
                            double yuChiCount = NumberUtils.parseDouble(UserInfoManger.getInstance().getYuChiCountStr());
                            double sum = NumberUtils.parseInt(selectedGift.pc) * Integer.valueOf(numberSpinner.getText().toString());
                            // The balance stop applies only in PlayerActivity. In any other
                            // context the batch event is posted whatever the balance.
                            if (yuChiCount < sum && context != null && (context instanceof PlayerActivity)) {
                                PlayerActivity.errorDialogShow(1, 2, "赠送失败,鹅肝不足");
                                return;
                            } else {
                                GiftSendEvent event = new GiftSendEvent(selectedGift);
                                event.setBatch(true);
                                // The batch count is parsed from the spinner text, which the code
                                // always sets to a number.
                                event.setNatchNumber(Integer.valueOf(numberSpinner.getText().toString()));
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            double yuChiCount = NumberUtils.parseDouble(UserInfoManger.getInstance().getYuChiCountStr());
                            int pcCount = NumberUtils.parseInt(selectedGift.pc);
                            // Single gift: the balance must cover one unit price. Again only
                            // PlayerActivity blocks the send.
                            if (yuChiCount < pcCount && context != null && (context instanceof PlayerActivity)) {
                                PlayerActivity.errorDialogShow(1, 2, "赠送失败,鹅肝不足");
                                return;
                            } else {
                                EventBus.getDefault().post(new GiftSendEvent(selectedGift));
                            }
                        }
                    }
                }
                // Reached after a send was posted or the type "1" path ran. The combo UI starts
                // here: mark the send pending, restart the ring, copy the count to the card, show
                // the card, and shrink the send row away.
                sendPending = Boolean.TRUE;
                startProgressAnimation();
                numberText.setText(numberSpinner.getText());
                cardView.setVisibility(VISIBLE);
                cardView.show();
                // Pivot at the right edge and the vertical middle, so the row collapses toward the
                // right.
                sendContent.setPivotX(sendContent.getWidth());
                sendContent.setPivotY(sendContent.getHeight() / 2);
                // Turns item checking off in the keyboard and item views. The ring's end listener
                // posts TRUE to turn it back on.
                EventBus.getDefault().post(new HorGiftKeyboardItemCheckEvent(Boolean.FALSE));
                // After shrinking to zero the row is set GONE. attachEndListener later clears this
                // listener before growing the row back, so this GONE does not run again.
                sendContent.animate().scaleX(0f).scaleY(0f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        sendContent.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();
            }
        });
        // The springs are created at 0, but configureSpring sets their final position and start
        // value before every run.
        scaleXSpring = new SpringAnimation(cardView, DynamicAnimation.SCALE_X, 0);
        scaleYSpring = new SpringAnimation(cardView, DynamicAnimation.SCALE_Y, 0);
        // Each tap on the combo card resends the selected gift, always as a batch, using the count
        // shown on the card. It also restarts the 3-second ring and bounces the card from scale
        // 0.8 to 1.
        cardView.setOnClickListener(view -> {
            if (selectedGift != null) {
                GiftSendEvent event = new GiftSendEvent(selectedGift);
                event.setBatch(true);
                event.setNatchNumber(Integer.valueOf(numberText.getText().toString()));
                EventBus.getDefault().post(event);
                startProgressAnimation();
                configureSpring(scaleXSpring).start();
                configureSpring(scaleYSpring).start();
            }
        });
        // The popup's "other" entry collapses the dropdown and opens a numeric keyboard limited by
        // the gift's batch max_num. The spinner is shown only for gifts with a batch option, which
        // this handler depends on.
        numberSpinner.getPopupWindow().getContentView().findViewById(com.tencent.tv.qie.R.id.mOther).setOnClickListener((_numberSpinner) -> {
            numberSpinner.collapse();
            KeyboardWindow keyboardWindow = new KeyboardWindow(context, selectedGift.getBatchGift().max_num);
            keyboardWindow.showOnAnchor(numberSpinner, 1, 0, true);
        });
        // The count starts at 1, and every gift selection resets it to 1.
        numberSpinner.setText(String.valueOf(1));
        // Picking a preset writes its num into the spinner text. The send handlers read the count
        // back from that text.
        numberSpinner.setOnItemSelectedListener((materialSpinner, position, id, selected) -> {
            BatchGiftItem item = spinnerAdapter.getItem(position);
            numberSpinner.setText(String.valueOf(item.num));
        });
        // Equipment of type "1" cannot be sent and only shows a toast. Any other selected
        // equipment posts HorEquipSendEvent. With no selection nothing happens.
        equipSendText.setOnClickListener(v -> {
            if (selectedEquip != null) {
                if (!TextUtils.equals("1", selectedEquip.getBean().info.type)) {
                    EventBus.getDefault().post(new HorEquipSendEvent(selectedEquip));
                } else {
                    ToastUtils.getInstance().toast(getContext().getString(com.tencent.tv.qie.R.string.this_equip_can_not_send));
                }
            }
        });
        // Restyles the dropdown popup: dark background with an arrow, a translucent divider, and
        // white text on the "other" entry.
        numberSpinner.getPopupWindow().getContentView().setBackgroundResource(com.tencent.tv.qie.R.drawable.bg_with_arrow_black);
        numberSpinner.getPopupWindow().getContentView().findViewById(com.torvevia.tv.leguess.R.id.mLine).setBackgroundColor(Color.parseColor("#10FFFFFF"));
        ((TextView) (numberSpinner.getPopupWindow().getContentView().findViewById(com.tencent.tv.qie.R.id.mOther))).setTextColor(Color.WHITE);

        equipSendText.setVisibility(GONE);
        // Widens the send row's right margin by the smaller of the two values that
        // ScreenUtil.getNavigationBarSize returns; for example, (2340, 130) adds 130 px. The cast
        // requires the row's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) sendContent.getLayoutParams();
        Point size = ScreenUtil.getNavigationBarSize(getContext());
        int margin = layoutParams.rightMargin;
        layoutParams.rightMargin = margin + (size.x > size.y ? size.y : size.x);
        sendContent.invalidate();
    }

    /**
     * A stiff, under-damped spring (stiffness 2000, damping 0.4) ending at scale 1, started from
     * 0.8, so the card overshoots slightly and settles. The same animation is returned so the
     * caller can chain start().
     */
    private SpringAnimation configureSpring(SpringAnimation springAnimation) {

        SpringForce spring = springAnimation.getSpring();
        spring.setFinalPosition(1F);
        spring.setStiffness(2000F);
        spring.setDampingRatio(0.4F);
        return springAnimation.setStartValue(0.8F);
    }

    /**
     * Restarts the ring from 0. An existing animator first loses all its Animator listeners and is
     * then cancelled; cancel also fires onAnimationEnd, so the old listener would otherwise end
     * the combo early. A fresh end listener is then attached. The update listener stays, because
     * removeAllListeners does not remove update listeners.
     */
    void startProgressAnimation() {
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        if (progressAnimator == null) {
            progressAnimator = createProgressAnimator();
        } else {
            attachEndListener(progressAnimator);
        }
        progressAnimator.start();
    }

    /**
     * Animates from 0 to 1 over 3000 ms at a linear rate, and each frame sets the ring's percent;
     * for example, 1.5 s in gives 0.5.
     */
    private ValueAnimator createProgressAnimator() {
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(3000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener((valueAnimator) -> {
            float value = (float) valueAnimator.getAnimatedValue();
            Timber.d("addUpdateListener---->  %s", "" + valueAnimator.getAnimatedValue());
            progressCircle.setPercent(value);
        });
        attachEndListener(progressAnimator);
        return progressAnimator;
    }

    /**
     * When the ring finishes, the handler clears sendPending, turns item checking back on, hides
     * the card and grows the send row back. Scale Y snaps to 1 while X animates. The row's old
     * shrink listener is replaced with null so it does not set the row GONE again.
     */
    private void attachEndListener(ValueAnimator progressAnimator) {
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                sendPending = Boolean.FALSE;
                EventBus.getDefault().post(new HorGiftKeyboardItemCheckEvent(Boolean.TRUE));
                Timber.d("onAnimationEnd----> %s", animator);
                if (cardView != null) {
                    cardView.hidden();
                }
                if (sendContent != null) {
                    sendContent.setVisibility(VISIBLE);
                    sendContent.setScaleY(1f);
                    sendContent.animate().scaleX(1f).setListener(null).start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Returns the widget to having nothing selected: springs jump to their end, the ring is
     * finished and dropped, and all selection, banner and pending state is cleared.
     */
    private void resetState() {
        if (scaleXSpring != null) {
            scaleXSpring.skipToEnd();
        }
        if (scaleYSpring != null) {
            scaleYSpring.skipToEnd();
        }
        if (progressAnimator != null) {
            // end() runs the ring's end listener, so the card is hidden and the send row restored
            // before the fields below are cleared.
            progressAnimator.end();
            progressAnimator = null;
        }
        // Calls change(false) only when the gift being cleared had a batch option, the same call
        // that showNumberSpinner makes.
        if (selectedGift != null && selectedGift.getBatchGift() != null) {
            sendChanger.change(false);
        }
        selectedGift = null;
        selectedEquip = null;
        numberSpinner.setVisibility(GONE);
        sendPending = Boolean.FALSE;
        cardView.setVisibility(GONE);
        sendButton.setVisibility(View.VISIBLE);
        sendChanger.setBackgroundColor(context.getResources().getColor(R.color.color_BBBBBB));
        equipSendText.setVisibility(GONE);
        tagMap.clear();
        headerImage.setVisibility(GONE);
    }

    /**
     * Builds a new two-page adapter on every call: page 0 holds a HorizontalGiftFragment with the
     * gift list, and page 1 holds a HorizontalEquipFragment for the room id. Afterwards the tab
     * bar is rebuilt and all selection is reset.
     */
    private void setupPager(List<?> gifts, String roomId, FragmentManager fragmentManager) {
        HorizontalGiftFragment giftFragment = new HorizontalGiftFragment();
        Bundle bundle = new Bundle();
        // The list is cast to Serializable. A list type that does not implement it throws
        // ClassCastException here.
        bundle.putSerializable("gift_list", (Serializable) gifts);
        giftFragment.setArguments(bundle);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(giftFragment);
        HorizontalEquipFragment equipFragment = new HorizontalEquipFragment();
        Bundle equipBundle = new Bundle();
        equipBundle.putString("room_id", roomId);
        equipFragment.setArguments(equipBundle);
        fragmentList.add(equipFragment);
        MainViewPagerAdapter adapter = new MainViewPagerAdapter(fragmentManager, fragmentList);
        giftPager.setAdapter(adapter);

        // Clearing first stops repeated room updates from stacking page listeners.
        giftPager.clearOnPageChangeListeners();
        giftPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the combo card if a send is still pending, and the send row
                // otherwise. Page 1 shows only the equipment send button. Any open gift popup is
                // closed on every page change.
                if (position == 0) {
                    equipSendText.setVisibility(GONE);
                    if (sendPending) {
                        sendContent.setVisibility(GONE);
                        cardView.setVisibility(VISIBLE);
                    } else {
                        cardView.setVisibility(GONE);
                        sendContent.setVisibility(VISIBLE);
                    }
                } else {
                    equipSendText.setVisibility(VISIBLE);
                    sendContent.setVisibility(GONE);
                    cardView.setVisibility(GONE);
                }
                EventBus.getDefault().post(new CloseGiftPoupEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setupIndicator(fragmentList.size());


        resetState();
    }

    /**
     * Gift page selection. A null gift clears the selection: the banner and spinner are hidden,
     * the send button is greyed, and the current page's tag is dropped. Otherwise the gift's
     * banner is shown if it has an hLink, its tag is stored for the current page, the send button
     * is highlighted, and the spinner is shown or hidden depending on whether the gift has a batch
     * option.
     */
    public void onEventMainThread(HorGiftPostEvent horGiftPostEvent) {
        // The count returns to 1 on every selection, including a repeat of the same gift.
        numberSpinner.setText("" + 1);
        selectedGift = horGiftPostEvent.mGiftBean;
        if (horGiftPostEvent.mGiftBean == null) {
            headerImage.setVisibility(GONE);
            hideNumberSpinner(true);
            sendChanger.setBackgroundColor(context.getResources().getColor(R.color.color_BBBBBB));
            sendChanger.setTextColor(Boolean.FALSE);
            if (giftPager.getCurrentItem() == 0) {
                if (tagMap.containsKey("gift")) {
                    tagMap.remove("gift");
                }
            } else if (giftPager.getCurrentItem() == 1) {
                if (tagMap.containsKey("equip")) {
                    tagMap.remove("equip");
                }
            }
        } else {
            // When the gift has no tag or an empty hLink, the banner is hidden and tagMap is left
            // unchanged.
            if (selectedGift.tags != null && !TextUtils.isEmpty(selectedGift.tags.hLink)) {
                headerImage.setLimitViewParams(ScreenUtil.getScreenWidth(), -1);
                headerImage.setImageURI(selectedGift.tags.hLink);
                headerImage.setVisibility(View.VISIBLE);
                if (giftPager.getCurrentItem() == 0) {
                    if (tagMap.containsKey("gift")) {
                        tagMap.remove("gift");
                    }
                    tagMap.put("gift", selectedGift.tags);
                } else if (giftPager.getCurrentItem() == 1) {
                    if (tagMap.containsKey("equip")) {
                        tagMap.remove("equip");
                    }
                    tagMap.put("equip", selectedGift.tags);
                }
            } else {
                headerImage.setVisibility(View.GONE);
            }
            sendChanger.setBackgroundColor(context.getResources().getColor(R.color.color_yellow_ffcc27));
            sendChanger.setTextColor(Boolean.TRUE);

            if (horGiftPostEvent.mGiftBean.getBatchGift() != null) {
                showNumberSpinner();
                // An empty preset list leaves the adapter's previous items in place.
                if (!horGiftPostEvent.mGiftBean.getBatchGift().list.isEmpty()) {
                    spinnerAdapter.setItems(horGiftPostEvent.mGiftBean.getBatchGift().list);
                }
                // 0 is the layout's default (no cap); setting it re-measures the dropdown for the new items.
                numberSpinner.setDropdownMaxHeight(0);
            } else {
                hideNumberSpinner(false);
            }
        }
    }

    /**
     * Writes a number received over the event bus into the spinner text, where the send handlers
     * read the count.
     */
    public void onEventMainThread(ReceiveNumberBean receiveNumberBean) {
        numberSpinner.setText(String.valueOf(receiveNumberBean.number));
    }

    /**
     * Fades the spinner in over 300 ms when it is not already visible. Cancelling a running
     * fade-out also fires that fade's end listener, which sets the spinner GONE, so the check
     * below passes and the spinner fades back in.
     */
    private void showNumberSpinner() {
        if (numberAnimator != null) {
            numberAnimator.cancel();
        }
        if (numberSpinner.getVisibility() != VISIBLE) {
            sendChanger.change(false);
            numberAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
            numberSpinner.setVisibility(VISIBLE);
            ((ValueAnimator) numberAnimator).addUpdateListener(animator -> {
                float alpha = (float) animator.getAnimatedValue();
                numberSpinner.setAlpha(alpha);
            });
            numberAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    numberSpinner.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            numberAnimator.start();
        }
    }

    /**
     * Fades the spinner out from 1 to 0 over the default ValueAnimator duration of 300 ms and sets
     * it GONE at the end. It does nothing if the spinner is already hidden. The flag only picks
     * the argument passed to sendChanger.change.
     */
    private void hideNumberSpinner(boolean aftershowNumberSpinner) {
        if (numberAnimator != null) {
            numberAnimator.cancel();
        }
        if (numberSpinner.getVisibility() == VISIBLE) {
            if (aftershowNumberSpinner) {
                sendChanger.change(true);
            } else {
                sendChanger.change(false);
            }
            numberAnimator = ValueAnimator.ofFloat(1f, 0f);
            ((ValueAnimator) numberAnimator).addUpdateListener(animator -> {
                float alpha = (float) animator.getAnimatedValue();
                numberSpinner.setAlpha(alpha);
            });
            numberAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    numberSpinner.setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            numberAnimator.start();
        }
    }


    /**
     * Builds a new navigator with count tabs whose titles come from the two-entry array. Adjust
     * mode spreads the tabs evenly, and ViewPagerHelper keeps the indicator in step with
     * giftPager.
     */
    private void setupIndicator(final int count) {
        final String[] titles = {"礼物", "装备包"};
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(UIPlayerGiftWidget.this.context.getResources().getColor(R.color.color_white));
                simplePagerTitleView.setSelectedColor(UIPlayerGiftWidget.this.context.getResources().getColor(R.color.color_yellow_ffcc27));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click switches the page, then shows the banner stored in tagMap
                        // for that page, or hides the banner if no tag is stored.
                        giftPager.setCurrentItem(index);
                        if (index == 0) {
                            GiftTagBean giftTagBean = tagMap.get("gift");
                            if (giftTagBean != null) {
                                headerImage.setImageURI(giftTagBean.hLink);
                                headerImage.setVisibility(View.VISIBLE);
                            } else {
                                headerImage.setVisibility(View.GONE);
                            }
                        } else {
                            GiftTagBean giftTagBean2 = tagMap.get("equip");
                            if (giftTagBean2 != null) {
                                headerImage.setImageURI(giftTagBean2.hLink);
                                headerImage.setVisibility(View.VISIBLE);
                            } else {
                                headerImage.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // Only the tab at badgeIndex gets the red dot. Auto-cancel removes the dot once
                // that tab is selected.
                if (index == badgeIndex) {
                    ImageView badgeImageView = new ImageView(context);
                    badgeImageView.setImageResource(R.drawable.red_point);
                    badgePagerTitleView.setBadgeView(badgeImageView);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 0)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                    badgePagerTitleView.setAutoCancelBadge(true);
                }
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(UIPlayerGiftWidget.this.context.getResources().getColor(R.color.color_yellow_ffcc27));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(true);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, giftPager);
    }

    public void setListener(UIEventListener listener) {
        this.listener = listener;
    }

    /**
     * Routes to showView() or hideView(), which start the slide-in or slide-out animation.
     */
    public void showView(boolean show) {
        if (show) {
            showView();
        } else {
            hideView();
        }
    }

    /**
     * Only the recharge label triggers this: it logs an analytics event and posts a switch event
     * with false.
     */
    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(getContext(), "giftlist_recharge_player__success");
        EventBus.getDefault().post(new SwitchToPortraitEvent(false));
    }

    /**
     * Clears both flags before sliding in, so MyAnimatorListener reports a show and completes it.
     * First-recharge status 1 shows the first-recharge label in black; any other status shows the
     * plain recharge label in white. Statuses 1 and 2 log different analytics labels.
     */
    public void showView() {
        MobclickAgent.onEvent(getContext(), "player_gift_open");
        cancelled = false;
        hiding = false;
        startAnimation(showAnimation);
        if (UserInfoManger.getInstance().getFirstRechargeStatus() == 1) {
            payText.setText("首充有礼");
            payText.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            payText.setText("充值");
            payText.setTextColor(context.getResources().getColor(com.tencent.tv.qie.R.color.white));
        }

        if (UserInfoManger.getInstance().getFirstRechargeStatus() == 1) {
            MobclickAgent.onEvent(getContext(), "first_recharge_btn_show", "点击");
        } else if (UserInfoManger.getInstance().getFirstRechargeStatus() == 2) {
            MobclickAgent.onEvent(getContext(), "first_recharge_btn_show", "领取");
        }
    }

    /**
     * Marks the widget as hiding before sliding out, so the dismiss listener sets it GONE at the
     * end.
     */
    public void hideView() {
        cancelled = false;
        hiding = true;
        startAnimation(dismissAnimation);
    }

    /**
     * Stops the slide that is running and snaps the widget back to its state before that slide: a
     * cancelled hide leaves it VISIBLE, and a cancelled show leaves it GONE. clearAnimation fires
     * the animation's end callback, and because cancelled is already true, that callback does
     * nothing.
     */
    public void cancelAnimation() {
        cancelled = true;
        if (hiding) {
            if (!dismissAnimation.hasEnded()) {
                clearAnimation();
                hiding = false;
                setVisibility(VISIBLE);
            }
        } else {
            if (!showAnimation.hasEnded()) {
                clearAnimation();
                hiding = true;
                setVisibility(GONE);
            }
        }
    }

    public void onEventMainThread(RefreshUserPropertyEvent refreshUserPropertyEvent) {
        setGooseEggAndGooseLiver(refreshUserPropertyEvent.eganCount, refreshUserPropertyEvent.edanCount, "");
    }

    /**
     * The egan count is in hundredths. A multiple of 100 prints as a whole number, for example
     * "1200" shows 12; otherwise it prints as a decimal, for example "1250" shows 12.5. A
     * non-numeric egan string throws NumberFormatException. The edan count is shown as given.
     */
    public void setGooseEggAndGooseLiver(String eganCountStr, String edanCount, String userId) {
        if (!TextUtils.isEmpty(eganCountStr)) {
            long eganCount = Long.valueOf(eganCountStr);
            if (eganCount % 100 == 0 && eganText != null) {
                eganText.setText(getContext().getString(com.tencent.tv.qie.R.string.consume_today_egan) + " : " + String.valueOf(eganCount / 100));
            } else if (eganText != null && !TextUtils.isEmpty(eganCountStr)) {
                eganText.setText(getContext().getString(com.tencent.tv.qie.R.string.consume_today_egan) + " : " + String.valueOf((double) eganCount / 100));
            }
        }

        if (edanText != null && !TextUtils.isEmpty(edanCount)) {
            edanText.setText(getContext().getString(com.tencent.tv.qie.R.string.consume_today_edan) + " : " + edanCount);
        }
    }

    /**
     * The EventBus registration happens only in initView, so a widget that is detached and then
     * reattached no longer receives EventBus events.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shared by the show animation (dismissing false) and the hide animation (dismissing true).
     * Both start and end send the listener codes 5003 and 6001, with 0 while hiding and 1
     * otherwise. After cancelAnimation, the end work is skipped.
     */
    class MyAnimatorListener implements Animation.AnimationListener {

        private boolean dismissing;

        MyAnimatorListener(boolean dismissing) {
            this.dismissing = dismissing;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (listener != null) {
                listener.onEvent(5003, null, UIPlayerInfoWidget.TYPE_BOTTOM, hiding ? 0 : 1);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (!cancelled) {
                if (listener != null) {
                    listener.onEvent(6001, null, UIPlayerInfoWidget.TYPE_BOTTOM, hiding ? 0 : 1);
                }
                if (dismissing) {
                    EventBus.getDefault().post(new CloseGiftPoupEvent());
                    setVisibility(GONE);
                    // A dismissed panel reopens on the gift page.
                    giftPager.setCurrentItem(0, false);
                } else {
                    setVisibility(VISIBLE);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Holds the batch presets for the count dropdown. setItems copies the given list into the
     * adapter's own list and refreshes the dropdown.
     */
    class SpinnerAdapter extends BaseAdapter {
        private List<BatchGiftItem> items = new ArrayList<>();

        void setItems(List<BatchGiftItem> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public BatchGiftItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when no recycled view is given. A ViewHolder is stored as the
            // tag, but the text views are still looked up on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(com.tencent.tv.qie.R.layout.item_spinner, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }
            TextView number = convertView.findViewById(com.tencent.tv.qie.R.id.mNumber);
            number.setText(String.valueOf(getItem(position).num));
            ((TextView) convertView.findViewById(com.tencent.tv.qie.R.id.mName)).setText(String.valueOf(getItem(position).desc));
            ((TextView) convertView.findViewById(com.tencent.tv.qie.R.id.mName)).setTextColor(Color.WHITE);
            return convertView;
        }

        private class ViewHolder {
            private View itemView;

            private ViewHolder(View itemView) {
                this.itemView = itemView;
            }
        }
    }
}
