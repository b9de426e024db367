/*
 * Binds a single picture cell: a FrameLayout root holding a rounded picture, a GIF flag image and
 * a picture-count text. inflate creates the cell, and bind resolves the three children by id. bind
 * gives up at the first missing child and reports it through BindingErrors.fail.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import util.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ViewCommunityPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a field whatever the picture's type, because the binding itself never changes its
   * visibility.
   */
  @NonNull
  public final AppCompatImageView ivGifFlag;

  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final TextView tvPicNum;

  private ViewCommunityPicBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivGifFlag, @NonNull RoundedImageView ivPic,
      @NonNull TextView tvPicNum) {
    this.rootView = rootView;
    this.ivGifFlag = ivGifFlag;
    this.ivPic = ivPic;
    this.tvPicNum = tvPicNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommunityPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommunityPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cell is inflated detached and then added, so when attachToParent is true it becomes the
    // last child of parent.
    View root = inflater.inflate(R.layout.view_community_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommunityPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gif_flag;
      AppCompatImageView ivGifFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivGifFlag == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      RoundedImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_pic_num;
      TextView tvPicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPicNum == null) {
        break missingId;
      }

      return new ViewCommunityPicBinding((FrameLayout) rootView, ivGifFlag, ivPic, tvPicNum);
    }
    // For a missing tv_pic_num, the message is the prefix followed by the resource name ending in
    // id/tv_pic_num.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
