/*
 * A CommonNavigator whose width can shrink to its content: when wrapcontent is on, an exact width
 * from the parent is turned into an upper limit before normal measuring.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 标签导航；setWrapcontent(true) 时宽度随标签内容，不铺满父布局
 */
public class NewBalanceNavigator extends CommonNavigator {

    private boolean wrapcontent;

    public NewBalanceNavigator(Context context) {
        super(context);
    }

    public void setWrapcontent(boolean wrapcontent) {
        this.wrapcontent = wrapcontent;
        // Remeasures so the new mode applies without waiting for another layout.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (wrapcontent && View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            // Keeps the parent's size as a maximum, so an exact 1080px becomes at most 1080px;
            // other modes pass through unchanged.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
