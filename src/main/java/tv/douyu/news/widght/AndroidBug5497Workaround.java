/*
 * Keeps a view's layout height equal to the bottom edge of the window's visible display frame, so
 * the view follows whatever covers the lower part of the window, such as the soft keyboard. The
 * factory registers a global-layout listener on the view. Each layout pass measures the frame, and
 * when the value differs from the last one it writes the value into the view's layout params and
 * requests layout. release() unregisters the listener.
 */
package tv.douyu.news.widght;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 监听布局变化，把传入View的高度设置为窗口可见区域的底部位置
 * <p/>
 * 使用方法:
 * 使用AndroidBug5497Workaround.assistActivity(view)
 * 不再需要时调用release()方法
 */
public class AndroidBug5497Workaround {

    public static AndroidBug5497Workaround assistActivity(View content) {
        return new AndroidBug5497Workaround(content);
    }

    private View contentView;
    private int previousHeight;
    private ViewGroup.LayoutParams contentLayoutParams;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * With a null view no field is set, so nothing is registered and release() does nothing.
     */
    private AndroidBug5497Workaround(View content) {
        if (content != null) {
            contentView = content;
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            };
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            contentLayoutParams = contentView.getLayoutParams();
        }
    }

    /**
     * 可见区域变化时更新高度
     */
    private void possiblyResizeChildOfContent() {
        int usableHeight = computeUsableHeight();
        // Comparing with the last applied value stops requestLayout from being called on every
        // pass, since each call would trigger this listener again.
        if (usableHeight != previousHeight) {
            contentLayoutParams.height = usableHeight;

            contentView.requestLayout();
            previousHeight = usableHeight;
        }
    }

    /**
     * 窗口可见区域的底部位置
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom);
    }

    public void release() {
        if (contentView != null)
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

}
