/*
 * Callbacks for single-tap and double-tap gestures on the video, each given the MotionEvent.
 */
package tv.douyu.view.mediaplay;

import android.view.MotionEvent;

public interface MediaGestureListener {
    //点击视频
    boolean onSingleTapConfirmed(MotionEvent e);

    //双击视频
    boolean onDoubleTap(MotionEvent e);

}
