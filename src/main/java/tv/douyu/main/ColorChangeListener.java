package tv.douyu.main;

import androidx.core.widget.NestedScrollView;

import timber.log.Timber;

/**
 * Fires onScrollOutMax once when scrollY first reaches the threshold, and onScrollInMax once
 * when it drops back below. Further scrolling on the same side fires nothing.
 */
public abstract class ColorChangeListener implements NestedScrollView.OnScrollChangeListener {
    abstract void onScrollInMax();

    abstract void onScrollOutMax();

    /**
     * Starts false, so a first scroll that stays below the threshold fires no exit.
     */
    private boolean reachedThreshold = false;
    private float threshold;

    public ColorChangeListener(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Without a banner there is no light header to keep, so the page takes the past-threshold
     * look at once.
     */
    void onBannerEmpty() {
        if (!reachedThreshold) {
            onScrollOutMax();
            reachedThreshold = true;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                               int oldScrollY) {
        Timber.d("onScrollChange--->  %s  %s","" + scrollY,"" + threshold);
        // A scrollY exactly equal to the threshold counts as entered.
        if (scrollY >= threshold) {
            if (!reachedThreshold) {
                onScrollOutMax();
                reachedThreshold = true;
            }
        } else if (reachedThreshold) {
            onScrollInMax();
            reachedThreshold = false;
        }
    }
}
