/*
 * Binds ServiceAgreementWebActivity's agreement WebView from its layout and releases it on unbind.
 * The single-argument constructor searches the window's decor view, and a second unbind throws.
 */
package tv.douyu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevia.task.R;

public class ServiceAgreementWebActivity_ViewBinding implements Unbinder {
  private ServiceAgreementWebActivity target;

  @UiThread
  public ServiceAgreementWebActivity_ViewBinding(ServiceAgreementWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAgreementWebActivity_ViewBinding(ServiceAgreementWebActivity target, View source) {
    this.target = target;

    // The lookup requires the id to exist and to be a WebView, otherwise binding fails.
    target.wv_agreement = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'mWvAgreement'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAgreementWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.wv_agreement = null;
  }
}
