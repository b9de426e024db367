/*
 * Dialog fragment that shows one message with confirm and cancel buttons. Each button runs its
 * optional callback and then dismisses the dialog. The message and callbacks are plain fields set
 * through the setters. The message is copied into the view once, in onViewCreated, so it must be
 * set before the dialog is shown. The callbacks are read when a button is clicked, so they can
 * still be changed afterwards. The lifecycle overrides only pass visibility, pause and resume
 * events to the analytics tracking helper after the framework call.
 */
package com.torvevia.leguess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torvevia.tv.leguess.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomDialog extends DialogFragment {
    @Nullable
    public String message;
    @Nullable
    public Function0<Unit> confirmListener;
    @Nullable
    public Function0<Unit> cancelListener;


    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_custom, container);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View cancelBtn =  view.findViewById(R.id.negative_btn);
        // Each view lookup tolerates a layout without that id: a missing button simply gets no
        // listener.
        if(cancelBtn != null) {
            cancelBtn.setOnClickListener((v) -> {
                // If no callback was set, the click still dismisses, so a click on either button
                // closes the dialog.
                if(this.cancelListener != null) {
                    this.cancelListener.invoke();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        View confirmBtn =  view.findViewById(R.id.positive_btn);
        if(confirmBtn != null) {
            confirmBtn.setOnClickListener((v) -> {
                if(this.confirmListener != null) {
                    this.confirmListener.invoke();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        TextView messageView = view.findViewById(R.id.message);
        if(messageView != null) {
            // A null message leaves the text view empty.
            messageView.setText(this.message);
        }
        // Reports the created view to the analytics helper once the listeners and text are in
        // place.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public final void setMessage(@NotNull String message) {
        this.message = message;
    }

    public final void setConfirmListener(@NotNull Function0<Unit> listener) {
        this.confirmListener = listener;
    }

    /**
     * Sets the callback for the negative button, which runs before the dialog is dismissed.
     */
    public final void setCancleListener(@NotNull Function0<Unit> listener) {
        this.cancelListener = listener;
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
