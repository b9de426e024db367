/*
 * A link movement method that remembers which TextClickSpan a touch started on and selects that
 * span's text while it is pressed. On release it passes the event to LinkMovementMethod only if
 * the press lasted under 500 ms and never left the span. getTextSpan maps a touch point to a
 * character offset. onTouchEvent keeps the pressed span and the press start time as state from one
 * event to the next.
 */
package com.tencent.tv.qie.dynamic.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextMovementMethod extends LinkMovementMethod {
    private TextClickSpan mTextClickSpan;
    private long mStartTime;

    /**
     * 根据触摸事件获取所在位置的 TextClickSpan
     */
    private TextClickSpan getTextSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Touch coordinates are relative to the view, so padding is taken off and scroll added to
        // reach layout coordinates.
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // getOffsetForHorizontal can return the character to the right of x; stepping back one
        // offset picks the character actually under the finger.
        if (off > layout.getLineStart(line) && layout.getPrimaryHorizontal(off) > x)
            off--;

        // The range is the character under x. The first match wins, and null means none was hit.
        TextClickSpan[] link = x > layout.getLineRight(line) ? new TextClickSpan[0]
                : buffer.getSpans(off, Math.min(off + 1, buffer.length()), TextClickSpan.class);

        if (link.length > 0) {
            return link[0];
        }

        return null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mStartTime = System.currentTimeMillis();

            mTextClickSpan = getTextSpan(widget, buffer, event);

            if (mTextClickSpan != null) {
                mTextClickSpan.setPressed(true);
                Selection.setSelection(buffer,
                        buffer.getSpanStart(mTextClickSpan),
                        buffer.getSpanEnd(mTextClickSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            TextClickSpan touchSpan = getTextSpan(widget, buffer, event);

            // Moving onto other text or empty space cancels the press, so the release that follows
            // does nothing.
            if (mTextClickSpan != null && touchSpan != mTextClickSpan) {
                mTextClickSpan.setPressed(false);
                mTextClickSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            // Any other action, such as up or cancel, ends the press.
            if (mTextClickSpan != null) {
                mTextClickSpan.setPressed(false);
                mTextClickSpan = null;
                Selection.removeSelection(buffer);

                // A hold of 500 ms or more is treated as a long press and fires no click.
                if(System.currentTimeMillis() - mStartTime < 500) {
                    super.onTouchEvent(widget, buffer, event);
                }
            }
        }

        // Every event is consumed, even when no span was hit.
        return true;
    }
}
