/*
 * Binds the video-item layout: a LinearLayout root holding a RoundedImageView picture and a
 * TextView. inflate creates the view with LayoutInflater and then calls bind. bind looks up the
 * picture first, then the text, and stops at the first one that is absent. It reports that ID's
 * resource name through BindingErrors.fail; otherwise it returns an instance whose public fields
 * give direct access to both views.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import checks.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ItemCommunityVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final TextView tvVideo;

  /**
   * Only bind calls this, so ivPic and tvVideo are always views already found under the same root.
   */
  private ItemCommunityVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivPic, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent cannot be null, because parent.addView is called on it. If
   * attachToParent is false, parent only supplies layout params.
   */
  @NonNull
  public static ItemCommunityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityVideoBinding bind(@NonNull View rootView) {

    int id;
    // id is overwritten before each lookup. A break therefore leaves it at R.id.iv_pic or
    // R.id.tv_video, whichever was absent first.
    missingId: {
      id = R.id.iv_pic;
      RoundedImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root element has another type throws
      // ClassCastException here.
      return new ItemCommunityVideoBinding((LinearLayout) rootView, ivPic, tvVideo);
    }
    // Converts the failing ID to its resource entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
