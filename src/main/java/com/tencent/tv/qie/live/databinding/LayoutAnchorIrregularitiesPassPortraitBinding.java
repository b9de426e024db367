/*
 * Binds the layout_anchor_irregularities_pass_portrait layout, whose LinearLayout root holds an
 * ImageButton and two TextViews exposed as final fields. Both inflate overloads end in bind. bind
 * finds every child by ID before it calls the private constructor, so every instance has all
 * fields set.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

public final class LayoutAnchorIrregularitiesPassPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibAnchorIrregularitiesPass;

  @NonNull
  public final TextView tvAnchorIrregularitiesPassContent;

  @NonNull
  public final TextView tvAnchorIrregularitiesPassTitle;

  private LayoutAnchorIrregularitiesPassPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibAnchorIrregularitiesPass,
      @NonNull TextView tvAnchorIrregularitiesPassContent,
      @NonNull TextView tvAnchorIrregularitiesPassTitle) {
    this.rootView = rootView;
    this.ibAnchorIrregularitiesPass = ibAnchorIrregularitiesPass;
    this.tvAnchorIrregularitiesPassContent = tvAnchorIrregularitiesPassContent;
    this.tvAnchorIrregularitiesPassTitle = tvAnchorIrregularitiesPassTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnchorIrregularitiesPassPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnchorIrregularitiesPassPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root gets layout params for it. attachToRoot stays false
    // because LayoutInflater would then return the parent instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.layout_anchor_irregularities_pass_portrait, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnchorIrregularitiesPassPortraitBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so breaking out leaves id naming the first
    // missing view and skips the later lookups.
    missingId: {
      id = R.id.ib_anchor_irregularities_pass;
      ImageButton ibAnchorIrregularitiesPass = ViewBindings.findChildViewById(rootView, id);
      if (ibAnchorIrregularitiesPass == null) {
        break missingId;
      }

      id = R.id.tv_anchor_irregularities_pass_content;
      TextView tvAnchorIrregularitiesPassContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorIrregularitiesPassContent == null) {
        break missingId;
      }

      id = R.id.tv_anchor_irregularities_pass_title;
      TextView tvAnchorIrregularitiesPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorIrregularitiesPassTitle == null) {
        break missingId;
      }

      // The cast runs only after all three children are found; a root that is not a LinearLayout
      // throws ClassCastException.
      return new LayoutAnchorIrregularitiesPassPortraitBinding((LinearLayout) rootView,
          ibAnchorIrregularitiesPass, tvAnchorIrregularitiesPassContent,
          tvAnchorIrregularitiesPassTitle);
    }
    // Yields a package:type/name string, such as one ending in
    // id/tv_anchor_irregularities_pass_title when the third lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
