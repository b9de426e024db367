/*
 * Centered Q&A dialog, 315 dp wide and wrapping its content height, whose cancel and confirm
 * buttons both dismiss it and record the click for analytics. initBuilder supplies layout and
 * sizing to the base dialog class, and onViewCreated wires the two buttons once that layout is
 * inflated. The tag starts as "dialog_identity_qa" and can be replaced through setTAG.
 */
package com.tencent.tv.qie.live.auth;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.util.KotlinExtendFuncKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.view.InheritableDialogFragment;

/**
 * 身份验证的Q\A页面
 */
public final class IdentityQADialog extends InheritableDialogFragment {
    @NotNull
    private String TAG;



    /**
     * Static so the click lambdas can call it with the dialog passed in; confirm and cancel behave
     * identically.
     */
    public static void onConfirmClick(IdentityQADialog dialog,View v){
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static void onCancelClick(IdentityQADialog dialog,View v){
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NotNull
    @Override
    public String getTAG() {
        return TAG;
    }

    @Nullable
    @Override
    public InheritableDialogFragment.InhertedBuilder initBuilder(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // getDp converts 315 dp to pixels, so the dialog keeps the same physical width across
        // screen densities.
        return new InheritableDialogFragment.InhertedBuilder()
                .withLayout(R.layout.dialog_identity_qa)
                .withLocation(Gravity.CENTER)
                .withWidth(KotlinExtendFuncKt.getDp(315))
                .withHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView mBtnCancel=view.findViewById(R.id.btn_cancle);

        // Both listeners capture this dialog, so each click dismisses the instance whose view was
        // created.
        mBtnCancel.setOnClickListener(v->onCancelClick(this,v));
        TextView mBtnConfirm=view.findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(v->onConfirmClick(this,v));
    }

    @Override
    public void setTAG(@NotNull String tag) {
        TAG=tag;
    }

    public IdentityQADialog(){
        TAG="dialog_identity_qa";
    }
}
