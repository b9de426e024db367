/*
 * Wraps the item_guess_history layout in a typed holder for fourteen required child views under a
 * LinearLayout root. The inflate overloads build the view tree and delegate to bind. bind checks
 * the children one by one in declaration order and either returns a fully populated binding or
 * reports the first id it could not find. Apart from the view references fixed at construction,
 * the class keeps no state.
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

import errors.BindingErrors;

public final class ItemGuessHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guessEarnStatus;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvBet;

  @NonNull
  public final TextView tvBetOdds;

  @NonNull
  public final TextView tvBetTeam;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvGuessResult;

  @NonNull
  public final TextView tvGuessTime;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWaitting;

  @NonNull
  public final TextView tvWinOdds;

  @NonNull
  public final TextView tvWinTeam;

  /**
   * Only bind calls this constructor, and only after all fourteen lookups succeeded, so no field
   * is ever null.
   */
  private ItemGuessHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guessEarnStatus, @NonNull LinearLayout llResult,
      @NonNull TextView textView2, @NonNull TextView tvBet, @NonNull TextView tvBetOdds,
      @NonNull TextView tvBetTeam, @NonNull TextView tvEarnings, @NonNull TextView tvGuessResult,
      @NonNull TextView tvGuessTime, @NonNull TextView tvInfo, @NonNull TextView tvTitle,
      @NonNull TextView tvWaitting, @NonNull TextView tvWinOdds, @NonNull TextView tvWinTeam) {
    this.rootView = rootView;
    this.guessEarnStatus = guessEarnStatus;
    this.llResult = llResult;
    this.textView2 = textView2;
    this.tvBet = tvBet;
    this.tvBetOdds = tvBetOdds;
    this.tvBetTeam = tvBetTeam;
    this.tvEarnings = tvEarnings;
    this.tvGuessResult = tvGuessResult;
    this.tvGuessTime = tvGuessTime;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.tvWaitting = tvWaitting;
    this.tvWinOdds = tvWinOdds;
    this.tvWinTeam = tvWinTeam;
  }

  /**
   * Hands back the LinearLayout that bind was given, without any lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuessHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuessHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflater still gets false, and attaching happens through
    // addView right after. The parent argument only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_guess_history, parent, false);
    // A null parent combined with true would fail at addView, so callers that attach must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuessHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block acts as a chain of guards: any null result breaks out with id still set
    // to the failed lookup. Because the checks run top to bottom, reordering them changes which id
    // gets reported when several are missing at once.
    missingId: {
      id = R.id.guess_earn_status;
      TextView guessEarnStatus = ViewBindings.findChildViewById(rootView, id);
      if (guessEarnStatus == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      // The lookup matches the child by whatever id constant it refers to; the field name simply
      // mirrors that id.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_bet;
      TextView tvBet = ViewBindings.findChildViewById(rootView, id);
      if (tvBet == null) {
        break missingId;
      }

      id = R.id.tv_bet_odds;
      TextView tvBetOdds = ViewBindings.findChildViewById(rootView, id);
      if (tvBetOdds == null) {
        break missingId;
      }

      id = R.id.tv_bet_team;
      TextView tvBetTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvBetTeam == null) {
        break missingId;
      }

      id = R.id.tv_earnings;
      TextView tvEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnings == null) {
        break missingId;
      }

      id = R.id.tv_guess_result;
      TextView tvGuessResult = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessResult == null) {
        break missingId;
      }

      id = R.id.tv_guess_time;
      TextView tvGuessTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessTime == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_waitting;
      TextView tvWaitting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitting == null) {
        break missingId;
      }

      id = R.id.tv_win_odds;
      TextView tvWinOdds = ViewBindings.findChildViewById(rootView, id);
      if (tvWinOdds == null) {
        break missingId;
      }

      id = R.id.tv_win_team;
      TextView tvWinTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvWinTeam == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout. Otherwise this line
      // throws before any error is reported.
      return new ItemGuessHistoryBinding((LinearLayout) rootView, guessEarnStatus, llResult,
          textView2, tvBet, tvBetOdds, tvBetTeam, tvEarnings, tvGuessResult, tvGuessTime, tvInfo,
          tvTitle, tvWaitting, tvWinOdds, tvWinTeam);
    }
    // Reached only through a break. getResourceName turns the stored id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportError("Missing required view with ID: ".concat(missingId));
    // Runs only if reportError returns normally.
    return null;
  }
}
