/*
 * A LinearLayout that inflates pull_to_refresh into itself and exposes setters for that layout's
 * icon, title and background. Touch events passed to onTouch go to a GestureDetector whose scroll
 * callback shrinks this view to 10 px high and prints a line. The other gesture callbacks do
 * nothing and return false.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;

/**
 * 下拉刷新
 */
public class PullToRefresh extends LinearLayout {
    /**
     * inflate with attachToRoot true returns the root, so this holds this layout itself, and the
     * setters below search its inflated children.
     */
    protected View contentView = null;
    protected GestureDetector gestureDetector = null;

    /** 下拉刷新过程中的线程 */
    protected Thread refreshThread;
    /** 线程间通信 */
    protected Handler handler;
    /** 下拉距离阈值 */
    protected double pullDistanceThreshold = 60;

    public PullToRefresh(Context context) {
        super(context);
        initView(context);
    }

    public PullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullToRefresh(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 添加自定义下拉刷新View
     */
    protected void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh, this, true);

        // This class does not override onTouchEvent; the detector only sees events that a caller
        // passes to onTouch.
        gestureDetector = new GestureDetector(context, new GestrueListener());
        refreshThread = new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    /**
     * 定制自定义下拉刷新View刷新图标
     */
    public void setIcon(int resId) {
        // Assumes the inflated layout contains refresh_icon; without it, findViewById returns null
        // and the next line throws.
        ImageView iconView = (ImageView) contentView.findViewById(R.id.refresh_icon);
        iconView.setImageResource(resId);
    }

    /**
     * 定制自定义下拉刷新View刷新标题
     */
    public void setTitle(String title) {
        TextView titleView = (TextView) contentView.findViewById(R.id.refresh_title);
        titleView.setText(title);
    }

    /**
     * 定制自定义下拉刷新View的背景
     */
    public void setBackground(int resId) {
        // An overload taking a resource id: it styles the refresh_bg child, not this view.
        View bgView = contentView.findViewById(R.id.refresh_bg);
        bgView.setBackgroundResource(resId);
    }

    /**
     * 触屏事件
     */
    public void onTouch(MotionEvent event) {
        // The detector's return value is discarded, so callers get no signal whether a gesture was
        // consumed.
        gestureDetector.onTouchEvent(event);
    }

    /**
     * 下拉刷新手势监听，主要监听onScroll事件
     */
    class GestrueListener implements GestureDetector.OnGestureListener {

        public GestrueListener() {
        }

        @Override
        public boolean onDown(MotionEvent arg0) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Each scroll event sets a fixed 10 px height and keeps the current width. The height
            // does not depend on the scroll distances.
            setLayoutParams(new LinearLayout.LayoutParams(getLayoutParams().width, 10));
            System.out.println("onScroll");
            return false;
        }
    }

    /**
     * 刷新过程的回调
     */
    interface RefreshListener {

        /**
         * 准备刷新准备的工作
         */
        void prepare();

        /**
         * 正在进行刷新的工作
         */
        void onRefresh();

        /**
         * 结束刷新的收尾工作
         */
        void complete();
    }
}
