/*
 * Hosts an existing UIPlayerBottomWidget in a bottom-anchored dialog while the keyboard is up,
 * then returns it to its original layout. The caller sets bottomWidget before show. onCreateDialog
 * detaches it from its parent, remembers that parent and makes it the dialog content, and onDetach
 * moves it back and hides it. The remaining overrides pass lifecycle changes to the super class
 * and to FragmentTrackHelper for analytics.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;

import java.util.Objects;

public class LandscapeEditDialog extends DialogFragment {

    /**
     * Created once and reused on later onCreateDialog calls, so its style and outside-touch
     * setting are applied only once.
     */
    private Dialog mDialog;
    /**
     * The original container of bottomWidget, saved in onCreateDialog so onDetach can put the
     * widget back.
     */
    private ViewGroup parent;
    public UIPlayerBottomWidget bottomWidget;

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this fragment first keeps a second show from adding it twice. Any exception
            // from either step is printed and swallowed, so show can fail without notice.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.PlayerInputDialog);
            mDialog.setCanceledOnTouchOutside(true);
        }
        if (bottomWidget != null) {
            bottomWidget.cancelAnimation();
            parent = (ViewGroup) bottomWidget.getParent();
            // The width is captured while the widget is still laid out in its old parent, so the
            // dialog content gets the same width.
            int width = bottomWidget.getWidth();
            if (parent != null) {
                parent.removeView(bottomWidget);
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            mDialog.setContentView(bottomWidget, lp);
            bottomWidget.onKeyboardShow(true);
        } else {
            // Without a widget there is nothing to show, so the fragment dismisses itself. It
            // still returns the dialog, because this method must return a non-null Dialog.
            dismiss();
        }
        return mDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // ADJUST_RESIZE lets the keyboard shrink the window so the bottom-gravity content sits
            // above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            Objects.requireNonNull(getContext());
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent)));
        }
        // Back dismisses the fragment rather than only the dialog, so the fragment is torn down
        // and onDetach restores the widget. The key event is consumed.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                LandscapeEditDialog.this.dismiss();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // ImmersionBar hides the system bars again when the dialog goes away.
        ImmersionBar.with(getActivity()).hideBar(BarHide.FLAG_HIDE_BAR).init();
        if (bottomWidget != null) {
            ViewGroup parent = (ViewGroup) bottomWidget.getParent();
            if (parent != null) {
                parent.removeView(bottomWidget);
            }
            // The bottom-align rule only takes effect if the saved parent is a RelativeLayout.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            this.parent.addView(bottomWidget, lp);
            bottomWidget.setVisibility(View.GONE);
            // The widget is hidden at once and told the keyboard is gone 50 ms later, after it has
            // been re-added.
            bottomWidget.postDelayed(() -> bottomWidget.onKeyboardShow(false), 50);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * This and the following overrides call super, then report the event to FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
