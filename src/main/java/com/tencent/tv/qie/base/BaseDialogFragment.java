/*
 * Base class for dialog fragments: subclasses supply the layout, width and height, and may
 * override hooks for gravity, dim amount, window animation and cancel behaviour. onCreateDialog
 * builds a Dialog that checks the back-press hook. onCreateView requests a window feature and
 * inflates the layout with system-bar insets applied as padding. Each onStart reapplies size,
 * gravity, dim and a transparent background, and on the first onStart only, a flag lets
 * startBusiness run once. Resume, pause, visibility and view-creation events are also passed to
 * the Sensors Data fragment tracker.
 */
package com.tencent.tv.qie.base;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Dim applied behind the dialog, on the dimAmount scale from 0 (no dimming) to 1 (fully dark).
     */
    private static final float DEFAULT_DIM_AMOUNT = 0.2f;

    /**
     * 防止重复执行{@link #startBusiness()}
     */
    private boolean mHasStartedBusiness;

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract int getWidth();

    public abstract int getHeight();

    public boolean autoBindViews() {
        return true;
    }

    public boolean shouldHaveOptionsMenu() {
        return false;
    }

    public int layoutAnimation() {
        return 0;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public boolean isCanceledOnBackPressed() {
        return true;
    }

    public float getDimAmount() {
        return DEFAULT_DIM_AMOUNT;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The Dialog is an anonymous subclass so that Back can be swallowed: when
        // isCanceledOnBackPressed returns false, super.onBackPressed is skipped and the dialog
        // stays open.
        Dialog dialog = new Dialog(this.getActivity(), this.getTheme()) {
            @Override
            public void onBackPressed() {
                if (BaseDialogFragment.this.isCanceledOnBackPressed()) {
                    super.onBackPressed();
                }

            }
        };

        // Zero means no custom animation; a non-zero style id is written into the window
        // attributes before the dialog is shown.
        if (this.layoutAnimation() != 0) {
            dialog.getWindow().getAttributes().windowAnimations = this.layoutAnimation();
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this call comes ahead
        // of inflation.
        getDialog().getWindow().requestFeature(1);
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View contentView = inflater.inflate(getLayoutRes(), container, false);
        SystemBarInsetsHelper.applySystemBarInsetsAsPadding(contentView, false, true);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // These settings are reapplied on every onStart, so the hooks' current values take effect;
        // for example, a subclass returning 0 from getDimAmount shows no dimming at all.
        params.dimAmount = getDimAmount();
        window.setAttributes(params);
        window.setLayout(getWidth(), getHeight());
        window.setGravity(getGravity());
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 隐藏dialog 默认的标题分割线
        Resources res = getResources();
        // getIdentifier returns 0 when the platform has no view id with this name, so the divider
        // is touched only when the id exists and the view is found.
        int titleDividerId = res.getIdentifier("titleDivider", "id", "android");
        if (titleDividerId > 0) {
            View titleDivider = dialog.findViewById(titleDividerId);
            if (titleDivider != null) {
                titleDivider.setBackgroundColor(res.getColor(android.R.color.transparent));
            }
        }
        // The flag persists across later onStart calls, for example when the app returns from the
        // background, so startBusiness runs once per fragment instance.
        if (!mHasStartedBusiness) {
            mHasStartedBusiness = true;
            startBusiness();
        }
    }

    public boolean useAutoBundle() {
        return false;
    }

    public void initFields() {
    }

    /**
     * 业务处理，在首次onStart时调用一次
     */
    public void startBusiness() {
    }

    /**
     * Each tracked lifecycle method calls super first and then reports the event to
     * FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
