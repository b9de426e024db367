/*
 * Binds the anchor_latest_raf_item layout, whose ConstraintLayout root holds six text views, five
 * TintTextView and one TextView. bind looks the six up by id in a fixed order and takes
 * roomInfoAnchorWinnerLayout directly from the root, then builds the binding. The first lookup
 * that fails stops the process, its resource name goes to BindingErrors, and null is returned.
 * inflate loads the layout and hands its root to bind.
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

import com.bilibili.magicasakura.widgets.TintTextView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class AnchorLatestRafItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TintTextView awardName;

  /**
   * A plain TextView, so bind's lookup for name_date accepts any TextView class or subclass,
   * unlike the TintTextView fields.
   */
  @NonNull
  public final TextView nameDate;

  /**
   * Same object as rootView: bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout roomInfoAnchorWinnerLayout;

  @NonNull
  public final TintTextView tvAward;

  @NonNull
  public final TintTextView tvData;

  @NonNull
  public final TintTextView tvWinner;

  @NonNull
  public final TintTextView winnerNames;

  /**
   * Private, so only bind creates instances, after every looked-up view has been checked for null.
   */
  private AnchorLatestRafItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TintTextView awardName, @NonNull TextView nameDate,
      @NonNull ConstraintLayout roomInfoAnchorWinnerLayout, @NonNull TintTextView tvAward,
      @NonNull TintTextView tvData, @NonNull TintTextView tvWinner,
      @NonNull TintTextView winnerNames) {
    this.rootView = rootView;
    this.awardName = awardName;
    this.nameDate = nameDate;
    this.roomInfoAnchorWinnerLayout = roomInfoAnchorWinnerLayout;
    this.tvAward = tvAward;
    this.tvData = tvData;
    this.tvWinner = tvWinner;
    this.winnerNames = winnerNames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorLatestRafItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorLatestRafItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's LayoutParams; attaching is done separately so bind gets
    // the layout root, not the parent.
    View root = inflater.inflate(R.layout.anchor_latest_raf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorLatestRafItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.award_name;
      TintTextView awardName = ViewBindings.findChildViewById(rootView, id);
      if (awardName == null) {
        break missingId;
      }

      id = R.id.name_date;
      TextView nameDate = ViewBindings.findChildViewById(rootView, id);
      if (nameDate == null) {
        break missingId;
      }

      // The root is taken by cast between the name_date and tv_award lookups; it cannot fail as a
      // lookup, only throw ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout roomInfoAnchorWinnerLayout = (ConstraintLayout) rootView;

      id = R.id.tv_award;
      TintTextView tvAward = ViewBindings.findChildViewById(rootView, id);
      if (tvAward == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TintTextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_winner;
      TintTextView tvWinner = ViewBindings.findChildViewById(rootView, id);
      if (tvWinner == null) {
        break missingId;
      }

      id = R.id.winner_names;
      TintTextView winnerNames = ViewBindings.findChildViewById(rootView, id);
      if (winnerNames == null) {
        break missingId;
      }

      return new AnchorLatestRafItemBinding((ConstraintLayout) rootView, awardName, nameDate,
          roomInfoAnchorWinnerLayout, tvAward, tvData, tvWinner, winnerNames);
    }
    // Example: if award_name is present but tv_data is not, id was last set to R.id.tv_data, so
    // the message names tv_data.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
