/*
 * Base class for plain support fragments that inflate a subclass layout and route lifecycle events
 * to shared helpers. onCreateView applies shouldHaveOptionsMenu and inflates getLayoutRes;
 * onViewCreated then runs initFields before bindView and reports the view to Sensors Data. onStart
 * runs startBusiness on the first start of each instance. When useAutoBundle is true, AutoBundle
 * fills fields in onCreate and saves them in onSaveInstanceState. onResume, onPause,
 * onHiddenChanged and setUserVisibleHint each forward to FragmentTrackHelper after calling the
 * superclass.
 */
package tv.douyu.base.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.github.piasy.safelyandroid.activity.StartActivityDelegate;
import com.github.piasy.safelyandroid.fragment.SupportFragmentTransactionDelegate;
import com.github.piasy.safelyandroid.fragment.TransactionCommitter;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yatatsu.autobundle.AutoBundle;

import onactivityresult.ActivityResult;

abstract public class BaseCleanFragment extends Fragment implements TransactionCommitter {


    /**
     * Guards startBusiness; it is only reset by a new instance, so startBusiness runs again after
     * the fragment is recreated.
     */
    private boolean mHasStartedBusiness;
    /**
     * Told of each resume and used by safeCommit; isCommitterResumed lets it check this fragment's
     * state.
     */
    private final SupportFragmentTransactionDelegate mSupportFragmentTransactionDelegate =
            new SupportFragmentTransactionDelegate();


    @CallSuper
    public void bindView(final View v) {
        autoBindViews();
    }

    public boolean autoBindViews() {
        return true;
    }

    @Override
    public boolean isCommitterResumed() {
        return isResumed();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResult.onResult(requestCode, resultCode, data).into(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Binding happens before super.onCreate: saved state is used when the fragment is
        // restored, and the form without a bundle is used on first creation.
        if (useAutoBundle()) {
            if (null != savedInstanceState) {
                AutoBundle.bind(this, savedInstanceState);
            } else {
                AutoBundle.bind(this);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Set on each view creation from the overridable shouldHaveOptionsMenu, which returns
        // false unless a subclass changes it.
        setHasOptionsMenu(shouldHaveOptionsMenu());
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container still supplies layout params for the root.
        return inflater.inflate(getLayoutRes(), container, false);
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
        // Only the first onStart of this instance triggers startBusiness; later starts, for
        // example after onStop, skip it.
        if (!mHasStartedBusiness) {
            mHasStartedBusiness = true;
            startBusiness();
        }
    }

    public void startBusiness() {

    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Here fields are initialised before views are bound, which is the reverse of the order in
        // BaseBottomDialogFragment.
        initFields();
        bindView(view);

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


    /**
     * @return Layout file res id.
     */
    @LayoutRes
    abstract public int getLayoutRes();

    /**
     * Returns the delegate's result for committing the transaction on behalf of this fragment.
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

    public void unbindView() {
        autoBindViews();
    }

    /**
     * override this method to configure whether you want to use AutoBundle.
     * AutoBundle.bind() is called in onCreate() and
     * AutoBundle.pack() in onSaveInstanceState()
     */
    public boolean useAutoBundle() {
        return false;
    }

    public boolean shouldHaveOptionsMenu() {
        return false;
    }
}
