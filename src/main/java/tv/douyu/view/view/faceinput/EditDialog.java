/*
 * Runs the bottom-anchored input dialog for typing and sending danmu, switching among the soft
 * keyboard, an emoticon grid and a hot-word panel. onKeyboardShow is the one switch: currentShow
 * records the active target (mView for the keyboard, a widget for its panel, null for nothing),
 * and dismissPanel and showPanel hide and reveal targets before the toggle icons are refreshed.
 * Emoticons go in as [emot:...] text covered by an ImageSpan bitmap, and the length filter is
 * widened so a code can fit. Sending posts a PlayerSendDanmuEvent on EventBus; the fragment
 * registers in onCreateView and unregisters in onDestroyView, and also handles ban and font
 * events.
 */
package tv.douyu.view.view.faceinput;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.danmuku.DanmuManager;
import com.tencent.tv.qie.danmuku.event.BlackBeanEvent;
import com.tencent.tv.qie.danmuku.font.FontManager;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.FileUtil;
import tv.douyu.portraitlive.event.ControlPortraitWidgetEvent;
import tv.douyu.roompart.broadcast.BroadCastChangeWindow;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.DanmukuListView;
import tv.douyu.view.eventbus.PlayerSendDanmuEvent;
import tv.douyu.view.view.flowlayout.FlowLayout;
import tv.douyu.view.view.flowlayout.TagFlowLayout;

/**
 * Also acts as the editor-action listener, so the keyboard's send key goes through the same
 * onClick path as the send button.
 */
