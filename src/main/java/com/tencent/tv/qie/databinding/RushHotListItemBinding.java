/*
 * Binds the rush_hot_list_item layout, a LinearLayout row carrying a LottieAnimationView, a
 * SimpleDraweeView and three TextViews. The inflate overloads build the row and pass it to bind,
 * which checks each child ID in order and builds the binding only if all are present. The root is
 * exposed twice: privately through getRoot and publicly as rushHotListRoot, both pointing at the
 * same LinearLayout.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import binding.BindingErrors;

public final class RushHotListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavLive;

  /**
   * Same object as rootView; bind fills it with the root itself, not with a child lookup.
   */
  @NonNull
  public final LinearLayout rushHotListRoot;

  @NonNull
  public final TextView tvContributionNum;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final SimpleDraweeView userAvatar;

  private RushHotListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lavLive, @NonNull LinearLayout rushHotListRoot,
      @NonNull TextView tvContributionNum, @NonNull TextView tvNikeName, @NonNull TextView tvNum,
      @NonNull SimpleDraweeView userAvatar) {
    this.rootView = rootView;
    this.lavLive = lavLive;
    this.rushHotListRoot = rushHotListRoot;
    this.tvContributionNum = tvContributionNum;
    this.tvNikeName = tvNikeName;
    this.tvNum = tvNum;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RushHotListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RushHotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. attachToParent true adds the row afterwards, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.rush_hot_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RushHotListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lav_live;
      LottieAnimationView lavLive = ViewBindings.findChildViewById(rootView, id);
      if (lavLive == null) {
        break missingId;
      }

      // No lookup is done for this view: the root is cast directly. A root that is not a
      // LinearLayout throws ClassCastException here, before the later children are checked.
      LinearLayout rushHotListRoot = (LinearLayout) rootView;

      // From here id moves on through the text views and the avatar, and whichever lookup returns
      // null first leaves its ID in id for the report below. For example, the report names
      // tv_nike_name if tv_contribution_num exists but tv_nike_name does not.
      id = R.id.tv_contribution_num;
      TextView tvContributionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContributionNum == null) {
        break missingId;
      }

      id = R.id.tv_nike_name;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      SimpleDraweeView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      return new RushHotListItemBinding((LinearLayout) rootView, lavLive, rushHotListRoot,
          tvContributionNum, tvNikeName, tvNum, userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
