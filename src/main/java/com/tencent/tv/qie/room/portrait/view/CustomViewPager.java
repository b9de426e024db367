/*
 * ViewPager that can stop stealing gestures from its children and reports a near-stationary tap in
 * a central screen box to a listener. The swipe block is switched by ClearScreenForbidEvent
 * messages on the default EventBus. The view registers with the bus on construction, registers
 * again on attach if needed, and unregisters on detach. onTouchEvent asks the parent not to
 * intercept on down and move, and on up it decides whether the gesture was a tap.
 */
package com.tencent.tv.qie.room.portrait.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.room.portrait.event.ClearScreenForbidEvent;
import com.tencent.tv.qie.util.DisPlayUtil;

import de.greenrobot.event.EventBus;

/**
 * 竖屏竖排 此页面禁止左右滑动
 */
public class CustomViewPager extends ViewPager {

    private Context mContext;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Registering here lets events set forbidMove before the view is attached.
        init();
    }

    private boolean forbidMove;

    public CustomViewPager(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered, and EventBus throws on a second registration;
        // the check matters again after a detach.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mEventBus.unregister(this);
    }

    private EventBus mEventBus;

    //处理单击事件
    private OnSingleTouchListener mSingleTouchListener;

    //触摸的是当前点击的坐标点
    private PointF curP = new PointF();
    //触摸的是按下去的坐标点
    private PointF downP = new PointF();

    private float mScreenWidth;
    private float mScreenHeight;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * EventBus calls this on the main thread through its method-name convention; the latest event
     * wins.
     */
    public void onEventMainThread(ClearScreenForbidEvent event) {
        this.forbidMove = event.isForbid;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the child views, so the pager does not start
        // paging from an intercept.
        if (forbidMove) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Screen size is read fresh on every event rather than cached.
        mScreenHeight = DisPlayUtil.getScreenHeight(mContext);
        mScreenWidth = DisPlayUtil.getScreenWidth(mContext);
        //创建每次执行的时候，都把当点击的点设置一下。
        curP.x = ev.getX();
        curP.y = ev.getY();
        //  请求父类不要拦截子类，子类的事件
        //  放下的时候触摸的是按下去的坐标点。
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downP.x = ev.getX();
            downP.y = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        //移动的时候请求不要拦截 touch事件
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        //抬起时几乎没有移动则视为单击，不交给父类处理
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //需要判断水平和垂直方向的移动距离
            if (Math.abs(downP.x - curP.x) < 10 && Math.abs(downP.y - curP.y) < 10) {
                //只有点击屏幕中央区域才回调单击
                if (downP.x / mScreenWidth > 0.4F && downP.x / mScreenWidth < 0.62F) {
                    if (downP.y / mScreenHeight > 0.44F && downP.y / mScreenHeight < 0.58F) {
                        onSingleTouch();
                    }
                }
                // Any tap, central or not, returns false and never passes the up event to
                // ViewPager.
                return false;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void onSingleTouch() {
        // With no listener set, the tap is silently dropped.
        if (mSingleTouchListener != null)
            mSingleTouchListener.onSingleTouch();
    }

    public void setOnSingleTouchListener(OnSingleTouchListener listener) {
        this.mSingleTouchListener = listener;
    }

    public interface OnSingleTouchListener {
        public void onSingleTouch();
    }

}
