/*
 * A RecoWebView that reports each scroll change to one optional listener as exactly one of three
 * events: page end, page top or a plain scroll. After the parent handles the change, it compares
 * the scaled content height with the visible bottom edge to detect the end. It then checks for a
 * scroll position of zero to detect the top.
 */
package com.tencent.tv.qie.usercenter.noble;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.tv.qie.web.RecoWebView;

import org.jetbrains.annotations.Nullable;

/**
 * <p>描述：自定义WebView<p>
 */
public final class ScrollWebView extends RecoWebView {

    @Nullable
    private OnScrollChangeListener mOnScrollChangeListener;

    /**
     * Only one listener is held. Setting a new one replaces the old, and null stops reports.
     */
    public final void setOnScrollChangeListener(@Nullable OnScrollChangeListener listener) {
        this.mOnScrollChangeListener = listener;
    }

    public ScrollWebView(@Nullable Context context) {
        super(context);
    }

    public ScrollWebView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // The parent call always runs first, even when no listener is set.
        if (this.mOnScrollChangeListener == null) return;
        OnScrollChangeListener listener;
        // Bottom reached when the scaled content height matches the visible bottom edge
        if (Math.abs((float) super.getContentHeight() * super.getScale() - ((float) super.getHeight() + super.getScrollY())) < (float) 1) {
            listener = this.mOnScrollChangeListener;
            listener.onPageEnd(scrollX, scrollY, oldScrollX, oldScrollY);
        } else {
            listener = this.mOnScrollChangeListener;
            // Uses the view's current scroll position, not the scrollY passed in.
            if (super.getScrollY() == 0) {
                listener.onPageTop(scrollX, scrollY, oldScrollX, oldScrollY);
            } else {
                listener.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
            }
        }

    }

    public interface OnScrollChangeListener {


        void onPageEnd(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onPageTop(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
