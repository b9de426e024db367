/*
 * Builds a floating video container: an outer FrameLayout holds videoRootView, which stacks the
 * subclass-made player view under an empty controller layer. changeVideoParent moves a player out
 * of that root into another ViewGroup, or back into the root, and updates playView.
 * getVideoPlayView therefore reports whichever view was last handed in, which can be null.
 */
package tv.douyu.news.widght.videolist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class FloatView<T extends View> extends FrameLayout {

    /**
     * 显示视频的根布局
     */
    protected FrameLayout videoRootView;
    /**
     * 视频播放控件控件
     */
    protected T playView;
    /**
     * 播放器控制布局
     */
    protected FrameLayout controllerView;


    public FloatView(@NonNull Context context) {
        this(context, null);
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews runs inside the constructor, so a subclass's createPlayView is called before
        // that subclass's own field initializers and constructor body have run.
        initViews();
    }

    protected void initViews() {
        playView = createPlayView(getContext());
        controllerView = new FrameLayout(getContext());
        videoRootView = new FrameLayout(getContext());
        // The player is added first, so the controller layer added next draws on top of it.
        videoRootView.addView((View) playView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoRootView.addView(controllerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(videoRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public FrameLayout getVideoRootView() {
        return videoRootView;
    }

    public T getVideoPlayView() {
        return playView;
    }

    public void changeVideoParent(T view, ViewGroup parent) {
        if (this.playView != null) {
            // removeViewInLayout detaches the old player without requesting a new layout pass; the
            // addView calls that follow do request one.
            videoRootView.removeViewInLayout(playView);
        }
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (parent != null) {
                parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // Index 0 puts the new player back beneath the controller layer.
                videoRootView.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            if (this.playView != null && parent != null) {
                // With no replacement view, the current player is moved into parent, and playView
                // becomes null below. Passing null for both arguments only drops the player from
                // the root.
                parent.addView((View) this.playView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        this.playView = view;
    }

    public View getControllerView() {
        return controllerView;
    }


    /**
     * ====================================抽象方法=========================================
     */

    /**
     * 创建视频播放控件
     */
    protected abstract T createPlayView(Context context);


}
