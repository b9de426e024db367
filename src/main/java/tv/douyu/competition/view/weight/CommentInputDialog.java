/*
 * Bottom-anchored, full-width dialog for typing a comment or a reply in the text live stream. On
 * creation it reads the mode from the "input_type" argument, preloads the draft from the
 * DialogFragmentDataCallback, focuses the field and keeps asking for the soft keyboard until it
 * appears. The send button hands the text to sendComment or sendReply depending on the mode, then
 * clears the field and dismisses. Dismissing resets the mode to comment and hides the keyboard if
 * it is still showing. setDataCallback must be called before the dialog is created, since initText
 * reads from the callback.
 */
package tv.douyu.competition.view.weight;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.tv.qie.R;

/**
 * 文字直播中评论和回复 输入框dialog
 */
public class CommentInputDialog extends DialogFragment implements View.OnClickListener {
    public static int TYPE_COMMENT = 0;
    public static int TYPE_REPLY = 1;

    private InputMethodManager inputMethodManager;
    private EditText inputEditText;
    private TextView sendTextView;
    private TextView lengthTextView;
    /**
     * Supplies the draft text and receives sent text. It has no default, so it must be set before
     * onCreateDialog runs.
     */
    private DialogFragmentDataCallback dataCallback;
    /**
     * Holds TYPE_COMMENT or TYPE_REPLY; it starts at 0, meaning comment, when no arguments are
     * ever supplied.
     */
    private int inputType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CommentInputDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.view_comment_input_box);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        inputEditText = (EditText) dialog.findViewById(R.id.et_comment);

        sendTextView = (TextView) dialog.findViewById(R.id.tv_send_comment);
        lengthTextView = (TextView) dialog.findViewById(R.id.tv_comment_length);

        // Without arguments the mode keeps its previous value. A reused instance therefore acts as
        // it did after its last dismiss or cancel, and both of those reset it to comment.
        if (getArguments() != null){
            inputType = getArguments().getInt("input_type");
        }

        // The text is set before the watcher is attached, so preloading the draft does not run
        // afterTextChanged. initText disables the send button itself when the draft is empty.
        initText();
        focusInput();
        inputEditText.addTextChangedListener(textWatcher);
        sendTextView.setOnClickListener(this);

        return dialog;
    }

    public void setDataCallback(DialogFragmentDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    private void initText() {
        inputEditText.setText(dataCallback.getCommentText());
        inputEditText.setSelection(dataCallback.getCommentText().length());
        if (dataCallback.getCommentText().length() == 0){
            sendTextView.setEnabled(false);
        }
    }

    private void focusInput() {
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();
        inputEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // showSoftInput can fail before the window has focus, so the listener stays
                    // registered and retries on each layout pass. It removes itself only after a
                    // call succeeds.
                    if (inputMethodManager.showSoftInput(inputEditText, 0)) {
                        inputEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send_comment) {
            if (inputType == TYPE_COMMENT){
                dataCallback.sendComment(inputEditText.getText().toString());
            }else if (inputType == TYPE_REPLY){
                dataCallback.sendReply(inputEditText.getText().toString());
            }
            inputEditText.setText("");
            dismiss();
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current length against a fixed 300, for example "42/300"; this code only
            // displays the count.
            int textNum = inputEditText.getText().length();
            lengthTextView.setText(textNum + "/300");
            if (lastText.length() > 0) {
                sendTextView.setEnabled(true);
                sendTextView.setClickable(true);
            } else {
                sendTextView.setEnabled(false);
            }
        }
    };

    /**
     * Measures how far the visible window frame stops short of the decor view's bottom, minus the
     * navigation bar when the two differ. With a 2000 px decor, a 1200 px frame bottom and a 100
     * px bar, diff is 700 and the keyboard counts as visible.
     */
    private boolean isKeyboardVisible() {
        int height = getActivity().getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int diff = height - rect.bottom;
        if (rect.bottom != height) {
            diff -= ImmersionBar.getNavigationBarHeight(getActivity());
        }
        return diff != 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getKeyboardHeight() {
        // 真实屏幕高度与应用可用高度之差
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int keyboardHeight = dm.heightPixels;
        if (keyboardHeight > heightPixels) {
            keyboardHeight -= heightPixels;
        } else {
            keyboardHeight = 0;
        }
        return keyboardHeight;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The mode is reset to comment on every close, so the next show without arguments starts
        // as a comment.
        inputType = TYPE_COMMENT;
        super.onDismiss(dialog);
        // peekDecorView returns null until the activity's window has a decor view, and
        // isKeyboardVisible needs that view's height.
        if (getActivity().getWindow().peekDecorView() != null) {
            // toggleSoftInput flips the keyboard state, so it is only called when the keyboard is
            // detected as showing; calling it otherwise could open the keyboard.
            if (isKeyboardVisible()){
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        inputType = TYPE_COMMENT;
        super.onCancel(dialog);
    }
}
