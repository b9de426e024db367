/*
 * Attaches to a CoordinatorLayout child, writes an info log line under one tag for each dependency
 * and nested-scroll callback, and otherwise hands every call to the base Behavior unchanged. With
 * the base results it declares no dependency, leaves layout to the parent and declines nested
 * scrolls, so it does not change how the child moves.
 */
package tv.douyu.control.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class DemandBehavior extends CoordinatorLayout.Behavior<View> {

    private final String infoTag = "behavior_info";

    /**
     * CoordinatorLayout calls this two-argument constructor when the behavior is named in a layout
     * attribute, so it has to stay.
     */
    public DemandBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The base returns false, so no sibling counts as a dependency and sibling changes do not
     * trigger onDependentViewChanged.
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency);
    }

    /**
     * The base returns false, which lets CoordinatorLayout lay out the child itself.
     */
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Log.i(infoTag,"onDependentViewChanged");
        return super.onDependentViewChanged(parent, child, dependency);
    }

    /**
     * The base returns false, which tells CoordinatorLayout this behavior takes no part in the
     * gesture, so the later nested-scroll and fling callbacks are not sent to it.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        Log.i(infoTag,"onStartNestedScroll");
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        Log.i(infoTag,"onNestedPreScroll");
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Log.i(infoTag,"onNestedScroll");
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    /**
     * Returning true here would stop the target's own fling.
     */
    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        Log.i(infoTag,"onNestedPreFling");
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        Log.i(infoTag,"onNestedFling");
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        Log.i(infoTag,"onNestedScrollAccepted");
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        Log.i(infoTag,"onStopNestedScroll");
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }
}
