/*
 * Binds the activity_notify_comment layout, which exposes no child views. The binding holds only
 * its LinearLayout root, so bind performs no id lookups and only checks that the view is non-null
 * before casting it.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ActivityNotifyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityNotifyCommentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notify_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyCommentBinding bind(@NonNull View rootView) {
    // A null root goes to BindingErrors with the name rootView. The null return after it is
    // reached only if that call returns.
    if (rootView == null) {
      BindingErrors.throwError("rootView");
      return null;
    }

    // Throws ClassCastException when the root is not a LinearLayout.
    return new ActivityNotifyCommentBinding((LinearLayout) rootView);
  }
}
