/*
 * Touch listener that finds the character under a finger on a TextView and, on release, fires the
 * first ClickableSpan covering it. A touch-down on a span is also consumed so the matching release
 * is delivered here. One lazily created instance is shared.
 */
package com.tencent.tv.qie.qiedanmu.style;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class MyLinkMovementMethod implements View.OnTouchListener {

    private static MyLinkMovementMethod sInstance;

    public static MyLinkMovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new MyLinkMovementMethod();

        return sInstance;
    }

    @Override
    public boolean onTouch(View widget, MotionEvent event) {
        TextView tv = (TextView) widget;

        CharSequence text = tv.getText();
        // Wrapping the text in a Spannable lets getSpans work whatever CharSequence type the view
        // holds.
        Spannable stext = Spannable.Factory.getInstance().newSpannable(text);


        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the view coordinates to layout coordinates by removing the padding and
            // adding the scroll position.
            x -= tv.getTotalPaddingLeft();
            y -= tv.getTotalPaddingTop();

            x += tv.getScrollX();
            y += tv.getScrollY();

            Layout layout = tv.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // getOffsetForHorizontal returns the nearest character boundary; if that boundary lies
            // right of the touch, stepping back one character gives the character under the
            // finger.
            if (off > layout.getLineStart(line) && layout.getPrimaryHorizontal(off) > x)
                off--;

            // A touch in the empty space past the end of a line matches nothing, so it cannot
            // trigger the line's last link.
            ClickableSpan[] link = x > layout.getLineRight(line) ? new ClickableSpan[0]
                    : stext.getSpans(off, Math.min(off + 1, stext.length()),
                    ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(tv);
                }
                // Returning false for other actions, or when no span is hit, leaves the touch to
                // the view's normal handling.
                return true;
            }
        }

        return false;
    }
}
