/*
 * Stand-in for SmoothRefreshLayout's IIndicator: the pull's current offset and thresholds, as
 * header views read them.
 */
package me.dkzwm.widget.srl.indicator;

public interface IIndicator {
    int getCurrentPos();

    int getOffsetToRefresh();

    boolean hasTouched();

    boolean hasJustLeftStartPosition();
}
