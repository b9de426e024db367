/*
 * Binds the activity_recorder_debug layout, which exposes no child views, only its LinearLayout
 * root. inflate inflates the layout detached, optionally attaches it, then calls bind, which does
 * no id lookups and only checks and casts the root.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class ActivityRecorderDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityRecorderDebugBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecorderDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecorderDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself, not the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_recorder_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecorderDebugBinding bind(@NonNull View rootView) {
    // The root is checked even though the parameter is marked NonNull: a null view goes to
    // BindingErrors.fail with the message rootView, followed by return null.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The cast requires the layout root to be a LinearLayout.
    return new ActivityRecorderDebugBinding((LinearLayout) rootView);
  }
}
