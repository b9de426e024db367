/*
 * Gives typed access to the views of the item_rank_rich_header_first layout, so callers read
 * fields instead of repeating id lookups. Both inflate overloads build the view tree and pass its
 * root to bind, which finds each required child by id and hands all of them to the private
 * constructor. bind can also wrap a view that was inflated somewhere else. The root itself fills
 * clContainer, and the lookups run in a fixed order, so a failure names the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemRankRichHeaderFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayout contributeLayout;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LottieAnimationView livingTag;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final View viewBg;

  private ItemRankRichHeaderFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LinearLayout contributeLayout,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivAvatarBg,
      @NonNull ImageView ivLevel, @NonNull LottieAnimationView livingTag, @NonNull TextView tvInfo,
      @NonNull TextView tvName, @NonNull TextView tvStart, @NonNull View viewBg) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.contributeLayout = contributeLayout;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivLevel = ivLevel;
    this.livingTag = livingTag;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvStart = tvStart;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankRichHeaderFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankRichHeaderFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done below. This way bind gets
    // the layout's own root, where attaching through the inflater would return the parent instead.
    // A true flag with a null parent makes the next call run on null.
    View root = inflater.inflate(R.layout.item_rank_rich_header_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankRichHeaderFirstBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id that failed, so the
    // code after the block knows which view was absent.
    missingId: {
      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // lookup runs.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.contribute_layout;
      // findChildViewById searches the root's descendants. Null means this view tree has no view
      // with the id.
      LinearLayout contributeLayout = ViewBindings.findChildViewById(rootView, id);
      if (contributeLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.living_tag;
      LottieAnimationView livingTag = ViewBindings.findChildViewById(rootView, id);
      if (livingTag == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all nine lookups return a view.
      return new ItemRankRichHeaderFirstBinding((ConstraintLayout) rootView, clContainer,
          contributeLayout, ivAvatar, ivAvatarBg, ivLevel, livingTag, tvInfo, tvName, tvStart,
          viewBg);
    }
    // Example: if contribute_layout is found but iv_avatar is not, id holds R.id.iv_avatar, and
    // getResourceName turns it into its full package:id/entry name for the message. The ids after
    // it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Reached only if reportMissingView returns normally, and the caller then gets null in place
    // of a binding.
    return null;
  }
}
