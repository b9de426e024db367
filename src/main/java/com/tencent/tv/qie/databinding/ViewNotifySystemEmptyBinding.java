/*
 * Binds the view_notify_system_empty layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind finds the image and text children by ID and stores them, with the
 * root, in one immutable object whose getRoot returns the RelativeLayout.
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

import n4.BindingErrors;

public final class ViewNotifySystemEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final TextView tvEmptyMsg;

  private ViewNotifySystemEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyView, @NonNull TextView tvEmptyMsg) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.tvEmptyMsg = tvEmptyMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotifySystemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotifySystemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and is attached afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_notify_system_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotifySystemEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first missing child. A missing
    // empty_view stops the search before tv_empty_msg is tried.
    missingId: {
      id = R.id.empty_view;
      ImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg;
      TextView tvEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      return new ViewNotifySystemEmptyBinding((RelativeLayout) rootView, emptyView, tvEmptyMsg);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the failure
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
