package tv.douyu.main;

import android.support.v4.widget.NestedScrollView;

import timber.log.Timber;

/**
 * Fires onThresholdEnter once when scrollY first reaches the threshold, and onThresholdExit once
 * when it drops back below. Further scrolling on the same side fires nothing.
 */
public abstract class ColorChangeListener implements NestedScrollView.OnScrollChangeListener {
    abstract void onThresholdExit();

    abstract void onThresholdEnter();

    /**
     * Starts false, so a first scroll that stays below the threshold fires no exit.
     */
    private boolean reachedThreshold = false;
    private float threshold;

    public ColorChangeListener(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                               int oldScrollY) {
        Timber.d("onScrollChange--->  %s  %s","" + scrollY,"" + threshold);
        // A scrollY exactly equal to the threshold counts as entered.
        if (scrollY >= threshold) {
            if (!reachedThreshold) {
                onThresholdEnter();
                reachedThreshold = true;
            }
        } else if (reachedThreshold) {
            onThresholdExit();
            reachedThreshold = false;
        }
    }
}
