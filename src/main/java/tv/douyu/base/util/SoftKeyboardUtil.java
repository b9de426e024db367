/*
 * Hides the soft keyboard and detects it by comparing the window's visible frame with the real
 * screen height. Whatever is covered at the bottom counts as keyboard once it is more than 15% of
 * the screen. isSoftShowing checks this once. observeSoftKeyboard adds a global layout listener to
 * the decor view that reports only changes in visibility, and the listener it returns is what
 * removeSoftKeyboardObserver needs. addKeyboardVisibilityListener goes through the same observer,
 * swaps the argument order, and returns nothing.
 */
package tv.douyu.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘：收起、是否弹出、监听弹出/收起
 */
public class SoftKeyboardUtil {

    /**
     * 可见区域比屏幕矮出这么多（屏幕高的比例）时认为键盘弹出
     */
    private static final float KEYBOARD_MIN_RATIO = 0.15f;

    /**
     * softKeyboardHeight is 0 whenever visible is false.
     */
    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeyboardHeight, boolean visible);
    }

    /**
     * Receives the same events as OnSoftKeyboardChangeListener, with the arguments in the opposite
     * order.
     */
    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible, int keyboardHeight);
    }

    /**
     * 收起当前焦点 View 的键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        // A null activity is ignored without an error.
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view nothing is hidden; hideSoftKeyboardForWindow handles that case
        // through the decor view's token.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 收起整个窗口的键盘（不依赖焦点 View）
     */
    public static void hideSoftKeyboardForWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static boolean isSoftShowing(Activity activity) {
        // Example: on a 2400px screen the threshold is 360px, so a covered height of 900px counts
        // as showing and 120px does not.
        return getKeyboardHeight(activity) > getScreenHeight(activity) * KEYBOARD_MIN_RATIO;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the system decoration areas, so this is the full display height,
        // not the app's usable area.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform dimen by name and returns 0 when it is not found.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 屏幕底部被遮住的高度（键盘弹出时即键盘高度）
     */
    private static int getKeyboardHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // A bottom navigation bar is also counted here; the 15% threshold stops such small heights
        // from reading as a keyboard. Clamped to 0 when the visible frame reaches past the screen
        // height.
        return Math.max(0, getScreenHeight(activity) - rect.bottom);
    }

    /**
     * 监听键盘弹出/收起，返回的监听用于 {@link #removeSoftKeyboardObserver}
     */
    public static ViewTreeObserver.OnGlobalLayoutListener observeSoftKeyboard(final Activity activity,
                                                                             final OnSoftKeyboardChangeListener listener) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Null until the first layout pass, so the first callback always reports the current
            // state; after that only a flip in visibility is reported, not height changes while
            // the keyboard is open.
            private Boolean lastVisible;

            @Override
            public void onGlobalLayout() {
                int height = getKeyboardHeight(activity);
                boolean visible = height > getScreenHeight(activity) * KEYBOARD_MIN_RATIO;
                if (lastVisible == null || lastVisible != visible) {
                    lastVisible = visible;
                    // When hidden, the reported height is 0 even if some bottom area is still
                    // covered.
                    listener.onSoftKeyBoardChange(visible ? height : 0, visible);
                }
            }
        };
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    public static void removeSoftKeyboardObserver(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (activity != null && listener != null) {
            // A null activity or listener is ignored.
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    public static void addKeyboardVisibilityListener(Activity activity, final KeyboardVisibilityListener listener) {
        observeSoftKeyboard(activity, (height, visible) -> listener.onKeyboardVisibilityChanged(visible, height));
    }
}
