/*
 * Holds the three child views of one identify_common_layout row together with its FrameLayout
 * root. inflate() creates the views and hands the root to bind(). bind() looks up each child by id
 * and stops at the first one it cannot find. bind() can also wrap a row that is already inflated.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

/**
 * Views of identify_common_layout, one labelled input row of the identity forms: label, input and clear button. Each include of the layout gets its own binding.
 */
public final class IdentifyCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivCleanContent;

  private IdentifyCommonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDes,
      @NonNull EditText etContent,
      @NonNull ImageView ivCleanContent) {
    this.rootView = rootView;
    this.tvDes = tvDes;
    this.etContent = etContent;
    this.ivCleanContent = ivCleanContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentifyCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentifyCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and the root is added to the parent separately below, so parent
    // serves only for layout params.
    View root = inflater.inflate(R.layout.identify_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentifyCommonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id of the view that was missing.
    missingId: {
      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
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

      // Requires the root itself to be a FrameLayout; a root of any other type makes this cast
      // throw.
      return new IdentifyCommonLayoutBinding((FrameLayout) rootView, tvDes, etContent, ivCleanContent);
    }
    // The message names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
