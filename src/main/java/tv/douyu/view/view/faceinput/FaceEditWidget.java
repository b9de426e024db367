/*
 * Runs the chat input bar of a live room. It has a text field that opens an EditDialog when
 * touched, buttons for danmu display options, sending, recharge and gifts, and a mask that stays
 * up until a limit time passes. initView binds the views, then subscribes to LiveEventBus keys,
 * greenrobot EventBus, DanmuControl codes and a RoomInfoModel, all tied to the host activity's
 * lifecycle. On the activity's ON_DESTROY it unregisters from EventBus and releases the bindings.
 * Room data from those channels fills roomBean and the outer gift button, which onClick then uses
 * for payment and gift sending. The Context must be a FragmentActivity, since it is cast to one
 * throughout.
 */
package tv.douyu.view.view.faceinput;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaredrummler.materialspinner.RelativePopupWindow;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.danmuku.event.BlackBeanEvent;
import com.tencent.tv.qie.danmuku.font.FontManager;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.RoomInfoModel;
import com.tencent.tv.qie.room.bean.BlackInfoBean;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.HmsUtils;
import tv.douyu.misc.util.PayWindowManager;
import tv.douyu.model.bean.GiftBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.pay.activity.PayCenterActivity;
import tv.douyu.portraitlive.customview.GiftKeyboardView;
import tv.douyu.portraitlive.event.GiftSendEvent;
import tv.douyu.roompart.broadcast.BroadCastChangeHintWindow;
import tv.douyu.roompart.broadcast.BroadCastChangeWindow;
import tv.douyu.roompart.broadcast.HintCache;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.PlayerActivity;
import tv.douyu.view.eventbus.CloseGiftPoupEvent;
import tv.douyu.view.eventbus.FirstRechargeEvent;
import tv.douyu.view.eventbus.PlayerSendDanmuEvent;
import tv.douyu.view.view.player.DanmuControl;

public class FaceEditWidget extends FrameLayout implements OnClickListener {

    private View rootView;
    @BindView(R.id.default_edit_bg)
    FrameLayout defaultEditBg;
    @BindView(R.id.mChooseClose)
    ImageView mChooseClose;
    @BindView(R.id.input_sms)
    EditText inputSms;
    @BindView(R.id.send_sms)
    ImageView sendSms;
    @BindView(R.id.input_layout)
    LinearLayout inputLayout;
    @BindView(R.id.blackmask_tv)
    TextView blackmaskTv;
    @BindView(R.id.iv_outer_gift)
    SimpleDraweeView ivOuterGift;
    @BindView(R.id.edit_bg)
    SimpleDraweeView editBg;
    /**
     * Limit end time computed from a BlackBeanEvent, formatted as yyyy-MM-dd HH:mm:ss.
     */
    public String blackTime;
    @BindView(R.id.face_edit_container)
    LinearLayout faceEditContainer;
    @BindView(R.id.recharge_iv)
    ImageView rechargeIv;
    @BindView(R.id.gift_iv)
    ImageView giftIv;
    @BindView(R.id.first_charge_iv)
    ImageView firstChargeIv;
    private EditDialog editDialog;
    /**
     * Static, so one FirstRechargeEvent turns the tip off for every instance created later in the
     * process; nothing sets it back to true.
     */
    private static boolean canShowFirstRechargeTip = true;
    private Context context;
    /**
     * First room gift that passes the filter in updateOuterGift, or null; the outer gift button
     * sends it as it is.
     */
    private GiftBean outerGift;
    /**
     * Set by EVENT_UPDATE_ROOM_INFO. PLAYER_ROOMBEAN results replace it only after it is already
     * non-null. While it is null, isOwnerRoom returns false.
     */
    private RoomBean roomBean;
    /**
     * Null until initGiftKeyboardView runs.
     */
    private GiftKeyboardView giftKeyboardView;
    /**
     * Latest theme from EVENT_THEME_CHANGE; null while the default background is in use.
     */
    private RoomThemeInfoBean themeInfo;

