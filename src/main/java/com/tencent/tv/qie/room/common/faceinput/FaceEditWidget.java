/*
 * A live-room bottom bar where the user types and sends danmu, and which opens the full edit
 * dialog, the fan card dialog, the gift keyboard and the recharge window. Construction inflates
 * the layout, binds the child views, then subscribes to several event buses scoped to the hosting
 * context, which must therefore be a FragmentActivity that is also a LifecycleOwner. Incoming
 * events change the input: connection mode, super-danmu channel styling, text colour, mute
 * countdown and current room, while theme events swap the background. A mute mask is hidden again
 * by a delayed runnable that is cancelled on destroy, and initGiftKeyboardView must run before the
 * gift keyboard is shown.
 */
package com.tencent.tv.qie.room.common.faceinput;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.tencent.tv.qie.R;
import tv.douyu.misc.util.DialogUtils;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.data.DanmuErrorBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveForbidTalkBean;
import com.tencent.tv.qie.qiedanmu.data.send.SendDanmuBean;
import com.tencent.tv.qie.qiedanmu.style.DanmuStyleManager;
import com.tencent.tv.qie.qiedanmu.style.FanCardDanmu;
import com.tencent.tv.qie.room.common.view.ActCollectionView;
import com.tencent.tv.qie.room.common.view.GiftKeyboardView;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.fancard.FansCardDialog;
import com.tencent.tv.qie.room.model.bean.PlayerUserBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.room.weekstar.WeeklyStarHintWindow;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.tencent.tv.qie.usercenter.wallet.manager.PayWindowManager;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;

// 弹幕输入框
public class FaceEditWidget extends FrameLayout implements View.OnClickListener{
    /**
     * Context from the constructor; it is cast to FragmentActivity and LifecycleOwner throughout,
     * so any other host fails at construction.
     */
    private Context mContext;
    private View mView;
    /**
     * One EditDialog, created lazily by showInDialog and reused for every later call.
     */
    private EditDialog mDialog;
    /**
     * Created lazily on the first fan card click and reused afterwards.
     */
    private FansCardDialog mFanCardDialog;
    /**
     * Stays null until initGiftKeyboardView runs; showGiftKeyBoardView dereferences it without a
     * check.
     */
    private GiftKeyboardView mGiftKeyboardView;


    /**
     * Only assigned when the weekly-star flag is still true at init; a gift tap dismisses it.
     */
    private WeeklyStarHintWindow mWeeklyStarHintWindow;

    /**
     * Set by the PLAYER_CONTROL_29 event; the fan card click returns early while it is null.
     */
    private RoomBean mRoomBean;

    FrameLayout defaultEditBg;
    SimpleDraweeView editBg;
    TextView fancardEntry;
    ImageView mChooseClose;
    EditText inputSms;
    ImageView sendSms;
    TextView blackMaskTv;
    FrameLayout flInput;
    LinearLayout faceEditContainer;
    ImageView giftIv;
    ImageView rechargeIv;
    private ActCollectionView icCollection;
    LinearLayout inputLayout;
    private TextView blackmaskTv;

