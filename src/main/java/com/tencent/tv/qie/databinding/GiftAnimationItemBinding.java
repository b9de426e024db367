/*
 * Binds the gift animation item layout to typed fields. inflate builds the tree from
 * R.layout.gift_animation_item, optionally adds it to a parent, and hands the root to bind. bind
 * resolves ten child views by ID in a fixed order and takes one more field from the root itself.
 * It stops at the first lookup that returns null and reports that view's resource name to
 * BindingErrors.fail. The instance holds the RelativeLayout root and every bound view, each set
 * once in the private constructor.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class GiftAnimationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivGiftBg;

  @NonNull
  public final SimpleDraweeView ivGiftImg;

  @NonNull
  public final LinearLayout llGiftAmount;

  @NonNull
  public final FrameLayout llGiftInfo;

  @NonNull
  public final LinearLayout llGiftMulti;

  @NonNull
  public final LinearLayout mMultiContent;

  /**
   * This field refers to the same object as rootView. bind fills it with the cast root rather than
   * with a lookup, so it cannot be reported missing.
   */
  @NonNull
  public final RelativeLayout prlGiftAnimationItem;

  @NonNull
  public final RelativeLayout rlGiftContainer;

  @NonNull
  public final TextView tvGiftDefault;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvUserName;

  /**
   * All thirteen arguments arrive already checked as non-null by bind; the constructor only stores
   * them.
   */
  private GiftAnimationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivGiftBg,
      @NonNull SimpleDraweeView ivGiftImg, @NonNull LinearLayout llGiftAmount,
      @NonNull FrameLayout llGiftInfo, @NonNull LinearLayout llGiftMulti,
      @NonNull LinearLayout mMultiContent, @NonNull RelativeLayout prlGiftAnimationItem,
      @NonNull RelativeLayout rlGiftContainer, @NonNull TextView tvGiftDefault,
      @NonNull TextView tvGiftName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGiftBg = ivGiftBg;
    this.ivGiftImg = ivGiftImg;
    this.llGiftAmount = llGiftAmount;
    this.llGiftInfo = llGiftInfo;
    this.llGiftMulti = llGiftMulti;
    this.mMultiContent = mMultiContent;
    this.prlGiftAnimationItem = prlGiftAnimationItem;
    this.rlGiftContainer = rlGiftContainer;
    this.tvGiftDefault = tvGiftDefault;
    this.tvGiftName = tvGiftName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftAnimationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftAnimationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the next step calls parent.addView
    // directly.
    View root = inflater.inflate(R.layout.gift_animation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftAnimationItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a null result breaks out of this block, id
    // still names the view that was missing. Lookups after the first missing one are not
    // attempted.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this ID but an unrelated class therefore throws ClassCastException here instead
      // of giving null.
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift_bg;
      ImageView ivGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBg == null) {
        break missingId;
      }

      id = R.id.iv_gift_img;
      SimpleDraweeView ivGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImg == null) {
        break missingId;
      }

      id = R.id.ll_gift_amount;
      LinearLayout llGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (llGiftAmount == null) {
        break missingId;
      }

      id = R.id.ll_gift_info;
      FrameLayout llGiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGiftInfo == null) {
        break missingId;
      }

      id = R.id.ll_gift_multi;
      LinearLayout llGiftMulti = ViewBindings.findChildViewById(rootView, id);
      if (llGiftMulti == null) {
        break missingId;
      }

      id = R.id.mMultiContent;
      LinearLayout mMultiContent = ViewBindings.findChildViewById(rootView, id);
      if (mMultiContent == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so no ID check is needed. The cast fails with
      // ClassCastException before the remaining lookups if the layout root is not a
      // RelativeLayout.
      RelativeLayout prlGiftAnimationItem = (RelativeLayout) rootView;

      id = R.id.rl_gift_container;
      RelativeLayout rlGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftContainer == null) {
        break missingId;
      }

      id = R.id.tv_gift_default;
      TextView tvGiftDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDefault == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView; it is the same object already stored in
      // prlGiftAnimationItem.
      return new GiftAnimationItemBinding((RelativeLayout) rootView, ivAvatar, ivGiftBg, ivGiftImg,
          llGiftAmount, llGiftInfo, llGiftMulti, mMultiContent, prlGiftAnimationItem,
          rlGiftContainer, tvGiftDefault, tvGiftName, tvUserName);
    }
    // Only reached through a break, when id holds the missing view's ID. getResourceName converts
    // it to a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
