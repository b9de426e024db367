/*
 * Binds a RelativeLayout list item with an avatar image and three text fields: countdown, prize
 * and user name. The inflate overloads inflate R.layout.item_all_lottery and delegate to bind.
 * bind checks the four ids in the order of the fields and creates the binding only when every
 * lookup succeeds. When a lookup fails, it reports the first id that was not found.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemAllLotteryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final TextView tvUserName;

  private ItemAllLotteryBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView ivAvatar,
      @NonNull TextView tvCountdown, @NonNull TextView tvPrize, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCountdown = tvCountdown;
    this.tvPrize = tvPrize;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attach set to false, and attaching happens through addView
    // below. A caller passing attachToParent true must therefore also pass a non-null parent.
    View root = inflater.inflate(R.layout.item_all_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllLotteryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // The order matters for the error text. For example, if tv_prize is absent, id holds
      // R.id.tv_prize when the block is left, the message names it, and tv_user_name is never
      // searched.
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView tvPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Needs the inflated root to be a RelativeLayout; any other type throws ClassCastException
      // here.
      return new ItemAllLotteryBinding((RelativeLayout) rootView, ivAvatar, tvCountdown, tvPrize,
          tvUserName);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
