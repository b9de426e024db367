/*
 * Binds the toolbar layout. inflate creates the tree from R.layout.layout_toolbar, and bind looks
 * up the back ImageView and the title TextView, returning a binding that holds them with the
 * RelativeLayout root. Lookups run mBack then mTitle, and the first one missing is reported
 * through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mBack;

  @NonNull
  public final TextView mTitle;

  private LayoutToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mBack,
      @NonNull TextView mTitle) {
    this.rootView = rootView;
    this.mBack = mBack;
    this.mTitle = mTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when attachToParent is true; in
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mBack;
      ImageView mBack = ViewBindings.findChildViewById(rootView, id);
      if (mBack == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a RelativeLayout or the cast throws.
      return new LayoutToolbarBinding((RelativeLayout) rootView, mBack, mTitle);
    }
    // id still holds the ID of the failed lookup, so the message names that view; if only mTitle
    // is absent, it names mTitle.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
