/*
 * Binds the item_guess_betting_detail layout, a RelativeLayout root with nine required TextViews,
 * to public final fields. A caller can then set each text through a field instead of looking it up
 * by id. Both inflate overloads end in bind, which checks the nine ids one after another in a
 * fixed order. The binding is constructed only once all nine are found. The first absent id ends
 * binding, and its resource name goes into the message passed to BindingErrors.fail.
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

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemGuessBettingDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvBetNum;

  @NonNull
  public final TextView tvBetOption;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGuessEarnings;

  @NonNull
  public final TextView tvGuessType;

  @NonNull
  public final TextView tvOdds;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The fields are final and set once here.
   */
  private ItemGuessBettingDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAnchorName, @NonNull TextView tvBetNum, @NonNull TextView tvBetOption,
      @NonNull TextView tvDate, @NonNull TextView tvGuessEarnings, @NonNull TextView tvGuessType,
      @NonNull TextView tvOdds, @NonNull TextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAnchorName = tvAnchorName;
    this.tvBetNum = tvBetNum;
    this.tvBetOption = tvBetOption;
    this.tvDate = tvDate;
    this.tvGuessEarnings = tvGuessEarnings;
    this.tvGuessType = tvGuessType;
    this.tvOdds = tvOdds;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuessBettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuessBettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView separately gives the root layout
    // params from parent in either case. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_guess_betting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuessBettingDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the nine lookups jump straight to the failure path. id always
    // holds the id being tried, so a missing tv_odds, the seventh lookup, is reported by that
    // name, and tv_share and tv_title are never checked.
    missingId: {
      id = R.id.tv_anchor_name;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_bet_num;
      TextView tvBetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBetNum == null) {
        break missingId;
      }

      id = R.id.tv_bet_option;
      TextView tvBetOption = ViewBindings.findChildViewById(rootView, id);
      if (tvBetOption == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_guess_earnings;
      TextView tvGuessEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessEarnings == null) {
        break missingId;
      }

      id = R.id.tv_guess_type;
      TextView tvGuessType = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessType == null) {
        break missingId;
      }

      id = R.id.tv_odds;
      TextView tvOdds = ViewBindings.findChildViewById(rootView, id);
      if (tvOdds == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every field has been found by this point. The root cast requires the layout's root to be a
      // RelativeLayout.
      return new ItemGuessBettingDetailBinding((RelativeLayout) rootView, tvAnchorName, tvBetNum,
          tvBetOption, tvDate, tvGuessEarnings, tvGuessType, tvOdds, tvShare, tvTitle);
    }
    // Resolved from the root's resources, so the message carries the readable entry name instead
    // of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
