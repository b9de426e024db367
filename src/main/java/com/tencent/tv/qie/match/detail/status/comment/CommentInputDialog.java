/*
 * Shows a comment box at the bottom of the screen, at full screen width, and hands the typed text
 * to a DialogFragmentDataCallback as either a new comment or a reply. The callback must be set
 * before the dialog is created, because building the dialog fills the box from the callback's
 * stored text. On opening, the box takes focus and asks for the soft keyboard on each layout pass
 * until the system accepts. A TextWatcher updates the length counter and the send button. Sending,
 * cancelling and dismissing all reset the input type to 0, and dismissing also hides a keyboard
 * that is still showing.
 */
package com.tencent.tv.qie.match.detail.status.comment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.detail.status.DialogFragmentDataCallback;
import com.tencent.tv.qie.util.DisPlayUtil;

public class CommentInputDialog extends DialogFragment implements View.OnClickListener {
    private TextView tvLength;
    private Dialog mDialog;

    private InputMethodManager inputMethodManager;

    private EditText commentEditText;
    private TextView sendButton;

    /**
     * 发表评论 0   某个评论的评论 2
     */
    private int mInputType;
    private DialogFragmentDataCallback dataCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reset so that a later showing defaults to comment mode unless its arguments say
        // otherwise.
        mInputType = 0;
        super.onCancel(dialog);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send_comment) {  //发送评论内容
            if (mInputType == 0) {
                // Both calls read the text at tap time; the box is then cleared and the dialog
                // dismissed whatever the type.
                dataCallback.sendComment(commentEditText.getText().toString());
            } else if (mInputType == 2) {
                dataCallback.sendReply(commentEditText.getText().toString());
            }
            commentEditText.setText("");
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog and its views are built once per fragment instance and reused, while
        // input_type below is read again on every call; a missing key gives 0.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CommentInputDialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.getAttributes().gravity = Gravity.BOTTOM;
            }

            mDialog.setContentView(R.layout.view_comment_input_box);
            ConstraintLayout cl_window = mDialog.findViewById(R.id.cl_window);
            ViewGroup.LayoutParams params = cl_window.getLayoutParams();
            params.width = DisPlayUtil.getScreenWidth(getActivity());
            cl_window.setLayoutParams(params);

            commentEditText = mDialog.findViewById(R.id.et_comment);
            sendButton = mDialog.findViewById(R.id.tv_send_comment);
            tvLength = mDialog.findViewById(R.id.tv_comment_length);

            // Must run after the three views are looked up, since it writes to the edit box and
            // may disable sendButton.
            fillEditText();

            setSoftKeyboard();

            commentEditText.addTextChangedListener(mTextWatcher);
            sendButton.setOnClickListener(this);
        }
        if (getArguments() != null) {
            mInputType = getArguments().getInt("input_type");
        }
        return mDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mInputType = 0;
        super.onDismiss(dialog);
        // Hiding is skipped when the fragment has no activity, the window has no decor view yet,
        // or isSoftShowing reports the keyboard already gone.
        if (getActivity() != null && getActivity().getWindow().peekDecorView() != null) {  //隐藏软键盘
            if (isSoftShowing()) {
                InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
            }
        }
    }

    private void fillEditText() {
        // Places the cursor at the end of the stored text; for example, stored text of length 0
        // gives setSelection(0) and leaves send disabled.
        commentEditText.setText(dataCallback.getCommentText());
        commentEditText.setSelection(dataCallback.getCommentText().length());
        if (dataCallback.getCommentText().length() == 0) {
            sendButton.setEnabled(false);
        }
    }


    /**
     * 判断软键盘是否显示
     * @return 显示返回true，隐藏返回false
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight =getActivity().getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int navigationBarHeight = 0;
        // A gap at the bottom is first put down to the navigation bar. With decor height 2000,
        // bottom 1900 and a bar of 100, the result is 0, so hidden; with bottom 1200, 2000 - 100 -
        // 1200 = 700, so showing.
        if(rect.bottom != screenHeight){//有navigation bar
            navigationBarHeight = ImmersionBar.getNavigationBarHeight(getActivity());
        }
        return screenHeight - navigationBarHeight - rect.bottom != 0;
    }

    @TargetApi(17)
    private int getSoftButtonsBarHeight() {
        // 这个方法获取可能不是真实屏幕的高度
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        // 获取当前屏幕的真实高度
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    private void setSoftKeyboard() {
        commentEditText.setFocusable(true);
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();

        if (commentEditText == null || commentEditText.getViewTreeObserver() == null
                || !commentEditText.getViewTreeObserver().isAlive()) return;

        // showSoftInput can return false before the window is ready, so the listener tries on
        // every global layout and removes itself only after a true result.
        commentEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager == null || !inputMethodManager.showSoftInput(commentEditText, 0)) {
                    return;
                }
                commentEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter shows the current length against the fixed figure 300, through the
            // match_comment_length format.
            tvLength.setText(String.format(getString(R.string.match_comment_length), commentEditText.getText().length(), 300));
            // temp is the sequence captured in beforeTextChanged; a length above 0 enables send
            // and makes it clickable, and a length of 0 disables it.
            int editStart = temp.length();
            if (editStart > 0) {
                sendButton.setEnabled(true);
                sendButton.setClickable(true);
            } else {
                sendButton.setEnabled(false);
            }

        }
    };

    public void setDataCallback(DialogFragmentDataCallback dataCallback) {
        // Must be called before the dialog is created and before send is tapped, since
        // fillEditText and onClick use the callback without a null check.
        this.dataCallback = dataCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // This and the overrides below forward each lifecycle event to the analytics fragment
        // tracker after the superclass call.
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
