/*
 * A FrameLayout that inflates a comment-input layout into itself and exposes its edit field, send
 * label and dismiss area as public fields for the host to wire up. Each constructor runs initView,
 * which finds those child views and then attaches a watcher that enables the send label only while
 * the field holds text. Callers use showKeyboard to focus the field and open the soft keyboard,
 * and hideKeyboard to close it.
 */
package com.tencent.tv.qie.dynamic.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tv.qie.dynamic.R;
import com.tencent.tv.qie.util.ScreenUtil;

public class DynamicEditView extends FrameLayout {
    /**
     * Reset to true each time showKeyboard opens the keyboard; nothing in this class reads it.
     */
    public boolean needDismissDialog = true;
    public View mView;
    public View dismissView;
    public EditText inputSms;
    public TextView tvSend;

    public DynamicEditView(@NonNull Context context) {
        super(context);
        initView();
    }


    public DynamicEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public DynamicEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // Passing this as root attaches the layout as a child, so the returned view is this
        // FrameLayout itself.
        mView = View.inflate(getContext(), R.layout.dialog_dynamic_edit_comment, this);

        // Makes the view span at least the full screen width.
        mView.setMinimumWidth(ScreenUtil.getScreenWidth());

        inputSms = mView.findViewById(R.id.et_comment);
        dismissView = mView.findViewById(R.id.dismiss_view);
        tvSend = mView.findViewById(R.id.tv_send);

        // Must run after the lookups above, because the watcher reads inputSms and tvSend.
        initListenter();

    }
        private void initListenter() {
        inputSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                //获取内容
                String content = inputSms.getText().toString();
                // Only an empty string disables sending; whitespace such as two spaces still
                // counts as content. The watcher fires only on edits, so the label's state before
                // the first edit comes from the layout.
                if (TextUtils.isEmpty(content)) {
                    tvSend.setEnabled(false);
                    tvSend.setClickable(false);
                } else {
                    tvSend.setEnabled(true);
                    tvSend.setClickable(true);
                }

            }
        });
    }
    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the field's window token, so the field must be attached to a window; any
            // exception is caught and printed.
            imm.hideSoftInputFromWindow(inputSms.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取焦点
     */
    public void setInputFocus() {
        if (null != inputSms) {
            inputSms.setFocusable(true);
            inputSms.setFocusableInTouchMode(true);
            inputSms.requestFocus();
            inputSms.requestFocusFromTouch();
        }
    }
    /**
     * 显示键盘
     */
    public void showKeyboard(Context context) {
        // Focus is requested first because showSoftInput acts on the focused field.
        setInputFocus();
        Activity activity = (Activity) context;
        if (activity != null) {
            needDismissDialog = true;
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputSms, 0);
        }
    }


}
