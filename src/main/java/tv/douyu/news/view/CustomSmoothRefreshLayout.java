/*
 * Extends SmoothRefreshLayout to set the pin-while-loading option by flipping a bit in an
 * inherited private field through reflection. It also swallows touch events while a pinned refresh
 * is in progress.
 */
package tv.douyu.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class CustomSmoothRefreshLayout extends SmoothRefreshLayout {

    public CustomSmoothRefreshLayout(Context context) {
        super(context);
    }

    public CustomSmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSmoothRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Toggles the pin flag bit directly in the parent's private flag field
    @Override
    public void setEnablePinRefreshViewWhileLoading(boolean enable) {
        try {
            // Any failure here, such as the field not being found, is caught below and only
            // printed, leaving the flag as it was.
            Field field = SmoothRefreshLayout.class.getDeclaredField("aU");
            field.setAccessible(true);
            int value = field.getInt(this);
            if (enable) {
                value |= 0x80;
            } else {
                value &= ~0x80;
            }
            field.set(this, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Every path ends in the parent except one: when pinning is on, a refresh is running and
        // s() is true, the event is consumed and never reaches child views.
        if (isEnabled() && A != null) {
            if (isEnabledPinRefreshViewWhileLoading() && (isRefreshing() && s())) {
                return true;
            }
            return super.dispatchTouchEvent(e);
        }
        return super.dispatchTouchEvent(e);
    }
}
