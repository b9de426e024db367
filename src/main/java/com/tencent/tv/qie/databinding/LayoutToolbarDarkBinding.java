/*
 * Follows the same binding pattern as LayoutToolbarBinding, but for R.layout.layout_toolbar_dark,
 * which adds a share ImageView. bind resolves mBack, mShare and mTitle in that order and wraps
 * them with the RelativeLayout root. inflate only builds the view tree and delegates to bind, so a
 * view tree created elsewhere can be wrapped by calling bind directly.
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

public final class LayoutToolbarDarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mBack;

  @NonNull
  public final ImageView mShare;

  @NonNull
  public final TextView mTitle;

  private LayoutToolbarDarkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mBack,
      @NonNull ImageView mShare, @NonNull TextView mTitle) {
    this.rootView = rootView;
    this.mBack = mBack;
    this.mShare = mShare;
    this.mTitle = mTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root carries no container layout params until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarDarkBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out with id set to that view and skips construction.
    // For example, a layout lacking only mShare reports mShare.
    missingId: {
      id = R.id.mBack;
      ImageView mBack = ViewBindings.findChildViewById(rootView, id);
      if (mBack == null) {
        break missingId;
      }

      id = R.id.mShare;
      ImageView mShare = ViewBindings.findChildViewById(rootView, id);
      if (mShare == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutToolbarDarkBinding((RelativeLayout) rootView, mBack, mShare, mTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
