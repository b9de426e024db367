/*
 * Binds the item_news_zhuanti layout to typed fields: a divider, three cover images inside a
 * PercentLinearLayout, three caption text views and a title. inflate builds the tree and passes it
 * to bind. bind finds all nine children by id in a fixed order and constructs the holder only
 * after the last one is found. The first failed lookup reports its resource name through
 * BindingErrors. The holder only stores final references and holds no other state.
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

import errors.BindingErrors;

import tv.douyu.base.view.MyAlignTextView;

public final class ItemNewsZhuantiBinding implements ViewBinding {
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
  public final MyAlignTextView title0;

  @NonNull
  public final MyAlignTextView title1;

  @NonNull
  public final MyAlignTextView title2;

  @NonNull
  public final MyAlignTextView tvTitle;

  private ItemNewsZhuantiBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull SimpleDraweeView ivCover1, @NonNull SimpleDraweeView ivCover2,
      @NonNull SimpleDraweeView ivCover3, @NonNull PercentLinearLayout llCover,
      @NonNull MyAlignTextView title0, @NonNull MyAlignTextView title1,
      @NonNull MyAlignTextView title2, @NonNull MyAlignTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.llCover = llCover;
    this.title0 = title0;
    this.title1 = title1;
    this.title2 = title2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsZhuantiBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. The root is not added to any container and gets no layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsZhuantiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that LayoutInflater returns the layout root instead of the parent.
    // Attaching is then left to addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_news_zhuanti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsZhuantiBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The order is divider, iv_cover1, iv_cover2, iv_cover3, ll_cover, title0, title1, title2,
    // tv_title. For example, if title1 is missing, the block exits with id equal to R.id.title1
    // and tv_title is never looked up.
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

      // ll_cover is looked up by id like the other children. The cover images are found by
      // searching below the root, not inside this container.
      id = R.id.ll_cover;
      PercentLinearLayout llCover = ViewBindings.findChildViewById(rootView, id);
      if (llCover == null) {
        break missingId;
      }

      id = R.id.title0;
      MyAlignTextView title0 = ViewBindings.findChildViewById(rootView, id);
      if (title0 == null) {
        break missingId;
      }

      id = R.id.title1;
      MyAlignTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      MyAlignTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MyAlignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. The argument order must match the
      // constructor, or views would be swapped between same-typed fields such as the three covers.
      return new ItemNewsZhuantiBinding((LinearLayout) rootView, divider, ivCover1, ivCover2,
          ivCover3, llCover, title0, title1, title2, tvTitle);
    }
    // Only reached after a failed lookup. id then holds the id of that view, and getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