    public FaceEditWidget(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public FaceEditWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public void refreshDanmuCloseBtn(){

    }
    /**
     * Pending task that hides the mute mask at expiry; setBlackTime replaces it and the destroy
     * observer removes it.
     */
    private Runnable jinyanDelay;
    private void initView(){
        // Passing this as root attaches the inflated layout directly to this frame.
        mView = inflate(mContext, R.layout.view_face_edit_widget , this);
        initViews(mView);
        // Lets other components open the gift panel through the same login check as the gift
        // button.
        LiveEventBus.get("event_show_gift_widget").observe((FragmentActivity)mContext, t -> { showGiftWidget();});
        ((FragmentActivity)mContext).getLifecycle().addObserver(new LifecycleObserver() {
            // Removing the pending mute runnable on destroy keeps it from firing after the
            // activity is gone.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestory(){
                if (mView != null){
                    mView.removeCallbacks(jinyanDelay);
                }
            }
        });
        // Connection-mode and super-danmu channel events are forwarded to onDanmuReceive.
        QieBaseEventBus.observe(((LifecycleOwner) mContext), new EventObserver() {
            @EventObserve(value = {"DANMU_CONTROL2", "DANMU_CONTROL12"})
            @Override
            public void onReceive(@Nullable String op, @Nullable Object obj) {
                onDanmuReceive(op , obj);
            }

        });

        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {
            @EventObserve(value = {"DANMU_CONTROL11", "DANMU_EVENT_20012", "DANMU_EVENT_-2001" , "PLAYER_CONTROL_29"})
            @Override
            public void onReceive(@Nullable String op, @Nullable Object obj) {
                switch (op) {
                    case "DANMU_EVENT_20012":
                        // A null payload clears the mute: setBlackTime(0) yields a negative
                        // difference, so the mask is hidden.
                        if (obj == null) {
                            setBlackTime(0);
                            return;
                        }
                        ReceiveForbidTalkBean body = (ReceiveForbidTalkBean) obj;
                        // Only a forbid notice for the current user sets the countdown; expire_at
                        // is in seconds.
                        if (UserInfoManager.Companion.getInstance().isSameUser(body.user_id) ){
                            setBlackTime(body.expire_at);
                        }
                        break;
                    case "DANMU_CONTROL11":
                        // A positive style id colours both text and hint with the style colour;
                        // zero or below keeps black text and the grey hint 0xFFB9B9B9.
                        int danmuColor = (Integer) EventObserver.getAt(obj , 0);
                        Context mContext = getContext();
                        Objects.requireNonNull(mContext);
                        int focusColor = ContextCompat.getColor(mContext, R.color.color_black);
                        if (danmuColor > 0){
                            focusColor = DanmuStyleManager.INSTANCE.getColor(danmuColor);
                            inputSms.setHintTextColor(focusColor);
                        }else {
                            inputSms.setHintTextColor(0xFFB9B9B9);
                        }
                        inputSms.setTextColor(focusColor);
                        break;
                    case "DANMU_EVENT_-2001":
                        DanmuErrorBean error = (DanmuErrorBean) obj;
                        // Error code 4008 opens the recharge window; other codes are ignored here.
                        if(error.code == 4008){
                            showChargeWindow();
                        }
                        break;
                    case "PLAYER_CONTROL_29":
                        mRoomBean = (RoomBean) EventObserver.getAt(obj, 0);
                        break;

                }


            }
        });

        //主题变化表情输入框的背景
        LiveEventBus.get("EVENT_THEME_CHANGE", RoomThemeInfoBean.class).observe((LifecycleOwner) mContext, new Observer<RoomThemeInfoBean>() {
            @Override
            public void onChanged(@Nullable final RoomThemeInfoBean themeInfoBean) {
                // A null theme clears the image and falls back to the default background.
                if(themeInfoBean == null){
                    editBg.setImageURI("");
                    editBg.setVisibility(GONE);
                    defaultEditBg.setVisibility(VISIBLE);
                }else{
                    editBg.setImageURI(themeInfoBean.bottom_3x);
                    editBg.setVisibility(VISIBLE);
                    defaultEditBg.setVisibility(GONE);
                }
            }
        });

