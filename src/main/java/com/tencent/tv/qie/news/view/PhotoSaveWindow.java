/*
 * A full-screen bottom popup offering a save action with cancel. Tapping cancel, the background
 * container or outside the window dismisses it. Tapping save only calls the save listener and
 * leaves the window open. The overridden dismiss also notifies the optional dismiss listener. Each
 * click handler reports the view to Sensors Data auto-tracking.
 */
package com.tencent.tv.qie.news.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;

public class PhotoSaveWindow extends PopupWindow {

    private final Context mContext;

    TextView mTvSave;
    TextView mTvCancel;
    LinearLayout mLlContainer;
    private OnDismissListener mOnDismissListener;
    private OnSaveClickListener mOnSaveClickListener;

    public PhotoSaveWindow(Context context) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.mContext = context;

        View rootView = LayoutInflater.from(context).inflate(R.layout.window_photo_save, null);

        // Must run before the listeners below are set, because it fills the view fields they use.
        initViews(rootView);

        setContentView(rootView);

        setFocusable(true);
        setTouchable(true);
        // A non-null background, transparent here, is set together with outside-touch so that
        // touches outside the content dismiss the window.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwin_anim_style);


        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PhotoSaveWindow.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mLlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PhotoSaveWindow.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Save does not dismiss. The listener decides whether to close the window.
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnSaveClickListener != null) {
                    mOnSaveClickListener.onSaveClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initViews(View rootView) {
        mTvSave = rootView.findViewById(R.id.tv_save);
        mTvCancel = rootView.findViewById(R.id.tv_cancel);
        mLlContainer = rootView.findViewById(R.id.ll_container);
    }

    @Override
    public void dismiss() {
        // The listener runs after the window has been dismissed, for every dismissal, including
        // back press and outside touch.
        super.dismiss();
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    public void setOnDissmissListener(OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    public void setOnSaveClickListener(OnSaveClickListener listener) {
        this.mOnSaveClickListener = listener;
    }


    /**
     * The popup is anchored at the bottom of the window that holds rootView, with no offset.
     */
    public void show(View rootView) {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }


    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnSaveClickListener {
        void onSaveClick();
    }
}
