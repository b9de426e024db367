/*
 * Measures the soft keyboard's height by placing an invisible, zero-width, full-height popup over
 * the activity's content view. Adjust-resize mode makes the popup's window shrink when the
 * keyboard opens, and each global layout pass of its content recomputes the height and reports it,
 * with the current orientation, to the registered observer. A reported height of 0 means no
 * keyboard is covering the screen. Callers set an observer and call start once the content view
 * has a window; close drops the observer and dismisses the popup.
 */
package tv.douyu.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import tv.douyu.base.R;

public class KeyboardHeightProvider extends PopupWindow {

    public static final String TAG = "sample_KeyboardHeightProvider";

    public Activity activity;
    //content view of the popup window
    public View popupView;
    //the view on which the pop up window is attached to
    public View parentView;

    /**
     * These hold the last non-zero height measured in each orientation; a height of 0 is reported
     * but never stored here.
     */
    public int portraitKeyboardHeight;
    public int landscapeKeyboardHeight;

    public KeyboardHeightObserver observer;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.popupView = inflater.inflate(R.layout.popipwindow, null, false);

        if (this.popupView != null && this.popupView.getViewTreeObserver() != null
                && this.popupView.getViewTreeObserver().isAlive()) {
            // This runs on every layout of the popup's content, for example after the keyboard
            // opens or closes and the window is resized.
            this.popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (popupView != null) {
                        KeyboardHeightProvider.this.updateKeyboardHeight();
                    }
                }
            });
        }

        setContentView(popupView);

        //make bottom of window resize upwards when the keyboard appears
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Makes the keyboard resize the popup's window instead of being covered by it, so the
        // window's visible frame reflects the keyboard.
        setInputMethodMode(INPUT_METHOD_NEEDED);

        parentView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup from covering any of the screen, while full height lets its
        // visible frame follow the keyboard's top edge.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        setBackgroundDrawable(new ColorDrawable(0));
    }

    public final int getScreenOrientation() {
        return this.activity.getResources().getConfiguration().orientation;
    }

    public void close() {
        //set null to release observer, which may be an activity or fragment.
        this.observer = null;
        this.dismiss();
    }

    public final void updateKeyboardHeight() {
        Point screenSize = new Point();
        this.activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);

        int orientation = getScreenOrientation();
        // Example: on a 2340-pixel-tall screen, a visible frame ending at 1500 gives a keyboard
        // height of 840.
        int keyboardHeight = screenSize.y - rect.bottom;
        if (keyboardHeight == 0) {
            notifyKeyboardHeightChanged(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.portraitKeyboardHeight = keyboardHeight;
            notifyKeyboardHeightChanged(portraitKeyboardHeight, orientation);
        } else {
            this.landscapeKeyboardHeight = keyboardHeight;
            notifyKeyboardHeightChanged(landscapeKeyboardHeight, orientation);
        }
    }

    /**
     * Does nothing when no observer is set, for example after close.
     */
    public final void notifyKeyboardHeightChanged(int height, int orientation) {
        if (observer != null) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    public void start() {
        // Showing needs the content view's window token, which is null until the view is attached;
        // the isShowing check stops a second show.
        if (!isShowing() && parentView.getWindowToken() != null) {
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
