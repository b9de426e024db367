/*
 * Wraps the root ConstraintLayout of item_graphic_image in a binding that has no child fields and
 * exposes only the root through getRoot. inflate builds the layout and passes it to bind, which
 * does no id lookups.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemGraphicImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemGraphicImageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGraphicImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGraphicImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_graphic_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGraphicImageBinding bind(@NonNull View rootView) {
    // With no child views to look up, the only failure case is a null root, which is reported with
    // the text rootView. Any non-null root must be a ConstraintLayout to pass the cast below.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    return new ItemGraphicImageBinding((ConstraintLayout) rootView);
  }
}
