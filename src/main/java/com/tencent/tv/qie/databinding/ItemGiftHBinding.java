/*
 * Holds the views of the item_gift_h layout: a FrameLayout root containing two TextViews, two
 * SimpleDraweeViews and a LinearLayout. inflate creates the tree and passes it to bind, which
 * searches the root for the five ids in a fixed order. The constructor is private and only reached
 * when all five are found, so every field of an instance refers to a real view.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemGiftHBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView giftCharge;

  @NonNull
  public final SimpleDraweeView giftImg;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final SimpleDraweeView ivTag;

  @NonNull
  public final LinearLayout llContainer;

  private ItemGiftHBinding(@NonNull FrameLayout rootView, @NonNull TextView giftCharge,
      @NonNull SimpleDraweeView giftImg, @NonNull TextView giftName,
      @NonNull SimpleDraweeView ivTag, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.giftCharge = giftCharge;
    this.giftImg = giftImg;
    this.giftName = giftName;
    this.ivTag = ivTag;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root correct layout params; attaching
    // is done separately so bind always receives the root.
    View root = inflater.inflate(R.layout.item_gift_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftHBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup leaves the block at once, so later ids are never searched; id tells the
    // error path which view was missing.
    missingId: {
      id = R.id.gift_charge;
      TextView giftCharge = ViewBindings.findChildViewById(rootView, id);
      if (giftCharge == null) {
        break missingId;
      }

      id = R.id.gift_img;
      SimpleDraweeView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      SimpleDraweeView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // ll_container is a child found by id, unlike the root, which is a FrameLayout.
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // Needs the root to be a FrameLayout; any other type throws ClassCastException here.
      return new ItemGiftHBinding((FrameLayout) rootView, giftCharge, giftImg, giftName, ivTag,
          llContainer);
    }
    // For example, if gift_charge and gift_img exist but gift_name does not, the message names
    // gift_name and iv_tag is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
