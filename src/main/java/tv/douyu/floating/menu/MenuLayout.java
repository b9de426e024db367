/*
 * Horizontal row that centres its buttons vertically; FloatMenu adds them with equal weights.
 */
package tv.douyu.floating.menu;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 悬浮球菜单里横排的按钮
 */
public class MenuLayout extends LinearLayout {

    public MenuLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
