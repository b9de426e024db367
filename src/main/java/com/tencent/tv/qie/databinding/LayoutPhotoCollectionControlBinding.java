/*
 * Binds the back button, the top bar and two text views of the layout_photo_collection_control
 * layout to fields, together with its RelativeLayout root. inflate inflates the layout and hands
 * the result to bind. bind looks up iv_back, ll_top, tv_desc and tv_title in that order. It
 * returns a binding only when all four exist; otherwise it reports the first missing id through
 * BindingErrors and returns null.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutPhotoCollectionControlBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: only bind constructs, so all four fields hold views that were found.
   */
  private LayoutPhotoCollectionControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llTop, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTop = llTop;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoCollectionControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoCollectionControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to generate layout params; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_photo_collection_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoCollectionControlBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // Lookup order determines the report: for example, if ll_top and tv_title are both absent,
      // only ll_top is named.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutPhotoCollectionControlBinding((RelativeLayout) rootView, ivBack, llTop,
          tvDesc, tvTitle);
    }
    // The report carries the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
