/*
 * Dialog that lets a listener stop cancellation when the user touches outside it.
 * setCanceledOnTouchOutside records the flag locally, and onTouchEvent uses it to detect outside
 * touches. OnOutsideClickListener then decides whether to consume them. Touches it does not
 * consume fall through to Dialog's default handling.
 */
package com.tencent.tv.qie.live.recorder.lottery;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OutsideClickDialog extends Dialog {

    /**
     * Mirrors the value last passed to setCanceledOnTouchOutside. It stays false until that is
     * called, which keeps the listener check off.
     */
    private boolean mCancelable;

    /**
     * Coordinates are relative to the window, so the window touch slop is allowed on every side.
     * With slop 16 and a decor 600 wide, x = -16 and x = 616 count as inside, while -17 and 617
     * are outside.
     */
    private final boolean isOutOfBounds(Context context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        Window window = this.getWindow();
        window.getClass();
        View decorView = window.getDecorView();
        decorView.getClass();
        int negativeSlop = -slop;
        return x < negativeSlop || y < negativeSlop || x > decorView.getWidth() + slop || y > decorView.getHeight() + slop;
    }

    public boolean onTouchEvent(@NonNull @NotNull MotionEvent event) {
        event.getClass();

        // Applies only when outside-cancel is enabled and the dialog is showing; otherwise the
        // event goes straight to super.
        if (mCancelable && this.isShowing()) {
            // Returning true skips super, so the dialog is not cancelled.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Context context = this.getContext();
                context.getClass();
                if (this.isOutOfBounds(context, event)) {
                    OnOutsideClickListener listener = this.onOutsideClickListener;
                    // Requires a listener to have been set; when it is null, getClass throws
                    // NullPointerException here.
                    listener.getClass();
                    if (listener.consumeOutsideClick()) {
                        return true;
                    }
                }
            }

            // ACTION_OUTSIDE is a touch reported outside the window.
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                OnOutsideClickListener listener = this.onOutsideClickListener;
                listener.getClass();
                if (listener.consumeOutsideClick()) {
                    return true;
                }
            }
        }

        // Touches not consumed reach Dialog, which cancels the dialog on an outside touch when
        // cancel-on-touch-outside is on.
        return super.onTouchEvent(event);
    }


    public OutsideClickDialog(@NotNull Context context) {
        super(context);
        context.getClass();
    }

    public OutsideClickDialog(@NotNull Context context, int themeResId) {
        super(context, themeResId);
        context.getClass();
    }

    public OutsideClickDialog(@NotNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        context.getClass();
    }

    /**
     * Calls super so Dialog keeps its default behaviour, and stores the same flag for
     * onTouchEvent.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.mCancelable = cancel;
    }

    public final void setOnOutsideClickListener(@Nullable OnOutsideClickListener onOutsideClickListener) {
        this.onOutsideClickListener = onOutsideClickListener;
    }

    @Nullable
    private OnOutsideClickListener onOutsideClickListener;


    /**
     * Return true to keep the dialog open and swallow the touch, or false to let Dialog handle it.
     */
    public interface OnOutsideClickListener {
        boolean consumeOutsideClick();
    }
}
