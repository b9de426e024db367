/*
 * A shared link movement method that, while the static canScroll flag is false, consumes
 * ACTION_MOVE events so the text does not scroll; every other action goes to LinkMovementMethod as
 * usual.
 */
package com.tencent.tv.qie.dynamic.utils;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class OverLinkMovementMethod extends LinkMovementMethod {
    public static boolean canScroll = false;
    private static OverLinkMovementMethod sInstance;
    private static Object FROM_BELOW = new NoCopySpan.Concrete();

    /**
     * Created on the first call and reused after that.
     */
    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new OverLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (canScroll) {
                return super.onTouchEvent(widget,buffer,event);
            } else {
                // Returning true claims the move without passing it to LinkMovementMethod.
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
