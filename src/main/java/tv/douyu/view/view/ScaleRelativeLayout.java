/*
 * Relative layout that forces its height to its width times a ratio, from XML or from setScale; a
 * ratio of zero or less leaves normal measuring in place.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.tv.qie.R;

public class ScaleRelativeLayout extends RelativeLayout {

    /**
     * Zero or negative disables the ratio; any positive value turns it on.
     */
    private float scale = 0;

    public ScaleRelativeLayout(Context context) {
        super(context);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.scaleLayout);
        scale = t.getFloat(0,0);
        t.recycle();
    }

    public float getScale() {
        return scale;
    }

    /**
     * The new value takes effect at the next measure pass.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        if(scale > 0){
            // Example: width 360 with scale 0.75 gives an EXACTLY height of 270. Note that getSize
            // ignores the mode, so an UNSPECIFIED width of 0 yields height 0.
            int sizeHeight = (int)(sizeWidth * scale);
            int measureSpec = MeasureSpec.makeMeasureSpec(sizeHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, measureSpec);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
