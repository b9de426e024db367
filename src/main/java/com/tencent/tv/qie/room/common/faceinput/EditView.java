/*
 * Runs a room's danmu input bar with its soft keyboard and three alternative panels (face, hot
 * words, danmu settings), so that at most one of them is open at a time. All switching goes
 * through onKeyboardShow. It reads and updates currentShow, hides the open keyboard or panel with
 * onBackPress, and opens the new one with showWidget. Moving between the keyboard and a panel goes
 * through a 30 ms delayed show. Event-bus messages and the room view model restyle the input,
 * clear it, or set a mute period that overlays blackmaskTv until it ends. Sending checks the text
 * and login, hands the text and colour type to QieDanmuManager, and clears the input only when
 * that send reports success.
 */
package com.tencent.tv.qie.room.common.faceinput;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.demandvideo.player.CommentBottomWidget;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.player.ui.FaceWidget;
import com.tencent.tv.qie.player.ui.FlowLayout.FlowLayout;
import com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveForbidTalkBean;
import com.tencent.tv.qie.qiedanmu.data.send.SendDanmuBean;
import com.tencent.tv.qie.qiedanmu.style.DanmuStyleManager;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.model.bean.PlayerUserBean;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.ScreenUtil;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;

public class EditView extends FrameLayout implements View.OnClickListener, TextView.OnEditorActionListener {
    public View mView;
    View dismissEditDialog;
    public ImageView mChooseClose;
    LinearLayout inputLayout;
    EditText inputSms;
    ImageView sendSms;
    TextView blackmaskTv;
    FrameLayout flInput;
    SimpleDraweeView ivOuterGift;
    ImageView rechargeIv;
    ImageView giftIv;
    /**
     * Pending task that hides blackmaskTv when the mute ends. It is kept so that a newer
     * setBlackTime call can cancel the older timer before scheduling its own.
     */
    private Runnable jinyanDelay;
    /**
     * What is open now: null means nothing, mView means the keyboard is up, and any other value is
     * the visible panel. onKeyboardShow, showWidget and onBackPress are the only methods here that
     * change it after show().
     */
    public View currentShow = null;
    LinearLayout faceEditContainer;
    FaceWidget faceWidget;
    HotWordWidget hotWidget;
    DanmuWidget danmuWidget;
    public LinearLayout llEditContainer;
    /**
     * Set to false before switching panels from a button, and set back to true by showKeyboard and
     * on detach. It is only written in the code shown here.
     */
    public boolean needDismissDialog = true;
    /**
     * Dialog handed in by show(); it is dismissed whenever onKeyboardShow(null) closes everything.
     */
    private Dialog mDialog;

    public EditView(@NonNull Context context) {
        super(context);
        initView();
    }

