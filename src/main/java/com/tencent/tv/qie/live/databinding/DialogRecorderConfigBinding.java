/*
 * Binds the dialog_recorder_config layout, whose single required child is the RecyclerView
 * rv_config, to a typed field beside its LinearLayout root. Callers get an instance either by
 * inflating through inflate or by passing an already inflated view to bind.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogRecorderConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvConfig;

  private DialogRecorderConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvConfig) {
    this.rootView = rootView;
    this.rvConfig = rvConfig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecorderConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root is neither attached nor given layout
    // params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecorderConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind expects, rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_recorder_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecorderConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one ID is checked, so a failure here always reports rv_config.
      id = R.id.rv_config;
      RecyclerView rvConfig = ViewBindings.findChildViewById(rootView, id);
      if (rvConfig == null) {
        break missingId;
      }

      return new DialogRecorderConfigBinding((LinearLayout) rootView, rvConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
