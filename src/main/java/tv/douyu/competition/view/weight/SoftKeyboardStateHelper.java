/*
 * Watches the activity's root view for layout passes and, on each pass, estimates how much of the
 * screen is hidden below the visible window frame to decide whether the soft keyboard is shown.
 * Only changes of that open or closed state are reported to registered listeners, with the height
 * stored on each opening. The navigation bar height is read from the display metrics and
 * subtracted first, so that bar is not counted as keyboard.
 */
package tv.douyu.competition.view.weight;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 软键盘监听类
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private Context context;

  public interface SoftKeyboardStateListener {

    void onSoftKeyboardOpened(int keyboardHeightInPx);

    void onSoftKeyboardClosed();
  }

  private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();
  private final View activityRootView;
  private int lastKeyboardHeightPx;
  private boolean keyboardOpened = false;

  /**
   * Registers itself on the view tree observer at once, so onGlobalLayout can run after any later
   * layout pass; the given flag sets which change is reported first.
   */
  public SoftKeyboardStateHelper(Context context, View activityRootView, boolean isSoftKeyboardOpened) {
    this.activityRootView = activityRootView;
    this.context = context;
    this.keyboardOpened = isSoftKeyboardOpened;
    activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  public SoftKeyboardStateHelper(Context context,View activityRootView) {
    this(context,activityRootView, false);
  }

  @Override
  public void onGlobalLayout() {
    final Rect r = new Rect();
    activityRootView.getWindowVisibleDisplayFrame(r); //r.bottom is the position above soft keypad or device button.

    final int rootViewHeight = activityRootView.getRootView().getHeight();
    final int statusBarHeight = getNavigationBarHeight();
    // With a root height of 1920, a navigation bar of 0 and a visible frame from 0 to 1100, the
    // keyboard height is 1920 - 0 - 1100 = 820.
    int keypadHeight = rootViewHeight - statusBarHeight - (r.bottom - r.top);

    // The pixel threshold applies in both directions, but a height of exactly 130 matches neither
    // branch and leaves the state unchanged; no event fires while the state already agrees.
    if (!keyboardOpened && keypadHeight > 130) {
      keyboardOpened = true;
      notifyOnSoftKeyboardOpened(keypadHeight);
    } else if (keyboardOpened && keypadHeight < 130) {
      keyboardOpened = false;
      notifyOnSoftKeyboardClosed();
    }
  }

  /**
   * Overriding the flag changes which transition onGlobalLayout will report next, without
   * notifying anyone.
   */
  public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
    this.keyboardOpened = isSoftKeyboardOpened;
  }

  public boolean isSoftKeyboardOpened() {
    return keyboardOpened;
  }

  /**
   * Default value is zero (0)
   *
   * @return last saved keyboard height in px
   */
  public int getLastSoftKeyboardHeightInPx() {
    return lastKeyboardHeightPx;
  }

  public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
    // A listener added twice is notified twice, and null entries are skipped when notifying.
    listeners.add(listener);
  }

  public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
    listeners.remove(listener);
  }

  private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
    // Saved only on opening, so after a close the getter still returns the last opened height.
    this.lastKeyboardHeightPx = keyboardHeightInPx;

    for (SoftKeyboardStateListener listener : listeners) {
      if (listener != null) {
        listener.onSoftKeyboardOpened(keyboardHeightInPx);
      }
    }
  }

  private void notifyOnSoftKeyboardClosed() {
    for (SoftKeyboardStateListener listener : listeners) {
      if (listener != null) {
        listener.onSoftKeyboardClosed();
      }
    }
  }

  /**
   * 获取底部导航栏的高度
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  private int getNavigationBarHeight(){
        /*
       * getMetrics 得到的可用高度会减掉底部导航栏, getRealMetrics 得到屏幕真实高度, 两者之差即导航栏高度
       */
    DisplayMetrics metrics = new DisplayMetrics();
    ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // Requires the context to be an Activity, or the cast fails.
    int heightPixels = metrics.heightPixels;

    ((Activity)context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
    int heightPixels2 = metrics.heightPixels;

    int navigationBarHeight = 0;
    // When the real height is not larger, no bar is assumed and 0 is returned.
    if (heightPixels2 > heightPixels) {
      navigationBarHeight = heightPixels2 - heightPixels;
    }
    return navigationBarHeight;
  }

}