        // Returning true consumes every touch, so the inline field never takes focus itself;
        // ACTION_DOWN instead opens the EditDialog without the settings panel.
        inputSms.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               switch (event.getAction()){
                   case MotionEvent.ACTION_DOWN:
                       showInDialog(false);
                       break;
               }
                return true;
            }
        });

        // The channel choose button is visible only when hosted by PlayerActivity.
        if (null!=mContext&&mContext instanceof PlayerActivity) {
            mChooseClose.setVisibility(VISIBLE);
        } else {
            mChooseClose.setVisibility(GONE);
        }

        ViewModelProviders.of(((FragmentActivity)mContext)).get(RoomViewModel.class).getMPlayerUserData().observe((LifecycleOwner) mContext, new Observer<QieResult<PlayerUserBean>>() {
            @Override
            public void onChanged(@Nullable QieResult<PlayerUserBean> playerUserBeanQieResult) {
                // A null result or a nonzero error leaves the mask and fan card entry unchanged.
                if(playerUserBeanQieResult==null|| playerUserBeanQieResult.getError()!=0){
                    return;
                }
                // The limit time is passed to setBlackTime, which reads it as seconds.
                setBlackTime(playerUserBeanQieResult.getData().getLimitTime());
                // When the user wears a card, its name and picture are drawn into the entry and
                // the default drawable is removed; otherwise the text is cleared and the default
                // fan_card drawable is restored.
                if (playerUserBeanQieResult.getData().fansinfo != null && playerUserBeanQieResult.getData().fansinfo.user_info != null && playerUserBeanQieResult.getData().fansinfo.user_info.wear_any_card_mark) {
                    fancardEntry.setBackground(null);
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    FanCardDanmu.addFanCard(fancardEntry, stringBuilder, 0, playerUserBeanQieResult.getData().fansinfo.user_info.group_name, playerUserBeanQieResult.getData().fansinfo.user_info.group_pic);
                    String url = playerUserBeanQieResult.getData().fansinfo.user_info.group_pic;
                    Timber.d("http://upload-cdn1.dev.media-host.example/upload/fans_group/" + url +".png");
                } else {
                    fancardEntry.setText("");
                    fancardEntry.setBackgroundResource(R.drawable.fan_card);
                }
            }
        });

        // The weekly-star bubble is considered once, at construction.
        showWeeklyStarBubble();

        // The payload is unboxed as a Boolean that decides whether the dialog opens with the danmu
        // settings panel.
        LiveEventBus.get("event_show_danmu_edittext").observe((FragmentActivity)mContext, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                showInDialog(((Boolean) o).booleanValue());
            }
        });
    }

    /**
     * Binds the child views; five of them use this widget as click listener, and onClick routes by
     * view id.
     */
    private void initViews(View item) {
        defaultEditBg = item.findViewById(R.id.default_edit_bg);
        editBg = item.findViewById(R.id.edit_bg);
        fancardEntry = item.findViewById(R.id.fancard_entry);
        mChooseClose = item.findViewById(R.id.mChooseClose);
        inputSms = item.findViewById(R.id.input_sms);
        sendSms = item.findViewById(R.id.send_sms);
        inputLayout = item.findViewById(R.id.input_layout);
        blackMaskTv = item.findViewById(R.id.blackmask_tv);
        flInput = item.findViewById(R.id.fl_input);
        icCollection = item.findViewById(R.id.ic_collection);
        rechargeIv = item.findViewById(R.id.recharge_iv);
        giftIv = item.findViewById(R.id.gift_iv);
        faceEditContainer = item.findViewById(R.id.face_edit_container);
        fancardEntry.setOnClickListener(this);
        mChooseClose.setOnClickListener(this);
        sendSms.setOnClickListener(this);
        rechargeIv.setOnClickListener(this);
        giftIv.setOnClickListener(this);

    }

    /**
     * endTime is seconds since the epoch. Example: an endTime 1000 s ahead gives diff 1,000,000
     * ms, so the mask shows the formatted end time and is hidden after that delay; 0 or a past
     * time just hides it.
     */
    public void setBlackTime(long endTime){
        try {
            // Multiplying by 1000 converts the seconds value to milliseconds to match
            // currentTimeMillis.
            long diff = endTime * 1000 - System.currentTimeMillis();
            if(diff > 0){
                blackMaskTv.setVisibility(VISIBLE);
                // Setting a listener makes the mask clickable, so it consumes taps instead of
                // letting them reach views drawn beneath it.
                blackMaskTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // End time is shown as month-day hour:minute in the device locale.
                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                blackMaskTv.setText(String.format(mContext.getString(R.string.black_limit), format.format(new Date(endTime * 1000))));
                // Cancelling the earlier countdown first means only the latest expiry hides the
                // mask.
                mView.removeCallbacks(jinyanDelay);
                jinyanDelay = new Runnable() {
                    @Override
                    public void run() {
                        if (blackMaskTv != null) {
                            blackMaskTv.setVisibility(GONE);
                        } else {
                            // Posting a null forbid event routes back into setBlackTime(0) through
                            // the observer above.
                            QieBaseEventBus.post("DANMU_EVENT_20012", null);
                        }
                    }
                };
                mView.postDelayed(jinyanDelay, diff);
            }else {
                blackMaskTv.setVisibility(GONE);
            }
        }catch (Exception e){
            // Any exception is printed and the mask keeps whatever state it had reached.
            e.printStackTrace();
        }
    }


    public void showGiftKeyBoardView(){
        // Requires initGiftKeyboardView to have run first.
        mGiftKeyboardView.showGiftKeyBoard();
    }

    public void initGiftKeyboardView(ViewGroup parent, int type){
        // Must be called before showGiftKeyBoardView; type is passed through as the keyboard's
        // player mode.
        mGiftKeyboardView = new GiftKeyboardView(mContext ,parent, ((FragmentActivity)mContext).getSupportFragmentManager());
        mGiftKeyboardView.setPlayerMode(type);
    }

    /**
     * 弹幕页
     */
    public EditDialog showInDialog(boolean isShowDishboardView){
        // Arguments are replaced on every call, but the dialog is only shown when it is neither
        // showing nor added, so a call while it is visible only swaps its arguments.
        FragmentActivity activity= (FragmentActivity) mContext;
        if (mDialog==null) {
            mDialog =new EditDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_danmu_setting" , isShowDishboardView);
        mDialog.setArguments(bundle);
        if (mDialog.getDialog()==null||!mDialog.getDialog().isShowing()){
            try {
                // The isAdded check stops repeated taps from adding the fragment twice; exceptions
                // thrown by show are printed and swallowed.
                if (!mDialog.isAdded()){
                    mDialog.show(activity.getSupportFragmentManager(), "EditDialog");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return mDialog;
    }

    public void hideGiftKeyboardIfShowing(){
        // Dismisses only when the keyboard exists and reports itself shown.
        if(mGiftKeyboardView != null && mGiftKeyboardView.isKeyboardIsShow()){
            mGiftKeyboardView.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fancard_entry){
            // The login check comes first; a true return from jump ends the click.
            if (LoginManagerActivity.jump("粉丝牌")) {
                return;
            }
            FragmentActivity activity= (FragmentActivity) mContext;
            // The dialog is created even when the room is not yet known, and the click then stops
            // at the null room check.
            if (mFanCardDialog==null) {
                mFanCardDialog=new FansCardDialog();
            }
            if (null==mRoomBean) {
                return;
            }
            Bundle bundle = new Bundle();
            // The dialog receives the current room id and a landscape style.
            bundle.putString("current_room_id", mRoomBean.getRoomInfo().getId());
            bundle.putString("show_style", "landScape");
            mFanCardDialog.setArguments(bundle);
            if (mFanCardDialog.getDialog()==null||!mFanCardDialog.getDialog().isShowing()){
                try {
                    if (!mFanCardDialog.isAdded()){
                        mFanCardDialog.show(activity.getSupportFragmentManager(), "FanCardDialog");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else if (v.getId() == R.id.mChooseClose) {
            // The choose button opens the edit dialog with the settings panel visible.
            showInDialog(true);
        } else if (v.getId() == R.id.recharge_iv) { //充值
            showChargeWindow();
        } else if (v.getId() == R.id.send_sms) { //发弹幕
            String text = inputSms.getText().toString();
            // Blank or whitespace-only text shows a toast and stops before the login check.
            if (TextUtils.isEmpty(text.trim())){
                ToastUtils.getInstance().showNewToast("请输入弹幕");
                return;
            }
            if (LoginManagerActivity.jump("发送弹幕")){
                return;
            }
            // Input is cleared and analytics sent only when send returns true, so text that failed
            // to send stays for a retry.
            if (QieDanmuManager.getInstance((FragmentActivity) mContext).send(new SendDanmuBean(text, ColorDanmuWidget.getColorType()))){
                inputSms.getText().clear();
                MobclickAgent.onEvent(mContext, "video_click_send_chat_btn");
                int color=ColorDanmuWidget.getColorType();
                // A nonzero colour type is also reported as a separate colour-danmu event carrying
                // the colour value.
                if (color!=0){
                    MobclickAgent.onEvent(mContext, "video_color_damaku",color+"");
                }
            }
        } else if (v.getId() == R.id.gift_iv) { //礼物
            // Tapping gifts closes the bubble and stores false so it is not shown again at the
            // next init.
            if (mWeeklyStarHintWindow != null) {
                mWeeklyStarHintWindow.dismiss();
                MmkvManager.Companion.getInstance().getMMKV().putBoolean("week_window_status", false);
            }
            showGiftWidget();
        }
    }

    /**
     * Handles the two control ops observed in initView; any other op is ignored.
     */
    public void onDanmuReceive(@Nullable String op, @Nullable Object obj) {
        boolean forbid;
        int mode;
        switch (op){
            case "DANMU_CONTROL2":
                // Mode 0 means connected: input enabled with the default hint; any other mode
                // disables input, clears the text and shows a pink not-connected hint.
                mode = (Integer) EventObserver.getAt(obj, 0);
                forbid = (mode != 0)&true;
                inputSms.setEnabled(!forbid);
                if(mode == 0){
                    inputSms.setHint(R.string.danmu_hint);
                    inputSms.setHintTextColor(0xFFB9B9B9);
                }else {
                    inputSms.setText("");
                    inputSms.setHint("未连接弹幕服务器");
                    inputSms.setHintTextColor(ContextCompat.getColor(mContext , R.color.color_pink));
                }
                break;
            case "DANMU_CONTROL12":
                // The type picks the icon and input background for channel, world, high-energy or
                // normal ("0") danmu; an unknown type leaves both unchanged.
                String pdType = (String) EventObserver.getAt(obj, 0);
                switch (pdType){
                    case "DANMU_EVENT_1003"://频道
                        mChooseClose.setImageResource(R.drawable.icon_super_danmu_pindao);
                        flInput.setBackgroundResource(R.drawable.faceedit_input_bg_ff7486);
                        break;
                    case "DANMU_EVENT_1004"://世界
                        mChooseClose.setImageResource(R.drawable.icon_super_danmu_shijie);
                        flInput.setBackgroundResource(R.drawable.faceedit_input_bg_8c82ff);
                        break;
                    case "DANMU_EVENT_1005"://高能
                        mChooseClose.setImageResource(R.drawable.icon_super_danmu_gaoneng);
                        flInput.setBackgroundResource(R.drawable.faceedit_input_bg_6ec3ff);

                        break;
                    case "0"://正常弹幕
                        mChooseClose.setImageResource(R.drawable.ic_choose_close_showed);
                        flInput.setBackgroundResource(R.drawable.faceedit_input_bg);
                        break;
                }
                break;
            default:
                break;

        }

    }


    /**
     * 显示充值框
     */
    private void showChargeWindow(){
        // Opens the player pay window with a recharge source label and logs a recharge click
        // event.
        PayWindowManager.INSTANCE.showPlayerPay("礼物充值");
        MobclickAgent.onEvent(mContext, "gift_recharge_video_click");
    }


    /**
     * 显示礼物面板，未登录时提示登录
     */
    private void showGiftWidget() {
        // A logged-out user gets a login dialog only when the context is an Activity; the click
        // event is logged in every case.
        if (!UserInfoManager.Companion.getInstance().hasLogin()) {
            if (mContext instanceof Activity) {
                DialogUtils.getInstance().showLoginDialog( "送礼物");
            }
            //提示登录
        } else {
            //已登录，弹出礼物键盘
            showGiftKeyBoardView();
        }
        MobclickAgent.onEvent(mContext, "gift_give_video_click");
    }


    /* 初始化七日星 */
    private void showWeeklyStarBubble() {
        // The flag defaults to true, so the bubble appears until it is set false by the window
        // callback, a gift tap or the timer below.
        MMKV mmkv = MmkvManager.Companion.getInstance().getMMKV();
        if (mmkv.getBoolean("week_window_status", true)) {
            // The window's callback stores false so the bubble is not shown at the next init.
            mWeeklyStarHintWindow = new WeeklyStarHintWindow(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    mmkv.putBoolean("week_window_status", false);
                    return null;
                }
            }, 1);
            mWeeklyStarHintWindow.show(giftIv);
            // Dismisses the bubble after 3000 ms and stores false, even if it was already closed
            // by a tap.
            giftIv.postDelayed(()->{
                mWeeklyStarHintWindow.dismiss();
                mmkv.putBoolean("week_window_status", false);
            }, 3000);
        }
    }
}
