/*
 * Binds a winner row from item_raf_winner: a root LinearLayout holding an ImageView and a
 * TextView. inflate creates the row and passes it to bind. bind finds both children by id and
 * builds the holder only when neither is missing; otherwise it reports the first id it could not
 * find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemRafWinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userLevel;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances exist only through bind, with both child references already checked as
   * non-null.
   */
  private ItemRafWinnerBinding(@NonNull LinearLayout rootView, @NonNull ImageView userLevel,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.userLevel = userLevel;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRafWinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, leaving it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRafWinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so adding the row to the parent only happens through the
    // explicit branch below.
    View root = inflater.inflate(R.layout.item_raf_winner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRafWinnerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // user_level is checked first, so if both children are missing the message names user_level.
      id = R.id.user_level;
      ImageView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemRafWinnerBinding((LinearLayout) rootView, userLevel, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
