/*
 * Wraps the dynamic_bottom_hint layout, a FrameLayout root with one required TextView exposed as
 * danmuHint. Both inflate overloads end in bind. bind finds danmu_hint under the root, or else
 * passes that ID's resource name to BindingErrors.fail, and getRoot returns the FrameLayout.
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

public final class DynamicBottomHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView danmuHint;

  private DynamicBottomHintBinding(@NonNull FrameLayout rootView, @NonNull TextView danmuHint) {
    this.rootView = rootView;
    this.danmuHint = danmuHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicBottomHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no LayoutParams from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicBottomHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_bottom_hint, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicBottomHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.danmu_hint;
      TextView danmuHint = ViewBindings.findChildViewById(rootView, id);
      if (danmuHint == null) {
        break missingId;
      }

      // The FrameLayout cast is the only check on the root itself; a root of another class throws
      // ClassCastException here.
      return new DynamicBottomHintBinding((FrameLayout) rootView, danmuHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
