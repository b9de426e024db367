/*
 * Binds the item_prop layout: a ConstraintLayout root with a Fresco cover image, a recommend tag
 * image and text views for exchange, prop name and status. The three-argument inflate lets a
 * container supply layout params without attaching the view, and bind resolves all five ids before
 * the private constructor stores them. Each instance refers to the views of one inflated item.
 */
package com.tencent.qie.tv.propsmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.qie.tv.propsmall.R;

import util.BindingErrors;

public final class ItemPropBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final AppCompatImageView tagRecommend;

  @NonNull
  public final AppCompatTextView tvExchange;

  @NonNull
  public final AppCompatTextView tvPropName;

  @NonNull
  public final AppCompatTextView tvPropStatus;

  /**
   * Private; bind passes every view only after its lookup returned non-null.
   */
  private ItemPropBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView ivCover,
      @NonNull AppCompatImageView tagRecommend, @NonNull AppCompatTextView tvExchange,
      @NonNull AppCompatTextView tvPropName, @NonNull AppCompatTextView tvPropStatus) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tagRecommend = tagRecommend;
    this.tvExchange = tvExchange;
    this.tvPropName = tvPropName;
    this.tvPropStatus = tvPropStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the return value the item root; attaching, when requested,
    // happens below.
    View root = inflater.inflate(R.layout.item_prop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPropBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The first null ends the search; e.g. if iv_cover and tag_recommend exist but tv_exchange
    // does not, id is R.id.tv_exchange at the break and tv_prop_name and tv_prop_status are never
    // looked up.
    missingId: {
      id = R.id.iv_cover;
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tag_recommend;
      AppCompatImageView tagRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tagRecommend == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      AppCompatTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_prop_name;
      AppCompatTextView tvPropName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropName == null) {
        break missingId;
      }

      id = R.id.tv_prop_status;
      AppCompatTextView tvPropStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPropStatus == null) {
        break missingId;
      }

      // All five lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemPropBinding((ConstraintLayout) rootView, ivCover, tagRecommend, tvExchange,
          tvPropName, tvPropStatus);
    }
    // Only the first missing id in lookup order is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
