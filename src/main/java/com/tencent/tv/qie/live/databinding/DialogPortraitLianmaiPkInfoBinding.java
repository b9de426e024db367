/*
 * Maps the dialog_portrait_lianmai_pk_info layout onto typed fields: left and right anchor avatars
 * and names, a give-up button, a hint text and a title image, all below a LinearLayout root.
 * Construction runs from inflate to bind to the private constructor, and bind may also be used
 * directly on a view tree already inflated from this layout. No instance is created unless all
 * seven child lookups succeed.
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

public final class DialogPortraitLianmaiPkInfoBinding implements ViewBinding {
  /**
   * The root is not looked up by id. It is the view passed to bind, cast to LinearLayout.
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
  public final TextView btnGiveUp;

  @NonNull
  public final AppCompatTextView pkHint;

  @NonNull
  public final AppCompatImageView pkTitle;

  private DialogPortraitLianmaiPkInfoBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView anchorLeftAvatar, @NonNull AppCompatTextView anchorLeftName,
      @NonNull SimpleDraweeView anchorRightAvatar, @NonNull AppCompatTextView anchorRightName,
      @NonNull TextView btnGiveUp, @NonNull AppCompatTextView pkHint,
      @NonNull AppCompatImageView pkTitle) {
    this.rootView = rootView;
    this.anchorLeftAvatar = anchorLeftAvatar;
    this.anchorLeftName = anchorLeftName;
    this.anchorRightAvatar = anchorRightAvatar;
    this.anchorRightName = anchorRightName;
    this.btnGiveUp = btnGiveUp;
    this.pkHint = pkHint;
    this.pkTitle = pkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPortraitLianmaiPkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPortraitLianmaiPkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root, which is what
    // bind expects. Attaching, when asked for, is done afterwards with addView and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_portrait_lianmai_pk_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPortraitLianmaiPkInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed null check breaks out of this block with id still set to the view just searched
    // for, so only the first missing child is reported. The order checked is left avatar, left
    // name, right avatar, right name, btn_give_up, pk_hint, pk_title.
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

      id = R.id.btn_give_up;
      TextView btnGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (btnGiveUp == null) {
        break missingId;
      }

      id = R.id.pk_hint;
      AppCompatTextView pkHint = ViewBindings.findChildViewById(rootView, id);
      if (pkHint == null) {
        break missingId;
      }

      id = R.id.pk_title;
      AppCompatImageView pkTitle = ViewBindings.findChildViewById(rootView, id);
      if (pkTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new DialogPortraitLianmaiPkInfoBinding((LinearLayout) rootView, anchorLeftAvatar,
          anchorLeftName, anchorRightAvatar, anchorRightName, btnGiveUp, pkHint, pkTitle);
    }
    // The id is turned into its resource name, for example one ending in id/btn_give_up, and
    // appended to the message passed to reportMissingView. The method returns null if that call
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
