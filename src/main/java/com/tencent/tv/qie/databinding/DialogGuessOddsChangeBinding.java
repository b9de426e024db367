/*
 * Binds the dialog_guess_odds_change layout: a LinearLayout root with text views for betting
 * money, betting odds and a message. The inflate overloads inflate the layout and pass its root to
 * bind, which resolves the three children in order and stops at the first one missing.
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

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class DialogGuessOddsChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bettingMoney;

  @NonNull
  public final TextView bettingOdds;

  @NonNull
  public final TextView msg1;

  private DialogGuessOddsChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bettingMoney, @NonNull TextView bettingOdds, @NonNull TextView msg1) {
    this.rootView = rootView;
    this.bettingMoney = bettingMoney;
    this.bettingOdds = bettingOdds;
    this.msg1 = msg1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuessOddsChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuessOddsChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guess_odds_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuessOddsChangeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set, so the code after it reports
    // exactly one missing view.
    missingId: {
      id = R.id.betting_money;
      TextView bettingMoney = ViewBindings.findChildViewById(rootView, id);
      if (bettingMoney == null) {
        break missingId;
      }

      id = R.id.betting_odds;
      TextView bettingOdds = ViewBindings.findChildViewById(rootView, id);
      if (bettingOdds == null) {
        break missingId;
      }

      id = R.id.msg_1;
      TextView msg1 = ViewBindings.findChildViewById(rootView, id);
      if (msg1 == null) {
        break missingId;
      }

      return new DialogGuessOddsChangeBinding((LinearLayout) rootView, bettingMoney, bettingOdds,
          msg1);
    }
    // getResourceName turns the numeric id into a name such as package:id/msg_1. The message goes
    // to BindingErrors.fail, and null is returned only if that call returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