    public EditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public EditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    private void initView() {
        // The layout is inflated into this FrameLayout, and mView is that root. The view lookups,
        // listeners and the null check in onKeyboardShow all depend on this assignment.
        mView = inflate(getContext(), R.layout.view_face_edit_dialog, this);
        initViews(mView);
        mView.setMinimumWidth(ScreenUtil.getScreenWidth());
        initListener();
        ivOuterGift.setVisibility(GONE);

        // The context is cast to LifecycleOwner and, below, to FragmentActivity. The view must
        // therefore be created with such an activity, or construction throws ClassCastException.
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {
            @Override
            @EventObserve("DANMU_EVENT_20012")
            public void onReceive(String key, Object value) {
                switch (key) {
                    case "DANMU_EVENT_20012":
                        ReceiveForbidTalkBean bean = (ReceiveForbidTalkBean) value;
                        if (UserInfoManager.Companion.getInstance().isSameUser(bean.user_id)) {
                            // The event time is multiplied by 1000 because setBlackTime compares
                            // its argument with System.currentTimeMillis, which is in
                            // milliseconds.
                            setBlackTime(bean.expire_at * 1000L);
                        }
                        break;
                }
            }


        });
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {
            @Override
            @EventObserve({
                    "DANMU_CONTROL12",
                    "DANMU_CONTROL14",
                    "DANMU_CONTROL11"
            })
            public void onReceive(String key, Object value) {
                switch (key) {
                    case "DANMU_CONTROL11":
                        int showType = getAt(value, 0);
                        final int textType = R.color.color_black;
                        int currentColor = ContextCompat.getColor(getContext(), textType);
                        // A type of zero or less restores the default hint with a fixed hint
                        // colour and black text. Any positive type takes its colour from
                        // DanmuStyleManager and applies it to both the hint and the typed text.
                        if (showType <= 0) {
                            inputSms.setHintTextColor(0xffb9b9b9);
                            inputSms.setHint(R.string.danmu_hint);
                        } else {
                            currentColor = DanmuStyleManager.INSTANCE.getColor(showType);
                            inputSms.setHintTextColor(currentColor);
                            inputSms.setHint(R.string.danmu_default);
                        }
                        inputSms.setTextColor(currentColor);
                        break;
                    case "DANMU_CONTROL12":
                        String send_Type = getAt(value, 0);
                        // The send-type string picks the icon on mChooseClose and the background
                        // of the input frame. Values that match no case leave both as they are.
                        switch (send_Type) {
                            case "0":
                                mChooseClose.setImageResource(R.drawable.ic_choose_close_showed_with_alpha);
                                flInput.setBackgroundResource(R.drawable.faceedit_input_bg);
                                break;
                            case "DANMU_EVENT_1004":
                                mChooseClose.setImageResource(R.drawable.icon_super_danmu_shijie);
                                flInput.setBackgroundResource(R.drawable.faceedit_input_bg_8c82ff);
                                break;
                            case "DANMU_EVENT_1005":
                                mChooseClose.setImageResource(R.drawable.icon_super_danmu_gaoneng);
                                flInput.setBackgroundResource(R.drawable.faceedit_input_bg_6ec3ff);
                                break;
                            case "DANMU_EVENT_1003":
                                mChooseClose.setImageResource(R.drawable.icon_super_danmu_pindao);
                                flInput.setBackgroundResource(R.drawable.faceedit_input_bg_ff7486);
                                break;
                        }
                        break;
                    case "DANMU_CONTROL14":
                        // Clearing is posted to the input's message queue instead of being done
                        // inside the bus callback.
                        inputSms.post(new Runnable() {
                            @Override
                            public void run() {
                                inputSms.getText().clear();
                            }
                        });
                        break;
                }
            }


        });
        ViewModelProviders.of(((FragmentActivity) getContext())).get(RoomViewModel.class)
                .getMPlayerUserData().observe((LifecycleOwner) getContext(), new Observer<QieResult<PlayerUserBean>>() {
            @Override
            public void onChanged(@Nullable QieResult<PlayerUserBean> playerUserBeanQieResult) {
                // Only a result with error code 0 updates the mute overlay; error results are
                // ignored.
                if (playerUserBeanQieResult.getError() == 0) {
                    setBlackTime(playerUserBeanQieResult.getData().getLimitTime());
                }
            }
        });
    }


    private void initViews(View view) {
        dismissEditDialog = view.findViewById(R.id.dismiss_edit_dialog);
        mChooseClose = (ImageView) view.findViewById(R.id.mChooseClose);
        inputSms = (EditText) view.findViewById(R.id.input_sms);
        sendSms = (ImageView) view.findViewById(R.id.send_sms);
        inputLayout = (LinearLayout) view.findViewById(R.id.input_layout);
        blackmaskTv = (TextView) view.findViewById(R.id.blackmask_tv);
        flInput = (FrameLayout) view.findViewById(R.id.fl_input);
        ivOuterGift = (SimpleDraweeView) view.findViewById(R.id.iv_outer_gift);
        rechargeIv = (ImageView) view.findViewById(R.id.recharge_iv);
        giftIv = (ImageView) view.findViewById(R.id.gift_iv);
        faceEditContainer = (LinearLayout) view.findViewById(R.id.face_edit_container);
        faceWidget = (FaceWidget) view.findViewById(R.id.face_widget);
        hotWidget = (HotWordWidget) view.findViewById(R.id.hot_widget);
        danmuWidget = (DanmuWidget) view.findViewById(R.id.danmu_widget);
        llEditContainer = (LinearLayout) view.findViewById(R.id.ll_edit_container);

        // Each of these buttons routes to the single onClick below, which switches on the view id.
        mChooseClose.setOnClickListener(this);
        sendSms.setOnClickListener(this);
        rechargeIv.setOnClickListener(this);
        giftIv.setOnClickListener(this);
        ivOuterGift.setOnClickListener(this);

    }

    private void initListener() {
        // A tap on the root view outside the inner container closes the keyboard and any panel
        // through onKeyboardShow(null).
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onKeyboardShow(null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // This listener does nothing beyond tracking, but it consumes taps inside the container,
        // so they never reach the root listener that closes everything.
        faceEditContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        inputSms.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onKeyboardShow(mView);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        inputSms.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME Send action is handled exactly like a tap on the send button.
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    onClick(sendSms);

                    return true;
                }
                return false;
            }
        });

        //热词
        hotWidget.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Picking a hot word runs the gift button's toggle. The hot panel is visible at
                // that moment, so the toggle closes everything through onKeyboardShow(null).
                onClick(giftIv);

                return true;
            }
        });
        //表情
        faceWidget.setOnFaceClickedListener(new FaceWidget.OnFaceClickedListener() {
            @Override
            public void deleteEmoj() {
                // The length is read before deletion. If the text was longer than the normal
                // maximum (possible after insertEmoj raised the limit), the limit is set back to
                // danmuMaxLength.
                int currentLength = inputSms.getText().toString().length();


                deleteInput(EditView.this);

                if (currentLength > CommentBottomWidget.danmuMaxLength) {
                    limitInput(EditView.this, CommentBottomWidget.danmuMaxLength);
                }

            }

            @Override
            public void insertEmoj(CharSequence charSequence) {
                int currentLength = inputSms.getText().toString().length();
                int emoteLen = 12;
                // An emote needs at least 6 free characters. With fewer than 12 free, the length
                // filter is raised to fit a 12-character token. For example, with max 30 and 20
                // typed, 10 are free, so the limit becomes 32 and the token is inserted. With 25
                // typed, only 5 are free, so nothing is inserted.
                if (CommentBottomWidget.danmuMaxLength - currentLength >= 6) {
                    if (CommentBottomWidget.danmuMaxLength - currentLength < emoteLen) {
                        limitInput(EditView.this, currentLength + emoteLen);
                    }
                    insertInput(EditView.this, charSequence);
                }
            }
        });

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.mChooseClose) {
            // Each panel button clears needDismissDialog and toggles its panel: tapping it while
            // its panel is visible closes the panel, otherwise it opens that panel.
            needDismissDialog = false;
            if (danmuWidget.getVisibility() == View.VISIBLE) {
                onKeyboardShow(null);
            } else {
                onKeyboardShow(danmuWidget);
            }

        } else if (id == R.id.send_sms) {
            String sendText = inputSms.getText().toString();
            // Blank or whitespace-only text shows a toast and stops. The tracking call is repeated
            // before each early return so that every exit records the click.
            if (TextUtils.isEmpty(sendText.trim())) {
                ToastUtils.getInstance().showNewToast("请输入弹幕");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // When the login check returns true, the send is abandoned and the typed text is kept.
            if (LoginManagerActivity.jump("发送弹幕")) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The keyboard and panels are closed before sending. If the manager reports failure,
            // the text is left in place so it can be sent again.
            onKeyboardShow(null);
            boolean success = QieDanmuManager.getInstance((FragmentActivity) getContext()).send(new SendDanmuBean(sendText, ColorDanmuWidget.getColorType()));
            if (!success) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            inputSms.getText().clear();

            MobclickAgent.onEvent(getContext(), "video_click_send_chat_btn");
            // A second analytics event with the colour type is recorded only for coloured danmu,
            // that is, types other than 0.
            if (ColorDanmuWidget.getColorType() != 0) {
                MobclickAgent.onEvent(getContext(), "video_color_damaku", "" + ColorDanmuWidget.getColorType());
            }
        } else if (id == R.id.recharge_iv) {
            needDismissDialog = false;
            // The face button swaps between the face panel and the keyboard rather than closing
            // everything: tapping it while the face panel is visible brings back the keyboard.
            if (faceWidget.getVisibility() == View.VISIBLE) {
                onKeyboardShow(mView);
            } else {
                onKeyboardShow(faceWidget);
                MobclickAgent.onEvent(getContext(), "video_click_feedback");
            }

        } else if (id == R.id.iv_outer_gift) {
        } else if (id == R.id.gift_iv) {
            needDismissDialog = false;
            if (hotWidget.getVisibility() == View.VISIBLE) {
                onKeyboardShow(null);
            } else {
                onKeyboardShow(hotWidget);
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Moves the bar to the given state: null closes all, mView opens the keyboard, and a panel
     * view opens that panel. Passing the state that is already open does nothing, except that
     * mView re-shows the keyboard.
     */
    public void onKeyboardShow(View widget) {
        if (mView == null) {
            return;
        }
        if (currentShow == widget) {
            if (widget == mView) {
                showWidget(widget);
            }
            return;
        }
        // Closing resets currentShow and hides this whole view. The bus message carries 0 here and
        // 1 when the bar opens from the closed state, so listeners see the open and closed
        // transitions.
        if (widget == null) {
            onBackPress();
            if (mDialog != null) {
                mDialog.dismiss();
            }
            QieBaseEventBus.post("PLAYER_CONTROL_24", 0);
            currentShow = null;
            setVisibility(GONE);

        } else {
            if (currentShow == null) {
                QieBaseEventBus.post("PLAYER_CONTROL_24", 1);
            }
            // Going from the keyboard to a panel, or from a panel to the keyboard, hides the
            // current one now and shows the new one 30 ms later. The posted task always runs after
            // the onBackPress call that follows it.
            if (currentShow == mView) {
                mView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showWidgetFor(EditView.this, widget);
                    }
                }, 30);

                onBackPress();
                return;
            } else if (widget == mView) {
                mView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showWidgetFor(EditView.this, widget);
                    }
                }, 30);

                onBackPress();
                return;
            }
            // Going from nothing, or from one panel to another, hides the old panel and shows the
            // new one straight away.
            onBackPress();
            showWidget(widget);
        }
    }

    /**
     * Returns whether the view was visible and has now been hidden.
     */
    private boolean hideWidget(View widget) {
        if (widget.getVisibility() == View.VISIBLE) {
            widget.setVisibility(GONE);
            return true;
        }
        return false;
    }

    private void showWidget(View widget) {
        // Focus and the default length limit are reset every time, before any keyboard or panel is
        // shown.
        setInputFocus();
        // Only the keyboard state asks the IME to show; panels are just made visible. The button
        // icons are refreshed last, because they read the visibility that was set just before.
        if (widget == mView) {
            showKeyboard(getContext());
            QieBaseEventBus.post("PLAYER_CONTROL_24", 1);
        }
        widget.setVisibility(View.VISIBLE);
        currentShow = widget;
        setBtnStatus();
    }

    /**
     * Hides whatever currentShow points to (the IME for mView, otherwise the panel) and clears it.
     * Returns false when nothing was open.
     */
    private boolean onBackPress() {
        if (currentShow != null && mView != null) {
            if (currentShow == mView) {
                clearFocus();
                hideKeyboard(getContext());
                currentShow = null;
            } else {
                hideWidget(currentShow);
                currentShow = null;
            }
            return true;
        }
        return false;
    }

    /**
     * While anything is open, the face button shows a keyboard icon when the face panel is visible
     * and an expression icon otherwise, and the gift button becomes the hot-word toggle. When
     * nothing is open, both buttons go back to their default images and are deselected.
     */
    private void setBtnStatus() {
        if (currentShow != null) {
            if (faceWidget.getVisibility() == View.VISIBLE) {
                rechargeIv.setImageResource(R.drawable.live_ic_keyboard_bg);
            } else {
                rechargeIv.setImageResource(R.drawable.live_ic_expression_bg);
            }
        } else {
            rechargeIv.setImageResource(R.drawable.live_btn_recharge_bg);
            rechargeIv.setSelected(false);
        }
        if (currentShow != null) {
            giftIv.setImageResource(R.drawable.live_ic_hotword_bg);
            if (hotWidget.getVisibility() == View.VISIBLE) {
                giftIv.setSelected(true);
            } else {
                giftIv.setSelected(false);
            }
        } else {
            giftIv.setImageResource(R.drawable.live_btn_gift_bg);
            giftIv.setSelected(false);
        }
    }

    private void hideKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputSms.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    private void showKeyboard(Context context) {
        if ((Activity) context != null) {
            needDismissDialog = true;
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputSms, 0);
        }
    }

    /**
     * time is an absolute moment in epoch milliseconds. For example, a time 60000 ms ahead shows
     * the mask with its date formatted as MM-dd HH:mm and hides it 60 s later. A time that is not
     * in the future changes nothing, so an overlay that is already showing stays as it is.
     */
    public void setBlackTime(long time) {
        try {
            final long blacktime = time - System.currentTimeMillis();

            if (blacktime > 0) {
                blackmaskTv.setVisibility(VISIBLE);
                // The empty click listener makes the mask consume taps, so they do not reach the
                // input underneath while muted.
                blackmaskTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
                blackmaskTv.setText(String.format(getContext().getString(R.string.black_limit), simpleDateFormat.format(new Date(time))));
                if (jinyanDelay != null) {
                    mView.removeCallbacks(jinyanDelay);
                }
                jinyanDelay = new Runnable() {
                    @Override
                    public void run() {
                        blackmaskTv.setVisibility(GONE);
                    }
                };
                mView.postDelayed(jinyanDelay, blacktime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Backspace. With no selection, it removes a whole 12-character emote token when one ends at
     * the cursor, otherwise a single character. With a selection, it removes the selected range. A
     * cursor at position 0 deletes nothing.
     */
    private void delete() {
        if (inputSms.getText().length() == 0) {
            return;
        }
        int cursorEnd = Selection.getSelectionEnd(inputSms.getText());
        int cursorStart = Selection.getSelectionStart((inputSms.getText()));
        if (cursorEnd > 0) {
            if (cursorEnd == cursorStart) {
                if (isDeletePng(cursorEnd)) {
                    inputSms.getText().delete(cursorEnd - 12, cursorEnd);

                } else {
                    inputSms.getText().delete(cursorEnd - 1, cursorEnd);
                }

            } else {
                inputSms.getText().delete(cursorStart, cursorEnd);
            }
        }

    }

    private boolean isDeletePng(int cursor) {
        // A token is the literal [emot: followed by letters or digits and a closing bracket.
        // Because exactly 12 characters are tested, only tokens with 5 alphanumerics match, such
        // as [emot:ab123].
        String photo = "(\\[emot:)[a-zA-Z0-9]*(\\])";
        String faceSelected = inputSms.getText().toString().substring(0, cursor);
        if (faceSelected.length() >= 12) {
            String png = faceSelected.substring(faceSelected.length() - 12, faceSelected.length());
            if (Pattern.compile(photo)
                    .matcher(png).matches()) {  //当点击的删除键是表情时
                return true;
            }

        }
        return false;
    }

    /**
     * Any selection is first replaced with nothing, which collapses the cursor, and the text is
     * then inserted at the new cursor end.
     */
    private void insert(CharSequence text) {

        int cursorStart = Selection.getSelectionStart(inputSms.getText());
        int iCursorEnd = Selection.getSelectionEnd(inputSms.getText());

        if (cursorStart != iCursorEnd) {
            inputSms.getText().replace(cursorStart, iCursorEnd, "");
        }
        int iCursorEndInner = Selection.getSelectionEnd(inputSms.getText());
        inputSms.getText().insert(iCursorEndInner, text);

    }

    private void setMaxInput(int maxLegth) {
        // Replaces all input filters with one length filter. Text already longer than the new
        // limit is not cut; the limit only applies to later edits.
        inputSms.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLegth)});
    }

    /**
     * 需要每次调用keyboard 都要调用一遍
     */
    public void setInputFocus() {
        LogUtil.i("cici", "setInputFocus");
        //获取焦点
        if (inputSms != null) {
            inputSms.setFocusable(true);
            inputSms.setFocusableInTouchMode(true);
            inputSms.requestFocus();
            inputSms.requestFocusFromTouch();
            setMaxInput(CommentBottomWidget.danmuMaxLength);
        }
    }


    /**
     * Stores the dialog, configures the settings panel for portrait (layout type 2, with the
     * blocking checkbox hidden) or for other layouts (type 0), and makes the bar visible.
     * currentShow is set to mView before the delayed call. As a result, onKeyboardShow(mView)
     * takes the same-state path and just raises the keyboard, while onKeyboardShow(danmuWidget)
     * hides the keyboard and opens the settings panel 30 ms later.
     */
    public void show(@Nullable Dialog dialog, boolean showDanmuSetting, boolean isPortraitLive, boolean mHideDanmuSetting) {
        this.mDialog = dialog;

        if (isPortraitLive) {
            danmuWidget.setRoomLayoutType(2);
            danmuWidget.hidePingbiCheckbox();
        } else {
            danmuWidget.setRoomLayoutType(0);
        }
        currentShow = mView;
        if (mHideDanmuSetting) {
            mChooseClose.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
        mView.postDelayed(() -> {
            if (showDanmuSetting) {
                onKeyboardShow(danmuWidget);
            } else {
                onKeyboardShow(mView);
            }
        }, 30);
    }

    /**
     * These static wrappers give the listener and Runnable code above access to the private input
     * and display methods of a given EditView.
     */
    public static void limitInput(EditView editView, int max) {
        editView.setMaxInput(max);
    }

    public static void deleteInput(EditView editView) {
        editView.delete();
    }

    public static void insertInput(EditView editView, CharSequence charSequence) {
        editView.insert(charSequence);
    }

    public static void showWidgetFor(EditView editView, View widget) {
        editView.showWidget(widget);
    }

    /**
     * Handles the IME Send action: it records an analytics event and then sends as the button
     * does. The listener actually registered on inputSms is the anonymous one in initListener.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            MobclickAgent.onEvent(getContext(), "video_click_feedback");

            onClick(sendSms);

            return true;
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        needDismissDialog = true;
        // 75 ms after detaching, the IME is hidden using the activity's decor-view window token,
        // because this view's own token is no longer attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((Activity) getContext()).getWindow().getDecorView().getWindowToken(), 0);
            }
        }, 75);
    }
}
