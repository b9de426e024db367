// Stand-in for the WeBank face SDK's camera preview frame (com.webank.wbcloudfaceverify2.ui.component):
// a FrameLayout that keeps a height/width ratio.
package com.webank.wbcloudfaceverify2.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewFrameLayout extends FrameLayout {
    private double aspectRatio;

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(double ratio) {
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (aspectRatio > 0 && width > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
