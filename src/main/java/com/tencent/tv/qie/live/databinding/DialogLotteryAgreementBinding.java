/*
 * Binds the back image and the agreement WebView of the lottery agreement dialog layout, whose
 * root is a LinearLayout. inflate builds the view tree, attaches it to a parent only when asked,
 * and passes the root to bind. bind requires both views, checking iv_back first. If either is
 * absent, it reports the first missing ID through BindingErrors.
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

import util.BindingErrors;

public final class DialogLotteryAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final WebView webAgreement;

  private DialogLotteryAgreementBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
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
  public static DialogLotteryAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching can depend on attachToParent. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_lottery_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_back is absent, the WebView is not looked up and the error names iv_back.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.web_agreement;
      // The WebView is only found and stored here; nothing in this binding loads content into it.
      WebView webAgreement = ViewBindings.findChildViewById(rootView, id);
      if (webAgreement == null) {
        break missingId;
      }

      // Casts the root to LinearLayout without a check. Any other root type throws
      // ClassCastException.
      return new DialogLotteryAgreementBinding((LinearLayout) rootView, ivBack, webAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
