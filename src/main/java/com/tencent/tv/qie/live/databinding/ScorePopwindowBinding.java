/*
 * Holds typed references to the views with IDs in the score_popwindow layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * child by ID in a fixed order and builds the binding only when all fourteen are found. Otherwise
 * it reports the first missing ID by resource name and returns null. The root is exposed twice,
 * through getRoot and through the public viewRoot field, and both hold the same object.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

public final class ScorePopwindowBinding implements ViewBinding {
  /**
   * Same object as viewRoot; getRoot returns it typed as RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView mFirstTeam;

  @NonNull
  public final TextView mScore;

  @NonNull
  public final TextView mSecondTeam;

  @NonNull
  public final TextView mTime;

  @NonNull
  public final EditText name1;

  @NonNull
  public final EditText name2;

  @NonNull
  public final EditText score1;

  @NonNull
  public final ImageView score1Minus;

  @NonNull
  public final ImageView score1Plus;

  @NonNull
  public final EditText score2;

  @NonNull
  public final ImageView score2Minus;

  @NonNull
  public final ImageView score2Plus;

  @NonNull
  public final TextView scoreSwitch;

  /**
   * The layout root itself, not a child: bind fills it by casting rootView, so it is the same
   * instance as the private rootView.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a view.
   */
  private ScorePopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentView, @NonNull TextView mFirstTeam, @NonNull TextView mScore,
      @NonNull TextView mSecondTeam, @NonNull TextView mTime, @NonNull EditText name1,
      @NonNull EditText name2, @NonNull EditText score1, @NonNull ImageView score1Minus,
      @NonNull ImageView score1Plus, @NonNull EditText score2, @NonNull ImageView score2Minus,
      @NonNull ImageView score2Plus, @NonNull TextView scoreSwitch,
      @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.mFirstTeam = mFirstTeam;
    this.mScore = mScore;
    this.mSecondTeam = mSecondTeam;
    this.mTime = mTime;
    this.name1 = name1;
    this.name2 = name2;
    this.score1 = score1;
    this.score1Minus = score1Minus;
    this.score1Plus = score1Plus;
    this.score2 = score2;
    this.score2Minus = score2Minus;
    this.score2Plus = score2Plus;
    this.scoreSwitch = scoreSwitch;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit parent
    // without adding the view, and the call returns the layout root rather than parent, which is
    // what bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.score_popwindow, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorePopwindowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // failed. For example, if content_view is found but mFirstTeam is not, id holds
    // R.id.mFirstTeam and the later lookups never run.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.mFirstTeam;
      TextView mFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (mFirstTeam == null) {
        break missingId;
      }

      id = R.id.mScore;
      TextView mScore = ViewBindings.findChildViewById(rootView, id);
      if (mScore == null) {
        break missingId;
      }

      id = R.id.mSecondTeam;
      TextView mSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (mSecondTeam == null) {
        break missingId;
      }

      id = R.id.mTime;
      TextView mTime = ViewBindings.findChildViewById(rootView, id);
      if (mTime == null) {
        break missingId;
      }

      id = R.id.name1;
      EditText name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      EditText name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.score1;
      EditText score1 = ViewBindings.findChildViewById(rootView, id);
      if (score1 == null) {
        break missingId;
      }

      id = R.id.score1_minus;
      ImageView score1Minus = ViewBindings.findChildViewById(rootView, id);
      if (score1Minus == null) {
        break missingId;
      }

      id = R.id.score1_plus;
      ImageView score1Plus = ViewBindings.findChildViewById(rootView, id);
      if (score1Plus == null) {
        break missingId;
      }

      id = R.id.score2;
      EditText score2 = ViewBindings.findChildViewById(rootView, id);
      if (score2 == null) {
        break missingId;
      }

      id = R.id.score2_minus;
      ImageView score2Minus = ViewBindings.findChildViewById(rootView, id);
      if (score2Minus == null) {
        break missingId;
      }

      id = R.id.score2_plus;
      ImageView score2Plus = ViewBindings.findChildViewById(rootView, id);
      if (score2Plus == null) {
        break missingId;
      }

      id = R.id.score_switch;
      TextView scoreSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scoreSwitch == null) {
        break missingId;
      }

      // rootView itself must be a RelativeLayout. This cast and the one below throw
      // ClassCastException otherwise, and they run only after every child lookup has succeeded.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      return new ScorePopwindowBinding((RelativeLayout) rootView, contentView, mFirstTeam, mScore,
          mSecondTeam, mTime, name1, name2, score1, score1Minus, score1Plus, score2, score2Minus,
          score2Plus, scoreSwitch, viewRoot);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name for the message, such as one ending in id/score_switch.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    // After the report, null is returned instead of a binding.
    return null;
  }
}
