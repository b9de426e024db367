/*
 * View binding for the service-agreement layout, a LinearLayout root holding one WebView. The
 * inflate methods build the view tree and pass it to bind, which finds the WebView by id and wraps
 * both views in a binding.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.BindingErrors;

import tv.douyu.base.R;

public final class ActivityServiceAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView wvAgreement;

  public ActivityServiceAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull WebView wvAgreement) {
    this.rootView = rootView;
    this.wvAgreement = wvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflation only for layout params; attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceAgreementBinding bind(@NonNull View rootView) {
    WebView wvAgreement;
    // Try to assign required field wv_agreement
    wvAgreement = ViewBindings.findChildViewById(rootView, R.id.wv_agreement);
    if (wvAgreement == null) {
      String missingId = rootView.getResources().getResourceName(R.id.wv_agreement);
      BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    } else {
      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityServiceAgreementBinding((LinearLayout) rootView, wvAgreement);
    }
    return null;
  }
}
