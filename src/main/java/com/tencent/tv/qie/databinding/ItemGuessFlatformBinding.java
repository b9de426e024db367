/*
 * Wraps the item_guess_flatform layout in a typed holder for its nine required child views under a
 * RelativeLayout root. Both inflate overloads inflate the layout and pass the result to bind. bind
 * looks up each child by id in a fixed order and then either builds the holder or reports the
 * first id it could not find. A binding holds only final view references, so each instance belongs
 * to exactly one inflated view tree.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import tv.douyu.view.view.PreSeekBar;

import errors.BindingErrors;

public final class ItemGuessFlatformBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guessTitle;

  @NonNull
  public final PreSeekBar oddsSeekbar;

  @NonNull
  public final EditText openCoastEdit;

  @NonNull
  public final TextView openSubmit;

  @NonNull
  public final TextView openWinNum;

  @NonNull
  public final LinearLayout openingLayout;

  @NonNull
  public final TextView option1;

  @NonNull
  public final TextView option2;

  @NonNull
  public final View popupBg;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ItemGuessFlatformBinding(@NonNull RelativeLayout rootView, @NonNull TextView guessTitle,
      @NonNull PreSeekBar oddsSeekbar, @NonNull EditText openCoastEdit,
      @NonNull TextView openSubmit, @NonNull TextView openWinNum,
      @NonNull LinearLayout openingLayout, @NonNull TextView option1, @NonNull TextView option2,
      @NonNull View popupBg) {
    this.rootView = rootView;
    this.guessTitle = guessTitle;
    this.oddsSeekbar = oddsSeekbar;
    this.openCoastEdit = openCoastEdit;
    this.openSubmit = openSubmit;
    this.openWinNum = openWinNum;
    this.openingLayout = openingLayout;
    this.option1 = option1;
    this.option2 = option2;
    this.popupBg = popupBg;
  }

  /**
   * Returns the same view object that bind received, for the caller to place in a hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuessFlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuessFlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because the addView below does the attaching. Handing the
    // parent to the inflater still lets it build the root's layout params from that parent.
    View root = inflater.inflate(R.layout.item_guess_flatform, parent, false);
    // Attaching needs a non-null parent. The one-argument overload always sends false, so it never
    // enters this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuessFlatformBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so after any break the id names the view that was
    // not found. For example, if odds_seekbar and popup_bg are both absent, odds_seekbar is
    // reported because it is checked first.
    missingId: {
      id = R.id.guess_title;
      TextView guessTitle = ViewBindings.findChildViewById(rootView, id);
      if (guessTitle == null) {
        break missingId;
      }

      id = R.id.odds_seekbar;
      PreSeekBar oddsSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (oddsSeekbar == null) {
        break missingId;
      }

      id = R.id.open_coast_edit;
      EditText openCoastEdit = ViewBindings.findChildViewById(rootView, id);
      if (openCoastEdit == null) {
        break missingId;
      }

      id = R.id.open_submit;
      TextView openSubmit = ViewBindings.findChildViewById(rootView, id);
      if (openSubmit == null) {
        break missingId;
      }

      id = R.id.open_win_num;
      TextView openWinNum = ViewBindings.findChildViewById(rootView, id);
      if (openWinNum == null) {
        break missingId;
      }

      id = R.id.opening_layout;
      LinearLayout openingLayout = ViewBindings.findChildViewById(rootView, id);
      if (openingLayout == null) {
        break missingId;
      }

      id = R.id.option_1;
      TextView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option_2;
      TextView option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.popup_bg;
      View popupBg = ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root. A root of another type throws ClassCastException
      // here instead of going through the missing-id report.
      return new ItemGuessFlatformBinding((RelativeLayout) rootView, guessTitle, oddsSeekbar,
          openCoastEdit, openSubmit, openWinNum, openingLayout, option1, option2, popupBg);
    }
    // Converts the numeric id to its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportError("Missing required view with ID: ".concat(missingId));
    // Reached only if reportError returns rather than throwing.
    return null;
  }
}
