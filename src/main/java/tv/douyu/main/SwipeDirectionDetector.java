/*
 * Page-change listener that tracks which way a ViewPager swipe is heading, deriving the direction
 * from scroll offsets and exposing it through getDirection().
 */
package tv.douyu.main;

import android.support.v4.view.ViewPager;

/**
 * Detects direction in which swipe is being performed
 */
public class SwipeDirectionDetector implements ViewPager.OnPageChangeListener {

    private int scrollState;
    private Direction direction;

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While dragging, once the offset passes halfway in the current direction, the direction
        // resets so that updateDirection derives it again from the new offset.
        boolean leftSwipeComplete = direction == Direction.LEFT && positionOffset > 0.5;
        boolean rightSwipeComplete = direction == Direction.RIGHT && positionOffset < 0.5;

        if (scrollState == ViewPager.SCROLL_STATE_DRAGGING && (leftSwipeComplete || rightSwipeComplete)) {
            direction = Direction.NO_DIRECTION;
        }

        updateDirection(positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    private void updateDirection(float positionOffset) {
        if (direction == Direction.NO_DIRECTION && positionOffset > 0) {
            if (positionOffset > 0.5) {
                direction = Direction.LEFT;
            } else {
                direction = Direction.RIGHT;
            }
        }

        // An offset of 0 means the pager rests on a page; until such a callback arrives, direction
        // is null rather than NO_DIRECTION.
        if (positionOffset == 0) {
            direction = Direction.NO_DIRECTION;
        }
    }


    public Direction getDirection() {
        return direction;
    }

    public enum Direction {LEFT, RIGHT, NO_DIRECTION}
}
