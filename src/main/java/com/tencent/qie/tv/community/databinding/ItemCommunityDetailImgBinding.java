/*
 * Binds the item_community_detail_img layout, a ConstraintLayout holding the main image and a gift
 * tag image. Both inflate overloads hand the view to bind, which finds the two images in order and
 * reports the first one absent by resource name. The root is only cast to ConstraintLayout when
 * the binding is built.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import util.BindingErrors;

public final class ItemCommunityDetailImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemCommunityDetailImg;

  @NonNull
  public final ImageView ivItemCommunityDetailImgGiftTag;

  private ItemCommunityDetailImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemCommunityDetailImg,
      @NonNull ImageView ivItemCommunityDetailImgGiftTag) {
    this.rootView = rootView;
    this.ivItemCommunityDetailImg = ivItemCommunityDetailImg;
    this.ivItemCommunityDetailImgGiftTag = ivItemCommunityDetailImgGiftTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent supplies layout params; attaching follows only
    // on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_community_detail_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityDetailImgBinding bind(@NonNull View rootView) {
    // Reassigned before each search, so after a break it holds the id of the image that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_item_community_detail_img;
      ImageView ivItemCommunityDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCommunityDetailImg == null) {
        break missingId;
      }

      id = R.id.iv_item_community_detail_img_gift_tag;
      // Checked only after the main image was found, so with both absent the main image's id is
      // reported.
      ImageView ivItemCommunityDetailImgGiftTag = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCommunityDetailImgGiftTag == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a ConstraintLayout passes
      // them and then throws ClassCastException here.
      return new ItemCommunityDetailImgBinding((ConstraintLayout) rootView,
          ivItemCommunityDetailImg, ivItemCommunityDetailImgGiftTag);
    }
    // Only a break reaches this; the id is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
