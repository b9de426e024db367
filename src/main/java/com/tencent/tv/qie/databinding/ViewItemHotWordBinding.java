/*
 * Wraps the view_item_hot_word layout, whose root is itself a TextView, so the binding holds only
 * that root and has no child fields. Both inflate overloads end in bind, which casts the root; a
 * view that is already inflated can go straight to bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ViewItemHotWordBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewItemHotWordBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemHotWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemHotWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is done by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_hot_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemHotWordBinding bind(@NonNull View rootView) {
    if (rootView != null) {
      // The root must be a TextView, or this cast throws ClassCastException.
      return new ViewItemHotWordBinding((TextView) rootView);
    }
    BindingErrors.fail("rootView");
    return null;
  }
}
