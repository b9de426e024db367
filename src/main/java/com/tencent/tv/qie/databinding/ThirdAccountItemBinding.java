/*
 * Wraps third_account_item, a ConstraintLayout row with two image views and two text views.
 * inflate creates the tree and forwards it to bind, which finds each child by id in a fixed order
 * and stops at the first one that is missing. The bind-layout field is never looked up: it is the
 * root itself, so getRoot() and llBindLayout are the same object.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ThirdAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivThird;

  @NonNull
  public final ConstraintLayout llBindLayout;

  @NonNull
  public final TextView tvBindName;

  @NonNull
  public final TextView tvName;

  private ThirdAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivThird,
      @NonNull ConstraintLayout llBindLayout, @NonNull TextView tvBindName,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivThird = ivThird;
    this.llBindLayout = llBindLayout;
    this.tvBindName = tvBindName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so a non-null parent is required when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.third_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdAccountItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break the message reports the first
    // missing view. For example, if iv_arrow exists but iv_third does not, id is R.id.iv_third,
    // and the text ends with that view's resource name in the form package:id/iv_third.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_third;
      AppCompatImageView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      // This cast comes after the two image lookups, so a missing image id is reported before a
      // wrong root type, which throws ClassCastException.
      ConstraintLayout llBindLayout = (ConstraintLayout) rootView;

      id = R.id.tv_bind_name;
      TextView tvBindName = ViewBindings.findChildViewById(rootView, id);
      if (tvBindName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ThirdAccountItemBinding((ConstraintLayout) rootView, ivArrow, ivThird,
          llBindLayout, tvBindName, tvName);
    }
    // getResourceName turns the int id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
