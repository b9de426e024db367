/*
 * Binds the item_guess layout, a LinearLayout root, to typed fields for a RelativeLayout
 * (cvReward), an ImageView (ivSelect) and two TextViews. inflate creates the view tree and hands
 * its root to bind. bind finds the four children by id in declared order and builds the binding
 * only when all exist. Otherwise it reports the first missing id through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemGuessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cvReward;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvGuessName;

  @NonNull
  public final TextView tvOdds;

  private ItemGuessBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout cvReward,
      @NonNull ImageView ivSelect, @NonNull TextView tvGuessName, @NonNull TextView tvOdds) {
    this.rootView = rootView;
    this.cvReward = cvReward;
    this.ivSelect = ivSelect;
    this.tvGuessName = tvGuessName;
    this.tvOdds = tvOdds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView attaches the root when asked, and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the child that was not found. For
    // example, a missing iv_select stops the lookups there and reports R.id.iv_select.
    missingId: {
      id = R.id.cv_reward;
      // findChildViewById returns the generic type of its target. A view with this id that is not
      // a RelativeLayout therefore fails with ClassCastException here, not later when it is used.
      RelativeLayout cvReward = ViewBindings.findChildViewById(rootView, id);
      if (cvReward == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_guess_name;
      TextView tvGuessName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessName == null) {
        break missingId;
      }

      id = R.id.tv_odds;
      TextView tvOdds = ViewBindings.findChildViewById(rootView, id);
      if (tvOdds == null) {
        break missingId;
      }

      return new ItemGuessBinding((LinearLayout) rootView, cvReward, ivSelect, tvGuessName, tvOdds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
