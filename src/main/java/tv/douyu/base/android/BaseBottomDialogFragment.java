/*
 * Base class for bottom-sheet dialog fragments: a subclass supplies a layout and a height, and can
 * also supply an animation, a background, a peek height and a collapse rule, and this class builds
 * the dialog around them. onCreateDialog inflates the layout, sizes and places the
 * CoordinatorLayout, wires dismissal on taps outside the sheet and pads the sheet for system bars.
 * It then calls bindView, onViewCreated(View) and initFields in that order. onStart runs
 * startBusiness once per instance and pushes the peek height and skip-collapsed settings into the
 * BottomSheetBehavior captured during dialog creation. Other lifecycle callbacks forward to
 * Sensors Data tracking, AutoBundle state handling and a fragment-transaction delegate.
 */
package tv.douyu.base.android;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import com.github.piasy.safelyandroid.activity.StartActivityDelegate;
import com.github.piasy.safelyandroid.fragment.SupportFragmentTransactionDelegate;
import com.github.piasy.safelyandroid.fragment.TransactionCommitter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.base.SystemBarInsetsHelper;
import com.yatatsu.autobundle.AutoBundle;

import onactivityresult.ActivityResult;

abstract public class BaseBottomDialogFragment extends BottomSheetDialogFragment implements TransactionCommitter {


    /**
     * Set on the first onStart so that startBusiness runs once per fragment instance; it is not
     * saved to the bundle, so a recreated fragment runs startBusiness again.
     */
    private boolean mHasStartedBusiness;

    /**
     * Told of each resume in onResume, and it performs safeCommit for this fragment, which it can
     * query through isCommitterResumed.
     */
    private final SupportFragmentTransactionDelegate mSupportFragmentTransactionDelegate =
            new SupportFragmentTransactionDelegate();

    private static final float DEFAULT_DIM_AMOUNT = 0.2F;
    /**
     * The behavior of the sheet container, captured in onCreateDialog; onStart checks it for null
     * because it stays null until a dialog has been created.
     */
    private BottomSheetBehavior mBehavior;

