/*
 * Binds the views of the item_index_live_reco layout to typed fields. Callers get an instance in
 * one of two ways: an inflate method builds the layout and passes its root to bind, or they call
 * bind on a root view they already have. bind looks up eleven child views by id in a fixed order.
 * It builds the immutable holder only if all of them are found; otherwise it reports the first
 * missing id through BindingErrors.fail. The root is cast to ConstraintLayout and is reachable
 * both through getRoot and as clContainer.
 */
package com.tencent.tv.qie.ui.databinding;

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

import com.tencent.tv.qie.ui.R;

import util.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ItemIndexLiveRecoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final RoundedImageView ivBottom;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivLeftTag;

  @NonNull
  public final ImageView ivRightTag;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLiveName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvVideoDuration;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already checked for null.
   */
  private ItemIndexLiveRecoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull RoundedImageView ivBottom,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivLeftTag,
      @NonNull ImageView ivRightTag, @NonNull TextView tvHot, @NonNull TextView tvLiveName,
      @NonNull TextView tvNickname, @NonNull TextView tvPlayCount, @NonNull TextView tvType1,
      @NonNull TextView tvType2, @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivBottom = ivBottom;
    this.ivCover = ivCover;
    this.ivLeftTag = ivLeftTag;
    this.ivRightTag = ivRightTag;
    this.tvHot = tvHot;
    this.tvLiveName = tvLiveName;
    this.tvNickname = tvNickname;
    this.tvPlayCount = tvPlayCount;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexLiveRecoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexLiveRecoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it. attachToRoot stays
    // false, so the returned view is always the layout's own root and never the parent, and any
    // attaching happens explicitly below.
    View root = inflater.inflate(R.layout.item_index_live_reco, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexLiveRecoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it; the return
    // inside the block runs only when every lookup succeeds.
    missingId: {
      // The root itself stands in as clContainer. This cast runs before any lookup, so a root that
      // is not a ConstraintLayout fails with ClassCastException rather than with a missing-id
      // report.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_bottom;
      // ViewBindings.findChildViewById searches below the root, not the root itself, and a null
      // result means no descendant carries this id.
      RoundedImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_left_tag;
      ImageView ivLeftTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTag == null) {
        break missingId;
      }

      id = R.id.iv_right_tag;
      ImageView ivRightTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTag == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_live_name;
      TextView tvLiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_type_1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type_2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      return new ItemIndexLiveRecoBinding((ConstraintLayout) rootView, clContainer, ivBottom,
          ivCover, ivLeftTag, ivRightTag, tvHot, tvLiveName, tvNickname, tvPlayCount, tvType1,
          tvType2, tvVideoDuration);
    }
    // id still holds the value set just before the failed lookup, for example R.id.tv_hot when the
    // cover, bottom and tag images were all found. getResourceName turns that id into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
