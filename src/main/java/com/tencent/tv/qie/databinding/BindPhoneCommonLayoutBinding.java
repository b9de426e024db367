/*
 * Binds the bind_phone_common_layout view tree, whose ConstraintLayout root must contain four
 * views found by id: a base line View, an EditText, an ImageView and a TextView. inflate builds
 * the tree from the layout and passes its root to bind. bind fills the fields through the private
 * constructor, so every public field holds a found view.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class BindPhoneCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View baseLine;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivCleanContent;

  @NonNull
  public final TextView tvDes;

  private BindPhoneCommonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View baseLine, @NonNull EditText etContent, @NonNull ImageView ivCleanContent,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.baseLine = baseLine;
    this.etContent = etContent;
    this.ivCleanContent = ivCleanContent;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false yields layout params from parent without attaching;
    // addView below attaches only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.bind_phone_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneCommonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you'd least expect.
    // Hopefully, it didn't deter you from viewing the generated sources. :)
    int id;
    // Lookups run in the order base_line, et_content, iv_clean_content, tv_des, and only the first
    // missing one is reported. If both et_content and tv_des are absent, id still holds
    // R.id.et_content at the break.
    missingId: {
      id = R.id.base_line;
      View baseLine = ViewBindings.findChildViewById(rootView, id);
      if (baseLine == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_clean_content;
      ImageView ivCleanContent = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanContent == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new BindPhoneCommonLayoutBinding((ConstraintLayout) rootView, baseLine, etContent,
          ivCleanContent, tvDes);
    }
    // getResourceName converts the stored id into a package:id/entry name for the message passed
    // to BindingErrors.fail.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
