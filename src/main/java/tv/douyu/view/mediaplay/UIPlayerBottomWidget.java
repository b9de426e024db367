/*
 * Drives the bottom control bar of the landscape player: play/pause and refresh buttons, a popup
 * for switching danmaku layers, a danmaku input box with a color picker, and a banner that counts
 * down a chat mute. It listens on DanmuControl and PlayerActivityControl channels, on the room's
 * RoomInfoModel mute data, and on EventBus events while attached. Touching the input box opens
 * LandscapeEditDialog rather than editing inline, and sends go to the host's UIEventListener as
 * event 1104 with the text and the shared ColorDanmuWidget.colorType. Showing and hiding run
 * animations whose end state is coordinated through the hidden and cancelled flags. The context
 * passed in must be a FragmentActivity, because the setup casts it to LifecycleOwner and
 * FragmentActivity.
 */
package tv.douyu.view.mediaplay;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.danmuku.event.BlackBeanEvent;
import com.tencent.tv.qie.danmuku.font.FontManager;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.RoomInfoModel;
import com.tencent.tv.qie.room.bean.BlackInfoBean;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

import tv.douyu.roompart.broadcast.BroadCastChangeHorWindow;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.DanmukuListView;
import tv.douyu.view.view.CleanEditText;
import tv.douyu.view.view.faceinput.ColorDanmuWidget;
import tv.douyu.view.view.faceinput.FontWidget;
import tv.douyu.view.view.player.DanmuControl;
import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * Serves as its own click, touch and editor-action listener; until setListener is called, sends
 * and most clicks are dropped.
 */
