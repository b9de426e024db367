/*
 * Holds the views of the raffle agreement page. inflate builds R.layout.fragment_raffle_agreement
 * and passes the root to bind. bind finds an ImageView under iv_back and a WebView under
 * web_agreement below the LinearLayout root. A missing child stops bind at that id and sends its
 * resource name to BindingErrors.fail.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

public final class FragmentRaffleAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final WebView webAgreement;

  private FragmentRaffleAgreementBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull WebView webAgreement) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.webAgreement = webAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRaffleAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the page root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRaffleAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the parent only lends layout params; attaching on request needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_raffle_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRaffleAgreementBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error report as soon as a required view is missing.
    int id;
    missingId: {
      // id tracks the current lookup, so a missing WebView is reported as web_agreement and not as
      // iv_back.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.web_agreement;
      WebView webAgreement = ViewBindings.findChildViewById(rootView, id);
      if (webAgreement == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children are found, so a wrongly typed root
      // fails here with ClassCastException.
      return new FragmentRaffleAgreementBinding((LinearLayout) rootView, ivBack, webAgreement);
    }
    // The saved id is turned into a "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
