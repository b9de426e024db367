/*
 * Binds the views of the dialog_portrait_lianmai_accept layout to typed fields under a
 * ConstraintLayout root. These are a Fresco SimpleDraweeView, a guideline, a FrameLayout, two
 * LinearLayouts, an ImageView and six text views. The inflate overloads create the tree and pass
 * it to bind, which looks up twelve required children in a fixed order. bind gives up at the first
 * missing child and reports its resource name. The private constructor only stores views bind has
 * found, so every field of a built binding refers to a view in that tree.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class DialogPortraitLianmaiAcceptBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts it to ConstraintLayout without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAccept;

  /**
   * Declared as a LinearLayout, so the view with id btn_refused must be a LinearLayout or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final LinearLayout btnRefused;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final Guideline guideline;

  /**
   * Fresco's image view. bind casts the iv_avatar view to it, so the layout must declare this
   * class or a subclass under that id.
   */
  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final LinearLayout llAnchorInfo;

  @NonNull
  public final ImageView openType;

  @NonNull
  public final TextView tvAnchorId;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  private DialogPortraitLianmaiAcceptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAccept, @NonNull LinearLayout btnRefused,
      @NonNull FrameLayout flAvatar, @NonNull Guideline guideline,
      @NonNull SimpleDraweeView ivAvatar, @NonNull LinearLayout llAnchorInfo,
      @NonNull ImageView openType, @NonNull TextView tvAnchorId, @NonNull TextView tvNickName,
      @NonNull TextView tvTag, @NonNull TextView tvTimer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnRefused = btnRefused;
    this.flAvatar = flAvatar;
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
    this.llAnchorInfo = llAnchorInfo;
    this.openType = openType;
    this.tvAnchorId = tvAnchorId;
    this.tvNickName = tvNickName;
    this.tvTag = tvTag;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPortraitLianmaiAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPortraitLianmaiAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.dialog_portrait_lianmai_accept, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPortraitLianmaiAcceptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The first lookup, so if btn_accept is missing, no other id is checked or reported.
      id = R.id.btn_accept;
      TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_refused;
      LinearLayout btnRefused = ViewBindings.findChildViewById(rootView, id);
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
      // The lookup result is cast to SimpleDraweeView on assignment. A different image class under
      // iv_avatar throws ClassCastException rather than being reported as missing.
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_anchor_info;
      LinearLayout llAnchorInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAnchorInfo == null) {
        break missingId;
      }

      id = R.id.open_type;
      ImageView openType = ViewBindings.findChildViewById(rootView, id);
      if (openType == null) {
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

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve children are found, in the same order as the constructor's
      // parameters.
      return new DialogPortraitLianmaiAcceptBinding((ConstraintLayout) rootView, btnAccept,
          btnRefused, flAvatar, guideline, ivAvatar, llAnchorInfo, openType, tvAnchorId,
          tvNickName, tvTag, tvTimer, tvTitle);
    }
    // For example, if everything through tv_tag is found but tv_timer is absent, id is
    // R.id.tv_timer, and the reported message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
