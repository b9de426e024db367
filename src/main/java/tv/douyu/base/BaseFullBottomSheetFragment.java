/*
 * Shows a bottom sheet dialog that fills the display except for a gap at the top chosen by the
 * subclass, and opens it already expanded. onCreateView inflates the subclass layout id into
 * mRootView. onViewCreated then calls initView, initData and setListener in that order. onStart
 * sizes the sheet container and captures its behavior, so getBehavior returns null before the
 * first start or when the container is not found. The lifecycle overrides in the lower block
 * forward visibility events to the Sensors analytics fragment tracker.
 */
package tv.douyu.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.base.SystemBarInsetsHelper;

/**
 * @description: 封装的全屏展示的{@link BottomSheetDialogFragment}
 * <p>
 * 子类需要实现{@link #getTopOffset()}方法，此后会把控件的高度设置为 显示屏高度-topOffset
 */
public abstract class BaseFullBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * 距离顶部的偏移量
     */
    private int topOffset = 0;
    /**
     * Set in onStart from the current dialog, so it is null until the first start.
     */
    protected Window mWindow;
    protected View mRootView;
    protected Activity mActivity;
    private BottomSheetBehavior<FrameLayout> behavior;

    public abstract int setLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void setListener();

    /**
     * @return 距离顶部的偏移量
     */
    public abstract int getTopOffset();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the project bottom sheet style when a context is available, and otherwise falls
        // back to the superclass dialog.
        return getContext() == null ? super.onCreateDialog(savedInstanceState) : new BottomSheetDialog(getContext(), R.style.bottomSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            /*
             * 获取到 design_bottom_sheet 容器，设置其高度并展开，以实现全屏显示
             */
            dialog.setCanceledOnTouchOutside(true);
            mWindow = getDialog().getWindow();
            BottomSheetDialog dialog1 = (BottomSheetDialog) dialog;
            // design_bottom_sheet is the Material sheet container, and resizing it, not the
            // inflated content, is what sets the sheet's height.
            FrameLayout bottomSheet = dialog1.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                SystemBarInsetsHelper.applySystemBarInsetsAsPadding(bottomSheet, false, true);

                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                // Height is the display height minus getTopOffset, so a 2340 px display with an
                // offset of 300 gives 2040 px.
                layoutParams.height = getHeight();
                // Expanding at once skips the collapsed peek state, so the sheet opens at the full
                // height set above.
                behavior = BottomSheetBehavior.from(bottomSheet);
                // 初始为展开状态
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses can rely on this order, which runs after mRootView has been inflated:
        // initView, then initData, then setListener.
        initView();
        initData();
        setListener();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    /**
     * 获取控件的高度
     */
    private int getHeight() {
        // 1920 is the fallback when there is no context or window manager, and in that case the
        // top offset is not subtracted.
        int height = 1920;
        if (getContext() != null) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            if (wm != null) {
                wm.getDefaultDisplay().getSize(point);
                height = point.y - getTopOffset();
            }
        }
        return height;
    }

    //********************************************************************** begin 广而告之 *******************************************************************************************
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each override in this block calls the superclass first and then reports the state change
        // to the analytics tracker.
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
    //********************************************************************** end 广而告之 *******************************************************************************************
}
