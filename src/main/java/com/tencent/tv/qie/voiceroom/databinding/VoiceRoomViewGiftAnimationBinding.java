/*
 * Binds the gift animation layout to typed fields. The layout is a ConstraintLayout holding a
 * combo image, a Fresco SimpleDraweeView for the gift image, a container for combo numbers and a
 * user-name text. The inflate overloads build the tree and pass it to bind. bind resolves the four
 * children in order and builds the binding only when all exist; otherwise it names the first
 * missing id.
 */
package com.tencent.tv.qie.voiceroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.voiceroom.R;

import binding.BindingErrors;

public final class VoiceRoomViewGiftAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGiftCombo;

  /**
   * Typed as Fresco's SimpleDraweeView, so the layout must declare iv_gift_img with that class or
   * a subclass, or the typed assignment in bind fails.
   */
  @NonNull
  public final SimpleDraweeView ivGiftImg;

  @NonNull
  public final LinearLayout llGiftComboNumContainer;

  @NonNull
  public final TextView tvGiftUserName;

  /**
   * Reached only from bind, after all four lookups succeeded.
   */
  private VoiceRoomViewGiftAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGiftCombo, @NonNull SimpleDraweeView ivGiftImg,
      @NonNull LinearLayout llGiftComboNumContainer, @NonNull TextView tvGiftUserName) {
    this.rootView = rootView;
    this.ivGiftCombo = ivGiftCombo;
    this.ivGiftImg = ivGiftImg;
    this.llGiftComboNumContainer = llGiftComboNumContainer;
    this.tvGiftUserName = tvGiftUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomViewGiftAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomViewGiftAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. Attaching is a separate addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.voice_room_view_gift_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomViewGiftAnimationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Order decides the error: with both iv_gift_combo and tv_gift_user_name missing, the
      // message names iv_gift_combo.
      id = R.id.iv_gift_combo;
      ImageView ivGiftCombo = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCombo == null) {
        break missingId;
      }

      id = R.id.iv_gift_img;
      // The generic lookup casts at this assignment, so a view with this id of another class
      // throws ClassCastException instead of reaching the null check.
      SimpleDraweeView ivGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImg == null) {
        break missingId;
      }

      id = R.id.ll_gift_combo_num_container;
      LinearLayout llGiftComboNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGiftComboNumContainer == null) {
        break missingId;
      }

      id = R.id.tv_gift_user_name;
      TextView tvGiftUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftUserName == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; binding any other view type throws ClassCastException
      // here.
      return new VoiceRoomViewGiftAnimationBinding((ConstraintLayout) rootView, ivGiftCombo,
          ivGiftImg, llGiftComboNumContainer, tvGiftUserName);
    }
    // Converts the failing id into its resource name so the message is readable rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
