/*
 * Binds the views of the item_index_voice_room_reco layout to typed fields. inflate builds the
 * view tree and hands its root to bind, or a caller runs bind on a root it already has. bind looks
 * up six child views by id in a fixed order and stops at the first missing one, reporting its
 * resource name through BindingErrors.fail. The root is a RoundLayout and is both what getRoot
 * returns and the clContainer field.
 */
package com.tencent.tv.qie.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.ui.R;

import util.BindingErrors;

import tv.douyu.view.view.RoundLayout;
import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ItemIndexVoiceRoomRecoBinding implements ViewBinding {
  @NonNull
  private final RoundLayout rootView;

  /**
   * Holds the root view itself rather than a looked-up child, so clContainer and getRoot refer to
   * one object.
   */
  @NonNull
  public final RoundLayout clContainer;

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

  /**
   * Reachable only from bind, which supplies views it has already checked for null.
   */
  private ItemIndexVoiceRoomRecoBinding(@NonNull RoundLayout rootView,
      @NonNull RoundLayout clContainer, @NonNull RoundedImageView ivCover,
      @NonNull ImageView ivLeftTag, @NonNull ImageView ivRightTag, @NonNull TextView tvHot,
      @NonNull TextView tvLiveName, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivCover = ivCover;
    this.ivLeftTag = ivLeftTag;
    this.ivRightTag = ivRightTag;
    this.tvHot = tvHot;
    this.tvLiveName = tvLiveName;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RoundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexVoiceRoomRecoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexVoiceRoomRecoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. Attaching, when asked for, happens on the next lines,
    // and those need parent to be non-null.
    View root = inflater.inflate(R.layout.item_index_voice_room_reco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexVoiceRoomRecoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before any id lookup, so a root of another type throws ClassCastException
      // before a missing view could be reported.
      RoundLayout clContainer = (RoundLayout) rootView;

      id = R.id.iv_cover;
      // A null here means no descendant of the root has this id. The break skips every later
      // lookup, so only the first missing id is ever reported.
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

      return new ItemIndexVoiceRoomRecoBinding((RoundLayout) rootView, clContainer, ivCover,
          ivLeftTag, ivRightTag, tvHot, tvLiveName, tvNickname);
    }
    // id holds whichever lookup failed, for example R.id.tv_live_name when the cover, both tags
    // and tv_hot were found but that text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
