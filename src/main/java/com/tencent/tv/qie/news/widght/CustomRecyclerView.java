/*
 * Multiplies the vertical velocity of each fling by flingScale before RecyclerView handles it, and
 * leaves horizontal velocity untouched.
 */
package com.tencent.tv.qie.news.widght;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose vertical fling speed is scaled (0.6 unless set).
 */
public class CustomRecyclerView extends RecyclerView {
    private double flingScale = 0.6D;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setflingScale(double flingScale) {
        this.flingScale = flingScale;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The int cast truncates toward zero: at 0.6, a velocityY of 5000 becomes 3000 and -1234
        // becomes -740.
        return super.fling(velocityX, (int) (velocityY * flingScale));
    }
}
