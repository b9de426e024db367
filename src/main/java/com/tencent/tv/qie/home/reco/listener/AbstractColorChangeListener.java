/*
 * Turns continuous NestedScrollView scroll events into two edge callbacks around a pixel
 * threshold: onScrollOutMax fires once when scrollY reaches the threshold, and onScrollInMax fires
 * once when scrollY drops back below it.
 */
package com.tencent.tv.qie.home.reco.listener;

import androidx.core.widget.NestedScrollView;

import timber.log.Timber;

public abstract class AbstractColorChangeListener implements NestedScrollView.OnScrollChangeListener {
    public abstract void onScrollOutMax();
    public abstract void onScrollInMax();

    private float mMaxDistance;
    /**
     * Remembers which side of the threshold was last reported, so each callback fires only on a
     * crossing; it starts false, so nothing fires while the view stays below.
     */
    private boolean mHasScrollOutMax = false;

    public AbstractColorChangeListener(int maxDistance) {
        mMaxDistance = maxDistance;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Timber.d("onScrollChange--->  %s  %s", scrollY+"", mMaxDistance+"");
        // Reaching the threshold exactly counts as out: with a max of 200, scrollY 200 fires
        // onScrollOutMax.
        if (scrollY >= mMaxDistance) {
            if (!mHasScrollOutMax) {
                onScrollOutMax();
                mHasScrollOutMax = true;
            }

        } else {
            if (mHasScrollOutMax) {
                onScrollInMax();
                mHasScrollOutMax = false;
            }
        }

    }

}
