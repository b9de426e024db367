/*
 * Wraps the super_danmu_hint layout, whose root is a FrameLayout, and exposes its one child
 * TextView. Either inflate overload creates the view tree and hands it to bind, which finds the
 * child by id and builds the binding. bind can also be called directly on a tree that was inflated
 * elsewhere.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class SuperDanmuHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView danmuHint;

  private SuperDanmuHintBinding(@NonNull FrameLayout rootView, @NonNull TextView danmuHint) {
    this.rootView = rootView;
    this.danmuHint = danmuHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperDanmuHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperDanmuHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater take layout params from it,
    // and the explicit addView then does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.super_danmu_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperDanmuHintBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break the failure message names exactly
    // the view that was not found.
    missingId: {
      id = R.id.danmu_hint;
      TextView danmuHint = ViewBindings.findChildViewById(rootView, id);
      if (danmuHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new SuperDanmuHintBinding((FrameLayout) rootView, danmuHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally.
    return null;
  }
}
