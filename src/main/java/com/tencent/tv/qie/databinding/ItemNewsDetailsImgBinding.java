/*
 * Binds an image item: a RelativeLayout root containing an ImageView ivDot, a SimpleDraweeView
 * ivImg and a TextView tvInfo. bind resolves the three children in the order iv_dot, iv_img,
 * tv_info and leaves at the first null, so id names that view in the error report. All three must
 * be present for a holder to be returned. inflate creates the root, attaches it only on request,
 * and delegates to bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemNewsDetailsImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final SimpleDraweeView ivImg;

  @NonNull
  public final TextView tvInfo;

  private ItemNewsDetailsImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDot,
      @NonNull SimpleDraweeView ivImg, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.ivImg = ivImg;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailsImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailsImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned value is the item root,
    // which is what bind expects, even when a parent is supplied.
    View root = inflater.inflate(R.layout.item_news_details_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailsImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_img;
      // The generic lookup takes its type from this assignment, so a child with this id that is
      // not a SimpleDraweeView fails with ClassCastException.
      SimpleDraweeView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ItemNewsDetailsImgBinding((RelativeLayout) rootView, ivDot, ivImg, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
