/*
 * Binds layout_hot_anchor_rank. inflate builds the view tree from that layout, and bind collects
 * three RoundedImageViews (ivAvatar1 to ivAvatar3), three ImageViews (ivCrown1 to ivCrown3) and
 * one TextView. The ConstraintLayout root is exposed both through getRoot and as clRank. A missing
 * child stops binding and reports the resource name of the id being searched.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class LayoutHotAnchorRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind does no separate lookup for it.
   */
  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final RoundedImageView ivAvatar1;

  @NonNull
  public final RoundedImageView ivAvatar2;

  @NonNull
  public final RoundedImageView ivAvatar3;

  @NonNull
  public final ImageView ivCrown1;

  @NonNull
  public final ImageView ivCrown2;

  @NonNull
  public final ImageView ivCrown3;

  @NonNull
  public final TextView tvRankName;

  /**
   * The avatar and crown parameters come in same-typed runs of three, so misordering them compiles
   * but changes which view each numbered field holds.
   */
  private LayoutHotAnchorRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRank, @NonNull RoundedImageView ivAvatar1,
      @NonNull RoundedImageView ivAvatar2, @NonNull RoundedImageView ivAvatar3,
      @NonNull ImageView ivCrown1, @NonNull ImageView ivCrown2, @NonNull ImageView ivCrown3,
      @NonNull TextView tvRankName) {
    this.rootView = rootView;
    this.clRank = clRank;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivCrown1 = ivCrown1;
    this.ivCrown2 = ivCrown2;
    this.ivCrown3 = ivCrown3;
    this.tvRankName = tvRankName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotAnchorRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotAnchorRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. The view is added separately below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hot_anchor_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotAnchorRankBinding bind(@NonNull View rootView) {
    // The root layout doubles as the clRank view.
    ConstraintLayout clRank = (ConstraintLayout) rootView;
    // The root cast above runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any id is checked. From here on, id tracks the current lookup for
    // the error path.
    int id;
    missingId: {
      id = R.id.iv_avatar1;
      RoundedImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      RoundedImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar3;
      RoundedImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_crown1;
      ImageView ivCrown1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown1 == null) {
        break missingId;
      }

      id = R.id.iv_crown2;
      ImageView ivCrown2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown2 == null) {
        break missingId;
      }

      id = R.id.iv_crown3;
      ImageView ivCrown3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown3 == null) {
        break missingId;
      }

      id = R.id.tv_rank_name;
      TextView tvRankName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clRank, so getRoot() and clRank
      // return the same instance.
      return new LayoutHotAnchorRankBinding((ConstraintLayout) rootView, clRank, ivAvatar1,
          ivAvatar2, ivAvatar3, ivCrown1, ivCrown2, ivCrown3, tvRankName);
    }
    // id still holds the lookup that returned null, for example R.id.iv_crown2 if the first four
    // views were found, and getResourceName turns it into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