public class UIPlayerBottomWidget extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, TextView
        .OnEditorActionListener {
    private static final String TAG = "ZC_" + UIPlayerBottomWidget.class.getSimpleName();

    @BindView(R.id.dama_send)
    ImageView damaSend;
    @BindView(R.id.danmu_et)
    CleanEditText danmuEt;
    @BindView(R.id.danmu_default)
    ImageView danmuDefault;
    @BindView(R.id.danmu_red)
    ImageView danmuRed;
    @BindView(R.id.danmu_blue)
    ImageView danmuBlue;
    @BindView(R.id.danmu_green)
    ImageView danmuGreen;
    @BindView(R.id.danmu_yellow)
    ImageView danmuYellow;
    @BindView(R.id.danmu_purple)
    ImageView danmuPurple;
    @BindView(R.id.danmu_pink)
    ImageView danmuPink;
    @BindView(R.id.danmu_price)
    TextView danmuPrice;
    @BindView(R.id.color_danmu_container)
    LinearLayout colorDanmuContainer;
    @BindView(R.id.blackmask_tv)
    TextView blackmaskTv;
    @BindView(R.id.hot_tv)
    public TextView hotTv;
    @BindView(R.id.iv_guess_manager)
    ImageView ivGuessManager;
    @BindView(R.id.play_refresh)
    ImageView playRefresh;
    @BindView(R.id.play_pause)
    ImageView playPause;
    @BindView(R.id.danmu_switch_iv)
    ImageView danmuSwitchIv;
    @BindView(R.id.iv_reco)
    ImageView mImageViewReco;

    private InputMethodManager inputMethodManager;
    private Animation showAnimation;
    private Animation dismissAnimation;
    private Animation refreshAnimation;
    /**
     * Set by cancelAnimation so that MyAnimatorListener.onAnimationEnd skips its visibility change
     * and notification; each new show or hide clears it.
     */
    private boolean cancelled = false;
    /**
     * Records the target state of the latest show or hide request and is set before the animation
     * runs, whereas hasHide reads the actual visibility.
     */
    private boolean hidden = true;
    /**
     * Kept so that a later setBlackTime can remove the earlier pending hide before posting a new
     * one.
     */
    private Runnable blackHideRunnable;

    /**
     * Indexed by ColorDanmuWidget.colorType, so the order must match the values that onClick
     * assigns: default is 0 and pink is 6.
     */
    private ImageView[] colorViews;
    private ImageView currentColorView;
    private UIEventListener listener;

    private View rootView;

    /**
     * Tags on the send button select its branch in onClick; initViews sets sendTag, and onClick
     * compares the tag with sendTag and cancelTag.
     */
    private static String sendTag = "100";
    private static String cancelTag = "200";
    private static String pendingTag = "300";
    private PopupWindow hintPopup;
    private Context context;
    private BroadCastChangeHorWindow switchPopup;
    /**
     * Created on first use and then reused; it holds a back reference to this widget.
     */
    private LandscapeEditDialog landscapeEditDialog;


    public UIPlayerBottomWidget(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public UIPlayerBottomWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public UIPlayerBottomWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Every constructor calls this, so the context casts to LifecycleOwner and FragmentActivity
     * run on construction.
     */
    private void initViews() {
        // When data[0] is 0 the input box is enabled; any other value disables it and clears the
        // typed text.
        DanmuControl.observe((LifecycleOwner) context, 5, control -> setSendEditStatus((int) control.data[0] == 0));
        // One observer serves channels 3, 6 and 7; it ignores the payload and re-reads the three
        // static visibility flags.
        Observer observer = (control) -> refreshDanmuCloseBtn();
        DanmuControl.observe((LifecycleOwner) context, 3, observer);
        DanmuControl.observe((LifecycleOwner) context, 6, observer);
        DanmuControl.observe((LifecycleOwner) context, 7, observer);

        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_bottom_widget, this);
        // BindView fields are only filled in here, so nothing earlier in this method may touch
        // them directly.
        ButterKnife.bind(this, rootView);
        // Taps on the bar that no child consumes dismiss the soft keyboard.
        rootView.setOnClickListener(v -> hideInputMethod());
        damaSend.setTag(sendTag);
        danmuEt.setOnTouchListener(this);
        danmuEt.setTypeface(FontManager.getInstance().getCurrentTypeFace());
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        showAnimation = AnimationUtils.loadAnimation(getContext(), com.torvevia.task.R.anim.bottom_show);
        dismissAnimation = AnimationUtils.loadAnimation(getContext(), com.torvevia.task.R.anim.bottom_dismiss);
        // The flag is true for the dismiss animation, so that animation ends with the bar GONE;
        // the show animation ends with it VISIBLE.
        dismissAnimation.setAnimationListener(new MyAnimatorListener(true));
        showAnimation.setAnimationListener(new MyAnimatorListener(false));

        // The default color starts out as the current selection; updateColorSelection moves the
        // marker later.
        currentColorView = danmuDefault;
        colorViews = new ImageView[]{danmuDefault, danmuRed, danmuBlue, danmuGreen, danmuYellow, danmuPurple,
                danmuPink};
        // A data[0] of 2 sets the pause_btn icon through updatePlayPauseIcon(false); every other
        // value sets play_btn.
        PlayerActivityControl.observe((LifecycleOwner) context, 10, (control -> {
            int msg = (int) control.data[0];
            switch (msg) {
                case 2:
                    updatePlayPauseIcon(false);
                    break;
                default:
                    updatePlayPauseIcon(true);
                    break;
            }
        }));

        // A data[0] of 0 closes the danmaku switch popup if it is open.
        PlayerActivityControl.observe((LifecycleOwner) context, 5, (control -> {
            int msg = (int) control.data[0];
            if (msg == 0 && switchPopup != null && switchPopup.isShowing()) {
                switchPopup.dismiss();
            }
        }));
        // Mute information comes from the activity-scoped RoomInfoModel; only a result with error
        // code 0 reaches setBlackTime, which parses limittime as a yyyy-MM-dd HH:mm:ss end time.
        ViewModelProviders.of(((FragmentActivity) context)).get(RoomInfoModel.class).blackInfo.observe(((LifecycleOwner)
                context), new Observer<QieResult<BlackInfoBean>>() {
            @Override
            public void onChanged(@Nullable QieResult<BlackInfoBean> blackInfoBeanQieResult) {
                if (blackInfoBeanQieResult.getError() == 0) {
                    setBlackTime(blackInfoBeanQieResult.getData().limittime);
                }
            }
        });
        // Syncs the switch icon once, because the observers above only react to later changes.
        refreshDanmuCloseBtn();
    }

    /**
     * The unchoose icon appears only when broadcasts, gifts and danmaku are all shown; if any one
     * flag is false, the choosed icon is used.
     */
    public void refreshDanmuCloseBtn() {

        if (DanmuControl.isBroadShowed && DanmuControl.isGiftShowed && DanmuControl.isDanmakuShowed) {
            danmuSwitchIv.setImageResource(R.drawable.ic_unchoose_button_hor);
        } else {
            danmuSwitchIv.setImageResource(R.drawable.ic_choosed_button_hor);
        }

    }

    /**
     * Shows the dialog only when it is neither showing nor already added, so repeated touches do
     * not add it twice; exceptions thrown by show are logged and swallowed.
     */
    private void showLandscapeEditDialog() {
        FragmentActivity context = (FragmentActivity) this.context;
        if (landscapeEditDialog == null) {
            landscapeEditDialog = new LandscapeEditDialog();
            landscapeEditDialog.bottomWidget = this;
        }
        if ((landscapeEditDialog.getDialog() == null || !landscapeEditDialog.getDialog().isShowing()) && (!landscapeEditDialog
                .isAdded())) {
            try {
                landscapeEditDialog.show(context.getSupportFragmentManager(), "LandscapeEditDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getDanmakuContent() {
        return danmuEt.getText().toString();
    }

    /**
     * Only IME_ACTION_SEND is consumed; returning false for other actions leaves them to the
     * editor's default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean success = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendDanmaku();
            success = true;
        }
        return success;
    }


    /**
     * Hides the keyboard first, then passes the text and the current color to the listener as
     * event 1104; the box is not cleared here, since clearText is a separate call.
     */
    private void sendDanmaku() {
        hideInputMethod();
        if (listener != null) {
            listener.onEvent(1104, getDanmakuContent(), ColorDanmuWidget.colorType, 0);
        }
    }

    public void hideInputMethod() {
        inputMethodManager.hideSoftInputFromWindow(danmuEt.getWindowToken(), InputMethodManager
                .HIDE_NOT_ALWAYS);
    }

    public void showView(boolean show) {
        if (show) {
            showView();
        } else {
            hideView();
        }
    }

    /**
     * Acts only while the bar is not VISIBLE; MyAnimatorListener makes it VISIBLE once the
     * animation starts.
     */
    public void showView() {
        if (hasHide()) {
            hidden = false;
            cancelled = false;
            startAnimation(showAnimation);
        }
    }

    /**
     * 中断当前的动画
     */
    public void cancelAnimation() {
        // Marks the run as cancelled so onAnimationEnd does nothing, then, if the animation in
        // flight has not ended, snaps to the opposite of the requested state: an interrupted hide
        // leaves the bar visible and an interrupted show leaves it gone, with hidden updated to
        // match.
        cancelled = true;
        if (hidden) {
            if (!dismissAnimation.hasEnded()) {
                clearAnimation();
                hidden = false;
                setVisibility(View.VISIBLE);
            }
        } else {
            if (!showAnimation.hasEnded()) {
                clearAnimation();
                hidden = true;
                setVisibility(View.GONE);
            }

        }
    }

    /**
     * Acts only while the bar is VISIBLE, and also closes the switch popup so it is not left
     * anchored to a hidden bar.
     */
    public void hideView() {
        if (!hasHide()) {
            cancelled = false;
            hidden = true;
            startAnimation(dismissAnimation);
            if (switchPopup != null && switchPopup.isShowing()) {
                switchPopup.dismiss();
            }
        }
    }

    public boolean hasHide() {
        return getVisibility() != VISIBLE;
    }

    /**
     * A press on the input box opens the edit dialog and reports the view id and MotionEvent to
     * the listener; returning true consumes the touch, so the inline field never takes focus from
     * it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        //点击输入框
        if (v == danmuEt && event.getAction() == MotionEvent.ACTION_DOWN) {
            showLandscapeEditDialog();
            if (listener != null) {
                listener.onEvent(v.getId(), event, 0, 0);
            }
            return true;
        }
        return handled;
    }

    /**
     * The field is made focusable and focused before showSoftInput, which has no effect on a view
     * without focus.
     */
    public void showKeyboard() {
        danmuEt.setFocusable(true);
        danmuEt.setFocusableInTouchMode(true);
        danmuEt.requestFocus();
        danmuEt.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.showSoftInput(danmuEt, 0);
    }

    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(danmuEt.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({2131756152, 2131758302, 2131758713, 2131756143, 2131756144, 2131756145, 2131756146, 2131756147,
            2131756148, 2131756149, 2131756150, 2131756190, 2131758714, 2131756981, 2131758715, 2131756192, 2131758717,
            2131758716})
    @Override
    public void onClick(View v) {
        // Saved so the shared tail can tell a color change from any other click; tapping the color
        // that is already selected counts as no change.
        int last = ColorDanmuWidget.colorType;
        // Color cases only write ColorDanmuWidget.colorType and break to the tail; cases that
        // return skip the tail; ids without their own case, and a send button carrying neither
        // tag, reach the listener with a null payload.
        switch (v.getId()) {
            case R.id.play_pause:
                PlayerActivityControl.post(14);
                break;
            case R.id.danmu_switch_iv:
                if (switchPopup == null) {
                    switchPopup = new BroadCastChangeHorWindow(getContext());
                }
                // init runs on every open, not only when the popup is first created.
                switchPopup.init();
                switchPopup.showOnAnchor(findViewById(R.id.danmu_switch_iv), 1, 3, getResources().getDimensionPixelOffset
                        (com.torvevia.task.R.dimen.dp_de10), 0, true);
                MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_danmaku_switch_btn");
                // Returns so the listener fallback at the end is not also triggered.
                return;
            case R.id.danmu_default:
                ColorDanmuWidget.colorType = 0;
                break;
            case R.id.danmu_red:
                ColorDanmuWidget.colorType = 1;
                break;
            case R.id.danmu_blue:
                ColorDanmuWidget.colorType = 2;
                break;
            case R.id.danmu_green:
                ColorDanmuWidget.colorType = 3;
                break;
            case R.id.danmu_yellow:
                ColorDanmuWidget.colorType = 4;
                break;
            case R.id.danmu_purple:
                ColorDanmuWidget.colorType = 5;
                break;
            case R.id.danmu_pink:
                ColorDanmuWidget.colorType = 6;
                break;
            case R.id.edit_container:
                return;
            case R.id.dama_send:
                if (sendTag.equals(v.getTag())) {
                    sendDanmaku();
                    //友盟统计彩弹弹幕数据，排除默认彩弹类型
                    if (ColorDanmuWidget.colorType != 0) {
                        MobclickAgent.onEvent(context, "player_color_damaku", "" +
                                ColorDanmuWidget.colorType);
                    }
                    return;
                } else if (cancelTag.equals(v.getTag())) {
                    Log.i("input_info", "TYPE_CANCEL");
                    inputMethodManager.hideSoftInputFromWindow(danmuEt.getWindowToken(), 0);
                    return;
                }
                break;
            case R.id.play_refresh:
                // Built once as a 360 degree spin about the icon's centre lasting 1000 ms, and
                // restarted on each tap.
                if (refreshAnimation == null) {
                    refreshAnimation = new RotateAnimation(0f, 360f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    refreshAnimation.setDuration(1000);
                }
                v.startAnimation(refreshAnimation);
                PlayerActivityControl.post(6);
                MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_refresh");
                return;
            // The icon stays selected while the hint is open, and the dismiss listener clears that
            // state. The popup is not focusable and is outside-touchable with a transparent
            // background, so a tap elsewhere closes it.
            case R.id.color_danmu_question:
                v.setSelected(true);
                if (hintPopup == null) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageResource(R.drawable.color_danmu_hint_bg);
                    hintPopup = new PopupWindow(imageView, LayoutParams.WRAP_CONTENT, LayoutParams
                            .WRAP_CONTENT, false);
                    hintPopup.setOutsideTouchable(true);
                    hintPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            v.setSelected(false);
                        }
                    });
                    hintPopup.setBackgroundDrawable(new ColorDrawable(0));
                }
                // Placed 209 dp to the left of the icon's left edge and 2 dp below its bottom,
                // converted to pixels with Util.dip2px.
                hintPopup.showAsDropDown(v, -(int) Util.dip2px(context, 209), (int) Util
                        .dip2px(context, 2));
                return;
            default:
                break;
        }
        // 颜色变化时刷新选中状态，否则交给上层处理点击
        if (last != ColorDanmuWidget.colorType) {
            updateColorSelection();
        } else {
            if (listener != null) {
                // The keyboard is hidden before the host handles the click, so any view the host
                // opens is not covered by it.
                inputMethodManager.hideSoftInputFromWindow(danmuEt.getWindowToken(), 0);
                listener.onEvent(v.getId(), null, 0, 0);
            }
        }
    }

    /**
     * The color strip is visible only together with the keyboard, and hiding the strip also closes
     * the hint popup. The selection is redrawn because colorType is a shared static field whose
     * value may differ from the marker that is currently drawn.
     */
    public void onKeyboardShow(boolean show) {
        if (colorDanmuContainer != null) {
            if (show) {
                colorDanmuContainer.setVisibility(View.VISIBLE);
            } else {
                colorDanmuContainer.setVisibility(View.GONE);
                if (hintPopup != null && hintPopup.isShowing()) {
                    hintPopup.dismiss();
                }
            }
            updateColorSelection();
        }
        if (show) {
            showKeyboard();
        } else {
            hideKeyboard();
        }
    }

    /**
     * EventBus delivers this on the main thread while the bar is attached. It acts only when
     * rescode is "0" and dnick matches the current user, and treats limittime as seconds from now:
     * for example 600 becomes now plus 600 000 ms, which is formatted and passed to setBlackTime.
     * A limittime that is not a number is caught and ignored.
     */
    public void onEventMainThread(BlackBeanEvent blackBeanEvent) {
        if ("0".equals(blackBeanEvent.blackBean.rescode)) {
            if (UserInfoManger.getInstance().isSameNickName(blackBeanEvent.blackBean.dnick)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    setBlackTime(simpleDateFormat.format(new Date(System.currentTimeMillis() + Long.parseLong
                            (blackBeanEvent.blackBean.limittime) * 1000)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reloads the input typeface from disk using the chosen font id, so typed text matches the
     * selected font.
     */
    public void onEventMainThread(FontWidget.FontSelectEvent fontSelectEvent) {
        danmuEt.setTypeface(FontManager.getInstance().getFontFromDisk(fontSelectEvent.fontId, false));
    }

    /**
     * Clears the marker on the previously selected view and draws it on colorViews[colorType]; an
     * index outside 0..6 throws, and the catch leaves the earlier marker cleared.
     */
    private void updateColorSelection() {
        try {
            if (currentColorView != null) {
                currentColorView.setImageBitmap(null);
            }
            colorViews[ColorDanmuWidget.colorType].setImageResource(R.drawable.danmu_selected);
            currentColorView = colorViews[ColorDanmuWidget.colorType];

            // The default color uses black text, a half-transparent white hint and the free price
            // label; any other color tints both text and hint with DanmukuListView's color for
            // that type and shows the cost label.
            int editColor = getResources().getColor(tv.douyu.base.R.color.color_black);
            if (ColorDanmuWidget.colorType == 0) {
                danmuEt.setHintTextColor(getResources().getColor(com.torvevia.task.R.color.color_white_percent_50));
                danmuPrice.setText(R.string.danmu_free);
                danmuEt.setHint("输入发送弹幕...");
            } else {
                editColor = DanmukuListView.getColor(ColorDanmuWidget.colorType + "");
                danmuEt.setHintTextColor(editColor);
                danmuPrice.setText(R.string.danmu_cost);
                danmuEt.setHint(R.string.danmu_default);
            }
            danmuEt.setTextColor(editColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registration is tied to window attachment, so the onEventMainThread handlers run only while
     * the bar is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The flag selects the end state: true ends GONE, false ends VISIBLE. Each start and end
     * reports TYPE_BOTTOM with 1 if the latest request was to show and 0 otherwise, as event 5003
     * at start and 6001 at end.
     */
    class MyAnimatorListener implements Animation.AnimationListener {

        private boolean show;

        MyAnimatorListener(boolean show) {
            this.show = show;
        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            // Skipped after cancelAnimation, which has already set the visibility itself.
            if (!cancelled) {
                if (show) {
                    setVisibility(View.GONE);
                } else {
                    setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onEvent(6001, null, UIPlayerInfoWidget.TYPE_BOTTOM,
                            !hidden ? 1 : 0);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationStart(Animation arg0) {
            // Made visible at start even for the dismiss animation, so the outgoing motion is
            // drawn.
            setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onEvent(5003, null, UIPlayerInfoWidget.TYPE_BOTTOM,
                        !hidden ? 1 : 0);
            }
        }

    }


    public void switchSendCancelBtn(boolean send) {
    }


    public void setListener(UIEventListener listener) {
        this.listener = listener;
    }

    /**
     * Toggles only the enabled state and leaves the hint and text untouched, unlike
     * setSendEditStatus.
     */
    public void enableSendEdit(boolean enabled) {
        danmuEt.setEnabled(enabled);
    }

    /**
     * Disabling also clears any typed text and shows a pink "not connected to the danmaku server"
     * hint; enabling restores the default hint and its color.
     */
    private void setSendEditStatus(boolean enable) {
        danmuEt.setEnabled(enable);
        if (enable) {
            danmuEt.setHint("输入发送弹幕...");
            danmuEt.setHintTextColor(getResources().getColor(com.torvevia.task.R.color.color_white_percent_50));
        } else {
            danmuEt.setText("");
            danmuEt.setHint("未连接弹幕服务器");
            danmuEt.setHintTextColor(getResources().getColor(tv.douyu.base.R.color.color_pink));
        }
    }

    /**
     * When playing is true the play_btn icon is shown; when it is false, pause_btn.
     */
    private void updatePlayPauseIcon(boolean playing) {
        if (playing) {
            playPause.setImageResource(R.drawable.play_btn);
        } else {
            playPause.setImageResource(R.drawable.pause_btn);
        }
    }

    public void clearText() {
        danmuEt.getText().clear();
    }

    /**
     * Expects a local end time in the form yyyy-MM-dd HH:mm:ss. If that time is 10 minutes ahead,
     * delay is 600 000 ms, the banner shows the end as MM-dd HH:mm, and it hides after the delay.
     * An end time that is now or past leaves the banner unchanged, and a string that cannot be
     * parsed is logged.
     */
    public void setBlackTime(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(time);
            long delay = date.getTime() - System.currentTimeMillis();
            if (delay > 0) {
                blackmaskTv.setVisibility(View.VISIBLE);
                // The empty listener makes the banner clickable, so taps on it are consumed
                // instead of passed on.
                blackmaskTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM-dd HH:mm");
                blackmaskTv.setText(String.format(context.getString(R.string.black_limit), simpleDateFormat1.format(date)));
                // The earlier countdown is removed so that an older, shorter timer cannot hide the
                // banner before the new end time.
                if (blackHideRunnable != null) {
                    blackmaskTv.removeCallbacks(blackHideRunnable);
                }
                blackHideRunnable = new Runnable() {

                    @Override
                    public void run() {
                        blackmaskTv.setVisibility(View.GONE);

                    }
                };
                blackmaskTv.postDelayed(blackHideRunnable, delay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
