/*
 * Activity base that binds AutoBundle fields from saved state or the launching Intent, optionally
 * sets the layout and binds ButterKnife, and routes activity results when enabled. A volatile flag
 * answers isCommitterResumed for the transaction delegate. It is set in onCreate and
 * onResumeFragments and cleared in onPause.
 */
package tv.douyu.base.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.piasy.safelyandroid.activity.StartActivityDelegate;
import com.github.piasy.safelyandroid.fragment.SupportFragmentTransactionDelegate;
import com.github.piasy.safelyandroid.fragment.TransactionCommitter;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.yatatsu.autobundle.AutoBundle;

import onactivityresult.ActivityResult;

public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter<V>> extends
    MvpActivity<V, P> implements TransactionCommitter {

  private volatile boolean resumed;

  private final SupportFragmentTransactionDelegate transactionDelegate =
      new SupportFragmentTransactionDelegate();

  private Unbinder unbinder;

  /**
   * Read only when shouldBindViews returns true.
   */
  protected int getLayoutId() {
    return 0;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Binding precedes super.onCreate so fields exist before the MVP base class runs. Without
    // saved state, values come from the starting Intent.
    if (isAutoBindEnabled()) {
      if (savedInstanceState != null) {
        AutoBundle.bind(this, savedInstanceState);
      } else {
        AutoBundle.bind(this, getIntent());
      }
    }
    super.onCreate(savedInstanceState);

    resumed = true;
    // The layout is set only when shouldBindViews returns true, so subclasses keeping the default
    // false must call setContentView themselves.
    if (shouldBindViews()) {
      setContentView(getLayoutId());
    }
    bindViews();
  }

  @CallSuper
  protected void bindViews() {
    if (shouldBindViews()) {
      unbinder = ButterKnife.bind(this);
    }
  }

  protected boolean shouldBindViews() {
    return false;
  }

  @Override protected void onPause() {
    super.onPause();

    // From here until onResumeFragments, commitSafely sees the activity as not resumed.
    resumed = false;
  }

  /**
   * Commit transaction safely
   *
   * @param transaction the transaction to commit
   * @return true if the transaction is committed. False otherwise
   */
  protected boolean commitSafely(@NonNull FragmentTransaction transaction) {
    return transactionDelegate.safeCommit(this, transaction);
  }

  @Override protected void onResumeFragments() {
    super.onResumeFragments();

    // Set once fragments have resumed, and then the delegate is told.
    resumed = true;
    transactionDelegate.onResumed();
  }

  @Override public boolean isCommitterResumed() {
    return resumed;
  }

  protected final boolean startActivitySafely(Intent intent) {
    return StartActivityDelegate.startActivitySafely(this, intent);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (isAutoBindEnabled()) {
      AutoBundle.pack(this, outState);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results reach the ActivityResult router only when isActivityResultEnabled is overridden to
    // return true.
    if (isActivityResultEnabled()) {
      ActivityResult.onResult(requestCode, resultCode, data)
          .into(this);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    // Unbinds only if a binding was made, then drops the reference so it is not unbound twice.
    if (shouldBindViews() && unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  protected boolean isAutoBindEnabled() {
    return false;
  }

  protected boolean isActivityResultEnabled() {
    return false;
  }
}
