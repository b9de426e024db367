/*
 * A vertical LinearLayout wrapping one TextView whose line limit switches between textMaxLine when
 * collapsed and no limit when expanded; the expanded flag decides whether setTextMaxLine applies
 * its value now or later.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文字：收起时最多显示 textMaxLine 行，展开时显示全部
 */
public class ExpandTextView extends LinearLayout {

    public TextView mExpandText;
    /**
     * Starts at 1, so a fresh view shows a single line until setTextMaxLine is called.
     */
    private int textMaxLine = 1;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mExpandText = new TextView(context);
        mExpandText.setMaxLines(textMaxLine);
        addView(mExpandText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mExpandText.setText(text);
    }

    public void setTextColor(int color) {
        mExpandText.setTextColor(color);
    }

    public void setTextSize(float size) {
        mExpandText.setTextSize(size);
    }

    public void setTextMaxLine(int maxLine) {
        textMaxLine = maxLine;
        // While expanded, only the stored value changes; it is applied on the next shrink.
        if (!expanded) {
            mExpandText.setMaxLines(maxLine);
        }
    }

    public void expand() {
        expanded = true;
        // Integer.MAX_VALUE lifts the limit so every line is laid out.
        mExpandText.setMaxLines(Integer.MAX_VALUE);
    }

    public void shrink() {
        expanded = false;
        mExpandText.setMaxLines(textMaxLine);
    }

    public boolean isExpand() {
        return expanded;
    }
}
