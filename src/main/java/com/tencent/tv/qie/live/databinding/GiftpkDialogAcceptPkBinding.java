/*
 * Wraps the giftpk_dialog_accept_pk layout under a ConstraintLayout root and exposes eight
 * descendants: two buttons, a FrameLayout, a Guideline, a Fresco SimpleDraweeView and three
 * TextViews. Both inflate overloads end in bind, which looks up each required ID in a fixed order.
 * It then either builds the binding from all eight views or reports the first ID it could not
 * find. The binding keeps nothing beyond these final references.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class GiftpkDialogAcceptPkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and non-null by contract, and the private constructor sets it once
   * from the views that bind found.
   */
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnRefused;

  @NonNull
  public final FrameLayout flAvatar;

  /**
   * Guideline is a ConstraintLayout helper view, yet bind looks it up and requires it like the
   * others, so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView tvAnchorId;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after all eight null checks have passed.
   */
  private GiftpkDialogAcceptPkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccept, @NonNull Button btnRefused, @NonNull FrameLayout flAvatar,
      @NonNull Guideline guideline, @NonNull SimpleDraweeView ivAvatar,
      @NonNull TextView tvAnchorId, @NonNull TextView tvNickName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnRefused = btnRefused;
    this.flAvatar = flAvatar;
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
    this.tvAnchorId = tvAnchorId;
    this.tvNickName = tvNickName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftpkDialogAcceptPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftpkDialogAcceptPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added to parent afterward,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.giftpk_dialog_accept_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftpkDialogAcceptPkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btn_accept to tv_title and a break leaves id on the failing lookup, so with
    // both btn_refused and tv_title missing, the error names btn_refused.
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_refused;
      Button btnRefused = ViewBindings.findChildViewById(rootView, id);
      if (btnRefused == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The result is cast to SimpleDraweeView on assignment, so a view with this ID but of
      // another class throws ClassCastException instead of reaching the null check.
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_anchor_id;
      TextView tvAnchorId = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorId == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type makes this cast throw.
      return new GiftpkDialogAcceptPkBinding((ConstraintLayout) rootView, btnAccept, btnRefused,
          flAvatar, guideline, ivAvatar, tvAnchorId, tvNickName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
