/*
 * Binds the empty-state layout of the props mall, a RelativeLayout holding a hint TextView, to
 * typed fields. The inflate overloads inflate the layout, optionally add it to a parent, and then
 * call bind. bind requires the hint view to exist.
 */
package com.tencent.qie.tv.propsmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.propsmall.R;

import util.BindingErrors;

public final class LayoutPropsMallEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvHint;

  private LayoutPropsMallEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPropsMallEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPropsMallEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent LayoutParams are applied without attaching. If attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.layout_props_mall_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPropsMallEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one required child, the block either reaches the constructor or breaks with
    // tv_hint's id.
    missingId: {
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // bind requires the root view to be a RelativeLayout. A different root type fails this cast.
      return new LayoutPropsMallEmptyBinding((RelativeLayout) rootView, tvHint);
    }
    // Converts the missing id to its resource name for the report, then returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