    /**
     * Pins the CoordinatorLayout to the bottom of its parent at the subclass height; the cast
     * requires that parent to give it FrameLayout.LayoutParams, and final means subclasses can
     * tune this only through getHeight.
     */
    final public void applyBottomGravityAndHeight(final CoordinatorLayout coordinatorLayout) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)coordinatorLayout.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = getHeight();

        coordinatorLayout.setLayoutParams(layoutParams);
    }

    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Written straight into the layout params, so it takes pixels or a constant such as
     * ViewGroup.LayoutParams.MATCH_PARENT.
     */
    abstract protected int getHeight();

    abstract protected int getWidth();

    @CallSuper
    public void bindView(final View v) {
        autoBindViews();
    }

    public boolean autoBindViews() {
        return true;
    }

    public void unbindView() {
        autoBindViews();
    }


    @Override
    public boolean isCommitterResumed() {
        return isResumed();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The framework handles the result first, then the onactivityresult library delivers it to
        // this fragment.
        ActivityResult.onResult(requestCode, resultCode, data)
                .into(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // AutoBundle fields are filled before super.onCreate: from the saved state when the
        // fragment is restored, otherwise through the single-argument form on first creation.
        if (useAutoBundle()) {
            if (null != savedInstanceState) {
                AutoBundle.bind(this, savedInstanceState);
            } else {
                AutoBundle.bind(this);
            }
        }
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        final BottomSheetDialog dialog = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);

        // Inflated without a parent, so layout_ attributes on the layout's root are not applied;
        // setContentView then wraps the view in the sheet container.
        final View v = LayoutInflater.from(getContext()).inflate(getLayoutRes(), null);

        dialog.setContentView(v);

        //内容视图的父布局是 bottom sheet 容器，再上一层是 CoordinatorLayout
        final CoordinatorLayout coordinatorLayout = ((CoordinatorLayout)v.getParent().getParent());

        applyBottomGravityAndHeight(coordinatorLayout);


        // When getHeight is less than the window height, the area above the CoordinatorLayout
        // belongs to its parent, so a click there dismisses the dialog and is then reported to
        // Sensors Data.
        if (isCanceledOnTouchOutside()) {
            ((View)coordinatorLayout.getParent()).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(final View clickedView) {
                    dialog.dismiss();

                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                }
            });
        }



        // The behavior is taken from the sheet container, v's parent, not from v itself; peek
        // height and skip-collapsed are applied to it later, in onStart.
        mBehavior = BottomSheetBehavior.from((View)v.getParent());

        // Zero means no custom animation, and the window keeps its default.
        if (layoutAnimation() != 0) {
            dialog.getWindow().getAttributes().windowAnimations = layoutAnimation();
        }

        /**
         * 包裹内容的布局 设置背景
         */
        ViewGroup enclosingLayout = ((ViewGroup)v.getParent());
        // Zero leaves the container's existing background as it is.
        if (0 != background()) {
            enclosingLayout.setBackgroundResource(background());
        }


        //将系统栏 insets 作为内边距
        SystemBarInsetsHelper.applySystemBarInsetsAsPadding(enclosingLayout, false, true);

        // Views are bound before onViewCreated(View) and initFields, so both of those can use the
        // bound views.
        bindView(v);

        onViewCreated(v);
        // The fragment has no view of its own, so onViewCreated(View, Bundle) never runs, and
        // fields are initialised here.
        initFields();

        return dialog;
    }

    /**
     * 布局动画
     */
    public int layoutAnimation() {

        // Return a style resource id to use for window animations; 0 keeps the default.
        return 0;
    }

    /**
     * 设置背景
     */
    @DrawableRes
    protected int background() {

        return 0;
    }

    /**
     * View create done, can do something with views. e.g. set view data/action, etc.
     */
    protected void onViewCreated(final View v) {
        // no-op
    }

    public float getDimAmount() {
        return DEFAULT_DIM_AMOUNT;
    }

    @LayoutRes
    abstract protected int getLayoutRes();


    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public boolean isCanceledOnBackPressed() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbindView();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        mSupportFragmentTransactionDelegate.onResumed();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (useAutoBundle()) {
            AutoBundle.pack(this, outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mHasStartedBusiness) {
            mHasStartedBusiness = true;
            startBusiness();
        }
        // Applied on every start, so the values from peekHeight and skipCollapsed are set again
        // each time the dialog starts, as long as a dialog has already been created.
        if (null != mBehavior) {
            mBehavior.setPeekHeight(peekHeight());
            mBehavior.setSkipCollapsed(skipCollapsed());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * 初始化 成员变量的值/view的
     */
    public void initFields() {
    }

    protected void startBusiness() {

    }

    /**
     * Returns the delegate's result; the delegate checks this fragment through isCommitterResumed.
     */
    public boolean safeCommit(@NonNull final FragmentTransaction transaction) {
        return mSupportFragmentTransactionDelegate.safeCommit(this, transaction);
    }

    public final boolean startActivityForResultSafely(final Intent intent,
                                                      final int requestCode) {
        return StartActivityDelegate.startActivityForResultSafely(this, intent, requestCode);
    }

    /**
     * Start new activity by the intent, using this fragment.
     *
     * @param intent the intent to start
     * @return true if start success, otherwise false.
     */
    public final boolean startActivitySafely(final Intent intent) {
        return StartActivityDelegate.startActivitySafely(this, intent);
    }

    /**
     * override this method to configure whether you want to use AutoBundle.
     * AutoBundle.bind() is called in onCreate() and
     * AutoBundle.pack() in onSaveInstanceState()
     */
    protected boolean useAutoBundle() {
        return false;
    }

    /**
     * 是否跳过折叠状态
     */
    public boolean skipCollapsed() {
        // With true, the sheet skips the collapsed (peek) state when it is dragged down from
        // expanded, and hides instead.
        return true;
    }

    protected int peekHeight() {
        // -1 equals BottomSheetBehavior.PEEK_HEIGHT_AUTO, which lets the behavior choose the peek
        // height; any other value is taken as pixels.
        return -1;
    }

    public boolean shouldHaveOptionsMenu() {
        return false;
    }
}
