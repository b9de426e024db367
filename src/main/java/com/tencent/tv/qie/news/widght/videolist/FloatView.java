/*
 * Builds a FrameLayout that stacks a subclass-supplied video view under an empty controller
 * FrameLayout, both inside a root FrameLayout, so the video can move to another parent while the
 * controls stay. Each constructor path ends in init, which calls the abstract getVideoView during
 * construction, before subclass field initialisers have run. changeVideoParent then swaps or
 * relocates the video view and updates mVideoContainer to match.
 */
package com.tencent.tv.qie.news.widght.videolist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * describe:
 * 封装的播放组件,将播放器拆分出视频View和控制的FrameLayout
 */
public abstract class FloatView<T extends View> extends FrameLayout {

    /**
     * use getter
     **/
    protected T mVideoContainer;

    protected FrameLayout mControllerView;

    /**
     * 视频窗口控制器容器,该容器由该类管理
     **/
    protected FrameLayout videoRootView;

    public abstract T getVideoView(Context context);

    public FloatView(@NonNull Context context) {
        this(context, null);
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化视频组件
     */
    public void init() {
        //创建视频渲染View
        mVideoContainer = getVideoView(getContext());
        mControllerView = new FrameLayout(getContext());
        videoRootView = new FrameLayout(getContext());
        // Adding the video before the controller keeps the controller drawn above it. The root is
        // then added with wrap_content height.
        videoRootView.addView(mVideoContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoRootView.addView(mControllerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(videoRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getControllerView() {
        return mControllerView;
    }

    public T getVideoPlayView() {
        return mVideoContainer;
    }

    public FrameLayout getVideoRootView() {
        return videoRootView;
    }

    /**
     * 修改containner 再修改父布局
     */
    public void changeVideoParent(T newVideoView, ViewGroup parent) {
        /**将当前视频View移除**/
        if (mVideoContainer != null) videoRootView.removeViewInLayout(mVideoContainer);
        //如果传入了新的View(相当于填充)
        if (newVideoView != null) {
            // A view can have only one parent, so it is detached before being added again.
            if (newVideoView.getParent() != null) {
                ((ViewGroup) newVideoView.getParent()).removeView(newVideoView);
            }
            if (parent != null) {
                parent.addView(newVideoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // Index 0 puts the new video under the controller, matching the order init builds.
                videoRootView.addView(newVideoView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }//如果没有传入新的View(相当于移除)
        else if (mVideoContainer != null && parent != null) {
            // With no new view, the old video moves into parent at index 0 and no longer sits in
            // the root.
            parent.addView(mVideoContainer, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Always overwritten, so passing null leaves no video view tracked.
        this.mVideoContainer = newVideoView;
    }
}