public class EditDialog extends DialogFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    @BindView(R.id.hot_widget)
    HotWordWidget hotWidget;
    //表情
    @BindView(R.id.face_widget)
    FaceWidget faceWidget;

    //外部礼物
    @BindView(R.id.iv_outer_gift)
    SimpleDraweeView ivOuterGift;

    @BindView(R.id.color_danmu_widget)
    ColorDanmuWidget colorDanmuWidget;

    @BindView(R.id.send_sms)
    ImageView sendSms;
    @BindView(R.id.input_sms)
    EditText inputSms;
    @BindView(R.id.input_layout)
    LinearLayout inputLayout;
    @BindView(R.id.blackmask_tv)
    TextView blackmaskTv;

    @BindView(R.id.recharge_iv)
    ImageView rechargeIv;
    @BindView(R.id.gift_iv)
    ImageView giftIv;
    //折叠
    @BindView(R.id.mChooseClose)
    ImageView mChooseClose;

    @BindView(R.id.face_edit_container)
    LinearLayout faceEditContainer;


    /**
     * Built once and reused, so each later onCreateDialog call returns the same configured window.
     */
    private Dialog dialog;

    /**
     * Kept across view recreations, so typed text and panel state survive when the fragment is
     * shown again.
     */
    public View mView;
    /**
     * Null means no keyboard or panel is up; mView means the keyboard is active; any other view is
     * the visible panel.
     */
    public View currentShow = null;
    private Unbinder unbinder;
    /**
     * Held so a pending hide can be cancelled before a new one is scheduled and when the view is
     * destroyed.
     */
    private Runnable hideBlackmaskTask;
    /**
     * End of the posting ban, in yyyy-MM-dd HH:mm:ss form.
     */
    public String blackTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // On first creation, currentShow starts as mView so the delayed onKeyboardShow(mView)
        // below hits the same-target branch and opens the keyboard; listeners are bound only this
        // once.
        if (mView == null) {
            mView = inflater.inflate(R.layout.view_face_edit_dialog, null);
            unbinder = ButterKnife.bind(this, mView);
            currentShow = mView;
            bindListeners();
        } else {
            // A view can have only one parent, so the reused view is detached from its old
            // container before the fragment adds it again.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            // Binding is repeated because onDestroyView unbinds.
            unbinder = ButterKnife.bind(this, mView);
            mView.setMinimumWidth(ScreenUtil.getScreenWidth());
        }
        // Paired with the unregister in onDestroyView; each create registers once.
        EventBus.getDefault().register(this);
        // Posts false here; onDetach posts true.
        EventBus.getDefault().post(new ControlPortraitWidgetEvent(false));
        // Deferred so the keyboard is requested after this method returns and the view has been
        // added.
        mView.postDelayed(() -> onKeyboardShow(mView), 30);
        inputSms.setTypeface(FontManager.getInstance().getCurrentTypeFace());
        return mView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), com.torvevia.task.R.style.PlayerInputDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams p = window.getAttributes();
                p.gravity = Gravity.BOTTOM;
                p.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(p);
                // Resize mode lets the window shrink above the soft keyboard instead of being
                // covered by it.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            // The back key dismisses the fragment and is consumed, so the dialog's default cancel
            // handling never runs.
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        return dialog;
    }

    /**
     * Runs on every showPanel, and it also resets the length filter to the base limit, dropping
     * any widening made for an emoticon.
     */
    public void setInputFocus() {
        LogUtil.i("dialog_debug", "setInputFocus");
        inputSms.setFocusable(true);
        inputSms.setFocusableInTouchMode(true);
        inputSms.requestFocus();
        inputSms.requestFocusFromTouch();
        setMaxLength(DanmuManager.danmuMaxLength);
    }

    private void bindListeners() {
        // A tap on the bare root hides every panel and dismisses the dialog; the container's empty
        // handler makes it clickable, so taps on it stop there.
        mView.setOnClickListener(v -> onKeyboardShow(null));
        faceEditContainer.setOnClickListener(v -> {

        });

        inputSms.setOnEditorActionListener(this);
        // Returning true consumes every touch, so the EditText's own touch handling never runs; a
        // press only switches to the keyboard.
        inputSms.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onKeyboardShow(mView);
                }
                return true;
            }
        });
        // Picking a hot word toggles the hot-word panel through onClick; because the panel is
        // visible, this returns to the keyboard.
        hotWidget.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                onClick(giftIv);
                return true;
            }
        });
        faceWidget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Expects each grid cell to be a LinearLayout whose second child is a TextView
                    // holding the emoticon code; a different layout throws and is caught below.
                    LinearLayout ll = (LinearLayout) view;
                    TextView tv = (TextView) ll.getChildAt(1);
                    String txt = tv.getText().toString();
                    // Blank filler cells do nothing.
                    if (txt.contains("icon_white")) {
                        return;
                    }
                    int len = inputSms.getText().toString().length();
                    if (txt.contains("icon_del")) {
                        deleteBeforeCursor();
                        // If an earlier emoticon widened the filter past the base limit, deleting
                        // restores the base limit.
                        if (len > DanmuManager.danmuMaxLength) {
                            setMaxLength(DanmuManager.danmuMaxLength);
                        }
                    } else {

                        // not enough room left for an emoticon
                        if (DanmuManager.danmuMaxLength - len < 6) {
                            return;
                        }
                        // The code "[emot:dy001]" is 12 characters. With a limit of 50 and 40
                        // typed, 10 remain: that passes the check above but is under 12, so the
                        // filter becomes 52 and the code fits.
                        if (DanmuManager.danmuMaxLength - len < "[emot:dy001]".length()) {
                            setMaxLength(len + "[emot:dy001]".length());
                        }
                        insertAtCursor(buildEmoticonSpan(txt));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // colorDanmuWidget
        colorDanmuWidget.setOnColorSelectListener(new ColorDanmuWidget.OnColorSelectListener() {
            @Override
            public void onSelect(int type) {
                // Type 0 means no color: black text with a grey hint. Any other type is looked up
                // as a string and used for both text and hint.
                int color = getResources().getColor(tv.douyu.base.R.color.color_black);
                if (type == 0) {
                    inputSms.setHintTextColor(0xFFB9B9B9);
                    inputSms.setHint(R.string.danmu_hint);
                } else {
                    color = DanmukuListView.getColor(type + "");
                    inputSms.setHintTextColor(color);
                    inputSms.setHint(R.string.danmu_default);
                }

                inputSms.setTextColor(color);
            }
        });

        //外部礼物
        ivOuterGift.setVisibility(View.GONE);
    }


    @OnClick({
            R.id.mChooseClose,
            R.id.recharge_iv,
            R.id.gift_iv,
            2131758644,
            R.id.send_sms,
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mChooseClose:
                // Opens a popup anchored to the collapse button.
                new BroadCastChangeWindow(getContext()).showOnAnchor(v, 1,
                        3,
                        getResources().getDimensionPixelOffset(com.torvevia.task.R.dimen.dp_de8),
                        getResources().getDimensionPixelOffset(com.torvevia.task.R.dimen.dp12),
                        false);
                break;

            // Toggles the emoticon grid: if it is showing, go back to the keyboard; otherwise show
            // it and log an analytics event.
            case R.id.recharge_iv:  //切换到emoji表情
                if (faceWidget.getVisibility() == View.VISIBLE) {
                    onKeyboardShow(mView);
                } else {
                    onKeyboardShow(faceWidget);
                    MobclickAgent.onEvent(getContext(), "video_click_feedback");
                }


                break;
            // Same toggle for the hot-word panel, without analytics.
            case R.id.gift_iv:// 切换到热词
                if (hotWidget.getVisibility() == View.VISIBLE) {
                    onKeyboardShow(mView);
                } else {

                    onKeyboardShow(hotWidget);
                }
                break;

            case R.id.send_sms:// 发送聊天消息
                // Empty input only shows a toast. Otherwise every panel is closed and the dialog
                // dismissed before the text is posted and cleared, and the color type is logged
                // when it is not the default 0.
                String text = inputSms.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    onKeyboardShow(null);
                    EventBus.getDefault().post(new PlayerSendDanmuEvent(text));
                    inputSms.getText().clear();
                    MobclickAgent.onEvent(getContext(), "video_click_send_chat_btn");
                    if (ColorDanmuWidget.colorType != 0) {
                        MobclickAgent.onEvent(getContext(), "video_color_damaku", "" + ColorDanmuWidget.colorType);
                    }

                } else {
                    ToastUtils.getInstance().showNewToast("请输入弹幕");
                }
                break;

        }
    }



    private void showSoftKeyboard(Context context) {
        // The Activity cast is used only for a null check; the input manager comes from
        // getContext().
        Activity activity = (Activity) context;
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputSms, 0);
        }

    }

    private void hideSoftKeyboard(Context context) {
        // Any exception, such as a missing window token, is printed and ignored.
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputSms.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return Returns true if the panel was dismissed
     */
    private boolean dismissPanel() {
        // The keyboard is hidden through the input manager, while a panel is set to GONE; both
        // cases leave currentShow null.
        if (currentShow != null && mView != null) {
            if (currentShow == mView) {
                hideSoftKeyboard(getContext());
                currentShow = null;
            } else {
                hideView(currentShow);
                currentShow = null;
            }
            return true;
        }
        return false;
    }


    /**
     * Picks one of four transitions from currentShow to target; every path except re-selecting the
     * current panel ends in showPanel or a full dismiss.
     */
    public void onKeyboardShow(final View target) {
        if (mView == null) {
            return;
        }
        // Re-selecting the active target only reopens the keyboard; re-selecting the same panel
        // does nothing.
        if (currentShow == target) {
            if (target == mView) { // 当前已经切换到键盘, 并且要显示键盘
                showPanel(target);
            }
        } else if (target == null) { // 隐藏所有面板
            dismissPanel();

            // Closing all panels also dismisses the whole dialog.
            if (dialog != null) {
                dialog.dismiss();
            }
            currentShow = target;
        } else {

            // From keyboard to panel: dismissPanel hides the keyboard now, and the posted
            // showPanel runs 50 ms later, after the keyboard has begun to close.
            if (currentShow == mView) {
                final View tmp = target;
                mView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showPanel(tmp);
                    }
                }, 50);
                dismissPanel();

            } else if (target == mView) {
                final View tmp = target;
                mView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showPanel(tmp);
                    }
                }, 5);
                dismissPanel();
            } else {

                // Panel to panel switches at once, since no keyboard animation is involved.
                dismissPanel();
                showPanel(target);
            }
        }


    }

    private void showPanel(View target) {
        setInputFocus();
        // The keyboard target is opened through the input manager; a panel target is made visible.
        if (target == mView) {
            showSoftKeyboard(getContext());
        } else {
            target.setVisibility(View.VISIBLE);
        }
        currentShow = target;
        // Must follow the currentShow update, because the icons are chosen from currentShow and
        // panel visibility.
        updateToggleIcons();
        colorDanmuWidget.updateSelection();
        colorDanmuWidget.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when the view was visible and has been hidden.
     */
    private boolean hideView(View target) {
        if (target.getVisibility() == View.VISIBLE) {
            target.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private void updateToggleIcons() {

        // While something is active, the emoji button shows a keyboard icon when the grid is open
        // and an expression icon otherwise; with nothing active it goes back to the recharge icon.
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

        // The hot-word button is selected only while its panel is visible, and falls back to the
        // gift icon when nothing is active.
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

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the false posted in onCreateView.
        EventBus.getDefault().post(new ControlPortraitWidgetEvent(true));
    }

    private void setMaxLength(int length) {
        // Replaces every existing filter with a single length filter.
        inputSms.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(length)
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action is handled; other IME actions fall through to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            MobclickAgent.onEvent(getContext(), "video_click_feedback");
            onClick(sendSms);
            return true;
        }
        return false;
    }


    private void insertAtCursor(CharSequence ss) {
        // Any selection is removed first, so the new text replaces it. For "abcdef" with 2..4
        // selected, the text becomes "abef" with the cursor at 2, and the insert goes at 2.
        int start = Selection.getSelectionStart(inputSms.getText());
        int end = Selection.getSelectionEnd(inputSms.getText());
        if (start != end) {//高亮
            inputSms.getText().replace(start, end, "");
        }
        int index = Selection.getSelectionEnd(inputSms.getText());
        inputSms.getText().insert(index, ss);
    }

    private boolean endsWithEmoticon(int cursorPos) {
        // Looks only at the 12 characters before the cursor. For "hi[emot:dy001]" with the cursor
        // at 14, the slice is "[emot:dy001]", which matches the pattern, so the result is true.
        String text = inputSms.getText().toString().substring(0, cursorPos);
        if (text.length() >= "[emot:dy001]".length()) {
            String last = text.substring(text.length() - "[emot:dy001]".length(), text.length());
            Pattern p = Pattern.compile("(\\[emot:)[a-zA-Z0-9]*(\\])");
            return p.matcher(last).matches();
        } else {
            return false;
        }
    }

    /**
     * An empty field and a cursor at 0 both leave the text unchanged.
     */
    private void deleteBeforeCursor() {
        if (inputSms.getText().length() == 0)
            return;
        int cursorEndPos = Selection.getSelectionEnd(inputSms.getText());
        int cursorStartPos = Selection.getSelectionStart(inputSms.getText());
        if (cursorEndPos > 0) {
            if (cursorEndPos == cursorStartPos) {//删除1个
                // With no selection, a whole emoticon code (12 characters) ending at the cursor is
                // removed in one step; otherwise only one character is removed.
                if (endsWithEmoticon(cursorEndPos)) {
                    inputSms.getText().delete(cursorEndPos - "[emot:dy001]".length(), cursorEndPos);
                } else {
                    inputSms.getText().delete(cursorEndPos - 1, cursorEndPos);
                }
            } else {//删除高亮的部分
                // With a selection, exactly the selected range is removed.
                inputSms.getText().delete(cursorStartPos, cursorEndPos);
            }
        }
    }


    private SpannableStringBuilder buildEmoticonSpan(String txt) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        try {
            ssb.append(txt);
            // Removing "[emot:" and "]" leaves the id, e.g. "dy001", which is used to load the
            // bitmap from disk.
            Bitmap bitmap = FileUtil.getDiskFaceBitmap(txt.replace("[emot:", "").replace("]", ""));
            ImageSpan span = new ImageSpan(getContext(), bitmap);
            // The image covers every character of the code, so the field shows a picture while the
            // text keeps the code.
            ssb.setSpan(span, ssb.length() - txt.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
            // On failure the builder is returned as it stands, holding at most the plain code with
            // no image.
            e.printStackTrace();
        }
        return ssb;
    }


    public void onEventMainThread(BlackBeanEvent event) {
        // Acts only on a success code of "0" for the current user's nickname; limittime is in
        // seconds, so "600" sets the end to now plus 600000 ms.
        if ("0".equals(event.blackBean.rescode) && UserInfoManger.getInstance().isSameNickName(event.blackBean.dnick)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                blackTime = format.format(new Date(System.currentTimeMillis() + Long.parseLong(event.blackBean.limittime) * 1000L));

                setBlackTime(blackTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void onEventMainThread(FontWidget.FontSelectEvent event) {
        // Applies the font chosen in the font widget to the input field.
        inputSms.setTypeface(FontManager.getInstance().getFontFromDisk(event.fontId, false));
    }

    public void setBlackTime(String blackTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(blackTime);
            final long delayed = date.getTime() - System.currentTimeMillis();
            // A ban that has already ended changes nothing; a future end shows the mask until that
            // time.
            if (delayed > 0) {
                blackmaskTv.setVisibility(View.VISIBLE);
                // The empty handler makes the mask clickable, so it takes taps aimed at what lies
                // beneath it.
                blackmaskTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                SimpleDateFormat format2 = new SimpleDateFormat("MM-dd HH:mm");
                // The shown time drops the year and seconds (MM-dd HH:mm).
                blackmaskTv.setText(String.format(getContext().getString(R.string.black_limit), format2.format(date)));
                // Cancels any earlier hide task so only the latest ban's timer runs.
                mView.removeCallbacks(hideBlackmaskTask);
                hideBlackmaskTask = new Runnable() {
                    @Override
                    public void run() {

                        if (blackmaskTv != null) {
                            blackmaskTv.setVisibility(View.GONE);
                        }
                    }
                };
                mView.postDelayed(hideBlackmaskTask, delayed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The keyboard is closed only if it was the active target.
        if (currentShow == mView) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
        super.onDestroyView();
        // Drops the pending mask hide so it cannot run after the view is unbound.
        mView.removeCallbacks(hideBlackmaskTask);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
