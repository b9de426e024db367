/*
 * A RecyclerView whose vertical fling velocity is multiplied by an adjustable factor, 0.6 by
 * default; horizontal velocity passes through unchanged.
 */
package tv.douyu.news.widght;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CustomRecyclerView extends RecyclerView {

    private double flingScale = 0.6D;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置fling距离
     *
     * @param flingScale
     */
    public void setflingScale(double flingScale) {
        this.flingScale = flingScale;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // With the default factor, a vertical velocity of 2000 becomes 1200; the cast truncates
        // toward zero, so 5 becomes 3.
        return super.fling(velocityX, (int) (velocityY * flingScale));
    }
}
