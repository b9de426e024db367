/*
 * Wraps the community_spinner_layout layout, whose root is a single CheckedTextView with no bound
 * children, so the binding offers only getRoot. The inflate overloads build the view, and bind
 * casts it after a null check.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qie.tv.community.R;

import util.BindingErrors;

public final class CommunitySpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private CommunitySpinnerLayoutBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunitySpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunitySpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. It must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.community_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunitySpinnerLayoutBinding bind(@NonNull View rootView) {
    // A null root goes to BindingErrors.fail. The null return is reached only if that call
    // returns.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // There are no children to find, so the cast is the only check. Any other root class throws
    // ClassCastException.
    return new CommunitySpinnerLayoutBinding((CheckedTextView) rootView);
  }
}
