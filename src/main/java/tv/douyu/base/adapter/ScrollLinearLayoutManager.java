/*
 * Lets a caller switch off scrolling in both directions while keeping the orientation check of the
 * base manager.
 */
package tv.douyu.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 可关闭滚动的 LinearLayoutManager（嵌在可滚动父布局中时用）
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnable = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnable(boolean enable) {
        scrollEnable = enable;
    }

    @Override
    public boolean canScrollVertically() {
        // Both checks must pass: disabling stops scrolling on the manager's own axis, and enabling
        // restores only the axis its orientation allows.
        return scrollEnable && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnable && super.canScrollHorizontally();
    }
}
