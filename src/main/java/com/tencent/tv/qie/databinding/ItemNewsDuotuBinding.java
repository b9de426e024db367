/*
 * Binds the item_news_duotu layout to typed fields: a LinearLayout with a title, a divider, three
 * cover images and a PercentLinearLayout. inflate builds the tree and passes it to bind, which
 * looks up six children by id and builds the holder only if every one is found. The divider is
 * kept as a plain View, so only View methods can be called on it without a cast.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.zhy.android.percent.support.PercentLinearLayout;

import util.BindingErrors;

import tv.douyu.base.view.MyAlignTextView;

public final class ItemNewsDuotuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final SimpleDraweeView ivCover1;

  @NonNull
  public final SimpleDraweeView ivCover2;

  @NonNull
  public final SimpleDraweeView ivCover3;

  @NonNull
  public final PercentLinearLayout llCover;

  @NonNull
  public final MyAlignTextView tvTitle;

  private ItemNewsDuotuBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull SimpleDraweeView ivCover1, @NonNull SimpleDraweeView ivCover2,
      @NonNull SimpleDraweeView ivCover3, @NonNull PercentLinearLayout llCover,
      @NonNull MyAlignTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.llCover = llCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDuotuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDuotuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_duotu, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly; the inflate call above used it only for layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDuotuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves the first missing view's
    // id there; with all three covers present but ll_cover absent, the message is built from
    // R.id.ll_cover.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_cover1;
      SimpleDraweeView ivCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = R.id.iv_cover2;
      SimpleDraweeView ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.iv_cover3;
      SimpleDraweeView ivCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover3 == null) {
        break missingId;
      }

      id = R.id.ll_cover;
      PercentLinearLayout llCover = ViewBindings.findChildViewById(rootView, id);
      if (llCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MyAlignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemNewsDuotuBinding((LinearLayout) rootView, divider, ivCover1, ivCover2,
          ivCover3, llCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if the fail call returns rather than throwing.
    return null;
  }
}
