/*
 * Pins a FloatView over the whole window by adding it to the Activity's decor view. It then places
 * the view's video root, the follower, over a chosen target view so the player appears to sit
 * inside that target. changeAdosorberView switches targets either at once or through a 500 ms
 * animation. After that, the instance listens for scroll changes on the target's ViewTreeObserver
 * and shifts the follower's translation to keep it over the target. mAnimateRunning blocks both
 * target changes and scroll syncing while an animation runs.
 */
package tv.douyu.news.widght.videolist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;

public class ViewAdosorber implements ViewTreeObserver.OnScrollChangedListener {
    private static final String TAG = "ViewAdosorber";

    /**
     * The FloatView's video root. attach sets it, so it is null until attach has run.
     */
    protected ViewGroup followerView;
    protected FloatView floatView;
    protected View adosorberView;
    /**
     * Optional view whose visible on-screen area bounds the FloatView; when it is null, the
     * FloatView fills the window.
     */
    protected View verticalScrollView;

    protected boolean attached;
    protected int oldWindowFlags;
    protected int oldSystemUiVisibility;

    public Activity mContext;
    public boolean mAnimateRunning;
    /**
     * When set, the previous scroll and target views are kept in the two mOld fields; otherwise
     * alignFollower clears them.
     */
    public boolean needBack;
    public View mOldVerticalScrollView;
    public View mOldAdosorberView;

