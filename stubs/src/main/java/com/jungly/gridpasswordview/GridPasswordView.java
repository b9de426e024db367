/*
 * Stand-in for GridPasswordView (com.jungly.gridpasswordview): a row of six boxes over a hidden
 * input; typed digits show in the boxes (as dots unless made visible) and the listener hears each
 * change and the finished code.
 */
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends FrameLayout {
    private static final int LENGTH = 6;

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private final TextView[] mCells = new TextView[LENGTH];
    private final EditText mInput;
    private boolean mPasswordVisible;
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    /**
     * The length is fixed at six and the attrs only reach FrameLayout here, unlike
     * GridPasswordView, which reads its password length, colors and box style from its gpv XML
     * attributes.
     */
    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) getResources().getDisplayMetrics().density, Color.LTGRAY);
        for (int i = 0; i < LENGTH; i++) {
            mCells[i] = new TextView(context);
            mCells[i].setGravity(Gravity.CENTER);
            mCells[i].setTextSize(18);
            mCells[i].setBackground(border);
            row.addView(mCells[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        mInput.setCursorVisible(false);
        mInput.setTextColor(Color.TRANSPARENT);
        mInput.setBackground(null);
        addView(mInput, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                showCells(psw);
                if (mListener == null) return;
                mListener.onTextChanged(psw);
                if (psw.length() == LENGTH) mListener.onInputFinish(psw);
            }
        });
    }

    private void showCells(String psw) {
        for (int i = 0; i < LENGTH; i++) {
            mCells[i].setText(i < psw.length() ? (mPasswordVisible ? String.valueOf(psw.charAt(i)) : "●") : "");
        }
    }

    public void togglePasswordVisibility() {
        mPasswordVisible = !mPasswordVisible;
        showCells(mInput.getText().toString());
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }
}
