/*
 * Wraps user_center_head_info_layout, a FrameLayout root holding a SimpleDraweeView, an ImageView,
 * two RelativeLayouts, an AppCompatTextView and two TextViews. inflate produces the tree, and bind
 * resolves those seven children by id in a fixed order, stopping at the first missing one. The
 * fields are final, so a binding always points at the views it was built with.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class UserCenterHeadInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout btnUserLevel;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivAvatarNoble;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final TextView tvLoginHint;

  @NonNull
  public final TextView tvUserName;

  private UserCenterHeadInfoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout btnUserLevel, @NonNull SimpleDraweeView ivAvatar,
      @NonNull ImageView ivAvatarNoble, @NonNull RelativeLayout rlUserInfo,
      @NonNull AppCompatTextView tvLevel, @NonNull TextView tvLoginHint,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnUserLevel = btnUserLevel;
    this.ivAvatar = ivAvatar;
    this.ivAvatarNoble = ivAvatarNoble;
    this.rlUserInfo = rlUserInfo;
    this.tvLevel = tvLevel;
    this.tvLoginHint = tvLoginHint;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterHeadInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterHeadInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and addView on it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_center_head_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterHeadInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view. For example, if
    // iv_avatar is present but iv_avatar_noble is not, the message ends with iv_avatar_noble's
    // resource name.
    missingId: {
      id = R.id.btn_user_level;
      RelativeLayout btnUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnUserLevel == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // SimpleDraweeView is the Fresco image view class, and the generic lookup casts to it on
      // assignment, so a view of another class under iv_avatar throws ClassCastException.
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_noble;
      ImageView ivAvatarNoble = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarNoble == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_level;
      // tv_level must be an AppCompatTextView, while tv_login_hint and tv_user_name only need to
      // be TextViews, so any TextView subclass passes for those two.
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_login_hint;
      TextView tvLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginHint == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast comes after every lookup and throws ClassCastException if the root is not a
      // FrameLayout.
      return new UserCenterHeadInfoLayoutBinding((FrameLayout) rootView, btnUserLevel, ivAvatar,
          ivAvatarNoble, rlUserInfo, tvLevel, tvLoginHint, tvUserName);
    }
    // getResourceName maps the failing id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