    public ViewAdosorber(Activity context, @NotNull FloatView view) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null in ViewAdosorber!");
        }
        mContext = context;
        floatView = view;
    }

    public ViewAdosorber attach() {
        // Removes FloatView children found in the decor view, this instance's own included, so the
        // add below can re-insert it as the last child, drawn above the others.
        for (int i = 0; i < getDecorView().getChildCount(); i++) {
            View view = getDecorView().getChildAt(i);
            if (view instanceof FloatView) {
                getDecorView().removeView(view);
            }
        }
        this.followerView = floatView.getVideoRootView();
        saveWindowState();
        // The view is added only when it has no parent, since adding a view that already has one
        // throws IllegalStateException.
        if (floatView.getParent() == null) {
            getDecorView().addView(floatView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        attached = true;
        Log.e(TAG, "attach: ");
        return this;
    }

    protected void saveWindowState() {
        Window window = mContext.getWindow();
        oldWindowFlags = window.getAttributes().flags;
        oldSystemUiVisibility = window.getDecorView().getSystemUiVisibility();
    }

    private ViewGroup getDecorView() {
        return (ViewGroup) mContext.getWindow().getDecorView();
    }

    public ViewAdosorber detach() {
        if (adosorberView != null) {
            // Unhooked from the target's observer so a detached overlay stops following scrolls;
            // adosorberView itself stays set.
            adosorberView.getViewTreeObserver().removeOnScrollChangedListener(this);
        }

        if (floatView != null) {
            getDecorView().removeView(floatView);
        }
        attached = false;
        return this;
    }

    public ViewAdosorber hide() {
        if (floatView != null) {
            if (floatView.getVisibility() == View.VISIBLE) {
                floatView.setVisibility(View.INVISIBLE);
            }
        }
        return this;
    }

    public ViewAdosorber show() {
        if (floatView != null) {
            if (floatView.getVisibility() == View.INVISIBLE || floatView.getVisibility() == View.GONE) {
                floatView.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    /**
     * Only detaches; removing the instance from the per-Activity map is done by Adosorber.destroy.
     */
    public ViewAdosorber destory() {
        detach();
        return this;
    }

    /**
     * 选择默认的吸附对象
     *
     * @param adosorberView
     * @param v
     * @return
     */
    public ViewAdosorber adosorberView(View adosorberView, View v) {
        // The detach and attach pair takes the FloatView out of the decor and adds it back on top
        // before the target is aligned without animation. A null target does nothing.
        if (adosorberView != null) {
            detach();
            attach();
            changeAdosorberView(adosorberView, v, null);
        }
        return this;
    }

    /**
     * 改变吸附对象
     *
     * @param view
     * @param verticalScrollView
     * @param listen
     * @return
     */

    public ViewAdosorber changeAdosorberView(View view, View verticalScrollView, Animator.AnimatorListener listen) {
        return changeAdosorberView(view, verticalScrollView, listen, false);
    }

    /**
     * 改变吸附对象并确定是否需要返回
     *
     * @param view
     * @param verticalScrollView
     * @param listen
     * @param needBack           是否需要回到原来渲染的位置
     * @return
     */
    public ViewAdosorber changeAdosorberView(View view, View verticalScrollView, Animator.AnimatorListener listen, boolean needBack) {
        // A target change that arrives while an animation runs is dropped, not queued.
        if (view == null || mAnimateRunning) return this;
        this.needBack = needBack;

        if (needBack) {
            mOldVerticalScrollView = this.verticalScrollView;
            mOldAdosorberView = this.adosorberView;
        }
        // The listener leaves the old target before the fields switch, so only the new target
        // drives onScrollChanged.
        if (adosorberView != null) {
            adosorberView.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
        this.verticalScrollView = verticalScrollView;
        this.adosorberView = view;

        if (listen != null) {
            try {
                // With a listener, the follower animates and the scroll listener is added when the
                // animation ends. An exception during setup is printed and swallowed, which leaves
                // the new target set but not hooked to scroll events.
                animateFollower(view, listen);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a listener, the follower snaps into place at once and scroll syncing starts
            // right away.
            alignFollower(followerView, adosorberView);
            view.getViewTreeObserver().addOnScrollChangedListener(this);
        }
        return this;
    }

    /**
     * 以动画把FloatView和跟随者移动到吸附对象的位置
     *
     * @param adosorber
     * @param listener
     */
    private void animateFollower(final View adosorber, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1.0f);
        animator.setInterpolator(new DecelerateInterpolator());
        Rect rect = new Rect();
        int[] floatLocation = new int[2];
        int[] scrollLocation = new int[2];
        floatView.getLocationOnScreen(floatLocation);

        // The FloatView's end size is the visible part of verticalScrollView, or of its own parent
        // when none is set.
        if (verticalScrollView != null) {
            verticalScrollView.getLocalVisibleRect(rect);
            verticalScrollView.getLocationOnScreen(scrollLocation);
        } else {
            ((View) floatView.getParent()).getLocalVisibleRect(rect);
            ((View) floatView.getParent()).getLocationOnScreen(scrollLocation);
        }
        //运动之前大小
        final int before_F_w = floatView.getWidth();
        final int before_F_h = floatView.getHeight();
        //运动之后大小
        final int after_F_w = rect.width();
        final int after_F_h = rect.height();

        final int delta_W = after_F_w - before_F_w;
        final int delta_H = after_F_h - before_F_h;
        //运动之前为了重叠需要的位移的偏移量
        final int floatSourceDeltaX = scrollLocation[0] - floatLocation[0];
        final int floatSourceDeltaY = scrollLocation[1] - floatLocation[1];
        //动画开始时的位移
        final float floatDx = floatView.getTranslationX();
        final float floatDy = floatView.getTranslationY();


        int[] followerLocation = new int[2];
        int[] adosorberLocation = new int[2];
        followerView.getLocationOnScreen(followerLocation);
        adosorber.getLocationOnScreen(adosorberLocation);
        //follow view 运动之前的大小
        final int followerWidth = followerView.getWidth();
        final int followerHeight = followerView.getHeight();
        //目标大小和起始大小之间的差
        final int followerW = followerWidth - adosorber.getMeasuredWidth();
        final int followerH = followerHeight - adosorber.getMeasuredHeight();
        // The follower is a child of the FloatView, which itself moves by floatSourceDelta, so
        // only the remainder is applied to the follower. A target at y 600, a follower at y 100
        // and a FloatView shift of 200 give 300 here, for 500 of movement on screen in total.
        final int deltaX = adosorberLocation[0] - followerLocation[0] - floatSourceDeltaX;
        final int deltaY = adosorberLocation[1] - followerLocation[1] - floatSourceDeltaY;

        final float dx = followerView.getTranslationX();
        final float dy = followerView.getTranslationY();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // k runs from 0 to 1 along a decelerate curve, easing both views from their start
                // offsets and sizes to their end ones.
                float k = (float) animation.getAnimatedValue();

                //进行位移和缩放
                floatView.setTranslationX(floatDx + floatSourceDeltaX * k);
                floatView.setTranslationY(floatDy + floatSourceDeltaY * k);
                ViewGroup.LayoutParams layoutParams = floatView.getLayoutParams();
                layoutParams.width = (int) (before_F_w + delta_W * k);
                layoutParams.height = (int) (before_F_h + delta_H * k);
                floatView.requestLayout();


                //跟随者的位移和缩放
                followerView.setTranslationX(dx + deltaX * k);
                followerView.setTranslationY(dy + deltaY * k);
                ViewGroup.LayoutParams followLayoutParam = followerView.getLayoutParams();
                followLayoutParam.width = (int) (followerWidth - followerW * k);
                followLayoutParam.height = (int) (followerHeight - (k * followerH));
                followerView.requestLayout();

            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                mAnimateRunning = true;
                listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimateRunning = false;
                listener.onAnimationEnd(animation);
                // alignFollower then sets positions and sizes from the current layout, replacing
                // the last animated frame's values.
                alignFollower(followerView, adosorberView);
                // The scroll listener is added only if the instance is still attached, so a detach
                // during the animation is not undone.
                if (attached) {
                    adosorber.getViewTreeObserver().addOnScrollChangedListener(ViewAdosorber.this);
                }
            }
        });

        animator.setDuration(500);
        animator.start();

    }

    /**
     * 把follower对齐到adosorber相同的位置
     *
     * @param follower
     * @param adosorber
     */
    private void alignFollower(View follower, View adosorber) {
        if (!needBack) {
            mOldAdosorberView = null;
            mOldVerticalScrollView = null;
        }
        //对齐整个FloatView, scrollView可以不设置。
        int[] location = new int[2];
        // With a scroll view, the FloatView is sized to that view's visible rect and placed at its
        // screen position. If none of the scroll view is visible, the FloatView keeps its previous
        // size and place.
        if (verticalScrollView != null) {
            verticalScrollView.getLocationOnScreen(location);
            Rect clip = new Rect();
            if (verticalScrollView.getLocalVisibleRect(clip)) {
                floatView.getLayoutParams().width = clip.width();
                floatView.getLayoutParams().height = clip.height();

                floatView.setX(location[0]);
                floatView.setY(location[1]);
            }
        } else {
            // Without a scroll view, the FloatView covers the whole window and location stays at
            // 0,0, so the follower below is placed at plain screen coordinates.
            floatView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            floatView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            floatView.setX(0);
            floatView.setY(0);
            floatView.requestLayout();
        }

        // The follower's position is relative to the FloatView's origin: a scroll view at y 300
        // and a target at y 450 give 150.
        int[] pos = new int[2];
        adosorber.getLocationOnScreen(pos);

        //跟随者的位置信息设置
        follower.setX(pos[0] - location[0]);
        follower.setY(pos[1] - location[1]);

        // The size is the target's laid-out size at this moment, so a target not yet laid out
        // gives 0.
        follower.getLayoutParams().width = adosorber.getWidth();
        follower.getLayoutParams().height = adosorber.getHeight();

        follower.requestLayout();
    }

    public boolean isAttach() {
        return attached;
    }

    public View getVerticalScrollView() {
        return verticalScrollView;
    }

    public View getAdosorberView() {
        return adosorberView;
    }

    public ViewGroup getFollowerView() {
        return followerView;
    }

    public FloatView getFloatView() {
        if (floatView != null) {
            return floatView;
        }
        return null;
    }

    public View getVideoPlayerView() {
        return floatView.getVideoPlayView();
    }

    @Override
    public void onScrollChanged() {
        // Scroll events during an animation are ignored, since the animator sets the follower's
        // translation then.
        if (!mAnimateRunning) {
            syncFollowerTranslation(verticalScrollView, followerView, adosorberView);
        }
    }

    private void syncFollowerTranslation(View scrollView, View follower, View adosorber) {
        int[] location = new int[2];
        if (scrollView != null) {
            scrollView.getLocationOnScreen(location);
        }


        int[] pos = new int[2];
        adosorber.getLocationOnScreen(pos);
        int[] source = new int[2];
        follower.getLocationOnScreen(source);

        // Moves the follower by the gap between its screen position and the target's. A target now
        // 40 px above the follower gives a deltaY of -40, which is added to the current
        // translation.
        int deltaX = pos[0] - source[0];
        int deltaY = pos[1] - source[1];

        float x = followerView.getTranslationX();
        float y = followerView.getTranslationY();
        follower.setTranslationX(x + deltaX);
        follower.setTranslationY(y + deltaY);
    }
}
