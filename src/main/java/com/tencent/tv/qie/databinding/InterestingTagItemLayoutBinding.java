/*
 * Gives typed access to interesting_tag_item_layout, whose whole layout is a single TextView.
 * Because there is no child to look up, bind only checks the root for null and casts it, and
 * getRoot returns that TextView.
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

public final class InterestingTagItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private InterestingTagItemLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestingTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestingTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interesting_tag_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestingTagItemLayoutBinding bind(@NonNull View rootView) {
    // A null root is reported by passing the text "rootView" to BindingErrors.fail. This is the
    // only failure case in this bind.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The cast requires the inflated root to be a TextView, or it throws ClassCastException.
    return new InterestingTagItemLayoutBinding((TextView) rootView);
  }
}
