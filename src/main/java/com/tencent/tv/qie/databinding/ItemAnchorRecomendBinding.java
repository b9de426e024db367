/*
 * Binds a ConstraintLayout item card with a follow button image, an avatar, a Lottie animation
 * view, the anchor's name and introduction, and four tag labels. Both inflate paths use
 * R.layout.item_anchor_recomend and finish in bind. bind resolves nine child views by id in
 * declaration order, so the binding is built only when all nine exist. If a lookup fails, the
 * error names the first id it could not find, and later ids are not searched.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemAnchorRecomendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFollow;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final LottieAnimationView livingTag;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTag4;

  private ItemAnchorRecomendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnFollow, @NonNull SimpleDraweeView ivAvatar,
      @NonNull LottieAnimationView livingTag, @NonNull TextView tvAnchorName,
      @NonNull TextView tvIntroduce, @NonNull TextView tvTag1, @NonNull TextView tvTag2,
      @NonNull TextView tvTag3, @NonNull TextView tvTag4) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.livingTag = livingTag;
    this.tvAnchorName = tvAnchorName;
    this.tvIntroduce = tvIntroduce;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTag4 = tvTag4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorRecomendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorRecomendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only supplies layout params. The addView call
    // below attaches the root and requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_anchor_recomend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorRecomendBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btn_follow;
      // The follow button is typed as ImageView, so a view with this id that is not an ImageView
      // would not fit this variable.
      ImageView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.living_tag;
      // livingTag is a LottieAnimationView from the Lottie library. This code only finds it;
      // starting or stopping its animation is left to callers.
      LottieAnimationView livingTag = ViewBindings.findChildViewById(rootView, id);
      if (livingTag == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      // The four tags are searched in order 1 to 4. For example, if tv_tag_3 is missing, tags 1
      // and 2 were found, but the message names tv_tag_3 and tv_tag_4 is not searched.
      id = R.id.tv_tag_1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag_2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag_3;
      TextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tv_tag_4;
      TextView tvTag4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag4 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemAnchorRecomendBinding((ConstraintLayout) rootView, btnFollow, ivAvatar,
          livingTag, tvAnchorName, tvIntroduce, tvTag1, tvTag2, tvTag3, tvTag4);
    }
    // The message is built from the full resource name of the id that was being checked when the
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
