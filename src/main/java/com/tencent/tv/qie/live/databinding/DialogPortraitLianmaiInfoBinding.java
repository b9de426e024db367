/*
 * Binds the children of the dialog_portrait_lianmai_info layout to typed final fields: two anchor
 * avatars and names, a title image, a hint and an end button, all under a LinearLayout root. Both
 * inflate overloads funnel into bind, and bind can also be called on a root that was inflated
 * elsewhere. bind resolves all seven children by id before it calls the private constructor, so an
 * instance exists only when every view was found.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogPortraitLianmaiInfoBinding implements ViewBinding {
  /**
   * Top-level view handed out by getRoot. bind casts the root it receives to LinearLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView anchorLeftAvatar;

  @NonNull
  public final AppCompatTextView anchorLeftName;

  @NonNull
  public final SimpleDraweeView anchorRightAvatar;

  @NonNull
  public final AppCompatTextView anchorRightName;

  @NonNull
  public final TextView btnEndLianmai;

  @NonNull
  public final AppCompatTextView lianmaiHint;

  @NonNull
  public final AppCompatImageView lianmaiTitle;

  private DialogPortraitLianmaiInfoBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView anchorLeftAvatar, @NonNull AppCompatTextView anchorLeftName,
      @NonNull SimpleDraweeView anchorRightAvatar, @NonNull AppCompatTextView anchorRightName,
      @NonNull TextView btnEndLianmai, @NonNull AppCompatTextView lianmaiHint,
      @NonNull AppCompatImageView lianmaiTitle) {
    this.rootView = rootView;
    this.anchorLeftAvatar = anchorLeftAvatar;
    this.anchorLeftName = anchorLeftName;
    this.anchorRightAvatar = anchorRightAvatar;
    this.anchorRightName = anchorRightName;
    this.btnEndLianmai = btnEndLianmai;
    this.lianmaiHint = lianmaiHint;
    this.lianmaiTitle = lianmaiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPortraitLianmaiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPortraitLianmaiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root rather than the parent. A
    // given parent only supplies layout params, and attaching happens separately through addView.
    View root = inflater.inflate(R.layout.dialog_portrait_lianmai_info, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPortraitLianmaiInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out of this labeled block therefore
    // leaves id naming the first missing view, in the order checked: left avatar, left name, right
    // avatar, right name, end button, hint, title.
    missingId: {
      id = R.id.anchor_left_avatar;
      SimpleDraweeView anchorLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (anchorLeftAvatar == null) {
        break missingId;
      }

      id = R.id.anchor_left_name;
      AppCompatTextView anchorLeftName = ViewBindings.findChildViewById(rootView, id);
      if (anchorLeftName == null) {
        break missingId;
      }

      id = R.id.anchor_right_avatar;
      SimpleDraweeView anchorRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (anchorRightAvatar == null) {
        break missingId;
      }

      id = R.id.anchor_right_name;
      AppCompatTextView anchorRightName = ViewBindings.findChildViewById(rootView, id);
      if (anchorRightName == null) {
        break missingId;
      }

      id = R.id.btn_end_lianmai;
      TextView btnEndLianmai = ViewBindings.findChildViewById(rootView, id);
      if (btnEndLianmai == null) {
        break missingId;
      }

      id = R.id.lianmai_hint;
      AppCompatTextView lianmaiHint = ViewBindings.findChildViewById(rootView, id);
      if (lianmaiHint == null) {
        break missingId;
      }

      id = R.id.lianmai_title;
      AppCompatImageView lianmaiTitle = ViewBindings.findChildViewById(rootView, id);
      if (lianmaiTitle == null) {
        break missingId;
      }

      return new DialogPortraitLianmaiInfoBinding((LinearLayout) rootView, anchorLeftAvatar,
          anchorLeftName, anchorRightAvatar, anchorRightName, btnEndLianmai, lianmaiHint,
          lianmaiTitle);
    }
    // getResourceName gives the full name of the failed id, for example one ending in
    // id/lianmai_hint when the hint is missing, and it is appended to the fixed message. If
    // reportMissingView returns normally, the caller gets null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
