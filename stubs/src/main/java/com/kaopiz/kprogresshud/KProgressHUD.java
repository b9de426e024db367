/*
 * Stand-in for KProgressHUD (com.kaopiz.kprogresshud): a dialog with a spinner and an optional
 * label in a dark rounded box, over a dimmed screen.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context mContext;
    private Dialog mDialog;
    private float mDimAmount;
    private boolean mCancellable = true;
    private String mLabel;

    private KProgressHUD(Context context) {
        mContext = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The style argument is ignored here, while KProgressHUD's own create applies it as setStyle
     * does; with only SPIN_INDETERMINATE defined, the result is the same spinner.
     */
    public static KProgressHUD create(Context context, Style style) {
        return new KProgressHUD(context);
    }

    /** Only the spinner style is offered. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        mCancellable = isCancellable;
        return this;
    }

    /** The platform spinner turns at its own speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mLabel = label;
        return this;
    }

    public KProgressHUD show() {
        if (isShowing()) return this;
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * density);
        box.setBackground(background);
        box.addView(new ProgressBar(mContext));
        if (mLabel != null) {
            TextView label = new TextView(mContext);
            label.setText(mLabel);
            label.setTextColor(Color.WHITE);
            label.setPadding(0, padding / 2, 0, 0);
            box.addView(label);
        }
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(box);
        mDialog.setCancelable(mCancellable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(mDimAmount);
            window.setGravity(Gravity.CENTER);
        }
        mDialog.show();
        return this;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) mDialog.dismiss();
    }
}
