/*
 * ViewPager whose swipe paging is off unless scrollEnabled is true, and whose setCurrentItem
 * always jumps without the smooth-scroll animation. Blocking both touch interception and touch
 * handling stops finger drags, while code can still change pages.
 */
package tv.douyu.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public boolean scrollEnabled = false;
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // When disabled, it reports that it cannot scroll, so parents and nested views do not
        // expect horizontal scrolling from it.
        return scrollEnabled && super.canScrollHorizontally(direction);
    }

    public boolean isScrolEnabled() {
        return scrollEnabled;
    }

    public void setScrolEnabled(boolean scrolEnabled) {
        this.scrollEnabled = scrolEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollEnabled && super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        // Example: setCurrentItem(3) switches straight to page 3 with no animated slide.
        super.setCurrentItem(item, false);
    }
}
