/*
 * Binds the precise-search row, a LinearLayout holding avatar and room images, flag icons and text
 * fields for names, category, viewer count and room ids. Both inflate overloads read the layout
 * and pass its root to bind, which looks up thirteen child views in field order and builds the
 * binding only when every one is found. The root itself fills preciseLayout, so that field needs
 * no lookup and cannot be missing. If a lookup fails, the id of the first missing view is reported
 * through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutPrecistSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView anchorAvatar;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final TextView cateName;

  @NonNull
  public final TextView iconLocalismFlag;

  @NonNull
  public final ImageView ivFufei;

  @NonNull
  public final AppCompatImageView ivLiveFlag;

  @NonNull
  public final ImageView ivTagPhone;

  @NonNull
  public final TextView onlineNum;

  /**
   * Same object as rootView and getRoot, not a child found by id.
   */
  @NonNull
  public final LinearLayout preciseLayout;

  /**
   * Bound from room_id; tvRoomId below is a different view, bound from tv_room_id.
   */
  @NonNull
  public final TextView roomId;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final SimpleDraweeView roomSrc;

  @NonNull
  public final TextView tvLiveDes;

  @NonNull
  public final TextView tvRoomId;

  private LayoutPrecistSearchBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView anchorAvatar, @NonNull TextView anchorName,
      @NonNull TextView cateName, @NonNull TextView iconLocalismFlag, @NonNull ImageView ivFufei,
      @NonNull AppCompatImageView ivLiveFlag, @NonNull ImageView ivTagPhone,
      @NonNull TextView onlineNum, @NonNull LinearLayout preciseLayout, @NonNull TextView roomId,
      @NonNull TextView roomName, @NonNull SimpleDraweeView roomSrc, @NonNull TextView tvLiveDes,
      @NonNull TextView tvRoomId) {
    this.rootView = rootView;
    this.anchorAvatar = anchorAvatar;
    this.anchorName = anchorName;
    this.cateName = cateName;
    this.iconLocalismFlag = iconLocalismFlag;
    this.ivFufei = ivFufei;
    this.ivLiveFlag = ivLiveFlag;
    this.ivTagPhone = ivTagPhone;
    this.onlineNum = onlineNum;
    this.preciseLayout = preciseLayout;
    this.roomId = roomId;
    this.roomName = roomName;
    this.roomSrc = roomSrc;
    this.tvLiveDes = tvLiveDes;
    this.tvRoomId = tvRoomId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrecistSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrecistSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_precist_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrecistSearchBinding bind(@NonNull View rootView) {
    // id holds the view last looked up; a missing view breaks out and is reported by it.
    int id;
    // Lookups stop at the first miss: if only room_name were absent, the nine lookups before it
    // succeed, id is left as R.id.room_name and no later view is searched.
    missingId: {
      id = R.id.anchor_avatar;
      SimpleDraweeView anchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (anchorAvatar == null) {
        break missingId;
      }

      id = R.id.anchor_name;
      TextView anchorName = ViewBindings.findChildViewById(rootView, id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.cate_name;
      TextView cateName = ViewBindings.findChildViewById(rootView, id);
      if (cateName == null) {
        break missingId;
      }

      id = R.id.icon_localism_flag;
      TextView iconLocalismFlag = ViewBindings.findChildViewById(rootView, id);
      if (iconLocalismFlag == null) {
        break missingId;
      }

      id = R.id.iv_fufei;
      ImageView ivFufei = ViewBindings.findChildViewById(rootView, id);
      if (ivFufei == null) {
        break missingId;
      }

      id = R.id.iv_live_flag;
      // findChildViewById returns a generic type, so the cast to AppCompatImageView happens on
      // this assignment and throws ClassCastException if the view is another kind of ImageView.
      AppCompatImageView ivLiveFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveFlag == null) {
        break missingId;
      }

      id = R.id.iv_tag_phone;
      ImageView ivTagPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivTagPhone == null) {
        break missingId;
      }

      id = R.id.online_num;
      TextView onlineNum = ViewBindings.findChildViewById(rootView, id);
      if (onlineNum == null) {
        break missingId;
      }

      // The root cast sits here in field order; it leaves id unchanged and throws
      // ClassCastException instead of breaking out when the root is not a LinearLayout.
      LinearLayout preciseLayout = (LinearLayout) rootView;

      id = R.id.room_id;
      TextView roomId = ViewBindings.findChildViewById(rootView, id);
      if (roomId == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_src;
      SimpleDraweeView roomSrc = ViewBindings.findChildViewById(rootView, id);
      if (roomSrc == null) {
        break missingId;
      }

      id = R.id.tv_live_des;
      TextView tvLiveDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveDes == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the root argument and preciseLayout are the same object.
      return new LayoutPrecistSearchBinding((LinearLayout) rootView, anchorAvatar, anchorName,
          cateName, iconLocalismFlag, ivFufei, ivLiveFlag, ivTagPhone, onlineNum, preciseLayout,
          roomId, roomName, roomSrc, tvLiveDes, tvRoomId);
    }
    // Reached only through a break; the id is turned into its resource name for
    // BindingErrors.fail, and null is returned if fail comes back normally.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
