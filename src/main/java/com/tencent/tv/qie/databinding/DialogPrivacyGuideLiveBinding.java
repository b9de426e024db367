/*
 * Binds dialog_privacy_guide_live. It uses the same four IDs and the same inflate-then-bind flow
 * as DialogPrivacyGuideBinding, except that tv_agree is typed as a CountDownTextView. bind checks
 * the children in order and builds the holder only once all four are found. Otherwise it reports
 * the first missing ID.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTextView;

public final class DialogPrivacyGuideLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CountDownTextView, so callers can use its countdown behaviour directly without
   * casting.
   */
  @NonNull
  public final CountDownTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvLookLive;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView wbPrivacyContent;

  private DialogPrivacyGuideLiveBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownTextView tvAgree, @NonNull AppCompatTextView tvLookLive,
      @NonNull AppCompatTextView tvTitle, @NonNull WebView wbPrivacyContent) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvLookLive = tvLookLive;
    this.tvTitle = tvTitle;
    this.wbPrivacyContent = wbPrivacyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyGuideLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyGuideLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_guide_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyGuideLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_agree;
      // The generic lookup casts whatever view carries tv_agree to the variable's type. If the
      // layout puts a plain text view there, the mismatch surfaces as a ClassCastException at this
      // assignment, not as a missing-view report.
      CountDownTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_look_live;
      AppCompatTextView tvLookLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLookLive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wb_privacy_content;
      WebView wbPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (wbPrivacyContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and is reached only after all four lookups succeed.
      return new DialogPrivacyGuideLiveBinding((LinearLayout) rootView, tvAgree, tvLookLive,
          tvTitle, wbPrivacyContent);
    }
    // id still holds the failing lookup's ID, so the reported name matches the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
