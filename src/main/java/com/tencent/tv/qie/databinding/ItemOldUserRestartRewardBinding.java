/*
 * Wraps the reward item layout: it inflates the layout, finds the image and text children by id,
 * and keeps typed references to them so callers can set the gift picture and name without further
 * lookups. Both inflate overloads end in bind, which also accepts a view that was inflated
 * elsewhere. bind checks the children in a fixed order and creates the holder only when every one
 * of them is present.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemOldUserRestartRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView giftImg;

  @NonNull
  public final TextView giftName;

  /**
   * Private, so bind is the only way to get an instance, and only after every lookup has returned
   * a non-null view.
   */
  private ItemOldUserRestartRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView giftImg, @NonNull TextView giftName) {
    this.rootView = rootView;
    this.giftImg = giftImg;
    this.giftName = giftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOldUserRestartRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOldUserRestartRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets layout params suited to that
    // parent's type; adding the root by hand below keeps attaching separate from binding.
    View root = inflater.inflate(R.layout.item_old_user_restart_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOldUserRestartRewardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id of the view that was
      // not found.
      id = R.id.gift_img;
      SimpleDraweeView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      // This cast requires the view given to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ItemOldUserRestartRewardBinding((ConstraintLayout) rootView, giftImg, giftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
