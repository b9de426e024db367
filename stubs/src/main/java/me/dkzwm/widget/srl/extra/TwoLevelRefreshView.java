/*
 * Stand-in for SmoothRefreshLayout's TwoLevelRefreshView: a header also told when the second floor
 * opens.
 */
package me.dkzwm.widget.srl.extra;

import me.dkzwm.widget.srl.TwoLevelSmoothRefreshLayout;
import me.dkzwm.widget.srl.indicator.ITwoLevelIndicator;

public interface TwoLevelRefreshView<T extends ITwoLevelIndicator> extends IRefreshView<T> {
    void onTwoLevelRefreshBegin(TwoLevelSmoothRefreshLayout layout, T indicator);
}