    public FaceEditWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FaceEditWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Reuses one EditDialog per widget. It is shown only when no dialog window is showing and the
     * fragment is not yet added, so repeated touches don't stack copies. Exceptions from show are
     * printed and swallowed, and the dialog is returned either way.
     */
    public EditDialog showInDialog() {
        FragmentActivity activity = (FragmentActivity) context;
        if (editDialog == null) {
            editDialog = new EditDialog();
        }

        if (editDialog.getDialog() == null || !editDialog.getDialog().isShowing()) {
            try {
                if (!editDialog.isAdded()) {
                    editDialog.show(activity.getSupportFragmentManager(), "EditDialog");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return editDialog;
    }

    /**
     * Ignores results until EVENT_UPDATE_ROOM_INFO has set roomBean once. After that, each new
     * room replaces it and refreshes the outer gift button.
     */
    private void setRoomInfo(RoomBean roomInfo) {
        if (this.roomBean != null) {
            roomBean = roomInfo;
            updateOuterGift(roomBean);
        }
    }

    private void updateOuterGift(RoomBean room) {
        // Reset first, so every early return below leaves the button hidden and outerGift null.
        outerGift = null;
        ivOuterGift.setVisibility(View.GONE);
        // Goes on only for a logged-in user whose send_status element is 1.
        if (!UserInfoManger.getInstance().hasLogin() || UserInfoManger.getInstance().getUserInfoElemInt("send_status") != 1) {
            return;
        }
        if (room == null) {
            return;
        }
        ArrayList<GiftBean> gift = room.getGifts();
        if (gift == null || gift.size() == 0) {
            return;
        }
        // Picks the first gift whose type is "2" and whose PC is "20". For example, with gifts of
        // type 1, type 2 with PC 10, and type 2 with PC 20, the third is chosen and its image
        // shown.
        for (int i = 0; i < gift.size(); i++) {
            if ("2".equals(gift.get(i).getType())) {
                if ("20".equals(gift.get(i).getPC())) {
                    outerGift = gift.get(i);
                    ivOuterGift.setImageURI(outerGift.getMimg());
                    ivOuterGift.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
    }

    /**
     * Pending hide of the mask, posted by setBlackTime; it is removed on destroy and whenever a
     * new time replaces it.
     */
    private Runnable hideBlackmaskRunnable;
    private Unbinder unbinder;

    /**
     * Context is cast to LifecycleOwner and FragmentActivity below, so every observer is tied to
     * the host activity and stops with it.
     */
    private void initView() {
        rootView = inflate(context, R.layout.view_face_edit_widget, this);
        // Binding also wires the @OnClick ids to onClick, and it must come before everything
        // below, which reads the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        LiveEventBus.get("PLAYER_ROOMBEAN", QieResult.class).observe((LifecycleOwner) context, result -> setRoomInfo((RoomBean)result.getData()));
        LiveEventBus.get("EVENT_UPDATE_ROOM_INFO", RoomBean.class).observe((FragmentActivity) context, roomBean -> {
            this.roomBean = roomBean;
        });
        // Registered here and unregistered only in the destroy observer below; the
        // onEventMainThread methods receive posts on the main thread.
        EventBus.getDefault().register(this);
        LiveEventBus.get("event_show_gift_widget").observe((FragmentActivity) context, o -> handleGiftClick());
        ((FragmentActivity)context).getLifecycle().addObserver(new LifecycleObserver() {
            // On destroy, it drops any pending mask hide, clears the view bindings and leaves
            // EventBus, in that order.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestory() {
                if (rootView != null) {
                    rootView.removeCallbacks(hideBlackmaskRunnable);
                }
                if (unbinder != null) {
                    unbinder.unbind();
                }
                EventBus.getDefault().unregister(FaceEditWidget.this);
            }
        });

        // Codes 6 and 7 share one observer, which only redraws the close button icon.
        Observer observer = (Observer<DanmuControl>) danmuControl -> {
            this.refreshDanmuCloseBtn();
        };
        DanmuControl.observe((LifecycleOwner) context, 6, observer);
        DanmuControl.observe((LifecycleOwner) context, 7, observer);
        DanmuControl.observe((LifecycleOwner) context, 5, danmuControl -> {
            // A data[0] of 0 enables the input with the normal hint, and 2 leaves the input
            // untouched. Any other value disables it, clears its text and shows a fixed hint in
            // pink.
            boolean enable = ((int) danmuControl.data[0]) == 0;
            if (!(((int) danmuControl.data[0]) == 2)) {
                inputSms.setEnabled(enable);
                if (enable) {
                    inputSms.setHint(R.string.danmu_hint);
                    inputSms.setHintTextColor(0xFFB9B9B9);
                } else {
                    inputSms.setText("");
                    inputSms.setHint("未连接弹幕服务器");
                    inputSms.setHintTextColor(getResources().getColor(tv.douyu.base.R.color.color_pink));
                }
            }
        });

        LiveEventBus.get("EVENT_THEME_CHANGE", RoomThemeInfoBean.class).observe((LifecycleOwner) context, roomThemeInfoBean -> {
            // A null theme falls back to the default background view; otherwise the theme's
            // bottom_3x image replaces it.
            if (roomThemeInfoBean == null) {
                editBg.setImageURI("");
                editBg.setVisibility(GONE);
                defaultEditBg.setVisibility(VISIBLE);
            } else {
                editBg.setImageURI(roomThemeInfoBean.bottom_3x);
                editBg.setVisibility(VISIBLE);
                defaultEditBg.setVisibility(GONE);
            }
            themeInfo = roomThemeInfoBean;
        });
        // Consumes every touch, so the field never takes focus itself; a press opens the
        // EditDialog instead.
        inputSms.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showInDialog();
                }
                return true;
            }
        });
        inputSms.setTypeface(FontManager.getInstance().getCurrentTypeFace());
        // The mChooseClose button is shown only inside PlayerActivity.
        if (context != null && context instanceof PlayerActivity) {
            mChooseClose.setVisibility(VISIBLE);
            refreshDanmuCloseBtn();
        } else {
            mChooseClose.setVisibility(GONE);
        }

        // The hint popup appears only while HintCache has no record. It shows 700 ms after setup,
        // anchored on mChooseClose, and is then recorded so later widgets skip it.
        if (!HintCache.isShowed(context) && context instanceof PlayerActivity) {
            postDelayed(() -> {
                BroadCastChangeHintWindow broadCastChangeHintWindow = new BroadCastChangeHintWindow(context);
                broadCastChangeHintWindow.showOnAnchor(mChooseClose, 1, 0, (int) Util.dp2px(45), (int) Util.dp2px(8), true);
                HintCache.safeShowed(context, true);
            }, 700);
        }

        showFirstRechargeTip();
        RoomInfoModel roomInfoModel = ViewModelProviders.of((FragmentActivity) context).get(RoomInfoModel.class);
        // Only a zero error code is applied. limittime is passed on as it is, so it must already
        // be in the format setBlackTime parses.
        roomInfoModel.blackInfo.observe((LifecycleOwner) context, new Observer<QieResult<BlackInfoBean>>() {
                    @Override
                    public void onChanged(@Nullable QieResult<BlackInfoBean> result) {
                        if (result.getError() == 0) {
                            setBlackTime(result.getData().limittime);
                        }
                    }
                });
    }

    /**
     * Only ever shows the badge; a recharge click hides it. The badge is shown to logged-out
     * users, or to users whose first recharge status is 1, while the static flag allows it.
     */
    public void showFirstRechargeTip () {
        if ((!UserInfoManger.getInstance().hasLogin()
                || UserInfoManger.getInstance().getFirstRechargeStatus() == 1) && canShowFirstRechargeTip) {
            firstChargeIv.setVisibility(VISIBLE);
        }
    }

    /**
     * The showed icon appears only when both DanmuControl.isBroadShowed and isGiftShowed are true;
     * if either is false, the closed icon is used.
     */
    public void refreshDanmuCloseBtn() {
        if (DanmuControl.isBroadShowed && DanmuControl.isGiftShowed) {
            mChooseClose.setImageResource(R.drawable.ic_choose_close_showed);
        } else {
            mChooseClose.setImageResource(R.drawable.ic_choose_closed);
        }
    }

    /**
     * Must run before checkGiftKeyBoardStatus or showGiftKeyBoardView, which call the keyboard
     * without a null check. Hiding the keyboard posts a CloseGiftPoupEvent.
     */
    public void initGiftKeyboardView(ViewGroup gamesContainer, int playMode) {
        giftKeyboardView = new GiftKeyboardView(context, gamesContainer, ((FragmentActivity)context).getSupportFragmentManager());
        giftKeyboardView.setPlayerMode(playMode);
        giftKeyboardView.setKeyboardShowListenter(new GiftKeyboardView.GiftKeyboardShowListenter() {
            @Override
            public void keyboardIsShowing(boolean isShow) {
                if (!isShow) {
                    EventBus.getDefault().post(new CloseGiftPoupEvent());
                }
            }
        });
    }


    public boolean checkGiftKeyBoardStatus(){
        return giftKeyboardView.checkGiftKeyBoardStatus();
    }

    /**
     * When isOwnerRoom is true, the user gets a toast instead of the keyboard.
     */
    public void showGiftKeyBoardView() {
        if(isOwnerRoom()){
            ToastUtils.getInstance().toast("不能给自己赠送礼物");
        } else {
            giftKeyboardView.showGiftKeyBoard();
        }
    }

    public boolean isOwnerRoom(){
        // A missing room counts as not owned; otherwise the room is checked against the current
        // user's uid.
        return roomBean == null ? false : roomBean.isOwnerRoom(UserInfoManger.getInstance().getUserInfoElemS("uid"));
    }
    public void hideGiftKeyboardIfShowing() {
        // Does nothing before initGiftKeyboardView has run or while the keyboard is closed.
        if (giftKeyboardView != null && giftKeyboardView.isKeyboardIsShow()) {
            giftKeyboardView.dismiss();
        }
    }

    private RelativePopupWindow popupWindow;

    /**
     * Acts only on events with rescode "0" whose dnick matches the current user. limittime is in
     * seconds from now: "600" gives now plus 600,000 ms, which is formatted and passed to
     * setBlackTime. That method parses it back and shows the mask for about ten minutes. A
     * non-numeric value is caught and ignored.
     */
    public void onEventMainThread(BlackBeanEvent event) {
        if ("0".equals(event.blackBean.rescode)) {
            if (UserInfoManger.getInstance().isSameNickName(event.blackBean.dnick)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    long currentTime = System.currentTimeMillis() + Long.parseLong(event.blackBean.limittime) * 1000;
                    blackTime = sdf.format(new Date(currentTime));
                    setBlackTime(blackTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void onEventMainThread(FirstRechargeEvent event) {
        canShowFirstRechargeTip = false;
    }

    /**
     * Switches the input's typeface to the font chosen in FontWidget, loaded from disk by its id.
     */
    public void onEventMainThread(FontWidget.FontSelectEvent event) {
        inputSms.setTypeface(FontManager.getInstance().getFontFromDisk(event.fontId, false));
    }

    /**
     * Expects the time as "yyyy-MM-dd HH:mm:ss" in the default time zone. A time in the past, a
     * null or an unparseable one hides the mask.
     */
    public void setBlackTime(String time) {
        // Hidden first, so the mask stays hidden unless a future time is parsed.
        blackmaskTv.setVisibility(GONE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date parse = sdf.parse(time);
            // Milliseconds until the limit ends, also used as the hide delay. The string holds
            // whole seconds only, so the delay can fall short of the computed end by under a
            // second.
            long l = parse.getTime() - System.currentTimeMillis();
            if (l > 0) {
                blackmaskTv.setVisibility(VISIBLE);
                // Keeps clicks on the mask from reaching the input below
                blackmaskTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // The mask text shows only the month, day, hour and minute of the end time.
                SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm");
                blackmaskTv.setText(String.format(context.getString(R.string.black_limit), sdf2.format(parse)));
                // Cancels the previous hide, so only the newest end time schedules one.
                rootView.removeCallbacks(hideBlackmaskRunnable);
                hideBlackmaskRunnable = new Runnable() {
                    @Override
                    public void run() {
                        blackmaskTv.setVisibility(GONE);
                    }
                };
                rootView.postDelayed(hideBlackmaskRunnable, l);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ButterKnife.bind in initView wires these five ids here, and one switch on the view id
     * handles all of them.
     */
    @OnClick({R.id.mChooseClose, R.id.send_sms, R.id.recharge_iv, R.id.gift_iv, R.id.iv_outer_gift})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mChooseClose:
                // Opens a BroadCastChangeWindow anchored on the clicked button.
                BroadCastChangeWindow broadCastChangeWindow = new BroadCastChangeWindow(context);
                broadCastChangeWindow.showOnAnchor(view, 1, 3, getResources().getDimensionPixelOffset(com.torvevia.task.R.dimen.dp_de8), getResources().getDimensionPixelOffset(com.torvevia.task.R.dimen.dp12), false);
                break;
            case R.id.send_sms:
                String nice_danmu_id = inputSms.getText().toString();
                // Empty input shows a toast and sends nothing.
                if (TextUtils.isEmpty(nice_danmu_id)){
                    ToastUtils.getInstance().showNewToast("请输入弹幕");
                    break;
                }
                // Posted before the field is cleared; the event carries the string read above.
                EventBus.getDefault().post(new PlayerSendDanmuEvent(nice_danmu_id));
                inputSms.getText().clear();
                MobclickAgent.onEvent(context, "video_click_send_chat_btn");
                // A second analytics event records the color type whenever
                // ColorDanmuWidget.colorType is non-zero.
                if (ColorDanmuWidget.colorType != 0) {
                    MobclickAgent.onEvent(context, "video_color_damaku", String.valueOf(ColorDanmuWidget.colorType));
                }
                break;
            case R.id.iv_outer_gift:
                // Sends outerGift with the flag true; the button is only visible when
                // updateOuterGift has found a gift.
                EventBus.getDefault().post(new GiftSendEvent(outerGift, true));
                break;
            case R.id.recharge_iv: // 充值
                // Recharge needs an Activity, and other contexts ignore the click. Any click that
                // gets past this check hides the first-recharge badge.
                if (!(context instanceof Activity)) {
                    break;
                }
                firstChargeIv.setVisibility(GONE);
                if (UserInfoManger.getInstance().hasLogin()) {

                    // Logged-in users go to the pay center when HmsUtils allows it. Otherwise they
                    // get a pay window, which is told whether their first recharge status is 1.
                    // Logged-out users get the login dialog. The click is logged to analytics in
                    // every case.
                    if (HmsUtils.showHmsPay()) {
                        PayCenterActivity.Companion.jump(null, new Intent().putExtra("entranceSource","礼物充值")
                                .putExtra("room_info",roomBean));
                    } else {
                        PayWindowManager.INSTANCE.showPayWindow(((FragmentActivity) context).getSupportFragmentManager(), roomBean,
                                "直播间", UserInfoManger.getInstance().getFirstRechargeStatus() == 1);
                    }
                } else {
                    DialogUtils.getInstance().showLoginDialog("充值");
                }
                MobclickAgent.onEvent(context, "gift_recharge_video_click");
                break;

            case R.id.gift_iv: // 礼物
               {
                   handleGiftClick();
                break;
            }
        }
    }

    /**
     * Called by the gift button and by the event_show_gift_widget event. Logged-out users get the
     * login dialog, but only when the context is an Activity. Logged-in users go through
     * showGiftKeyBoardView, and the analytics event is sent either way.
     */
    private void handleGiftClick() {
        if (!UserInfoManger.getInstance().hasLogin()) {
            if (!(context instanceof Activity)) {
            } else {
                Activity activity = (Activity) context;
                DialogUtils.getInstance().showLoginDialog("送礼物");
            }
        } else {
            showGiftKeyBoardView();
        }
        MobclickAgent.onEvent(context, "gift_give_video_click");
    }
}
