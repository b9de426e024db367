/*
 * Stand-in for NiftyNotification's NiftyNotificationView: an icon and text bar that slides down
 * over the top of an activity's content, stays for the configured time and slides away.
 */
package com.gitonway.lee.niftynotification.lib;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiftyNotificationView {
    private final Activity mActivity;
    private final LinearLayout mView;
    private final Configuration mConfiguration;

    private NiftyNotificationView(Activity activity, CharSequence text, int iconId, Configuration configuration) {
        mActivity = activity;
        mConfiguration = configuration;
        float density = activity.getResources().getDisplayMetrics().density;
        mView = new LinearLayout(activity);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        mView.setBackgroundColor(configuration.backgroundColor);
        if (iconId != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconId);
            icon.setBackgroundColor(configuration.iconBackgroundColor);
            mView.addView(icon, new LinearLayout.LayoutParams((int) (configuration.viewHeight * density), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(configuration.textColor);
        textView.setGravity(configuration.textGravity);
        textView.setMaxLines(configuration.textLines);
        int padding = (int) (configuration.textPadding * density);
        textView.setPadding(padding, padding, padding, padding);
        mView.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        mView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (configuration.viewHeight * density), Gravity.TOP));
    }

    public static NiftyNotificationView build(Activity activity, CharSequence text, Effects effects, int iconId,
                                              Configuration configuration) {
        // The effects argument is ignored, and show always slides the bar down from the top,
        // unlike NiftyNotification, which animates the bar with the chosen effect.
        return new NiftyNotificationView(activity, text, iconId, configuration);
    }

    public NiftyNotificationView setOnClickListener(View.OnClickListener listener) {
        mView.setOnClickListener(listener);
        return this;
    }

    /** Shows the notification; repeat has no effect here. */
    public void show(boolean repeat) {
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (content == null || mView.getParent() != null) return;
        content.addView(mView);
        float height = mView.getLayoutParams().height;
        mView.setTranslationY(-height);
        mView.animate().translationY(0).setDuration(mConfiguration.animDuration).withEndAction(() ->
                mView.animate().translationY(-height).setStartDelay(mConfiguration.displayDuration)
                        .setDuration(mConfiguration.animDuration)
                        .withEndAction(() -> content.removeView(mView)).start()).start();
    }
}
