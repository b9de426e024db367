/*
 * Binds the item_community_detail_owner layout, a ConstraintLayout holding an anchor tag image, an
 * avatar, a nickname and a time label. Both inflate overloads pass the view to bind, which looks
 * up the four children in order and reports the first missing one by resource name. Only when all
 * are present does it cast the root and build the binding.
 */
package com.tencent.qie.tv.community.databinding;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.qie.tv.community.R;

import util.BindingErrors;

public final class ItemCommunityDetailOwnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemCommunityDetailOwnerAnchorTag;

  @NonNull
  public final SimpleDraweeView ivItemCommunityDetailOwnerAvatar;

  @NonNull
  public final TextView tvItemCommunityDetailOwnerNickname;

  @NonNull
  public final TextView tvItemCommunityDetailOwnerTime;

  /**
   * Called only from bind once all four children exist, so every field is set to a found view.
   */
  private ItemCommunityDetailOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemCommunityDetailOwnerAnchorTag,
      @NonNull SimpleDraweeView ivItemCommunityDetailOwnerAvatar,
      @NonNull TextView tvItemCommunityDetailOwnerNickname,
      @NonNull TextView tvItemCommunityDetailOwnerTime) {
    this.rootView = rootView;
    this.ivItemCommunityDetailOwnerAnchorTag = ivItemCommunityDetailOwnerAnchorTag;
    this.ivItemCommunityDetailOwnerAvatar = ivItemCommunityDetailOwnerAvatar;
    this.tvItemCommunityDetailOwnerNickname = tvItemCommunityDetailOwnerNickname;
    this.tvItemCommunityDetailOwnerTime = tvItemCommunityDetailOwnerTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityDetailOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityDetailOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply; attaching is a separate step
    // needing a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_community_detail_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityDetailOwnerBinding bind(@NonNull View rootView) {
    // Reassigned before each search so the failure branch knows which child was absent.
    int id;
    missingId: {
      // Searched first; a missing tag image is reported even if other children are missing too.
      id = R.id.iv_item_community_detail_owner_anchor_tag;
      ImageView ivItemCommunityDetailOwnerAnchorTag = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCommunityDetailOwnerAnchorTag == null) {
        break missingId;
      }

      id = R.id.iv_item_community_detail_owner_avatar;
      // The generic lookup result is cast to SimpleDraweeView on assignment, so a view with this
      // id of another type throws ClassCastException rather than being reported as missing.
      SimpleDraweeView ivItemCommunityDetailOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCommunityDetailOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.tv_item_community_detail_owner_nickname;
      TextView tvItemCommunityDetailOwnerNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommunityDetailOwnerNickname == null) {
        break missingId;
      }

      id = R.id.tv_item_community_detail_owner_time;
      // Last lookup; reaching it means the other three were found.
      TextView tvItemCommunityDetailOwnerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommunityDetailOwnerTime == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups; a non-ConstraintLayout root throws
      // ClassCastException at this point.
      return new ItemCommunityDetailOwnerBinding((ConstraintLayout) rootView,
          ivItemCommunityDetailOwnerAnchorTag, ivItemCommunityDetailOwnerAvatar,
          tvItemCommunityDetailOwnerNickname, tvItemCommunityDetailOwnerTime);
    }
    // Reached only after a break; id holds the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
