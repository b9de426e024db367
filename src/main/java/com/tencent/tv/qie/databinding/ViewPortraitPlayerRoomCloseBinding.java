/*
 * Inflates the portrait-player room-close layout, or takes a root that is already inflated, and
 * resolves nine required child views by id into public final fields next to the root. Both inflate
 * overloads end in bind, which is the only caller of the private constructor, so any instance bind
 * returns carries every one of those views. bind checks the ids in a fixed order, stops at the
 * first one it cannot find, and passes that id's resource name to BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ViewPortraitPlayerRoomCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final LinearLayout llLiveRecommend;

  @NonNull
  public final TextView tvAnchorInfo;

  @NonNull
  public final TextView tvContribute;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private ViewPortraitPlayerRoomCloseBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFollow, @NonNull SimpleDraweeView ivAvatar,
      @NonNull LinearLayout llLiveRecommend, @NonNull TextView tvAnchorInfo,
      @NonNull TextView tvContribute, @NonNull TextView tvFollowNum, @NonNull TextView tvNickName,
      @NonNull TextView tvRoomId, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.llLiveRecommend = llLiveRecommend;
    this.tvAnchorInfo = tvAnchorInfo;
    this.tvContribute = tvContribute;
    this.tvFollowNum = tvFollowNum;
    this.tvNickName = tvNickName;
    this.tvRoomId = tvRoomId;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind was given, so callers attach this view themselves
    // when they inflated without attaching.
    return rootView;
  }

  @NonNull
  public static ViewPortraitPlayerRoomCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached view, and the layout params in the
    // root's XML are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPortraitPlayerRoomCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params for the
    // root; attaching happens separately below.
    View root = inflater.inflate(R.layout.view_portrait_player_room_close, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPortraitPlayerRoomCloseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the missing view and
    // the message points at the first one absent.
    int id;
    missingId: {
      id = R.id.btn_follow;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches or when rootView is not a
      // ViewGroup.
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_live_recommend;
      LinearLayout llLiveRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llLiveRecommend == null) {
        break missingId;
      }

      id = R.id.tv_anchor_info;
      TextView tvAnchorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorInfo == null) {
        break missingId;
      }

      id = R.id.tv_contribute;
      TextView tvContribute = ViewBindings.findChildViewById(rootView, id);
      if (tvContribute == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root class throws
      // ClassCastException here even after every child was found.
      return new ViewPortraitPlayerRoomCloseBinding((LinearLayout) rootView, btnFollow, ivAvatar,
          llLiveRecommend, tvAnchorInfo, tvContribute, tvFollowNum, tvNickName, tvRoomId, tvWeight);
    }
    // Reached only through a break. For example, a layout without tv_room_id leaves id at
    // R.id.tv_room_id, and getResourceName gives a string of the form package:id/tv_room_id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // This null return is reached only if BindingErrors.fail returns rather than throws.
    return null;
  }
}
