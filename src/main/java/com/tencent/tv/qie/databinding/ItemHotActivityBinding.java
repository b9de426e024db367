/*
 * Holds the views of a layout rooted at a ConstraintLayout: one LinearLayout, one drawee image,
 * five text views, plus viewRoot. inflate creates the tree and defers to bind. bind resolves seven
 * ids in order among the root's descendants and stops at the first one that is absent, reporting
 * its resource name through BindingErrors.fail. viewRoot is not looked up; it is the root itself,
 * so getRoot() and viewRoot return the same object.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;


import util.BindingErrors;

public final class ItemHotActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final SimpleDraweeView sdvImage;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewRoot;

  private ItemHotActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llState, @NonNull SimpleDraweeView sdvImage, @NonNull TextView tvDes,
      @NonNull TextView tvHot, @NonNull TextView tvTag, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.llState = llState;
    this.sdvImage = sdvImage;
    this.tvDes = tvDes;
    this.tvHot = tvHot;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so layout params come from parent while the returned view is the layout
    // root; the optional addView below attaches it, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_hot_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so a break leaves the variable naming exactly the
    // view that was not found; for example, if tv_des is absent the lookups stop there, and tv_hot
    // onward are never searched.
    missingId: {
      id = R.id.ll_state;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.sdv_image;
      SimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // viewRoot is not searched for, since findChildViewById only looks below rootView; it is
      // taken as the root itself by a cast.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new ItemHotActivityBinding((ConstraintLayout) rootView, llState, sdvImage, tvDes, tvHot,
          tvTag, tvTime, tvTitle, viewRoot);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which is appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
