/*
 * A comment bar for a video page: an edit box, a send button and a button that swaps the soft
 * keyboard for an emoji panel. Taps on the panel insert or remove whole emoji tokens at the cursor
 * and adjust the box's length filter. The send button or any editor action posts the text to the
 * comment endpoint with the id given through setVideoId, and the registered listener is told only
 * after the server accepts it. Most paths that show the keyboard or the panel hide the other one.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.player.ui.FaceWidget;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.user.manager.UserInfoManager;

public class CommentBottomWidget extends FrameLayout implements View.OnClickListener {
    private EditText mEditText;
    private ImageView mFaceIv;
    private Context mContext;
    private OnCommentSendListener mListener;
    private String mVideoId;
    /**
     * Base length limit for typed text, shared by every instance because it is static; the emoji
     * handlers raise the filter above it to fit a token and restore it on delete.
     */
    public static int danmuMaxLength = 20;

    public CommentBottomWidget(Context context) {
        super(context);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.widget_comment_bottom, this);
        TextView send = findViewById(R.id.comment_send);
        mEditText = findViewById(R.id.comment_edit);
        mFaceIv = findViewById(R.id.face_btn);
        faceWidget = findViewById(R.id.face_widget);
        faceWidget.setOnFaceClickedListener(new FaceWidget.OnFaceClickedListener() {
            @Override
            public void insertEmoj(CharSequence text) {
                int editLength = mEditText.getText().toString().length();
                // When 1 to 11 characters of room remain, the limit is raised so a whole token
                // fits. For example, limit 20 with 10 typed gives a new limit of 22. With 12 or
                // more characters of room no change is needed.
                if (danmuMaxLength - editLength > 0 && danmuMaxLength - editLength < 12) {
                    setMaxInput(editLength + 12);
                }
                // Insertion is refused when fewer than 12 characters remain under a hard cap of
                // 200, so with 190 characters already typed the tap does nothing.
                if ((200 - mEditText.getText().length()) >= 12)
                    insert(text);
            }

            @Override
            public void deleteEmoj() {
                // The length is taken before deleting so the limit is restored only if the text
                // had grown past danmuMaxLength, as it can after a token raised the filter.
                int length1 = mEditText.getText().toString().length();
                delete();
                if (length1 > danmuMaxLength) {
                    setMaxInput(danmuMaxLength);
                }
            }
        });
        send.setOnClickListener(this);
        mFaceIv.setOnClickListener(this);

        // Any editor action sends the current text once; a key release is consumed without
        // sending. Returning true consumes it.
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            String comment = v.getText().toString();
            sendComment(comment);
            return true;
        });

        // On a press, the emoji panel is closed so the keyboard can take its place, and a click
        // event is logged; returning false lets the EditText still handle the touch for its cursor
        // and keyboard.
        mEditText.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (faceWidget.getVisibility() == View.VISIBLE)
                        hideFaceLayout();
                    MobclickAgent.onEvent(mContext, "record_video_commentbox_click");
                }
                return false;
            }
        });
    }

    /**
     * Sends only when a user is logged in and the text is non-empty; otherwise it opens login or
     * shows a toast. Only null or zero-length text counts as empty, so text of only spaces is
     * sent.
     */
    private void sendComment(String comment) {
        if (!UserInfoManager.Companion.getInstance().hasLogin()) {
            ARouterNavigationManager.Companion.getInstance().login("评论");
        } else if (TextUtils.isEmpty(comment)) {
            ToastUtils.getInstance().toast(getResources().getString(R.string.empty_comment));
        } else {
            MobclickAgent.onEvent(mContext, "record_video_sent_comment");
            hideCommentEdit();
            if (faceWidget.getVisibility() == View.VISIBLE)
                hideFaceLayout();
            // parent_id is fixed at "0" here; mVideoId comes from setVideoId, so that must run
            // before a send.
            QieNetClient.getIns().put("video_id", mVideoId)
                    .put("parent_id", "0")
                    .put("comment_text", comment)
                    .POST("api/video_app/comment_add", new QieEasyListener<String>() {
                        @Override
                        public void onQieSuccess(@NotNull QieResult<String> result) {
                            // The box is cleared only on success, so after a failure the text
                            // stays for another try, and the listener hears only of accepted
                            // comments.
                            mEditText.setText("");
                            if (mListener != null)
                                mListener.onCommentSend();
                        }

                        @Override
                        public void onFailure(@NotNull QieResult<String> error) {
                            ToastUtils.getInstance().toast(error.getMsg());
                        }
                    });
        }
    }

    /**
     * Replaces every filter on the box with this single length filter, so any filter set on it
     * earlier is dropped.
     */
    private void setMaxInput(int max) {
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    private void hideFaceLayout() {
        mFaceIv.setImageResource(R.drawable.btn_face_bg);
        faceWidget.setVisibility(GONE);
    }

    public void showCommentEdit() {
        // Focuses the box and forces the soft keyboard up; this does nothing while the box has not
        // been found yet.
        if (mEditText == null)
            return;
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mEditText.requestFocus();
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    public void hideCommentEdit() {
        // Hides the keyboard through the window token of the Activity's decor view, so the context
        // given to the constructor must be an Activity or the cast throws.
        InputMethodManager service = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        service.hideSoftInputFromWindow(((Activity) mContext).getWindow().getDecorView().getWindowToken(), 0);
    }

    public void setInputFocus() {
        // Makes the box focusable, including in touch mode, and focuses it without opening the
        // keyboard, so a cursor stays ready for emoji insertion while the panel is up.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        mEditText.requestFocusFromTouch();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.face_btn) {
            MobclickAgent.onEvent(mContext, "record_video_details_expression_sentbtn_click");
            chackFaceStatus();
        } else if (id == R.id.comment_send) {
            MobclickAgent.onEvent(mContext, "record_video_details_comment_sentbtn_click");
            sendComment(mEditText.getText().toString());
            // sendComment closes the panel only on its sending path, so this also closes it when a
            // login screen or an empty-text toast was shown instead.
            if (faceWidget.getVisibility() == View.VISIBLE)
                hideFaceLayout();
        }
    }

    private void chackFaceStatus() {
        // Toggles between the panel and the keyboard: an open panel is closed and the keyboard
        // shown, otherwise the keyboard is hidden and the panel shown.
        if (faceWidget.getVisibility() == View.VISIBLE) {
            hideFaceLayout();
            showCommentEdit();
        } else {
            showFaceLayout();
        }
    }

    private void showFaceLayout() {
        // The keyboard hide is requested first, and the panel appears 100 ms later on the UI
        // thread, where the icon switches to the keyboard image and focus returns to the box.
        hideCommentEdit();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                faceWidget.setVisibility(View.VISIBLE);
                mFaceIv.setImageResource(R.drawable.btn_keyboard_bg);
                setInputFocus();
            }
        }, 100);
    }

    public void setOnCommentSendListener(OnCommentSendListener listener) {
        this.mListener = listener;
    }

    public interface OnCommentSendListener {
        void onCommentSend();
    }

    private int columns = 6;//横向
    private int rows = 3; //竖向
    private FaceWidget faceWidget;
    private List<View> views = new ArrayList<>();
    private List<String> staticFacesList;
    /**
     * Length of one emoji token; a token matching the pattern in isDeletePng, such as
     * [emot:abcde], has 12 characters: six for "[emot:", five letters or digits, and the closing
     * bracket.
     */
    private static final int FACE_LENGTH = 12;

    private void insert(CharSequence text) {
        // Any selected text is removed first, which collapses the selection to its start, so the
        // token goes where the selection began; the token text is also logged as an analytics
        // event name.
        MobclickAgent.onEvent(mContext, text.toString());
        int iCursorStart = Selection.getSelectionStart(mEditText.getText());
        int iCursorEnd = Selection.getSelectionEnd(mEditText.getText());
        if (iCursorStart != iCursorEnd) {
            mEditText.getText().replace(iCursorStart, iCursorEnd, "");
        }
        int iCursor = Selection.getSelectionEnd(mEditText.getText());
        mEditText.getText().insert(iCursor, text);
    }

    private void delete() {
        // Deletes backward: a selection is removed whole; with a plain cursor, a token that ends
        // right at the cursor goes in one step, otherwise one character does; at position 0 or on
        // empty text nothing changes. Example: with "hi[emot:abcde]" and the cursor at 14, the
        // last 12 characters go, leaving "hi".
        if (mEditText.getText().length() != 0) {
            int iCursorEnd = Selection.getSelectionEnd(mEditText.getText());
            int iCursorStart = Selection.getSelectionStart(mEditText.getText());
            if (iCursorEnd > 0) {
                if (iCursorEnd == iCursorStart) {
                    if (isDeletePng(iCursorEnd)) {
                        mEditText.getText().delete(iCursorEnd - FACE_LENGTH, iCursorEnd);
                    } else {
                        mEditText.getText().delete(iCursorEnd - 1, iCursorEnd);
                    }
                } else {
                    mEditText.getText().delete(iCursorStart, iCursorEnd);
                }
            }
        }
    }

    private boolean isDeletePng(int cursor) {
        // Checks only the 12 characters just before the cursor against the token pattern; a
        // shorter prefix returns false, and matches() needs the whole 12-character slice to be a
        // single token.
        String content = mEditText.getText().toString().substring(0, cursor);
        if (content.length() >= FACE_LENGTH) {
            CharSequence checkStr = content.subSequence(content.length() - FACE_LENGTH, content.length());
            Pattern p = Pattern.compile("(\\[emot:)[a-zA-Z0-9]*(\\])");
            Matcher m = p.matcher(checkStr);
            return (m.matches());
        }
        return false;
    }

    public CommentBottomWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentBottomWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setVideoId(String videoId) {
        this.mVideoId = videoId;
    }

    public boolean checkFaceStatus() {
        // Closes the emoji panel if it is open and reports whether it did, so a caller can treat
        // the event as handled; the keyboard is left as it is.
        if (faceWidget.getVisibility() == VISIBLE) {
            hideFaceLayout();
            return true;
        }
        return false;
    }
}
