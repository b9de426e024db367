/*
 * Binds the views of the activity_about layout, whose root is a RelativeLayout, to typed final
 * fields. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by ID in a fixed order and constructs the binding only when every lookup
 * succeeds. The first ID that cannot be found is turned into its resource name and reported
 * through BindingErrors.reportMissingView.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; rlContainer refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final LinearLayout llJoinQq;

  @NonNull
  public final LinearLayout llPrivacyAgreement;

  @NonNull
  public final LinearLayout llServiceAgreement;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvQq;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutVersion,
      @NonNull LinearLayout llJoinQq, @NonNull LinearLayout llPrivacyAgreement,
      @NonNull LinearLayout llServiceAgreement, @NonNull LinearLayout llVersion,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvQq) {
    this.rootView = rootView;
    this.aboutVersion = aboutVersion;
    this.llJoinQq = llJoinQq;
    this.llPrivacyAgreement = llPrivacyAgreement;
    this.llServiceAgreement = llServiceAgreement;
    this.llVersion = llVersion;
    this.rlContainer = rlContainer;
    this.tvQq = tvQq;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params, while
    // the branch below decides whether it is actually added.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the constructor and jumps to the error report, with
    // id still holding the ID that failed.
    missingId: {
      id = R.id.about_version;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.ll_join_qq;
      LinearLayout llJoinQq = ViewBindings.findChildViewById(rootView, id);
      if (llJoinQq == null) {
        break missingId;
      }

      id = R.id.ll_privacy_agreement;
      LinearLayout llPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.ll_service_agreement;
      LinearLayout llServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llServiceAgreement == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      // findChildViewById searches only below the view it is given, so the container is the root
      // itself, reached by a cast; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      return new ActivityAboutBinding((RelativeLayout) rootView, aboutVersion, llJoinQq,
          llPrivacyAgreement, llServiceAgreement, llVersion, rlContainer, tvQq);
    }
    // For example, if about_version is found but ll_join_qq is not, id still holds
    // R.id.ll_join_qq, and getResourceName yields a name of the form package:id/ll_join_qq for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
