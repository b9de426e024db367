/*
 * Binds one item_community_classify entry, a LinearLayout row holding a rounded image and a text
 * label. bind looks up the image, takes the root as the row itself, then looks up the text,
 * reporting the first id it cannot find. rootView and llItem end up as the same LinearLayout.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import util.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ItemCommunityClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivClassify;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final AppCompatTextView tvClassify;

  private ItemCommunityClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivClassify, @NonNull LinearLayout llItem,
      @NonNull AppCompatTextView tvClassify) {
    this.rootView = rootView;
    this.ivClassify = ivClassify;
    this.llItem = llItem;
    this.tvClassify = tvClassify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_community_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityClassifyBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the failure branch can name the missing view.
    missingId: {
      id = R.id.iv_classify;
      RoundedImageView ivClassify = ViewBindings.findChildViewById(rootView, id);
      if (ivClassify == null) {
        break missingId;
      }

      // The row field is the root itself; this cast runs after the image lookup, so a missing
      // image is reported before a wrong root type throws ClassCastException.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tv_classify;
      // Searched last, so it is reported only when the image was present.
      AppCompatTextView tvClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvClassify == null) {
        break missingId;
      }

      return new ItemCommunityClassifyBinding((LinearLayout) rootView, ivClassify, llItem,
          tvClassify);
    }
    // Converts the tracked id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
