/*
 * Holds typed references to the four required child views of the item_motorcade_response_list
 * layout, whose root is a ConstraintLayout. Both inflate overloads create the view tree and pass
 * its root to bind. bind finds each child by id in field order and builds the holder only if none
 * is missing. The first missing id is reported through BindingErrors.fail.
 */
package com.tencent.tv.qie.motorcade.databinding;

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

import com.tencent.tv.qie.motorcade.R;

import util.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ItemMotorcadeResponseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivNobel;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvNickname;

  private ItemMotorcadeResponseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull AppCompatImageView ivNobel,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivNobel = ivNobel;
    this.tvDate = tvDate;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMotorcadeResponseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMotorcadeResponseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A true attachToParent is handled by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_motorcade_response_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMotorcadeResponseListBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // If iv_avatar and iv_nobel are present but tv_date is not, id has moved on to R.id.tv_date
      // when the block is left. The error then names tv_date, not an earlier view.
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_nobel;
      AppCompatImageView ivNobel = ViewBindings.findChildViewById(rootView, id);
      if (ivNobel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // All four children were found non-null above. This cast assumes the layout's top element is
      // a ConstraintLayout.
      return new ItemMotorcadeResponseListBinding((ConstraintLayout) rootView, ivAvatar, ivNobel,
          tvDate, tvNickname);
    }
    // getResourceName converts the id left by the failed lookup into its package:type/entry name
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
