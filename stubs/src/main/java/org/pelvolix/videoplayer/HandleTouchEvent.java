package org.pelvolix.videoplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Stand-in for the QSVideoView-style video view library: turns the touches on a video view into
// gestures. Types: 1 horizontal slide (progress), 2 vertical slide on the left half (brightness),
// 3 vertical slide on the right half (volume), 4 single tap, 5 double tap. The percent is the
// slide over the view's width or height, up and right positive.
public class HandleTouchEvent {

    public interface GestureEvent {
        void onGestureBegin(int type);

        void onGestureChange(int type, float percent);

        void onGestureEnd(int type, float percent);
    }

    private final GestureEvent gestureEvent;
    private GestureDetector detector;
    private View view;
    private int type;
    private float percent;

    public HandleTouchEvent(GestureEvent gestureEvent) {
        this.gestureEvent = gestureEvent;
    }

    public boolean handleEvent(View v, MotionEvent event) {
        if (detector == null) {
            detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    gestureEvent.onGestureEnd(4, 0);
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    gestureEvent.onGestureEnd(5, 0);
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent down, MotionEvent e, float distanceX, float distanceY) {
                    if (down == null || view.getWidth() == 0 || view.getHeight() == 0) {
                        return false;
                    }
                    float dx = e.getX() - down.getX();
                    float dy = e.getY() - down.getY();
                    if (type == 0) {
                        type = Math.abs(dx) > Math.abs(dy) ? 1 : down.getX() < view.getWidth() / 2f ? 2 : 3;
                        gestureEvent.onGestureBegin(type);
                    }
                    percent = type == 1 ? dx / view.getWidth() : -dy / view.getHeight();
                    gestureEvent.onGestureChange(type, percent);
                    return true;
                }
            });
        }
        view = v;
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // only a slide is consumed, to its end; a tap is left to the view's own click handling
        // (a view without one takes the down, so that the rest of the touch comes to it)
        boolean handled = type != 0 || action == MotionEvent.ACTION_DOWN && !v.isClickable();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && type != 0) {
            gestureEvent.onGestureEnd(type, percent);
            type = 0;
            percent = 0;
        }
        return handled;
    }
}
