/*
 * Stand-in for SmoothRefreshLayout's ITwoLevelIndicator: adds the second-floor thresholds.
 */
package me.dkzwm.widget.srl.indicator;

public interface ITwoLevelIndicator extends IIndicator {
    int getOffsetToTwoLevelRefresh();

    boolean crossTwoLevelHintLine();
}
