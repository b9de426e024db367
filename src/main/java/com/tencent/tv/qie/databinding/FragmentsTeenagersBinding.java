/*
 * Holds typed references to the eight required views of the fragments_teenagers layout under its
 * ConstraintLayout root. inflate creates the tree and passes the root to bind, which finds each
 * view by id in declaration order and stops at the first one that is absent. Only when all are
 * present does it build the instance through the private constructor, so every field of a returned
 * binding is non-null.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class FragmentsTeenagersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutUser;

  /**
   * Typed as plain View, as is msgIndicator, so any view class under these ids is accepted.
   */
  @NonNull
  public final View mStatusView;

  @NonNull
  public final View msgIndicator;

  @NonNull
  public final TextView msgTitle;

  @NonNull
  public final AppCompatImageView rlSetting;

  @NonNull
  public final FrameLayout teenagersHolder;

  @NonNull
  public final SimpleDraweeView userIc;

  @NonNull
  public final TextView userName;

  /**
   * Private, so bind is the only source of instances. Its argument list must follow this parameter
   * order, because several parameters share a type (two Views, two TextViews) and a swap would not
   * be caught by type checking.
   */
  private FragmentsTeenagersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutUser, @NonNull View mStatusView, @NonNull View msgIndicator,
      @NonNull TextView msgTitle, @NonNull AppCompatImageView rlSetting,
      @NonNull FrameLayout teenagersHolder, @NonNull SimpleDraweeView userIc,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.layoutUser = layoutUser;
    this.mStatusView = mStatusView;
    this.msgIndicator = msgIndicator;
    this.msgTitle = msgTitle;
    this.rlSetting = rlSetting;
    this.teenagersHolder = teenagersHolder;
    this.userIc = userIc;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentsTeenagersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentsTeenagersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragments_teenagers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentsTeenagersBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view. Example: if
    // only user_ic is absent, every earlier lookup succeeds, R.id.user_ic is reported, and
    // user_name is never searched.
    missingId: {
      id = R.id.layout_user;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.mStatusView;
      View mStatusView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusView == null) {
        break missingId;
      }

      id = R.id.msg_indicator;
      View msgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (msgIndicator == null) {
        break missingId;
      }

      id = R.id.msg_title;
      TextView msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      AppCompatImageView rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.teenagers_holder;
      FrameLayout teenagersHolder = ViewBindings.findChildViewById(rootView, id);
      if (teenagersHolder == null) {
        break missingId;
      }

      id = R.id.user_ic;
      SimpleDraweeView userIc = ViewBindings.findChildViewById(rootView, id);
      if (userIc == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // after all lookups have succeeded.
      return new FragmentsTeenagersBinding((ConstraintLayout) rootView, layoutUser, mStatusView,
          msgIndicator, msgTitle, rlSetting, teenagersHolder, userIc, userName);
    }
    // Converts the int id into its full resource name for the message. The return null below
    // follows a call that reports the error.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
