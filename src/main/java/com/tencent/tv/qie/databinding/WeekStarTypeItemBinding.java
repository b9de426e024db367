/*
 * Binds the week_star_type_item layout, whose FrameLayout root holds one TextView with the id
 * name. inflate delegates to bind after optional attachment. bind looks up the TextView and
 * exposes the root twice, as getRoot() and as rootItem.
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

public final class WeekStarTypeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView name;

  /**
   * Same object as rootView. bind fills it from the root cast, not from a lookup.
   */
  @NonNull
  public final FrameLayout rootItem;

  private WeekStarTypeItemBinding(@NonNull FrameLayout rootView, @NonNull TextView name,
      @NonNull FrameLayout rootItem) {
    this.rootView = rootView;
    this.name = name;
    this.rootItem = rootItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekStarTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekStarTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below. If the inflater also attached the view, the
    // later addView would throw IllegalStateException, because the view would already have a
    // parent.
    View root = inflater.inflate(R.layout.week_star_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekStarTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // id stays R.id.name through the block, so the only miss that can be reported is that
    // TextView.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. rootItem and rootView
      // get the same reference.
      FrameLayout rootItem = (FrameLayout) rootView;

      return new WeekStarTypeItemBinding((FrameLayout) rootView, name, rootItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
