/*
 * Stand-in for SmoothRefreshLayout's IRefreshView: a header view and the pull events it is told
 * about.
 */
package me.dkzwm.widget.srl.extra;

import android.view.View;

import androidx.annotation.NonNull;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.indicator.IIndicator;

public interface IRefreshView<T extends IIndicator> {
    int TYPE_HEADER = 0;
    int STYLE_DEFAULT = 0;

    int getType();

    int getStyle();

    /** The header's height in px, or MATCH_PARENT for the layout's height. */
    int getCustomHeight();

    @NonNull
    View getView();

    void onFingerUp(SmoothRefreshLayout layout, T indicator);

    void onReset(SmoothRefreshLayout layout);

    void onRefreshPrepare(SmoothRefreshLayout layout);

    void onRefreshBegin(SmoothRefreshLayout layout, T indicator);

    void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful);

    void onRefreshPositionChanged(SmoothRefreshLayout layout, byte status, T indicator);

    void onPureScrollPositionChanged(SmoothRefreshLayout layout, byte status, T indicator);
}
