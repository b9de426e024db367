/*
 * Dialog fragment base that adds window setup, view binding and state packing to the MVP dialog
 * fragment. onCreateDialog builds the dialog, onCreateView drops its title and sets the
 * outside-touch rule, and onStart sizes, places, dims and clears it, taking values from the
 * overridable hooks and the abstract size methods. When isAutoBindEnabled returns true, AutoBundle
 * fields are bound before super.onCreate and packed into outState. ButterKnife binds after the
 * view exists and unbinds when the view is destroyed.
 */
package tv.douyu.base.android;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.piasy.safelyandroid.activity.StartActivityDelegate;
import com.github.piasy.safelyandroid.fragment.SupportFragmentTransactionDelegate;
import com.github.piasy.safelyandroid.fragment.TransactionCommitter;
import com.yatatsu.autobundle.AutoBundle;

import onactivityresult.ActivityResult;

public abstract class BaseDialogFragment<V extends BaseView, P extends BasePresenter<V>> extends
    MvpDialogFragment<V, P> implements TransactionCommitter {

  /**
   * Default dim behind the dialog, 0.2 on the window's 0 to 1 scale.
   */
  private static final float DIM_AMOUNT = 0.2f;

  private final SupportFragmentTransactionDelegate transactionDelegate =
      new SupportFragmentTransactionDelegate();

  private boolean hasStarted;

  private Unbinder unbinder;

  @Override public void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate, so fields are set before the MVP delegate's onCreate. Saved
    // state takes precedence over a fresh bind.
    if (isAutoBindEnabled()) {
      if (savedInstanceState != null) {
        AutoBundle.bind(this, savedInstanceState);
      } else {
        AutoBundle.bind(this);
      }
    }

    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The title feature must be dropped before the dialog receives content, and DialogFragment
    // adds that content after this method returns.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // initData runs before ButterKnife binds, so bound fields are still unset inside it.
    initData();
    bindViews(view);
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Swallows the back key while isBackPressEnabled returns false.
    Dialog dialog = new Dialog(getActivity(), getTheme()) {
      @Override public void onBackPressed() {
        if (isBackPressEnabled()) {
          super.onBackPressed();
        }
      }
    };
    // Zero keeps the theme's window animations.
    if (getWindowAnimations() != 0) {
      dialog.getWindow().getAttributes().windowAnimations = getWindowAnimations();
    }
    return dialog;
  }

  @Override public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams windowParams = window.getAttributes();
    windowParams.dimAmount = getDimAmount();
    window.setAttributes(windowParams);
    // The sizes go straight to Window.setLayout, so subclasses may return pixels or the
    // MATCH_PARENT and WRAP_CONTENT constants.
    window.setLayout(getDialogWidth(), getDialogHeight());
    window.setGravity(getGravity());
    // A transparent window lets the layout's own background show.
    window.setBackgroundDrawableResource(android.R.color.transparent);

    final Resources resources = getResources();
    // getIdentifier returns 0 when the platform has no titleDivider id, and the view may still be
    // absent, hence both checks.
    int dividerId = resources.getIdentifier("titleDivider", "id", "android");
    if (dividerId > 0) {
      View divider = getDialog().findViewById(dividerId);
      if (divider != null) {
        divider.setBackgroundColor(resources.getColor(android.R.color.transparent));
      }
    }

    // onStart fires on every start of one instance; the flag limits onFirstStart to the first of
    // them.
    if (!hasStarted) {
      hasStarted = true;
      onFirstStart();
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (isAutoBindEnabled()) {
      AutoBundle.pack(this, outState);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Signals the delegate once resumed; isCommitterResumed reports the same state through
    // isResumed.
    transactionDelegate.onResumed();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbindViews();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public boolean isCommitterResumed() {
    return isResumed();
  }

  protected final boolean startActivitySafely(Intent intent) {
    return StartActivityDelegate.startActivitySafely(this, intent);
  }

  protected final boolean startActivityForResultSafely(Intent intent, int requestCode) {
    return StartActivityDelegate.startActivityForResultSafely(this, intent, requestCode);
  }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResult--->","run>>>");
        ActivityResult.onResult(requestCode, resultCode, data)
                .into(this);
    }

  /**
   * Commit transaction safely
   *
   * @param transaction the transaction to commit
   * @return true if the transaction is committed. False otherwise
   */
  protected boolean commitSafely(@NonNull FragmentTransaction transaction) {
    // Passes this fragment as the TransactionCommitter, so the delegate can read
    // isCommitterResumed.
    return transactionDelegate.safeCommit(this, transaction);
  }

  protected boolean isFullScreen() {
    return false;
  }

  protected boolean shouldBindViews() {
    return true;
  }

  protected void initData() {
  }

  /**
   * Overrides must call super, because unbindViews calls unbind on the Unbinder set here whenever
   * shouldBindViews returns true.
   */
  @CallSuper protected void bindViews(View rootView) {
    if (shouldBindViews()) {
      unbinder = ButterKnife.bind(this, rootView);
    }
  }

  protected void onFirstStart() {
  }

  protected void unbindViews() {
    if (shouldBindViews()) {
      unbinder.unbind();
    }
  }

  protected boolean isAutoBindEnabled() {
    return false;
  }

  protected int getWindowAnimations() {
    return 0;
  }

  protected float getDimAmount() {
    return DIM_AMOUNT;
  }

  protected int getGravity() {
    return Gravity.CENTER;
  }

  protected boolean isCanceledOnTouchOutside() {
    return true;
  }

  protected boolean isBackPressEnabled() {
    return true;
  }

  @LayoutRes
  protected abstract int getLayoutId();

  protected abstract int getDialogWidth();

  protected abstract int getDialogHeight();
}
