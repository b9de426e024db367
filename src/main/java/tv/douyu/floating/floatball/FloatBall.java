/*
 * Frame view that takes every touch itself and turns it into drags or one click: moves past the
 * system touch slop are reported to OnBallListener as pixel deltas, and a release with no drag is
 * a click.
 */
package tv.douyu.floating.floatball;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tv.qie.live.databinding.FloatBallLayoutBinding;

/**
 * 悬浮球：图标和网速文字，可拖动，点击交给 OnBallListener
 */
@SuppressLint("ViewConstructor")
public class FloatBall extends FrameLayout {

    public final ImageView imageView;
    public final TextView tvFloatSpeed;
    private final OnBallListener listener;
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private boolean dragging;

    /** 悬浮球被点击或拖动 */
    public interface OnBallListener {
        void onBallClick();

        void onBallMove(int dx, int dy);
    }

    public FloatBall(Context context, FloatBallCfg cfg, OnBallListener listener) {
        super(context);
        this.listener = listener;
        FloatBallLayoutBinding binding = FloatBallLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        imageView = binding.ivFloatBall;
        tvFloatSpeed = binding.tvFloatSpeed;
        imageView.setBackgroundResource(cfg.icon);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps the icon and text from receiving touches, so this view handles the
        // whole gesture.
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay steady while the window under the finger is moved.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example with a slop of 16: down at (100, 200), a move to (110, 205) is ignored,
                // a move to (130, 205) reports (30, 5) and starts dragging; later moves report
                // only the change since the last report, because the anchor is reset.
                if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragging = true;
                    listener.onBallMove((int) dx, (int) dy);
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    listener.onBallClick();
                }
                break;
            // Anything else, such as a cancelled gesture, reports nothing.
            default:
                break;
        }
        return true;
    }
}
