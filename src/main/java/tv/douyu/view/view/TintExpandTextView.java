/*
 * An ExpandTextView whose text color is picked from a theme mode and a RoomThemeInfoBean; it
 * remembers the inner text view's starting color for mode 0.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;

/**
 * 跟随直播间主题变色的可展开文字：模式 0 用原来的颜色，其他模式用主题的辅助色 2（没有主题时为 #999999）
 */
public class TintExpandTextView extends ExpandTextView {

    private final int defaultColor;

    public TintExpandTextView(Context context) {
        this(context, null);
    }

    public TintExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured once at construction, before any theme color is applied.
        defaultColor = mExpandText.getCurrentTextColor();
    }

    public void setTextColorType(int themeMode, RoomThemeInfoBean themeInfo) {
        if (themeMode == 0) {
            setTextColor(defaultColor);
        } else if (themeInfo != null && themeInfo.theme_auxiliary_color2 != null) {
            String color = themeInfo.theme_auxiliary_color2;
            try {
                // A value without a leading # gets one, so 333333 parses as #333333; parseColor
                // throws IllegalArgumentException on anything it cannot read, which falls back to
                // #999999.
                setTextColor(Color.parseColor(color.startsWith("#") ? color : "#" + color));
            } catch (IllegalArgumentException e) {
                setTextColor(Color.parseColor("#999999"));
            }
        } else {
            setTextColor(Color.parseColor("#999999"));
        }
    }

    /** 文字全部显示时的行数 */
    public int getRealLine() {
        // Line count of the inner TextView's current layout; 0 before the view has been laid out.
        return mExpandText.getLineCount();
    }
}
