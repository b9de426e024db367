/*
 * Holds typed references to the children of the item_giftpk_list layout: a ConstraintLayout root
 * with three anchor TextViews, a SimpleDraweeView avatar, a Lottie animation tag and a pk
 * TextView. Callers either inflate the layout through one of the two inflate overloads or hand an
 * already inflated root to bind. Both paths end in bind, which looks up the six child ids in a
 * fixed order and constructs the binding only after all of them are found. Every field is final,
 * so an instance never changes after construction.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class ItemGiftpkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPk;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final LottieAnimationView livingTag;

  @NonNull
  public final TextView tvAnchorId;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvTag;

  /**
   * Private, so instances come only from bind, which passes views it has already checked against
   * null.
   */
  private ItemGiftpkListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPk,
      @NonNull SimpleDraweeView ivAvatar, @NonNull LottieAnimationView livingTag,
      @NonNull TextView tvAnchorId, @NonNull TextView tvAnchorName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnPk = btnPk;
    this.ivAvatar = ivAvatar;
    this.livingTag = livingTag;
    this.tvAnchorId = tvAnchorId;
    this.tvAnchorName = tvAnchorName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftpkListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftpkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so the root still gets layout
    // params built from the parent, while attaching is left to the explicit addView below; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_giftpk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftpkListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so leaving the block early leaves id naming
    // exactly the missing view; e.g. if btn_pk is found but iv_avatar is not, iv_avatar is
    // reported and the four later ids are never looked up.
    missingId: {
      id = R.id.btn_pk;
      TextView btnPk = ViewBindings.findChildViewById(rootView, id);
      if (btnPk == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.living_tag;
      LottieAnimationView livingTag = ViewBindings.findChildViewById(rootView, id);
      if (livingTag == null) {
        break missingId;
      }

      id = R.id.tv_anchor_id;
      TextView tvAnchorId = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorId == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, matching the type
      // getRoot returns.
      return new ItemGiftpkListBinding((ConstraintLayout) rootView, btnPk, ivAvatar, livingTag,
          tvAnchorId, tvAnchorName, tvTag);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
