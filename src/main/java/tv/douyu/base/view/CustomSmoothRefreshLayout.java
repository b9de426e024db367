/*
 * SmoothRefreshLayout subclass that can keep the refresh header pinned while refreshing.
 * setEnablePinRefreshViewWhileLoading writes the pin bit by reflection into the base class's int
 * field c0. dispatchTouchEvent then consumes every touch while that option is on, a refresh is
 * running and the header is moving.
 */
package tv.douyu.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class CustomSmoothRefreshLayout extends SmoothRefreshLayout {
    /**
     * Bit 7 only; the other bits of c0 are kept.
     */
    public static final int PIN_REFRESH_VIEW_FLAG = 0x80;// 1000 0000

    public CustomSmoothRefreshLayout(Context context) {
        super(context);
    }

    public CustomSmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (isEnabled() && K != null) {
                if (isEnabledPinRefreshViewWhileLoading() && isRefreshing() && isMovingHeader()) {
                    return true;// 自定义修改
                } else {
                    return super.dispatchTouchEvent(event);
                }
            } else {
                return super.dispatchTouchEvent(event);
            }
        } catch (Exception e) {
            // Any exception during dispatch is swallowed, and the event is reported as not
            // handled.
            return false;
        }
    }

    /**
     * 自定义控制刷新时是否固定刷新视图位置，不让其滚动消失
     *
     * @param enable 是否开启
     */
    @Override
    public void setEnablePinRefreshViewWhileLoading(boolean enable) {
        try {
            Class clazz = SmoothRefreshLayout.class;
            Field field = clazz.getDeclaredField("c0");
            field.setAccessible(true);
            // Read-modify-write: for example, 0x05 with enable becomes 0x85, and 0x85 with disable
            // returns to 0x05.
            int value = field.getInt(this);

            if (enable) {
                value |= PIN_REFRESH_VIEW_FLAG;
            } else {
                value &= ~PIN_REFRESH_VIEW_FLAG;
            }
            // If the field is missing or of another type, the exception is printed and the flag
            // keeps its previous value.
            field.set(this, value);
        } catch (Exception e) {
            // 设置失败直接用默认的
            e.printStackTrace();
        }
    }
}
