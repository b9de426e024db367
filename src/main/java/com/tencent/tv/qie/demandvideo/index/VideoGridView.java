/*
 * A GridView that measures itself to the full height of all its rows, whatever height its parent
 * offers; the three constructors only pass through to GridView.
 */
package com.tencent.tv.qie.demandvideo.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import org.jetbrains.annotations.NotNull;

public final class VideoGridView extends GridView {
    // Measure at full content height so the grid does not scroll inside a scrolling parent
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 536870911 is Integer.MAX_VALUE >> 2, a bound no real content reaches, and
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so GridView reports its whole content height.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public VideoGridView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoGridView(@NotNull Context context) {
        super(context);
    }

    public VideoGridView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
