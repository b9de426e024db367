/*
 * Binds the guess_window_top_layout tree, a RelativeLayout with two TextViews and an ImageView, to
 * typed fields. The static inflate methods create the tree and hand it to bind; bind may also be
 * called on a tree inflated elsewhere, as long as its root is a RelativeLayout.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class GuessWindowTopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * getGuessCoin is a field holding a TextView, not a getter method.
   */
  @NonNull
  public final TextView getGuessCoin;

  @NonNull
  public final TextView guessCoinNum;

  @NonNull
  public final ImageView icCoin;

  private GuessWindowTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView getGuessCoin, @NonNull TextView guessCoinNum, @NonNull ImageView icCoin) {
    this.rootView = rootView;
    this.getGuessCoin = getGuessCoin;
    this.guessCoinNum = guessCoinNum;
    this.icCoin = icCoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessWindowTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessWindowTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guess_window_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessWindowTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched first, so when several IDs are absent the error names get_guess_coin; the IDs
      // after the first gap are never looked up.
      id = R.id.get_guess_coin;
      TextView getGuessCoin = ViewBindings.findChildViewById(rootView, id);
      if (getGuessCoin == null) {
        break missingId;
      }

      id = R.id.guess_coin_num;
      TextView guessCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (guessCoinNum == null) {
        break missingId;
      }

      id = R.id.ic_coin;
      ImageView icCoin = ViewBindings.findChildViewById(rootView, id);
      if (icCoin == null) {
        break missingId;
      }

      // The root is cast only here, after the three children are found, so a root of the wrong
      // type fails with ClassCastException rather than the missing-ID message.
      return new GuessWindowTopLayoutBinding((RelativeLayout) rootView, getGuessCoin, guessCoinNum,
          icCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
