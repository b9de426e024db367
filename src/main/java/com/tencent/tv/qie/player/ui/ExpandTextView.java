/*
 * All text calls go to the single inner TextView. The layout only switches that view's line limit
 * between mMaxLine and unlimited, and mExpand records which one is in force.
 */
package com.tencent.tv.qie.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that shows at most a given number of lines until it is expanded. The full line count
 * (getRealLine) is known once the text has been laid out.
 */
public class ExpandTextView extends LinearLayout {
    public TextView mExpandText;
    /**
     * Starts at 1, so a new view shows one line until setTextMaxLine is called.
     */
    private int mMaxLine = 1;
    private boolean mExpand;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mExpandText = new TextView(context);
        addView(mExpandText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mExpandText.setMaxLines(mMaxLine);
    }

    public void setText(CharSequence text) {
        mExpandText.setText(text);
    }

    public void setTextColor(int color) {
        mExpandText.setTextColor(color);
    }

    public void setTextSize(int sp) {
        mExpandText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTextMaxLine(int maxLine) {
        mMaxLine = maxLine;
        // While expanded, the new limit is only stored; it takes effect on the next shrink.
        if (!mExpand) {
            mExpandText.setMaxLines(maxLine);
        }
    }

    public void expand() {
        mExpand = true;
        mExpandText.setMaxLines(Integer.MAX_VALUE);
    }

    public void shrink() {
        mExpand = false;
        mExpandText.setMaxLines(mMaxLine);
    }

    public void switchs() {
        if (mExpand) {
            shrink();
        } else {
            expand();
        }
    }

    public boolean isExpand() {
        return mExpand;
    }

    /**
     * Reads the TextView's layout, and returns 0 while it has none.
     */
    public int getRealLine() {
        return mExpandText.getLineCount();
    }
}
