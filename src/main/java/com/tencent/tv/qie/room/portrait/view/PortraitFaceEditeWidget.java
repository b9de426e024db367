/*
 * FrameLayout that opens an EditDialog in portrait mode over the hosting activity and reuses one
 * dialog instance per widget. Each showInDialog call fills a fresh argument bundle. The dialog is
 * shown only when it is neither on screen nor already added, and the same instance is returned
 * either way. Clicks only forward the view to an analytics tracking helper.
 */
package com.tencent.tv.qie.room.portrait.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.room.common.faceinput.EditDialog;

public class PortraitFaceEditeWidget extends FrameLayout implements View.OnClickListener {


    private EditDialog mDialog;

    public PortraitFaceEditeWidget(@NonNull Context context) {
        super(context);
    }

    public PortraitFaceEditeWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PortraitFaceEditeWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PortraitFaceEditeWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public EditDialog showInDialog(boolean showDanmuSetting) {
        // The cast assumes the view's context is a FragmentActivity; any other context throws
        // ClassCastException.
        FragmentActivity context = (FragmentActivity) getContext();

        if (mDialog == null) {
            mDialog = new EditDialog();
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("show_danmu_setting", showDanmuSetting);

        // 竖屏聊天框
        bundle.putBoolean("is_portrait", true);

        // Arguments are replaced on every call, even on a dialog that already exists.
        mDialog.setArguments(bundle);
        if (mDialog.getDialog() == null || !mDialog.getDialog().isShowing()) {
            try {
                // isAdded blocks a second show when an earlier show is committed but its Dialog
                // has not been created yet.
                if (!mDialog.isAdded()) {
                    mDialog.show(context.getSupportFragmentManager(), "EditDialog");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mDialog;
    }

}
