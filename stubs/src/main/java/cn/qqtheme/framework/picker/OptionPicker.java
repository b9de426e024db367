/*
 * Stand-in for AndroidPicker's OptionPicker: a bottom dialog with one wheel of options between
 * cancel and confirm; confirm passes the chosen index and text to the OnOptionPickListener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import java.util.List;

public class OptionPicker {
    private final Activity mActivity;
    private final List<String> mItems;
    private int mTextSize = 16;
    private int mTextColor = 0xFF0288CE;
    private WheelView.LineConfig mLineConfig;
    private int mSelectedIndex;
    private OnOptionPickListener mListener;

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    public OptionPicker(Activity activity, List<String> items) {
        mActivity = activity;
        mItems = items;
    }

    /** How many rows show above and below the selected one; the platform wheel shows one each. */
    public void setOffset(int offset) {
    }

    /** Text size in sp. */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public void setLineConfig(WheelView.LineConfig config) {
        mLineConfig = config;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        final WheelView wheel = new WheelView(mActivity);
        wheel.setItems(mItems, mSelectedIndex);
        wheel.setTextColor(mTextColor);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize, mActivity.getResources().getDisplayMetrics()));
        // The stub wheel uses this config only to show or hide its divider and never draws its
        // colour, unlike AndroidPicker's wheel.
        wheel.setLineConfig(mLineConfig);
        int padding = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
        FrameLayout bar = new FrameLayout(mActivity);
        TextView cancel = new TextView(mActivity);
        cancel.setText("取消");
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dialog.dismiss());
        bar.addView(cancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START));
        TextView submit = new TextView(mActivity);
        submit.setText("确定");
        submit.setPadding(padding, padding, padding, padding);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            int index = wheel.getValue();
            if (mListener != null && index < mItems.size()) {
                mListener.onOptionPicked(index, mItems.get(index));
            }
        });
        bar.addView(submit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        content.addView(bar);
        content.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}
