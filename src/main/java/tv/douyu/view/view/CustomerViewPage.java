/*
 * A ViewPager whose swipe paging can be switched off; setCurrentItem still changes pages from
 * code.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomerViewPage extends ViewPager
{
    /**
     * Defaults to true, so swiping is off until setNoScroll(false).
     */
    private boolean noScroll = true;

    public CustomerViewPage(Context context)
    {
        super(context);
    }

    public CustomerViewPage(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll)
    {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y)
    {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // While noScroll is set, returning false here and in onTouchEvent means the pager neither
        // intercepts nor consumes touches, so its children still receive them.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll)
    {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item)
    {
        super.setCurrentItem(item);
    }
}
